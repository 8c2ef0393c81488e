/*
 * Shows four buttons and highlights the one matching the stored value under 0223RPSHand. The three
 * clickable buttons change that value only after the Map0223RPSCheatSolve flag is set. That flag
 * is set by holding a finger on Button0's area for about four seconds, and only while
 * Map0221HamZoomLook is already set. onTouchEvent starts a one-second Timer when a press lands
 * inside the area, and stops it when the finger leaves, lifts or is cancelled. Each tick posts
 * LongDeal to a Handler, so flag and drawable changes run on the Handler's thread. InitSetting
 * must run before StateInit, touches or clicks, because it loads the drawables, binds the views
 * and computes the press area.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class PCMap0223Cheat extends PCBase {
    ImageView ImageBGP;
    ImageView Button0;
    ImageButton Button1;
    ImageButton Button2;
    ImageButton Button3;
    /**
     * Off and on images for the buttons. The Key variants are used only for Button0.
     */
    Drawable PicButtonOff;
    Drawable PicButtonOffKey;
    Drawable PicButtonOn;
    Drawable PicButtonOnKey;

    public PCMap0223Cheat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        this.context = context;
        this.pPlayBase = pPlayBase;

        // The four drawables are loaded once here. StateUpDate only swaps between them.
        PicButtonOff = context.getDrawable(R.drawable.buttoncustomoff);
        PicButtonOffKey = context.getDrawable(R.drawable.buttoncustomoffkey);
        PicButtonOn = context.getDrawable(R.drawable.buttoncustomon);
        PicButtonOnKey= context.getDrawable(R.drawable.buttoncustomonkey);

        Access = (AppDelegate) context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;

        view = LayoutInflater.from(context).inflate(R.layout.pcmap0223cheat, this);
        ImageBGP = view.findViewById(R.id.ImageBGP);
        Button0 = view.findViewById(R.id.Button0);
        Button1 = view.findViewById(R.id.Button1);
        Button2 = view.findViewById(R.id.Button2);
        Button3 = view.findViewById(R.id.Button3);

        // Button0 is an ImageView with no click listener. Only the long press tracked in
        // onTouchEvent reacts on its area.
        ImageBGP.setLayoutParams(GetParams(0, 0, 100, 100));
        Button0.setLayoutParams(GetParams(65, 20, 20, 20));
        Button1.setLayoutParams(GetParams(65, 40, 20, 20));
        Button2.setLayoutParams(GetParams(65, 60, 20, 20));
        Button3.setLayoutParams(GetParams(65, 80, 20, 20));

        Button1.setOnClickListener(DeviceButtonClick);
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);

        // 長押し用
        XStart = PSx(65);
        XEnd = PSx(65) + PSx(20);
        YStart = PSy(20);
        YEnd = PSy(20) + PSy(20);
    }

    public void StateInit() {
        StateUpDate();
    }

    /**
     * Turns every button off first, then turns on only the one matching 0223RPSHand. A value of 0
     * uses Button0's on-key image, and 1 to 3 use the matching button's on image. Any other stored
     * value leaves all four off.
     */
    public void StateUpDate() {
        Button0.setImageDrawable(PicButtonOffKey);
        Button1.setImageDrawable(PicButtonOff);
        Button2.setImageDrawable(PicButtonOff);
        Button3.setImageDrawable(PicButtonOff);
        if (GetDictOther("0223RPSHand")==0) {
            Button0.setImageDrawable(PicButtonOnKey);
        } else if (GetDictOther("0223RPSHand")==1) {
            Button1.setImageDrawable(PicButtonOn);
        } else if (GetDictOther("0223RPSHand")==2) {
            Button2.setImageDrawable(PicButtonOn);
        } else if (GetDictOther("0223RPSHand")==3) {
            Button3.setImageDrawable(PicButtonOn);
        }
    }

    public void Tap1() {
        TapCommon(1);
    }

    public void Tap2() {
        TapCommon(2);
    }

    public void Tap3() {
        TapCommon(3);
    }

    /**
     * Receives 1 to 3 from Tap1 to Tap3 and does nothing until the cheat flag is set. Choosing the
     * value that is already stored is ignored, so no sound plays and nothing is saved. Otherwise
     * the new value is stored, saved and then drawn.
     */
    public void TapCommon(int Index) {
        if (GetDictFlag("Map0223RPSCheatSolve")) {
            // 押下した手札が、今保有している手札でない場合のみ処理
            if (GetDictOther("0223RPSHand")!=Index) {
                Access.SEPlay(Access.switchlock);
                SetDictOther("0223RPSHand", Index);
                SaveDictOther();
                StateUpDate();
            }
        }
    }

    /**
     * TimerLong is non-null only while a press is being timed. IntFrameLong counts ticks since
     * LongStart, and XStart to YEnd bound the press area in touch coordinates.
     */
    Timer TimerLong;
    /**
     * Created while the view is constructed, so it is tied to that thread's Looper. Timer ticks
     * are posted here and do not run on the Timer thread.
     */
    Handler HandlerLong = new Handler();
    TimerTaskLong timerTaskLong;
    int IntFrameLong = 0;
    int XStart = 0;
    int XEnd = 0;
    int YStart = 0;
    int YEnd = 0;

    /**
     * Always returns true, which consumes the gesture so the later MOVE, UP and CANCEL events keep
     * arriving. The bounds checks are inclusive and truncate the coordinates to int.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if ((XStart <= (int)event.getX()) && ((int)event.getX() <= XEnd)
                        && (YStart <= (int)event.getY()) && ((int)event.getY() <= YEnd)) {
                    LongStart();
                }
                break;
            }
            // Sliding out of the area stops the timing. Sliding back in does not restart it; only
            // a new ACTION_DOWN does.
            case MotionEvent.ACTION_MOVE: {
                if ((XStart > (int)event.getX()) || ((int)event.getX() > XEnd)
                        || (YStart > (int)event.getY()) || ((int)event.getY() > YEnd)) {
                    LongStop();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LongStop();
                break;
        }
        return true;
    }

    /**
     * Runs once per tick. The timer fires at once and then every 1000 ms, so the fifth call, which
     * makes IntFrameLong equal 5, comes about 4 seconds after the press. Later ticks push the
     * count past 5 and do nothing, so a longer hold does not repeat the effect. Once the cheat is
     * solved, the outer check skips everything.
     */
    public void LongDeal() {
        if (++IntFrameLong==5) {
            if (!GetDictFlag("Map0223RPSCheatSolve")) {
                // 印刷物を読んでいない場合は、起動不能
                if (GetDictFlag("Map0221HamZoomLook")) {
                    SetDictFlag("Map0223RPSCheatSolve", true);
                    SaveDictFlag();
                    // Starts with value 1, so StateUpDate lights Button1 right after solving.
                    SetDictOther("0223RPSHand", 1);
                    SaveDictOther();
                    Access.SEPlay(Access.switchlock);
                    // 変更を反映
                    StateUpDate();
                }
            }
        }
    }

    /**
     * Stops any long-press timer. With no timer running it does nothing.
     */
    public void TimerStop() {
        LongStop();
    }

    /**
     * The null check stops a second ACTION_DOWN from starting another timer while one is running.
     * IntFrameLong is reset only here.
     */
    public void LongStart() {
        if (TimerLong==null) {
            IntFrameLong = 0;
            TimerLong = new Timer();
            timerTaskLong = new TimerTaskLong();
            TimerLong.schedule(timerTaskLong, 0, 1000 );
        }
    }

    /**
     * Cancels the timer and drops it, because a cancelled java.util.Timer cannot be scheduled
     * again. The next LongStart then creates a new one.
     */
    public void LongStop() {
        if (TimerLong!=null) {
            TimerLong.cancel();
            TimerLong = null;
        }
    }

    private OnClickListener DeviceButtonClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.Button1: {
                    Tap1();
                    break;
                }
                case R.id.Button2: {
                    Tap2();
                    break;
                }
                case R.id.Button3: {
                    Tap3();
                    break;
                }
            }
        }
    };

    /**
     * run executes on the Timer's background thread, so it only posts LongDeal to HandlerLong
     * instead of touching the views itself.
     */
    public class TimerTaskLong extends TimerTask {
        @Override
        public void run() {
            // ここに定周期で実行したい処理を記述します
            HandlerLong.post(new Runnable() {
                public void run() {
                    LongDeal();
                }
            });
        }
    }
}
