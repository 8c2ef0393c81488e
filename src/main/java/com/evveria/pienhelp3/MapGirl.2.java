package com.evveria.pienhelp3;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Per-map interaction handlers that act on the grid cell in front of the player. Each one-time
 * event sets its flag and saves it before any image, event or sound step, so a repeat check at the
 * same cell finds the flag and does nothing.
 */
public class MapGirl extends RelativeLayout {

    AppDelegate Access;

    //imageview
    ImageView ImagePartBack5;
    ImageView ImagePartBack3;
    ImageView ImagePartBack2;
    ImageView ImagePartBack1;

    //grid position in front of the player
    int FrontPlaceX;
    int FrontPlaceY;

    //mapview
    Map0207 M0207;
    Map0210 M0210;
    Map0211 M0211;
    Map0212 M0212;
    Map0214 M0214;
    Map0215 M0215;
    Map0216 M0216;
    Map0220 M0220;

    /**
     * Cycles 1, 2, 3 in CheckM0215. Any other value shows no picture and is never advanced there.
     */
    int RPSStartPic;

    //expected switch order for the moon puzzle in 0214
    final int[] ListMoonOrder;
    int IndexMoonOrder;
    /**
     * Starts the sequence as a match. CheckM0214 only ever sets it to false, so one wrong switch
     * spoils the whole run.
     */
    Boolean BoolMoonOrder;

    /**
     * Boxed Double. The "> 0" tests in CheckM0210 and CheckM0211 unbox it, so it must be non-null
     * before those run.
     */
    Double WalkAlpha;

    public void CheckM0205() {
        // Candles at the X 1 and 5 columns, mirrored to X 9 and 5 in CheckM0207 and CheckM0208.
        // Every candle message depends on whether the 0214 breaker was thrown.
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 1 && FrontPlaceY == 8)
                || (FrontPlaceX == 1 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0206() {
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 1 && FrontPlaceY == 8)
                || (FrontPlaceX == 1 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0207() {
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 9 && FrontPlaceY == 8)
                || (FrontPlaceX == 9 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        } else if ((FrontPlaceX == 7) && (FrontPlaceY == 1)) {
            // Entered only the first time. The flag is saved before ImagePartBack5 is hidden and
            // the event is set.
            if (!GetDictFlag("Map0207Pien")) {
                SetDictFlag("Map0207Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack5, false);
                EventSet(M0207.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

    public void CheckM0208() {
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)
                || (FrontPlaceX == 5 && FrontPlaceY == 1)
                || (FrontPlaceX == 9 && FrontPlaceY == 8)
                || (FrontPlaceX == 9 && FrontPlaceY == 9)
                || (FrontPlaceX == 5 && FrontPlaceY == 8)
                || (FrontPlaceX == 5 && FrontPlaceY == 9)) {
            if (GetDictFlag("Map0214Breaker")) {
                SetMsg("msggeneralcandleoff", 0, true, false);
            } else {SetMsg("msggeneralcandleon", 0, true, false);}
        }
    }

    public void CheckM0209() {
        if ((FrontPlaceX == 2 && FrontPlaceY == 2)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 8)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 8)) {
            // Once the box is open this cell only reports empty, even if the key flag is still
            // set.
            if (!GetDictFlag("Map0209BoxStairOpen")) {
                if (GetDictFlag("Map0209BoxStairKey")) {
                    SetDictFlag("Map0209BoxStairOpen", true);
                    // ItemPatchStair is granted here and taken back at (5,5) in this map when the
                    // stair is updated.
                    SetDictFlag("ItemPatchStair", true);
                    SaveDictFlag();
                    PartReload(14, "boxredopen");
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0209i", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            } else {SetMsg("msggeneralempty", 0, true, false);}
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 0)) {
            PCAppear("ToPCMap0209Clock");
        } else if ((FrontPlaceX == 1 && FrontPlaceY == 4)) {
            PCAppear("ToPCMap0209Double");
        } else if ((FrontPlaceX == 9 && FrontPlaceY == 4)) {
            PCAppear("ToPCMap0209Sleep");
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 5)) {
            // Needs the box opened and no earlier update. Otherwise this cell falls through to the
            // Pienchi screen, both before the box is opened and after the update.
            if ((GetDictFlag("Map0209BoxStairOpen")) && !(GetDictFlag("Map0209UpDateStair"))) {
                SetDictFlag("Map0209UpDateStair", true);
                SetDictFlag("ItemPatchStair", false);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0209j", 0, false, true);
            } else {PCAppear("ToPCMap0209Pienchi");}
        }
    }

    public void CheckM0210() {
        if ((FrontPlaceX == 1 && FrontPlaceY == 1)) {
            // With WalkAlpha at 0 or below, this cell does nothing and the flag stays unset, so
            // the pickup can happen later.
            if ((!GetDictFlag("Map0210Pien")) && (WalkAlpha > 0)) {
                SetDictFlag("Map0210Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0210.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 0)) {
            // At WalkAlpha 0 or below the picture is not shown.
            if (!(WalkAlpha > 0)) {} else {SetPic("pic0210", true);}
        } else if ((FrontPlaceX == 3 && FrontPlaceY == 1)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            PCAppear("ToPCMap0210ShapeOrder");
        }
    }

    public void CheckM0211() {
        if ((FrontPlaceX == 9 && FrontPlaceY == 1)) {
            // Same gating as the 0210 pickup: the flag is set only while WalkAlpha is above 0.
            if ((!GetDictFlag("Map0211Pien")) && (WalkAlpha > 0)) {
                SetDictFlag("Map0211Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0211.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 0)) {
            if (!(WalkAlpha > 0)) {} else {SetPic("pic0211", true);}
        } else if ((FrontPlaceX == 9 && FrontPlaceY == 8)) {
            PCAppear("ToPCMap0211Court");
        } else if ((FrontPlaceX == 3 && FrontPlaceY == 5)) {
            PCAppear("ToPCMap0211Janken");
        }
    }

    public void CheckM0212() {
        if ((FrontPlaceX == 3 && FrontPlaceY == 0)) {
            if (!GetDictFlag("Map0212DoorTopOpen")) {
                // The check reads the key flag, while the item flag ItemKeyDoor0212Top is the one
                // cleared when the door opens.
                if (GetDictFlag("Map0212DoorTopKey")) {
                    SetDictFlag("Map0212DoorTopOpen", true);
                    SetDictFlag("ItemKeyDoor0212Top", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1, false);
                    EventSet(M0212.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            } //if false, do nothing
        } else if ((FrontPlaceX == 7 && FrontPlaceY == 9)) {
            SetMsg("msggeneralempty", 0, true, false);
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 0)) {
            SetPic("pic0212", true);
        }
    }

    public void CheckM0213() {
        if ((FrontPlaceX == 4 && FrontPlaceY == 0)) {
            SetPic("pic0213", true);
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 3)) {
            PCAppear("ToPCMap0213Launch");
        }
    }

    public void CheckM0214() {
        if ((FrontPlaceX == 2 && FrontPlaceY == 7)) {
            if (!GetDictFlag("Map0214Pien")) {
                SetDictFlag("Map0214Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1, false);
                EventSet(M0214.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 4)) {
            SetPic("pic0214a", true);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 7)) {
            SetPic("pic0214b", true);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 4)) {
            if (!GetDictFlag("Map0214Breaker")) {
                // The breaker needs the moon order puzzle to be solved first. Throwing it zeroes
                // the three 0203 device values and persists them in a separate save from the
                // flags.
                if (GetDictFlag("Map0214MoonOrderSwitch")) {
                    SetDictFlag("Map0214Breaker", true);
                    SaveDictFlag();
                    SetDictOther("0203DeviceLeftPurple", 0);
                    SetDictOther("0203DeviceLeftRed", 0);
                    SetDictOther("0203DeviceLeftBlue", 0);
                    SaveDictOther();
                    PartReload(2, "monitor0214b");
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0214b", 0, false, true);
                } else {SetMsg("msgmap0214a", 0, true, false);}
            }
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 5)) {
            if (!GetDictFlag("Map0214MoonOrderSwitch")) {
                // The expected value in ListMoonOrder for this switch is 4, its X cell. The switch
                // at (6,5) expects 6.
                Access.SEPlay(Access.switchlock);
                // The list is read before the bound check below, so the press after the eighth
                // also reads ListMoonOrder at index 8.
                if (ListMoonOrder[IndexMoonOrder] != 4) {
                    BoolMoonOrder = false;
                }
                // Presses 1 to 8 count the face down from facepien8 to facepien1. The next press
                // decides the result: ShowStart if every press matched, otherwise ImagePartBack2
                // is hidden. IndexMoonOrder is not reset here.
                if (IndexMoonOrder < 8) {
                    if (IndexMoonOrder == 0) {
                        PartReload(2, "facepien8");
                    }
                    if (IndexMoonOrder == 1) {
                        PartReload(2, "facepien7");
                    }
                    if (IndexMoonOrder == 2) {
                        PartReload(2, "facepien6");
                    }
                    if (IndexMoonOrder == 3) {
                        PartReload(2, "facepien5");
                    }
                    if (IndexMoonOrder == 4) {
                        PartReload(2, "facepien4");
                    }
                    if (IndexMoonOrder == 5) {
                        PartReload(2, "facepien3");
                    }
                    if (IndexMoonOrder == 6) {
                        PartReload(2, "facepien2");
                    }
                    if (IndexMoonOrder == 7) {
                        PartReload(2, "facepien1");
                    }
                    IndexMoonOrder += 1;
                } else {
                    if (BoolMoonOrder) {ShowStart();}
                    else {ImageAppear(ImagePartBack2, false);}
                }
            }
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 5)) {
            if (!GetDictFlag("Map0214MoonOrderSwitch")) {
                Access.SEPlay(Access.switchlock);
                // The same sequence as the switch at (4,5), expecting 6 for this switch.
                if (ListMoonOrder[IndexMoonOrder] != 6) {
                    BoolMoonOrder = false;
                }
                if (IndexMoonOrder < 8) {
                    if (IndexMoonOrder == 0) {
                        PartReload(2, "facepien8");
                    }
                    if (IndexMoonOrder == 1) {
                        PartReload(2, "facepien7");
                    }
                    if (IndexMoonOrder == 2) {
                        PartReload(2, "facepien6");
                    }
                    if (IndexMoonOrder == 3) {
                        PartReload(2, "facepien5");
                    }
                    if (IndexMoonOrder == 4) {
                        PartReload(2, "facepien4");
                    }
                    if (IndexMoonOrder == 5) {
                        PartReload(2, "facepien3");
                    }
                    if (IndexMoonOrder == 6) {
                        PartReload(2, "facepien2");
                    }
                    if (IndexMoonOrder == 7) {
                        PartReload(2, "facepien1");
                    }
                    IndexMoonOrder += 1;
                } else {
                    if (BoolMoonOrder) {ShowStart();}
                    else {ImageAppear(ImagePartBack2, false);}
                }
            }
        }
    }

    public void CheckM0215() {
        if ((FrontPlaceX == 10 && FrontPlaceY == 5)) {
            if (!GetDictFlag("Map0504DoorOpen")) { //Dict is still 0504
                if (GetDictFlag("Map0504DoorKey")) {
                    SetDictFlag("Map0504DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack3, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if ((FrontPlaceX == 2 && FrontPlaceY == 1)) {
            if (GetDictFlag("Map0215GameRPSClear")) {
                // Each look shows the next of the three clear pictures in turn: 1 then 2 then 3,
                // then back to 1.
                if (RPSStartPic == 1) {
                    SetPic("gamepicrpsclear1", false);
                    RPSStartPic = 2;
                } else if (RPSStartPic == 2) {
                    SetPic("gamepicrpsclear2", false);
                    RPSStartPic = 3;
                } else if (RPSStartPic == 3) {
                    SetPic("gamepicrpsclear3", false);
                    RPSStartPic = 1;
                }
            } else {PCAppear("ToPCMap0215RPS");}
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 1)) {
            SetPic("gamepicsearchclear", false);
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 1)) {
            SetPic("gamepicmoneyclear", false);
        } else if ((FrontPlaceX == 5 && FrontPlaceY == 7)) {
            if (!GetDictFlag("Map0215GameCardClear")) {
                PCAppear("ToPCMap0215Card");
            } else {
                SetPic("gamepiccardclear", false);
                // Saved only on the first look, so repeat looks do not trigger another save.
                if (!GetDictFlag("Map0215CardClearLook")) {
                    SetDictFlag("Map0215CardClearLook", true);
                    SaveDictFlag();
                }
            }
        } else if ((FrontPlaceX == 4 && FrontPlaceY == 7)) {
            // This pickup needs the card game cleared. The same cell shows msgmap0215e until then.
            if (!GetDictFlag("Map0215Pien")) {
                if (!GetDictFlag("Map0215GameCardClear")) {
                    SetMsg("msgmap0215e", 0, true, false);
                } else {
                    SetDictFlag("Map0215Pien", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1, false);
                    // M0215.GetEvent() also serves the door and the Asanoha pickup. Each of these
                    // hides a different image: ImagePartBack3, 1 and 2.
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralsavepien", 0, false, true);
                }
            }
        } else if ((FrontPlaceX == 1 && FrontPlaceY == 1)) {
            if (!GetDictFlag("Map0215AsanohaGet")) {
                // The Asanoha needs the RPS game cleared. Its flag gates the picture shown at
                // (3,5) in CheckM0216.
                if (!GetDictFlag("Map0215GameRPSClear")) {
                    SetMsg("msgmap0215a", 0, true, false);
                } else {
                    SetDictFlag("Map0215AsanohaGet", true);
                    SetDictFlag("ItemAsanoha", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0215b", 0, false, true);
                }
            }
        }
    }

    public void CheckM0216() {
        if ((FrontPlaceX == 3 && FrontPlaceY == 5)) {
            // Shows pic0216a until the Asanoha from 0215 is taken, then pic0216c with its message.
            if (!GetDictFlag("Map0215AsanohaGet")) {
                SetPic("pic0216a", true);
            } else {
                SetPicMsg("pic0216c", true, "msgmap0216b", 0, false, false);
                if (!GetDictFlag("Map0216AsanohaLook")) {
                    SetDictFlag("Map0216AsanohaLook", true);
                    SaveDictFlag();
                }
            }
        } else if ((FrontPlaceX == 7 && FrontPlaceY == 8)) {
            PCAppear("ToPCMap0216Gerbera");
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 2)) {
            PCAppear("ToPCMap0216Anemone");
        } else if ((FrontPlaceX == 8 && FrontPlaceY == 6)) {
            if (!GetDictFlag("Map0216Pien")) {
                SetDictFlag("Map0216Pien", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0216.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

    public void CheckM0220() {
        if ((FrontPlaceX == 3 && FrontPlaceY == 1)) {
            // The left and right pickups have separate flags and hide different images, so each
            // happens once, in either order.
            if (!GetDictFlag("Map0220PienLeft")) {
                SetDictFlag("Map0220PienLeft", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1, false);
                EventSet(M0220.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        } else if ((FrontPlaceX == 6 && FrontPlaceY == 3)) {
            if (!GetDictFlag("Map0220PienRight")) {
                SetDictFlag("Map0220PienRight", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack2, false);
                EventSet(M0220.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralsavepien", 0, false, true);
            }
        }
    }

}
