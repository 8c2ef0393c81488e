/*
 * Shows a mock failure screen with a countdown that the player lowers by one with each tap on
 * ButtonTap, starting from 100000. InitSetting must run first, because it inflates the layout,
 * binds every view field, routes both buttons to one click listener and places each view with
 * GetParams. StateInit then writes the texts, sets the counter and shows the start button together
 * with a game-start message. Tapping the start button hides both. When the count runs out, TapTap
 * replaces every text with a second failure message and passes false to ImageAppear for the tap
 * button.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;

public class PCMap0215Tap extends PCBase {
    TextView Text1;
    TextView Text2;
    TextView Text3;
    TextView TextCount;
    TextView Text5;
    TextView Text6;
    TextView Text7;
    TextView Text8;
    ImageView ImageQR;
    ImageButton ButtonTap;              // タップ
    ImageButton ButtonStart;            // 開始

    /**
     * Taps remaining. StateInit sets it to 100000 and only TapTap lowers it.
     */
    int Counter = 0;
    /**
     * Number format for the default locale, so the counter is shown with that locale's digit
     * grouping.
     */
    NumberFormat Formatter = NumberFormat.getNumberInstance();

    public PCMap0215Tap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds the view fields that StateInit and TapTap use, so it has to be called before either of
     * them. It also stores the given layout width and height in ThisX and ThisY.
     */
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate) context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;

        view = LayoutInflater.from(context).inflate(R.layout.pcmap0215tap, this);
        Text1 = view.findViewById(R.id.Text1);
        Text2 = view.findViewById(R.id.Text2);
        Text3 = view.findViewById(R.id.Text3);
        TextCount = view.findViewById(R.id.TextCount);
        Text5 = view.findViewById(R.id.Text5);
        Text6 = view.findViewById(R.id.Text6);
        Text7 = view.findViewById(R.id.Text7);
        Text8 = view.findViewById(R.id.Text8);
        ImageQR = view.findViewById(R.id.ImageQR);
        ButtonTap = view.findViewById(R.id.ButtonTap);
        ButtonStart = view.findViewById(R.id.ButtonStart);

        // Both buttons share one listener, which dispatches on the view id.
        ButtonTap.setOnClickListener(DeviceButtonClick);
        ButtonStart.setOnClickListener(DeviceButtonClick);

        Text1.setLayoutParams(GetParams(5, 5, 90, 5));
        Text2.setLayoutParams(GetParams(5, 12, 90, 5));
        Text3.setLayoutParams(GetParams(5, 22, 30, 5));
        TextCount.setLayoutParams(GetParams(35, 22, 30, 5));
        Text5.setLayoutParams(GetParams(65, 22, 30, 5));
        Text6.setLayoutParams(GetParams(40, 70, 55, 5));
        Text7.setLayoutParams(GetParams(40, 83, 55, 5));
        Text8.setLayoutParams(GetParams(40, 90, 55, 5));
        ImageQR.setLayoutParams(GetParams(5, 58, 30, 30));
        ButtonTap.setLayoutParams(GetParams(40, 32, 20, 20));
        // The start button spans 0 to 100 in both directions, so it is larger than every other
        // view placed here.
        ButtonStart.setLayoutParams(GetParams(0, 0, 100, 100));
    }

    /**
     * Sets every text size and text again and passes true to ImageAppear for the tap button. These
     * are exactly the things TapTap's failure branch changes, so a call after a failure brings
     * back the starting screen and count.
     */
    public void StateInit() {
        Text1.setTextSize(12.0F);
        Text2.setTextSize(12.0F);
        Text3.setTextSize(12.0F);
        TextCount.setTextSize(12.0F);
        Text5.setTextSize(12.0F);
        Text6.setTextSize(12.0F);
        Text7.setTextSize(12.0F);
        Text8.setTextSize(12.0F);
        ImageAppear(ButtonTap, true);
        Text1.setText("問題が発生したため、「なんえんかな？」を起動できません。");
        Text2.setText("以下をタップしてシステムを修復してください。");
        Text3.setText("修復まであと");
        // TextCountは変動
        Text5.setText("回");
        Text6.setText("このアプリの詳細はコチラ");
        Text7.setText("停止コード：JUUMANKAI_TAP_SHIYO");
        Text8.setText("失敗した内容：Tap.sys");

        Counter = 100000;
        TextCount.setText(Formatter.format(Counter));
        ImageAppear(ButtonStart, true);
        // The game-start message is shown together with the start button, and TapStart hides both.
        SetMsg("msggamestart", 0, false, false);
    }

    public void TapStart() {
        ImageAppear(ButtonStart, false);
        MsgHidden();
    }

    /**
     * Counts down only while the counter is above 1. At 2, a tap shows 1. The next tap, with the
     * counter at 1, goes to the failure branch instead of showing 0, so the failure screen appears
     * on the 100000th tap after StateInit. The counter stays at 1 there, so any further tap just
     * redraws the failure screen.
     */
    public void TapTap() {
        // 0になったら、停止する
        if (Counter > 1) {
            Counter--;
            TextCount.setText(Formatter.format(Counter));
        } else {
            Text1.setTextSize(12.0F);
            Text2.setTextSize(12.0F);
            Text3.setTextSize(12.0F);
            TextCount.setTextSize(12.0F);
            Text5.setTextSize(12.0F);
            Text6.setTextSize(12.0F);
            Text7.setTextSize(12.0F);
            Text8.setTextSize(12.0F);
            // Passes false for the tap button, the reverse of the true that StateInit passes.
            ImageAppear(ButtonTap, false);
            Text1.setText("タップに時間がかかりすぎたため修復できませんでした。");
            Text2.setText("後ほどもう一度お試しください。");
            // Blanks the whole count row: the label, the number and the unit.
            Text3.setText("");
            TextCount.setText("");
            Text5.setText("");
            Text6.setText("このアプリの詳細はコチラ");
            Text7.setText("停止コード：TAPNI_JIKAN_KAKARISUGI");
            Text8.setText("失敗した内容：Time.sys");
        }
    }

    private OnClickListener DeviceButtonClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.ButtonTap: {
                    TapTap();
                    break;
                }
                case R.id.ButtonStart: {
                    TapStart();
                    break;
                }
            }
        }
    };

}
