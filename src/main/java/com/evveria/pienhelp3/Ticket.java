/*
 * Builds a ticket view that shows an eight-symbol code made from values held on the application
 * object. InitSetting must be called after construction: it stores the frame size, inflates the
 * layout, sizes the image and text as percentages of that frame, then generates the code and
 * displays it. CreateCode turns Code1 and Code2 straight into symbols, and shifts six more values
 * by Code1 plus offsets one to six before wrapping them into 0 to 59 and turning them into
 * symbols. GetClearCode returns the last generated code, which is empty until InitSetting runs.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class Ticket extends RelativeLayout {

    View view;
    AppDelegate Access;

    /**
     * Frame width and height in pixels, copied in InitSetting; PSx and PSy scale from these, so
     * they give zero before that call.
     */
    int ThisX;
    int ThisY;

    ImageView ImageTicket;
    TextView TextCode;

    Context context;

    /**
     * Eight one-symbol parts, joined in index order to form ClearCode.
     */
    String[] ListCode = new String[8];
    String ClearCode = "";

    /**
     * Sixty symbols at indices 0 to 59, the same range NumAdjust wraps into.
     */
    final ArrayList <String> ListKey = new ArrayList<String>(Arrays.asList("C","2","z","9",
            "m","w","5","M",
            "c","4","j","D",
            "F","P","v","K",
            "x","W","3","g",
            "y","え","h","6",
            "8","k","U","s",
            "G","p","H","Z",
            "ん","R","を","a",
            "S","r","お","f",
            "X","ぱ","d","e",
            "ぴ","Q","J","i",
            "n","V","u","A",
            "7","t","N","T",
            "B","E","L","Y"));

    public Ticket(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void InitSetting(Context context, LayoutParams Frame){

        this.context = context;
        Access = (AppDelegate)context.getApplicationContext();

        ThisX = Frame.width;
        ThisY = Frame.height;

        // With this as the root, the layout is attached to this ticket and this is returned, so
        // the lookups below search this ticket.
        view = LayoutInflater.from(context).inflate(R.layout.ticket,this);

        ImageTicket = view.findViewById(R.id.ImageTicket);
        TextCode = view.findViewById(R.id.TextCode);

        // Sizes depend on ThisX and ThisY, so these calls must come after they are set.
        ImageTicket.setLayoutParams(GetParams(0,0,100,100));
        TextCode.setLayoutParams(GetParams(30,70,50,20));

        CreateCode();
        TextCode.setText(ClearCode);
    }

    public String GetClearCode(){
        return ClearCode;
    }

    private void CreateCode(){

        for(int i = 0 ; i < ListCode.length ; i++){
            ListCode[i] = "";
        }

        // Code1 and Code2 index ListKey without shifting or wrapping, so they must already be
        // within 0 to 59.
        ListCode[0] = NumToKey(Access.Code1);
        ListCode[1] = NumToKey(Access.Code2);

        //暗号化前の2桁の値を準備
        int MinutePlus2 = Access.Minute2;
        int HintPlus3 = Access.Hint3;
        int AdPlus4 = Access.Ad;
        int HintPlus2 = Access.Hint2;
        int HintPlus1 = Access.Hint1;
        int MinutePlus1 = Access.Minute1;

        //暗号化後の2桁の値を準備
        int enMinutePlus2 = MinutePlus2 + (Access.Code1+1);
        int enHintPlus3 = HintPlus3 + (Access.Code1+2) ;
        int enAdPlus4 = AdPlus4 + (Access.Code1+3);
        int enHintPlus2 = HintPlus2 + (Access.Code1+4) ;
        int enHintPlus1 = HintPlus1 + (Access.Code1+5);
        int enMinutePlus1 = MinutePlus1 + (Access.Code1+6);

        int AMinutePlus2 = NumAdjust(enMinutePlus2);
        int AHintPlus3= NumAdjust(enHintPlus3);
        int AAdPlus4 = NumAdjust(enAdPlus4);
        int AHintPlus2 = NumAdjust(enHintPlus2);
        int AHintPlus1 = NumAdjust(enHintPlus1);
        int AMinutePlus1 = NumAdjust(enMinutePlus1);

        ListCode[2] = NumToKey(AMinutePlus2);
        ListCode[3] = NumToKey(AHintPlus3);
        ListCode[4] = NumToKey(AAdPlus4);
        ListCode[5] = NumToKey(AHintPlus2);
        ListCode[6] = NumToKey(AHintPlus1);
        ListCode[7] = NumToKey(AMinutePlus1);

        ClearCode = ListCode[0] + ListCode[1] + ListCode[2] + ListCode[3] + ListCode[4] + ListCode[5] + ListCode[6] + ListCode[7] ;

    }

    private String NumToKey(int Num){
        return ListKey.get(Num) ;
    }

    private int KeyToNum(String Key){
        return ListKey.indexOf(Key) ;
    }

    /**
     * Integer division truncates the result; for example, a width of 1080 at 30 percent gives 324.
     */
    public int PSx(int Percent){return (ThisX * Percent)/100;}

    public int PSy(int Percent){return (ThisY * Percent)/100;}

    public Boolean JudgeString(String s1, String s2){
        if(s1.equals(s2)){
            return true;
        } else {
            return false;
        }

    }

    /**
     * All four arguments are percentages of the frame, converted to pixels.
     */
    public LayoutParams GetParams(int Left,int Top, int Width, int Height){
        LayoutParams ReturnParams = new LayoutParams(PSx(Width),PSy(Height));
        ReturnParams.leftMargin = PSx(Left);
        ReturnParams.topMargin = PSy(Top);
        return ReturnParams ;
    }

    /**
     * Wraps by 60 until Num lands in 0 to 59: 60 becomes 0, 124 becomes 4, -1 becomes 59.
     */
    private int NumAdjust(int Num){
        while(Num >= 60){
            Num -= 60;
        }
        while(Num < 0){
            Num += 60;
        }
        return Num ;
    }



}
