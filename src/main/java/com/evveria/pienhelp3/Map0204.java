package com.evveria.pienhelp3;

/**
 * map0204: the gallery. Eight pictures in rows 2 and 6; the door (5,0) leads to map0209, the side
 * exits to the candle rooms map0205 to map0208.
 */
public class Map0204 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,0,1,0,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,0,1,0,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Door.
        if (GetDictFlag("Map0204DoorOpen")) {
            Event[0][5] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 10) {
            Access.NextMap = "map0203";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 5 && y == 0) {
            Access.NextMap = "map0209";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 0 && y == 4) {
            Access.NextMap = "map0205";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 4;
            Access.NextMapDirection = 4;
        }
        else if (x == 0 && y == 8) {
            Access.NextMap = "map0206";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 4) {
            Access.NextMap = "map0207";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 4;
            Access.NextMapDirection = 6;
        }
        else if (x == 10 && y == 8) {
            Access.NextMap = "map0208";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 6;
        }
    }
}
