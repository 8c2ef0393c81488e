package com.evveria.pienhelp3;

/**
 * map0203: the mountain room. A wall across row 6 with the centre door (5,6) parts the front room
 * (rows 7-9) from the back room (rows 1-5). The top door (5,0) leads to map0204 and the left door
 * (0,5) to map0216.
 */
public class Map0203 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,1,0,1,1,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,0,1,1,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0203Pien")) {
            Event[1][1] = 1;
        }
        // Centre door.
        if (GetDictFlag("Map0203DoorCenterOpen")) {
            Event[6][5] = 1;
        }
        // Top door.
        if (GetDictFlag("Map0203DoorTopOpen")) {
            Event[0][5] = 2;
        }
        // Left door, shared with map0216 (10,4).
        if (GetDictFlag("Map0203DoorLeftOpen")) {
            Event[5][0] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 8) {
            Access.NextMap = "map0201";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 4;
        }
        else if (x == 5 && y == 0) {
            Access.NextMap = "map0204";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 0 && y == 5) {
            Access.NextMap = "map0216";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 4;
            Access.NextMapDirection = 4;
        }
    }
}
