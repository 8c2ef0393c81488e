package com.evveria.pienhelp3;

/**
 * map0412: the flower room. The stair (9,2) leads up to map0201's right stair.
 */
public class Map0412 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,0,1,1,1,0,1,2,0},
                {0,1,1,1,1,0,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,0,1,1,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0412Pien")) {
            Event[3][5] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 10) {
            Access.NextMap = "map0411";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 9 && y == 2) {
            Access.NextMap = "map0201";
            Access.NextMapPlaceX = 8;
            Access.NextMapPlaceY = 3;
            Access.NextMapDirection = 2;
        }
    }
}
