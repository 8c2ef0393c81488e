package com.evveria.pienhelp3;

/**
 * map0210: the shape room. The corner (1,2), (2,2), (2,1) is walled off from the rest; it is
 * reached from map0211's door and left through (0,2). The pien (1,1) and the memo (2,0) are next
 * to it, the box (3,1) is faced from (4,1) or (2,1).
 */
public class Map0210 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,1,0,1,1,1,1,1,1,0},
                {2,1,1,0,1,1,1,1,0,1,0},
                {0,0,0,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0210Pien")) {
            Event[1][1] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 10) {
            Access.NextMap = "map0209";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 0 && y == 2) {
            Access.NextMap = "map0211";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
