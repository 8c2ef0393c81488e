package com.evveria.pienhelp3;

import android.content.Context;

/**
 * Plain helper class, not an Activity. InitSetting must run before any getter, or Access stays
 * null.
 */
public class MapBase {
    
    Context context;
    //アクセス
    AppDelegate Access;
    
    //初期設定
    public void InitSetting(Context context){
        this.context = context;
        Access =  (AppDelegate)context.getApplicationContext();
    }
    
    //データベース
    public Boolean GetDictFlag(String key){
        return Access.DictFlag.get(key);
    }
    
    public int GetDictOther(String key){
        // An unknown key throws when its null value is unboxed to int.
        return Access.DictOther.get(key);
    }
    
    //文字列比較
    public Boolean JudgeString(String value1, String value2){
        if (value1.equals(value2)){
            return true;
        } else {
            return false;
        }
    }
}
