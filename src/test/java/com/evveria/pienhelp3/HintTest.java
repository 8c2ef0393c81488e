/*
 * Opens PHint the way a play screen does: a save with a hint point count is loaded through
 * GameRun, the play screen's hint button is pressed, and GameRun.Next opens the started hint
 * screen. Tests read prices, texts, images and button states, and check that points, bought
 * levels, the ad count and flags are written to the save. How much of the boy's or the girl's
 * ordered key list the save marks as done decides which hint shows.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The hint screen as the play screens open it: spending points on the three hint levels, the
 * shortage dialog, earning points through the rewarded ad, passing a mini-game, going back, and
 * the girl's final hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HintTest {

    /**
     * The play screen below the hint screen; Resume brings it back after the hint screen finishes.
     */
    PPlayBase play;
    PHint hint;

    // ------------------------------------------------------------------ jobs

    @Test
    public void SpendingCostsOnceAndSaves() {
        // The boy's first two steps are done, so the third (the top door's key) is shown.
        Open("Boy", "map0201", 5, 9, 8, 6, "Map0203DoorCenterKey", "Map0203DoorCenterOpen");
        // With the first two boy keys set, GetKey returns the third.
        assertEquals("Map0203DoorTopKey", hint.GetKey());
        assertEquals(R.drawable.hintb021, Res(hint.ImageHint1));
        assertEquals(R.drawable.hintb023, Res(hint.ImageHint3));
        assertEquals("持P:6", Text(R.id.TextPoint));
        // The three levels cost 1, 2 and 3 points; the second stays disabled until the first is
        // bought.
        assertEquals(Arrays.asList("\u00a51P", "\u00a52P", "\u00a53P"), Prices());
        assertFalse(hint.ButtonHint2.isEnabled());

        // Buying level 1 shows its text and image and turns its price to OK.
        Click(R.id.ButtonHint1);
        assertEquals("この装置を調べてみましょう。", Text(R.id.TextHint));
        assertEquals(View.VISIBLE, hint.ImageHint1.getVisibility());
        assertEquals(Arrays.asList("OK", "\u00a52P", "\u00a53P"), Prices());
        // Level 2 hides level 1's image. Level 3 shows its own image, and the pass button stays
        // hidden for this key.
        Click(R.id.ButtonHint2);
        assertEquals(View.INVISIBLE, hint.ImageHint1.getVisibility());
        Click(R.id.ButtonHint3);
        assertEquals(View.VISIBLE, hint.ImageHint3.getVisibility());
        assertEquals(View.INVISIBLE, hint.ButtonPien.getVisibility());
        assertEquals(Arrays.asList("OK", "OK", "OK"), Prices());
        // 6 - 1 - 2 - 3 leaves 0 points.
        assertEquals("持P:0", Text(R.id.TextPoint));

        // Opened again on this screen, each level is free.
        Click(R.id.ButtonHint1);
        Click(R.id.ButtonHint3);
        assertEquals(0, hint.Access.HintPoint);
        assertEquals(0, GameRun.SaveData().getInt("HintPoint", -1));
        assertEquals(1, GameRun.SaveData().getInt("Hint1", -1));
        assertEquals(1, GameRun.SaveData().getInt("Hint2", -1));
        assertEquals(1, GameRun.SaveData().getInt("Hint3", -1));
    }

    @Test
    public void TooFewPointsShowsShortage() {
        Open("Girl", "map0201", 5, 9, 8, 2);
        // Level 1 takes 1 of the 2 points.
        Click(R.id.ButtonHint1);
        assertEquals(1, hint.Access.HintPoint);
        // Level 2 costs 2 with only 1 left, so a shortage dialog shows, and neither the count nor
        // the saved value changes.
        Click(R.id.ButtonHint2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ポイント不足", shadowOf(dialog).getTitle().toString());
        assertEquals(1, hint.Access.HintPoint);
        assertEquals(1, GameRun.SaveData().getInt("HintPoint", -1));
        assertEquals("\u00a52P", Text(R.id.TextHint2));
        // The positive button dismisses the dialog once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRun.Idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void RewardAddsThreePointsAndCountsTheView() {
        Load("Boy", "map0201", 5, 9, 8, 1);
        // The hint screen is built by hand from the intent the play screen started, without
        // idling. So the ad's load has not come back yet, and ButtonPoint shows the still-loading
        // dialog.
        play.findViewById(R.id.ButtonHint).performClick();
        // The screen as it first shows, before the ad's load has come back.
        hint = Robolectric.buildActivity(PHint.class, shadowOf(play).getNextStartedActivity())
                .create().start().resume().get();
        Click(R.id.ButtonPoint);
        assertEquals("読み込み中です", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // After idling, ButtonPoint asks for confirmation. Accepting adds 3 to the 1 point held,
        // giving 4, and counts one ad view; both are saved.
        GameRun.Idle();
        Click(R.id.ButtonPoint);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確認", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRun.Idle();
        assertEquals(4, hint.Access.HintPoint);
        assertEquals(1, hint.Access.Ad);
        assertEquals("持P:4", Text(R.id.TextPoint));
        assertEquals(4, GameRun.SaveData().getInt("HintPoint", -1));
        assertEquals(1, GameRun.SaveData().getInt("Ad", -1));
    }

    @Test
    public void PienButtonPassesTheGame() {
        // Only the key list is read from this instance.
        String[] keys = new PHint().ListHintKeyBoy;
        // Setting the first 25 boy keys makes the 26th, Map0215GameSearchClear, the current one.
        Open("Boy", "map0201", 5, 9, 8, 6, Arrays.copyOf(keys, 25));
        assertEquals("Map0215GameSearchClear", hint.GetKey());
        Click(R.id.ButtonHint1);
        Click(R.id.ButtonHint2);
        assertEquals(View.INVISIBLE, hint.ButtonPien.getVisibility());
        // For this key, the third level shows no image and brings up the pass button instead.
        Click(R.id.ButtonHint3);
        assertEquals(View.INVISIBLE, hint.ImageHint3.getVisibility());
        assertEquals(View.VISIBLE, hint.ButtonPien.getVisibility());

        long start = System.currentTimeMillis();
        // Passing sets and saves the flag, plays the solve sound and disables the screen's
        // buttons.
        Click(R.id.ButtonPien);
        assertTrue(hint.Access.DictFlag.get("Map0215GameSearchClear"));
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"Map0215GameSearchClear\":true"));
        assertTrue(shadowOf(hint.Access.soundPool).wasResourcePlayed(R.raw.solve));
        for (int id : new int[]{R.id.ButtonEsc, R.id.ButtonPoint, R.id.ButtonHint1, R.id.ButtonHint3, R.id.ButtonPien}) {
            assertFalse(hint.findViewById(id).isEnabled());
        }
        // The buttons come back on their own after at least 1.9 s of real time; the pass button
        // stays off.
        assertTrue(GameRun.WaitFor(() -> hint.ButtonEsc.isEnabled(), 15000));
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertTrue(hint.ButtonPoint.isEnabled() && hint.ButtonHint1.isEnabled() && hint.ButtonHint3.isEnabled());
        assertFalse(hint.ButtonPien.isEnabled());
    }

    @Test
    public void PienButtonPassesTheGirlsCardGame() {
        // With the first ten girl keys set, the eleventh, Map0215GameCardClear, is current.
        // Passing it saves the flag and keeps the back button off for a while.
        Open("Girl", "map0201", 5, 9, 8, 6, Arrays.copyOf(new PHint().ListHintKeyGirl, 10));
        assertEquals("Map0215GameCardClear", hint.GetKey());
        Click(R.id.ButtonHint1);
        Click(R.id.ButtonHint2);
        Click(R.id.ButtonHint3);
        Click(R.id.ButtonPien);
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"Map0215GameCardClear\":true"));
        assertFalse(hint.ButtonEsc.isEnabled());
        assertTrue(GameRun.WaitFor(() -> hint.ButtonEsc.isEnabled(), 15000));
    }

    @Test
    public void BackReturnsToTheSamePlace() {
        // With 3 points loaded, one step up moves her from row 9 to row 8 before the hint screen
        // opens.
        Load("Girl", "map0201", 5, 9, 8, 3);
        MapGirl map = ((PPlayGirl) play).MapGirl;
        GameRun.Walk(play, map, 8);
        assertEquals(8, map.NowPlaceY);
        play.findViewById(R.id.ButtonHint).performClick();
        hint = (PHint) GameRun.Next(play);
        // Esc finishes the hint screen; resuming the play screen below keeps the map, cell and
        // facing she had.
        Click(R.id.ButtonEsc);
        assertTrue(hint.isFinishing());
        GameRun.Resume(play);
        assertEquals("map0201", map.NowMap);
        assertEquals(5, map.NowPlaceX);
        assertEquals(8, map.NowPlaceY);
        assertEquals(8, map.NowDirection);
    }

    @Test
    public void GirlFinalHintOnceEveryStepIsDone() {
        // With every girl key set, GetKey returns Final, whose levels show their texts and, at
        // level 3, an image.
        Open("Girl", "map0412", 5, 6, 8, 6, new PHint().ListHintKeyGirl);
        assertEquals("Final", hint.GetKey());
        Click(R.id.ButtonHint1);
        assertEquals("全てのぴえんと弟を助けましたね。", Text(R.id.TextHint));
        Click(R.id.ButtonHint2);
        Click(R.id.ButtonHint3);
        assertEquals("入り口に戻ってみましょう", Text(R.id.TextHint));
        assertEquals(R.drawable.hintg573, Res(hint.ImageHint3));
        assertEquals(View.VISIBLE, hint.ImageHint3.getVisibility());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void BoyAfterTheSwitchShowsTheSwitchHint() {
        // The switch's flag is saved at once; a game reloaded before the next check press is
        // still the boy's, with every step of his done.
        Open("Boy", "map0201", 5, 9, 8, 1, new PHint().ListHintKeyBoy);
        // With every boy key set, GetKey still returns the switch key, and level 1 spends the only
        // point.
        Click(R.id.ButtonHint1);
        assertEquals("Map0201Switch", hint.GetKey());
        assertEquals("スイッチを押してみましょう。", Text(R.id.TextHint));
        assertEquals(R.drawable.hintb423, Res(hint.ImageHint3));
        assertEquals(0, GameRun.SaveData().getInt("HintPoint", -1));
    }

    // ------------------------------------------------------------------ helpers

    /** Loads the save with the given hint points and opens the play screen it names. */
    void Load(String loadType, String mapName, int x, int y, int direction, int points, String... flags) {
        // HintPoint is written before GameRun.Load, whose Save writes only the flags, load type
        // and place, so the count carries into the loaded game.
        GameRun.SaveData().edit().putInt("HintPoint", points).commit();
        play = (PPlayBase) GameRun.Load(loadType, mapName, x, y, direction, flags);
    }

    /** Loads the save, presses the play screen's hint button and opens the hint screen. */
    void Open(String loadType, String mapName, int x, int y, int direction, int points, String... flags) {
        Load(loadType, mapName, x, y, direction, points, flags);
        // Next opens the hint screen and pauses and stops the play screen, which is not finishing.
        play.findViewById(R.id.ButtonHint).performClick();
        hint = (PHint) GameRun.Next(play);
    }

    void Click(int id) {
        hint.findViewById(id).performClick();
    }

    String Text(int id) {
        return ((android.widget.TextView) hint.findViewById(id)).getText().toString();
    }

    /**
     * Returns the price labels of levels 1 to 3 in order; a bought level reads OK.
     */
    java.util.List<String> Prices() {
        return Arrays.asList(Text(R.id.TextHint1), Text(R.id.TextHint2), Text(R.id.TextHint3));
    }

    int Res(ImageView view) {
        // Returns the resource id the drawable was created from, so images are compared by
        // resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

}
