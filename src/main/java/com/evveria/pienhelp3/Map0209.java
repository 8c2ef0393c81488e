package com.evveria.pienhelp3;

/**
 * map0209: the pienchi room. Boxes at (2,2), (8,2), (2,8) and (8,8), devices at (6,0), (1,4) and
 * (9,4), the pienchi at (5,5). Doors lead up (5,0) to map0210, left (0,5) to map0212 and right
 * (10,5) to map0215; the stair (4,4) leads down to map0402.
 */
public class Map0209 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,1,1,1,1,1,1,1,0,0},
                {0,1,1,1,1,0,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // Top door.
        if (GetDictFlag("Map0209DoorTopOpen")) {
            Event[0][5] = 2;
        }
        // Left door.
        if (GetDictFlag("Map0209DoorLeftOpen")) {
            Event[5][0] = 2;
        }
        // Right door.
        if (GetDictFlag("Map0209DoorRightOpen")) {
            Event[5][10] = 2;
        }
        // Stair down to map0402.
        if (GetDictFlag("Map0209StairAppear")) {
            Event[4][4] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 10) {
            Access.NextMap = "map0204";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 2;
        }
        else if (x == 5 && y == 0) {
            Access.NextMap = "map0210";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 0 && y == 5) {
            Access.NextMap = "map0212";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 5) {
            Access.NextMap = "map0215";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 4 && y == 4) {
            Access.NextMap = "map0402";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 1;
            Access.NextMapDirection = 6;
        }
    }
}
