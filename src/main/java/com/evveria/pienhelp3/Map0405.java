package com.evveria.pienhelp3;

/**
 * map0405: the green box room. Only the border corridor and row 5 up to (5,5) are floor; the box
 * (5,4) is faced from (5,5) across the dark cells and becomes the stair down to map0408.
 */
public class Map0405 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,2,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,1,1,1,1,0,0,0,0,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0405Pien")) {
            Event[5][9] = 1;
        }
        // Stair.
        if (GetDictFlag("Map0405StairAppear")) {
            Event[4][5] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 0) {
            Access.NextMap = "map0406";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 5 && y == 4) {
            Access.NextMap = "map0408";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
