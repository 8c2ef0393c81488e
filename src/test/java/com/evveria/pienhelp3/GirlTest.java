/*
 * Loads the girl's half from the title menu through GameRun.Load and drives PPlayGirl with arrow
 * touches and check taps, reading her map's place, state and flags. Each test writes a fresh save.
 * Two tests load the game again, to follow a save through a pause or through the story screen the
 * loading screen opens next.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The girl's half in PPlayGirl as the game loads it: walking, checking, items and the story cells. */
@RunWith(RobolectricTestRunner.class)
public class GirlTest {

    /**
     * Sixteen pien flags; the item list's " 2 / 16" count matches this length, and with
     * Map0411EventLook, setting all of them makes the entrance end the game.
     */
    static final String[] AllPien = {"Map0203Pien", "Map0207Pien", "Map0210Pien", "Map0211Pien", "Map0214Pien",
            "Map0215Pien", "Map0216Pien", "Map0220PienLeft", "Map0220PienRight", "Map0222Pien", "Map0223Pien",
            "Map0401Pien", "Map0404Pien", "Map0405Pien", "Map0412Pien", "Map0509Pien"};


    static MapGirl Map(Activity play) {
        return ((PPlayGirl) play).MapGirl;
    }

    /**
     * Checks the map name, column, row and facing together; a failure reports the first that
     * differs.
     */
    static void AssertPlace(MapGirl map, String name, int x, int y, int direction) {
        assertEquals(name, map.NowMap);
        assertEquals(x, map.NowPlaceX);
        assertEquals(y, map.NowPlaceY);
        assertEquals(direction, map.NowDirection);
    }

    @Test
    public void WalkChangesMapAndLoadGameResumesThere() {
        // Map0201Switch is set in every save here; she starts at column 5, row 9, facing up.
        Activity play = GameRun.Load("Girl", "map0201", 5, 9, 8, "Map0201Switch");
        MapGirl map = Map(play);
        AssertPlace(map, "map0201", 5, 9, 8);
        GameRun.Walk(play, map, 8);
        GameRun.Walk(play, map, 8);
        AssertPlace(map, "map0201", 5, 7, 8);
        // The closed door at (5,6) turns her without a step.
        GameRun.Walk(play, map, 8);
        AssertPlace(map, "map0201", 5, 7, 8);
        // One press down and then five presses left carry her off the west edge into map0202, at
        // column 9, row 8, facing left.
        GameRun.Walk(play, map, 2);
        for (int i = 0; i < 5; i++) {
            GameRun.Walk(play, map, 4);
        }
        AssertPlace(map, "map0202", 9, 8, 4);

        // Pausing the play screen writes her place to the save; the map, column and direction are
        // asserted here.
        GameRun.Controllers.get(play).pause();
        assertEquals("map0202", GameRun.SaveData().getString("SaveMap", ""));
        assertEquals(9, GameRun.SaveData().getInt("SavePlaceX", 0));
        assertEquals(4, GameRun.SaveData().getInt("SaveDirection", 0));

        // Launch clears the controllers and starts over from the launch screen; Next opens the
        // loading screen, and WaitNext opens the play screen it starts.
        PMenu menu = GameRun.Launch();
        menu.findViewById(R.id.ButtonLoadGame).performClick();
        Activity again = GameRun.WaitNext(GameRun.Next(menu), 20000);
        AssertPlace(Map(again), "map0202", 9, 8, 4);
    }

    @Test
    public void CheckOpensTheDoorOnlyWithItsKey() {
        // Without the key, the first check shows a picture with a message, and the door flag stays
        // false.
        Activity play = GameRun.Load("Girl", "map0201", 5, 7, 8, "Map0201Switch");
        MapGirl map = Map(play);
        play.findViewById(R.id.ButtonCheck).performClick();
        assertEquals("PicMsg", map.State);
        assertFalse(map.GetDictFlag("Map0201DoorMoonOpen"));
        // A second tap closes the picture and the message.
        play.findViewById(R.id.ButtonCheck).performClick();
        assertEquals("Normal", map.State);
        assertEquals(View.INVISIBLE, map.ImagePic.getVisibility());

        // A fresh load with the key flag and the item set: now one check opens the door, consumes
        // the item and shows only a message.
        play = GameRun.Load("Girl", "map0201", 5, 7, 8, "Map0201Switch", "Map0201DoorMoonKey", "ItemKeyMoon");
        map = Map(play);
        play.findViewById(R.id.ButtonCheck).performClick();
        assertTrue(map.GetDictFlag("Map0201DoorMoonOpen"));
        assertFalse(map.GetDictFlag("ItemKeyMoon"));
        assertEquals("Msg", map.State);
        play.findViewById(R.id.ButtonCheck).performClick();
        // The tap closes the message, and the open door now lets her step to row 6.
        GameRun.Walk(play, map, 8);
        AssertPlace(map, "map0201", 5, 6, 8);
    }

    @Test
    public void ItemListShowsItemsAndPienCount() {
        // The item and two of the sixteen pien flags are set.
        Activity play = GameRun.Load("Girl", "map0201", 5, 9, 8, "Map0201Switch", "ItemKeyMoon",
                "Map0203Pien", "Map0207Pien");
        MapGirl map = Map(play);
        play.findViewById(R.id.ButtonItem).performClick();
        ListView list = play.findViewById(R.id.TableItem);
        assertEquals(View.VISIBLE, list.getVisibility());
        PPlayGirl girl = (PPlayGirl) play;
        assertEquals(girl.ItemKeyMoon, girl.ListTableItem.get(0).getTag());
        assertTrue(girl.ListTableItem.get(1).getTag().endsWith(" 2 / 16"));
        // While the list is open, the check button is disabled.
        assertFalse(play.findViewById(R.id.ButtonCheck).isEnabled());

        // Tapping the first entry closes the list and shows that item's picture with a message.
        list.performItemClick(null, 0, 0);
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, map.ImagePic.getVisibility());
        assertEquals("PicMsg", map.State);
    }

    @Test
    public void StoryCellsStartEvent3AndTheEnding() {
        // With the door open, two steps up reach the cell that starts Event3: LoadType is saved
        // and the play screen finishes. Resuming the loading screen then opens PEvent.
        Activity play = GameRun.Load("Girl", "map0411", 5, 7, 8, "Map0201Switch", "Map0411DoorOpen");
        Activity loading = GameRun.Loading;
        MapGirl map = Map(play);
        GameRun.Walk(play, map, 8);
        GameRun.Walk(play, map, 8);
        assertEquals("Event3", GameRun.SaveData().getString("LoadType", ""));
        assertTrue(play.isFinishing());
        GameRun.Resume(loading);
        assertTrue(GameRun.WaitNext(loading, 20000) instanceof PEvent);

        // Without Map0411EventLook the entrance is only an exit; with it and all pien saved, it ends the game.
        String[] flags = new String[AllPien.length + 2];
        System.arraycopy(AllPien, 0, flags, 0, AllPien.length);
        flags[AllPien.length] = "Map0201Switch";
        flags[AllPien.length + 1] = "Map0411EventLook";
        // She starts facing down at map0201's entrance. One press down saves Event4 and sets
        // Clear, and the loading screen then opens PEnding.
        play = GameRun.Load("Girl", "map0201", 5, 9, 2, flags);
        loading = GameRun.Loading;
        map = Map(play);
        GameRun.Walk(play, map, 2);
        assertEquals("Event4", GameRun.SaveData().getString("LoadType", ""));
        assertTrue(map.GetDictFlag("Clear"));
        GameRun.Resume(loading);
        assertTrue(GameRun.WaitNext(loading, 20000) instanceof PEnding);
    }
}
