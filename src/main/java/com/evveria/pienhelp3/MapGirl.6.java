package com.evveria.pienhelp3;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A fixed set of six back and six front image parts plus text panels, which PartSet hides and
 * redraws for whichever map is current.
 */
public class MapGirl extends RelativeLayout {
	
	
	ImageView ImagePartBack1 , ImagePartBack2 , ImagePartBack3 , ImagePartBack4 , ImagePartBack5 , ImagePartBack6
			, ImagePartFront1 , ImagePartFront2 , ImagePartFront3 , ImagePartFront4 , ImagePartFront5 , ImagePartFront6 ;
	TextView TextPanelSun , TextPanelMon , TextPanelTue , TextPanelWed , TextPanelThu , TextPanelFri , TextPanelSat , TextMonitor ;
	
	int IndexMoonOrder ;
	Boolean BoolMoonOrder ;
	/**
	 * Indexed by the same stored value as ListStringColor, so the two lists must stay the same
	 * length.
	 */
	final String[] ListStringMon ;
	ArrayList<Integer> ListStringColor ;
	Double WalkAlpha ;
	int Map0405Check ;
	/**
	 * Entering map0505 sets this to 1, and map0509 only darkens when it is 9. This method never
	 * sets 9.
	 */
	int Map0509Dark ;
	
	
	/**
	 * TextViews go through ImageAppear as well, so every part and panel starts hidden before a map
	 * adds its own.
	 */
	public void PartAllHidden() {
		ImageAppear(ImagePartBack1 , false);
		ImageAppear(ImagePartBack2 , false);
		ImageAppear(ImagePartBack3 , false);
		ImageAppear(ImagePartBack4 , false);
		ImageAppear(ImagePartBack5 , false);
		ImageAppear(ImagePartBack6 , false);
		ImageAppear(TextPanelSun , false);
		ImageAppear(TextPanelMon , false);
		ImageAppear(TextPanelTue , false);
		ImageAppear(TextPanelWed , false);
		ImageAppear(TextPanelThu , false);
		ImageAppear(TextPanelFri , false);
		ImageAppear(TextPanelSat , false);
		ImageAppear(TextMonitor , false);
		ImageAppear(ImagePartFront1 , false);
		ImageAppear(ImagePartFront2 , false);
		ImageAppear(ImagePartFront3 , false);
		ImageAppear(ImagePartFront4 , false);
		ImageAppear(ImagePartFront5 , false);
		ImageAppear(ImagePartFront6 , false);
	}
	
	/**
	 * Each map rebuilds its parts from stored flags on every call. A map with no branch, or an
	 * empty one, leaves everything hidden.
	 */
	public void PartSet() {
		// This must run first, or parts from the previous map stay on screen when the new map does
		// not reuse their slot.
		PartAllHidden();
		if (NowMapJudge("map0101")) {
			// At 0,0 with size 110 it spans every position used here, which runs up to 100 plus a
			// size of 10.
			PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
		}else if (NowMapJudge("map0201")) {
			PartAppear(1 , "switchon" , 50 , 10 , 10 , 10);
			if (!GetDictFlag("Map0201DoorMoonOpen")) {
				PartAppear(2 , "dooriron" , 50 , 60 , 10 , 10);
			}
			if (GetDictFlag("Map0201StairLeftAppear")) {
				PartAppear(3 , "stairdown" , 20 , 20 , 10 , 10);
			}
			if (GetDictFlag("Map0201StairRightAppear")) {
				PartAppear(4 , "stairdown" , 80 , 20 , 10 , 10);
			}
		}else if (NowMapJudge("map0202")) {
			PartAppear(11 , "shelf" , 10 , 0 , 50 , 30);
		}else if (NowMapJudge("map0203")) {
			if (!GetDictFlag("Map0203Pien")) {
				PartAppear(1 , "pien" , 10 , 10 , 10 , 10);
			}
			if (!GetDictFlag("Map0203DoorLeftOpen")) {
				PartAppear(2 , "dooriron" , 0 , 50 , 10 , 10);
			}
		}else if (NowMapJudge("map0204")) {
		}else if (NowMapJudge("map0205")) {
			// The same breaker flag darkens maps 0205 to 0208 and swaps lit candles for unlit
			// ones. Only some of these maps also show a light.
			if (GetDictFlag("Map0214Breaker")) {
				PartAppear(1 , "candleoff" , 10 , 0 , 10 , 20);
				PartAppear(2 , "candleoff" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleoff" , 10 , 80 , 10 , 20);
				PartAppear(4 , "candleoff" , 50 , 80 , 10 , 20);
				PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
				PartAppear(12 , "lightcharacterna" , 40 , 40 , 10 , 10);
				PartAppear(13 , "lightcharacterna" , 20 , 60 , 10 , 10);
			}else {
				PartAppear(1 , "candleon" , 10 , 0 , 10 , 20);
				PartAppear(2 , "candleon" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleon" , 10 , 80 , 10 , 20);
				PartAppear(4 , "candleon" , 50 , 80 , 10 , 20);
			}
		}else if (NowMapJudge("map0206")) {
			if (GetDictFlag("Map0214Breaker")) {
				PartAppear(1 , "candleoff" , 10 , 0 , 10 , 20);
				PartAppear(2 , "candleoff" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleoff" , 10 , 80 , 10 , 20);
				PartAppear(4 , "candleoff" , 50 , 80 , 10 , 20);
				PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
				PartAppear(12 , "lightcharactergo" , 20 , 40 , 10 , 10);
			}else {
				PartAppear(1 , "candleon" , 10 , 0 , 10 , 20);
				PartAppear(2 , "candleon" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleon" , 10 , 80 , 10 , 20);
				PartAppear(4 , "candleon" , 50 , 80 , 10 , 20);
			}
		}else if (NowMapJudge("map0207")) {
			if (GetDictFlag("Map0214Breaker")) {
				PartAppear(1 , "candleoff" , 90 , 0 , 10 , 20);
				PartAppear(2 , "candleoff" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleoff" , 90 , 80 , 10 , 20);
				PartAppear(4 , "candleoff" , 50 , 80 , 10 , 20);
				PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
				PartAppear(12 , "lightcharacterni" , 80 , 40 , 10 , 10);
			}else {
				PartAppear(1 , "candleon" , 90 , 0 , 10 , 20);
				PartAppear(2 , "candleon" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleon" , 90 , 80 , 10 , 20);
				PartAppear(4 , "candleon" , 50 , 80 , 10 , 20);
			}
			if (!GetDictFlag("Map0207Pien")) {
				PartAppear(5 , "pien" , 70 , 10 , 10 , 10);
			}
		}else if (NowMapJudge("map0208")) {
			if (GetDictFlag("Map0214Breaker")) {
				PartAppear(1 , "candleoff" , 90 , 0 , 10 , 20);
				PartAppear(2 , "candleoff" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleoff" , 90 , 80 , 10 , 20);
				PartAppear(4 , "candleoff" , 50 , 80 , 10 , 20);
				PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
			}else {
				PartAppear(1 , "candleon" , 90 , 0 , 10 , 20);
				PartAppear(2 , "candleon" , 50 , 0 , 10 , 20);
				PartAppear(3 , "candleon" , 90 , 80 , 10 , 20);
				PartAppear(4 , "candleon" , 50 , 80 , 10 , 20);
			}
		}else if (NowMapJudge("map0209")) {
			PartAppear(1 , "paneltalk" , 10 , 10 , 30 , 30);
			PartAppear(2 , "panelmeal" , 70 , 10 , 30 , 30);
			PartAppear(3 , "panelwash" , 10 , 70 , 30 , 30);
			if (GetDictFlag("Map0209BoxStairKey")) {
				PartAppear(4 , "panelstair" , 70 , 70 , 30 , 30);
			}
			PartAppear(11 , "boxredopen" , 20 , 20 , 10 , 10);
			PartAppear(12 , "boxredopen" , 80 , 20 , 10 , 10);
			PartAppear(13 , "boxredopen" , 20 , 80 , 10 , 10);
			if (GetDictFlag("Map0209BoxStairOpen")) {
				PartAppear(14 , "boxredopen" , 80 , 80 , 10 , 10);
			}else {
				PartAppear(14 , "boxredclose" , 80 , 80 , 10 , 10);
			}
			if (GetDictFlag("Map0209StairAppear")) {
				PartAppear(5 , "stairdown" , 40 , 40 , 10 , 10);
			}
		}else if (NowMapJudge("map0210")) {
			PartAppear(1 , "paneltalk" , 70 , 10 , 30 , 30);
			PartAppear(11 , "deskdevice" , 80 , 20 , 10 , 10);
			if (!GetDictFlag("Map0210Pien")) {
				PartAppear(2 , "pien" , 10 , 10 , 10 , 10);
			}
			PartAppear(3 , "boxredopen" , 30 , 10 , 10 , 10);
			PartAppear(4 , "paper" , 20 , 0 , 10 , 10);
			// WalkAlpha is applied after the parts are placed, in maps 0210, 0211 and 0222.
			ImageAlpha(ImagePartBack2 , WalkAlpha);
			ImageAlpha(ImagePartBack4 , WalkAlpha);
		}else if (NowMapJudge("map0211")) {
			PartAppear(1 , "panelmeal" , 20 , 40 , 30 , 30);
			PartAppear(11 , "deskdevice" , 30 , 50 , 10 , 10);
			if (!GetDictFlag("Map0211Pien")) {
				PartAppear(2 , "pien" , 90 , 10 , 10 , 10);
			}
			PartAppear(3 , "paper" , 80 , 0 , 10 , 10);
			ImageAlpha(ImagePartBack2 , WalkAlpha);
			ImageAlpha(ImagePartBack3 , WalkAlpha);
		}else if (NowMapJudge("map0212")) {
			if (!GetDictFlag("Map0212DoorTopOpen")) {
				PartAppear(1 , "dooriron" , 30 , 0 , 10 , 10);
			}
			PartAppear(2 , "boxredopen" , 70 , 90 , 10 , 10);
		}else if (NowMapJudge("map0213")) {
			PartAppear(1 , "panelwash" , 30 , 20 , 30 , 30);
			PartAppear(11 , "deskdevice" , 40 , 30 , 10 , 10);
		}else if (NowMapJudge("map0214")) {
			if (!GetDictFlag("Map0214Pien")) {
				PartAppear(1 , "pien" , 20 , 70 , 10 , 10);
			}
			if (!GetDictFlag("Map0214MoonOrderSwitch")) {
				// There are three monitor states in order: before the switch, switch set but
				// breaker not thrown, and breaker thrown.
				PartAppear(2 , "facepien9t" , 40 , 10 , 30 , 30);
			}else if (!GetDictFlag("Map0214Breaker")) {
				PartAppear(2 , "monitor0214a" , 40 , 10 , 30 , 30);
			}else { // Map0214Breaker
				PartAppear(2 , "monitor0214b" , 40 , 10 , 30 , 30);
			}
			// The moon order progress resets every time this map is drawn, so a partly entered
			// order is lost on leaving.
			IndexMoonOrder = 0 ;
			BoolMoonOrder = true ;
		}else if (NowMapJudge("map0215")) {
			if (!GetDictFlag("Map0215Pien")) {
				PartAppear(1 , "pien" , 40 , 70 , 10 , 10);
			}
			if (!GetDictFlag("Map0215AsanohaGet")) {
				PartAppear(2 , "prizeasanoha" , 10 , 0 , 10 , 20);
			}
			// This door is shared with map0504 through one flag, so opening it removes it on both
			// maps.
			if (!GetDictFlag("Map0504DoorOpen")) {
				PartAppear(3 , "dooriron" , 100 , 50 , 10 , 10);
			}
		}else if (NowMapJudge("map0216")) {
			// The key flag from map0209 also shows the stair panel here.
			if (GetDictFlag("Map0209BoxStairKey")) {
				PartAppear(1 , "panelstair" , 70 , 10 , 30 , 30);
			}
			PartAppear(11 , "deskdevice" , 80 , 20 , 10 , 10);
			if (!GetDictFlag("Map0216Pien")) {
				PartAppear(2 , "pien" , 80 , 60 , 10 , 10);
			}
			// This is the same flag as map0203's left door, seen from this side.
			if (!GetDictFlag("Map0203DoorLeftOpen")) {
				PartAppear(3 , "dooriron" , 100 , 40 , 10 , 10);
			}
		}else if (NowMapJudge("map0220")) {
			if (!GetDictFlag("Map0220PienLeft")) {
				PartAppear(1 , "pien" , 30 , 10 , 10 , 10);
			}
			if (!GetDictFlag("Map0220PienRight")) {
				PartAppear(2 , "pien" , 60 , 30 , 10 , 10);
			}
		}else if (NowMapJudge("map0221")) {
			if (!GetDictFlag("Map0221DoorOpen")) {
				PartAppear(1 , "dooriron" , 50 , 0 , 10 , 10);
			}
		}else if (NowMapJudge("map0222")) {
			if (GetDictFlag("Map0222StairTopAppear")) {
				PartAppear(1 , "stairdown" , 50 , 30 , 10 , 10);
			}
			if (GetDictFlag("Map0222StairBottomAppear")) {
				PartAppear(2 , "stairdown" , 20 , 80 , 10 , 10);
			}
			if (!GetDictFlag("Map0222Pien")) {
				PartAppear(3 , "pien" , 60 , 20 , 10 , 10);
			}
			if (GetDictFlag("Map0222BoxOpen")) {
				PartAppear(4 , "boxredopen" , 40 , 20 , 10 , 10);
			}else {
				PartAppear(4 , "boxredclose" , 40 , 20 , 10 , 10);
			}
			ImageAlpha(ImagePartBack3 , WalkAlpha);
			ImageAlpha(ImagePartBack4 , WalkAlpha);
		}else if (NowMapJudge("map0223")) {
			if (!GetDictFlag("Map0223Pien")) {
				PartAppear(1 , "pien" , 10 , 50 , 10 , 10);
			}
			// The prize is shown on both map0215 and map0223 until one flag records it was taken.
			if (!GetDictFlag("Map0215AsanohaGet")) {
				PartAppear(2 , "prizeasanoha" , 10 , 80 , 10 , 20);
			}
			if (GetDictFlag("Map0223DeviceLeftClear")) {
				PartAppear(3 , "monitor0223a" , 20 , 10 , 30 , 30);
			}
			if (GetDictFlag("Map0223DeviceRightClear")) {
				PartAppear(4 , "monitor0223b" , 60 , 10 , 30 , 30);
			}
		}else if (NowMapJudge("map0301")) {
		}else if (NowMapJudge("map0302")) {
			PartAppear(12 , "mooncenter" , 10 , 10 , 20 , 20);
			PartAppear(11 , "shadow" , 20 , 50 , 70 , 60);
			// This starts only after the moon parts are placed.
			MoonStart();
		}else if (NowMapJudge("map0401")) {
			if (!GetDictFlag("Map0401Pien")) {
				PartAppear(1 , "pien" , 70 , 90 , 10 , 10);
			}
			if (!GetDictFlag("Map0401DoorOpen")) {
				PartAppear(2 , "dooriron" , 60 , 20 , 10 , 10);
			}
			if (GetDictFlag("Map0401BoxOpen")) {
				PartAppear(3 , "boxredopen" , 70 , 70 , 10 , 10);
			}else {
				PartAppear(3 , "boxredclose" , 70 , 70 , 10 , 10);
			}
		}else if (NowMapJudge("map0402")) {
			if (GetDictFlag("Map0402BoxOpen")) {
				PartAppear(1 , "boxredopen" , 20 , 70 , 10 , 10);
			}else {
				PartAppear(1 , "boxredclose" , 20 , 70 , 10 , 10);
			}
			// This dark part covers only part of the map, not the full-map cover used elsewhere.
			PartAppear(11 , "dark" , 50 , 10 , 30 , 80);
			TextPanelMon.setLayoutParams(GetParams(100 , 90 , 10 , 10));
			// The stored value picks both the colour and the text. It must be a valid index into
			// ListStringColor and ListStringMon, or get and the array read throw.
			TextPanelMon.setTextColor(ListStringColor.get(GetDictOther("0406PanelMonday")));
			TextPanelMon.setText(ListStringMon[GetDictOther("0406PanelMonday")]);
			ImageAppear(TextPanelMon , true);
		}else if (NowMapJudge("map0403")) {
		}else if (NowMapJudge("map0404")) {
			if (!GetDictFlag("Map0404Pien")) {
				PartAppear(1 , "pien" , 20 , 80 , 10 , 10);
			}
		}else if (NowMapJudge("map0405")) {
			if (!GetDictFlag("Map0405Pien")) {
				PartAppear(1 , "pien" , 90 , 50 , 10 , 10);
			}
			if (GetDictFlag("Map0405StairAppear")) {
				PartAppear(2 , "stairdown" , 50 , 40 , 10 , 10);
			}else {
				PartAppear(2 , "boxgreenclose" , 50 , 40 , 10 , 10);
			}
			PartAppear(11 , "dark" , 40 , 50 , 20 , 10);
			// The check counter restarts from 0 on each entry to this map.
			Map0405Check = 0 ;
		}else if (NowMapJudge("map0406")) {
			PartAppear(11 , "dark" , 0 , 10 , 10 , 10);
			// map0402 moves TextPanelMon to 100,90, so it is put back here. The other day panels
			// are not moved in this method.
			TextPanelMon.setLayoutParams(GetParams(30 , 30 , 10 , 10));
			ImageAppear(TextPanelSun , true);
			ImageAppear(TextPanelMon , true);
			ImageAppear(TextPanelTue , true);
			ImageAppear(TextPanelWed , true);
			ImageAppear(TextPanelThu , true);
			ImageAppear(TextPanelFri , true);
			ImageAppear(TextPanelSat , true);
			Map0406TextPanelUpDate("");
		}else if (NowMapJudge("map0407")) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartAppear(1 , "monitor0407at" , 30 , 10 , 50 , 50);
			}else {
				PartAppear(1 , "monitor0407af" , 30 , 10 , 50 , 50);
			}
			ImageAppear(TextMonitor , true);
			Map0407MonitorUpDate();
		}else if (NowMapJudge("map0411")) {
			if (!GetDictFlag("Map0411DoorOpen")) {
				PartAppear(1 , "dooriron" , 50 , 60 , 10 , 10);
			}
		}else if (NowMapJudge("map0412")) {
			if (!GetDictFlag("Map0412Pien")) {
				PartAppear(1 , "pien" , 50 , 30 , 10 , 10);
			}
		}else if (NowMapJudge("map0504")) {
			if (GetDictFlag("Map0504DoorKey")) {
				PartAppear(1 , "switchon" , 10 , 40 , 10 , 10);
			}else {
				PartAppear(1 , "switchoff" , 10 , 40 , 10 , 10);
			}
			if (!GetDictFlag("Map0504DoorOpen")) {
				PartAppear(2 , "dooriron" , 0 , 50 , 10 , 10);
			}
		}else if (NowMapJudge("map0505")) {
			// Visiting map0505 resets the map0509 darkness state to 1.
			Map0509Dark = 1 ;
		}else if (NowMapJudge("map0507")) {
			if (!GetDictFlag("Map0507DoorOpen")) {
				PartAppear(1 , "dooriron" , 0 , 10 , 10 , 10);
			}
		}else if (NowMapJudge("map0509")) {
			if (!GetDictFlag("Map0509Pien")) {
				PartAppear(1 , "pien" , 20 , 90 , 10 , 10);
			}
			// When this holds, the dark cover goes on once the left device is cleared, whether or
			// not the key is still there. The key and its light are added only until the key flag
			// is set.
			if (Map0509Dark == 9) {
				if (GetDictFlag("Map0223DeviceLeftClear")) {
					if (!GetDictFlag("Map0212DoorTopKey")) {
						PartAppear(2 , "keygray" , 20 , 60 , 10 , 10);
						PartAppear(12 , "light1" , 20 , 60 , 10 , 10);
						LightStart();
					}
					PartAppear(11 , "dark" , 0 , 0 , 110 , 110);
				}
			}
		}
	}
	
	
}
