/*
 * Plays a scripted scene on a 110-by-110 virtual grid. InitSetting inflates the layout, sizes each
 * view through the inherited scaling helpers and hides both walkers. The inherited timer then
 * calls MovieDeal once per tick. MovieNum picks one of four frame scripts, each keyed on
 * IntFrameMovie, which move the boy and girl block by block, fade the Pien and part images and
 * play sounds. Each script ends by stopping the timer and handing off to pEnding, through a
 * message plus RQCheckEnable or, in script 3, through RQFinish. InitSetting must run before
 * MovieStart because it sets ThisX, ThisY, Access and the views every frame uses.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class MapEvent4 extends MapEventBase {
    /**
     * Receives message and completion requests; SetMsg is overridden so messages go here rather
     * than to the base class's pEvent.
     */
    PEnding pEnding;

    public MapEvent4(Context context, AttributeSet attr){
        super(context,attr);
    }

    /**
     * Params width and height become ThisX and ThisY, the pixel size that one 110-unit side maps
     * to, so they must be stored before the first GetRParams call below; with a width of 990,
     * GetRParams(70, 30, 10, 10) gives a 90-pixel-wide Pien at left margin 630.
     */
    public void InitSetting(Context context, PEnding pEnding, RelativeLayout.LayoutParams Params){
        this.context = context;
        this.pEnding = pEnding;
        // The cast throws ClassCastException unless the application object is an AppDelegate;
        // Access carries the sound player and the shared message fields.
        Access = ((AppDelegate) context.getApplicationContext());

        ThisX = Params.width;
        ThisY = Params.height;


        // Inflating with this as root attaches the layout's views to this view and returns it, so
        // the lookups below search this view's own children.
        view = LayoutInflater.from(context).inflate(R.layout.mapevent,this);

        Scroll = view.findViewById(R.id.Scroll);
        RelativeInScroll = view.findViewById(R.id.RelativeInScroll);

        ImageMap = view.findViewById(R.id.ImageMap);
        ImagePart1 = view.findViewById(R.id.ImagePart1);
        ImagePien = view.findViewById(R.id.ImagePien);
        ImageBoy = view.findViewById(R.id.ImageBoy);
        ImageGirl = view.findViewById(R.id.ImageGirl);
        Dark = view.findViewById(R.id.Dark);


        Boolean BV = false;

        Scroll.setLayoutParams(GetRParams(0, 0, 110, 110));
        // The inner container takes FrameLayout params, the type a ScrollView child uses, and is
        // 220 units wide against the 110-unit scroll view.
        RelativeInScroll.setLayoutParams(GetFParams(0, 0, 220, 110));
        // A -110 left margin with width 220 places the map's right half at 0 to 110 and its left
        // half at negative x.
        ImageMap.setLayoutParams(GetRParams(-110, 0, 220, 110));
        ImageMap.setImageResource(R.drawable.mapopening);
        ImagePart1.setLayoutParams(GetRParams(20, 60, 70, 40));
        ImagePart1.setImageResource(R.drawable.piens);
        ImagePien.setLayoutParams(GetRParams(70, 30, 10, 10));
        ImagePien.setImageLevel(20);
        ImageBoy.setLayoutParams(GetRParams(50, 20, 10, 10));
        ImageBoy.setImageLevel(20);

        // Both walkers start hidden at block (5,2), point (50, 20); script 0 shows the girl at
        // frame 0 and the boy at frame 6.
        ImageAppear(ImageBoy,BV);

        ImageGirl.setLayoutParams(GetRParams(50, 20, 10, 10));
        ImageGirl.setImageLevel(20);
        ImageAppear(ImageGirl,BV);


        // Dark spans the full 110-by-110 area.
        Dark.setLayoutParams(GetRParams(0, 0, 110, 110));
    }

    @Override
    public void MovieDeal(){
        Boolean BT = true;
        Boolean BV = false;
        if (MovieNum == 0) {
            switch (IntFrameMovie) {
                case 0:
                    ImageAppear(ImageGirl,true);
                    break;
                case 1:
                    // The girl walks down (kd 2) from block (5,2); frames 1 to 5 put her at y 22,
                    // 24, 26, 28 and 30, ending on block (5,3).
                    MoveGirl(5, 2, 2, 0, BT);
                    break;
                case 2:
                    MoveGirl(5, 2, 2, 1, BV);
                    break;
                case 3:
                    MoveGirl(5, 2, 2, 2, BV);
                    break;
                case 4:
                    MoveGirl(5, 2, 2, 3, BV);
                    break;
                case 5:
                    MoveGirl(5, 2, 2, 4, BV);
                    break;
                case 6:
                    // The boy appears at (50, 20) while the girl takes her next block down, from
                    // (5,3) to (5,4), over frames 6 to 10; the boy follows one frame later,
                    // reaching (5,3) at frame 11.
                    ImageAppear(ImageBoy, true);
                    MoveGirl(5, 3, 2, 0, BT);
                    break;
                case 7:
                    MoveBoy(5, 2, 2, 0, BT);
                    MoveGirl(5, 3, 2, 1, BV);
                    break;
                case 8:
                    MoveBoy(5, 2, 2, 1, BV);
                    MoveGirl(5, 3, 2, 2, BV);
                    break;
                case 9:
                    MoveBoy(5, 2, 2, 2, BV);
                    MoveGirl(5, 3, 2, 3, BV);
                    break;
                case 10:
                    MoveBoy(5, 2, 2, 3, BV);
                    MoveGirl(5, 3, 2, 4, BV);
                    // After her last step the girl's level goes back to 20, the level InitSetting
                    // gave her.
                    ImageGirl.setImageLevel(20);
                    break;
                case 11:
                    MoveBoy(5, 2, 2, 4, BV);
                    ImageBoy.setImageLevel(20);
                    break;

                // Frames 12 to 14 have no case and only pass time before the timer stops here.
                case 15:
                    MovieStop();
                    ImagePien.setImageLevel(40);
                    SetMsg("msgevent401", 1, true);
                    pEnding.RQCheckEnable();
                    break;
            }
            // This increment still runs after MovieStop; MovieStart resets the counter to 0 before
            // the next run.
            IntFrameMovie++;
        }
        else if (MovieNum == 1) {
            switch (IntFrameMovie) {
                case 0:
                    ImageAlpha(ImagePien, 1.0);
                    // The teleportation sound marks the start of the fade-out; it plays again at
                    // frame 24 when the fade-in starts.
                    Access.SEPlay(Access.teleportation);
                    MoveBoy(5, 3, 4, 0, BT);
                    break;
                case 2:
                    ImageAlpha(ImagePien, 0.9);
                    MoveBoy(5, 3, 4, 1, BV);
                    break;
                case 4:
                    ImageAlpha(ImagePien, 0.8);
                    MoveBoy(5, 3, 4, 2, BV);
                    break;
                case 6:
                    ImageAlpha(ImagePien, 0.7);
                    MoveBoy(5, 3, 4, 3, BV);
                    break;
                case 8:
                    ImageAlpha(ImagePien, 0.6);
                    MoveBoy(5, 3, 4, 4, BV);
                    break;
                case 10:
                    ImageAlpha(ImagePien, 0.5);
                    MoveBoy(4, 3, 2, 0, BT);
                    break;
                case 12:
                    ImageAlpha(ImagePien, 0.4);
                    MoveBoy(4, 3, 2, 1, BV);
                    break;
                case 14:
                    ImageAlpha(ImagePien, 0.3);
                    MoveBoy(4, 3, 2, 2, BV);
                    break;
                case 16:
                    ImageAlpha(ImagePien, 0.2);
                    MoveBoy(4, 3, 2, 3, BV);
                    break;
                case 18:
                    ImageAlpha(ImagePien, 0.1);
                    MoveBoy(4, 3, 2, 4, BV);
                    ImageBoy.setImageLevel(20);
                    break;
                case 20:
                    ImageAlpha(ImagePien, 0.0);
                    break;

                case 21:
                    // Pien moves while fully transparent, to (60, 40), one block right of where
                    // script 0 leaves the girl at (50, 40).
                    ImagePien.setLayoutParams(GetRParams(60, 40, 10, 10));
                    break;

                case 24:
                    // The fade-in at the new spot mirrors the fade-out: 0.1 more every two frames,
                    // reaching 1.0 at frame 44.
                    ImageAlpha(ImagePien, 0.0);
                    Access.SEPlay(Access.teleportation);
                    break;
                case 26:
                    ImageAlpha(ImagePien, 0.1);
                    break;
                case 28:
                    ImageAlpha(ImagePien, 0.2);
                    break;
                case 30:
                    ImageAlpha(ImagePien, 0.3);
                    break;
                case 32:
                    ImageAlpha(ImagePien, 0.4);
                    break;
                case 34:
                    ImageAlpha(ImagePien, 0.5);
                    break;
                case 36:
                    ImageAlpha(ImagePien, 0.6);
                    break;
                case 38:
                    ImageAlpha(ImagePien, 0.7);
                    break;
                case 40:
                    ImageAlpha(ImagePien, 0.8);
                    break;
                case 42:
                    ImageAlpha(ImagePien, 0.9);
                    break;
                case 44:
                    ImageAlpha(ImagePien, 1.0);
                    break;
                case 45:
                    // Both walkers get level 60 one frame before the timer stops.
                    ImageBoy.setImageLevel(60);
                    ImageGirl.setImageLevel(60);
                    break;
                case 46:
                    MovieStop();
                    SetMsg("msgevent402", 1, true);
                    pEnding.RQCheckEnable();
                    break;
            }
            IntFrameMovie++;
        }
        else if (MovieNum == 2) {
            switch (IntFrameMovie) {
                case 0:
                    ImageAlpha(ImagePien, 1.0);
                    ImageAlpha(ImagePart1, 1.0);
                    Access.SEPlay(Access.teleportation);
                    break;
                case 2:
                    ImageAlpha(ImagePien, 0.9);
                    ImageAlpha(ImagePart1,0.9);
                    break;
                case 4:
                    ImageAlpha(ImagePien, 0.8);
                    ImageAlpha(ImagePart1,0.8);
                    break;
                case 6:
                    ImageAlpha(ImagePien, 0.7);
                    ImageAlpha(ImagePart1,0.7);
                    break;
                case 8:
                    ImageAlpha(ImagePien, 0.6);
                    ImageAlpha(ImagePart1,0.6);
                    break;
                case 10:
                    ImageAlpha(ImagePien, 0.5);
                    ImageAlpha(ImagePart1,0.5);
                    break;
                case 12:
                    ImageAlpha(ImagePien, 0.4);
                    ImageAlpha(ImagePart1,0.4);
                    break;
                case 14:
                    ImageAlpha(ImagePien, 0.3);
                    ImageAlpha(ImagePart1,0.3);
                    break;
                case 16:
                    ImageAlpha(ImagePien, 0.2);
                    ImageAlpha(ImagePart1,0.2);
                    break;
                case 18:
                    ImageAlpha(ImagePien, 0.1);
                    ImageAlpha(ImagePart1,0.1);
                    break;
                case 20:
                    ImageAlpha(ImagePien, 0.0);
                    ImageAlpha(ImagePart1,0.0);
                    break;
                case 30:
                    MovieStop();
                    SetMsg("msgevent416", 3, true);
                    pEnding.RQCheckEnable();
                    break;

            }
            IntFrameMovie++;
        }
        else if (MovieNum == 3) {
            switch (IntFrameMovie) {
                case 0:
                    MoveGirl(5,4,2,0,BT);
                    break;
                case 1:
                    MoveGirl(5,4,2,1,BV);
                    break;
                case 2:
                    MoveGirl(5,4,2,2,BV);
                    break;
                case 3:
                    MoveGirl(5,4,2,3,BV);
                    break;
                case 4:
                    MoveGirl(5,4,2,4,BV);
                    break;
                case 5:
                    MoveGirl(5,5,4,0,BT);
                    break;
                case 6:
                    MoveGirl(5,5,4,1,BV);
                    break;
                case 7:
                    MoveGirl(5,5,4,2,BV);
                    break;
                case 8:
                    MoveGirl(5,5,4,3,BV);
                    break;
                case 9:
                    MoveGirl(5,5,4,4,BV);
                    break;

                case 10:
                    // From here both walk in step, one block per five frames: the girl from (4,5)
                    // and the boy from (4,4), both heading down.
                    MoveGirl(4,5,2,0,BT);
                    MoveBoy(4,4,2,0,BT);
                    break;
                case 11:
                    MoveGirl(4,5,2,1,BV);
                    MoveBoy(4,4,2,1,BV);
                    break;
                case 12:
                    MoveGirl(4,5,2,2,BV);
                    MoveBoy(4,4,2,2,BV);
                    break;
                case 13:
                    MoveGirl(4,5,2,3,BV);
                    MoveBoy(4,4,2,3,BV);
                    break;
                case 14:
                    MoveGirl(4,5,2,4,BV);
                    MoveBoy(4,4,2,4,BV);
                    break;

                case 15:
                    MoveGirl(4,6,2,0,BT);
                    MoveBoy(4,5,2,0,BT);
                    break;
                case 16:
                    MoveGirl(4,6,2,1,BV);
                    MoveBoy(4,5,2,1,BV);
                    break;
                case 17:
                    MoveGirl(4,6,2,2,BV);
                    MoveBoy(4,5,2,2,BV);
                    break;
                case 18:
                    MoveGirl(4,6,2,3,BV);
                    MoveBoy(4,5,2,3,BV);
                    break;
                case 19:
                    MoveGirl(4,6,2,4,BV);
                    MoveBoy(4,5,2,4,BV);
                    break;

                case 20:
                    // The girl turns left at (4,7) as the boy takes his last step down to (4,7).
                    // After that both go left along row 7, with the boy one block behind her.
                    MoveGirl(4,7,4,0,BT);
                    MoveBoy(4,6,2,0,BT);
                    break;
                case 21:
                    MoveGirl(4,7,4,1,BV);
                    MoveBoy(4,6,2,1,BV);
                    break;
                case 22:
                    MoveGirl(4,7,4,2,BV);
                    MoveBoy(4,6,2,2,BV);
                    break;
                case 23:
                    MoveGirl(4,7,4,3,BV);
                    MoveBoy(4,6,2,3,BV);
                    break;
                case 24:
                    MoveGirl(4,7,4,4,BV);
                    MoveBoy(4,6,2,4,BV);
                    break;

                case 25:
                    MoveGirl(3,7,4,0,BT);
                    MoveBoy(4,7,4,0,BT);
                    break;
                case 26:
                    MoveGirl(3,7,4,1,BV);
                    MoveBoy(4,7,4,1,BV);
                    break;
                case 27:
                    MoveGirl(3,7,4,2,BV);
                    MoveBoy(4,7,4,2,BV);
                    break;
                case 28:
                    MoveGirl(3,7,4,3,BV);
                    MoveBoy(4,7,4,3,BV);
                    break;
                case 29:
                    MoveGirl(3,7,4,4,BV);
                    MoveBoy(4,7,4,4,BV);
                    break;

                case 30:
                    MoveGirl(2,7,4,0,BT);
                    MoveBoy(3,7,4,0,BT);
                    break;
                case 31:
                    MoveGirl(2,7,4,1,BV);
                    MoveBoy(3,7,4,1,BV);
                    break;
                case 32:
                    MoveGirl(2,7,4,2,BV);
                    MoveBoy(3,7,4,2,BV);
                    break;
                case 33:
                    MoveGirl(2,7,4,3,BV);
                    MoveBoy(3,7,4,3,BV);
                    break;
                case 34:
                    MoveGirl(2,7,4,4,BV);
                    MoveBoy(3,7,4,4,BV);
                    break;

                case 35:
                    MoveGirl(1,7,4,0,BT);
                    MoveBoy(2,7,4,0,BT);
                    break;
                case 36:
                    MoveGirl(1,7,4,1,BV);
                    MoveBoy(2,7,4,1,BV);
                    break;
                case 37:
                    MoveGirl(1,7,4,2,BV);
                    MoveBoy(2,7,4,2,BV);
                    break;
                case 38:
                    MoveGirl(1,7,4,3,BV);
                    MoveBoy(2,7,4,3,BV);
                    break;
                case 39:
                    MoveGirl(1,7,4,4,BV);
                    MoveBoy(2,7,4,4,BV);
                    break;

                case 40:
                    // MoveGirl(0, 7, 4, 4) puts her at x -10, so her 10-unit-wide image lies
                    // entirely at negative x; the boy reaches the same point at frame 49.
                    MoveGirl(0,7,4,0,BT);
                    MoveBoy(1,7,4,0,BT);
                    break;
                case 41:
                    MoveGirl(0,7,4,1,BV);
                    MoveBoy(1,7,4,1,BV);
                    break;
                case 42:
                    MoveGirl(0,7,4,2,BV);
                    MoveBoy(1,7,4,2,BV);
                    break;
                case 43:
                    MoveGirl(0,7,4,3,BV);
                    MoveBoy(1,7,4,3,BV);
                    break;
                case 44:
                    MoveGirl(0,7,4,4,BV);
                    MoveBoy(1,7,4,4,BV);
                    break;

                case 45:
                    MoveBoy(0,7,4,0,BT);
                    break;
                case 46:
                    MoveBoy(0,7,4,1,BV);
                    break;
                case 47:
                    MoveBoy(0,7,4,2,BV);
                    break;
                case 48:
                    MoveBoy(0,7,4,3,BV);
                    break;
                case 49:
                    MoveBoy(0,7,4,4,BV);
                    break;
                // Frames 50 to 89 are idle; after this message, 60 more ticks pass before frame
                // 150.
                case 90:
                    SetMsg("msgevent427",0,true);
                    break;

                case 150:
                    MovieStop();
                    // Unlike scripts 0 to 2, this script ends with RQFinish instead of
                    // RQCheckEnable, and sets no message in the same frame.
                    pEnding.RQFinish();
                    break;
            }
            IntFrameMovie++;
        }
    }

    @Override
    public void SetMsg(String msg, int Chara, Boolean se) {
        Access.CurrentMsg = msg;
        Access.CurrentMsgCharacter = Chara;
        Access.CurrentMsgSE = se;

        pEnding.RQMsgSet();

    }
}
