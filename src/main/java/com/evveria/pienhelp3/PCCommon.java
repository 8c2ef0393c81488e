/*
 * Drives one reusable code-entry panel that serves a dozen different lock puzzles, choosing the
 * active one by comparing Access.CurrentPC against fixed keys. InitSetting inflates the layout and
 * wires the four buttons, then Reset arranges the slots for the current puzzle, loads its saved
 * digit values into Num1..Num4 and reads its solved flag into BoolDeal. Each button press goes
 * through DeviceButtonClick to Tap1..Tap4, which either cycles a digit through TapCommon (redraw
 * with ViewUpDate, then test with CorrectJudge) or advances a press-order index for the shape and
 * day puzzles. A solve sets and saves a flag, stores the digits through Save, plays the solve
 * sound and shows the unlocked message, and BoolDeal then blocks further presses. One puzzle also
 * runs a timer-driven fade of the text slots through AlphaStart, AlphaDeal and AlphaStop.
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

public class PCCommon extends PCBase
{
    //設定
    ImageView ImageBGP;
    /**
     * Four slot positions shared by every puzzle: PartString views show text values, Image views
     * show picture levels at the same spots, and the Button below each slot cycles it; the layout
     * helpers decide which of these are visible.
     */
    PCPartString PartString1;
    PCPartString PartString2;
    PCPartString PartString3;
    PCPartString PartString4;
    ImageView Image1;
    ImageView Image2;
    ImageView Image3;
    ImageView Image4;
    ImageButton Button1;
    ImageButton Button2;
    ImageButton Button3;
    ImageButton Button4;

    /**
     * Only the base view is set up here; none of the child fields are filled until InitSetting
     * inflates the layout, so InitSetting must run before Reset, any Tap method or ViewUpDate.
     */
    public PCCommon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Stores the context, owner and application object, then inflates the panel, looks up every
     * child and gives each its default four-slot position; puzzle-specific arrangement happens
     * later in Reset.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams params)
    {
        this.context = context;
        this.pPlayBase = pPlayBase;
        // The application object must be an AppDelegate or this cast throws; Access then supplies
        // CurrentPC and the sound calls used by every other method.
        Access = (AppDelegate) this.context.getApplicationContext();
        // ThisX and ThisY are stored from the incoming params before any GetParams call below.
        ThisX = params.width;
        ThisY = params.height;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this view, which is why
        // findViewById on the returned view finds them.
        view = layoutInflater.inflate(R.layout.pccommon, this);

        //取得
        ImageBGP = view.findViewById(R.id.ImageBGP);
        PartString1 = view.findViewById(R.id.PartString1);
        PartString2 = view.findViewById(R.id.PartString2);
        PartString3 = view.findViewById(R.id.PartString3);
        PartString4 = view.findViewById(R.id.PartString4);
        Image1 = view.findViewById(R.id.Image1);
        Image2 = view.findViewById(R.id.Image2);
        Image3 = view.findViewById(R.id.Image3);
        Image4 = view.findViewById(R.id.Image4);
        Button1 = view.findViewById(R.id.Button1);
        Button2 = view.findViewById(R.id.Button2);
        Button3 = view.findViewById(R.id.Button3);
        Button4 = view.findViewById(R.id.Button4);

        //設定位置與大小
        ImageBGP.setLayoutParams(GetParams(0, 0, 100, 100));

        // The background gets GetParams(0, 0, 100, 100) while each slot is 20 by 20, so slots at x
        // 4, 28, 52 and 76 sit 24 units apart in the same scale, with text on the row at y 29.
        PartString1.setLayoutParams(GetParams(4, 29, 20, 20));
        PartString2.setLayoutParams(GetParams(28,29,  20, 20));
        PartString3.setLayoutParams(GetParams(52, 29, 20, 20));
        PartString4.setLayoutParams(GetParams(76,29,  20, 20));

        // Each PartString is given the same rectangle twice, once as its layout params and once
        // through its own InitSetting.
        PartString1.InitSetting(context, GetParams(4, 29, 20, 20));
        PartString2.InitSetting(context, GetParams(28, 29, 20, 20));
        PartString3.InitSetting(context, GetParams(52, 29, 20, 20));
        PartString4.InitSetting(context, GetParams(76, 29, 20, 20));

        // Images occupy the exact rectangles of the text slots; the layout helpers hide whichever
        // set the current puzzle does not use, so the two never show together.
        Image1.setLayoutParams(GetParams(4, 29, 20, 20));
        Image2.setLayoutParams(GetParams(28,29,  20, 20));
        Image3.setLayoutParams(GetParams(52, 29, 20, 20));
        Image4.setLayoutParams(GetParams(76,29,  20, 20));

        // Buttons sit on a second row at y 53, directly under the slot with the same x.
        Button1.setLayoutParams(GetParams(4, 53, 20, 20));
        Button2.setLayoutParams(GetParams(28, 53, 20, 20));
        Button3.setLayoutParams(GetParams(52, 53, 20, 20));
        Button4.setLayoutParams(GetParams(76, 53, 20, 20));

        //取得點選
        Button1.setOnClickListener(DeviceButtonClick);
        // One listener serves all four buttons; it tells them apart by view id.
        Button2.setOnClickListener(DeviceButtonClick);
        Button3.setOnClickListener(DeviceButtonClick);
        Button4.setOnClickListener(DeviceButtonClick);
    }

    /**
     * Rebuilds the panel for whatever puzzle Access.CurrentPC names: pick a layout, optionally
     * recolour the text, load the saved slot values and the solved flag, then redraw. If CurrentPC
     * matches no key, Num1..Num4 and BoolDeal keep their previous values and ViewUpDate draws
     * nothing new.
     */
    public void Reset()
    {
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            //0203
            SetFourPartString(4);

            // Colours are applied after SetFourPartString because that helper repaints all four
            // slots white; reversing the order would lose these colours.
            PartString1.SetTextColor(context.getColor(R.color.colorRed));
            PartString2.SetTextColor(context.getColor(R.color.colorGreen));
            PartString3.SetTextColor(context.getColor(R.color.colorYellow));
            PartString4.SetTextColor(context.getColor(R.color.colorOrange));

            // The stored values are used directly as array indices in ViewUpDate, so they must
            // stay within 0..9 here or the redraw goes out of bounds.
            Num1 = GetDictOther("0203DeviceTopRed");
            Num2 = GetDictOther("0203DeviceTopGreen");
            Num3 = GetDictOther("0203DeviceTopYellow");
            Num4 = GetDictOther("0203DeviceTopOrange");

            // A true flag means this lock was already solved; every Tap branch checks BoolDeal
            // first, so the dials are frozen.
            BoolDeal = GetDictFlag("Map0203DoorTopKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            //0203
            SetThreePartString();

            PartString1.SetTextColor(context.getColor(R.color.colorMap0203LightStringPurple));
            PartString2.SetTextColor(context.getColor(R.color.colorMap0203LightStringRed));
            PartString3.SetTextColor(context.getColor(R.color.colorMap0203LightStringBlue));

            Num1 = GetDictOther("0203DeviceLeftPurple");
            Num2 = GetDictOther("0203DeviceLeftRed");
            Num3 = GetDictOther("0203DeviceLeftBlue");

            BoolDeal = GetDictFlag("Map0203DoorLeftKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            //0204
            SetFourPartString(4);

            PartString1.SetTextColor(context.getColor(R.color.colorMap0204AnimalNameBlue));
            PartString2.SetTextColor(context.getColor(R.color.colorMap0204AnimalNamePurple));
            PartString3.SetTextColor(context.getColor(R.color.colorMap0204AnimalNameRed));
            PartString4.SetTextColor(context.getColor(R.color.colorMap0204AnimalNameOrange));

            Num1 = GetDictOther("0204DeviceBlue");
            Num2 = GetDictOther("0204DevicePurple");
            Num3 = GetDictOther("0204DeviceRed");
            Num4 = GetDictOther("0204DeviceOrange");

            BoolDeal = GetDictFlag("Map0204DoorKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            //左邊雙胞胎密碼機設備
            SetFourImage(R.drawable.aaadevicedouble);

            Num1 = GetDictOther("0209DeviceLeft1");
            Num2 = GetDictOther("0209DeviceLeft2");
            Num3 = GetDictOther("0209DeviceLeft3");
            Num4 = GetDictOther("0209DeviceLeft4");

            BoolDeal = GetDictFlag("Map0209DoorLeftKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            //右邊分床密碼機設備
            SetFourPartString(4);

            Num1 = GetDictOther("0209DeviceRight1");
            Num2 = GetDictOther("0209DeviceRight2");
            Num3 = GetDictOther("0209DeviceRight3");
            Num4 = GetDictOther("0209DeviceRight4");

            // This puzzle uses four different symbol lists, one per slot, instead of one shared
            // list.
            BoolDeal = GetDictFlag("Map0209DoorRightKey");

            //Zzz
            AlphaStart();
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
            //左相框密碼機設備
            SetShapeOrder();

            IndexMap0210ShapeOrder = 0;

            // BoolDeal reads the same flag that Tap1 sets when this sequence is completed.
            BoolDeal = GetDictFlag("Map0209BoxTalkKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            //中央球場密碼機設備
            SetFourImage(R.drawable.aaadevicecourt);

            // These levels replace the level 4 that SetFourImage gave every button, so each button
            // here shows its own picture.
            Button1.setImageLevel(5);
            Button2.setImageLevel(6);
            Button3.setImageLevel(7);
            Button4.setImageLevel(8);

            // Values for this puzzle cycle through 0..6, matching the seven entries of
            // ListMap0211Court.
            Num1 = GetDictOther("0211DeviceBaseBall");
            Num2 = GetDictOther("0211DeviceBasketBall");
            Num3 = GetDictOther("0211DeviceSoccerBall");
            Num4 = GetDictOther("0211DeviceTennisBall");

            BoolDeal = GetDictFlag("Map0211DoorKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            //0223
            SetFourPartString(4);

            PartString1.SetTextColor(context.getColor(R.color.colorCyan));
            PartString2.SetTextColor(context.getColor(R.color.colorRed));
            PartString3.SetTextColor(context.getColor(R.color.colorYellow));
            PartString4.SetTextColor(context.getColor(R.color.colorGreen));

            Num1 = GetDictOther("0223DeviceCyan");
            Num2 = GetDictOther("0223DeviceRed");
            Num3 = GetDictOther("0223DeviceYellow");
            Num4 = GetDictOther("0223DeviceGreen");

            BoolDeal = GetDictFlag("Map0223DeviceLeftClear");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            // Same four-slot layout but with button level 0 instead of 4.
            SetFourPartString(0);

            Num1 = GetDictOther("0401DeviceTop1");
            Num2 = GetDictOther("0401DeviceTop2");
            Num3 = GetDictOther("0401DeviceTop3");
            Num4 = GetDictOther("0401DeviceTop4");

            BoolDeal = GetDictFlag("Map0401DoorKey");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            // Same four-slot layout with button level 1; slot values are loaded from their own
            // keys.
            SetFourPartString(1);

            Num1 = GetDictOther("0401DeviceBottom1");
            Num2 = GetDictOther("0401DeviceBottom2");
            Num3 = GetDictOther("0401DeviceBottom3");
            Num4 = GetDictOther("0401DeviceBottom4");

            // This panel never reads a solved flag and CorrectJudge has no rule for it, so
            // BoolDeal stays false and its dials can always be turned.
            BoolDeal = false;
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            //0407
            SetFourPartString(4);

            PartString1.SetTextColor(context.getColor(R.color.colorOrange));
            PartString2.SetTextColor(context.getColor(R.color.colorCyan));
            PartString3.SetTextColor(context.getColor(R.color.colorYellow));
            PartString4.SetTextColor(context.getColor(R.color.colorPurple));

            // Slot values start from 0 on every Reset rather than being loaded, and Save stores
            // nothing for this puzzle; only the press order and the external panel values decide
            // the solve.
            Num1 = 0;
            Num2 = 0;
            Num3 = 0;
            Num4 = 0;

            // Position in the seven-press sequence held in ListMap0407DayOrderCorrect; a Reset
            // always starts it over.
            IndexMap0407DayOrder = 0;

            BoolDeal = GetDictFlag("Map0407DeviceSolve");
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            //0411
            SetThreePartString();

            Num1 = GetDictOther("0411Device1");
            Num2 = GetDictOther("0411Device2");
            Num3 = GetDictOther("0411Device3");

            BoolDeal = GetDictFlag("Map0411DoorKey");
        }

        // Redraw last so the freshly loaded values and layout are shown together.
        ViewUpDate();
    }

    /**
     * Shared step for the digit-dial puzzles: play the switch sound, advance one slot's value with
     * wraparound, redraw, then test for a solve. Index picks the slot (1..4) and MaxNum is the
     * highest value before wrapping.
     */
    public void TapCommon(int Index, int MaxNum)
    {
        //SE
        Access.SEPlay(Access.switchlock);

        // An Index outside 1..4 changes no value but the sound, redraw and judge still run.
        if(Index == 1)
        {
            Num1++;
            // Wrap example: with MaxNum 9 and Num1 at 9, the increment gives 10, which is above 9,
            // so Num1 returns to 0.
            if(Num1 > MaxNum)
            {
                Num1 = 0;
            }
        }
        else if(Index == 2)
        {
            Num2++;
            if(Num2 > MaxNum)
            {
                Num2 = 0;
            }
        }
        else if(Index == 3)
        {
            Num3++;
            if(Num3 > MaxNum)
            {
                Num3 = 0;
            }
        }
        else if(Index == 4)
        {
            Num4++;
            if(Num4 > MaxNum)
            {
                Num4 = 0;
            }
        }

        ViewUpDate();

        // CorrectJudge runs after the redraw so the final digit is already on screen when the
        // unlocked message appears.
        CorrectJudge();
    }

    /**
     * Handles the first button for the current puzzle. Digit puzzles pass slot 1 and their wrap
     * limit to TapCommon; the shape and day puzzles instead check the press against the expected
     * entry at the current sequence index.
     */
    public void Tap1()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
            if(!BoolDeal)
            {
                // The shape puzzle does not go through TapCommon, so it plays the switch sound
                // itself.
                Access.SEPlay(Access.switchlock);

                //正解
                if(JudgeString(ListMap0210ShapeOrder[IndexMap0210ShapeOrder],"Circle") && GetDictFlag("Map0209PienchiPower"))
                {
                    SetDictFlag("Map0209BoxTalkKey", true);
                    SaveDictFlag();
                    BoolDeal = true;
                    Access.SEPlay(Access.solve);

                    SetMsg("msggeneralunlocked", 0, false, true);
                }
                else
                {
                    // A wrong Circle press, or a correct one while the extra flag is unset, starts
                    // the sequence over from entry 0.
                    IndexMap0210ShapeOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            if(!BoolDeal)
            {
                // The court puzzle wraps after 6, giving seven values that index ListMap0211Court.
                TapCommon(1,6);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            if(!BoolDeal)
            {
                //0~4
                TapCommon(1,4);

                //下一個,或歸零
                if(ListMap0407DayOrderCorrect[IndexMap0407DayOrder] == 1)
                {
                    IndexMap0407DayOrder++;
                }
                else
                {
                    // A wrong press of button 1 sets the index to 1, while wrong presses of
                    // buttons 2, 3 and 4 set it to 0.
                    IndexMap0407DayOrder = 1;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            if(!BoolDeal)
            {
                TapCommon(1,9);
            }
        }
    }

    /**
     * Second-button handler; same branch structure as Tap1, with slot 2 for the dial puzzles and
     * the Triangle and value-2 checks for the sequence puzzles.
     */
    public void Tap2()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
            if(!BoolDeal)
            {
                Access.SEPlay(Access.switchlock);

                //正解
                if(JudgeString(ListMap0210ShapeOrder[IndexMap0210ShapeOrder],"Triangle"))
                {
                    IndexMap0210ShapeOrder++;
                }
                else
                {
                    IndexMap0210ShapeOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,6);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            if(!BoolDeal)
            {
                //0~4
                TapCommon(2,4);

                //下一個,或歸零
                if(ListMap0407DayOrderCorrect[IndexMap0407DayOrder] == 2)
                {
                    IndexMap0407DayOrder++;
                }
                else
                {
                    IndexMap0407DayOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            if(!BoolDeal)
            {
                TapCommon(2,9);
            }
        }
    }

    /**
     * Third-button handler; same structure, with slot 3 for the dial puzzles, Square for the shape
     * order and value 3, including the final step, for the day order.
     */
    public void Tap3()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
            if(!BoolDeal)
            {
                Access.SEPlay(Access.switchlock);

                //正解
                if(JudgeString(ListMap0210ShapeOrder[IndexMap0210ShapeOrder],"Square"))
                {
                    IndexMap0210ShapeOrder++;
                }
                else
                {
                    IndexMap0210ShapeOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,6);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            if(!BoolDeal)
            {
                //0~4
                TapCommon(3,4);

                //下一個,或歸零
                if(ListMap0407DayOrderCorrect[IndexMap0407DayOrder] == 3)
                {
                    //連線完成
                    if(IndexMap0407DayOrder == 6)
                    {
                        // The seven panel values required here, in Sunday to Saturday order, are
                        // 1, 2, 3, 4, 2, 1, 3, the same as ListMap0407DayOrderCorrect; if they do
                        // not match, the index stays at 6, so a later press of button 3 repeats
                        // this check.
                        if(GetDictOther("0406PanelSunday") == 1 && GetDictOther("0406PanelMonday") == 2 && GetDictOther("0406PanelTuesday") == 3 && GetDictOther("0406PanelWednesday") == 4 && GetDictOther("0406PanelThursday") == 2  && GetDictOther("0406PanelFriday") == 1  && GetDictOther("0406PanelSaturday") == 3 )
                        {
                            //正解
                            SetDictFlag("Map0407DeviceSolve", true);
                            SaveDictFlag();
                            BoolDeal = true;
                            Access.SEPlay(Access.solve);

                            SetMsg("msggeneralunlocked", 0, false, true);
                        }
                    }
                    else
                    {
                        IndexMap0407DayOrder++;
                    }
                }
                else
                {
                    IndexMap0407DayOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            if(!BoolDeal)
            {
                TapCommon(3,9);
            }
        }
    }

    /**
     * Fourth-button handler; same structure, with slot 4 for the dial puzzles, Star for the shape
     * order and value 4 for the day order.
     */
    public void Tap4()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
            if(!BoolDeal)
            {
                Access.SEPlay(Access.switchlock);

                //正解
                if(JudgeString(ListMap0210ShapeOrder[IndexMap0210ShapeOrder],"Star"))
                {
                    IndexMap0210ShapeOrder++;
                }
                else
                {
                    // A wrong Star press sets the index to 1 rather than 0.
                    IndexMap0210ShapeOrder = 1;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,6);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            if(!BoolDeal)
            {
                //0~4
                TapCommon(4,4);

                //下一個,或歸零
                if(ListMap0407DayOrderCorrect[IndexMap0407DayOrder] == 4)
                {
                    IndexMap0407DayOrder++;
                }
                else
                {
                    IndexMap0407DayOrder = 0;
                }
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            if(!BoolDeal)
            {
                TapCommon(4,9);
            }
        }
    }

    /**
     * Shows the current slot values for the active puzzle by using Num1..Num4 as indices into that
     * puzzle's display lists, either as text or as image levels. Every Num must be within its
     * list's length here.
     */
    public void ViewUpDate()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            PartString1.SetText(ListMap0203Mountain[Num1]);
            PartString2.SetText(ListMap0203Mountain[Num2]);
            PartString3.SetText(ListMap0203Mountain[Num3]);
            PartString4.SetText(ListMap0203Mountain[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            PartString1.SetText(ListMap0203LightString[Num1]);
            PartString2.SetText(ListMap0203LightString[Num2]);
            PartString3.SetText(ListMap0203LightString[Num3]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            PartString1.SetText(ListMap0204AnimalName[Num1]);
            PartString2.SetText(ListMap0204AnimalName[Num2]);
            PartString3.SetText(ListMap0204AnimalName[Num3]);
            PartString4.SetText(ListMap0204AnimalName[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            // ListMap0209Double maps each index to itself, so the image level equals the slot
            // value, for example Num1 at 4 shows level 4.
            Image1.setImageLevel(ListMap0209Double[Num1]);
            Image2.setImageLevel(ListMap0209Double[Num2]);
            Image3.setImageLevel(ListMap0209Double[Num3]);
            Image4.setImageLevel(ListMap0209Double[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            // Each slot reads a different list, so the same value shows different symbols in
            // different slots.
            PartString1.SetText(ListMap0209Sleep1[Num1]);
            PartString2.SetText(ListMap0209Sleep2[Num2]);
            PartString3.SetText(ListMap0209Sleep3[Num3]);
            PartString4.SetText(ListMap0209Sleep4[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            Image1.setImageLevel(ListMap0211Court[Num1]);
            Image2.setImageLevel(ListMap0211Court[Num2]);
            Image3.setImageLevel(ListMap0211Court[Num3]);
            Image4.setImageLevel(ListMap0211Court[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            PartString1.SetText(ListMap0223ColorWall[Num1]);
            PartString2.SetText(ListMap0223ColorWall[Num2]);
            PartString3.SetText(ListMap0223ColorWall[Num3]);
            PartString4.SetText(ListMap0223ColorWall[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            // The required values 1, 5, 6 and 8 show "2", "41", "53" and "73", the one prime entry
            // in each of these four lists.
            PartString1.SetText(ListMap0401PrimeNumber1[Num1]);
            PartString2.SetText(ListMap0401PrimeNumber2[Num2]);
            PartString3.SetText(ListMap0401PrimeNumber3[Num3]);
            PartString4.SetText(ListMap0401PrimeNumber4[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            PartString1.SetText(ListMap0401Dammy[Num1]);
            PartString2.SetText(ListMap0401Dammy[Num2]);
            PartString3.SetText(ListMap0401Dammy[Num3]);
            PartString4.SetText(ListMap0401Dammy[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
            // These lists hold five entries each, which is why the day puzzle wraps its values
            // after 4.
            PartString1.SetText(ListMap0407DayOrder1[Num1]);
            PartString2.SetText(ListMap0407DayOrder2[Num2]);
            PartString3.SetText(ListMap0407DayOrder3[Num3]);
            PartString4.SetText(ListMap0407DayOrder4[Num4]);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            PartString1.SetText(ListMap0411Road1[Num1]);
            PartString2.SetText(ListMap0411Road2[Num2]);
            PartString3.SetText(ListMap0411Road3[Num3]);
        }

        // Restores full opacity after each redraw; while the fade timer runs, its next tick sets
        // the alpha again, within 100 ms.
        SetAlpha(1.0);
    }

    /**
     * Tests whether the current values open the active lock. Each rule requires BoolDeal to be
     * false, so a solved lock cannot fire twice. On success it sets and saves the lock's flag,
     * stores the slot values through Save, marks BoolDeal, plays the solve sound and shows the
     * unlocked message.
     */
    public void CorrectJudge()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            // Values 7, 1, 9, 3 display as the same digits, since ListMap0203Mountain maps each
            // index to its own digit.
            if(!BoolDeal && Num1 == 7 && Num2 == 1 && Num3 == 9 && Num4 == 3)
            {
                SetDictFlag("Map0203DoorTopKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            // Besides the digits 6, 4, 1, this lock also needs two flags set elsewhere; until both
            // are true, even the right digits do nothing.
            if(!BoolDeal && GetDictFlag("Map0204PenginZoomLook") && GetDictFlag("Map0214Breaker") && Num1 == 6 && Num2 == 4 && Num3 == 1)
            {
                SetDictFlag("Map0203DoorLeftKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            if(!BoolDeal && Num1 == 9 && Num2 == 6 && Num3 == 2 && Num4 == 7)
            {
                SetDictFlag("Map0204DoorKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            // The right digits only count once the Map0209UpDateTalk flag is set.
            if(!BoolDeal  && GetDictFlag("Map0209UpDateTalk") && Num1 == 4 && Num2 == 6 && Num3 == 4 && Num4 == 9)
            {
                SetDictFlag("Map0209DoorLeftKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            // The right digits only count once the Map0209MealDone flag is set.
            if(!BoolDeal  && GetDictFlag("Map0209MealDone") && Num1 == 7 && Num2 == 4 && Num3 == 2 && Num4 == 6)
            {
                SetDictFlag("Map0209DoorRightKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            // All four required values lie within 0..6, the only values this puzzle's slots can
            // hold.
            if(!BoolDeal && Num1 == 4 && Num2 == 1 && Num3 == 3 && Num4 == 5)
            {
                SetDictFlag("Map0211DoorKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            if(!BoolDeal && Num1 == 5 && Num2 == 3 && Num3 == 4 && Num4 == 8)
            {
                SetDictFlag("Map0223DeviceLeftClear", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            // The dial solve needs slot 1 at index 1, slot 2 at 5, slot 3 at 6 and slot 4 at 8.
            if(!BoolDeal && Num1 == 1 && Num2 == 5 && Num3 == 6 && Num4 == 8)
            {
                SetDictFlag("Map0401DoorKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            // Values 3, 2, 8 show "I", "L" and "S" from the three road lists.
            if(!BoolDeal && Num1 == 3 && Num2 == 2 && Num3 == 8)
            {
                SetDictFlag("Map0411DoorKey", true);
                SaveDictFlag();
                Save();
                BoolDeal = true;
                Access.SEPlay(Access.solve);

                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
    }

    /**
     * Writes the active puzzle's slot values to the stored values under the same keys Reset reads,
     * then saves them. In this class it is only called from CorrectJudge on a solve, so values
     * turned without solving are not stored by this class.
     */
    public void Save()
    {
        //0203
        if(JudgeString(Access.CurrentPC, "ToPCMap0203Mountain"))
        {
            SetDictOther("0203DeviceTopRed", Num1);
            SetDictOther("0203DeviceTopGreen", Num2);
            SetDictOther("0203DeviceTopYellow", Num3);
            SetDictOther("0203DeviceTopOrange", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0203LightString"))
        {
            SetDictOther("0203DeviceLeftPurple", Num1);
            SetDictOther("0203DeviceLeftRed", Num2);
            SetDictOther("0203DeviceLeftBlue", Num3);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName"))
        {
            SetDictOther("0204DeviceBlue", Num1);
            SetDictOther("0204DevicePurple", Num2);
            SetDictOther("0204DeviceRed", Num3);
            SetDictOther("0204DeviceOrange", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Double"))
        {
            SetDictOther("0209DeviceLeft1", Num1);
            SetDictOther("0209DeviceLeft2", Num2);
            SetDictOther("0209DeviceLeft3", Num3);
            SetDictOther("0209DeviceLeft4", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0209Sleep"))
        {
            SetDictOther("0209DeviceRight1", Num1);
            SetDictOther("0209DeviceRight2", Num2);
            SetDictOther("0209DeviceRight3", Num3);
            SetDictOther("0209DeviceRight4", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0211Court"))
        {
            SetDictOther("0211DeviceBaseBall", Num1);
            SetDictOther("0211DeviceBasketBall", Num2);
            SetDictOther("0211DeviceSoccerBall", Num3);
            SetDictOther("0211DeviceTennisBall", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall"))
        {
            SetDictOther("0223DeviceCyan", Num1);
            SetDictOther("0223DeviceRed", Num2);
            SetDictOther("0223DeviceYellow", Num3);
            SetDictOther("0223DeviceGreen", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber"))
        {
            SetDictOther("0401DeviceTop1", Num1);
            SetDictOther("0401DeviceTop2", Num2);
            SetDictOther("0401DeviceTop3", Num3);
            SetDictOther("0401DeviceTop4", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0401Dammy"))
        {
            SetDictOther("0401DeviceBottom1", Num1);
            SetDictOther("0401DeviceBottom2", Num2);
            SetDictOther("0401DeviceBottom3", Num3);
            SetDictOther("0401DeviceBottom4", Num4);
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder"))
        {
        }
        else if(JudgeString(Access.CurrentPC, "ToPCMap0411Road"))
        {
            SetDictOther("0411Device1", Num1);
            SetDictOther("0411Device2", Num2);
            SetDictOther("0411Device3", Num3);
        }

        // Runs for every puzzle, including those whose branch writes nothing.
        SaveDictOther();
    }

    /**
     * Only the four text slots take this alpha; images, buttons and the background keep their
     * opacity.
     */
    public void SetAlpha(Double Alpha)
    {
        PartString1.SetAlpha(Alpha);
        PartString2.SetAlpha(Alpha);
        PartString3.SetAlpha(Alpha);
        PartString4.SetAlpha(Alpha);
    }

    /***********************************
     * Zzz
     **********************************/
    int IntFrameAlpha = 0;
    /**
     * Set true once the active lock is solved, either loaded in Reset or set on success; every Tap
     * branch and every CorrectJudge rule checks it before acting.
     */
    Boolean BoolDeal = false;
    /**
     * A null timer means no fade is running; AlphaStart and AlphaStop both rely on that.
     */
    Timer TimerAlpha;
    TimerTaskAlpha timerTaskAlpha;
    /**
     * Steps a 41-frame fade: alpha is 0.05 times the distance of the frame from 20, so frame 0
     * gives 1.0, frame 7 gives 0.65, frame 20 gives 0.0 and frame 40 returns to 1.0. At one frame
     * per 100 ms a full cycle lasts 4.1 seconds.
     */
    public void AlphaDeal()
    {
        switch(IntFrameAlpha)
        {
            case 0:
                SetAlpha(1.0);
                break;
            case 1:
                SetAlpha(0.95);
                break;
            case 2:
                SetAlpha(0.9);
                break;
            case 3:
                SetAlpha(0.85);
                break;
            case 4:
                SetAlpha(0.8);
                break;
            case 5:
                SetAlpha(0.75);
                break;
            case 6:
                SetAlpha(0.7);
                break;
            case 7:
                SetAlpha(0.65);
                break;
            case 8:
                SetAlpha(0.6);
                break;
            case 9:
                SetAlpha(0.55);
                break;
            case 10:
                SetAlpha(0.5);
                break;
            case 11:
                SetAlpha(0.45);
                break;
            case 12:
                SetAlpha(0.4);
                break;
            case 13:
                SetAlpha(0.35);
                break;
            case 14:
                SetAlpha(0.3);
                break;
            case 15:
                SetAlpha(0.25);
                break;
            case 16:
                SetAlpha(0.2);
                break;
            case 17:
                SetAlpha(0.15);
                break;
            case 18:
                SetAlpha(0.1);
                break;
            case 19:
                SetAlpha(0.05);
                break;
            case 20:
                SetAlpha(0.0);
                break;
            case 21:
                SetAlpha(0.05);
                break;
            case 22:
                SetAlpha(0.1);
                break;
            case 23:
                SetAlpha(0.15);
                break;
            case 24:
                SetAlpha(0.2);
                break;
            case 25:
                SetAlpha(0.25);
                break;
            case 26:
                SetAlpha(0.3);
                break;
            case 27:
                SetAlpha(0.35);
                break;
            case 28:
                SetAlpha(0.4);
                break;
            case 29:
                SetAlpha(0.45);
                break;
            case 30:
                SetAlpha(0.5);
                break;
            case 31:
                SetAlpha(0.55);
                break;
            case 32:
                SetAlpha(0.6);
                break;
            case 33:
                SetAlpha(0.65);
                break;
            case 34:
                SetAlpha(0.7);
                break;
            case 35:
                SetAlpha(0.75);
                break;
            case 36:
                SetAlpha(0.8);
                break;
            case 37:
                SetAlpha(0.85);
                break;
            case 38:
                SetAlpha(0.9);
                break;
            case 39:
                SetAlpha(0.95);
                break;
            case 40:
                SetAlpha(1.0);
                break;
        }

        // After frame 40 the counter wraps to 0, so the fade repeats until the timer is stopped.
        IntFrameAlpha++;
        if(IntFrameAlpha > 40)
        {
            IntFrameAlpha = 0;
        }
    }

    /***********************************
     * TimerTask
     **********************************/
    Handler HandlerAlpha = new Handler();
    /**
     * The Timer fires on its own background thread, so each tick is posted to HandlerAlpha, which
     * was created with the looper of the thread that built this view, and AlphaDeal then changes
     * the views there.
     */
    public class TimerTaskAlpha extends TimerTask {
        @Override
        public void run()
        {
            // run on another thread
            HandlerAlpha.post(new Runnable() {
                @Override
                public void run() {  //畫面更新 AlphaDeal
                    // run on ui thread
                    AlphaDeal();
                }
            });
        }
    }

    /**
     * Starts the repeating fade only if none is running, always starting from frame 0.
     */
    public void AlphaStart()
    {
        if(TimerAlpha == null)
        {
            IntFrameAlpha = 0;

            TimerAlpha = new Timer();
            // Delay 0 and period 100 ms: the first frame is posted at once and then one every
            // tenth of a second.
            timerTaskAlpha = new TimerTaskAlpha();

            //每0.1秒執行一次
            TimerAlpha.schedule(timerTaskAlpha, 0, 100);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and AlphaStart
     * will make a new one next time.
     */
    public void AlphaStop()
    {
        if(TimerAlpha != null)
        {
            TimerAlpha.cancel();
            TimerAlpha = null;
        }
    }

    /**
     * Public stop hook that currently stops the fade timer only.
     */
    public void TimerStop()
    {
        AlphaStop();
    }

    /***********************************
     * index
     **********************************/
    //0203
    int Num1 = 0;
    /**
     * Num1 above and Num2..Num4 are the four slot values shared by Reset, the Tap methods,
     * ViewUpDate, CorrectJudge and Save; their meaning and range depend on the active puzzle.
     */
    int Num2 = 0;
    int Num3 = 0;
    int Num4 = 0;
    /**
     * Index n shows the digit n, so a slot's value and its displayed digit are the same.
     */
    final String ListMap0203Mountain[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    final String ListMap0203LightString[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    //0204
    final String ListMap0204AnimalName[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    //0209
    final int ListMap0209Double[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Each of these four lists has ten entries and starts with "0", matching values 0..9 from
     * TapCommon.
     */
    final String ListMap0209Sleep1[] = { "0", "a", "+", "I", "$", "m", "!", "Z", ":", "r"};
    final String ListMap0209Sleep2[] = { "0", "#", "L", "?", "z", ";", "A", "-", "c", "*"};
    final String ListMap0209Sleep3[] = { "0", "&", "z", "{", "K", "}", "u", ">", "S", "="};
    final String ListMap0209Sleep4[] = { "0", "P", "@", "h", "%", "B", "…", "w", "☆", "Q"};

    //0210
    final String ListMap0210ShapeOrder[] = { "Star", "Square", "Triangle", "Triangle", "Star","Circle" };
    /**
     * The expected shape-press order is read from ListMap0210ShapeOrder: Star, Square, Triangle,
     * Triangle, Star, Circle, mapped to buttons 4, 3, 2, 2, 4, 1. This index counts correct
     * presses so far and only moves within 0..5.
     */
    int IndexMap0210ShapeOrder = 0;

    //0211
    final int ListMap0211Court[] = { 0, 1, 2, 3, 4, 5, 6};

    //0401
    final String ListMap0401PrimeNumber1[] = { "0", "2", "14", "24", "39", "46", "55", "63", "74", "81"};
    final String ListMap0401PrimeNumber2[] = { "0", "4", "15", "28", "30", "41", "57", "69", "78", "87"};
    final String ListMap0401PrimeNumber3[] = { "0", "6", "16", "21", "35", "49", "53", "65", "76", "84"};
    final String ListMap0401PrimeNumber4[] = { "0", "8", "10", "27", "33", "44", "51", "62", "73", "85"};
    final String ListMap0401Dammy[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    //0223
    final String ListMap0223ColorWall[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    //0407
    final String ListMap0407DayOrder1[] = { "に", "ぬ", "ね", "の", "な"};
    final String ListMap0407DayOrder2[] = { "ち", "つ", "て", "と", "た"};
    final String ListMap0407DayOrder3[] = { "か", "き", "く", "け", "こ"};
    final String ListMap0407DayOrder4[] = { "ら", "り", "る", "れ", "ろ"};
    /**
     * The expected button for each of the seven presses of the day puzzle; IndexMap0407DayOrder
     * points into it.
     */
    final int ListMap0407DayOrderCorrect[] = {1, 2, 3, 4, 2, 1, 3};
    int IndexMap0407DayOrder = 0;

    //0411
    final String ListMap0411Road1[] = { "0", "a", "+", "I", "$", "m", "!", "Z", ":", "r"};
    /**
     * The three road lists hold the same entries as the first three ListMap0209Sleep lists.
     */
    final String ListMap0411Road2[] = { "0", "#", "L", "?", "z", ";", "A", "-", "c", "*"};
    final String ListMap0411Road3[] = { "0", "&", "z", "{", "K", "}", "u", ">", "S", "="};


    /***********************************
     * other
     **********************************/
    private View.OnClickListener DeviceButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Dispatches by view id to the matching Tap method; a click from any other view does
            // nothing.
            switch (v.getId())
            {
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
            }
        }
    };

    /***********************************
     * function
     **********************************/
    public void SetShapeOrder()
    {
        // Places the four buttons in a two-by-two grid at x 20 and 60, y 18 and 57, each with its
        // own image level, and passes false to ImageAppear for every text and image slot, since
        // this puzzle uses buttons alone.
        ButtonReset(Button1, 20,18,0);
        ButtonReset(Button2, 60,18,4);
        ButtonReset(Button3, 20,57,2);
        ButtonReset(Button4, 60,57,3);

        ImageAppear(PartString1, false);
        ImageAppear(PartString2, false);
        ImageAppear(PartString3, false);
        ImageAppear(PartString4, false);
        ImageAppear(Image1, false);
        ImageAppear(Image2, false);
        ImageAppear(Image3, false);
        ImageAppear(Image4, false);
    }

    public void SetThreePartString()
    {
        // Three slots spaced 30 apart at x 10, 40 and 70, with buttons beneath at the same x and
        // level 4.
        ViewReset(PartString1, 10, 29);
        ViewReset(PartString2, 40,29);
        ViewReset(PartString3, 70, 29);
        ButtonReset(Button1, 10,53,4);
        ButtonReset(Button2, 40,53,4);
        ButtonReset(Button3, 70,53,4);
        PartString1.SetTextColor(context.getColor(R.color.colorWhite));
        PartString2.SetTextColor(context.getColor(R.color.colorWhite));
        PartString3.SetTextColor(context.getColor(R.color.colorWhite));

        // The fourth text slot and button go to ImageAppear with false along with all images,
        // since this layout uses three text slots only.
        ImageAppear(PartString4, false);
        ImageAppear(Button4, false);
        ImageAppear(Image1, false);
        ImageAppear(Image2, false);
        ImageAppear(Image3, false);
        ImageAppear(Image4, false);
    }

    public void SetFourPartString(int Level)
    {
        // Four text slots at the default positions from InitSetting, with the caller's button
        // level applied to all four buttons.
        ViewReset(PartString1, 4, 29);
        ViewReset(PartString2, 28,29);
        ViewReset(PartString3, 52, 29);
        ViewReset(PartString4, 76, 29);
        ButtonReset(Button1, 4,53, Level);
        ButtonReset(Button2, 28,53, Level);
        ButtonReset(Button3, 52,53, Level);
        ButtonReset(Button4, 76,53, Level);
        // Slots return to white here; callers that want colours set them after this call.
        PartString1.SetTextColor(context.getColor(R.color.colorWhite));
        PartString2.SetTextColor(context.getColor(R.color.colorWhite));
        PartString3.SetTextColor(context.getColor(R.color.colorWhite));
        PartString4.SetTextColor(context.getColor(R.color.colorWhite));

        ImageAppear(Image1, false);
        ImageAppear(Image2, false);
        ImageAppear(Image3, false);
        ImageAppear(Image4, false);
    }

    public void SetFourImage(int Pic)
    {
        // Image slots take the positions of the text slots, which are passed to ImageAppear with
        // false below.
        ViewReset(Image1, 4, 29);
        ViewReset(Image2, 28,29);
        ViewReset(Image3, 52, 29);
        ViewReset(Image4, 76, 29);
        // Pic is passed to setImageResource, so callers pass a drawable resource id. ViewUpDate
        // then sets the image level on it.
        Image1.setImageResource(Pic);
        Image2.setImageResource(Pic);
        Image3.setImageResource(Pic);
        Image4.setImageResource(Pic);

        // Buttons keep level 4 here; the court puzzle overrides these levels afterwards in Reset.
        ButtonReset(Button1, 4,53,4);
        ButtonReset(Button2, 28,53,4);
        ButtonReset(Button3, 52,53,4);
        ButtonReset(Button4, 76,53,4);

        ImageAppear(PartString1, false);
        ImageAppear(PartString2, false);
        ImageAppear(PartString3, false);
        ImageAppear(PartString4, false);
    }

    public void ViewReset(View v, int X, int Y)
    {
        // Moves a slot to a 20 by 20 rectangle at the given position and passes true to
        // ImageAppear, so a slot hidden by an earlier layout appears again.
        v.setLayoutParams(GetParams(X,Y,  20, 20));

        ImageAppear(v, true);
    }

    public void ButtonReset(ImageButton button, int X, int Y, int Level)
    {
        // Same as ViewReset but also sets the button's image level, so one call restores position,
        // picture and visibility.
        button.setLayoutParams(GetParams(X,Y,  20, 20));
        button.setImageLevel(Level);

        ImageAppear(button, true);
    }
}
