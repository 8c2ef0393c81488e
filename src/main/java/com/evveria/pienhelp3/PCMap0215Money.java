/*
 * Runs a five-round money-counting minigame inside a view. Each round shows coin and note images
 * with randomly chosen drawable levels. The player types their total on a numeric keypad, and
 * Decide compares it with the sum computed from the same levels. The String State drives
 * everything: StateUpDate turns it into screen, sound and timer actions, and taps change it only
 * while it is "MoneyStart". Three java.util.Timer objects drive the countdown gauge and the pauses
 * after a right or wrong answer, each posting its work back through a Handler. InitSetting must
 * run before StateInit or any tap, because it inflates the layout, finds the views and creates the
 * music player.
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

/**
 * Calls GetParams, ImageAppear, SetMsg, MsgHidden, JudgeString, SetDictFlag and SaveDictFlag, and
 * uses the fields context, pPlayBase, Access, view, ThisX and ThisY. None of these is declared
 * here, so they come from PCBase.
 */
public class PCMap0215Money extends PCBase {

    //Money
    //お金ミニゲーム

    //変数と内臓メソッド
    //Variables And Methods
    //----------------------------------------------------------------------------------------------------

    //CustomPart
    PCPartMoneyWindow MW;

    //Label
    //TextLabelCalcBackMoney
    TextView TextCalcBack;

    //TextMessage
    TextView TextGauge;
    /**
     * TextFrame gets the same box as TextGauge at full width. Only TextGauge is resized by
     * MoneyDeal, so the frame keeps the full-width box while the gauge narrows.
     */
    TextView TextFrame;

    /**
     * The twelve money slots sit in two columns and six rows. Each image's drawable level picks
     * what it shows. StageSetting sets on each image the same level it passes to GetPrice, so the
     * picture and the expected answer stay in step.
     */
    ImageView ImageMoney01;
    ImageView ImageMoney02;
    ImageView ImageMoney03;
    ImageView ImageMoney04;
    ImageView ImageMoney05;
    ImageView ImageMoney06;
    ImageView ImageMoney07;
    ImageView ImageMoney08;
    ImageView ImageMoney09;
    ImageView ImageMoney10;
    ImageView ImageMoney11;
    ImageView ImageMoney12;

    /**
     * All keypad keys share DeviceButtonClick, which dispatches by view id.
     */
    ImageButton Button1;
    ImageButton Button2;
    ImageButton Button3;
    ImageButton Button4;
    ImageButton Button5;
    ImageButton Button6;
    ImageButton Button7;
    ImageButton Button8;
    ImageButton Button9;
    ImageButton Button0;
    ImageButton ButtonClear;
    ImageButton ButtonDecide;


    /**
     * Shows PicCorrect or PicIncorrect after Decide and is hidden again when the next round
     * starts; on TimeOver it is left as it was.
     */
    ImageView ImageResult;

    //ButtonFirst
    ImageButton ButtonStart;

    //Picture
    Drawable PicCorrect;
    Drawable PicIncorrect;

    //Music
    MediaPlayer BGM;

    //Variables
    //----------------------------------------------------------------------------------------------------
    Timer TimerMoney;
    TimerTaskMoney timerTaskMoney;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs this view. The
     * timer tasks run on each Timer's own background thread and post here, so MoneyDeal runs on
     * the handler's thread.
     */
    Handler HandlerMoney=new Handler();
    /**
     * Counts 200 ms countdown ticks since MoneyStart. It is reset to 0 only when MoneyStart
     * creates a new timer.
     */
    int IntFrameMoney=0;

    /**
     * Non-null only while the 2-second pause after a right answer is pending. CorrectStart checks
     * for null, so a second call cannot schedule a second pause.
     */
    Timer TimerCorrect;
    TimerTaskCorrect timerTaskCorrect;
    Handler HandlerCorrect=new Handler();

    /**
     * Guards the 3-second pause after a wrong answer or a time-out, the same way TimerCorrect
     * guards its pause.
     */
    Timer TimerIncorrect;
    TimerTaskIncorrect timerTaskIncorrect;
    Handler HandlerIncorrect=new Handler();

    /**
     * The code sets State to one of "StartWait", "MoneyStart", "Correct", "Incorrect", "TimeOver"
     * or "Clear"; any other value makes StateUpDate do nothing. Only StateInit sets "StartWait".
     */
    String State="";
    /**
     * Runs from 1 to 5. CorrectDeal raises it by one per right answer, and the "StartWait" branch
     * resets it to 1, so a wrong answer or a time-out restarts the game from stage 1.
     */
    int Stage =1;
    /**
     * The expected total for the current round, rebuilt from scratch by StageSetting each round.
     */
    int Correct=0;
    /**
     * The number typed so far, capped at 999999 by TapCommon and reset to 0 by TapClear and by
     * every StageSetting branch.
     */
    int Input=0;


    //Constructor
    //Deploy
    //----------------------------------------------------------------------------------------------------
    public PCMap0215Money(Context context, AttributeSet attrs) {
        // Only passes to the superclass; the child views, listeners and music exist only after
        // InitSetting.
        super(context, attrs);


    }

    /**
     * Stores the context and owner, records the given width and height, inflates the layout, finds
     * each child, wires every key to one listener, places each child with GetParams and prepares
     * the music. DeviceButtonClick is a field initializer, so it already exists when the listeners
     * are set here.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params){
        this.context=context;
        this.pPlayBase=pPlayBase;
        // The application object cast to AppDelegate; below it plays sound effects through SEPlay.
        Access=(AppDelegate)this.context.getApplicationContext();
        ThisX=Params.width;
        ThisY=Params.height;

        PicCorrect =context.getDrawable(R.drawable.gamesearchcorrect);
        PicIncorrect =context.getDrawable(R.drawable.gamesearchincorrect);

        //更新
        //----------------------------------------------------------------------------------------------------
        view=LayoutInflater.from(context).inflate(R.layout.pcmap0215money,this);
        //StatusBar＆グループ・Part
        TextGauge=view.findViewById(R.id.TextGauge);
        TextFrame=view.findViewById(R.id.TextFrame);

        ImageMoney01=view.findViewById(R.id.ImageMoney01);
        ImageMoney02=view.findViewById(R.id.ImageMoney02);
        ImageMoney03=view.findViewById(R.id.ImageMoney03);
        ImageMoney04=view.findViewById(R.id.ImageMoney04);
        ImageMoney05=view.findViewById(R.id.ImageMoney05);
        ImageMoney06=view.findViewById(R.id.ImageMoney06);
        ImageMoney07=view.findViewById(R.id.ImageMoney07);
        ImageMoney08=view.findViewById(R.id.ImageMoney08);
        ImageMoney09=view.findViewById(R.id.ImageMoney09);
        ImageMoney10=view.findViewById(R.id.ImageMoney10);
        ImageMoney11=view.findViewById(R.id.ImageMoney11);
        ImageMoney12=view.findViewById(R.id.ImageMoney12);

        //Label
        TextCalcBack=view.findViewById(R.id.TextCalcBack);


        //CustomPart
        MW=view.findViewById(R.id.MW);

        //Button
        Button1=view.findViewById(R.id.Button1);
        Button2=view.findViewById(R.id.Button2);
        Button3=view.findViewById(R.id.Button3);
        Button4=view.findViewById(R.id.Button4);
        Button5=view.findViewById(R.id.Button5);
        Button6=view.findViewById(R.id.Button6);
        Button7=view.findViewById(R.id.Button7);
        Button8=view.findViewById(R.id.Button8);
        Button9=view.findViewById(R.id.Button9);
        Button0=view.findViewById(R.id.Button0);
        ButtonClear=view.findViewById(R.id.ButtonClear);
        ButtonDecide=view.findViewById(R.id.ButtonDecide);


        ImageResult=view.findViewById(R.id.ImageResult);

        //StartButton
        ButtonStart=view.findViewById(R.id.ButtonStart);


        //リスナー設定
        //----------------------------------------------------------------------------------------------------
        Button1.setOnClickListener(DeviceButtonClick);
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);
        Button4.setOnClickListener(DeviceButtonClick);
        Button5.setOnClickListener(DeviceButtonClick);
        Button6.setOnClickListener(DeviceButtonClick);
        Button7.setOnClickListener(DeviceButtonClick);
        Button8.setOnClickListener(DeviceButtonClick);
        Button9.setOnClickListener(DeviceButtonClick);
        Button0.setOnClickListener(DeviceButtonClick);
        ButtonClear.setOnClickListener(DeviceButtonClick);
        ButtonDecide.setOnClickListener(DeviceButtonClick);

        ButtonStart.setOnClickListener(DeviceButtonClick);

        //レイアウト設定
        //----------------------------------------------------------------------------------------------------

        TextGauge.setLayoutParams(GetParams(5,4,90,5));
        TextFrame.setLayoutParams(GetParams(5,4,90,5));

        // Slot boxes use a first value of 4 for the left column and 26 for the right column. The
        // second value steps by 14 from 15 to 85 for six rows: odd-numbered images go on the left,
        // even-numbered ones on the right.
        ImageMoney01.setLayoutParams(GetParams(4,15,20,10));
        ImageMoney02.setLayoutParams(GetParams(26,15,20,10));
        ImageMoney03.setLayoutParams(GetParams(4,29,20,10));
        ImageMoney04.setLayoutParams(GetParams(26,29,20,10));
        ImageMoney05.setLayoutParams(GetParams(4,43,20,10));
        ImageMoney06.setLayoutParams(GetParams(26,43,20,10));
        ImageMoney07.setLayoutParams(GetParams(4,57,20,10));
        ImageMoney08.setLayoutParams(GetParams(26,57,20,10));
        ImageMoney09.setLayoutParams(GetParams(4,71,20,10));
        ImageMoney10.setLayoutParams(GetParams(26,71,20,10));
        ImageMoney11.setLayoutParams(GetParams(4,85,20,10));
        ImageMoney12.setLayoutParams(GetParams(26,85,20,10));

        //Label
        TextCalcBack.setLayoutParams(GetParams(50,11,49,86));

        //MW
        MW.setLayoutParams(GetParams(51,14,47,15));
        // MW receives the same parameters twice: as its layout and through its own InitSetting.
        MW.InitSetting(context,GetParams(51,14,47,15));

        //Button
        Button1.setLayoutParams(GetParams(51,31,15,15));
        Button2.setLayoutParams(GetParams(67,31,15,15));
        Button3.setLayoutParams(GetParams(83,31,15,15));
        Button4.setLayoutParams(GetParams(51,47,15,15));
        Button5.setLayoutParams(GetParams(67,47,15,15));
        Button6.setLayoutParams(GetParams(83,47,15,15));
        Button7.setLayoutParams(GetParams(51,63,15,15));
        Button8.setLayoutParams(GetParams(67,63,15,15));
        Button9.setLayoutParams(GetParams(83,63,15,15));
        ButtonClear.setLayoutParams(GetParams(51,79,15,15));
        Button0.setLayoutParams(GetParams(67,79,15,15));
        ButtonDecide.setLayoutParams(GetParams(83,79,15,15));

        ImageResult.setLayoutParams(GetParams(20,24,60,60));

        ButtonStart.setLayoutParams(GetParams(0,0,100,100));


        //Music
        //----------------------------------------------------------------------------------------------------
        //LoadRawMusic
        BGM=MediaPlayer.create(context,R.raw.gamemoneybgm);
        BGM.setLooping(true);
        BGM.setVolume(0.3f,0.3f);
    }

    //----------------------------------------------------------------------------------------------------
    public void Resume(){
        // Restores the volume rather than restarting playback, so it does not undo the pause made
        // on a wrong answer or a time-out.
        BGM.setVolume(0.3f,0.3f);
    }
    public void Pause(){
        // Mutes rather than pausing, so a playing track keeps advancing while silent.
        BGM.setVolume(0,0);
    }


    /**
     * Puts the game in "StartWait", which resets Stage to 1 and shows the start button.
     * IncorrectDeal also returns here after its pause.
     */
    public void StateInit(){
        State="StartWait";
        StateUpDate();
    }

    //Tap
    //----------------------------------------------------------------------------------------------------
    public void TapStart(){
        // Hides the start button and message, rewinds the music and enters "MoneyStart" for the
        // current Stage, which StateInit leaves at 1.
        pPlayBase.RQGameDuring();
        ImageAppear(ButtonStart,false);
        MsgHidden();
        // The volume is set again before starting because Pause may have left it at 0.
        BGM.setVolume(0.3f,0.3f);
        BGM.seekTo(0);
        BGM.start();
        State="MoneyStart";
        StateUpDate();
        Access.SEPlay(Access.gamemoneystart);
    }

    public void Tap1(){
        // Tap1 to Tap0 each pass a single digit to TapCommon.
        TapCommon(1);
    }
    public void Tap2(){
        TapCommon(2);
    }
    public void Tap3(){
        TapCommon(3);
    }
    public void Tap4(){
        TapCommon(4);
    }
    public void Tap5(){
        TapCommon(5);
    }
    public void Tap6(){
        TapCommon(6);
    }
    public void Tap7(){
        TapCommon(7);
    }
    public void Tap8(){
        TapCommon(8);
    }
    public void Tap9(){
        TapCommon(9);
    }
    public void Tap0(){
        TapCommon(0);
    }
    /**
     * Appends a decimal digit: Input 56 with Num 1 gives 56*10+1 = 561. Input is at most 999999
     * before this step, so the largest intermediate value is 9999999, well within int. Outside
     * "MoneyStart" the key does nothing, including before start and during the result pauses.
     */
    public void TapCommon(int Num){
        if(JudgeString(State,"MoneyStart")==true){
            Input=Input*10+Num;
            if(Input>999999){Input=999999;}
            MW.SetNum(Input);
        }
    }

    public void TapClear(){
        // Clearing also works only in "MoneyStart"; it resets the entry and the display to 0.
        if(JudgeString(State,"MoneyStart")==true){
            Input=0;
            MW.SetNum(Input);
        }
    }

    public void TapDecide(){
        if(JudgeString(State,"MoneyStart")==true){
            // Requires exact equality with Correct. The countdown keeps running until the Correct
            // or Incorrect branch of StateUpDate stops it.
            if(Input==Correct){
                State="Correct";
            }else{
                State="Incorrect";
            }
            StateUpDate();
        }
    }
    //Tap
    //----------------------------------------------------------------------------------------------------


    //StateSetting
    //----------------------------------------------------------------------------------------------------
    public void StateUpDate(){
        // Each branch sets up the screen, sound and timers for the state just assigned; callers
        // always set State first and then call this.
        if(JudgeString(State,"StartWait")==true){
            Stage=1;
            ImageAppear(ButtonStart,true);
            SetMsg("msggamestart",0,false,false);
            pPlayBase.RQGameBefore();
        }else if(JudgeString(State,"MoneyStart")==true){
            // StageSetting runs before MoneyStart so the gauge is refilled and the new Correct is
            // in place before the first tick, which the timer schedules with no delay.
            SetMsg("msggamemoneyinput",0,false,false);
            ImageAppear(ImageResult,false);
            StageSetting();
            MoneyStart();
        }else if(JudgeString(State,"Correct")==true){
            // Stopping the countdown first keeps a tick from reaching TimeOver during the 2-second
            // pause. The music keeps playing into the next round.
            MoneyStop();
            SetMsg("msggamecorrect",0,false,false);
            ImageResult.setImageDrawable(PicCorrect);
            ImageAppear(ImageResult,true);
            Access.SEPlay(Access.gamemoneycorrect);
            CorrectStart();
        }else if(JudgeString(State,"Incorrect")==true){
            // A wrong answer stops the countdown and pauses the music; after 3 seconds
            // IncorrectDeal goes back to "StartWait".
            MoneyStop();
            BGM.pause();
            SetMsg("msggameincorrect",0,false,false);
            ImageResult.setImageDrawable(PicIncorrect);
            ImageAppear(ImageResult,true);
            Access.SEPlay(Access.gamemoneyincorrect);
            IncorrectStart();
        }else if(JudgeString(State,"TimeOver")==true){
            // Reached from MoneyDeal. No result picture is set, and the same 3-second return to
            // the start follows as for a wrong answer.
            MoneyStop();
            BGM.pause();
            SetMsg("msggametimeout",0,false,false);
            Access.SEPlay(Access.gamesearchincorrect);
            IncorrectStart();
        }else if(JudgeString(State,"Clear")==true){
            // The final state. No timer is started, the music stops, and the clear flag is set and
            // then saved.
            BGM.stop();
            Access.SEPlay(Access.solve);
            SetMsg("msggameclear",0,false,false);
            SetDictFlag("Map0215GameMoneyClear",true);
            SaveDictFlag();
            pPlayBase.RQGameBefore();
        }
    }

    public void MoneyDeal(){
        // One tick every 200 ms. Frames 0 to 89 narrow the gauge from 90 to 1. The tick at frame
        // 90, about 18 seconds after MoneyStart, sets width 0 and enters TimeOver, whose MoneyStop
        // cancels the timer. The increment below still runs once, but the next MoneyStart resets
        // the counter.
        TextGauge.setLayoutParams(GetParams(5,4,90-IntFrameMoney,5));
        if(IntFrameMoney>=90){
            State="TimeOver";
            StateUpDate();
        }
        IntFrameMoney++;
    }

    public void CorrectDeal(){
        // CorrectStop must run first: it clears TimerCorrect, and CorrectStart schedules only when
        // that field is null. Stages 1 to 4 lead to the next stage; after stage 5 the game reaches
        // "Clear".
        CorrectStop();
        if(Stage<5){
            Stage++;
            State="MoneyStart";
            StateUpDate();
        }else{
            State="Clear";
            StateUpDate();
        }
    }

    public void IncorrectDeal(){
        // IncorrectStop runs first for the same reason, so the next IncorrectStart can schedule
        // again.
        IncorrectStop();
        StateInit();
    }

    public void StageSetting(){
        // Each branch draws random levels, sums their GetPrice values into Correct, sets the same
        // levels on the images and resets Input. Only stage 1 hides slots; later stages only
        // reveal two more. Stage 1 shows 05 to 08 (4 items), stage 2 adds 03 and 04 (6), stage 3
        // adds 09 and 10 (8), stage 4 adds 01 and 02 (10) and stage 5 adds 11 and 12 (all 12).
        // This depends on stages running in order from 1.
        if(Stage==1){
            TextGauge.setLayoutParams(GetParams(5,4,90,5));
            // The gauge colour changes with the stage, and the gauge is refilled to its full width
            // of 90.
            TextGauge.setBackgroundColor(context.getColor(R.color.colorCyan));
            // (int)(Math.random()*6) gives a level from 0 to 5, so prices from 1 to 500. For
            // example, levels 0, 3, 5 and 2 make Correct 1+50+500+10 = 561.
            int Level1=(int)(Math.random()*6);
            int Level2=(int)(Math.random()*6);
            int Level3=(int)(Math.random()*6);
            int Level4=(int)(Math.random()*6);
            Correct=0;
            Correct+=GetPrice(Level1);
            Correct+=GetPrice(Level2);
            Correct+=GetPrice(Level3);
            Correct+=GetPrice(Level4);
            ImageMoney05.setImageLevel(Level1);
            ImageMoney06.setImageLevel(Level2);
            ImageMoney07.setImageLevel(Level3);
            ImageMoney08.setImageLevel(Level4);
            ImageAppear(ImageMoney01,false);
            ImageAppear(ImageMoney02,false);
            ImageAppear(ImageMoney03,false);
            ImageAppear(ImageMoney04,false);
            ImageAppear(ImageMoney05,true);
            ImageAppear(ImageMoney06,true);
            ImageAppear(ImageMoney07,true);
            ImageAppear(ImageMoney08,true);
            ImageAppear(ImageMoney09,false);
            ImageAppear(ImageMoney10,false);
            ImageAppear(ImageMoney11,false);
            ImageAppear(ImageMoney12,false);
            Input=0;
            MW.SetNum(Input);
        }else if(Stage==2){
            TextGauge.setLayoutParams(GetParams(5,4,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorYellow));
            int Level1=(int)(Math.random()*6);
            // Multiplying by 3 and adding 4 gives a level from 4 to 6: 100, 500 or 1000.
            int Level2=(int)(Math.random()*3)+4;
            int Level3=(int)(Math.random()*3)+4;
            int Level4=(int)(Math.random()*6);
            int Level5=(int)(Math.random()*6);
            int Level6=(int)(Math.random()*3)+4;
            Correct=0;
            Correct+=GetPrice(Level1);
            Correct+=GetPrice(Level2);
            Correct+=GetPrice(Level3);
            Correct+=GetPrice(Level4);
            Correct+=GetPrice(Level5);
            Correct+=GetPrice(Level6);
            ImageMoney03.setImageLevel(Level1);
            ImageMoney04.setImageLevel(Level2);
            ImageMoney05.setImageLevel(Level3);
            ImageMoney06.setImageLevel(Level4);
            ImageMoney07.setImageLevel(Level5);
            ImageMoney08.setImageLevel(Level6);
            ImageAppear(ImageMoney03,true);
            ImageAppear(ImageMoney04,true);
            Input=0;
            MW.SetNum(Input);
        }else if(Stage==3){
            TextGauge.setLayoutParams(GetParams(5,4,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorGreen));
            int Level1=(int)(Math.random()*6);
            // Adding 6 instead gives a level from 6 to 8: 1000, 5000 or 10000.
            int Level2=(int)(Math.random()*3)+6;
            int Level3=(int)(Math.random()*3)+6;
            int Level4=(int)(Math.random()*6);
            int Level5=(int)(Math.random()*6);
            int Level6=(int)(Math.random()*3)+6;
            int Level7=(int)(Math.random()*3)+6;
            int Level8=(int)(Math.random()*6);
            Correct=0;
            Correct+=GetPrice(Level1);
            Correct+=GetPrice(Level2);
            Correct+=GetPrice(Level3);
            Correct+=GetPrice(Level4);
            Correct+=GetPrice(Level5);
            Correct+=GetPrice(Level6);
            Correct+=GetPrice(Level7);
            Correct+=GetPrice(Level8);
            ImageMoney03.setImageLevel(Level1);
            ImageMoney04.setImageLevel(Level2);
            ImageMoney05.setImageLevel(Level3);
            ImageMoney06.setImageLevel(Level4);
            ImageMoney07.setImageLevel(Level5);
            ImageMoney08.setImageLevel(Level6);
            ImageMoney09.setImageLevel(Level7);
            ImageMoney10.setImageLevel(Level8);
            ImageAppear(ImageMoney09,true);
            ImageAppear(ImageMoney10,true);
            Input=0;
            MW.SetNum(Input);
        }else if(Stage==4){
            TextGauge.setLayoutParams(GetParams(5,4,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorRed));
            // Multiplying by 9 gives a level from 0 to 8, covering every price GetPrice knows.
            int Level1=(int)(Math.random()*9);
            int Level2=(int)(Math.random()*9);
            int Level3=(int)(Math.random()*6);
            int Level4=(int)(Math.random()*6);
            int Level5=(int)(Math.random()*6)+6;
            int Level6=(int)(Math.random()*6)+6;
            int Level7=(int)(Math.random()*6);
            int Level8=(int)(Math.random()*6);
            int Level9=(int)(Math.random()*6)+6;
            int Level10=(int)(Math.random()*6)+6;
            Correct=0;
            Correct+=GetPrice(Level1);
            Correct+=GetPrice(Level2);
            Correct+=GetPrice(Level3);
            Correct+=GetPrice(Level4);
            Correct+=GetPrice(Level5);
            Correct+=GetPrice(Level6);
            Correct+=GetPrice(Level7);
            Correct+=GetPrice(Level8);
            Correct+=GetPrice(Level9);
            Correct+=GetPrice(Level10);
            ImageMoney01.setImageLevel(Level1);
            ImageMoney02.setImageLevel(Level2);
            ImageMoney03.setImageLevel(Level3);
            ImageMoney04.setImageLevel(Level4);
            ImageMoney05.setImageLevel(Level5);
            ImageMoney06.setImageLevel(Level6);
            ImageMoney07.setImageLevel(Level7);
            ImageMoney08.setImageLevel(Level8);
            ImageMoney09.setImageLevel(Level9);
            ImageMoney10.setImageLevel(Level10);
            ImageAppear(ImageMoney01,true);
            ImageAppear(ImageMoney02,true);
            Input=0;
            MW.SetNum(Input);
        }else if(Stage==5){
            TextGauge.setLayoutParams(GetParams(5,4,90,5));
            TextGauge.setBackgroundColor(context.getColor(R.color.colorBarPurple));
            int Level1=(int)(Math.random()*9);
            int Level2=(int)(Math.random()*9);
            int Level3=(int)(Math.random()*6)+6;
            int Level4=(int)(Math.random()*6)+6;
            int Level5=(int)(Math.random()*9);
            int Level6=(int)(Math.random()*9);
            int Level7=(int)(Math.random()*6)+6;
            int Level8=(int)(Math.random()*6)+6;
            int Level9=(int)(Math.random()*9);
            int Level10=(int)(Math.random()*9);
            int Level11=(int)(Math.random()*6)+6;
            int Level12=(int)(Math.random()*6)+6;
            Correct=0;
            Correct+=GetPrice(Level1);
            Correct+=GetPrice(Level2);
            Correct+=GetPrice(Level3);
            Correct+=GetPrice(Level4);
            Correct+=GetPrice(Level5);
            Correct+=GetPrice(Level6);
            Correct+=GetPrice(Level7);
            Correct+=GetPrice(Level8);
            Correct+=GetPrice(Level9);
            Correct+=GetPrice(Level10);
            Correct+=GetPrice(Level11);
            Correct+=GetPrice(Level12);
            ImageMoney01.setImageLevel(Level1);
            ImageMoney02.setImageLevel(Level2);
            ImageMoney03.setImageLevel(Level3);
            ImageMoney04.setImageLevel(Level4);
            ImageMoney05.setImageLevel(Level5);
            ImageMoney06.setImageLevel(Level6);
            ImageMoney07.setImageLevel(Level7);
            ImageMoney08.setImageLevel(Level8);
            ImageMoney09.setImageLevel(Level9);
            ImageMoney10.setImageLevel(Level10);
            ImageMoney11.setImageLevel(Level11);
            ImageMoney12.setImageLevel(Level12);
            ImageAppear(ImageMoney11,true);
            ImageAppear(ImageMoney12,true);
            Input=0;
            MW.SetNum(Input);
        }
    }
    //State
    //----------------------------------------------------------------------------------------------------





    //TimeSetting
    //----------------------------------------------------------------------------------------------------
    public class TimerTaskMoney extends TimerTask{
        @Override
        public void run() {
            // This runs on the Timer's own thread, so MoneyDeal is posted to HandlerMoney rather
            // than called here. MoneyStop removes any such post still queued.
            HandlerMoney.post(new Runnable() {
                @Override
                public void run() {
                    MoneyDeal();
                }
            });
        }
    }

    public class TimerTaskCorrect extends TimerTask{
        @Override
        public void run() {
            // Fires once, 2 seconds after CorrectStart, and hands CorrectDeal to HandlerCorrect.
            HandlerCorrect.post(new Runnable() {
                @Override
                public void run() {
                    CorrectDeal();
                }
            });
        }
    }

    public class TimerTaskIncorrect extends TimerTask{
        @Override
        public void run() {
            // Fires once, 3 seconds after IncorrectStart, and hands IncorrectDeal to
            // HandlerIncorrect.
            HandlerIncorrect.post(new Runnable() {
                @Override
                public void run() {
                    IncorrectDeal();
                }
            });
        }
    }

    public void TimerStop(){
        // Each stop does nothing when its timer is already null, so this can be called in any
        // state.
        MoneyStop();
        CorrectStop();
        IncorrectStop();
    }
    public void IncorrectStart(){
        if(TimerIncorrect==null){
            TimerIncorrect=new Timer();
            timerTaskIncorrect=new TimerTaskIncorrect();
            // A one-shot task with a 3000 ms delay; the null check above makes repeated calls
            // harmless.
            TimerIncorrect.schedule(timerTaskIncorrect,3000);
        }
    }
    public void IncorrectStop(){
        if(TimerIncorrect!=null){
            // A cancelled java.util.Timer cannot be scheduled again, so the field is nulled and
            // the next start builds a new Timer.
            TimerIncorrect.cancel();
            TimerIncorrect=null;
        }
    }
    public void CorrectStart(){
        if(TimerCorrect==null){
            TimerCorrect=new Timer();
            timerTaskCorrect=new TimerTaskCorrect();
            TimerCorrect.schedule(timerTaskCorrect,2000);
        }
    }
    public void CorrectStop(){
        if(TimerCorrect!=null){
            TimerCorrect.cancel();
            TimerCorrect=null;
        }
    }
    public void MoneyStart(){
        if(TimerMoney ==null){
            IntFrameMoney=0;
            TimerMoney =new Timer();
            timerTaskMoney=new TimerTaskMoney();
            // The first tick comes at once and then every 200 ms. The frame counter is reset only
            // together with a new timer, so calling this while a countdown runs does not restart
            // it.
            TimerMoney.schedule(timerTaskMoney,0,200);
        }
    }
    public void MoneyStop(){
        if(TimerMoney !=null){
            TimerMoney.cancel();
            TimerMoney =null;
            // Removes ticks already posted before the cancel, so no stale MoneyDeal runs after a
            // stop, for example during the pause after a right answer.
            HandlerMoney.removeCallbacksAndMessages(null);
        }
    }

    //Timer
    //----------------------------------------------------------------------------------------------------

    //Simulator For
    //----------------------------------------------------------------------------------------------------
    //硬貨・紙幣のレベルから金額を返す
    public int GetPrice(int Level){
        // Levels 0 to 8 map to 1, 5, 10, 50, 100, 500, 1000, 5000 and 10000. Any other level
        // leaves Answer at 0.
        int Answer=0;
        if(Level==0){
            Answer=1;
        }else if(Level==1){
            Answer=5;
        }else if(Level==2){
            Answer=10;
        }else if(Level==3){
            Answer=50;
        }else if(Level==4){
            Answer=100;
        }else if(Level==5){
            Answer=500;
        }else if(Level==6){
            Answer=1000;
        }else if(Level==7){
            Answer=5000;
        }else if(Level==8){
            Answer=10000;
        }
        return Answer;
    }
    //Simulator
    //----------------------------------------------------------------------------------------------------


    //ButtonClickListener
    //----------------------------------------------------------------------------------------------------

    private View.OnClickListener DeviceButtonClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views whose id is not listed below fall through the switch and do nothing.
            switch (v.getId()){
                case R.id.ButtonStart:
                    TapStart();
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
                case R.id.Button5:
                    Tap5();
                    break;
                case R.id.Button6:
                    Tap6();
                    break;
                case R.id.Button7:
                    Tap7();
                    break;
                case R.id.Button8:
                    Tap8();
                    break;
                case R.id.Button9:
                    Tap9();
                    break;
                case R.id.Button0:
                    Tap0();
                    break;
                case R.id.ButtonClear:
                    TapClear();
                    break;
                case R.id.ButtonDecide:
                    TapDecide();
                    break;
            }
        }
    };

}
