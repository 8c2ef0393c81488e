package com.evveria.pienhelp3;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game with Robolectric as its host: launches PLaunch, follows it to the title menu,
 * saves a screenshot of each screen reached under target/screens and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void Run() {
        Activity screen = GameRun.Open(PLaunch.class, new Intent());
        GameRun.Pass(300);
        GameRun.Screenshot(screen, "PLaunch");
        Activity next = GameRun.WaitNext(screen, 8000);
        if (next != null) {
            screen = next;
            GameRun.Screenshot(screen, screen.getClass().getSimpleName());
        }
        System.out.println("Reached " + screen.getClass().getSimpleName());
    }
}
