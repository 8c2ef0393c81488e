/*
 * Game screen activity built on PPlayBase. It wires a map view, a set of overlay views, several
 * button groups, an item list and two banner ads into one layout. onCreate looks up every view and
 * sizes each through GetParams. It then hides the alternate button sets and the overlays,
 * initialises the views with this activity, fills the item list and starts the minute countdown.
 * The overridden hooks ToWalkOrder, TapCheck, SetMapPlace and PCBackUpDate all forward to the
 * MapGirl field, while shared state such as the current message and saved position lives in the
 * AppDelegate held in Access.
 */
package com.evveria.pienhelp3;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

public class PPlayGirl extends PPlayBase {

	/**
	 * The field has the same name as its type. In expressions such as MapGirl.NowMap the name
	 * means this field.
	 */
	MapGirl MapGirl;
	
	// onCreate等処理
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, otherwise those lookups return
		// null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vplaygirl);

		// アプリ変数取得
		Access = (AppDelegate)this.getApplication();

		// 広告関係
		Relative1 = findViewById(R.id.Relative1);
		Relative2 = findViewById(R.id.Relative2);
		// Both ad containers get the same width and height from the application object, so the two
		// banners are sized identically.
		AdParams = new LinearLayout.LayoutParams( Access.AdWidth, Access.AdHeight );
		Relative1.setLayoutParams(AdParams);
		Relative2.setLayoutParams(AdParams);
		// A single AdRequest is built once and reused for both AdView loads.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1 = findViewById(R.id.AdMob1);
		adView2 = findViewById(R.id.AdMob2);
		adView1.loadAd(adRequest);
		adView2.loadAd(adRequest);

		// 各画像取得
		MapGirl = findViewById(R.id.MapGirl);
		DCommon = findViewById(R.id.DCommon);
		DDQUI = findViewById(R.id.DDQUI);
		DMap0209Clock = findViewById(R.id.DMap0209Clock);
		DMap0209Pienchi = findViewById(R.id.DMap0209Pienchi);
		DMap0215RPS = findViewById(R.id.DMap0215RPS);
		DMap0215Search = findViewById(R.id.DMap0215Search);
		DMap0215Tap = findViewById(R.id.DMap0215Tap);
		DMap0215Money = findViewById(R.id.DMap0215Money);
		DMap0215Card = findViewById(R.id.DMap0215Card);
		DMap0221Slot = findViewById(R.id.DMap0221Slot);
		DMap0223TrumpOrder = findViewById(R.id.DMap0223TrumpOrder);
		DMap0223Cheat = findViewById(R.id.DMap0223Cheat);

		MsgOperation = findViewById(R.id.MsgOperation);
		TableItem = findViewById(R.id.TableItem);
		ImageUp     = findViewById(R.id.ImageUp);
		ImageLeft   = findViewById(R.id.ImageLeft);
		ImageDown   = findViewById(R.id.ImageDown);
		ImageRight  = findViewById(R.id.ImageRight);
		ButtonHint  = findViewById(R.id.ButtonHint);
		ButtonItem  = findViewById(R.id.ButtonItem);
		ButtonCheck = findViewById(R.id.ButtonCheck);

		ButtonPCBack = findViewById(R.id.ButtonPCBack);
		ButtonPCCheck = findViewById(R.id.ButtonPCCheck);

		ButtonDqUp = findViewById(R.id.ButtonDqUp);
		ButtonDqLeft = findViewById(R.id.ButtonDqLeft);
		ButtonDqDown = findViewById(R.id.ButtonDqDown);
		ButtonDqRight = findViewById(R.id.ButtonDqRight);
		ButtonDqCheck = findViewById(R.id.ButtonDqCheck);

		// 各種パラメータ決定
		MapGirl.setLayoutParams(GetParams(0,0,100,60));
	
		// Every overlay view gets the same GetParams(0,0,100,60) arguments as MapGirl, so they all
		// occupy the same area as the map.
		DCommon.setLayoutParams(GetParams(0,0,100,60));
		DDQUI.setLayoutParams(GetParams(0,0,100,60));
		DMap0209Clock.setLayoutParams(GetParams(0,0,100,60));
		DMap0209Pienchi.setLayoutParams(GetParams(0,0,100,60));
		DMap0215RPS.setLayoutParams(GetParams(0,0,100,60));
		DMap0215Search.setLayoutParams(GetParams(0,0,100,60));
		DMap0215Tap.setLayoutParams(GetParams(0,0,100,60));
		DMap0215Money.setLayoutParams(GetParams(0,0,100,60));
		DMap0215Card.setLayoutParams(GetParams(0,0,100,60));
		DMap0221Slot.setLayoutParams(GetParams(0,0,100,60));
		DMap0223TrumpOrder.setLayoutParams(GetParams(0,0,100,60));
		DMap0223Cheat.setLayoutParams(GetParams(0,0,100,60));

		MsgOperation.setLayoutParams(GetParams(0,60,100,12));
		TableItem.setLayoutParams(GetParams(20,5,60,50));
		ImageUp.setLayoutParams(GetParams(18,75,15,10));
		ImageLeft.setLayoutParams(GetParams(1,87,15,10));
		ImageDown.setLayoutParams(GetParams(18,87,15,10));
		ImageRight.setLayoutParams(GetParams(35,87,15,10));
		ButtonHint.setLayoutParams(GetParams(57,75,15,10));
		ButtonItem.setLayoutParams(GetParams(57,87,15,10));
		ButtonCheck.setLayoutParams(GetParams(79,81,20,10));
		// ButtonPCBack reuses ImageDown's arguments and ButtonPCCheck reuses ButtonCheck's, so
		// each pair overlaps in the same spot.
		ButtonPCBack.setLayoutParams(GetParams(18,87,15,10));
		ButtonPCCheck.setLayoutParams(GetParams(79,81,20,10));

		// The Dq buttons copy the arguments of ImageUp, ImageLeft, ImageDown, ImageRight and
		// ButtonCheck one to one, so they sit exactly over those controls.
		ButtonDqUp.setLayoutParams(GetParams(18,75,15,10));
		ButtonDqLeft.setLayoutParams(GetParams(1,87,15,10));
		ButtonDqDown.setLayoutParams(GetParams(18,87,15,10));
		ButtonDqRight.setLayoutParams(GetParams(35,87,15,10));
		ButtonDqCheck.setLayoutParams(GetParams(79,81,20,10));

		// 初期値
		ImageAppear(ButtonPCBack,false);
		ImageAppear(ButtonPCCheck,false);

		ImageAppear(ButtonDqUp,false);
		ImageAppear(ButtonDqLeft,false);
		ImageAppear(ButtonDqDown,false);
		ImageAppear(ButtonDqRight,false);
		ImageAppear(ButtonDqCheck,false);

		// 各種設定
		MapGirl.InitSetting(this,this,GetParams(0,0,100,60));

		// Each overlay receives this activity in both of its first two parameters, plus the same
		// layout arguments as its own view.
		DCommon.InitSetting(this, this, GetParams(0,0,100,60));
		DDQUI.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0209Clock.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0209Pienchi.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0215RPS.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0215Search.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0215Tap.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0215Money.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0215Card.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0221Slot.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0223TrumpOrder.InitSetting(this, this, GetParams(0,0,100,60));
		DMap0223Cheat.InitSetting(this, this, GetParams(0,0,100,60));

		// The overlays are passed to ImageAppear with false only after InitSetting has run on each
		// of them.
		ImageAppear(DCommon,false);
		ImageAppear(DDQUI,false);
		ImageAppear(DMap0209Clock,false);
		ImageAppear(DMap0209Pienchi,false);
		ImageAppear(DMap0215RPS,false);
		ImageAppear(DMap0215Search,false);
		ImageAppear(DMap0215Tap,false);
		ImageAppear(DMap0215Money,false);
		ImageAppear(DMap0215Card,false);
		ImageAppear(DMap0221Slot,false);
		ImageAppear(DMap0223TrumpOrder,false);
		ImageAppear(DMap0223Cheat,false);

		// MsgOperation is set up with GetParams(0,0,100,12), which keeps the third and fourth
		// arguments of its own layout call but sets the second to 0 instead of 60.
		MsgOperation.Setting(this,GetParams(0,0,100,12));
		
		// アイテムのリストビュー設定
		cellAdapterItem = new CellAdapter(this);
		// ListTableItem is attached to the adapter before the adapter is set on TableItem, and the
		// click listener below indexes the same list by position, so list and rows must stay in
		// step.
		cellAdapterItem.setCells(ListTableItem);
		TableItem.setAdapter(cellAdapterItem);
		ImageAppear(TableItem,false);

		// リストをクリックしたときのイベント
		TableItem.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			// クリックしたときのイベント
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				// The tag is tested in order against each known item constant and the first match
				// picks the message key. An empty tag maps to none, and any tag matching no
				// constant falls through to msgitempiensave. Because the chain stops at the first
				// match, the order of the tests decides the result if two constants ever compare
				// equal.
				if( JudgeString(ListTableItem.get(position).getTag(),ItemButtonBattery) )
					{ Access.CurrentMsg = "msgitembuttonbattery"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemPatchTalk) )
					{ Access.CurrentMsg = "msgitempatchtalk"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemPatchMeal) )
					{ Access.CurrentMsg = "msgitempatchmeal"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemPatchWash) )
					{ Access.CurrentMsg = "msgitempatchwash"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemPatchStair) )
					{ Access.CurrentMsg = "msgitempatchstair"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemRope) )
					{ Access.CurrentMsg = "msgitemrope"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemTapper) )
					{ Access.CurrentMsg = "msgitemtapper"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemIchimatsu) )
					{ Access.CurrentMsg = "msgitemichimatsu"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemAsanoha) )
					{ Access.CurrentMsg = "msgitemasanoha"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemRaLoupe) )
					{ Access.CurrentMsg = "msgitemraloupe"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKeySun) )
					{ Access.CurrentMsg = "msgitemkeysun"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKeyMoon) )
					{ Access.CurrentMsg = "msgitemkeymoon"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKeyLegend) )
					{ Access.CurrentMsg = "msgitemkeylegend"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKey) )
					{ Access.CurrentMsg = "msgitemkey"; }
				else if( JudgeString(ListTableItem.get(position).getTag(),"") )
					{ Access.CurrentMsg = "none"; }
				else
					{ Access.CurrentMsg = "msgitempiensave"; }

				// アイテムによって例外はここで
				if( JudgeString(ListTableItem.get(position).getTag(),ItemIchimatsu) )
				{
					// Ichimatsu, Asanoha, KeySun and KeyMoon close the item list by clearing
					// ItemViewAppear and hand a picture name and message key to MapGirl.SetPicMsg.
					// The two keys pass false as the second argument, where the other two pass
					// true.
					ImageAppear(TableItem,false);
					ItemViewAppear = false;
					MapGirl.SetPicMsg("itemichimatsu",true,"msgitemichimatsu",0,false,false);
				}
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemAsanoha) )
				{
					ImageAppear(TableItem,false);
					ItemViewAppear = false;
					MapGirl.SetPicMsg("itemasanoha",true,"msgitemasanoha",0,false,false);
				}
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKeySun) )
				{
					ImageAppear(TableItem,false);
					ItemViewAppear = false;
					MapGirl.SetPicMsg("itemkeysun",false,"msgitemkeysun",0,false,false);
				}
				else if( JudgeString(ListTableItem.get(position).getTag(),ItemKeyMoon) )
				{
					ImageAppear(TableItem,false);
					ItemViewAppear = false;
					MapGirl.SetPicMsg("itemkeymoon",false,"msgitemkeymoon",0,false,false);
				}
				else
				{
					// Every other item resets CurrentMsgCharacter to 0 and CurrentMsgSE to false
					// before MsgOperation.SetMsg, so values left from an earlier message are
					// cleared before it runs.
					Access.CurrentMsgCharacter = 0;
					Access.CurrentMsgSE = false;
					MsgOperation.SetMsg();
				}
			}
		});

		// カウントダウン始め
		MinuteCountStart();
	}

	
	@Override
	// これを忘れるとメモリ使いすぎに繋がるらしい
	protected void onDestroy(){
		super.onDestroy();
		// super.onDestroy runs first, then the view tree under the vplaygirl root is passed to
		// cleanupView and a garbage collection is requested.
		cleanupView(findViewById(R.id.vplaygirl));
		System.gc();
	}

	
	@Override
	public void onResume(){
		// Each resume reinitialises the map, restarts the minute countdown and calls PCResume.
		// Android calls onResume right after onCreate, so on a fresh start MinuteCountStart is
		// called twice.
		super.onResume();

		// 基本設定
		MapGirl.MapInitSet();
		MinuteCountStart();
		PCResume();
	}

	// ウォークストップ時にマップと場所記録する用
	@Override
	public void SetMapPlace(){
		// The map, both coordinates and the direction are copied from MapGirl into Access before
		// SaveMapPlace and WalkStop run.
		Access.SaveMap = MapGirl.NowMap;
		Access.SavePlaceX = MapGirl.NowPlaceX;
		Access.SavePlaceY = MapGirl.NowPlaceY;
		Access.SaveDirection = MapGirl.NowDirection;
		SaveMapPlace();
		WalkStop();
	}
	
	// タップ方向に応じて歩くコマンド
	@Override
	public void ToWalkOrder(){
		// TapDirection is not declared in this class; it comes from the superclass chain and is
		// passed unchanged to MapGirl.
		MapGirl.WalkOrder(TapDirection);
	}

	// タッチ先にある地面のタイプを確認し、それに応じて処理をかける(メッセージの表示とか)
	@Override
	public void TapCheck(){
		MapGirl.TapCheck();
	}
	
	// パロムポルムユーザセーブデータ作成
	@Override
	public void PCBackUpDate(){
		// Five backup updates are delegated to MapGirl in a fixed sequence.
		MapGirl.DMap0216BackUpDate();
		MapGirl.DMap0209PienchiBackUpDate();
		MapGirl.DMap0223LeftBackUpDate();
		MapGirl.DMap0223RightBackUpDate();
		MapGirl.DMap0407BackUpDate();
	}
}
