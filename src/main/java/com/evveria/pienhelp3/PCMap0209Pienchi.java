/*
 * Drives one interactive scene as a RelativeLayout-based view: InitSetting loads drawables,
 * inflates the layout and places the fixed controls; StateUpDate then derives a single State
 * string from saved flags, resets every part and rebuilds the scene for that State. Two
 * java.util.Timer loops animate the scene, and each posts its tick to a Handler. The movie timer
 * picks EggDeal, MealDeal, SleepDeal or WashDeal by State and advances the shared IntFrameMovie
 * counter, and a one-second bob timer alternates the character's height. Button taps stop the bob,
 * disable buttons and either start a movie or finish at once, and either the last movie frame or
 * the tap itself writes and saves the completion flags. InitSetting must run before any other
 * method, since every view and drawable field stays null until then.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class PCMap0209Pienchi extends PCBase {

    /**
     * The constructor only forwards to the superclass; none of the fields below are usable until
     * InitSetting has been called with the real layout size.
     */
    public PCMap0209Pienchi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Four action buttons; StateUpDate decides per State which are shown and which are enabled.
     * TapMeal, TapWash and TapStair each re-check their own done flag, so tapping one of them
     * after its task is finished does nothing.
     */
    ImageButton ButtonTalk, ButtonMeal, ButtonWash, ButtonStair;

    ImageView ImageBGP, ImageSerif;
    /**
     * The back and front part slots are generic: StateUpDate and the movies load different
     * drawables and positions into the same views per State. For example, ImagePartBack1 holds
     * PicShadow, PicOnigiri1, PicUnchi1 or PicStair depending on State, and WashDeal reuses
     * ImagePartFront1 at the key's frame.
     */
    ImageView ImageKey, ImagePartBack1, ImagePartBack2, ImagePartBack3, ImagePartBack4, ImagePartBack5, ImagePartBack6, ImagePartFront1, ImagePartFront2, ImagePartFront3, ImagePartFront4, ImagePartFront5, ImagePartFront6;
    ImageView ImagePien;
    /**
     * Drawables are loaded once in InitSetting and shared between states; the same Drawable object
     * is handed to several views at once, e.g. PicUnchi1 to five back slots.
     */
    Drawable PicKey, PicLight1, PicLight2, PicOnigiri1, PicOnigiri2, PicOnigiri3, PicStair, PicUnchi1, PicUnchi2, PicUzu, PicEggCircle, PicEggSquare, PicEggStar, PicEggTriangle, PicShadow, PicString, PicPienSleep, PicPienSide, PicPienNormal, PicSerif1, PicSerif2, PicSerif3, PicSerif4, PicSerif5, PicSerif6, PicSerif7, PicSerif8, PicSerif9;
    /**
     * Empty until SetState runs. Both timer tasks and TapTalk compare it by string, so a tick that
     * arrives while it holds "" or a State without a matching case does nothing.
     */
    String State = "";

    /**
     * Created with the no-argument constructor when the view is built, so it posts to the Looper
     * of the constructing thread; the timer thread itself never touches views.
     */
    Handler HandlerMovie = new Handler();
    /**
     * Frame index shared by all four movie methods. Only MovieStart resets it to 0, apart from the
     * wraps inside SleepDeal and EggDeal. Each movie method increments it once per tick after its
     * switch, so a case number equals the ticks since the movie started.
     */
    int IntFrameMovie = 0;
    /**
     * Null means no movie is running. MovieStart and MovieStop use it as the only running flag, so
     * a second MovieStart while a movie runs keeps the old timer and its frame count.
     */
    Timer TimerMovie;
    TimerTaskMovie timerTaskMovie;

    /**
     * Separate handler for the bob loop, created the same way as HandlerMovie.
     */
    Handler HandlerPien = new Handler();
    /**
     * Null means the bob loop is stopped; PienStart and PienStop use it the way TimerMovie is
     * used.
     */
    Timer TimerPien;
    TimerTaskPien timerTaskPien;
    /**
     * Bob phase for PienDeal and UnchiDeal: true means the next tick puts the character at y 68
     * and flips this to false, and false means y 66 and flips it back. PienStart sets it to true
     * so the first tick, which fires immediately, lands on the resting 68.
     */
    Boolean BoolBottomPien = true;

    /**
     * Must be called once before StateUpDate or any tap. It stores the context and the PPlayBase,
     * reads the size from Params into ThisX and ThisY, loads all drawables, inflates the layout
     * into this view and fixes the places of the controls whose position never changes. Part slots
     * are not placed here; StateUpDate places them per State through PartReload.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        this.context = context;
        this.pPlayBase = pPlayBase;
        // Access is the application object cast to AppDelegate and is used later for the SEPlay
        // sound calls; the cast throws ClassCastException if the application object is of another
        // type.
        Access = (AppDelegate) context.getApplicationContext();

        ThisX = Params.width;
        ThisY = Params.height;

        PicEggCircle = context.getDrawable(R.drawable.pienchieggcircle);
        PicEggSquare = context.getDrawable(R.drawable.pienchieggsquare);
        PicEggStar = context.getDrawable(R.drawable.pienchieggstar);
        PicEggTriangle = context.getDrawable(R.drawable.pienchieggtriangle);

        PicShadow = context.getDrawable(R.drawable.pienchishadow);
        PicKey = context.getDrawable(R.drawable.pienchikey);
        PicLight1 = context.getDrawable(R.drawable.pienchilight1);
        PicLight2 = context.getDrawable(R.drawable.pienchilight2);
        PicOnigiri1 = context.getDrawable(R.drawable.pienchionigiri1);
        PicOnigiri2 = context.getDrawable(R.drawable.pienchionigiri2);
        PicOnigiri3 = context.getDrawable(R.drawable.pienchionigiri3);
        PicUnchi1 = context.getDrawable(R.drawable.pienchiunchi1);
        PicUnchi2 = context.getDrawable(R.drawable.pienchiunchi2);
        PicUzu = context.getDrawable(R.drawable.pienchiuzu);
        PicStair = context.getDrawable(R.drawable.pienchistair);
        PicString = context.getDrawable(R.drawable.pienchistrings);
        PicPienNormal = context.getDrawable(R.drawable.pienchipiennormal);
        PicPienSide = context.getDrawable(R.drawable.pienchipienside);
        PicPienSleep = context.getDrawable(R.drawable.pienchipiensleep);
        PicSerif1 = context.getDrawable(R.drawable.pienchiserif1);
        PicSerif2 = context.getDrawable(R.drawable.pienchiserif2);
        PicSerif3 = context.getDrawable(R.drawable.pienchiserif3);
        PicSerif4 = context.getDrawable(R.drawable.pienchiserif4);
        PicSerif5 = context.getDrawable(R.drawable.pienchiserif5);
        PicSerif6 = context.getDrawable(R.drawable.pienchiserif6);
        PicSerif7 = context.getDrawable(R.drawable.pienchiserif7);
        PicSerif8 = context.getDrawable(R.drawable.pienchiserif8);
        PicSerif9 = context.getDrawable(R.drawable.pienchiserif9);

        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search inside the inflated layout.
        view = LayoutInflater.from(context).inflate(R.layout.pcmap0209pienchi, this);

        ImageBGP = view.findViewById(R.id.ImageBGP);

        ButtonTalk = view.findViewById(R.id.ButtonTalk);
        ButtonMeal = view.findViewById(R.id.ButtonMeal);
        ButtonWash = view.findViewById(R.id.ButtonWash);
        ButtonStair = view.findViewById(R.id.ButtonStair);

        ImageKey = view.findViewById(R.id.ImageKey);
        ImagePartBack1 = view.findViewById(R.id.ImagePartBack1);
        ImagePartBack2 = view.findViewById(R.id.ImagePartBack2);
        ImagePartBack3 = view.findViewById(R.id.ImagePartBack3);
        ImagePartBack4 = view.findViewById(R.id.ImagePartBack4);
        ImagePartBack5 = view.findViewById(R.id.ImagePartBack5);
        ImagePartBack6 = view.findViewById(R.id.ImagePartBack6);

        ImagePien = view.findViewById(R.id.ImagePien);

        ImagePartFront1 = view.findViewById(R.id.ImagePartFront1);
        ImagePartFront2 = view.findViewById(R.id.ImagePartFront2);
        ImagePartFront3 = view.findViewById(R.id.ImagePartFront3);
        ImagePartFront4 = view.findViewById(R.id.ImagePartFront4);
        ImagePartFront5 = view.findViewById(R.id.ImagePartFront5);
        ImagePartFront6 = view.findViewById(R.id.ImagePartFront6);

        ImageSerif = view.findViewById(R.id.ImageSerif);

        // Positions passed to GetParams use the scale on which the background fills 0,0 to
        // 100,100, with the arguments in the order x, y, width, height, as SetPartFrame also uses
        // them.
        ImageBGP.setLayoutParams(GetParams(0, 0, 100, 100));

        // Four buttons in a row along the top, each 19 wide and 23 apart: x = 6, 29, 52, 75, so
        // the last one ends at 94, mirroring the 6 margin on the left.
        ButtonTalk.setLayoutParams(GetParams(6, 6, 19, 19));
        ButtonMeal.setLayoutParams(GetParams(29, 6, 19, 19));
        ButtonWash.setLayoutParams(GetParams(52, 6, 19, 19));
        ButtonStair.setLayoutParams(GetParams(75, 6, 19, 19));
        // The key sits at 50,31 with size 19; WashDeal later places ImagePartFront1 at this same
        // frame for its light effect.
        ImageKey.setLayoutParams(GetParams(50, 31, 19, 19));

        // 37,68 with size 26 is the character's resting frame; the SetPartFrame calls throughout
        // this class restore exactly this frame after bobbing or sleep breathing moves it.
        ImagePien.setLayoutParams(GetParams(37, 68, 26, 26));
        ImageSerif.setLayoutParams(GetParams(63, 42, 26, 26));

        ButtonTalk.setOnClickListener(DeviceButtonClick);
        ButtonMeal.setOnClickListener(DeviceButtonClick);
        ButtonWash.setOnClickListener(DeviceButtonClick);
        ButtonStair.setOnClickListener(DeviceButtonClick);
    }

    /**
     * Routes each tap by view id to the matching Tap method; clicks from any other view fall
     * through the switch and do nothing.
     */
    private OnClickListener DeviceButtonClick = new OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ButtonTalk:
                    TapTalk();
                    break;
                case R.id.ButtonMeal:
                    TapMeal();
                    break;
                case R.id.ButtonWash:
                    TapWash();
                    break;
                case R.id.ButtonStair:
                    TapStair();
                    break;
            }
        }
    };

    /**
     * Shows whatever serif drawable the current State loaded into ImageSerif. In Sleep the call is
     * skipped; that State already shows PicSerif4, which SleepDeal fades out and in. It never
     * changes flags, so talking can be repeated.
     */
    public void TapTalk() {
        if(!JudgeString(State,"Sleep")) ImageAppear(ImageSerif, true);
    }

    /**
     * Starts the meal movie unless Map0209MealDone is set. The meal button is enabled from
     * AfterUpDateMeal on, and from Sleep onward MealDone is already true because SetState reaches
     * Sleep only after it, so only the AfterUpDateMeal tap acts. Before the movie, talk and meal
     * are disabled so they cannot be tapped mid-movie, the bob stops, and the character is put
     * back at its resting frame, since PienDeal may have left it 2 higher at y 66.
     */
    public void TapMeal(){
        if(!GetDictFlag("Map0209MealDone")){
            SetPienButtonEnable(ButtonTalk,false);
            SetPienButtonEnable(ButtonMeal,false);
            PienStop();
            SetPartFrame(ImagePien,37,68,26,26);
            // ImageSerif is hidden for the movie; MealDeal frame 11 shows it again with PicSerif3.
            ImageAppear(ImageSerif,false);
            // RQGameDuring is paired with RQGameBefore in MealDeal's last frame, bracketing the
            // movie.
            pPlayBase.RQGameDuring();
            // First frame after one second, then one frame per second. MealDeal runs because State
            // is AfterUpDateMeal, and its frames 0 to 11 end about 12 seconds after the tap.
            MovieStart(1000,1000);
        }
    }

    /**
     * The same freeze as TapMeal, plus disabling the wash button, for the wash movie. It acts only
     * while Map0209WashDone is false, which among the states with the wash button enabled means
     * only AfterUpDateWash.
     */
    public void TapWash(){
        if(!GetDictFlag("Map0209WashDone")){
            SetPienButtonEnable(ButtonTalk,false);
            SetPienButtonEnable(ButtonMeal,false);
            SetPienButtonEnable(ButtonWash,false);
            PienStop();
            SetPartFrame(ImagePien,37,68,26,26);
            // UnchiDeal alternates the five back images between PicUnchi1 and PicUnchi2, so after
            // the bob stops they are forced back to PicUnchi1 before WashDeal fades them.
            ImagePartBack1.setImageDrawable(PicUnchi1);
            ImagePartBack2.setImageDrawable(PicUnchi1);
            ImagePartBack3.setImageDrawable(PicUnchi1);
            ImagePartBack4.setImageDrawable(PicUnchi1);
            ImagePartBack5.setImageDrawable(PicUnchi1);
            ImageAppear(ImageSerif,false);
            pPlayBase.RQGameDuring();
            // WashDeal runs its frames 0 to 14 at one per second, starting after one second.
            MovieStart(1000,1000);
        }
    }

    /**
     * Completes at once without a movie: all four buttons are disabled, the stair image is placed
     * in ImagePartBack1 at 6,37 (the frame AfterStairDone also uses), PicSerif9 is shown, and
     * three flags are set and saved. State is not recomputed here, so it stays AfterUpDateStair
     * and the bob timer keeps running until StateUpDate is called again.
     */
    public void TapStair(){
        if(!GetDictFlag("Map0209StairDone")){
            SetPienButtonEnable(ButtonTalk,false);
            SetPienButtonEnable(ButtonMeal,false);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            PartReload(ImagePartBack1,6,37,26,26,PicStair);
            ImageAppear(ImagePartBack1,true);
            ImageSerif.setImageDrawable(PicSerif9);
            ImageAppear(ImageSerif,true);
            Access.SEPlay(Access.solve);
            SetMsg("msggeneralunlocked",0,false,true);
            SetDictFlag("Map0209StairDone",true);
            SetDictFlag("Map0209StairAppear",true);
            SetDictFlag("Map0201StairLeftAppear",true);
            SaveDictFlag();
        }
    }

    /**
     * Walks the flags in a fixed order and takes the first one still false, so State reflects the
     * earliest unfinished step. For example, with Map0209BoxTalkKey, Map0209UpDateTalk and
     * Map0209DoorLeftKey true but Map0209UpDateMeal false, State becomes BeforeUpDateMeal whatever
     * the later flags hold. With all ten flags true it is AfterStairDone. Of these ten, this class
     * itself sets only the three Done flags.
     */
    public void SetState(){
        if(!GetDictFlag("Map0209BoxTalkKey")){
            State = "WaitBirth";
        }else if(!GetDictFlag("Map0209UpDateTalk")){
            State = "BeforeUpDateTalk";
        }else if(!GetDictFlag("Map0209DoorLeftKey")){
            State = "AfterUpDateTalk";
        }else if(!GetDictFlag("Map0209UpDateMeal")) {
            State = "BeforeUpDateMeal";
        }else if(!GetDictFlag("Map0209MealDone")){
            State = "AfterUpDateMeal";
        }else if(!GetDictFlag("Map0209DoorRightKey")){
            // Sleep lies between the meal being done and Map0209DoorRightKey becoming true.
            State = "Sleep";
        }else if(!GetDictFlag("Map0209UpDateWash")){
            State = "BeforeUpDateWash";
        }else if(!GetDictFlag("Map0209WashDone")){
            State = "AfterUpDateWash";
        }else if(!GetDictFlag("Map0209UpDateStair")){
            State = "BeforeUpDateStair";
        }else if(!GetDictFlag("Map0209StairDone")){
            State = "AfterUpDateStair";
        }else{
            State = "AfterStairDone";
        }
    }

    /**
     * Returns every part to a neutral, hidden start so that one State's leftovers, such as
     * WashDeal's 0.25 alpha and 270 degree rotations or MealDeal's 10 degree tilt, never carry
     * into the next. It resets alpha on all twelve part slots and the serif, and rotation on ten
     * slots and the character. It then hides every button, the key, all parts and the serif;
     * StateUpDate shows again only what its State needs. Timers are not touched.
     */
    public void PartInit(){
        ImageAlpha(ImagePartBack1,1);
        ImageAlpha(ImagePartBack2,1);
        ImageAlpha(ImagePartBack3,1);
        ImageAlpha(ImagePartBack4,1);
        ImageAlpha(ImagePartBack5,1);
        ImageAlpha(ImagePartBack6,1);
        ImageAlpha(ImagePartFront1,1);
        ImageAlpha(ImagePartFront2,1);
        ImageAlpha(ImagePartFront3,1);
        ImageAlpha(ImagePartFront4,1);
        ImageAlpha(ImagePartFront5,1);
        ImageAlpha(ImagePartFront6,1);
        ImageAlpha(ImageSerif,1);
        PartRotate(ImagePartBack1,0);
        PartRotate(ImagePartBack2,0);
        PartRotate(ImagePartBack3,0);
        PartRotate(ImagePartBack4,0);
        PartRotate(ImagePartBack5,0);
        PartRotate(ImagePartFront1,0);
        PartRotate(ImagePartFront2,0);
        PartRotate(ImagePartFront3,0);
        PartRotate(ImagePartFront4,0);
        PartRotate(ImagePartFront5,0);
        PartRotate(ImagePien,0);
        ImageAppear(ButtonTalk,false);
        ImageAppear(ButtonMeal,false);
        ImageAppear(ButtonWash,false);
        ImageAppear(ButtonStair,false);
        ImageAppear(ImageKey,false);
        ImageAppear(ImagePartBack1,false);
        ImageAppear(ImagePartBack2,false);
        ImageAppear(ImagePartBack3,false);
        ImageAppear(ImagePartBack4,false);
        ImageAppear(ImagePartBack5,false);
        ImageAppear(ImagePartBack6,false);
        ImageAppear(ImagePien,false);
        ImageAppear(ImagePartFront1,false);
        ImageAppear(ImagePartFront2,false);
        ImageAppear(ImagePartFront3,false);
        ImageAppear(ImagePartFront4,false);
        ImageAppear(ImagePartFront5,false);
        ImageAppear(ImagePartFront6,false);
        ImageAppear(ImageSerif,false);
    }

    /**
     * Recomputes State, clears the scene with PartInit and rebuilds it for that State. It then
     * starts the timer that State animates with: the movie timer for WaitBirth and Sleep, the bob
     * timer for the others. Because MovieStart and PienStart do nothing while their timer is
     * already running, a timer left running from a previous State keeps its old schedule.
     */
    public void StateUpDate(){
        SetState();
        PartInit();
        if(JudgeString(State,"WaitBirth")){
            // Four shadows and four eggs sit at the corners of a 2 by 2 grid, x and y 5 or 65 with
            // size 30, each egg directly over its shadow; EggDeal hops the eggs and dims the
            // matching shadow. PicString spans the middle at 20,40 with size 60 by 20.
            PartReload(ImagePartBack1,5,5,30,30,PicShadow);
            PartReload(ImagePartBack2,65,5,30,30,PicShadow);
            PartReload(ImagePartBack3,5,65,30,30,PicShadow);
            PartReload(ImagePartBack4,65,65,30,30,PicShadow);
            PartReload(ImagePartFront1,5,5,30,30,PicEggCircle);
            PartReload(ImagePartFront2,65,5,30,30,PicEggSquare);
            PartReload(ImagePartFront3,5,65,30,30,PicEggStar);
            PartReload(ImagePartFront4,65,65,30,30,PicEggTriangle);
            PartReload(ImagePartFront5,20,40,60,20,PicString);
            ImageAppear(ImagePartBack1,true);
            ImageAppear(ImagePartBack2,true);
            ImageAppear(ImagePartBack3,true);
            ImageAppear(ImagePartBack4,true);
            ImageAppear(ImagePartFront1,true);
            ImageAppear(ImagePartFront2,true);
            ImageAppear(ImagePartFront3,true);
            ImageAppear(ImagePartFront4,true);
            ImageAppear(ImagePartFront5,true);
            // Egg movie from the first tick, one frame every 100 ms.
            MovieStart(0,100);
        }else if(JudgeString(State,"BeforeUpDateTalk")){
            // The four buttons are shown but all disabled, drawn at half alpha by
            // SetPienButtonEnable.
            SetPienButtonEnable(ButtonTalk,false);
            SetPienButtonEnable(ButtonMeal,false);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            PienStart();
        }else if(JudgeString(State,"AfterUpDateTalk")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,false);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            // PicSerif1 is loaded, but ImageSerif stays hidden after PartInit until TapTalk shows
            // it; the later states follow the same pattern with their own serif.
            ImageSerif.setImageDrawable(PicSerif1);
            PienStart();
        }else if(JudgeString(State,"BeforeUpDateMeal")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,false);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            ImageSerif.setImageDrawable(PicSerif2);
            PienStart();
        }else if(JudgeString(State,"AfterUpDateMeal")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            // The onigiri is placed at 68,37 but not shown; MealDeal frame 0 shows it and slides
            // it down to 68,68.
            PartReload(ImagePartBack1,68,37,26,26,PicOnigiri1);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            ImageSerif.setImageDrawable(PicSerif2);
            PienStart();
        }else if(JudgeString(State,"Sleep")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            // Sleep uses the sleep image, shows PicSerif4 at once, and runs the 100 ms movie timer
            // instead of the bob timer, with SleepDeal doing the breathing motion.
            PartReload(ImagePien,37,68,26,26,PicPienSleep);
            ImageAppear(ImagePien,true);
            ImageSerif.setImageDrawable(PicSerif4);
            ImageAppear(ImageSerif,true);
            MovieStart(0,100);
        }else if(JudgeString(State,"BeforeUpDateWash")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,false);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            // Both wash states show the key and five PicUnchi1 images on the grid of x 6, 37, 68
            // and y 37, 68, leaving 37,68 for the character. Each image gets a PicUzu overlay at
            // the same frame, placed but hidden until WashDeal frame 0.
            ImageAppear(ImageKey,true);
            PartReload(ImagePartBack1,6,37,26,26,PicUnchi1);
            PartReload(ImagePartBack2,37,37,26,26,PicUnchi1);
            PartReload(ImagePartBack3,68,37,26,26,PicUnchi1);
            PartReload(ImagePartBack4,6,68,26,26,PicUnchi1);
            PartReload(ImagePartBack5,68,68,26,26,PicUnchi1);
            ImageAppear(ImagePartBack1,true);
            ImageAppear(ImagePartBack2,true);
            ImageAppear(ImagePartBack3,true);
            ImageAppear(ImagePartBack4,true);
            ImageAppear(ImagePartBack5,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            PartReload(ImagePartFront1,6,37,26,26,PicUzu);
            PartReload(ImagePartFront2,37,37,26,26,PicUzu);
            PartReload(ImagePartFront3,68,37,26,26,PicUzu);
            PartReload(ImagePartFront4,6,68,26,26,PicUzu);
            PartReload(ImagePartFront5,68,68,26,26,PicUzu);
            ImageSerif.setImageDrawable(PicSerif5);
            // In the two wash states the bob tick runs UnchiDeal instead of PienDeal, so the five
            // images alternate along with the bob.
            PienStart();
        }else if(JudgeString(State,"AfterUpDateWash")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,true);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            ImageAppear(ImageKey,true);
            PartReload(ImagePartBack1,6,37,26,26,PicUnchi1);
            PartReload(ImagePartBack2,37,37,26,26,PicUnchi1);
            PartReload(ImagePartBack3,68,37,26,26,PicUnchi1);
            PartReload(ImagePartBack4,6,68,26,26,PicUnchi1);
            PartReload(ImagePartBack5,68,68,26,26,PicUnchi1);
            ImageAppear(ImagePartBack1,true);
            ImageAppear(ImagePartBack2,true);
            ImageAppear(ImagePartBack3,true);
            ImageAppear(ImagePartBack4,true);
            ImageAppear(ImagePartBack5,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            PartReload(ImagePartFront1,6,37,26,26,PicUzu);
            PartReload(ImagePartFront2,37,37,26,26,PicUzu);
            PartReload(ImagePartFront3,68,37,26,26,PicUzu);
            PartReload(ImagePartFront4,6,68,26,26,PicUzu);
            PartReload(ImagePartFront5,68,68,26,26,PicUzu);
            ImageSerif.setImageDrawable(PicSerif5);
            PienStart();
        }else if(JudgeString(State,"BeforeUpDateStair")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,true);
            SetPienButtonEnable(ButtonStair,false);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            // From BeforeUpDateStair on, the serif is PicSerif8.
            ImageSerif.setImageDrawable(PicSerif8);
            PienStart();
        }else if(JudgeString(State,"AfterUpDateStair")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,true);
            SetPienButtonEnable(ButtonStair,true);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            ImageSerif.setImageDrawable(PicSerif8);
            PienStart();
        }else if(JudgeString(State,"AfterStairDone")){
            SetPienButtonEnable(ButtonTalk,true);
            SetPienButtonEnable(ButtonMeal,true);
            SetPienButtonEnable(ButtonWash,true);
            SetPienButtonEnable(ButtonStair,true);
            ImageAppear(ButtonTalk,true);
            ImageAppear(ButtonMeal,true);
            ImageAppear(ButtonWash,true);
            ImageAppear(ButtonStair,true);
            // The stair image sits at 6,37, where TapStair put it.
            PartReload(ImagePartBack1,6,37,26,26,PicStair);
            ImageAppear(ImagePartBack1,true);
            PartReload(ImagePien,37,68,26,26,PicPienNormal);
            ImageAppear(ImagePien,true);
            ImageSerif.setImageDrawable(PicSerif8);
            PienStart();
        }
    }

    /**
     * One frame per tick; with the 1000 ms period from TapWash the whole sequence takes 15
     * seconds. Frames 1 to 3 fade the back images by 0.25 per frame while turning the overlays a
     * quarter turn each. Frame 4 hides the back images and unturns the overlays, frames 5 to 7
     * fade and turn the overlays the same way, and frame 8 hides them.
     */
    public void WashDeal(){
        switch (IntFrameMovie){
            case 0:
                ImageAppear(ImagePartFront1,true);
                ImageAppear(ImagePartFront2,true);
                ImageAppear(ImagePartFront3,true);
                ImageAppear(ImagePartFront4,true);
                ImageAppear(ImagePartFront5,true);
                break;
            case 1:
                ImageAlpha(ImagePartBack1,0.75);
                ImageAlpha(ImagePartBack2,0.75);
                ImageAlpha(ImagePartBack3,0.75);
                ImageAlpha(ImagePartBack4,0.75);
                ImageAlpha(ImagePartBack5,0.75);
                PartRotate(ImagePartFront1,90);
                PartRotate(ImagePartFront2,90);
                PartRotate(ImagePartFront3,90);
                PartRotate(ImagePartFront4,90);
                PartRotate(ImagePartFront5,90);
                break;
            case 2:
                ImageAlpha(ImagePartBack1,0.5);
                ImageAlpha(ImagePartBack2,0.5);
                ImageAlpha(ImagePartBack3,0.5);
                ImageAlpha(ImagePartBack4,0.5);
                ImageAlpha(ImagePartBack5,0.5);
                PartRotate(ImagePartFront1,180);
                PartRotate(ImagePartFront2,180);
                PartRotate(ImagePartFront3,180);
                PartRotate(ImagePartFront4,180);
                PartRotate(ImagePartFront5,180);
                break;
            case 3:
                ImageAlpha(ImagePartBack1,0.25);
                ImageAlpha(ImagePartBack2,0.25);
                ImageAlpha(ImagePartBack3,0.25);
                ImageAlpha(ImagePartBack4,0.25);
                ImageAlpha(ImagePartBack5,0.25);
                PartRotate(ImagePartFront1,270);
                PartRotate(ImagePartFront2,270);
                PartRotate(ImagePartFront3,270);
                PartRotate(ImagePartFront4,270);
                PartRotate(ImagePartFront5,270);
                break;
            case 4:
                ImageAppear(ImagePartBack1,false);
                ImageAppear(ImagePartBack2,false);
                ImageAppear(ImagePartBack3,false);
                ImageAppear(ImagePartBack4,false);
                ImageAppear(ImagePartBack5,false);
                PartRotate(ImagePartFront1,0);
                PartRotate(ImagePartFront2,0);
                PartRotate(ImagePartFront3,0);
                PartRotate(ImagePartFront4,0);
                PartRotate(ImagePartFront5,0);
                break;
            case 5:
                ImageAlpha(ImagePartFront1,0.75);
                ImageAlpha(ImagePartFront2,0.75);
                ImageAlpha(ImagePartFront3,0.75);
                ImageAlpha(ImagePartFront4,0.75);
                ImageAlpha(ImagePartFront5,0.75);
                PartRotate(ImagePartFront1,90);
                PartRotate(ImagePartFront2,90);
                PartRotate(ImagePartFront3,90);
                PartRotate(ImagePartFront4,90);
                PartRotate(ImagePartFront5,90);
                break;
            case 6:
                ImageAlpha(ImagePartFront1,0.5);
                ImageAlpha(ImagePartFront2,0.5);
                ImageAlpha(ImagePartFront3,0.5);
                ImageAlpha(ImagePartFront4,0.5);
                ImageAlpha(ImagePartFront5,0.5);
                PartRotate(ImagePartFront1,180);
                PartRotate(ImagePartFront2,180);
                PartRotate(ImagePartFront3,180);
                PartRotate(ImagePartFront4,180);
                PartRotate(ImagePartFront5,180);
                break;
            case 7:
                ImageAlpha(ImagePartFront1,0.25);
                ImageAlpha(ImagePartFront2,0.25);
                ImageAlpha(ImagePartFront3,0.25);
                ImageAlpha(ImagePartFront4,0.25);
                ImageAlpha(ImagePartFront5,0.25);
                PartRotate(ImagePartFront1,270);
                PartRotate(ImagePartFront2,270);
                PartRotate(ImagePartFront3,270);
                PartRotate(ImagePartFront4,270);
                PartRotate(ImagePartFront5,270);
                break;
            case 8:
                ImageAppear(ImagePartFront1,false);
                ImageAppear(ImagePartFront2,false);
                ImageAppear(ImagePartFront3,false);
                ImageAppear(ImagePartFront4,false);
                ImageAppear(ImagePartFront5,false);
                break;
            case 9:
                ImageSerif.setImageDrawable(PicSerif6);
                ImageAppear(ImageSerif,true);
                break;
            case 10:
                // ImagePartFront1 still carries alpha 0.25 and rotation 270 from frame 7, so both
                // are reset before it is reused as the light at the key's frame, 50,31 with size
                // 19.
                ImageAlpha(ImagePartFront1,1);
                PartRotate(ImagePartFront1,0);
                PartReload(ImagePartFront1,50,31,19,19,PicLight1);
                ImageAppear(ImagePartFront1,true);
                break;
            case 11:
                // Frames 11 to 13 alternate the two light drawables for a flicker.
                ImagePartFront1.setImageDrawable(PicLight2);
                break;
            case 12:
                ImagePartFront1.setImageDrawable(PicLight1);
                break;
            case 13:
                ImagePartFront1.setImageDrawable(PicLight2);
                break;
            case 14:
                // Final frame: the done flag and two further flags are set and saved, the movie
                // timer is cancelled, and RQGameBefore closes the RQGameDuring call from TapWash.
                // The talk, meal and wash buttons stay disabled, and State is not recomputed here.
                ImageAppear(ImagePartFront1,false);
                ImageSerif.setImageDrawable(PicSerif7);
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralgetkey",0,false,true);
                SetDictFlag("Map0209WashDone",true);
                SetDictFlag("Map0212DoorBottomKey",true);
                SetDictFlag("ItemKeyDoor0212Bottom",true);
                SaveDictFlag();
                MovieStop();
                pPlayBase.RQGameBefore();
                break;
        }
        // The increment runs after the switch, so the first tick handles frame 0; after frame 14
        // has stopped the timer, no further ticks are scheduled.
        IntFrameMovie++;
    }

    /**
     * Loops while State is Sleep, with 41 frames per cycle. The serif's alpha steps down by 0.05
     * per frame from 1 at frame 0 to 0 at frame 20, then back up to 1 at frame 40. At 100 ms per
     * frame, one cycle lasts 4.1 seconds.
     */
    public void SleepDeal(){
        switch (IntFrameMovie){
            case 0:
                ImageAlpha(ImageSerif,1);
                break;
            case 1:
                ImageAlpha(ImageSerif,0.95);
                break;
            case 2:
                ImageAlpha(ImageSerif,0.9);
                break;
            case 3:
                ImageAlpha(ImageSerif,0.85);
                break;
            case 4:
                ImageAlpha(ImageSerif,0.8);
                break;
            case 5:
                ImageAlpha(ImageSerif,0.75);
                break;
            case 6:
                ImageAlpha(ImageSerif,0.7);
                break;
            case 7:
                ImageAlpha(ImageSerif,0.65);
                break;
            case 8:
                ImageAlpha(ImageSerif,0.6);
                break;
            case 9:
                ImageAlpha(ImageSerif,0.55);
                break;
            case 10:
                ImageAlpha(ImageSerif,0.5);
                // At the half-alpha frames 10 and 30 the character's frame becomes 37,69 with
                // height 25, one unit shorter with the bottom still at 94 (69 + 25 = 68 + 26).
                // Frames 20 and 40 restore 37,68,26,26, giving two breaths per cycle.
                SetPartFrame(ImagePien,37,69,26,25);
                break;
            case 11:
                ImageAlpha(ImageSerif,0.45);
                break;
            case 12:
                ImageAlpha(ImageSerif,0.4);
                break;
            case 13:
                ImageAlpha(ImageSerif,0.35);
                break;
            case 14:
                ImageAlpha(ImageSerif,0.3);
                break;
            case 15:
                ImageAlpha(ImageSerif,0.25);
                break;
            case 16:
                ImageAlpha(ImageSerif,0.2);
                break;
            case 17:
                ImageAlpha(ImageSerif,0.15);
                break;
            case 18:
                ImageAlpha(ImageSerif,0.1);
                break;
            case 19:
                ImageAlpha(ImageSerif,0.05);
                break;
            case 20:
                ImageAlpha(ImageSerif,0);
                SetPartFrame(ImagePien,37,68,26,26);
                break;
            case 21:
                ImageAlpha(ImageSerif,0.05);
                break;
            case 22:
                ImageAlpha(ImageSerif,0.1);
                break;
            case 23:
                ImageAlpha(ImageSerif,0.15);
                break;
            case 24:
                ImageAlpha(ImageSerif,0.2);
                break;
            case 25:
                ImageAlpha(ImageSerif,0.25);
                break;
            case 26:
                ImageAlpha(ImageSerif,0.3);
                break;
            case 27:
                ImageAlpha(ImageSerif,0.35);
                break;
            case 28:
                ImageAlpha(ImageSerif,0.4);
                break;
            case 29:
                ImageAlpha(ImageSerif,0.45);
                break;
            case 30:
                ImageAlpha(ImageSerif,0.5);
                SetPartFrame(ImagePien,37,69,26,25);
                break;
            case 31:
                ImageAlpha(ImageSerif,0.55);
                break;
            case 32:
                ImageAlpha(ImageSerif,0.6);
                break;
            case 33:
                ImageAlpha(ImageSerif,0.65);
                break;
            case 34:
                ImageAlpha(ImageSerif,0.7);
                break;
            case 35:
                ImageAlpha(ImageSerif,0.75);
                break;
            case 36:
                ImageAlpha(ImageSerif,0.8);
                break;
            case 37:
                ImageAlpha(ImageSerif,0.85);
                break;
            case 38:
                ImageAlpha(ImageSerif,0.9);
                break;
            case 39:
                ImageAlpha(ImageSerif,0.95);
                break;
            case 40:
                ImageAlpha(ImageSerif,1);
                SetPartFrame(ImagePien,37,68,26,26);
                break;
        }
        IntFrameMovie++;
        // After frame 40 the counter wraps to 0; since frame 0 repeats the alpha of 1 from frame
        // 40, that value is held for two ticks at each wrap.
        if(IntFrameMovie>40) IntFrameMovie = 0;
    }

    /**
     * Twelve one-second frames, run once. Frames 1 to 3 move the onigiri from y 37 down to 47, 57
     * and 68, beside the character, and frame 4 turns the character to PicPienSide. Odd frames 5,
     * 7 and 9 tilt it 10 degrees and even frames 6, 8 and 10 untilt it, while the onigiri changes
     * to PicOnigiri2, then PicOnigiri3, and is then hidden.
     */
    public void MealDeal(){
        switch (IntFrameMovie){
            case 0:
                ImageAppear(ImagePartBack1,true);
                break;
            case 1:
                SetPartFrame(ImagePartBack1,68,47,26,26);
                break;
            case 2:
                SetPartFrame(ImagePartBack1,68,57,26,26);
                break;
            case 3:
                SetPartFrame(ImagePartBack1,68,68,26,26);
                break;
            case 4:
                ImagePien.setImageDrawable(PicPienSide);
                break;
            case 5:
                PartRotate(ImagePien,10);
                ImagePartBack1.setImageDrawable(PicOnigiri2);
                break;
            case 6:
                PartRotate(ImagePien,0);
                break;
            case 7:
                PartRotate(ImagePien,10);
                ImagePartBack1.setImageDrawable(PicOnigiri3);
                break;
            case 8:
                PartRotate(ImagePien,0);
                break;
            case 9:
                PartRotate(ImagePien,10);
                ImageAppear(ImagePartBack1,false);
                break;
            case 10:
                PartRotate(ImagePien,0);
                break;
            case 11:
                ImagePien.setImageDrawable(PicPienNormal);
                ImageSerif.setImageDrawable(PicSerif3);
                ImageAppear(ImageSerif,true);
                Access.SEPlay(Access.solve);
                // Sets and saves Map0209MealDone, so a later SetState moves to Sleep while
                // Map0209DoorRightKey is false, and resets four device values to 0 before saving
                // them. It then stops the movie and closes the RQGameDuring call from TapMeal. The
                // bob timer stopped in TapMeal is not restarted here.
                SetDictFlag("Map0209MealDone",true);
                SaveDictFlag();
                SetDictOther("0209DeviceRight1",0);
                SetDictOther("0209DeviceRight2",0);
                SetDictOther("0209DeviceRight3",0);
                SetDictOther("0209DeviceRight4",0);
                SaveDictOther();
                MovieStop();
                pPlayBase.RQGameBefore();
                break;

        }
        IntFrameMovie++;
    }

    /**
     * A cycle of 151 frames (0 to 150) at 100 ms, about 15.1 seconds, repeated while State is
     * WaitBirth. Each ten-frame block hops one egg: it squashes by one and then two units with its
     * bottom fixed, rises to 3 above rest and drops back, while its shadow dims to 0.7 and returns
     * to 1. Blocks start at 0 (lower left), 20 (upper right), 40 and 60 (lower right, twice), 80
     * (lower left again) and 100 (upper left); frames without a case simply pass.
     */
    public void EggDeal(){
        switch (IntFrameMovie){
            case 0:
                // Worked example for the lower-left egg, resting at 5,65 with size 30 and its
                // bottom at 95: frame 0 gives y 66 with height 29, and frame 1 y 67 with height
                // 28, both still ending at 95, before frame 2 jumps to full height at y 64.
                SetPartFrame(ImagePartFront3,5,66,30,29);
                break;
            case 1:
                SetPartFrame(ImagePartFront3,5,67,30,28);
                break;
            case 2:
                SetPartFrame(ImagePartFront3,5,64,30,30);
                ImageAlpha(ImagePartBack3,0.9);
                break;
            case 3:
                SetPartFrame(ImagePartFront3,5,63,30,30);
                ImageAlpha(ImagePartBack3,0.8);
                break;
            case 4:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                ImageAlpha(ImagePartBack3,0.7);
                break;
            case 5:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                break;
            case 6:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                break;
            case 7:
                SetPartFrame(ImagePartFront3,5,63,30,30);
                ImageAlpha(ImagePartBack3,0.8);
                break;
            case 8:
                SetPartFrame(ImagePartFront3,5,64,30,30);
                ImageAlpha(ImagePartBack3,0.9);
                break;
            case 9:
                SetPartFrame(ImagePartFront3,5,65,30,30);
                ImageAlpha(ImagePartBack3,1);
                break;
            case 20:
                SetPartFrame(ImagePartFront2,65,6,30,29);
                break;
            case 21:
                SetPartFrame(ImagePartFront2,65,7,30,28);
                break;
            case 22:
                SetPartFrame(ImagePartFront2,65,4,30,30);
                ImageAlpha(ImagePartBack2,0.9);
                break;
            case 23:
                SetPartFrame(ImagePartFront2,65,3,30,30);
                ImageAlpha(ImagePartBack2,0.8);
                break;
            case 24:
                SetPartFrame(ImagePartFront2,65,2,30,30);
                ImageAlpha(ImagePartBack2,0.7);
                break;
            case 25:
                SetPartFrame(ImagePartFront2,65,2,30,30);
                break;
            case 26:
                SetPartFrame(ImagePartFront2,65,2,30,30);
                break;
            case 27:
                SetPartFrame(ImagePartFront2,65,3,30,30);
                ImageAlpha(ImagePartBack2,0.8);
                break;
            case 28:
                SetPartFrame(ImagePartFront2,65,4,30,30);
                ImageAlpha(ImagePartBack2,0.9);
                break;
            case 29:
                SetPartFrame(ImagePartFront2,65,5,30,30);
                ImageAlpha(ImagePartBack2,1);
                break;
            case 40:
                SetPartFrame(ImagePartFront4,65,66,30,29);
                break;
            case 41:
                SetPartFrame(ImagePartFront4,65,67,30,28);
                break;
            case 42:
                SetPartFrame(ImagePartFront4,65,64,30,30);
                ImageAlpha(ImagePartBack4,0.9);
                break;
            case 43:
                SetPartFrame(ImagePartFront4,65,63,30,30);
                ImageAlpha(ImagePartBack4,0.8);
                break;
            case 44:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                ImageAlpha(ImagePartBack4,0.7);
                break;
            case 45:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                break;
            case 46:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                break;
            case 47:
                SetPartFrame(ImagePartFront4,65,63,30,30);
                ImageAlpha(ImagePartBack4,0.8);
                break;
            case 48:
                SetPartFrame(ImagePartFront4,65,64,30,30);
                ImageAlpha(ImagePartBack4,0.9);
                break;
            case 49:
                SetPartFrame(ImagePartFront4,65,65,30,30);
                ImageAlpha(ImagePartBack4,1);
                break;
            case 60:
                SetPartFrame(ImagePartFront4,65,66,30,29);
                break;
            case 61:
                SetPartFrame(ImagePartFront4,65,67,30,28);
                break;
            case 62:
                SetPartFrame(ImagePartFront4,65,64,30,30);
                ImageAlpha(ImagePartBack4,0.9);
                break;
            case 63:
                SetPartFrame(ImagePartFront4,65,63,30,30);
                ImageAlpha(ImagePartBack4,0.8);
                break;
            case 64:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                ImageAlpha(ImagePartBack4,0.7);
                break;
            case 65:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                break;
            case 66:
                SetPartFrame(ImagePartFront4,65,62,30,30);
                break;
            case 67:
                SetPartFrame(ImagePartFront4,65,63,30,30);
                ImageAlpha(ImagePartBack4,0.8);
                break;
            case 68:
                SetPartFrame(ImagePartFront4,65,64,30,30);
                ImageAlpha(ImagePartBack4,0.9);
                break;
            case 69:
                SetPartFrame(ImagePartFront4,65,65,30,30);
                ImageAlpha(ImagePartBack4,1);
                break;
            case 80:
                SetPartFrame(ImagePartFront3,5,66,30,29);
                break;
            case 81:
                SetPartFrame(ImagePartFront3,5,67,30,28);
                break;
            case 82:
                SetPartFrame(ImagePartFront3,5,64,30,30);
                ImageAlpha(ImagePartBack3,0.9);
                break;
            case 83:
                SetPartFrame(ImagePartFront3,5,63,30,30);
                ImageAlpha(ImagePartBack3,0.8);
                break;
            case 84:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                ImageAlpha(ImagePartBack3,0.7);
                break;
            case 85:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                break;
            case 86:
                SetPartFrame(ImagePartFront3,5,62,30,30);
                break;
            case 87:
                SetPartFrame(ImagePartFront3,5,63,30,30);
                ImageAlpha(ImagePartBack3,0.8);
                break;
            case 88:
                SetPartFrame(ImagePartFront3,5,64,30,30);
                ImageAlpha(ImagePartBack3,0.9);
                break;
            case 89:
                SetPartFrame(ImagePartFront3,5,65,30,30);
                ImageAlpha(ImagePartBack3,1);
                break;
            case 100:
                SetPartFrame(ImagePartFront1,5,6,30,29);
                break;
            case 101:
                SetPartFrame(ImagePartFront1,5,7,30,28);
                break;
            case 102:
                SetPartFrame(ImagePartFront1,5,4,30,30);
                ImageAlpha(ImagePartBack1,0.9);
                break;
            case 103:
                SetPartFrame(ImagePartFront1,5,3,30,30);
                ImageAlpha(ImagePartBack1,0.8);
                break;
            case 104:
                SetPartFrame(ImagePartFront1,5,2,30,30);
                ImageAlpha(ImagePartBack1,0.7);
                break;
            case 105:
                SetPartFrame(ImagePartFront1,5,2,30,30);
                break;
            case 106:
                SetPartFrame(ImagePartFront1,5,2,30,30);
                break;
            case 107:
                SetPartFrame(ImagePartFront1,5,3,30,30);
                ImageAlpha(ImagePartBack1,0.8);
                break;
            case 108:
                SetPartFrame(ImagePartFront1,5,4,30,30);
                ImageAlpha(ImagePartBack1,0.9);
                break;
            case 109:
                SetPartFrame(ImagePartFront1,5,5,30,30);
                ImageAlpha(ImagePartBack1,1);
                break;
            case 150:
                // Setting -1 makes the increment below land on 0 and restart the cycle; frames 110
                // to 149 are a pause with every egg at rest.
                IntFrameMovie = -1;
                break;
        }
        IntFrameMovie++;
    }

    /**
     * Bob tick for the wash states: besides moving the character between y 68 and 66 like
     * PienDeal, it swaps all five back images between PicUnchi1 and PicUnchi2 in step, showing
     * PicUnchi1 whenever the character is at 68. Only the bob timer drives it, and TapWash stops
     * that timer before WashDeal starts.
     */
    public void UnchiDeal(){
        if(BoolBottomPien){
            SetPartFrame(ImagePien,37,68,26,26);
            ImagePartBack1.setImageDrawable(PicUnchi1);
            ImagePartBack2.setImageDrawable(PicUnchi1);
            ImagePartBack3.setImageDrawable(PicUnchi1);
            ImagePartBack4.setImageDrawable(PicUnchi1);
            ImagePartBack5.setImageDrawable(PicUnchi1);
            BoolBottomPien = false;
        }else{
            SetPartFrame(ImagePien,37,66,26,26);
            ImagePartBack1.setImageDrawable(PicUnchi2);
            ImagePartBack2.setImageDrawable(PicUnchi2);
            ImagePartBack3.setImageDrawable(PicUnchi2);
            ImagePartBack4.setImageDrawable(PicUnchi2);
            ImagePartBack5.setImageDrawable(PicUnchi2);
            BoolBottomPien = true;
        }
    }

    /**
     * Alternates the character between its resting frame at y 68 and 2 units higher at y 66, one
     * change per tick, so at the 1000 ms period a full bob takes two seconds.
     */
    public void PienDeal(){
        if(BoolBottomPien){
            SetPartFrame(ImagePien,37,68,26,26);
            BoolBottomPien = false;
        }else{
            SetPartFrame(ImagePien,37,66,26,26);
            BoolBottomPien = true;
        }
    }

    /**
     * Stops both loops; each stop does nothing when its timer is already null, so the call can be
     * repeated.
     */
    public void TimerStop(){
        MovieStop();
        PienStop();
    }

    /**
     * Enables or disables the button through SetButtonEnable and mirrors the choice in its alpha:
     * 1 when enabled, 0.5 when disabled.
     */
    public void SetPienButtonEnable(ImageButton ThisButton, Boolean ThisBool){
        SetButtonEnable(ThisButton, ThisBool);
        if(ThisBool){
            ImageAlpha(ThisButton,1);
        }else{
            ImageAlpha(ThisButton,0.5);
        }
    }

    /**
     * Moves and resizes a part without touching its drawable, on the same x, y, width, height
     * scale as InitSetting.
     */
    public void SetPartFrame(ImageView ThisView, int FrameX, int FrameY, int Length, int Height){
        ThisView.setLayoutParams(GetParams(FrameX, FrameY, Length, Height));
    }

    /**
     * Sets the frame and the drawable together but leaves visibility unchanged, so callers show
     * the part separately with ImageAppear when needed.
     */
    public void PartReload(ImageView ThisView, int FrameX, int FrameY, int Length, int Height, Drawable ThisPic){
        ThisView.setLayoutParams(GetParams(FrameX, FrameY, Length, Height));
        ThisView.setImageDrawable(ThisPic);
    }

    /**
     * View rotation in degrees about the view's pivot, which is its center unless set otherwise; 0
     * restores the unrotated image.
     */
    public void PartRotate(ImageView ThisView, float Rotation){
        ThisView.setRotation(Rotation);
    }

    /**
     * Starts the movie loop only when none is running: the frame counter is reset to 0, and a new
     * Timer gets a new task, since a cancelled java.util.Timer cannot schedule again. Delay is the
     * wait before frame 0 and Period the gap between frames, both in milliseconds; a call made
     * while a movie runs is ignored, including its Delay and Period.
     */
    public void MovieStart(int Delay, int Period){
        if(TimerMovie == null) {
            IntFrameMovie = 0;
            TimerMovie = new Timer();
            timerTaskMovie = new TimerTaskMovie();
            TimerMovie.schedule(timerTaskMovie, Delay, Period);
        }
    }

    /**
     * Cancelling discards the timer's future ticks, and clearing the field lets MovieStart start a
     * new loop later; IntFrameMovie is left as it is.
     */
    public void MovieStop(){
        if (TimerMovie != null){
            TimerMovie.cancel();
            TimerMovie = null;
        }
    }

    /**
     * Runs on the Timer's background thread and only posts to HandlerMovie, so the frame methods
     * and all view changes run on the handler's thread. The frame method is chosen anew on each
     * tick from State; for a State without a movie the tick does nothing, while the timer keeps
     * running.
     */
    public class TimerTaskMovie extends TimerTask {
        public void run() {
            HandlerMovie.post(new Runnable() {
                public void run() {
                    if (JudgeString(State, "WaitBirth")) {
                        EggDeal();
                    } else if (JudgeString(State, "AfterUpDateMeal")) {
                        MealDeal();
                    } else if (JudgeString(State, "Sleep")){
                        SleepDeal();
                    } else if (JudgeString(State, "AfterUpDateWash")){
                        WashDeal();
                    }
                }
            });
        }
    }

    /**
     * Starts the one-second bob loop only when none is running; the first tick fires at once and,
     * because BoolBottomPien is reset to true, sets the resting frame at y 68.
     */
    public void PienStart(){
        if(TimerPien == null) {
            BoolBottomPien = true;
            TimerPien = new Timer();
            timerTaskPien = new TimerTaskPien();
            TimerPien.schedule(timerTaskPien, 0, 1000);
        }
    }

    /**
     * Same pattern as MovieStop: cancel and clear, so PienStart can build a new Timer later.
     */
    public void PienStop(){
        if (TimerPien != null){
            TimerPien.cancel();
            TimerPien = null;
        }
    }

    /**
     * Bob tick, posted to HandlerPien like the movie task: it runs UnchiDeal in the two wash
     * states and PienDeal in every other State.
     */
    public class TimerTaskPien extends TimerTask {
        public void run() {
            HandlerPien.post(new Runnable() {
                public void run() {
                    if (JudgeString(State, "BeforeUpDateWash")) {
                        UnchiDeal();
                    } else if (JudgeString(State, "AfterUpDateWash")) {
                        UnchiDeal();
                    } else {
                        PienDeal();
                    }
                }
            });
        }
    }


}
