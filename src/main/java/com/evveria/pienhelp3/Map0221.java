package com.evveria.pienhelp3;

/**
 * map0221: the slot room. Four pictures in row 3; the door (5,0) next to the slot (6,0) leads up
 * to map0508.
 */
public class Map0221 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,0,1,0,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Door.
        if (GetDictFlag("Map0221DoorOpen")) {
            Event[0][5] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 5) {
            Access.NextMap = "map0222";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
        else if (x == 5 && y == 0) {
            Access.NextMap = "map0508";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
    }
}
