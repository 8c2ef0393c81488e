package com.evveria.pienhelp3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Custom layout that draws one map of a tile grid and the character on it, and moves the character
 * one cell per walk order. Call InitSetting before MapInitSet or WalkOrder, since those use the
 * views and map objects it sets up.
 */
public class MapGirl extends RelativeLayout {

    Context context;
    View view;
    Timer TimerWalk;
    TimerTaskWalk timerTaskWalk;
    AppDelegate Access;

    PPlayGirl pPlayGirl;

    int ThisX;
    int ThisY;

    ImageView ImageMap;
    ImageView ImageChr;
    ImageView ImageCurtain;
    ImageView ImagePic;
    ImageButton ButtonZoom;

    ImageView ImagePartBack1;
    ImageView ImagePartBack2;
    ImageView ImagePartBack3;
    ImageView ImagePartBack4;
    ImageView ImagePartBack5;
    ImageView ImagePartBack6;

    ImageView ImagePartFront1;
    ImageView ImagePartFront2;
    ImageView ImagePartFront3;
    ImageView ImagePartFront4;
    ImageView ImagePartFront5;
    ImageView ImagePartFront6;

    TextView TextMonitor;
    TextView TextPanelSun;
    TextView TextPanelMon;
    TextView TextPanelTue;
    TextView TextPanelWed;
    TextView TextPanelThu;
    TextView TextPanelFri;
    TextView TextPanelSat;

    String NowMap = "";
    /**
     * Indexed as [row][column], so [y][x]. A zero cell blocks movement; any other value lets the
     * character step onto it.
     */
    int[][] NowEvent;

    int NowPlaceX;
    int NowPlaceY;
    int NowDirection;

    /**
     * The cell the character is facing. It is kept in step with NowDirection every time the facing
     * changes.
     */
    int FrontPlaceX;
    int FrontPlaceY;

    /**
     * The target cell and direction of the step in progress, fixed before the walk timer starts.
     */
    int AheadPlaceX;
    int AheadPlaceY;
    int AheadDirection;

    /**
     * Unboxed by the == true test in WalkOrder, so it must hold a value before the first order
     * arrives. While it is false, orders are ignored.
     */
    Boolean WalkOrderReceivable;

    int IntFrameWalk;

    Map0101 M0101;
    Map0201 M0201;
    Map0202 M0202;
    Map0203 M0203;
    Map0204 M0204;
    Map0205 M0205;
    Map0206 M0206;
    Map0207 M0207;
    Map0208 M0208;
    Map0209 M0209;
    Map0210 M0210;
    Map0211 M0211;
    Map0212 M0212;
    Map0213 M0213;
    Map0214 M0214;
    Map0215 M0215;
    Map0216 M0216;
    Map0220 M0220;
    Map0221 M0221;
    Map0222 M0222;
    Map0223 M0223;
    Map0301 M0301;
    Map0302 M0302;
    Map0401 M0401;
    Map0402 M0402;
    Map0403 M0403;
    Map0404 M0404;
    Map0405 M0405;
    Map0406 M0406;
    Map0407 M0407;
    Map0408 M0408;
    Map0409 M0409;
    Map0410 M0410;
    Map0411 M0411;
    Map0412 M0412;
    Map0501 M0501;
    Map0502 M0502;
    Map0503 M0503;
    Map0504 M0504;
    Map0505 M0505;
    Map0506 M0506;
    Map0507 M0507;
    Map0508 M0508;
    Map0509 M0509;

    ArrayList<Integer> ListStringColor;
    Double WalkAlpha;

    int Map0405Check;
    int Map0407Monitor;
    int Map0509Dark;

    private View.OnClickListener DeviceButtonClick;

    /**
     * Loads the current map's event grid and background image, then places and turns the character
     * from the stored position and direction.
     */
    public void MapInitSet()
    {
        // Must run first, because every step below reads NowMap and NowPlace/NowDirection.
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

        // Converts a cell to layout units at 10 per cell. For example, cell (3, 5) is placed at
        // (30, 50) with size 10 by 10.
        ImageChr.setLayoutParams(GetParams(NowPlaceX * 10, NowPlaceY * 10, 10, 10));

        // Direction codes: 2 is +1 row, 4 is -1 column, 6 is +1 column, 8 is -1 row. The sprite
        // level is the code times 10. Any other code leaves the sprite and FrontPlace unchanged.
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

        // Runs last, after the grid and position for this map are in place.
        PartSet();
    }

    /**
     * A passable neighbour starts a one-cell walk. A blocked neighbour only turns the character to
     * face it. The grid needs a cell on every side of the current position, because the neighbour
     * is read without a bounds check.
     */
    public void WalkOrder(int Direction)
    {
        if(WalkOrderReceivable == true) {
            if (Direction == 2)
            {
                // Row index + 1 is one cell down, matching direction 2 in MapInitSet.
                if (NowEvent[NowPlaceY + 1][NowPlaceX] != 0)
                {
                    AheadPlaceX = NowPlaceX;
                    AheadPlaceY = NowPlaceY + 1;
                    AheadDirection = 2;
                    WalkStart();
                }
                else
                {
                    // Blocked: the character turns to face the cell but stays in place.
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

    /**
     * Locks out further walk orders before the timer starts, so a second order cannot replace
     * AheadPlace in the middle of a step.
     */
    public void WalkStart()
    {
        WalkOrderReceivable = false;
        IntFrameWalk = 0;

        TimerWalkStart();

        WalkAlphaDeal();
    }

    /**
     * Does nothing while a timer is already running, so repeated calls never stack a second walk
     * task. The task fires at once and then every 50 ms on the timer's own thread, not the UI
     * thread.
     */
    public void TimerWalkStart()
    {
        if(TimerWalk == null) {
            IntFrameWalk = 0;

            TimerWalk = new Timer();
            timerTaskWalk = new TimerTaskWalk();

            TimerWalk.schedule(timerTaskWalk, 0, 50);
        }
    }

    public void TimerWalkStop()
    {
        if(TimerWalk != null) {
            // A cancelled java.util.Timer cannot be scheduled again. Setting it to null lets
            // TimerWalkStart build a new one for the next walk.
            TimerWalk.cancel();

            TimerWalk = null;
        }
    }

    /**
     * Wires up the map objects, views, layout and colour list. Every Mxxxx field must be non-null
     * when this is called.
     */
    public void InitSetting(Context InputContext, PPlayGirl inputpPlayGirl, RelativeLayout.LayoutParams MapGirlParams)
    {
        context = InputContext;
        pPlayGirl = inputpPlayGirl;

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

        // The application object must be an AppDelegate, or this cast throws ClassCastException.
        Access = (AppDelegate) context.getApplicationContext();

        ThisX = MapGirlParams.width;
        ThisY = MapGirlParams.height;

        // Passing this as the root attaches the inflated layout to this view. All findViewById
        // calls below depend on that.
        view = LayoutInflater.from(InputContext).inflate(R.layout.mapgirl, this);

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

        // Panel positions use the same 10-units-per-cell scale as the character. For example, (60,
        // 60) is cell (6, 6).
        TextPanelSun.setLayoutParams(GetParams(60, 60, 10, 10));
        TextPanelMon.setLayoutParams(GetParams(30, 30, 10, 10));
        TextPanelTue.setLayoutParams(GetParams(70, 30, 10, 10));
        TextPanelWed.setLayoutParams(GetParams(20, 60, 10, 10));
        TextPanelThu.setLayoutParams(GetParams(50, 30, 10, 10));
        TextPanelFri.setLayoutParams(GetParams(80, 60, 10, 10));
        TextPanelSat.setLayoutParams(GetParams(40, 60, 10, 10));

        TextMonitor.setLayoutParams(GetParams(35, 50, 40, 10));

        // The picture and zoom button start hidden and the curtain starts fully transparent.
        ImageAppear(ImagePic, false);
        ImageAppear(ButtonZoom, false);
        ImageAlpha(ImageCurtain, 0.0);

        ButtonZoom.setOnClickListener(DeviceButtonClick);

        WalkAlpha = 0.0;

        Map0405Check = 0;
        Map0407Monitor = 0;
        Map0509Dark = 0;

        // Colours are appended, so the index order is white 0, orange 1, cyan 2, yellow 3, purple
        // 4. A second call to InitSetting would append a duplicate set. Context.getColor(int)
        // needs API level 23 or later.
        ListStringColor.add(InputContext.getColor(R.color.colorWhite));
        ListStringColor.add(InputContext.getColor(R.color.colorOrange));
        ListStringColor.add(InputContext.getColor(R.color.colorCyan));
        ListStringColor.add(InputContext.getColor(R.color.colorYellow));
        ListStringColor.add(InputContext.getColor(R.color.colorBarPurple));
    }
}
