package com.evveria.pienhelp3;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.Timer;

/**
 * Play-area view. It holds the current map, the character's cell and facing, and acts on the event
 * code of the cell under the character.
 */
public class MapGirl extends RelativeLayout{
    AppDelegate Access;
    PPlayGirl pPlayGirl;

    /**
     * Starts empty, which matches no map name.
     */
    String NowMap="";
    int NowPlaceX, NowPlaceY, NowDirection;
    int FrontPlaceX, FrontPlaceY;

    /**
     * Boxed Boolean: it is null until first assigned, and unboxing null throws.
     */
    Boolean WalkOrderReceivable;

    ImageView ImageMap, ImageChr;
    /**
     * Boxed Double: it is null until first assigned.
     */
    Double WalkAlpha;
    /**
     * 0 off the route, 1 to 9 for steps along it (see MapMoveCheck).
     */
    int Map0509Dark;

    int IntFrameMapSet;
    Timer TimerMapSet;
    TimerTaskMapSet timerTaskMapSet;

    public void MapMoveCheck(){
        // Event code of the current cell, indexed [Y][X]. 2 changes map, 3 and 4 end play with a
        // load type, and anything else re-enables walking. WalkOrderReceivable is set only in that
        // last branch, so codes 2, 3 and 4 leave it as it was.
        if(NowEvent[NowPlaceY][NowPlaceX]==2){
            if (NowMapJudge("map0101")) {
                // If NowMap matches none of these names, the dispatch is skipped, but the checks
                // below and MapSetStart still run.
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
                // NowMap still names the old map here, so this runs when a move starts from
                // map0302.
                MoonStop();
            }
            //明かりを止める
            if(NowMapJudge("map0509")){
                // As above, this runs when a move starts from map0509.
                LightStop();
            }

            //階段を発見しましたよフラグ
            if(NowMapJudge("map0202")&&JudgeString(Access.NextMap,"map0401")&&GetDictFlag("Map0202StairFind")==false){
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
                // Only these transitions reset WalkAlpha to fully opaque; other moves leave it
                // unchanged.
                WalkAlpha=1.0;
            }

            // Map0509Dark tracks progress along one fixed route: map0505, 0506, 0503, 0502, 0501,
            // 0504, 0507, 0508, 0509. Each step advances only from the exact previous value. Any
            // other transition resets it to 0, and so does leaving map0509. Example: at 8, going
            // from map0508 to map0509 gives 9, and the next move out of map0509 gives 0. The chain
            // can only start from 1, which this method never sets.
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
                Map0509Dark=0;
            }

            MapSetStart();
        }
        else if(NowEvent[NowPlaceY][NowPlaceX]==3){
            //イベント閲覧フラグを立てる
            SetDictFlag("Map0411EventLook",true);
            SaveDictFlag();
            //Event3でロード
            Access.LoadType="Event3";
            // Code 3 sets Map0411EventLook whatever the current map is. The flag and the load type
            // are both saved before RQDismiss closes the screen.
            SaveLoadType();
            //画面を閉じる
            pPlayGirl.RQDismiss();
        }
        else if(NowEvent[NowPlaceY][NowPlaceX]==4){
            //クリアフラグを立てる
            SetDictFlag("Clear",true);
            SaveDictFlag();
            //Event4でロード
            Access.LoadType="Event4";
            // Same order as code 3: save the Clear flag and the load type, then close.
            SaveLoadType();
            //画面を閉じる
            pPlayGirl.RQDismiss();
        }else{
            //これ以外の場合は歩行命令を受け付ける
            WalkOrderReceivable=true;
        }


    }

    public void MapSetStart(){
        // The null check keeps a second call from starting another timer while one is running. The
        // first tick fires at once, then every 50 ms on java.util.Timer's own background thread.
        if(TimerMapSet==null){
            pPlayGirl.RQAllButtonDisable();
            //歩き音を鳴らす
            Access.SEPlay(Access.walk);
            // The frame counter restarts at 0 for each transition.
            IntFrameMapSet=0;
            TimerMapSet=new Timer();
            timerTaskMapSet=new TimerTaskMapSet();
            TimerMapSet.schedule(timerTaskMapSet,0,50);
        }
    }

    public void MapSetStop(){
        if(TimerMapSet!=null){
            // A cancelled Timer cannot be scheduled again, so it is dropped. Setting it to null
            // lets MapSetStart create a new one.
            TimerMapSet.cancel();
            TimerMapSet=null;
        }
    }

    public void MapMoveSet(){
        NowMap=Access.NextMap;
        NowPlaceX=Access.NextMapPlaceX;
        NowPlaceY=Access.NextMapPlaceY;
        NowDirection=Access.NextMapDirection;
        // A name that matches none of these leaves the previous event grid and map image in place,
        // while position and direction still change.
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
        // Each cell is 10 units square. For example, NowPlaceX 3 and NowPlaceY 5 ask GetParams for
        // (30, 50, 10, 10).
        ImageChr.setLayoutParams(GetParams(NowPlaceX*10, NowPlaceY*10, 10, 10));
        // Direction codes: 2 faces Y+1, 4 faces X-1, 6 faces X+1 and 8 faces Y-1. The image level
        // is the code times ten. Any other code keeps the old image level and front cell. At a
        // grid edge the front cell can be -1 or 11, outside the 11x11 grid.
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
        PartSet();
    }

    /**
     * Event grid of the current map, indexed [Y][X]. It must be allocated before EventSet writes
     * into it.
     */
    int[][] NowEvent;

    /**
     * Copies only the first 11x11 cells. Both arrays must be at least that size, or
     * ArrayIndexOutOfBoundsException is thrown. If GetEvent returns a shared array, copying keeps
     * later writes to NowEvent from changing it.
     */
    public void EventSet(int[][] startEvent){
        for(int i=0; i<11; i++){
            for(int j=0; j<11; j++){
                //イベント配列を値でコピーする
                NowEvent[i][j]=startEvent[i][j];
            }
        }
    }

    /**
     * One field per map. Each name is dispatched by hand in both MapMoveCheck and MapMoveSet, so a
     * new map needs a branch in both.
     */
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

}
