package com.evveria.pienhelp3;

/**
 * map0201: the entrance hall. A wall across row 6 with the iron door (5,6) parts the south side,
 * where the play starts at (5,9), from the north side with the switch (5,1) and the two stairs
 * (2,2) and (8,2). The entrance (5,10) leads out to map0101 until everyone is saved, then it ends
 * the game.
 */
public class Map0201 extends MapBase {

    //イベント配列
    // Indexed [y][x]. 0 blocks, 1 is floor, 2 changes map (see MapMove), 3 and 4 start the
    // last scenes. It is built again from the flags on every call.
    public int[][] GetEvent(){
        int[][] Event = {
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,0,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,0,0,0,0,0,0},
                {0,1,1,1,1,1,1,1,1,1,0},
                {2,1,1,1,1,1,1,1,1,1,2},
                {0,1,1,1,1,1,1,1,1,1,0},
                {0,0,0,0,0,2,0,0,0,0,0}
        };
        // The door is open while the sun door is open and the switch is not yet pressed, or once the
        // moon door is open.
        if ((GetDictFlag("Map0201DoorSunOpen") && !GetDictFlag("Map0201Switch")) ||
                GetDictFlag("Map0201DoorMoonOpen")) {
            Event[6][5] = 1;
        }
        // Left stair down to map0406.
        if (GetDictFlag("Map0201StairLeftAppear")) {
            Event[2][2] = 2;
        }
        // Right stair down to map0412.
        if (GetDictFlag("Map0201StairRightAppear")) {
            Event[2][8] = 2;
        }
        // With every pien and the brother saved, the entrance ends the game.
        if (GetDictFlag("Map0203Pien") &&
                GetDictFlag("Map0207Pien") &&
                GetDictFlag("Map0210Pien") &&
                GetDictFlag("Map0211Pien") &&
                GetDictFlag("Map0214Pien") &&
                GetDictFlag("Map0215Pien") &&
                GetDictFlag("Map0216Pien") &&
                GetDictFlag("Map0220PienLeft") &&
                GetDictFlag("Map0220PienRight") &&
                GetDictFlag("Map0222Pien") &&
                GetDictFlag("Map0223Pien") &&
                GetDictFlag("Map0401Pien") &&
                GetDictFlag("Map0404Pien") &&
                GetDictFlag("Map0405Pien") &&
                GetDictFlag("Map0412Pien") &&
                GetDictFlag("Map0509Pien") &&
                GetDictFlag("Map0411EventLook")) {
            Event[10][5] = 4;
        }
        return Event;
    }

    //マップ移動
    // Sets the next map, the arrival cell and the facing for the exit cell (x, y).
    public void MapMove(int x, int y){
        if (x == 5 && y == 10) {
            Access.NextMap = "map0101";
            Access.NextMapPlaceX = 5;
            Access.NextMapPlaceY = 3;
            Access.NextMapDirection = 2;
        }
        else if (x == 0 && y == 8) {
            Access.NextMap = "map0202";
            Access.NextMapPlaceX = 9;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 4;
        }
        else if (x == 10 && y == 8) {
            Access.NextMap = "map0203";
            Access.NextMapPlaceX = 1;
            Access.NextMapPlaceY = 8;
            Access.NextMapDirection = 6;
        }
        else if (x == 2 && y == 2) {
            Access.NextMap = "map0406";
            Access.NextMapPlaceX = 2;
            Access.NextMapPlaceY = 9;
            Access.NextMapDirection = 6;
        }
        else if (x == 8 && y == 2) {
            Access.NextMap = "map0412";
            Access.NextMapPlaceX = 8;
            Access.NextMapPlaceY = 2;
            Access.NextMapDirection = 4;
        }
    }
}
