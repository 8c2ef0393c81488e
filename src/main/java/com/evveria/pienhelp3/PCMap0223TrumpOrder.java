/*
 * Runs a five-step order puzzle on four suit buttons. Each tap lights the next of five circles and
 * is checked against ListMap0223TrumpOrder. After the fifth tap, CorrectJudge either sets and
 * saves Map0223DeviceRightClear or starts a failure animation. A round can only be judged correct
 * if Map0215CardClearLook was set when StateInit ran; without it BoolCorrect starts false and
 * every sequence fails. The failure animation uses a 10 ms Timer whose ticks are posted to a
 * Handler, stepping IncorrectDeal through 29 frames that shake the circles and unlight them one at
 * a time from the last before StateInit starts a new round. InitSetting must run before StateInit
 * and any taps.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PCMap0223TrumpOrder extends PCBase {
    ImageView ImageBGP;
    TextView Text1;
    ImageView Circle1;
    ImageView Circle2;
    ImageView Circle3;
    ImageView Circle4;
    ImageView Circle5;
    ImageButton ButtonSpade;              // タップ
    ImageButton ButtonClover;              // タップ
    ImageButton ButtonHeart;              // タップ
    ImageButton ButtonDia;              // タップ

    public PCMap0223TrumpOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate) context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;

        view = LayoutInflater.from(context).inflate(R.layout.pcmap0223trumporder, this);
        ImageBGP = view.findViewById(R.id.ImageBGP);
        Text1 = view.findViewById(R.id.Text1);
        Circle1 = view.findViewById(R.id.Circle1);
        Circle2 = view.findViewById(R.id.Circle2);
        Circle3 = view.findViewById(R.id.Circle3);
        Circle4 = view.findViewById(R.id.Circle4);
        Circle5 = view.findViewById(R.id.Circle5);
        ButtonSpade = view.findViewById(R.id.ButtonSpade);
        ButtonClover = view.findViewById(R.id.ButtonClover);
        ButtonHeart = view.findViewById(R.id.ButtonHeart);
        ButtonDia = view.findViewById(R.id.ButtonDia);

        ImageBGP.setLayoutParams(GetParams(0, 0, 100, 100));
        Text1.setLayoutParams(GetParams(5, 5, 90, 5));
        Circle1.setLayoutParams(GetParams(32, 20, 4, 4));
        Circle2.setLayoutParams(GetParams(40, 20, 4, 4));
        Circle3.setLayoutParams(GetParams(48, 20, 4, 4));
        Circle4.setLayoutParams(GetParams(56, 20, 4, 4));
        Circle5.setLayoutParams(GetParams(64, 20, 4, 4));
        // All circles start unlit. The lit or unlit state is carried by each circle's selected
        // state, which CircleColor toggles.
        Circle1.setSelected(false);
        Circle2.setSelected(false);
        Circle3.setSelected(false);
        Circle4.setSelected(false);
        Circle5.setSelected(false);
        ButtonSpade.setLayoutParams(GetParams(25, 35, 20, 20));
        ButtonClover.setLayoutParams(GetParams(55, 35, 20, 20));
        ButtonHeart.setLayoutParams(GetParams(25, 65, 20, 20));
        ButtonDia.setLayoutParams(GetParams(55, 65, 20, 20));
        // Each suit button gets its own image level: 0 for spade, 1 for clover, 2 for heart and 3
        // for dia.
        ButtonSpade.setImageLevel(0);
        ButtonClover.setImageLevel(1);
        ButtonHeart.setImageLevel(2);
        ButtonDia.setImageLevel(3);

        ButtonSpade.setOnClickListener(DeviceButtonClick);
        ButtonClover.setOnClickListener(DeviceButtonClick);
        ButtonHeart.setOnClickListener(DeviceButtonClick);
        ButtonDia.setOnClickListener(DeviceButtonClick);
    }

    /**
     * The expected suit for each of the five taps, read at position Index. Dia appears at
     * positions 1 and 4, so one suit has to be tapped twice.
     */
    String[] ListMap0223TrumpOrder = {"Spade", "Dia", "Clover", "Heart", "Dia"};
    /**
     * Index is the position of the next tap, from 0 to 4, and stays at 4 after the fifth tap until
     * StateInit resets it. BoolCorrect turns false on any mismatch and never turns back to true
     * within a round.
     */
    int Index = 0;
    Boolean BoolCorrect = false;

    /**
     * Handles two states. If the puzzle is already cleared, all five circles are lit and every
     * button is disabled. Otherwise a fresh round starts with Index at 0.
     */
    public void StateInit() {
        if (GetDictFlag("Map0223DeviceRightClear")) {
            CircleColor(0, true);
            CircleColor(1, true);
            CircleColor(2, true);
            CircleColor(3, true);
            CircleColor(4, true);
            SetButtonEnable(ButtonSpade, false);
            SetButtonEnable(ButtonClover, false);
            SetButtonEnable(ButtonHeart, false);
            SetButtonEnable(ButtonDia, false);
        } else {
            Index = 0;
            // カードがクリアしている場合
            if (GetDictFlag("Map0215CardClearLook")) {
                BoolCorrect = true;
            } else {
                BoolCorrect = false;
            }
            CircleColor(0, false);
            CircleColor(1, false);
            CircleColor(2, false);
            CircleColor(3, false);
            CircleColor(4, false);
            SetButtonEnable(ButtonSpade, true);
            SetButtonEnable(ButtonClover, true);
            SetButtonEnable(ButtonHeart, true);
            SetButtonEnable(ButtonDia, true);
        }
    }

    public void TapSpade() {
        TapCommon("Spade");
    }

    public void TapClover() {
        TapCommon("Clover");
    }

    public void TapHeart() {
        TapCommon("Heart");
    }

    public void TapDia() {
        TapCommon("Dia");
    }

    /**
     * Example with the card flag set: tapping Spade, Dia, Clover, Heart, Dia matches every entry,
     * and Index moves from 0 to 4. The fifth tap then sees Index 4 and calls CorrectJudge with
     * BoolCorrect still true. A wrong suit at any position still lights its circle and advances,
     * so the mistake only shows after all five taps. Once the puzzle is cleared, taps are ignored.
     */
    public void TapCommon(String Suit) {
        if (!GetDictFlag("Map0223DeviceRightClear")) {
            CircleColor(Index, true);
            if (!JudgeString(ListMap0223TrumpOrder[Index], Suit)) {
                BoolCorrect = false;
            }
            if (Index<4) {
                Index++;
            } else {
                CorrectJudge();
            }
        }
    }

    /**
     * On success the flag is set and saved before the sound and the unlock message. Any mismatch
     * in the round leads to IncorrectStart instead.
     */
    public void CorrectJudge() {
        if (BoolCorrect) {
            SetDictFlag("Map0223DeviceRightClear", true);
            SaveDictFlag();
            Access.SEPlay(Access.solve);
            SetMsg("msggeneralunlocked", 0, false, true);
        } else {
            IncorrectStart();
        }
    }

    /**
     * Frame counter, timer, Handler and task for the failure animation. TimerIncorrect is non-null
     * only while the animation runs.
     */
    int IntFrameIncorrect = 0;
    Timer TimerIncorrect;
    Handler HandlerIncorrect = new Handler();
    TimerTaskIncorrect timerTaskIncorrect;

    /**
     * Draws one frame per tick. The offset swings to -16 and +16, then narrows to -8, +8 and +4
     * before ending at 0. Circles 5 down to 1 are unlit at frames 4, 9, 14, 19 and 24. Frame 28
     * ends the animation, so it takes 29 ticks, about 0.29 s at the nominal 10 ms period.
     */
    public void IncorrectDeal() {
        switch(IntFrameIncorrect) {
            case 0: { CircleMove(-4); break; }
            case 1: { CircleMove(-8); break; }
            case 2: { CircleMove(-12); break; }
            case 3: { CircleMove(-16); break; }
            case 4: { CircleMove(-12); CircleColor(4, false); break; }
            case 5: { CircleMove(-8); break; }
            case 6: { CircleMove(-4); break; }
            case 7: { CircleMove(0); break; }
            case 8: { CircleMove(4); break; }
            case 9: { CircleMove(8); CircleColor(3, false); break; }
            case 10: { CircleMove(12); break; }
            case 11: { CircleMove(16); break; }
            case 12: { CircleMove(12); break; }
            case 13: { CircleMove(8); break; }
            case 14: { CircleMove(4); CircleColor(2, false); break; }
            case 15: { CircleMove(0); break; }
            case 16: { CircleMove(-4); break; }
            case 17: { CircleMove(-8); break; }
            case 18: { CircleMove(-4); break; }
            case 19: { CircleMove(0); CircleColor(1, false); break; }
            case 20: { CircleMove(4); break; }
            case 21: { CircleMove(8); break; }
            case 22: { CircleMove(4); break; }
            case 23: { CircleMove(0); break; }
            case 24: { CircleMove(-4); CircleColor(0, false); break; }
            case 25: { CircleMove(0); break; }
            case 26: { CircleMove(4); break; }
            case 27: { CircleMove(0); break; }
            // Ends the animation. It calls RQGameBefore, the counterpart of the RQGameDuring call
            // in IncorrectStart, stops the timer, and then calls StateInit, which resets Index and
            // BoolCorrect and enables the buttons again.
            case 28: {
                pPlayBase.RQGameBefore();
                IncorrectStop();
                StateInit();
                break;
            }
        }
        // Also increments after frame 28. Any tick that was already posted before the cancel
        // reaches a frame number with no case and does nothing.
        IntFrameIncorrect++;
    }

    /**
     * The Index parameter hides the field of the same name. Values outside 0 to 4 change nothing.
     */
    public void CircleColor(int Index, Boolean Lit) {
        if (Index==0) {
            Circle1.setSelected(Lit);
        } else if (Index==1) {
            Circle2.setSelected(Lit);
        } else if (Index==2) {
            Circle3.setSelected(Lit);
        } else if (Index==3) {
            Circle4.setSelected(Lit);
        } else if (Index==4) {
            Circle5.setSelected(Lit);
        }
    }

    /**
     * Shifts all five circles sideways by Num and keeps their spacing of 8. A Num of 0 puts them
     * back at the InitSetting positions.
     */
    public void CircleMove(int Num) {
        Circle1.setLayoutParams(GetParams(32+Num, 20, 4, 4));
        Circle2.setLayoutParams(GetParams(40+Num, 20, 4, 4));
        Circle3.setLayoutParams(GetParams(48+Num, 20, 4, 4));
        Circle4.setLayoutParams(GetParams(56+Num, 20, 4, 4));
        Circle5.setLayoutParams(GetParams(64+Num, 20, 4, 4));
    }

    public void TimerStop() {
        IncorrectStop();
    }

    /**
     * The null check keeps a running animation from being restarted. The buttons are disabled so
     * no taps can be made during the animation, and StateInit enables them again at frame 28.
     */
    public void IncorrectStart() {
        if (TimerIncorrect==null) {
            // プレイを中止して、ゲーム中にする
            pPlayBase.RQGameDuring();
            SetButtonEnable(ButtonSpade, false);
            SetButtonEnable(ButtonClover, false);
            SetButtonEnable(ButtonHeart, false);
            SetButtonEnable(ButtonDia, false);
            IntFrameIncorrect = 0;
            TimerIncorrect = new Timer();
            timerTaskIncorrect = new TimerTaskIncorrect();
            TimerIncorrect.schedule(timerTaskIncorrect, 0, 10 );
        }
    }

    /**
     * Cancels the timer and drops it, so a later failure can create a new Timer.
     */
    public void IncorrectStop() {
        if (TimerIncorrect!=null) {
            TimerIncorrect.cancel();
            TimerIncorrect = null;
        }
    }

    private OnClickListener DeviceButtonClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.ButtonSpade: {
                    TapSpade();
                    break;
                }
                case R.id.ButtonClover: {
                    TapClover();
                    break;
                }
                case R.id.ButtonHeart: {
                    TapHeart();
                    break;
                }
                case R.id.ButtonDia: {
                    TapDia();
                    break;
                }
            }
        }
    };

    /**
     * Like the long-press task, it runs on the Timer thread and only posts IncorrectDeal to
     * HandlerIncorrect, which changes the views.
     */
    public class TimerTaskIncorrect extends TimerTask {
        @Override
        public void run() {
            // ここに定周期で実行したい処理を記述します
            HandlerIncorrect.post(new Runnable() {
                public void run() {
                    IncorrectDeal();
                }
            });
        }
    }

}
