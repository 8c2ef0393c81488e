/*
 * Base layout for map scenes that holds the shared views, a 110-unit virtual coordinate system and
 * a frame clock. MovieStart schedules a java.util.Timer whose task posts to HandlerMovie, so
 * MovieDeal, empty here and overridden by subclasses, runs on the handler's thread once per
 * period, with IntFrameMovie as the frame counter. MoveBoy and MoveGirl turn a block position plus
 * a walk phase into layout params through GetRParams. StepDealBoy and StepDealGirl alternate
 * walking image levels using StepBoy and StepGirl. A subclass must set ThisX, ThisY and the views
 * before any helper runs.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class MapEventBase extends RelativeLayout {


    /**
     * Records which of the two walking images each walker shows next; MovieStart does not reset
     * these, so the alternation carries over between scripts.
     */
    Boolean StepBoy = false;
    Boolean StepGirl = false;

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * constructs this view, which is where timer ticks get posted.
     */
    Handler HandlerMovie = new Handler();
    Timer TimerMovie;
    TimerTaskMovie timerTaskMovie;

    Context context;
    PEvent pEvent;

    View view;

    ScrollView Scroll;
    RelativeLayout RelativeInScroll;
    ImageView ImageMap;
    ImageView ImageSentence;
    ImageView ImagePart1;
    ImageView ImagePart2;
    ImageView ImagePart3;
    ImageView ImagePien;
    ImageView ImageGirl;
    ImageView ImageBoy;
    ImageView Curtain;
    ImageView Dark;

    /**
     * Pixel width and height that the full 110-unit virtual span maps to.
     */
    int ThisX,ThisY;

    AppDelegate Access;

    /**
     * IntFrameMovie is reset to 0 by MovieStart and advanced by the subclass's MovieDeal; MovieNum
     * selects the script and MovieStart leaves it unchanged.
     */
    int IntFrameMovie = 0;
    int MovieNum = 0;


    public MapEventBase(Context context, AttributeSet attr){
        super(context,attr);
    }

    public void MovieDeal(){

    }

    /**
     * waysta 0 to 4 give offsets of 2, 4, 6, 8 and 10 units. kd 2 adds the offset to y, 4
     * subtracts it from x, 6 adds it to x and 8 subtracts it from y. Any other waysta or kd leaves
     * the sprite on the block corner. For example, MoveBoy(5, 3, 4, 2, ...) gives x 50 - 6 = 44
     * and y 30.
     */
    public void MoveBoy(int BlockX, int BlockY, int kd, int waysta, Boolean Step) {
        //　移動させる対象を動かすメソッド
        //　ブロック座標から向きkdの方向へ歩行段階waystaに応じてずらす
        int waystaX = 0;
        int waystaY = 0;

        if (waysta == 0) {
            waystaX = 2;
            waystaY = 2;
        }
        else if (waysta == 1) {
            waystaX = 4;
            waystaY = 4;
        }
        else if (waysta == 2) {
            waystaX = 6;
            waystaY = 6;
        }
        else if (waysta == 3) {
            waystaX = 8;
            waystaY = 8;
        }
        else if (waysta == 4) {
            waystaX = 10;
            waystaY = 10;
        }

        // One block is 10 units, the same as the sprite size, so a waysta-4 offset lands exactly
        // on the neighbouring block.
        int NewX = 10*BlockX;
        int NewY = 10*BlockY;

        if (kd == 2) {
            NewY += waystaY;
        }
        else if (kd == 4) {
            NewX -= waystaX;
        }
        else if (kd == 6) {
            NewX += waystaX;
        }
        else if (kd == 8) {
            NewY -= waystaY;
        }

        ImageBoy.setLayoutParams(GetRParams(NewX, NewY, 10, 10));

        // The walking image changes only when Step is true, so a caller can move the sprite
        // several times per image flip.
        if (Step) {
            StepDealBoy(kd);
        }

    }

    /**
     * Sets level kd*10+1 or kd*10+2, alternating on StepBoy; starting from false, two calls with
     * kd 4 give 41 and then 42. An unknown kd changes neither the level nor StepBoy.
     */
    public void StepDealBoy(int kd) {
        Boolean BV = false;
        Boolean BT = true;
        if (kd == 2) {
            if (StepBoy == false) {
                ImageBoy.setImageLevel(21);
                StepBoy = BT;
            }
            else {
                ImageBoy.setImageLevel(22);
                StepBoy = BV;
            }
        }
        else if (kd == 4) {
            if (StepBoy == false) {
                ImageBoy.setImageLevel(41);
                StepBoy = BT;
            }
            else {
                ImageBoy.setImageLevel(42);
                StepBoy = BV;
            }

        }
        else if (kd == 6) {
            if (StepBoy == false) {
                ImageBoy.setImageLevel(61);
                StepBoy = BT;
            }
            else {
                ImageBoy.setImageLevel(62);
                StepBoy = BV;
            }
        }
        else if (kd == 8) {
            if (StepBoy == false) {
                ImageBoy.setImageLevel(81);
                StepBoy = BT;
            }
            else {
                ImageBoy.setImageLevel(82);
                StepBoy = BV;
            }
        }
    }

    /**
     * Same arithmetic as MoveBoy, applied to ImageGirl and, through StepDealGirl, to StepGirl.
     */
    public void MoveGirl(int BlockX, int BlockY, int kd, int waysta, Boolean Step) {
        //　移動させる対象を動かすメソッド
        //　ブロック座標から向きkdの方向へ歩行段階waystaに応じてずらす

        int waystaX = 0;
        int waystaY = 0;

        if (waysta == 0) {
            waystaX = 2;
            waystaY = 2;
        }
        else if (waysta == 1) {
            waystaX = 4;
            waystaY = 4;
        }
        else if (waysta == 2) {
            waystaX = 6;
            waystaY = 6;
        }
        else if (waysta == 3) {
            waystaX = 8;
            waystaY = 8;
        }
        else if (waysta == 4) {
            waystaX = 10;
            waystaY = 10;
        }

        int NewX = 10*BlockX;
        int NewY = 10*BlockY;

        if (kd == 2) {
            NewY += waystaY;
        }
        else if (kd == 4) {
            NewX -= waystaX;
        }
        else if (kd == 6) {
            NewX += waystaX;
        }
        else if (kd == 8) {
            NewY -= waystaY;
        }

        ImageGirl.setLayoutParams(GetRParams(NewX, NewY, 10, 10));

        if (Step) {
            StepDealGirl(kd);
        }

    }

    /**
     * Same alternation as StepDealBoy, using StepGirl so the two walkers keep separate walking
     * phases.
     */
    public void StepDealGirl(int kd) {
        Boolean BV = false;
        Boolean BT = true;
        if (kd == 2) {
            if (StepGirl == false) {
                ImageGirl.setImageLevel(21);
                StepGirl = BT;
            }
            else {
                ImageGirl.setImageLevel(22);
                StepGirl = BV;
            }
        }
        else if (kd == 4) {
            if (StepGirl == false) {
                ImageGirl.setImageLevel(41);
                StepGirl = BT;
            }
            else {
                ImageGirl.setImageLevel(42);
                StepGirl = BV;
            }

        }
        else if (kd == 6) {
            if (StepGirl == false) {
                ImageGirl.setImageLevel(61);
                StepGirl = BT;
            }
            else {
                ImageGirl.setImageLevel(62);
                StepGirl = BV;
            }
        }
        else if (kd == 8) {
            if (StepGirl == false) {
                ImageGirl.setImageLevel(81);
                StepGirl = BT;
            }
            else {
                ImageGirl.setImageLevel(82);
                StepGirl = BV;
            }
        }
    }



    /**
     * a is the delay before the first tick and b the period, both in milliseconds as
     * Timer.schedule takes them. A call while a timer exists is ignored and the running movie
     * keeps its frame; otherwise the frame resets to 0, so frame 0 runs first.
     */
    public void MovieStart(long a, long b){

        if(TimerMovie==null) {
            IntFrameMovie = 0;
            TimerMovie = new Timer();
            timerTaskMovie = new TimerTaskMovie();
            TimerMovie.schedule(timerTaskMovie, a, b);
        }
    }

    /**
     * Nulling the field is what lets MovieStart run again, since a cancelled Timer cannot be
     * scheduled again; a call with no timer does nothing.
     */
    public void MovieStop(){
        if(TimerMovie != null) {
            TimerMovie.cancel();
            TimerMovie = null;
        }
    }

    /**
     * Multiplies before dividing, so integer truncation drops only the final fraction: with ThisX
     * 1080, PSx(10) = 10800 / 110 = 98.
     */
    public int PSx(int ZahyoX) {
        return ThisX * ZahyoX / 110;
    }

    public int PSy(int ZahyoY) {
        return ThisY * ZahyoY / 110;
    }

    /**
     * Size and margins are all scaled, so ZahyoX and ZahyoY give the top-left corner in virtual
     * units.
     */
    public RelativeLayout.LayoutParams GetRParams(int ZahyoX, int ZahyoY, int ImageSizeX, int ImageSizeY) {
        RelativeLayout.LayoutParams Result = new RelativeLayout.LayoutParams(PSx(ImageSizeX),PSy(ImageSizeY));
        Result.leftMargin = PSx(ZahyoX);
        Result.topMargin = PSy(ZahyoY);
        return Result;
    }

    /**
     * Same scaling as GetRParams, but for children of FrameLayout-based containers such as
     * ScrollView.
     */
    public FrameLayout.LayoutParams GetFParams(int ZahyoX, int ZahyoY, int ImageSizeX, int ImageSizeY) {
        FrameLayout.LayoutParams Result = new FrameLayout.LayoutParams(PSx(ImageSizeX), PSy(ImageSizeY));
        Result.leftMargin = PSx(ZahyoX);
        Result.topMargin = PSy(ZahyoY);
        return Result;
    }

    /**
     * INVISIBLE hides the view but keeps its layout space, so the sizes and margins set earlier
     * still hold.
     */
    public void ImageAppear(View vw, Boolean flag) {
        if (flag == true) {
            vw.setVisibility(View.VISIBLE);
        }
        else {
            vw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * View alpha runs from 0, fully transparent, to 1, opaque; the double is narrowed to float.
     */
    public void ImageAlpha(ImageView vw, double alpha){
        vw.setAlpha((float)alpha);
    }

    /**
     * Fills the shared AppDelegate message fields first, then notifies pEvent so it reads the new
     * values.
     */
    public void SetMsg(String ID, int Chara, Boolean SE) {
        Access.CurrentMsg = ID;
        Access.CurrentMsgCharacter = Chara;
        Access.CurrentMsgSE = SE;

        pEvent.RQMsgSet();
    }

    /**
     * Timer runs run() on its own background thread; posting the runnable moves MovieDeal onto
     * HandlerMovie's thread, where the views are changed.
     */
    public class TimerTaskMovie extends TimerTask {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                //　MovieNumの値によるオーバーライドにより対応する

                MovieDeal();
            }
        };

        @Override
        public void run() {
            HandlerMovie.post(runnable);
        }
    }
}
