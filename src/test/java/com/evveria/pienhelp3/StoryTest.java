/*
 * Plays the story screens that PLoading dispatches to. Each test loads a save from the title menu,
 * or starts a new game, and presses the screen's check button as a player would. It compares the
 * event messages seen against a numbered run, then checks where figures stand, what was saved and
 * which play screen PLoading opens next. The loading field links Load with Reload, which resumes
 * that same PLoading. The present screen's copy, ticket and share are checked, and its clear code
 * is decoded back into the eight counters set on the application.
 */
package com.evveria.pienhelp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The story events, the ending and the present screen as PLoading opens them, and the clear code
 * the ticket shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoryTest {

    /**
     * The PLoading of the latest Load or new game; Reload resumes this same instance, so it must
     * come after one of them.
     */
    PLoading loading;

    // ------------------------------------------------------------------ jobs

    @Test
    public void Event1FromNewGameOpensTheBoysHalf() throws Exception {
        PMenu menu = GameRun.Launch();
        menu.findViewById(R.id.ButtonNewGame).performClick();
        loading = (PLoading) GameRun.Next(menu);
        // The screen PLoading starts is cast to PEvent, so new game must lead straight to the
        // first event.
        PEvent event = (PEvent) GameRun.WaitNext(loading, 8000);
        // The pien ad shows three seconds after focus.
        assertEquals(View.INVISIBLE, event.AdPien.getVisibility());
        assertTrue(GameRun.WaitFor(() -> event.AdPien.getVisibility() == View.VISIBLE, 10000));

        // Steps must yield msgevent101 to msgevent124 in order, 24 messages with none skipped or
        // repeated, by the time the event finishes.
        assertEquals(Messages(101, 124), Steps(event, event.ButtonCheck, event::isFinishing));
        // The boy has walked up to (5,2) and pien has teleported in.
        Place(event.MapEvent1.ImageBoy, event.MapEvent1.GetRParams(50, 20, 10, 10));
        assertEquals(1f, event.MapEvent1.ImagePien.getAlpha(), 0f);
        assertEquals("Boy", GameRun.SaveData().getString("LoadType", ""));
        // The saved cell (5,9) differs from where the scene leaves the boy, so the next play
        // screen starts from the save, not from the scene.
        SavedPlace("map0201", 5, 9);
        assertTrue(Reload() instanceof PPlayBoy);
    }

    @Test
    public void Event2ClearsTheDollAndOpensTheGirlsHalf() throws Exception {
        // The doll item and the switch flag are saved beforehand; after the event the doll flag is
        // saved as false.
        PEvent event = (PEvent) Load("Event2", "map0201", 5, 2, "ItemIchimatsu", "Map0201Switch");
        assertEquals(Messages(201, 233), Steps(event, event.ButtonCheck, event::isFinishing));
        // The scene has turned to the evening with the girl at (5,2).
        assertEquals(View.VISIBLE, event.MapEvent2.Dark.getVisibility());
        assertEquals(View.INVISIBLE, event.MapEvent2.ImageBoy.getVisibility());
        Place(event.MapEvent2.ImageGirl, event.MapEvent2.GetRParams(50, 20, 10, 10));
        assertEquals("Girl", GameRun.SaveData().getString("LoadType", ""));
        assertTrue(GameRun.SaveData().getString("DictFlag", "").contains("\"ItemIchimatsu\":false"));
        SavedPlace("map0201", 5, 9);
        assertTrue(Reload() instanceof PPlayGirl);
    }

    @Test
    public void Event3ReturnsToTheGirlsHalf() throws Exception {
        PEvent event = (PEvent) Load("Event3", "map0411", 5, 9);
        assertEquals(Messages(301, 326), Steps(event, event.ButtonCheck, event::isFinishing));
        assertEquals(0f, event.MapEvent3.Curtain.getAlpha(), 0f);
        assertEquals(View.VISIBLE, event.MapEvent3.ImageGirl.getVisibility());
        assertEquals("Girl", GameRun.SaveData().getString("LoadType", ""));
        SavedPlace("map0412", 5, 6);
        assertTrue(Reload() instanceof PPlayGirl);
    }

    @Test
    public void EndingReachesTheClosingAndRate() throws Exception {
        PEnding ending = (PEnding) Load("Event4", "map0412", 5, 6, "Clear");
        // The ending never finishes by itself here, so the run stops once the rate button is
        // visible.
        assertEquals(Messages(401, 427), Steps(ending, ending.ButtonCheck,
                () -> ending.ButtonRate.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, ending.WhiteBack.getVisibility());
        assertTrue(GameRun.WaitFor(() -> ending.ImageViewNoticeRate.getAlpha() == 1f, 5000));
        assertEquals(1f, ending.ImageViewCongratulations.getAlpha(), 0f);
        // The campaign has ended, so the present button has no size.
        assertFalse(ending.Present);
        // A width of 0 in the layout params keeps the button on screen without taking any room.
        assertEquals(0, ending.ButtonPresent.getLayoutParams().width);

        ending.ButtonRate.performClick();
        Intent rate = shadowOf(ending).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate button starts a view intent whose data is the store address string resource.
        assertEquals(ending.getString(R.string.GooglePlayPien3), rate.getDataString());
    }

    @Test
    public void PresentCopiesShowsTheTicketAndShares() throws Exception {
        // The ending's present button is date-gated, so the present screen is started directly.
        GameRun.Save("Event4", "map0412", 5, 6, 8, "Clear");
        GameRun.Launch();
        PPresent present = GameRun.Open(PPresent.class, new Intent());
        // The same text is expected in the sentence, the clipboard and the share address.
        String hash = "#ぴえんを助けるゲーム #21to22年越しプレゼント企画 #" + present.ClearCode;
        // Eight characters, one for each of the eight counters decoded in
        // ClearCodeDecodesUpToTheLargestCounters.
        assertEquals(8, present.ClearCode.length());
        // The text shows the hashtag that is copied, and the scroll content is as tall as its parts.
        assertTrue(present.TextSentence2.getText().toString().contains("\n" + hash + "\n"));
        // The scroll content's height must be set to the sum of its three parts' heights.
        assertEquals(present.TextSentence1.getHeight() + present.Campaign.getHeight()
                + present.TextSentence2.getHeight(), present.Vertical.getLayoutParams().height);

        present.ButtonCopy.performClick();
        ClipboardManager clip = (ClipboardManager) present.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(hash, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("クリップボードにコピーしました。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        present.ButtonTicketAppear.performClick();
        assertEquals(View.VISIBLE, present.Ticket.getVisibility());
        assertEquals(present.ClearCode, present.Ticket.TextCode.getText().toString());
        present.ButtonClose.performClick();
        assertEquals(View.INVISIBLE, present.Ticket.getVisibility());

        present.ButtonTwitter.performClick();
        Intent share = shadowOf(present).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The hashtag is URL-encoded as UTF-8 and appended to the share address resource.
        assertEquals(present.getString(R.string.TwitterURL) + URLEncoder.encode(hash, "UTF-8"),
                share.getDataString());

        present.ButtonBack.performClick();
        assertTrue(present.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void ClearCodeDecodesUpToTheLargestCounters() {
        // Code1 + offset + counter reaches 124 with the 59s and passes 60 once in the second case.
        int[][] cases = {
                // Code1, Code2, Minute2, Hint3, Ad, Hint2, Hint1, Minute1
                {59, 59, 59, 59, 59, 59, 59, 59},
                {7, 0, 0, 52, 1, 59, 2, 30},
        };
        GameRun.Launch();
        for (int[] c : cases) {
            // The counters are set on the application before PPresent opens, since its clear code
            // is read right after Open.
            AppDelegate access = (AppDelegate) RuntimeEnvironment.getApplication();
            access.Code1 = c[0];
            access.Code2 = c[1];
            access.Minute2 = c[2];
            access.Hint3 = c[3];
            access.Ad = c[4];
            access.Hint2 = c[5];
            access.Hint1 = c[6];
            access.Minute1 = c[7];
            PPresent present = GameRun.Open(PPresent.class, new Intent());
            // The first character gives Code1; each of the last six, less Code1 and its offset 1 to 6,
            // gives its counter modulo 60.
            String code = present.ClearCode;
            List<String> key = present.Ticket.ListKey;
            // The key list maps each character to its index; the first character's index is Code1
            // and the second's is Code2, with no offset.
            int code1 = key.indexOf(code.substring(0, 1));
            int[] decoded = new int[8];
            decoded[0] = code1;
            decoded[1] = key.indexOf(code.substring(1, 2));
            for (int i = 2; i < 8; i++) {
                // Java's % keeps the sign, so a negative difference needs +60 and % 60 again. E.g.
                // Hint3 at i = 3 with Code1 7: a wrapped index of 1 gives 1 - 7 - 2 = -8, which
                // becomes 52.
                decoded[i] = ((key.indexOf(code.substring(i, i + 1)) - code1 - (i - 1)) % 60 + 60) % 60;
            }
            // Comparing the arrays as strings makes a failure show all eight values side by side.
            assertEquals(Arrays.toString(c), Arrays.toString(decoded));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Writes the save, starts the game and loads it from the title menu: PLoading, then its screen. */
    Activity Load(String loadType, String map, int x, int y, String... flags) {
        // Direction is always 8 here, which SavedPlace expects.
        GameRun.Save(loadType, map, x, y, 8, flags);
        PMenu menu = GameRun.Launch();
        menu.findViewById(R.id.ButtonLoadGame).performClick();
        loading = (PLoading) GameRun.Next(menu);
        return GameRun.WaitNext(loading, 8000);
    }

    /** Brings PLoading back after the screen above finished and opens what it dispatches to. */
    Activity Reload() {
        // Brings PLoading back to the foreground so it dispatches again, now from the save the
        // finished screen wrote.
        GameRun.Resume(loading);
        return GameRun.WaitNext(loading, 8000);
    }

    /**
     * Presses the check button each time the screen enables it, as a player would, until done; gives
     * the messages shown on the way, in order.
     */
    static List<String> Steps(Base screen, ImageButton check, BooleanSupplier done) {
        List<String> shown = new ArrayList<>();
        while (!done.getAsBoolean()) {
            assertTrue("stuck after " + shown,
                    GameRun.WaitFor(() -> check.isEnabled() || done.getAsBoolean(), 30000));
            // The message is read before and after each click, since a click can replace it and a
            // screen can also change it alone.
            Shown(shown, screen.Access.CurrentMsg);
            if (check.isEnabled()) {
                check.performClick();
                Shown(shown, screen.Access.CurrentMsg);
            }
        }
        return shown;
    }

    static void Shown(List<String> shown, String msg) {
        // Only msgevent keys are kept, and a key equal to the last one kept is skipped, so each
        // message counts once however many times it is read.
        if (msg.startsWith("msgevent") && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(msg))) {
            shown.add(msg);
        }
    }

    /**
     * Both ends are included, e.g. 101 to 124 gives 24 keys.
     */
    static List<String> Messages(int first, int last) {
        List<String> list = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            list.add("msgevent" + i);
        }
        return list;
    }

    /**
     * Only margins are compared, not width or height.
     */
    static void Place(View view, RelativeLayout.LayoutParams expected) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(expected.leftMargin, params.leftMargin);
        assertEquals(expected.topMargin, params.topMargin);
    }


    static void SavedPlace(String map, int x, int y) {
        assertEquals(map, GameRun.SaveData().getString("SaveMap", ""));
        assertEquals(x, GameRun.SaveData().getInt("SavePlaceX", 0));
        assertEquals(y, GameRun.SaveData().getInt("SavePlaceY", 0));
        // The saved direction must be 8 whatever the save was loaded from.
        assertEquals(8, GameRun.SaveData().getInt("SaveDirection", 0));
    }
}
