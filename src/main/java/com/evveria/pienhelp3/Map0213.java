package com.evveria.pienhelp3;

/**
 * map0213: the rope pit. The rope (7,1) climbs up to map0301; the door (10,5) leads to map0212.
 */
public class Map0213 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,0,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,0,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Rope.
        if (GetDictFlag("Map0301RopeSet")) {
            Event[1][7] = 2;
        }
        // Door.
        if (GetDictFlag("Map0213DoorOpen")) {
            Event[5][10] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 10 && y == 5) {
            Access.NextMap = "map0212";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 7 && y == 1) {
            Access.NextMap = "map0301";
            Access.NextMapPlaceX = 6;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
    }
}
