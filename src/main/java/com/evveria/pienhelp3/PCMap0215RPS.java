/*
 * Runs a rock-paper-scissors minigame as a custom view: a start screen, then up to four rounds the
 * player must win in a row, then a fever animation and a saved clear flag. The String State
 * selects what StateUpDate sets up, and each phase is driven by its own java.util.Timer whose task
 * posts back through a Handler, so every frame runs on the thread that built the view. Taps on the
 * three hand buttons feed HandJudge, which starts the win, draw or lose timer; those timers then
 * set State again, advance Stage or return to the start screen. InitSetting must run before
 * StateInit, because the views are looked up there.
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each Start method creates its Timer only when the field is null, and each Stop cancels it and
 * nulls the field; a cancelled Timer cannot be scheduled again, so a new Timer is built on every
 * start.
 */
public class PCMap0215RPS extends PCBase
{
    ImageView ImageHand, ImagePanel, ImageButtonRPS;
    ImageButton ButtonR, ButtonS, ButtonP;
    ImageView ImageStart;
    ImageButton ButtonStart;

    Timer TimerStart;
    TimerTaskStart timerTaskStart;
    /**
     * Each Handler is created without a Looper argument, so it binds to the thread that constructs
     * the view; the Timer threads post through these handlers so that image and message changes
     * happen on that thread.
     */
    Handler HandlerStart = new Handler();
    int IntFrameStart = 0;

    Timer TimerJanken;
    TimerTaskJanken timerTaskJanken;
    Handler HandlerJanken = new Handler();
    /**
     * Frame counter for JankenDeal: 0 is the opening call, and 1 to 6 cycle the machine hand.
     * After 6 it wraps to 1, not 0, so the call plays only once per round.
     */
    int IntFrameJanken = 0;

    Timer TimerWin;
    TimerTaskWin timerTaskWin;
    Handler HandlerWin = new Handler();
    /**
     * Counts 100 ms ticks since WinStart; WinDeal acts only on a few fixed values and lets the
     * rest pass.
     */
    int IntFrameWin = 0;

    Timer TimerDraw;
    TimerTaskDraw timerTaskDraw;
    /**
     * The draw timer fires once, so it has no frame counter.
     */
    Handler HandlerDraw = new Handler();

    Timer TimerLose;
    TimerTaskLose timerTaskLose;
    Handler HandlerLose = new Handler();
    int IntFrameLose = 0;

    Timer TimerShow;
    TimerTaskShow timerTaskShow;
    Handler HandlerShow = new Handler();
    /**
     * Counts 200 ms ticks of the fever animation.
     */
    int IntFrameShow = 0;

    /**
     * Holds StartWait, JankenStart, AikoStart or Clear as set in this class; StateUpDate,
     * TapCommon and JankenDeal read it to pick what to show and which call to play.
     */
    String State = "";

    /**
     * Round number from 1 to 4. It is reset to 1 only in StartWait and raised by WinDeal, and it
     * sets the panel level shown after a win.
     */
    int Stage = 1;
    /**
     * Hand codes 1 to 3, with 0 meaning no hand chosen yet.
     */
    int HandMachine = 0;
    int HandPlayer = 0;

    public PCMap0215RPS(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Stores the context and host, reads the size from Params, inflates the layout into this view,
     * places each child with GetParams, and routes all four buttons to one listener. The view
     * fields stay null until this has run.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params)
    {
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate)context.getApplicationContext();

        ThisX = Params.width;
        ThisY = Params.height;

        view = LayoutInflater.from(context).inflate(R.layout.pcmap0215rps, this);
        ImageHand = view.findViewById(R.id.ImageHand);
        ImagePanel = view.findViewById(R.id.ImagePanel);
        ImageButtonRPS = view.findViewById(R.id.ImageButtonRPS);
        ButtonR = view.findViewById(R.id.ButtonR);
        ButtonS = view.findViewById(R.id.ButtonS);
        ButtonP = view.findViewById(R.id.ButtonP);

        ImageStart = view.findViewById(R.id.ImageStart);
        ButtonStart = view.findViewById(R.id.ButtonStart);

        ImageHand.setLayoutParams(GetParams(0, 0, 100, 100));
        ImagePanel.setLayoutParams(GetParams(0, 0, 100, 100));
        ImageButtonRPS.setLayoutParams(GetParams(0, 0, 100, 100));
        // The three hand buttons share one row and size and differ only in x: 15, 40 and 65, a
        // step of 25 for a width of 20.
        ButtonR.setLayoutParams(GetParams(15, 70, 20, 25));
        ButtonS.setLayoutParams(GetParams(40, 70, 20, 25));
        ButtonP.setLayoutParams(GetParams(65, 70, 20, 25));
        ImageStart.setLayoutParams(GetParams(0, 0, 100, 100));
        ButtonStart.setLayoutParams(GetParams(0, 0, 100, 100));

        ButtonR.setOnClickListener(DeviceButtonClick);
        ButtonS.setOnClickListener(DeviceButtonClick);
        ButtonP.setOnClickListener(DeviceButtonClick);
        ButtonStart.setOnClickListener(DeviceButtonClick);
    }

    /**
     * Starts a fresh game. LoseDeal also calls it after a loss, which is how Stage gets back to 1.
     */
    public void StateInit()
    {
        State = "StartWait";
        StateUpDate();
    }

    /**
     * Stops the start-prompt timer, hides the prompt and its button, and enters JankenStart, which
     * begins the first round at Stage 1 as set by StartWait.
     */
    public void TapStart()
    {
        pPlayBase.RQGameDuring();
        StartStop();
        ImageAppear(ImageStart, false);
        ImageAppear(ButtonStart, false);
        MsgHidden();

        State = "JankenStart";
        StateUpDate();
    }

    public void TapR()
    {
        TapCommon();
        // The level set on ImageButtonRPS equals the hand code, so the shown choice matches
        // HandPlayer; TapS and TapP follow the same pattern with 2 and 3.
        ImageButtonRPS.setImageLevel(1);
        HandPlayer = 1;
        HandJudge();
    }

    public void TapS()
    {
        TapCommon();
        ImageButtonRPS.setImageLevel(2);
        HandPlayer = 2;
        HandJudge();
    }

    public void TapP()
    {
        TapCommon();
        ImageButtonRPS.setImageLevel(3);
        HandPlayer = 3;
        HandJudge();
    }

    /**
     * Runs before HandPlayer is set and before the result is judged.
     */
    public void TapCommon()
    {
        // Stopping the janken timer also drops any JankenDeal already posted, so a queued frame
        // cannot show the buttons again or change the machine hand after the tap.
        JankenStop();

        ImageAppear(ButtonR, false);
        ImageAppear(ButtonS, false);
        ImageAppear(ButtonP, false);

        // State is still JankenStart or AikoStart at this point, so the tap plays the call that
        // matches how the round began.
        if(JudgeString(State, "JankenStart"))
        {
            Access.SEPlay(Access.gamerpspon);
            SetMsg("msggamerpspon", 0, false, false);
        }
        else if(JudgeString(State, "AikoStart"))
        {
            Access.SEPlay(Access.gamerpssyo);
            SetMsg("msggamerpssyo", 0, false, false);
        }
    }

    // Hands: 1 = rock, 2 = scissors, 3 = paper
    public void HandJudge()
    {
        // The machine hand is picked after the player's, based on HandPlayer, and shown at once on
        // ImageHand. The nine branches cover codes 1 to 3 on both sides; any other machine code
        // matches none of them, so no result timer starts. For example, machine 2 against player 1
        // is scissors against rock, which is a win.
        HandMachine = GetMachineHand();
        ImageHand.setImageLevel(HandMachine);

        if(HandMachine == 1 && HandPlayer == 1){
            DrawStart();
        }else if(HandMachine == 1 && HandPlayer == 2){
            LoseStart();
        }else if(HandMachine == 1 && HandPlayer == 3){
            WinStart();
        }else if(HandMachine == 2 && HandPlayer == 1){
            WinStart();
        }else if(HandMachine == 2 && HandPlayer == 2){
            DrawStart();
        }else if(HandMachine == 2 && HandPlayer == 3){
            LoseStart();
        }else if(HandMachine == 3 && HandPlayer == 1){
            LoseStart();
        }else if(HandMachine == 3 && HandPlayer == 2){
            WinStart();
        }else if(HandMachine == 3 && HandPlayer == 3){
            DrawStart();
        }
    }

    // Without the cheat the machine beats the player, except on stage 4 where it loses
    public int GetMachineHand()
    {
        // Without the flag, the result is fixed by HandPlayer. On stages 1 to 3 the machine plays
        // the hand the player beats (1 gets 2, 2 gets 3, 3 gets 1), so every such round is won. On
        // stage 4 it plays the hand that beats the player (1 gets 3, 2 gets 1, 3 gets 2), so that
        // round is lost. With the flag, the stored value is used as is.
        int HandRet = 0;
        if(GetDictFlag("Map0223RPSCheatSolve") == false){
            switch(Stage){
                case 4:
                    switch(HandPlayer){
                        case 1: HandRet = 3; break;
                        case 2: HandRet = 1; break;
                        case 3: HandRet = 2; break;
                    }
                    break;
                default:
                    switch(HandPlayer){
                        case 1: HandRet = 2; break;
                        case 2: HandRet = 3; break;
                        case 3: HandRet = 1; break;
                    }
                    break;
            }
        }else{
            HandRet = GetDictOther("0223RPSHand");
        }
        return HandRet;
    }

    /**
     * Each branch sets up the screen for one State; any other State does nothing.
     */
    public void StateUpDate()
    {
        if(JudgeString(State, "StartWait"))
        {
            // Every return to the start screen restarts from stage 1 with an empty panel.
            Stage = 1;
            ImageStart.setImageLevel(1);
            ImageHand.setImageLevel(1);
            ImagePanel.setImageLevel(0);
            ImageAppear(ImageStart, true);
            ImageAppear(ButtonStart, true);
            SetMsg("msggamestart", 0, false, false);
            pPlayBase.RQGameBefore();
            StartStart();
        }
        else if(JudgeString(State, "JankenStart"))
        {
            // Clears the player's shown choice; the buttons stay hidden until JankenDeal reaches
            // frame 6.
            ImageButtonRPS.setImageLevel(0);
            ImageAppear(ButtonR, false);
            ImageAppear(ButtonS, false);
            ImageAppear(ButtonP, false);
            JankenStart();
        }
        else if(JudgeString(State, "AikoStart"))
        {
            ImageButtonRPS.setImageLevel(0);
            ImageAppear(ButtonR, false);
            ImageAppear(ButtonS, false);
            ImageAppear(ButtonP, false);
            JankenStart();
        }
        else if(JudgeString(State, "Clear"))
        {
            // This is the final state: no timer is started, the clear flag is written and saved,
            // and the screen stays on the clear message.
            Access.SEPlay(Access.solve);
            SetMsg("msggameclear", 0, false, false);
            SetDictFlag("Map0215GameRPSClear", true);
            SaveDictFlag();
            pPlayBase.RQGameBefore();
        }
    }

    public class TimerTaskStart extends TimerTask
    {
        public void run()
        {
            // The TimerTask runs on the Timer's own thread, so it only posts the frame work to the
            // handler.
            HandlerStart.post(new Runnable()
            {
                public void run()
                {
                    StartDeal();
                }
            });
        }
    }

    public void StartDeal()
    {
        // Cycles the start image through levels 2, 3 and 1 once per second, starting from level 1
        // as set in StartWait.
        switch(IntFrameStart)
        {
            case 0:
                ImageStart.setImageLevel(2);
                IntFrameStart = 1;
                break;
            case 1:
                ImageStart.setImageLevel(3);
                IntFrameStart = 2;
                break;
            case 2:
                ImageStart.setImageLevel(1);
                IntFrameStart = 0;
                break;
        }
    }

    public class TimerTaskJanken extends TimerTask
    {
        public void run()
        {
            HandlerJanken.post(new Runnable()
            {
                public void run()
                {
                    JankenDeal();
                }
            });
        }
    }

    public void JankenDeal()
    {
        // Every 200 ms, frame 0 plays the opening call and frames 1 to 6 show machine hands 1, 2,
        // 3, 1, 2, 3, with frame 6 also showing the buttons. After that the hand keeps cycling at
        // 1.2 s per loop until a tap stops the timer.
        switch(IntFrameJanken)
        {
            case 0:
                if(JudgeString(State, "JankenStart"))
                {
                    Access.SEPlay(Access.gamerpsjanken);
                    SetMsg("msggamerpsjanken", 0, false, false);
                }
                else if(JudgeString(State, "AikoStart"))
                {
                    Access.SEPlay(Access.gamerpsaikode);
                    SetMsg("msggamerpsaikode", 0, false, false);
                }
                IntFrameJanken = 1;
                break;
            case 1:
                ImageHand.setImageLevel(1);
                IntFrameJanken = 2;
                break;
            case 2:
                ImageHand.setImageLevel(2);
                IntFrameJanken = 3;
                break;
            case 3:
                ImageHand.setImageLevel(3);
                IntFrameJanken = 4;
                break;
            case 4:
                ImageHand.setImageLevel(1);
                IntFrameJanken = 5;
                break;
            case 5:
                ImageHand.setImageLevel(2);
                IntFrameJanken = 6;
                break;
            case 6:
                ImageHand.setImageLevel(3);
                IntFrameJanken = 1;
                ImageAppear(ButtonR, true);
                ImageAppear(ButtonS, true);
                ImageAppear(ButtonP, true);
                break;
        }
    }

    public class TimerTaskWin extends TimerTask
    {
        public void run()
        {
            HandlerWin.post(new Runnable()
            {
                public void run()
                {
                    WinDeal();
                }
            });
        }
    }

    public void WinDeal()
    {
        // At 100 ms per tick, the cheer plays at 1.0 s and the stage ends at 3.6 s. From 1.1 s to
        // 3.1 s the panel alternates every 0.5 s between level Stage and level Stage minus 1,
        // ending on Stage; on stage 2, for example, it shows 2, 1, 2, 1, 2.
        switch(IntFrameWin)
        {
            case 10:
                Access.SEPlay(Access.gamerpsyappi);
                SetMsg("msggamerpsyappi", 0, false, false);
                break;
            case 11:
                switch(Stage){
                    case 1: ImagePanel.setImageLevel(1); break;
                    case 2: ImagePanel.setImageLevel(2); break;
                    case 3: ImagePanel.setImageLevel(3); break;
                    case 4: ImagePanel.setImageLevel(4); break;
                }
                break;
            case 16:
                switch(Stage){
                    case 1: ImagePanel.setImageLevel(0); break;
                    case 2: ImagePanel.setImageLevel(1); break;
                    case 3: ImagePanel.setImageLevel(2); break;
                    case 4: ImagePanel.setImageLevel(3); break;
                }
                break;
            case 21:
                switch(Stage){
                    case 1: ImagePanel.setImageLevel(1); break;
                    case 2: ImagePanel.setImageLevel(2); break;
                    case 3: ImagePanel.setImageLevel(3); break;
                    case 4: ImagePanel.setImageLevel(4); break;
                }
                break;
            case 26:
                switch(Stage){
                    case 1: ImagePanel.setImageLevel(0); break;
                    case 2: ImagePanel.setImageLevel(1); break;
                    case 3: ImagePanel.setImageLevel(2); break;
                    case 4: ImagePanel.setImageLevel(3); break;
                }
                break;
            case 31:
                switch(Stage){
                    case 1: ImagePanel.setImageLevel(1); break;
                    case 2: ImagePanel.setImageLevel(2); break;
                    case 3: ImagePanel.setImageLevel(3); break;
                    case 4: ImagePanel.setImageLevel(4); break;
                }
                break;
            case 36:
                WinStop();
                // After stage 4 the fever animation runs instead of another round. Otherwise Stage
                // is raised and JankenStart resets the frame to 0, so the next round opens with a
                // fresh call.
                if(Stage == 4){
                    ShowStart();
                }else{
                    Stage++;
                    State = "JankenStart";
                    StateUpDate();
                }
                break;
        }
        // The counter advances on every tick, including ticks that no case matches.
        IntFrameWin++;
    }

    public void DrawDeal()
    {
        // Runs once, 1 s after a draw; the same Stage is replayed with the AikoStart call.
        DrawStop();
        State = "AikoStart";
        StateUpDate();
    }

    public class TimerTaskLose extends TimerTask
    {
        public void run()
        {
            HandlerLose.post(new Runnable()
            {
                public void run()
                {
                    LoseDeal();
                }
            });
        }
    }

    public void LoseDeal()
    {
        // At 100 ms per tick, the loss call plays and the panel clears at 0.1 s. At 3.0 s the game
        // returns to the start screen and stage 1, so a loss on any stage undoes all progress.
        switch(IntFrameLose)
        {
            case 1:
                Access.SEPlay(Access.gamerpszuko);
                SetMsg("msggamerpszuko", 0, false, false);
                ImagePanel.setImageLevel(0);
                break;
            case 30:
                LoseStop();
                StateInit();
                break;
        }
        IntFrameLose++;
    }


    public class TimerTaskShow extends TimerTask
    {
        public void run()
        {
            HandlerShow.post(new Runnable()
            {
                public void run()
                {
                    ShowDeal();
                }
            });
        }
    }

    public void ShowDeal()
    {
        // At 200 ms per tick, frames 0 to 15 step the panel through levels 5, 6, 7, 0 to 4, then
        // repeat that run. Frames 16 to 21 flash between 0 and 4, frames 22 to 24 hold, and frame
        // 25, at 5.0 s, clears the game.
        switch(IntFrameShow)
        {
            case 0:
                ImagePanel.setImageLevel(5);
                Access.SEPlay(Access.gamerpsfever);
                SetMsg("msggamerpsfever", 0, false, false);
                break;
            case 1:
                ImagePanel.setImageLevel(6);
                break;
            case 2:
                ImagePanel.setImageLevel(7);
                break;
            case 3:
                ImagePanel.setImageLevel(0);
                break;
            case 4:
                ImagePanel.setImageLevel(1);
                break;
            case 5:
                ImagePanel.setImageLevel(2);
                break;
            case 6:
                ImagePanel.setImageLevel(3);
                break;
            case 7:
                ImagePanel.setImageLevel(4);
                break;
            case 8:
                ImagePanel.setImageLevel(5);
                break;
            case 9:
                ImagePanel.setImageLevel(6);
                break;
            case 10:
                ImagePanel.setImageLevel(7);
                break;
            case 11:
                ImagePanel.setImageLevel(0);
                break;
            case 12:
                ImagePanel.setImageLevel(1);
                break;
            case 13:
                ImagePanel.setImageLevel(2);
                break;
            case 14:
                ImagePanel.setImageLevel(3);
                break;
            case 15:
                ImagePanel.setImageLevel(4);
                break;
            case 16:
                ImagePanel.setImageLevel(0);
                break;
            case 17:
                ImagePanel.setImageLevel(4);
                break;
            case 18:
                ImagePanel.setImageLevel(0);
                break;
            case 19:
                ImagePanel.setImageLevel(4);
                break;
            case 20:
                ImagePanel.setImageLevel(0);
                break;
            case 21:
                ImagePanel.setImageLevel(4);
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                ShowStop();
                State = "Clear";
                StateUpDate();
                break;
        }
        IntFrameShow++;
    }

    public void StartStart()
    {
        // The null check makes a second call a no-op while the timer runs, so the frame counter is
        // not reset mid-animation.
        if(TimerStart == null)
        {
            IntFrameStart = 0;
            TimerStart = new Timer();
            timerTaskStart = new TimerTaskStart();
            // With a delay of 0, the first frame runs at once and then every 1000 ms.
            TimerStart.schedule(timerTaskStart, 0, 1000);
        }
    }

    public void StartStop()
    {
        if(TimerStart != null)
        {
            TimerStart.cancel();
            TimerStart = null;
        }
    }

    public void JankenStart()
    {
        if(TimerJanken == null)
        {
            IntFrameJanken = 0;
            TimerJanken = new Timer();
            timerTaskJanken = new TimerTaskJanken();
            TimerJanken.schedule(timerTaskJanken, 0, 200);
        }
    }

    public void JankenStop()
    {
        if(TimerJanken != null)
        {
            TimerJanken.cancel();
            TimerJanken = null;
            // Of all the Stop methods, only this one also clears its handler, removing any
            // JankenDeal that was posted but has not yet run.
            HandlerJanken.removeCallbacksAndMessages(null);
        }
    }

    public void WinStart()
    {
        if(TimerWin == null)
        {
            IntFrameWin = 0;
            TimerWin = new Timer();
            timerTaskWin = new TimerTaskWin();
            TimerWin.schedule(timerTaskWin, 0, 100);
        }
    }

    public void WinStop()
    {
        if(TimerWin != null)
        {
            TimerWin.cancel();
            TimerWin = null;
        }
    }

    public void TimerStop()
    {
        // Stops all six timers; each Stop does nothing when its timer is not running.
        StartStop();
        JankenStop();
        WinStop();
        DrawStop();
        LoseStop();
        ShowStop();
    }

    public void DrawStart()
    {
        if(TimerDraw == null)
        {
            TimerDraw = new Timer();
            timerTaskDraw = new TimerTaskDraw();
            // Runs a single time after 1000 ms, with no period.
            TimerDraw.schedule(timerTaskDraw, 1000);
        }
    }

    public void DrawStop()
    {
        if(TimerDraw != null)
        {
            TimerDraw.cancel();
            TimerDraw = null;
        }
    }

    public void LoseStart()
    {
        if(TimerLose == null)
        {
            IntFrameLose = 0;
            TimerLose = new Timer();
            timerTaskLose = new TimerTaskLose();
            TimerLose.schedule(timerTaskLose, 0, 100);
        }
    }

    public void LoseStop()
    {
        if(TimerLose != null)
        {
            TimerLose.cancel();
            TimerLose = null;
        }
    }

    public void ShowStart()
    {
        if(TimerShow == null)
        {
            IntFrameShow = 0;
            TimerShow = new Timer();
            timerTaskShow = new TimerTaskShow();
            TimerShow.schedule(timerTaskShow, 0, 200);
        }
    }

    public void ShowStop()
    {
        if(TimerShow != null)
        {
            TimerShow.cancel();
            TimerShow = null;
        }
    }

    public class TimerTaskDraw extends TimerTask
    {
        public void run()
        {
            HandlerDraw.post(new Runnable()
            {
                public void run()
                {
                    DrawDeal();
                }
            });
        }
    }

    /**
     * One listener serves all four buttons and dispatches on the view id.
     */
    private View.OnClickListener DeviceButtonClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.ButtonR:
                    TapR();
                    break;
                case R.id.ButtonS:
                    TapS();
                    break;
                case R.id.ButtonP:
                    TapP();
                    break;
                case R.id.ButtonStart:
                    TapStart();
                    break;
            }
        }
    };
}
