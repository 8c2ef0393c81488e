/*
 * A RelativeLayout that shows one message image inside a box whose size the caller supplies. The
 * constructor only calls the superclass, so Setting must run first. It stores the box's width and
 * height in ThisX and ThisY, inflates the msgpic layout into this view, and places the image using
 * percentages of that box.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MsgPicOperation extends RelativeLayout {

    AppDelegate Access;
    Context context;
    View view;
    int ThisX;
    int ThisY;

    ImageView ImageMsg;

    public MsgPicOperation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Setting(Context context, RelativeLayout.LayoutParams RLParams) {

        this.context = context;
        Access = (AppDelegate) context.getApplicationContext();
        ThisX = RLParams.width;
        ThisY = RLParams.height;

        //Viewの初期化
        view = LayoutInflater.from(context).inflate(R.layout.msgpic, this);
        //ImageView
        ImageMsg = view.findViewById(R.id.ImageMsg);

        //メッセージ用画像
        ImageMsg.setLayoutParams(GetParams(5, 2, 90, 96));

    }

    //物体のサイズ指定用1:xの画面サイズに対する位置を表すx座標
    public int PSx(int i) {
        // Integer percent of the stored width, multiplied before dividing so little is lost to
        // truncation. For example, width 1000 and i 90 give 900. It returns 0 until Setting has
        // stored ThisX.
        return ThisX * i / 100;
    }

    //物体のサイズ指定用2:yの画面サイズに対する位置を表すy座標
    public int PSy(int j) {
        return ThisY * j / 100;
    }

    //イメージ表示用
    public void ImageAppear(View I, Boolean flag) {
        if (flag) {
            I.setVisibility(VISIBLE);
        } else {
            I.setVisibility(INVISIBLE);
        }
    }

    //Layoutパラメーター獲得用
    public RelativeLayout.LayoutParams GetParams(int x, int y, int width, int height) {
        RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(PSx(width), PSy(height));
        RLParams.leftMargin = PSx(x);
        RLParams.topMargin = PSy(y);
        return RLParams;
    }
}
