/*
 * Runs an ending screen that starts MapEvent4's first movie the first time the window gains focus.
 * After that, each ButtonCheck tap moves a scripted conversation forward: it matches the current
 * message id held in the shared AppDelegate and stores the next one. Turn splits the conversation
 * into phases, and the last message of a phase hides the message box, disables ButtonCheck and
 * starts the next movie; RQCheckEnable turns the button back on. RQFinish fades in a
 * congratulation and rating panel through a 100 ms timer. A separate one-shot timer reveals the
 * AdPien image three seconds after focus.
 */
package com.evveria.pienhelp3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PEnding extends Base {
    //部品定義
    LinearLayout.LayoutParams AdParams;
    ImageView AdPien;
    RelativeLayout Relative12;
    MapEvent4 MapEvent4;
    MsgOperation MsgOperation;
    MsgPicOperation MsgPicOperation;
    ImageView ButtonLeft, ButtonUp, ButtonRight, ButtonDown, ButtonHint, ButtonItem;
    ImageButton ButtonCheck, ButtonPresent, ButtonRate;
    TextView WhiteBack;
    ImageView ImageViewCongratulations, ImageViewNoticeRate, ImageViewPresent;

    //評価依頼表示用タイマー
    Handler HandlerPlease = new Handler();
    /**
     * Non-null only while the fade-in runs; PleaseStart and PleaseStop use it as the running flag.
     */
    Timer TimerPlease;
    TimerTaskPlease timerTaskPlease;
    /**
     * Counts PleaseDeal calls from 0, and each value selects one step of the fade.
     */
    int IntFramePlease = 0;

    //広告表示用タイマー
    Timer TimerAd;
    TimerTaskAd timerTaskAd;
    Handler HandlerAd = new Handler();

    //進行段階
    int Turn = 0;

    //ムービー未スタートの確認
    Boolean Start = false;

    //プレゼント企画あるかどうか
    Boolean Present = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vending);

        // Must run before the layout branch below, which reads Present.
        PresentSet();

        //共通変数を呼び出す
        Access = (AppDelegate)this.getApplication();

        Relative12 = findViewById(R.id.Relative12);
        // The ad container is AdWidth wide and twice AdHeight tall, both read from the shared
        // AppDelegate, so Access has to be assigned first.
        AdParams = new LinearLayout.LayoutParams(Access.AdWidth, Access.AdHeight*2);
        Relative12.setLayoutParams(AdParams);

        AdPien = findViewById(R.id.AdPien);
        ImageAppear(AdPien, false);

        MapEvent4 = findViewById(R.id.MapEvent4);
        MapEvent4.setLayoutParams(GetParams(0, 0, 100, 60));
        MapEvent4.InitSetting(this, this, GetParams(0, 0, 100, 60));

        MsgOperation = findViewById(R.id.MsgOperation);
        MsgPicOperation = findViewById(R.id.MsgPicOperation);

        ButtonUp = findViewById(R.id.ButtonUp);
        ButtonLeft = findViewById(R.id.ButtonLeft);
        ButtonDown = findViewById(R.id.ButtonDown);
        ButtonRight = findViewById(R.id.ButtonRight);
        ButtonHint = findViewById(R.id.ButtonHint);
        ButtonItem = findViewById(R.id.ButtonItem);
        ButtonCheck = findViewById(R.id.ButtonCheck);
        WhiteBack = findViewById(R.id.WhiteBack);
        ImageViewCongratulations = findViewById(R.id.ImageViewCongratulations);
        ImageViewNoticeRate = findViewById(R.id.ImageViewNoticeRate);
        ButtonRate = findViewById(R.id.ButtonRate);
        ImageViewPresent = findViewById(R.id.ImageViewPresent);
        ButtonPresent = findViewById(R.id.ButtonPresent);

        MsgOperation.setLayoutParams(GetParams(0,60,100,12));
        MsgPicOperation.setLayoutParams(GetParams(0,60,100,12));
        ButtonUp.setLayoutParams(GetParams(18,75,15,10));
        ButtonLeft.setLayoutParams(GetParams(1,87,15,10));
        ButtonDown.setLayoutParams(GetParams(18,87,15,10));
        ButtonRight.setLayoutParams(GetParams(35,87,15,10));
        ButtonHint.setLayoutParams(GetParams(57,75,15,10));
        ButtonItem.setLayoutParams(GetParams(57,87,15,10));
        ButtonCheck.setLayoutParams(GetParams(79,81,20,10));

        MsgOperation.Setting(this, GetParams(0,0,100,12));
        MsgPicOperation.Setting(this, GetParams(0,0,100,12));
        // The picture message view stays hidden except while msgevent406 is displayed.
        ImageAppear(MsgPicOperation, false);

        WhiteBack.setLayoutParams(GetParams(0, 0, 100, 100));
        // With a present, the panel items move up to leave room for the present image and button.
        // Without one, those two views get zero-size placements.
        if(Present) {
            ImageViewCongratulations.setLayoutParams(GetParams(0, 5, 100, 10));
            ImageViewNoticeRate.setLayoutParams(GetParams(17, 20, 66, 42));
            ButtonRate.setLayoutParams(GetParams(17, 52, 66, 10));
            ImageViewPresent.setLayoutParams(GetParams(10, 68, 80, 25));
            ButtonPresent.setLayoutParams(GetParams(65, 81, 25, 12));
        } else {
            ImageViewCongratulations.setLayoutParams(GetParams(0, 10, 100, 10));
            ImageViewNoticeRate.setLayoutParams(GetParams(17, 30, 66, 42));
            ButtonRate.setLayoutParams(GetParams(17, 62, 66, 10));
            ImageViewPresent.setLayoutParams(GetParams(0, 0, 0, 0));
            ButtonPresent.setLayoutParams(GetParams(0, 0, 0, 0));
        }

        // Every panel view starts hidden and the three images start fully transparent, so
        // PleaseDeal can fade them in from alpha 0.
        ImageAppear(WhiteBack, false);
        ImageAppear(ImageViewCongratulations, false);
        ImageAppear(ImageViewNoticeRate, false);
        ImageAppear(ButtonRate, false);
        ImageAppear(ImageViewPresent, false);
        ImageAppear(ButtonPresent, false);

        ImageAlpha(ImageViewCongratulations, 0.0);
        ImageAlpha(ImageViewNoticeRate, 0.0);
        ImageAlpha(ImageViewPresent, 0.0);

        // ButtonCheck stays disabled until RQCheckEnable is called.
        ButtonCheck.setEnabled(false);
        Turn = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //メモリ削除
        cleanupView(findViewById(R.id.vending));
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire on both gain and loss, so Start keeps movie 0 from being restarted.
        // AdStart is still called every time and relies on its own null check.
        if (Start==false) {
            MapEvent4.MovieNum = 0;
            MapEvent4.MovieStart(1000, 50);
            Start = true;
        }
        AdStart();
    }
    
    /**
     * Dispatches by view id; ids other than the three listed are ignored.
     */
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.ButtonCheck:
                TapCheck();
                break;
            case R.id.ButtonRate:
                TapRate();
                break;
            case R.id.ButtonPresent:
                TapPresent();
                break;
        }
    }

    /**
     * Each branch finds the current message id and stores its successor, with a character number
     * and sound flag, through SetMsg. A tap whose message id matches no branch for the current
     * Turn does nothing, and when Turn is 3 no branch matches at all.
     */
    private void TapCheck() {
        //相談スタート
        if (Turn==0) {
            // The first tap only starts the conversation if msgevent401 is current. The message
            // box is hidden and the button disabled so that no tap lands while movie 1 plays.
            if (JudgeString(Access.CurrentMsg, "msgevent401")==true) {
                Turn = 1;
                MsgOperation.HiddenMsg();
                SetButtonEnable(ButtonCheck, false);
                MapEvent4.MovieNum = 1;
                MapEvent4.MovieStart(0, 50);
            }
        }
        //話し合い1
        else if (Turn==1) {
            if (JudgeString(Access.CurrentMsg, "msgevent401")==true) {
                // Turn has already moved to 1 while msgevent401 is still current, so the first tap
                // after movie 1 shows msgevent402.
                SetMsg("msgevent402", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent402")==true) {
                SetMsg("msgevent403", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent403")==true) {
                SetMsg("msgevent404", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent404")==true) {
                SetMsg("msgevent405", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent405")==true) {
                ImageAppear(MsgPicOperation, true);
                SetMsg("msgevent406", 1, true);
                MapEvent4.ImageGirl.setImageLevel(20);
                MapEvent4.ImageBoy.setImageLevel(20);
            } else if (JudgeString(Access.CurrentMsg, "msgevent406")==true) {
                ImageAppear(MsgPicOperation, false);
                SetMsg("msgevent407", 3, true);
                MapEvent4.ImageGirl.setImageLevel(60);
            } else if (JudgeString(Access.CurrentMsg, "msgevent407")==true) {
                SetMsg("msgevent408", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent408")==true) {
                SetMsg("msgevent409", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent409")==true) {
                SetMsg("msgevent410", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent410")==true) {
                SetMsg("msgevent411", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent411")==true) {
                SetMsg("msgevent412", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent412")==true) {
                SetMsg("msgevent413", 1, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent413")==true) {
                SetMsg("msgevent414", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent414")==true) {
                SetMsg("msgevent415", 2, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent415")==true) {
                // The last message of the first talk repeats the Turn 0 hand-off, this time to
                // movie 2.
                Turn = 2;
                MsgOperation.HiddenMsg();
                SetButtonEnable(ButtonCheck, false);
                MapEvent4.MovieNum = 2;
                MapEvent4.MovieStart(0, 50);
            }
        }
        //話し合い2
        else if (Turn==2) {
            // This phase starts from msgevent416, not from msgevent415 where phase 1 ended.
            if (JudgeString(Access.CurrentMsg, "msgevent416")==true) {
                SetMsg("msgevent417", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent417")==true) {
                SetMsg("msgevent418", 3, true);
                MapEvent4.ImageGirl.setImageLevel(40);
                MapEvent4.ImageBoy.setImageLevel(60);
            } else if (JudgeString(Access.CurrentMsg, "msgevent418")==true) {
                SetMsg("msgevent419", 2, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent419")==true) {
                SetMsg("msgevent420", 2, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent420")==true) {
                SetMsg("msgevent421", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent421")==true) {
                SetMsg("msgevent422", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent422")==true) {
                SetMsg("msgevent423", 2, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent423")==true) {
                SetMsg("msgevent424", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent424")==true) {
                SetMsg("msgevent425", 3, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent425")==true) {
                SetMsg("msgevent426", 2, true);
            } else if (JudgeString(Access.CurrentMsg, "msgevent426")==true) {
                // After this Turn is 3, and TapCheck has no branch for that value.
                Turn = 3;
                MsgOperation.HiddenMsg();
                SetButtonEnable(ButtonCheck, false);
                MapEvent4.MovieNum = 3;
                MapEvent4.MovieStart(0, 50);
            }
        }
    }

    /**
     * If starting the store link throws, for example because no app can handle it, the same
     * ACTION_VIEW is retried with the web page string.
     */
    private void TapRate() {
        try {
            //GooglePlay
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.GooglePlayPien3))));
        } catch(Exception e){
            //webページ
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.WebPagePien3))));
        }
    }

    public void TapPresent() {ViewChangeFromMain(PPresent.class);}

    /**
     * Runs every 100 ms on the main thread. Frame 0 makes the panel visible while it is still
     * transparent, frames 1 to 10 raise its alpha by 0.1 each, frame 11 reveals the two buttons,
     * and frame 12 cancels the timer, so the whole fade takes about 1.2 seconds. The buttons
     * appear only after the images reach full opacity.
     */
    public void PleaseDeal() {
        switch (IntFramePlease) {
            case 0:
                //一旦すべてを表示状態として、フェードインさせる
                ImageAppear(WhiteBack, true);
                ImageAppear(ImageViewCongratulations, true);
                ImageAppear(ImageViewNoticeRate, true);
                ImageAppear(ImageViewPresent, true);
                break;
            case 1: SetPleaseAlpha(0.1); break;
            case 2: SetPleaseAlpha(0.2); break;
            case 3: SetPleaseAlpha(0.3); break;
            case 4: SetPleaseAlpha(0.4); break;
            case 5: SetPleaseAlpha(0.5); break;
            case 6: SetPleaseAlpha(0.6); break;
            case 7: SetPleaseAlpha(0.7); break;
            case 8: SetPleaseAlpha(0.8); break;
            case 9: SetPleaseAlpha(0.9); break;
            case 10: SetPleaseAlpha(1.0); break;
            case 11:
                ImageAppear(ButtonRate, true);
                ImageAppear(ButtonPresent, true);
                break;
            case 12: PleaseStop(); break;
        }
        IntFramePlease++;
    }

    public void PleaseStart() {
        // The null check makes repeated calls harmless while a fade is running. Alpha is zeroed
        // and the frame counter reset before the timer starts, and the first frame runs
        // immediately.
        if (TimerPlease==null) {
            Access.SEPlay(Access.solve);
            SetPleaseAlpha(0.0);
            IntFramePlease = 0;
            TimerPlease = new Timer();
            timerTaskPlease = new TimerTaskPlease();
            TimerPlease.schedule(timerTaskPlease, 0, 100);
        }
    }

    public void PleaseStop() {
        // Clearing the field lets PleaseStart run the fade again later.
        if (TimerPlease!=null) {
            TimerPlease.cancel();
            TimerPlease = null;
        }
    }

    public void SetPleaseAlpha(double Alpha) {
        ImageAlpha(ImageViewCongratulations, Alpha);
        ImageAlpha(ImageViewNoticeRate, Alpha);
        ImageAlpha(ImageViewPresent, Alpha);
    }

    /**
     * Present is true for every month of one year and for a single month of the following year.
     * Calendar.MONTH counts from zero, so the value 1 checked here is the second month.
     */
    public void PresentSet() {
        Present = false;
        Calendar cal = Calendar.getInstance();
        int Year = cal.get(Calendar.YEAR);
        int Month = cal.get(Calendar.MONTH);
        if (Year==2021) {
            Present = true;
        } else if (Year==2022 && Month==1) {
            Present = true;
        }
    }

	//▼▼▼▼▼メッセージ送信▼▼▼▼▼
    public void SetMsg(String CurrentMsg, int CurrentMsgCharacter, Boolean CurrentMsgSE) {
        // The shared fields are written before MsgOperation.SetMsg is called. TapCheck reads
        // Access.CurrentMsg on the next tap to pick the following message, so this is what moves
        // the conversation forward.
        Access.CurrentMsg = CurrentMsg;
        Access.CurrentMsgCharacter = CurrentMsgCharacter;
        Access.CurrentMsgSE = CurrentMsgSE;
        MsgOperation.SetMsg();
    }

	//▼▼▼▼▼MsgOperation▼▼▼▼▼
    public void RQMsgSet() {
        MsgOperation.SetMsg();
    }

    public void RQMsgHidden() {
        MsgOperation.HiddenMsg();
    }

	//▼▼▼▼▼MapEvent4▼▼▼▼▼
    public void RQCheckEnable() {
        // Re-enables the button that TapCheck disables before each movie.
        SetButtonEnable(ButtonCheck, true);
    }

    public void RQFinish() {
        // Starts the fade-in of the rating and present panel.
        PleaseStart();
    }
	
	//▼▼▼▼▼広告表示処理▼▼▼▼▼
    //広告開始
    public void AdStart() {
        // The null check stops repeated focus changes from stacking timers; the single task fires
        // once after 3000 ms.
        if(TimerAd==null) {
            TimerAd = new Timer();
            timerTaskAd = new TimerTaskAd();
            TimerAd.schedule(timerTaskAd, 3000);
        }
    }

    //広告停止
    public void AdStop() {
        if(TimerAd!=null) {
            TimerAd.cancel();
            TimerAd = null;
        }
    }
	
	//▼▼▼▼▼TimerTaskDeal▼▼▼▼▼
    public class TimerTaskPlease extends TimerTask {
        @Override
        public void run() {
            HandlerPlease.post(new Runnable() {
                public void run() {
                    PleaseDeal();
                }
            });
        }
    }

    //▼▼▼▼▼広告表示用タイマー▼▼▼▼▼
    public class TimerTaskAd extends TimerTask {
        @Override
        public void run() {
            HandlerAd.post(new Runnable() {
                public void run() {
                    AdStop();
                    ImageAppear(AdPien, true);
                }
            });
        }
    }
}
