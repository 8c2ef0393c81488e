package com.evveria.pienhelp3;

/**
 * map0202: the store room. The shelf covers x1-5, y0-2; the cell (3,2) under it is floor and the
 * stair (3,1) behind it leads down to map0401 in the girl's half only. The key (2,8) blocks until
 * it is taken.
 */
public class Map0202 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,1,0,0,1,1,0,0,0},
                {0,1,1,1,1,1,1,0,1,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,0,1,1,1,1,1,0,1,0},
                {0,1,1,1,0,0,0,0,1,1,0},
                {0,1,1,1,0,0,0,0,0,0,0},
                {0,1,0,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // The stair behind the shelf is there only in the girl's half.
        if (GetDictFlag("Map0201Switch")) {
            Event[1][3] = 2;
        }
        // The key for map0203's centre door lies here until it is taken.
        if (GetDictFlag("Map0203DoorCenterKey")) {
            Event[8][2] = 1;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 3 && y == 1) {
            Access.NextMap = "map0401";
            Access.NextMapPlaceX = 2;
            Access.NextMapPlaceY = 2;
            Access.NextMapDirection = 2;
        }
        else if (x == 10 && y == 8) {
            Access.NextMap = "map0201";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 6;
        }
    }
}
