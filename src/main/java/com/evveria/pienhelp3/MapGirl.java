/*
 * A custom RelativeLayout that runs a grid-based exploration screen, with a walking character,
 * layered overlay parts and per-map reactions to taps that depend on saved progress flags. Input
 * arrives through WalkOrder, with a direction code of 2, 4, 6 or 8, and through TapCheck. A walk
 * is animated by a Timer whose frames are posted to a Handler, then MapMoveCheck reads the event
 * code of the landed cell and may start the curtain transition that calls MapMoveSet and PartSet.
 * Taps are routed by State, so a message or picture opened by SetMsg, SetPic or SetPicMsg is
 * closed by the next tap before any map check can run again. Progress lives in Access.DictFlag and
 * Access.DictOther and is written as Gson JSON to the SaveData SharedPreferences. InitSetting must
 * run before any other call, because it binds the views, Access, pPlayBase and the pixel size that
 * GetParams scales to.
 */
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
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import com.google.gson.Gson;

public class MapGirl extends RelativeLayout
{
  //timer tasks that hand each frame over to the UI thread
  public class TimerTaskLight extends TimerTask {
    @Override
    public void run() {
      // HandlerLight was built with the no-argument constructor while this view was being
      // constructed, so the posted LightDeal runs on that thread's looper rather than on the Timer
      // thread. Every view change made by LightDeal therefore happens there.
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
      // Same hand-off as the light task: the Timer thread only posts, and ShowDeal runs later on
      // HandlerShow's looper. Frames are not skipped, so a slow UI thread queues them up.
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
      // Posts MoonDeal once per Timer period. MoonStart schedules this task every 1000 ms, so the
      // moon frames change once a second.
      HandlerMoon.post(new Runnable() {
        @Override
        public void run() {
          MoonDeal();
        }
      });
    }
  }

  /**
   * Set by InitSetting. Save uses it to open the SaveData preferences, and InitSetting also uses
   * it to read the colours into ListStringColor.
   */
  Context context;
  /**
   * The application object, cast in InitSetting. It holds the flag and counter maps, the Next and
   * Save map fields, the current-message fields and the sound calls that nearly every method here
   * uses.
   */
  AppDelegate Access;
  /**
   * Root returned by inflating R.layout.mapgirl into this layout; every child view is looked up
   * through it in InitSetting.
   */
  View view;
  /**
   * Host screen that receives the RQ requests for messages, buttons, puzzle screens and closing.
   * It is set only by InitSetting.
   */
  PPlayBase pPlayBase;

  /**
   * ImagePartBack1 to 6 are slots 1 to 6 and ImagePartFront1 to 6 are slots 11 to 16 in PartAppear
   * and PartReload. The comparisons in those methods use those numbers, so any other slot number
   * draws nothing.
   */
  ImageView ImageMap,ImageChr,ImagePartBack1,ImagePartBack2,ImagePartBack3,ImagePartBack4,ImagePartBack5,ImagePartBack6;
  /**
   * ImagePic holds the picture shown by SetPic and SetPicMsg. ImageCurtain starts fully
   * transparent and is faded up and down by TimerTaskMapSet to hide the map swap.
   */
  ImageView ImagePic,ImageCurtain,ImagePartFront1,ImagePartFront2,ImagePartFront3,ImagePartFront4,ImagePartFront5,ImagePartFront6;
  ImageButton ButtonZoom;

  /**
   * Text drawn under the map0407 monitor; Map0407MonitorUpDate rebuilds it from a day panel string
   * plus a fixed ending.
   */
  TextView TextMonitor;

  /**
   * Seven day panels placed by InitSetting. map0406 shows all of them, while map0402 moves
   * TextPanelMon elsewhere and shows only that one, so map0406 must put it back.
   */
  TextView TextPanelSun,TextPanelMon,TextPanelTue,TextPanelWed,TextPanelThu,TextPanelFri,TextPanelSat;

  /**
   * Pixel width and height taken from the Params passed to InitSetting; PSx and PSy scale
   * positions in the 110-unit grid to these sizes.
   */
  int ThisX;
  int ThisY;

  /**
   * Name of the current map. Every per-map dispatch compares it with equals, so a name that
   * matches no branch leaves the grid, image and parts as they were.
   */
  String NowMap = "";
  /**
   * Event grid indexed [Y][X] with indices 0 to 10. WalkOrder refuses a cell holding 0, and
   * MapMoveCheck acts on 2 (leave the map), 3 and 4 (close the screen with a load type); any other
   * non-zero value is plain floor. It is all zeros until EventSet fills it.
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
  /**
   * Direction codes are 2 down, 4 left, 6 right and 8 up. ImageChr's image level is the code times
   * ten for the standing pose, so facing right gives level 60.
   */
  int NowPlaceX = 0,NowPlaceY = 0,NowDirection = 0;
  /**
   * Cell the character faces, and the cell every CheckM method compares. For example, facing 6
   * while standing at (3,4) gives a front of (4,4), so a tap acts on the object in front rather
   * than on the cell underfoot.
   */
  int FrontPlaceX = 0,FrontPlaceY = 0;
  /**
   * Target cell and direction of the walk in progress. The last walk frame copies them into the
   * Now fields and then zeroes them.
   */
  int AheadPlaceX = 0,AheadPlaceY = 0,AheadDirection = 0;
  /**
   * Flipped on the first frame of each walk, so consecutive steps alternate between the two
   * stepping poses, for example levels 61 and 62 when walking right.
   */
  Boolean Step = false;
  /**
   * Cleared by WalkStart. It is set again by MapMoveCheck when the landed cell is not 2, 3 or 4,
   * or by the last curtain frame after a map change, so a second walk cannot start while one is
   * running.
   */
  Boolean WalkOrderReceivable = true;

  /**
   * Each animation has a Handler, a frame counter, a task and a Timer. A null Timer means the
   * animation is not running, and the Start and Stop methods use that null check as their guard.
   */
  Handler HandlerWalk = new Handler();
  int IntFrameWalk = 0;
  TimerTaskWalk timerTaskWalk;
  Timer TimerWalk;

  /**
   * Curtain transition between maps; frames advance every 50 ms and end at frame 40.
   */
  Handler HandlerMapSet = new Handler();
  int IntFrameMapSet = 0;
  TimerTaskMapSet timerTaskMapSet;
  Timer TimerMapSet;

  /**
   * Reveal animation of the map0214 monitor, run after the moon order is entered correctly; frames
   * advance every 100 ms.
   */
  Handler HandlerShow = new Handler();
  int IntFrameShow = 0;
  TimerTaskShow timerTaskShow;
  Timer TimerShow;

  /**
   * Moon animation on map0302. PartSet starts it, and MapMoveCheck stops it when map0302 is left
   * through an exit cell.
   */
  Handler HandlerMoon = new Handler();
  int IntFrameMoon = 0;
  TimerTaskMoon timerTaskMoon;
  Timer TimerMoon;

  /**
   * Flickering light on map0509. It is started from PartSet and stopped when the key is taken or
   * when the map is left.
   */
  Handler HandlerLight = new Handler();
  int IntFrameLight = 0;
  TimerTaskLight timerTaskLight;
  Timer TimerLight;

  /**
   * This is the constructor used when the view is inflated from a layout. It assigns none of
   * context, Access or pPlayBase, so they stay null until set elsewhere. TapCheck needs pPlayBase
   * as soon as State leaves Normal.
   */
  public MapGirl (Context context, AttributeSet attrs) {

    super(context, attrs);

  }

  /*------------------------------------setting for each map------------------------------------*/
  Map0101 M0101 = new Map0101();
  /**
   * One object per map. Each one supplies its event grid through GetEvent, handles an exit cell
   * through MapMove and receives the context in InitSetting. Adding a map needs matching branches
   * in TapCheckNormal, MapMoveCheck, MapMoveSet, MapInitSet and InitSetting, and usually in
   * PartSet.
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
  /**
   * Which cleared rock-paper-scissors picture map0215 shows next; CheckM0215 cycles it 1, 2, 3, 1.
   */
  int RPSStartPic = 1;
  /**
   * Expected switch for each of the nine presses on map0214: 4 matches the switch at (4,5) and 6
   * the switch at (6,5). The moonleft and moonright frames of MoonDeal appear in the same order as
   * the 4s and 6s here.
   */
  final int[] ListMoonOrder = {4,6,4,6,6,6,4,4,6};
  /**
   * Number of moon presses counted since PartSet last reset it on entering map0214; it stops
   * rising at 8.
   */
  int IndexMoonOrder = 0;
  /**
   * Turns false at the first press that differs from ListMoonOrder and stays false until PartSet
   * resets it, so a wrong sequence cannot be corrected without leaving and re-entering map0214.
   */
  Boolean BoolMoonOrder = true;
  /**
   * Five strings per weekday panel, indexed by that day's 0 to 4 counter in DictOther. The same
   * index picks the colour from ListStringColor.
   */
  final String[] ListStringSun = {"\u306a","\u306b","\u3064","\u306e","\u3088"};
  final String[] ListStringMon = {"\u3078","\u3046","\u3052","\u308f","\u307a"};
  final String[] ListStringTue = {"\u3057","\u3070","\u308d","\u304b","\u3086"};
  final String[] ListStringWed = {"\u305f","\u307c","\u3081","\u308b","\u3059"};
  final String[] ListStringThu = {"\u3042","\u304a","\u3082","\u3062","\u306d"};
  final String[] ListStringFri = {"\u307e","\u304d","\u3053","\u307d","\u306f"};
  final String[] ListStringSat = {"\u3075","\u3058","\u3089","\u3069","\u3092"};
  /**
   * Filled with five colours by InitSetting, matching the five entries of each ListString array.
   */
  ArrayList<Integer> ListStringColor = new ArrayList<>();
  /**
   * Visibility of the fading parts on map0210, map0211 and map0222. MapMoveCheck sets it to 1.0 on
   * the listed transitions and WalkAlphaDeal lowers it on each step. Some checks act only while it
   * is above zero.
   */
  Double WalkAlpha = 0.0;
  /**
   * Progress through the ten taps of Map0405GreenBoxCheck; PartSet resets it to 0 on each entry to
   * map0405.
   */
  int Map0405Check = 0;
  /**
   * Which of the seven map0407 monitor frames is shown, from 0 to 6; CheckM0407 wraps it back to
   * 0.
   */
  int Map0407Monitor = 0;
  /**
   * Progress of the dark route that ends in map0509. PartSet sets it to 1 on map0505 and
   * MapMoveCheck raises it one step per correct exit, reaching 9 on arrival in map0509, or resets
   * it to 0.
   */
  int Map0509Dark = 0;

  /**
   * Only ButtonZoom is wired to this listener, so other ids fall through. The zoom tap goes
   * straight to TapZoom without passing through TapCheck.
   */
  private View.OnClickListener DeviceButtonClick = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.ButtonZoom) {
        TapZoom();
      }
    }
  };

  /*------------------------------------method for touch event------------------------------------*/
  //judge what to do by state when you touch screen
  public void TapCheck () {
    // State is one of "Normal", "Msg", "Pic" or "PicMsg". Any other value makes a tap do nothing,
    // so every path that shows something must leave a state that one of these branches clears.
    if (JudgeString(State,"Normal")) {TapCheckNormal();}
    else if (JudgeString(State,"Msg")) {
      // Closing a message restores the buttons and returns to Normal, so the next tap is sent to
      // the map checks again.
      pPlayBase.RQMsgHidden();
      pPlayBase.RQAllButtonEnable();
      State = "Normal";
    }
    else if (JudgeString(State,"Pic")) {
      // A plain picture closes together with the zoom button, which SetButtonZoom may have shown
      // beside it.
      ImageAppear(ImagePic,false);
      ImageAppear(ButtonZoom,false);
      pPlayBase.RQAllButtonEnable();
      State = "Normal";
    }
    else if (JudgeString(State,"PicMsg")) {
      // Clears both the message and the picture, because SetPicMsg and the failed-zoom path in
      // TapZoom leave both showing.
      pPlayBase.RQMsgHidden();
      pPlayBase.RQAllButtonEnable();
      ImageAppear(ImagePic,false);
      ImageAppear(ButtonZoom,false);
      State = "Normal";
    }
  }
  //if State is normal, judge events for each map
  public void TapCheckNormal() {
    // Sends the tap to the check method of the current map. A map name with no branch here ignores
    // taps in Normal state.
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
    // Every CheckM method tests FrontPlaceX and FrontPlaceY, so it reacts to the cell the
    // character faces, not the cell it stands on.
    if (FrontPlaceX == 7 && FrontPlaceY == 3) {
      SetMsg("msgmap0101b",1,true,false);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 3) {
      // The picture shown depends on Map0209BoxStairKey, a flag that map0101 itself never sets, so
      // this object's look changes with progress made elsewhere.
      if (GetDictFlag("Map0209BoxStairKey")) {SetPic("pic0101d",true);}
      else {SetPic("pic0101c", true);}
    }
  }
  //map0201
  public void CheckM0201() {
    // The door runs in three stages: once Map0201DoorMoonOpen is set the tap does nothing; with
    // the key it opens; without the key it shows a picture and a message. The key flag comes from
    // the box on map0402.
    if (FrontPlaceX == 5 && FrontPlaceY == 6) {
      if (!GetDictFlag("Map0201DoorMoonOpen")) {
        if (GetDictFlag("Map0201DoorMoonKey")) {
          SetDictFlag("Map0201DoorMoonOpen", true);
          // Opening spends the moon key: ItemKeyMoon goes false while Map0201DoorMoonKey stays
          // true; the Open flag is what keeps the door from being opened twice.
          SetDictFlag("ItemKeyMoon", false);
          SaveDictFlag();
          // Hides the door drawn in slot 2 and reloads the grid so the door cell follows the new
          // flag without a full PartSet.
          ImageAppear(ImagePartBack2, false);
          EventSet(M0201.GetEvent());
          Access.SEPlay(Access.switchlock);
          // The wait flag is true for results of a solved step and false for plain descriptions;
          // it selects RQMsgSetWait rather than RQMsgSet.
          SetMsg("msggeneralopenlockeddoor", 0, false, true);
        }
        else {
          // SetPicMsg sets State to PicMsg, so the next tap closes both the locked-door picture
          // and the message.
          SetPicMsg("pic0201b", false, "msggenerallocked", 0, true, false);
        }
      }
    }
  }
  //map0202
  public void CheckM0202() {
    // Each branch maps one or more cells to a fixed message. Because the chain is else-if, a cell
    // listed twice would only show its first message.
    if (FrontPlaceX == 7 && FrontPlaceY == 3) {
      SetPic("pic0202", true);
    }
    else if (FrontPlaceX == 8 && FrontPlaceY == 2 || FrontPlaceX == 9 && FrontPlaceY == 2) {
      // The sound flag is true here; it is stored in Access.CurrentMsgSE for the host to read.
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
    // The four pictures open with SE false, so no lookpic sound plays, unlike most SetPic calls.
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
      // One-time pickup: the flag is saved before the part is hidden and the grid reloaded, so
      // leaving the screen afterwards cannot bring the figure back.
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
      // This door's Open flag is also read by PartSet for map0216, so opening it here removes the
      // door drawn on that map too. The key flag is not cleared when the door opens.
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
      // PCAppear saves the position and flags before handing over to the puzzle screen named by
      // the string.
      PCAppear("ToPCMap0203Mountain");
    }
    else if (FrontPlaceX == 1 && FrontPlaceY == 4) {
      PCAppear("ToPCMap0203LightString");
    }
  }
  //map0204
  public void CheckM0204() {
    // Eight picture cells, two of which also offer the zoom button. Only cells (6,2) and (2,6)
    // match the cells TapZoom checks for map0204.
    if (FrontPlaceX == 2 && FrontPlaceY == 2) {
      SetPic("pic0204a",true);
    }
    else if (FrontPlaceX == 4 && FrontPlaceY == 2) {
      SetPic("pic0204b",true);
    }
    else if (FrontPlaceX == 6 && FrontPlaceY == 2) {
      // Cell (6,5) is turned into units 60,50; SetButtonZoom must run before SetPic, whose State
      // change makes the next tap hide both the picture and the button.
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

    public void CheckM0205() {
        // The six candle cells give one of two messages depending on Map0214Breaker, the same flag
        // PartSet uses to draw the candles on or off.
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 1 && FrontPlaceY == 8)
                || (FrontPlaceX == 1 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0206() {
        // Same candle cells and messages as map0205.
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 1 && FrontPlaceY == 8)
                || (FrontPlaceX == 1 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0207() {
        // Candle cells mirrored to the right side, matching the candle parts that PartSet draws at
        // x 90 and 50 for this map.
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 9 && FrontPlaceY == 8)
                || (FrontPlaceX == 9 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        } else if ((FrontPlaceX == 7) && (FrontPlaceY == 1)) {
            // Pickup of the figure drawn in slot 5 by PartSet; hiding slot 5 here matches that
            // slot.
            if (!GetDictFlag("Map0207Pien")) {
                SetDictFlag("Map0207Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack5, false);
                EventSet(M0207.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

    public void CheckM0208() {
        // Candle cells only; this map has nothing else to react to.
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 9 && FrontPlaceY == 8)
                || (FrontPlaceX == 9 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0209() {
        // Three open boxes always give the empty message, matching the boxredopen parts that
        // PartSet draws in slots 11 to 13.
        if ((FrontPlaceX == 2 && FrontPlaceY == 2)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 8)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 8)) {
            // The fourth box opens only with Map0209BoxStairKey. Opening grants ItemPatchStair,
            // which the centre cell later spends.
            if (!GetDictFlag("Map0209BoxStairOpen")) {
                if (GetDictFlag("Map0209BoxStairKey")) {
                    SetDictFlag("Map0209BoxStairOpen", true);
                    SetDictFlag("ItemPatchStair", true);
                    SaveDictFlag();
                    // PartReload swaps only the image, keeping slot 14's position from PartSet, so
                    // the closed box becomes an open one in place.
                    PartReload(14, "boxredopen");
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0209i", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            } else {SetMsg("msggeneralempty", 0, true, false);}
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 0)) {
            PCAppear("ToPCMap0209Clock");
        } else if ((FrontPlaceX == 1 && FrontPlaceY == 4)) {
            PCAppear("ToPCMap0209Double");
        } else if ((FrontPlaceX == 9 && FrontPlaceY == 4)) {
            PCAppear("ToPCMap0209Sleep");
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 5)) {
            // The centre cell first spends ItemPatchStair once the box is open; after
            // Map0209UpDateStair is set, or before the box is open, it opens the Pienchi puzzle
            // instead.
            if ((GetDictFlag("Map0209BoxStairOpen")) && !(GetDictFlag("Map0209UpDateStair"))) {
                SetDictFlag("Map0209UpDateStair", true);
                SetDictFlag("ItemPatchStair", false);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0209j", 0, false, true);
            } else {PCAppear("ToPCMap0209Pienchi");}
        }
    }

    public void CheckM0210() {
        // The figure can be picked up and the picture seen only while WalkAlpha is above zero,
        // that is, during the first steps after entering on a transition that sets it to 1.0.
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)) {
            // Example: entering from map0209 sets WalkAlpha to 1.0; each step lowers it by 0.05,
            // so after about twenty steps this pickup no longer responds.
            if ((!GetDictFlag("Map0210Pien")) && (WalkAlpha > 0)) {
                SetDictFlag("Map0210Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0210.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 0)) {
            // An empty if branch: with WalkAlpha at or below zero the tap does nothing and State
            // stays Normal.
            if (!(WalkAlpha > 0)) {} else {SetPic("pic0210", true);}
        } else if ((FrontPlaceX == 3 && FrontPlaceY == 1)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            PCAppear("ToPCMap0210ShapeOrder");
        }
    }

    public void CheckM0211() {
        // Same fading rule as map0210, with the figure at (9,1) and the picture at (8,0).
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)) {
            if ((!GetDictFlag("Map0211Pien")) && (WalkAlpha > 0)) {
                SetDictFlag("Map0211Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0211.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 0)) {
            if (!(WalkAlpha > 0)) {} else {SetPic("pic0211", true);}
        } else if ((FrontPlaceX == 9 && FrontPlaceY == 8)) {
            PCAppear("ToPCMap0211Court");
        } else if ((FrontPlaceX == 3 && FrontPlaceY == 5)) {
            PCAppear("ToPCMap0211Janken");
        }
    }

    public void CheckM0212() {
        // Top door: the key comes from the map0509 light event, and opening it clears
        // ItemKeyDoor0212Top. Once open, the tap does nothing.
        if ((FrontPlaceX == 3 && FrontPlaceY == 0)) {
            if (!GetDictFlag("Map0212DoorTopOpen")) {
                if (GetDictFlag("Map0212DoorTopKey")) {
                    SetDictFlag("Map0212DoorTopOpen", true);
                    SetDictFlag("ItemKeyDoor0212Top", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1, false);
                    EventSet(M0212.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            } //if false, do nothing
        } else if ((FrontPlaceX == 7 && FrontPlaceY == 9)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 0)) {
            SetPic("pic0212", true);
        }
    }

    public void CheckM0213() {
        // One picture and one puzzle entry.
        if ((FrontPlaceX == 4 && FrontPlaceY == 0)) {
            SetPic("pic0213", true);
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 3)) {
            PCAppear("ToPCMap0213Launch");
        }
    }

    public void CheckM0214() {
        // The figure in slot 1 is independent of the moon puzzle, which draws its face and monitor
        // in slot 2.
        if ((FrontPlaceX == 2 && FrontPlaceY == 7)) {
            if (!GetDictFlag("Map0214Pien")) {
                SetDictFlag("Map0214Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1, false);
                EventSet(M0214.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 4)) {
            SetPic("pic0214a", true);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 7)) {
            SetPic("pic0214b", true);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 4)) {
            // The breaker works only after the moon order switch was set by ShowDeal; once on, the
            // tap does nothing.
            if (!GetDictFlag("Map0214Breaker")) {
                if (GetDictFlag("Map0214MoonOrderSwitch")) {
                    SetDictFlag("Map0214Breaker", true);
                    SaveDictFlag();
                    // Turning the breaker on zeroes three DictOther counters used by another
                    // screen and saves them, then swaps slot 2 to the second monitor image.
                    SetDictOther("0203DeviceLeftPurple", 0);
                    SetDictOther("0203DeviceLeftRed", 0);
                    SetDictOther("0203DeviceLeftBlue", 0);
                    SaveDictOther();
                    PartReload(2, "monitor0214b");
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0214b", 0, false, true);
                } else {SetMsg("msgmap0214a", 0, true, false);}
            }
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 5)) {
            // Left switch of the moon order. Presses are ignored once Map0214MoonOrderSwitch is
            // set.
            if (!GetDictFlag("Map0214MoonOrderSwitch")) {
                Access.SEPlay(Access.switchlock);
                // The match is checked before the index test, so the ninth press at index 8 is
                // judged too. A wrong press keeps counting; the result is shown only at the end.
                if (ListMoonOrder[IndexMoonOrder] != 4) {
                    BoolMoonOrder = false;
                }
                // Trace: the first press at index 0 shows facepien8 and moves to 1; the eighth
                // press shows facepien1 and reaches 8; the ninth takes the else branch. The index
                // never exceeds 8, so ListMoonOrder[8] is the highest entry read.
                if (IndexMoonOrder < 8) {
                    if (IndexMoonOrder == 0) {
                        PartReload(2, "facepien8");
                    }
                    if (IndexMoonOrder == 1) {
                        PartReload(2, "facepien7");
                    }
                    if (IndexMoonOrder == 2) {
                        PartReload(2, "facepien6");
                    }
                    if (IndexMoonOrder == 3) {
                        PartReload(2, "facepien5");
                    }
                    if (IndexMoonOrder == 4) {
                        PartReload(2, "facepien4");
                    }
                    if (IndexMoonOrder == 5) {
                        PartReload(2, "facepien3");
                    }
                    if (IndexMoonOrder == 6) {
                        PartReload(2, "facepien2");
                    }
                    if (IndexMoonOrder == 7) {
                        PartReload(2, "facepien1");
                    }
                    IndexMoonOrder += 1;
                } else {
                    // With all nine presses right, ShowStart begins the reveal; otherwise slot 2
                    // is hidden and stays hidden until PartSet redraws it.
                    if (BoolMoonOrder) {ShowStart();}
                    else {ImageAppear(ImagePartBack2, false);}
                }
            }
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 5)) {
            // Right switch, the same counting as the left one but compared with 6.
            if (!GetDictFlag("Map0214MoonOrderSwitch")) {
                Access.SEPlay(Access.switchlock);
                if (ListMoonOrder[IndexMoonOrder] != 6) {
                    BoolMoonOrder = false;
                }
                if (IndexMoonOrder < 8) {
                    if (IndexMoonOrder == 0) {
                        PartReload(2, "facepien8");
                    }
                    if (IndexMoonOrder == 1) {
                        PartReload(2, "facepien7");
                    }
                    if (IndexMoonOrder == 2) {
                        PartReload(2, "facepien6");
                    }
                    if (IndexMoonOrder == 3) {
                        PartReload(2, "facepien5");
                    }
                    if (IndexMoonOrder == 4) {
                        PartReload(2, "facepien4");
                    }
                    if (IndexMoonOrder == 5) {
                        PartReload(2, "facepien3");
                    }
                    if (IndexMoonOrder == 6) {
                        PartReload(2, "facepien2");
                    }
                    if (IndexMoonOrder == 7) {
                        PartReload(2, "facepien1");
                    }
                    IndexMoonOrder += 1;
                } else {
                    if (BoolMoonOrder) {ShowStart();}
                    else {ImageAppear(ImagePartBack2, false);}
                }
            }
        }
    }

    public void CheckM0215() {
        // This door uses the Map0504 flags, so the switch on map0504 and the door opened there or
        // here share one state; PartSet for map0215 also reads Map0504DoorOpen.
        if ((FrontPlaceX == 10 && FrontPlaceY == 5)) {
            if (!GetDictFlag("Map0504DoorOpen")) { //Dict is still 0504
                if (GetDictFlag("Map0504DoorKey")) {
                    SetDictFlag("Map0504DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack3, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 1)) {
            // After the game is cleared, each tap shows the next of three pictures in turn: 1
            // shows clear1 and sets 2, 2 shows clear2 and sets 3, 3 shows clear3 and sets 1.
            if (GetDictFlag("Map0215GameRPSClear")) {
                if (RPSStartPic == 1) {
                    SetPic("gamepicrpsclear1", false);
                    RPSStartPic = 2;
                } else if (RPSStartPic == 2) {
                    SetPic("gamepicrpsclear2", false);
                    RPSStartPic = 3;
                } else if (RPSStartPic == 3) {
                    SetPic("gamepicrpsclear3", false);
                    RPSStartPic = 1;
                }
            } else {PCAppear("ToPCMap0215RPS");}
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 1)) {
            SetPic("gamepicsearchclear", false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 1)) {
            SetPic("gamepicmoneyclear", false);
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 7)) {
            // Before the card game is cleared this cell opens it; afterwards it shows the cleared
            // picture and records, once, that the picture was seen.
            if (!GetDictFlag("Map0215GameCardClear")) {
                PCAppear("ToPCMap0215Card");
            } else {
                SetPic("gamepiccardclear", false);
                if (!GetDictFlag("Map0215CardClearLook")) {
                    SetDictFlag("Map0215CardClearLook", true);
                    SaveDictFlag();
                }
            }
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 7)) {
            // The figure can be taken only after the card game is cleared; before that a hint
            // message is shown.
            if (!GetDictFlag("Map0215Pien")) {
                if (!GetDictFlag("Map0215GameCardClear")) {
                    SetMsg("msgmap0215e", 0, true, false);
                } else {
                    SetDictFlag("Map0215Pien", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralsavepien", 0, false, true);
                }
            }
        } else if ((FrontPlaceX == 1 && FrontPlaceY == 1)) {
            // The prize needs the rock-paper-scissors clear. Taking it sets both the pickup flag
            // and ItemAsanoha and hides slot 2, and PartSet for map0223 also stops drawing a prize
            // once the pickup flag is set.
            if (!GetDictFlag("Map0215AsanohaGet")) {
                if (!GetDictFlag("Map0215GameRPSClear")) {
                    SetMsg("msgmap0215a", 0, true, false);
                } else {
                    SetDictFlag("Map0215AsanohaGet", true);
                    SetDictFlag("ItemAsanoha", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0215b", 0, false, true);
                }
            }
        }
    }

    public void CheckM0216() {
        // What this cell shows depends on whether the prize from map0215 was taken; the second
        // picture comes with a message and records a look flag once.
        if ((FrontPlaceX == 3 && FrontPlaceY == 5)) {
            if (!GetDictFlag("Map0215AsanohaGet")) {
                SetPic("pic0216a", true);
            } else {
                // Passes false for the picture sound, so only the message's SE setting applies.
                SetPicMsg("pic0216c", true, "msgmap0216b", 0, false, false);
                if (!GetDictFlag("Map0216AsanohaLook")) {
                    SetDictFlag("Map0216AsanohaLook", true);
                    SaveDictFlag();
                }
            }
        } else if ((FrontPlaceX == 7 && FrontPlaceY == 8)) {
            PCAppear("ToPCMap0216Gerbera");
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            PCAppear("ToPCMap0216Anemone");
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 6)) {
            if (!GetDictFlag("Map0216Pien")) {
                SetDictFlag("Map0216Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0216.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

    public void CheckM0220() {
        // Two separate figures with their own flags and slots, so taking one leaves the other
        // drawn.
        if ((FrontPlaceX == 3 && FrontPlaceY == 1)) {
            if (!GetDictFlag("Map0220PienLeft")) {
                SetDictFlag("Map0220PienLeft", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1, false);
                EventSet(M0220.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 3)) {
            if (!GetDictFlag("Map0220PienRight")) {
                SetDictFlag("Map0220PienRight", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0220.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

    //CheckEvent//

    //Map0221//
    public void CheckM0221()
    {
        //pic0221//
        if(FrontPlaceX == 2 && FrontPlaceY == 3)
        {
            // Plain pictures; only the third one also offers the zoom button.
            SetPic("pic0221a", true);
        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 3)
        {
            SetPic("pic0221b", true);
        }

        else if (FrontPlaceX == 6 && FrontPlaceY == 3)
        {
            // Button at cell (8,5). TapZoom answers for map0221 only when the front cell is (6,3).
            SetButtonZoom(8,5);
            SetPic("pic0221c", true);
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 3)
        {
            SetPic("pic0221d", true);
        }

        //Door//
        else if (FrontPlaceX == 6 && FrontPlaceY == 0)
        {
            PCAppear("ToPCMap0221Slot");
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 0 && GetDictFlag("Map0221DoorOpen") == false)
        {
            // The Open test sits in the branch condition above, so once the door is open a tap on
            // (5,0) matches no branch and does nothing.
            if (GetDictFlag("Map0221DoorKey") == true)
            {
                SetDictFlag("Map0221DoorOpen",true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0221.GetEvent());
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralopendoor",0,false, true);
            }
            else
            {
                SetMsg("msggenerallocked",0,true, false);
            }
        }

    }

    //Map0222//
    public void CheckM0222()
    {

        //Pien//
        if (FrontPlaceX == 6 && FrontPlaceY == 2)
        {
            // Like map0210, the figure responds only while WalkAlpha is above zero. On this map
            // WalkAlphaDeal subtracts 0.5, so from 1.0 the value is 0.5 after the first step and
            // 0.0 after the second.
            if (GetDictFlag("Map0222Pien") == false && WalkAlpha > 0.0)
            {
                SetDictFlag("Map0222Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack3,false);
                EventSet(M0222.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //BoxRed//
        else if (FrontPlaceX == 4 && FrontPlaceY == 2)
        {

            // The box also needs WalkAlpha above zero. Opening it sets both the map0507 door key
            // and its item, and slot 4 is reloaded to the open box.
            if (WalkAlpha > 0.0)
            {
                if (GetDictFlag("Map0222BoxOpen") == false)
                {
                    SetDictFlag("Map0222BoxOpen", true);
                    SetDictFlag("Map0507DoorKey", true);
                    SetDictFlag("ItemKeyDoor0507", true);
                    SaveDictFlag();
                    PartReload(4, "boxredopen");
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralgetkey",0,false, true);
                }

                else { SetMsg("msggeneralempty",0,true, false); }
            }

        }

        //StairBottom//
        else if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            // The lower stair appears once, after the right device on map0223 is cleared; later
            // taps do nothing.
            if (GetDictFlag("Map0222StairBottomAppear") == false  && GetDictFlag("Map0223DeviceRightClear") == true)
            {

                SetDictFlag("Map0222StairBottomAppear", true);
                SaveDictFlag();

                // PartAppear, not PartReload, because slot 2 has no layout yet on this map when
                // the stair was hidden; the units 20,80 are cell (2,8).
                PartAppear(2, "stairdown", 20, 80, 10, 10);

                EventSet(M0222.GetEvent());

                Access.SEPlay(Access.solve);
                SetMsg("msggeneralstairappear",0,false, true);
            }
        }
    }

    //Map0223//
    public void CheckM0223()
    {
        //Pien//
        if (FrontPlaceX == 1 && FrontPlaceY == 5)
        {
            // The figure pickup plus three puzzle entries at fixed cells.
            if (GetDictFlag("Map0223Pien") == false)
            {
                SetDictFlag("Map0223Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0223.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //Door//
        else if (FrontPlaceX == 3 && FrontPlaceY == 5)
        {
            PCAppear("ToPCMap0223ColorWall");
        }

        else if (FrontPlaceX == 7 && FrontPlaceY == 5)
        {
            PCAppear("ToPCMap0223TrumpOrder");
        }

        else if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            PCAppear("ToPCMap0223Cheat");
        }

    }

    //Map0401//
    public void CheckM0401()
    {
        //Pien//
        if (FrontPlaceX == 7 && FrontPlaceY == 9)
        {
            // The figure, two puzzle entries, a box and a door, each with its own flag.
            if (GetDictFlag("Map0401Pien") == false)
            {
                SetDictFlag("Map0401Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0401.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //Door//
        else if (FrontPlaceX == 5 && FrontPlaceY == 1)
        {
            PCAppear("ToPCMap0401PrimeNumber");
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 7)
        {
            PCAppear("ToPCMap0401Dammy");
        }

        //BoxRedOpen//
        else if (FrontPlaceX == 7 && FrontPlaceY == 7)
        {
            // Opening this box grants ItemRaLoupe; the same Map0401BoxOpen flag is what TapZoom
            // requires before any zoom picture can be seen.
            if(GetDictFlag("Map0401BoxOpen") == false)
            {
                SetDictFlag("Map0401BoxOpen", true);
                SetDictFlag("ItemRaLoupe", true);
                SaveDictFlag();
                PartReload(3, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0401a",0,false, true);
            }
            else { SetMsg("msggeneralempty",0,true, false); }

        }

        //Door//
        else if (FrontPlaceX == 6 && FrontPlaceY == 2)
        {

            // The door opens only once Map0401DoorKey is set; that key flag is not set anywhere on
            // this screen.
            if (GetDictFlag("Map0401DoorOpen") == false)
            {
                if (GetDictFlag("Map0401DoorKey") == true)
                {
                    SetDictFlag("Map0401DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2,false);
                    EventSet(M0401.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }
                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }

        else if (FrontPlaceX == 6 && FrontPlaceY == 8)
        {
            // This cell always reports locked and has no flag.
            SetMsg("msggenerallocked",0,true, false);
        }
    }

    //Map0402//
    public void CheckM0402()
    {

        // The box sets both the door flag for map0201's moon door and ItemKeyMoon, which that door
        // clears when it is used.
        if (FrontPlaceX == 2 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0402BoxOpen") == false)
            {
                SetDictFlag("Map0402BoxOpen", true);
                SetDictFlag("Map0201DoorMoonKey", true);
                SetDictFlag("ItemKeyMoon", true);
                SaveDictFlag();
                PartReload(1, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0402a",0,false, true);
            }

            else { SetMsg("msggeneralempty",0,true, false); }

        }

    }

    //Map0403//
    public void CheckM0403()
    {
        //pic//
        if (FrontPlaceX == 5 && FrontPlaceY == 3)
        {
            // Picture at (5,3); every other listed cell answers with the wall message.
            SetPic("pic0403", true);
        }

        /////WallSet/////
        else if (FrontPlaceX == 1 && FrontPlaceY == 0
                || FrontPlaceX == 3 && FrontPlaceY == 0
                || FrontPlaceX == 5 && FrontPlaceY == 0
                || FrontPlaceX == 7 && FrontPlaceY == 0
                || FrontPlaceX == 9 && FrontPlaceY == 0
                || FrontPlaceX == 3 && FrontPlaceY == 2
                || FrontPlaceX == 4 && FrontPlaceY == 2
                || FrontPlaceX == 5 && FrontPlaceY == 2
                || FrontPlaceX == 6 && FrontPlaceY == 2
                || FrontPlaceX == 7 && FrontPlaceY == 2
                || FrontPlaceX == 0 && FrontPlaceY == 3
                || FrontPlaceX == 2 && FrontPlaceY == 3
                || FrontPlaceX == 8 && FrontPlaceY == 3
                || FrontPlaceX == 10 && FrontPlaceY == 3
                || FrontPlaceX == 2 && FrontPlaceY == 4
                || FrontPlaceX == 8 && FrontPlaceY == 4
                || FrontPlaceX == 2 && FrontPlaceY == 6

                || FrontPlaceX == 8 && FrontPlaceY == 6
                || FrontPlaceX == 10 && FrontPlaceY == 6
                || FrontPlaceX == 2 && FrontPlaceY == 7
                || FrontPlaceX == 8 && FrontPlaceY == 7
                || FrontPlaceX == 3 && FrontPlaceY == 8
                || FrontPlaceX == 4 && FrontPlaceY == 8
                || FrontPlaceX == 6 && FrontPlaceY == 8
                || FrontPlaceX == 7 && FrontPlaceY == 8

                || FrontPlaceX == 0 && FrontPlaceY == 9
                || FrontPlaceX == 1 && FrontPlaceY == 10
                || FrontPlaceX == 3 && FrontPlaceY == 10
                || FrontPlaceX == 5 && FrontPlaceY == 10
                || FrontPlaceX == 7 && FrontPlaceY == 10
                || FrontPlaceX == 9 && FrontPlaceY == 10)
        {
            // Fixed list of wall cells; any cell not listed gives no reaction.
            SetMsg("msggeneralwall",0,true, false);
        }

    }

    //Map0404//
    public void CheckM0404()
    {
        //Pien//
        if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            // Single figure pickup.
            if (GetDictFlag("Map0404Pien") == false)
            {
                SetDictFlag("Map0404Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0404.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

    }

    //Map0405//
    public void CheckM0405()
    {
        //Pien//
        if (FrontPlaceX == 9 && FrontPlaceY == 5)
        {
            // The figure and a green box that becomes the stair.
            if (GetDictFlag("Map0405Pien") == false)
            {
                SetDictFlag("Map0405Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0405.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        /////StairTop/////
        else if (FrontPlaceX == 5 && FrontPlaceY == 4)
        {
            // The box responds only after all three monitor looks on map0407 are recorded by
            // Map0407MonitorUpDate; until then, and after the stair appears, the tap gives locked
            // or nothing.
            if (GetDictFlag("Map0405StairAppear") == false)
            {
                if (GetDictFlag("Map0407MonitorGetaLook") == true &&
                    GetDictFlag("Map0407MonitorSuicaLook") == true &&
                    GetDictFlag("Map0407MonitorKirinLook")== true)
                {
                    Map0405GreenBoxCheck();
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }
    }

    // Each check advances one step; the step after "msgmap0405f" makes the stair appear.
    public void Map0405GreenBoxCheck()
    {
        // Taps 1 to 3 look like the plain locked message, taps 4 to 9 run the message chain with
        // character 4, and the tenth opens the stair. Leaving the map resets the count through
        // PartSet.
        if (Map0405Check == 0)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 1;
        }

        else if (Map0405Check == 1)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 2;
        }

        else if (Map0405Check == 2)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 3;
        }

        else if (Map0405Check == 3)
        {
            SetMsg("msgmap0405a",4,true, false);
            Map0405Check = 4;
        }

        else if (Map0405Check == 4)
        {
            SetMsg("msgmap0405b",4,true, false);
            Map0405Check = 5;
        }

        else if (Map0405Check == 5)
        {
            SetMsg("msgmap0405c",4,true, false);
            Map0405Check = 6;
        }

        else if (Map0405Check == 6)
        {
            SetMsg("msgmap0405d",4,true, false);
            Map0405Check = 7;
        }

        else if (Map0405Check == 7)
        {
            SetMsg("msgmap0405e",4,true, false);
            Map0405Check = 8;
        }

        else if (Map0405Check == 8)
        {
            SetMsg("msgmap0405f",4,true, false);
            Map0405Check = 9;
        }

        else if (Map0405Check == 9)
        {
            // The last step saves the stair flag first, then swaps slot 2 from the green box to
            // the stair and reloads the grid so the stair cell is active.
            SetDictFlag("Map0405StairAppear", true);
            SaveDictFlag();
            PartReload(2, "stairdown");
            EventSet(M0405.GetEvent());
            Access.SEPlay(Access.solve);
            SetMsg("msgmap0405g",4,false, true);
        }
    }

    //Map0406//
    public void CheckM0406()
    {

        // Each of seven cells advances one weekday panel until the map0407 device is solved, after
        // which the panels are frozen.
        if (FrontPlaceX == 6 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Sun");
            }
        }

        else if (FrontPlaceX == 3 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Mon");
            }
        }

        else if (FrontPlaceX == 7 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Tue");
            }
        }

        else if (FrontPlaceX == 2 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Wed");
            }
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Thu");
            }
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Fri");
            }
        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Sat");
            }
        }
    }

    //Map0407//
    public void CheckM0407()
    {

        // Each tap advances the monitor frame with a sound. The value wraps after 6: 6 + 1 = 7 is
        // above 6, so it becomes 0.
        if (FrontPlaceX == 5 && FrontPlaceY == 8)
        {
            Access.SEPlay(Access.switchlock);
            Map0407Monitor = Map0407Monitor + 1;
            if (Map0407Monitor > 6)
            {
                Map0407Monitor = 0;
            }
            Map0407MonitorUpDate();
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 7)
        {
            // The puzzle at (8,7) is entered from here.
            PCAppear("ToPCMap0407DayOrder");
        }

    }

    //Map0411//
    public void CheckM0411()
    {
        // Door with key and open flags, plus a puzzle entry beside it.
        if (FrontPlaceX == 5 && FrontPlaceY == 6)
        {
            if (GetDictFlag("Map0411DoorOpen") == false)
            {
                if (GetDictFlag("Map0411DoorKey") == true)
                {
                    SetDictFlag("Map0411DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1,false);
                    EventSet(M0411.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }
                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 6)
        {
            PCAppear("ToPCMap0411Road");
        }
    }

    //Map0412//
    public void CheckM0412()
    {

        // Four pillar cells share one message.
        if (FrontPlaceX == 3 && FrontPlaceY == 2 ||
            FrontPlaceX == 7 && FrontPlaceY == 2 ||
            FrontPlaceX == 3 && FrontPlaceY == 6 ||
            FrontPlaceX == 7 && FrontPlaceY == 6)
        {
            SetMsg("msgmap0412a",0,true, false);
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 3)
        {
            if (GetDictFlag("Map0412Pien") == false)
            {
                SetDictFlag("Map0412Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0412.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

    }

    //Map0504//
    public void CheckM0504()
    {

        // The switch sets Map0504DoorKey once and turns slot 1 to switchon; that key serves the
        // doors on both map0504 and map0215.
        if (FrontPlaceX == 1 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0504DoorKey") == false)
            {
                SetDictFlag("Map0504DoorKey", true);
                SaveDictFlag();
                PartReload(1, "switchon");
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralunlocked",0,false, true);
            }
        }


        else if (FrontPlaceX == 0 && FrontPlaceY == 5)
        {
            // The door consumes no item; it only needs the key flag from the switch.
            if (GetDictFlag("Map0504DoorOpen") == false)
            {
                if (GetDictFlag("Map0504DoorKey") == true)
                {
                    SetDictFlag("Map0504DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2,false);
                    EventSet(M0504.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }


    }

    //Map0507//
    public void CheckM0507()
    {
        // Opening spends ItemKeyDoor0507, which the box on map0222 granted.
        if (FrontPlaceX == 0 && FrontPlaceY == 1)
        {
            if (GetDictFlag("Map0507DoorOpen") == false)
            {
                if (GetDictFlag("Map0507DoorKey") == true)
                {
                    SetDictFlag("Map0507DoorOpen", true);
                    SetDictFlag("ItemKeyDoor0507", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1,false);
                    EventSet(M0507.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor",0,false, true);
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }
        }

    }

    //Map0509//
    public void CheckM0509()
    {
        // The key at (2,6) can be taken only when Map0509Dark is 9, meaning the dark route was
        // walked in order; PartSet draws the key only in that case.
        if (FrontPlaceX == 2 && FrontPlaceY == 9)
        {
            if (GetDictFlag("Map0509Pien") == false)
            {
                SetDictFlag("Map0509Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0509.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }


        //LightEvent//
        else if (FrontPlaceX == 2 && FrontPlaceY == 6)
        {
            // Taking the key hides both the key in slot 2 and the light in slot 12, stops the
            // flicker timer, and sets the map0212 door key.
            if (Map0509Dark == 9)
            {
                if (GetDictFlag("Map0212DoorTopKey") == false)
                {
                    SetDictFlag("Map0212DoorTopKey", true);
                    SetDictFlag("ItemKeyDoor0212Top", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2, false);
                    ImageAppear(ImagePartFront2, false);

                    LightStop();
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0509a", 0, false, true);
                }
            }
        }

    }

    public void MapMoveCheck(){
        // Runs at the end of each walk. Code 2 asks the map object to handle the exit, updates
        // flags and counters, and starts the curtain; codes 3 and 4 set a flag, save LoadType and
        // close the screen. Any other value re-opens walking at once.
        if(NowEvent[NowPlaceY][NowPlaceX]==2){
            if (NowMapJudge("map0101")) {
                M0101.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0201")) {
                M0201.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0202")) {
                M0202.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0203")) {
                M0203.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0204")) {
                M0204.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0205")) {
                M0205.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0206")) {
                M0206.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0207")) {
                M0207.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0208")) {
                M0208.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0209")) {
                M0209.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0210")) {
                M0210.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0211")) {
                M0211.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0212")) {
                M0212.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0213")) {
                M0213.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0214")) {
                M0214.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0215")) {
                M0215.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0216")) {
                M0216.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0220")) {
                M0220.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0221")) {
                M0221.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0222")) {
                M0222.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0223")) {
                M0223.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0301")) {
                M0301.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0302")) {
                M0302.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0401")) {
                M0401.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0402")) {
                M0402.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0403")) {
                M0403.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0404")) {
                M0404.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0405")) {
                M0405.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0406")) {
                M0406.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0407")) {
                M0407.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0408")) {
                M0408.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0409")) {
                M0409.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0410")) {
                M0410.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0411")) {
                M0411.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0412")) {
                M0412.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0501")) {
                M0501.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0502")) {
                M0502.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0503")) {
                M0503.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0504")) {
                M0504.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0505")) {
                M0505.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0506")) {
                M0506.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0507")) {
                M0507.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0508")) {
                M0508.MapMove(NowPlaceX,NowPlaceY);
            } else if (NowMapJudge("map0509")) {
                M0509.MapMove(NowPlaceX,NowPlaceY);
            }

            //月を止める
            if(NowMapJudge("map0302")){
                // The per-map MapMove call comes first; everything after it reads Access.NextMap,
                // and MapMoveSet later copies the Next fields into the Now fields.
                MoonStop();
            }
            //明かりを止める
            if(NowMapJudge("map0509")){
                LightStop();
            }

            //階段を発見しましたよフラグ
            if(NowMapJudge("map0202")&&JudgeString(Access.NextMap,"map0401")&&GetDictFlag("Map0202StairFind")==false){
                // One-time discovery flags: each is set only for its exact source and target pair
                // and is saved at once.
                SetDictFlag("Map0202StairFind",true);
                SaveDictFlag();
            }
            //Map0222の階段が現れましたよフラグ
            if(NowMapJudge("map0401")&&JudgeString(Access.NextMap,"map0222")&&GetDictFlag("Map0222StairTopAppear")==false){
                SetDictFlag("Map0222StairTopAppear",true);
                SaveDictFlag();
            }
            //通路を発見しましたよフラグ
            if(NowMapJudge("map0406")&&JudgeString(Access.NextMap,"map0402")&&GetDictFlag("Map0406RoadFind")==false){
                SetDictFlag("Map0406RoadFind",true);
                SaveDictFlag();
            }
            //Map0201の右の階段が現れましたよフラグ
            if(NowMapJudge("map0412")&&JudgeString(Access.NextMap,"map0201")&&GetDictFlag("Map0201StairRightAppear")==false){
                SetDictFlag("Map0201StairRightAppear",true);
                SaveDictFlag();
            }

            //マップを移動すると
            if(
                    (NowMapJudge("map0221")&&JudgeString(Access.NextMap,"map0222"))||
                            (NowMapJudge("map0208")&&JudgeString(Access.NextMap,"map0222"))||
                            (NowMapJudge("map0401")&&JudgeString(Access.NextMap,"map0222"))||
                            (NowMapJudge("map0209")&&JudgeString(Access.NextMap,"map0210"))||
                            (NowMapJudge("map0211")&&JudgeString(Access.NextMap,"map0210"))||
                            (NowMapJudge("map0210")&&JudgeString(Access.NextMap,"map0211"))||
                            (NowMapJudge("map0212")&&JudgeString(Access.NextMap,"map0211"))
                    ){
                // These seven transitions restart the fading parts at full visibility. Other
                // entries into map0210, map0211 or map0222 keep the current WalkAlpha.
                WalkAlpha=1.0;
            }

            // The route is map0505, map0506, map0503, map0502, map0501, map0504, map0507, map0508,
            // map0509. Each branch needs the previous count, so any other exit falls to the else
            // and resets to 0.
            if(NowMapJudge("map0505")&&JudgeString(Access.NextMap,"map0506")&&Map0509Dark==1){
                Map0509Dark=2;
            }else if(NowMapJudge("map0506")&&JudgeString(Access.NextMap,"map0503")&&Map0509Dark==2){
                Map0509Dark=3;
            }else if(NowMapJudge("map0503")&&JudgeString(Access.NextMap,"map0502")&&Map0509Dark==3){
                Map0509Dark=4;
            }else if(NowMapJudge("map0502")&&JudgeString(Access.NextMap,"map0501")&&Map0509Dark==4){
                Map0509Dark=5;
            }else if(NowMapJudge("map0501")&&JudgeString(Access.NextMap,"map0504")&&Map0509Dark==5){
                Map0509Dark=6;
            }else if(NowMapJudge("map0504")&&JudgeString(Access.NextMap,"map0507")&&Map0509Dark==6){
                Map0509Dark=7;
            }else if(NowMapJudge("map0507")&&JudgeString(Access.NextMap,"map0508")&&Map0509Dark==7){
                Map0509Dark=8;
            }else if(NowMapJudge("map0508")&&JudgeString(Access.NextMap,"map0509")&&Map0509Dark==8){
                Map0509Dark=9;
            }else{
                // Reaching map0505 from anywhere still ends at 1, because PartSet for map0505 runs
                // after this reset during the curtain and sets 1.
                Map0509Dark=0;
            }

            // Walking stays closed here; the last curtain frame sets WalkOrderReceivable back to
            // true.
            MapSetStart();
        }
        else if(NowEvent[NowPlaceY][NowPlaceX]==3){
            //イベント閲覧フラグを立てる
            SetDictFlag("Map0411EventLook",true);
            // The flag is saved before the load type, and the load type before the screen is
            // closed, so the next load finds both.
            SaveDictFlag();
            //Event3でロード
            Access.LoadType="Event3";
            SaveLoadType();
            //画面を閉じる
            pPlayBase.RQDismiss();
        }
        else if(NowEvent[NowPlaceY][NowPlaceX]==4){
            //クリアフラグを立てる
            SetDictFlag("Clear",true);
            SaveDictFlag();
            //Event4でロード
            Access.LoadType="Event4";
            SaveLoadType();
            //画面を閉じる
            pPlayBase.RQDismiss();
        }else{
            //これ以外の場合は歩行命令を受け付ける
            WalkOrderReceivable=true;
        }


    }

    public void MapSetStart(){
        // The null check makes a second call during a transition do nothing. The timer fires at
        // once and then every 50 ms, so the whole curtain takes about two seconds.
        if(TimerMapSet==null){
            pPlayBase.RQAllButtonDisable();
            //歩き音を鳴らす
            Access.SEPlay(Access.walk);
            IntFrameMapSet=0;
            TimerMapSet=new Timer();
            timerTaskMapSet=new TimerTaskMapSet();
            TimerMapSet.schedule(timerTaskMapSet,0,50);
        }
    }

    public void MapSetStop(){
        // Cancelling and clearing the field lets MapSetStart run again for the next map change.
        if(TimerMapSet!=null){
            TimerMapSet.cancel();
            TimerMapSet=null;
        }
    }

    public void MapMoveSet(){
        // Called at curtain frame 5 while the curtain is fully opaque. It copies the Next fields
        // from Access, then loads the grid and image of that map.
        NowMap=Access.NextMap;
        NowPlaceX=Access.NextMapPlaceX;
        NowPlaceY=Access.NextMapPlaceY;
        NowDirection=Access.NextMapDirection;
        if(NowMap.equals("map0101")){
            EventSet(M0101.GetEvent());
            ImageMap.setImageResource(R.drawable.map0101);
        }
        else if(NowMap.equals("map0201")){
            EventSet(M0201.GetEvent());
            ImageMap.setImageResource(R.drawable.map0201);
        }
        else if(NowMap.equals("map0202")){
            EventSet(M0202.GetEvent());
            ImageMap.setImageResource(R.drawable.map0202);
        }
        else if(NowMap.equals("map0203")){
            EventSet(M0203.GetEvent());
            ImageMap.setImageResource(R.drawable.map0203);
        }
        else if(NowMap.equals("map0204")){
            EventSet(M0204.GetEvent());
            ImageMap.setImageResource(R.drawable.map0204);
        }
        else if(NowMap.equals("map0205")){
            EventSet(M0205.GetEvent());
            ImageMap.setImageResource(R.drawable.map0205);
        }
        else if(NowMap.equals("map0206")){
            EventSet(M0206.GetEvent());
            ImageMap.setImageResource(R.drawable.map0206);
        }
        else if(NowMap.equals("map0207")){
            EventSet(M0207.GetEvent());
            ImageMap.setImageResource(R.drawable.map0207);
        }
        else if(NowMap.equals("map0208")){
            EventSet(M0208.GetEvent());
            ImageMap.setImageResource(R.drawable.map0208);
        }
        else if(NowMap.equals("map0209")){
            EventSet(M0209.GetEvent());
            ImageMap.setImageResource(R.drawable.map0209);
        }
        else if(NowMap.equals("map0210")){
            EventSet(M0210.GetEvent());
            ImageMap.setImageResource(R.drawable.map0210);
        }
        else if(NowMap.equals("map0211")){
            EventSet(M0211.GetEvent());
            ImageMap.setImageResource(R.drawable.map0211);
        }
        else if(NowMap.equals("map0212")){
            EventSet(M0212.GetEvent());
            ImageMap.setImageResource(R.drawable.map0212);
        }
        else if(NowMap.equals("map0213")){
            EventSet(M0213.GetEvent());
            ImageMap.setImageResource(R.drawable.map0213);
        }
        else if(NowMap.equals("map0214")){
            EventSet(M0214.GetEvent());
            ImageMap.setImageResource(R.drawable.map0214);
        }
        else if(NowMap.equals("map0215")){
            EventSet(M0215.GetEvent());
            ImageMap.setImageResource(R.drawable.map0215);
        }
        else if(NowMap.equals("map0216")){
            EventSet(M0216.GetEvent());
            ImageMap.setImageResource(R.drawable.map0216);
        }
        else if(NowMap.equals("map0220")){
            EventSet(M0220.GetEvent());
            ImageMap.setImageResource(R.drawable.map0220);
        }
        else if(NowMap.equals("map0221")){
            EventSet(M0221.GetEvent());
            ImageMap.setImageResource(R.drawable.map0221);
        }
        else if(NowMap.equals("map0222")){
            EventSet(M0222.GetEvent());
            ImageMap.setImageResource(R.drawable.map0222);
        }
        else if(NowMap.equals("map0223")){
            EventSet(M0223.GetEvent());
            ImageMap.setImageResource(R.drawable.map0223);
        }
        else if(NowMap.equals("map0301")){
            EventSet(M0301.GetEvent());
            ImageMap.setImageResource(R.drawable.map0301);
        }
        else if(NowMap.equals("map0302")){
            EventSet(M0302.GetEvent());
            ImageMap.setImageResource(R.drawable.map0302);
        }
        else if(NowMap.equals("map0401")){
            EventSet(M0401.GetEvent());
            ImageMap.setImageResource(R.drawable.map0401);
        }
        else if(NowMap.equals("map0402")){
            EventSet(M0402.GetEvent());
            ImageMap.setImageResource(R.drawable.map0402);
        }
        else if(NowMap.equals("map0403")){
            EventSet(M0403.GetEvent());
            ImageMap.setImageResource(R.drawable.map0403);
        }
        else if(NowMap.equals("map0404")){
            EventSet(M0404.GetEvent());
            ImageMap.setImageResource(R.drawable.map0404);
        }
        else if(NowMap.equals("map0405")){
            EventSet(M0405.GetEvent());
            ImageMap.setImageResource(R.drawable.map0405);
        }
        else if(NowMap.equals("map0406")){
            EventSet(M0406.GetEvent());
            ImageMap.setImageResource(R.drawable.map0406);
        }
        else if(NowMap.equals("map0407")){
            EventSet(M0407.GetEvent());
            ImageMap.setImageResource(R.drawable.map0407);
        }
        else if(NowMap.equals("map0408")){
            EventSet(M0408.GetEvent());
            ImageMap.setImageResource(R.drawable.map0408);
        }
        else if(NowMap.equals("map0409")){
            EventSet(M0409.GetEvent());
            ImageMap.setImageResource(R.drawable.map0409);
        }
        else if(NowMap.equals("map0410")){
            EventSet(M0410.GetEvent());
            ImageMap.setImageResource(R.drawable.map0410);
        }
        else if(NowMap.equals("map0411")){
            EventSet(M0411.GetEvent());
            ImageMap.setImageResource(R.drawable.map0411);
        }
        else if(NowMap.equals("map0412")){
            EventSet(M0412.GetEvent());
            ImageMap.setImageResource(R.drawable.map0412);
        }
        else if(NowMap.equals("map0501")){
            EventSet(M0501.GetEvent());
            ImageMap.setImageResource(R.drawable.map0501);
        }
        else if(NowMap.equals("map0502")){
            EventSet(M0502.GetEvent());
            ImageMap.setImageResource(R.drawable.map0502);
        }
        else if(NowMap.equals("map0503")){
            EventSet(M0503.GetEvent());
            ImageMap.setImageResource(R.drawable.map0503);
        }
        else if(NowMap.equals("map0504")){
            EventSet(M0504.GetEvent());
            ImageMap.setImageResource(R.drawable.map0504);
        }
        else if(NowMap.equals("map0505")){
            EventSet(M0505.GetEvent());
            ImageMap.setImageResource(R.drawable.map0505);
        }
        else if(NowMap.equals("map0506")){
            EventSet(M0506.GetEvent());
            ImageMap.setImageResource(R.drawable.map0506);
        }
        else if(NowMap.equals("map0507")){
            EventSet(M0507.GetEvent());
            ImageMap.setImageResource(R.drawable.map0507);
        }
        else if(NowMap.equals("map0508")){
            EventSet(M0508.GetEvent());
            ImageMap.setImageResource(R.drawable.map0508);
        }
        else if(NowMap.equals("map0509")){
            EventSet(M0509.GetEvent());
            ImageMap.setImageResource(R.drawable.map0509);
        }
        // Cell units become the 110-unit grid: cell (3,4) becomes margins 30,40 with size 10,10,
        // which GetParams scales to pixels.
        ImageChr.setLayoutParams(GetParams(NowPlaceX*10, NowPlaceY*10, 10, 10));
        // Sets both the standing image level and the front cell for the new direction. A direction
        // other than 2, 4, 6 or 8 leaves the old front cell in place.
        if(NowDirection==2){
            ImageChr.setImageLevel(20);
            //主人公の正面
            FrontPlaceX=NowPlaceX;
            FrontPlaceY=NowPlaceY+1;
        }
        else if(NowDirection==4){
            ImageChr.setImageLevel(40);
            FrontPlaceX=NowPlaceX-1;
            FrontPlaceY=NowPlaceY;
        }
        else if(NowDirection==6){
            ImageChr.setImageLevel(60);
            FrontPlaceX=NowPlaceX+1;
            FrontPlaceY=NowPlaceY;
        }
        else if(NowDirection==8){
            ImageChr.setImageLevel(80);
            FrontPlaceX=NowPlaceX;
            FrontPlaceY=NowPlaceY-1;
        }
        // PartSet runs last because several of its branches read NowMap and the flags, and it also
        // starts the moon and light timers.
        PartSet();
    }

    public void EventSet(int[][] startEvent){
        // Copies the 11 by 11 values, so startEvent needs at least 11 rows of 11. NowEvent stays
        // its own array, and each later EventSet call refills it from whatever GetEvent returns at
        // that moment.
        for(int i=0; i<11; i++){
            for(int j=0; j<11; j++){
                //イベント配列を値でコピーする
                NowEvent[i][j]=startEvent[i][j];
            }
        }
    }

    public void MapInitSet()
    {
        // Startup version of MapMoveSet: it takes the saved position from Access.Save fields
        // instead of the Next fields, and otherwise sets the same grid, image, character and
        // parts.
        LoadMapPlaceDirection();

        if(NowMap.equals("map0101")) {EventSet(M0101.GetEvent()); ImageMap.setImageResource(R.drawable.map0101);}
        else if(NowMap.equals("map0201")) {EventSet(M0201.GetEvent()); ImageMap.setImageResource(R.drawable.map0201);}
        else if(NowMap.equals("map0202")) {EventSet(M0202.GetEvent()); ImageMap.setImageResource(R.drawable.map0202);}
        else if(NowMap.equals("map0203")) {EventSet(M0203.GetEvent()); ImageMap.setImageResource(R.drawable.map0203);}
        else if(NowMap.equals("map0204")) {EventSet(M0204.GetEvent()); ImageMap.setImageResource(R.drawable.map0204);}
        else if(NowMap.equals("map0205")) {EventSet(M0205.GetEvent()); ImageMap.setImageResource(R.drawable.map0205);}
        else if(NowMap.equals("map0206")) {EventSet(M0206.GetEvent()); ImageMap.setImageResource(R.drawable.map0206);}
        else if(NowMap.equals("map0207")) {EventSet(M0207.GetEvent()); ImageMap.setImageResource(R.drawable.map0207);}
        else if(NowMap.equals("map0208")) {EventSet(M0208.GetEvent()); ImageMap.setImageResource(R.drawable.map0208);}
        else if(NowMap.equals("map0209")) {EventSet(M0209.GetEvent()); ImageMap.setImageResource(R.drawable.map0209);}
        else if(NowMap.equals("map0210")) {EventSet(M0210.GetEvent()); ImageMap.setImageResource(R.drawable.map0210);}
        else if(NowMap.equals("map0211")) {EventSet(M0211.GetEvent()); ImageMap.setImageResource(R.drawable.map0211);}
        else if(NowMap.equals("map0212")) {EventSet(M0212.GetEvent()); ImageMap.setImageResource(R.drawable.map0212);}
        else if(NowMap.equals("map0213")) {EventSet(M0213.GetEvent()); ImageMap.setImageResource(R.drawable.map0213);}
        else if(NowMap.equals("map0214")) {EventSet(M0214.GetEvent()); ImageMap.setImageResource(R.drawable.map0214);}
        else if(NowMap.equals("map0215")) {EventSet(M0215.GetEvent()); ImageMap.setImageResource(R.drawable.map0215);}
        else if(NowMap.equals("map0216")) {EventSet(M0216.GetEvent()); ImageMap.setImageResource(R.drawable.map0216);}
        else if(NowMap.equals("map0220")) {EventSet(M0220.GetEvent()); ImageMap.setImageResource(R.drawable.map0220);}
        else if(NowMap.equals("map0221")) {EventSet(M0221.GetEvent()); ImageMap.setImageResource(R.drawable.map0221);}
        else if(NowMap.equals("map0222")) {EventSet(M0222.GetEvent()); ImageMap.setImageResource(R.drawable.map0222);}
        else if(NowMap.equals("map0223")) {EventSet(M0223.GetEvent()); ImageMap.setImageResource(R.drawable.map0223);}
        else if(NowMap.equals("map0301")) {EventSet(M0301.GetEvent()); ImageMap.setImageResource(R.drawable.map0301);}
        else if(NowMap.equals("map0302")) {EventSet(M0302.GetEvent()); ImageMap.setImageResource(R.drawable.map0302);}
        else if(NowMap.equals("map0401")) {EventSet(M0401.GetEvent()); ImageMap.setImageResource(R.drawable.map0401);}
        else if(NowMap.equals("map0402")) {EventSet(M0402.GetEvent()); ImageMap.setImageResource(R.drawable.map0402);}
        else if(NowMap.equals("map0403")) {EventSet(M0403.GetEvent()); ImageMap.setImageResource(R.drawable.map0403);}
        else if(NowMap.equals("map0404")) {EventSet(M0404.GetEvent()); ImageMap.setImageResource(R.drawable.map0404);}
        else if(NowMap.equals("map0405")) {EventSet(M0405.GetEvent()); ImageMap.setImageResource(R.drawable.map0405);}
        else if(NowMap.equals("map0406")) {EventSet(M0406.GetEvent()); ImageMap.setImageResource(R.drawable.map0406);}
        else if(NowMap.equals("map0407")) {EventSet(M0407.GetEvent()); ImageMap.setImageResource(R.drawable.map0407);}
        else if(NowMap.equals("map0408")) {EventSet(M0408.GetEvent()); ImageMap.setImageResource(R.drawable.map0408);}
        else if(NowMap.equals("map0409")) {EventSet(M0409.GetEvent()); ImageMap.setImageResource(R.drawable.map0409);}
        else if(NowMap.equals("map0410")) {EventSet(M0410.GetEvent()); ImageMap.setImageResource(R.drawable.map0410);}
        else if(NowMap.equals("map0411")) {EventSet(M0411.GetEvent()); ImageMap.setImageResource(R.drawable.map0411);}
        else if(NowMap.equals("map0412")) {EventSet(M0412.GetEvent()); ImageMap.setImageResource(R.drawable.map0412);}
        else if(NowMap.equals("map0501")) {EventSet(M0501.GetEvent()); ImageMap.setImageResource(R.drawable.map0501);}
        else if(NowMap.equals("map0502")) {EventSet(M0502.GetEvent()); ImageMap.setImageResource(R.drawable.map0502);}
        else if(NowMap.equals("map0503")) {EventSet(M0503.GetEvent()); ImageMap.setImageResource(R.drawable.map0503);}
        else if(NowMap.equals("map0504")) {EventSet(M0504.GetEvent()); ImageMap.setImageResource(R.drawable.map0504);}
        else if(NowMap.equals("map0505")) {EventSet(M0505.GetEvent()); ImageMap.setImageResource(R.drawable.map0505);}
        else if(NowMap.equals("map0506")) {EventSet(M0506.GetEvent()); ImageMap.setImageResource(R.drawable.map0506);}
        else if(NowMap.equals("map0507")) {EventSet(M0507.GetEvent()); ImageMap.setImageResource(R.drawable.map0507);}
        else if(NowMap.equals("map0508")) {EventSet(M0508.GetEvent()); ImageMap.setImageResource(R.drawable.map0508);}
        else if(NowMap.equals("map0509")) {EventSet(M0509.GetEvent()); ImageMap.setImageResource(R.drawable.map0509);}

        // Same placement and facing logic as in MapMoveSet.
        ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10, 10, 10));

        if(NowDirection == 2)
        {
            ImageChr.setImageLevel(20);

            FrontPlaceX = NowPlaceX;
            FrontPlaceY = NowPlaceY + 1;
        }
        else if(NowDirection == 4)
        {
            ImageChr.setImageLevel(40);

            FrontPlaceX = NowPlaceX - 1;
            FrontPlaceY = NowPlaceY;
        }
        else if(NowDirection == 6)
        {
            ImageChr.setImageLevel(60);

            FrontPlaceX = NowPlaceX + 1;
            FrontPlaceY = NowPlaceY;
        }
        else if(NowDirection == 8)
        {
            ImageChr.setImageLevel(80);

            FrontPlaceX = NowPlaceX;
            FrontPlaceY = NowPlaceY - 1;
        }

        PartSet();
    }

    public void WalkOrder(int Direction)
    {
        // Ignored while a walk or map change is running. The neighbour cell is read from NowEvent
        // with [Y][X] order, so moving right reads NowEvent[NowPlaceY][NowPlaceX + 1].
        if(WalkOrderReceivable == true) {
            if (Direction == 2)
            {
                // A non-zero cell starts a walk toward it; a zero cell only turns the character to
                // face it, which changes FrontPlace and NowDirection so the next tap checks that
                // cell.
                if (NowEvent[NowPlaceY + 1][NowPlaceX] != 0)
                {
                    AheadPlaceX = NowPlaceX;
                    AheadPlaceY = NowPlaceY + 1;
                    AheadDirection = 2;
                    WalkStart();
                }
                else
                {
                    // The blocked case turns the character without animation and leaves
                    // WalkOrderReceivable true.
                    ImageChr.setImageLevel(20);

                    FrontPlaceX = NowPlaceX;
                    FrontPlaceY = NowPlaceY + 1;
                    NowDirection = 2;
                }
            }
            else if (Direction == 4)
            {
                if (NowEvent[NowPlaceY][NowPlaceX - 1] != 0)
                {
                    AheadPlaceX = NowPlaceX - 1;
                    AheadPlaceY = NowPlaceY;
                    AheadDirection = 4;
                    WalkStart();
                }
                else
                {
                    ImageChr.setImageLevel(40);

                    FrontPlaceX = NowPlaceX - 1;
                    FrontPlaceY = NowPlaceY;
                    NowDirection = 4;
                }
            }
            else if (Direction == 6)
            {
                if (NowEvent[NowPlaceY][NowPlaceX + 1] != 0)
                {
                    AheadPlaceX = NowPlaceX + 1;
                    AheadPlaceY = NowPlaceY;
                    AheadDirection = 6;
                    WalkStart();
                }
                else
                {
                    ImageChr.setImageLevel(60);

                    FrontPlaceX = NowPlaceX + 1;
                    FrontPlaceY = NowPlaceY;
                    NowDirection = 6;
                }
            }
            else if (Direction == 8)
            {
                if (NowEvent[NowPlaceY - 1][NowPlaceX] != 0)
                {
                    AheadPlaceX = NowPlaceX;
                    AheadPlaceY = NowPlaceY - 1;
                    AheadDirection = 8;
                    WalkStart();
                }
                else
                {
                    ImageChr.setImageLevel(80);

                    FrontPlaceX = NowPlaceX;
                    FrontPlaceY = NowPlaceY - 1;
                    NowDirection = 8;
                }
            }
        }
    }

    public void WalkStart()
    {
        // Closing walking first stops a second WalkOrder call from starting another walk before
        // this one ends.
        WalkOrderReceivable = false;
        IntFrameWalk = 0;

        TimerWalkStart();

        // The fade is applied once at the start of each step, so WalkAlpha drops before the step's
        // cell is reached.
        WalkAlphaDeal();
    }

    public void TimerWalkStart()
    {
        // Schedules TimerTaskWalk with no delay and a 50 ms period; the last frame stops the timer
        // and calls MapMoveCheck.
        if(TimerWalk == null) {
            IntFrameWalk = 0;

            TimerWalk = new Timer();
            timerTaskWalk = new TimerTaskWalk();

            TimerWalk.schedule(timerTaskWalk, 0, 50);
        }
    }

    public void TimerWalkStop()
    {
        // Clearing the field lets TimerWalkStart create a new Timer for the next step; a cancelled
        // Timer cannot be scheduled again.
        if(TimerWalk != null) {
            TimerWalk.cancel();

            TimerWalk = null;
        }
    }

    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params)
    {
        // Must be called once before any walk, tap or map setup. It fills the fields the
        // constructor leaves unset, inflates the layout, places the panels and resets the
        // counters.
        this.context = context;
        this.pPlayBase = pPlayBase;

        M0101.InitSetting(context);
        M0201.InitSetting(context);
        M0202.InitSetting(context);
        M0203.InitSetting(context);
        M0204.InitSetting(context);
        M0205.InitSetting(context);
        M0206.InitSetting(context);
        M0207.InitSetting(context);
        M0208.InitSetting(context);
        M0209.InitSetting(context);
        M0210.InitSetting(context);
        M0211.InitSetting(context);
        M0212.InitSetting(context);
        M0213.InitSetting(context);
        M0214.InitSetting(context);
        M0215.InitSetting(context);
        M0216.InitSetting(context);
        M0220.InitSetting(context);
        M0221.InitSetting(context);
        M0222.InitSetting(context);
        M0223.InitSetting(context);
        M0301.InitSetting(context);
        M0302.InitSetting(context);
        M0401.InitSetting(context);
        M0402.InitSetting(context);
        M0403.InitSetting(context);
        M0404.InitSetting(context);
        M0405.InitSetting(context);
        M0406.InitSetting(context);
        M0407.InitSetting(context);
        M0408.InitSetting(context);
        M0409.InitSetting(context);
        M0410.InitSetting(context);
        M0411.InitSetting(context);
        M0412.InitSetting(context);
        M0501.InitSetting(context);
        M0502.InitSetting(context);
        M0503.InitSetting(context);
        M0504.InitSetting(context);
        M0505.InitSetting(context);
        M0506.InitSetting(context);
        M0507.InitSetting(context);
        M0508.InitSetting(context);
        M0509.InitSetting(context);

        // The application object must be an AppDelegate or the cast throws ClassCastException.
        Access = (AppDelegate) context.getApplicationContext();

        // Only width and height are kept. For example, with a width of 1100 each grid unit is 10
        // pixels.
        ThisX = Params.width;
        ThisY = Params.height;

        // The layout is inflated into this view, so the returned view is this layout and the child
        // lookups below search its new children.
        view = LayoutInflater.from(context).inflate(R.layout.mapgirl, this);

        ImageMap = view.findViewById(R.id.ImageMap);

        ImagePartBack1 = view.findViewById(R.id.ImagePartBack1);
        ImagePartBack2 = view.findViewById(R.id.ImagePartBack2);
        ImagePartBack3 = view.findViewById(R.id.ImagePartBack3);
        ImagePartBack4 = view.findViewById(R.id.ImagePartBack4);
        ImagePartBack5 = view.findViewById(R.id.ImagePartBack5);
        ImagePartBack6 = view.findViewById(R.id.ImagePartBack6);

        TextPanelSun = view.findViewById(R.id.TextPanelSun);
        TextPanelMon = view.findViewById(R.id.TextPanelMon);
        TextPanelTue = view.findViewById(R.id.TextPanelTue);
        TextPanelWed = view.findViewById(R.id.TextPanelWed);
        TextPanelThu = view.findViewById(R.id.TextPanelThu);
        TextPanelFri = view.findViewById(R.id.TextPanelFri);
        TextPanelSat = view.findViewById(R.id.TextPanelSat);

        TextMonitor = view.findViewById(R.id.TextMonitor);

        ImageChr = view.findViewById(R.id.ImageChr);

        ImagePartFront1 = view.findViewById(R.id.ImagePartFront1);
        ImagePartFront2 = view.findViewById(R.id.ImagePartFront2);
        ImagePartFront3 = view.findViewById(R.id.ImagePartFront3);
        ImagePartFront4 = view.findViewById(R.id.ImagePartFront4);
        ImagePartFront5 = view.findViewById(R.id.ImagePartFront5);
        ImagePartFront6 = view.findViewById(R.id.ImagePartFront6);

        ImagePic = view.findViewById(R.id.ImagePic);
        ButtonZoom = view.findViewById(R.id.ButtonZoom);
        ImageCurtain = view.findViewById(R.id.ImageCurtain);

        // Fixed positions in grid units: Sun at (60,60) is cell (6,7)... the panels sit at the
        // same cells that CheckM0406 tests, one cell past each panel's front cell.
        TextPanelSun.setLayoutParams(GetParams(60, 60, 10, 10));
        TextPanelMon.setLayoutParams(GetParams(30, 30, 10, 10));
        TextPanelTue.setLayoutParams(GetParams(70, 30, 10, 10));
        TextPanelWed.setLayoutParams(GetParams(20, 60, 10, 10));
        TextPanelThu.setLayoutParams(GetParams(50, 30, 10, 10));
        TextPanelFri.setLayoutParams(GetParams(80, 60, 10, 10));
        TextPanelSat.setLayoutParams(GetParams(40, 60, 10, 10));

        TextMonitor.setLayoutParams(GetParams(35, 50, 40, 10));

        // The picture and zoom button start hidden and the curtain transparent, so the first
        // TapCheck in Normal state sees a clear map.
        ImageAppear(ImagePic, false);
        ImageAppear(ButtonZoom, false);
        ImageAlpha(ImageCurtain, 0.0);

        ButtonZoom.setOnClickListener(DeviceButtonClick);

        WalkAlpha = 0.0;

        Map0405Check = 0;
        Map0407Monitor = 0;
        Map0509Dark = 0;

        // Colours are appended, giving indices 0 to 4 that match the five strings of each weekday.
        ListStringColor.add(context.getColor(R.color.colorWhite));
        ListStringColor.add(context.getColor(R.color.colorOrange));
        ListStringColor.add(context.getColor(R.color.colorCyan));
        ListStringColor.add(context.getColor(R.color.colorYellow));
        ListStringColor.add(context.getColor(R.color.colorBarPurple));
    }

	
	
	public void PartAllHidden() {
		// Every slot and text panel is hidden before PartSet draws the new map, so parts from the
		// previous map cannot remain.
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

	
	public void PartSet() {
		// Redraws the parts for NowMap from the flags. Some branches also reset puzzle counters or
		// start timers, so calling PartSet again on the same map resets those puzzles.
		PartAllHidden();
		if (NowMapJudge("map0101")) {
			// Slot 11 is a front slot drawn above the character; "dark" at 0,0 with size 110
			// covers the whole grid.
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
			// When the breaker is on, the candles turn off and a full-size dark layer plus glowing
			// characters are drawn in front.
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
			// Slots 11 to 14 are the four boxes; only the fourth changes with Map0209BoxStairOpen,
			// matching CheckM0209.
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
			// Alpha is applied after PartAppear because PartAppear resets each slot to 1.0;
			// reversing the order would always show these parts fully.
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
				PartAppear(2 , "facepien9t" , 40 , 10 , 30 , 30);
			}else if (!GetDictFlag("Map0214Breaker")) {
				PartAppear(2 , "monitor0214a" , 40 , 10 , 30 , 30);
			}else { // Map0214Breaker
				PartAppear(2 , "monitor0214b" , 40 , 10 , 30 , 30);
			}
			// Entering map0214 resets the moon order attempt, so each entry starts again at the
			// first press.
			IndexMoonOrder = 0 ;
			BoolMoonOrder = true ;
		}else if (NowMapJudge("map0215")) {
			if (!GetDictFlag("Map0215Pien")) {
				PartAppear(1 , "pien" , 40 , 70 , 10 , 10);
			}
			if (!GetDictFlag("Map0215AsanohaGet")) {
				PartAppear(2 , "prizeasanoha" , 10 , 0 , 10 , 20);
			}
			if (!GetDictFlag("Map0504DoorOpen")) {
				PartAppear(3 , "dooriron" , 100 , 50 , 10 , 10);
			}
		}else if (NowMapJudge("map0216")) {
			if (GetDictFlag("Map0209BoxStairKey")) {
				PartAppear(1 , "panelstair" , 70 , 10 , 30 , 30);
			}
			PartAppear(11 , "deskdevice" , 80 , 20 , 10 , 10);
			if (!GetDictFlag("Map0216Pien")) {
				PartAppear(2 , "pien" , 80 , 60 , 10 , 10);
			}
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
			// The moon timer starts on entry and is stopped by MapMoveCheck when map0302 is left
			// through an exit cell.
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
			PartAppear(11 , "dark" , 50 , 10 , 30 , 80);
			// map0402 shows the Monday panel at the grid's edge with the colour and text of the
			// saved counter; map0406 moves it back to (30,30).
			TextPanelMon.setLayoutParams(GetParams(100 , 90 , 10 , 10));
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
			// Re-entering map0405 restarts the green box sequence from the first tap.
			Map0405Check = 0 ;
		}else if (NowMapJudge("map0406")) {
			PartAppear(11 , "dark" , 0 , 10 , 10 , 10);
			// Restores the place that map0402 may have changed before all seven panels are shown.
			TextPanelMon.setLayoutParams(GetParams(30 , 30 , 10 , 10));
			ImageAppear(TextPanelSun , true);
			ImageAppear(TextPanelMon , true);
			ImageAppear(TextPanelTue , true);
			ImageAppear(TextPanelWed , true);
			ImageAppear(TextPanelThu , true);
			ImageAppear(TextPanelFri , true);
			ImageAppear(TextPanelSat , true);
			// An empty day only redraws the panels from the saved counters, with no increment and
			// no sound.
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
			// Setting 1 here marks the start of the dark route checked in MapMoveCheck.
			Map0509Dark = 1 ;
		}else if (NowMapJudge("map0507")) {
			if (!GetDictFlag("Map0507DoorOpen")) {
				PartAppear(1 , "dooriron" , 0 , 10 , 10 , 10);
			}
		}else if (NowMapJudge("map0509")) {
			if (!GetDictFlag("Map0509Pien")) {
				PartAppear(1 , "pien" , 20 , 90 , 10 , 10);
			}
			// The key, its light and the dark layer are drawn only after the full route and the
			// left device on map0223; once the key is taken, only the dark layer is drawn.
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

    //====== ------ ======

    public void PartAppear(int number, String piece, int x, int y, int width, int height)
    {
        // Slots 1 to 6 are the back parts and 11 to 16 the front parts. Each branch sets position
        // and size, resets alpha to 1.0, sets the image and shows the slot.
        if(number == 1) {
            ImagePartBack1.setLayoutParams(GetParams(x, y, width, height));
            // Resetting alpha matters because ShowDeal and WalkAlphaDeal leave slots partly
            // transparent.
            ImageAlpha(ImagePartBack1, 1.0);
            ImagePartBack1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack1, true);
        }
        else if(number == 2) {
            ImagePartBack2.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartBack2, 1.0);
            ImagePartBack2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack2, true);
        }
        else if(number == 3) {
            ImagePartBack3.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartBack3, 1.0);
            ImagePartBack3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack3, true);
        }
        else if(number == 4) {
            ImagePartBack4.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartBack4, 1.0);
            ImagePartBack4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack4, true);
        }
        else if(number == 5) {
            ImagePartBack5.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartBack5, 1.0);
            ImagePartBack5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack5, true);
        }
        else if(number == 6) {
            ImagePartBack6.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartBack6, 1.0);
            ImagePartBack6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack6, true);
        }
        else if(number == 11) {
            ImagePartFront1.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront1, 1.0);
            ImagePartFront1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront1, true);
        }
        else if(number == 12) {
            ImagePartFront2.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront2, 1.0);
            ImagePartFront2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront2, true);
        }
        else if(number == 13) {
            ImagePartFront3.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront3, 1.0);
            ImagePartFront3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront3, true);
        }
        else if(number == 14) {
            ImagePartFront4.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront4, 1.0);
            ImagePartFront4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront4, true);
        }
        else if(number == 15) {
            ImagePartFront5.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront5, 1.0);
            ImagePartFront5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront5, true);
        }
        else if(number == 16) {
            ImagePartFront6.setLayoutParams(GetParams(x, y, width, height));
            ImageAlpha(ImagePartFront6, 1.0);
            ImagePartFront6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront6, true);
        }
    }

    public void PartReload(int number, String piece)
    {
        // Swaps the image of a slot and shows it, keeping the position and alpha from the last
        // PartAppear; used for changes in place such as an opened box or a moon frame.
        if(number == 1) {
            ImagePartBack1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack1, true);
        }
        else if(number == 2) {
            ImagePartBack2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack2, true);
        }
        else if(number == 3) {
            ImagePartBack3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack3, true);
        }
        else if(number == 4) {
            ImagePartBack4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack4, true);
        }
        else if(number == 5) {
            ImagePartBack5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack5, true);
        }
        else if(number == 6) {
            ImagePartBack6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack6, true);
        }
        else if(number == 11) {
            ImagePartFront1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront1, true);
        }
        else if(number == 12) {
            ImagePartFront2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront2, true);
        }
        else if(number == 13) {
            ImagePartFront3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront3, true);
        }
        else if(number == 14) {
            ImagePartFront4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront4, true);
        }
        else if(number == 15) {
            ImagePartFront5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront5, true);
        }
        else if(number == 16) {
            ImagePartFront6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront6, true);
        }
    }

    public int GetPart(String piece)
    {
        // Returns the drawable id for a part name, or 0 when the name matches no entry.
        int iPart = 0;

        if(JudgeString(piece, "boxbrownclose")) iPart = R.drawable.boxbrownclose;
        else if(JudgeString(piece, "boxbrownopen")) iPart = R.drawable.boxbrownopen;
        else if(JudgeString(piece, "boxgreenclose")) iPart = R.drawable.boxgreenclose;
        else if(JudgeString(piece, "boxgreenopen")) iPart = R.drawable.boxgreenopen;
        else if(JudgeString(piece, "boxredclose")) iPart = R.drawable.boxredclose;
        else if(JudgeString(piece, "boxredopen")) iPart = R.drawable.boxredopen;
        else if(JudgeString(piece, "candleoff")) iPart = R.drawable.candleoff;
        else if(JudgeString(piece, "candleon")) iPart = R.drawable.candleon;
        else if(JudgeString(piece, "dark")) iPart = R.drawable.dark;
        else if(JudgeString(piece, "deskdevice")) iPart = R.drawable.deskdevice;
        else if(JudgeString(piece, "dooriron")) iPart = R.drawable.dooriron;
        else if(JudgeString(piece, "facepien0")) iPart = R.drawable.facepien0;
        else if(JudgeString(piece, "facepien1")) iPart = R.drawable.facepien1;
        else if(JudgeString(piece, "facepien2")) iPart = R.drawable.facepien2;
        else if(JudgeString(piece, "facepien3")) iPart = R.drawable.facepien3;
        else if(JudgeString(piece, "facepien4")) iPart = R.drawable.facepien4;
        else if(JudgeString(piece, "facepien5")) iPart = R.drawable.facepien5;
        else if(JudgeString(piece, "facepien6")) iPart = R.drawable.facepien6;
        else if(JudgeString(piece, "facepien7")) iPart = R.drawable.facepien7;
        else if(JudgeString(piece, "facepien8")) iPart = R.drawable.facepien8;
        else if(JudgeString(piece, "facepien9f")) iPart = R.drawable.facepien9f;
        else if(JudgeString(piece, "facepien9t")) iPart = R.drawable.facepien9t;
        else if(JudgeString(piece, "keygray")) iPart = R.drawable.keygray;
        else if(JudgeString(piece, "light1")) iPart = R.drawable.light1;
        else if(JudgeString(piece, "light2")) iPart = R.drawable.light2;
        else if(JudgeString(piece, "light3")) iPart = R.drawable.light3;
        else if(JudgeString(piece, "lightcharactergo")) iPart = R.drawable.lightcharactergo;
        else if(JudgeString(piece, "lightcharacterna")) iPart = R.drawable.lightcharacterna;
        else if(JudgeString(piece, "lightcharacterni")) iPart = R.drawable.lightcharacterni;
        else if(JudgeString(piece, "monitor0214a")) iPart = R.drawable.monitor0214a;
        else if(JudgeString(piece, "monitor0214b")) iPart = R.drawable.monitor0214b;
        else if(JudgeString(piece, "monitor0223a")) iPart = R.drawable.monitor0223a;
        else if(JudgeString(piece, "monitor0223b")) iPart = R.drawable.monitor0223b;
        else if(JudgeString(piece, "monitor0407af")) iPart = R.drawable.monitor0407af;
        else if(JudgeString(piece, "monitor0407at")) iPart = R.drawable.monitor0407at;
        else if(JudgeString(piece, "monitor0407bf")) iPart = R.drawable.monitor0407bf;
        else if(JudgeString(piece, "monitor0407bt")) iPart = R.drawable.monitor0407bt;
        else if(JudgeString(piece, "monitor0407cf")) iPart = R.drawable.monitor0407cf;
        else if(JudgeString(piece, "monitor0407ct")) iPart = R.drawable.monitor0407ct;
        else if(JudgeString(piece, "monitor0407df")) iPart = R.drawable.monitor0407df;
        else if(JudgeString(piece, "monitor0407dt")) iPart = R.drawable.monitor0407dt;
        else if(JudgeString(piece, "monitor0407ef")) iPart = R.drawable.monitor0407ef;
        else if(JudgeString(piece, "monitor0407et")) iPart = R.drawable.monitor0407et;
        else if(JudgeString(piece, "monitor0407ff")) iPart = R.drawable.monitor0407ff;
        else if(JudgeString(piece, "monitor0407ft")) iPart = R.drawable.monitor0407ft;
        else if(JudgeString(piece, "monitor0407gf")) iPart = R.drawable.monitor0407gf;
        else if(JudgeString(piece, "monitor0407gt")) iPart = R.drawable.monitor0407gt;
        else if(JudgeString(piece, "moonleft")) iPart = R.drawable.moonleft;
        else if(JudgeString(piece, "mooncenter")) iPart = R.drawable.mooncenter;
        else if(JudgeString(piece, "moonright")) iPart = R.drawable.moonright;
        else if(JudgeString(piece, "panelarrow")) iPart = R.drawable.panelarrow;
        else if(JudgeString(piece, "panelmeal")) iPart = R.drawable.panelmeal;
        else if(JudgeString(piece, "panelset")) iPart = R.drawable.panelset;
        else if(JudgeString(piece, "panelstair")) iPart = R.drawable.panelstair;
        else if(JudgeString(piece, "paneltalk")) iPart = R.drawable.paneltalk;
        else if(JudgeString(piece, "panelwash")) iPart = R.drawable.panelwash;
        else if(JudgeString(piece, "paper")) iPart = R.drawable.paper;
        else if(JudgeString(piece, "pien")) iPart = R.drawable.pien;
        else if(JudgeString(piece, "pienleft0")) iPart = R.drawable.pienleft0;
        else if(JudgeString(piece, "pienleft1")) iPart = R.drawable.pienleft1;
        else if(JudgeString(piece, "pienright0")) iPart = R.drawable.pienright0;
        else if(JudgeString(piece, "pienright1")) iPart = R.drawable.pienright1;
        else if(JudgeString(piece, "piens")) iPart = R.drawable.piens;
        else if(JudgeString(piece, "pile")) iPart = R.drawable.pile;
        else if(JudgeString(piece, "pilerope")) iPart = R.drawable.pilerope;
        else if(JudgeString(piece, "prizeasanoha")) iPart = R.drawable.prizeasanoha;
        else if(JudgeString(piece, "prizeichimatsu")) iPart = R.drawable.prizeichimatsu;
        else if(JudgeString(piece, "prizerope")) iPart = R.drawable.prizerope;
        else if(JudgeString(piece, "shadow")) iPart = R.drawable.shadow;
        else if(JudgeString(piece, "shelf")) iPart = R.drawable.shelf;
        else if(JudgeString(piece, "stairdown")) iPart = R.drawable.stairdown;
        else if(JudgeString(piece, "sun1")) iPart = R.drawable.sun1;
        else if(JudgeString(piece, "sun2")) iPart = R.drawable.sun2;
        else if(JudgeString(piece, "switchoff")) iPart = R.drawable.switchoff;
        else if(JudgeString(piece, "switchon")) iPart = R.drawable.switchon;

        return iPart;
    }

    public int GetPic(String name)
    {
        // Picture ids for SetPic and SetPicMsg; an unknown name gives 0.
        int iPic = 0;

        if(JudgeString(name, "itemasanoha")) iPic = R.drawable.itemasanoha;
        else if(JudgeString(name, "itemichimatsu")) iPic = R.drawable.itemichimatsu;
        else if(JudgeString(name, "itemkeymoon")) iPic = R.drawable.itemkeymoon;
        else if(JudgeString(name, "itemkeysun")) iPic = R.drawable.itemkeysun;
        else if(JudgeString(name, "pic0101a")) iPic = R.drawable.pic0101a;
        else if(JudgeString(name, "pic0101b")) iPic = R.drawable.pic0101b;
        else if(JudgeString(name, "pic0101c")) iPic = R.drawable.pic0101c;
        else if(JudgeString(name, "pic0101d")) iPic = R.drawable.pic0101d;
        else if(JudgeString(name, "pic0201a")) iPic = R.drawable.pic0201a;
        else if(JudgeString(name, "pic0201b")) iPic = R.drawable.pic0201b;
        else if(JudgeString(name, "pic0202")) iPic = R.drawable.pic0202;
        else if(JudgeString(name, "pic0203a")) iPic = R.drawable.pic0203a;
        else if(JudgeString(name, "pic0203b")) iPic = R.drawable.pic0203b;
        else if(JudgeString(name, "pic0203c")) iPic = R.drawable.pic0203c;
        else if(JudgeString(name, "pic0203d")) iPic = R.drawable.pic0203d;
        else if(JudgeString(name, "pic0204a")) iPic = R.drawable.pic0204a;
        else if(JudgeString(name, "pic0204b")) iPic = R.drawable.pic0204b;
        else if(JudgeString(name, "pic0204c")) iPic = R.drawable.pic0204c;
        else if(JudgeString(name, "pic0204d")) iPic = R.drawable.pic0204d;
        else if(JudgeString(name, "pic0204e")) iPic = R.drawable.pic0204e;
        else if(JudgeString(name, "pic0204f")) iPic = R.drawable.pic0204f;
        else if(JudgeString(name, "pic0204g")) iPic = R.drawable.pic0204g;
        else if(JudgeString(name, "pic0204h")) iPic = R.drawable.pic0204h;
        else if(JudgeString(name, "pic0204i")) iPic = R.drawable.pic0204i;
        else if(JudgeString(name, "pic0204j")) iPic = R.drawable.pic0204j;
        else if(JudgeString(name, "pic0210")) iPic = R.drawable.pic0210;
        else if(JudgeString(name, "pic0211")) iPic = R.drawable.pic0211;
        else if(JudgeString(name, "pic0212")) iPic = R.drawable.pic0212;
        else if(JudgeString(name, "pic0213")) iPic = R.drawable.pic0213;
        else if(JudgeString(name, "pic0214a")) iPic = R.drawable.pic0214a;
        else if(JudgeString(name, "pic0214b")) iPic = R.drawable.pic0214b;
        else if(JudgeString(name, "pic0216a")) iPic = R.drawable.pic0216a;
        else if(JudgeString(name, "pic0216b")) iPic = R.drawable.pic0216b;
        else if(JudgeString(name, "pic0216c")) iPic = R.drawable.pic0216c;
        else if(JudgeString(name, "pic0221a")) iPic = R.drawable.pic0221a;
        else if(JudgeString(name, "pic0221b")) iPic = R.drawable.pic0221b;
        else if(JudgeString(name, "pic0221c")) iPic = R.drawable.pic0221c;
        else if(JudgeString(name, "pic0221d")) iPic = R.drawable.pic0221d;
        else if(JudgeString(name, "pic0221e")) iPic = R.drawable.pic0221e;
        else if(JudgeString(name, "pic0403")) iPic = R.drawable.pic0403;
        else if(JudgeString(name, "gamepiccardclear")) iPic = R.drawable.gamepiccardclear;
        else if(JudgeString(name, "gamepicmoneyclear")) iPic = R.drawable.gamepicmoneyclear;
        else if(JudgeString(name, "gamepicrpsclear1")) iPic = R.drawable.gamepicrpsclear1;
        else if(JudgeString(name, "gamepicrpsclear2")) iPic = R.drawable.gamepicrpsclear2;
        else if(JudgeString(name, "gamepicrpsclear3")) iPic = R.drawable.gamepicrpsclear3;
        else if(JudgeString(name, "gamepicsearchclear")) iPic = R.drawable.gamepicsearchclear;

        return iPic;
    }

    public void SetMsg(String msg, int msgCharacter, Boolean msgSE, Boolean msgWait)
    {
        // Stores the message key, character and sound flag in Access, where pPlayBase reads them.
        // State Msg makes the next tap close the message.
        State = "Msg";
        Access.CurrentMsg = msg;
        Access.CurrentMsgCharacter = msgCharacter;
        Access.CurrentMsgSE = msgSE;

        if(msgWait) {
            pPlayBase.RQMsgSetWait();
        }
        else {
            pPlayBase.RQMsgSet();
        }
    }

    public void SetPic(String name, Boolean SE)
    {
        // State Pic makes the next tap hide the picture and the zoom button. The buttons request
        // leaves only the check button usable while the picture is shown.
        State = "Pic";
        if(SE) {
            Access.SEPlay(Access.lookpic);
        }

        ImagePic.setImageResource(GetPic(name));
        ImageAppear(ImagePic, true);
        pPlayBase.RQOnlyCheckButtonEnable();
    }

    public void SetPicMsg(String name, Boolean SE, String msg, int msgCharacter, Boolean msgSE, Boolean msgWait)
    {
        // Sets the picture and the message together, so TapCheck's PicMsg branch closes both.
        State = "PicMsg";
        if(SE) {
            Access.SEPlay(Access.lookpic);
        }

        Access.CurrentMsg = msg;
        Access.CurrentMsgCharacter = msgCharacter;
        Access.CurrentMsgSE = msgSE;

        ImagePic.setImageResource(GetPic(name));
        ImageAppear(ImagePic, true);

        if(msgWait) {
            pPlayBase.RQMsgSetWait();
        }
        else {
            pPlayBase.RQMsgSet();
        }
    }

    public void SetButtonZoom(int x, int y)
    {
        // Takes cell coordinates and multiplies by 10 into grid units, so (6,5) becomes margins
        // 60,50.
        ButtonZoom.setLayoutParams(GetParams(x * 10, y * 10, 10, 10));
        ImageAppear(ButtonZoom, true);
    }

	public void TapZoom() {
		// Zoom pictures need Map0401BoxOpen, the box that grants ItemRaLoupe. Without it, a
		// message is shown and State is set to PicMsg, so the next tap also hides the open picture
		// and the still-visible zoom button.
		if (GetDictFlag("Map0401BoxOpen")) {
			if (JudgeString(NowMap,"map0204")) {
				if (FrontPlaceX == 6&&FrontPlaceY == 2) {
					SetPicMsg("pic0204i",false,"msggeneralzoom",0,true,false);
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
			ImageAppear(ButtonZoom, false);
		}else{
			// This branch shows only a message but leaves the picture up, which is why it uses the
			// PicMsg state.
			State="PicMsg";
			Access.CurrentMsg="msggeneralzoomnot";
	    	Access.CurrentMsgCharacter=0;
	    	Access.CurrentMsgSE=true;
			pPlayBase.RQMsgSet();
		}
	}

	public void PCAppear(String ThisName){
		// The Save fields are filled first because SaveMapPlace writes them, so the puzzle screen
		// and a later MapInitSet return to this exact cell and direction.
		Access.SaveMap=NowMap;
		Access.SavePlaceX=NowPlaceX;
		Access.SavePlaceY=NowPlaceY;
		Access.SaveDirection=NowDirection;
		SaveDictFlag();
		SaveDictOther();
		SaveMapPlace();
		Access.CurrentPC=ThisName;
		pPlayBase.RQPCStart();
	}

	public void ImageAppear(View ThisView,Boolean flag){
		// INVISIBLE keeps the view's layout space, so a hidden part keeps its position for a later
		// PartReload.
		if (flag) {
			ThisView.setVisibility(VISIBLE);
		}else {
			ThisView.setVisibility(INVISIBLE);
		}
	}

	public void ImageAlpha(ImageView ThisView,double alpha){
		// The double is narrowed to float for setAlpha.
		ThisView.setAlpha((float)alpha);
	}

	public void SetButtonEnable(View ThisView,Boolean flag){
		ThisView.setEnabled(flag);
	}

	public Boolean GetButtonEnable(View ThisView){
		return ThisView.isEnabled();
	}

	public void SetDictFlag(String key,Boolean value){
		// Changes only the in-memory map; SaveDictFlag must follow for the change to survive a
		// restart.
		Access.DictFlag.put(key, value);
	}

	public Boolean GetDictFlag(String key){
		// Reads from Access.DictFlag; the result is a Boolean that callers unbox in their
		// conditions.
		return Access.DictFlag.get(key);
	}

	public void SetDictOther(String key,int value){
		Access.DictOther.put(key, value);
	}

	public int GetDictOther(String key){
		// Returns the stored Integer unboxed to int; the panel methods use it directly as an array
		// index.
		return Access.DictOther.get(key);
	}

	public Boolean JudgeString(String value1,String value2){
		// Calls equals on value1, so value1 must not be null.
		if (value1.equals(value2)) {
			return true;
		}else {
			return false;
		}
	}

	public Boolean NowMapJudge(String map){
		if (JudgeString(NowMap,map)) {
			return true;
		}else {
			return false;
		}
	}

	public void SaveDictFlag(){
		// Writes the whole flag map as one JSON string.
		Save(context, "DictFlag");
	}

	public void SaveDictOther(){
		Save(context, "DictOther");
	}

	public void SaveMapPlace(){
		// Four separate Save calls, each with its own editor and commit.
		Save(context, "SaveMap");
		Save(context, "SavePlaceX");
		Save(context, "SavePlaceY");
		Save(context, "SaveDirection");
	}

	public void Save(Context context, String key) {
		// Opens the private SaveData preferences and writes the one value named by key. A key with
		// no branch writes nothing, but commit still runs.
		SharedPreferences.Editor editor = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		if (key.equals("SaveMap")) {
			editor.putString(key, Access.SaveMap);
		}else if (key.equals("SavePlaceX")) {
			editor.putInt(key, Access.SavePlaceX);
		}else if (key.equals("SavePlaceY")) {
			editor.putInt(key, Access.SavePlaceY);
		}else if (key.equals("SaveDirection")) {
			editor.putInt(key, Access.SaveDirection);
		}else if (key.equals("DictFlag")) {
			editor.putString(key, gson.toJson(Access.DictFlag));
		}else if (key.equals("DictOther")) {
			editor.putString(key, gson.toJson(Access.DictOther));
		}else if (key.equals("LoadType")) {
			editor.putString(key, Access.LoadType);
		}else if (key.equals("Code1")) {
			editor.putInt(key, Access.Code1);
		}else if (key.equals("Code2")) {
			editor.putInt(key, Access.Code2);
		}else if (key.equals("Minute1")) {
			editor.putInt(key, Access.Minute1);
		}else if (key.equals("Minute2")) {
			editor.putInt(key, Access.Minute2);
		}else if (key.equals("Ad")) {
			editor.putInt(key, Access.Ad);
		}else if (key.equals("Hint1")) {
			editor.putInt(key, Access.Hint1);
		}else if (key.equals("Hint2")) {
			editor.putInt(key, Access.Hint2);
		}else if (key.equals("Hint3")) {
			editor.putInt(key, Access.Hint3);
        }else if (key.equals("HintPoint")) {
            editor.putInt(key, Access.HintPoint);
        }
		// commit writes synchronously and blocks the calling thread until the write is done.
		editor.commit();
	}

	public void LoadMapPlaceDirection(){
		// Copies the saved position into the Now fields without touching the grid; MapInitSet
		// loads the grid right after.
		NowMap=Access.SaveMap;
		NowPlaceX=Access.SavePlaceX;
		NowPlaceY=Access.SavePlaceY;
		NowDirection=Access.SaveDirection;
	}

	public void SaveLoadType(){
		Save(context, "LoadType");
	}

	public int PSx(int value){
		// Multiplies before dividing so integer division loses less. Example: ThisX 1080, value 10
		// gives 10800 / 110 = 98 pixels.
		return ThisX*value/110;
	}

	public int PSy(int value){
		return ThisY*value/110;
	}

	public LayoutParams GetParams(int PositionX, int PositionY, int SizeX,int SizeY) {
		// Size and margins all come from the 110-unit grid, so a part's position and size scale
		// together with the view.
		LayoutParams params = new LayoutParams(PSx(SizeX), PSy(SizeY));
		params.leftMargin = PSx(PositionX);
		params.topMargin =  PSy(PositionY);
		return params;
	}

	public void WalkAlphaDeal(){
		// Runs at each step start. map0210 and map0211 lose 0.05 per step and map0222 loses 0.5;
		// other maps are unaffected. The value keeps falling below zero on later steps.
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

	public void DMap0216BackUpDate(){
		// Redraws only the stair panel on map0216 without a full PartSet, so puzzle counters and
		// timers are left as they are.
		if (NowMapJudge("map0216")) {
			if (GetDictFlag("Map0209BoxStairKey")) {
				PartAppear(1, "panelstair", 70, 10, 30, 30);
			}
		}
	}

	public void DMap0209PienchiBackUpDate(){
		// Reloads the grid as well as drawing the stair, so the stair cell becomes walkable
		// without leaving the map.
		if (NowMapJudge("map0209")) {
			if (GetDictFlag("Map0209StairAppear")) {
				EventSet(M0209.GetEvent());
				PartAppear(5, "stairdown", 40, 40, 10, 10);
			}
		}
	}

	public void DMap0223LeftBackUpDate(){
		// Redraws one monitor on map0223 in slot 3 when its device flag is set.
		if (NowMapJudge("map0223")) {
			if (GetDictFlag("Map0223DeviceLeftClear")) {
				PartAppear(3, "monitor0223a", 20, 10, 30, 30);
			}
		}
	}

	public void DMap0223RightBackUpDate(){
		// Same for the right monitor in slot 4.
		if (NowMapJudge("map0223")) {
			if (GetDictFlag("Map0223DeviceRightClear")) {
				PartAppear(4, "monitor0223b", 60, 10, 30, 30);
			}
		}
	}

	public void DMap0407BackUpDate(){
		// Redraws the current monitor frame on map0407 once the device is solved, so the solved
		// images and the look flags apply at once.
		if (NowMapJudge("map0407")) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				Map0407MonitorUpDate();
			}
		}
	}

	/**
	 * Each weekday counter cycles 0 to 4 and wraps to 0 after 4. The ListString arrays and
	 * ListStringColor therefore need at least five entries. An empty day changes no counter and
	 * plays no sound, so it only redraws and saves the panel.
	 */
	public void Map0406TextPanelUpDate(String day){
		// All seven counters are read, one is raised, all are wrapped, drawn and saved. Example:
		// Sunday at 4 becomes 5, wraps to 0, and the Sun panel shows ListStringSun[0] in colour 0.
		int SunT=GetDictOther("0406PanelSunday");
		int MonT=GetDictOther("0406PanelMonday");
		int TueT=GetDictOther("0406PanelTuesday");
		int WedT=GetDictOther("0406PanelWednesday");
		int ThuT=GetDictOther("0406PanelThursday");
		int FriT=GetDictOther("0406PanelFriday");
		int SatT=GetDictOther("0406PanelSaturday");
		if (JudgeString(day,"Sun")) {
			SunT+=1;
		}else if (JudgeString(day,"Mon")) {
			MonT+=1;
		}else if (JudgeString(day,"Tue")) {
			TueT+=1;
		}else if (JudgeString(day,"Wed")) {
			WedT+=1;
		}else if (JudgeString(day,"Thu")) {
			ThuT+=1;
		}else if (JudgeString(day,"Fri")) {
			FriT+=1;
		}else if (JudgeString(day,"Sat")) {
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
		// A named day plays the switch sound after the save; the empty redraw from PartSet is
		// silent.
		if (!JudgeString(day,"")) {
			Access.SEPlay(Access.switchlock);
		}
	}

	public void Map0407MonitorUpDate(){
		// Frame 0 to 6 picks images a to g, with the t image when the device is solved and the f
		// image otherwise. The text joins that weekday's current panel string with a fixed ending.
		if (Map0407Monitor==0) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407at");
			}else {
				PartReload(1, "monitor0407af");
			}
			// The text uses the saved counter, so changing a panel on map0406 changes this text
			// the next time the frame is drawn.
			TextMonitor.setText(ListStringSun[GetDictOther("0406PanelSunday")]+"んじゃ");
		}else if (Map0407Monitor==1) {
			if (GetDictFlag("Map0407DeviceSolve")) {
				PartReload(1, "monitor0407bt");
				// Frames 1, 3 and 5 record a look flag the first time they are seen solved;
				// CheckM0405 needs all three.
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

	public void MoonDeal(){
		// Ticks once a second. Frames 1 and 2 keep the centre image; 3 to 20 step through left,
		// centre and right images.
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
			// Frame 20 resets to 0 and the increment below makes 1, so after the first pass the
			// loop repeats frames 1 to 20 every 20 seconds.
			IntFrameMoon=0;
			break;
		default:
			break;
		}
		IntFrameMoon+=1;
	}

	public void MoonStart(){
		// The first tick runs at once with frame 0, which hits the default case.
		if (TimerMoon==null) {
			IntFrameMoon=0;
			TimerMoon = new Timer();
			timerTaskMoon = new TimerTaskMoon();
			TimerMoon.schedule(timerTaskMoon, 0, 1000);
		}
	}

	public void MoonStop(){
		// Cancelling and clearing the field allows MoonStart to start afresh on the next entry.
		if (TimerMoon!=null) {
			TimerMoon.cancel();
			TimerMoon=null;
		}
	}

	public void ShowDeal(){
		// Ticks every 100 ms: frame 0 disables the buttons, frames 20 to 29 fade slot 2 out, 30
		// swaps in the monitor, 31 to 40 fade it in, and 41 ends the reveal at about 4.1 seconds.
		switch (IntFrameShow) {
		case 0:
			pPlayBase.RQAllButtonDisable();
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
			// The image is swapped at frame 30, when alpha is 0.0, so the change is not visible.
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
			// Stops the timer before setting and saving the switch flag and showing the unlocked
			// message, so the message is not followed by more frames.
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

    public void ShowStart(){
        // Guarded by the null check. It sets the face to facepien0 and shows a message without
        // wait before the timer starts at once with frame 0.
        if(TimerShow == null){
            IntFrameShow = 0;
            PartReload(2, "facepien0");
            SetMsg("msgmap0214c", 0, false, false);
            pPlayBase.RQAllButtonDisable();
            TimerShow = new Timer();
            timerTaskShow = new TimerTaskShow();
            TimerShow.schedule(timerTaskShow,0,100);
        }
    }

    public void ShowStop(){
        // Clears the field so a later ShowStart could run again.
        if(TimerShow !=null) {
            TimerShow.cancel();
            TimerShow =null;
        }
    }

    public void LightStart(){
        // Starts the flicker every 100 ms from frame 0.
        if(TimerLight == null){
            IntFrameLight = 0;
            TimerLight = new Timer();
            timerTaskLight = new TimerTaskLight();
            TimerLight.schedule(timerTaskLight,0,100);
        }
    }

    public void LightStop(){
        // Also called from MapMoveCheck when leaving map0509 and from CheckM0509 when the key is
        // taken.
        if(TimerLight !=null) {
            TimerLight.cancel();
            TimerLight =null;
        }
    }

    public void LightDeal() {
        // Frames 0 to 3 show light1, light2, light3 and light2; frame 3 sets -1 so the increment
        // returns to 0, giving a 400 ms loop.
        switch (IntFrameLight) {
            case 0:
                PartReload(12, "light1");
                break;
            case 1:
                PartReload(12, "light2");
                break;
            case 2:
                PartReload(12, "light3");
                break;
            case 3:
                PartReload(12, "light2");
                IntFrameLight = -1;
                break;
        }
        IntFrameLight++;
    }

    /**
     * Maps with no tap reactions. Their branches in TapCheckNormal call these empty methods.
     */
    public void CheckM0301(){}

    public void CheckM0302(){}

    public void CheckM0408(){}

    public void CheckM0409(){}

    public void CheckM0410(){}

    public void CheckM0501(){}

    public void CheckM0502(){}

    public void CheckM0503(){}

    public void CheckM0505(){}

    public void CheckM0506(){}

    public void CheckM0508(){}

    // Moves the character 2 px per frame toward the target cell; on frame 4 it settles on the cell.
    // Image level is direction * 10, plus 1 or 2 for the alternating step pose.
    public class TimerTaskWalk extends TimerTask {
        @Override
        public void run() {
            HandlerWalk.post(new Runnable() {
                @Override
                public void run() {
                    // Each direction has its own switch. Frames 0 to 3 move 2, 4, 6 and 8 units
                    // off the start cell, and frame 4 snaps onto the target. At 50 ms a step takes
                    // about 250 ms.
                    if (AheadDirection == 2) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 2, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(21);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(22);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 4, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 6, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 + 8, 10, 10));
                                break;
                            case 4:
                                // The final frame sets the standing image level, moves the Now and
                                // Front fields to the target, clears the Ahead fields, stops the
                                // timer, and only then runs MapMoveCheck.
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(20);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX;
                                FrontPlaceY = NowPlaceY + 1;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                // The timer is stopped before MapMoveCheck so that a walk or
                                // curtain started from it does not run with this timer still live.
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 4) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 2, NowPlaceY * 10, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(41);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(42);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 4, NowPlaceY * 10, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 6, NowPlaceY * 10, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 - 8, NowPlaceY * 10, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(40);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX - 1;
                                FrontPlaceY = NowPlaceY;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 6) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 2, NowPlaceY * 10, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(61);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(62);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 4, NowPlaceY * 10, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 6, NowPlaceY * 10, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10 + 8, NowPlaceY * 10, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(60);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX + 1;
                                FrontPlaceY = NowPlaceY;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    } else if (AheadDirection == 8) {
                        switch (IntFrameWalk) {
                            case 0:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 2, 10, 10));
                                if (!Step) {
                                    ImageChr.setImageLevel(81);
                                    Step = true;
                                } else {
                                    ImageChr.setImageLevel(82);
                                    Step = false;
                                }
                                break;
                            case 1:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 4, 10, 10));
                                break;
                            case 2:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 6, 10, 10));
                                break;
                            case 3:
                                ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10 - 8, 10, 10));
                                break;
                            case 4:
                                ImageChr.setLayoutParams(GetParams(AheadPlaceX * 10, AheadPlaceY * 10, 10, 10));
                                ImageChr.setImageLevel(80);
                                NowPlaceX = AheadPlaceX;
                                NowPlaceY = AheadPlaceY;
                                NowDirection = AheadDirection;
                                FrontPlaceX = NowPlaceX;
                                FrontPlaceY = NowPlaceY - 1;
                                AheadPlaceX = 0;
                                AheadPlaceY = 0;
                                AheadDirection = 0;
                                TimerWalkStop();
                                MapMoveCheck();
                                break;
                        }
                    }
                    // Counts every tick. After frame 4 the timer is cancelled, so a higher frame
                    // number matches no case.
                    IntFrameWalk++;
                }
            });
        }
    }

    // Fades the curtain in, rebuilds the map, then fades the curtain out and hands control back.
    public class TimerTaskMapSet extends TimerTask {
        @Override
        public void run() {
            HandlerMapSet.post(new Runnable() {
                @Override
                public void run() {
                    // Frames 0 to 3 raise the curtain to full, frame 4 waits, frame 5 swaps the
                    // map, frames 6 to 36 hold, and 37 to 40 lower it.
                    switch (IntFrameMapSet) {
                        case 0:
                            ImageAlpha(ImageCurtain, 0.25);
                            break;
                        case 1:
                            ImageAlpha(ImageCurtain, 0.5);
                            break;
                        case 2:
                            ImageAlpha(ImageCurtain, 0.75);
                            break;
                        case 3:
                            ImageAlpha(ImageCurtain, 1.0);
                            break;
                        case 5:
                            // The swap happens while the curtain is fully opaque, so the grid,
                            // image and parts change out of sight.
                            MapMoveSet();
                            break;
                        case 37:
                            ImageAlpha(ImageCurtain, 0.75);
                            break;
                        case 38:
                            ImageAlpha(ImageCurtain, 0.5);
                            break;
                        case 39:
                            ImageAlpha(ImageCurtain, 0.25);
                            break;
                        case 40:
                            ImageAlpha(ImageCurtain, 0.0);
                            // The last frame restores the buttons, hides the message, returns
                            // State to Normal and re-opens walking before stopping its own timer.
                            pPlayBase.RQAllButtonEnable();
                            pPlayBase.RQMsgHidden();
                            State = "Normal";
                            WalkOrderReceivable = true;
                            MapSetStop();
                            break;
                    }
                    IntFrameMapSet++;
                }
            });
        }
    }
}
