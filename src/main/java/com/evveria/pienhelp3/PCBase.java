/*
 * Base RelativeLayout for puzzle subviews. It holds the AppDelegate, the owning PPlayBase and the
 * box size, and gives subclasses shared helpers that read these fields, so a subclass must fill
 * them before calling any helper. Flag and number state lives in AppDelegate's DictFlag and
 * DictOther, which every subview reaches through the same application object. Save copies one
 * named AppDelegate value into the "SaveData" preferences, and the SaveXxx wrappers group those
 * names. SetMsg records a message in AppDelegate and then asks PPlayBase to show or hide it.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

//サブViewのテンプレート用クラス
public class PCBase extends RelativeLayout {

    Context context;
    AppDelegate Access;
    View view;
    PPlayBase pPlayBase;

    int ThisX;
    int ThisY;

    public PCBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //位置関係用
    //物体のサイズ指定用1:xの画面サイズに対する位置を表すx座標
    public int PSx(int i) {
        // Integer percent of the box width. With ThisX 1000, PSx(15) is 1000*15/100 = 150 pixels.
        return ThisX * i / 100;
    }

    //物体のサイズ指定用2:yの画面サイズに対する位置を表すy座標
    public int PSy(int j) {
        return ThisY * j / 100;
    }

    //Layoutパラメーター獲得用
    public RelativeLayout.LayoutParams GetParams(int x, int y, int width, int height) {
        // x and y become left and top margins, so positions count from this view's top-left
        // corner. For example, a 1000x1200 box with GetParams(15, 1, 70, 70) gives a 700x840 view
        // at margins 150 and 12.
        RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(PSx(width), PSy(height));
        RLParams.leftMargin = PSx(x);
        RLParams.topMargin = PSy(y);
        return RLParams;
    }

    //イメージ表示用
    public void ImageAppear(View I, Boolean flag) {
        if (flag) {
            I.setVisibility(VISIBLE);
        } else {
            I.setVisibility(INVISIBLE);
        }
    }

    //イメージ透過度調整用
    public void ImageAlpha(View I, double Alpha) {
        // The double is narrowed to float. View alpha runs from 0 for fully transparent to 1 for
        // opaque.
        I.setAlpha((float) Alpha);
    }

    //ボタン有効可能調整用メソッド
    public void SetButtonEnable(ImageButton button, Boolean flag) {
        if(flag) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }
    //ボタンが有効かどうか取得
    public Boolean GetButtonEnable(ImageButton button) {
        if(button.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    //DictFlagのセットゲットメソッド
    public void SetDictFlag(String key, Boolean value) {
        Access.DictFlag.put(key, value);
    }
    public Boolean GetDictFlag(String key) {
        return Access.DictFlag.get(key);
    }
    //DictOtherのセットゲットメソッド
    public void SetDictOther(String key, int value) {
        Access.DictOther.put(key, value);
    }
    public int GetDictOther(String key) {
        return Access.DictOther.get(key);
    }

    //メッセージ変更用
    public void SetMsg(String message, int characterType, Boolean SEChange, Boolean PCChange) {
        // The message travels through AppDelegate fields, not call arguments, so these three
        // fields are set before either PPlayBase request runs. PCChange chooses RQMsgSetWaitPC
        // instead of RQMsgSet.
        Access.CurrentMsg = message;
        Access.CurrentMsgCharacter = characterType;
        Access.CurrentMsgSE = SEChange;

        if (PCChange) {
            pPlayBase.RQMsgSetWaitPC();
        } else {
            pPlayBase.RQMsgSet();
        }
    }
    //メッセージを消す
    public void MsgHidden(){
        pPlayBase.RQMsgHidden();
    }

    //文字列のcheck
    public Boolean JudgeString(String str1, String str2) {
        if(str1.equals(str2)) {
            return true;
        } else {
            return false;
        }
    }

    //セーブ共通メソッド
    public void Save(Context context, String DataName) {
        // Every call opens the same private "SaveData" file, so all keys share one store. A
        // DataName that matches no branch writes nothing, but commit still runs.
        SharedPreferences dataSave = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE);     //SharedPreferencesオブジェクトを生成
        SharedPreferences.Editor editor = dataSave.edit();      //エディタのインスタンスを取得する

        Gson gson = new Gson();

        if(DataName.equals("SaveMap")) {
            editor.putString(DataName, Access.SaveMap);
        } else if(DataName.equals("SavePlaceX")) {
            editor.putInt(DataName, Access.SavePlaceX);
        } else if(DataName.equals("SavePlaceY")) {
            editor.putInt(DataName, Access.SavePlaceY);
        } else if(DataName.equals("SaveDirection")) {
            editor.putInt(DataName, Access.SaveDirection);
            //次数制ギミックのDictFlagとDictOtherのセーブ
        } else if(DataName.equals("DictFlag")) {
            // The whole map is stored as one JSON string under a single key, so saving after one
            // flag changes rewrites every flag.
            editor.putString(DataName, gson.toJson(Access.DictFlag));
            //他のフラグ
        } else if(DataName.equals("DictOther")) {
            editor.putString(DataName, gson.toJson(Access.DictOther));
            //ロードするデータの識別名
        } else if(DataName.equals("LoadType")) {
            editor.putString(DataName, Access.LoadType);
        } else if(DataName.equals("Code1")) {
            editor.putInt(DataName, Access.Code1);
        } else if(DataName.equals("Code2")) {
            editor.putInt(DataName, Access.Code2);
        } else if(DataName.equals("Minute1")) {
            editor.putInt(DataName, Access.Minute1);
        } else if(DataName.equals("Minute2")) {
            editor.putInt(DataName, Access.Minute2);
        } else if(DataName.equals("Ad")) {
            editor.putInt(DataName, Access.Ad);
        } else if(DataName.equals("Hint1")) {
            editor.putInt(DataName, Access.Hint1);
        } else if(DataName.equals("Hint2")) {
            editor.putInt(DataName, Access.Hint2);
        } else if(DataName.equals("Hint3")) {
            editor.putInt(DataName, Access.Hint3);
        } else if(DataName.equals("HintPoint")) {
            editor.putInt(DataName, Access.HintPoint);
        }

        // commit writes to storage before returning, unlike apply, so the value is on disk once
        // Save returns.
        editor.commit();    //データの書き込みを完了させる
    }

    //セーブ忘れ防止用マップ関係まとめ
    public void SaveMapPlace() {
        // Four separate Save calls each open an editor and commit. The map name, X, Y and
        // direction are therefore written one after another, not as one batch.
        Save(context, "SaveMap");
        Save(context, "SavePlaceX");
        Save(context, "SavePlaceY");
        Save(context, "SaveDirection");
    }
    //セーブ忘れ防止用次数制ギミックの値まとめ
    public void SaveDictFlag() {
        Save(context, "DictFlag");
    }
    public void SaveDictOther() {
        Save(context, "DictOther");
    }
    //セーブ忘れ防止用その他
    public void SaveLoadType() {
        Save(context, "LoadType");
    }

}
