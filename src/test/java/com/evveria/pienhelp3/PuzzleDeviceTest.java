package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The dial, sequence and kana devices, the clock and the pienchi: each opened from its map cell by
 * the check button, played through its own buttons to the flag it sets, and left again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PuzzleDeviceTest {

    PPlayBase play;
    MapGirl map;

    // ------------------------------------------------------------------ jobs

    /** half, map, x, y, direction, the device's name, taps on buttons 1-4, the flag it sets. */
    static final Object[][] DIALS = {
        {"Boy", "map0203", 6, 1, 8, "ToPCMap0203Mountain", new int[] {7, 1, 9, 3}, "Map0203DoorTopKey"},
        {"Boy", "map0204", 6, 1, 8, "ToPCMap0204AnimalName", new int[] {9, 6, 2, 7}, "Map0204DoorKey"},
        {"Boy", "map0209", 1, 5, 8, "ToPCMap0209Double", new int[] {4, 6, 4, 9}, "Map0209DoorLeftKey"},
        {"Boy", "map0211", 9, 7, 2, "ToPCMap0211Court", new int[] {4, 1, 3, 5}, "Map0211DoorKey"},
        {"Girl", "map0203", 1, 5, 8, "ToPCMap0203LightString", new int[] {6, 4, 1}, "Map0203DoorLeftKey"},
        {"Girl", "map0401", 5, 2, 8, "ToPCMap0401PrimeNumber", new int[] {1, 5, 6, 8}, "Map0401DoorKey"},
        {"Girl", "map0411", 4, 7, 8, "ToPCMap0411Road", new int[] {3, 2, 8}, "Map0411DoorKey"},
        {"Girl", "map0223", 3, 6, 8, "ToPCMap0223ColorWall", new int[] {5, 3, 4, 8}, "Map0223DeviceLeftClear"},
    };

    @Test
    public void DialLocksOpenOnTheirCombination() {
        for (Object[] row : DIALS) {
            Stand((String) row[0], (String) row[1], (int) row[2], (int) row[3], (int) row[4],
                    "Map0209UpDateTalk", "Map0204PenginZoomLook", "Map0214Breaker");
            Press(play.ButtonCheck);
            assertEquals(row[5], play.Access.CurrentPC);
            assertOpen(play.DCommon, true);
            int[] taps = (int[]) row[6];
            for (int dial = 0; dial < taps.length; dial++) {
                for (int tap = 0; tap < taps[dial]; tap++) {
                    assertFalse((String) row[5], play.Access.DictFlag.get((String) row[7]));
                    Press(play.DCommon.findViewById(BUTTONS[dial]));
                }
            }
            assertUnlocked((String) row[7]);
            Leave();
            assertOpen(play.DCommon, false);
        }
        // ColorWall's monitor is drawn as the device closes.
        assertEquals(R.drawable.monitor0223a, shadowOf(map.ImagePartBack3.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void SleepTextFadesAndNeedsTheMealThenKeepsItsDials() {
        Load("Boy", "map0209", 9, 5, 8);
        Press(play.ButtonCheck);
        assertOpen(play.DCommon, true);
        View text = play.DCommon.PartString1.TextString;
        assertTrue(GameRun.WaitFor(() -> text.getAlpha() < 0.3f, 5000));
        assertTrue(GameRun.WaitFor(() -> text.getAlpha() > 0.9f, 5000));
        // Zzz… before the pienchi has eaten opens nothing.
        Turn(7, 4, 2, 6);
        assertFalse(play.Access.DictFlag.get("Map0209DoorRightKey"));
        assertEquals("Z", play.DCommon.PartString1.TextString.getText().toString());
        Leave();
        assertNull(play.DCommon.TimerAlpha);
        play.Access.DictFlag.put("Map0209MealDone", true);
        Press(play.ButtonCheck);
        assertEquals("Zzz…", Texts(play.DCommon));
        // A full turn of one dial brings the same combination back, and now it opens.
        Turn(10, 0, 0, 0);
        assertUnlocked("Map0209DoorRightKey");
    }

    @Test
    public void DecoyNeverOpensAndKeepsItsDials() {
        Load("Girl", "map0401", 5, 8, 8);
        Map<String, Boolean> before = new HashMap<>(play.Access.DictFlag);
        Press(play.ButtonCheck);
        assertEquals("ToPCMap0401Dammy", play.Access.CurrentPC);
        // Every value of every dial, then the upper lock's combination.
        Turn(10, 10, 10, 10);
        Turn(1, 5, 6, 8);
        assertEquals(before, play.Access.DictFlag);
        assertTrue(play.ButtonPCBack.isEnabled());
        assertEquals(View.INVISIBLE, play.MsgOperation.TextFirst.getVisibility());
        Leave();
        assertEquals("{1,5,6,8}", Saved("DictOther", "0401DeviceBottom1", "0401DeviceBottom2", "0401DeviceBottom3", "0401DeviceBottom4"));
    }

    @Test
    public void SequenceLocksOpenOnTheirOrder() {
        // Shapes: star, square, triangle, triangle, star, circle; a wrong shape starts over, and
        // the order opens nothing before the battery is in.
        Load("Boy", "map0210", 8, 3, 8);
        Press(play.ButtonCheck);
        assertEquals("ToPCMap0210ShapeOrder", play.Access.CurrentPC);
        Sequence(4, 3, 2, 2, 4, 1);
        assertFalse(play.Access.DictFlag.get("Map0209BoxTalkKey"));
        play.Access.DictFlag.put("Map0209PienchiPower", true);
        Sequence(4, 3, 1, 4, 3, 2, 2, 4, 1);
        assertUnlocked("Map0209BoxTalkKey");
        Leave();
        assertEquals(View.VISIBLE, map.ImagePartBack1.getVisibility());
        // Days: the order 1,2,3,4,2,1,3 opens only when the panels of map0406 read the same.
        Load("Girl", "map0407", 8, 8, 8);
        Press(play.ButtonCheck);
        assertEquals("ToPCMap0407DayOrder", play.Access.CurrentPC);
        Sequence(1, 2, 3, 4, 2, 1, 3);
        assertFalse(play.Access.DictFlag.get("Map0407DeviceSolve"));
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        int[] panels = {1, 2, 3, 4, 2, 1, 3};
        for (int day = 0; day < 7; day++) {
            play.Access.DictOther.put("0406Panel" + days[day], panels[day]);
        }
        Sequence(1, 1, 2, 3, 4, 2, 1, 3);
        assertUnlocked("Map0407DeviceSolve");
        Leave();
        assertEquals(R.drawable.monitor0407at, shadowOf(map.ImagePartBack1.getDrawable()).getCreatedFromResId());
    }

    /**
     * half, map, x, y, direction, the device's name, the word as pad cells (x,y), the flags it sets,
     * the panel the map draws as the device closes.
     */
    static final Object[][] WORDS = {
        {"Boy", "map0211", 3, 6, 8, "ToPCMap0211Janken", new int[] {6, 1, 6, 5, 4, 9, 3, 1, 4, 9}, new String[] {"Map0209BoxMealKey"}, R.drawable.panelmeal},
        {"Boy", "map0213", 4, 4, 8, "ToPCMap0213Launch", new int[] {0, 0, 0, 2, 5, 0, 4, 0}, new String[] {"Map0209BoxWashKey", "Map0213DoorKey"}, R.drawable.panelwash},
        {"Boy", "map0216", 7, 7, 2, "ToPCMap0216Gerbera", new int[] {5, 0, 9, 5, 8, 3, 0, 8}, new String[] {"Map0216BoxKey"}, 0},
        {"Girl", "map0216", 8, 3, 8, "ToPCMap0216Anemone", new int[] {0, 0, 3, 4, 4, 6, 3, 4}, new String[] {"Map0209BoxStairKey"}, R.drawable.panelstair},
    };

    @Test
    public void KanaWordsUnlockAndThePadSwapsBack() {
        for (Object[] row : WORDS) {
            Stand((String) row[0], (String) row[1], (int) row[2], (int) row[3], (int) row[4],
                    "Map0210PaperLook", "Map0211PaperLook", "Map0216IchimatsuLook", "Map0216AsanohaLook");
            Press(play.ButtonCheck);
            assertEquals(row[5], play.Access.CurrentPC);
            assertPad(true);
            Type((int[]) row[6]);
            Pad(5, 8);
            for (String flag : (String[]) row[7]) {
                assertUnlocked(flag);
            }
            assertTrue(GameRun.WaitFor(() -> play.ButtonDqCheck.isEnabled(), 5000));
            Pad(5, 9);
            assertPad(false);
            if ((int) row[8] != 0) {
                assertEquals(row[8], shadowOf(map.ImagePartBack1.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void KanaWrongWordSetsNothingAndDeleteTakesBack() {
        Load("Boy", "map0216", 7, 7, 2);
        Press(play.ButtonCheck);
        // がーべら before the ichimatsu paper has been looked at.
        Type(5, 0, 9, 5, 8, 3, 0, 8);
        Pad(5, 8);
        assertFalse(play.Access.DictFlag.get("Map0216BoxKey"));
        play.Access.DictFlag.put("Map0216IchimatsuLook", true);
        // がーべ + り is wrong; deleting the last kana and typing ら is right.
        Pad(5, 7);
        assertEquals("*", play.DDQUI.Text4.getText().toString());
        Type(1, 8);
        Pad(5, 8);
        assertFalse(play.Access.DictFlag.get("Map0216BoxKey"));
        Pad(5, 7);
        Type(0, 8);
        Pad(5, 8);
        assertUnlocked("Map0216BoxKey");
    }

    @Test
    public void ClockHandsSetTheTime() {
        Load("Boy", "map0209", 6, 1, 8);
        Press(play.ButtonCheck);
        assertEquals("ToPCMap0209Clock", play.Access.CurrentPC);
        assertOpen(play.DMap0209Clock, true);
        PCMap0209Clock clock = play.DMap0209Clock;
        // Five o'clock and minute 8 (turned back past 0) is wrong; one hour back is right.
        for (int i = 0; i < 5; i++) {Press(clock.ButtonHourPlus);}
        for (int i = 0; i < 4; i++) {Press(clock.ButtonMinuteMinus);}
        assertFalse(play.Access.DictFlag.get("Map0209DoorTopKey"));
        Press(clock.ButtonHourMinus);
        assertEquals(120f, clock.ImageHandHour.getRotation(), 0.1f);
        assertUnlocked("Map0209DoorTopKey");
        assertEquals(240f, clock.ImageHandMinute.getRotation(), 0.1f);
        assertEquals("{4,8}", Saved("DictOther", "0209DeviceClockHour", "0209DeviceClockMinute"));
        // A solved clock no longer turns.
        GameRun.WaitFor(() -> play.ButtonPCBack.isEnabled(), 5000);
        Press(clock.ButtonHourPlus);
        assertEquals(120f, clock.ImageHandHour.getRotation(), 0.1f);
        Leave();
        assertOpen(play.DMap0209Clock, false);
    }

    /** The pienchi's story flags up to and including the given one. */
    static String[] Story(String last, String... more) {
        String[] story = {"Map0209PienchiPower", "Map0209BoxTalkKey", "Map0209UpDateTalk", "Map0209DoorLeftKey",
            "Map0209UpDateMeal", "Map0209MealDone", "Map0209DoorRightKey", "Map0209UpDateWash", "Map0209WashDone"};
        int end = java.util.Arrays.asList(story).indexOf(last) + 1;
        String[] flags = java.util.Arrays.copyOf(story, end + more.length);
        System.arraycopy(more, 0, flags, end, more.length);
        return flags;
    }

    @Test
    public void PienchiEatsThenSleeps() {
        Load("Boy", "map0209", 5, 6, 8, Story("Map0209UpDateMeal"));
        play.Access.DictOther.put("0209DeviceRight1", 7);
        Press(play.ButtonCheck);
        PCMap0209Pienchi pienchi = play.DMap0209Pienchi;
        assertOpen(pienchi, true);
        assertFalse(pienchi.ButtonWash.isEnabled());
        Press(pienchi.ButtonMeal);
        // Back and check are locked while the meal runs.
        assertFalse(play.ButtonPCBack.isEnabled() || play.ButtonPCCheck.isEnabled());
        assertTrue(GameRun.WaitFor(() -> play.Access.DictFlag.get("Map0209MealDone"), 20000));
        assertTrue(play.ButtonPCBack.isEnabled());
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"Map0209MealDone\":true"));
        assertEquals("{0}", Saved("DictOther", "0209DeviceRight1"));
        Leave();
        assertNull(pienchi.TimerMovie);
        Press(play.ButtonCheck);
        assertEquals("Sleep", pienchi.State);
        assertTrue(GameRun.WaitFor(() -> pienchi.ImageSerif.getAlpha() < 0.5f, 5000));
    }

    @Test
    public void PienchiWashGivesTheKey() {
        Load("Boy", "map0209", 5, 6, 8, Story("Map0209UpDateWash"));
        Press(play.ButtonCheck);
        PCMap0209Pienchi pienchi = play.DMap0209Pienchi;
        assertEquals("AfterUpDateWash", pienchi.State);
        Press(pienchi.ButtonWash);
        assertFalse(play.ButtonPCBack.isEnabled());
        assertTrue(GameRun.WaitFor(() -> play.Access.DictFlag.get("Map0209WashDone"), 25000));
        assertTrue(play.Access.DictFlag.get("Map0212DoorBottomKey"));
        assertTrue(play.Access.DictFlag.get("ItemKeyDoor0212Bottom"));
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"ItemKeyDoor0212Bottom\":true"));
        assertEquals("msggeneralgetkey", play.Access.CurrentMsg);
        Leave();
    }

    @Test
    public void PienchiStairPatchBuildsTheStairs() {
        Load("Girl", "map0209", 5, 6, 8, Story("Map0209WashDone", "Map0209BoxStairOpen", "ItemPatchStair"));
        // The first check puts the patch in; the pienchi opens on the next one.
        Press(play.ButtonCheck);
        assertEquals("msgmap0209j", play.Access.CurrentMsg);
        assertTrue(GameRun.WaitFor(() -> play.ButtonCheck.isEnabled(), 5000));
        Press(play.ButtonCheck);
        Press(play.ButtonCheck);
        PCMap0209Pienchi pienchi = play.DMap0209Pienchi;
        assertOpen(pienchi, true);
        assertEquals("AfterUpDateStair", pienchi.State);
        Press(pienchi.ButtonStair);
        assertUnlocked("Map0209StairAppear");
        assertTrue(play.Access.DictFlag.get("Map0209StairDone") && play.Access.DictFlag.get("Map0201StairLeftAppear"));
        assertEquals(1, map.NowEvent[4][4]);
        Leave();
        assertEquals(2, map.NowEvent[4][4]);
        assertEquals(R.drawable.stairdown, shadowOf(map.ImagePartBack5.getDrawable()).getCreatedFromResId());
    }

    // ------------------------------------------------------------------ the player's hands

    static final int[] BUTTONS = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4};

    /** Loads a save of the given half with the character standing at a cell facing a device. */
    void Load(String half, String at, int x, int y, int dir, String... flags) {
        play = (PPlayBase) GameRun.Load(half, at, x, y, dir, flags);
        map = play instanceof PPlayBoy ? ((PPlayBoy) play).MapBoy : ((PPlayGirl) play).MapGirl;
        assertEquals(at, map.NowMap);
        assertNotEquals(at + " " + x + "," + y, 0, map.NowEvent[y][x]);
    }

    /** Loads the half once; further devices of the same half are reached by moving there. */
    void Stand(String half, String at, int x, int y, int dir, String... flags) {
        if (play == null || !half.equals(play.Access.LoadType)) {
            Load(half, at, x, y, dir, flags);
        } else {
            GameRun.Stand(play, map, at, x, y, dir);
            assertNotEquals(at + " " + x + "," + y, 0, map.NowEvent[y][x]);
        }
    }

    /** A finger on a button: only a shown, enabled button reacts. */
    void Press(View button) {
        assertTrue(button.isShown());
        assertTrue(button.isEnabled());
        button.performClick();
        GameRun.Idle();
    }

    /** Taps each dial button the given number of times. */
    void Turn(int... taps) {
        for (int dial = 0; dial < taps.length; dial++) {
            for (int tap = 0; tap < taps[dial]; tap++) {
                Press(play.DCommon.findViewById(BUTTONS[dial]));
            }
        }
    }

    void Sequence(int... buttons) {
        for (int button : buttons) {
            Press(play.DCommon.findViewById(BUTTONS[button - 1]));
        }
    }

    /** Moves the cursor with the pad (up to the top row, across, then down) and presses check. */
    void Pad(int x, int y) {
        while (play.DDQUI.CurrentY != 0) {Press(play.ButtonDqUp);}
        while (play.DDQUI.CurrentX != x) {Press(play.ButtonDqRight);}
        while (play.DDQUI.CurrentY != y) {Press(play.ButtonDqDown);}
        Press(play.ButtonDqCheck);
    }

    void Type(int... cells) {
        for (int i = 0; i < cells.length; i += 2) {Pad(cells[i], cells[i + 1]);}
    }

    /** Waits out the message's lock and leaves with the back button. */
    void Leave() {
        assertTrue(GameRun.WaitFor(() -> play.ButtonPCBack.isEnabled(), 5000));
        Press(play.ButtonPCBack);
        assertEquals(View.VISIBLE, play.ButtonCheck.getVisibility());
        assertEquals(View.VISIBLE, play.ImageDown.getVisibility());
        assertEquals(View.INVISIBLE, play.ButtonPCBack.getVisibility());
        assertTrue(play.ButtonArrowEnable && play.ButtonCheck.isEnabled());
    }

    void assertOpen(View pc, boolean open) {
        assertEquals(open ? View.VISIBLE : View.INVISIBLE, pc.getVisibility());
        assertEquals(open ? View.VISIBLE : View.INVISIBLE, play.ButtonPCBack.getVisibility());
        assertEquals(open ? View.INVISIBLE : View.VISIBLE, play.ButtonCheck.getVisibility());
    }

    void assertPad(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, play.DDQUI.getVisibility());
        for (View button : new View[] {play.ButtonDqUp, play.ButtonDqLeft, play.ButtonDqDown, play.ButtonDqRight, play.ButtonDqCheck}) {
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, button.getVisibility());
        }
        for (View arrow : new View[] {play.ImageUp, play.ImageLeft, play.ImageDown, play.ImageRight, play.ButtonCheck}) {
            assertEquals(shown ? View.INVISIBLE : View.VISIBLE, arrow.getVisibility());
        }
    }

    /** The flag is set and saved, and the unlocked message shows. */
    void assertUnlocked(String flag) {
        assertTrue(flag, play.Access.DictFlag.get(flag));
        assertTrue(flag, GameRun.SaveData().getString("DictFlag", "").contains("\"" + flag + "\":true"));
        assertEquals("msggeneralunlocked", play.Access.CurrentMsg);
        assertEquals(View.VISIBLE, play.MsgOperation.TextFirst.getVisibility());
    }

    static String Texts(PCCommon common) {
        StringBuilder texts = new StringBuilder();
        for (PCPartString part : new PCPartString[] {common.PartString1, common.PartString2, common.PartString3, common.PartString4}) {
            if (part.getVisibility() == View.VISIBLE) {texts.append(part.TextString.getText());}
        }
        return texts.toString();
    }

    /** The saved values of the given keys of a saved dictionary, as {a,b,...}. */
    static String Saved(String dict, String... keys) {
        Map<?, ?> saved = new com.google.gson.Gson().fromJson(GameRun.SaveData().getString(dict, "{}"), Map.class);
        StringBuilder values = new StringBuilder("{");
        for (String key : keys) {
            values.append(values.length() > 1 ? "," : "").append(((Number) saved.get(key)).intValue());
        }
        return values.append("}").toString();
    }

}
