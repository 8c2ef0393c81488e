package com.evveria.pienhelp3;

/**
 * map0403: the room of invisible walls. The corridor around the border and the inner room (x3-7,
 * y3-7) are floor; the ring between them is wall except (2,5), (8,5) and (5,8).
 */
public class Map0403 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,0,0,0,0,0,0,1,0},
                {0,1,0,1,1,0,1,1,0,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,2},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,0,0,0,1,0,0,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,2,0,0,0,0}
        };
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 6 && y == 10) {
            Access.NextMap = "map0406";
            Access.NextMapPlaceX = 6;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 10 && y == 5) {
            Access.NextMap = "map0404";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
    }
}
