/*
 * The boy's version of the game's map view, built on MapGirl with the girl's setup first and his
 * sprite swapped in. Each CheckM method runs for the cell the character faces (FrontPlaceX,
 * FrontPlaceY). It handles the boy's cells and passes any other cell to MapGirl, except in
 * map0101, map0201 and map0301. A handler that changes progress sets its flags, calls
 * SaveDictFlag, updates the pictures, rebuilds the event grid with EventSet, plays a sound and
 * shows a message, in that order. PartSet redraws the girl's parts and then puts back what the
 * boy's flags have not reached yet. The three DMap methods redraw a panel after a puzzle on the
 * current map sets its key flag.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The boy's map view. Walking, map changes, messages, pictures, puzzles and saving are MapGirl's;
 * this class only changes what the maps of his half do and how they look to him. He finds the
 * pien but never rescues them, so no pien flag is set here.
 */
public class MapBoy extends MapGirl {

    /**
     * Takes only the arguments a layout inflater passes to a view and hands them on unchanged.
     */
    public MapBoy (Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * Same setup as the girl's, then the character shows the boy's sprite (same levels).
     */
    @Override
    public void InitSetting(Context context, PPlayBase pPlayBase, RelativeLayout.LayoutParams Params) {
        // The parent setup runs first, so the boy's sprite set on the next line is the last image
        // given to ImageChr.
        super.InitSetting(context, pPlayBase, Params);
        ImageChr.setImageResource(R.drawable.chrboy);
    }

    /*------------------------------------events for each map------------------------------------*/
    //map0101
    @Override
    public void CheckM0101() {
        // There is no fallback to MapGirl here, so any other cell in map0101 does nothing for the
        // boy.
        if (FrontPlaceX == 7 && FrontPlaceY == 3) {
            SetMsg("msgmap0101a", 1, true, false);
        } else if (FrontPlaceX == 6 && FrontPlaceY == 3) {
            // The picture changes once Map0216BoxKey is set, and that flag comes from progress
            // outside this class.
            if (GetDictFlag("Map0216BoxKey")) {SetPic("pic0101b", true);}
            else {SetPic("pic0101a", true);}
        }
    }

    //map0201
    @Override
    public void CheckM0201() {
        // Neither branch falls back to MapGirl, so the rest of map0201 has no checks for the boy.
        if (FrontPlaceX == 5 && FrontPlaceY == 6) {
            // Once the sun door is open, facing it does nothing. The key flag is set together with
            // ItemKeySun when the brown box in map0216 is opened, and the item is used up here.
            if (!GetDictFlag("Map0201DoorSunOpen")) {
                if (GetDictFlag("Map0201DoorSunKey")) {
                    SetDictFlag("Map0201DoorSunOpen", true);
                    SetDictFlag("ItemKeySun", false);
                    SaveDictFlag();
                    // This is the same call PartSet makes for an open sun door before the switch,
                    // so the view looks the same after the boy leaves and comes back.
                    ImageAppear(ImagePartBack2, false);
                    // Rebuilt after the flag is set, so a grid that reads Map0201DoorSunOpen lets
                    // the boy through at once.
                    EventSet(M0201.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor", 0, false, true);
                } else {
                    SetPicMsg("pic0201a", false, "msggenerallocked", 0, true, false);
                }
            }
        } else if (FrontPlaceX == 5 && FrontPlaceY == 1) {
            // The waiting message leaves only the check button usable. Its next press goes to
            // PPlayBoy.TapCheck, which sees the flag and ends the boy's half.
            if (!GetDictFlag("Map0201Switch")) {
                // The switch works only once. The flag is set before saving, so the saved state
                // already holds it when PPlayBoy.TapCheck reads it.
                SetDictFlag("Map0201Switch", true);
                SaveDictFlag();
                PartReload(1, "switchon");
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralunlocked", 0, false, true);
            }
        }
    }

    //map0202
    @Override
    public void CheckM0202() {
        // Two flags are set. The item flag is cleared again when the centre door of map0203 is
        // opened, but the progress flag stays, so PartSet never draws the gray key again.
        if (FrontPlaceX == 2 && FrontPlaceY == 8) {
            if (!GetDictFlag("Map0203DoorCenterKey")) {
                SetDictFlag("Map0203DoorCenterKey", true);
                SetDictFlag("ItemKeyDoor0203Center", true);
                SaveDictFlag();
                ImageAppear(ImagePartBack1, false);
                EventSet(M0202.GetEvent());
                Access.SEPlay(Access.solve);
                SetMsg("msggeneralgetkey", 0, false, true);
            }
        } else {super.CheckM0202();}
    }

    //map0203
    @Override
    public void CheckM0203() {
        // This door uses the key picked up in map0202 and removes its item, unlike the top door
        // below, which clears no item flag.
        if (FrontPlaceX == 5 && FrontPlaceY == 6) {
            if (!GetDictFlag("Map0203DoorCenterOpen")) {
                if (GetDictFlag("Map0203DoorCenterKey")) {
                    SetDictFlag("Map0203DoorCenterOpen", true);
                    SetDictFlag("ItemKeyDoor0203Center", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack3, false);
                    EventSet(M0203.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if (FrontPlaceX == 5 && FrontPlaceY == 0) {
            // Map0203DoorTopKey is only read here and never set in this class.
            if (!GetDictFlag("Map0203DoorTopOpen")) {
                if (GetDictFlag("Map0203DoorTopKey")) {
                    SetDictFlag("Map0203DoorTopOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack4, false);
                    EventSet(M0203.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if (FrontPlaceX == 1 && FrontPlaceY == 1) {
            // The pien is only seen here, and no flag changes.
            SetMsg("msggeneralfindpien", 0, true, false);
        } else {super.CheckM0203();}
    }

    //map0204
    @Override
    public void CheckM0204() {
        if (FrontPlaceX == 5 && FrontPlaceY == 0) {
            if (!GetDictFlag("Map0204DoorOpen")) {
                if (GetDictFlag("Map0204DoorKey")) {
                    SetDictFlag("Map0204DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack1, false);
                    EventSet(M0204.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else {super.CheckM0204();}
    }

    //map0207
    @Override
    public void CheckM0207() {
        if (FrontPlaceX == 7 && FrontPlaceY == 1) {
            SetMsg("msggeneralfindpien", 0, true, false);
        } else {super.CheckM0207();}
    }

    //map0209
    @Override
    public void CheckM0209() {
        // Only one branch runs per press, in a fixed order: battery, Talk, Meal, Wash. For
        // example, with the Talk and Wash boxes open, the first press installs Talk, the second
        // installs Wash, and the third goes to MapGirl.
        if (FrontPlaceX == 5 && FrontPlaceY == 5) {
            // The battery comes first, then each patch once its box is open. After that the
            // girl's branch opens the Pienchi screen.
            if (!GetDictFlag("Map0209PienchiPower")) {
                // Without the battery from the map0210 box, none of the patch branches below can
                // be reached.
                if (GetDictFlag("ItemButtonBattery")) {
                    SetDictFlag("Map0209PienchiPower", true);
                    SetDictFlag("ItemButtonBattery", false);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0209b", 0, false, true);
                } else {SetMsg("msgmap0209a", 0, true, false);}
            } else if (GetDictFlag("Map0209BoxTalkOpen") && !GetDictFlag("Map0209UpDateTalk")) {
                // Each patch is installed at most once, because its UpDate flag is checked before
                // this branch runs.
                SetDictFlag("Map0209UpDateTalk", true);
                SetDictFlag("ItemPatchTalk", false);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0209d", 0, false, true);
            } else if (GetDictFlag("Map0209BoxMealOpen") && !GetDictFlag("Map0209UpDateMeal")) {
                SetDictFlag("Map0209UpDateMeal", true);
                SetDictFlag("ItemPatchMeal", false);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0209f", 0, false, true);
            } else if (GetDictFlag("Map0209BoxWashOpen") && !GetDictFlag("Map0209UpDateWash")) {
                SetDictFlag("Map0209UpDateWash", true);
                SetDictFlag("ItemPatchWash", false);
                SaveDictFlag();
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0209h", 0, false, true);
            } else {super.CheckM0209();}
        } else if (FrontPlaceX == 2 && FrontPlaceY == 2) {
            // Slots 11, 12 and 13 are the ones PartSet resets to closed boxes, so the open picture
            // stays in step with the Open flag.
            Map0209BoxCheck("Map0209BoxTalkKey", "Map0209BoxTalkOpen", "ItemPatchTalk", 11, "msgmap0209c");
        } else if (FrontPlaceX == 8 && FrontPlaceY == 2) {
            Map0209BoxCheck("Map0209BoxMealKey", "Map0209BoxMealOpen", "ItemPatchMeal", 12, "msgmap0209e");
        } else if (FrontPlaceX == 2 && FrontPlaceY == 8) {
            Map0209BoxCheck("Map0209BoxWashKey", "Map0209BoxWashOpen", "ItemPatchWash", 13, "msgmap0209g");
        } else if (FrontPlaceX == 5 && FrontPlaceY == 0) {
            // ImagePartBack4, 5 and 6 carry the same numbers PartSet uses for these doors, and so
            // does the event grid rebuilt in Map0209DoorCheck.
            Map0209DoorCheck("Map0209DoorTopKey", "Map0209DoorTopOpen", ImagePartBack4);
        } else if (FrontPlaceX == 0 && FrontPlaceY == 5) {
            Map0209DoorCheck("Map0209DoorLeftKey", "Map0209DoorLeftOpen", ImagePartBack5);
        } else if (FrontPlaceX == 10 && FrontPlaceY == 5) {
            Map0209DoorCheck("Map0209DoorRightKey", "Map0209DoorRightOpen", ImagePartBack6);
        } else {super.CheckM0209();}
    }

    /**
     * One of the three patch boxes of map0209: locked until its puzzle sets the key flag, then it
     * gives the patch once and is empty afterwards.
     */
    public void Map0209BoxCheck(String key, String open, String item, int slot, String msg) {
        // There are three states: with no key flag it says locked, with the key it opens and gives
        // the item, and once open it says empty. The open flag is checked first, so it wins even
        // if the key flag is later cleared.
        if (!GetDictFlag(open)) {
            if (GetDictFlag(key)) {
                SetDictFlag(open, true);
                SetDictFlag(item, true);
                SaveDictFlag();
                // This changes only the box picture in the given slot and leaves the event grid as
                // it is, so the box cell stays as it was.
                PartReload(slot, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg(msg, 0, false, true);
            } else {SetMsg("msggenerallocked", 0, true, false);}
        } else {SetMsg("msggeneralempty", 0, true, false);}
    }

    /**
     * One of the three doors of map0209, unlocked by the puzzle next to it.
     */
    public void Map0209DoorCheck(String key, String open, ImageView door) {
        // An open door gives no message at all when faced again, unlike the boxes.
        if (!GetDictFlag(open)) {
            if (GetDictFlag(key)) {
                SetDictFlag(open, true);
                SaveDictFlag();
                ImageAppear(door, false);
                // Always rebuilds the map0209 grid, so this helper only fits that map's doors.
                EventSet(M0209.GetEvent());
                Access.SEPlay(Access.switchlock);
                SetMsg("msggeneralopendoor", 0, false, true);
            } else {SetMsg("msggenerallocked", 0, true, false);}
        }
    }

    //map0210
    @Override
    public void CheckM0210() {
        // The battery given here is the one the Pienchi in map0209 needs first.
        if (FrontPlaceX == 3 && FrontPlaceY == 1) {
            if (!GetDictFlag("Map0210BoxOpen")) {
                SetDictFlag("Map0210BoxOpen", true);
                SetDictFlag("ItemButtonBattery", true);
                SaveDictFlag();
                // Slot 3 matches the closed box that PartSet draws in map0210 until this flag is
                // set.
                PartReload(3, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0210a", 0, false, true);
            } else {SetMsg("msggeneralempty", 0, true, false);}
        } else if (FrontPlaceX == 2 && FrontPlaceY == 0) {
            // The memo fades with every step, like the pien beside it.
            if (WalkAlpha > 0) {
                SetPic("pic0210", true);
                // The flag is written only on the first look, so later looks do not save again.
                if (!GetDictFlag("Map0210PaperLook")) {
                    SetDictFlag("Map0210PaperLook", true);
                    SaveDictFlag();
                }
            }
        } else if (FrontPlaceX == 1 && FrontPlaceY == 1) {
            // With WalkAlpha at 0 or below, facing the pien shows nothing.
            if (WalkAlpha > 0) {SetMsg("msggeneralfindpien", 0, true, false);}
        } else {super.CheckM0210();}
    }

    //map0211
    @Override
    public void CheckM0211() {
        if (FrontPlaceX == 5 && FrontPlaceY == 0) {
            if (!GetDictFlag("Map0211DoorOpen")) {
                if (GetDictFlag("Map0211DoorKey")) {
                    SetDictFlag("Map0211DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack4, false);
                    EventSet(M0211.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if (FrontPlaceX == 8 && FrontPlaceY == 0) {
            // Works like the memo in map0210: shown only while WalkAlpha is above 0, with the look
            // flag saved once.
            if (WalkAlpha > 0) {
                SetPic("pic0211", true);
                if (!GetDictFlag("Map0211PaperLook")) {
                    SetDictFlag("Map0211PaperLook", true);
                    SaveDictFlag();
                }
            }
        } else if (FrontPlaceX == 9 && FrontPlaceY == 1) {
            if (WalkAlpha > 0) {SetMsg("msggeneralfindpien", 0, true, false);}
        } else {super.CheckM0211();}
    }

    //map0212
    @Override
    public void CheckM0212() {
        // Uses up the ItemKeyDoor0212Bottom item. The key flag itself is never set in this class.
        if (FrontPlaceX == 7 && FrontPlaceY == 8) {
            if (!GetDictFlag("Map0212DoorBottomOpen")) {
                if (GetDictFlag("Map0212DoorBottomKey")) {
                    SetDictFlag("Map0212DoorBottomOpen", true);
                    SetDictFlag("ItemKeyDoor0212Bottom", false);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack3, false);
                    EventSet(M0212.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopenlockeddoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else if (FrontPlaceX == 7 && FrontPlaceY == 9) {
            // The tapper in this box is what lets the tap game in map0215 be cleared.
            if (!GetDictFlag("Map0212BoxOpen")) {
                SetDictFlag("Map0212BoxOpen", true);
                SetDictFlag("ItemTapper", true);
                SaveDictFlag();
                PartReload(2, "boxredopen");
                Access.SEPlay(Access.solve);
                SetMsg("msgmap0212a", 0, false, true);
            } else {SetMsg("msggeneralempty", 0, true, false);}
        } else {super.CheckM0212();}
    }

    //map0213
    @Override
    public void CheckM0213() {
        if (FrontPlaceX == 10 && FrontPlaceY == 5) {
            if (!GetDictFlag("Map0213DoorOpen")) {
                if (GetDictFlag("Map0213DoorKey")) {
                    SetDictFlag("Map0213DoorOpen", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack2, false);
                    EventSet(M0213.GetEvent());
                    Access.SEPlay(Access.switchlock);
                    SetMsg("msggeneralopendoor", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            }
        } else {super.CheckM0213();}
    }

    //map0215
    @Override
    public void CheckM0215() {
        // The search game opens its PC screen until it is cleared, and after that only its picture
        // is shown. The rope prize at (4,1) waits on the same flag.
        if (FrontPlaceX == 5 && FrontPlaceY == 1) {
            if (!GetDictFlag("Map0215GameSearchClear")) {PCAppear("ToPCMap0215Search");}
            else {SetPic("gamepicsearchclear", false);}
        } else if (FrontPlaceX == 8 && FrontPlaceY == 1) {
            // The tap game cannot be won by hand. The tapper repairs it, and then the money game
            // can be played.
            if (!GetDictFlag("Map0215GameTapClear")) {
                // With the tapper, the tap game is marked cleared without being played, and the
                // tapper is used up. The money game on the same machine opens only after that.
                if (GetDictFlag("ItemTapper")) {
                    SetDictFlag("Map0215GameTapClear", true);
                    SetDictFlag("ItemTapper", false);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0215g", 0, false, true);
                } else {PCAppear("ToPCMap0215Tap");}
            } else if (!GetDictFlag("Map0215GameMoneyClear")) {PCAppear("ToPCMap0215Money");}
            else {SetPic("gamepicmoneyclear", false);}
        } else if (FrontPlaceX == 4 && FrontPlaceY == 1) {
            // Until the search game is cleared, this shows the same message as the Ichimatsu prize
            // does while the money game is not cleared. Each prize can be taken only once.
            if (!GetDictFlag("Map0215RopeGet")) {
                if (!GetDictFlag("Map0215GameSearchClear")) {
                    SetMsg("msgmap0215a", 0, true, false);
                } else {
                    SetDictFlag("Map0215RopeGet", true);
                    SetDictFlag("ItemRope", true);
                    SaveDictFlag();
                    // This matches the prizerope part that PartSet draws in slot 4 until
                    // Map0215RopeGet is set.
                    ImageAppear(ImagePartBack4, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0215c", 0, false, true);
                }
            }
        } else if (FrontPlaceX == 7 && FrontPlaceY == 1) {
            // Depends on Map0215GameMoneyClear, which can only come after the tap game is cleared
            // above.
            if (!GetDictFlag("Map0215IchimatsuGet")) {
                if (!GetDictFlag("Map0215GameMoneyClear")) {
                    SetMsg("msgmap0215a", 0, true, false);
                } else {
                    SetDictFlag("Map0215IchimatsuGet", true);
                    SetDictFlag("ItemIchimatsu", true);
                    SaveDictFlag();
                    ImageAppear(ImagePartBack5, false);
                    EventSet(M0215.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0215d", 0, false, true);
                }
            }
        } else if (FrontPlaceX == 5 && FrontPlaceY == 7) {
            // The card game belongs to the girl's half.
        } else {super.CheckM0215();}
    }

    //map0216
    @Override
    public void CheckM0216() {
        // With ItemIchimatsu the picture and message change. The look flag is saved only the first
        // time.
        if (FrontPlaceX == 3 && FrontPlaceY == 5) {
            if (GetDictFlag("ItemIchimatsu")) {
                SetPicMsg("pic0216b", true, "msgmap0216a", 0, false, false);
                if (!GetDictFlag("Map0216IchimatsuLook")) {
                    SetDictFlag("Map0216IchimatsuLook", true);
                    SaveDictFlag();
                }
            } else {SetPic("pic0216a", true);}
        } else if (FrontPlaceX == 8 && FrontPlaceY == 8) {
            // Opening this box sets both the sun door key flag read in CheckM0201 and the
            // ItemKeySun item that the sun door uses up.
            if (!GetDictFlag("Map0216BoxOpen")) {
                if (GetDictFlag("Map0216BoxKey")) {
                    SetDictFlag("Map0216BoxOpen", true);
                    SetDictFlag("Map0201DoorSunKey", true);
                    SetDictFlag("ItemKeySun", true);
                    SaveDictFlag();
                    PartReload(4, "boxbrownopen");
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0216c", 0, false, true);
                } else {SetMsg("msggenerallocked", 0, true, false);}
            } else {SetMsg("msggeneralempty", 0, true, false);}
        } else if (FrontPlaceX == 8 && FrontPlaceY == 6) {
            SetMsg("msggeneralfindpien", 0, true, false);
        } else {super.CheckM0216();}
    }

    //map0301
    @Override
    public void CheckM0301() {
        // There is no fallback to MapGirl, so only the pile cell responds for the boy in map0301.
        if (FrontPlaceX == 5 && FrontPlaceY == 5) {
            // With the rope tied, the pile becomes the way down.
            if (!GetDictFlag("Map0301RopeSet")) {
                // The rope comes from the map0215 prize and is used up here. The grid is rebuilt
                // after the flag is set so the pile's cell can change.
                if (GetDictFlag("ItemRope")) {
                    SetDictFlag("Map0301RopeSet", true);
                    SetDictFlag("ItemRope", false);
                    SaveDictFlag();
                    PartReload(1, "pilerope");
                    EventSet(M0301.GetEvent());
                    Access.SEPlay(Access.solve);
                    SetMsg("msgmap0301b", 0, false, true);
                } else {SetMsg("msgmap0301a", 0, true, false);}
            }
        }
    }

    /*------------------------------------parts for each map------------------------------------*/
    /**
     * The girl's parts show the end of the boy's half: his doors gone, his boxes open, his panels
     * drawn. So the boy's maps start from those and put back what his flags have not reached.
     */
    @Override
    public void PartSet() {
        // The girl's parts are drawn first. Every line below only overrides them, so moving this
        // call later would undo the boy's changes.
        super.PartSet();
        if (NowMapJudge("map0101")) {
            // It is still daytime.
            ImageAppear(ImagePartFront1, false);
        } else if (NowMapJudge("map0201")) {
            // The switch is drawn as off until it is pressed, and once pressed the girl's picture
            // for it stays.
            if (!GetDictFlag("Map0201Switch")) {PartReload(1, "switchoff");}
            // The moon door's part is his sun door. It shuts again once the switch is pressed.
            if (GetDictFlag("Map0201DoorSunOpen") && !GetDictFlag("Map0201Switch")) {ImageAppear(ImagePartBack2, false);}
        } else if (NowMapJudge("map0202")) {
            // The gray key stays in place until it is picked up, because the progress flag is
            // never cleared.
            if (!GetDictFlag("Map0203DoorCenterKey")) {PartAppear(1, "keygray", 20, 80, 10, 10);}
        } else if (NowMapJudge("map0203")) {
            if (!GetDictFlag("Map0203DoorCenterOpen")) {PartAppear(3, "dooriron", 50, 60, 10, 10);}
            if (!GetDictFlag("Map0203DoorTopOpen")) {PartAppear(4, "dooriron", 50, 0, 10, 10);}
        } else if (NowMapJudge("map0204")) {
            if (!GetDictFlag("Map0204DoorOpen")) {PartAppear(1, "dooriron", 50, 0, 10, 10);}
        } else if (NowMapJudge("map0209")) {
            // Each panel on the back images stays off until its puzzle sets the key flag. The box
            // slots below are reset to closed on their own Open flags.
            if (!GetDictFlag("Map0209BoxTalkKey")) {ImageAppear(ImagePartBack1, false);}
            if (!GetDictFlag("Map0209BoxMealKey")) {ImageAppear(ImagePartBack2, false);}
            if (!GetDictFlag("Map0209BoxWashKey")) {ImageAppear(ImagePartBack3, false);}
            if (!GetDictFlag("Map0209BoxTalkOpen")) {PartReload(11, "boxredclose");}
            if (!GetDictFlag("Map0209BoxMealOpen")) {PartReload(12, "boxredclose");}
            if (!GetDictFlag("Map0209BoxWashOpen")) {PartReload(13, "boxredclose");}
            if (!GetDictFlag("Map0209DoorTopOpen")) {PartAppear(4, "dooriron", 50, 0, 10, 10);}
            if (!GetDictFlag("Map0209DoorLeftOpen")) {PartAppear(5, "dooriron", 0, 50, 10, 10);}
            if (!GetDictFlag("Map0209DoorRightOpen")) {PartAppear(6, "dooriron", 100, 50, 10, 10);}
        } else if (NowMapJudge("map0210")) {
            // The panel in map0210 depends on the same Talk key flag that
            // DMap0210ShapeOrderBackUpDate checks, so it is off here until that flag is set.
            if (!GetDictFlag("Map0209BoxTalkKey")) {ImageAppear(ImagePartBack1, false);}
            if (!GetDictFlag("Map0210BoxOpen")) {PartReload(3, "boxredclose");}
        } else if (NowMapJudge("map0211")) {
            if (!GetDictFlag("Map0209BoxMealKey")) {ImageAppear(ImagePartBack1, false);}
            if (!GetDictFlag("Map0211DoorOpen")) {PartAppear(4, "dooriron", 50, 0, 10, 10);}
        } else if (NowMapJudge("map0212")) {
            if (!GetDictFlag("Map0212BoxOpen")) {PartReload(2, "boxredclose");}
            if (!GetDictFlag("Map0212DoorBottomOpen")) {PartAppear(3, "dooriron", 70, 80, 10, 10);}
        } else if (NowMapJudge("map0213")) {
            if (!GetDictFlag("Map0209BoxWashKey")) {ImageAppear(ImagePartBack1, false);}
            if (!GetDictFlag("Map0213DoorOpen")) {PartAppear(2, "dooriron", 100, 50, 10, 10);}
        } else if (NowMapJudge("map0215")) {
            // Each prize stays on the shelf until its Get flag is set, and then the girl's parts
            // are left as they are.
            if (!GetDictFlag("Map0215RopeGet")) {PartAppear(4, "prizerope", 40, 0, 10, 20);}
            if (!GetDictFlag("Map0215IchimatsuGet")) {PartAppear(5, "prizeichimatsu", 70, 0, 10, 20);}
        } else if (NowMapJudge("map0216")) {
            // The box is drawn in both states here instead of only being reset, so its picture
            // always follows Map0216BoxOpen.
            if (GetDictFlag("Map0216BoxOpen")) {PartAppear(4, "boxbrownopen", 80, 80, 10, 10);}
            else {PartAppear(4, "boxbrownclose", 80, 80, 10, 10);}
        } else if (NowMapJudge("map0301")) {
            // The part shows whether the rope is tied, in the same slot CheckM0301 reloads.
            if (GetDictFlag("Map0301RopeSet")) {PartAppear(1, "pilerope", 50, 50, 10, 10);}
            else {PartAppear(1, "pile", 50, 50, 10, 10);}
        }
    }

    /*------------------------------------after a puzzle closes------------------------------------*/
    public void DMap0210ShapeOrderBackUpDate() {
        // Runs only while map0210 is showing and the key flag is set. It draws the panel in slot
        // 1, the slot PartSet clears while the flag is unset.
        if (NowMapJudge("map0210")) {
            if (GetDictFlag("Map0209BoxTalkKey")) {
                PartAppear(1, "paneltalk", 70, 10, 30, 30);
            }
        }
    }

    /**
     * Same pattern for map0211: the meal panel appears in slot 1 once Map0209BoxMealKey is set.
     */
    public void DMap0211JankenBackUpDate() {
        if (NowMapJudge("map0211")) {
            if (GetDictFlag("Map0209BoxMealKey")) {
                PartAppear(1, "panelmeal", 20, 40, 30, 30);
            }
        }
    }

    /**
     * Same pattern for map0213: the wash panel appears in slot 1 once Map0209BoxWashKey is set.
     * Nothing happens on any other map.
     */
    public void DMap0213LaunchBackUpDate() {
        if (NowMapJudge("map0213")) {
            if (GetDictFlag("Map0209BoxWashKey")) {
                PartAppear(1, "panelwash", 30, 20, 30, 30);
            }
        }
    }
}
