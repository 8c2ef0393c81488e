package com.evveria.pienhelp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MapGirl extends RelativeLayout {

	Context context;
	PPlayGirl pPlayGirl;
	AppDelegate Access;
	
	final String[] ListStringSun;
	final String[] ListStringMon;
	final String[] ListStringTue;
	final String[] ListStringWed;
	final String[] ListStringThu;
	final String[] ListStringFri;
	final String[] ListStringSat;
	ArrayList<Integer> ListStringColor;

	int ThisX,ThisY;
	int IntFrameMoon;
	int IntFrameShow;
	int NowPlaceX,FrontPlaceX,NowPlaceY,FrontPlaceY,NowDirection;
	
	Double WalkAlpha;
	String NowMap="",State;
	Timer TimerMoon;
    TimerTaskMoon timerTaskMoon;
    
	Map0209 M0209;
	int Map0407Monitor;
	
	ImageButton ButtonZoom;
	ImageView ImagePartBack2,ImagePartBack3,ImagePartBack4;
	TextView TextPanelSun,TextPanelMon,TextPanelTue,TextPanelWed,TextPanelThu,TextPanelFri,TextPanelSat;
	TextView TextMonitor;

	/**
	 * Zooming only works after Map0401BoxOpen. Until then a message is shown instead and the zoom
	 * button stays visible.
	 */
	public void TapZoom() {
		if (GetDictFlag("Map0401BoxOpen")) {
			if (JudgeString(NowMap,"map0204")) {
				if (FrontPlaceX == 6&&FrontPlaceY == 2) {
					SetPicMsg("pic0204i",false,"msggeneralzoom",0,true,false);
					// The first zoom at this spot also resets the three 0203 device counters. Both
					// dictionaries are saved, so the reset persists.
					if (!GetDictFlag("Map0204PenginZoomLook")) {
						SetDictFlag("Map0204PenginZoomLook", true);
						SaveDictFlag();
						SetDictOther("0203DeviceLeftPurple", 0);
				        SetDictOther("0203DeviceLeftRed", 0);
				        SetDictOther("0203DeviceLeftBlue", 0);
				        SaveDictOther();
					}
				}else if (FrontPlaceX == 2&&FrontPlaceY == 6) {
					SetPicMsg("pic0204j",false,"msggeneralzoom",0,true,false);
				}
			}else if (JudgeString(NowMap,"map0221")) {
				if (FrontPlaceX == 6&&FrontPlaceY == 3) {
					SetPicMsg("pic0221e",false,"msggeneralzoom",0,true,false);
					if (!GetDictFlag("Map0221HamZoomLook")) {
						SetDictFlag("Map0221HamZoomLook", true);
						SaveDictFlag();
					}
				}
			}
			// The button hides after any zoom attempt once the box is open, including at places
			// with no zoom picture.
			ImageAppear(ButtonZoom, false);
		}else{
			State="PicMsg";
			Access.CurrentMsg="msggeneralzoomnot";
	    	Access.CurrentMsgCharacter=0;
	    	Access.CurrentMsgSE=true;
			pPlayGirl.RQMsgSet();
		}
	}

	/**
	 * MoonDeal changes views, so each timer tick hands it to HandlerMoon instead of running it on
	 * the timer's own thread.
	 */
	public class TimerTaskMoon extends TimerTask{
		@Override
		public void run() {
			HandlerMoon.post(new Runnable() {
				public void run() {
					MoonDeal();
				}
			});
		}
	}

	/**
	 * The position is copied into Access and both dictionaries are saved before the PC starts, so
	 * the current state is on disk first.
	 */
	public void PCAppear(String ThisName){
		Access.SaveMap=NowMap;
		Access.SavePlaceX=NowPlaceX;
		Access.SavePlaceY=NowPlaceY;
		Access.SaveDirection=NowDirection;
		SaveDictFlag();
		SaveDictOther();
		SaveMapPlace();
		Access.CurrentPC=ThisName;
		pPlayGirl.RQPCStart();
	}

	public void ImageAppear(View ThisView,Boolean BooSet){
		if (BooSet) {
			ThisView.setVisibility(VISIBLE);
		}else {
			ThisView.setVisibility(INVISIBLE);
		}
	}

	public void ImageAlpha(ImageView ThisView,double number){
		ThisView.setAlpha((float)number);
	}

	public void SetButtonEnable(View ThisView,Boolean BooSet){
		ThisView.setEnabled(BooSet);
	}

	public Boolean GetButtonEnable(View ThisView){
		return ThisView.isEnabled();
	}

	public void SetDictFlag(String StrGet,Boolean BooGet){
		Access.DictFlag.put(StrGet, BooGet);
	}

	/**
	 * The result is unboxed wherever it is used in an if. Every flag read this way must already
	 * exist in DictFlag.
	 */
	public Boolean GetDictFlag(String StrGet){
		return Access.DictFlag.get(StrGet);
	}

	public void SetDictOther(String StrGet,int IntGet){
		Access.DictOther.put(StrGet, IntGet);
	}

	/**
	 * The key must already be present. A missing key returns null, and unboxing that to int throws
	 * NullPointerException.
	 */
	public int GetDictOther(String StrGet){
		return Access.DictOther.get(StrGet);
	}

	public Boolean JudgeString(String StrGet,String StrObs){
		if (StrGet.equals(StrObs)) {
			return true;
		}else {
			return false;
		}
	}

	public Boolean NowMapJudge(String MapGet){
		if (JudgeString(NowMap,MapGet)) {
			return true;
		}else {
			return false;
		}
	}

	public void SaveDictFlag(){
		Save(context, "DictFlag");
	}

	public void SaveDictOther(){
		Save(context, "DictOther");
	}

	/**
	 * Four separate commits, one per key.
	 */
	public void SaveMapPlace(){
		Save(context, "SaveMap");
		Save(context, "SavePlaceX");
		Save(context, "SavePlaceY");
		Save(context, "SaveDirection");
	}

	/**
	 * Each call opens its own editor and commits synchronously. An unrecognised key writes nothing
	 * but still commits.
	 */
	public void Save(Context context, String StrObs) {
		SharedPreferences.Editor editor = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		if (StrObs.equals("SaveMap")) {
			editor.putString(StrObs, Access.SaveMap);
		}else if (StrObs.equals("SavePlaceX")) {
			editor.putInt(StrObs, Access.SavePlaceX);
		}else if (StrObs.equals("SavePlaceY")) {
			editor.putInt(StrObs, Access.SavePlaceY);
		}else if (StrObs.equals("SaveDirection")) {
			editor.putInt(StrObs, Access.SaveDirection);
		}else if (StrObs.equals("DictFlag")) {
			editor.putString(StrObs, gson.toJson(Access.DictFlag));
		}else if (StrObs.equals("DictOther")) {
			editor.putString(StrObs, gson.toJson(Access.DictOther));
		}else if (StrObs.equals("LoadType")) {
			editor.putString(StrObs, Access.LoadType);
		}else if (StrObs.equals("Code1")) {
			editor.putInt(StrObs, Access.Code1);
		}else if (StrObs.equals("Code2")) {
			editor.putInt(StrObs, Access.Code2);
		}else if (StrObs.equals("Minute1")) {
			editor.putInt(StrObs, Access.Minute1);
		}else if (StrObs.equals("Minute2")) {
			editor.putInt(StrObs, Access.Minute2);
		}else if (StrObs.equals("Ad")) {
			editor.putInt(StrObs, Access.Ad);
		}else if (StrObs.equals("Hint1")) {
			editor.putInt(StrObs, Access.Hint1);
		}else if (StrObs.equals("Hint2")) {
			editor.putInt(StrObs, Access.Hint2);
		}else if (StrObs.equals("Hint3")) {
			editor.putInt(StrObs, Access.Hint3);
        }else if (StrObs.equals("HintPoint")) {
            editor.putInt(StrObs, Access.HintPoint);
        }
		editor.commit();
	}

	/**
	 * This reverses the copy made in PCAppear.
	 */
	public void LoadMapPlaceDirection(){
		NowMap=Access.SaveMap;
		NowPlaceX=Access.SavePlaceX;
		NowPlaceY=Access.SavePlaceY;
		NowDirection=Access.SaveDirection;
	}

	public void SaveLoadType(){
		Save(context, "LoadType");
	}

	/**
	 * Positions and sizes are given on a 110-unit grid across the view. With ThisX 1100, PSx(30)
	 * is 1100*30/110 = 300. Multiplying before dividing keeps the integer result from losing more
	 * than the final truncation.
	 */
	public int PSx(int GetNum){
		return ThisX*GetNum/110;
	}

	public int PSy(int GetNum){
		return ThisY*GetNum/110;
	}

	public LayoutParams GetParams(int PositionX, int PositionY, int SizeX,int SizeY) {
		LayoutParams params = new LayoutParams(PSx(SizeX), PSy(SizeY));
		params.leftMargin = PSx(PositionX);
		params.topMargin =  PSy(PositionY);
		return params;
	}

	/**
	 * WalkAlpha must be set before the first call, or unboxing it fails. Here map0222 drops by
	 * 0.5, reaching 0 from 1.0 after two calls. The other two maps drop by 0.05, taking 20 calls.
	 */
	public void WalkAlphaDeal(){
		if (JudgeString(NowMap,"map0210")) {
			WalkAlpha-=0.05;
			ImageAlpha(ImagePartBack2, WalkAlpha);
			ImageAlpha(ImagePartBack4, WalkAlpha);
		}else if (JudgeString(NowMap,"map0211")) {
			WalkAlpha-=0.05;
			ImageAlpha(ImagePartBack2, WalkAlpha);
			ImageAlpha(ImagePartBack3, WalkAlpha);
		}else if (JudgeString(NowMap,"map0222")) {
			WalkAlpha-=0.5;
			ImageAlpha(ImagePartBack3, WalkAlpha);
			ImageAlpha(ImagePartBack4, WalkAlpha);
		}
	}

	/**
	 * This redraws the part when the map is entered after its flag was already set.
	 */
	public void DMap0216BackUpDate(){
		if (NowMapJudge("map0216")) {
			if (GetDictFlag("Map0209BoxStairKey")) {
				PartAppear(1, "panelstair", 70, 10, 30, 30);
			}
		}
	}

	public void DMap0209PienchiBackUpDate(){
		if (NowMapJudge("map0209")) {
			if (GetDictFlag("Map0209StairAppear")) {
				// The event is set before the stair part is shown.
				EventSet(M0209.GetEvent());
				PartAppear(5, "stairdown", 40, 40, 10, 10);
			}
		}
	}

	public void DMap0223LeftBackUpDate(){
		if (NowMapJudge("map0223")) {
			if (GetDictFlag("Map0223DeviceLeftClear")) {
				PartAppear(3, "monitor0223a", 20, 10, 30, 30);
			}
		}
	}

	public void DMap0223RightBackUpDate(){
		if (NowMapJudge("map0223")) {
			if (GetDictFlag("Map0223DeviceRightClear")) {
				PartAppear(4, "monitor0223b", 60, 10, 30, 30);
			}
		}
	}

	public void DMap0407BackUpDate(){
		if (NowMapJudge("map0407")) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				Map0407MonitorUpDate();
			}
		}
	}

	/**
	 * Each weekday counter cycles 0 to 4 and wraps to 0 after 4. The ListString arrays and
	 * ListStringColor therefore need at least five entries. An empty StrGet changes no counter and
	 * plays no sound, so it only redraws and saves the panel.
	 */
	public void Map0406TextPanelUpDate(String StrGet){
		int SunT=GetDictOther("0406PanelSunday");
		int MonT=GetDictOther("0406PanelMonday");
		int TueT=GetDictOther("0406PanelTuesday");
		int WedT=GetDictOther("0406PanelWednesday");
		int ThuT=GetDictOther("0406PanelThursday");
		int FriT=GetDictOther("0406PanelFriday");
		int SatT=GetDictOther("0406PanelSaturday");
		if (JudgeString(StrGet,"Sun")) {
			SunT+=1;
		}else if (JudgeString(StrGet,"Mon")) {
			MonT+=1;
		}else if (JudgeString(StrGet,"Tue")) {
			TueT+=1;
		}else if (JudgeString(StrGet,"Wed")) {
			WedT+=1;
		}else if (JudgeString(StrGet,"Thu")) {
			ThuT+=1;
		}else if (JudgeString(StrGet,"Fri")) {
			FriT+=1;
		}else if (JudgeString(StrGet,"Sat")) {
			SatT+=1;
		}
		if (SunT>4) {
			SunT=0;
		}
		if (MonT>4) {
			MonT=0;
		}
		if (TueT>4) {
			TueT=0;
		}
		if (WedT>4) {
			WedT=0;
		}
		if (ThuT>4) {
			ThuT=0;
		}
		if (FriT>4) {
			FriT=0;
		}
		if (SatT>4) {
			SatT=0;
		}
		TextPanelSun.setTextColor(ListStringColor.get(SunT));
		TextPanelSun.setText(ListStringSun[SunT]);
		TextPanelMon.setTextColor(ListStringColor.get(MonT));
		TextPanelMon.setText(ListStringMon[MonT]);
		TextPanelTue.setTextColor(ListStringColor.get(TueT));
		TextPanelTue.setText(ListStringTue[TueT]);
		TextPanelWed.setTextColor(ListStringColor.get(WedT));
		TextPanelWed.setText(ListStringWed[WedT]);
		TextPanelThu.setTextColor(ListStringColor.get(ThuT));
		TextPanelThu.setText(ListStringThu[ThuT]);
		TextPanelFri.setTextColor(ListStringColor.get(FriT));
		TextPanelFri.setText(ListStringFri[FriT]);
		TextPanelSat.setTextColor(ListStringColor.get(SatT));
		TextPanelSat.setText(ListStringSat[SatT]);
		SetDictOther("0406PanelSunday",SunT);
		SetDictOther("0406PanelMonday",MonT);
		SetDictOther("0406PanelTuesday",TueT);
		SetDictOther("0406PanelWednesday",WedT);
		SetDictOther("0406PanelThursday",ThuT);
		SetDictOther("0406PanelFriday",FriT);
		SetDictOther("0406PanelSaturday",SatT);
		SaveDictOther();
		if (!JudgeString(StrGet,"")) {
			Access.SEPlay(Access.switchlock);
		}
	}

	/**
	 * Map0407Monitor selects a weekday from 0 to 6. Any other value leaves the monitor unchanged.
	 * The panel counters index the ListString arrays, so they must already be in 0 to 4.
	 */
	public void Map0407MonitorUpDate(){
		if (Map0407Monitor==0) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407at");
			}else {
				PartReload(1, "monitor0407af");
			}
			TextMonitor.setText(ListStringSun[GetDictOther("0406PanelSunday")]+"んじゃ");
		}else if (Map0407Monitor==1) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407bt");
				if (!GetDictFlag("Map0407MonitorGetaLook")) {
					SetDictFlag("Map0407MonitorGetaLook", true);
					SaveDictFlag();
				}
			}else {
				PartReload(1, "monitor0407bf");
			}
			TextMonitor.setText(ListStringMon[GetDictOther("0406PanelMonday")]+"た");
		}else if (Map0407Monitor==2) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407ct");
			}else {
				PartReload(1, "monitor0407cf");
			}
			TextMonitor.setText(ListStringTue[GetDictOther("0406PanelTuesday")]+"らす");
		}else if (Map0407Monitor==3) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407dt");
				if (!GetDictFlag("Map0407MonitorSuicaLook")) {
					SetDictFlag("Map0407MonitorSuicaLook", true);
					SaveDictFlag();
				}
			}else {
				PartReload(1, "monitor0407df");
			}
			TextMonitor.setText(ListStringWed[GetDictOther("0406PanelWednesday")]+"いか");
		}else if (Map0407Monitor==4) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407et");
			}else {
				PartReload(1, "monitor0407ef");
			}
			TextMonitor.setText(ListStringThu[GetDictOther("0406PanelThursday")]+"ぐら");
		}else if (Map0407Monitor==5) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407ft");
				if (!GetDictFlag("Map0407MonitorKirinLook")) {
					SetDictFlag("Map0407MonitorKirinLook", true);
					SaveDictFlag();
				}
			}else {
				PartReload(1, "monitor0407ff");
			}
			TextMonitor.setText(ListStringFri[GetDictOther("0406PanelFriday")]+"りん");
		}else if (Map0407Monitor==6) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407gt");
			}else {
				PartReload(1, "monitor0407gf");
			}
			TextMonitor.setText(ListStringSat[GetDictOther("0406PanelSaturday")]+"ぐう");
		}
	}

	/**
	 * Called once per second by the moon timer. Frames 3 to 20 swing the moon image. Frame 20
	 * resets to 0, and the increment below brings it to 1, so later cycles run 1 to 20: a
	 * 20-second loop in which frames 1 and 2 keep the last image, mooncenter.
	 */
	public void MoonDeal(){
		switch (IntFrameMoon) {
		case 1:
			break;
		case 2:
			break;
		case 3:
			PartReload(12, "moonleft");
			break;
		case 4:
			PartReload(12, "mooncenter");
			break;
		case 5:
			PartReload(12, "moonright");
			break;
		case 6:
			PartReload(12, "mooncenter");
			break;
		case 7:
			PartReload(12, "moonleft");
			break;
		case 8:
			PartReload(12, "mooncenter");
			break;
		case 9:
			PartReload(12, "moonright");
			break;
		case 10:
			PartReload(12, "mooncenter");
			break;
		case 11:
			PartReload(12, "moonright");
			break;
		case 12:
			PartReload(12, "mooncenter");
			break;
		case 13:
			PartReload(12, "moonright");
			break;
		case 14:
			PartReload(12, "mooncenter");
			break;
		case 15:
			PartReload(12, "moonleft");
			break;
		case 16:
			PartReload(12, "mooncenter");
			break;
		case 17:
			PartReload(12, "moonleft");
			break;
		case 18:
			PartReload(12, "mooncenter");
			break;
		case 19:
			PartReload(12, "moonright");
			break;
		case 20:
			PartReload(12, "mooncenter");
			IntFrameMoon=0;
			break;
		default:
			break;
		}
		IntFrameMoon+=1;
	}

	/**
	 * The null check stops a second timer from starting. A cancelled Timer cannot be scheduled
	 * again, so each start builds a new one. The delay is 0, so the first tick runs frame 0 at
	 * once.
	 */
	public void MoonStart(){
		if (TimerMoon==null) {
			IntFrameMoon=0;
			TimerMoon = new Timer();
			timerTaskMoon = new TimerTaskMoon();
			TimerMoon.schedule(timerTaskMoon, 0, 1000);
		}
	}

	/**
	 * Clearing the field lets MoonStart create a fresh timer later.
	 */
	public void MoonStop(){
		if (TimerMoon!=null) {
			TimerMoon.cancel();
			TimerMoon=null;
		}
	}

	/**
	 * Each call advances one frame. Frame 0 disables all buttons and frames 1 to 19 only wait.
	 * Frames 20 to 29 fade ImagePartBack2 out in steps of 0.1. Frame 30 swaps its image while it
	 * is invisible, and frames 31 to 40 fade it back in. Frame 41 records and saves the solved
	 * flag. Later frames do nothing.
	 */
	public void ShowDeal(){
		switch (IntFrameShow) {
		case 0:
			pPlayGirl.RQAllButtonDisable();
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		case 7:
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			break;
		case 12:
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			break;
		case 16:
			break;
		case 17:
			break;
		case 18:
			break;
		case 19:
			break;
		case 20:
			ImageAlpha(ImagePartBack2, 0.9);
			break;
		case 21:
			ImageAlpha(ImagePartBack2, 0.8);
			break;
		case 22:
			ImageAlpha(ImagePartBack2, 0.7);
			break;
		case 23:
			ImageAlpha(ImagePartBack2, 0.6);
			break;
		case 24:
			ImageAlpha(ImagePartBack2, 0.5);
			break;
		case 25:
			ImageAlpha(ImagePartBack2, 0.4);
			break;
		case 26:
			ImageAlpha(ImagePartBack2, 0.3);
			break;
		case 27:
			ImageAlpha(ImagePartBack2, 0.2);
			break;
		case 28:
			ImageAlpha(ImagePartBack2, 0.1);
			break;
		case 29:
			ImageAlpha(ImagePartBack2, 0.0);
			break;
		case 30:
			PartReload(2, "monitor0214a");
			break;
		case 31:
			ImageAlpha(ImagePartBack2, 0.1);
			break;
		case 32:
			ImageAlpha(ImagePartBack2, 0.2);
			break;
		case 33:
			ImageAlpha(ImagePartBack2, 0.3);
			break;
		case 34:
			ImageAlpha(ImagePartBack2, 0.4);
			break;
		case 35:
			ImageAlpha(ImagePartBack2, 0.5);
			break;
		case 36:
			ImageAlpha(ImagePartBack2, 0.6);
			break;
		case 37:
			ImageAlpha(ImagePartBack2, 0.7);
			break;
		case 38:
			ImageAlpha(ImagePartBack2, 0.8);
			break;
		case 39:
			ImageAlpha(ImagePartBack2, 0.9);
			break;
		case 40:
			ImageAlpha(ImagePartBack2, 1);
			break;
		case 41:
			ShowStop();
			SetDictFlag("Map0214MoonOrderSwitch", true);
			SaveDictFlag();
			Access.SEPlay(Access.solve);
			SetMsg("msggeneralunlocked", 0, false, true);
			break;
		default:
			break;
		}
		IntFrameShow+=1;
	}
	
}
