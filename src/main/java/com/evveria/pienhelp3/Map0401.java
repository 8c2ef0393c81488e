package com.evveria.pienhelp3;

/**
 * map0401: the first room below. Column 6 is a wall with the door (6,2) to the stair up to
 * map0222 (8,2) and the door (6,8) that never opens; the box (7,7) and the pien (7,9) are reached
 * from map0222's bottom stair.
 */
public class Map0401 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,2,1,1,0,0,1,1,1,0},
                {0,1,1,1,1,1,0,1,2,1,0},
                {0,1,1,1,1,1,0,1,1,1,0},
                {0,1,1,1,1,1,0,1,1,1,0},
                {0,1,1,1,1,1,0,0,0,0,0},
                {0,1,1,1,1,1,0,1,1,1,0},
                {0,1,1,1,1,0,0,0,1,1,0},
                {0,1,1,1,1,1,0,1,1,1,0},
                {0,1,1,1,1,1,0,0,1,2,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Door.
        if (GetDictFlag("Map0401DoorOpen")) {
            Event[2][6] = 1;
        }
        // Pien.
        if (GetDictFlag("Map0401Pien")) {
            Event[9][7] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 2 && y == 1) {
            Access.NextMap = "map0202";
            Access.NextMapPlaceX = 3;
            Access.NextMapPlaceY = 3;
            Access.NextMapDirection = 2;
        }
        else if (x == 8 && y == 2) {
            Access.NextMap = "map0222";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 2;
            Access.NextMapDirection = 8;
        }
        else if (x == 9 && y == 9) {
            Access.NextMap = "map0222";
            Access.NextMapPlaceX = 3;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 6;
        }
    }
}
