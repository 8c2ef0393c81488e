package com.evveria.pienhelp3;

/**
 * map0208: a candle room east of map0204, like map0207. Its east exit (10,4) to map0222 is there
 * only in the girl's half.
 */
public class Map0208 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,0,1,1,1,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,0,1,1,1,0,0},
                {0,1,1,1,1,0,1,1,1,0,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // The passage to map0222 opens once the switch in map0201 is pressed.
        if (GetDictFlag("Map0201Switch")) {
            Event[4][10] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 8) {
            Access.NextMap = "map0204";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 4) {
            Access.NextMap = "map0222";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
    }
}
