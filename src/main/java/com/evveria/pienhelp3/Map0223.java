package com.evveria.pienhelp3;

/**
 * map0223: the device room. The two monitors cover x2-4 and x6-8 of rows 1-3; the east exit
 * (10,1) is map0507's door seen from this side.
 */
public class Map0223 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,0,0,0,1,0,0,0,1,2},
                {0,1,0,0,0,1,0,0,0,1,0},
                {0,1,0,0,0,1,0,0,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,1,0,1,1,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,1,1,1,1,1,1,1,0},
                {0,0,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0223Pien")) {
            Event[5][1] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 10 && y == 1) {
            Access.NextMap = "map0507";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 6;
        }
        else if (x == 5 && y == 10) {
            Access.NextMap = "map0220";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
