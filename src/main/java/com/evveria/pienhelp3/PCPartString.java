/*
 * Inflates a background image with a text view drawn over it, inset from the edges, and offers
 * setters for that text, its color and its alpha. InitSetting must be called before any setter,
 * because TextString is only looked up there.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PCPartString extends PCBase {
	ImageView ImageBGP;
	TextView TextString;

	public PCPartString(Context context, AttributeSet attrs) {super(context, attrs);}

	public void InitSetting(Context context, RelativeLayout.LayoutParams Params) {
		this.context=context;

		//画面サイズ設定
		ThisX = Params.width;
		ThisY = Params.height;

		//レイアウト設定呼び出し
		view = LayoutInflater.from(context).inflate(R.layout.pcpartstring, this);
		
		//部品呼び出し
		ImageBGP = view.findViewById(R.id.ImageBGP);
		TextString = view.findViewById(R.id.TextString);

		//部品配置
		ImageBGP.setLayoutParams(GetParams(0, 0, 100, 100));
		// The text area starts 10 across and 12 down and is 80 by 80, so it lies inside the
		// full-size background.
		TextString.setLayoutParams(GetParams(10, 12, 80, 80));
	}

	public void SetText(String text) {TextString.setText(text);}
	public void SetTextColor(int color) {TextString.setTextColor(color);}
	public void SetAlpha(Double Alpha) {ImageAlpha(TextString, Alpha);}
	
}
