package com.evveria.pienhelp3;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/*
 * Places, reloads and sets the images and messages shown on the map screen.
 */
public class MapGirl extends RelativeLayout {

    //ゲーム本体のアクセス
    AppDelegate Access;

    //====== 内部変数 ======
    ImageButton ButtonZoom;
    /**
     * Addressed as slot numbers 1 to 6 by PartAppear and PartReload.
     */
    ImageView ImagePartBack1, ImagePartBack2, ImagePartBack3, ImagePartBack4, ImagePartBack5, ImagePartBack6;
    /**
     * Addressed as slot numbers 11 to 16 by PartAppear and PartReload.
     */
    ImageView ImagePartFront1, ImagePartFront2, ImagePartFront3, ImagePartFront4, ImagePartFront5, ImagePartFront6;
    PPlayGirl pPlayGirl;
    /**
     * Within this class it is set to "Msg", "Pic" or "PicMsg" at the start of SetMsg, SetPic and
     * SetPicMsg. It is written before any other step of those calls.
     */
    String State;
    /**
     * Shared by SetPic and SetPicMsg. Each call replaces the image the previous one set.
     */
    ImageView ImagePic;
    //====== ------ ======

    public void PartAppear(int number, String piece, int location, int scale, int width, int height)
    {
        // Only 1 to 6 (back slots) and 11 to 16 (front slots) are handled. Any other number falls
        // through every branch and the call does nothing, with no error.
        if(number == 1) {
            // Each slot repeats the same four steps: layout from GetParams, ImageAlpha with 1.0,
            // the image from GetPart, then ImageAppear. Keep the order the same in all twelve
            // branches when changing one.
            ImagePartBack1.setLayoutParams(GetParams(location, scale, width, height));
            // Every appearance passes 1.0 here, so whatever value this slot was given by an
            // earlier call is replaced each time it is placed again.
            ImageAlpha(ImagePartBack1, 1.0);
            ImagePartBack1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack1, true);
        }
        else if(number == 2) {
            ImagePartBack2.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartBack2, 1.0);
            ImagePartBack2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack2, true);
        }
        else if(number == 3) {
            ImagePartBack3.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartBack3, 1.0);
            ImagePartBack3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack3, true);
        }
        else if(number == 4) {
            ImagePartBack4.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartBack4, 1.0);
            ImagePartBack4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack4, true);
        }
        else if(number == 5) {
            ImagePartBack5.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartBack5, 1.0);
            ImagePartBack5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack5, true);
        }
        else if(number == 6) {
            ImagePartBack6.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartBack6, 1.0);
            ImagePartBack6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack6, true);
        }
        else if(number == 11) {
            ImagePartFront1.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront1, 1.0);
            ImagePartFront1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront1, true);
        }
        else if(number == 12) {
            ImagePartFront2.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront2, 1.0);
            ImagePartFront2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront2, true);
        }
        else if(number == 13) {
            ImagePartFront3.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront3, 1.0);
            ImagePartFront3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront3, true);
        }
        else if(number == 14) {
            ImagePartFront4.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront4, 1.0);
            ImagePartFront4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront4, true);
        }
        else if(number == 15) {
            ImagePartFront5.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront5, 1.0);
            ImagePartFront5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront5, true);
        }
        else if(number == 16) {
            ImagePartFront6.setLayoutParams(GetParams(location, scale, width, height));
            ImageAlpha(ImagePartFront6, 1.0);
            ImagePartFront6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront6, true);
        }
    }

    /**
     * Swaps only the image of a slot and shows it again. Layout and alpha stay as the last
     * PartAppear left them, so the slot should have been placed with PartAppear first. Slot
     * numbers and the silent no-op for other numbers are the same as in PartAppear.
     */
    public void PartReload(int number, String piece)
    {
        if(number == 1) {
            ImagePartBack1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack1, true);
        }
        else if(number == 2) {
            ImagePartBack2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack2, true);
        }
        else if(number == 3) {
            ImagePartBack3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack3, true);
        }
        else if(number == 4) {
            ImagePartBack4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack4, true);
        }
        else if(number == 5) {
            ImagePartBack5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack5, true);
        }
        else if(number == 6) {
            ImagePartBack6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartBack6, true);
        }
        else if(number == 11) {
            ImagePartFront1.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront1, true);
        }
        else if(number == 12) {
            ImagePartFront2.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront2, true);
        }
        else if(number == 13) {
            ImagePartFront3.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront3, true);
        }
        else if(number == 14) {
            ImagePartFront4.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront4, true);
        }
        else if(number == 15) {
            ImagePartFront5.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront5, true);
        }
        else if(number == 16) {
            ImagePartFront6.setImageResource(GetPart(piece));
            ImageAppear(ImagePartFront6, true);
        }
    }

    /**
     * Maps a piece key to its drawable id. The chain stops at the first key for which JudgeString
     * returns true, so order matters if JudgeString can accept more than one key for the same
     * input, for example "pien" is tried before "pienleft0" and "pile" before "pilerope". A key
     * that matches nothing returns 0, which is never a generated resource id, and that 0 goes
     * straight into setImageResource.
     */
    public int GetPart(String piece)
    {
        int iPart = 0;

        if(JudgeString(piece, "boxbrownclose")) iPart = R.drawable.boxbrownclose;
        else if(JudgeString(piece, "boxbrownopen")) iPart = R.drawable.boxbrownopen;
        else if(JudgeString(piece, "boxgreenclose")) iPart = R.drawable.boxgreenclose;
        else if(JudgeString(piece, "boxgreenopen")) iPart = R.drawable.boxgreenopen;
        else if(JudgeString(piece, "boxredclose")) iPart = R.drawable.boxredclose;
        else if(JudgeString(piece, "boxredopen")) iPart = R.drawable.boxredopen;
        else if(JudgeString(piece, "candleoff")) iPart = R.drawable.candleoff;
        else if(JudgeString(piece, "candleon")) iPart = R.drawable.candleon;
        else if(JudgeString(piece, "dark")) iPart = R.drawable.dark;
        else if(JudgeString(piece, "deskdevice")) iPart = R.drawable.deskdevice;
        else if(JudgeString(piece, "dooriron")) iPart = R.drawable.dooriron;
        else if(JudgeString(piece, "facepien0")) iPart = R.drawable.facepien0;
        else if(JudgeString(piece, "facepien1")) iPart = R.drawable.facepien1;
        else if(JudgeString(piece, "facepien2")) iPart = R.drawable.facepien2;
        else if(JudgeString(piece, "facepien3")) iPart = R.drawable.facepien3;
        else if(JudgeString(piece, "facepien4")) iPart = R.drawable.facepien4;
        else if(JudgeString(piece, "facepien5")) iPart = R.drawable.facepien5;
        else if(JudgeString(piece, "facepien6")) iPart = R.drawable.facepien6;
        else if(JudgeString(piece, "facepien7")) iPart = R.drawable.facepien7;
        else if(JudgeString(piece, "facepien8")) iPart = R.drawable.facepien8;
        else if(JudgeString(piece, "facepien9f")) iPart = R.drawable.facepien9f;
        else if(JudgeString(piece, "facepien9t")) iPart = R.drawable.facepien9t;
        else if(JudgeString(piece, "keygray")) iPart = R.drawable.keygray;
        else if(JudgeString(piece, "light1")) iPart = R.drawable.light1;
        else if(JudgeString(piece, "light2")) iPart = R.drawable.light2;
        else if(JudgeString(piece, "light3")) iPart = R.drawable.light3;
        else if(JudgeString(piece, "lightcharactergo")) iPart = R.drawable.lightcharactergo;
        else if(JudgeString(piece, "lightcharacterna")) iPart = R.drawable.lightcharacterna;
        else if(JudgeString(piece, "lightcharacterni")) iPart = R.drawable.lightcharacterni;
        else if(JudgeString(piece, "monitor0214a")) iPart = R.drawable.monitor0214a;
        else if(JudgeString(piece, "monitor0214b")) iPart = R.drawable.monitor0214b;
        else if(JudgeString(piece, "monitor0223a")) iPart = R.drawable.monitor0223a;
        else if(JudgeString(piece, "monitor0223b")) iPart = R.drawable.monitor0223b;
        else if(JudgeString(piece, "monitor0407af")) iPart = R.drawable.monitor0407af;
        else if(JudgeString(piece, "monitor0407at")) iPart = R.drawable.monitor0407at;
        else if(JudgeString(piece, "monitor0407bf")) iPart = R.drawable.monitor0407bf;
        else if(JudgeString(piece, "monitor0407bt")) iPart = R.drawable.monitor0407bt;
        else if(JudgeString(piece, "monitor0407cf")) iPart = R.drawable.monitor0407cf;
        else if(JudgeString(piece, "monitor0407ct")) iPart = R.drawable.monitor0407ct;
        else if(JudgeString(piece, "monitor0407df")) iPart = R.drawable.monitor0407df;
        else if(JudgeString(piece, "monitor0407dt")) iPart = R.drawable.monitor0407dt;
        else if(JudgeString(piece, "monitor0407ef")) iPart = R.drawable.monitor0407ef;
        else if(JudgeString(piece, "monitor0407et")) iPart = R.drawable.monitor0407et;
        else if(JudgeString(piece, "monitor0407ff")) iPart = R.drawable.monitor0407ff;
        else if(JudgeString(piece, "monitor0407ft")) iPart = R.drawable.monitor0407ft;
        else if(JudgeString(piece, "monitor0407gf")) iPart = R.drawable.monitor0407gf;
        else if(JudgeString(piece, "monitor0407gt")) iPart = R.drawable.monitor0407gt;
        else if(JudgeString(piece, "moonleft")) iPart = R.drawable.moonleft;
        else if(JudgeString(piece, "mooncenter")) iPart = R.drawable.mooncenter;
        else if(JudgeString(piece, "moonright")) iPart = R.drawable.moonright;
        else if(JudgeString(piece, "panelarrow")) iPart = R.drawable.panelarrow;
        else if(JudgeString(piece, "panelmeal")) iPart = R.drawable.panelmeal;
        else if(JudgeString(piece, "panelset")) iPart = R.drawable.panelset;
        else if(JudgeString(piece, "panelstair")) iPart = R.drawable.panelstair;
        else if(JudgeString(piece, "paneltalk")) iPart = R.drawable.paneltalk;
        else if(JudgeString(piece, "panelwash")) iPart = R.drawable.panelwash;
        else if(JudgeString(piece, "paper")) iPart = R.drawable.paper;
        else if(JudgeString(piece, "pien")) iPart = R.drawable.pien;
        else if(JudgeString(piece, "pienleft0")) iPart = R.drawable.pienleft0;
        else if(JudgeString(piece, "pienleft1")) iPart = R.drawable.pienleft1;
        else if(JudgeString(piece, "pienright0")) iPart = R.drawable.pienright0;
        else if(JudgeString(piece, "pienright1")) iPart = R.drawable.pienright1;
        else if(JudgeString(piece, "piens")) iPart = R.drawable.piens;
        else if(JudgeString(piece, "pile")) iPart = R.drawable.pile;
        else if(JudgeString(piece, "pilerope")) iPart = R.drawable.pilerope;
        else if(JudgeString(piece, "prizeasanoha")) iPart = R.drawable.prizeasanoha;
        else if(JudgeString(piece, "prizeichimatsu")) iPart = R.drawable.prizeichimatsu;
        else if(JudgeString(piece, "prizerope")) iPart = R.drawable.prizerope;
        else if(JudgeString(piece, "shadow")) iPart = R.drawable.shadow;
        else if(JudgeString(piece, "shelf")) iPart = R.drawable.shelf;
        else if(JudgeString(piece, "stairdown")) iPart = R.drawable.stairdown;
        else if(JudgeString(piece, "sun1")) iPart = R.drawable.sun1;
        else if(JudgeString(piece, "sun2")) iPart = R.drawable.sun2;
        else if(JudgeString(piece, "switchoff")) iPart = R.drawable.switchoff;
        else if(JudgeString(piece, "switchon")) iPart = R.drawable.switchon;

        return iPart;
    }

    /**
     * Maps a picture or item key to its drawable id with the same first-match rule as GetPart. An
     * unknown name returns 0, and SetPic and SetPicMsg pass that on unchecked.
     */
    public int GetPic(String name)
    {
        int iPic = 0;

        if(JudgeString(name, "itemasanoha")) iPic = R.drawable.itemasanoha;
        else if(JudgeString(name, "itemichimatsu")) iPic = R.drawable.itemichimatsu;
        else if(JudgeString(name, "itemkeymoon")) iPic = R.drawable.itemkeymoon;
        else if(JudgeString(name, "itemkeysun")) iPic = R.drawable.itemkeysun;
        else if(JudgeString(name, "pic0101a")) iPic = R.drawable.pic0101a;
        else if(JudgeString(name, "pic0101b")) iPic = R.drawable.pic0101b;
        else if(JudgeString(name, "pic0101c")) iPic = R.drawable.pic0101c;
        else if(JudgeString(name, "pic0101d")) iPic = R.drawable.pic0101d;
        else if(JudgeString(name, "pic0201a")) iPic = R.drawable.pic0201a;
        else if(JudgeString(name, "pic0201b")) iPic = R.drawable.pic0201b;
        else if(JudgeString(name, "pic0202")) iPic = R.drawable.pic0202;
        else if(JudgeString(name, "pic0203a")) iPic = R.drawable.pic0203a;
        else if(JudgeString(name, "pic0203b")) iPic = R.drawable.pic0203b;
        else if(JudgeString(name, "pic0203c")) iPic = R.drawable.pic0203c;
        else if(JudgeString(name, "pic0203d")) iPic = R.drawable.pic0203d;
        else if(JudgeString(name, "pic0204a")) iPic = R.drawable.pic0204a;
        else if(JudgeString(name, "pic0204b")) iPic = R.drawable.pic0204b;
        else if(JudgeString(name, "pic0204c")) iPic = R.drawable.pic0204c;
        else if(JudgeString(name, "pic0204d")) iPic = R.drawable.pic0204d;
        else if(JudgeString(name, "pic0204e")) iPic = R.drawable.pic0204e;
        else if(JudgeString(name, "pic0204f")) iPic = R.drawable.pic0204f;
        else if(JudgeString(name, "pic0204g")) iPic = R.drawable.pic0204g;
        else if(JudgeString(name, "pic0204h")) iPic = R.drawable.pic0204h;
        else if(JudgeString(name, "pic0204i")) iPic = R.drawable.pic0204i;
        else if(JudgeString(name, "pic0204j")) iPic = R.drawable.pic0204j;
        else if(JudgeString(name, "pic0210")) iPic = R.drawable.pic0210;
        else if(JudgeString(name, "pic0211")) iPic = R.drawable.pic0211;
        else if(JudgeString(name, "pic0212")) iPic = R.drawable.pic0212;
        else if(JudgeString(name, "pic0213")) iPic = R.drawable.pic0213;
        else if(JudgeString(name, "pic0214a")) iPic = R.drawable.pic0214a;
        else if(JudgeString(name, "pic0214b")) iPic = R.drawable.pic0214b;
        else if(JudgeString(name, "pic0216a")) iPic = R.drawable.pic0216a;
        else if(JudgeString(name, "pic0216b")) iPic = R.drawable.pic0216b;
        else if(JudgeString(name, "pic0216c")) iPic = R.drawable.pic0216c;
        else if(JudgeString(name, "pic0221a")) iPic = R.drawable.pic0221a;
        else if(JudgeString(name, "pic0221b")) iPic = R.drawable.pic0221b;
        else if(JudgeString(name, "pic0221c")) iPic = R.drawable.pic0221c;
        else if(JudgeString(name, "pic0221d")) iPic = R.drawable.pic0221d;
        else if(JudgeString(name, "pic0221e")) iPic = R.drawable.pic0221e;
        else if(JudgeString(name, "pic0403")) iPic = R.drawable.pic0403;
        else if(JudgeString(name, "gamepiccardclear")) iPic = R.drawable.gamepiccardclear;
        else if(JudgeString(name, "gamepicmoneyclear")) iPic = R.drawable.gamepicmoneyclear;
        else if(JudgeString(name, "gamepicrpsclear1")) iPic = R.drawable.gamepicrpsclear1;
        else if(JudgeString(name, "gamepicsearchclear")) iPic = R.drawable.gamepicsearchclear;

        return iPic;
    }

    /**
     * Shows a message with no picture. msgSE and msgWait are Boolean objects, so passing null for
     * msgWait throws NullPointerException when it is unboxed in the if. msgSE is only stored.
     */
    public void SetMsg(String msg, int msgCharacter, Boolean msgSE, Boolean msgWait)
    {
        State = "Msg";
        // The three Access fields are filled before the request call below, so that call runs with
        // this message already in place.
        Access.CurrentMsg = msg;
        Access.CurrentMsgCharacter = msgCharacter;
        Access.CurrentMsgSE = msgSE;

        // msgWait chooses which request is sent: RQMsgSetWait when true, RQMsgSet when false.
        if(msgWait) {
            pPlayGirl.RQMsgSetWait();
        }
        else {
            pPlayGirl.RQMsgSet();
        }
    }

    /**
     * Shows a picture with no message. SE is unboxed, so null throws NullPointerException before
     * anything is shown.
     */
    public void SetPic(String name, Boolean SE)
    {
        State = "Pic";
        // The sound is played before the image is set.
        if(SE) {
            Access.SEPlay(Access.lookpic);
        }

        ImagePic.setImageResource(GetPic(name));
        ImageAppear(ImagePic, true);
        // No message request is made here. Only RQOnlyCheckButtonEnable is called after the
        // picture appears.
        pPlayGirl.RQOnlyCheckButtonEnable();
    }

    /**
     * Combines SetPic and SetMsg. State becomes "PicMsg", the optional sound plays, the message
     * fields are stored, the picture is shown, and only then is the message request sent. SE and
     * msgWait are unboxed, so null in either throws NullPointerException.
     */
    public void SetPicMsg(String name, Boolean SE, String msg, int msgCharacter, Boolean msgSE, Boolean msgWait)
    {
        State = "PicMsg";
        if(SE) {
            Access.SEPlay(Access.lookpic);
        }

        Access.CurrentMsg = msg;
        Access.CurrentMsgCharacter = msgCharacter;
        Access.CurrentMsgSE = msgSE;

        // The picture is set and shown before the message request, so it is already visible when
        // RQMsgSet or RQMsgSetWait is called.
        ImagePic.setImageResource(GetPic(name));
        ImageAppear(ImagePic, true);

        if(msgWait) {
            pPlayGirl.RQMsgSetWait();
        }
        else {
            pPlayGirl.RQMsgSet();
        }
    }

    /**
     * x and y are multiplied by 10 and the size is fixed at 10 by 10. For example, x = 3 and y = 5
     * give GetParams(30, 50, 10, 10).
     */
    public void SetButtonZoom(int x, int y)
    {
        ButtonZoom.setLayoutParams(GetParams(x * 10, y * 10, 10, 10));
        ImageAppear(ButtonZoom, true);
    }
}
