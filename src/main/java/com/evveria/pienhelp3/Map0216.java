package com.evveria.pienhelp3;

/**
 * map0216: the flower room. The east door (10,4) is map0203's left door seen from this side; the
 * west exit (0,5) leads out to map0301.
 */
public class Map0216 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,2,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,0,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,0,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0216Pien")) {
            Event[6][8] = 1;
        }
        // East door, shared with map0203 (0,5).
        if (GetDictFlag("Map0203DoorLeftOpen")) {
            Event[4][10] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 0) {
            Access.NextMap = "map0215";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 10 && y == 4) {
            Access.NextMap = "map0203";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 0 && y == 5) {
            Access.NextMap = "map0301";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
    }
}
