/*
 * Shows a splash screen that sizes two ad containers, measures the screen and loads saved game
 * progress onto the shared application object, then moves on to the menu. onCreate sets up the
 * views and ad sizes, starts a 100 ms timer and calls Load on the main thread. Each timer tick is
 * posted back to the main thread, where it swaps the face image. Once enough ticks have passed and
 * LoadFinish is set, the tick stops the timer and switches to PMenu. onWindowFocusChanged stores
 * the screen size, the 5:8 letterbox offsets and the cell sizes on the shared object.
 */
package com.evveria.pienhelp3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PLaunch extends Base
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vlaunch);
		// Access must be set before AdSizeSetting, which writes the ad size onto it.
		Access = (AppDelegate) getApplication();
		// displayMetrics is read by AdSizeSetting and the px/dp helpers, so it must be fetched
		// before they run.
		displayMetrics = getResources().getDisplayMetrics();
		Relative1 = findViewById(R.id.Relative1);
		Relative2 = findViewById(R.id.Relative2);
		AdSizeSetting();
		// Both containers get the same size; e.g. a 1080x1920 screen at density 3 gives 1080 by
		// 150 px, since 50 dp times 3 is 150.
		AdParams = new LinearLayout.LayoutParams(Access.AdWidth, Access.AdHeight);
		Relative1.setLayoutParams(AdParams);
		Relative2.setLayoutParams(AdParams);
		LaunchRelativeLayout = findViewById(R.id.LaunchRelativeLayout);
		ImagePienFace = findViewById(R.id.ImagePienFace);
		Access.FirstLaunch = true;
		// Load runs on the main thread inside onCreate, and ticks are posted to that same thread,
		// so LoadFinish is already true before the first tick runs.
		MoveStart();
		Load();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		cleanupView(findViewById(R.id.vlaunch));
		System.gc();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs the animation again when the splash comes back; the timer of onCreate is kept.
		MoveStart();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Leaving the splash ends its animation, so no tick opens the menu while it is away.
		MoveStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Runs on both gaining and losing focus, when the root layout has been measured, unlike in
		// onCreate.
		Access.ScreenX = LaunchRelativeLayout.getWidth();
		Access.ScreenY = LaunchRelativeLayout.getHeight();
		// Compares the screen with a 5:8 width-to-height ratio by cross-multiplying. A wider
		// screen puts its extra width in DiffX: 1200x1600 gives 9600 > 8000, so DiffX = 1200 -
		// 8000/8 = 200.
		if ((Access.ScreenX*8)>(Access.ScreenY*5))
		{
			Access.DiffX = Access.ScreenX-((Access.ScreenY*5)/8);
			Access.DiffY = 0;
		}
		else if ((Access.ScreenX*8)==(Access.ScreenY*5))
		{
			Access.DiffX = 0;
			Access.DiffY = 0;
		}
		else if ((Access.ScreenX*8)<(Access.ScreenY*5))
		{
			Access.DiffX = 0;
			Access.DiffY = Access.ScreenY-((Access.ScreenX*8)/5);
		}
		Access.CellWidth = SX(60);
		Access.CellHeight = SY(10);
		// TimerStart limits this start to the first focus change; MoveStart also returns early
		// while a timer exists, so no second timer is made.
		if (TimerStart==false)
		{
			MoveStart();
			TimerStart = true;
		}
	}
	
	/**
	 * Ticks since the timer last started; MoveStart resets it, and the tick compares it with 30 to
	 * hold the splash for about 3.1 s.
	 */
	int IntFrameMove = 0;
	/**
	 * Selects the face image, flipped on each tick.
	 */
	Boolean PienFace = false;
	/**
	 * Set at the end of Load; the tick won't leave the splash until it is true.
	 */
	Boolean LoadFinish = false;
	/**
	 * Created with the activity on the main thread, so the runnables posted to it run there and
	 * may touch views.
	 */
	Handler HandlerMove = new Handler();
	RelativeLayout LaunchRelativeLayout;
	ImageView ImagePienFace;
	RelativeLayout Relative1;
	RelativeLayout Relative2;
	LinearLayout.LayoutParams AdParams;
	Boolean TimerStart = false;
	
	/**
	 * Null whenever no timer runs; MoveStart and MoveStop test it, so a repeated call does
	 * nothing.
	 */
	Timer TimerMove;
    TimerTaskMove timerTaskMove;	
    
	public void MoveStart()
	{
		if (TimerMove==null)
		{
    		// A restart resets the frame count, so after onPause and onResume the full wait begins
    		// again.
    		IntFrameMove = 0;
			TimerMove = new Timer();
			timerTaskMove = new TimerTaskMove();
            // The first tick runs at once, then one every 100 ms.
            TimerMove.schedule(timerTaskMove, 0, 100);
		}
	}
	
	public void MoveStop()
	{
		if (TimerMove!=null)
		{
			// A cancelled Timer cannot be scheduled again, so the field is cleared and MoveStart
			// builds a new one.
			TimerMove.cancel();
			TimerMove = null;
		}
	}
	
	public class TimerTaskMove extends TimerTask
	{
        @Override
        public void run()
        {
            // This run executes on the Timer's background thread; posting moves the view work onto
            // the main thread.
            HandlerMove.post(new Runnable()
    		{
                public void run()
                {
    				if (PienFace)
    				{
    					ImagePienFace.setImageResource(R.drawable.launchface1);
    					PienFace = false;
    				}
    				else
    				{
    					ImagePienFace.setImageResource(R.drawable.launchface2);
    					PienFace = true;
    				}
    				// Tick n sees IntFrameMove equal to n, so the first tick that passes is n =
    				// 31, at 3100 ms after start.
    				if ((IntFrameMove>30)&&(LoadFinish==true))
    				{
        				// The timer is stopped before the screen change, so no further tick starts
        				// another change.
        				MoveStop();
    					ViewChange(PMenu.class);  				
    				}
    				IntFrameMove++;
                }
            });
        }
	}
	
	/**
	 * Default progress used when nothing is saved: every key maps to false, and Load parses it as
	 * a String-to-Boolean map.
	 */
	String InitDictFlag = "{" +
						  "\"SaveExit\":false," +
						  "\"Map0201DoorSunKey\":false," +
						  "\"Map0201DoorSunOpen\":false," +
						  "\"Map0201DoorMoonKey\":false," +
						  "\"Map0201DoorMoonOpen\":false," +
						  "\"Map0201Switch\":false," +
						  "\"Map0201StairLeftAppear\":false," +
						  "\"Map0201StairRightAppear\":false," +
						  "\"Map0202StairFind\":false," +
						  "\"Map0203Pien\":false," +
						  "\"Map0203DoorCenterKey\":false," +
						  "\"Map0203DoorCenterOpen\":false," +
						  "\"Map0203DoorTopKey\":false," +
						  "\"Map0203DoorTopOpen\":false," +
						  "\"Map0203DoorLeftKey\":false," +
						  "\"Map0203DoorLeftOpen\":false," +
						  "\"Map0204DoorKey\":false," +
						  "\"Map0204DoorOpen\":false," +
						  "\"Map0204PenginZoomLook\":false," +
						  "\"Map0207Pien\":false," +
						  "\"Map0209DoorTopKey\":false," +
						  "\"Map0209DoorTopOpen\":false," +
						  "\"Map0209DoorLeftKey\":false," +
						  "\"Map0209DoorLeftOpen\":false," +
						  "\"Map0209DoorRightKey\":false," +
						  "\"Map0209DoorRightOpen\":false," +
						  "\"Map0209BoxTalkKey\":false," +
						  "\"Map0209BoxTalkOpen\":false," +
						  "\"Map0209BoxMealKey\":false," +
						  "\"Map0209BoxMealOpen\":false," +
						  "\"Map0209BoxWashKey\":false," +
						  "\"Map0209BoxWashOpen\":false," +
						  "\"Map0209BoxStairKey\":false," +
						  "\"Map0209BoxStairOpen\":false," +
						  "\"Map0209StairAppear\":false," +
						  "\"Map0209PienchiPower\":false," +
						  "\"Map0209UpDateTalk\":false," +
						  "\"Map0209UpDateMeal\":false," +
						  "\"Map0209UpDateWash\":false," +
						  "\"Map0209UpDateStair\":false," +
						  "\"Map0209MealDone\":false," +
						  "\"Map0209WashDone\":false," +
						  "\"Map0209StairDone\":false," +
						  "\"Map0210Pien\":false," +
						  "\"Map0210BoxOpen\":false," +
						  "\"Map0210PaperLook\":false," +
						  "\"Map0211Pien\":false," +
						  "\"Map0211DoorKey\":false," +
						  "\"Map0211DoorOpen\":false," +
						  "\"Map0211PaperLook\":false," +
						  "\"Map0212DoorTopKey\":false," +
						  "\"Map0212DoorTopOpen\":false," +
						  "\"Map0212DoorBottomKey\":false," +
						  "\"Map0212DoorBottomOpen\":false," +
						  "\"Map0212BoxOpen\":false," +
						  "\"Map0213DoorKey\":false," +
						  "\"Map0213DoorOpen\":false," +
						  "\"Map0214Pien\":false," +
						  "\"Map0214MoonOrderSwitch\":false," +
						  "\"Map0214Breaker\":false," +
						  "\"Map0215Pien\":false," +
						  "\"Map0215GameRPSClear\":false," +
						  "\"Map0215GameSearchClear\":false," +
						  "\"Map0215GameTapClear\":false," +
						  "\"Map0215GameMoneyClear\":false," +
						  "\"Map0215GameCardClear\":false," +
						  "\"Map0215RopeGet\":false," +
						  "\"Map0215IchimatsuGet\":false," +
						  "\"Map0215AsanohaGet\":false," +
						  "\"Map0215CardClearLook\":false," +
						  "\"Map0216Pien\":false," +
						  "\"Map0216BoxKey\":false," +
						  "\"Map0216BoxOpen\":false," +
						  "\"Map0216IchimatsuLook\":false," +
						  "\"Map0216AsanohaLook\":false," +
						  "\"Map0220PienLeft\":false," +
						  "\"Map0220PienRight\":false," +
						  "\"Map0221DoorKey\":false," +
						  "\"Map0221DoorOpen\":false," +
						  "\"Map0221HamZoomLook\":false," +
						  "\"Map0222Pien\":false," +
						  "\"Map0222BoxOpen\":false," +
						  "\"Map0222StairTopAppear\":false," +
						  "\"Map0222StairBottomAppear\":false," +
						  "\"Map0223Pien\":false," +
						  "\"Map0223DeviceLeftClear\":false," +
						  "\"Map0223DeviceRightClear\":false," +
						  "\"Map0223RPSCheatSolve\":false," +
						  "\"Map0301RopeSet\":false," +
						  "\"Map0401Pien\":false," +
						  "\"Map0401DoorKey\":false," +
						  "\"Map0401DoorOpen\":false," +
						  "\"Map0401BoxOpen\":false," +
						  "\"Map0402BoxOpen\":false," +
						  "\"Map0404Pien\":false," +
						  "\"Map0405Pien\":false," +
						  "\"Map0405StairAppear\":false," +
						  "\"Map0406RoadFind\":false," +
						  "\"Map0407DeviceSolve\":false," +
						  "\"Map0407MonitorGetaLook\":false," +
						  "\"Map0407MonitorSuicaLook\":false," +
						  "\"Map0407MonitorKirinLook\":false," +
						  "\"Map0411DoorKey\":false," +
						  "\"Map0411DoorOpen\":false," +
						  "\"Map0411EventLook\":false," +
						  "\"Map0412Pien\":false," +
						  "\"Map0504DoorKey\":false," +
						  "\"Map0504DoorOpen\":false," +
						  "\"Map0507DoorKey\":false," +
						  "\"Map0507DoorOpen\":false," +
						  "\"Map0509Pien\":false," +
						  "\"ItemButtonBattery\":false," +
						  "\"ItemPatchTalk\":false," +
						  "\"ItemPatchMeal\":false," +
						  "\"ItemPatchWash\":false," +
						  "\"ItemPatchStair\":false," +
						  "\"ItemRope\":false," +
						  "\"ItemIchimatsu\":false," +
						  "\"ItemAsanoha\":false," +
						  "\"ItemTapper\":false," +
						  "\"ItemRaLoupe\":false," +
						  "\"ItemKeyDoor0203Center\":false," +
						  "\"ItemKeyDoor0212Top\":false," +
						  "\"ItemKeyDoor0212Bottom\":false," +
						  "\"ItemKeyDoor0507\":false," +
						  "\"ItemKeySun\":false," +
						  "\"ItemKeyMoon\":false," +
						  "\"Clear\":false" +
						  "}";

	/**
	 * Default numeric state used when nothing is saved: every key maps to 0, and Load parses it as
	 * a String-to-Integer map.
	 */
	String InitDictOther = "{" +
						   "\"0203DeviceTopRed\":0," +
						   "\"0203DeviceTopGreen\":0," +
						   "\"0203DeviceTopYellow\":0," +
						   "\"0203DeviceTopOrange\":0," +
						   "\"0203DeviceLeftPurple\":0," +
						   "\"0203DeviceLeftRed\":0," +
						   "\"0203DeviceLeftBlue\":0," +
						   "\"0204DeviceBlue\":0," +
						   "\"0204DevicePurple\":0," +
						   "\"0204DeviceRed\":0," +
						   "\"0204DeviceOrange\":0," +
						   "\"0209DeviceClockHour\":0," +
						   "\"0209DeviceClockMinute\":0," +
						   "\"0209DeviceLeft1\":0," +
						   "\"0209DeviceLeft2\":0," +
						   "\"0209DeviceLeft3\":0," +
						   "\"0209DeviceLeft4\":0," +
						   "\"0209DeviceRight1\":0," +
						   "\"0209DeviceRight2\":0," +
						   "\"0209DeviceRight3\":0," +
						   "\"0209DeviceRight4\":0," +
						   "\"0211DeviceBaseBall\":0," +
						   "\"0211DeviceBasketBall\":0," +
						   "\"0211DeviceSoccerBall\":0," +
						   "\"0211DeviceTennisBall\":0," +
						   "\"0223DeviceCyan\":0," +
						   "\"0223DeviceRed\":0," +
						   "\"0223DeviceYellow\":0," +
						   "\"0223DeviceGreen\":0," +
						   "\"0223RPSHand\":0," +
						   "\"0401DeviceTop1\":0," +
						   "\"0401DeviceTop2\":0," +
						   "\"0401DeviceTop3\":0," +
						   "\"0401DeviceTop4\":0," +
						   "\"0401DeviceBottom1\":0," +
						   "\"0401DeviceBottom2\":0," +
						   "\"0401DeviceBottom3\":0," +
						   "\"0401DeviceBottom4\":0," +
						   "\"0406PanelSunday\":0," +
						   "\"0406PanelMonday\":0," +
						   "\"0406PanelTuesday\":0," +
						   "\"0406PanelWednesday\":0," +
						   "\"0406PanelThursday\":0," +
						   "\"0406PanelFriday\":0," +
						   "\"0406PanelSaturday\":0," +
						   "\"0411Device1\":0," +
						   "\"0411Device2\":0," +
						   "\"0411Device3\":0" + 
						   "}";
	
	DisplayMetrics displayMetrics;
	
	public void Load()
	{
		SharedPreferences preferences;
		// Reads the private "SaveData" preferences; each getter returns its given default when the
		// key is absent.
		preferences = getSharedPreferences("SaveData", MODE_PRIVATE);
		Gson gson = new Gson();
		String DictFlag = preferences.getString("DictFlag", "");
		String DictOther = preferences.getString("DictOther", "");
		// An empty or absent string means there is no saved map, so the defaults above are used. A
		// saved map is parsed as it stands, without adding any default keys it lacks.
		if (DictFlag.equals("")==true)
		{
			DictFlag = InitDictFlag;
		}
		if (DictOther.equals("")==true)
		{
			DictOther = InitDictOther;
		}
		// TypeToken keeps the generic map types, which a plain class literal would lose to
		// erasure.
		Type typeFlag  = new TypeToken<Map<String, Boolean>>(){}.getType();
		Type typeOther = new TypeToken<Map<String, Integer>>(){}.getType();
		Access.Code1 = preferences.getInt("Code1", 0);
		Access.Code2 = preferences.getInt("Code2", 0);
		Access.Minute1 = preferences.getInt("Minute1", 0);
		Access.Minute2 = preferences.getInt("Minute2", 0);
		Access.Ad = preferences.getInt("Ad", 0);
		Access.Hint1 = preferences.getInt("Hint1", 0);
		Access.Hint2 = preferences.getInt("Hint2", 0);
		Access.Hint3 = preferences.getInt("Hint3", 0);
		// HintPoint alone defaults to 3 rather than 0.
		Access.HintPoint = preferences.getInt("HintPoint", 3);
		Access.LoadType = preferences.getString("LoadType", "");
		Access.SaveMap = preferences.getString("SaveMap", "");
		Access.SavePlaceX = preferences.getInt("SavePlaceX", 0);
		Access.SavePlaceY = preferences.getInt("SavePlaceY", 0);
		Access.SaveDirection = preferences.getInt("SaveDirection", 0);
		// If a stored string is not valid JSON, fromJson throws, and LoadFinish is never set.
		Access.DictFlag = gson.fromJson(DictFlag, typeFlag);
		Access.DictOther = gson.fromJson(DictOther, typeOther);
		// Set last, so the timer leaves the splash only after every field above is filled.
		LoadFinish = true;
	}
	
	//px→dp
	private float PXtoDP(final int px)
	{
		// E.g. 1920 px at density 3 gives 640 dp.
		return px / displayMetrics.density;
	}
 
	//dp→px
	private int DPtoPX(final float dp)
	{
		// The cast drops the fraction: 50 dp at density 2.625 is 131.25, so 131 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	/**
	 * 広告のサイズセット
	 */
	private void AdSizeSetting()
	{
		// The ad width is the full screen width in pixels. The height comes from the screen height
		// in dp: up to 400 dp gives 32 dp, up to 720 dp gives 50 dp, and above that 90 dp.
		Access.AdWidth = displayMetrics.widthPixels;
		if (PXtoDP(displayMetrics.heightPixels)<=400)
		{
			Access.AdHeight = DPtoPX(32);
		}
		else if ((400<PXtoDP(displayMetrics.heightPixels))&&(PXtoDP(displayMetrics.heightPixels)<=720))
		{
			Access.AdHeight = DPtoPX(50);
		}
		else
		{
			Access.AdHeight = DPtoPX(90);
		}
	}
}
