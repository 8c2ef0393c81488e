/*
 * Drives a clock puzzle: two hands each step through twelve positions, turned by four buttons.
 * Setting hour 4 and minute 8 sets the flag Map0209DoorTopKey. InitSetting must run first; it
 * fills the base fields, inflates the layout, places views as percentages of the supplied box and
 * restores both hands from DictOther. Each tap plays a sound, wraps the value, redraws the hands,
 * stores and saves DictOther, then checks the answer. Once the flag is true, every tap does
 * nothing, so the clock stays at the solved time.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

//Map0209の時計ギミック制御クラス
public class PCMap0209Clock extends PCBase {

    //View
    ImageView ImageClock;
    ImageView ImageHandHour;
    ImageView ImageHandMinute;

    ImageButton ButtonHourMinus;
    ImageButton ButtonHourPlus;
    ImageButton ButtonMinuteMinus;
    ImageButton ButtonMinutePlus;

    /**
     * Hand positions from 0 to 11, one step per 30 degrees. InitSetting overwrites these with the
     * saved values.
     */
    int NumHour = 0;
    int NumMinute = 0;

    public PCMap0209Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams RLParams) {

        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate) this.context.getApplicationContext();
        ThisX = RLParams.width;
        ThisY = RLParams.height;

        //Viewの初期化
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.pcmap0209clock, this);
        //ImageView
        ImageClock = view.findViewById(R.id.ImageClock);
        ImageHandHour = view.findViewById(R.id.ImageHandHour);
        ImageHandMinute = view.findViewById(R.id.ImageHandMinute);
        //ImageButton
        ButtonHourMinus = view.findViewById(R.id.ButtonHourMinus);
        ButtonHourPlus = view.findViewById(R.id.ButtonHourPlus);
        ButtonMinuteMinus = view.findViewById(R.id.ButtonMinuteMinus);
        ButtonMinutePlus = view.findViewById(R.id.ButtonMinutePlus);

        //Layoutの設定
        ImageClock.setLayoutParams(GetParams(15, 1, 70, 70));
        // Both hands share the clock face's box, so they turn about the same centre, which is a
        // View's default pivot.
        ImageHandHour.setLayoutParams(GetParams(15, 1, 70, 70));
        ImageHandMinute.setLayoutParams(GetParams(15, 1, 70, 70));
        //ImageButton設定
        ButtonHourMinus.setLayoutParams(GetParams(4, 74, 20, 20));
        ButtonHourPlus.setLayoutParams(GetParams(28, 74, 20, 20));
        ButtonMinuteMinus.setLayoutParams(GetParams(52, 74, 20, 20));
        ButtonMinutePlus.setLayoutParams(GetParams(76, 74, 20, 20));

        // One listener serves all four buttons and picks the action from the clicked view's id.
        ButtonHourMinus.setOnClickListener(DeviceButtonClick);
        ButtonHourPlus.setOnClickListener(DeviceButtonClick);
        ButtonMinuteMinus.setOnClickListener(DeviceButtonClick);
        ButtonMinutePlus.setOnClickListener(DeviceButtonClick);


        // Restores the positions saved by earlier taps, so the clock reopens where it was left.
        NumHour = GetDictOther("0209DeviceClockHour");
        NumMinute = GetDictOther("0209DeviceClockMinute");

        HandUpDate();
    }

    //時計の針の角度を現在の値に合わせる(1目盛り30度)
    public void HandUpDate(){
        // Twelve steps of 30 degrees make a full turn, and positive rotation is clockwise. For
        // example, NumHour 4 gives 120 degrees and NumMinute 8 gives 240 degrees.
        ImageHandHour.setRotation(NumHour * 30);
        ImageHandMinute.setRotation(NumMinute * 30);
    }

    //時計のボタンクリックイベント
    private View.OnClickListener DeviceButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ButtonHourMinus:
                    TapHourMinus();
                    break;
                case R.id.ButtonHourPlus:
                    TapHourPlus();
                    break;
                case R.id.ButtonMinuteMinus:
                    TapMinuteMinus();
                    break;
                case R.id.ButtonMinutePlus:
                    TapMinutePlus();
                    break;
                default:
                    break;
            }
        }
    };

    public void TapHourMinus(){
        // Taps are ignored once the puzzle is solved.
        if(!GetDictFlag("Map0209DoorTopKey")){
            Access.SEPlay(Access.switchlock);
            NumHour--;
            // Wraps below zero: from 0, a minus tap goes to 11.
            if(NumHour < 0){
                NumHour = 11;
            }
            HandUpDate();
            // The value goes into DictOther before SaveDictOther serializes the whole map;
            // reversing the order would save the old position.
            SetDictOther("0209DeviceClockHour", NumHour);
            SaveDictOther();

            // The check runs after saving, so the position is stored even when this tap solves the
            // puzzle.
            CorrectJudge();
        }
    }

    public void TapHourPlus(){
        if(!GetDictFlag("Map0209DoorTopKey")){
            Access.SEPlay(Access.switchlock);
            NumHour++;
            if(NumHour > 11){
                NumHour = 0;
            }
            HandUpDate();
            SetDictOther("0209DeviceClockHour", NumHour);
            SaveDictOther();

            CorrectJudge();
        }
    }

    public void TapMinuteMinus(){
        if(!GetDictFlag("Map0209DoorTopKey")){
            Access.SEPlay(Access.switchlock);
            NumMinute--;
            if(NumMinute < 0){
                NumMinute = 11;
            }
            HandUpDate();
            SetDictOther("0209DeviceClockMinute", NumMinute);
            SaveDictOther();

            CorrectJudge();
        }
    }

    public void TapMinutePlus(){
        if(!GetDictFlag("Map0209DoorTopKey")){
            Access.SEPlay(Access.switchlock);
            NumMinute++;
            // Wraps past the top: from 11, a plus tap goes to 0.
            if(NumMinute > 11){
                NumMinute = 0;
            }
            HandUpDate();
            SetDictOther("0209DeviceClockMinute", NumMinute);
            SaveDictOther();

            CorrectJudge();
        }
    }

    //時針4、分針8の位置を正解とする
    public void CorrectJudge(){
        // Checks the flag again, so calling this after solving plays no sound and shows no message
        // a second time.
        if(!GetDictFlag("Map0209DoorTopKey")) {
            if(NumHour == 4 && NumMinute == 8) {
                // The flag is set and saved before the sound and message, so the unlock is already
                // stored when the player sees it.
                SetDictFlag("Map0209DoorTopKey", true);
                SaveDictFlag();

                Access.SEPlay(Access.solve);

                // Shows the "msggeneralunlocked" message as character 0 with SEChange false,
                // through SetMsg's PCChange path.
                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
    }

}
