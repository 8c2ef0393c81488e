/*
 * Shows one line or two lines of dialogue or message text, plus an optional character picture,
 * inside a box whose parts are sized as percentages of the box. Setting must run first: it stores
 * the box size, inflates the child views, lays them out, fills DictMsg and hides everything.
 * SetMsg then reads the message key, character number and sound flag from the shared AppDelegate
 * and shows the matching text and picture. HiddenMsg hides the box contents again. GetParams, PSx
 * and PSy turn percentages into pixel layout parameters.
 */
package com.evveria.pienhelp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor only passes its arguments to the parent class, so every field except DictMsg
 * stays null or zero until Setting is called.
 */
public class MsgOperation extends RelativeLayout{
    Context context;
    View view;

    /**
     * Shared application object: SetMsg reads CurrentMsg, CurrentMsgCharacter and CurrentMsgSE
     * from it and asks it to play the text sound.
     */
    AppDelegate Access;
    TextView TextFirst;
    TextView TextSecond;
    ImageView ImageCharacter;
    /**
     * Box width and height copied from the LayoutParams given to Setting; PSx and PSy use them as
     * the 100% base, so they must be real pixel sizes.
     */
    int ThisX;
    int ThisY;
    /**
     * Maps message keys to display text, where "¥" marks the break between the first and second
     * line; DictSetting fills it.
     */
    Map<String, String> DictMsg = new HashMap<String, String>();

    public MsgOperation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before SetMsg or HiddenMsg, because those use the views, the Access object and the
     * size that are set here.
     */
    public void Setting(Context context, LayoutParams Params) {
        this.context = context;
        // The cast throws ClassCastException unless the application object is an AppDelegate.
        Access = ((AppDelegate)context.getApplicationContext());
        ThisX = Params.width;
        ThisY = Params.height;
        // Inflating with this as the root attaches the msg layout as children of this view and
        // returns this view, so the lookups below search those children.
        view = LayoutInflater.from(context).inflate(R.layout.msg, this);
        TextFirst = view.findViewById(R.id.TextFirst);
        TextSecond = view.findViewById(R.id.TextSecond);
        ImageCharacter = view.findViewById(R.id.ImageCharacter);

        // The first line goes in the top half, at 2% from the top with 48% height, and the second
        // line goes just below it at 50%. Both start at 5% from the left with 85% width, and the
        // picture fills the right edge at 90% to 98%. Example with a 1000x200 box: GetParams(5, 2,
        // 85, 48) gives an 850x96 view with margins of 50 left and 4 top.
        TextFirst.setLayoutParams(GetParams(5, 2, 85, 48));
        TextSecond.setLayoutParams(GetParams(5, 50, 85, 48));
        ImageCharacter.setLayoutParams(GetParams(90, 50, 8, 46));
        // DictMsg must be filled before any SetMsg call; HiddenMsg then keeps the box empty until
        // the first message arrives.
        DictSetting();
        HiddenMsg();
    }

/**
 * Shows the message for Access.CurrentMsg. A key that is not in DictMsg makes tmp null, and the
 * contains call then throws NullPointerException.
 */
public void SetMsg(){
    String tmp = DictMsg.get(Access.CurrentMsg);
    // "¥" splits a message into its first and second line
    if (tmp.contains("¥")){
        // Only the first "¥" splits the text. substring(index+1) skips the one-character marker,
        // and any later "¥" stays inside the second line.
        int index = tmp.indexOf("¥");
        String msg1 = tmp.substring(0, index);
        String msg2 = tmp.substring(index+1);
        // The top is reset to 2% because an earlier one-line message may have moved TextFirst down
        // to 26%.
        TextFirst.setLayoutParams(GetParams(5, 2, 85, 48));
        TextFirst.setText(msg1);
        TextSecond.setText(msg2);
        ImageAppear(TextFirst, true);
        ImageAppear(TextSecond, true);
    } else {
        // A one-line message is centred vertically: with a top of 26% and a height of 48%, the
        // text spans 26% to 74%, so its middle sits at 50%. The "none" key maps to "", which also
        // takes this branch and shows an empty first line.
        TextFirst.setLayoutParams(GetParams(5, 26, 85, 48));
        TextFirst.setText(tmp);
        ImageAppear(TextFirst, true);
        ImageAppear(TextSecond, false);
    }

    // Number 0 hides the picture, and 1 to 4 each pick a fixed drawable. Any other number leaves
    // the picture and its visibility as the previous call left them.
    if (Access.CurrentMsgCharacter == 0) {
        ImageAppear(ImageCharacter, false);
    } else if (Access.CurrentMsgCharacter == 1) {
        ImageCharacter.setImageDrawable(context.getDrawable(R.drawable.pien));
        ImageAppear(ImageCharacter, true);
    } else if (Access.CurrentMsgCharacter == 2) {
        ImageCharacter.setImageDrawable(context.getDrawable(R.drawable.cb20));
        ImageAppear(ImageCharacter, true);
    } else if (Access.CurrentMsgCharacter == 3) {
        ImageCharacter.setImageDrawable(context.getDrawable(R.drawable.cg20));
        ImageAppear(ImageCharacter, true);
    } else if (Access.CurrentMsgCharacter == 4) {
        ImageCharacter.setImageDrawable(context.getDrawable(R.drawable.boxgreenclose));
        ImageAppear(ImageCharacter, true);
    }
    // The sound plays after the text and picture are updated, and only when the shared flag is
    // set; this method never clears the flag.
    if (Access.CurrentMsgSE) {
        Access.SEPlay(Access.text);
    }
}
/**
 * INVISIBLE keeps the views' space in the layout, so showing them again does not move anything
 * around.
 */
public void HiddenMsg(){
    ImageAppear(TextFirst, false);
    ImageAppear(TextSecond, false);
    ImageAppear(ImageCharacter, false);
}
    /**
     * Fills the key-to-text table. A repeated key would overwrite the earlier entry. Calling this
     * again, as each Setting call does, writes the same pairs and does not add duplicates. The
     * keys are grouped by prefix into event dialogue, general notices, item descriptions,
     * map-specific lines and mini-game prompts.
     */
    public void DictSetting(){
        DictMsg.put("none", "");
        DictMsg.put("msgevent101", "この森にお花がいっぱいあるって¥おじいちゃんに聞いたけど");
        DictMsg.put("msgevent102", "このへんかなぁ…");
        DictMsg.put("msgevent103", "あっ！¥ここかな？");
        DictMsg.put("msgevent104", "こんにちはぴえん");
        DictMsg.put("msgevent105", "！？");
        DictMsg.put("msgevent106", "こんにちはぴえん");
        DictMsg.put("msgevent107", "こんにちは！");
        DictMsg.put("msgevent108", "急に出てくるから¥ちょっとビックリしちゃった");
        DictMsg.put("msgevent109", "はっ！¥ごめんぴえん");
        DictMsg.put("msgevent110", "ところで、今日はこんな所に¥どうしたぴえん？");
        DictMsg.put("msgevent111", "お花を探しにきたんだけど¥いい場所知ってる？");
        DictMsg.put("msgevent112", "それならこのどうくつの中に¥ちょうどいい場所があるぴえん");
        DictMsg.put("msgevent113", "ほんと！？");
        DictMsg.put("msgevent114", "ほんとぴえん");
        DictMsg.put("msgevent115", "じゃあこの中を探してみよっ！");
        DictMsg.put("msgevent116", "あっ！¥ちょっと待つぴえん");
        DictMsg.put("msgevent117", "この中に入るなら¥お願いしたい事があるぴえん");
        DictMsg.put("msgevent118", "なに？");
        DictMsg.put("msgevent119", "今かくれんぼしてるんだけど¥もうつかれちゃったぴえん…");
        DictMsg.put("msgevent120", "だからかわりにぴえん達を¥見つけてほしいぴえん");
        DictMsg.put("msgevent121", "うんいいよ！");
        DictMsg.put("msgevent122", "ありがとうぴえん！¥よろしくぴえん！");
        DictMsg.put("msgevent123", "でも、あんまりおそくならない¥内に帰ってきてぴえん");
        DictMsg.put("msgevent124", "うん、分かった！¥じゃあ行って来るね！");

        DictMsg.put("msgevent201", "ふぅ…¥もうつかれてきちゃった");
        DictMsg.put("msgevent202", "色々探してみたけど¥お花見つからなかったなぁ…");
        DictMsg.put("msgevent203", "そろそろお外が暗くなりそうだし¥今日はもうお家に帰ろう");
        DictMsg.put("msgevent204", "あれ？");
        DictMsg.put("msgevent205", "カギがかかっちゃった");
        DictMsg.put("msgevent206", "どうしよう…");
        DictMsg.put("msgevent207", "もうこんな暗くなってきたのに¥帰って来ないなんて");
        DictMsg.put("msgevent208", "あの子また迷子に¥なってるんじゃないかしら");
        DictMsg.put("msgevent209", "寒がっているかもしれないし¥早く見つけてあげなきゃ！");
        DictMsg.put("msgevent210", "ぴえーん！ぴえーん！");
        DictMsg.put("msgevent211", "ん？");
        DictMsg.put("msgevent212", "ぴえーん！ぴえーん！");
        DictMsg.put("msgevent213", "あの子また泣いてる…");
        DictMsg.put("msgevent214", "だれか助けてぴえん…");
        DictMsg.put("msgevent215", "どうしたの？¥あなたもまた迷子？");
        DictMsg.put("msgevent216", "仲間が帰って来ないぴえん");
        DictMsg.put("msgevent217", "あなたのお友達が迷子なのね");
        DictMsg.put("msgevent218", "そうぴえん");
        DictMsg.put("msgevent219", "でも、それだけじゃないぴえん");
        DictMsg.put("msgevent220", "どういうこと？");
        DictMsg.put("msgevent221", "かくれんぼしてたんだけど¥つかれたんだぴえん");
        DictMsg.put("msgevent222", "だから君の弟くんに仲間を¥見つけるようお願いしたぴえん");
        DictMsg.put("msgevent223", "でも…弟くんも仲間も¥帰って来てないぴえん");
        DictMsg.put("msgevent224", "みんなを見つけて¥助け出してほしいぴえん");
        DictMsg.put("msgevent225", "なるほどね¥分かったわ");
        DictMsg.put("msgevent226", "ありがとう！");
        DictMsg.put("msgevent227", "この中にいることが¥分かっただけでじゅうぶんよ！");
        DictMsg.put("msgevent228", "みんな見つけて来てあげるわ");
        DictMsg.put("msgevent229", "ありがとうぴえん！¥お願いするぴえん！");
        DictMsg.put("msgevent230", "全部で16匹の仲間が¥この中にいるぴえん");
        DictMsg.put("msgevent231", "みんなを助けたら¥ここに戻って来てぴえん");
        DictMsg.put("msgevent232", "みんなでお礼を言いたいぴえん");
        DictMsg.put("msgevent233", "うん、分かった！¥じゃあ行って来るね！");

        DictMsg.put("msgevent301", "あっ、お姉ちゃん！");
        DictMsg.put("msgevent302", "やっと見つけた！");
        DictMsg.put("msgevent303", "見つかっちゃった");
        DictMsg.put("msgevent304", "みっかっちゃった¥じゃないのよ");
        DictMsg.put("msgevent305", "こんなおそくまで何してたの？¥心配したじゃない");
        DictMsg.put("msgevent306", "ごめんなさい…");
        DictMsg.put("msgevent307", "早く帰ろうとしたんだけど");
        DictMsg.put("msgevent308", "急にトビラにカギがかかって¥出られなくなっちゃったんだ");
        DictMsg.put("msgevent309", "でもこのぴえんが¥助けてくれたんだよ");
        DictMsg.put("msgevent310", "そう…¥大変だったみたいね");
        DictMsg.put("msgevent311", "でも¥泣いてないのはえらいわ");
        DictMsg.put("msgevent312", "うん！¥だってお花を見つけられたから");
        DictMsg.put("msgevent313", "お花？¥どうしてお花なんか？");
        DictMsg.put("msgevent314", "明日はお姉ちゃんの¥お誕生日でしょ？");
        DictMsg.put("msgevent315", "だからお花をプレゼントしたいと¥思って探しに来てたんだ");
        DictMsg.put("msgevent316", "…");
        DictMsg.put("msgevent317", "そうなの…");
        DictMsg.put("msgevent318", "お姉ちゃん？");
        DictMsg.put("msgevent319", "ううん¥なんでもないわ");
        DictMsg.put("msgevent320", "でも一人で行くなんて¥危ないでしょ？");
        DictMsg.put("msgevent321", "今度からはちゃんと言うのよ");
        DictMsg.put("msgevent322", "うぃ");
        DictMsg.put("msgevent323", "うぃじゃない、はい");
        DictMsg.put("msgevent324", "はい！");
        DictMsg.put("msgevent325", "よし！じゃあ他のぴえん達も¥助けて早く帰ろっ");
        DictMsg.put("msgevent326", "うん！");
        DictMsg.put("msgevent401", "あっ！¥もどって来たぴえん");
        DictMsg.put("msgevent402", "おかえりぴえん");
        DictMsg.put("msgevent403", "うん、ただいま！");
        DictMsg.put("msgevent404", "これでみんな帰ってきたぴえん");
        DictMsg.put("msgevent405", "また助かったぴえん");
        DictMsg.put("msgevent406", "ありがとうぴえん");
        DictMsg.put("msgevent407", "みんな無事でよかったね");
        DictMsg.put("msgevent408", "君のおかげだぴえん");
        DictMsg.put("msgevent409", "みんなを助け出せた君は¥やっぱり頭が良いぴえん");
        DictMsg.put("msgevent410", "そして何より¥優しいぴえん");
        DictMsg.put("msgevent411", "その気持ち…ずっと忘れないで¥いてほしいぴえん");
        DictMsg.put("msgevent412", "うん、分かった");
        DictMsg.put("msgevent413", "じゃあボクらはもう行くぴえん¥君らも気を付けて帰ってぴえん");
        DictMsg.put("msgevent414", "うん¥バイバイ");
        DictMsg.put("msgevent415", "バイバイ");
        DictMsg.put("msgevent416", "だからワープできるんなら¥自力で外に出られるでしょうに");
        DictMsg.put("msgevent417", "おかしな子たちね");
        DictMsg.put("msgevent418", "さて、私たちも帰ろうか");
        DictMsg.put("msgevent419", "うん");
        DictMsg.put("msgevent420", "そういえば明日の¥誕生日会楽しみだね");
        DictMsg.put("msgevent421", "そうね");
        DictMsg.put("msgevent422", "なんてったっておばちゃんの¥特製カレーが待ってるからね");
        DictMsg.put("msgevent423", "たったの100時間で出来る¥欧風ビーフカレーだね");
        DictMsg.put("msgevent424", "そうそう");
        DictMsg.put("msgevent425", "だから早く帰って早くねて¥明日を待とうね");
        DictMsg.put("msgevent426", "うん♪");
        DictMsg.put("msgevent427", "おしまい");

        // General notices are short messages that can be shown in any place, unlike the numbered
        // event lines.
        DictMsg.put("msggeneralempty", "もう何も無いようだ…");
        DictMsg.put("msggeneralgetkey", "カギを入手した");
        DictMsg.put("msggenerallocked", "カギがかかっている");
        DictMsg.put("msggeneralopendoor", "トビラを開いた");
        DictMsg.put("msggeneralopenlockeddoor", "カギを使ってトビラを開いた");
        DictMsg.put("msggeneralfindpien", "ぴえんを見つけた");
        DictMsg.put("msggeneralsavepien", "ぴえんを助けた");
        DictMsg.put("msggeneralunlocked", "何かが解除される音がした");
        DictMsg.put("msggeneralcandleon", "火がついている¥ローソクが立っている");
        DictMsg.put("msggeneralcandleoff", "火が消えている¥ローソクが立っている");
        DictMsg.put("msggeneralstairappear", "地面を調べると¥なんと階段を見つけた");
        DictMsg.put("msggeneralwall", "見えないカベがあるようだ");
        DictMsg.put("msggeneralzoomnot", "何か書いてあるが¥小さすぎて見えない");
        DictMsg.put("msggeneralzoom", "ラーのルーペで見てみた");

        // Item descriptions; several use "¥" to put the details on a second line.
        DictMsg.put("msgitempienfind", "見つけたぴえん達");
        DictMsg.put("msgitempiensave", "助けたぴえん達");
        DictMsg.put("msgitemkey", "何かをあけるカギ");
        DictMsg.put("msgitembuttonbattery", "小型ゲーム機用の¥うすくて小さい電池");
        DictMsg.put("msgitempatchtalk", "ぴえんっちで¥ぴえんとおはなしできる");
        DictMsg.put("msgitempatchmeal", "ぴえんっちで¥ぴえんにごはんをあげられる");
        DictMsg.put("msgitempatchwash", "ぴえんっちで¥うんちを流せる");
        DictMsg.put("msgitempatchstair", "ぴえんっちで¥秘密の階段のなぞが明かされる");
        DictMsg.put("msgitemrope", "とてもじょうぶにできている");
        DictMsg.put("msgitemichimatsu", "市松模様の和紙¥いくつか穴が開いている");
        DictMsg.put("msgitemasanoha", "あさの葉模様の和紙¥いくつか穴が開いている");
        DictMsg.put("msgitemtapper", "秒で10万回タップするマシン¥あの名人もひよる超チルなタッパー");
        DictMsg.put("msgitemkeysun", "何かをあけるカギ¥太陽のマークがついている");
        DictMsg.put("msgitemkeymoon", "何かをあけるカギ¥月のマークがついている");
        DictMsg.put("msgitemkeylegend", "でんせつのトビラを開くカギ");
        DictMsg.put("msgitemraloupe", "細かい物でもハッキリ見える¥超高倍率のルーペ");

        // Map lines: the number after "msgmap" groups them, and the letter suffix picks one
        // variant inside that group.
        DictMsg.put("msgmap0101a", "あんまりおそくならない内に¥帰ってきてぴえん");
        DictMsg.put("msgmap0101b", "みんなを助けたら¥ここに戻って来てぴえん");
        DictMsg.put("msgmap0202a", "マイタケが入っている");
        DictMsg.put("msgmap0202b", "ルートビアが入っている");
        DictMsg.put("msgmap0202c", "ハムが入っている");
        DictMsg.put("msgmap0202d", "ソバが入っている");
        DictMsg.put("msgmap0202e", "スイカが入っている");
        DictMsg.put("msgmap0202f", "ウーロン茶が並んでいる");
        DictMsg.put("msgmap0202g", "食器が並んでいる");
        DictMsg.put("msgmap0202h", "コーヒー豆が置いてある");
        DictMsg.put("msgmap0202i", "水が入っている");
        DictMsg.put("msgmap0209a", "むかしなつかしぴえんっちだ¥でも電池が入っていないようだ");
        DictMsg.put("msgmap0209b", "ボタン電池を入れると¥ぴえんっちが起動した");
        DictMsg.put("msgmap0209c", "おはなしパッチファイルを入手した");
        DictMsg.put("msgmap0209d", "おはなしパッチファイルを使って¥ぴえんっちをアップデートした");
        DictMsg.put("msgmap0209e", "ごはんパッチファイルを入手した");
        DictMsg.put("msgmap0209f", "ごはんパッチファイルを使って¥ぴえんっちをアップデートした");
        DictMsg.put("msgmap0209g", "おそうじパッチファイルを入手した");
        DictMsg.put("msgmap0209h", "おそうじパッチファイルを使って¥ぴえんっちをアップデートした");
        DictMsg.put("msgmap0209i", "階段パッチファイルを入手した");
        DictMsg.put("msgmap0209j", "階段パッチファイルを使って¥ぴえんっちをアップデートした");
        DictMsg.put("msgmap0210a", "ボタン電池を入手した");
        DictMsg.put("msgmap0212a", "10万回タップマンを入手した");
        DictMsg.put("msgmap0214a", "このブレーカーは固定されていて¥今は動かせそうにない");
        DictMsg.put("msgmap0214b", "ブレーカーを動かすと¥何かが解除される音がした");
        DictMsg.put("msgmap0214c", "ぴえんの顔が¥きれいに映った");
        DictMsg.put("msgmap0215a", "景品が置いてある¥ゲームをクリアすると取れそうだ");
        DictMsg.put("msgmap0215b", "あさの葉模様の和紙を入手した");
        DictMsg.put("msgmap0215c", "ロープを入手した");
        DictMsg.put("msgmap0215d", "市松模様の和紙を入手した");
        DictMsg.put("msgmap0215e", "このぴえんは何だか不満そうだ");
        DictMsg.put("msgmap0215f", "シャッフルぴえんをクリアすると¥ぴえんが満足したようだ");
        DictMsg.put("msgmap0215g", "10万回タップマンを使った¥システムが修復されたようだ");
        DictMsg.put("msgmap0216a", "市松模様の和紙を¥重ねてみた");
        DictMsg.put("msgmap0216b", "あさの葉模様の和紙を¥重ねてみた");
        DictMsg.put("msgmap0216c", "太陽のカギを入手した");
        DictMsg.put("msgmap0301a", "木の柱がある");
        DictMsg.put("msgmap0301b", "木の柱にロープをくくり付けた");
        DictMsg.put("msgmap0401a", "ラーのルーペを入手した");
        DictMsg.put("msgmap0402a", "月のカギを入手した");
        DictMsg.put("msgmap0405a", "カギがかかってますよ？");
        DictMsg.put("msgmap0405b", "カギがかかっとりますよって");
        DictMsg.put("msgmap0405c", "しつこいな¥カギかかっとる言うてんねん");
        DictMsg.put("msgmap0405d", "こわいこわい¥もうやめて？");
        DictMsg.put("msgmap0405e", "すいまへんでした¥もうかんべんしたってや");
        DictMsg.put("msgmap0405f", "…¥……");
        DictMsg.put("msgmap0405g", "分かりました¥もうどきますよって");
        DictMsg.put("msgmap0412a", "キレイなお花がさいている¥いいかおり");
        DictMsg.put("msgmap0509a", "でんせつのカギを入手した");

        // Mini-game prompts and results; those without "¥" use the centred one-line layout in
        // SetMsg.
        DictMsg.put("msggamestart", "上の画面をタップしてスタート");
        DictMsg.put("msggameclear", "全クリア！！¥景品を取れるようになったようだ");
        DictMsg.put("msggamecorrect", "正解！！¥いいね！！");
        DictMsg.put("msggameincorrect", "不正解¥ざんねん…");
        DictMsg.put("msggametimeout", "時間切れ¥ざんねん…");
        DictMsg.put("msggamecardlook", "ぴえんカードをよく見ててね");
        DictMsg.put("msggamecardselect", "ぴえんカードを選んでね");
        DictMsg.put("msggamemoneyinput", "金額を入力してね");
        DictMsg.put("msggamesearchselect", "本物のぴえんを選んでね");
        DictMsg.put("msggamerpsaikode", "あいこで…");
        DictMsg.put("msggamerpsfever", "フィーバー！！！");
        DictMsg.put("msggamerpsjanken", "じゃんけん…");
        DictMsg.put("msggamerpspon", "ぽん！");
        DictMsg.put("msggamerpssyo", "しょ！");
        DictMsg.put("msggamerpsyappi", "やっぴー！");
        DictMsg.put("msggamerpszuko", "ずこー");
    }
    /**
     * Turns a percentage of the box width into pixels. The multiplication happens first, so
     * integer division only truncates the final result: with ThisX 333, PSx(5) is 1665 / 100 = 16.
     */
    public int PSx(int px){
        return ThisX * px / 100;
    }
    /**
     * Works like PSx but against the box height: with ThisY 200, PSy(48) is 96.
     */
    public int PSy(int px){
        return ThisY * px / 100;
    }
    /**
     * Visible is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
     * in the if test.
     */
    public void ImageAppear(View view, Boolean Visible){
        if (Visible){
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }
    /**
     * bx and by are the left and top margins, and px and py are the width and height, all as
     * percentages of the box size. Each value goes through PSx or PSy on its own, so truncation
     * can leave a pixel gap between neighbouring views.
     */
    public LayoutParams GetParams(int bx, int by, int px, int py){
        LayoutParams vParams = new LayoutParams(PSx(px), PSy(py));
        vParams.leftMargin = PSx(bx);
        vParams.topMargin = PSy(by);
        return vParams;
    }
}
