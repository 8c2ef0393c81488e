/*
 * Implements an on-screen hiragana keyboard that works as a word lock for four puzzles, chosen by
 * Access.CurrentPC. InitSetting inflates the layout and places a 10 by 10 key grid. Reset lays out
 * four or five answer slots, each with an underline bar, and restores either the empty or the
 * solved state from stored flags. The directional methods move the cursor over the grid, and
 * CursorUpDate redraws it. Check types the character under the cursor into the next slot through
 * GetCharacter, or dispatches to Delete, Decide or Back when the cursor is on a command button.
 * CurrentText, CurrentX and CurrentY are shared by all of these, so InitSetting must run before
 * Reset, and Reset before any input.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fields and helpers used here but not declared here, such as context, Access, view, GetParams,
 * ImageAppear, JudgeString and the Dict flag methods, are inherited.
 */
public class PCDQUI extends PCBase {
    /**
     * Answer slots, filled left to right. Text5 is shown only for the five-character puzzle, and
     * Reset positions and colours all of them for the active puzzle.
     */
    TextView Text1,Text2,Text3,Text4,Text5;
    /**
     * Underline markers, one per slot. After each redraw at most one is visible: the one under the
     * slot CurrentText points to.
     */
    TextView Bar1,Bar2,Bar3,Bar4,Bar5;
    /**
     * Background panel behind the key grid, placed once in InitSetting.
     */
    TextView TextFrame;
    /**
     * Highlight drawn over the selected key. CursorUpDate takes its position and size from
     * CurrentX and CurrentY, and its colour from the puzzle and CurrentText.
     */
    TextView Cursor;
    /**
     * These key views are only positioned. The character a key stands for comes from GetCharacter,
     * so a key moved in InitSetting must get a matching change in GetCharacter and CursorUpDate.
     */
    TextView TextA,TextI,TextU,TextE,TextO;
    TextView TextKa,TextKi,TextKu,TextKe,TextKo;
    TextView TextSa,TextSi,TextSu,TextSe,TextSo;
    TextView TextTa,TextTi,TextTu,TextTe,TextTo;
    TextView TextNa,TextNi,TextNu,TextNe,TextNo;
    TextView TextHa,TextHi,TextHu,TextHe,TextHo;
    TextView TextMa,TextMi,TextMu,TextMe,TextMo;
    /**
     * The ya and wa rows have keys only in columns 0, 2 and 4. The empty cells at columns 1 and 3
     * are the ones the movement methods skip.
     */
    TextView TextYa,TextYu,TextYo;
    TextView TextRa,TextRi,TextRu,TextRe,TextRo;
    TextView TextWa,TextWo;
    TextView TextNN;
    /**
     * Voiced and semi-voiced kana occupy the right-hand columns 5 to 9, rows 0 to 4.
     */
    TextView TextGa,TextGi,TextGu,TextGe,TextGo;
    TextView TextZa,TextZi,TextZu,TextZe,TextZo;
    TextView TextDa,TextDi,TextDu,TextDe,TextDo;
    TextView TextBa,TextBi,TextBu,TextBe,TextBo;
    TextView TextPa,TextPi,TextPu,TextPe,TextPo;
    /**
     * Small kana and the long mark share row 5 of the right block.
     */
    TextView TextLTu,TextLYa,TextLYu,TextLYo;
    TextView TextBar;
    TextView TextLa,TextLi,TextLu,TextLe,TextLo;
    /**
     * Wide command buttons across the right block in rows 7 to 9: Delete, then Decide, then Back.
     * These match the cells Check dispatches on.
     */
    TextView TextBack,TextDelete,TextDecide;
    /**
     * One-based index of the next slot to fill. One past the last slot (5 for four slots, 6 for
     * five) means the word is complete, and further typing writes nothing.
     */
    int CurrentText = 1;
    /**
     * Cursor column from 0 to 9. Columns 0 to 4 are the plain kana block and 5 to 9 the right
     * block.
     */
    int CurrentX = 0;
    /**
     * Cursor row from 0 to 9. In rows 7 to 9 the right block collapses to the single button column
     * 5.
     */
    int CurrentY = 0;

    /**
     * Only forwards to the superclass. No child view can be used until InitSetting has inflated
     * the layout and looked up the views.
     */
    public PCDQUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the context and pPlayBase, records the size from Params, inflates the layout and
     * places every key. Key positions use the same grid numbers as CursorUpDate, so the cursor
     * lands exactly on a key. Columns step by 8 from 9 in the left block and from 52 in the right
     * block. Rows step by 8 from 17.
     */
    public void InitSetting(Context context,PPlayBase pPlayBase,RelativeLayout.LayoutParams Params){
        this.context = context;
        this.pPlayBase = pPlayBase;
        Access = (AppDelegate) context.getApplicationContext();
        ThisX = Params.width;
        ThisY = Params.height;
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById lookups below search those children.
        view = LayoutInflater.from(context).inflate(R.layout.pcdqui,this);
        Text1 = view.findViewById(R.id.Text1);
        Text2 = view.findViewById(R.id.Text2);
        Text3 = view.findViewById(R.id.Text3);
        Text4 = view.findViewById(R.id.Text4);
        Text5 = view.findViewById(R.id.Text5);
        Bar1 = view.findViewById(R.id.Bar1);
        Bar2 = view.findViewById(R.id.Bar2);
        Bar3 = view.findViewById(R.id.Bar3);
        Bar4 = view.findViewById(R.id.Bar4);
        Bar5 = view.findViewById(R.id.Bar5);
        TextFrame = view.findViewById(R.id.TextFrame);
        Cursor = view.findViewById(R.id.Cursor);
        TextA = view.findViewById(R.id.TextA);
        TextI = view.findViewById(R.id.TextI);
        TextU = view.findViewById(R.id.TextU);
        TextE = view.findViewById(R.id.TextE);
        TextO = view.findViewById(R.id.TextO);
        TextKa = view.findViewById(R.id.TextKa);
        TextKi = view.findViewById(R.id.TextKi);
        TextKu = view.findViewById(R.id.TextKu);
        TextKe = view.findViewById(R.id.TextKe);
        TextKo = view.findViewById(R.id.TextKo);
        TextSa = view.findViewById(R.id.TextSa);
        TextSi = view.findViewById(R.id.TextSi);
        TextSu = view.findViewById(R.id.TextSu);
        TextSe = view.findViewById(R.id.TextSe);
        TextSo = view.findViewById(R.id.TextSo);
        TextTa = view.findViewById(R.id.TextTa);
        TextTi = view.findViewById(R.id.TextTi);
        TextTu = view.findViewById(R.id.TextTu);
        TextTe = view.findViewById(R.id.TextTe);
        TextTo = view.findViewById(R.id.TextTo);
        TextNa = view.findViewById(R.id.TextNa);
        TextNi = view.findViewById(R.id.TextNi);
        TextNu = view.findViewById(R.id.TextNu);
        TextNe = view.findViewById(R.id.TextNe);
        TextNo = view.findViewById(R.id.TextNo);
        TextHa = view.findViewById(R.id.TextHa);
        TextHi = view.findViewById(R.id.TextHi);
        TextHu = view.findViewById(R.id.TextHu);
        TextHe = view.findViewById(R.id.TextHe);
        TextHo = view.findViewById(R.id.TextHo);
        TextMa = view.findViewById(R.id.TextMa);
        TextMi = view.findViewById(R.id.TextMi);
        TextMu = view.findViewById(R.id.TextMu);
        TextMe = view.findViewById(R.id.TextMe);
        TextMo = view.findViewById(R.id.TextMo);
        TextYa = view.findViewById(R.id.TextYa);
        TextYu = view.findViewById(R.id.TextYu);
        TextYo = view.findViewById(R.id.TextYo);
        TextRa = view.findViewById(R.id.TextRa);
        TextRi = view.findViewById(R.id.TextRi);
        TextRu = view.findViewById(R.id.TextRu);
        TextRe = view.findViewById(R.id.TextRe);
        TextRo = view.findViewById(R.id.TextRo);
        TextWa = view.findViewById(R.id.TextWa);
        TextWo = view.findViewById(R.id.TextWo);
        TextNN = view.findViewById(R.id.TextNN);
        TextGa = view.findViewById(R.id.TextGa);
        TextGi = view.findViewById(R.id.TextGi);
        TextGu = view.findViewById(R.id.TextGu);
        TextGe = view.findViewById(R.id.TextGe);
        TextGo = view.findViewById(R.id.TextGo);
        TextZa = view.findViewById(R.id.TextZa);
        TextZi = view.findViewById(R.id.TextZi);
        TextZu = view.findViewById(R.id.TextZu);
        TextZe = view.findViewById(R.id.TextZe);
        TextZo = view.findViewById(R.id.TextZo);
        TextDa = view.findViewById(R.id.TextDa);
        TextDi = view.findViewById(R.id.TextDi);
        TextDu = view.findViewById(R.id.TextDu);
        TextDe = view.findViewById(R.id.TextDe);
        TextDo = view.findViewById(R.id.TextDo);
        TextBa = view.findViewById(R.id.TextBa);
        TextBi = view.findViewById(R.id.TextBi);
        TextBu = view.findViewById(R.id.TextBu);
        TextBe = view.findViewById(R.id.TextBe);
        TextBo = view.findViewById(R.id.TextBo);
        TextPa = view.findViewById(R.id.TextPa);
        TextPi = view.findViewById(R.id.TextPi);
        TextPu = view.findViewById(R.id.TextPu);
        TextPe = view.findViewById(R.id.TextPe);
        TextPo = view.findViewById(R.id.TextPo);
        TextLTu = view.findViewById(R.id.TextLTu);
        TextLYa = view.findViewById(R.id.TextLYa);
        TextLYu = view.findViewById(R.id.TextLYu);
        TextLYo = view.findViewById(R.id.TextLYo);
        TextBar = view.findViewById(R.id.TextBar);
        TextLa = view.findViewById(R.id.TextLa);
        TextLi = view.findViewById(R.id.TextLi);
        TextLu = view.findViewById(R.id.TextLu);
        TextLe = view.findViewById(R.id.TextLe);
        TextLo = view.findViewById(R.id.TextLo);
        TextBack = view.findViewById(R.id.TextBack);
        TextDelete = view.findViewById(R.id.TextDelete);
        TextDecide = view.findViewById(R.id.TextDecide);

        // Text1 to Text5 and Bar1 to Bar5 are not placed here because their positions depend on
        // the puzzle. Reset places them, which is why Reset has to follow InitSetting.
        TextFrame.setLayoutParams(GetParams(4, 15, 92,83));
        // The cursor starts over TextA, which is the cell for CurrentX 0 and CurrentY 0.
        Cursor.setLayoutParams(GetParams(9, 17, 7,7));
        TextA.setLayoutParams(GetParams(9, 17, 7,7));
        TextI.setLayoutParams(GetParams(17, 17, 7,7));
        TextU.setLayoutParams(GetParams(25, 17, 7,7));
        TextE.setLayoutParams(GetParams(33, 17, 7,7));
        TextO.setLayoutParams(GetParams(41, 17, 7,7));
        TextKa.setLayoutParams(GetParams(9, 25, 7,7));
        TextKi.setLayoutParams(GetParams(17, 25, 7,7));
        TextKu.setLayoutParams(GetParams(25, 25, 7,7));
        TextKe.setLayoutParams(GetParams(33, 25, 7,7));
        TextKo.setLayoutParams(GetParams(41, 25, 7,7));
        TextSa.setLayoutParams(GetParams(9, 33, 7,7));
        TextSi.setLayoutParams(GetParams(17, 33, 7,7));
        TextSu.setLayoutParams(GetParams(25, 33, 7,7));
        TextSe.setLayoutParams(GetParams(33, 33, 7,7));
        TextSo.setLayoutParams(GetParams(41, 33, 7,7));
        TextTa.setLayoutParams(GetParams(9, 41, 7,7));
        TextTi.setLayoutParams(GetParams(17, 41, 7,7));
        TextTu.setLayoutParams(GetParams(25, 41, 7,7));
        TextTe.setLayoutParams(GetParams(33, 41, 7,7));
        TextTo.setLayoutParams(GetParams(41, 41, 7,7));
        TextNa.setLayoutParams(GetParams(9, 49, 7,7));
        TextNi.setLayoutParams(GetParams(17, 49, 7,7));
        TextNu.setLayoutParams(GetParams(25, 49, 7,7));
        TextNe.setLayoutParams(GetParams(33, 49, 7,7));
        TextNo.setLayoutParams(GetParams(41, 49, 7,7));
        TextHa.setLayoutParams(GetParams(9, 57, 7,7));
        TextHi.setLayoutParams(GetParams(17, 57, 7,7));
        TextHu.setLayoutParams(GetParams(25, 57, 7,7));
        TextHe.setLayoutParams(GetParams(33, 57, 7,7));
        TextHo.setLayoutParams(GetParams(41, 57, 7,7));
        TextMa.setLayoutParams(GetParams(9, 65, 7,7));
        TextMi.setLayoutParams(GetParams(17, 65, 7,7));
        TextMu.setLayoutParams(GetParams(25, 65, 7,7));
        TextMe.setLayoutParams(GetParams(33, 65, 7,7));
        TextMo.setLayoutParams(GetParams(41, 65, 7,7));
        // Only x 9, 25 and 41 are used here (columns 0, 2 and 4), leaving columns 1 and 3 of row 7
        // empty.
        TextYa.setLayoutParams(GetParams(9, 73, 7,7));
        TextYu.setLayoutParams(GetParams(25, 73, 7,7));
        TextYo.setLayoutParams(GetParams(41, 73, 7,7));
        TextRa.setLayoutParams(GetParams(9, 81, 7,7));
        TextRi.setLayoutParams(GetParams(17, 81, 7,7));
        TextRu.setLayoutParams(GetParams(25, 81, 7,7));
        TextRe.setLayoutParams(GetParams(33, 81, 7,7));
        TextRo.setLayoutParams(GetParams(41, 81, 7,7));
        // The wa row repeats the three-key pattern in row 9, with TextNN in column 4.
        TextWa.setLayoutParams(GetParams(9, 89, 7,7));
        TextWo.setLayoutParams(GetParams(25, 89, 7,7));
        TextNN.setLayoutParams(GetParams(41, 89, 7,7));
        // The right block starts at x 52, so the gap between blocks is wider than the 8-step
        // inside a block. Its rows use the same y values as the left block.
        TextGa.setLayoutParams(GetParams(52, 17, 7,7));
        TextGi.setLayoutParams(GetParams(60, 17, 7,7));
        TextGu.setLayoutParams(GetParams(68, 17, 7,7));
        TextGe.setLayoutParams(GetParams(76, 17, 7,7));
        TextGo.setLayoutParams(GetParams(84, 17, 7,7));
        TextZa.setLayoutParams(GetParams(52, 25, 7,7));
        TextZi.setLayoutParams(GetParams(60, 25, 7,7));
        TextZu.setLayoutParams(GetParams(68, 25, 7,7));
        TextZe.setLayoutParams(GetParams(76, 25, 7,7));
        TextZo.setLayoutParams(GetParams(84, 25, 7,7));
        TextDa.setLayoutParams(GetParams(52, 33, 7,7));
        TextDi.setLayoutParams(GetParams(60, 33, 7,7));
        TextDu.setLayoutParams(GetParams(68, 33, 7,7));
        TextDe.setLayoutParams(GetParams(76, 33, 7,7));
        TextDo.setLayoutParams(GetParams(84, 33, 7,7));
        TextBa.setLayoutParams(GetParams(52, 41, 7,7));
        TextBi.setLayoutParams(GetParams(60, 41, 7,7));
        TextBu.setLayoutParams(GetParams(68, 41, 7,7));
        TextBe.setLayoutParams(GetParams(76, 41, 7,7));
        TextBo.setLayoutParams(GetParams(84, 41, 7,7));
        TextPa.setLayoutParams(GetParams(52, 49, 7,7));
        TextPi.setLayoutParams(GetParams(60, 49, 7,7));
        TextPu.setLayoutParams(GetParams(68, 49, 7,7));
        TextPe.setLayoutParams(GetParams(76, 49, 7,7));
        TextPo.setLayoutParams(GetParams(84, 49, 7,7));
        TextLTu.setLayoutParams(GetParams(52, 57, 7,7));
        TextLYa.setLayoutParams(GetParams(60, 57, 7,7));
        TextLYu.setLayoutParams(GetParams(68, 57, 7,7));
        TextLYo.setLayoutParams(GetParams(76, 57, 7,7));
        TextBar.setLayoutParams(GetParams(84, 57, 7,7));
        TextLa.setLayoutParams(GetParams(52, 65, 7,7));
        TextLi.setLayoutParams(GetParams(60, 65, 7,7));
        TextLu.setLayoutParams(GetParams(68, 65, 7,7));
        TextLe.setLayoutParams(GetParams(76, 65, 7,7));
        TextLo.setLayoutParams(GetParams(84, 65, 7,7));
        // The buttons are 39 wide to cover all five right-hand columns. The last key ends at 84 +
        // 7 = 91, which equals 52 + 39.
        TextDelete.setLayoutParams(GetParams(52, 73, 39,7));
        TextDecide.setLayoutParams(GetParams(52, 81, 39,7));
        TextBack.setLayoutParams(GetParams(52, 89, 39,7));
    }
    /**
     * Prepares the slot row for the puzzle named by Access.CurrentPC and returns the cursor to the
     * top-left key. If CurrentPC matches none of the four names, the slots keep their previous
     * state and only the cursor is reset.
     */
    public void Reset(){
        // 初期化
        if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken")){
            Text1.setLayoutParams(GetParams(22, 2, 8, 8));
            Text2.setLayoutParams(GetParams(34, 2, 8, 8));
            Text3.setLayoutParams(GetParams(46, 2, 8, 8));
            Text4.setLayoutParams(GetParams(58, 2, 8, 8));
            Text5.setLayoutParams(GetParams(70, 2, 8, 8));
            Text1.setTextColor(context.getColor(R.color.colorWhite));
            Text2.setTextColor(context.getColor(R.color.colorWhite));
            Text3.setTextColor(context.getColor(R.color.colorWhite));
            Text4.setTextColor(context.getColor(R.color.colorWhite));
            Text5.setTextColor(context.getColor(R.color.colorWhite));
            Bar1.setLayoutParams(GetParams(22, 10, 8, 2));
            Bar2.setLayoutParams(GetParams(34, 10, 8, 2));
            Bar3.setLayoutParams(GetParams(46, 10, 8, 2));
            Bar4.setLayoutParams(GetParams(58, 10, 8, 2));
            Bar5.setLayoutParams(GetParams(70, 10, 8, 2));
            Bar1.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar2.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar3.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar4.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar5.setBackgroundColor(context.getColor(R.color.colorWhite));
            // Text5 and Bar5 are made visible here because the four-slot puzzles hide them and the
            // views are shared.
            ImageAppear(Text5,true);
            ImageAppear(Bar5,true);
            // If the unlock flag is not set, input starts at slot 1 with every slot shown as an
            // asterisk. If it is set, CurrentText goes one past the last slot so Check writes
            // nothing, the redraw hides all bars, and the accepted word is written back into the
            // slots.
            if (GetDictFlag("Map0209BoxMealKey") == false) {
                CurrentText = 1;
                CurrentTextUpDate5Str();
            } else {
                CurrentText = 6;
                CurrentTextUpDate5Str();
                Text1.setText("じ");
                Text2.setText("ゃ");
                Text3.setText("ん");
                Text4.setText("け");
                Text5.setText("ん");
            }
        }else if (JudgeString(Access.CurrentPC, "ToPCMap0213Launch")) {
            Text1.setLayoutParams(GetParams(28, 2, 8, 8));
            Text2.setLayoutParams(GetParams(40, 2, 8, 8));
            Text3.setLayoutParams(GetParams(52, 2, 8, 8));
            Text4.setLayoutParams(GetParams(64, 2, 8, 8));
            Text1.setTextColor(context.getColor(R.color.colorWhite));
            Text2.setTextColor(context.getColor(R.color.colorWhite));
            Text3.setTextColor(context.getColor(R.color.colorWhite));
            Text4.setTextColor(context.getColor(R.color.colorWhite));
            Bar1.setLayoutParams(GetParams(28, 10, 8, 2));
            Bar2.setLayoutParams(GetParams(40, 10, 8, 2));
            Bar3.setLayoutParams(GetParams(52, 10, 8, 2));
            Bar4.setLayoutParams(GetParams(64, 10, 8, 2));
            Bar1.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar2.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar3.setBackgroundColor(context.getColor(R.color.colorWhite));
            Bar4.setBackgroundColor(context.getColor(R.color.colorWhite));
            ImageAppear(Text5,false);
            ImageAppear(Bar5,false);
            // This puzzle's lock state is read from Map0209BoxWashKey, the same flag Decide and
            // Delete use for it.
            if (GetDictFlag("Map0209BoxWashKey") == false) {
                CurrentText = 1;
                CurrentTextUpDate4Str();
            } else {
                CurrentText = 5;
                CurrentTextUpDate4Str();
                Text1.setText("あ");
                Text2.setText("さ");
                Text3.setText("が");
                Text4.setText("お");
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera")) {
            Text1.setLayoutParams(GetParams(28, 2, 8, 8));
            Text2.setLayoutParams(GetParams(40, 2, 8, 8));
            Text3.setLayoutParams(GetParams(52, 2, 8, 8));
            Text4.setLayoutParams(GetParams(64, 2, 8, 8));
            Text1.setTextColor(context.getColor(R.color.colorDQUI1Red));
            Text2.setTextColor(context.getColor(R.color.colorDQUI2Blue));
            Text3.setTextColor(context.getColor(R.color.colorDQUI3Green));
            Text4.setTextColor(context.getColor(R.color.colorDQUI4Orange));
            Bar1.setLayoutParams(GetParams(28, 10, 8, 2));
            Bar2.setLayoutParams(GetParams(40, 10, 8, 2));
            Bar3.setLayoutParams(GetParams(52, 10, 8, 2));
            Bar4.setLayoutParams(GetParams(64, 10, 8, 2));
            Bar1.setBackgroundColor(context.getColor(R.color.colorDQUI1Red));
            Bar2.setBackgroundColor(context.getColor(R.color.colorDQUI2Blue));
            Bar3.setBackgroundColor(context.getColor(R.color.colorDQUI3Green));
            Bar4.setBackgroundColor(context.getColor(R.color.colorDQUI4Orange));
            ImageAppear(Text5,false);
            ImageAppear(Bar5,false);
            if (GetDictFlag("Map0216BoxKey") == false) {
                CurrentText = 1;
                CurrentTextUpDate4Str();
            } else {
                CurrentText = 5;
                CurrentTextUpDate4Str();
                Text1.setText("が");
                Text2.setText("ー");
                Text3.setText("べ");
                Text4.setText("ら");
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")) {
            Text1.setLayoutParams(GetParams(28, 2, 8, 8));
            Text2.setLayoutParams(GetParams(40, 2, 8, 8));
            Text3.setLayoutParams(GetParams(52, 2, 8, 8));
            Text4.setLayoutParams(GetParams(64, 2, 8, 8));
            Text1.setTextColor(context.getColor(R.color.colorDQUI1Red));
            Text2.setTextColor(context.getColor(R.color.colorDQUI2Blue));
            Text3.setTextColor(context.getColor(R.color.colorDQUI3Green));
            Text4.setTextColor(context.getColor(R.color.colorDQUI4Orange));
            Bar1.setLayoutParams(GetParams(28, 10, 8, 2));
            Bar2.setLayoutParams(GetParams(40, 10, 8, 2));
            Bar3.setLayoutParams(GetParams(52, 10, 8, 2));
            Bar4.setLayoutParams(GetParams(64, 10, 8, 2));
            Bar1.setBackgroundColor(context.getColor(R.color.colorDQUI1Red));
            Bar2.setBackgroundColor(context.getColor(R.color.colorDQUI2Blue));
            Bar3.setBackgroundColor(context.getColor(R.color.colorDQUI3Green));
            Bar4.setBackgroundColor(context.getColor(R.color.colorDQUI4Orange));
            ImageAppear(Text5,false);
            ImageAppear(Bar5,false);
            if (GetDictFlag("Map0209BoxStairKey") == false) {
                CurrentText = 1;
                CurrentTextUpDate4Str();
            } else {
                CurrentText = 5;
                CurrentTextUpDate4Str();
                Text1.setText("あ");
                Text2.setText("ね");
                Text3.setText("も");
                Text4.setText("ね");
            }
        }
        // The cursor is reset after the slot state, so CursorUpDate picks its colour from the
        // CurrentText value just chosen.
        CurrentX = 0;
        CurrentY = 0;
        CursorUpDate();
    }
    // PCDQUIメソッド
    public void CursorUpDate(){
        // Converts grid indices into the coordinates used in InitSetting. For example, CurrentX 6
        // and CurrentY 5 give (60, 57), the TextLYa key. An index outside 0 to 9 leaves that
        // coordinate at 0.
        int TempCursorX = 0;
        int TempCursorY = 0;
        if (CurrentX == 0){
            TempCursorX = 9;
        } else if (CurrentX == 1) {
            TempCursorX = 17;
        } else if (CurrentX == 2) {
            TempCursorX = 25;
        } else if (CurrentX == 3) {
            TempCursorX = 33;
        } else if (CurrentX == 4) {
            TempCursorX = 41;
        } else if (CurrentX == 5) {
            TempCursorX = 52;
        } else if (CurrentX == 6) {
            TempCursorX = 60;
        } else if (CurrentX == 7) {
            TempCursorX = 68;
        } else if (CurrentX == 8) {
            TempCursorX = 76;
        } else if (CurrentX == 9) {
            TempCursorX = 84;
        }
        if (CurrentY == 0){
            TempCursorY = 17;
        } else if (CurrentY == 1) {
            TempCursorY = 25;
        } else if (CurrentY == 2) {
            TempCursorY = 33;
        } else if (CurrentY == 3) {
            TempCursorY = 41;
        } else if (CurrentY == 4) {
            TempCursorY = 49;
        } else if (CurrentY == 5) {
            TempCursorY = 57;
        } else if (CurrentY == 6) {
            TempCursorY = 65;
        } else if (CurrentY == 7) {
            TempCursorY = 73;
        } else if (CurrentY == 8) {
            TempCursorY = 81;
        } else if (CurrentY == 9) {
            TempCursorY = 89;
        }
        // Column 5 in rows 7 to 9 is a command button, so the cursor widens to 39. For example,
        // (5, 8) draws at (52, 81), 39 by 7, the same rectangle as TextDecide.
        if (CurrentX == 5 && CurrentY > 6){
            Cursor.setLayoutParams(GetParams(TempCursorX,TempCursorY , 39, 7));
        } else {
            Cursor.setLayoutParams(GetParams(TempCursorX,TempCursorY , 7, 7));
        }
        // The two white puzzles get a translucent white cursor. The coloured puzzles take the
        // colour of slot CurrentText, and translucent white once all four slots are filled. For
        // any other CurrentPC, or a CurrentText outside 1 to 5, the previous background stays.
        if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken")|| JudgeString(Access.CurrentPC, "ToPCMap0213Launch")){
            Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI5WhiteAlpha));
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera") || JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")){
            if (CurrentText==1){
                Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI1Red));
            } else if (CurrentText==2){
                Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI2Blue));
            } else if (CurrentText==3){
                Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI3Green));
            } else if (CurrentText==4){
                Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI4Orange));
            } else if (CurrentText==5){
                Cursor.setBackgroundColor(context.getColor(R.color.colorDQUI5WhiteAlpha));
            }
        }
    }
    /**
     * Redraws the four-slot row from CurrentText. The slot at CurrentText and every later slot
     * reset to an asterisk, earlier slots keep their characters, and only Bar at CurrentText is
     * shown. With 3, slots 1 and 2 keep their text, slots 3 and 4 show asterisks and Bar3 is
     * visible. With 5, every bar is hidden and no text changes. Any other value changes nothing.
     */
    public void CurrentTextUpDate4Str(){
        if (CurrentText == 1){
            Text1.setText("*");
            Text2.setText("*");
            Text3.setText("*");
            Text4.setText("*");
            ImageAppear(Bar1,true);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
        } else if (CurrentText == 2) {
            Text2.setText("*");
            Text3.setText("*");
            Text4.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,true);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
        } else if (CurrentText == 3) {
            Text3.setText("*");
            Text4.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,true);
            ImageAppear(Bar4,false);
        } else if (CurrentText == 4) {
            Text4.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,true);
        } else if (CurrentText == 5) {
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
        }
    }
    /**
     * Five-slot counterpart of CurrentTextUpDate4Str with the same rules. Here 6 means complete,
     * and it also drives Text5 and Bar5.
     */
    public void CurrentTextUpDate5Str(){
        if (CurrentText == 1){
            Text1.setText("*");
            Text2.setText("*");
            Text3.setText("*");
            Text4.setText("*");
            Text5.setText("*");
            ImageAppear(Bar1,true);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
            ImageAppear(Bar5,false);
        } else if (CurrentText == 2) {
            Text2.setText("*");
            Text3.setText("*");
            Text4.setText("*");
            Text5.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,true);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
            ImageAppear(Bar5,false);
        } else if (CurrentText == 3) {
            Text3.setText("*");
            Text4.setText("*");
            Text5.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,true);
            ImageAppear(Bar4,false);
            ImageAppear(Bar5,false);
        } else if (CurrentText == 4) {
            Text4.setText("*");
            Text5.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,true);
            ImageAppear(Bar5,false);
        } else if (CurrentText == 5) {
            Text5.setText("*");
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
            ImageAppear(Bar5,true);
        } else if (CurrentText == 6) {
            ImageAppear(Bar1,false);
            ImageAppear(Bar2,false);
            ImageAppear(Bar3,false);
            ImageAppear(Bar4,false);
            ImageAppear(Bar5,false);
        }
    }
    // 消す
    public void Delete(){
        // Steps back one slot for the active puzzle and redraws, which blanks that slot. Once the
        // puzzle's flag is set nothing happens, not even the sound, so a solved word cannot be
        // edited. From CurrentText 1 the decrement gives 0, which is clamped back to 1, so
        // deleting on an empty row only plays the sound.
        if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken")){
            if (GetDictFlag("Map0209BoxMealKey") == false) {
                Access.SEPlay(Access.cursor);
                CurrentText--;
                if (CurrentText < 1){
                    CurrentText = 1;
                }
                CurrentTextUpDate5Str();
                // Redrawn so that, in the coloured puzzles, the cursor colour follows the new
                // CurrentText. After a full four-slot word, 5 becomes 4 and the cursor turns
                // orange.
                CursorUpDate();
            }
        }else if (JudgeString(Access.CurrentPC, "ToPCMap0213Launch")) {
            if (GetDictFlag("Map0209BoxWashKey") == false) {
                Access.SEPlay(Access.cursor);
                CurrentText--;
                if (CurrentText < 1){
                    CurrentText = 1;
                }
                CurrentTextUpDate4Str();
                CursorUpDate();
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera")) {
            if (GetDictFlag("Map0216BoxKey") == false) {
                Access.SEPlay(Access.cursor);
                CurrentText--;
                if (CurrentText < 1){
                    CurrentText = 1;
                }
                CurrentTextUpDate4Str();
                CursorUpDate();
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")) {
            if (GetDictFlag("Map0209BoxStairKey") == false) {
                Access.SEPlay(Access.cursor);
                CurrentText--;
                if (CurrentText < 1){
                    CurrentText = 1;
                }
                CurrentTextUpDate4Str();
                CursorUpDate();
            }
        }
    }
    // 決定
    public void Decide() {
        // Compares the slot TextViews directly with a fixed word, so any slot still holding an
        // asterisk fails. The five-slot word also needs two look flags, and the Gerbera and
        // Anemone words need one each. A correct word entered before those flags are set is
        // rejected like a wrong one.
        if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken")){
            if (GetDictFlag("Map0209BoxMealKey") == false) {
                if (JudgeString(Text1.getText().toString(), "じ") && JudgeString(Text2.getText().toString(), "ゃ") && JudgeString(Text3.getText().toString(), "ん") && JudgeString(Text4.getText().toString(), "け") && JudgeString(Text5.getText().toString(), "ん") && GetDictFlag("Map0210PaperLook") && GetDictFlag("Map0211PaperLook")) {
                    // The unlock flag is set and saved before the solve sound and message. Reset
                    // and Delete later check that flag to restore the word and lock editing.
                    SetDictFlag("Map0209BoxMealKey", true);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralunlocked", 0, false, true);
                    return;
                } else {
                    // A wrong word only plays the cursor sound. Slots and CurrentText stay as
                    // entered, so the player can delete and retry.
                    Access.SEPlay(Access.cursor);
                    return;
                }
            }
        }else if (JudgeString(Access.CurrentPC, "ToPCMap0213Launch")) {
            // Once this puzzle is solved, Decide does nothing for it, not even a sound.
            if (GetDictFlag("Map0209BoxWashKey") == false) {
                if (JudgeString(Text1.getText().toString(), "あ") && JudgeString(Text2.getText().toString(), "さ") && JudgeString(Text3.getText().toString(), "が") && JudgeString(Text4.getText().toString(), "お")) {
                    SetDictFlag("Map0209BoxWashKey", true);
                    // This puzzle sets a second flag, Map0213DoorKey, together with its own.
                    SetDictFlag("Map0213DoorKey", true);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralunlocked", 0, false, true);
                    return;
                } else {
                    Access.SEPlay(Access.cursor);
                    return;
                }
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera")) {
            if (GetDictFlag("Map0216BoxKey") == false) {
                // Besides the four characters, this branch requires Map0216IchimatsuLook to be
                // set.
                if (JudgeString(Text1.getText().toString(), "が") && JudgeString(Text2.getText().toString(), "ー") && JudgeString(Text3.getText().toString(), "べ") && JudgeString(Text4.getText().toString(), "ら") && GetDictFlag("Map0216IchimatsuLook")) {
                    SetDictFlag("Map0216BoxKey", true);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralunlocked", 0, false, true);
                    return;
                } else {
                    Access.SEPlay(Access.cursor);
                    return;
                }
            }
        } else if (JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")) {
            if (GetDictFlag("Map0209BoxStairKey") == false) {
                // This branch reads and sets Map0209BoxStairKey, matching the flag Reset and
                // Delete check for this puzzle, and also requires Map0216AsanohaLook.
                if (JudgeString(Text1.getText().toString(), "あ") && JudgeString(Text2.getText().toString(), "ね") && JudgeString(Text3.getText().toString(), "も") && JudgeString(Text4.getText().toString(), "ね") && GetDictFlag("Map0216AsanohaLook")) {
                    SetDictFlag("Map0209BoxStairKey", true);
                    SaveDictFlag();
                    Access.SEPlay(Access.solve);
                    SetMsg("msggeneralunlocked", 0, false, true);
                    return;
                } else {
                    Access.SEPlay(Access.cursor);
                    return;
                }
            }
        }
    }
    // チェック（文字をクリック、日本語かな入力！）
    public void Check() {
        // Button cells are tested before any typing because GetCharacter returns an empty string
        // for them.
        if (CurrentX==5 && CurrentY==7) {// もじをけす
            Delete();
        }else if (CurrentX==5 && CurrentY==8) {// けってい
            Decide();
        }else if (CurrentX==5 && CurrentY==9) { // もどる
            Back();
        }else{
            // The sound plays only while a slot is free. Once CurrentText is past the last slot,
            // no branch below matches, nothing is written and CurrentText stays, so extra presses
            // are silent.
            if (JudgeString(Access.CurrentPC, "ToPCMap0211Janken")){
                if (CurrentText <= 5){
                    Access.SEPlay(Access.cursor);
                }
                // Writes the character under the cursor into slot CurrentText and advances. For
                // example, with CurrentText 2 and the cursor at (6, 1), Text2 becomes じ and
                // CurrentText becomes 3.
                if (CurrentText == 1){
                    Text1.setText(GetCharacter());
                    CurrentText = 2;
                } else if (CurrentText == 2) {
                    Text2.setText(GetCharacter());
                    CurrentText = 3;
                } else if (CurrentText == 3) {
                    Text3.setText(GetCharacter());
                    CurrentText = 4;
                } else if (CurrentText == 4) {
                    Text4.setText(GetCharacter());
                    CurrentText = 5;
                } else if (CurrentText == 5) {
                    Text5.setText(GetCharacter());
                    CurrentText = 6;
                }
                // The redraw resets slots from the new CurrentText onward to asterisks, which they
                // already were, and moves the bar to the next slot.
                CurrentTextUpDate5Str();
            }else if (JudgeString(Access.CurrentPC, "ToPCMap0213Launch") || JudgeString(Access.CurrentPC, "ToPCMap0216Gerbera") || JudgeString(Access.CurrentPC, "ToPCMap0216Anemone")){
                if (CurrentText <= 4){
                    Access.SEPlay(Access.cursor);
                }
                if (CurrentText == 1){
                    Text1.setText(GetCharacter());
                    CurrentText = 2;
                } else if (CurrentText == 2) {
                    Text2.setText(GetCharacter());
                    CurrentText = 3;
                } else if (CurrentText == 3) {
                    Text3.setText(GetCharacter());
                    CurrentText = 4;
                } else if (CurrentText == 4) {
                    Text4.setText(GetCharacter());
                    CurrentText = 5;
                }
                CurrentTextUpDate4Str();
            }
            // Only the colour can change here, because in the coloured puzzles it follows the slot
            // just advanced to. The position is unchanged.
            CursorUpDate();
        }
    }
    // もどる
    public void Back() {
        // Hands control back to pPlayBase. Nothing in this class is cleared here; only Reset
        // restores slot and cursor state.
        pPlayBase.RQDQEnd();
    }
    // 上下左右
    public void Up() {
        // Moves up a row, wrapping from row 0 to row 9, then corrects the landing cell.
        // Right-block columns in button rows collapse to column 5, and the empty cells at columns
        // 1 and 3 are skipped upward. For example, from (1, 0) the row wraps to 9, (1, 9) is
        // empty, so the cursor ends on (1, 8). From (7, 0) it wraps to 9 and lands on Back at
        // column 5.
        CurrentY -= 1;
        if (CurrentY < 0){
            CurrentY = 9;
        }
        if (CurrentX > 5 && CurrentY > 6){
            CurrentX = 5;
        }
        if (CurrentX == 1 && CurrentY == 7){
            CurrentY = 6;
        }
        if (CurrentX == 3 && CurrentY == 7){
            CurrentY = 6;
        }
        if (CurrentX == 1 && CurrentY == 9){
            CurrentY = 8;
        }
        if (CurrentX == 3 && CurrentY == 9){
            CurrentY = 8;
        }
        CursorUpDate();
    }
    public void Left() {
        // Moves left a column, wrapping from 0 to 9. In button rows any column past 5 becomes 5,
        // so from (0, 8) the wrap to 9 lands on Decide. Empty cells are skipped leftward: (2, 7)
        // steps to 1 and then on to (0, 7).
        CurrentX -= 1;
        if (CurrentX < 0){
            CurrentX = 9;
        }
        if (CurrentX > 5 && CurrentY > 6){
            CurrentX = 5;
        }
        if (CurrentX == 1 && CurrentY == 7){
            CurrentX = 0;
        }
        if (CurrentX == 3 && CurrentY == 7){
            CurrentX = 2;
        }
        if (CurrentX == 1 && CurrentY == 9){
            CurrentX = 0;
        }
        if (CurrentX == 3 && CurrentY == 9){
            CurrentX = 2;
        }
        CursorUpDate();
    }
    public void Down() {
        // Moves down a row, wrapping from 9 to 0. Empty cells are skipped downward: (1, 6) steps
        // to (1, 7) and moves on to (1, 8), and (1, 8) steps to (1, 9) and wraps to (1, 0). A
        // right-block column entering row 7 collapses to 5, so (8, 6) lands on Delete.
        CurrentY += 1;
        if (CurrentY > 9){
            CurrentY = 0;
        }
        if (CurrentX > 5 && CurrentY > 6){
            CurrentX = 5;
        }
        if (CurrentX == 1 && CurrentY == 7){
            CurrentY = 8;
        }
        if (CurrentX == 3 && CurrentY == 7){
            CurrentY = 8;
        }
        if (CurrentX == 1 && CurrentY == 9){
            CurrentY = 0;
        }
        if (CurrentX == 3 && CurrentY == 9){
            CurrentY = 0;
        }
        CursorUpDate();
    }
    public void Right() {
        // Moves right a column, wrapping from 9 to 0. In button rows, stepping past column 5 goes
        // to column 0 rather than back to 5, so from (5, 8) Right reaches (0, 8). Empty cells are
        // skipped rightward: (0, 9) steps to 1 and then on to (2, 9).
        CurrentX += 1;
        if (CurrentX > 9){
            CurrentX = 0;
        }
        if (CurrentX > 5 && CurrentY > 6){
            CurrentX = 0;
        }
        if (CurrentX == 1 && CurrentY == 7){
            CurrentX = 2;
        }
        if (CurrentX == 3 && CurrentY == 7){
            CurrentX = 4;
        }
        if (CurrentX == 1 && CurrentY == 9){
            CurrentX = 2;
        }
        if (CurrentX == 3 && CurrentY == 9){
            CurrentX = 4;
        }
        CursorUpDate();
    }
    // PCDQUI固有メソッド
    // カーソル位置の文字を返す
    public String GetCharacter(){
        // Maps the cursor cell to its kana with the same indices as CursorUpDate. Columns 0 to 4
        // hold the plain kana row by row, and columns 5 to 9 hold the voiced, semi-voiced and
        // small kana. Empty cells and every right-block cell in rows 7 to 9 fall through to an
        // empty string. Check handles the button cells first, and the movement methods keep the
        // cursor off the others.
        if (CurrentX == 0 && CurrentY == 0) {
            return "あ";
        }else if (CurrentX == 1 && CurrentY == 0) {
            return "い";
        }else if (CurrentX == 2 && CurrentY == 0) {
            return "う";
        }else if (CurrentX == 3 && CurrentY == 0) {
            return "え";
        }else if (CurrentX == 4 && CurrentY == 0) {
            return "お";
        }else if (CurrentX == 0 && CurrentY == 1) {
            return "か";
        }else if (CurrentX == 1 && CurrentY == 1) {
            return "き";
        }else if (CurrentX == 2 && CurrentY == 1) {
            return "く";
        }else if (CurrentX == 3 && CurrentY == 1) {
            return "け";
        }else if (CurrentX == 4 && CurrentY == 1) {
            return "こ";
        }else if (CurrentX == 0 && CurrentY == 2) {
            return "さ";
        }else if (CurrentX == 1 && CurrentY == 2) {
            return "し";
        }else if (CurrentX == 2 && CurrentY == 2) {
            return "す";
        }else if (CurrentX == 3 && CurrentY == 2) {
            return "せ";
        }else if (CurrentX == 4 && CurrentY == 2) {
            return "そ";
        }else if (CurrentX == 0 && CurrentY == 3) {
            return "た";
        }else if (CurrentX == 1 && CurrentY == 3) {
            return "ち";
        }else if (CurrentX == 2 && CurrentY == 3) {
            return "つ";
        }else if (CurrentX == 3 && CurrentY == 3) {
            return "て";
        }else if (CurrentX == 4 && CurrentY == 3) {
            return "と";
        }else if (CurrentX == 0 && CurrentY == 4) {
            return "な";
        }else if (CurrentX == 1 && CurrentY == 4) {
            return "に";
        }else if (CurrentX == 2 && CurrentY == 4) {
            return "ぬ";
        }else if (CurrentX == 3 && CurrentY == 4) {
            return "ね";
        }else if (CurrentX == 4 && CurrentY == 4) {
            return "の";
        }else if (CurrentX == 0 && CurrentY == 5) {
            return "は";
        }else if (CurrentX == 1 && CurrentY == 5) {
            return "ひ";
        }else if (CurrentX == 2 && CurrentY == 5) {
            return "ふ";
        }else if (CurrentX == 3 && CurrentY == 5) {
            return "へ";
        }else if (CurrentX == 4 && CurrentY == 5) {
            return "ほ";
        }else if (CurrentX == 0 && CurrentY == 6) {
            return "ま";
        }else if (CurrentX == 1 && CurrentY == 6) {
            return "み";
        }else if (CurrentX == 2 && CurrentY == 6) {
            return "む";
        }else if (CurrentX == 3 && CurrentY == 6) {
            return "め";
        }else if (CurrentX == 4 && CurrentY == 6) {
            return "も";
        }else if (CurrentX == 0 && CurrentY == 7) {
            // Row 7 has keys only in columns 0, 2 and 4, so (1, 7) and (3, 7) fall through to the
            // empty result.
            return "や";
        }else if (CurrentX == 2 && CurrentY == 7) {
            return "ゆ";
        }else if (CurrentX == 4 && CurrentY == 7) {
            return "よ";
        }else if (CurrentX == 0 && CurrentY == 8) {
            return "ら";
        }else if (CurrentX == 1 && CurrentY == 8) {
            return "り";
        }else if (CurrentX == 2 && CurrentY == 8) {
            return "る";
        }else if (CurrentX == 3 && CurrentY == 8) {
            return "れ";
        }else if (CurrentX == 4 && CurrentY == 8) {
            return "ろ";
        }else if (CurrentX == 0 && CurrentY == 9) {
            return "わ";
        }else if (CurrentX == 2 && CurrentY == 9) {
            return "を";
        }else if (CurrentX == 4 && CurrentY == 9) {
            return "ん";
        }else if (CurrentX == 5 && CurrentY == 0) {
            return "が";
        }else if (CurrentX == 6 && CurrentY == 0) {
            return "ぎ";
        }else if (CurrentX == 7 && CurrentY == 0) {
            return "ぐ";
        }else if (CurrentX == 8 && CurrentY == 0) {
            return "げ";
        }else if (CurrentX == 9 && CurrentY == 0) {
            return "ご";
        }else if (CurrentX == 5 && CurrentY == 1) {
            return "ざ";
        }else if (CurrentX == 6 && CurrentY == 1) {
            return "じ";
        }else if (CurrentX == 7 && CurrentY == 1) {
            return "ず";
        }else if (CurrentX == 8 && CurrentY == 1) {
            return "ぜ";
        }else if (CurrentX == 9 && CurrentY == 1) {
            return "ぞ";
        }else if (CurrentX == 5 && CurrentY == 2) {
            return "だ";
        }else if (CurrentX == 6 && CurrentY == 2) {
            return "ぢ";
        }else if (CurrentX == 7 && CurrentY == 2) {
            return "づ";
        }else if (CurrentX == 8 && CurrentY == 2) {
            return "で";
        }else if (CurrentX == 9 && CurrentY == 2) {
            return "ど";
        }else if (CurrentX == 5 && CurrentY == 3) {
            return "ば";
        }else if (CurrentX == 6 && CurrentY == 3) {
            return "び";
        }else if (CurrentX == 7 && CurrentY == 3) {
            return "ぶ";
        }else if (CurrentX == 8 && CurrentY == 3) {
            return "べ";
        }else if (CurrentX == 9 && CurrentY == 3) {
            return "ぼ";
        }else if (CurrentX == 5 && CurrentY == 4) {
            return "ぱ";
        }else if (CurrentX == 6 && CurrentY == 4) {
            return "ぴ";
        }else if (CurrentX == 7 && CurrentY == 4) {
            return "ぷ";
        }else if (CurrentX == 8 && CurrentY == 4) {
            return "ぺ";
        }else if (CurrentX == 9 && CurrentY == 4) {
            return "ぽ";
        }else if (CurrentX == 5 && CurrentY == 5) {
            // Right-block row 5 matches the keys TextLTu through TextBar placed in InitSetting.
            return "っ";
        }else if (CurrentX == 6 && CurrentY == 5) {
            return "ゃ";
        }else if (CurrentX == 7 && CurrentY == 5) {
            return "ゅ";
        }else if (CurrentX == 8 && CurrentY == 5) {
            return "ょ";
        }else if (CurrentX == 9 && CurrentY == 5) {
            return "ー";
        }else if (CurrentX == 5 && CurrentY == 6) {
            return "ぁ";
        }else if (CurrentX == 6 && CurrentY == 6) {
            return "ぃ";
        }else if (CurrentX == 7 && CurrentY == 6) {
            return "ぅ";
        }else if (CurrentX == 8 && CurrentY == 6) {
            return "ぇ";
        }else if (CurrentX == 9 && CurrentY == 6) {
            return "ぉ";
        }else {
            // Reached for the empty and button cells. Written into a slot, this would leave it
            // blank rather than an asterisk.
            return "";
        }
    }
}
