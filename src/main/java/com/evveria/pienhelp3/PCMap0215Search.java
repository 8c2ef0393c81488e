/*
 * Runs a five-stage tap game inside a custom view. InitSetting builds the layout and music,
 * StateInit enters the waiting state, and every later change goes through State and StateUpDate.
 * Start, search, correct and incorrect each own a java.util.Timer whose task posts back through a
 * Handler, so the start-button animation, the countdown gauge and the result pauses all run on the
 * Handler's thread rather than the timer thread. For each stage, StageSetting lays out a larger
 * grid, gives decoy buttons random image levels 2 to 4 and gives one random target level 1,
 * recording its number in Correct. A tap on that number advances Stage after two seconds, and
 * after stage 5 a saved clear flag ends the game; a wrong tap or an expired gauge returns to the
 * start state after three seconds.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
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

public class PCMap0215Search extends PCBase{

    /**
     * TextGauge is the countdown gauge whose layout SearchDeal changes on every tick; TextFrame
     * gets the same starting GetParams values as the full gauge.
     */
    TextView TextGauge,TextFrame;
    /**
     * Buttons 01 to 25 are the grid cells, numbered to match the values StageSetting stores in
     * Correct; a stage uses the first 4, 6, 9, 16 or 25 of them. ButtonStart is the start control,
     * cycled through image levels 1 to 4 while waiting.
     */
    ImageButton ButtonPien01,ButtonPien02,ButtonPien03,ButtonPien04,ButtonPien05,
                ButtonPien06,ButtonPien07,ButtonPien08,ButtonPien09,ButtonPien10,
                ButtonPien11,ButtonPien12,ButtonPien13, ButtonPien14,ButtonPien15,
                ButtonPien16,ButtonPien17,ButtonPien18,ButtonPien19,ButtonPien20,
                ButtonPien21,ButtonPien22,ButtonPien23,ButtonPien24,ButtonPien25,ButtonStart;
    /**
     * Receives PicCorrect or PicIncorrect after a tap; its appearance is set to false at the start
     * of each stage.
     */
    ImageView ImageResult;

    /**
     * Created and left ready in InitSetting; TapStart starts it, while Pause and Resume change
     * only its volume.
     */
    MediaPlayer BGM;

    /**
     * Loaded once in InitSetting and swapped into ImageResult, so nothing is reloaded per tap.
     */
    Drawable PicCorrect, PicIncorrect;

    /**
     * Each of the four timer groups has a Timer, its task and a Handler. The Timer field doubles
     * as a running flag, non-null while scheduled, which the Start and Stop methods use to avoid
     * duplicate scheduling.
     */
    Timer TimerStart;
    TimerTaskStart timerTaskStart;

    /**
     * Built with the no-argument constructor while the view object is constructed, so it posts to
     * that thread's Looper; the timer tasks rely on this to move their view changes off the Timer
     * thread.
     */
    Handler HandlerStart = new Handler();
    /**
     * Animation step for ButtonStart, cycling 0, 1, 2, 3 and back in StartDeal; StartStart resets
     * it so each wait begins at the same frame.
     */
    int IntFrameStart = 0;

    Timer TimerSearch;
    TimerTaskSearch timerTaskSearch;

    Handler HandlerSearch = new Handler();
    /**
     * Tick count of the current stage's countdown, reset to 0 by SearchStart; SearchDeal ends the
     * stage when it reaches 90.
     */
    int IntFrameSearch = 0;

    /**
     * One-shot timers: the correct pause lasts 2000 ms, and the incorrect or timeout pause lasts
     * 3000 ms, before the next state is entered.
     */
    Timer TimerCorrect;
    TimerTaskCorrect timerTaskCorrect;
    Handler HandlerCorrect = new Handler();

    Timer TimerIncorrect;
    TimerTaskIncorrect timerTaskIncorrect;
    Handler HandlerIncorrect = new Handler();

    /**
     * Holds one of StartWait, SearchStart, Correct, Incorrect, TimeOver or Clear. It is empty
     * until StateInit runs, and TapCommon only reacts while it is SearchStart.
     */
    String State = "";
    /**
     * Current stage, 1 to 5; StartWait resets it to 1 and only CorrectDeal raises it.
     */
    int Stage = 1;
    /**
     * Button number of this stage's target, drawn by StageSetting from 1 to the stage's button
     * count.
     */
    int Correct = 0;
    /**
     * Milliseconds between countdown ticks, set per stage by StageSetting before SearchStart
     * schedules with it; 90 ticks times this value is the stage's time limit.
     */
    int Interval = 0;

    /**
     * Only hands off to PCBase; views, images and music are not ready until InitSetting is called,
     * so no other method should run before it.
     */
    public PCMap0215Search(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初期設定
    public void InitSetting(Context context, PPlayBase pPlayBase , RelativeLayout.LayoutParams Params){
        // Must run once before StateInit or any tap. It stores context and pPlayBase, reads the
        // size from Params into ThisX and ThisY, inflates the layout into this view, binds every
        // button to the shared listener and prepares the music at volume 0.3 without starting it.
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate) this.context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;
        //画像ロード
        PicCorrect = context.getDrawable(R.drawable.gamesearchcorrect);
        PicIncorrect = context.getDrawable(R.drawable.gamesearchincorrect);

        //レイアウト読み込み
        view = LayoutInflater.from(context).inflate(R.layout.pcmap0215search, this);
        TextGauge = view.findViewById(R.id.TextGauge);
        TextFrame = view.findViewById(R.id.TextFrame);
        ButtonPien01 = view.findViewById(R.id.ButtonPien01);
        ButtonPien02 = view.findViewById(R.id.ButtonPien02);
        ButtonPien03 = view.findViewById(R.id.ButtonPien03);
        ButtonPien04 = view.findViewById(R.id.ButtonPien04);
        ButtonPien05 = view.findViewById(R.id.ButtonPien05);
        ButtonPien06 = view.findViewById(R.id.ButtonPien06);
        ButtonPien07 = view.findViewById(R.id.ButtonPien07);
        ButtonPien08 = view.findViewById(R.id.ButtonPien08);
        ButtonPien09 = view.findViewById(R.id.ButtonPien09);
        ButtonPien10 = view.findViewById(R.id.ButtonPien10);
        ButtonPien11 = view.findViewById(R.id.ButtonPien11);
        ButtonPien12 = view.findViewById(R.id.ButtonPien12);
        ButtonPien13 = view.findViewById(R.id.ButtonPien13);
        ButtonPien14 = view.findViewById(R.id.ButtonPien14);
        ButtonPien15 = view.findViewById(R.id.ButtonPien15);
        ButtonPien16 = view.findViewById(R.id.ButtonPien16);
        ButtonPien17 = view.findViewById(R.id.ButtonPien17);
        ButtonPien18 = view.findViewById(R.id.ButtonPien18);
        ButtonPien19 = view.findViewById(R.id.ButtonPien19);
        ButtonPien20 = view.findViewById(R.id.ButtonPien20);
        ButtonPien21 = view.findViewById(R.id.ButtonPien21);
        ButtonPien22 = view.findViewById(R.id.ButtonPien22);
        ButtonPien23 = view.findViewById(R.id.ButtonPien23);
        ButtonPien24 = view.findViewById(R.id.ButtonPien24);
        ButtonPien25 = view.findViewById(R.id.ButtonPien25);
        ImageResult = view.findViewById(R.id.ImageResult);
        ButtonStart = view.findViewById(R.id.ButtonStart);

        //ボタンリスナーの設定
        ButtonPien01.setOnClickListener(DeviceButtonClick);
        ButtonPien02.setOnClickListener(DeviceButtonClick);
        ButtonPien03.setOnClickListener(DeviceButtonClick);
        ButtonPien04.setOnClickListener(DeviceButtonClick);
        ButtonPien05.setOnClickListener(DeviceButtonClick);
        ButtonPien06.setOnClickListener(DeviceButtonClick);
        ButtonPien07.setOnClickListener(DeviceButtonClick);
        ButtonPien08.setOnClickListener(DeviceButtonClick);
        ButtonPien09.setOnClickListener(DeviceButtonClick);
        ButtonPien10.setOnClickListener(DeviceButtonClick);
        ButtonPien11.setOnClickListener(DeviceButtonClick);
        ButtonPien12.setOnClickListener(DeviceButtonClick);
        ButtonPien13.setOnClickListener(DeviceButtonClick);
        ButtonPien14.setOnClickListener(DeviceButtonClick);
        ButtonPien15.setOnClickListener(DeviceButtonClick);
        ButtonPien16.setOnClickListener(DeviceButtonClick);
        ButtonPien17.setOnClickListener(DeviceButtonClick);
        ButtonPien18.setOnClickListener(DeviceButtonClick);
        ButtonPien19.setOnClickListener(DeviceButtonClick);
        ButtonPien20.setOnClickListener(DeviceButtonClick);
        ButtonPien21.setOnClickListener(DeviceButtonClick);
        ButtonPien22.setOnClickListener(DeviceButtonClick);
        ButtonPien23.setOnClickListener(DeviceButtonClick);
        ButtonPien24.setOnClickListener(DeviceButtonClick);
        ButtonPien25.setOnClickListener(DeviceButtonClick);
        ButtonStart.setOnClickListener(DeviceButtonClick);

        //レイアウト設定
        TextGauge.setLayoutParams(GetParams(5,5,90,5));
        TextFrame.setLayoutParams(GetParams(5,5,90,5));
        ImageResult.setLayoutParams(GetParams(20,25,60,60));
        ButtonStart.setLayoutParams(GetParams(0,0,100,100));

        //音楽準備
        // Looping keeps the music going across all five stages. Only a miss, a timeout or the
        // clear stops it.
        BGM = MediaPlayer.create(context, R.raw.gamesearchbgm);
        BGM.setLooping(true);
        BGM.setVolume((float) 0.3, (float) 0.3);
    }

    //再開
    public void Resume(){
        // Only restores the volume to the 0.3 used elsewhere; playback position and timers are
        // left as they are.
        BGM.setVolume((float)0.3,(float)0.3);
    }

     //一時停止
    public void Pause(){
        // Mutes rather than pausing the player, so the track keeps advancing while silent. The
        // game timers are not cancelled here; TimerStop does that.
        BGM.setVolume(0,0);
    }

    //状態初期化
    public void StateInit(){
        // Entry point for a fresh game and the return path after a miss or timeout, since
        // IncorrectDeal calls it.
        State = "StartWait";
        StateUpDate();
    }

    //スタートボタンタップ
    public void TapStart(){
        // Stops the waiting animation before the start control's appearance is set to false. It
        // then restarts the music from position 0, so every run begins at the top even after a
        // miss paused it mid-track. State is set last so that StateUpDate lays out stage 1 and
        // starts the countdown.
        pPlayBase.RQGameDuring();
        StartStop();
        ImageAppear(ButtonStart,false);
        MsgHidden();
        BGM.setVolume((float)0.3,(float)0.3);
        BGM.seekTo(0);
        BGM.start();
        State = "SearchStart";
        StateUpDate();
    }

    //ピエンボタンのタップ
    public void TapPien01(){
        // Each TapPienNN passes its own button number to TapCommon; these numbers must match the
        // values StageSetting assigns to Correct for the same button.
        TapCommon(1);
    }
    public void TapPien02(){
        TapCommon(2);
    }
    public void TapPien03(){
        TapCommon(3);
    }
    public void TapPien04(){
        TapCommon(4);
    }
    public void TapPien05(){
        TapCommon(5);
    }
    public void TapPien06(){
        TapCommon(6);
    }
    public void TapPien07(){
        TapCommon(7);
    }
    public void TapPien08(){
        TapCommon(8);
    }
    public void TapPien09(){
        TapCommon(9);
    }
    public void TapPien10(){
        TapCommon(10);
    }
    public void TapPien11(){
        TapCommon(11);
    }
    public void TapPien12(){
        TapCommon(12);
    }
    public void TapPien13(){
        TapCommon(13);
    }
    public void TapPien14(){
        TapCommon(14);
    }
    public void TapPien15(){
        TapCommon(15);
    }
    public void TapPien16(){
        TapCommon(16);
    }
    public void TapPien17(){
        TapCommon(17);
    }
    public void TapPien18(){
        TapCommon(18);
    }
    public void TapPien19(){
        TapCommon(19);
    }
    public void TapPien20(){
        TapCommon(20);
    }
    public void TapPien21(){
        TapCommon(21);
    }
    public void TapPien22(){
        TapCommon(22);
    }
    public void TapPien23(){
        TapCommon(23);
    }
    public void TapPien24(){
        TapCommon(24);
    }
    public void TapPien25(){
        TapCommon(25);
    }
    public void TapCommon(int num){
        // The State check drops taps during the correct or incorrect pause, while waiting to start
        // and after the clear, so one target tap cannot be counted twice. For example, in stage 3
        // with Correct 7, tapping button 7 gives Correct and tapping button 3 gives Incorrect.
        if (JudgeString(State,"SearchStart")) {
            if (num == Correct) {
                State = "Correct";
            } else {
                State = "Incorrect";
            }
            StateUpDate();
        }
    }

    //状態更新
    public void StateUpDate(){
        // Runs the entry actions of the state just stored in State, so callers set State first and
        // then call this. Each branch stops the timer the previous state used and starts the one
        // the new state needs; for example, Correct stops the search timer and arms the 2000 ms
        // delay. A State value that matches no branch does nothing.
        if (JudgeString(State,"StartWait")){
            // Stage is reset here, so a miss or timeout restarts the run at stage 1 rather than at
            // the stage reached.
            Stage = 1;
            ButtonStart.setImageLevel(1);
            ImageAppear(ButtonStart,true);
            SetMsg("msggamestart",0,false,false);
            pPlayBase.RQGameBefore();
            StartStart();
        }else if(JudgeString(State,"SearchStart")){
            SetMsg("msggamesearchselect",0,false,false);
            ImageAppear(ImageResult,false);
            // StageSetting must run before SearchStart because it sets the Interval that the
            // search timer is scheduled with.
            StageSetting();
            SearchStart();
        }else if(JudgeString(State,"Correct")){
            // The countdown is stopped first so no further ticks are scheduled during the
            // two-second pause; the music keeps playing into the next stage.
            SearchStop();
            SetMsg("msggamecorrect",0,false,false);
            ImageResult.setImageDrawable(PicCorrect);
            ImageAppear(ImageResult,true);
            Access.SEPlay(Access.gamesearchcorrect);
            CorrectStart();
        }else if(JudgeString(State,"Incorrect")){
            SearchStop();
            // Pausing rather than stopping keeps the player in a state where TapStart's seekTo and
            // start can restart it.
            BGM.pause();
            SetMsg("msggameincorrect",0,false,false);
            ImageResult.setImageDrawable(PicIncorrect);
            ImageAppear(ImageResult,true);
            Access.SEPlay(Access.gamesearchincorrect);
            IncorrectStart();
        }else if(JudgeString(State,"TimeOver")){
            // Takes the same three-second return path as a miss, but ImageResult is left alone,
            // and its appearance was set to false when the stage began.
            SearchStop();
            BGM.pause();
            SetMsg("msggametimeout",0,false,false);
            Access.SEPlay(Access.gamesearchincorrect);
            IncorrectStart();
        }else if(JudgeString(State,"Clear")){
            // No timer is armed in this branch, so nothing in this class leaves the Clear state
            // until StateInit is called again; the flag is saved right after it is set.
            BGM.stop();
            Access.SEPlay(Access.solve);
            SetMsg("msggameclear",0,false,false);
            SetDictFlag("Map0215GameSearchClear",true);
            SaveDictFlag();
            pPlayBase.RQGameBefore();
        }
    }

    //タイマータスク
    public class TimerTaskStart extends TimerTask{
        /**
         * Runs on the Timer's own thread, so it only posts StartDeal to HandlerStart, which runs
         * it on the Handler's Looper thread where views may be changed.
         */
        public void run() {
            HandlerStart.post(new Runnable(){
                public void run() {
                    //スタート中の処理
                    StartDeal();
                }
            });
        }
    }
    /**
     * Posts one SearchDeal per tick. Because the schedule uses a fixed delay of Interval ms, late
     * ticks push later ticks back rather than bunching up.
     */
    public class TimerTaskSearch extends TimerTask{
        public void run() {
            HandlerSearch.post(new Runnable(){
                public void run() {
                    //探す
                    SearchDeal();
                }
            });
        }
    }

    /**
     * Fires once, 2000 ms after a correct tap, and posts CorrectDeal.
     */
    public class TimerTaskCorrect extends TimerTask{
        public void run() {
            HandlerCorrect.post(new Runnable(){
                public void run() {
                    //正解処理
                    CorrectDeal();
                }
            });
        }
    }

    /**
     * Fires once, 3000 ms after a miss or timeout, and posts IncorrectDeal.
     */
    public class TimerTaskIncorrect extends TimerTask{
        public void run() {
            HandlerIncorrect.post(new Runnable(){
                public void run() {
                    //不正解処理
                    IncorrectDeal();
                }
            });
        }
    }

    //処理
    public void SearchDeal(){
        // Called once per tick. Tick n gives the gauge a third GetParams value of 90 - n, which
        // reaches 0 on tick 90, the same tick that ends the stage. With stage 1's Interval of 50
        // ms and the first tick at 0 ms, tick 90 arrives about 4500 ms after the stage starts.
        TextGauge.setLayoutParams(GetParams(5,5,90-IntFrameSearch,5));
        if(IntFrameSearch >= 90){
            State = "TimeOver";
            StateUpDate();
        }
        // The increment still runs on the TimeOver tick, but SearchStart zeroes the count before
        // the next stage, so the extra step does not carry over.
        IntFrameSearch++;
    }

    public void CorrectDeal(){
        // Clearing TimerCorrect first is required: CorrectStart only schedules when the field is
        // null, so without this the next stage's correct tap would never reach CorrectDeal. Stages
        // 1 to 4 move to the next stage, and stage 5 goes to Clear.
        CorrectStop();
        if(Stage < 5){
            Stage++;
            State = "SearchStart";
        }else{
            State = "Clear";
        }
        StateUpDate();
    }

    public void IncorrectDeal(){
        // Clears TimerIncorrect for the same reason before returning to the start state.
        IncorrectStop();
        StateInit();
    }

    //ステージ設定
    public void StageSetting(){
        // Lays out the grid for the current Stage, randomizes the images, picks Correct and sets
        // Interval. Only stage 1 sets appearance for all 25 buttons; stages 2 to 5 turn on just
        // the buttons they add, so each relies on the previous stage having run. That holds
        // because Stage only rises one step at a time from 1. A Stage outside 1 to 5 changes
        // nothing and leaves the old Correct and Interval.
        if (Stage == 1){
            // The gauge is restored to its full starting values because the previous stage's
            // SearchDeal shrank it; the colour differs for each stage.
            TextGauge.setLayoutParams(GetParams(5,5,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorCyan));
            ButtonPien01.setLayoutParams(GetParams(13,18,30,30));
            ButtonPien02.setLayoutParams(GetParams(57,18,30,30));
            ButtonPien03.setLayoutParams(GetParams(13,62,30,30));
            ButtonPien04.setLayoutParams(GetParams(57,62,30,30));
            // (int)(Math.random()*3) is 0, 1 or 2, so each decoy gets level 2, 3 or 4 at random,
            // leaving level 1 for the target alone.
            ButtonPien01.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien02.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien03.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien04.setImageLevel((int)(Math.random()*3)+2);
            // Math.random() is in [0,1), so this gives 1 to 4. For example, 0.6 * 4 = 2.4
            // truncates to 2, plus 1 is 3, and ButtonPien03 is then overwritten with level 1
            // below.
            Correct = (int)(Math.random()*4)+1;
            if(Correct == 1){
                ButtonPien01.setImageLevel(1);
            }else if (Correct == 2){
                ButtonPien02.setImageLevel(1);
            }else if(Correct == 3){
                ButtonPien03.setImageLevel(1);
            }else if(Correct == 4){
                ButtonPien04.setImageLevel(1);
            }
            // Buttons 1 to 4 are set to appear, while 5 to 25 are switched off so that buttons
            // from a deeper stage reached before a miss do not remain in stage 1.
            ImageAppear(ButtonPien01,true);
            ImageAppear(ButtonPien02,true);
            ImageAppear(ButtonPien03,true);
            ImageAppear(ButtonPien04,true);
            ImageAppear(ButtonPien05,false);
            ImageAppear(ButtonPien06,false);
            ImageAppear(ButtonPien07,false);
            ImageAppear(ButtonPien08,false);
            ImageAppear(ButtonPien09,false);
            ImageAppear(ButtonPien10,false);
            ImageAppear(ButtonPien11,false);
            ImageAppear(ButtonPien12,false);
            ImageAppear(ButtonPien13,false);
            ImageAppear(ButtonPien14,false);
            ImageAppear(ButtonPien15,false);
            ImageAppear(ButtonPien16,false);
            ImageAppear(ButtonPien17,false);
            ImageAppear(ButtonPien18,false);
            ImageAppear(ButtonPien19,false);
            ImageAppear(ButtonPien20,false);
            ImageAppear(ButtonPien21,false);
            ImageAppear(ButtonPien22,false);
            ImageAppear(ButtonPien23,false);
            ImageAppear(ButtonPien24,false);
            ImageAppear(ButtonPien25,false);
            // 50 ms times the 90-tick limit gives this stage about 4.5 seconds.
            Interval = 50;
        }else if (Stage == 2){
            TextGauge.setLayoutParams(GetParams(5,5,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorYellow));
            ButtonPien01.setLayoutParams(GetParams(5,26,26,26));
            ButtonPien02.setLayoutParams(GetParams(37,26,26,26));
            ButtonPien03.setLayoutParams(GetParams(69,26,26,26));
            ButtonPien04.setLayoutParams(GetParams(5,58,26,26));
            ButtonPien05.setLayoutParams(GetParams(37,58,26,26));
            ButtonPien06.setLayoutParams(GetParams(69,58,26,26));
            ButtonPien01.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien02.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien03.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien04.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien05.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien06.setImageLevel((int)(Math.random()*3)+2);
            Correct = (int)(Math.random()*6)+1;
            if(Correct == 1){
                ButtonPien01.setImageLevel(1);
            }else if (Correct == 2){
                ButtonPien02.setImageLevel(1);
            }else if(Correct == 3){
                ButtonPien03.setImageLevel(1);
            }else if(Correct == 4){
                ButtonPien04.setImageLevel(1);
            }else if(Correct == 5){
                ButtonPien05.setImageLevel(1);
            }else if (Correct == 6){
                ButtonPien06.setImageLevel(1);
            }
            ImageAppear(ButtonPien05,true);
            ImageAppear(ButtonPien06,true);
            // Uses the same 50 ms as stage 1, so the two extra buttons bring no extra time: about
            // 4.5 seconds.
            Interval = 50;
        }else if(Stage == 3){
            TextGauge.setLayoutParams(GetParams(5,5,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorGreen));
            ButtonPien01.setLayoutParams(GetParams(10,15,24,24));
            ButtonPien02.setLayoutParams(GetParams(38,15,24,24));
            ButtonPien03.setLayoutParams(GetParams(66,15,24,24));
            ButtonPien04.setLayoutParams(GetParams(10,43,24,24));
            ButtonPien05.setLayoutParams(GetParams(38,43,24,24));
            ButtonPien06.setLayoutParams(GetParams(66,43,24,24));
            ButtonPien07.setLayoutParams(GetParams(10,71,24,24));
            ButtonPien08.setLayoutParams(GetParams(38,71,24,24));
            ButtonPien09.setLayoutParams(GetParams(66,71,24,24));
            ButtonPien01.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien02.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien03.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien04.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien05.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien06.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien07.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien08.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien09.setImageLevel((int)(Math.random()*3)+2);
            Correct = (int)(Math.random()*9)+1;
            if(Correct == 1){
                ButtonPien01.setImageLevel(1);
            }else if (Correct == 2){
                ButtonPien02.setImageLevel(1);
            }else if(Correct == 3){
                ButtonPien03.setImageLevel(1);
            }else if(Correct == 4){
                ButtonPien04.setImageLevel(1);
            }else if(Correct == 5){
                ButtonPien05.setImageLevel(1);
            }else if (Correct == 6){
                ButtonPien06.setImageLevel(1);
            }else if(Correct == 7){
                ButtonPien07.setImageLevel(1);
            }else if(Correct == 8){
                ButtonPien08.setImageLevel(1);
            }else if(Correct == 9){
                ButtonPien09.setImageLevel(1);
            }
            ImageAppear(ButtonPien07,true);
            ImageAppear(ButtonPien08,true);
            ImageAppear(ButtonPien09,true);
            // 70 ms gives 90 × 70 = 6300 ms for nine buttons.
            Interval = 70;
        }else if(Stage == 4){
            TextGauge.setLayoutParams(GetParams(5,5,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorRed));
            ButtonPien01.setLayoutParams(GetParams(8,15,18,18));
            ButtonPien02.setLayoutParams(GetParams(30,15,18,18));
            ButtonPien03.setLayoutParams(GetParams(52,15,18,18));
            ButtonPien04.setLayoutParams(GetParams(74,15,18,18));
            ButtonPien05.setLayoutParams(GetParams(8,36,18,18));
            ButtonPien06.setLayoutParams(GetParams(30,36,18,18));
            ButtonPien07.setLayoutParams(GetParams(52,36,18,18));
            ButtonPien08.setLayoutParams(GetParams(74,36,18,18));
            ButtonPien09.setLayoutParams(GetParams(8,57,18,18));
            ButtonPien10.setLayoutParams(GetParams(30,57,18,18));
            ButtonPien11.setLayoutParams(GetParams(52,57,18,18));
            ButtonPien12.setLayoutParams(GetParams(74,57,18,18));
            ButtonPien13.setLayoutParams(GetParams(8,78,18,18));
            ButtonPien14.setLayoutParams(GetParams(30,78,18,18));
            ButtonPien15.setLayoutParams(GetParams(52,78,18,18));
            ButtonPien16.setLayoutParams(GetParams(74,78,18,18));
            ButtonPien01.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien02.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien03.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien04.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien05.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien06.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien07.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien08.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien09.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien10.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien11.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien12.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien13.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien14.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien15.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien16.setImageLevel((int)(Math.random()*3)+2);

            // Range 1 to 16; the chain below gives level 1 to the button with the same number.
            Correct = (int)(Math.random()*16)+1;
            if(Correct == 1){
                ButtonPien01.setImageLevel(1);
            }else if (Correct == 2){
                ButtonPien02.setImageLevel(1);
            }else if(Correct == 3){
                ButtonPien03.setImageLevel(1);
            }else if(Correct == 4){
                ButtonPien04.setImageLevel(1);
            }else if(Correct == 5){
                ButtonPien05.setImageLevel(1);
            }else if (Correct == 6){
                ButtonPien06.setImageLevel(1);
            }else if(Correct == 7){
                ButtonPien07.setImageLevel(1);
            }else if(Correct == 8){
                ButtonPien08.setImageLevel(1);
            }else if(Correct == 9){
                ButtonPien09.setImageLevel(1);
            }else if(Correct == 10){
                ButtonPien10.setImageLevel(1);
            }else if(Correct == 11){
                ButtonPien11.setImageLevel(1);
            }else if(Correct == 12){
                ButtonPien12.setImageLevel(1);
            }else if(Correct == 13){
                ButtonPien13.setImageLevel(1);
            }else if(Correct == 14){
                ButtonPien14.setImageLevel(1);
            }else if(Correct == 15){
                ButtonPien15.setImageLevel(1);
            }else if (Correct == 16){
                ButtonPien16.setImageLevel(1);
            }
            ImageAppear(ButtonPien10,true);
            ImageAppear(ButtonPien11,true);
            ImageAppear(ButtonPien12,true);
            ImageAppear(ButtonPien13,true);
            ImageAppear(ButtonPien14,true);
            ImageAppear(ButtonPien15,true);
            ImageAppear(ButtonPien16,true);
            // 90 ms gives about 8.1 seconds.
            Interval = 90;
        }else if (Stage == 5){
            TextGauge.setLayoutParams(GetParams(5,5,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorPurple));
            ButtonPien01.setLayoutParams(GetParams(7,14,14,14));
            ButtonPien02.setLayoutParams(GetParams(25,14,14,14));
            ButtonPien03.setLayoutParams(GetParams(43,14,14,14));
            ButtonPien04.setLayoutParams(GetParams(61,14,14,14));
            ButtonPien05.setLayoutParams(GetParams(79,14,14,14));
            ButtonPien06.setLayoutParams(GetParams(7,31,14,14));
            ButtonPien07.setLayoutParams(GetParams(25,31,14,14));
            ButtonPien08.setLayoutParams(GetParams(43,31,14,14));
            ButtonPien09.setLayoutParams(GetParams(61,31,14,14));
            ButtonPien10.setLayoutParams(GetParams(79,31,14,14));
            ButtonPien11.setLayoutParams(GetParams(7,48,14,14));
            ButtonPien12.setLayoutParams(GetParams(25,48,14,14));
            ButtonPien13.setLayoutParams(GetParams(43,48,14,14));
            ButtonPien14.setLayoutParams(GetParams(61,48,14,14));
            ButtonPien15.setLayoutParams(GetParams(79,48,14,14));
            ButtonPien16.setLayoutParams(GetParams(7,65,14,14));
            ButtonPien17.setLayoutParams(GetParams(25,65,14,14));
            ButtonPien18.setLayoutParams(GetParams(43,65,14,14));
            ButtonPien19.setLayoutParams(GetParams(61,65,14,14));
            ButtonPien20.setLayoutParams(GetParams(79,65,14,14));
            ButtonPien21.setLayoutParams(GetParams(7,82,14,14));
            ButtonPien22.setLayoutParams(GetParams(25,82,14,14));
            ButtonPien23.setLayoutParams(GetParams(43,82,14,14));
            ButtonPien24.setLayoutParams(GetParams(61,82,14,14));
            ButtonPien25.setLayoutParams(GetParams(79,82,14,14));
            ButtonPien01.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien02.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien03.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien04.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien05.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien06.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien07.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien08.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien09.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien10.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien11.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien12.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien13.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien14.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien15.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien16.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien17.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien18.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien19.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien20.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien21.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien22.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien23.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien24.setImageLevel((int)(Math.random()*3)+2);
            ButtonPien25.setImageLevel((int)(Math.random()*3)+2);

            Correct = (int)(Math.random()*25)+1;
            if(Correct == 1){
                ButtonPien01.setImageLevel(1);
            }else if (Correct == 2){
                ButtonPien02.setImageLevel(1);
            }else if(Correct == 3){
                ButtonPien03.setImageLevel(1);
            }else if(Correct == 4){
                ButtonPien04.setImageLevel(1);
            }else if(Correct == 5){
                ButtonPien05.setImageLevel(1);
            }else if (Correct == 6){
                ButtonPien06.setImageLevel(1);
            }else if(Correct == 7){
                ButtonPien07.setImageLevel(1);
            }else if(Correct == 8){
                ButtonPien08.setImageLevel(1);
            }else if(Correct == 9){
                ButtonPien09.setImageLevel(1);
            }else if(Correct == 10){
                ButtonPien10.setImageLevel(1);
            }else if(Correct == 11){
                ButtonPien11.setImageLevel(1);
            }else if(Correct == 12){
                ButtonPien12.setImageLevel(1);
            }else if(Correct == 13){
                ButtonPien13.setImageLevel(1);
            }else if(Correct == 14){
                ButtonPien14.setImageLevel(1);
            }else if(Correct == 15){
                ButtonPien15.setImageLevel(1);
            }else if (Correct == 16){
                ButtonPien16.setImageLevel(1);
            }else if (Correct == 17){
                ButtonPien17.setImageLevel(1);
            }else if (Correct == 18){
                ButtonPien18.setImageLevel(1);
            }else if (Correct == 19){
                ButtonPien19.setImageLevel(1);
            }else if (Correct == 20){
                ButtonPien20.setImageLevel(1);
            }else if (Correct == 21){
                ButtonPien21.setImageLevel(1);
            }else if (Correct == 22){
                ButtonPien22.setImageLevel(1);
            }else if (Correct == 23){
                ButtonPien23.setImageLevel(1);
            }else if (Correct == 24){
                ButtonPien24.setImageLevel(1);
            }else if (Correct == 25){
                ButtonPien25.setImageLevel(1);
            }
            ImageAppear(ButtonPien17,true);
            ImageAppear(ButtonPien18,true);
            ImageAppear(ButtonPien19,true);
            ImageAppear(ButtonPien20,true);
            ImageAppear(ButtonPien21,true);
            ImageAppear(ButtonPien22,true);
            ImageAppear(ButtonPien23,true);
            ImageAppear(ButtonPien24,true);
            ImageAppear(ButtonPien25,true);
            // 110 ms gives 9.9 seconds, the longest limit of the five stages.
            Interval = 110;
        }

    }

    public void StartDeal(){
        // Each tick moves ButtonStart to the next image level and records the step. At the
        // one-second period, level 2 appears at 0 ms, level 3 at 1000 ms, level 4 at 2000 ms and
        // level 1 at 3000 ms. A step value outside 0 to 3 matches no case and leaves both
        // unchanged.
        switch (IntFrameStart){
            case 0:
                ButtonStart.setImageLevel(2);
                IntFrameStart = 1;
                break;
            case 1:
                ButtonStart.setImageLevel(3);
                IntFrameStart = 2;
                break;
            case 2:
                ButtonStart.setImageLevel(4);
                IntFrameStart = 3;
                break;
            case 3:
                ButtonStart.setImageLevel(1);
                IntFrameStart = 0;
                break;
        }
    }

    //タイマー管理
    public void TimerStop(){
        // Cancels all four timers; each Stop does nothing when its timer is already null, so this
        // can be called from any state.
        StartStop();
        SearchStop();
        CorrectStop();
        IncorrectStop();
    }
    public void IncorrectStart(){
        // The null check keeps a second miss or timeout from scheduling another return while one
        // is pending. A cancelled Timer cannot be scheduled again, so each start builds a new
        // Timer and task.
        if (TimerIncorrect == null){
            TimerIncorrect = new Timer();
            timerTaskIncorrect = new TimerTaskIncorrect();
            TimerIncorrect.schedule(timerTaskIncorrect,3000);
        }
    }
    public void IncorrectStop(){
        // Setting the field to null after cancel is what lets the matching Start method create the
        // next timer.
        if (TimerIncorrect != null){
            TimerIncorrect.cancel();
            TimerIncorrect = null;
        }
    }

    public void CorrectStart() {
        // Uses the same guard as IncorrectStart, with a 2000 ms delay before CorrectDeal.
        if (TimerCorrect == null) {
            TimerCorrect = new Timer();
            timerTaskCorrect = new TimerTaskCorrect();
            TimerCorrect.schedule(timerTaskCorrect,2000);
        }
    }
    public void CorrectStop(){
        if (TimerCorrect != null){
            TimerCorrect.cancel();
            TimerCorrect = null;
        }
    }

    public void SearchStart(){
        // IncorrectStart resets IntFrameSearch only when a new timer is made, so a repeated call
        // while a countdown runs neither restarts it nor speeds it up. The first tick runs at once
        // and then every Interval ms, so StageSetting must set Interval first; a period of 0 would
        // make Timer.schedule throw.
        if (TimerSearch == null){
            IntFrameSearch = 0;
            TimerSearch = new Timer();
            timerTaskSearch = new TimerTaskSearch();
            TimerSearch.schedule(timerTaskSearch,0,Interval);
        }
    }

    public void SearchStop(){
        // Called on every result so that no more ticks change the gauge or reach TimeOver.
        if(TimerSearch != null){
            TimerSearch.cancel();
            TimerSearch = null;
        }
    }

    public void StartStart(){
        // One tick per 1000 ms, with the first tick at once, so the start control leaves level 1
        // as soon as StartWait is entered.
        if (TimerStart == null){
            IntFrameStart = 0;
            TimerStart = new Timer();
            timerTaskStart = new TimerTaskStart();
            TimerStart.schedule(timerTaskStart, 0, 1000);
        }
    }
    public void StartStop(){
        // Called by TapStart so that the animation stops once the game begins.
        if(TimerStart != null){
            TimerStart.cancel();
            TimerStart = null;
        }
    }

    //ボタンをタップ時のリスナー
    private OnClickListener DeviceButtonClick = new OnClickListener() {
        // The listener is created at field initialisation, before InitSetting runs, so it is ready
        // when the buttons are bound.
        @Override
        public void onClick(View view) {
            // Dispatches by view id to the start handler or to the numbered tap handler; an id
            // with no case is ignored.
            switch (view.getId()) {
                case R.id.ButtonStart:
                    TapStart();break;
                case R.id.ButtonPien01:
                    TapPien01();break;
                case R.id.ButtonPien02:
                    TapPien02();break;
                case R.id.ButtonPien03:
                    TapPien03();break;
                case R.id.ButtonPien04:
                    TapPien04();break;
                case R.id.ButtonPien05:
                    TapPien05();break;
                case R.id.ButtonPien06:
                    TapPien06();break;
                case R.id.ButtonPien07:
                    TapPien07();break;
                case R.id.ButtonPien08:
                    TapPien08();break;
                case R.id.ButtonPien09:
                    TapPien09();break;
                case R.id.ButtonPien10:
                    TapPien10();break;
                case R.id.ButtonPien11:
                    TapPien11();break;
                case R.id.ButtonPien12:
                    TapPien12();break;
                case R.id.ButtonPien13:
                    TapPien13();break;
                case R.id.ButtonPien14:
                    TapPien14();break;
                case R.id.ButtonPien15:
                    TapPien15();break;
                case R.id.ButtonPien16:
                    TapPien16();break;
                case R.id.ButtonPien17:
                    TapPien17();break;
                case R.id.ButtonPien18:
                    TapPien18();break;
                case R.id.ButtonPien19:
                    TapPien19();break;
                case R.id.ButtonPien20:
                    TapPien20();break;
                case R.id.ButtonPien21:
                    TapPien21();break;
                case R.id.ButtonPien22:
                    TapPien22();break;
                case R.id.ButtonPien23:
                    TapPien23();break;
                case R.id.ButtonPien24:
                    TapPien24();break;
                case R.id.ButtonPien25:
                    TapPien25();break;


            }
        }
    };
}
