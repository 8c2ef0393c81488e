/*
 * Drives each mini-game screen of the play activity under Robolectric. A test first writes a save
 * at a cell with flags through Start and opens the play screen. It then presses check to show the
 * puzzle view and plays it through its buttons or a held touch. Last, it asserts the flag, the
 * message and the lock on back and check before Back returns to the map. Tests that cover several
 * games call Start again, so each game begins from its own save and its own play activity. A game
 * counts as won only when Flag finds its flag both in the in-memory dictionary and in the saved
 * DictFlag text.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The mini-games of map0215, map0221 and map0223, each opened from its cell by the check button:
 * played to the end through their own buttons, lost and played again, and left with the back
 * button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PuzzleGameTest {

    /**
     * The play activity opened by the latest Start; every helper reads its buttons and Access
     * state, so helpers work only after Start has run.
     */
    PPlayBase play;

    // ------------------------------------------------------------------ each game won

    @Test
    public void RPSWonWithTheCheatHand() {
        // The trailing argument is a flag written into the save; here it is the flag that
        // CheatUnlockedByAHeldKey earns by holding the custom panel's key.
        Start(true, "map0215", 2, 2, 8, "Map0223RPSCheatSolve");
        // The custom panel has set the machine to always play rock (1).
        play.Access.DictOther.put("0223RPSHand", 1);
        PCMap0215RPS rps = play.DMap0215RPS;
        Check(rps);
        rps.ButtonStart.performClick();
        Locked(true);
        // Paper is tapped only once it is visible again, since each round shows the hand buttons
        // anew.
        for (int round = 1; round <= 4; round++) {
            assertTrue(GameRun.WaitFor(() -> rps.ButtonP.getVisibility() == View.VISIBLE, 10000));
            rps.ButtonP.performClick();
            // Read right after each tap, HandMachine must be 1 in all four rounds, so the stored
            // hand overrides the machine's own pick every time.
            assertEquals(1, rps.HandMachine);
        }
        assertTrue(GameRun.WaitFor(() -> Flag("Map0215GameRPSClear"), 30000));
        assertEquals("msggameclear", play.Access.CurrentMsg);
        Locked(false);
        Back(rps);
    }

    @Test
    public void SearchFoundFiveTimesAndItsMusicFollowsTheScreen() {
        Start(false, "map0215", 5, 2, 8);
        PCMap0215Search search = play.DMap0215Search;
        Check(search);
        // The Robolectric shadow exposes the player's source resource and its volume, which the
        // MediaPlayer API itself does not report.
        ShadowMediaPlayer bgm = shadowOf(search.BGM);
        assertEquals(R.raw.gamesearchbgm, bgm.getSourceResId());
        search.ButtonStart.performClick();
        Locked(true);
        assertTrue(search.BGM.isPlaying());
        // Leaving the screen mutes the music and coming back plays it again.
        GameRun.Controllers.get(play).pause();
        assertEquals(0f, bgm.getLeftVolume(), 0f);
        GameRun.Controllers.get(play).resume();
        // The 0.001 tolerance allows for float rounding of the resumed volume of 0.3.
        assertEquals(0.3f, bgm.getLeftVolume(), 0.001f);
        for (int stage = 1; stage <= 5; stage++) {
            // The loop counter is copied because a lambda may only capture an effectively final
            // variable.
            int at = stage;
            // Waiting for both the stage number and SearchStart makes the tap land only once that
            // stage's round accepts input.
            assertTrue(GameRun.WaitFor(() -> search.Stage == at && "SearchStart".equals(search.State), 10000));
            // Correct fills the %02d pattern, e.g. 3 gives the id ButtonPien03, which Button looks
            // up by name.
            Button(search, "ButtonPien%02d", search.Correct).performClick();
        }
        assertTrue(GameRun.WaitFor(() -> Flag("Map0215GameSearchClear"), 10000));
        assertEquals("msggameclear", play.Access.CurrentMsg);
        assertFalse(search.BGM.isPlaying());
        Back(search);
    }

    @Test
    public void MoneyCountedFiveTimes() {
        // At cell (8,2) the saved Map0215GameTapClear flag makes check open the money game;
        // TapCannotBeWonByTappingAndCanBeLeft saves no flag there and gets the tap game.
        Start(false, "map0215", 8, 2, 8, "Map0215GameTapClear");
        PCMap0215Money money = play.DMap0215Money;
        Check(money);
        assertEquals(R.raw.gamemoneybgm, shadowOf(money.BGM).getSourceResId());
        money.ButtonStart.performClick();
        Locked(true);
        assertTrue(money.BGM.isPlaying());
        for (int stage = 1; stage <= 5; stage++) {
            int at = stage;
            assertTrue(GameRun.WaitFor(() -> money.Stage == at && "MoneyStart".equals(money.State), 10000));
            // Each digit of Correct presses its own button, e.g. 1250 presses Button1, Button2,
            // Button5 and Button0; Input must then equal Correct before decide is pressed.
            for (char digit : String.valueOf(money.Correct).toCharArray()) {
                Button(money, "Button%c", digit).performClick();
            }
            assertEquals(money.Correct, money.Input);
            money.ButtonDecide.performClick();
        }
        assertTrue(GameRun.WaitFor(() -> Flag("Map0215GameMoneyClear"), 10000));
        assertEquals("msggameclear", play.Access.CurrentMsg);
        Back(money);
    }

    @Test
    public void CardFollowedThreeTimes() {
        Start(true, "map0215", 5, 8, 8);
        PCMap0215Card card = play.DMap0215Card;
        Check(card);
        assertEquals(R.raw.gamecardbgm, shadowOf(card.BGM).getSourceResId());
        card.ButtonStart.performClick();
        Locked(true);
        assertTrue(card.BGM.isPlaying());
        for (int stage = 1; stage <= 3; stage++) {
            int at = stage;
            assertTrue(GameRun.WaitFor(() -> card.Stage == at && "AnswerWait".equals(card.State), 60000));
            // The right answer is the button numbered PienPlace, e.g. Button3 when PienPlace is 3.
            Button(card, "Button%d", card.PienPlace).performClick();
        }
        assertTrue(GameRun.WaitFor(() -> Flag("Map0215GameCardClear"), 10000));
        // Unlike the other games, the card game's clear shows msgmap0215f rather than
        // msggameclear.
        assertEquals("msgmap0215f", play.Access.CurrentMsg);
        Back(card);
    }

    @Test
    public void SlotStoppedOnTheLine() {
        Start(true, "map0221", 6, 1, 8);
        PCMap0221Slot slot = play.DMap0221Slot;
        Check(slot);
        slot.ButtonLever.performClick();
        Locked(true);
        // The line is 9, 4, 11, 7; each reel moves on by one symbol a turn.
        StopReel(slot, 2, 4);
        StopReel(slot, 4, 7);
        StopReel(slot, 1, 9);
        StopReel(slot, 3, 11);
        assertTrue(GameRun.WaitFor(() -> Flag("Map0221DoorKey"), 5000));
        assertEquals("msggeneralunlocked", play.Access.CurrentMsg);
        Back(slot);
    }

    @Test
    public void TrumpOrderEnteredAndTheMapRedraws() {
        // With Map0215CardClearLook saved the suit order below is accepted;
        // TrumpOrderAndCheatNeedWhatTheyAreTold enters the same order without it and fails.
        Start(true, "map0223", 7, 6, 8, "Map0215CardClearLook");
        PCMap0223TrumpOrder trump = play.DMap0223TrumpOrder;
        MapGirl map = ((PPlayGirl) play).MapGirl;
        // The map part is hidden before the puzzle and must be visible after Back, showing the map
        // is redrawn on leaving.
        assertEquals(View.INVISIBLE, map.ImagePartBack4.getVisibility());
        Check(trump);
        // Five presses in the order spade, diamond, clover, heart, diamond, with diamond entered
        // twice.
        for (View suit : new View[] {trump.ButtonSpade, trump.ButtonDia, trump.ButtonClover, trump.ButtonHeart, trump.ButtonDia}) {
            suit.performClick();
        }
        // Checked with no wait, so the flag is set and saved within the fifth click itself.
        assertTrue(Flag("Map0223DeviceRightClear"));
        assertEquals("msggeneralunlocked", play.Access.CurrentMsg);
        Back(trump);
        assertEquals(View.VISIBLE, map.ImagePartBack4.getVisibility());
    }

    @Test
    public void CheatUnlockedByAHeldKey() {
        Start(true, "map0223", 2, 7, 2, "Map0221HamZoomLook");
        PCMap0223Cheat cheat = play.DMap0223Cheat;
        Check(cheat);
        // Hold keeps a touch on Button0 until the solve flag is saved; the hand then reads 1,
        // rock.
        assertTrue(Hold(cheat.Button0, () -> Flag("Map0223RPSCheatSolve")));
        assertEquals(1, (int) play.Access.DictOther.get("0223RPSHand"));
        // Once unlocked, a plain click on Button3 sets the stored hand to 3, so the panel's digit
        // buttons choose the machine's hand.
        cheat.Button3.performClick();
        assertEquals(3, (int) play.Access.DictOther.get("0223RPSHand"));
        Back(cheat);
    }

    @Test
    public void TapCannotBeWonByTappingAndCanBeLeft() {
        Start(false, "map0215", 8, 2, 8);
        PCMap0215Tap tap = play.DMap0215Tap;
        Check(tap);
        tap.ButtonStart.performClick();
        assertEquals(View.INVISIBLE, tap.ButtonStart.getVisibility());
        // The loop makes 99,999 taps and the counter shows 1, so it counts down from 100000 by one
        // per tap.
        for (int i = 1; i < 100000; i++) {
            tap.ButtonTap.performClick();
        }
        assertEquals("1", tap.TextCount.getText().toString());
        // The 100000th tap hides the tap button but sets no clear flag and leaves back and check
        // unlocked.
        tap.ButtonTap.performClick();
        assertEquals(View.INVISIBLE, tap.ButtonTap.getVisibility());
        assertFalse(Flag("Map0215GameTapClear"));
        Locked(false);
        Back(tap);
        // Opened again, the count starts over.
        Check(tap);
        // Reopening resets Counter to 100000.
        assertEquals(100000, tap.Counter);
    }

    // ------------------------------------------------------------------ lost games

    /**
     * A miss or a timeout in the boy's timed games pauses the music, sets nothing and, once the
     * result has shown, puts the start cover back; back then stops the cover's blinking.
     */
    @Test
    public void MissedSearchAndMoneySetNothingAndStartAgain() {
        Start(false, "map0215", 5, 2, 8);
        PCMap0215Search search = play.DMap0215Search;
        Check(search);
        search.ButtonStart.performClick();
        assertTrue(GameRun.WaitFor(() -> "SearchStart".equals(search.State), 5000));
        // For Correct from 1 to 4, Correct % 4 + 1 always picks another button: 1 gives 2, 2 gives
        // 3, 3 gives 4 and 4 gives 1.
        Button(search, "ButtonPien%02d", search.Correct % 4 + 1).performClick();
        assertEquals("msggameincorrect", play.Access.CurrentMsg);
        assertFalse(search.BGM.isPlaying());
        Locked(true);
        // Back and check stay locked through the result and unlock only once the state returns to
        // StartWait.
        assertTrue(GameRun.WaitFor(() -> "StartWait".equals(search.State), 6000));
        Locked(false);
        assertEquals(View.VISIBLE, search.ButtonStart.getVisibility());
        // Played again and left to run out of time.
        search.ButtonStart.performClick();
        assertTrue(search.BGM.isPlaying());
        assertTrue(GameRun.WaitFor(() -> "TimeOver".equals(search.State), 15000));
        assertEquals("msggametimeout", play.Access.CurrentMsg);
        assertTrue(GameRun.WaitFor(() -> "StartWait".equals(search.State), 6000));
        assertFalse(Flag("Map0215GameSearchClear"));
        Back(search);
        // Leaving clears TimerStart, the timer behind the start cover's blinking.
        assertNull(search.TimerStart);

        Start(false, "map0215", 8, 2, 8, "Map0215GameTapClear");
        PCMap0215Money money = play.DMap0215Money;
        Check(money);
        money.ButtonStart.performClick();
        assertTrue(GameRun.WaitFor(() -> "MoneyStart".equals(money.State), 5000));
        // A lone 0 is entered and decided as a wrong amount.
        Button(money, "Button%d", 0).performClick();
        money.ButtonDecide.performClick();
        assertEquals("msggameincorrect", play.Access.CurrentMsg);
        Locked(true);
        assertTrue(GameRun.WaitFor(() -> "StartWait".equals(money.State), 6000));
        assertEquals(View.VISIBLE, money.ButtonStart.getVisibility());
        assertFalse(Flag("Map0215GameMoneyClear"));
        Back(money);
    }

    /**
     * Without the custom panel the machine wins the fourth round; a second tap while a card turns
     * does not change the pick; a wrong line only lets the lever be pulled again.
     */
    @Test
    public void LostRPSCardAndSlotSetNothingAndStartAgain() {
        Start(true, "map0215", 2, 2, 8);
        PCMap0215RPS rps = play.DMap0215RPS;
        Check(rps);
        rps.ButtonStart.performClick();
        for (int round = 1; round <= 4; round++) {
            assertTrue(GameRun.WaitFor(() -> rps.ButtonR.getVisibility() == View.VISIBLE, 10000));
            // Rock every round; the machine's hand reads 3 after the fourth, and the lost round
            // shows msggamerpszuko.
            rps.ButtonR.performClick();
        }
        assertEquals(3, rps.HandMachine);
        assertTrue(GameRun.WaitFor(() -> "msggamerpszuko".equals(play.Access.CurrentMsg), 3000));
        Locked(true);
        assertTrue(GameRun.WaitFor(() -> "StartWait".equals(rps.State), 6000));
        // A loss sends the game back to stage 1, not to the round that was lost.
        assertEquals(1, rps.Stage);
        assertFalse(Flag("Map0215GameRPSClear"));
        Back(rps);
        assertNull(rps.TimerStart);

        Start(true, "map0215", 5, 8, 8);
        PCMap0215Card card = play.DMap0215Card;
        Check(card);
        card.ButtonStart.performClick();
        assertTrue(GameRun.WaitFor(() -> "AnswerWait".equals(card.State), 40000));
        // PienPlace % 5 + 1 picks another button from 1 to 5, e.g. 5 gives 1. The tap on the right
        // card right after it is ignored, so the result is Incorrect.
        Button(card, "Button%d", card.PienPlace % 5 + 1).performClick();
        Button(card, "Button%d", card.PienPlace).performClick();
        assertTrue(GameRun.WaitFor(() -> !"AnswerWait".equals(card.State), 3000));
        assertEquals("Incorrect", card.State);
        assertFalse(card.BGM.isPlaying());
        Locked(true);
        assertTrue(GameRun.WaitFor(() -> "StartWait".equals(card.State), 6000));
        assertEquals(View.VISIBLE, card.ButtonStart.getVisibility());
        assertFalse(Flag("Map0215GameCardClear"));
        Back(card);

        Start(true, "map0221", 6, 1, 8);
        PCMap0221Slot slot = play.DMap0221Slot;
        Check(slot);
        slot.ButtonLever.performClick();
        for (int reel = 1; reel <= 4; reel++) {
            StopReel(slot, reel, 1);
        }
        assertTrue(GameRun.WaitFor(() -> slot.ButtonLever.getVisibility() == View.VISIBLE, 5000));
        assertFalse(Flag("Map0221DoorKey"));
        Back(slot);
        // Leaving clears TimerLever.
        assertNull(slot.TimerLever);
    }

    /**
     * The right suits fail until the card game's clear picture has been looked at; the key of the
     * custom panel does nothing until the hamster's print has been read.
     */
    @Test
    public void TrumpOrderAndCheatNeedWhatTheyAreTold() {
        Start(true, "map0223", 7, 6, 8);
        PCMap0223TrumpOrder trump = play.DMap0223TrumpOrder;
        Check(trump);
        for (View suit : new View[] {trump.ButtonSpade, trump.ButtonDia, trump.ButtonClover, trump.ButtonHeart, trump.ButtonDia}) {
            suit.performClick();
        }
        Locked(true);
        // Right after the failed fifth press the suit buttons are disabled. Once they are enabled
        // again, Index is back to 0 and the first circle is cleared.
        assertFalse(trump.ButtonSpade.isEnabled());
        assertTrue(GameRun.WaitFor(() -> trump.ButtonSpade.isEnabled(), 3000));
        assertEquals(0, trump.Index);
        assertFalse(trump.Circle1.isSelected());
        assertFalse(Flag("Map0223DeviceRightClear"));
        Back(trump);

        Start(true, "map0223", 2, 7, 2);
        PCMap0223Cheat cheat = play.DMap0223Cheat;
        Check(cheat);
        // The hand is still 0 after Button1. IntFrameLong reaching 6 shows the key was held long
        // enough, so the failure comes from the missing Map0221HamZoomLook flag.
        cheat.Button1.performClick();
        assertTrue(Hold(cheat.Button0, () -> cheat.IntFrameLong >= 6));
        assertFalse(Flag("Map0223RPSCheatSolve"));
        assertEquals(0, (int) play.Access.DictOther.get("0223RPSHand"));
        Back(cheat);
    }

    // ------------------------------------------------------------------ the player's hands

    /** Saves a game of the girl's or the boy's half standing at a cell, and opens its play screen. */
    void Start(boolean girl, String map, int x, int y, int dir, String... flags) {
        // The save is written before any activity opens, so the play screen loads this cell,
        // direction and flag set.
        GameRun.Save(girl ? "Girl" : "Boy", map, x, y, dir, flags);
        GameRun.Open(PLaunch.class, new Intent());
        Class<? extends PPlayBase> screen = girl ? PPlayGirl.class : PPlayBoy.class;
        // Reassigns the shared play field, so earlier puzzle views in the same test are no longer
        // reachable through it.
        play = GameRun.Open(screen, new Intent());
    }

    /** Presses check facing the puzzle's cell: its screen covers the map with its start shown. */
    void Check(View pc) {
        play.ButtonCheck.performClick();
        GameRun.Idle();
        assertEquals(View.VISIBLE, pc.getVisibility());
        assertEquals(View.VISIBLE, play.ButtonPCBack.getVisibility());
        assertEquals(View.INVISIBLE, play.ButtonCheck.getVisibility());
        assertFalse(play.ButtonArrowEnable);
    }

    /** Leaves the puzzle: the map's arrows and check button come back. */
    void Back(View pc) {
        // Back is disabled while a game runs, so this waits for it to be enabled before pressing.
        assertTrue(GameRun.WaitFor(() -> play.ButtonPCBack.isEnabled(), 3000));
        play.ButtonPCBack.performClick();
        GameRun.Idle();
        assertEquals(View.INVISIBLE, pc.getVisibility());
        assertEquals(View.INVISIBLE, play.ButtonPCBack.getVisibility());
        assertEquals(View.VISIBLE, play.ImageDown.getVisibility());
        assertEquals(View.VISIBLE, play.ButtonCheck.getVisibility());
        assertTrue(play.ButtonArrowEnable);
    }

    /** Back and the puzzle's check button are locked while a game runs. */
    void Locked(boolean running) {
        assertEquals(!running, play.ButtonPCBack.isEnabled());
        assertEquals(!running, play.ButtonPCCheck.isEnabled());
    }

    /** Waits until the reel shows the symbol and presses its stop button. */
    void StopReel(PCMap0221Slot slot, int reel, int symbol) {
        View stop = Button(slot, "Button%d", reel);
        // Points are packed into an array and indexed by reel - 1, so reels are numbered from 1;
        // the stop is pressed only when enabled and on the wanted symbol.
        assertTrue(GameRun.WaitFor(() -> stop.isEnabled()
                && new int[] {slot.Point1, slot.Point2, slot.Point3, slot.Point4}[reel - 1] == symbol, 30000));
        stop.performClick();
    }

    /** Holds a finger on a view through the screen until the condition holds, then lets go. */
    boolean Hold(View view, java.util.function.BooleanSupplier until) {
        int[] at = new int[2];
        // The centre is found in screen coordinates and sent through the activity's
        // dispatchTouchEvent, so the touch is routed to whatever view lies under that point.
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        boolean held = GameRun.WaitFor(until, 8000);
        // The up event reuses the down time now, so both events belong to one gesture.
        play.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        GameRun.Idle();
        return held;
    }

    /** The puzzle's button whose id is the pattern filled with the value. */
    static View Button(View pc, String pattern, Object value) {
        Context context = pc.getContext();
        // The id is found by name at run time, e.g. pattern Button%d with 3 gives Button3;
        // getIdentifier returns 0 for an unknown name.
        return pc.findViewById(context.getResources().getIdentifier(String.format(pattern, value), "id", context.getPackageName()));
    }

    /** The flag is set and saved. */
    boolean Flag(String flag) {
        // Matches the JSON text of the saved DictFlag, e.g. "Map0221DoorKey":true, so a flag saved
        // as false does not count.
        boolean saved = GameRun.SaveData().getString("DictFlag", "").contains("\"" + flag + "\":true");
        // DictFlag must hold the key, since its Boolean is unboxed for the &&.
        return play.Access.DictFlag.get(flag) && saved;
    }
}
