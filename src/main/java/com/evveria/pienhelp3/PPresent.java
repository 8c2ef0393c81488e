/*
 * Shows the present-campaign screen. onCreate binds the views, sizes them through the Base
 * helpers, hides the ticket layer, reads the clear code from the Ticket view and builds the
 * scrolling text around that code. The clear code is shared state: it goes into the on-screen text
 * and into the hashtag that the copy and tweet buttons send. Click routes each button to one Tap
 * method, and the ticket layer (TicketBack, Ticket, ButtonClose) is shown and hidden as one unit.
 * Once the window has focus, the scroll content height is set from the measured heights of the
 * texts and image.
 */
package com.evveria.pienhelp3;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PPresent extends Base {

    TextView TextFrame;
    RelativeLayout Relative12;
    ScrollView Scroll;
    LinearLayout Vertical;
    TextView TextSentence1;
    ImageView Campaign;
    TextView TextSentence2;
    ImageButton ButtonBack;
    ImageButton ButtonCopy;
    ImageButton ButtonTicketAppear;
    ImageButton ButtonTwitter;
    ImageView TicketBack;
    Ticket Ticket;
    ImageButton ButtonClose;
    ImageView AdPien;
    /**
     * Sentence2 ends with a bare hashtag mark and Sentence3 starts with a newline, so the clear
     * code placed between them completes the last hashtag.
     */
    String Sentence1 = "";
    String Sentence2 = "";
    String Sentence3 = "";
    /**
     * Set in onCreate from the Ticket view; SetSentence, TapCopy and TapTwitter all read it, so it
     * must be filled before any of them runs.
     */
    String ClearCode = "";
    LinearLayout.LayoutParams AdParams;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.vpresent);

        //共有領域
        Access = (AppDelegate) getApplication();

        //部品を画面に紐づけ
        Relative12 = findViewById(R.id.Relative12);
        // The ad area is the ad width by twice the ad height, both taken from AppDelegate.
        AdParams = new LinearLayout.LayoutParams(Access.AdWidth, Access.AdHeight * 2);
        Relative12.setLayoutParams(AdParams);
        AdPien = findViewById(R.id.AdPien);
        TextFrame = findViewById(R.id.TextFrame);
        Scroll = findViewById(R.id.Scroll);
        Vertical = findViewById(R.id.Vertical);
        TextSentence1 = findViewById(R.id.TextSentence1);
        Campaign = findViewById(R.id.Campaign);
        TextSentence2 = findViewById(R.id.TextSentence2);
        ButtonBack = findViewById(R.id.ButtonBack);
        ButtonCopy = findViewById(R.id.ButtonCopy);
        ButtonTicketAppear = findViewById(R.id.ButtonTicketAppear);
        ButtonTwitter = findViewById(R.id.ButtonTwitter);
        TicketBack = findViewById(R.id.TicketBack);
        Ticket = findViewById(R.id.Ticket);
        ButtonClose = findViewById(R.id.ButtonClose);

        //画面を整理
        TextFrame.setLayoutParams(GetParams(2, 0, 96, 80));
        Scroll.setLayoutParams(GetParams(3, 1, 94, 78));
        Campaign.setLayoutParams(GetSizeImage(94, 30));
        ButtonBack.setLayoutParams(GetParams(5, 85, 15, 10));
        ButtonCopy.setLayoutParams(GetParams(25, 85, 15, 10));
        ButtonTicketAppear.setLayoutParams(GetParams(45, 85, 30, 10));
        ButtonTwitter.setLayoutParams(GetParams(80, 85, 15, 10));
        TicketBack.setLayoutParams(GetParams(0, 0, 100, 100));
        Ticket.setLayoutParams(GetParams(2, 20, 96, 60));
        // Ticket gets the same params twice: once as its own layout and once passed into
        // InitSetting.
        Ticket.InitSetting(this, GetParams(2, 20, 96, 60));
        // ButtonClose gets the same 0,0,100,100 params as TicketBack, so while visible it covers
        // the whole ticket layer and a tap anywhere on it reaches TapClose.
        ButtonClose.setLayoutParams(GetParams(0, 0, 100, 100));

        //子レイヤーを非表示
        ImageAppear(TicketBack, false);
        ImageAppear(Ticket, false);
        ImageAppear(ButtonClose, false);
        SetButtonEnable(ButtonClose, false);

        //ハッシュタグを取得
        ClearCode = Ticket.GetClearCode();

        //文章を設定
        SetSentence();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //スクロール領域分を設定
        int Height1 = TextSentence1.getHeight();
        int Height2 = Campaign.getHeight();
        int Height3 = TextSentence2.getHeight();

        Vertical.setLayoutParams(GetVertical(94, Height1 + Height2 + Height3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //画像開放
        cleanupView(findViewById(R.id.vpresent));
        System.gc();
    }

    public void Click(View Target) {
        // Ids not listed here fall through with no action.
        switch (Target.getId()) {
            case R.id.ButtonBack:
                TapBack();
                break;
            case R.id.ButtonCopy:
                TapCopy();
                break;
            case R.id.ButtonTwitter:
                TapTwitter();
                break;
            case R.id.ButtonTicketAppear:
                TapTicketAppear();
                break;
            case R.id.ButtonClose:
                TapClose();
                break;
        }
    }

    public void TapBack() {
        Dismiss();
    }

    public void TapCopy() {
        //クリップボードにコピー
        String Hash = "#ぴえんを助けるゲーム" +
                " #21to22年越しプレゼント企画" + " #" + ClearCode;

        ClipboardManager Copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Copy.setPrimaryClip(ClipData.newPlainText("", Hash));

        //ダイアログ表示
        AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
        Dialog.setTitle("コピー");
        Dialog.setMessage("クリップボードにコピーしました。");
        // The listener is empty; pressing the button only dismisses the dialog.
        Dialog.setPositiveButton("閉じる", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface Dlg, int Code) {
            }
        });
        Dialog.setCancelable(true);
        Dialog.create().show();
    }

    public void TapTicketAppear() {
        //チケットを表示
        ImageAppear(TicketBack, true);
        ImageAppear(Ticket, true);
        ImageAppear(ButtonClose, true);
        SetButtonEnable(ButtonClose, true);
    }

    public void TapTwitter() {
        // Same hashtag string as TapCopy, rebuilt here rather than shared.
        String Hash = "#ぴえんを助けるゲーム" + " #21to22年越しプレゼント企画" + " #" + ClearCode;

        //リンク準備
        String Link = "";
        try {
            // URLEncoder turns each '#' into %23 and each space into '+', so the whole tag string
            // becomes one query value appended to the TwitterURL string resource.
            Link = getString(R.string.TwitterURL) + URLEncoder.encode(Hash, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Hands the link to whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Link)));
    }

    public void TapClose() {
        //チケットを非表示
        ImageAppear(TicketBack, false);
        ImageAppear(Ticket, false);
        ImageAppear(ButtonClose, false);
        SetButtonEnable(ButtonClose, false);
    }

    /**
     * Builds three blocks of text; the first goes to TextSentence1, and the other two, with
     * ClearCode between them, go to TextSentence2.
     */
    private void SetSentence() {
        //画面の文章を設定
        Sentence1 = "ユーザーの皆様" + "\n" + "\n";
        Sentence1 += "　この度は「ぴえんを助けるゲーム3」をプレイしていただき誠にありがとうございました。\n";
        Sentence1 += "　このゲームをクリアしてこのページまで辿り着くまでの間が「楽しかった」と思っていただければとても嬉しく思います。\n";
        Sentence1 += "　さて、今回は皆様にもう少しお楽しみいただきたいと思い、このようなイベントを用意いたしました。\n";

        //クリアコードの直前までの文章
        Sentence2 = "\n";
        Sentence2 += "　応募券をツイートしていただいた方の中から数名の当選者に心ばかりですがamazonギフト券1,000円分をプレゼントいたします。\n";
        Sentence2 += "　なお、当選者数は現在決まっておらず、応募締め切り日時点でのアプリの評価数に応じて決定する予定です。\n";
        Sentence2 += "　ぜひとも、アプリストアにてこのゲームのご感想をお寄せください。\n";
        Sentence2 += "　高評価も低評価も今後の参考にさせていただきます。\n";
        Sentence2 += "　「おもしろかったよー」や「おもしろくなかったよー」など、お気軽にご評価ください。\n";
        Sentence2 += "　それでは、詳しい応募方法や注意事項などをご確認後、お友達をお誘い合わせの上ふるってご応募ください。\n";
        Sentence2 += "　なお、私自身このようなイベントは今回が初挑戦であり、SNSアプリの扱いも拙いため、至らない点も多々あるかと存じますが何卒ご容赦くださいますようお願い申し上げます。\n";
        Sentence2 += "\n";
        Sentence2 += "[締め切り]" + "\n";
        Sentence2 += "2022年1月31日" + "\n";
        Sentence2 += "\n";
        Sentence2 += "[応募方法]" + "\n";
        Sentence2 += "①「コピー」ボタンをタップしてハッシュタグをコピーする。" + "\n";
        Sentence2 += "②「券表示」ボタンをタップして応募券を表示させ、スクリーンショットで応募券の画像を保存する。" + "\n";
        Sentence2 += "③ツイッターでハッシュタグと応募券を添付してツイートする。アプリストアにてコメントいただいた場合は、お差し支えなければその際のアカウント名・ハンドル名をご記入ください。" + "\n";
        Sentence2 += "④ツイッターで@sample_devをフォローする。" + "\n";
        Sentence2 += "\n";
        Sentence2 += "↓コピーされるハッシュタグ↓" + "\n";
        // No newline after the final mark, so the clear code appended next reads as part of this
        // hashtag.
        Sentence2 += "#ぴえんを助けるゲーム" + " #21to22年越しプレゼント企画" + " #";

        //クリアコードの直後からの文章
        Sentence3 = "\n";
        Sentence3 += "↑コピーされるハッシュタグ↑" + "\n";
        Sentence3 += "\n";
        Sentence3 += "[当選者]" + "\n";
        Sentence3 += "　当選者は、応募券をツイートしていただいた方の中から選出します。" + "\n";
        Sentence3 += "　当選人数はアプリストア（AppStoreとGooglePlay）の評価数に応じて増加します。（評価数がそのまま当選人数ではございません。）" + "\n";
        Sentence3 += "　当選者人数や当選者の一部は、後日発表する予定です。" + "\n";
        Sentence3 += "\n";
        Sentence3 += "[注意事項]" + "\n";
        Sentence3 += "●ハッシュタグは正確に入力してください。ハッシュタグで応募者を検索します。別のデバイスからツイートする場合など、ハッシュタグを手入力する場合はお気を付けください。" + "\n";
        Sentence3 += "●連絡可能なツイッターアカウントで応募してください。当選者とはツイッターのDMで連絡を取り、画像でギフト券番号を送信します。なお、本件の連絡の目的以外でDMを利用することはございません。" + "\n";
        Sentence3 += "●アカウントの公表について。当選者の一部をツイッター等で発表する場合があります。その際にツイッターのアカウント名を載せる事についてご了承ください。" + "\n";
        Sentence3 += "●応募ツイートは1回までにしてください。ゲームの感想等のツイートは何度でも大歓迎ですが、応募に関するツイートは1回までにしてください。複数ツイートは無効票といたします。" + "\n";
        Sentence3 += "●ギフト券番号のトラブルについて。当選者にギフト券番号を送信した後の「チャージできない」等のトラブルに関しては当方では対応いたしかねます。amazonにお問い合わせください。" + "\n";

        TextSentence1.setText(Sentence1);
        // Example: with clear code ABC the hashtag line ends in #ABC, followed by the newline that
        // opens Sentence3.
        TextSentence2.setText(Sentence2 + ClearCode + Sentence3);
    }

    /**
     * Width goes through SX as a share of the screen; height stays raw pixels because it comes
     * from measured view heights.
     */
    public FrameLayout.LayoutParams GetVertical(int iWidth, int iHeight)
    {
        //スクロールの高さを取得（幅は画面の割合、高さはピクセル）
        return new FrameLayout.LayoutParams(SX(iWidth), iHeight);
    }

    /**
     * Both sizes go through SX and SY, so 94 by 30 is a screen share, unlike GetVertical's pixel
     * height.
     */
    public LinearLayout.LayoutParams GetSizeImage(int iWidth, int iHeight) {
        //画像の幅と高さを設定
        return new LinearLayout.LayoutParams(SX(iWidth), SY(iHeight));
    }

    /**
     * Same conversion as GetSizeImage, but producing RelativeLayout params.
     */
    public RelativeLayout.LayoutParams GetSizeTicket(int iWidth, int iHeight) {
        //チケットの幅と高さを設定
        return new RelativeLayout.LayoutParams(SX(iWidth), SY(iHeight));
    }

}
