/*
 * Shows a non-negative amount as up to six digit images after a yen image, setting each digit
 * ImageView's drawable level to the matching decimal digit and dimming the comma below four
 * digits. InitSetting must run first, because it inflates the layout, finds the views and places
 * them. It ends with SetNum(-1), so every digit starts at level 10 with a dim comma. SetNum can
 * then be called for each new amount.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PCPartMoneyWindow extends PCBase {
	ImageView ImageYen, Image100000, Image10000, Image1000, ImageComma, Image100, Image10, Image1;
	
	public PCPartMoneyWindow(Context context, AttributeSet attrs) {super(context, attrs);}
	
	public void InitSetting(Context context, RelativeLayout.LayoutParams Params) {
		this.context=context;

		//画面サイズ設定
		ThisX = Params.width;
		ThisY = Params.height;

		//レイアウト設定呼び出し
		view = LayoutInflater.from(context).inflate(R.layout.pcpartmoneywindow, this);

		//部品呼び出し
		ImageYen=view.findViewById(R.id.ImageYen);
		Image100000=view.findViewById(R.id.Image100000);
		Image10000=view.findViewById(R.id.Image10000);
		Image1000=view.findViewById(R.id.Image1000);
		ImageComma=view.findViewById(R.id.ImageComma);
		Image100=view.findViewById(R.id.Image100);
		Image10=view.findViewById(R.id.Image10);
		Image1=view.findViewById(R.id.Image1);

		//部品設置
		ImageYen.setLayoutParams(GetParams(1, 5, 12, 90));
		Image100000.setLayoutParams(GetParams(15, 5, 12, 90));
		Image10000.setLayoutParams(GetParams(28, 5, 12, 90));
		Image1000.setLayoutParams(GetParams(41, 5, 12, 90));
		ImageComma.setLayoutParams(GetParams(54, 5, 6, 90));
		Image100.setLayoutParams(GetParams(61, 5, 12, 90));
		Image10.setLayoutParams(GetParams(74, 5, 12, 90));
		Image1.setLayoutParams(GetParams(87, 5, 12, 90));

		//番号設定
		SetNum(-1);
	}

	/**
	 * A negative amount sets every digit slot to level 10, outside the 0–9 digit range. Otherwise
	 * each slot gets (money / place) % 10, and then every slot above the highest non-zero place is
	 * reset to level 10. Example: 1234 first gives 0,0,1,2,3,4; the 1000–9999 branch then resets
	 * the two leading slots and shows the comma at alpha 1.0. Only six places exist, so 1234567
	 * displays 234567.
	 */
	public void SetNum(int money) {
		if (money<0) {
			Image100000.setImageLevel(10);
			Image10000.setImageLevel(10);
			Image1000.setImageLevel(10);
			Image100.setImageLevel(10);
			Image10.setImageLevel(10);
			Image1.setImageLevel(10);
			ImageAlpha(ImageComma, 0.1);
		} else {
			Image1.setImageLevel(money%10);
			Image10.setImageLevel((money/10)%10);
			Image100.setImageLevel((money/100)%10);
			Image1000.setImageLevel((money/1000)%10);
			Image10000.setImageLevel((money/10000)%10);
			Image100000.setImageLevel((money/100000)%10);
			if (0<=money && money<10) {
				Image100000.setImageLevel(10);
				Image10000.setImageLevel(10);
				Image1000.setImageLevel(10);
				Image100.setImageLevel(10);
				Image10.setImageLevel(10);
				ImageAlpha(ImageComma, 0.1);
			} else if (10<=money && money<100) {
				Image100000.setImageLevel(10);
				Image10000.setImageLevel(10);
				Image1000.setImageLevel(10);
				Image100.setImageLevel(10);
				ImageAlpha(ImageComma, 0.1);
			} else if (100<=money && money<1000) {
				Image100000.setImageLevel(10);
				Image10000.setImageLevel(10);
				Image1000.setImageLevel(10);
				ImageAlpha(ImageComma, 0.1);
			} else if (1000<=money && money<10000) {
				Image100000.setImageLevel(10);
				Image10000.setImageLevel(10);
				ImageAlpha(ImageComma, 1.0);
			} else if (10000<=money && money<100000) {
				Image100000.setImageLevel(10);
				ImageAlpha(ImageComma, 1.0);
			} else if (100000<=money) {
				ImageAlpha(ImageComma, 1.0);
			}
		}
	}
}
