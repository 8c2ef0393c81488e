package com.evveria.pienhelp3;

/**
 * map0222: the fading room, between map0208 (west) and map0221 (east). The box (4,2) and the pien
 * (6,2) are faced from (5,2), where the stair from map0401 arrives; the stairs (5,3) and (2,8)
 * lead down to map0401.
 */
public class Map0222 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,0,1,0,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,0,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // Pien.
        if (GetDictFlag("Map0222Pien")) {
            Event[2][6] = 1;
        }
        // Top stair.
        if (GetDictFlag("Map0222StairTopAppear")) {
            Event[3][5] = 2;
        }
        // Bottom stair.
        if (GetDictFlag("Map0222StairBottomAppear")) {
            Event[8][2] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 0 && y == 5) {
            Access.NextMap = "map0208";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 4;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 5) {
            Access.NextMap = "map0221";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 5 && y == 3) {
            Access.NextMap = "map0401";
            Access.NextMapPlaceX = 8;
            Access.NextMapPlaceY = 3;
            Access.NextMapDirection = 2;
        }
        else if (x == 2 && y == 8) {
            Access.NextMap = "map0401";
            Access.NextMapPlaceX = 8;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 8;
        }
    }
}
