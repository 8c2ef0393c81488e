/*
 * Runs a four-reel slot-machine puzzle inside a custom view. The lever starts all reels, and each
 * reel's background Timer posts ticks through a Handler, so that its Deal method animates one
 * symbol step every 100 ticks. The stop buttons set flags that a reel honours only at the end of
 * its current step. The shared state is the four Point indices (0..13), the per-reel frame
 * counters and Stop flags, and the Timer fields, where null means not running. InitSetting must
 * run before StateInit, which either shows the solved combination or arms the lever; once every
 * reel has stopped, CorrectJudge either stores the unlock flag or re-arms the lever for another
 * pull.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class PCMap0221Slot extends PCBase {
    
    /**
     * Tall inner layout (300 high) holding the twelve reel images; the ScrollView around it is 60
     * high, so it works as the window the reel strip is seen through.
     */
    RelativeLayout RelativeInScroll;
    ScrollView Scroll;
    /**
     * The first digit is the reel 1..4 (columns x 0, 20, 40, 60) and the second is the row 1..3
     * from the top, matching the row argument passed to GetIndex.
     */
    ImageView Image11;
    ImageView Image12;
    ImageView Image13;
    ImageView Image21;
    ImageView Image22;
    ImageView Image23;
    ImageView Image31;
    ImageView Image32;
    ImageView Image33;
    ImageView Image41;
    ImageView Image42;
    ImageView Image43;
    /**
     * Laid out over the same rectangle as the reel window, and hidden while the reels spin.
     */
    ImageButton ButtonLever;
    ImageButton Button1;
    ImageButton Button2;
    ImageButton Button3;
    ImageButton Button4;
    
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this view, so the
     * Timer tasks below post their work back onto that thread instead of touching views from the
     * Timer's own thread.
     */
    Handler HandlerSpin1 = new Handler();
    /**
     * Null whenever reel 1 is not spinning; Spin1Start, Spin1Stop and CorrectJudge all rely on
     * that.
     */
    Timer TimerSpin1;
    TimerTaskSpin1 timerTaskSpin1;
    /**
     * Tick counter for reel 1: ticks 1..10 drive the slide, 11..99 are idle, and 100 ends one
     * symbol step, so at the 10 ms period a step lasts about one second.
     */
    int IntFrameSpin1 = 0;
    
    Handler HandlerSpin2 = new Handler();
    Timer TimerSpin2;
    TimerTaskSpin2 timerTaskSpin2;
    int IntFrameSpin2 = 0;
    
    Handler HandlerSpin3 = new Handler();
    Timer TimerSpin3;
    TimerTaskSpin3 timerTaskSpin3;
    int IntFrameSpin3 = 0;
    
    Handler HandlerSpin4 = new Handler();
    Timer TimerSpin4;
    TimerTaskSpin4 timerTaskSpin4;
    int IntFrameSpin4 = 0;
    
    /**
     * Blinks the lever while the machine waits for a pull.
     */
    Handler HandlerLever = new Handler();
    Timer TimerLever;
    TimerTaskLever timerTaskLever;
    
    /**
     * One-shot timer that enables the stop buttons 500 ms after a pull.
     */
    Handler HandlerDelay = new Handler();
    Timer TimerDelay;
    TimerTaskDelay timerTaskDelay;
    
    /**
     * StateUpDate acts only on the value "StartWait".
     */
    String State = "";
    /**
     * Symbol index 0..13 shown in the middle row of each reel; every increment wraps 13 back to 0.
     */
    int Point1 = 0;
    int Point2 = 0;
    int Point3 = 0;
    int Point4 = 0;
    /**
     * Set by the stop buttons and read by the reel's Deal method at tick 100.
     */
    Boolean Stop1 = false;
    Boolean Stop2 = false;
    Boolean Stop3 = false;
    Boolean Stop4 = false;
    /**
     * Next selected state for the blinking lever; it flips on each lever tick.
     */
    Boolean BoolLever = false;

    public PCMap0221Slot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before StateInit or any tap: it inflates the layout into this view, keeps the
     * requested size in ThisX and ThisY, looks up every child and installs one shared click
     * listener.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate)this.context.getApplicationContext();
        
        ThisX = layoutParams.width;
        ThisY = layoutParams.height;
        
        view = LayoutInflater.from(context).inflate(R.layout.pcmap0221slot, this);
        
        Scroll = view.findViewById(R.id.Scroll);
        RelativeInScroll = view.findViewById(R.id.RelativeInScroll);
        Image11 = view.findViewById(R.id.Image11);
        Image12 = view.findViewById(R.id.Image12);
        Image13 = view.findViewById(R.id.Image13);
        Image21 = view.findViewById(R.id.Image21);
        Image22 = view.findViewById(R.id.Image22);
        Image23 = view.findViewById(R.id.Image23);
        Image31 = view.findViewById(R.id.Image31);
        Image32 = view.findViewById(R.id.Image32);
        Image33 = view.findViewById(R.id.Image33);
        Image41 = view.findViewById(R.id.Image41);
        Image42 = view.findViewById(R.id.Image42);
        Image43 = view.findViewById(R.id.Image43);
        ButtonLever = view.findViewById(R.id.ButtonLever);
        Button1 = view.findViewById(R.id.Button1);
        Button2 = view.findViewById(R.id.Button2);
        Button3 = view.findViewById(R.id.Button3);
        Button4 = view.findViewById(R.id.Button4);

        // The reel window and the lever share the rectangle 10, 10, 80, 60, so the lever covers
        // the reels until it is hidden.
        Scroll.setLayoutParams(GetParams(10, 10, 80, 60));
        RelativeInScroll.setLayoutParams(GetFParams(0, 0, 80, 300));
        
        ButtonLever.setLayoutParams(GetParams(10, 10, 80, 60));
        // The stop buttons sit below the window at x 10, 30, 50 and 70, each 20 wide, one under
        // each 20-wide reel column (column offsets 0..60 plus the window's left of 10).
        Button1.setLayoutParams(GetParams(10, 75, 20, 20));
        Button2.setLayoutParams(GetParams(30, 75, 20, 20));
        Button3.setLayoutParams(GetParams(50, 75, 20, 20));
        Button4.setLayoutParams(GetParams(70, 75, 20, 20));
        
        // Each button gets its own image level, 0 for the lever and 1..4 for the stop buttons,
        // which selects what its drawable shows.
        ButtonLever.setImageLevel(0);
        Button1.setImageLevel(1);
        Button2.setImageLevel(2);
        Button3.setImageLevel(3);
        Button4.setImageLevel(4);
        
        ButtonLever.setOnClickListener(DeviceButtonClick);
        Button1.setOnClickListener(DeviceButtonClick);
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);
        Button4.setOnClickListener(DeviceButtonClick);
    }

    /**
     * Puts the reel images at their rest positions (-10, 20 and 50, so the middle row sits fully
     * inside the 60-tall window) and disables the stop buttons, then branches on the saved unlock
     * flag.
     */
    public void StateInit() {
        Image11.setLayoutParams(GetParams( 0, -10, 20, 20));
        Image12.setLayoutParams(GetParams( 0, 20, 20, 20));
        Image13.setLayoutParams(GetParams( 0, 50, 20, 20));
        Image21.setLayoutParams(GetParams( 20, -10, 20, 20));
        Image22.setLayoutParams(GetParams( 20, 20, 20, 20));
        Image23.setLayoutParams(GetParams( 20, 50, 20, 20));
        Image31.setLayoutParams(GetParams( 40, -10, 20, 20));
        Image32.setLayoutParams(GetParams( 40, 20, 20, 20));
        Image33.setLayoutParams(GetParams( 40, 50, 20, 20));
        Image41.setLayoutParams(GetParams( 60, -10, 20, 20));
        Image42.setLayoutParams(GetParams( 60, 20, 20, 20));
        Image43.setLayoutParams(GetParams( 60, 50, 20, 20));
        
        SetButtonEnable(Button1, false);
        SetButtonEnable(Button2, false);
        SetButtonEnable(Button3, false);
        SetButtonEnable(Button4, false);
        
        // Already solved: show the winning combination 9, 4, 11, 7 in the middle rows and hide the
        // lever, so no spin can start.
        if (GetDictFlag("Map0221DoorKey")) {
            Image11.setImageLevel(GetIndex(9, 1));
            Image12.setImageLevel(GetIndex(9, 2));
            Image13.setImageLevel(GetIndex(9, 3));
            Image21.setImageLevel(GetIndex(4, 1));
            Image22.setImageLevel(GetIndex(4, 2));
            Image23.setImageLevel(GetIndex(4, 3));
            Image31.setImageLevel(GetIndex(11, 1));
            Image32.setImageLevel(GetIndex(11, 2));
            Image33.setImageLevel(GetIndex(11, 3));
            Image41.setImageLevel(GetIndex(7, 1));
            Image42.setImageLevel(GetIndex(7, 2));
            Image43.setImageLevel(GetIndex(7, 3));
            
            SetButtonEnable(ButtonLever, false);
            ImageAppear(ButtonLever, false);
        } else {
            // Unsolved: every reel shows symbol 0 in the middle, with 1 above it and 13 below it,
            // since GetIndex wraps -1.
            Point1 = 0;
            Point2 = 0;
            Point3 = 0;
            Point4 = 0;
                
            Image11.setImageLevel(GetIndex(0, 1));
            Image12.setImageLevel(GetIndex(0, 2));
            Image13.setImageLevel(GetIndex(0, 3));
            Image21.setImageLevel(GetIndex(0, 1));
            Image22.setImageLevel(GetIndex(0, 2));
            Image23.setImageLevel(GetIndex(0, 3));
            Image31.setImageLevel(GetIndex(0, 1));
            Image32.setImageLevel(GetIndex(0, 2));
            Image33.setImageLevel(GetIndex(0, 3));
            Image41.setImageLevel(GetIndex(0, 1));
            Image42.setImageLevel(GetIndex(0, 2));
            Image43.setImageLevel(GetIndex(0, 3));
            
            State = "StartWait";
            StateUpDate();
        }
    }
    
    /**
     * Stops the lever blink and hides the lever, advances every reel by one symbol (wrapping 13 to
     * 0), then starts the 500 ms delay and all four spin timers. The advanced Point first appears
     * at tick 5 of each reel's first step.
     */
    public void TapLever() {
        pPlayBase.RQGameDuring();
        
        LeverStop();
        SetButtonEnable(ButtonLever, false);
        ImageAppear(ButtonLever, false);
        
        Point1++;
        Point2++;
        Point3++;
        Point4++;
        if (Point1 > 13) {
            Point1 = 0;
        }
        if (Point2 > 13) {
            Point2 = 0;
        }
        if (Point3 > 13) {
            Point3 = 0;
        }
        if (Point4 > 13) {
            Point4 = 0;
        }
        
        DelayStart();
        Spin1Start();
        Spin2Start();
        Spin3Start();
        Spin4Start();
    }
    
    /**
     * Only requests a stop: reel 1 keeps moving until its next tick 100, so it lands on a whole
     * symbol. Disabling the button means it cannot be tapped again during this spin.
     */
    public void Tap1() {
        Access.SEPlay(Access.switchlock);
        
        Stop1 = true;
        SetButtonEnable(Button1, false);
    }
    
    public void Tap2() {
        Access.SEPlay(Access.switchlock);
        
        Stop2 = true;
        SetButtonEnable(Button2, false);
    }
    
    public void Tap3() {
        Access.SEPlay(Access.switchlock);
        
        Stop3 = true;
        SetButtonEnable(Button3, false);
    }
    
    public void Tap4() {
        Access.SEPlay(Access.switchlock);

        Stop4 = true;
        SetButtonEnable(Button4, false);
    }
    
    /**
     * Re-arms the machine for a pull: clears all four stop flags, shows and enables the lever and
     * starts its blink. The Points are left as they are, so the next pull continues from where the
     * reels stopped.
     */
    public void StateUpDate() {
        if (JudgeString(State, "StartWait")) {
            pPlayBase.RQGameBefore();
            Stop1 = false;
            Stop2 = false;
            Stop3 = false;
            Stop4 = false;
            SetButtonEnable(ButtonLever, true);
            ImageAppear(ButtonLever, true);
            LeverStart();
        }
    }
    
    /**
     * Each reel calls this when it stops, but it does nothing until all four spin timers are null,
     * so the last reel to stop is the one that judges the result.
     */
    public void CorrectJudge() {
        if (TimerSpin1 == null && TimerSpin2 == null && TimerSpin3 == null && TimerSpin4 == null) {
            // Same combination that StateInit shows when Map0221DoorKey is set, so setting the
            // flag here is what makes a later StateInit show the solved reels.
            if (Point1 == 9 && Point2 == 4 && Point3 == 11 && Point4 == 7) {
                SetDictFlag("Map0221DoorKey", true);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralunlocked", 0, false, true);
                pPlayBase.RQGameBefore();
            } else {
                // Wrong result: go back to waiting for a pull, with the reels left where they
                // stopped.
                State = "StartWait";
                StateUpDate();
            }
        }
    }
    
    /**
     * Runs on the Handler's thread once per 10 ms tick. The counter is incremented after the
     * switch, so the first step after a pull runs ticks 0..100 (101 ticks) and each later step
     * runs ticks 1..100.
     */
    public void Spin1Deal() {
        switch (IntFrameSpin1) {
        case 1:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 2:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 3:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 4:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 5:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 6:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 7:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 8:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 9:
            SetImageFrame(1, IntFrameSpin1);
            break;
        case 10:
            SetImageFrame(1, IntFrameSpin1);
            break;
        // The stop is honoured only here, so a tap in mid-step waits up to about a second for the
        // step to finish.
        case 100:
            if (Stop1) {
                Spin1Stop();
                // Must come after Spin1Stop has nulled the timer, because CorrectJudge tests all
                // four timers for null.
                CorrectJudge();
            } else {
                Point1++;
                if (Point1 > 13) {
                    Point1 = 0;
                }
                // Set to 0 because the increment below turns it into 1 for the next tick.
                IntFrameSpin1 = 0;
            }
            break;
        }
        IntFrameSpin1++;
    }
    
    /**
     * Same cycle as Spin1Deal, for reel 2 with Point2, Stop2 and TimerSpin2.
     */
    public void Spin2Deal() {
        switch (IntFrameSpin2) {
        case 1:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 2:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 3:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 4:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 5:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 6:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 7:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 8:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 9:
            SetImageFrame(2, IntFrameSpin2);
            break;
        case 10:
            SetImageFrame(2, IntFrameSpin2);
            break;
        // Stops reel 2 or advances Point2 and restarts the step at tick 1.
        case 100:
            if (Stop2) {
                Spin2Stop();
                CorrectJudge();
            } else {
                Point2++;
                if (Point2 > 13) {
                    Point2 = 0;
                }
                IntFrameSpin2 = 0;
            }
            break;
        }
        IntFrameSpin2++;
    }
    
    /**
     * Same cycle as Spin1Deal, for reel 3 with Point3, Stop3 and TimerSpin3.
     */
    public void Spin3Deal() {
        switch (IntFrameSpin3) {
        case 1:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 2:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 3:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 4:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 5:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 6:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 7:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 8:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 9:
            SetImageFrame(3, IntFrameSpin3);
            break;
        case 10:
            SetImageFrame(3, IntFrameSpin3);
            break;
        // Stops reel 3 or advances Point3 and restarts the step at tick 1.
        case 100:
            if (Stop3) {
                Spin3Stop();
                CorrectJudge();
            } else {
                Point3++;
                if (Point3 > 13) {
                    Point3 = 0;
                }
                IntFrameSpin3 = 0;
            }
            break;
        }
        IntFrameSpin3++;
    }
    
    /**
     * Same cycle as Spin1Deal, for reel 4 with Point4, Stop4 and TimerSpin4.
     */
    public void Spin4Deal() {
        switch (IntFrameSpin4) {
        case 1:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 2:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 3:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 4:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 5:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 6:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 7:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 8:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 9:
            SetImageFrame(4, IntFrameSpin4);
            break;
        case 10:
            SetImageFrame(4, IntFrameSpin4);
            break;
        // Stops reel 4 or advances Point4 and restarts the step at tick 1.
        case 100:
            if (Stop4) {
                Spin4Stop();
                CorrectJudge();
            } else {
                Point4++;
                if (Point4 > 13) {
                    Point4 = 0;
                }
                IntFrameSpin4 = 0;
            }
            break;
        }
        IntFrameSpin4++;
    }
    
    /**
     * Reel picks the column (x 0, 20, 40, 60), and frame is a value from 1 to 10. Other
     * values leave the images untouched.
     */
    public void SetImageFrame(int reel, int frame) {
        if (reel == 1) {
            // Ticks 1..4 slide the three images down 3 units a tick from rest; the top image goes
            // -7, -4, -1, 2.
            if (frame > 0 && frame <= 4) {
                Image11.setLayoutParams(GetParams( 0, 3 * frame - 10, 20, 20));
                Image12.setLayoutParams(GetParams( 0, 3 * frame + 20, 20, 20));
                Image13.setLayoutParams(GetParams( 0, 3 * frame + 50, 20, 20));
            } else if (frame == 5) {
                Image11.setLayoutParams(GetParams( 0, 3 * frame - 40, 20, 20));
                Image12.setLayoutParams(GetParams( 0, 3 * frame - 10, 20, 20));
                Image13.setLayoutParams(GetParams( 0, 3 * frame + 20, 20, 20));
                
                Image11.setImageLevel(GetIndex(Point1, 1));
                Image12.setImageLevel(GetIndex(Point1, 2));
                Image13.setImageLevel(GetIndex(Point1, 3));
            } else if (5 < frame && frame <= 10) {
                Image11.setLayoutParams(GetParams( 0, 3 * frame - 40, 20, 20));
                Image12.setLayoutParams(GetParams( 0, 3 * frame - 10, 20, 20));
                Image13.setLayoutParams(GetParams( 0, 3 * frame + 20, 20, 20));
            }
        } else if (reel == 2) {
            // Reels 2..4 repeat the same offsets at x 20, 40 and 60, each with its own Point.
            if (frame > 0 && frame <= 4) {
                Image21.setLayoutParams(GetParams( 20, 3 * frame - 10, 20, 20));
                Image22.setLayoutParams(GetParams( 20, 3 * frame + 20, 20, 20));
                Image23.setLayoutParams(GetParams( 20, 3 * frame + 50, 20, 20));
            } else if (frame == 5) {
                Image21.setLayoutParams(GetParams( 20, 3 * frame - 40, 20, 20));
                Image22.setLayoutParams(GetParams( 20, 3 * frame - 10, 20, 20));
                Image23.setLayoutParams(GetParams( 20, 3 * frame + 20, 20, 20));
                
                Image21.setImageLevel(GetIndex(Point2, 1));
                Image22.setImageLevel(GetIndex(Point2, 2));
                Image23.setImageLevel(GetIndex(Point2, 3));
            } else if (5 < frame && frame <= 10) {
                Image21.setLayoutParams(GetParams( 20, 3 * frame - 40, 20, 20));
                Image22.setLayoutParams(GetParams( 20, 3 * frame - 10, 20, 20));
                Image23.setLayoutParams(GetParams( 20, 3 * frame + 20, 20, 20));
            }
        } else if (reel == 3) {
            if (frame > 0 && frame <= 4) {
                Image31.setLayoutParams(GetParams( 40, 3 * frame - 10, 20, 20));
                Image32.setLayoutParams(GetParams( 40, 3 * frame + 20, 20, 20));
                Image33.setLayoutParams(GetParams( 40, 3 * frame + 50, 20, 20));
            } else if (frame == 5) {
                Image31.setLayoutParams(GetParams( 40, 3 * frame - 40, 20, 20));
                Image32.setLayoutParams(GetParams( 40, 3 * frame - 10, 20, 20));
                Image33.setLayoutParams(GetParams( 40, 3 * frame + 20, 20, 20));
                
                Image31.setImageLevel(GetIndex(Point3, 1));
                Image32.setImageLevel(GetIndex(Point3, 2));
                Image33.setImageLevel(GetIndex(Point3, 3));
            } else if (5 < frame && frame <= 10) {
                Image31.setLayoutParams(GetParams( 40, 3 * frame - 40, 20, 20));
                Image32.setLayoutParams(GetParams( 40, 3 * frame - 10, 20, 20));
                Image33.setLayoutParams(GetParams( 40, 3 * frame + 20, 20, 20));
            }
        } else if (reel == 4) {
            if (frame > 0 && frame <= 4) {
                Image41.setLayoutParams(GetParams( 60, 3 * frame - 10, 20, 20));
                Image42.setLayoutParams(GetParams( 60, 3 * frame + 20, 20, 20));
                Image43.setLayoutParams(GetParams( 60, 3 * frame + 50, 20, 20));
            } else if (frame == 5) {
                Image41.setLayoutParams(GetParams( 60, 3 * frame - 40, 20, 20));
                Image42.setLayoutParams(GetParams( 60, 3 * frame - 10, 20, 20));
                Image43.setLayoutParams(GetParams( 60, 3 * frame + 20, 20, 20));
                
                Image41.setImageLevel(GetIndex(Point4, 1));
                Image42.setImageLevel(GetIndex(Point4, 2));
                Image43.setImageLevel(GetIndex(Point4, 3));
            } else if (5 < frame && frame <= 10) {
                Image41.setLayoutParams(GetParams( 60, 3 * frame - 40, 20, 20));
                Image42.setLayoutParams(GetParams( 60, 3 * frame - 10, 20, 20));
                Image43.setLayoutParams(GetParams( 60, 3 * frame + 20, 20, 20));
            }
        }
    }
        
    /**
     * The null check makes a second call while spinning do nothing. The counter restarts at 0, and
     * the task runs every 10 ms with no initial delay.
     */
    public void Spin1Start() {
        if (TimerSpin1 == null) {
            IntFrameSpin1 = 0;
            TimerSpin1 = new Timer();
            timerTaskSpin1 = new TimerTaskSpin1();
            TimerSpin1.schedule(timerTaskSpin1, 0, 10);
        }
    }
    
    /**
     * Nulling the field after cancel is what lets Spin1Start and CorrectJudge see the reel as
     * stopped.
     */
    public void Spin1Stop() {
        if (TimerSpin1 != null) {
            TimerSpin1.cancel();
            TimerSpin1 = null;
        }
    }
    
    /**
     * Runs on the Timer's own thread, so it only posts Spin1Deal to HandlerSpin1 and leaves all
     * view changes to that Handler's thread.
     */
    public class TimerTaskSpin1 extends TimerTask {
        public void run() {
            HandlerSpin1.post(new Runnable() {
                public void run() {
                    Spin1Deal();
                }
            });
        }
    }
    
    /**
     * Same start logic as Spin1Start, for reel 2.
     */
    public void Spin2Start() {
        if (TimerSpin2 == null) {
            IntFrameSpin2 = 0;
            TimerSpin2 = new Timer();
            timerTaskSpin2 = new TimerTaskSpin2();
            TimerSpin2.schedule(timerTaskSpin2, 0, 10);
        }
    }
    
    /**
     * Nulls the field so CorrectJudge can see reel 2 as stopped.
     */
    public void Spin2Stop() {
        if (TimerSpin2 != null) {
            TimerSpin2.cancel();
            TimerSpin2 = null;
        }
    }
    
    /**
     * Hands each tick of reel 2 to HandlerSpin2's thread.
     */
    public class TimerTaskSpin2 extends TimerTask {
        public void run() {
            HandlerSpin2.post(new Runnable() {
                public void run() {
                    Spin2Deal();
                }
            });
        }
    }
    
    /**
     * Same start logic as Spin1Start, for reel 3.
     */
    public void Spin3Start() {
        if (TimerSpin3 == null) {
            IntFrameSpin3 = 0;
            TimerSpin3 = new Timer();
            timerTaskSpin3 = new TimerTaskSpin3();
            TimerSpin3.schedule(timerTaskSpin3, 0, 10);
        }
    }
    
    /**
     * Nulls the field so CorrectJudge can see reel 3 as stopped.
     */
    public void Spin3Stop() {
        if (TimerSpin3 != null) {
            TimerSpin3.cancel();
            TimerSpin3 = null;
        }
    }
    
    /**
     * Hands each tick of reel 3 to HandlerSpin3's thread.
     */
    public class TimerTaskSpin3 extends TimerTask {
        public void run() {
            HandlerSpin3.post(new Runnable() {
                public void run() {
                    Spin3Deal();
                }
            });
        }
    }
    
    /**
     * Same start logic as Spin1Start, for reel 4.
     */
    public void Spin4Start() {
        if (TimerSpin4 == null) {
            IntFrameSpin4 = 0;
            TimerSpin4 = new Timer();
            timerTaskSpin4 = new TimerTaskSpin4();
            TimerSpin4.schedule(timerTaskSpin4, 0, 10);
        }
    }
    
    /**
     * Nulls the field so CorrectJudge can see reel 4 as stopped.
     */
    public void Spin4Stop() {
        if (TimerSpin4 != null) {
            TimerSpin4.cancel();
            TimerSpin4 = null;
        }
    }
    
    /**
     * Hands each tick of reel 4 to HandlerSpin4's thread.
     */
    public class TimerTaskSpin4 extends TimerTask {
        public void run() {
            HandlerSpin4.post(new Runnable() {
                public void run() {
                    Spin4Deal();
                }
            });
        }
    }
    
    /**
     * Applies the stored state and then flips it, so the lever alternates between selected and
     * unselected once a second, starting from BoolLever's current value.
     */
    public void LeverDeal() {
        ButtonLever.setSelected(BoolLever);
        if (BoolLever == true) {
            BoolLever = false;
        } else {
            BoolLever = true;
        }
    }
    
    /**
     * Cancels all six timers; each Stop method checks for null first, so timers that are already
     * stopped are skipped.
     */
    public void TimerStop() {
        Spin1Stop();
        Spin2Stop();
        Spin3Stop();
        Spin4Stop();
        LeverStop();
        DelayStop();
    }
    
    /**
     * One-shot, 500 ms after the pull; the stop buttons stay disabled until it fires.
     */
    public void DelayStart() {
        if (TimerDelay == null) {
            TimerDelay = new Timer();
            timerTaskDelay = new TimerTaskDelay();
            TimerDelay.schedule(timerTaskDelay, 500);
        }
    }
    
    public void DelayStop() {
        if (TimerDelay != null) {
            TimerDelay.cancel();
            TimerDelay = null;
        }
    }
    
    public class TimerTaskDelay extends TimerTask {
        public void run() {
            HandlerDelay.post(new Runnable() {
                public void run() {
                    DelayDeal();
                }
            });
        }
    }
    
    /**
     * DelayStop nulls the finished timer here; without it, the null check in DelayStart would
     * block every later delay.
     */
    public void DelayDeal() {
        DelayStop();
        
        SetButtonEnable(Button1, true);
        SetButtonEnable(Button2, true);
        SetButtonEnable(Button3, true);
        SetButtonEnable(Button4, true);
    }
    
    /**
     * Period of 1000 ms with no initial delay, so the first toggle happens at once.
     */
    public void LeverStart() {
        if (TimerLever == null) {
            TimerLever = new Timer();
            timerTaskLever = new TimerTaskLever();
            TimerLever.schedule(timerTaskLever, 0, 1000);
        }
    }
    
    public void LeverStop() {
        if (TimerLever != null) {
            TimerLever.cancel();
            TimerLever = null;
        }
    }
    
    public class TimerTaskLever extends TimerTask {
        public void run() {
            HandlerLever.post(new Runnable() {
                public void run() {
                    LeverDeal();
                }
            });
        }
    }
    
    /**
     * One listener shared by all five buttons, dispatching on the clicked view's id.
     */
    private View.OnClickListener DeviceButtonClick = new View.OnClickListener() {     
        public void onClick(View v) {
            
            switch (v.getId()) {
            case R.id.ButtonLever:
                TapLever();
                break;
            case R.id.Button1:
                Tap1();
                break;
            case R.id.Button2:
                Tap2();
                break;
            case R.id.Button3:
                Tap3();
                break;
            case R.id.Button4:
                Tap4();
                break;
            }
        }
    };
    
    /**
     * Builds FrameLayout params, which the inner layout needs because its parent ScrollView is a
     * FrameLayout. Width and left go through PSx, and height and top through PSy.
     */
    public FrameLayout.LayoutParams GetFParams(int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PSx(width), PSy(height));
        params.leftMargin = PSx(left);
        params.topMargin = PSy(top);
        return params;
    }
    
    /**
     * Row 1 shows num+1, row 2 shows num and row 3 shows num-1, so the middle row always shows the
     * Point. Any row other than 1..3 gives 0.
     */
    public int GetIndex(int num, int row) {
        // Example: num 13 in row 1 gives 14, which wraps to 0; num 0 in row 3 gives -1, which
        // wraps to 13.
        int index = 0;
        if (row == 1) {
            index = num + 1;
        } else if (row == 2) {
            index = num;
        } else if (row == 3) {
            index = num - 1;
        }
        
        // wrap around the 0..13 symbol range
        if (index < 0) {
            index = 13;
        } else if (13 < index) {
            index = 0;
        }
        return index;
    }
}
