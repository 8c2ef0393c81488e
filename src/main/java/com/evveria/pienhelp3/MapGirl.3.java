package com.evveria.pienhelp3;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Handles the action on the grid cell held in FrontPlaceX and FrontPlaceY. Each CheckMxxxx method
 * compares that cell with the fixed cells of one map. Within a method the else-if chain lets at
 * most one cell react, and a cell not listed does nothing.
 */
public class MapGirl extends RelativeLayout {
    AppDelegate Access;

    ImageView ImagePartBack1;
    ImageView ImagePartBack2;
    ImageView ImagePartBack3;
    ImageView ImagePartFront2;

    /**
     * Each map object supplies the event passed to EventSet after its flag changes. It must be set
     * before its Check method reaches that branch.
     */
    Map0221 M0221;
    Map0222 M0222;
    Map0223 M0223;
    Map0401 M0401;
    Map0404 M0404;
    Map0405 M0405;
    Map0411 M0411;
    Map0412 M0412;
    Map0504 M0504;
    Map0507 M0507;
    Map0509 M0509;

    /**
     * This is read only by the Map0222 checks.
     */
    Double WalkAlpha;

    int Map0405Check;
    int Map0407Monitor;

    int Map0509Dark;

    int FrontPlaceX;
    int FrontPlaceY;

    //CheckEvent//

    //Map0221//
    public void CheckM0221()
    {
        //pic0221//
        if(FrontPlaceX == 2 && FrontPlaceY == 3)
        {
            SetPic("pic0221a", true);
        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 3)
        {
            SetPic("pic0221b", true);
        }

        else if (FrontPlaceX == 6 && FrontPlaceY == 3)
        {
            // Only pic0221c sets a button zoom, and it does so before the picture is shown.
            SetButtonZoom(8,5);
            SetPic("pic0221c", true);
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 3)
        {
            SetPic("pic0221d", true);
        }

        //Door//
        else if (FrontPlaceX == 6 && FrontPlaceY == 0)
        {
            PCAppear("ToPCMap0221Slot");
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 0 && GetDictFlag("Map0221DoorOpen") == false)
        {
            if (GetDictFlag("Map0221DoorKey") == true)
            {
                SetDictFlag("Map0221DoorOpen",true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0221.GetEvent());
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralopendoor",0,false, true);
            }
            else
            {
                // Refusal messages pass true, false and messages after a state change pass false,
                // true. Keep this pairing when adding cells.
                SetMsg("msggenerallocked",0,true, false);
            }
        }

    }


    //Map0222//
    public void CheckM0222()
    {

        //Pien//
        if (FrontPlaceX == 6 && FrontPlaceY == 2)
        {
            // WalkAlpha is a boxed Double, and this comparison unboxes it. It must be set before
            // the check runs, and the event fires only while it is above zero.
            if (GetDictFlag("Map0222Pien") == false && WalkAlpha > 0.0)
            {
                // The flag is set and saved before the visuals change, so the guard above blocks a
                // repeat on later visits. Every one-shot event in this class follows this order.
                SetDictFlag("Map0222Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack3,false);
                EventSet(M0222.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //BoxRed//
        else if (FrontPlaceX == 4 && FrontPlaceY == 2)
        {

            // The box only responds while WalkAlpha is above zero. Otherwise neither the empty
            // message nor the key is shown.
            if (WalkAlpha > 0.0)
            {
                if (GetDictFlag("Map0222BoxOpen") == false)
                {
                    SetDictFlag("Map0222BoxOpen", true);
                    // Opening this box unlocks the door in Map0507. CheckM0507 reads
                    // Map0507DoorKey and later clears ItemKeyDoor0507 while leaving Map0507DoorKey
                    // true.
                    SetDictFlag("Map0507DoorKey", true);
                    SetDictFlag("ItemKeyDoor0507", true);
                    SaveDictFlag();
                    PartReload(4, "boxredopen");
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralgetkey",0,false, true);
                }

                else { SetMsg("msggeneralempty",0,true, false); }
            }

        }

        //StairBottom//
        else if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            // The lower stair shows up only after Map0223DeviceRightClear has been set. It is
            // revealed once, at position 20, 80 with size 10, 10.
            if (GetDictFlag("Map0222StairBottomAppear") == false  && GetDictFlag("Map0223DeviceRightClear") == true)
            {

                SetDictFlag("Map0222StairBottomAppear", true);
                SaveDictFlag();

                PartAppear(2, "stairdown", 20, 80, 10, 10);

                EventSet(M0222.GetEvent());

                Access.SEPlay(Access.solve);
                SetMsg("msggeneralstairappear",0,false, true);
            }
        }
    }



    //Map0223//
    public void CheckM0223()
    {
        //Pien//
        if (FrontPlaceX == 1 && FrontPlaceY == 5)
        {
            if (GetDictFlag("Map0223Pien") == false)
            {
                SetDictFlag("Map0223Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0223.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //Door//
        else if (FrontPlaceX == 3 && FrontPlaceY == 5)
        {
            PCAppear("ToPCMap0223ColorWall");
        }

        else if (FrontPlaceX == 7 && FrontPlaceY == 5)
        {
            PCAppear("ToPCMap0223TrumpOrder");
        }

        else if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            PCAppear("ToPCMap0223Cheat");
        }

    }

    //Map0401//
    public void CheckM0401()
    {
        //Pien//
        if (FrontPlaceX == 7 && FrontPlaceY == 9)
        {
            if (GetDictFlag("Map0401Pien") == false)
            {
                SetDictFlag("Map0401Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0401.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        //Door//
        else if (FrontPlaceX == 5 && FrontPlaceY == 1)
        {
            PCAppear("ToPCMap0401PrimeNumber");
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 7)
        {
            PCAppear("ToPCMap0401Dammy");
        }

        //BoxRedOpen//
        else if (FrontPlaceX == 7 && FrontPlaceY == 7)
        {
            if(GetDictFlag("Map0401BoxOpen") == false)
            {
                SetDictFlag("Map0401BoxOpen", true);
                SetDictFlag("ItemRaLoupe", true);
                SaveDictFlag();
                PartReload(3, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0401a",0,false, true);
            }
            else { SetMsg("msggeneralempty",0,true, false); }

        }

        //Door//
        else if (FrontPlaceX == 6 && FrontPlaceY == 2)
        {

            if (GetDictFlag("Map0401DoorOpen") == false)
            {
                if (GetDictFlag("Map0401DoorKey") == true)
                {
                    SetDictFlag("Map0401DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2,false);
                    EventSet(M0401.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }
                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }

        else if (FrontPlaceX == 6 && FrontPlaceY == 8)
        {
            // This door always reports locked, and no flag is checked.
            SetMsg("msggenerallocked",0,true, false);
        }
    }


    //Map0402//
    public void CheckM0402()
    {

        if (FrontPlaceX == 2 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0402BoxOpen") == false)
            {
                SetDictFlag("Map0402BoxOpen", true);
                // A box in this map sets a key flag for Map0201.
                SetDictFlag("Map0201DoorMoonKey", true);
                SetDictFlag("ItemKeyMoon", true);
                SaveDictFlag();
                PartReload(1, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0402a",0,false, true);
            }

            else { SetMsg("msggeneralempty",0,true, false); }

        }

    }

    //Map0403//
    public void CheckM0403()
    {
        //pic//
        if (FrontPlaceX == 5 && FrontPlaceY == 3)
        {
            SetPic("pic0403", true);
        }

        /////WallSet/////
        else if (FrontPlaceX == 1 && FrontPlaceY == 0
                || FrontPlaceX == 3 && FrontPlaceY == 0
                || FrontPlaceX == 5 && FrontPlaceY == 0
                || FrontPlaceX == 7 && FrontPlaceY == 0
                || FrontPlaceX == 9 && FrontPlaceY == 0
                || FrontPlaceX == 3 && FrontPlaceY == 2
                || FrontPlaceX == 4 && FrontPlaceY == 2
                || FrontPlaceX == 5 && FrontPlaceY == 2
                || FrontPlaceX == 6 && FrontPlaceY == 2
                || FrontPlaceX == 7 && FrontPlaceY == 2
                || FrontPlaceX == 0 && FrontPlaceY == 3
                || FrontPlaceX == 2 && FrontPlaceY == 3
                || FrontPlaceX == 8 && FrontPlaceY == 3
                || FrontPlaceX == 10 && FrontPlaceY == 3
                || FrontPlaceX == 2 && FrontPlaceY == 4
                || FrontPlaceX == 8 && FrontPlaceY == 4
                || FrontPlaceX == 2 && FrontPlaceY == 6

                || FrontPlaceX == 8 && FrontPlaceY == 6
                || FrontPlaceX == 10 && FrontPlaceY == 6
                || FrontPlaceX == 2 && FrontPlaceY == 7
                || FrontPlaceX == 8 && FrontPlaceY == 7
                || FrontPlaceX == 3 && FrontPlaceY == 8
                || FrontPlaceX == 4 && FrontPlaceY == 8
                || FrontPlaceX == 6 && FrontPlaceY == 8
                || FrontPlaceX == 7 && FrontPlaceY == 8

                || FrontPlaceX == 0 && FrontPlaceY == 9
                || FrontPlaceX == 1 && FrontPlaceY == 10
                || FrontPlaceX == 3 && FrontPlaceY == 10
                || FrontPlaceX == 5 && FrontPlaceY == 10
                || FrontPlaceX == 7 && FrontPlaceY == 10
                || FrontPlaceX == 9 && FrontPlaceY == 10)
        {
            SetMsg("msggeneralwall",0,true, false);
        }

    }


    //Map0404//
    public void CheckM0404()
    {
        //Pien//
        if (FrontPlaceX == 2 && FrontPlaceY == 8)
        {
            if (GetDictFlag("Map0404Pien") == false)
            {
                SetDictFlag("Map0404Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0404.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

    }


    //Map0405//
    public void CheckM0405()
    {
        //Pien//
        if (FrontPlaceX == 9 && FrontPlaceY == 5)
        {
            if (GetDictFlag("Map0405Pien") == false)
            {
                SetDictFlag("Map0405Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0405.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

        /////StairTop/////
        else if (FrontPlaceX == 5 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0405StairAppear") == false)
            {
                // All three monitor flags must be true at the same time before any press here
                // counts toward the green box sequence. Until then, the player only gets the
                // locked message and Map0405Check does not move.
                if (GetDictFlag("Map0407MonitorGetaLook") == true &&
                    GetDictFlag("Map0407MonitorSuicaLook") == true &&
                    GetDictFlag("Map0407MonitorKirinLook")== true)
                {
                    Map0405GreenBoxCheck();
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }
    }

    // Each check advances one step; the step after "msgmap0405f" makes the stair appear.
    public void Map0405GreenBoxCheck()
    {
        if (Map0405Check == 0)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 1;
        }

        else if (Map0405Check == 1)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 2;
        }

        else if (Map0405Check == 2)
        {
            SetMsg("msggenerallocked",0,true, false);
            Map0405Check = 3;
        }

        else if (Map0405Check == 3)
        {
            SetMsg("msgmap0405a",4,true, false);
            Map0405Check = 4;
        }

        else if (Map0405Check == 4)
        {
            SetMsg("msgmap0405b",4,true, false);
            Map0405Check = 5;
        }

        else if (Map0405Check == 5)
        {
            SetMsg("msgmap0405c",4,true, false);
            Map0405Check = 6;
        }

        else if (Map0405Check == 6)
        {
            SetMsg("msgmap0405d",4,true, false);
            Map0405Check = 7;
        }

        else if (Map0405Check == 7)
        {
            SetMsg("msgmap0405e",4,true, false);
            Map0405Check = 8;
        }

        else if (Map0405Check == 8)
        {
            SetMsg("msgmap0405f",4,true, false);
            Map0405Check = 9;
        }

        else if (Map0405Check == 9)
        {
            SetDictFlag("Map0405StairAppear", true);
            SaveDictFlag();
            PartReload(2, "stairdown");
            EventSet(M0405.GetEvent());
            Access.SEPlay(Access.solve);
            SetMsg("msgmap0405g",4,false, true);
        }
    }




    //Map0406//
    public void CheckM0406()
    {

        // The day panels update only until Map0407DeviceSolve is set. After that, these cells do
        // nothing.
        if (FrontPlaceX == 6 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Sun");
            }
        }

        else if (FrontPlaceX == 3 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Mon");
            }
        }

        else if (FrontPlaceX == 7 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Tue");
            }
        }

        else if (FrontPlaceX == 2 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Wed");
            }
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Thu");
            }
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Fri");
            }
        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 7)
        {
            if (GetDictFlag("Map0407DeviceSolve") == false)
            {
                Map0406TextPanelUpDate("Sat");
            }
        }
    }

    //Map0407//
    public void CheckM0407()
    {

        if (FrontPlaceX == 5 && FrontPlaceY == 8)
        {
            Access.SEPlay(Access.switchlock);
            // The counter cycles through 0 to 6. For example, a press at 6 makes it 7, which
            // resets it to 0. The sound plays before the update either way.
            Map0407Monitor = Map0407Monitor + 1;
            if (Map0407Monitor > 6)
            {
                Map0407Monitor = 0;
            }
            Map0407MonitorUpDate();
        }

        else if (FrontPlaceX == 8 && FrontPlaceY == 7)
        {
            PCAppear("ToPCMap0407DayOrder");
        }

    }


    //Map0411//
    public void CheckM0411()
    {
        if (FrontPlaceX == 5 && FrontPlaceY == 6)
        {
            if (GetDictFlag("Map0411DoorOpen") == false)
            {
                if (GetDictFlag("Map0411DoorKey") == true)
                {
                    SetDictFlag("Map0411DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1,false);
                    EventSet(M0411.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }
                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }

        else if (FrontPlaceX == 4 && FrontPlaceY == 6)
        {
            PCAppear("ToPCMap0411Road");
        }
    }


    //Map0412//
    public void CheckM0412()
    {

        // The four corner cells all share one message.
        if (FrontPlaceX == 3 && FrontPlaceY == 2 ||
            FrontPlaceX == 7 && FrontPlaceY == 2 ||
            FrontPlaceX == 3 && FrontPlaceY == 6 ||
            FrontPlaceX == 7 && FrontPlaceY == 6)
        {
            SetMsg("msgmap0412a",0,true, false);
        }

        else if (FrontPlaceX == 5 && FrontPlaceY == 3)
        {
            if (GetDictFlag("Map0412Pien") == false)
            {
                SetDictFlag("Map0412Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0412.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }

    }

    //Map0504//
    public void CheckM0504()
    {

        // The switch sets Map0504DoorKey once. The door at 0, 5 reads that flag, so the switch
        // must be used before the door opens.
        if (FrontPlaceX == 1 && FrontPlaceY == 4)
        {
            if (GetDictFlag("Map0504DoorKey") == false)
            {
                SetDictFlag("Map0504DoorKey", true);
                SaveDictFlag();
                PartReload(1, "switchon");
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralunlocked",0,false, true);
            }
        }


        else if (FrontPlaceX == 0 && FrontPlaceY == 5)
        {
            if (GetDictFlag("Map0504DoorOpen") == false)
            {
                if (GetDictFlag("Map0504DoorKey") == true)
                {
                    SetDictFlag("Map0504DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2,false);
                    EventSet(M0504.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor",0,false, true);
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }

        }


    }

    //Map0507//
    public void CheckM0507()
    {
        if (FrontPlaceX == 0 && FrontPlaceY == 1)
        {
            if (GetDictFlag("Map0507DoorOpen") == false)
            {
                if (GetDictFlag("Map0507DoorKey") == true)
                {
                    SetDictFlag("Map0507DoorOpen", true);
                    // This clears only the item flag. Map0507DoorKey stays true, so the door logic
                    // no longer depends on the item.
                    SetDictFlag("ItemKeyDoor0507", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1,false);
                    EventSet(M0507.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor",0,false, true);
                }

                else
                {
                    SetMsg("msggenerallocked",0,true, false);
                }
            }
        }

    }

    //Map0509//
    public void CheckM0509()
    {
        if (FrontPlaceX == 2 && FrontPlaceY == 9)
        {
            if (GetDictFlag("Map0509Pien") == false)
            {
                SetDictFlag("Map0509Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1,false);
                EventSet(M0509.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien",0,false, true);
            }
        }


        //LightEvent//
        else if (FrontPlaceX == 2 && FrontPlaceY == 6)
        {
            // The key is handed out only when Map0509Dark is exactly 9. Any other value does
            // nothing, with no message.
            if (Map0509Dark == 9)
            {
                if (GetDictFlag("Map0212DoorTopKey") == false)
                {
                    SetDictFlag("Map0212DoorTopKey", true);
                    SetDictFlag("ItemKeyDoor0212Top", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2, false);
                    ImageAppear(ImagePartFront2, false);

                    // The light effect is stopped before the sound and message. Both front and
                    // back images are cleared first.
                    LightStop();
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0509a", 0, false, true);
                }
            }
        }

    }
}
