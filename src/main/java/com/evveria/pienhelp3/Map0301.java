package com.evveria.pienhelp3;

/**
 * map0301: the cliff. The pile (5,5) stands on its edge; once the rope is tied to it, it is the
 * way down to map0213.
 */
public class Map0301 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,2},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0}
        };
        // The rope on the pile.
        if (GetDictFlag("Map0301RopeSet")) {
            Event[5][5] = 2;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 10 && y == 5) {
            Access.NextMap = "map0216";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 5;
            Access.NextMapDirection = 6;
        }
        else if (x == 5 && y == 5) {
            Access.NextMap = "map0213";
            Access.NextMapPlaceX = 7;
            Access.NextMapPlaceY = 2;
            Access.NextMapDirection = 2;
        }
    }
}
