/*
 * Robolectric tests that drive the launch screen and the title menu through the GameRun helpers
 * and check what each button shows, saves and starts. Each test begins from a fresh or
 * GameRun.Save-written save and then reads back the stored preferences through GameRun.SaveData.
 * The checks cover the splash timing, New Game with and without an existing save, Load Game, and
 * the overlay buttons that open store pages.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch screen and the title menu as the game starts them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {


    @Test
    public void LaunchReachesMenuWithFreshSave() {
        PMenu menu = GameRun.Launch();
        assertNotNull(menu);
        AppDelegate access = (AppDelegate) menu.getApplication();
        // On a fresh save the hint count starts at 3 and SaveExit is false, and with that the load
        // button stays invisible.
        assertEquals(3, access.HintPoint);
        assertFalse(access.DictFlag.get("SaveExit"));
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ButtonLoadGame).getVisibility());
    }

    @Test
    public void SplashLeftEarlyOpensTheMenuOnlyOnceBack() {
        PLaunch launch = GameRun.Open(PLaunch.class, new Intent());
        // Stopping the splash 500 ms in and letting another 4 s pass must start no activity; the
        // menu may only open after the splash is resumed, within the 15 s wait.
        GameRun.Pass(500);
        GameRun.Controllers.get(launch).pause().stop();
        GameRun.Pass(4000);
        assertNull(shadowOf(launch).getNextStartedActivity());
        GameRun.Resume(launch);
        assertTrue(GameRun.WaitNext(launch, 15000) instanceof PMenu);
    }

    @Test
    public void NewGameOnFreshSaveStartsEvent1() {
        PMenu menu = GameRun.Launch();
        menu.findViewById(R.id.ButtonNewGame).performClick();
        Activity loading = GameRun.Next(menu);
        assertTrue(loading instanceof PLoading);
        assertEquals("Event1", GameRun.SaveData().getString("LoadType", ""));
        // New Game on a fresh save writes load type Event1 and SaveExit true into the stored flag
        // JSON before the loading screen hands over to the event screen.
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"SaveExit\":true"));
        Activity event = GameRun.WaitNext(loading, 20000);
        assertTrue(event instanceof PEvent);
    }

    @Test
    public void NewGameWithSaveAsksFirst() {
        GameRun.Save("Girl", "map0412", 5, 6, 8, "Map0203Pien");
        PMenu menu = GameRun.Launch();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonLoadGame).getVisibility());
        menu.findViewById(R.id.ButtonNewGame).performClick();
        // With a save present, the first New Game tap only shows the notice and starts nothing
        // until OK is pressed.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ImageViewNoticeNewGame).getVisibility());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.ButtonCancel).performClick();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ImageViewNoticeNewGame).getVisibility());
        // Cancel hides the notice and leaves the old save untouched: the girl's half and its
        // Map0203Pien flag are still stored.
        assertEquals("Girl", GameRun.SaveData().getString("LoadType", ""));
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"Map0203Pien\":true"));

        menu.findViewById(R.id.ButtonNewGame).performClick();
        menu.findViewById(R.id.ButtonOK).performClick();
        assertTrue(GameRun.Next(menu) instanceof PLoading);
        // OK overwrites the save, so the load type becomes Event1 and the earlier flag is reset to
        // false.
        assertEquals("Event1", GameRun.SaveData().getString("LoadType", ""));
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"Map0203Pien\":false"));
    }

    @Test
    public void LoadGameOpensTheSavedScreen() {
        // A save whose load type is an event and whose map is empty opens the event screen rather
        // than a play screen.
        Activity event = GameRun.Load("Event3", "", 0, 0, 0);
        assertTrue(event instanceof PEvent);
    }

    @Test
    public void OverlaysOpenTheStoreAndClose() {
        PMenu menu = GameRun.Launch();
        menu.findViewById(R.id.ButtonOtherGame).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ButtonPien1).getVisibility());
        menu.findViewById(R.id.ButtonPien2).performClick();
        // Each store button fires an ACTION_VIEW intent whose data is the matching store string
        // resource; Back then hides the overlay's buttons again.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(menu.getString(R.string.GooglePlayPien2), intent.getDataString());
        menu.findViewById(R.id.ButtonBack).performClick();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ButtonPien1).getVisibility());

        menu.findViewById(R.id.ButtonPlease).performClick();
        menu.findViewById(R.id.ButtonRate).performClick();
        intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(menu.getString(R.string.GooglePlayPien3), intent.getDataString());
        menu.findViewById(R.id.ButtonBack).performClick();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ButtonRate).getVisibility());
    }
}
