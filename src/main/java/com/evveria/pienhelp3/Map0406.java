package com.evveria.pienhelp3;

/**
 * map0406: the day panel room. Each switch stands one row below its panel. The dark cell (0,1) is
 * a passage to map0402; the stair (1,9) leads up to map0201.
 */
public class Map0406 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,2,0,0,0,0},
                {2,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,0,1,0,1,0,1,1,0},
                {0,1,1,0,1,0,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,2},
                {0,1,0,1,0,1,0,1,0,1,0},
                {0,1,0,1,0,1,0,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,2,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 1) {
            Access.NextMap = "map0402";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 6;
        }
        else if (x == 1 && y == 9) {
            Access.NextMap = "map0201";
            Access.NextMapPlaceX = 2;
            Access.NextMapPlaceY = 3;
            Access.NextMapDirection = 2;
        }
        else if (x == 6 && y == 0) {
            Access.NextMap = "map0403";
            Access.NextMapPlaceX = 6;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 10 && y == 5) {
            Access.NextMap = "map0407";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 5 && y == 10) {
            Access.NextMap = "map0405";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
