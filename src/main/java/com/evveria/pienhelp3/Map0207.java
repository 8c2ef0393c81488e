package com.evveria.pienhelp3;

/**
 * map0207: a candle room east of map0204. Candles stand at (9,0-1), (5,0-1), (9,8-9) and (5,8-9);
 * the pien hides at (7,1).
 */
public class Map0207 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,0,1,0,1,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,0,1,1,1,0,0},
                {0,1,1,1,1,0,1,1,1,0,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0207Pien")) {
            Event[1][7] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 4) {
            Access.NextMap = "map0204";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 4;
            Access.NextMapDirection = 4;
        }
    }
}
