package com.evveria.pienhelp3;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.Timer;
import java.util.TimerTask;

public class MapGirl extends RelativeLayout {

    ImageView ImageChr;
    ImageView ImageCurtain;
    PPlayGirl pPlayGirl;
    String State;

    int NowPlaceX;
    int NowPlaceY;
    /**
     * Direction codes as the walk animation moves them: 2 is down (y + 1), 4 is left (x - 1), 6 is
     * right (x + 1), 8 is up (y - 1).
     */
    int NowDirection;
    /**
     * The cell one step ahead of the character in its facing direction; it is recomputed each time
     * a step lands.
     */
    int FrontPlaceX;
    int FrontPlaceY;
    /**
     * The target of the walk in progress; all three Ahead fields go back to 0 once the step lands.
     */
    int AheadPlaceX;
    int AheadPlaceY;
    int AheadDirection;
    /**
     * This is a boxed Boolean, so it must be set before the first walk frame, or !Step throws when
     * it unboxes. It flips once per step, so the two stride poses alternate from one step to the
     * next.
     */
    Boolean Step;
    Boolean WalkOrderReceivable;

	Timer TimerShow;
    TimerTaskShow timerTaskShow;
    Handler HandlerShow;
    int IntFrameShow;

    /**
     * The null check makes a repeated call a no-op while a show is running, so only one timer ever
     * drives ShowDeal.
     */
    public void ShowStart(){
        if(TimerShow == null){
            IntFrameShow = 0;
            PartReload(2, "facepien0");
            SetMsg("msgmap0214c", 0, false, false);
            // Buttons are disabled before the first tick is scheduled, and the delay is 0, so
            // input is already blocked when ShowDeal first runs.
            pPlayGirl.RQAllButtonDisable();
            // A cancelled java.util.Timer cannot be scheduled again, so each start builds a new
            // Timer and task.
            TimerShow = new Timer();
            timerTaskShow = new TimerTaskShow();
            // The first tick fires at once, then every 100 ms, on the Timer's own background
            // thread.
            TimerShow.schedule(timerTaskShow,0,100);
        }
    }
    public void ShowStop(){
        if(TimerShow !=null) {
            TimerShow.cancel();
            // Clearing the field lets ShowStart run again. A tick already posted to the handler
            // can still run ShowDeal once after cancel.
            TimerShow =null;
        }
    }

    public class TimerTaskShow extends TimerTask {
        @Override
        public void run() {
            // Timer callbacks run off the handler's thread, so view work is posted to HandlerShow.
            // That handler must be set before ShowStart, or the timer thread throws.
            HandlerShow.post(new Runnable() {
                @Override
                public void run() {
                    ShowDeal();
                }
            });
        }
    }



    Handler HandlerMoon;
    public class TimerTaskMoon extends TimerTask {
        @Override
        public void run() {
            // Same pattern as the other tasks: MoonDeal runs on HandlerMoon's thread, never on the
            // timer thread.
            HandlerMoon.post(new Runnable() {
                @Override
                public void run() {
                    MoonDeal();
                }
            });
        }
    }


    Timer TimerLight;
    TimerTaskLight timerTaskLight;
    Handler HandlerLight;
    int IntFrameLight;

    public void LightStart(){
        if(TimerLight == null){
            IntFrameLight = 0;
            TimerLight = new Timer();
            timerTaskLight = new TimerTaskLight();
            // Ticks every 100 ms starting immediately; LightStop has to cancel it before
            // LightStart can start a new one.
            TimerLight.schedule(timerTaskLight,0,100);
        }
    }
    public void LightStop(){
        if(TimerLight !=null) {
            TimerLight.cancel();
            TimerLight =null;
        }
    }

    public class TimerTaskLight extends TimerTask {
        @Override
        public void run() {
            HandlerLight.post(new Runnable() {
                @Override
                public void run() {
                    LightDeal();
                }
            });
        }
    }
    public void LightDeal() {
        switch (IntFrameShow) {
            case 0:
                PartReload(12, "light1");
                break;
            case 1:
                PartReload(12, "light2");
                break;
            case 2:
                PartReload(12, "light3");
                break;
            case 3:
                PartReload(12, "light2");
                IntFrameShow = -1;
                break;
        }
        IntFrameShow++;
    }


    public void CheckM0301(){}
    public void CheckM0302(){}
    public void CheckM0408(){}
    public void CheckM0409(){}
    public void CheckM0410(){}
    public void CheckM0501(){}
    public void CheckM0502(){}
    public void CheckM0503(){}
    public void CheckM0505(){}
    public void CheckM0506(){}
    public void CheckM0508(){}


    Handler HandlerWalk;
    int IntFrameWalk;

    // Moves the character 2 px per frame toward the target cell; on frame 4 it settles on the cell.
    // Image level is direction * 10, plus 1 or 2 for the alternating step pose.
    public class TimerTaskWalk extends TimerTask {
        @Override
        public void run() {
            HandlerWalk.post(new Runnable() {
                @Override
                public void run() {
                    // A cell is 10 px. Frames 0 to 3 shift the sprite 2, 4, 6 and 8 px from the
                    // current cell, and frame 4 snaps it to the target. For example, NowPlaceY = 3
                    // heading down gives y = 32, 34, 36, 38, then 40.
                    if (AheadDirection == 2) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 2, 10, 10));
                                // The stride pose is chosen only on frame 0, so it holds for the
                                // whole step. Level 21/22 means direction 2 with pose 1 or 2, and
                                // 20 is standing.
                                if (!Step) {
                                    ImageChr.setImageLevel(21);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(22);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 4, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 6, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 8, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(20);
                                // Position, facing and front cell are committed before
                                // MapMoveCheck runs, so it sees the arrival cell.
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX;
                                FrontPlaceY = NowPlaceY + 1;
                                // Zeroing the Ahead fields marks the move as finished.
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 4) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 2, NowPlaceY * 10, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(41);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(42);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 4, NowPlaceY * 10, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 6, NowPlaceY * 10, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 8, NowPlaceY * 10, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(40);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX - 1;
                                FrontPlaceY = NowPlaceY;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 6) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 2, NowPlaceY * 10, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(61);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(62);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 4, NowPlaceY * 10, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 6, NowPlaceY * 10, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 8, NowPlaceY * 10, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(60);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX + 1;
                                FrontPlaceY = NowPlaceY;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 8) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 2, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(81);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(82);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 4, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 6, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 8, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(80);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX;
                                FrontPlaceY = NowPlaceY - 1;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    }
                    // This counts up on every tick, including after frame 4. If AheadDirection is
                    // not 2, 4, 6 or 8, the tick only counts.
                    IntFrameWalk++;
                }
            });
        }
    }


    Handler HandlerMapSet;
    int IntFrameMapSet;

    // Fades the curtain in, rebuilds the map, then fades the curtain out and hands control back.
    public class TimerTaskMapSet extends TimerTask {
        @Override
        public void run() {
            HandlerMapSet.post(new Runnable() {
                @Override
                public void run() {
                    // Frames 0 to 3 fade the curtain to opaque. Frame 4 holds it, and frame 5
                    // rebuilds the map behind it. Frames 6 to 36 keep it covering the screen, and
                    // frames 37 to 40 fade it out.
                    switch (IntFrameMapSet) {
                        case 0:
                            ImageAlpha(ImageCurtain, 0.25);
                            break;
                        case 1:
                            ImageAlpha(ImageCurtain, 0.5);
                            break;
                        case 2:
                            ImageAlpha(ImageCurtain, 0.75);
                            break;
                        case 3:
                            ImageAlpha(ImageCurtain, 1.0);
                            break;
                        case 5:
                            MapMoveSet();
                            break;
                        case 37:
                            ImageAlpha(ImageCurtain, 0.75);
                            break;
                        case 38:
                            ImageAlpha(ImageCurtain, 0.5);
                            break;
                        case 39:
                            ImageAlpha(ImageCurtain, 0.25);
                            break;
                        case 40:
                            ImageAlpha(ImageCurtain, 0.0);
                            // Control comes back only after the curtain is fully clear: buttons
                            // come back on, the message is hidden, and walk orders are accepted
                            // again.
                            pPlayGirl.RQAllButtonEnable();
                            pPlayGirl.RQMsgHidden();
                            State = "Normal";
                            WalkOrderReceivable = true;
                            // The counter still increments after this. Any tick past 40 matches no
                            // case and does nothing.
                            MapSetStop();
                            break;
                    }
                    IntFrameMapSet++;
                }
            });
        }
    }
}
