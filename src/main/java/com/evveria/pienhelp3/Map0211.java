package com.evveria.pienhelp3;

/**
 * map0211: the court room. The pien (9,1) and the memo (8,0) are faced from (8,1); the door (5,0)
 * leads into the corner of map0210.
 */
public class Map0211 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,0,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,2,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0211Pien")) {
            Event[1][9] = 1;
        }
        // Door.
        if (GetDictFlag("Map0211DoorOpen")) {
            Event[0][5] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 7 && y == 10) {
            Access.NextMap = "map0212";
            Access.NextMapPlaceX = 7;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 5 && y == 0) {
            Access.NextMap = "map0210";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 2;
            Access.NextMapDirection = 6;
        }
    }
}
