/*
 * Runs a shell-game card minigame inside a custom view: the winning card is shown in the middle of
 * five slots, all cards turn face down, the row scrolls left a random number of slots, and the
 * player taps the slot they think holds it. A String State drives the flow. StateUpDate does each
 * state's entry work and starts one of four java.util.Timer loops (flip, slide, correct,
 * incorrect), whose ticks post through a Handler so every frame touches views on the thread that
 * created them. Each loop counts its own frames, stops its timer and then sets the next State.
 * InitSetting must run before StateInit, since it inflates the layout, binds the views and creates
 * the music player. Three correct picks clear the game and save a flag, while a wrong pick returns
 * to the start screen.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.media.MediaPlayer;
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

/**
 * Fields such as context, pPlayBase, Access and view, and helpers such as GetParams, SetMsg and
 * JudgeString, come from PCBase.
 */
public class PCMap0215Card extends PCBase{
    /**
     * Each animation owns a Timer, a Handler, a task and a frame counter. A null Timer means that
     * animation is idle: its Start method tests this, so a second start while it runs does
     * nothing, and its Stop method cancels and nulls the Timer so the next start works.
     */
    Timer TimerSlide;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so
     * SlideDeal runs there rather than on the Timer's background thread.
     */
    Handler HandlerSlide = new Handler();
    TimerTaskSlide timerTaskSlide;
    /**
     * Rises by 2 per tick from 0 to 20 within one slide step; the value is how far, in layout
     * units, every card is shifted left.
     */
    int IntFrameSlide = 0;

    Timer TimerFlip;
    Handler HandlerFlip = new Handler();
    TimerTaskFlip timerTaskFlip;
    /**
     * Counts ticks of the current flip from 1. The last frame depends on FlipFlag: 16 to open one
     * card, 60 to close one, and 170 for the opening preview of all cards.
     */
    int IntFrameFlip = 0;

    Timer TimerCorrect;
    Handler HandlerCorrect = new Handler();
    TimerTaskCorrect timerTaskCorrect;
    /**
     * Counts the 500 ms ticks of the correct-answer display from 0; the display ends when the
     * count passes 7.
     */
    int IntFrameCorrect = 0;

    Timer TimerIncorrect;
    Handler HandlerIncorrect = new Handler();
    TimerTaskIncorrect timerTaskIncorrect;
    int IntFrameIncorrect = 0;

    /**
     * Takes one of "StartWait", "AllCardOpenClose", "Slide", "AnswerWait", "Correct", "Incorrect"
     * or "Clear". Code sets it and then calls StateUpDate, which runs the entry work for that
     * value; TapButtonCommon accepts taps only in "AnswerWait".
     */
    String State = "";
    /**
     * Round number from 1 to 3, reset at StartWait; it chooses the slide length and speed in
     * StageSetting and which face image the winning card shows.
     */
    int Stage = 1;
    /**
     * Reset to 3 at StartWait because the preview puts the winner on Card3; StageSetting moves it
     * and keeps it within 1 to 5.
     */
    int PienPlace = 3; // 正解 ... 1,2,3,4,5 => 1,2,3,4,5(見えてるカード番号)
    /**
     * Tick period in milliseconds for the middle steps of a slide; the first four and last three
     * steps use fixed slower periods instead.
     */
    int Interval = 0; // 移動スピード
    /**
     * Number of one-slot steps in this round, from 20 to 39.
     */
    int SetSlide = 0; // 移動距離
    /**
     * Counts finished steps; the round ends and taps are accepted once it equals SetSlide.
     */
    int StartSlide = 0; // 移動した距離
    /**
     * Slot number 1 to 5 of the accepted tap, compared with PienPlace once the card is fully open.
     */
    int SelectedCard = 0;
    /**
     * Read on every flip tick by TimerTaskFlip, so it must be set before FlipStart; it decides
     * which Deal method consumes the frames.
     */
    String FlipFlag = ""; // 反転する種類に使用するフラグ SingleCardClose, SingleCardOpen, AllCardOpenClose

    int PicCardOff = R.drawable.gamecardoff;
    /**
     * Pien0 to Pien3 are successive faces of the winning card: a correct pick in stage n opens the
     * card on Pien(n-1) and then advances it to Pien(n).
     */
    int PicCardPien0 = R.drawable.gamecardpien0;
    int PicCardPien1 = R.drawable.gamecardpien1;
    int PicCardPien2 = R.drawable.gamecardpien2;
    int PicCardPien3 = R.drawable.gamecardpien3;
    int PicCardBad = R.drawable.gamecardbad;

    // -------------------------------------------------------------------------------------------------------
    public PCMap0215Card(Context context, AttributeSet attrs) {
       // Only hands attrs to PCBase; the view stays empty until InitSetting inflates the layout.
       super(context, attrs);
    }
    ScrollView Scroll;
    RelativeLayout RelativeInScroll;
    ImageView ImageBGP;
    /**
     * Card1 to Card5 start on the five slots. Card6 waits one slot past the right edge and slides
     * into slot 5 during each step, but it is never flipped or shown face up.
     */
    ImageView Card1, Card2, Card3, Card4, Card5, Card6;
    /**
     * Each numbered button lies over the slot of the same number, so a tap picks a slot, not a
     * particular card view; ButtonStart covers the whole view.
     */
    ImageButton Button1,Button2,Button3,Button4,Button5,ButtonStart;

    /**
     * One listener serves all six buttons and dispatches on the view id; ids not listed are
     * ignored.
     */
    private View.OnClickListener DeviceButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ButtonStart:
                    TapStart();
                    break;
                case R.id.Button1:
                    TapButton1();
                    break;
                case R.id.Button2:
                    TapButton2();
                    break;
                case R.id.Button3:
                    TapButton3();
                    break;
                case R.id.Button4:
                    TapButton4();
                    break;
                case R.id.Button5:
                    TapButton5();
                    break;
                default:
                    break;
            }
        }
    };

    MediaPlayer BGM;
    /**
     * Wires the view up once. It stores the host objects, inflates the layout into this view,
     * looks up every child and attaches the click listener. It then places each view with
     * GetParams, puts all six cards face down on their base slots, and prepares looping music at
     * 30 percent volume without starting it.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate)context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;
        // Passing this as the root attaches the inflated views as children of this view, which the
        // view variable then searches.
        view = LayoutInflater.from(context).inflate(R.layout.pcmap0215card, this);
        Scroll = view.findViewById(R.id.Scroll);
        RelativeInScroll = view.findViewById(R.id.RelativeInScroll);
        ImageBGP=view.findViewById(R.id.ImageBGP);
        Card1 = view.findViewById(R.id.Card1);
        Card2 = view.findViewById(R.id.Card2);
        Card3 = view.findViewById(R.id.Card3);
        Card4 = view.findViewById(R.id.Card4);
        Card5 = view.findViewById(R.id.Card5);
        Card6 = view.findViewById(R.id.Card6);
        Button1 = view.findViewById(R.id.Button1);
        Button2 = view.findViewById(R.id.Button2);
        Button3 = view.findViewById(R.id.Button3);
        Button4 = view.findViewById(R.id.Button4);
        Button5 = view.findViewById(R.id.Button5);
        ButtonStart = view.findViewById(R.id.ButtonStart);
        Button1.setOnClickListener(DeviceButtonClick);
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);
        Button4.setOnClickListener(DeviceButtonClick);
        Button5.setOnClickListener(DeviceButtonClick);
        ButtonStart.setOnClickListener(DeviceButtonClick);
        Scroll.setLayoutParams(GetParams(0,0,100,100));
        // The direct child of a ScrollView takes FrameLayout params, hence GetFParams. It is 120
        // wide, 20 more than the scroll area, so Card6 at left 102 still fits.
        RelativeInScroll.setLayoutParams(GetFParams(0,0,120,100));
        ImageBGP.setLayoutParams(GetParams(0,0,100,100));
        // Base lefts are 20 apart and cards are 16 wide, leaving a gap of 4; Slide and the flips
        // always measure from these values.
        SlideCard(Card1, 2);
        SlideCard(Card2, 22);
        SlideCard(Card3, 42);
        SlideCard(Card4, 62);
        SlideCard(Card5, 82);
        SlideCard(Card6, 102);
        Card1.setImageResource(PicCardOff);
        Card2.setImageResource(PicCardOff);
        Card3.setImageResource(PicCardOff);
        Card4.setImageResource(PicCardOff);
        Card5.setImageResource(PicCardOff);
        Card6.setImageResource(PicCardOff);
        // Same left, top and size as the card slots in SlideCard, so each button's hit area
        // matches a slot.
        Button1.setLayoutParams(GetParams(2,38,16,24));
        Button2.setLayoutParams(GetParams(22,38,16,24));
        Button3.setLayoutParams(GetParams(42,38,16,24));
        Button4.setLayoutParams(GetParams(62,38,16,24));
        Button5.setLayoutParams(GetParams(82,38,16,24));
        ButtonStart.setLayoutParams(GetParams(0,0,100,100));

        Button1.setOnClickListener(DeviceButtonClick);
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);
        Button4.setOnClickListener(DeviceButtonClick);
        Button5.setOnClickListener(DeviceButtonClick);
        ButtonStart.setOnClickListener(DeviceButtonClick);

        // リソースからインスタンスを生成
        BGM = MediaPlayer.create(context, R.raw.gamecardbgm);
        // 連続再生
        BGM.setLooping(true);
        // 音量設定
        BGM.setVolume(0.3f, 0.3f);
    }

    /**
     * Both only change the volume; playback keeps running and keeps its position, so Pause mutes
     * the music rather than halting it.
     */
    public void Resume() { BGM.setVolume(0.3f, 0.3f); }
    public void Pause() { BGM.setVolume(0.0f, 0.0f); }

    /**
     * Starts or restarts a game at the start screen; IncorrectDeal also comes back here.
     */
    public void StateInit() {
        State = "StartWait";
        StateUpDate();
    }

    /**
     * Leaves the start screen: hides the start button and message, restarts the music from the
     * beginning because seekTo(0) comes before start, and begins the preview.
     */
    public void TapStart() {
        pPlayBase.RQGameDuring();
        ImageAppear(ButtonStart, false);
        MsgHidden();
        // 音量設定
        BGM.setVolume(0.3f, 0.3f);
        // 開始位置を0に設定
        BGM.seekTo(0);
        BGM.start();
        State = "AllCardOpenClose";
        StateUpDate();
    }
    public void TapButton1() { TapButtonCommon(1); }
    public void TapButton2() { TapButtonCommon(2); }
    public void TapButton3() { TapButtonCommon(3); }
    public void TapButton4() { TapButtonCommon(4); }
    public void TapButton5() { TapButtonCommon(5); }
    /**
     * Receives the slot number from the button handlers; the pick is judged only when the open
     * flip reaches its last frame.
     */
    public void TapButtonCommon(int TapCardNumber) {
        // Taps count only while waiting for an answer and no card is turning, so the first tap
        // keeps the pick.
        if (JudgeString(State, "AnswerWait") && TimerFlip == null) {
            SelectedCard = TapCardNumber;
            SingleCardOpenStart();
        }
    }

    /**
     * Runs the entry work for the current State and returns without waiting. The flow continues
     * when a timer loop ends and sets the next State; a State matching no branch does nothing.
     */
    public void StateUpDate() {
        if (JudgeString(State, "StartWait")) {
            // Stage and PienPlace go back to round one and the middle slot, matching where the
            // preview shows the winner.
            Stage = 1;
            PienPlace = 3;
            ImageAppear(ButtonStart, true);
            SetMsg("msggamestart", 0, false, false);
            pPlayBase.RQGameBefore();
        } else if (JudgeString(State, "AllCardOpenClose")) {
            // Turns every card face down first, so a face or bad card left from the last game is
            // gone before the preview flips.
            Card1.setImageResource(PicCardOff);
            Card2.setImageResource(PicCardOff);
            Card3.setImageResource(PicCardOff);
            Card4.setImageResource(PicCardOff);
            Card5.setImageResource(PicCardOff);
            Card6.setImageResource(PicCardOff);
            SetMsg("msggamecardlook", 0, false, false);
            AllCardOpenCloseStart();
        } else if (JudgeString(State, "Slide")) {
            // StageSetting must come first because SlideStart reads SetSlide and Interval to pick
            // its tick period.
            StageSetting();
            SlideStart();
        } else if (JudgeString(State, "AnswerWait")) {
            SetMsg("msggamecardselect", 0, false, false);
        } else if (JudgeString(State, "Correct")) {
            SetMsg("msggamecorrect", 0, false, false);
            Access.SEPlay(Access.gamesearchcorrect);
            CorrectStart();
        } else if (JudgeString(State, "Incorrect")) {
            // Only pauses; TapStart later seeks back to 0, so the next game starts the music from
            // the beginning.
            BGM.pause();
            SetMsg("msggameincorrect", 0, false, false);
            Access.SEPlay(Access.gamesearchincorrect);
            IncorrectStart();
        } else if (JudgeString(State, "Clear")) {
            // BGM停止
            BGM.stop();
            Access.SEPlay(Access.solve);
            SetMsg("msgmap0215f", 0, false, false);
            SetDictFlag("Map0215GameCardClear", true);
            SaveDictFlag();
            pPlayBase.RQGameBefore();
        }
    }
    // -------------------------------------------------------------------------------------------------------
    public void CorrectDeal() {
        if (IntFrameCorrect < 5) {
            CorrectShow();
        }
        IntFrameCorrect ++;
        if (IntFrameCorrect == 7) {
            // Skipped in the last stage because Clear shows its own message next.
            if (Stage < 3) {
                SetMsg("msggamecardlook", 0, false, false);
            }
        } else if (IntFrameCorrect > 7) {
            CorrectStop();
            if (Stage < 3) {
                // Stage is raised before the card closes, so the StageSetting that follows the
                // close uses the new round's length and speed.
                Stage ++;
                SingleCardCloseStart();
            } else {
                State = "Clear";
                StateUpDate();
            }
        }
    }
    /**
     * Only reached after a correct pick, so SelectedCard equals PienPlace here. Even counts show
     * Pien(Stage) and odd ones show Pien(Stage-1), making the face blink between the old and new
     * image; a SelectedCard outside 1 to 5 changes nothing.
     */
    public void CorrectShow() {
        if (IntFrameCorrect % 2 == 0) {
            if (SelectedCard == 1) {
                if (Stage == 1) {
                    Card1.setImageResource(PicCardPien1);
                } else if (Stage == 2) {
                    Card1.setImageResource(PicCardPien2);
                } else if (Stage == 3) {
                    Card1.setImageResource(PicCardPien3);
                }
            } else if (SelectedCard == 2) {
                if (Stage == 1) {
                    Card2.setImageResource(PicCardPien1);
                } else if (Stage == 2) {
                    Card2.setImageResource(PicCardPien2);
                } else if (Stage == 3) {
                    Card2.setImageResource(PicCardPien3);
                }
            } else if (SelectedCard == 3) {
                if (Stage == 1) {
                    Card3.setImageResource(PicCardPien1);
                } else if (Stage == 2) {
                    Card3.setImageResource(PicCardPien2);
                } else if (Stage == 3) {
                    Card3.setImageResource(PicCardPien3);
                }
            } else if (SelectedCard == 4) {
                if (Stage == 1) {
                    Card4.setImageResource(PicCardPien1);
                } else if (Stage == 2) {
                    Card4.setImageResource(PicCardPien2);
                } else if (Stage == 3) {
                    Card4.setImageResource(PicCardPien3);
                }
            } else if (SelectedCard == 5) {
                if (Stage == 1) {
                    Card5.setImageResource(PicCardPien1);
                } else if (Stage == 2) {
                    Card5.setImageResource(PicCardPien2);
                } else if (Stage == 3) {
                    Card5.setImageResource(PicCardPien3);
                }
            }
        } else {
            if (SelectedCard == 1) {
                if (Stage == 1) {
                    Card1.setImageResource(PicCardPien0);
                } else if (Stage == 2) {
                    Card1.setImageResource(PicCardPien1);
                } else if (Stage == 3) {
                    Card1.setImageResource(PicCardPien2);
                }
            } else if (SelectedCard == 2) {
                if (Stage == 1) {
                    Card2.setImageResource(PicCardPien0);
                } else if (Stage == 2) {
                    Card2.setImageResource(PicCardPien1);
                } else if (Stage == 3) {
                    Card2.setImageResource(PicCardPien2);
                }
            } else if (SelectedCard == 3) {
                if (Stage == 1) {
                    Card3.setImageResource(PicCardPien0);
                } else if (Stage == 2) {
                    Card3.setImageResource(PicCardPien1);
                } else if (Stage == 3) {
                    Card3.setImageResource(PicCardPien2);
                }
            } else if (SelectedCard == 4) {
                if (Stage == 1) {
                    Card4.setImageResource(PicCardPien0);
                } else if (Stage == 2) {
                    Card4.setImageResource(PicCardPien1);
                } else if (Stage == 3) {
                    Card4.setImageResource(PicCardPien2);
                }
            } else if (SelectedCard == 5) {
                if (Stage == 1) {
                    Card5.setImageResource(PicCardPien0);
                } else if (Stage == 2) {
                    Card5.setImageResource(PicCardPien1);
                } else if (Stage == 3) {
                    Card5.setImageResource(PicCardPien2);
                }
            }
        }
    }

    /**
     * Runs once, 3 s after IncorrectStart, and goes back to the start screen; the opened card
     * stays visible until TapStart turns all cards face down.
     */
    public void IncorrectDeal() {
        IncorrectStop();
        StateInit();
    }
    // -------------------------------------------------------------------------------------------------------
    public void SingleCardCloseStart() {
        FlipFlag = "SingleCardClose";
        FlipStart();
    }

    /**
     * Frames 1 to 16 turn the card. Frames 17 to 60 hold it face down for 44 more ticks, about 2.2
     * s at 50 ms, before the next slide.
     */
    public void SingleCardCloseDeal() {
        IntFrameFlip ++;
        if (IntFrameFlip == 1) {
            Access.SEPlay(Access.lookpic);
        }
        SingleCardClose(IntFrameFlip);
        if (IntFrameFlip == 60) {
            FlipStop();
            State = "Slide";
            StateUpDate();
        }
    }

    /**
     * Fakes a flip by squeezing the card around its centre. For frames 1 to 8 the width is 16-2f
     * and the left moves right by f, keeping the centre at base+8; for frames 9 to 16 it widens
     * again. Slot 1 example: frame 4 gives left 6, width 8; frame 12 gives left 10-4=6, width 8;
     * frame 16 gives left 2, width 16.
     */
    public void SingleCardClose(int IntFrame) {
        if (IntFrame <= 8) {
            if (SelectedCard == 1) {
                SetCardFrame(Card1, IntFrame + 2, 16 - IntFrame*2);
            } else if (SelectedCard == 2) {
                SetCardFrame(Card2, IntFrame + 22, 16 - IntFrame*2);
            } else if (SelectedCard == 3) {
                SetCardFrame(Card3, IntFrame + 42, 16 - IntFrame*2);
            } else if (SelectedCard == 4) {
                SetCardFrame(Card4, IntFrame + 62, 16 - IntFrame*2);
            } else if (SelectedCard == 5) {
                SetCardFrame(Card5, IntFrame + 82, 16 - IntFrame*2);
            }
        } else if (8 < IntFrame && IntFrame <= 16) {
            if (SelectedCard == 1) {
                SetCardFrame(Card1, 10 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 2) {
                SetCardFrame(Card2, 30 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 3) {
                SetCardFrame(Card3, 50 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 4) {
                SetCardFrame(Card4, 70 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 5) {
                SetCardFrame(Card5, 90 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            }
        }
        // The image changes at frame 8, when the width is 0, so the swap is hidden mid-turn.
        if (IntFrame == 8) {
            if (SelectedCard == 1) {
                Card1.setImageResource(PicCardOff);
            } else if (SelectedCard == 2) {
                Card2.setImageResource(PicCardOff);
            } else if (SelectedCard == 3) {
                Card3.setImageResource(PicCardOff);
            } else if (SelectedCard == 4) {
                Card4.setImageResource(PicCardOff);
            } else if (SelectedCard == 5) {
                Card5.setImageResource(PicCardOff);
            }
        }
    }
    // -------------------------------------------------------------------------------------------------------
    public void SingleCardOpenStart() {
        FlipFlag = "SingleCardOpen";
        FlipStart();
    }

    /**
     * The answer is judged on frame 16, when the card is fully open again; FlipStop comes first so
     * the next flip can start.
     */
    public void SingleCardOpenDeal() {
        IntFrameFlip ++;
        if (IntFrameFlip == 1) {
            Access.SEPlay(Access.lookpic);
        }
        SingleCardOpen(IntFrameFlip);
        if (IntFrameFlip == 16) {
            FlipStop();
            if (PienPlace == SelectedCard) {
                State = "Correct";
            } else {
                State = "Incorrect";
            }
            StateUpDate();
        }
    }

    /**
     * Uses the same squeeze-and-widen geometry as SingleCardClose; only the image set at frame 8
     * differs.
     */
    public void SingleCardOpen(int IntFrame) {
        if (IntFrame <= 8) {
            if (SelectedCard == 1) {
                SetCardFrame(Card1, IntFrame + 2, 16 - IntFrame*2);
            } else if (SelectedCard == 2) {
                SetCardFrame(Card2, IntFrame + 22, 16 - IntFrame*2);
            } else if (SelectedCard == 3) {
                SetCardFrame(Card3, IntFrame + 42, 16 - IntFrame*2);
            } else if (SelectedCard == 4) {
                SetCardFrame(Card4, IntFrame + 62, 16 - IntFrame*2);
            } else if (SelectedCard == 5) {
                SetCardFrame(Card5, IntFrame + 82, 16 - IntFrame*2);
            }
        } else if (8 < IntFrame && IntFrame <= 16) {
            if (SelectedCard == 1) {
                SetCardFrame(Card1, 10 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 2) {
                SetCardFrame(Card2, 30 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 3) {
                SetCardFrame(Card3, 50 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 4) {
                SetCardFrame(Card4, 70 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            } else if (SelectedCard == 5) {
                SetCardFrame(Card5, 90 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            }
        }
        // A right pick opens on Pien(Stage-1), the face reached so far, which CorrectShow then
        // advances; any other slot opens on the bad image.
        if (IntFrame == 8) {
            if (SelectedCard == 1) {
                if (PienPlace == 1) {
                    if (Stage == 1) {
                        Card1.setImageResource(PicCardPien0);
                    } else if (Stage == 2) {
                        Card1.setImageResource(PicCardPien1);
                    } else if (Stage == 3) {
                        Card1.setImageResource(PicCardPien2);
                    }
                } else {
                    Card1.setImageResource(PicCardBad);
                }
            } else if (SelectedCard == 2) {
                if (PienPlace == 2) {
                    if (Stage == 1) {
                        Card2.setImageResource(PicCardPien0);
                    } else if (Stage == 2) {
                        Card2.setImageResource(PicCardPien1);
                    } else if (Stage == 3) {
                        Card2.setImageResource(PicCardPien2);
                    }
                } else {
                    Card2.setImageResource(PicCardBad);
                }
            } else if (SelectedCard == 3) {
                if (PienPlace == 3) {
                    if (Stage == 1) {
                        Card3.setImageResource(PicCardPien0);
                    } else if (Stage == 2) {
                        Card3.setImageResource(PicCardPien1);
                    } else if (Stage == 3) {
                        Card3.setImageResource(PicCardPien2);
                    }
                } else {
                    Card3.setImageResource(PicCardBad);
                }
            } else if (SelectedCard == 4) {
                if (PienPlace == 4) {
                    if (Stage == 1) {
                        Card4.setImageResource(PicCardPien0);
                    } else if (Stage == 2) {
                        Card4.setImageResource(PicCardPien1);
                    } else if (Stage == 3) {
                        Card4.setImageResource(PicCardPien2);
                    }
                } else {
                    Card4.setImageResource(PicCardBad);
                }
            } else if (SelectedCard == 5) {
                if (PienPlace == 5) {
                    if (Stage == 1) {
                        Card5.setImageResource(PicCardPien0);
                    } else if (Stage == 2) {
                        Card5.setImageResource(PicCardPien1);
                    } else if (Stage == 3) {
                        Card5.setImageResource(PicCardPien2);
                    }
                } else {
                    Card5.setImageResource(PicCardBad);
                }
            }
        }
    }
    // -------------------------------------------------------------------------------------------------------
    public void AllCardOpenCloseStart() {
        FlipFlag = "AllCardOpenClose";
        FlipStart();
    }

    /**
     * At 50 ms per tick the preview lasts 170 ticks, about 8.5 s. The sound plays at frame 1, when
     * the cards turn up, and at frame 121, when they turn back down.
     */
    public void AllCardOpenCloseDeal() {
        IntFrameFlip ++;
        if (IntFrameFlip == 1) {
            Access.SEPlay(Access.lookpic);
        }
        if (IntFrameFlip == 121) { // 裏返す時の効果音
            Access.SEPlay(Access.lookpic);
        }
        AllCardFlip(IntFrameFlip);
        if (IntFrameFlip == 170) {
            FlipStop();
            State = "Slide";
            StateUpDate();
        }
    }

    /**
     * Timeline: frames 1 to 16 turn cards 1 to 5 face up, and frames 17 to 120 hold them while
     * Card3 steps through its faces. Frames 121 to 136 turn them down, and frames 137 to 170 hold
     * before sliding. Card6 is never touched here.
     */
    public void AllCardFlip(int IntFrame) {
        if (IntFrame <= 8) {
            SetCardFrame(Card1, IntFrame + 2, 16 - IntFrame*2);
            SetCardFrame(Card2, IntFrame + 22, 16 - IntFrame*2);
            SetCardFrame(Card3, IntFrame + 42, 16 - IntFrame*2);
            SetCardFrame(Card4, IntFrame + 62, 16 - IntFrame*2);
            SetCardFrame(Card5, IntFrame + 82, 16 - IntFrame*2);
        } else if (8 < IntFrame && IntFrame <= 16) {
            SetCardFrame(Card1, 10 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            SetCardFrame(Card2, 30 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            SetCardFrame(Card3, 50 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            SetCardFrame(Card4, 70 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
            SetCardFrame(Card5, 90 - (IntFrame - 8), 0 + (IntFrame - 8)*2);
        } else if (120 < IntFrame && IntFrame <= 128) {
            // Applies the same flip math as frames 1 to 8, offset by 120 frames.
            SetCardFrame(Card1, IntFrame - 120 + 2, 16 - (IntFrame - 120)*2);
            SetCardFrame(Card2, IntFrame - 120 + 22, 16 - (IntFrame - 120)*2);
            SetCardFrame(Card3, IntFrame - 120 + 42, 16 - (IntFrame - 120)*2);
            SetCardFrame(Card4, IntFrame - 120 + 62, 16 - (IntFrame - 120)*2);
            SetCardFrame(Card5, IntFrame - 120 + 82, 16 - (IntFrame - 120)*2);
        } else if (128 < IntFrame && IntFrame <= 136) {
            SetCardFrame(Card1, 10 - (IntFrame - 128), 0 + (IntFrame - 128)*2);
            SetCardFrame(Card2, 30 - (IntFrame - 128), 0 + (IntFrame - 128)*2);
            SetCardFrame(Card3, 50 - (IntFrame - 128), 0 + (IntFrame - 128)*2);
            SetCardFrame(Card4, 70 - (IntFrame - 128), 0 + (IntFrame - 128)*2);
            SetCardFrame(Card5, 90 - (IntFrame - 128), 0 + (IntFrame - 128)*2);
        }
        // The winner is placed in slot 3, matching PienPlace = 3 set at StartWait; the other four
        // cards show the bad image.
        if (IntFrame == 8) {
             Card1.setImageResource(PicCardBad);
             Card2.setImageResource(PicCardBad);
             Card3.setImageResource(PicCardPien0);
             Card4.setImageResource(PicCardBad);
             Card5.setImageResource(PicCardBad);
        } else if (IntFrame == 26) {
             // Every 10 frames, 500 ms apart, Card3 steps through Pien1, Pien2 and Pien3 and then
             // back down to Pien0.
             Card3.setImageResource(PicCardPien1);
        } else if (IntFrame == 36) {
             Card3.setImageResource(PicCardPien2);
        } else if (IntFrame == 46) {
             Card3.setImageResource(PicCardPien3);
        } else if (IntFrame == 56) {
             Card3.setImageResource(PicCardPien2);
        } else if (IntFrame == 66) {
             Card3.setImageResource(PicCardPien1);
        } else if (IntFrame == 76) {
            Card3.setImageResource(PicCardPien0);
        } else if (IntFrame == 128) {
            Card1.setImageResource(PicCardOff);
            Card2.setImageResource(PicCardOff);
            Card3.setImageResource(PicCardOff);
            Card4.setImageResource(PicCardOff);
            Card5.setImageResource(PicCardOff);
        }
    }
    // -------------------------------------------------------------------------------------------------------
    public void StageSetting() {
        if (Stage == 1) {
            // Math.random() is in [0, 1), so the cast gives 0 to 9.
            SetSlide = (int)(Math.random()*10) + 20; // 20-29
            Interval = 40;
        } else if (Stage == 2) {
            SetSlide = (int)(Math.random()*10) + 20; // 20-29
            Interval = 30;
        } else if (Stage == 3) {
            SetSlide = (int)(Math.random()*10) + 30; // 30-39
            Interval = 30;
        }
        // Each step moves the winner one slot left, and 5 steps bring it back, so only SetSlide %
        // 5 matters. Example: PienPlace 3 and SetSlide 27 give 3 - 2 = 1. SetSlide 24 gives 3 - 4
        // = -1, which the next lines wrap to 4.
        PienPlace = PienPlace - SetSlide % 5; // 正解の位置更新
        // The result lies between -3 and 5. The branches add 5 to values from -3 to 0, putting the
        // result back in 1 to 5.
        if (PienPlace == 0) {
            PienPlace = 5;
        } else if (PienPlace == -1) {
            PienPlace = 4;
        } else if (PienPlace == -2) {
            PienPlace = 3;
        } else if (PienPlace == -3) {
            PienPlace = 2;
        } // else 1,2,3,4,5
        StartSlide = 0; // 移動した距離をリセット
    }

    /**
     * Each step takes 10 ticks: frames 2 to 18 shift the row left, and frame 20 snaps every card
     * back to its base slot. Because all face-down cards look the same, the snap reads as a
     * one-slot move, and slot positions never drift from one step to the next.
     */
    public void SlideDeal() {
        IntFrameSlide = IntFrameSlide + 2;
        if (IntFrameSlide == 20) {
            Slide(0);
            SlideStop();
            // The timer is stopped before SlideStart so the next step can pick a new tick period.
            StartSlide++;
            if (SetSlide - StartSlide == 0) {
                // 移動終了
                State = "AnswerWait";
                StateUpDate();
            } else {
                // 移動続き
                SlideStart();
            }
        } else {
            Slide(IntFrameSlide);
        }
    }

    /**
     * Moves all six cards left by the same amount from their base lefts. At frame 18 Card6 is at
     * 84, just short of slot 5 at 82, which it appears to fill.
     */
    public void Slide(int IntFrame) {
        SlideCard(Card1, 2 - IntFrame);
        SlideCard(Card2, 22 - IntFrame);
        SlideCard(Card3, 42 - IntFrame);
        SlideCard(Card4, 62 - IntFrame);
        SlideCard(Card5, 82 - IntFrame);
        SlideCard(Card6, 102 - IntFrame);
    }

    /**
     * Top 38 and height 24 are fixed; only the left and width vary during a flip.
     */
    public void SetCardFrame(ImageView Card, int Left, int Width) {
        Card.setLayoutParams(GetParams(Left, 38, Width, 24));
    }

    /**
     * Puts a card at full width 16 at the given left; used for the base slots and while sliding.
     */
    public void SlideCard(ImageView Card, int Left) {
        Card.setLayoutParams(GetParams(Left, 38, 16, 24));
    }
    // -------------------------------------------------------------------------------------------------------
    public void TimerStop() {
        SlideStop();
        FlipStop();
        CorrectStop();
        IncorrectStop();
    }

    /**
     * Fires once after 3000 ms rather than repeating.
     */
    public void IncorrectStart() {
        if (TimerIncorrect == null) {
            IntFrameIncorrect = 0;
            TimerIncorrect = new Timer();
            timerTaskIncorrect = new TimerTaskIncorrect();
            TimerIncorrect.schedule(timerTaskIncorrect, 3000);
        }
    }

    public void IncorrectStop() {
        if (TimerIncorrect != null) {
            TimerIncorrect.cancel();
            TimerIncorrect = null;
        }
    }

    /**
     * Repeats every 500 ms with no initial delay; CorrectDeal stops it after the count passes 7.
     */
    public void CorrectStart() {
        if (TimerCorrect == null) {
            IntFrameCorrect = 0;
            TimerCorrect = new Timer();
            timerTaskCorrect = new TimerTaskCorrect();
            TimerCorrect.schedule(timerTaskCorrect, 0, 500); // delay: 0秒で実行, period: 500ミリ秒で繰り返し
        }
    }

    public void CorrectStop() {
        if (TimerCorrect != null) {
            TimerCorrect.cancel();
            TimerCorrect = null;
        }
    }

    /**
     * The counter restarts from 0 here, so each flip kind counts from frame 1 whatever ran before.
     */
    public void FlipStart() {
        if (TimerFlip == null) {
            IntFrameFlip = 0;
            TimerFlip = new Timer();
            timerTaskFlip = new TimerTaskFlip();
            TimerFlip.schedule(timerTaskFlip, 0, 50); // delay: 0秒で実行, period: 50ミリ秒で繰り返し
        }
    }

    public void FlipStop() {
        if (TimerFlip != null) {
            TimerFlip.cancel();
            TimerFlip = null;
        }
    }

    /**
     * Sets the tick period per step so the row speeds up and then slows down. Example with
     * SetSlide 25: steps 0 to 3 use 100, 90, 80 and 60 ms, steps 4 to 21 use Interval, and steps
     * 22, 23 and 24 use 80, 90 and 100 ms. SetSlide is at least 20, so the first-step and
     * last-step checks never overlap.
     */
    public void SlideStart() {
        if (TimerSlide == null) {
            IntFrameSlide = 0;
            TimerSlide = new Timer();
            timerTaskSlide = new TimerTaskSlide();
            if (StartSlide == 0) {
                TimerSlide.schedule(timerTaskSlide, 0, 100);
            } else if (StartSlide == 1) {
                TimerSlide.schedule(timerTaskSlide, 0, 90);
            } else if (StartSlide == 2) {
                TimerSlide.schedule(timerTaskSlide, 0, 80);
            } else if (StartSlide == 3) {
                TimerSlide.schedule(timerTaskSlide, 0, 60);
            } else if (SetSlide - StartSlide == 3) { // 3
                TimerSlide.schedule(timerTaskSlide, 0, 80);
            } else if (SetSlide - StartSlide == 2) { // 2
                TimerSlide.schedule(timerTaskSlide, 0, 90);
            } else if (SetSlide - StartSlide == 1) { // 1
                TimerSlide.schedule(timerTaskSlide, 0, 100);
            } else {
                TimerSlide.schedule(timerTaskSlide, 0, Interval);
            }
        }
    }

    public void SlideStop() {
        if (TimerSlide != null) {
            TimerSlide.cancel();
            TimerSlide = null;
        }
    }
    // -------------------------------------------------------------------------------------------------------
    public FrameLayout.LayoutParams GetFParams(int Left, int Top, int Width, int Height) {
        FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(PSx(Width), PSy(Height));
        Params.leftMargin = PSx(Left);
        Params.topMargin = PSy(Top);
        return Params;
    }
    // -------------------------------------------------------------------------------------------------------
	public class TimerTaskSlide extends TimerTask {
		/**
		 * Runs on the Timer's background thread and only posts SlideDeal to HandlerSlide, so view
		 * changes happen on the Handler's thread.
		 */
		public void run() {
			HandlerSlide.post(new Runnable() {
				public void run() {
                    SlideDeal();
				}
			});
		}
	}

    /**
     * Sends each flip tick to the Deal method chosen by FlipFlag; a FlipFlag matching none leaves
     * the frame unhandled.
     */
    public class TimerTaskFlip extends TimerTask {
        public void run() {
            HandlerFlip.post(new Runnable() {
                public void run() {
                    if (JudgeString(FlipFlag, "SingleCardClose")) {
                        SingleCardCloseDeal();
                    } else if (JudgeString(FlipFlag, "SingleCardOpen")) {
                        SingleCardOpenDeal();
                    } else if (JudgeString(FlipFlag, "AllCardOpenClose")) {
                        AllCardOpenCloseDeal();
                    }
                }
            });
        }
    }

    /**
     * Posts CorrectDeal on each 500 ms tick.
     */
    public class TimerTaskCorrect extends TimerTask {
        public void run() {
            HandlerCorrect.post(new Runnable() {
                public void run() {
                    CorrectDeal();
                }
            });
        }
    }

    /**
     * Posts IncorrectDeal once, when the 3000 ms delay ends.
     */
    public class TimerTaskIncorrect extends TimerTask {
        public void run() {
            HandlerIncorrect.post(new Runnable() {
                public void run() {
                    IncorrectDeal();
                }
            });
        }
    }
}
