/*
 * Drives the title menu screen: it sizes and places every view in code, then switches between four
 * overlay modes ("normal", "newgame", "othergame" and "please") held in State. Taps reach Click,
 * which hands each one to a Tap method; most of these change State and call StateUpDate, which
 * sets what is visible and enabled for that mode. Starting a new game resets every progress flag,
 * other value and counter on Access, saves them and opens PLoading. Loading opens PLoading without
 * touching saved data. The "SaveExit" flag read in onCreate decides whether Load is shown and
 * whether New Game asks for confirmation.
 */
package com.evveria.pienhelp3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Menu activity built on Base, which supplies Access, GetParams, ImageAppear, SetButtonEnable, the
 * flag and save helpers, and ViewChange used below.
 */
public class PMenu extends Base
{
    RelativeLayout Relative1;
    RelativeLayout Relative2;
    /**
     * One params object sized from Access.AdWidth and Access.AdHeight, shared by Relative1 and
     * Relative2 so both get the same size.
     */
    LinearLayout.LayoutParams AdParams;
    /**
     * DammyUp and DammyDown are placed like menu buttons, but they are only read for their screen
     * position in onWindowFocusChanged.
     */
    ImageView DammyUp;
    ImageView DammyDown;
    ImageView ImageViewPien;
    ImageButton ButtonNewGame;
    ImageButton ButtonLoadGame;
    ImageButton ButtonOtherGame;
    ImageButton ButtonPlease;

    /**
     * Curtain and the views below form the overlays. StateUpDate shows or hides them as a group
     * for each State.
     */
    ImageView Curtain;
    ImageView ImageViewNoticeNewGame;
    ImageButton ButtonCancel;
    ImageButton ButtonOK;
    ImageButton ButtonBack;
    ImageView ImageViewNoticePien1;
    ImageButton ButtonPien1;
    ImageView ImageViewNoticePien2;
    ImageButton ButtonPien2;
    ImageView ImageViewNoticeRate;
    ImageButton ButtonRate;

    /**
     * Holds one of "normal", "newgame", "othergame" or "please". Any other value makes StateUpDate
     * change nothing.
     */
    String State="normal";
    /**
     * True when no save exists ("SaveExit" is false). New Game then resets and starts at once
     * instead of opening the confirm overlay.
     */
    boolean InitStart=false;

    /**
     * Every flag key that FlagInit resets to false. "SaveExit" is in the list too, so the loop
     * clears it and FlagInit sets it back to true afterwards. A new flag must be added here, or a
     * new game keeps its old value.
     */
    final String[] DictFlagKey= {"SaveExit",

        "Map0201DoorSunKey",
        "Map0201DoorSunOpen",
        "Map0201DoorMoonKey",
        "Map0201DoorMoonOpen",
        "Map0201Switch",
        "Map0201StairLeftAppear",
        "Map0201StairRightAppear",

        "Map0202StairFind",

        "Map0203Pien",
        "Map0203DoorCenterKey",
        "Map0203DoorCenterOpen",
        "Map0203DoorTopKey",
        "Map0203DoorTopOpen",
        "Map0203DoorLeftKey",
        "Map0203DoorLeftOpen",

        "Map0204DoorKey",
        "Map0204DoorOpen",
        "Map0204PenginZoomLook",

        "Map0207Pien",

        "Map0209DoorTopKey",
        "Map0209DoorTopOpen",
        "Map0209DoorLeftKey",
        "Map0209DoorLeftOpen",
        "Map0209DoorRightKey",
        "Map0209DoorRightOpen",
        "Map0209BoxTalkKey",
        "Map0209BoxTalkOpen",
        "Map0209BoxMealKey",
        "Map0209BoxMealOpen",
        "Map0209BoxWashKey",
        "Map0209BoxWashOpen",
        "Map0209BoxStairKey",
        "Map0209BoxStairOpen",
        "Map0209StairAppear",
        "Map0209PienchiPower",
        "Map0209UpDateTalk",
        "Map0209UpDateMeal",
        "Map0209UpDateWash",
        "Map0209UpDateStair",
        "Map0209MealDone",
        "Map0209WashDone",
        "Map0209StairDone",

        "Map0210Pien",
        "Map0210BoxOpen",
        "Map0210PaperLook",

        "Map0211Pien",
        "Map0211DoorKey",
        "Map0211DoorOpen",
        "Map0211PaperLook",

        "Map0212DoorTopKey",
        "Map0212DoorTopOpen",
        "Map0212DoorBottomKey",
        "Map0212DoorBottomOpen",
        "Map0212BoxOpen",

        "Map0213DoorKey",
        "Map0213DoorOpen",

        "Map0214Pien",
        "Map0214MoonOrderSwitch",
        "Map0214Breaker",

        "Map0215Pien",
        "Map0215GameRPSClear",
        "Map0215GameSearchClear",
        "Map0215GameTapClear",
        "Map0215GameMoneyClear",
        "Map0215GameCardClear",
        "Map0215RopeGet",
        "Map0215IchimatsuGet",
        "Map0215AsanohaGet",
        "Map0215CardClearLook",

        "Map0216Pien",
        "Map0216BoxKey",
        "Map0216BoxOpen",
        "Map0216IchimatsuLook",
        "Map0216AsanohaLook",

        "Map0220PienLeft",
        "Map0220PienRight",

        "Map0221DoorKey",
        "Map0221DoorOpen",
        "Map0221HamZoomLook",

        "Map0222Pien",
        "Map0222BoxOpen",
        "Map0222StairTopAppear",
        "Map0222StairBottomAppear",

        "Map0223Pien",
        "Map0223DeviceLeftClear",
        "Map0223DeviceRightClear",
        "Map0223RPSCheatSolve",

        "Map0301RopeSet",

        "Map0401Pien",
        "Map0401DoorKey",
        "Map0401DoorOpen",
        "Map0401BoxOpen",

        "Map0402BoxOpen",

        "Map0404Pien",

        "Map0405Pien",
        "Map0405StairAppear",

        "Map0406RoadFind",

        "Map0407DeviceSolve",
        "Map0407MonitorGetaLook",
        "Map0407MonitorSuicaLook",
        "Map0407MonitorKirinLook",

        "Map0411DoorKey",
        "Map0411DoorOpen",
        "Map0411EventLook",

        "Map0412Pien",

        "Map0504DoorKey",
        "Map0504DoorOpen",

        "Map0507DoorKey",
        "Map0507DoorOpen",

        "Map0509Pien",

        "ItemButtonBattery",
        "ItemPatchTalk",
        "ItemPatchMeal",
        "ItemPatchWash",
        "ItemPatchStair",
        "ItemRope",
        "ItemIchimatsu",
        "ItemAsanoha",
        "ItemTapper",
        "ItemRaLoupe",
        "ItemKeyDoor0203Center",
        "ItemKeyDoor0212Top",
        "ItemKeyDoor0212Bottom",
        "ItemKeyDoor0507",
        "ItemKeySun",
        "ItemKeyMoon",

        "Clear",

    };

    /**
     * Every non-flag key that FlagInit resets to 0. A key missing from this list survives a new
     * game.
     */
    final String[] DictOtherKey={

        "0203DeviceTopRed",
        "0203DeviceTopGreen",
        "0203DeviceTopYellow",
        "0203DeviceTopOrange",
        "0203DeviceLeftPurple",
        "0203DeviceLeftRed",
        "0203DeviceLeftBlue",

        "0204DeviceBlue",
        "0204DevicePurple",
        "0204DeviceRed",
        "0204DeviceOrange",

        "0209DeviceClockHour",
        "0209DeviceClockMinute",
        "0209DeviceLeft1",
        "0209DeviceLeft2",
        "0209DeviceLeft3",
        "0209DeviceLeft4",
        "0209DeviceRight1",
        "0209DeviceRight2",
        "0209DeviceRight3",
        "0209DeviceRight4",

        "0211DeviceBaseBall",
        "0211DeviceBasketBall",
        "0211DeviceSoccerBall",
        "0211DeviceTennisBall",

        "0223DeviceCyan",
        "0223DeviceRed",
        "0223DeviceYellow",
        "0223DeviceGreen",
        "0223RPSHand",

        "0401DeviceTop1",
        "0401DeviceTop2",
        "0401DeviceTop3",
        "0401DeviceTop4",
        "0401DeviceBottom1",
        "0401DeviceBottom2",
        "0401DeviceBottom3",
        "0401DeviceBottom4",

        "0406PanelSunday",
        "0406PanelMonday",
        "0406PanelTuesday",
        "0406PanelWednesday",
        "0406PanelThursday",
        "0406PanelFriday",
        "0406PanelSaturday",

        "0411Device1",
        "0411Device2",
        "0411Device3",

    };

    // *****************************************************************************
    // Activity Override
    // *****************************************************************************
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmenu);
        Access=(AppDelegate)this.getApplication();

        // Relative1 and Relative2 are the only views sized from Access rather than through
        // GetParams.
        Relative1=findViewById(R.id.Relative1);
        Relative2=findViewById(R.id.Relative2);

        AdParams= new LinearLayout.LayoutParams(Access.AdWidth,Access.AdHeight);
        Relative1.setLayoutParams(AdParams);
        Relative2.setLayoutParams(AdParams);

        DammyUp=findViewById(R.id.DammyUp);
        DammyDown=findViewById(R.id.DammyDown);
        ImageViewPien=findViewById(R.id.ImageViewPien);
        ButtonNewGame=findViewById(R.id.ButtonNewGame);
        ButtonLoadGame=findViewById(R.id.ButtonLoadGame);
        ButtonOtherGame=findViewById(R.id.ButtonOtherGame);
        ButtonPlease=findViewById(R.id.ButtonPlease);

        Curtain=findViewById(R.id.Curtain);
        ImageViewNoticeNewGame=findViewById(R.id.ImageViewNoticeNewGame);
        ButtonCancel=findViewById(R.id.ButtonCancel);
        ButtonOK=findViewById(R.id.ButtonOK);
        ButtonBack=findViewById(R.id.ButtonBack);
        ImageViewNoticePien1=findViewById(R.id.ImageViewNoticePien1);
        ButtonPien1=findViewById(R.id.ButtonPien1);
        ImageViewNoticePien2=findViewById(R.id.ImageViewNoticePien2);
        ButtonPien2=findViewById(R.id.ButtonPien2);
        ImageViewNoticeRate=findViewById(R.id.ImageViewNoticeRate);
        ButtonRate=findViewById(R.id.ButtonRate);

        // Each view gets its place and size from four numbers through GetParams. setLayoutParams
        // replaces any layout parameters the XML gave these views, so these numbers decide the
        // layout.
        DammyUp.setLayoutParams(GetParams(18,75,15,10));
        DammyDown.setLayoutParams(GetParams(18,87,15,10));
        ImageViewPien.setLayoutParams(GetParams(0,0,100,50));
        ButtonNewGame.setLayoutParams(GetParams(15,52,70,10));
        ButtonLoadGame.setLayoutParams(GetParams(15,64,70,10));
        ButtonOtherGame.setLayoutParams(GetParams(15,76,70,10));
        ButtonPlease.setLayoutParams(GetParams(15,88,70,10));

        Curtain.setLayoutParams(GetParams(0,0,100,100));
        ImageViewNoticeNewGame.setLayoutParams(GetParams(10,25,80,50));
        ButtonCancel.setLayoutParams(GetParams(10,63,40,12));
        ButtonOK.setLayoutParams(GetParams(50,63,40,12));
        ButtonBack.setLayoutParams(GetParams(17,5,15,10));
        ImageViewNoticePien1.setLayoutParams(GetParams(10,17,80,25));
        ButtonPien1.setLayoutParams(GetParams(10,30,80,12));
        ImageViewNoticePien2.setLayoutParams(GetParams(10,44,80,25));
        ButtonPien2.setLayoutParams(GetParams(10,57,80,12));
        ImageViewNoticeRate.setLayoutParams(GetParams(17,30,66,42));
        ButtonRate.setLayoutParams(GetParams(17,62,66,10));

        // With no save present, Load is hidden and InitStart is set. With a save, Load is shown
        // and New Game goes through the "newgame" confirm overlay.
        if(GetDictFlag("SaveExit")==false)
        {
            InitStart=true;
            ImageAppear(ButtonLoadGame,false);
        }
        else
        {
            InitStart=false;
            ImageAppear(ButtonLoadGame,true);
        }

        // Starting in "normal" hides every overlay view and enables the four menu buttons,
        // whatever the XML visibility was.
        State="normal";
        StateUpDate();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy, on the root view with id vmenu.
        cleanupView(findViewById(R.id.vmenu));
        System.gc();
    }

    public void onResume()
    {
        super.onResume();
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // getLocationOnScreen writes the view's x and y into the first two slots of each Access
        // array, so those arrays need at least two elements. This is done here and not in onCreate
        // because positions are only known after layout. It runs on every focus change, both
        // gained and lost.
        DammyUp.getLocationOnScreen(Access.ListButtonLocationUp);
        DammyDown.getLocationOnScreen(Access.ListButtonLocationDown);
    }

    public void Click(View v)
    {
        // Routes taps by the id of the view. Any id not listed falls through and does nothing.
        switch(v.getId())
        {
            case R.id.ButtonNewGame:
            TapNewGame();
            break;
            case R.id.ButtonLoadGame:
            TapLoadGame();
            break;
            case R.id.ButtonOtherGame:
            TapOtherGame();
            break;
            case R.id.ButtonPlease:
            TapPlease();
            break;
            case R.id.ButtonCancel:
            TapCancel();
            break;
            case R.id.ButtonOK:
            TapOK();
            break;
            case R.id.ButtonBack:
            TapBack();
            break;
            case R.id.ButtonPien1:
            TapPien1();
            break;
            case R.id.ButtonPien2:
            TapPien2();
            break;
            case R.id.ButtonRate:
            TapRate();
            break;
        }
    }

    // *****************************************************************************
    // タッチ処理 GUI
    // *****************************************************************************
    // normal
    private void TapNewGame()
    {
        Access.SEPlay(Access.buttonmenu);

        // No save: reset and load directly. A save exists: show the confirm overlay, where OK
        // resets and Cancel returns to "normal".
        if(InitStart)
        {
            FlagInit();
            ViewChange(PLoading.class);
        }
        else
        {
            State="newgame";
            StateUpDate();
        }
    }

    private void TapLoadGame()
    {
        Access.SEPlay(Access.buttonmenu);
        // Opens PLoading with the stored data unchanged. This is reachable only when "SaveExit"
        // was true in onCreate, because Load is hidden otherwise.
        ViewChange(PLoading.class);
    }

    private void TapOtherGame()
    {
        Access.SEPlay(Access.buttonmenu);
        State="othergame";
        StateUpDate();
    }

    private void TapPlease()
    {
        Access.SEPlay(Access.buttonmenu);
        State="please";
        StateUpDate();
    }

    // newgame
    private void TapCancel()
    {
        Access.SEPlay(Access.buttonmenu);
        State="normal";
        StateUpDate();
    }

    private void TapOK()
    {
        Access.SEPlay(Access.buttonmenu);
        // The reset and save run before ViewChange, so the next screen starts from the cleared
        // state.
        FlagInit();
        ViewChange(PLoading.class);
    }

    private void FlagInit()
    {
        // Clears the held items first, so a new game starts with none, alongside the flag reset
        // below.
        Access.ListItem.clear();

        // Sets each listed flag to false, "SaveExit" included, since it is the first key.
        for(int i=0;i<DictFlagKey.length;i++)
        {
            SetDictFlag(DictFlagKey[i],false);
        }
        // Written straight into Access.DictFlag after the loop, so "SaveExit" ends up true. It
        // must come before SaveDictFlag, or false would be saved. On the next launch onCreate then
        // finds a save and shows Load.
        Access.DictFlag.put("SaveExit",true);

        // Resets each listed key to 0.
        for(int i=0;i<DictOtherKey.length;i++)
        {
            SetDictOther(DictOtherKey[i],0);
        }

        // Sets the load type to "Event1" and saves it together with the flag and other
        // dictionaries.
        Access.LoadType="Event1";
        SaveLoadType();
        SaveDictFlag();
        SaveDictOther();

        // Math.random() returns a value in [0,1). Times 60 gives [0,60), and the int cast
        // truncates, so each code is 0 to 59. For example, 0.999 gives 59.94, which becomes 59.
        Access.Code1=(int)(Math.random()*60);
        Access.Code2=(int)(Math.random()*60);
        // Minute, ad and hint counters restart at 0 for the new game.
        Access.Minute1=0;
        Access.Minute2=0;
        Access.Ad=0;
        Access.Hint1=0;
        Access.Hint2=0;
        Access.Hint3=0;
        // Each value is set on Access before its Save call, which gets only the key name.
        Save(this,"Code1");
        Save(this,"Code2");
        Save(this,"Minute1");
        Save(this,"Minute2");
        Save(this,"Ad");
        Save(this,"Hint1");
        Save(this,"Hint2");
        Save(this,"Hint3");
    }

    // other game
    private void TapPien1()
    {
        // Opens the GooglePlayPien1 string as a view intent. If startActivity throws, for example
        // because nothing handles that URI, the catch opens the WebPagePien1 string instead. Only
        // the fallback's own failure would escape.
        try
        {
            //start google play
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.GooglePlayPien1))));
        }
        catch(Exception ExceptionGooglePlay)
        {
            // fall back to the web page
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.WebPagePien1))));
        }
    }

    private void TapPien2()
    {
        // Same store-then-web fallback as TapPien1, using the Pien2 strings.
        try
        {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.GooglePlayPien2))));
        }
        catch(Exception ExceptionGooglePlay)
        {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.WebPagePien2))));
        }
    }

    // please
    private void TapRate()
    {
        // Same store-then-web fallback as TapPien1, using the Pien3 strings.
        try
        {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.GooglePlayPien3))));
        }
        catch(Exception ExceptionGooglePlay)
        {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse(getString(R.string.WebPagePien3))));
        }
    }

    // back
    private void TapBack()
    {
        // Back appears in both "othergame" and "please" and returns either one to "normal".
        Access.SEPlay(Access.buttonmenu);
        State="normal";
        StateUpDate();
    }

    // *****************************************************************************
    // 処理
    // *****************************************************************************
    private void StateUpDate()
    {
        // Each branch sets all ten overlay views, the four menu buttons and Curtain, so the screen
        // does not depend on the State it came from.
        if(JudgeString(State,"normal"))
        {
            // "normal": overlays hidden, menu buttons enabled, Curtain hidden.
            ImageAppear(ImageViewNoticeNewGame,false);
            ImageAppear(ButtonCancel,false);
            ImageAppear(ButtonOK,false);
            ImageAppear(ButtonBack,false);
            ImageAppear(ImageViewNoticePien1,false);
            ImageAppear(ButtonPien1,false);
            ImageAppear(ImageViewNoticePien2,false);
            ImageAppear(ButtonPien2,false);
            ImageAppear(ImageViewNoticeRate,false);
            ImageAppear(ButtonRate,false);
            SetButtonEnable(ButtonNewGame,true);
            SetButtonEnable(ButtonLoadGame,true);
            SetButtonEnable(ButtonOtherGame,true);
            SetButtonEnable(ButtonPlease,true);
            ImageAppear(Curtain,false);
        }
        else if(JudgeString(State,"newgame"))
        {
            // "newgame": notice with Cancel and OK shown, menu buttons disabled, so only Cancel
            // and OK can be tapped.
            ImageAppear(ImageViewNoticeNewGame,true);
            ImageAppear(ButtonCancel,true);
            ImageAppear(ButtonOK,true);
            ImageAppear(ButtonBack,false);
            ImageAppear(ImageViewNoticePien1,false);
            ImageAppear(ButtonPien1,false);
            ImageAppear(ImageViewNoticePien2,false);
            ImageAppear(ButtonPien2,false);
            ImageAppear(ImageViewNoticeRate,false);
            ImageAppear(ButtonRate,false);
            SetButtonEnable(ButtonNewGame,false);
            SetButtonEnable(ButtonLoadGame,false);
            SetButtonEnable(ButtonOtherGame,false);
            SetButtonEnable(ButtonPlease,false);
            ImageAppear(Curtain,true);
        }
        else if(JudgeString(State,"othergame"))
        {
            // "othergame": Back with both Pien notices and buttons shown, menu buttons disabled.
            ImageAppear(ImageViewNoticeNewGame,false);
            ImageAppear(ButtonCancel,false);
            ImageAppear(ButtonOK,false);
            ImageAppear(ButtonBack,true);
            ImageAppear(ImageViewNoticePien1,true);
            ImageAppear(ButtonPien1,true);
            ImageAppear(ImageViewNoticePien2,true);
            ImageAppear(ButtonPien2,true);
            ImageAppear(ImageViewNoticeRate,false);
            ImageAppear(ButtonRate,false);
            SetButtonEnable(ButtonNewGame,false);
            SetButtonEnable(ButtonLoadGame,false);
            SetButtonEnable(ButtonOtherGame,false);
            SetButtonEnable(ButtonPlease,false);
            ImageAppear(Curtain,true);
        }
        else if(JudgeString(State,"please"))
        {
            // "please": Back with the rate notice and button shown, menu buttons disabled.
            ImageAppear(ImageViewNoticeNewGame,false);
            ImageAppear(ButtonCancel,false);
            ImageAppear(ButtonOK,false);
            ImageAppear(ButtonBack,true);
            ImageAppear(ImageViewNoticePien1,false);
            ImageAppear(ButtonPien1,false);
            ImageAppear(ImageViewNoticePien2,false);
            ImageAppear(ButtonPien2,false);
            ImageAppear(ImageViewNoticeRate,true);
            ImageAppear(ButtonRate,true);
            SetButtonEnable(ButtonNewGame,false);
            SetButtonEnable(ButtonLoadGame,false);
            SetButtonEnable(ButtonOtherGame,false);
            SetButtonEnable(ButtonPlease,false);
            // Curtain appears in every mode except "normal".
            ImageAppear(Curtain,true);
        }
    }
}
