package com.evveria.pienhelp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

/**
 * Parent of every screen. Supplies percent-based layout, fade navigation, shared-state access and
 * save helpers. Subclasses must set Access before onStart, because LaunchCheck reads it.
 */
public class Base extends Activity {
    
    //アド
    AdView adView1;
    AdView adView2;
    
    //位置調整
    public RelativeLayout.LayoutParams GetParams(int SX, int SY, int PX, int PY){
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(SX(PX), SY(PY));
        Params.leftMargin = PX(SX);
        Params.topMargin = PY(SY);
        return Params;
    }
    public int PX(int value){
        // Works on the width minus DiffX and adds half of DiffX so the area is centred. For
        // example, ScreenX 1080, DiffX 80 and value 50 give 1000*50/100+40 = 540. Integer division
        // truncates.
        return ((Access.ScreenX - Access.DiffX) * value / 100) + (Access.DiffX / 2);
    }
    public int SX(int value){
        return (Access.ScreenX - Access.DiffX) * value / 100;
    }
    public int PY(int value){
        return ((Access.ScreenY - Access.DiffY) * value / 100) + (Access.DiffY / 2);
    }
    public int SY(int value){
        return (Access.ScreenY - Access.DiffY) * value / 100;
    }
    
    //変数
    AppDelegate Access;
    
    //ビュー変更
    public void ViewChange(Class<?> cls){
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        finish();
    }
    /**
     * Keeps the caller on the stack, unlike ViewChange.
     */
    public void ViewChangeFromMain(Class<?> cls){
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    public void Dismiss(){
        finish();
        // Called after finish so the fade applies to the closing screen.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }
    
    //起動
    public void LaunchCheck(){
        if (!(Access.FirstLaunch)){
            ViewChange(PLaunch.class);
        }
    }
    
    /**
     * Runs every time a screen becomes visible. Until FirstLaunch is true, every screen redirects
     * to PLaunch and finishes itself.
     */
    protected void onStart() {
        super.onStart();
        LaunchCheck();
    }
    
    public void ImageAppear(View view, Boolean flag){
        if (flag){
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    public void ImageAlpha(View view, double alpha){
        view.setAlpha((float)alpha);
    }
    
    @Override
    public void onBackPressed() {
        // Back is ignored; screens are left only through the game's own controls.
        return;
    }
    
    public void SetButtonEnable(ImageButton Obj, Boolean flag){
        if (flag){
            Obj.setEnabled(true);
        } else {
            Obj.setEnabled(false);
        }
    }
    
    public Boolean GetButtonEnable(ImageButton Obj){
        if (Obj.isEnabled()){
            return true;
        } else {
            return false;
        }
    }
    
    public void SetDictFlag(String key, Boolean value){
        Access.DictFlag.put(key, value);
    }
    
    public Boolean GetDictFlag(String key){
        // Returns null for an unknown key, and using the result as a condition then throws.
        return Access.DictFlag.get(key);
    }
    
    public void SetDictOther(String key, int value){
        Access.DictOther.put(key, value);
    }
    
    public int GetDictOther(String key){
        // An unknown key gives null, and unboxing it to int throws NullPointerException.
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
    
    //セーブ&ロード
    public void Save(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("SaveData",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String GsonString = "";
        if (key.equals("SaveMap")){
            editor.putString(key, Access.SaveMap);
        } else if (key.equals("SavePlaceX")){
            editor.putInt(key, Access.SavePlaceX);
        } else if (key.equals("SavePlaceY")){
            editor.putInt(key, Access.SavePlaceY);
        } else if (key.equals("SaveDirection")){
            editor.putInt(key, Access.SaveDirection);
        } else if (key.equals("DictFlag")){
            GsonString = gson.toJson(Access.DictFlag);
            editor.putString(key, GsonString);
        } else if (key.equals("DictOther")){
            GsonString = gson.toJson(Access.DictOther);
            editor.putString(key, GsonString);
        } else if (key.equals("LoadType")){
            editor.putString(key, Access.LoadType);
        } else if (key.equals("Code1")){
            editor.putInt(key, Access.Code1);
        } else if (key.equals("Code2")){
            editor.putInt(key, Access.Code2);
        } else if (key.equals("Minute1")){
            editor.putInt(key, Access.Minute1);
        } else if (key.equals("Minute2")){
            editor.putInt(key, Access.Minute2);
        } else if (key.equals("Ad")){
            editor.putInt(key, Access.Ad);
        } else if (key.equals("Hint1")){
            editor.putInt(key, Access.Hint1);
        } else if (key.equals("Hint2")){
            editor.putInt(key, Access.Hint2);
        } else if (key.equals("Hint3")){
            editor.putInt(key, Access.Hint3);
        } else if (key.equals("HintPoint")){
            editor.putInt(key, Access.HintPoint);
        }
        editor.commit();
    }
    
    public void SaveMapPlace(){
        Save(Base.this, "SaveMap");
        Save(Base.this, "SavePlaceX");
        Save(Base.this, "SavePlaceY");
        Save(Base.this, "SaveDirection");
    }
    
    public void SaveDictFlag(){
        Save(Base.this, "DictFlag");
    }
    
    public void SaveDictOther(){
        Save(Base.this, "DictOther");
    }
    
    public void SaveLoadType(){
        Save(Base.this, "LoadType");
    }
    
    /**
     * Drops image and background references on the whole tree so bitmaps can be freed. The child
     * count is read once before recursing.
     */
    public static final void cleanupView(View view) {
        if (view instanceof ImageButton) {
            ImageButton imageButton = ((ImageButton) view);
            imageButton.setImageDrawable(null);
        } else if (view instanceof ImageView) {
            ImageView imageView = ((ImageView) view);
            imageView.setImageDrawable(null);
        }
        view.setBackgroundDrawable(null);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                cleanupView(viewGroup.getChildAt(i));
            }
        }
    }
    
}
