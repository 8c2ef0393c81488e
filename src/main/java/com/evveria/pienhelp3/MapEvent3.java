/*
 * Builds and plays a scripted map scene. InitSetting inflates the mapevent layout into this view,
 * finds its images and places the map, three props, Pien, the boy, the girl and a full-size
 * curtain. MovieDeal is then called repeatedly and works as a frame-driven script: MovieNum picks
 * one of three movies, and IntFrameMovie is the frame counter it advances once per call. Each
 * movie ends on a frame that calls MovieStop, shows a message through SetMsg and calls
 * pEvent.RQCheckEnable. InitSetting must run before MovieDeal, since MovieDeal uses the views,
 * pEvent and Access that InitSetting assigns.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * The frame counter, the movie selector, the views and helpers such as MoveBoy, MoveGirl,
 * GetRParams, ImageAppear and ImageAlpha are not declared here, so they come from MapEventBase.
 */
public class MapEvent3 extends MapEventBase { //事件3

    /**
     * Two-argument constructor used when the view is inflated from XML; InitSetting still has to
     * be called afterwards before any movie runs.
     */
    public MapEvent3(Context context, AttributeSet attrs){//在layout中使用時
        super(context, attrs);
    }

    /**
     * Stores the context and event owner, reads the size, builds the view tree and puts every
     * image in its starting position, picture and visibility.
     */
    public void InitSetting(Context context, PEvent pEvent, RelativeLayout.LayoutParams Params) { //初始化 位置&變數設定

        this.context = context;                                 //主Activity(應用程式)
        this.pEvent = pEvent;                                   //主Activity

        // The cast throws ClassCastException if the application object is not an AppDelegate;
        // Access is used later to play the teleport sound.
        Access = (AppDelegate) this.context.getApplicationContext();
        // The size comes from the width and height of the given params, so callers must pass real
        // values rather than unset params.
        ThisX = Params.width;
        ThisY = Params.height;//從params抓尺寸

        // Inflating with this as the root attaches the layout's children to this view and returns
        // the root, so the findViewById calls below search this view's own tree.
        view = LayoutInflater.from(context).inflate(R.layout.mapevent, this);      //載入layout

        Scroll = view.findViewById(R.id.Scroll);
        RelativeInScroll = view.findViewById(R.id.RelativeInScroll);
        ImageMap = view.findViewById(R.id.ImageMap);
        ImagePart1 = view.findViewById(R.id.ImagePart1);
        ImagePart2 = view.findViewById(R.id.ImagePart2);
        ImagePart3 = view.findViewById(R.id.ImagePart3);
        ImagePien = view.findViewById(R.id.ImagePien);
        ImageBoy = view.findViewById(R.id.ImageBoy);
        ImageGirl = view.findViewById(R.id.ImageGirl);
        Curtain = view.findViewById(R.id.Curtain);//抓iamge array

        // False is the same flag MovieNum 2 passes at frame 420 when it restores map0412, so the
        // starting state matches the state that movie returns to.
        Boolean First = false;
        Scroll.setLayoutParams(GetRParams(0,0,110,110));
        RelativeInScroll.setLayoutParams(GetFParams(0, 0, 110, 110));
        ImageMap.setLayoutParams(GetRParams(0,0,110,110));
        ImageMap.setImageResource(R.drawable.map0412);
        ImagePart1.setLayoutParams(GetRParams(50,10,10,10));
        ImagePart1.setImageResource(R.drawable.switchon);
        ImageAppear(ImagePart1, First);
        ImagePart2.setLayoutParams(GetRParams(50,60,10,10));
        ImagePart2.setImageResource(R.drawable.dooriron);
        ImageAppear(ImagePart2, First);
        ImagePart3.setLayoutParams(GetRParams(80,20,10,10));
        ImagePart3.setImageResource(R.drawable.stairdown);
        ImageAppear(ImagePart3, First);
        // The stairs start fully transparent; only MovieNum 2 fades them in, at frames 240 to 260.
        ImageAlpha(ImagePart3, 0);
        ImagePien.setLayoutParams(GetRParams(50,30,10,10));
        // setImageLevel picks the drawable level; MovieDeal switches a base level to its +1 and +2
        // neighbours every two frames (for example 80, 81, 82, 81, 82) and then restores the base
        // value.
        ImagePien.setImageLevel(40);
        ImageBoy.setLayoutParams(GetRParams(30,30,10,10));
        ImageBoy.setImageLevel(80);
        ImageGirl.setLayoutParams(GetRParams(50,100,10,10));
        ImageGirl.setImageLevel(80);
        ImageAppear(ImageGirl, First);
        Curtain.setLayoutParams(GetRParams(0,0,110,110));
        // The curtain starts transparent; MovieNum 2 raises its alpha to hide scene changes.
        ImageAlpha(Curtain, 0);

    }

    @Override
    public void MovieDeal() { //動畫處理 frame 0->1->2->...
        // True is passed only on step 0 of each MoveBoy or MoveGirl run; steps 1 to 4 pass false.
        // Each run is five consecutive frames whose first three arguments stay the same.
        Boolean First = true;//第一個執行
        if (MovieNum == 0) {

            // Frames with no case do nothing but still advance the counter, so gaps such as frames
            // 9 to 19 act as pauses between actions.
            switch (IntFrameMovie) {
                // On frames 0, 2, 4 and 6 the boy's level goes 81, 82, 81, 82, and frame 8 puts it
                // back to 80.
                case 0: case 4: ImageBoy.setImageLevel(81); break;
                case 2: case 6: ImageBoy.setImageLevel(82); break;
                case 8: ImageBoy.setImageLevel(80); break;
                case 20: MoveBoy(3,3,6,0,First);break;
                case 21: MoveBoy(3,3,6,1,false);break;
                case 22: MoveBoy(3,3,6,2,false);break;
                case 23: MoveBoy(3,3,6,3,false);break;
                // The level is changed on step 4, so the new picture appears only after the move
                // is finished.
                case 24: MoveBoy(3,3,6,4,false);ImageBoy.setImageLevel(60);break;
                case 40: case 44: ImageBoy.setImageLevel(61); break;
                case 42: case 46: ImageBoy.setImageLevel(62); break;
                case 48: ImageBoy.setImageLevel(60); break;
                case 60: case 64: ImagePien.setImageLevel(41); break;
                case 62: case 66: ImagePien.setImageLevel(40); break;
                case 80:MoveBoy(4,3,2,0,First);break;
                case 81:MoveBoy(4,3,2,1,false);break;
                case 82:MoveBoy(4,3,2,2,false);break;
                case 83:MoveBoy(4,3,2,3,false);break;
                // Pien's level changes on the same frame the boy's first leg ends, before the
                // boy's next run starts at frame 85.
                case 84:MoveBoy(4,3,2,4,false);ImagePien.setImageLevel(20);break;
                case 85:MoveBoy(4,4,6,0,First);break;
                case 86:MoveBoy(4,4,6,1,false);break;
                case 87:MoveBoy(4,4,6,2,false);break;
                case 88:MoveBoy(4,4,6,3,false);break;
                case 89:MoveBoy(4,4,6,4,false);break;
                case 90:MoveBoy(5,4,6,0,First);break;
                case 91:MoveBoy(5,4,6,1,false);break;
                case 92:MoveBoy(5,4,6,2,false);break;
                case 93:MoveBoy(5,4,6,3,false);break;
                case 94:MoveBoy(5,4,6,4,false);break;
                case 95:MoveBoy(6,4,6,0,First);break;
                case 96:MoveBoy(6,4,6,1,false);break;
                case 97:MoveBoy(6,4,6,2,false);break;
                case 98:MoveBoy(6,4,6,3,false);break;
                case 99:MoveBoy(6,4,6,4,false);ImagePien.setImageLevel(60);break;
                case 100:MoveBoy(7,4,8,0,First);break;
                case 101:MoveBoy(7,4,8,1,false);break;
                case 102:MoveBoy(7,4,8,2,false);break;
                case 103:MoveBoy(7,4,8,3,false);break;
                case 104:MoveBoy(7,4,8,4,false);ImageBoy.setImageLevel(80);break;
                case 120:case 124: ImageBoy.setImageLevel(81); break;
                case 122:case 126: ImageBoy.setImageLevel(82); break;
                case 128: ImageBoy.setImageLevel(80); break;
                case 140:MoveBoy(7,3,4,0,First);break;
                case 141:MoveBoy(7,3,4,1,false);break;
                case 142:MoveBoy(7,3,4,2,false);break;
                case 143:MoveBoy(7,3,4,3,false);break;
                case 144:MoveBoy(7,3,4,4,false);ImageBoy.setImageLevel(40);break;
                case 160:case 164: ImageBoy.setImageLevel(41); break;
                case 162:case 166: ImageBoy.setImageLevel(42); break;
                case 168: ImageBoy.setImageLevel(40); break;
                case 180:case 184: ImagePien.setImageLevel(61); break;
                case 182:case 186: ImagePien.setImageLevel(60); break;
                // Without a break this falls into case 200, so the girl is shown and takes move
                // step 0 on the same frame.
                case 199:ImageAppear(ImageGirl, First); //不break, 接著執行case 200
                case 200:MoveGirl(5,10,8,0,First);break;
                case 201:MoveGirl(5,10,8,1,false);break;
                case 202:MoveGirl(5,10,8,2,false);break;
                case 203:MoveGirl(5,10,8,3,false);break;
                case 204:MoveGirl(5,10,8,4,false);ImageGirl.setImageLevel(80);break;
                case 205:
                    // Ends movie 0. Both Pien and the boy are set to level 20, message msgevent301
                    // is shown, and pEvent.RQCheckEnable is called.
                    MovieStop();
                    ImagePien.setImageLevel(20);
                    ImageBoy.setImageLevel(20);
                    SetMsg("msgevent301", 2, true);
                    pEvent.RQCheckEnable();
                    break;
            }
            // Runs on every call, including the frame that called MovieStop.
            IntFrameMovie++;
        } else if(MovieNum==1) {
            // Each frame calls MoveBoy and MoveGirl with the same step number, so the two move in
            // lockstep over three legs (frames 0 to 4, 5 to 9 and 10 to 14); frame 15 stops the
            // movie.
            switch (IntFrameMovie) {
                case 0:
                    MoveBoy(6, 3, 2, 0, First);
                    MoveGirl(5, 9, 8, 0, First);
                    break;
                case 1:
                    MoveBoy(6, 3, 2, 1, false);
                    MoveGirl(5, 9, 8, 1, false);
                    break;
                case 2:
                    MoveBoy(6, 3, 2, 2, false);
                    MoveGirl(5, 9, 8, 2, false);
                    break;
                case 3:
                    MoveBoy(6, 3, 2, 3, false);
                    MoveGirl(5, 9, 8, 3, false);
                    break;
                case 4:
                    MoveBoy(6, 3, 2, 4, false);
                    MoveGirl(5, 9, 8, 4, false);
                    break;
                case 5:
                    MoveBoy(6, 4, 4, 0, First);
                    MoveGirl(5, 8, 8, 0, First);
                    break;
                case 6:
                    MoveBoy(6, 4, 4, 1, false);
                    MoveGirl(5, 8, 8, 1, false);
                    break;
                case 7:
                    MoveBoy(6, 4, 4, 2, false);
                    MoveGirl(5, 8, 8, 2, false);
                    break;
                case 8:
                    MoveBoy(6, 4, 4, 3, false);
                    MoveGirl(5, 8, 8, 3, false);
                    break;
                case 9:
                    MoveBoy(6, 4, 4, 4, false);
                    MoveGirl(5, 8, 8, 4, false);
                    break;
                case 10:
                    MoveBoy(5, 4, 2, 0, First);
                    MoveGirl(5, 7, 8, 0, First);
                    break;
                case 11:
                    MoveBoy(5, 4, 2, 1, false);
                    MoveGirl(5, 7, 8, 1, false);
                    break;
                case 12:
                    MoveBoy(5, 4, 2, 2, false);
                    MoveGirl(5, 7, 8, 2, false);
                    break;
                case 13:
                    MoveBoy(5, 4, 2, 3, false);
                    MoveGirl(5, 7, 8, 3, false);
                    break;
                case 14:
                    MoveBoy(5, 4, 2, 4, false);
                    MoveGirl(5, 7, 8, 4, false);
                    ImageBoy.setImageLevel(20);
                    ImageGirl.setImageLevel(80);
                    break;
                case 15:
                    MovieStop();
                    // Ends movie 1 with message msgevent302 and calls pEvent.RQCheckEnable.
                    SetMsg("msgevent302", 3, true);
                    pEvent.RQCheckEnable();
                    break;
            }
            IntFrameMovie++;
        }else if(MovieNum==2) {
            // Movie 2 darkens the curtain, swaps to map0201, plays the scene, darkens the curtain
            // again and swaps back to map0412; the curtain frames of both cycles are 400 apart and
            // share one formula through IntFrameMovie%400.
            switch (IntFrameMovie) {
                //布幕漸暗 0.1 -> 1.0
                case 0:case 2:case 4:case 6:case 8:case 10:case 12:case 14:case 16: case 18:
                case 400:case 402:case 404:case 406: case 408:
                case 410: case 412: case 414: case 416: case 418:
                    // Alpha equals (frame%400 + 2)/20, so frame 0 gives 0.1, frame 18 gives 1.0,
                    // and frame 410 gives (10 + 2)/20 = 0.6.
                    ImageAlpha(Curtain, ((double) (IntFrameMovie%400 + 2))/20); break;
                //布幕漸亮 0.9 -> 0.0
                case 30: case 32: case 34: case 36: case 38:
                case 40: case 42: case 44: case 46: case 48:
                case 430: case 432: case 434: case 436: case 438:
                case 440: case 442: case 444: case 446: case 448:
                    // Alpha equals (48 - frame%400)/20, so frame 30 gives 0.9, frame 48 gives 0.0,
                    // and frame 430 again gives 0.9.
                    ImageAlpha(Curtain, ((double) (48 - IntFrameMovie%400))/20); break;
                // Frame 18 left the curtain at alpha 1.0, so the map and figures are changed while
                // fully covered, before the fade back begins at frame 30.
                case 20:
                    pEvent.RQMsgHidden();
                    ImageMap.setImageResource(R.drawable.map0201);
                    ImageAppear(ImagePart1, true);
                    ImageAppear(ImagePart2, true);
                    ImageAppear(ImagePart3, true);
                    ImageAlpha(ImagePart3, 0);
                    ImagePien.setLayoutParams(GetRParams(70,20,10,10));
                    ImagePien.setImageLevel(40);
                    // Pien is placed but kept transparent until the fade that starts at frame 100.
                    ImageAlpha(ImagePien, 0);
                    ImageBoy.setLayoutParams(GetRParams(50,30,10,10));
                    ImageBoy.setImageLevel(20);
                    ImageAppear(ImageGirl, false); break;
                case 60:MoveBoy(5,3,4,0,First);break;
                case 61:MoveBoy(5,3,4,1,false);break;
                case 62:MoveBoy(5,3,4,2,false);break;
                case 63:MoveBoy(5,3,4,3,false);break;
                // The boy's level is changed on step 4, after the move is done; the same pattern
                // is used at frames 79, 94 and 144.
                case 64:MoveBoy(5,3,4,4,false);ImageBoy.setImageLevel(40);break;
                case 70:MoveBoy(4,3,6,0,First);break;
                case 71:MoveBoy(4,3,6,1,false);break;
                case 72:MoveBoy(4,3,6,2,false);break;
                case 73:MoveBoy(4,3,6,3,false);break;
                case 74:MoveBoy(4,3,6,4,false);break;
                case 75:MoveBoy(5,3,6,0,First);break;
                case 76:MoveBoy(5,3,6,1,false);break;
                case 77:MoveBoy(5,3,6,2,false);break;
                case 78:MoveBoy(5,3,6,3,false);break;
                case 79:MoveBoy(5,3,6,4,false);ImageBoy.setImageLevel(60);break;
                case 85:MoveBoy(6,3,4,0,First);break;
                case 86:MoveBoy(6,3,4,1,false);break;
                case 87:MoveBoy(6,3,4,2,false);break;
                case 88:MoveBoy(6,3,4,3,false);break;
                case 89:MoveBoy(6,3,4,4,false);break;
                case 90:MoveBoy(5,3,4,0,First);break;
                case 91:MoveBoy(5,3,4,1,false);break;
                case 92:MoveBoy(5,3,4,2,false);break;
                case 93:MoveBoy(5,3,4,3,false);break;
                case 94:MoveBoy(5,3,4,4,false);ImageBoy.setImageLevel(40);break;
                case 130:MoveBoy(4,3,8,0,First);break;
                case 131:MoveBoy(4,3,8,1,false);break;
                case 132:MoveBoy(4,3,8,2,false);break;
                case 133:MoveBoy(4,3,8,3,false);break;
                case 134:MoveBoy(4,3,8,4,false);break;
                case 135:MoveBoy(4,2,6,0,First);break;
                case 136:MoveBoy(4,2,6,1,false);break;
                case 137:MoveBoy(4,2,6,2,false);break;
                case 138:MoveBoy(4,2,6,3,false);break;
                case 139:MoveBoy(4,2,6,4,false);break;
                case 140:MoveBoy(5,2,6,0,First);break;
                case 141:MoveBoy(5,2,6,1,false);break;
                case 142:MoveBoy(5,2,6,2,false);break;
                case 143:MoveBoy(5,2,6,3,false);break;
                case 144:MoveBoy(5,2,6,4,false);ImageBoy.setImageLevel(60);break;
                case 340:MoveBoy(6,2,6,0,First);break;
                case 341:MoveBoy(6,2,6,1,false);break;
                case 342:MoveBoy(6,2,6,2,false);break;
                case 343:MoveBoy(6,2,6,3,false);break;
                case 344:MoveBoy(6,2,6,4,false);break;
                case 345:MoveBoy(7,2,6,0,First);break;
                case 346:MoveBoy(7,2,6,1,false);break;
                case 347:MoveBoy(7,2,6,2,false);break;
                case 348:MoveBoy(7,2,6,3,false);break;
                // The boy is hidden after step 4 of his last walk and is shown again at frame 420.
                case 349:MoveBoy(7,2,6,4,false);ImageAppear(ImageBoy, false);break;

                //Pien 傳送出現 0.0 -> 1.0
                case 100:
                    // Frame 100 resets Pien to transparent and plays the teleportation sound
                    // through Access.SEPlay before the even-frame fade starts.
                    ImageAlpha(ImagePien, 0); Access.SEPlay(Access.teleportation); break;
                case 102:case 104:case 106:case 108:case 110:
                case 112:case 114:case 116:case 118:
                    // Alpha equals (frame - 100)/20, so 102 gives 0.1 and 118 gives 0.9; frame 120
                    // then sets exactly 1.
                    ImageAlpha(ImagePien, ((double) (IntFrameMovie - 100))/20); break;
                case 120:
                    ImageAlpha(ImagePien, 1); ImageBoy.setImageLevel(60); break;

                //Pien 傳送消失 1.0 -> 0.0
                case 300:
                    ImageAlpha(ImagePien, 1); Access.SEPlay(Access.teleportation); break;
                case 302:case 304:case 306:case 308:case 310:
                case 312:case 314:case 316:case 318:case 320:
                    // Alpha equals (320 - frame)/20, so 302 gives 0.9 and 320 gives 0.0, leaving
                    // Pien invisible.
                    ImageAlpha(ImagePien, ((double) (320 - IntFrameMovie))/20); break;

                case 220:
                case 224:
                    ImagePien.setImageLevel(61);break;
                // Frame 200 shares level 60 with frames 222 and 226, so Pien's level is 60 before
                // the 220 to 226 switching.
                case 200:
                case 222:
                case 226:
                    ImagePien.setImageLevel(60);break;
                case 280: ImagePien.setImageLevel(40); break;
                case 160:
                case 164:
                    ImageBoy.setImageLevel(61);break;
                case 162:
                case 166:
                    ImageBoy.setImageLevel(62);break;
                case 168: ImageBoy.setImageLevel(60); break;
                case 180:
                case 184:
                    ImagePien.setImageLevel(41);break;
                case 182:
                case 186:
                    ImagePien.setImageLevel(40);break;

                //樓梯出現 0.0 -> 1.0
                case 240:case 242:case 244:case 246:case 248:case 250:
                case 252:case 254:case 256:case 258:case 260:
                    // Alpha equals (frame - 240)/20, so the stairs go from 0.0 at frame 240 to 1.0
                    // at frame 260.
                    ImageAlpha(ImagePart3, ((double) (IntFrameMovie - 240))/20); break;

                //樓梯消失 1.0 -> 0.0
                case 360:case 362:case 364:case 366:case 368:case 370:
                case 372:case 374:case 376:case 378:case 380:
                    // Alpha equals (380 - frame)/20, so the stairs fade from 1.0 at frame 360 to
                    // 0.0 at frame 380.
                    ImageAlpha(ImagePart3, ((double) (380 - IntFrameMovie))/20); break;

                // Frame 418 brought the curtain to 1.0, so restoring map0412 and showing the boy
                // and girl again happens out of sight; the fade back runs from 430 to 448.
                case 420:
                    ImageMap.setImageResource(R.drawable.map0412);
                    ImageAppear(ImagePart1, false);
                    ImageAppear(ImagePart2, false);
                    ImageAppear(ImagePart3, false);
                    ImagePien.setLayoutParams(GetRParams(50,30,10,10));
                    ImagePien.setImageLevel(20);
                    ImageAlpha(ImagePien, 1);
                    ImageBoy.setLayoutParams(GetRParams(50,50,10,10));
                    ImageBoy.setImageLevel(20);
                    ImageAppear(ImageBoy, true);
                    ImageAppear(ImageGirl, true); break;
                // Ends movie 2 after the curtain is clear again, with message msgevent310 and a
                // call to pEvent.RQCheckEnable.
                case 460:
                    MovieStop();
                    SetMsg("msgevent310", 3, true);
                    pEvent.RQCheckEnable();
                    break;
            }
            IntFrameMovie++;
        }
    }
}
