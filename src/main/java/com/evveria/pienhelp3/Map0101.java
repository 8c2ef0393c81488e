package com.evveria.pienhelp3;

/**
 * map0101: outside the cave mouth. The pien stands at (7,3) beside the picture (6,3). The mouth
 * (5,2) leads into map0201; the path west (0,7) leads to map0302 only in the girl's half.
 */
public class Map0101 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,2,0,0,0,0,0},
                {0,0,0,0,0,1,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // The path to map0302 opens once the switch in map0201 is pressed.
        if (GetDictFlag("Map0201Switch")) {
            Event[7][0] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 2) {
            Access.NextMap = "map0201";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 8;
        }
        else if (x == 0 && y == 7) {
            Access.NextMap = "map0302";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 7;
            Access.NextMapDirection = 4;
        }
    }
}
