/*
 * Runs one scripted event scene, chosen by the shared Access.LoadType value ("Event1", "Event2" or
 * "Event3"), as a tap-driven sequence of map movies and dialogue messages. onCreate finds and
 * places the matching map view, the message panel and the controls, and the first window-focus
 * change starts movie 0 of that map. Each tap on the check button goes through TapCheck, which
 * uses Turn and Access.CurrentMsg together to pick either the next message or the next movie. The
 * public RQ methods show or hide messages, re-enable the button and, in RQFinish, save the next
 * map position and close the screen. A separate one-shot timer reveals the AdPien image three
 * seconds after a focus change.
 */
package com.evveria.pienhelp3;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class PEvent extends Base {
	LinearLayout.LayoutParams AdParams;
	RelativeLayout Relative12;
	ImageView AdPien;
	MapEvent1 MapEvent1;
	MapEvent2 MapEvent2;
	MapEvent3 MapEvent3;
	MsgOperation MsgOperation;
	ImageView ButtonUp;
	ImageView ButtonLeft;
	ImageView ButtonDown;
	ImageView ButtonRight;
	ImageView ButtonHint;
	ImageView ButtonItem;
	ImageButton ButtonCheck;
	ImageView Loading;

	/**
	 * Non-null only while a reveal is pending; AdStart and AdStop both test it, so at most one
	 * Timer exists at a time.
	 */
	Timer TimerAd;
	TimerTaskAd timerTaskAd;
	/**
	 * Created along with the activity, so it posts to the thread that built the activity, the main
	 * thread; the timer task relies on this to move its view change off the Timer thread.
	 */
	Handler HandlerAd = new Handler();

    // タイマーを起動する
    public void AdStart() {
        // The null check makes repeated calls, such as one per focus change, do nothing while a
        // reveal is already pending.
        if (TimerAd == null) {
        	TimerAd = new Timer();

        	// TimerTaskのインスタンスを作成する
        	timerTaskAd = new TimerTaskAd();

        	// 指定時間後にタイマーを起動する(3000ms=3s)
        	TimerAd.schedule(timerTaskAd, 3000);
		}
    }

    // タイマーを終了する
    public void AdStop() {
        if (TimerAd != null) {
        	// cancel ends the Timer's background thread, and a cancelled Timer cannot be scheduled
        	// again, so the field is cleared to let a later AdStart build a fresh one.
        	TimerAd.cancel();
        	TimerAd = null;
		}
    }

    // TimerTaskを継承したクラスを定義する
    public class TimerTaskAd extends TimerTask {
		// 関数runを定義する
		public void run() {
			// run executes on the Timer thread, so the work is posted to HandlerAd to reach the
			// main thread before any view is touched.
			HandlerAd.post(new Runnable() {
				public void run() {
			        // Stopping first clears TimerAd, so a later focus change can schedule another
			        // reveal; showing AdPien again leaves it visible.
			        AdStop();
					ImageAppear(AdPien, true);
			    }
			});
	    }
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vevent);

		Access = (AppDelegate) getApplication();

		Relative12 = findViewById(R.id.Relative12);
		// The ad container gets the ad width and twice the ad height from Access; for example
		// AdWidth 320 and AdHeight 50 give a 320 by 100 box.
		AdParams = new LinearLayout.LayoutParams(Access.AdWidth, Access.AdHeight * 2);
		Relative12.setLayoutParams(AdParams);

		AdPien = findViewById(R.id.AdPien);
		// Kept hidden until the ad timer fires.
		ImageAppear(AdPien, false);

		// Only the map view matching LoadType is looked up and set up; the other two fields stay
		// null, and every later use is inside a branch on the same LoadType, so only the one that
		// was set is touched.
		if(JudgeString(Access.LoadType, "Event1")){
			MapEvent1 = findViewById(R.id.MapEvent1);
			MapEvent1.setLayoutParams(GetParams(0, 0, 100, 60));//REL=マップロケーション
			// InitSetting receives this activity in both of its first two arguments and the same
			// placement just applied to the view.
			MapEvent1.InitSetting(this, this, GetParams(0, 0, 100, 60));//REL=マップロケーション
		}else if(JudgeString(Access.LoadType, "Event2")){
			MapEvent2 = findViewById(R.id.MapEvent2);
			MapEvent2.setLayoutParams(GetParams(0, 0, 100, 60));//REL=マップロケーション
			MapEvent2.InitSetting(this, this, GetParams(0, 0, 100, 60));//REL=マップロケーション
		}else if(JudgeString(Access.LoadType, "Event3")){
			MapEvent3 = findViewById(R.id.MapEvent3);
			MapEvent3.setLayoutParams(GetParams(0, 0, 100, 60));//REL=マップロケーション
			MapEvent3.InitSetting(this, this, GetParams(0, 0, 100, 60));//REL=マップロケーション
		}

		MsgOperation = findViewById(R.id.MsgOperation);

		ButtonUp = findViewById(R.id.ButtonUp);
		ButtonLeft = findViewById(R.id.ButtonLeft);
		ButtonDown = findViewById(R.id.ButtonDown);
		ButtonRight = findViewById(R.id.ButtonRight);
		ButtonHint = findViewById(R.id.ButtonHint);
		ButtonItem = findViewById(R.id.ButtonItem);
		ButtonCheck = findViewById(R.id.ButtonCheck);
		Loading = findViewById(R.id.Loading);

		// In these GetParams values the panel's 60 starts where the map's 0 + 60 ends, and the
		// controls use 75 up to 97 (87 + 10), so the map, panel and controls do not overlap on
		// that axis.
		MsgOperation.setLayoutParams(GetParams(0, 60, 100, 12));
		ButtonUp.setLayoutParams(GetParams(18, 75, 15, 10));//REL=十字キー
		ButtonLeft.setLayoutParams(GetParams(1, 87, 15, 10));//REL=十字キー
		ButtonDown.setLayoutParams(GetParams(18, 87, 15, 10));//REL=十字キー
		ButtonRight.setLayoutParams(GetParams(35, 87, 15, 10));//REL=十字キー
		ButtonHint.setLayoutParams(GetParams(57, 75, 15, 10));
		ButtonItem.setLayoutParams(GetParams(57, 87, 15, 10));
		ButtonCheck.setLayoutParams(GetParams(79, 81, 20, 10));

		// The panel is handed its placement with 0 as the second argument, not the 60 used to
		// position it.
		MsgOperation.Setting(this, GetParams(0, 0, 100, 12));

		// The check button starts disabled; RQCheckEnable is the only code here that enables it,
		// so taps are ignored until it is called.
		ButtonCheck.setEnabled(false);

		// Loading starts fully transparent (alpha 0.0).
		ImageAlpha(Loading, 0.0);

		// TapCheck reads Turn as the stage of the scene, so it must be 0 when a scene begins.
		Turn = 0;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancels an ad reveal that has not fired yet.
		AdStop();
		cleanupView(findViewById(R.id.vevent));
		System.gc();
	}
	public void onResume() {
		super.onResume();
	}

	int Turn = 0;
	/**
	 * Limits the opening movie to one start per activity, because onWindowFocusChanged runs on
	 * every gain and every loss of focus.
	 */
	Boolean Start = false;
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// hasFocus is not checked, so whichever focus change comes first starts the scene.
		if(Start == false) {
			if(JudgeString(Access.LoadType, "Event1")){
				// MovieNum is always set before MovieStart; every caller in this class keeps that
				// order, and each scene starts from movie 0.
				MapEvent1.MovieNum = 0;
				MapEvent1.MovieStart(0, 50);
			}else if(JudgeString(Access.LoadType, "Event2")){
				MapEvent2.MovieNum = 0;
				MapEvent2.MovieStart(500, 500);
			}else if(JudgeString(Access.LoadType, "Event3")){
				MapEvent3.MovieNum = 0;
				MapEvent3.MovieStart(1000, 50);
			}

			Start = true;
		}
		
        // Runs on every focus change; AdStart's null check keeps this to one pending reveal.
        AdStart();
	}

	/**
	 * Only ButtonCheck's id is handled; a view with any other id does nothing here.
	 */
	public void Click(View target){
		if(target.getId() == R.id.ButtonCheck){
			TapCheck();
		}
	}

	/**
	 * Advances the scene one step per tap. Within a Turn each branch matches the key now in
	 * Access.CurrentMsg and shows the next key with a character index and sound flag; the last key
	 * of a Turn usually hides the panel, disables the button, raises Turn and starts the movie of
	 * the same number. A CurrentMsg that matches no branch makes the tap do nothing.
	 */
	private void TapCheck(){
		if(JudgeString(Access.LoadType, "Event1")){
			// Turn 0 of Event1 checks no message: the first accepted tap goes straight to movie 1.
			if(Turn == 0){
				Turn = 1;
				SetButtonEnable(ButtonCheck, false);
				MapEvent1.MovieNum = 1;
				MapEvent1.MovieStart(0,50);
			}else if(Turn == 1){
				// No branch in TapCheck stores msgevent101, so it must already be in CurrentMsg
				// when Turn 1 is reached.
				if(JudgeString(Access.CurrentMsg, "msgevent101")){
					SetMsg("msgevent102", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent102")){
					Turn = 2;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent1.MovieNum = 2;
					MapEvent1.MovieStart(0,50);
	 			}
			}else if(Turn == 2){
				if(JudgeString(Access.CurrentMsg, "msgevent103")){
					SetMsg("msgevent104", 0, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent104")){
					SetMsg("msgevent105", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent105")){
					Turn = 3;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent1.MovieNum = 3;
					MapEvent1.MovieStart(0,100);
	 			}
			}else if(Turn == 3){
				// Turn 3 has a single message, so a tap on msgevent106 goes straight to movie 4.
				if(JudgeString(Access.CurrentMsg, "msgevent106")){
					Turn = 4;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent1.MovieNum = 4;
					MapEvent1.MovieStart(0,50);
				}
			}else if(Turn == 4){
				// Example: with CurrentMsg msgevent110, a tap stores msgevent111 with character 2
				// and sound on, so the next tap matches the msgevent111 branch.
				if(JudgeString(Access.CurrentMsg, "msgevent107")){
					SetMsg("msgevent108", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent108")){
					SetMsg("msgevent109", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent109")){
					SetMsg("msgevent110", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent110")){
					SetMsg("msgevent111", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent111")){
					SetMsg("msgevent112", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent112")){
					SetMsg("msgevent113", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent113")){
					SetMsg("msgevent114", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent114")){
					SetMsg("msgevent115", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent115")){
					SetMsg("msgevent116", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent116")){
					SetMsg("msgevent117", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent117")){
					SetMsg("msgevent118", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent118")){
					SetMsg("msgevent119", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent119")){
					SetMsg("msgevent120", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent120")){
					SetMsg("msgevent121", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent121")){
					SetMsg("msgevent122", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent122")){
					SetMsg("msgevent123", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent123")){
					SetMsg("msgevent124", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent124")){
					// Turn is not raised here, so it remains 4 after movie 5 starts.
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent1.MovieNum = 5;
					MapEvent1.MovieStart(0,50);
	 			}
			}
		}else if(JudgeString(Access.LoadType, "Event2")){
			// Event2 Turn 0 needs msgevent201 already in CurrentMsg; no branch here stores it.
			if(Turn == 0){
				if(JudgeString(Access.CurrentMsg, "msgevent201")){
					SetMsg("msgevent202", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent202")){
					SetMsg("msgevent203", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent203")){
					Turn = 1;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 1;
					MapEvent2.MovieStart(0,50);
	 			}
			}else if(Turn == 1){
				if(JudgeString(Access.CurrentMsg, "msgevent204")){
					Turn = 2;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 2;
					MapEvent2.MovieStart(0,50);
	 			}
			}else if(Turn == 2){
				if(JudgeString(Access.CurrentMsg, "msgevent205")){
					SetMsg("msgevent206", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent206")){
					// Unlike the other Turn changes, this one does not call HiddenMsg before movie
					// 3 starts.
					Turn = 3;
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 3;
					MapEvent2.MovieStart(0,50);
	 			}
			}else if(Turn == 3){
				// Turn 3 ignores CurrentMsg, so the next accepted tap starts movie 4 whatever
				// message is held.
				Turn = 4;
				SetButtonEnable(ButtonCheck, false);
				MapEvent2.MovieNum = 4;
				MapEvent2.MovieStart(0,50);
			}else if(Turn == 4){
				if(JudgeString(Access.CurrentMsg, "msgevent207")){
					SetMsg("msgevent208", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent208")){
					SetMsg("msgevent209", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent209")){
					SetMsg("msgevent210", 0, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent210")){
					SetMsg("msgevent211", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent211")){
					Turn = 5;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 5;
					MapEvent2.MovieStart(0,50);
	 			}
			}else if(Turn == 5){
				if(JudgeString(Access.CurrentMsg, "msgevent212")){
					SetMsg("msgevent213", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent213")){
					SetMsg("msgevent214", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent214")){
					Turn = 6;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 6;
					MapEvent2.MovieStart(0,50);
	 			}
			}else if(Turn == 6){
				if(JudgeString(Access.CurrentMsg, "msgevent215")){
					SetMsg("msgevent216", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent216")){
					SetMsg("msgevent217", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent217")){
					SetMsg("msgevent218", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent218")){
					SetMsg("msgevent219", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent219")){
					SetMsg("msgevent220", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent220")){
					SetMsg("msgevent221", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent221")){
					SetMsg("msgevent222", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent222")){
					SetMsg("msgevent223", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent223")){
					SetMsg("msgevent224", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent224")){
					SetMsg("msgevent225", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent225")){
					SetMsg("msgevent226", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent226")){
					SetMsg("msgevent227", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent227")){
					SetMsg("msgevent228", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent228")){
					SetMsg("msgevent229", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent229")){
					SetMsg("msgevent230", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent230")){
					SetMsg("msgevent231", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent231")){
				SetMsg("msgevent232", 1, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent232")){
				SetMsg("msgevent233", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent233")){
					Turn = 7;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent2.MovieNum = 7;
					MapEvent2.MovieStart(0,50);
	 			}
			}
		}else if(JudgeString(Access.LoadType, "Event3")){
			// TapCheck leaves CurrentMsg at msgevent301 here, and Turn 1 opens by matching that
			// same key, so unless something else changes it the next tap shows msgevent302.
			if(Turn == 0){
				if(JudgeString(Access.CurrentMsg, "msgevent301")){
					Turn = 1;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent3.MovieNum = 1;
					MapEvent3.MovieStart(0,50);
	 			}
			}else if(Turn == 1){
				if(JudgeString(Access.CurrentMsg, "msgevent301")){
					SetMsg("msgevent302", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent302")){
					SetMsg("msgevent303", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent303")){
					SetMsg("msgevent304", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent304")){
					SetMsg("msgevent305", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent305")){
					SetMsg("msgevent306", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent306")){
					SetMsg("msgevent307", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent307")){
					SetMsg("msgevent308", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent308")){
					SetMsg("msgevent309", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent309")){
					Turn = 2;
					MsgOperation.HiddenMsg();
					SetButtonEnable(ButtonCheck, false);
					MapEvent3.MovieNum = 2;
					MapEvent3.MovieStart(0,50);
	 			}
			}else if(Turn == 2){
				// Same hand-off as Turn 1: msgevent309 both ends Turn 1 and opens Turn 2, so the
				// first tap here shows msgevent310.
				if(JudgeString(Access.CurrentMsg, "msgevent309")){
					SetMsg("msgevent310", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent310")){
					SetMsg("msgevent311", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent311")){
					SetMsg("msgevent312", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent312")){
					SetMsg("msgevent313", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent313")){
					SetMsg("msgevent314", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent314")){
					SetMsg("msgevent315", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent315")){
					SetMsg("msgevent316", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent316")){
					SetMsg("msgevent317", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent317")){
					SetMsg("msgevent318", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent318")){
					SetMsg("msgevent319", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent319")){
					SetMsg("msgevent320", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent320")){
					SetMsg("msgevent321", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent321")){
					SetMsg("msgevent322", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent322")){
					SetMsg("msgevent323", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent323")){
					SetMsg("msgevent324", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent324")){
					SetMsg("msgevent325", 3, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent325")){
					SetMsg("msgevent326", 2, true);
				}else if(JudgeString(Access.CurrentMsg, "msgevent326")){
					// The last Event3 message saves and closes directly from TapCheck: the target
					// map, position (5, 6), direction 8 and LoadType "Girl" go into Access before
					// the argument-less save calls, and Dismiss runs last.
					SetButtonEnable(ButtonCheck, false);
					Access.SaveMap = "map0412";
					Access.SavePlaceX = 5;
					Access.SavePlaceY = 6;
					Access.SaveDirection = 8;
					Access.LoadType = "Girl";
					SaveLoadType();
					SaveMapPlace();
					Dismiss();
	 			}
			}
		}
	}

	/**
	 * Stores the key, character index and sound flag in Access and then asks the panel to show it;
	 * MsgOperation.SetMsg takes no arguments, so Access is where the message is handed over, and
	 * CurrentMsg is also what TapCheck matches on the next tap.
	 */
	public void SetMsg(String text, int character, Boolean SE){
		Access.CurrentMsg = text;
		Access.CurrentMsgCharacter = character;
		Access.CurrentMsgSE = SE;
		MsgOperation.SetMsg();
	}

	/**
	 * Shows again whatever message Access already holds, without changing it.
	 */
	public void RQMsgSet(){
		MsgOperation.SetMsg();
	}

	public void RQMsgHidden(){
		MsgOperation.HiddenMsg();
	}

	/**
	 * Counterpart to each SetButtonEnable(ButtonCheck, false) in TapCheck; until this runs, taps
	 * on the check button are not accepted.
	 */
	public void RQCheckEnable(){
		SetButtonEnable(ButtonCheck, true);
	}

	/**
	 * Ends Event1 or Event2: the next map, position (5, 9), direction 8 and LoadType are written
	 * to Access before the save calls, and Dismiss comes last. Event1 switches LoadType to "Boy";
	 * Event2 switches it to "Girl", clears the ItemIchimatsu flag and saves the flags too.
	 */
	public void RQFinish(){
		if(JudgeString(Access.LoadType, "Event1")){
			Access.SaveMap = "map0201";
			Access.SavePlaceX = 5;
			Access.SavePlaceY = 9;
			Access.SaveDirection = 8;
			Access.LoadType = "Boy";
			SaveLoadType();
			SaveMapPlace();
			Dismiss();
		}else if(JudgeString(Access.LoadType, "Event2")){
			SetDictFlag("ItemIchimatsu", false);
			Access.SaveMap = "map0201";
			Access.SavePlaceX = 5;
			Access.SavePlaceY = 9;
			Access.SaveDirection = 8;
			Access.LoadType = "Girl";
			SaveDictFlag();
			SaveLoadType();
			SaveMapPlace();
			Dismiss();
		}else if(JudgeString(Access.LoadType, "Event3")){
		}
	}
}
