package com.evveria.pienhelp3;

/**
 * map0402: the box room. A chasm under the dark strip x5-7, y1-8 is crossed by row 9; the passage
 * (0,1) leads up to map0209.
 */
public class Map0402 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {2,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,0,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 1) {
            Access.NextMap = "map0209";
            Access.NextMapPlaceX = 4;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 2;
        }
    }
}
