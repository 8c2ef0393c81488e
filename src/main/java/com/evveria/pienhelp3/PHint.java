/*
 * Runs the hint screen for whichever key list Access.LoadType picks, Boy or Girl. The current step
 * is the first key whose flag is still false, and its index selects three tiers of hint text and
 * two pictures. Tiers cost 1, 2 and 3 points from the shared Access.HintPoint and unlock strictly
 * in order; StateUpDate keeps the buttons and price labels in line with the unlock flags. A
 * rewarded ad, reloaded on every resume, adds 3 points. For three mini-game steps, tier 3 shows a
 * button that flags the step as solved, locks the buttons, and unlocks them after a two-second
 * timer posts back to the main thread.
 */
package com.evveria.pienhelp3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends Base and uses its helpers throughout: GetParams, ImageAppear, SetButtonEnable,
 * JudgeString, GetDictFlag, SetDictFlag, SaveDictFlag, Save, cleanupView and Dismiss. It also uses
 * the Base fields Access, adView1 and adView2. Every other field below lives only as long as this
 * activity instance, so the unlock state starts over each time the screen is created.
 */
public class PHint extends Base {
	
	/**
	 * Built from Access.AdWidth and Access.AdHeight in onCreate and applied to both banner
	 * containers, so Relative1 and Relative2 always have the same size.
	 */
	LinearLayout.LayoutParams AdParams;

	//画像
	ImageView ImageFrame;
	/**
	 * Pictures for hint tiers 1 and 3; tier 2 has no picture of its own, so ShowHint hides both
	 * for it. ImageSetting picks their drawables once per screen from the current step key.
	 */
	ImageView ImageHint1;
	ImageView ImageHint3;
	
	//ボタン
	ImageButton ButtonEsc;
	/**
	 * Hidden until ShowHint reaches tier 3 of one of three mini-game steps; tapping it runs
	 * TapPien, which flags that step as cleared.
	 */
	ImageButton ButtonPien;
	ImageButton ButtonPoint;
	/**
	 * Their enabled state comes only from StateUpDate, which enables tier N only after tier N-1
	 * has been unlocked on this screen.
	 */
	ImageButton ButtonHint1;
	ImageButton ButtonHint2;
	ImageButton ButtonHint3;
	
	//テキスト
	TextView TextPoint;
	/**
	 * Price labels under the three tier buttons: a yen sign and the point cost until that tier is
	 * unlocked, then OK.
	 */
	TextView TextHint1;
	TextView TextHint2;
	TextView TextHint3;
	/**
	 * Body for the chosen tier's text. It is set empty in onCreate and filled by ShowHint.
	 */
	TextView TextHint;

	//レイアウト
	RelativeLayout Relative1;
	RelativeLayout Relative2;

	    ///////////////////////////
	   // リザルト展開用のタイマー //
	  ///////////////////////////
	Timer TimerResult;
	/**
	 * A non-null TimerResult means the post-TapPien delay is still pending; ResultStart checks it
	 * so a second call cannot schedule a second timer.
	 */
	TimerTaskResult timerTaskResult;
	/**
	 * Created together with the activity object on the main thread, so runnables posted to it run
	 * on the main thread, where views may be changed.
	 */
	Handler HandlerResult=new Handler();
	
	//インデックス
	int CurrentHintIndex=0;
	/**
	 * Ordered flag keys for the Boy load type, 43 of them. HintIndexSetting takes the first key
	 * whose flag is false as the current step, and key i pairs with entry i of each ListStringHint
	 * list. LanguageSetting must therefore add exactly 43 texts per tier for Boy.
	 */
	String[] ListHintKeyBoy={"Map0203DoorCenterKey","Map0203DoorCenterOpen","Map0203DoorTopKey","Map0203DoorTopOpen",
			"Map0204DoorKey","Map0204DoorOpen","Map0209DoorTopKey","Map0209DoorTopOpen","Map0210BoxOpen",
			"Map0209PienchiPower","Map0209BoxTalkKey","Map0209BoxTalkOpen",
			"Map0209UpDateTalk","Map0209DoorLeftKey","Map0209DoorLeftOpen","Map0211DoorKey","Map0211DoorOpen",
			"Map0211PaperLook","Map0210PaperLook","Map0209BoxMealKey","Map0209BoxMealOpen","Map0209UpDateMeal",
			"Map0209MealDone","Map0209DoorRightKey","Map0209DoorRightOpen","Map0215GameSearchClear","Map0215RopeGet",
			"Map0301RopeSet","Map0209BoxWashKey","Map0213DoorOpen","Map0209BoxWashOpen",
			"Map0209UpDateWash","Map0209WashDone","Map0212DoorBottomOpen","Map0212BoxOpen",
			"Map0215GameTapClear","Map0215GameMoneyClear","Map0215IchimatsuGet","Map0216IchimatsuLook",
			"Map0216BoxKey","Map0201DoorSunKey","Map0201DoorSunOpen","Map0201Switch"};
	/**
	 * Ordered flag keys for the Girl load type, 57 of them. The Girl text lists hold 58 entries
	 * because the index may reach 57, one past the last key, when every flag is set. GetKey
	 * reports that index as Final, and ImageSetting has a branch for Final.
	 */
	String[] ListHintKeyGirl={"Map0202StairFind",
			"Map0401DoorKey","Map0401DoorOpen","Map0222StairTopAppear","Map0222BoxOpen","Map0221DoorKey",
			"Map0221DoorOpen","Map0507DoorOpen","Map0223DeviceLeftClear","Map0212DoorTopKey",
			"Map0215GameCardClear","Map0215CardClearLook","Map0223DeviceRightClear","Map0222StairBottomAppear",
			"Map0401BoxOpen","Map0221HamZoomLook","Map0223RPSCheatSolve","Map0215GameRPSClear","Map0215AsanohaGet","Map0212DoorTopOpen",
			"Map0214MoonOrderSwitch","Map0214Breaker","Map0204PenginZoomLook","Map0203DoorLeftKey","Map0203DoorLeftOpen",
			"Map0216AsanohaLook","Map0209BoxStairKey","Map0209BoxStairOpen","Map0209UpDateStair","Map0209StairDone",
			"Map0201DoorMoonKey","Map0201DoorMoonOpen","Map0406RoadFind","Map0407DeviceSolve",
			"Map0407MonitorGetaLook","Map0407MonitorSuicaLook","Map0407MonitorKirinLook",
			"Map0405StairAppear","Map0411DoorKey","Map0411DoorOpen","Map0411EventLook",
			"Map0203Pien","Map0207Pien","Map0210Pien","Map0211Pien","Map0214Pien","Map0215Pien","Map0216Pien",
			"Map0220PienLeft","Map0220PienRight","Map0222Pien","Map0223Pien","Map0401Pien",
			"Map0404Pien","Map0405Pien","Map0412Pien","Map0509Pien"};
	/**
	 * Tier texts filled by LanguageSetting in the same order as the active key array and read by
	 * ShowHint at CurrentHintIndex.
	 */
	ArrayList<String> ListStringHint1=new ArrayList<String>();
	ArrayList<String> ListStringHint2=new ArrayList<String>();
	ArrayList<String> ListStringHint3=new ArrayList<String>();

	//共通定数
	final String StringClose="閉じる";

	/**
	 * Shown by TapPoint and ShowReward whenever no rewarded ad has loaded yet.
	 */
	final String StringLoadingTitle="読み込み中です";
	final String StringLoadingMessage=
			"数秒経ってから再度お試し下さい。\n"
			+ "なお、広告動画の読み込みはネットワーク接続が必要です。"
			+ "読み込みが完了しない場合はWifi接続等をご確認下さい。";
	
	/**
	 * Confirmation shown before an ad plays; its message promises the same 3 points that GetReward
	 * adds.
	 */
	final String StringAgreementTitle="確認";
	final String StringAgreementMessage="広告動画を最後までご覧いただくとヒントポイント3Pを獲得できます。"
			+ "動画を再生してもよろしいでしょうか？（要ネットワーク接続）";
	final String StringWatch="見る";

	/**
	 * Shown when a locked tier costs more points than Access.HintPoint holds.
	 */
	final String StringShortageTitle="ポイント不足";
	final String StringShortageMessage="このヒントを表示するためのヒントポイントが足りません。Pボタンをタップしてヒントポイントを獲得してからお試しください。";
	
	//広告
	private RewardedAd mRewardedAd;

	//購入したかしてないか
	Boolean WatchedAd1=false;
	/**
	 * Unlock flags for tiers 1 to 3. They are set after the tier's points are spent, not after an
	 * ad is watched. They start false for each new activity instance, so reopening the screen
	 * charges again for a tier already bought.
	 */
	Boolean WatchedAd2=false;
	Boolean WatchedAd3=false;

	    /////////////////////
	   //ヒントポイント設定用//
	  /////////////////////
	NumberFormat Formatter=NumberFormat.getNumberInstance();
	
	    /////////////////////
	   // 　　　　　　　　//
	  // ビューのロード //
	 // 　　　　　　　　//
	/////////////////////
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which otherwise return null.
		setContentView(R.layout.vhint);
		
		// Access is the application object that holds the point total, load type, counters and
		// flags shared with other screens.
		Access=(AppDelegate)getApplication();
		
		//レイアウト
		Relative1=findViewById(R.id.Relative1);
		Relative2=findViewById(R.id.Relative2);
		
		// Both banner containers get the same size before the banners load into them.
		AdParams=new LinearLayout.LayoutParams(Access.AdWidth,Access.AdHeight);
		Relative1.setLayoutParams(AdParams);
		Relative2.setLayoutParams(AdParams);
		
		//広告読み込み
		AdRequest adRequest=new AdRequest.Builder().build();
		// Both banners are loaded from one AdRequest built just above.
		adView1=findViewById(R.id.AdMob1);
		adView2=findViewById(R.id.AdMob2);
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);
		
		//ボタンをセット
		ButtonEsc=findViewById(R.id.ButtonEsc);
		ButtonPoint=findViewById(R.id.ButtonPoint);
		ButtonHint1=findViewById(R.id.ButtonHint1);
		ButtonHint2=findViewById(R.id.ButtonHint2);
		ButtonHint3=findViewById(R.id.ButtonHint3);
		
		//テキストをセット
		TextPoint=findViewById(R.id.TextPoint);
		TextHint1=findViewById(R.id.TextHint1);
		TextHint2=findViewById(R.id.TextHint2);
		TextHint3=findViewById(R.id.TextHint3);
		TextHint=findViewById(R.id.TextHint);
		// Lets the body scroll when a long tier text is taller than its area; ShowHint scrolls it
		// back to the top on every change.
		TextHint.setMovementMethod(ScrollingMovementMethod.getInstance());

		//画像をセット
		ImageFrame=findViewById(R.id.ImageFrame);
		ImageHint1=findViewById(R.id.ImageHint1);
		ImageHint3=findViewById(R.id.ImageHint3);
		ButtonPien=findViewById(R.id.ButtonPien);
		
		//位置調整
		ButtonEsc.setLayoutParams(GetParams(3,3,15,10));
		// GetParams comes from Base. The five top buttons pass the same last three values and
		// differ only in the first (3, 22, 42, 62, 82). The price labels below reuse the first
		// values of the three tier buttons.
		ButtonPoint.setLayoutParams(GetParams(22,3,15,10));
		ButtonHint1.setLayoutParams(GetParams(42,3,15,10));
		ButtonHint2.setLayoutParams(GetParams(62,3,15,10));
		ButtonHint3.setLayoutParams(GetParams(82,3,15,10));
		
		// setImageLevel passes 1, 2 or 3 to each button's drawable, so a level-list drawable can
		// draw a different face per tier.
		ButtonHint1.setImageLevel(1);
		ButtonHint2.setImageLevel(2);
		ButtonHint3.setImageLevel(3);
		
		TextPoint.setLayoutParams(GetParams(3,13,34,5));
		TextHint1.setLayoutParams(GetParams(42,13,15,5));
		TextHint2.setLayoutParams(GetParams(62,13,15,5));
		TextHint3.setLayoutParams(GetParams(82,13,15,5));
		// The hint body, the frame and the two hint pictures follow the buttons. The frame and
		// both pictures get identical arguments, so they take up the same area.
		TextHint.setLayoutParams(GetParams(5,20,90,30));
		
		ImageFrame.setLayoutParams(GetParams(5,50,90,50));
		ImageHint1.setLayoutParams(GetParams(5,50,90,50));
		ImageHint3.setLayoutParams(GetParams(5,50,90,50));
		// The pass button gets its own, smaller area within the picture area.
		ButtonPien.setLayoutParams(GetParams(40,70,20,10));

        // LanguageSetting reads only the load type, so its position does not matter. ImageSetting
        // must run after HintIndexSetting because it reads GetKey, which depends on
        // CurrentHintIndex.
        LanguageSetting();
        HintIndexSetting();
        ImageSetting();

        //ヒントテキストを準備
        TextHint.setText("");

        //画像を隠す
        ImageAppear(ImageHint1,false);
        // Both pictures and the pass button start hidden; ShowHint reveals at most one of them per
        // tier. ImageFrame is not changed here.
        ImageAppear(ImageHint3,false);
        ImageAppear(ButtonPien,false);
    }
	
	protected void onDestroy(){
		// After super.onDestroy, the ad reference is dropped and the root view is handed to
		// Base.cleanupView. System.gc is only a request to the VM.
		super.onDestroy();
		if(mRewardedAd!=null){
            mRewardedAd = null;
        }
		cleanupView(findViewById(R.id.vhint));
        System.gc();
	}

	/**
	 * Runs after onCreate and on every return to the screen. StateUpDate redraws the points and
	 * tier buttons from current values. LoadReward asks for a fresh ad each time; the new ad
	 * replaces mRewardedAd once its callback arrives.
	 */
	@Override
	public void onResume(){
		super.onResume();
		StateUpDate();
		LoadReward();
	}
	
	    ////////////////////////
	   // プログラム　OnClick //
	  ////////////////////////
	public void Click(View v){
		// Dispatches on the tapped view's id; ids not listed fall through and do nothing.
		switch(v.getId()){
		
		case R.id.ButtonEsc:
			TapEsc();
			break;
		case R.id.ButtonPoint:
			TapPoint();
			break;
		case R.id.ButtonHint1:
			TapHint1();
			break;
		case R.id.ButtonHint2:
			TapHint2();
			break;
		case R.id.ButtonHint3:
			TapHint3();
			break;
		case R.id.ButtonPien:
			TapPien();
			break;
		}
	}
	
	/**
	 * Dismiss is a Base method. Nothing needs saving here because every purchase is saved when it
	 * happens.
	 */
	public void TapEsc(){
		Dismiss();
	}
	
	public void TapPoint(){
		// The confirmation dialog appears only once an ad has loaded. Its Close handler is empty
		// because an AlertDialog dismisses itself on any button press.
		if(mRewardedAd!=null){
			AlertDialog.Builder Alert=new AlertDialog.Builder(this);
            Alert.setTitle(StringAgreementTitle);
            Alert.setMessage(StringAgreementMessage);
            Alert.setPositiveButton(StringWatch, new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog,int which){
            		// ShowReward checks mRewardedAd again, because the reference can change
            		// between the dialog opening and the tap.
            		ShowReward();
                }
            });
            Alert.setNegativeButton(StringClose, new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog,int which){
                }
            });
            Alert.setCancelable(true);
            Alert.create().show();
		}else{
			ShowMessage(StringLoadingTitle,StringLoadingMessage);
		}
	}
	
	/**
	 * Tier 1 costs 1 point. An unlocked tier is shown again for free. Otherwise the counter is
	 * saved, the point deducted and saved, the flag set and StateUpDate run before the text
	 * appears, so the labels and enabled buttons already reflect the purchase. Example: with 4
	 * points a tap leaves 3, adds 1 to the Hint1 counter and enables the tier 2 button.
	 */
	public void TapHint1(){
		if(WatchedAd1==true){
			ShowHint(1);
		}else{
			// With >=, the last point can be spent: exactly 1 point ends at 0. With 0 points the
			// shortage dialog appears and nothing is changed or saved.
			if(Access.HintPoint>=1){
				SaveCode(1);
				Access.HintPoint=Access.HintPoint-1;
				SaveHintPoint();
				WatchedAd1=true;
				StateUpDate();
				ShowHint(1);
			}else{
				ShowMessage(StringShortageTitle,StringShortageMessage);
			}
		}
	}
	
	/**
	 * Same flow as tier 1 at a price of 2. StateUpDate enables this button only after tier 1 is
	 * unlocked, so tiers are bought in order. Example: 2 points drop to 0 and the tier 3 button
	 * becomes enabled.
	 */
	public void TapHint2(){
		if(WatchedAd2==true){
			ShowHint(2);
		}else{
			if(Access.HintPoint>=2){
				SaveCode(2);
				Access.HintPoint=Access.HintPoint-2;
				SaveHintPoint();
				WatchedAd2=true;
				StateUpDate();
				ShowHint(2);
			}else{
				ShowMessage(StringShortageTitle,StringShortageMessage);
			}
		}
	}
	
	/**
	 * Same flow at a price of 3. With 2 points the shortage dialog appears instead. After a
	 * purchase, StateUpDate shows OK on all three labels.
	 */
	public void TapHint3(){
		if(WatchedAd3==true){
			ShowHint(3);
		}else{
			if(Access.HintPoint>=3){
				SaveCode(3);
				Access.HintPoint=Access.HintPoint-3;
				SaveHintPoint();
				WatchedAd3=true;
				StateUpDate();
				ShowHint(3);
			}else{
				ShowMessage(StringShortageTitle,StringShortageMessage);
			}
		}
	}
	
	/**
	 * Puts the chosen tier's text for CurrentHintIndex into TextHint and shows at most one
	 * picture; a Level other than 1 to 3 changes nothing. Each branch also hides the pictures and
	 * button it does not use, so moving between tiers never leaves an earlier picture on screen.
	 */
	public void ShowHint(int Level){
		if(Level==1){
			TextHint.setText(ListStringHint1.get(CurrentHintIndex));
 			ImageAppear(ImageHint1,true);
	        ImageAppear(ImageHint3,false);
			ImageAppear(ButtonPien,false);
			// A new text starts at the top even if the previous one was scrolled down.
			TextHint.scrollTo(0,0);
		}
		else if(Level==2){
			TextHint.setText(ListStringHint2.get(CurrentHintIndex));
			ImageAppear(ImageHint1,false);
	        ImageAppear(ImageHint3,false);
			ImageAppear(ButtonPien,false);
			TextHint.scrollTo(0,0);
		}
		else if(Level==3){
			TextHint.setText(ListStringHint3.get(CurrentHintIndex));
 			ImageAppear(ImageHint1,false);
	        ImageAppear(ImageHint3,true);
			ImageAppear(ButtonPien,false);
			TextHint.scrollTo(0,0);
			
			// For these three mini-game keys, tier 3 swaps its picture for ButtonPien.
			// ImageSetting has already given them the alpha drawable for ImageHint3. Their tier-3
			// texts tell the player that the button below passes the game.
			if(JudgeString(GetKey(),"Map0215GameSearchClear")||JudgeString(GetKey(),"Map0215GameMoneyClear")||JudgeString(GetKey(),"Map0215GameCardClear")){
 				ImageAppear(ImageHint3,false);
				ImageAppear(ButtonPien,true);
			}
		}
	}
	
	/**
	 * Flags the current step as cleared, but only while its flag is still false; a second tap, or
	 * a step already cleared elsewhere, does nothing. After saving the flags it plays the solve
	 * sound, disables all six buttons and starts the two-second delay. ResultDeal later re-enables
	 * five of them and leaves ButtonPien disabled.
	 */
	public void TapPien(){
		if(JudgeString(Access.LoadType,"Boy")){
			// CurrentHintIndex was set by HintIndexSetting to the first unflagged key, so this
			// checks and sets exactly the step the hint is about.
			if(GetDictFlag(ListHintKeyBoy[CurrentHintIndex])==false){
				SetDictFlag(ListHintKeyBoy[CurrentHintIndex],true);
				SaveDictFlag();
				Access.SEPlay(Access.solve);
				
				// The buttons are disabled before the timer starts, so nothing can be tapped while
				// the delay runs.
				SetButtonEnable(ButtonPien,false);
				SetButtonEnable(ButtonEsc,false);
				SetButtonEnable(ButtonPoint,false);
				SetButtonEnable(ButtonHint1,false);
				SetButtonEnable(ButtonHint2,false);
				SetButtonEnable(ButtonHint3,false);
				
				ResultStart();
			}
		}
		else if(JudgeString(Access.LoadType,"Girl")){
			// Same steps as the Boy branch, applied to the Girl key array.
			if(GetDictFlag(ListHintKeyGirl[CurrentHintIndex])==false){
				SetDictFlag(ListHintKeyGirl[CurrentHintIndex],true);
				SaveDictFlag();
				Access.SEPlay(Access.solve);
				
				SetButtonEnable(ButtonPien,false);
				SetButtonEnable(ButtonEsc,false);
				SetButtonEnable(ButtonPoint,false);
				SetButtonEnable(ButtonHint1,false);
				SetButtonEnable(ButtonHint2,false);
				SetButtonEnable(ButtonHint3,false);
				
				ResultStart();
			}
		}
	}
	
	/**
	 * Reached on the main thread through HandlerResult once the delay ends. CurrentHintIndex is
	 * not recomputed here, so the screen keeps showing the step that was just flagged until the
	 * activity is created again.
	 */
	public void ResultDeal(){
		SetButtonEnable(ButtonEsc,true);
		SetButtonEnable(ButtonPoint,true);
		SetButtonEnable(ButtonHint1,true);
		SetButtonEnable(ButtonHint2,true);
		SetButtonEnable(ButtonHint3,true);
		
		// Clears TimerResult so a later ResultStart can schedule again.
		ResultStop();
	}
	
	    /////////////////////
	   //                 //
	  // ヒントセットアップ //
	 //                 //
	/////////////////////
	
	public void HintIndexSetting(){
		// -1 means nothing unflagged has been found yet. When every Girl flag is set, the index
		// becomes the array length, one past the last key, and GetKey maps that to "Final". The Boy
		// lists have no final entry, so the Boy index stays on the switch, his last step. If
		// LoadType is neither "Boy" nor "Girl", the index stays -1 and LanguageSetting leaves the
		// text lists empty.
		CurrentHintIndex=-1;
		// The first false flag wins, whatever the later flags hold. Example: if flags 0 to 4 are
		// true and flag 5 is false, the index is 5, even when flag 6 is already true.
		if(JudgeString(Access.LoadType,"Boy")){
			for(int i=0;i<ListHintKeyBoy.length;i++){
				if(GetDictFlag(ListHintKeyBoy[i])==false){
					CurrentHintIndex=i;
					break;
				}
			}
			if(CurrentHintIndex==-1){
				CurrentHintIndex=ListHintKeyBoy.length-1;
			}
		}else if(JudgeString(Access.LoadType,"Girl")){
			for(int i=0;i<ListHintKeyGirl.length;i++){
				if(GetDictFlag(ListHintKeyGirl[i])==false){
					CurrentHintIndex=i;
					break;
				}
			}
			if(CurrentHintIndex==-1){
				CurrentHintIndex=ListHintKeyGirl.length;
			}
		}
	}
	
	/**
	 * Returns the key at CurrentHintIndex, or Final when the index has passed the end of the list,
	 * or the empty string when LoadType matches neither value. ImageSetting and ShowHint compare
	 * this result with JudgeString.
	 */
	public String GetKey(){
		String Key="";
		if(JudgeString(Access.LoadType,"Boy")){
			if(CurrentHintIndex<ListHintKeyBoy.length){
				Key=ListHintKeyBoy[CurrentHintIndex];
			}else{
				Key="Final";
			}
		}else if(JudgeString(Access.LoadType,"Girl")){
			if(CurrentHintIndex<ListHintKeyGirl.length){
				Key=ListHintKeyGirl[CurrentHintIndex];
			}else{
				Key="Final";
			}
		}
		return Key;
	}
	
	/**
	 * Sets both hint pictures for the current key through two if/else chains per load type, one
	 * for ImageHint1 and one for ImageHint3. A key that matches no branch leaves the view with the
	 * image it already had. Many steps share the alpha drawable, and a few share one picture
	 * between neighbouring steps.
	 */
	public void ImageSetting(){
		if(JudgeString(Access.LoadType,"Boy")){
			// GetKey is called again for every comparison but returns the same value throughout,
			// because CurrentHintIndex does not change while this runs.
			if(JudgeString(GetKey(),"Map0203DoorCenterKey")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0203DoorCenterOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0203DoorTopKey")){
				ImageHint1.setImageResource(R.drawable.hintb021);
			}else if(JudgeString(GetKey(),"Map0203DoorTopOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0204DoorKey")){
				ImageHint1.setImageResource(R.drawable.hintb041);
			}else if(JudgeString(GetKey(),"Map0204DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209DoorTopKey")){
				ImageHint1.setImageResource(R.drawable.hintb061);
			}else if(JudgeString(GetKey(),"Map0209DoorTopOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0210BoxOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209PienchiPower")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209BoxTalkKey")){
				ImageHint1.setImageResource(R.drawable.hintb101);
			}else if(JudgeString(GetKey(),"Map0209BoxTalkOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209UpDateTalk")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209DoorLeftKey")){
				ImageHint1.setImageResource(R.drawable.hintb131);
			}else if(JudgeString(GetKey(),"Map0209DoorLeftOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0211DoorKey")){
				ImageHint1.setImageResource(R.drawable.hintb151);
			}else if(JudgeString(GetKey(),"Map0211DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0211PaperLook")){
				// Map0211PaperLook, Map0210PaperLook and Map0209BoxMealKey all reuse hintb171 for
				// tier 1.
				ImageHint1.setImageResource(R.drawable.hintb171);
			}else if(JudgeString(GetKey(),"Map0210PaperLook")){
				ImageHint1.setImageResource(R.drawable.hintb171);
			}else if(JudgeString(GetKey(),"Map0209BoxMealKey")){
				ImageHint1.setImageResource(R.drawable.hintb171);
			}else if(JudgeString(GetKey(),"Map0209BoxMealOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209UpDateMeal")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209MealDone")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209DoorRightKey")){
				ImageHint1.setImageResource(R.drawable.hintb231);
			}else if(JudgeString(GetKey(),"Map0209DoorRightOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215GameSearchClear")){
				// Tier 1 of this mini-game step has its own picture; tier 3 uses alpha, because
				// ShowHint replaces ImageHint3 with the pass button for it.
				ImageHint1.setImageResource(R.drawable.hintb251);
			}else if(JudgeString(GetKey(),"Map0215RopeGet")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0301RopeSet")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209BoxWashKey")){
				ImageHint1.setImageResource(R.drawable.hintb281);
			}else if(JudgeString(GetKey(),"Map0213DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209BoxWashOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209UpDateWash")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209WashDone")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0212DoorBottomOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0212BoxOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215GameTapClear")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215GameMoneyClear")){
				ImageHint1.setImageResource(R.drawable.hintb361);
			}else if(JudgeString(GetKey(),"Map0215IchimatsuGet")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0216IchimatsuLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0216BoxKey")){
				ImageHint1.setImageResource(R.drawable.hintb391);
			}else if(JudgeString(GetKey(),"Map0201DoorSunKey")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0201DoorSunOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0201Switch")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}
			// The tier-3 chain gives each Boy step its own drawable. The exceptions are the two
			// Boy mini-game steps with a pass button, which get alpha.
			if(JudgeString(GetKey(),"Map0203DoorCenterKey")){
				ImageHint3.setImageResource(R.drawable.hintb003);
			}else if(JudgeString(GetKey(),"Map0203DoorCenterOpen")){
				ImageHint3.setImageResource(R.drawable.hintb013);
			}else if(JudgeString(GetKey(),"Map0203DoorTopKey")){
				ImageHint3.setImageResource(R.drawable.hintb023);
			}else if(JudgeString(GetKey(),"Map0203DoorTopOpen")){
				ImageHint3.setImageResource(R.drawable.hintb033);
			}else if(JudgeString(GetKey(),"Map0204DoorKey")){
				ImageHint3.setImageResource(R.drawable.hintb043);
			}else if(JudgeString(GetKey(),"Map0204DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintb053);
			}else if(JudgeString(GetKey(),"Map0209DoorTopKey")){
				ImageHint3.setImageResource(R.drawable.hintb063);
			}else if(JudgeString(GetKey(),"Map0209DoorTopOpen")){
				ImageHint3.setImageResource(R.drawable.hintb073);
			}else if(JudgeString(GetKey(),"Map0210BoxOpen")){
				ImageHint3.setImageResource(R.drawable.hintb083);
			}else if(JudgeString(GetKey(),"Map0209PienchiPower")){
				ImageHint3.setImageResource(R.drawable.hintb093);
			}else if(JudgeString(GetKey(),"Map0209BoxTalkKey")){
				ImageHint3.setImageResource(R.drawable.hintb103);
			}else if(JudgeString(GetKey(),"Map0209BoxTalkOpen")){
				ImageHint3.setImageResource(R.drawable.hintb113);
			}else if(JudgeString(GetKey(),"Map0209UpDateTalk")){
				ImageHint3.setImageResource(R.drawable.hintb123);
			}else if(JudgeString(GetKey(),"Map0209DoorLeftKey")){
				ImageHint3.setImageResource(R.drawable.hintb133);
			}else if(JudgeString(GetKey(),"Map0209DoorLeftOpen")){
				ImageHint3.setImageResource(R.drawable.hintb143);
			}else if(JudgeString(GetKey(),"Map0211DoorKey")){
				ImageHint3.setImageResource(R.drawable.hintb153);
			}else if(JudgeString(GetKey(),"Map0211DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintb163);
			}else if(JudgeString(GetKey(),"Map0211PaperLook")){
				ImageHint3.setImageResource(R.drawable.hintb173);
			}else if(JudgeString(GetKey(),"Map0210PaperLook")){
				ImageHint3.setImageResource(R.drawable.hintb183);
			}else if(JudgeString(GetKey(),"Map0209BoxMealKey")){
				ImageHint3.setImageResource(R.drawable.hintb193);
			}else if(JudgeString(GetKey(),"Map0209BoxMealOpen")){
				ImageHint3.setImageResource(R.drawable.hintb203);
			}else if(JudgeString(GetKey(),"Map0209UpDateMeal")){
				ImageHint3.setImageResource(R.drawable.hintb213);
			}else if(JudgeString(GetKey(),"Map0209MealDone")){
				ImageHint3.setImageResource(R.drawable.hintb223);
			}else if(JudgeString(GetKey(),"Map0209DoorRightKey")){
				ImageHint3.setImageResource(R.drawable.hintb233);
			}else if(JudgeString(GetKey(),"Map0209DoorRightOpen")){
				ImageHint3.setImageResource(R.drawable.hintb243);
			}else if(JudgeString(GetKey(),"Map0215GameSearchClear")){
				// Alpha here pairs with ShowHint hiding ImageHint3 and showing ButtonPien for this
				// key.
				ImageHint3.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215RopeGet")){
				ImageHint3.setImageResource(R.drawable.hintb263);
			}else if(JudgeString(GetKey(),"Map0301RopeSet")){
				ImageHint3.setImageResource(R.drawable.hintb273);
			}else if(JudgeString(GetKey(),"Map0209BoxWashKey")){
				ImageHint3.setImageResource(R.drawable.hintb283);
			}else if(JudgeString(GetKey(),"Map0213DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintb293);
			}else if(JudgeString(GetKey(),"Map0209BoxWashOpen")){
				ImageHint3.setImageResource(R.drawable.hintb303);
			}else if(JudgeString(GetKey(),"Map0209UpDateWash")){
				ImageHint3.setImageResource(R.drawable.hintb313);
			}else if(JudgeString(GetKey(),"Map0209WashDone")){
				ImageHint3.setImageResource(R.drawable.hintb323);
			}else if(JudgeString(GetKey(),"Map0212DoorBottomOpen")){
				ImageHint3.setImageResource(R.drawable.hintb333);
			}else if(JudgeString(GetKey(),"Map0212BoxOpen")){
				ImageHint3.setImageResource(R.drawable.hintb343);
			}else if(JudgeString(GetKey(),"Map0215GameTapClear")){
				ImageHint3.setImageResource(R.drawable.hintb353);
			}else if(JudgeString(GetKey(),"Map0215GameMoneyClear")){
				ImageHint3.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215IchimatsuGet")){
				ImageHint3.setImageResource(R.drawable.hintb373);
			}else if(JudgeString(GetKey(),"Map0216IchimatsuLook")){
				ImageHint3.setImageResource(R.drawable.hintb383);
			}else if(JudgeString(GetKey(),"Map0216BoxKey")){
				ImageHint3.setImageResource(R.drawable.hintb393);
			}else if(JudgeString(GetKey(),"Map0201DoorSunKey")){
				ImageHint3.setImageResource(R.drawable.hintb403);
			}else if(JudgeString(GetKey(),"Map0201DoorSunOpen")){
				ImageHint3.setImageResource(R.drawable.hintb413);
			}else if(JudgeString(GetKey(),"Map0201Switch")){
				ImageHint3.setImageResource(R.drawable.hintb423);
			}
		}
		else if(JudgeString(Access.LoadType,"Girl")){
			// Unlike the Boy chains, both Girl chains include a Final branch, which is reached
			// when every Girl flag is set.
			if(JudgeString(GetKey(),"Map0202StairFind")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0401DoorKey")){
				ImageHint1.setImageResource(R.drawable.hintg011);
			}else if(JudgeString(GetKey(),"Map0401DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0222StairTopAppear")){
				ImageHint1.setImageResource(R.drawable.hintg031);
			}else if(JudgeString(GetKey(),"Map0222BoxOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0221DoorKey")){
				ImageHint1.setImageResource(R.drawable.hintg051);
			}else if(JudgeString(GetKey(),"Map0221DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0507DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0223DeviceLeftClear")){
				ImageHint1.setImageResource(R.drawable.hintg081);
			}else if(JudgeString(GetKey(),"Map0212DoorTopKey")){
				ImageHint1.setImageResource(R.drawable.hintg091);
			}else if(JudgeString(GetKey(),"Map0215GameCardClear")){
				ImageHint1.setImageResource(R.drawable.hintg101);
			}else if(JudgeString(GetKey(),"Map0215CardClearLook")){
				// Map0215CardClearLook and Map0223DeviceRightClear share hintg111 for tier 1.
				ImageHint1.setImageResource(R.drawable.hintg111);
			}else if(JudgeString(GetKey(),"Map0223DeviceRightClear")){
				ImageHint1.setImageResource(R.drawable.hintg111);
			}else if(JudgeString(GetKey(),"Map0222StairBottomAppear")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0401BoxOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0221HamZoomLook")){
				// Map0221HamZoomLook and Map0223RPSCheatSolve share hintg151 for tier 1.
				ImageHint1.setImageResource(R.drawable.hintg151);
			}else if(JudgeString(GetKey(),"Map0223RPSCheatSolve")){
				ImageHint1.setImageResource(R.drawable.hintg151);
			}else if(JudgeString(GetKey(),"Map0215GameRPSClear")){
				ImageHint1.setImageResource(R.drawable.hintg171);
			}else if(JudgeString(GetKey(),"Map0215AsanohaGet")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0212DoorTopOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0214MoonOrderSwitch")){
				ImageHint1.setImageResource(R.drawable.hintg201);
			}else if(JudgeString(GetKey(),"Map0214Breaker")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0204PenginZoomLook")){
				// Map0204PenginZoomLook and Map0203DoorLeftKey share hintg221 for tier 1.
				ImageHint1.setImageResource(R.drawable.hintg221);
			}else if(JudgeString(GetKey(),"Map0203DoorLeftKey")){
				ImageHint1.setImageResource(R.drawable.hintg221);
			}else if(JudgeString(GetKey(),"Map0203DoorLeftOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0216AsanohaLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209BoxStairKey")){
				ImageHint1.setImageResource(R.drawable.hintg261);
			}else if(JudgeString(GetKey(),"Map0209BoxStairOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209UpDateStair")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0209StairDone")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0201DoorMoonKey")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0201DoorMoonOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0406RoadFind")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0407DeviceSolve")){
				ImageHint1.setImageResource(R.drawable.hintg331);
			}else if(JudgeString(GetKey(),"Map0407MonitorGetaLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0407MonitorSuicaLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0407MonitorKirinLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0405StairAppear")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0411DoorKey")){
				ImageHint1.setImageResource(R.drawable.hintg381);
			}else if(JudgeString(GetKey(),"Map0411DoorOpen")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0411EventLook")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0203Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0207Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0210Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0211Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0214Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0216Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0220PienLeft")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0220PienRight")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0222Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0223Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0401Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0404Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0405Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0412Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0509Pien")){
				ImageHint1.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Final")){
				// Final has no tier-1 picture of its own and uses alpha like most steps without
				// one.
				ImageHint1.setImageResource(R.drawable.alpha);
			}
			// The tier-3 chain gives almost every Girl step its own drawable, including Final.
			if(JudgeString(GetKey(),"Map0202StairFind")){
				ImageHint3.setImageResource(R.drawable.hintg003);
			}else if(JudgeString(GetKey(),"Map0401DoorKey")){
				ImageHint3.setImageResource(R.drawable.hintg013);
			}else if(JudgeString(GetKey(),"Map0401DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintg023);
			}else if(JudgeString(GetKey(),"Map0222StairTopAppear")){
				ImageHint3.setImageResource(R.drawable.hintg033);
			}else if(JudgeString(GetKey(),"Map0222BoxOpen")){
				ImageHint3.setImageResource(R.drawable.hintg043);
			}else if(JudgeString(GetKey(),"Map0221DoorKey")){
				ImageHint3.setImageResource(R.drawable.hintg053);
			}else if(JudgeString(GetKey(),"Map0221DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintg063);
			}else if(JudgeString(GetKey(),"Map0507DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintg073);
			}else if(JudgeString(GetKey(),"Map0223DeviceLeftClear")){
				ImageHint3.setImageResource(R.drawable.hintg083);
			}else if(JudgeString(GetKey(),"Map0212DoorTopKey")){
				ImageHint3.setImageResource(R.drawable.hintg093);
			}else if(JudgeString(GetKey(),"Map0215GameCardClear")){
				// The card game step gets alpha because ShowHint shows ButtonPien in its place.
				// Map0215GameRPSClear also gets alpha, but ShowHint still makes ImageHint3 visible
				// for it.
				ImageHint3.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215CardClearLook")){
				// This tier-3 picture reuses hintg101, the tier-1 picture of the card game step
				// just before it.
				ImageHint3.setImageResource(R.drawable.hintg101);
			}else if(JudgeString(GetKey(),"Map0223DeviceRightClear")){
				ImageHint3.setImageResource(R.drawable.hintg123);
			}else if(JudgeString(GetKey(),"Map0222StairBottomAppear")){
				ImageHint3.setImageResource(R.drawable.hintg133);
			}else if(JudgeString(GetKey(),"Map0401BoxOpen")){
				ImageHint3.setImageResource(R.drawable.hintg143);
			}else if(JudgeString(GetKey(),"Map0221HamZoomLook")){
				ImageHint3.setImageResource(R.drawable.hintg153);
			}else if(JudgeString(GetKey(),"Map0223RPSCheatSolve")){
				ImageHint3.setImageResource(R.drawable.hintg163);
			}else if(JudgeString(GetKey(),"Map0215GameRPSClear")){
				ImageHint3.setImageResource(R.drawable.alpha);
			}else if(JudgeString(GetKey(),"Map0215AsanohaGet")){
				ImageHint3.setImageResource(R.drawable.hintg183);
			}else if(JudgeString(GetKey(),"Map0212DoorTopOpen")){
				ImageHint3.setImageResource(R.drawable.hintg193);
			}else if(JudgeString(GetKey(),"Map0214MoonOrderSwitch")){
				ImageHint3.setImageResource(R.drawable.hintg203);
			}else if(JudgeString(GetKey(),"Map0214Breaker")){
				ImageHint3.setImageResource(R.drawable.hintg213);
			}else if(JudgeString(GetKey(),"Map0204PenginZoomLook")){
				ImageHint3.setImageResource(R.drawable.hintg223);
			}else if(JudgeString(GetKey(),"Map0203DoorLeftKey")){
				ImageHint3.setImageResource(R.drawable.hintg233);
			}else if(JudgeString(GetKey(),"Map0203DoorLeftOpen")){
				ImageHint3.setImageResource(R.drawable.hintg243);
			}else if(JudgeString(GetKey(),"Map0216AsanohaLook")){
				ImageHint3.setImageResource(R.drawable.hintg253);
			}else if(JudgeString(GetKey(),"Map0209BoxStairKey")){
				ImageHint3.setImageResource(R.drawable.hintg263);
			}else if(JudgeString(GetKey(),"Map0209BoxStairOpen")){
				ImageHint3.setImageResource(R.drawable.hintg273);
			}else if(JudgeString(GetKey(),"Map0209UpDateStair")){
				ImageHint3.setImageResource(R.drawable.hintg283);
			}else if(JudgeString(GetKey(),"Map0209StairDone")){
				ImageHint3.setImageResource(R.drawable.hintg293);
			}else if(JudgeString(GetKey(),"Map0201DoorMoonKey")){
				ImageHint3.setImageResource(R.drawable.hintg303);
			}else if(JudgeString(GetKey(),"Map0201DoorMoonOpen")){
				ImageHint3.setImageResource(R.drawable.hintg313);
			}else if(JudgeString(GetKey(),"Map0406RoadFind")){
				ImageHint3.setImageResource(R.drawable.hintg323);
			}else if(JudgeString(GetKey(),"Map0407DeviceSolve")){
				ImageHint3.setImageResource(R.drawable.hintg333);
			}else if(JudgeString(GetKey(),"Map0407MonitorGetaLook")){
				ImageHint3.setImageResource(R.drawable.hintg343);
			}else if(JudgeString(GetKey(),"Map0407MonitorSuicaLook")){
				ImageHint3.setImageResource(R.drawable.hintg353);
			}else if(JudgeString(GetKey(),"Map0407MonitorKirinLook")){
				ImageHint3.setImageResource(R.drawable.hintg363);
			}else if(JudgeString(GetKey(),"Map0405StairAppear")){
				ImageHint3.setImageResource(R.drawable.hintg373);
			}else if(JudgeString(GetKey(),"Map0411DoorKey")){
				ImageHint3.setImageResource(R.drawable.hintg383);
			}else if(JudgeString(GetKey(),"Map0411DoorOpen")){
				ImageHint3.setImageResource(R.drawable.hintg393);
			}else if(JudgeString(GetKey(),"Map0411EventLook")){
				ImageHint3.setImageResource(R.drawable.hintg403);
			}else if(JudgeString(GetKey(),"Map0203Pien")){
				ImageHint3.setImageResource(R.drawable.hintg413);
			}else if(JudgeString(GetKey(),"Map0207Pien")){
				ImageHint3.setImageResource(R.drawable.hintg423);
			}else if(JudgeString(GetKey(),"Map0210Pien")){
				ImageHint3.setImageResource(R.drawable.hintg433);
			}else if(JudgeString(GetKey(),"Map0211Pien")){
				ImageHint3.setImageResource(R.drawable.hintg443);
			}else if(JudgeString(GetKey(),"Map0214Pien")){
				ImageHint3.setImageResource(R.drawable.hintg453);
			}else if(JudgeString(GetKey(),"Map0215Pien")){
				ImageHint3.setImageResource(R.drawable.hintg463);
			}else if(JudgeString(GetKey(),"Map0216Pien")){
				ImageHint3.setImageResource(R.drawable.hintg473);
			}else if(JudgeString(GetKey(),"Map0220PienLeft")){
				ImageHint3.setImageResource(R.drawable.hintg483);
			}else if(JudgeString(GetKey(),"Map0220PienRight")){
				ImageHint3.setImageResource(R.drawable.hintg493);
			}else if(JudgeString(GetKey(),"Map0222Pien")){
				ImageHint3.setImageResource(R.drawable.hintg503);
			}else if(JudgeString(GetKey(),"Map0223Pien")){
				ImageHint3.setImageResource(R.drawable.hintg513);
			}else if(JudgeString(GetKey(),"Map0401Pien")){
				ImageHint3.setImageResource(R.drawable.hintg523);
			}else if(JudgeString(GetKey(),"Map0404Pien")){
				ImageHint3.setImageResource(R.drawable.hintg533);
			}else if(JudgeString(GetKey(),"Map0405Pien")){
				ImageHint3.setImageResource(R.drawable.hintg543);
			}else if(JudgeString(GetKey(),"Map0412Pien")){
				ImageHint3.setImageResource(R.drawable.hintg553);
			}else if(JudgeString(GetKey(),"Map0509Pien")){
				ImageHint3.setImageResource(R.drawable.hintg563);
			}else if(JudgeString(GetKey(),"Final")){
				// Final's own tier-3 picture, shown once every Girl key is flagged.
				ImageHint3.setImageResource(R.drawable.hintg573);
			}
		}
	}
	
	/**
	 * Fills the three tier lists for the current load type and leaves them empty for any other
	 * value. Clearing first means a repeated call rebuilds the lists instead of appending a second
	 * copy. Entry i of each list belongs to key i of the matching key array, so a new step needs a
	 * key and three texts added at the same position.
	 */
	public void LanguageSetting(){
		ListStringHint1.clear();
		ListStringHint2.clear();
		ListStringHint3.clear();
		if(JudgeString(Access.LoadType,"Boy")){
			// Boy tier 1: 43 entries, one per ListHintKeyBoy key.
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかの宝箱のカギが開いているようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかの宝箱のカギが開いているようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("ぴえんっちのぴえんがおなかを空かせているようです。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			// Index 25 is Map0215GameSearchClear; its tier-1 text points the player to the pass
			// button in tier 3.
			ListStringHint1.add("このゲームで遊んでみましょう。（ヒント3にはこのゲームをパスするボタンがあります。）");
			ListStringHint1.add("景品を取れるようになったようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("どこかの宝箱のカギが開いているようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("ぴえんっちのぴえんがうんちしたようです。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			// Index 36 is Map0215GameMoneyClear; it has the same pass-button note as the other
			// game with a pass button.
			ListStringHint1.add("このゲームで遊んでみましょう。（ヒント3にはこのゲームをパスするボタンがあります。）");
			ListStringHint1.add("景品を取れるようになったようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかの宝箱のカギが開いているようです。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("スイッチを押してみましょう。");
			
			// Boy tier 2: 43 entries in the same key order.
			ListStringHint2.add("色んなマップを探してみましょう。");
			ListStringHint2.add("カギが掛かったトビラを開けてみましょう。");
			ListStringHint2.add("山の絵を見た時に載っていた標高の数字と色に注目してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("動物の絵と左右の部屋の床の模様に何か関係があるようです。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("動物の絵に描かれていた数字と形に注目してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("宝箱を調べてみましょう。");
			ListStringHint2.add("電池が入ってなかったゲーム機に電池を使ってみましょう。");
			ListStringHint2.add("起動したぴえんっちをよく見てみましょう。");
			ListStringHint2.add("いずれかの宝箱を調べてみましょう。");
			ListStringHint2.add("ぴえんっちをアップデートしましょう。");
			ListStringHint2.add("装置の文字が二重線で表示されている点に注目してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("装置のボタンに描かれているボールを使うスポーツを考えてみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("装置のまわりに描かれている模様と同じ模様が描かれたメモを探してみましょう。");
			ListStringHint2.add("装置のまわりに描かれている模様と同じ模様が描かれたメモを探してみましょう。");
			ListStringHint2.add("装置のまわりに描かれている模様と同じ模様が描かれたメモ2枚を組み合わせて何を表しているか考えてみましょう。");
			ListStringHint2.add("いずれかの宝箱を調べてみましょう。");
			ListStringHint2.add("ぴえんっちをアップデートしましょう。");
			ListStringHint2.add("ぴえんにごはんをあげましょう。");
			ListStringHint2.add("装置の文字がゆっくり点滅している点に注目してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("本物とニセモノの違いを見極めるためにはまゆ毛と口の形に注目してみましょう。何度でも挑戦できます。あきらめずにがんばって！");
			ListStringHint2.add("ゲームをクリアしたら景品を取りましょう。");
			ListStringHint2.add("ロープを引っかける杭がどこかにあるようです。");
			ListStringHint2.add("すぐ近くのメモを見てみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("いずれかの宝箱を調べてみましょう。");
			ListStringHint2.add("ぴえんっちをアップデートしましょう。");
			ListStringHint2.add("うんちを流してあげましょう。");
			ListStringHint2.add("カギが掛かったトビラを開けてみましょう。");
			ListStringHint2.add("宝箱を調べてみましょう。");
			ListStringHint2.add("どこかに10万回タップしなければならない場所があるようです。そこでアイテムを使ってみましょう。ちなみに、まさか、もしかして、本当に10万回タップしませんでしたよね…？");
			ListStringHint2.add("偽札は0円として無視しましょう。何度でも挑戦できます。あきらめずに、がんばって！");
			ListStringHint2.add("ゲームをクリアしたら景品を取りましょう。");
			ListStringHint2.add("市松模様の和紙には穴が空いていますね。文字がたくさん書かれた何かと組み合わせると何かが見えてくるようです。");
			ListStringHint2.add("市松模様の和紙を使って見えたものを思い出してみましょう。");
			ListStringHint2.add("いずれかの宝箱を調べてみましょう。");
			ListStringHint2.add("カギが掛かったトビラを開けてみましょう。");
			ListStringHint2.add("スイッチを押してみましょう。");

			// Boy tier 3: 43 entries in the same key order.
			ListStringHint3.add("このカギを拾いましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("標高の数字と色が装置に入力する内容とリンクしています。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("動物の絵の背景色と同じ色の床を見てみましょう。動物の名前の通りに床の模様を一筆書きしてみると数字が浮かんできます。それらの数字と色が装置に入力する内容とリンクしています。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("数字と形が時計の短針と長針とリンクしています。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("電池を使ってぴえんっちを起動しましょう。");
			ListStringHint3.add("この装置のボタンの形とぴえんっちのたまごの模様の形がリンクしています。ぴえんっちのたまごが跳ねる順番を覚えて、その順番通りに装置のボタンを押しましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ぴえんっちをアップデートしましょう。");
			ListStringHint3.add("ぴえんっちでぴえんとおはなししてみましょう。装置と同じフォントでしゃべっている言葉が装置に入力する内容とリンクしています。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("装置のボタンに描かれているボールのスポーツのコートを合わせましょう。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("歩いて消えてしまう前にこのメモを見ましょう。");
			ListStringHint3.add("歩いて消えてしまう前にこのメモを見ましょう。近くのトビラが開いた今なら見られます。");
			ListStringHint3.add("数字は指の数を、不等号は強さを示しているようです。勝負事でよくやるアレですね。装置に入力しましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ぴえんっちをアップデートしましょう。");
			ListStringHint3.add("ぴえんにごはんをあげましょう。");
			ListStringHint3.add("ぴえんっちを見てみましょう。おなかいっぱいになったぴえんが眠っているようです。装置と同じようにゆっくり点滅している寝言が装置に入力する内容とリンクしています。");
			ListStringHint3.add("このトビラを開けましょう。");
			// Index 25 tier-3 text, shown together with ButtonPien for Map0215GameSearchClear.
			ListStringHint3.add("どうしてもクリアできない場合は下のぴえんボタンを押すとこのギミックをパスできます。");
			ListStringHint3.add("この景品を取りましょう。");
			ListStringHint3.add("ここにロープを引っかけて下に降りましょう。");
			ListStringHint3.add("このアプリの起動画面は覚えていますか？忘れてしまったならアプリを再起動して背景模様の仲間外れの文字を見つけて装置に入力しましょう。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ぴえんっちをアップデートしましょう。");
			ListStringHint3.add("うんちを流してあげましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ここで10万回タップマンを使ってシステムを修復しましょう。");
			// Index 36 tier-3 text, shown together with ButtonPien for Map0215GameMoneyClear.
			ListStringHint3.add("どうしてもクリアできない場合は下のぴえんボタンを押すとこのギミックをパスできます。");
			ListStringHint3.add("この景品を取りましょう。");
			ListStringHint3.add("ここでアイテムを使ってみましょう。");
			ListStringHint3.add("市松模様の和紙の穴から見えた透かしの色と文字を装置に入力しましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("このスイッチを押してみましょう。");
		}
		else if(JudgeString(Access.LoadType,"Girl")){
			// Girl tier 1: 58 entries, 57 for the keys and a last one for the Final index.
			ListStringHint1.add("さっきまで行けなかった場所に行けるようになりました。あやしい所を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("このマップを調べてみましょう。");
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("このマップを調べてみましょう。");
			// Index 10 is Map0215GameCardClear, the only Girl step that gets ButtonPien.
			ListStringHint1.add("このゲームで遊んでみましょう。（ヒント3にはこのゲームをパスするボタンがあります。）");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("あやしい所を調べてみましょう。");
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("このゲームで遊んでみましょう。");
			ListStringHint1.add("景品を取れるようになったようです。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("このスイッチを調べてみましょう。");
			ListStringHint1.add("あやしい所を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかの宝箱のカギが開いているようです。");
			ListStringHint1.add("さっき入手したアイテムをどこかで使ってみましょう。");
			ListStringHint1.add("ぴえんっちで新システムを試しましょう。");
			ListStringHint1.add("何か役立ちそうなアイテムを探してみましょう。");
			ListStringHint1.add("持っているカギで何かを開けてみましょう。");
			ListStringHint1.add("あやしい所を調べてみましょう。");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("モニターが鮮明に見えるようになりましたね。");
			ListStringHint1.add("モニターが鮮明に見えるようになりましたね。");
			ListStringHint1.add("モニターが鮮明に見えるようになりましたね。");
			ListStringHint1.add("モニターの文字に書かれていた緑色の宝箱に見覚えはありませんか？");
			ListStringHint1.add("この装置を調べてみましょう。");
			ListStringHint1.add("どこかのトビラのカギが開いているようです。");
			ListStringHint1.add("次の部屋に進みましょう。");
			// Entries 41 to 56 share one text, one entry for each Pien key from Map0203Pien to
			// Map0509Pien.
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			ListStringHint1.add("助けられるぴえんが居るようです。");
			// Entry 57 is read when every Girl flag is set and GetKey reports Final.
			ListStringHint1.add("全てのぴえんと弟を助けましたね。");

			// Girl tier 2: 58 entries in the same order, ending with the Final text.
			ListStringHint2.add("どこかに隠し階段があるようです。");
			ListStringHint2.add("この装置のボタンは「マル」の形をしていますね。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("左右とは別ルートでこのマップをおとずれましょう。");
			ListStringHint2.add("隠し階段を見つけた今なら開けられる宝箱があるようです。");
			ListStringHint2.add("同じマップのメモの背景色と装置のボタンの色に注目してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("カギが掛かったトビラを開けてみましょう。");
			ListStringHint2.add("装置の数字の色と同じ数字をもう目にしている…かもしれません。近くのマップを歩いて探してみましょう。");
			ListStringHint2.add("モニターに表示された通りにマップを移動してみましょう。");
			ListStringHint2.add("動くカードを指でなぞってみるといいかもしれません。何度でも挑戦できます。あきらめずにがんばって！");
			ListStringHint2.add("トランプカードのマークのボタンがあります。カードゲームで遊んだ所に何かヒントがありそうです。");
			ListStringHint2.add("トランプカードのマークのボタンがあります。カードゲームで遊んだ所に何かヒントがありそうです。");
			ListStringHint2.add("モニターに表示された所がなんだかあやしいです。");
			ListStringHint2.add("宝箱を調べてみましょう。");
			ListStringHint2.add("カギマークのスイッチがロックされていて動かせませんね。ところで、ラーのルーペを持っている今なら小さくて見えなかった何かが見えるようになっているようです。そこに何か手がかりがあるかも…？");
			ListStringHint2.add("カギマークのスイッチがロックされていて動かせませんね。ところで、ラーのルーペを持っている今なら小さくて見えなかった何かが見えるようになっているようです。そこに何か手がかりがあるかも…？");
			ListStringHint2.add("マシンはかすたむした通りの手しか出せません。");
			ListStringHint2.add("ゲームをクリアしたら景品を取りましょう。");
			ListStringHint2.add("でんせつのカギででんせつのトビラを開けましょう。");
			ListStringHint2.add("月の模様がうさぎが餅つきしているように見えるのっておもしろいですよね。暗くなってますので今なら外で月が見えることでしょう。");
			ListStringHint2.add("スイッチを正しい順番で押したことでブレーカーが操作できるようになったようです。");
			ListStringHint2.add("光る床の文字と色が手がかりのようですが、それだけではないようです。ここでもラーのルーペを役立ててみましょう。");
			ListStringHint2.add("光る床の文字と色が手がかりのようですが、それだけではないようです。ここでもラーのルーペを役立ててみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("あさの葉模様の和紙には穴が空いていますね。文字がたくさん書かれた何かと組み合わせると何かが見えてくるようです。");
			ListStringHint2.add("あさの葉模様の和紙を使って見えたものを思い出してみましょう。");
			ListStringHint2.add("いずれかの宝箱を調べてみましょう。");
			ListStringHint2.add("ぴえんっちをアップデートしましょう。");
			ListStringHint2.add("ぴえんっちで新システムを試しましょう。");
			ListStringHint2.add("宝箱を調べてみましょう。");
			ListStringHint2.add("カギが掛かったトビラを開けてみましょう。");
			ListStringHint2.add("トリックアートの世界ではカベやガケやユカが本物かニセモノか見分けがつきにくいようです。実際に歩いて調べてみましょう。");
			ListStringHint2.add("まずはモニターに正しい名前が表示されるように隣の部屋のスイッチで文字を調整しましょう。何かの法則が見えてきそうです。");
			ListStringHint2.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint2.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint2.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint2.add("トリックアートの世界で緑色の宝箱を見つけましょう。");
			ListStringHint2.add("このマップに降りてくるまでどのように歩いてきたか思い出してみましょう。");
			ListStringHint2.add("いずれかのトビラを調べてみましょう。");
			ListStringHint2.add("次の部屋に進みましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("ぴえんを助けましょう。");
			ListStringHint2.add("全員助けたらどうすればいいって言われたか覚えてますか？");

			// Girl tier 3: 58 entries in the same order, ending with the Final text.
			ListStringHint3.add("この棚の後ろに階段があります。降りてみましょう。");
			ListStringHint3.add("このメモを縦読みしてみましょう。装置に入力する内容を示しています。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("この階段をのぼると歩いて消えてしまう前に宝箱を開けられます。");
			ListStringHint3.add("階段からこのマップに来て消えてしまう前にこの宝箱を開けましょう。");
			// Embedded newlines split the riddle over several lines; TextHint scrolls if they
			// exceed its height.
			ListStringHint3.add("まずはメモのなぞなぞを解きましょう。\n赤：「３」つ「田」があります。\n青：イヌ・サル・キジを仲間にできる人です。\n橙：左に「木」、右に「ハム」があります。\n紫：「け」だけが「無し」な状態になっています。\nなぞなぞの答えを装置で止めましょう。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("これらのマップをつなげると数字が見えてきます。装置に入力しましょう。");
			ListStringHint3.add("暗くなったことで光るカギが見えるようになったようです。拾いましょう。");
			// Index 10 tier-3 text, shown together with ButtonPien for the card game.
			ListStringHint3.add("どうしてもクリアできない場合は下のぴえんボタンを押すとこのギミックをパスできます。");
			ListStringHint3.add("シャッフルぴえんのクリア画面を見てみましょう。");
			ListStringHint3.add("示されているマークの順番通りに装置に入力しましょう。");
			ListStringHint3.add("モニターに表示された所に隠し階段があるようです。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ラーのルーペを使ってここを拡大して見てみましょう。");
			ListStringHint3.add("カギマークのスイッチをこの通り操作すれば解除されます。");
			ListStringHint3.add("マシンはかすたむした通りの手しか出せません。かすたむを「グーだけ」にしたならパーを出すようにしましょう。他の手も同じように勝つ手を出しましょう。");
			ListStringHint3.add("この景品を取りましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("月でうさぎが餅をついている順番を覚えてその通りにスイッチを押しましょう。");
			ListStringHint3.add("このブレーカーを操作してどこかのマップの明るさをかえましょう。");
			ListStringHint3.add("ラーのルーペでここを拡大して見てみましょう。");
			ListStringHint3.add("棒と棒に見えますが見方をかえると左側は記号の「マイナス」右側は漢字の「いち」に見えます。光る床の数字からそれぞれ1引いた数字を装置に入力しましょう。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("ここでアイテムを使ってみましょう。");
			ListStringHint3.add("あさの葉模様の和紙の穴から見えた透かしの色と文字を装置に入力しましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("ぴえんっちをアップデートしましょう。");
			ListStringHint3.add("ぴえんっちで新システムを試しましょう。");
			ListStringHint3.add("この宝箱を開けましょう。");
			ListStringHint3.add("カギを使ってこのトビラを開けましょう。");
			ListStringHint3.add("この宝箱を開けた時のマップを覚えていますか？同じ所に通路があるようです。");
			ListStringHint3.add("色付きの文字パネルを調整すると曜日の頭文字という法則があることが分かりました。\nなお、この装置では文字を合わせるのではなく文字の色に対応したボタンを正しい順番で押す装置のようです。\n日曜の「に」は橙色、月曜の「げ」は水色、このように日曜の色から順にボタンを押しましょう。");
			ListStringHint3.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint3.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint3.add("スイッチで色んな画像に切り替えてみましょう。");
			ListStringHint3.add("ガケやカベのように見えて通路になっているようです。10回チェックしてみましょう。");
			ListStringHint3.add("見えないカベを避けながら歩いてきた道の形が文字になっています。装置に入力しましょう。");
			ListStringHint3.add("このトビラを開けましょう。");
			ListStringHint3.add("次の部屋に進みましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("このぴえんを助けましょう。");
			ListStringHint3.add("入り口に戻ってみましょう");
		}
	}
	
	    ///////////////////
	   // その他の処理  //
	  ///////////////////
	
	public void StateUpDate(){
		// Redraws the point total and the three tier buttons from Access.HintPoint and the unlock
		// flags. Formatter uses the default locale's grouping, so 1234 points may read 1,234.
		TextPoint.setText("持P:"+Formatter.format(Access.HintPoint));
		
		// Only the four in-order combinations are handled, because a tier's button is disabled
		// until the tier before it is unlocked. Each stage enables the next tier's button and
		// replaces the bought tiers' prices with OK. Example: with only tier 1 unlocked, tiers 1
		// and 2 are enabled and the labels read OK, ¥2P and ¥3P.
		if(WatchedAd1==false&&WatchedAd2==false&&WatchedAd3==false){
			SetButtonEnable(ButtonHint1,true);
			SetButtonEnable(ButtonHint2,false);
			SetButtonEnable(ButtonHint3,false);
			TextHint1.setText("\u00a51P");
			TextHint2.setText("\u00a52P");
			TextHint3.setText("\u00a53P");
		}else if(WatchedAd1==true&&WatchedAd2==false&&WatchedAd3==false){
			SetButtonEnable(ButtonHint1,true);
			SetButtonEnable(ButtonHint2,true);
			SetButtonEnable(ButtonHint3,false);
			TextHint1.setText("OK");
			TextHint2.setText("\u00a52P");
			TextHint3.setText("\u00a53P");
		}else if(WatchedAd1==true&&WatchedAd2==true&&WatchedAd3==false){
			SetButtonEnable(ButtonHint1,true);
			SetButtonEnable(ButtonHint2,true);
			SetButtonEnable(ButtonHint3,true);
			TextHint1.setText("OK");
			TextHint2.setText("OK");
			TextHint3.setText("\u00a53P");
		}else if(WatchedAd1==true&&WatchedAd2==true&&WatchedAd3==true){
			SetButtonEnable(ButtonHint1,true);
			SetButtonEnable(ButtonHint2,true);
			SetButtonEnable(ButtonHint3,true);
			TextHint1.setText("OK");
			TextHint2.setText("OK");
			TextHint3.setText("OK");
		}
	}
	
	    ////////////////////
	   // アラートの処理  //
	  ////////////////////
	public void ShowMessage(String title, String message) {
        // A one-button dialog. The empty handler is enough because the dialog closes on the button
        // press, and setCancelable lets back or a tap outside close it too.
        AlertDialog.Builder Alert = new AlertDialog.Builder(this);
        Alert.setTitle(title);
        Alert.setMessage(message);
        Alert.setPositiveButton(StringClose, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
            }
        });
        Alert.setCancelable(true);
        Alert.create().show();
    }
	
	    ///////////////////
	   // 　　　　　　  //
	  // 広告関連処理  //
	 // 　　　　　　  //
	///////////////////
	
	public void ShowReward(){
		// Shows the loaded ad and credits points only from the reward callback, so closing the ad
		// before the reward is earned adds nothing.
		if(mRewardedAd != null){
            mRewardedAd.show(this,new OnUserEarnedRewardListener(){
                public void onUserEarnedReward(RewardItem rewardItem){
                	// Runs when the ads SDK reports the reward as earned.
                	GetReward();
                }
            });
            // An ad shows once; TapPoint offers none until the reload on resume brings the next.
            mRewardedAd=null;
		}else{
			ShowMessage(StringLoadingTitle,StringLoadingMessage);
		}
	}
	
	/**
	 * Requests a rewarded ad for the unit id stored in the Ad_Reward_ID string resource. On
	 * success the ad becomes available to TapPoint. On failure the reference is cleared and a new
	 * request starts at once, so requests repeat until one loads. Until a callback arrives,
	 * mRewardedAd keeps whatever it held before.
	 */
	public void LoadReward(){
		AdRequest adRequest=new AdRequest.Builder().build();
        RewardedAd.load(this,getResources().getString(R.string.Ad_Reward_ID),adRequest,new RewardedAdLoadCallback(){
            public void onAdLoaded(RewardedAd rewardedAd){
                super.onAdLoaded(rewardedAd);
                // From here TapPoint offers the ad and ShowReward can play it.
                mRewardedAd=rewardedAd;
            }
            public void onAdFailedToLoad(LoadAdError loadAdError){
            	super.onAdFailedToLoad(loadAdError);
                mRewardedAd=null;
                LoadReward();
            }
        });
	}
	
	/**
	 * Adds 3 points, bumps the Ad counter through SaveCode(0), saves the total and refreshes the
	 * labels. Example: 1 point becomes 4, which is enough for tier 3.
	 */
	public void GetReward(){
		SaveCode(0);
		Access.HintPoint=Access.HintPoint+3;
		SaveHintPoint();
		StateUpDate();
	}

	    ////////////////////
	   //                //
	  // セーブ用メソッド //
	 //                //
	////////////////////
	public void SaveHintPoint(){
		// Passes the name HintPoint to Base.Save; it is called after every change to
		// Access.HintPoint in this screen.
		Save(this,"HintPoint");
	}
	
	/**
	 * Adds 1 to one counter on Access and saves it under its own name: 0 selects Ad, and 1 to 3
	 * select Hint1 to Hint3; any other value does nothing. Each counter stops at 59: from 59 the
	 * increment gives 60, which is set back to 59, so after this call the counter is never above
	 * 59.
	 */
	public void SaveCode(int index){
		if(index==0){
			Access.Ad=Access.Ad+1;
			if(Access.Ad>=60){Access.Ad=59;}
			Save(this,"Ad");
		}
		else if(index==1){
			Access.Hint1=Access.Hint1+1;
			if(Access.Hint1>=60){Access.Hint1=59;}
			Save(this,"Hint1");
		}
		else if(index==2){
			Access.Hint2=Access.Hint2+1;
			if(Access.Hint2>=60){Access.Hint2=59;}
			Save(this,"Hint2");
		}
		else if(index==3){
			Access.Hint3=Access.Hint3+1;
			if(Access.Hint3>=60){Access.Hint3=59;}
			Save(this,"Hint3");
		}
	}

	    //////////////////
	   //              //
	  // 展開タイマー //
	 //              //
	//////////////////

	public void ResultStart(){
		// Schedules one run of TimerTaskResult 2000 ms later on a new Timer. While TimerResult is
		// non-null, further calls are ignored, so repeated taps cannot stack delays.
		if(TimerResult==null){
			TimerResult=new Timer();
			timerTaskResult=new TimerTaskResult();
			TimerResult.schedule(timerTaskResult,2000);
		}
	}
	
	public void ResultStop(){
		if(TimerResult!=null){
			// Cancel ends the Timer's thread. A cancelled Timer cannot schedule again, so the
			// field is set to null and the next ResultStart creates a new one.
			TimerResult.cancel();
			TimerResult=null;
		}
	}
	
	/**
	 * Runs on the Timer's background thread, where views must not be changed, so it only posts
	 * ResultDeal to HandlerResult for the main thread.
	 */
	public class TimerTaskResult extends TimerTask{
    	public void run(){
    		HandlerResult.post(new Runnable(){
    	    	public void run(){
    	    		ResultDeal();
    	    	}
    	    });
    	}
    }
}
