package com.evveria.pienhelp3;

/**
 * map0410: the third invisible path: left along row 1, down column 3, right along row 5, down
 * column 7, left along row 9.
 */
public class Map0410 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,2,0,0,0},
                {0,0,0,1,1,1,1,1,0,0,0},
                {0,0,0,1,0,0,0,0,0,0,0},
                {0,0,0,1,0,0,0,0,0,0,0},
                {0,0,0,1,0,0,0,0,0,0,0},
                {0,0,0,1,1,1,1,1,0,0,0},
                {0,0,0,0,0,0,0,1,0,0,0},
                {0,0,0,0,0,0,0,1,0,0,0},
                {0,0,0,0,0,0,0,1,0,0,0},
                {0,0,0,2,1,1,1,1,0,0,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 7 && y == 0) {
            Access.NextMap = "map0409";
            Access.NextMapPlaceX = 6;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 4;
        }
        else if (x == 3 && y == 9) {
            Access.NextMap = "map0411";
            Access.NextMapPlaceX = 2;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 6;
        }
    }
}
