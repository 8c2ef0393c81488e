package com.evveria.pienhelp3;

/**
 * map0212: the legend door room. The top door (3,0) leads to map0214; the bottom door (7,8)
 * closes the alcove of the box (7,9). The west exit (0,5) is map0213's door seen from this side.
 */
public class Map0212 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,2,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Top door.
        if (GetDictFlag("Map0212DoorTopOpen")) {
            Event[0][3] = 2;
        }
        // Bottom door.
        if (GetDictFlag("Map0212DoorBottomOpen")) {
            Event[8][7] = 1;
        }
        // The door of map0213 (10,5).
        if (GetDictFlag("Map0213DoorOpen")) {
            Event[5][0] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 10 && y == 5) {
            Access.NextMap = "map0209";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 7 && y == 0) {
            Access.NextMap = "map0211";
            Access.NextMapPlaceX = 7;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 3 && y == 0) {
            Access.NextMap = "map0214";
            Access.NextMapPlaceX = 3;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 0 && y == 5) {
            Access.NextMap = "map0213";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
    }
}
