package com.evveria.pienhelp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the game in Robolectric: opens the activities the game starts, lets the
 * game's Timers run in real time while the main looper is idled, and taps as a player would.
 */
public class GameRun {

    /** The controller of every screen opened, so a screen below can be resumed as the host would. */
    static final Map<Activity, ActivityController<? extends Activity>> Controllers = new HashMap<>();
    /** The loading screen that Load went through; it stays below the screen it opened. */
    static Activity Loading;

    /** Builds an activity through its whole start, lays it out and gives it window focus. */
    public static <T extends Activity> T Open(Class<T> cls, Intent intent) {
        // Robolectric's media player plays any source given media info: an hour for every sound, so
        // that no looping music comes round to its end while a test runs.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        Controllers.put(controller.get(), controller);
        Idle();
        controller.windowFocusChanged(true);
        Idle();
        return controller.get();
    }

    /** Opens the screen the given screen has started, or returns null when it started none. */
    public static Activity Next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Open(cls, intent);
            if (!from.isFinishing()) {
                Controllers.get(from).pause().stop();
            }
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings back a screen that another one covered, once that one has finished. */
    public static void Resume(Activity below) {
        Controllers.get(below).restart().resume();
        Idle();
        Controllers.get(below).windowFocusChanged(true);
        Idle();
    }

    /**
     * Writes a save as the game writes it: the fresh defaults of PLaunch with the given flags set,
     * the screen to load and the place on the map.
     */
    public static void Save(String loadType, String map, int x, int y, int direction, String... flags) {
        Map<String, Boolean> dictFlag = new Gson().fromJson(new PLaunch().InitDictFlag,
                new TypeToken<Map<String, Boolean>>(){}.getType());
        dictFlag.put("SaveExit", true);
        for (String flag : flags) {
            dictFlag.put(flag, true);
        }
        SaveData().edit()
                .putString("DictFlag", new Gson().toJson(dictFlag))
                .putString("LoadType", loadType)
                .putString("SaveMap", map)
                .putInt("SavePlaceX", x)
                .putInt("SavePlaceY", y)
                .putInt("SaveDirection", direction)
                .commit();
    }

    /** The game's save file. */
    public static SharedPreferences SaveData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SaveData", Context.MODE_PRIVATE);
    }

    /**
     * Puts the character at a cell of a map as the play screen restores a saved place on resume:
     * the place is set, then the map is set up again.
     */
    public static void Stand(Base play, MapGirl map, String at, int x, int y, int direction) {
        play.Access.SaveMap = at;
        play.Access.SavePlaceX = x;
        play.Access.SavePlaceY = y;
        play.Access.SaveDirection = direction;
        map.MapInitSet();
    }

    /** Starts the game with the given save and loads it from the title menu: PLoading, then its screen. */
    public static Activity Load(String loadType, String map, int x, int y, int direction, String... flags) {
        Save(loadType, map, x, y, direction, flags);
        PMenu menu = Launch();
        menu.findViewById(R.id.ButtonLoadGame).performClick();
        Loading = Next(menu);
        return WaitNext(Loading, 20000);
    }

    /** Runs the main looper's pending work. */
    public static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass, idling the main looper, until the condition holds or the time is up. */
    public static boolean WaitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        Idle();
        return condition.getAsBoolean();
    }

    /** Lets the given time pass while idling the main looper. */
    public static void Pass(long millis) {
        WaitFor(() -> false, millis);
    }

    /** Starts the game as the launcher does and follows it to the title menu. */
    public static PMenu Launch() {
        Controllers.clear();
        PLaunch launch = Open(PLaunch.class, new Intent());
        Activity[] next = new Activity[1];
        WaitFor(() -> (next[0] = Next(launch)) != null, 15000);
        // Ticks the splash had already queued may start the menu once more: the menu opened is the one that counts.
        Idle();
        while (shadowOf(launch).getNextStartedActivity() != null) {
            Idle();
        }
        return (PMenu) next[0];
    }

    /** Waits until the screen starts another one and opens it. */
    public static Activity WaitNext(Activity from, long millis) {
        Activity[] next = new Activity[1];
        WaitFor(() -> (next[0] = Next(from)) != null, millis);
        return next[0];
    }

    /** Puts a finger down (ACTION_DOWN) or lifts it (ACTION_UP) at the centre of a view. */
    public static void Touch(Activity activity, View view, int action) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Holds the arrow of a direction (2, 4, 6 or 8) until the character steps or turns, lets go,
     * and waits until the map takes orders again (after a map change too).
     */
    public static void Walk(Activity play, MapGirl map, int direction) {
        int id = direction == 2 ? R.id.ImageDown : direction == 4 ? R.id.ImageLeft
                : direction == 6 ? R.id.ImageRight : R.id.ImageUp;
        View arrow = play.findViewById(id);
        int x = map.NowPlaceX, y = map.NowPlaceY, facing = map.NowDirection;
        Touch(play, arrow, MotionEvent.ACTION_DOWN);
        WaitFor(() -> !map.WalkOrderReceivable || map.NowDirection != facing
                || map.NowPlaceX != x || map.NowPlaceY != y, 1500);
        Touch(play, arrow, MotionEvent.ACTION_UP);
        WaitFor(() -> map.WalkOrderReceivable, 15000);
    }

    /** Draws the screen into a PNG under target/screens. */
    public static File Screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
