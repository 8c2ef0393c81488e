/*
 * Drives the boy's play screen, PPlayBoy, in Robolectric through GameRun. Each test writes a save
 * with Start, then either loads it from the title menu or opens the play screen directly. It then
 * presses arrows and the check button and asserts on the map's state, the current message and the
 * flag dictionary. Step, Keys and FirstUnset tie the tests to the hint screen's ordered key list
 * for the boy, so the long test shows that each step sets the next unset key. Start reassigns the
 * fields in every test, and ListKey caches the key list once per test instance.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/**
 * The boy's half: walking, checking and items, a puzzle on his map, the end of his half, and the
 * rules his steps rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoyTest {

    /**
     * Holds the cached hint key list; it is null until the first call to Keys().
     */
    String[] ListKey;
    /**
     * Set only when Start goes through the menu; the loading screen stays below the play screen so
     * it can be resumed after the play screen finishes.
     */
    Activity loading;
    PPlayBoy boy;
    MapBoy map;

    // ------------------------------------------------------------------ jobs

    @Test
    public void WalkCheckAndItems() {
        // Loaded through the menu at map0201, column 5, row 9, facing up. GameRun.Walk sends
        // direction 8 to the up arrow, as it does every value other than 2, 4 and 6.
        Start(true, "map0201", 5, 9, 8);
        assertEquals(R.drawable.chrboy, shadowOf(map.ImageChr.getDrawable()).getCreatedFromResId());
        // Two presses of up take the boy from row 9 to row 7, as asserted next.
        Walk(8, 2);
        assertEquals(7, map.NowPlaceY);
        // The sun door is locked.
        Check();
        assertEquals("PicMsg", map.State);
        assertEquals("msggenerallocked", boy.Access.CurrentMsg);
        // The second check closes the picture and the message, so the map is Normal again.
        Check();
        assertEquals("Normal", map.State);
        // Out of the west exit into map0202, then along row 8 to the key.
        Walk(2, 1);
        // Five presses left carry him off the west edge; map0202 starts him at column 9.
        Walk(4, 5);
        assertEquals("map0202", map.NowMap);
        assertEquals(9, map.NowPlaceX);
        // Along row 8 he ends at column 3, where the next check picks up the key.
        Walk(4, 7);
        assertEquals(3, map.NowPlaceX);
        Check();
        assertEquals("msggeneralgetkey", boy.Access.CurrentMsg);
        // Taking the key hides the map part that drew it. The flag is in the saved DictFlag JSON
        // at once, not only after a pause.
        assertEquals(View.INVISIBLE, map.ImagePartBack1.getVisibility());
        assertTrue(Saved().contains("\"ItemKeyDoor0203Center\":true"));
        // The game's timers run in real time, so this wait gives them 1.1 s before the next check.
        GameRun.Pass(1100);
        Check();
        // The item list then holds the key as its first entry, and tapping that entry shows the
        // key's own message.
        boy.ButtonItem.performClick();
        assertEquals("カギ", boy.ListTableItem.get(0).getTag());
        boy.TableItem.performItemClick(null, 0, 0);
        assertEquals("msgitemkey", boy.Access.CurrentMsg);
    }

    @Test
    public void PuzzleOnHisMapRedrawsWhenClosed() {
        // The first ten hint keys are set, so the save stands at the step where this puzzle comes
        // next.
        Start(true, "map0210", 8, 3, 8, Arrays.copyOf(Keys(), 10));
        // ImagePartBack1 starts hidden and is visible once the puzzle is closed, so closing the
        // dialog redraws the map.
        assertEquals(View.INVISIBLE, map.ImagePartBack1.getVisibility());
        Check();
        assertEquals(View.VISIBLE, boy.DCommon.getVisibility());
        // The pienchi's eggs hop star, square, triangle, triangle, star, circle.
        for (int id : new int[] {R.id.Button4, R.id.Button3, R.id.Button2, R.id.Button2, R.id.Button4, R.id.Button1}) {
            // The ids are clicked in array order; after the sixth click the puzzle has set
            // Map0209BoxTalkKey.
            boy.DCommon.findViewById(id).performClick();
        }
        assertTrue(boy.Access.DictFlag.get("Map0209BoxTalkKey"));
        boy.ButtonPCBack.performClick();
        assertEquals(View.INVISIBLE, boy.DCommon.getVisibility());
        assertEquals(View.VISIBLE, map.ImagePartBack1.getVisibility());
    }

    @Test
    public void SwitchThenCheckGoesToEvent2() {
        // Copying 43 keys and overwriting the last one with ItemIchimatsu leaves every boy step
        // but the 43rd done. The item is given in its place, the same state EveryStepInHintOrder
        // ends with.
        String[] flags = Arrays.copyOf(Keys(), 43);
        flags[42] = "ItemIchimatsu";
        Start(true, "map0201", 5, 2, 8, flags);
        // The first check presses the switch: Map0201Switch is saved and the unlocked message
        // shows.
        Check();
        assertTrue(Saved().contains("\"Map0201Switch\":true"));
        assertEquals("msggeneralunlocked", boy.Access.CurrentMsg);
        GameRun.Pass(1100);
        // Once the message is gone, only the check button is live; hint and item are disabled.
        assertTrue(boy.ButtonCheck.isEnabled());
        assertFalse(boy.ButtonHint.isEnabled());
        assertFalse(boy.ButtonItem.isEnabled());
        // The second check finishes the play screen and saves LoadType Event2. Resuming the
        // loading screen below it makes that screen start PEvent within five seconds.
        Check();
        assertTrue(boy.isFinishing());
        assertEquals("Event2", GameRun.SaveData().getString("LoadType", ""));
        GameRun.Resume(loading);
        assertTrue(GameRun.WaitFor(() -> shadowOf(loading).peekNextStartedActivity() != null, 5000));
        assertEquals(PEvent.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void DoorOpensOnlyWithItsKey() {
        // Opened without the menu, so loading stays null in this test.
        Start(false, "map0203", 5, 7, 8);
        Check();
        assertEquals("msggenerallocked", boy.Access.CurrentMsg);
        // NowEvent is indexed row first: [6][5] is the cell above the boy at column 5, row 7. It
        // is 0 while the door is shut.
        assertEquals(0, map.NowEvent[6][5]);
        Check();
        // Flags go straight into the live dictionary; the key flag and the key item are both set
        // before the next check opens the door.
        Give("Map0203DoorCenterKey", "ItemKeyDoor0203Center");
        Check();
        assertEquals("msggeneralopenlockeddoor", boy.Access.CurrentMsg);
        assertTrue(boy.Access.DictFlag.get("Map0203DoorCenterOpen"));
        // Opening consumes the item flag, gives the door cell a nonzero event and hides
        // ImagePartBack3.
        assertFalse(boy.Access.DictFlag.get("ItemKeyDoor0203Center"));
        assertNotEquals(0, map.NowEvent[6][5]);
        assertEquals(View.INVISIBLE, map.ImagePartBack3.getVisibility());
    }

    @Test
    public void PienchiTakesTheBatteryThenEachPatchAfterItsBox() {
        Start(false, "map0209", 5, 6, 8);
        // Before power, the first check only shows message a, and the pienchi's dialog stays
        // hidden.
        Check();
        assertEquals("msgmap0209a", boy.Access.CurrentMsg);
        assertEquals(View.INVISIBLE, boy.DMap0209Pienchi.getVisibility());
        Check();
        // The battery is taken by the third check, which sets Map0209PienchiPower and clears the
        // item.
        Give("ItemButtonBattery");
        Check();
        assertTrue(boy.Access.DictFlag.get("Map0209PienchiPower"));
        assertFalse(boy.Access.DictFlag.get("ItemButtonBattery"));
        // This check closes the power message.
        Check();
        // No patch box is open yet, so the pienchi itself opens.
        Check();
        assertEquals(View.VISIBLE, boy.DMap0209Pienchi.getVisibility());
        assertFalse(boy.Access.DictFlag.get("Map0209UpDateTalk"));
        boy.ButtonPCBack.performClick();
        // With the talk box open and its patch held, the next check applies the patch instead of
        // opening the dialog: message d shows, Map0209UpDateTalk is set and the patch is consumed.
        Give("Map0209BoxTalkOpen", "ItemPatchTalk");
        Check();
        assertEquals("msgmap0209d", boy.Access.CurrentMsg);
        assertTrue(boy.Access.DictFlag.get("Map0209UpDateTalk"));
        assertFalse(boy.Access.DictFlag.get("ItemPatchTalk"));
    }

    @Test
    public void TapperClearsTheTapGame() {
        Start(false, "map0215", 8, 2, 8);
        // Without the tapper, the check opens the tap game's dialog; it is closed before the
        // tapper is given.
        Check();
        assertEquals(View.VISIBLE, boy.DMap0215Tap.getVisibility());
        boy.ButtonPCBack.performClick();
        Give("ItemTapper");
        // With the tapper, the check clears the game at once and consumes the item. Two more
        // checks close the message and then open the money game's dialog.
        Check();
        assertEquals("msgmap0215g", boy.Access.CurrentMsg);
        assertTrue(boy.Access.DictFlag.get("Map0215GameTapClear"));
        assertFalse(boy.Access.DictFlag.get("ItemTapper"));
        Check();
        Check();
        assertEquals(View.VISIBLE, boy.DMap0215Money.getVisibility());
    }

    /**
     * Each step is done where it is done in play: the boy stands on a floor cell facing the object,
     * presses check, and a puzzle that opens is closed again with what it sets. After every step
     * the hint screen's first unset key is the next one.
     */
    @Test
    public void EveryStepInHintOrderLeavesOnlyTheIchimatsu() {
        // Each Step call places the boy again with GameRun.Stand, so only this first place comes
        // from the save. No flags are given, so FirstUnset starts at 0.
        Start(false, "map0201", 5, 9, 8);
        Step(0, "map0202", 2, 7, 2, null);
        Step(1, "map0203", 5, 7, 8, null);
        // A step that opens a puzzle names its CurrentPC value and the flags solving it would set;
        // every other step must set its key by the check alone.
        Step(2, "map0203", 6, 1, 8, "ToPCMap0203Mountain", "Map0203DoorTopKey");
        Step(3, "map0203", 5, 1, 8, null);
        Step(4, "map0204", 6, 1, 8, "ToPCMap0204AnimalName", "Map0204DoorKey");
        Step(5, "map0204", 5, 1, 8, null);
        Step(6, "map0209", 6, 1, 8, "ToPCMap0209Clock", "Map0209DoorTopKey");
        Step(7, "map0209", 5, 1, 8, null);
        Step(8, "map0210", 4, 1, 4, null);
        // Some cells are used for two steps in a row, as with steps 21 and 22: the first check
        // there sets one key, and the second opens the pienchi's dialog.
        Step(9, "map0209", 5, 6, 8, null);
        Step(10, "map0210", 8, 3, 8, "ToPCMap0210ShapeOrder", "Map0209BoxTalkKey");
        Step(11, "map0209", 2, 3, 8, null);
        Step(12, "map0209", 5, 6, 8, null);
        Step(13, "map0209", 1, 5, 8, "ToPCMap0209Double", "Map0209DoorLeftKey");
        Step(14, "map0209", 1, 5, 4, null);
        Step(15, "map0211", 9, 7, 2, "ToPCMap0211Court", "Map0211DoorKey");
        Step(16, "map0211", 5, 1, 8, null);
        Step(17, "map0211", 8, 1, 8, null);
        Step(18, "map0210", 2, 1, 8, null);
        Step(19, "map0211", 3, 6, 8, "ToPCMap0211Janken", "Map0209BoxMealKey");
        Step(20, "map0209", 8, 3, 8, null);
        Step(21, "map0209", 5, 6, 8, null);
        Step(22, "map0209", 5, 6, 8, "ToPCMap0209Pienchi", "Map0209MealDone");
        Step(23, "map0209", 9, 5, 8, "ToPCMap0209Sleep", "Map0209DoorRightKey");
        Step(24, "map0209", 9, 5, 6, null);
        Step(25, "map0215", 5, 2, 8, "ToPCMap0215Search", "Map0215GameSearchClear");
        Step(26, "map0215", 4, 2, 8, null);
        Step(27, "map0301", 6, 5, 4, null);
        Step(28, "map0213", 4, 4, 8, "ToPCMap0213Launch", "Map0209BoxWashKey", "Map0213DoorKey");
        Step(29, "map0213", 9, 5, 6, null);
        Step(30, "map0209", 2, 7, 2, null);
        Step(31, "map0209", 5, 6, 8, null);
        Step(32, "map0209", 5, 6, 8, "ToPCMap0209Pienchi", "Map0209WashDone", "Map0212DoorBottomKey", "ItemKeyDoor0212Bottom");
        Step(33, "map0212", 7, 7, 2, null);
        Step(34, "map0212", 7, 8, 2, null);
        Step(35, "map0215", 8, 2, 8, null);
        Step(36, "map0215", 8, 2, 8, "ToPCMap0215Money", "Map0215GameMoneyClear");
        Step(37, "map0215", 7, 2, 8, null);
        Step(38, "map0216", 3, 6, 8, null);
        Step(39, "map0216", 7, 7, 2, "ToPCMap0216Gerbera", "Map0216BoxKey");
        Step(40, "map0216", 8, 7, 2, null);
        Step(41, "map0201", 5, 7, 8, null);
        Step(42, "map0201", 5, 2, 8, null);
        // After all 43 steps, every item flag and every pien flag (names such as Map0209Pien or
        // Map0220PienLeft) must be false except ItemIchimatsu.
        for (Map.Entry<String, Boolean> flag : boy.Access.DictFlag.entrySet()) {
            if (flag.getKey().startsWith("Item") || flag.getKey().matches("Map\\d+Pien(Left|Right)?")) {
                assertEquals(flag.getKey(), flag.getKey().equals("ItemIchimatsu"), flag.getValue());
            }
        }
    }

    // ------------------------------------------------------------------ the player's hands

    /**
     * Stands the boy on a cell facing an object, checks it, closes a puzzle it opens after setting
     * what the puzzle sets, and checks that the hint screen moves on to the next step.
     */
    void Step(int index, String at, int x, int y, int dir, String pc, String... sets) {
        // A message left open by the last step is tapped away until the map is Normal, before the
        // next place is set.
        while (!"Normal".equals(map.State)) {map.TapCheck();}
        map.WalkAlpha = 1.0;
        GameRun.Stand(boy, map, at, x, y, dir);
        // The standing cell must be nonzero in NowEvent, as a door cell becomes once opened, so a
        // wrong coordinate fails here with the map and cell in the message.
        assertNotEquals(at + " " + x + "," + y, 0, map.NowEvent[y][x]);
        // Before the check, every earlier key is set and this one is not; the key's name labels a
        // failure.
        assertEquals(Keys()[index], index, FirstUnset());
        // CurrentPC is cleared so that the later assertion sees only the puzzle this check opens.
        boy.Access.CurrentPC = "";
        boy.TapCheck();
        if (pc != null) {
            assertEquals(pc, boy.Access.CurrentPC);
            Give(sets);
            // These three puzzles are closed through RQDQEnd and the rest through TapPCBack. The
            // flags in sets are given first, so closing sees them.
            if (pc.equals("ToPCMap0211Janken") || pc.equals("ToPCMap0213Launch") || pc.equals("ToPCMap0216Gerbera")) {
                boy.RQDQEnd();
            } else {
                boy.TapPCBack();
            }
        }
        // Afterwards the first unset key has moved on by exactly one, so this step set its own
        // key.
        assertEquals(Keys()[index], index + 1, FirstUnset());
    }

    String[] Keys() {
        // buildActivity(...).get() only constructs PHint without running its lifecycle, which is
        // enough to read the boy's key list.
        if (ListKey == null) {ListKey = Robolectric.buildActivity(PHint.class).get().ListHintKeyBoy;}
        return ListKey;
    }

    int FirstUnset() {
        int index = 0;
        // Stops at the first key whose flag is false, and returns the list's length when every key
        // is set.
        while (index < Keys().length && boy.Access.DictFlag.get(Keys()[index])) {index++;}
        return index;
    }

    void Give(String... flags) {
        // Puts each flag into the live dictionary as true; nothing reaches the save until the game
        // itself saves.
        for (String flag : flags) {boy.Access.DictFlag.put(flag, true);}
    }

    void Check() {
        // Work posted by the click runs in the idle that follows, so assertions see its result.
        boy.ButtonCheck.performClick();
        GameRun.Idle();
    }

    /** Walks the given number of steps (or turns) in a direction, as GameRun.Walk does one. */
    void Walk(int direction, int steps) {
        // Each GameRun.Walk waits until the map takes orders again, so the presses run one after
        // another.
        for (int i = 0; i < steps; i++) {GameRun.Walk(boy, map, direction);}
    }

    // ------------------------------------------------------------------ a saved game at a step

    /**
     * Saves a boy's game at a cell with the given flags set, then starts it: through the title
     * menu's Load Game and the loading screen when fromMenu, else straight into PPlayBoy after the
     * launch screen has read the save.
     */
    void Start(boolean fromMenu, String at, int x, int y, int dir, String... flags) {
        if (fromMenu) {
            // Writes the save, presses Load Game on the title menu and returns the play screen
            // that the loading screen opens.
            boy = (PPlayBoy) GameRun.Load("Boy", at, x, y, dir, flags);
            loading = GameRun.Loading;
        } else {
            GameRun.Save("Boy", at, x, y, dir, flags);
            // PLaunch is opened first so the save has been read before PPlayBoy starts.
            GameRun.Open(PLaunch.class, new Intent());
            boy = GameRun.Open(PPlayBoy.class, new Intent());
        }
        // Every test reads the map through this field after Start.
        map = boy.MapBoy;
    }


    static String Saved() {
        // Returns the saved DictFlag JSON, or an empty string when none is saved; tests look for a
        // "name":true substring in it.
        return GameRun.SaveData().getString("DictFlag", "");
    }
}
