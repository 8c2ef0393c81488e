package com.evveria.pienhelp3;

/**
 * map0215: the game room. Row 1 holds the prizes and cabinets; a prize cell opens once its prize
 * is taken. The east door (10,5) is shared with map0504 (0,5).
 */
public class Map0215 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,0,0,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Asanoha prize.
        if (GetDictFlag("Map0215AsanohaGet")) {
            Event[1][1] = 1;
        }
        // Rope prize.
        if (GetDictFlag("Map0215RopeGet")) {
            Event[1][4] = 1;
        }
        // Ichimatsu prize.
        if (GetDictFlag("Map0215IchimatsuGet")) {
            Event[1][7] = 1;
        }
        // Pien.
        if (GetDictFlag("Map0215Pien")) {
            Event[7][4] = 1;
        }
        // East door.
        if (GetDictFlag("Map0504DoorOpen")) {
            Event[5][10] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 5) {
            Access.NextMap = "map0209";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 5) {
            Access.NextMap = "map0504";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 5 && y == 10) {
            Access.NextMap = "map0216";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
    }
}
