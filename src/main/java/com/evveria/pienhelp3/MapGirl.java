package com.evveria.pienhelp3;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Custom layout that shows the current map and turns taps into per-map events. Each animation has
 * its own timer, task, handler and frame counter.
 */
public class MapGirl extends RelativeLayout
{
  //timer tasks that hand each frame over to the UI thread
  public class TimerTaskLight extends TimerTask {
    @Override
    public void run() {
      // TimerTask.run executes on the Timer's own thread. Posting to a Handler created with this
      // view moves the frame to the thread that built the view, so LightDeal can touch views from
      // there.
      HandlerLight.post(new Runnable() {
        @Override
        public void run() {
          LightDeal();
        }
      });
    }
  }
  public class TimerTaskShow extends TimerTask {
    @Override
    public void run() {
      HandlerShow.post(new Runnable() {
        @Override
        public void run() {
          ShowDeal();
        }
      });
    }
  }
  public class TimerTaskMoon extends TimerTask {
    @Override
    public void run() {
      HandlerMoon.post(new Runnable() {
        @Override
        public void run() {
          MoonDeal();
        }
      });
    }
  }

  Context context;
  AppDelegate Access;
  View view;
  PPlayGirl pPlayGirl;

  ImageView ImageMap,ImageChr,ImagePartBack1,ImagePartBack2,ImagePartBack3,ImagePartBack4,ImagePartBack5,ImagePartBack6;
  ImageView ImagePic,ImageCurtain,ImagePartFront1,ImagePartFront2,ImagePartFront3,ImagePartFront4,ImagePartFront5,ImagePartFront6;
  ImageButton ButtonZoom;

  TextView TextMonitor;

  TextView TextPanelSun,TextPanelMon,TextPanelTue,TextPanelWed,TextPanelThu,TextPanelFri,TextPanelSat;

  int ThisX;
  int ThisY;

  String NowMap = "";
  /**
   * An 11 by 11 event grid, all zero until EventSet fills it for a map.
   */
  int[][] NowEvent = {{0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},
          {0,0,0,0,0,0,0,0,0,0,0},};
  int NowPlaceX = 0,NowPlaceY = 0,NowDirection = 0;
  /**
   * The tile the character faces. Every CheckM method tests this, not NowPlaceX/NowPlaceY.
   */
  int FrontPlaceX = 0,FrontPlaceY = 0;
  int AheadPlaceX = 0,AheadPlaceY = 0,AheadDirection = 0;
  Boolean Step = false;
  Boolean WalkOrderReceivable = true;

  Handler HandlerWalk = new Handler();
  int IntFrameWalk = 0;
  TimerTaskWalk timerTaskWalk;
  Timer TimerWalk;

  Handler HandlerMapSet = new Handler();
  int IntFrameMapSet = 0;
  TimerTaskMapSet timerTaskMapSet;
  Timer TimerMapSet;

  Handler HandlerShow = new Handler();
  int IntFrameShow = 0;
  TimerTaskShow timerTaskShow;
  Timer TimerShow;

  Handler HandlerMoon = new Handler();
  int IntFrameMoon = 0;
  TimerTaskMoon timerTaskMoon;
  Timer TimerMoon;

  Handler HandlerLight = new Handler();
  int IntFrameLight = 0;
  TimerTaskLight timerTaskLight;
  Timer TimerLight;

  /**
   * This is the constructor used when the view is inflated from a layout. It assigns none of
   * context, Access or pPlayGirl, so they stay null until set elsewhere. TapCheck needs pPlayGirl
   * as soon as State leaves Normal.
   */
  public MapGirl (Context context, AttributeSet attrs) {

    super(context, attrs);

  }

  /*------------------------------------setting for each map------------------------------------*/
  Map0101 M0101 = new Map0101();
  /**
   * These field initializers run after super returns, so every map object exists before any tap
   * can reach a CheckM method.
   */
  Map0201 M0201 = new Map0201();
  Map0202 M0202 = new Map0202();
  Map0203 M0203 = new Map0203();
  Map0204 M0204 = new Map0204();
  Map0205 M0205 = new Map0205();
  Map0206 M0206 = new Map0206();
  Map0207 M0207 = new Map0207();
  Map0208 M0208 = new Map0208();
  Map0209 M0209 = new Map0209();
  Map0210 M0210 = new Map0210();
  Map0211 M0211 = new Map0211();
  Map0212 M0212 = new Map0212();
  Map0213 M0213 = new Map0213();
  Map0214 M0214 = new Map0214();
  Map0215 M0215 = new Map0215();
  Map0216 M0216 = new Map0216();
  Map0220 M0220 = new Map0220();
  Map0221 M0221 = new Map0221();
  Map0222 M0222 = new Map0222();
  Map0223 M0223 = new Map0223();
  Map0301 M0301 = new Map0301();
  Map0302 M0302 = new Map0302();
  Map0401 M0401 = new Map0401();
  Map0402 M0402 = new Map0402();
  Map0403 M0403 = new Map0403();
  Map0404 M0404 = new Map0404();
  Map0405 M0405 = new Map0405();
  Map0406 M0406 = new Map0406();
  Map0407 M0407 = new Map0407();
  Map0408 M0408 = new Map0408();
  Map0409 M0409 = new Map0409();
  Map0410 M0410 = new Map0410();
  Map0411 M0411 = new Map0411();
  Map0412 M0412 = new Map0412();
  Map0501 M0501 = new Map0501();
  Map0502 M0502 = new Map0502();
  Map0503 M0503 = new Map0503();
  Map0504 M0504 = new Map0504();
  Map0505 M0505 = new Map0505();
  Map0506 M0506 = new Map0506();
  Map0507 M0507 = new Map0507();
  Map0508 M0508 = new Map0508();
  Map0509 M0509 = new Map0509();
  /*------------------------------------setting for each map------------------------------------*/

  String State = "Normal";
  int RPSStartPic = 1;
  /**
   * Nine steps. IndexMoonOrder indexes this array, so it must stay between 0 and 8.
   */
  final int[] ListMoonOrder = {4,6,4,6,6,6,4,4,6};
  int IndexMoonOrder = 0;
  Boolean BoolMoonOrder = true;
  final String[] ListStringSun = {"\u306a","\u306b","\u3064","\u306e","\u3088"};
  final String[] ListStringMon = {"\u3078","\u3046","\u3052","\u308f","\u307a"};
  final String[] ListStringTue = {"\u3057","\u3070","\u308d","\u304b","\u3086"};
  final String[] ListStringWed = {"\u305f","\u307c","\u3081","\u308b","\u3059"};
  final String[] ListStringThu = {"\u3042","\u304a","\u3082","\u3062","\u306d"};
  final String[] ListStringFri = {"\u307e","\u304d","\u3053","\u307d","\u306f"};
  final String[] ListStringSat = {"\u3075","\u3058","\u3089","\u3069","\u3092"};
  ArrayList<Integer> ListStringColor = new ArrayList<>();
  Double WalkAlpha = 0.0;
  int Map0405Check = 0;
  int Map0407Monitor = 0;
  int Map0509Dark = 0;

  private View.OnClickListener DeviceButtonClick = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Clicks from any view other than the zoom button are ignored.
      if (view.getId() == R.id.ButtonZoom) {
        TapZoom();
      }
    }
  };

  /*------------------------------------method for touch event------------------------------------*/
  //judge what to do by state when you touch screen
  public void TapCheck () {
    // Any state other than Normal is dismissed by a single tap, which re-enables the buttons and
    // returns to Normal. A State matching no branch makes every tap do nothing.
    if (JudgeString(State,"Normal")) {TapCheckNormal();}
    else if (JudgeString(State,"Msg")) {
      pPlayGirl.RQMsgHidden();
      pPlayGirl.RQAllButtonEnable();
      State = "Normal";
    }
    else if (JudgeString(State,"Pic")) {
      ImageAppear(ImagePic,false);
      ImageAppear(ButtonZoom,false);
      pPlayGirl.RQAllButtonEnable();
      State = "Normal";
    }
    else if (JudgeString(State,"PicMsg")) {
      pPlayGirl.RQMsgHidden();
      pPlayGirl.RQAllButtonEnable();
      ImageAppear(ImagePic,false);
      ImageAppear(ButtonZoom,false);
      State = "Normal";
    }
  }
  //if State is normal, judge events for each map
  public void TapCheckNormal() {
    // NowMap must equal one of these ids exactly. An id without a branch, including the initial
    // empty NowMap, makes Normal taps do nothing. A new map needs its field, a branch here and its
    // own CheckM method.
    if (NowMapJudge("map0101")) {CheckM0101();}
    else if (NowMapJudge("map0201")) {CheckM0201();}
    else if (NowMapJudge("map0202")) {CheckM0202();}
    else if (NowMapJudge("map0203")) {CheckM0203();}
    else if (NowMapJudge("map0204")) {CheckM0204();}
    else if (NowMapJudge("map0205")) {CheckM0205();}
    else if (NowMapJudge("map0206")) {CheckM0206();}
    else if (NowMapJudge("map0207")) {CheckM0207();}
    else if (NowMapJudge("map0208")) {CheckM0208();}
    else if (NowMapJudge("map0209")) {CheckM0209();}
    else if (NowMapJudge("map0210")) {CheckM0210();}
    else if (NowMapJudge("map0211")) {CheckM0211();}
    else if (NowMapJudge("map0212")) {CheckM0212();}
    else if (NowMapJudge("map0213")) {CheckM0213();}
    else if (NowMapJudge("map0214")) {CheckM0214();}
    else if (NowMapJudge("map0215")) {CheckM0215();}
    else if (NowMapJudge("map0216")) {CheckM0216();}
    else if (NowMapJudge("map0220")) {CheckM0220();}
    else if (NowMapJudge("map0221")) {CheckM0221();}
    else if (NowMapJudge("map0222")) {CheckM0222();}
    else if (NowMapJudge("map0223")) {CheckM0223();}
    else if (NowMapJudge("map0301")) {CheckM0301();}
    else if (NowMapJudge("map0302")) {CheckM0302();}
    else if (NowMapJudge("map0401")) {CheckM0401();}
    else if (NowMapJudge("map0402")) {CheckM0402();}
    else if (NowMapJudge("map0403")) {CheckM0403();}
    else if (NowMapJudge("map0404")) {CheckM0404();}
    else if (NowMapJudge("map0405")) {CheckM0405();}
    else if (NowMapJudge("map0406")) {CheckM0406();}
    else if (NowMapJudge("map0407")) {CheckM0407();}
    else if (NowMapJudge("map0408")) {CheckM0408();}
    else if (NowMapJudge("map0409")) {CheckM0409();}
    else if (NowMapJudge("map0410")) {CheckM0410();}
    else if (NowMapJudge("map0411")) {CheckM0411();}
    else if (NowMapJudge("map0412")) {CheckM0412();}
    else if (NowMapJudge("map0501")) {CheckM0501();}
    else if (NowMapJudge("map0502")) {CheckM0502();}
    else if (NowMapJudge("map0503")) {CheckM0503();}
    else if (NowMapJudge("map0504")) {CheckM0504();}
    else if (NowMapJudge("map0505")) {CheckM0505();}
    else if (NowMapJudge("map0506")) {CheckM0506();}
    else if (NowMapJudge("map0507")) {CheckM0507();}
    else if (NowMapJudge("map0508")) {CheckM0508();}
    else if (NowMapJudge("map0509")) {CheckM0509();}
  }
  //map0101
  public void CheckM0101() {
    if (FrontPlaceX == 7 && FrontPlaceY == 3) {
      SetMsg("msgmap0101b",1,true,false);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 3) {
      if (GetDictFlag("Map0209BoxStairKey")) {SetPic("pic0101d",true);}
      else {SetPic("pic0101c", true);}
    }
  }
  //map0201
  public void CheckM0201() {
    if (FrontPlaceX == 5 && FrontPlaceY == 6) {
      // The open flag guards the whole block. Once the door is open, tapping this tile does
      // nothing, and the key item is cleared only once.
      if (!GetDictFlag("Map0201DoorMoonOpen")) {
        if (GetDictFlag("Map0201DoorMoonKey")) {
          // Flags are changed and saved first. Only then are the door image hidden and the event
          // grid reloaded from M0201.
          SetDictFlag("Map0201DoorMoonOpen", true);
          SetDictFlag("ItemKeyMoon", false);
          SaveDictFlag();
          ImageAppear(ImagePartBack2, false);
          EventSet(M0201.GetEvent());
          Access.SEPlay(Access.switchlock);
          SetMsg("msggeneralopenlockeddoor", 0, false, true);
        }
        else {
          SetPicMsg("pic0201b", false, "msggenerallocked", 0, true, false);
        }
      }
    }
  }
  //map0202
  public void CheckM0202() {
    if (FrontPlaceX == 7 && FrontPlaceY == 3) {
      SetPic("pic0202", true);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 2 || FrontPlaceX == 9 && FrontPlaceY == 2) {
      SetMsg("msgmap0202a",0,true,false);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 4 || FrontPlaceX == 8 && FrontPlaceY == 5) {
      SetMsg("msgmap0202b",0,true,false);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 7 || FrontPlaceX == 9 && FrontPlaceY == 7) {
      SetMsg("msgmap0202c",0,true,false);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 6 || FrontPlaceX == 7 && FrontPlaceY == 6 || FrontPlaceX == 6 && FrontPlaceY == 7 || FrontPlaceX == 7 && FrontPlaceY == 7) {
      SetMsg("msgmap0202d",0,true,false);
    }
    else if (FrontPlaceX == 4 && FrontPlaceY == 6 || FrontPlaceX == 5 && FrontPlaceY == 6 || FrontPlaceX == 4 && FrontPlaceY == 7 || FrontPlaceX == 5 && FrontPlaceY == 7) {
      SetMsg("msgmap0202e",0,true,false);
    }
    else if (FrontPlaceX == 4 && FrontPlaceY == 2) {
      SetMsg("msgmap0202f",0,true,false);
    }
    else if (FrontPlaceX == 2 && FrontPlaceY == 2) {
      SetMsg("msgmap0202g",0,true,false);
    }
    else if (FrontPlaceX == 2 && FrontPlaceY == 4) {
      SetMsg("msgmap0202h",0,true,false);
    }
    else if (FrontPlaceX == 2 && FrontPlaceY == 5) {
      SetMsg("msgmap0202i",0,true,false);
    }
  }
  //map0203
  public void CheckM0203() {
    if (FrontPlaceX == 3 && FrontPlaceY == 4) {
      SetPic("pic0203a",false);
    }
    else if (FrontPlaceX == 7 && FrontPlaceY == 4) {
      SetPic("pic0203b",false);
    }
    else if (FrontPlaceX == 3 && FrontPlaceY == 8) {
      SetPic("pic0203c",false);
    }
    else if (FrontPlaceX == 7 && FrontPlaceY == 8) {
      SetPic("pic0203d",false);
    }
    else if (FrontPlaceX == 1 && FrontPlaceY == 1) {
      // The flag makes this rescue happen once. Afterwards the tile gives no response.
      if (!GetDictFlag("Map0203Pien")) {
        SetDictFlag("Map0203Pien",true);
        SaveDictFlag();
        ImageAppear(ImagePartBack1,false);
        EventSet(M0203.GetEvent());
        Access.SEPlay(Access.solve);
        SetMsg("msggeneralsavepien",0,false,true);
      }
    }
    else if (FrontPlaceX == 0 && FrontPlaceY == 5) {
      // Same locked-door pattern as map0201. Without the key flag only the locked message shows,
      // and State is left for the next tap to clear.
      if (!GetDictFlag("Map0203DoorLeftOpen")) {
        if (GetDictFlag("Map0203DoorLeftKey")) {
          SetDictFlag("Map0203DoorLeftOpen",true);
          SaveDictFlag();
          ImageAppear(ImagePartBack2,false);
          EventSet(M0203.GetEvent());
          Access.SEPlay(Access.switchlock);
          SetMsg("msggeneralopendoor",0,false,true);
        }
        else {
          SetMsg("msggenerallocked",0,true,false);
        }
      }
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 0) {
      PCAppear("ToPCMap0203Mountain");
    }
    else if (FrontPlaceX == 1 && FrontPlaceY == 4) {
      PCAppear("ToPCMap0203LightString");
    }
  }
  //map0204
  public void CheckM0204() {
    if (FrontPlaceX == 2 && FrontPlaceY == 2) {
      SetPic("pic0204a",true);
    }
    else if (FrontPlaceX == 4 && FrontPlaceY == 2) {
      SetPic("pic0204b",true);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 2) {
      // Only these two pictures get a zoom button. It is set up before SetPic shows the picture.
      SetButtonZoom(6,5);
      SetPic("pic0204c",true);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 2) {
      SetPic("pic0204d",true);
    }
    else if (FrontPlaceX == 2 && FrontPlaceY == 6) {
      SetButtonZoom(7,6);
      SetPic("pic0204e",true);
    }
    else if (FrontPlaceX == 4 && FrontPlaceY == 6) {
      SetPic("pic0204f",true);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 6) {
      SetPic("pic0204g",true);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 6) {
      SetPic("pic0204h",true);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 0) {
      PCAppear("ToPCMap0204AnimalName");
    }
  }
}
