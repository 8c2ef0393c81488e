package com.evveria.pienhelp3;

/**
 * map0214: the monitor room. The monitor covers x4-6, y1-3; the two switches (4,5) and (6,5) and
 * the picture (5,4) are faced from (5,5).
 */
public class Map0214 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,0,0,0,1,1,1,0},
                {0,1,1,1,0,0,0,1,1,1,0},
                {0,1,1,1,0,0,0,1,1,1,0},
                {0,1,1,1,1,0,1,1,0,1,0},
                {0,1,1,1,0,1,0,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,2,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0214Pien")) {
            Event[7][2] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 3 && y == 10) {
            Access.NextMap = "map0212";
            Access.NextMapPlaceX = 3;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
