/*
 * Runs one play screen of the game: it lays out a map view, a stack of full-size overlay views, a
 * message strip, an item list, direction images and buttons, and loads two banner ads. onCreate
 * finds each view, gives it a box through GetParams, initializes the map and overlays with
 * InitSetting, hides everything except the map and controls, and wires the item list. The
 * remaining overrides are hooks the PPlayBase class calls: they save the map position, forward
 * walk orders and taps to MapBoy, and back up overlay state. Data shared with other screens goes
 * through fields of the AppDelegate held in Access, such as CurrentMsg, the Save* position values
 * and LoadType.
 */
package com.evveria.pienhelp3;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

public class PPlayBoy extends PPlayBase {

	/**
	 * Because a variable name hides a type name of the same spelling, every MapBoy.xxx call in
	 * this class goes to this view instance, not to static members of the MapBoy type.
	 */
	MapBoy MapBoy;	//マップ画面
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vplayboy);
		// Access is the application object cast to AppDelegate; the ad size, message state, saved
		// position and load type are all read or written through it.
		Access = (AppDelegate)this.getApplication();

		Relative1 = this.findViewById(R.id.Relative1);
		Relative2 = this.findViewById(R.id.Relative2);
		// Both ad containers get the same width and height taken from Access, so the two banners
		// are always sized alike.
		AdParams = new LinearLayout.LayoutParams(Access.AdWidth, Access.AdHeight);
		Relative1.setLayoutParams(AdParams);
		Relative2.setLayoutParams(AdParams);

		// A single AdRequest is built once and passed to both banners.
		AdRequest myAdRequest = new AdRequest.Builder().build();
		adView1 = findViewById(R.id.AdMob1);
		adView2 = findViewById(R.id.AdMob2);
		adView1.loadAd(myAdRequest);
		adView2.loadAd(myAdRequest);
		
		// 各画面のインスタンスを取得する
		MapBoy = this.findViewById(R.id.MapBoy);	// マップ画面
		// These overlay views share the map's screen area and are shown one at a time over it;
		// each is initialized below and then hidden.
		DCommon = this.findViewById(R.id.DCommon);
		DDQUI = this.findViewById(R.id.DDQUI);
		DMap0209Clock = this.findViewById(R.id.DMap0209Clock);
		DMap0209Pienchi = this.findViewById(R.id.DMap0209Pienchi);
		DMap0215RPS = this.findViewById(R.id.DMap0215RPS);
		DMap0215Search = this.findViewById(R.id.DMap0215Search);
		DMap0215Tap = this.findViewById(R.id.DMap0215Tap);
		DMap0215Money = this.findViewById(R.id.DMap0215Money);
		DMap0215Card = this.findViewById(R.id.DMap0215Card);
		DMap0221Slot = this.findViewById(R.id.DMap0221Slot);
		DMap0223TrumpOrder = this.findViewById(R.id.DMap0223TrumpOrder);
		DMap0223Cheat = this.findViewById(R.id.DMap0223Cheat);
		MsgOperation = this.findViewById(R.id.MsgOperation);	// メッセージと動作画面
		
		// アイテム画面と方向画像を取得する
		TableItem = this.findViewById(R.id.TableItem);	// アイテム画面
		ImageUp = this.findViewById(R.id.ImageUp);		// 上画像
		ImageLeft = this.findViewById(R.id.ImageLeft);	// 左画像
		ImageDown = this.findViewById(R.id.ImageDown);	// 下画像
		ImageRight = this.findViewById(R.id.ImageRight);	// 右画像
		
		// ボタンを取得する
		ButtonHint = this.findViewById(R.id.ButtonHint);			// ヒントボタン
		ButtonItem = this.findViewById(R.id.ButtonItem);			// アイテムボタン
		ButtonCheck = this.findViewById(R.id.ButtonCheck);			// 調べるボタン
		ButtonPCBack = this.findViewById(R.id.ButtonPCBack);		// パソコン画面戻るボタン
		ButtonPCCheck= this.findViewById(R.id.ButtonPCCheck);		// 決定ボタン
		ButtonDqUp = this.findViewById(R.id.ButtonDqUp);			// ＤＱ上ボタン
		ButtonDqLeft = this.findViewById(R.id.ButtonDqLeft);		// ＤＱ左ボタン
		ButtonDqDown = this.findViewById(R.id.ButtonDqDown);		// ＤＱ下ボタン
		ButtonDqRight = this.findViewById(R.id.ButtonDqRight);		// ＤＱ右ボタン
		ButtonDqCheck= this.findViewById(R.id.ButtonDqCheck);		// ＤＱチェックボタン
		
		// マップ画面とパソコン画面の位置とサイズを設定する
		MapBoy.setLayoutParams(GetParams(0, 0, 100, 60));
		DCommon.setLayoutParams(GetParams(0, 0, 100, 60));
		DDQUI.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0209Clock.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0209Pienchi.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0215RPS.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0215Search.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0215Tap.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0215Money.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0215Card.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0221Slot.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0223TrumpOrder.setLayoutParams(GetParams(0, 0, 100, 60));
		DMap0223Cheat.setLayoutParams(GetParams(0, 0, 100, 60));
		
		// メッセージと動作画面の位置とサイズを設定する
		MsgOperation.setLayoutParams(GetParams(0, 60, 100, 12));
		
		// アイテム画面、画像、ボタンの位置とサイズを設定する
		TableItem.setLayoutParams(GetParams(20, 5, 60, 50));		// アイテム画面
		ImageUp.setLayoutParams(GetParams(18, 75, 15, 10));			// 上画像
		ImageLeft.setLayoutParams(GetParams(1, 87, 15, 10));		// 左画像
		ImageDown.setLayoutParams(GetParams(18, 87, 15, 10));		// 下画像
		ImageRight.setLayoutParams(GetParams(35, 87, 15, 10));		// 右画像
		ButtonHint.setLayoutParams(GetParams(57, 75, 15, 10));		// ヒントボタン
		ButtonItem.setLayoutParams(GetParams(57, 87, 15, 10));		// アイテムボタン
		ButtonCheck.setLayoutParams(GetParams(79, 81, 20, 10));		// 調べるボタン
		// Several controls share a slot: ButtonPCBack sits where ImageDown sits, ButtonPCCheck and
		// ButtonDqCheck where ButtonCheck sits, and the ButtonDq arrows where the direction images
		// sit. The PC and DQ buttons are hidden just below, so at start only the normal set is
		// visible.
		ButtonPCBack.setLayoutParams(GetParams(18, 87, 15, 10));	// パソコン画面戻るボタン
		ButtonPCCheck.setLayoutParams(GetParams(79, 81, 20, 10));	// 決定ボタン
		ButtonDqUp.setLayoutParams(GetParams(18, 75, 15, 10));		// ＤＱ上ボタン
		ButtonDqLeft.setLayoutParams(GetParams(1, 87, 15, 10));		// ＤＱ左ボタン
		ButtonDqDown.setLayoutParams(GetParams(18, 87, 15, 10));	// ＤＱ下ボタン
		ButtonDqRight.setLayoutParams(GetParams(35, 87, 15, 10));	// ＤＱ右ボタン
		ButtonDqCheck.setLayoutParams(GetParams(79, 81, 20, 10));	// ＤＱ決定ボタン
        ImageAppear(ButtonPCBack, false);
        ImageAppear(ButtonPCCheck, false);
        ImageAppear(ButtonDqUp, false);
        ImageAppear(ButtonDqLeft, false);
        ImageAppear(ButtonDqDown, false);
        ImageAppear(ButtonDqRight, false);
        ImageAppear(ButtonDqCheck, false);
        
        // マップ画面の初期設定を行う
		MapBoy.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DCommon.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DDQUI.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0209Clock.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0209Pienchi.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0215RPS.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0215Search.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0215Tap.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0215Money.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0215Card.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0221Slot.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0223TrumpOrder.InitSetting(this, this, GetParams(0, 0, 100, 60));
		DMap0223Cheat.InitSetting(this, this, GetParams(0, 0, 100, 60));
		
		// パソコン画面を非表示にする
        ImageAppear(DCommon, false);
        ImageAppear(DDQUI, false);
        ImageAppear(DMap0209Clock, false);
        ImageAppear(DMap0209Pienchi, false);
        ImageAppear(DMap0215RPS, false);
        ImageAppear(DMap0215Search, false);
        ImageAppear(DMap0215Tap, false);
        ImageAppear(DMap0215Money, false);
        ImageAppear(DMap0215Card, false);
        ImageAppear(DMap0221Slot, false);
        ImageAppear(DMap0223TrumpOrder, false);
        ImageAppear(DMap0223Cheat, false);
        
		// メッセージ欄を設定する
		MsgOperation.Setting(this, GetParams(0, 0, 100, 12));
		
		// テーブルにセットする
		cellAdapterItem = new CellAdapter(this);
		cellAdapterItem.setCells(ListTableItem);
		TableItem.setAdapter(cellAdapterItem);
		
        // 初期は非表示にする
        ImageAppear(TableItem, false);
		
		// リストをタップした時の処理を記述
		TableItem.setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		            // 選択されたアイテムに応じて表示するメッセージを設定する
		        	if (JudgeString(ListTableItem.get(position).getTag(), ItemButtonBattery)) {
		        		Access.CurrentMsg = "msgitembuttonbattery";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemPatchTalk)) {
		        		Access.CurrentMsg = "msgitempatchtalk";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemPatchMeal)) {
		        		Access.CurrentMsg = "msgitempatchmeal";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemPatchWash)) {
		        		Access.CurrentMsg = "msgitempatchwash";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemPatchStair)) {
		        		Access.CurrentMsg = "msgitempatchstair";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemRope)) {
		        		Access.CurrentMsg = "msgitemrope";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemTapper)) {
		        		Access.CurrentMsg = "msgitemtapper";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemIchimatsu)) {
		        		Access.CurrentMsg = "msgitemichimatsu";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemAsanoha)) {
		        		Access.CurrentMsg = "msgitemasanoha";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemRaLoupe)) {
		        		Access.CurrentMsg = "msgitemraloupe";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKeySun)) {
		        		Access.CurrentMsg = "msgitemkeysun";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKeyMoon)) {
		        		Access.CurrentMsg = "msgitemkeymoon";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKeyLegend)) {
		        		Access.CurrentMsg = "msgitemkeylegend";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKey)) {
		        		Access.CurrentMsg = "msgitemkey";
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), "")) {
		        		Access.CurrentMsg = "none";
		        	} else {
		        		Access.CurrentMsg = "msgitempienfind";
		        	}
		            // 選択されたアイテムが市松、麻の葉、キー（太陽・月）の時は画像も表示する
		        	if (JudgeString(ListTableItem.get(position).getTag(), ItemIchimatsu)) {
		        		ImageAppear(TableItem, false);
		    	        ItemViewAppear = false;
	        			MapBoy.SetPicMsg("itemichimatsu", true, "msgitemichimatsu", 0, false, false);
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemAsanoha)) {
		        		ImageAppear(TableItem, false);
		    	        ItemViewAppear = false;
	        			MapBoy.SetPicMsg("itemasanoha", true, "msgitemasanoha", 0, false, false);
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKeySun)) {
		        		ImageAppear(TableItem, false);
		    	        ItemViewAppear = false;
	        			MapBoy.SetPicMsg("itemkeysun", false, "msgitemkeysun", 0, false, false);
		        	} else if (JudgeString(ListTableItem.get(position).getTag(), ItemKeyMoon)) {
		        		ImageAppear(TableItem, false);
		    	        ItemViewAppear = false;
	        			MapBoy.SetPicMsg("itemkeymoon", false, "msgitemkeymoon", 0, false, false);
		        	} else {
		                // メッセージの表示準備をする
		        		Access.CurrentMsgCharacter = 0;
		        		Access.CurrentMsgSE = false;
		        		MsgOperation.SetMsg();
		        	}
		        }
			}
		);
		// 時間カウント開始
		MinuteCountStart();
	}
	
	// 破棄する時
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view tree rooted at the layout's vplayboy view is passed to cleanupView once the
		// activity is destroyed, and a garbage collection is then requested.
		cleanupView(this.findViewById(R.id.vplayboy));
		System.gc();
	}
	
	// 再開する時
	@Override
    public void onResume() {
        super.onResume();
        // On each resume the map is set up again, the counter restarts and the PC overlays are
        // restored, in that order.
        MapBoy.MapInitSet();	//マップ画面に再設定する
		MinuteCountStart();		//時間カウントを再開する
		PCResume();				//パソコン画面を再設定する
    }
	
	// マップと位置情報を記録し、歩行を停止する
	@Override
	public void SetMapPlace() {
		// The map and the X, Y and direction are copied from MapBoy into Access before
		// SaveMapPlace runs, so the save sees the current values; walking stops last.
		Access.SaveMap = MapBoy.NowMap;
		Access.SavePlaceX = MapBoy.NowPlaceX;
		Access.SavePlaceY = MapBoy.NowPlaceY;
		Access.SaveDirection = MapBoy.NowDirection;
		SaveMapPlace();
		WalkStop();
	}
	
	// 移動コマンドの指示を行う
	@Override
	public void ToWalkOrder() {
		// TapDirection is a base-class field holding the last tapped direction; it is passed
		// unchanged to the map view.
		MapBoy.WalkOrder(TapDirection);
	}
	
	// 先へ進ませるか判定する
	@Override
	public void TapCheck() {
    	// Map0201Switchが立っていればイベント２へ進む印を保存して画面を閉じる
	    if (GetDictFlag("Map0201Switch")) {
    		Access.LoadType = "Event2";
    		SaveLoadType();
    		MinuteCountStop();
    		Dismiss();
    	} else {
    		MapBoy.TapCheck();
    	}
	}
	
	// パソコン画面を離れる時のバックアップをとる
	@Override
	public void PCBackUpDate() {
		// Three overlay states that the map view tracks are backed up on leaving the PC screen,
		// each through its own MapBoy method.
		MapBoy.DMap0210ShapeOrderBackUpDate();
		MapBoy.DMap0211JankenBackUpDate();
		MapBoy.DMap0213LaunchBackUpDate();
	}
}
