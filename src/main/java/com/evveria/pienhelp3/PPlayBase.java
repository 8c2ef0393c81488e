/*
 * Runs the shared play screen on top of Base: hit-testing the arrow pad to drive a repeating walk
 * timer, switching button sets between normal play, message display, PC puzzle panels and a
 * four-way directional pad, building the item list from saved flags, and counting play time. Each
 * panel is chosen by comparing Access.CurrentPC against fixed keys, once when it opens (RQPCStart)
 * and again when it closes (TapPCBack or RQDQEnd). The three timers run their tasks on Timer
 * threads and post the real work through Handlers, so view changes happen on the thread that built
 * this object. ToWalkOrder, TapCheck, PCBackUpDate and SetMapPlace are empty here, so the calls to
 * them do nothing unless a subclass overrides them.
 */
package com.evveria.pienhelp3;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PPlayBase extends Base {

	/**
	 * Panels for individual puzzles, each shown or hidden with ImageAppear by RQPCStart and
	 * TapPCBack; DCommon is shared by twelve keys and DDQUI by the four keys that use the
	 * directional pad.
	 */
	PCCommon DCommon;
	PCDQUI DDQUI;
	PCMap0209Clock DMap0209Clock;
	PCMap0209Pienchi DMap0209Pienchi;
	PCMap0215RPS DMap0215RPS;
	PCMap0215Search DMap0215Search;
	PCMap0215Tap DMap0215Tap;
	PCMap0215Money DMap0215Money;
	PCMap0215Card DMap0215Card;
	PCMap0221Slot DMap0221Slot;
	PCMap0223TrumpOrder DMap0223TrumpOrder;
	PCMap0223Cheat DMap0223Cheat;
	
	RelativeLayout Relative1, Relative2;
	ListView TableItem;
	ArrayList<Cell> ListTableItem = new ArrayList<Cell>();
	CellAdapter cellAdapterItem;
	LinearLayout.LayoutParams AdParams;
	/**
	 * Gate read only by onTouchEvent on ACTION_DOWN, because the arrow pad is hit-tested from raw
	 * coordinates and disabling the arrow images alone would not stop walking.
	 */
	Boolean ButtonArrowEnable = true;
	ImageView ImageUp, ImageLeft, ImageDown, ImageRight;
	ImageButton ButtonHint, ButtonItem, ButtonCheck, ButtonPCBack, ButtonPCCheck, ButtonDqUp, ButtonDqLeft, ButtonDqDown, ButtonDqRight, ButtonDqCheck;
	Timer TimerWalk;
	TimerTaskWalk timerTaskWalk;
	Handler HandlerWalk = new Handler();
	/**
	 * Touch region that started the current walk: 8 for the region on the Up row, 4, 2 and 6 for
	 * the left, middle and right regions on the Down row. Nothing resets it to 0, so ACTION_MOVE
	 * keeps testing the last region.
	 */
	int TapDirection = 0;
	Timer TimerWait;
	TimerTaskWait timerTaskWait;
	Handler HandlerWait = new Handler();
	/**
	 * Picks which restore routine TimerTaskWait runs: WaitPCDeal when true, WaitDeal when false.
	 */
	Boolean FlagWaitPC = false;
	Timer TimerMinuteCount;
	TimerTaskMinuteCount timerTaskMinuteCount;
	Handler HandlerMinuteCount = new Handler();
	/**
	 * Seconds counted inside the current minute; it is never saved, so a partial minute is lost
	 * when counting stops.
	 */
	int IntSecond = 0;
	MsgOperation MsgOperation;
	/**
	 * True while the item list is open; TapItem flips it.
	 */
	Boolean ItemViewAppear = false;

	
    /**
     * Display text for items added to Access.ListItem by ReloadListItem; ItemKey is used for three
     * separate flags.
     */
    String ItemButtonBattery = "ボタン電池";
    String ItemPatchTalk = "おはなしパッチファイル";
    String ItemPatchMeal = "ごはんパッチファイル";
    String ItemPatchWash = "おそうじパッチファイル";
    String ItemPatchStair = "階段パッチファイル";
    String ItemTapper = "10万回タップマン";
    String ItemRope = "ロープ";
    String ItemIchimatsu = "市松模様の和紙";
    String ItemAsanoha = "あさの葉模様の和紙";
    String ItemRaLoupe = "ラーのルーペ";
    String ItemKeySun = "太陽のカギ";
    String ItemKeyMoon = "月のカギ";
    String ItemKeyLegend = "でんせつのカギ";
    String ItemKey = "カギ";
    String ItemPien = "ぴえん";


	
    //ActivityLifeCycle
	@Override
	public void onResume()
	{
	    super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Records the place and stops the play-time counter and the three pausable panels before
		// the screen is left. onResume here only calls super, so they stay stopped until
		// MinuteCountStart and PCResume are called.
		SetMapPlace();
		MinuteCountStop();
		PCPause();
	}

	/**
	 * Only the Card, Money and Search panels get Resume and Pause; the other panels are not
	 * touched here.
	 */
	public void PCResume() {
		DMap0215Card.Resume();
		DMap0215Money.Resume();
		DMap0215Search.Resume();
	}

	public void PCPause() {
		DMap0215Card.Pause();
		DMap0215Money.Pause();
		DMap0215Search.Pause();
	}

	//Request
	public void RQAllButtonDisable() {
		ImageUp.setEnabled(false);
		ImageLeft.setEnabled(false);
		ImageDown.setEnabled(false);
		ImageRight.setEnabled(false);
		ButtonArrowEnable = false;
		
		SetButtonEnable(ButtonHint, false);
		SetButtonEnable(ButtonItem, false);
		SetButtonEnable(ButtonCheck, false);
	}
	
	public void RQAllButtonEnable() {
		ImageUp.setEnabled(true);
		ImageLeft.setEnabled(true);
		ImageDown.setEnabled(true);
		ImageRight.setEnabled(true);
		ButtonArrowEnable = true;

		SetButtonEnable(ButtonHint, true);
		SetButtonEnable(ButtonItem, true);
		SetButtonEnable(ButtonCheck, true);
	}
	
	/**
	 * Used while a message is up: the arrow pad, Hint and Item are locked and only Check stays
	 * usable.
	 */
	public void RQOnlyCheckButtonEnable() {
		ImageUp.setEnabled(false);
		ImageLeft.setEnabled(false);
		ImageDown.setEnabled(false);
		ImageRight.setEnabled(false);
		ButtonArrowEnable = false;

		SetButtonEnable(ButtonHint, false);
		SetButtonEnable(ButtonItem, false);
		SetButtonEnable(ButtonCheck, true);
	}
		

	public void RQMsgSet() {
		RQOnlyCheckButtonEnable();
		MsgOperation.SetMsg();
	}
	
	/**
	 * Shows a message with every button locked, then after 1000 ms TimerTaskWait calls WaitDeal,
	 * which leaves only Check usable. If a wait is already pending WaitStart does nothing, so the
	 * delay is not extended, but the flag set here still decides which routine runs.
	 */
	public void RQMsgSetWait() {
		RQAllButtonDisable();
		MsgOperation.SetMsg();
		FlagWaitPC = false;
		WaitStart();
	}

	public void WaitDeal() {
		WaitStop();
		RQOnlyCheckButtonEnable();
	}
	

	/**
	 * Same one-second lock for the PC and directional-pad buttons; FlagWaitPC makes the timer call
	 * WaitPCDeal, which turns all seven back on.
	 */
	public void RQMsgSetWaitPC() {
		SetButtonEnable(ButtonPCBack, false);
		SetButtonEnable(ButtonPCCheck, false);
		SetButtonEnable(ButtonDqUp, false);
		SetButtonEnable(ButtonDqLeft, false);
		SetButtonEnable(ButtonDqDown, false);
		SetButtonEnable(ButtonDqRight, false);
		SetButtonEnable(ButtonDqCheck, false);
		MsgOperation.SetMsg();
		FlagWaitPC = true;
		WaitStart();
	}
	
	public void WaitPCDeal() {
		WaitStop();
		SetButtonEnable(ButtonPCBack, true);
		SetButtonEnable(ButtonPCCheck, true);
		SetButtonEnable(ButtonDqUp, true);
		SetButtonEnable(ButtonDqLeft, true);
		SetButtonEnable(ButtonDqDown, true);
		SetButtonEnable(ButtonDqRight, true);
		SetButtonEnable(ButtonDqCheck, true);
	}
	

	public void RQMsgHidden() {
		MsgOperation.HiddenMsg();
	}

	/**
	 * Works in two stages: first the control layout (the four directional-pad keys hide the arrows
	 * and Check and show the pad, every other key hides only the down arrow and Check and shows PC
	 * Back and PC Check), then the panel for the key. A key matching no panel still gets the PC
	 * layout but no panel appears.
	 */
	public void RQPCStart() {
		SetMapPlace();
		
		if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken") || JudgeString(Access.CurrentPC, "ToPCMap0213Launch") || JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera") || JudgeString(Access.CurrentPC, "ToPCMap0216Anemone") ) {
			RQAllButtonDisable();
			ImageAppear(ImageUp, false);
			ImageAppear(ImageLeft, false);
			ImageAppear(ImageDown, false);
			ImageAppear(ImageRight, false);
			ImageAppear(ButtonCheck, false);
			ImageAppear(ButtonDqUp, true);
			ImageAppear(ButtonDqLeft, true);
			ImageAppear(ButtonDqDown, true);
			ImageAppear(ButtonDqRight, true);
			ImageAppear(ButtonDqCheck, true);
		} else {
			RQAllButtonDisable();
			ImageAppear(ImageDown, false);
			ImageAppear(ButtonPCBack, true);
			ImageAppear(ButtonCheck, false);
			ImageAppear(ButtonPCCheck, true);
		}

		
		
		// Clock is shown as is, Pienchi refreshes its state, DCommon and DDQUI are Reset, and the
		// rest are put back to their start state with StateInit before being shown.
		if (JudgeString(Access.CurrentPC, "ToPCMap0209Clock")) {
			ImageAppear(DMap0209Clock, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0209Pienchi")) {
			DMap0209Pienchi.StateUpDate();
			ImageAppear(DMap0209Pienchi, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215RPS")) {
			DMap0215RPS.StateInit();
			ImageAppear(DMap0215RPS, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Search")) {
			DMap0215Search.StateInit();
			ImageAppear(DMap0215Search, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Tap")) {
			DMap0215Tap.StateInit();
			ImageAppear(DMap0215Tap, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Money")) {
			DMap0215Money.StateInit();
			ImageAppear(DMap0215Money, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Card")) {
			DMap0215Card.StateInit();
			ImageAppear(DMap0215Card, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0221Slot")) {
			DMap0221Slot.StateInit();
			ImageAppear(DMap0221Slot, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0223TrumpOrder")) {
			DMap0223TrumpOrder.StateInit();
			ImageAppear(DMap0223TrumpOrder, true);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0223Cheat")) {
			DMap0223Cheat.StateInit();
			ImageAppear(DMap0223Cheat, true);
		
		//DCommon
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0203Mountain") || JudgeString(Access.CurrentPC, "ToPCMap0203LightString") || JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName") || JudgeString(Access.CurrentPC, "ToPCMap0209Double") || JudgeString(Access.CurrentPC, "ToPCMap0209Sleep") || JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder") || JudgeString(Access.CurrentPC, "ToPCMap0211Court") || JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall") || JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber") || JudgeString(Access.CurrentPC, "ToPCMap0401Dammy") || JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder") || JudgeString(Access.CurrentPC, "ToPCMap0411Road")) {
			DCommon.Reset();
			ImageAppear(DCommon, true);
		
		//DQUI	
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken") || JudgeString(Access.CurrentPC, "ToPCMap0213Launch") || JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera") || JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")) {
			DDQUI.Reset();
			ImageAppear(DDQUI, true);
		}
	}


	/**
	 * Undoes the PC layout of RQPCStart and hides the open panel, stopping its timer first; Clock,
	 * Tap and TrumpOrder have no TimerStop call. The directional-pad layout is undone by RQDQEnd
	 * instead.
	 */
	public void TapPCBack() {
		RQAllButtonEnable();
		ImageAppear(ImageDown, true);
		ImageAppear(ButtonPCBack, false);
		ImageAppear(ButtonCheck, true);
		ImageAppear(ButtonPCCheck, false);
		RQMsgHidden();

		
		if (JudgeString(Access.CurrentPC, "ToPCMap0209Clock")) {
			ImageAppear(DMap0209Clock, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0209Pienchi")) {
			DMap0209Pienchi.TimerStop();
			ImageAppear(DMap0209Pienchi, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215RPS")) {
			DMap0215RPS.TimerStop();
			ImageAppear(DMap0215RPS, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Search")) {
			DMap0215Search.TimerStop();
			ImageAppear(DMap0215Search, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Tap")) {
			ImageAppear(DMap0215Tap, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Money")) {
			DMap0215Money.TimerStop();
			ImageAppear(DMap0215Money, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0215Card")) {
			DMap0215Card.TimerStop();
			ImageAppear(DMap0215Card, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0221Slot")) {
			DMap0221Slot.TimerStop();
			ImageAppear(DMap0221Slot, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0223TrumpOrder")) {
			ImageAppear(DMap0223TrumpOrder, false);
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0223Cheat")) {
			DMap0223Cheat.TimerStop();
			ImageAppear(DMap0223Cheat, false);
		
		//DCommon
		} else if (JudgeString(Access.CurrentPC, "ToPCMap0203Mountain") || JudgeString(Access.CurrentPC, "ToPCMap0203LightString") || JudgeString(Access.CurrentPC, "ToPCMap0204AnimalName") || JudgeString(Access.CurrentPC, "ToPCMap0209Double") || JudgeString(Access.CurrentPC, "ToPCMap0209Sleep") || JudgeString(Access.CurrentPC, "ToPCMap0210ShapeOrder") || JudgeString(Access.CurrentPC, "ToPCMap0211Court") || JudgeString(Access.CurrentPC, "ToPCMap0223ColorWall") || JudgeString(Access.CurrentPC, "ToPCMap0401PrimeNumber") || JudgeString(Access.CurrentPC, "ToPCMap0401Dammy") || JudgeString(Access.CurrentPC, "ToPCMap0407DayOrder") || JudgeString(Access.CurrentPC, "ToPCMap0411Road")) {
			// DCommon saves before its timer is stopped and it is hidden.
			DCommon.Save();
			DCommon.TimerStop();
			ImageAppear(DCommon, false);
		}
		
		PCBackUpDate();
	}
	
	public void TapPCCheck() {
		RQMsgHidden();
	}
	
	/**
	 * Stops the play-time counter before the screen is dismissed, so no tick runs afterwards.
	 */
	public void RQDismiss() {
		MinuteCountStop();
		Dismiss();
	}
	
	
	/**
	 * Forwards one directional-pad key to DDQUI; an unknown order does nothing.
	 */
	public void DQInput(String Order) {
		if (JudgeString(Order, "Left")) {
			DDQUI.Left();
		} else if (JudgeString(Order, "Down")) {
			DDQUI.Down();
		} else if (JudgeString(Order, "Up")) {
			DDQUI.Up();
		} else if (JudgeString(Order, "Right")) {
			DDQUI.Right();
		} else if (JudgeString(Order, "Check")) {
			DDQUI.Check();
		}
	}
	
	/**
	 * Reverse of the directional-pad branch of RQPCStart; PCBackUpDate runs before DDQUI is
	 * hidden.
	 */
	public void RQDQEnd() {
		RQAllButtonEnable();
		ImageAppear(ImageUp, true);
		ImageAppear(ImageLeft, true);
		ImageAppear(ImageDown, true);
		ImageAppear(ImageRight, true);
		ImageAppear(ButtonCheck, true);
		ImageAppear(ButtonDqUp, false);
		ImageAppear(ButtonDqLeft, false);
		ImageAppear(ButtonDqDown, false);
		ImageAppear(ButtonDqRight, false);
		ImageAppear(ButtonDqCheck, false);
		RQMsgHidden();
		PCBackUpDate();
		ImageAppear(DDQUI, false);
	}

	/**
	 * Locks PC Back and PC Check while a panel game is running; RQGameBefore unlocks them.
	 */
	public void RQGameDuring() {
		SetButtonEnable(ButtonPCBack, false);
		SetButtonEnable(ButtonPCCheck, false);
	}
	
	public void RQGameBefore() {
		SetButtonEnable(ButtonPCBack, true);
		SetButtonEnable(ButtonPCCheck, true);
	}
	

	/**
	 * Walking starts only on ACTION_DOWN inside one of four rectangles: x from PX(a) to PX(b) and
	 * y from the row top in Access.ListButtonLocationUp[1] or ListButtonLocationDown[1] down to
	 * that top plus PY(10). Example: a press with x between PX(1) and PX(16) on the Down row sets
	 * TapDirection to 4 and starts the timer. Moving out of the rectangle stops walking and moving
	 * back in does not restart it; lifting the finger always stops it. Returning true consumes
	 * every event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (ButtonArrowEnable) {
				if (PX(18) <= (int) event.getX() && (int) event.getX() <= PX(33) && Access.ListButtonLocationUp[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationUp[1] + PY(10)) {
					TapDirection = 8;
					WalkStart();
				} else if (PX(1) <= (int) event.getX() && (int) event.getX() <= PX(16) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
					TapDirection = 4;
					WalkStart();
				} else if (PX(18) <= (int) event.getX() && (int) event.getX() <= PX(33) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
					TapDirection = 2;
					WalkStart();
				} else if (PX(35) <= (int) event.getX() && (int) event.getX() <= PX(50) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
					TapDirection = 6;
					WalkStart();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (TapDirection == 8) {
				if (PX(18) <= (int) event.getX() && (int) event.getX() <= PX(33) && Access.ListButtonLocationUp[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationUp[1] + PY(10)) {
				} else {
					WalkStop();
				}
			} else if (TapDirection == 4) {
				if (PX(1) <= (int) event.getX() && (int) event.getX() <= PX(16) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
				} else {
					WalkStop();
				}
			} else if (TapDirection == 2) {
				if (PX(18) <= (int) event.getX() && (int) event.getX() <= PX(33) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
				} else {
					WalkStop();
				}
			} else if (TapDirection == 6) {
				if (PX(35) <= (int) event.getX() && (int) event.getX() <= PX(50) && Access.ListButtonLocationDown[1] <= (int) event.getY() && (int) event.getY() <= Access.ListButtonLocationDown[1] + PY(10)) {
				} else {
					WalkStop();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			WalkStop();
			break;
		}
		return true;
	}

	/**
	 * Ticks every 10 ms from the first moment; the null check keeps a second press from starting a
	 * second timer.
	 */
	public void WalkStart() {
		if (TimerWalk == null) {
			TimerWalk = new Timer();
			timerTaskWalk = new TimerTaskWalk();
			TimerWalk.schedule(timerTaskWalk, 0, 10);
		}
	}

	/**
	 * The Timer is dropped after cancel because a cancelled java.util.Timer cannot take new tasks,
	 * so WalkStart must create a new one.
	 */
	public void WalkStop() {
		if (TimerWalk != null) {
			TimerWalk.cancel();
			TimerWalk = null;
		}
	}

	/**
	 * Runs on each 10 ms walk tick; empty in this class.
	 */
	public void ToWalkOrder() {
	
	}
	

	
	/**
	 * Routes a button tap by view id; ids not listed are ignored.
	 */
	public void Click(View view) {
		switch (view.getId()) {
		case R.id.ButtonHint:
			TapHint();
			break;
		case R.id.ButtonItem:
			TapItem();
			break;
		case R.id.ButtonCheck:
			TapCheck();
			break;
		case R.id.ButtonPCBack:
			TapPCBack();
			break;
		case R.id.ButtonPCCheck:
			TapPCCheck();
			break;
		case R.id.ButtonDqLeft:
			TapDqLeft();
			break;
		case R.id.ButtonDqDown:
			TapDqDown();
			break;
		case R.id.ButtonDqUp:
			TapDqUp();
			break;
		case R.id.ButtonDqRight:
			TapDqRight();
			break;
		case R.id.ButtonDqCheck:
			TapDqCheck();
			break;
		}
	}
	
	/**
	 * Records the place before switching to the hint screen.
	 */
	public void TapHint() {
		SetMapPlace();
		ViewChangeFromMain(PHint.class);
	}
	
	/**
	 * Opening rebuilds the list, tells the adapter to redraw, and locks every button except Item
	 * so the same button can close the list; closing unlocks all of them. The message is hidden in
	 * both cases.
	 */
	public void TapItem() {
		MsgOperation.HiddenMsg();
		if (ItemViewAppear == false) {
			ReloadListItem();
			cellAdapterItem.notifyDataSetChanged();
			RQAllButtonDisable();
			SetButtonEnable(ButtonItem, true);
			TableItem.setVisibility(View.VISIBLE);
			ItemViewAppear = true;
		} else {
			RQAllButtonEnable();
			TableItem.setVisibility(View.INVISIBLE);
			ItemViewAppear = false;
		}
	}
	
	/**
	 * Rebuilds Access.ListItem in a fixed order from saved flags, then mirrors it into
	 * ListTableItem with one Cell per entry whose tag is the text. The three door-key flags all
	 * add ItemKey, so the same name can appear more than once, and ItemKeyDoor0212Top shows
	 * ItemKeyLegend.
	 */
	public void ReloadListItem() {
		Access.ListItem.clear();
		if (GetDictFlag("ItemButtonBattery")) { Access.ListItem.add(ItemButtonBattery); }
		if (GetDictFlag("ItemPatchTalk")) { Access.ListItem.add(ItemPatchTalk); }
		if (GetDictFlag("ItemPatchMeal")) { Access.ListItem.add(ItemPatchMeal); }
		if (GetDictFlag("ItemPatchWash")) { Access.ListItem.add(ItemPatchWash); }
		if (GetDictFlag("ItemPatchStair")) { Access.ListItem.add(ItemPatchStair); }
		if (GetDictFlag("ItemRope")) { Access.ListItem.add(ItemRope); }
		if (GetDictFlag("ItemTapper")) { Access.ListItem.add(ItemTapper); }
		if (GetDictFlag("ItemIchimatsu")) { Access.ListItem.add(ItemIchimatsu); }
		if (GetDictFlag("ItemAsanoha")) { Access.ListItem.add(ItemAsanoha); }
		if (GetDictFlag("ItemRaLoupe")) { Access.ListItem.add(ItemRaLoupe); }
		if (GetDictFlag("ItemKeySun")) { Access.ListItem.add(ItemKeySun); }
		if (GetDictFlag("ItemKeyMoon")) { Access.ListItem.add(ItemKeyMoon); }
		if (GetDictFlag("ItemKeyDoor0203Center")) { Access.ListItem.add(ItemKey); }
		if (GetDictFlag("ItemKeyDoor0212Top")) { Access.ListItem.add(ItemKeyLegend); }
		if (GetDictFlag("ItemKeyDoor0212Bottom")) { Access.ListItem.add(ItemKey); }
		if (GetDictFlag("ItemKeyDoor0507")) { Access.ListItem.add(ItemKey); }
		
		// Counts the sixteen collected flags; with three of them set the line reads ItemPien
		// followed by " 3 / 16". The 16 is written by hand, so adding a flag means changing it
		// too.
		int IntPien = 0;
		if (GetDictFlag("Map0203Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0207Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0210Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0211Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0214Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0215Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0216Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0220PienLeft") == true) { IntPien++; }
		if (GetDictFlag("Map0220PienRight") == true) { IntPien++; }
		if (GetDictFlag("Map0222Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0223Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0401Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0404Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0405Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0412Pien") == true) { IntPien++; }
		if (GetDictFlag("Map0509Pien") == true) { IntPien++; }
		
		Access.ListItem.add(ItemPien + " " + String.valueOf(IntPien) + " / " + "16");
		
		// The list always holds at least five rows; with only the count line present, four empty
		// strings are added.
		while (Access.ListItem.size() < 5) { Access.ListItem.add(""); }
		
		ListTableItem.clear();
		for (int Index=0; Index<Access.ListItem.size(); Index++) {
			Cell cell = new Cell();
			cell.setTag(Access.ListItem.get(Index));
			ListTableItem.add(cell);
		}
	}

	public void TapCheck() {
	
	}
	
	public void TapDqLeft() {
		DQInput("Left");
	}

	public void TapDqDown() {
		DQInput("Down");
	}
	
	public void TapDqUp() {
		DQInput("Up");
	}

	public void TapDqRight() {
		DQInput("Right");
	}

	public void TapDqCheck() {
		DQInput("Check");
	}

	/**
	 * One-shot: fires once after 1000 ms, and WaitStop clears the field so a later wait can start.
	 */
	public void WaitStart() {
		if (TimerWait == null) {
			TimerWait = new Timer();
			timerTaskWait = new TimerTaskWait();
			TimerWait.schedule(timerTaskWait, 1000);
		}
	}

	public void WaitStop() {
		if (TimerWait != null) {
			TimerWait.cancel();
			TimerWait = null;
		}
	}

	/**
	 * First tick runs at once, then every 1000 ms, so a second is counted as soon as counting
	 * starts.
	 */
	public void MinuteCountStart() {
		if (TimerMinuteCount == null) {
			TimerMinuteCount = new Timer();
			timerTaskMinuteCount = new TimerTaskMinuteCount();
			TimerMinuteCount.schedule(timerTaskMinuteCount, 0, 1000);
		}
	}

	public void MinuteCountStop() {
		if (TimerMinuteCount != null) {
			TimerMinuteCount.cancel();
			TimerMinuteCount = null;
		}
	}
	
	/**
	 * Runs on the Timer thread and posts the step to HandlerWalk so the step runs on the handler's
	 * thread.
	 */
	public class TimerTaskWalk extends TimerTask {
		@Override
		public void run() {
			HandlerWalk.post(new Runnable() {
				public void run() {
					ToWalkOrder();
				}
			});
		}
	}
	
	/**
	 * Posts the restore to HandlerWait; the flag is read when the posted code runs, not when the
	 * timer was scheduled.
	 */
	public class TimerTaskWait extends TimerTask {
		@Override
		public void run() {
			HandlerWait.post(new Runnable() {
				public void run() {
					if (FlagWaitPC) {
						WaitPCDeal();
					} else {
						WaitDeal();
					}
				}
			});
		}
	}
	
	public class TimerTaskMinuteCount extends TimerTask {
		@Override
		public void run() {
			HandlerMinuteCount.post(new Runnable() {
				public void run() {
					MinuteCountDeal();
				}
			});
		}
	}
	
	/**
	 * Each call adds one second; at 60 Access.Minute1 goes up and is saved. Example: Minute1 at 59
	 * becomes 60, so Minute2 goes up, Minute1 goes back to 0 and both are saved. Minute2 is held
	 * at 59 and never passes it.
	 */
	public void MinuteCountDeal() {
		IntSecond++;
		if (IntSecond >= 60) {
			Access.Minute1++;
			if (Access.Minute1 >= 60) {
				Access.Minute2++;
				if (Access.Minute2 >= 60) {
					Access.Minute2 = 59;
				}
				Save(this, "Minute2");
				Access.Minute1 = 0;
			}
			Save(this, "Minute1");
			IntSecond = 0;
		}
	}
	
	/**
	 * Called after a panel closes; empty in this class.
	 */
	public void PCBackUpDate() {
	
	}
	
	/**
	 * Called before leaving the screen, opening a panel and showing hints; empty in this class.
	 */
	public void SetMapPlace() {
	
	}

}
