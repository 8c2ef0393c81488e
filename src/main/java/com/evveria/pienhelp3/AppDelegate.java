package com.evveria.pienhelp3;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Application object that holds game state shared by every screen. Screens reach it by casting
 * getApplicationContext(). These fields live only in memory; Base.Save writes selected ones to
 * SharedPreferences.
 */
public class AppDelegate extends Application {
    
    //SE
    SoundPool soundPool;
    int boxset;
    int buttonmenu;
    int cursor;
    int doorlocked;
    int gamemoneycorrect;
    int gamemoneyincorrect;
    int gamemoneystart;
    int gamerpsaikode;
    int gamerpsfever;
    int gamerpsjanken;
    int gamerpspon;
    int gamerpssyo;
    int gamerpsyappi;
    int gamerpszuko;
    int gamesearchcorrect;
    int gamesearchincorrect;
    int lookpic;
    int solve;
    int switchlock;
    int teleportation;
    int text;
    int walk;
    
    //定数
    int ScreenX = 0;
    int ScreenY = 0;
    int DiffX = 0;
    int DiffY = 0;
    int AdWidth = 0;
    int AdHeight = 0;
    int CellWidth = 0;
    int CellHeight = 0;
    
    //サービス
    int[] ListButtonLocationUp = {0,0};
    int[] ListButtonLocationDown = {0,0};
    
    //最初の起動
    boolean FirstLaunch = false;
    
    //今の情報
    String CurrentMap = "";
    String CurrentMsg = "";
    int CurrentMsgCharacter = 0;
    Boolean CurrentMsgSE = false;
    String CurrentPic = "";
    String CurrentPC = "";
    int CurrentSE = 0;
    ArrayList<String> ListItem = new ArrayList<>();
    
    //次の情報
    String NextMap = "";
    int NextMapPlaceX = 0;
    int NextMapPlaceY = 0;
    int NextMapDirection = 0;
    
    //入力情報
    int Code1 = 0;
    int Code2 = 0;
    int Minute1 = 0;
    int Minute2 = 0;
    int Ad = 0;
    
    //ヒント
    int Hint1 = 0;
    int Hint2 = 0;
    int Hint3 = 0;
    int HintPoint = 0;
    
    //ロード情報
    String LoadType = "";
    String SaveMap = "";
    int SavePlaceX = 0;
    int SavePlaceY = 0;
    int SaveDirection = 0;
    
    //データベース
    Map<String, Boolean> DictFlag = new HashMap<>();
    Map<String, Integer> DictOther = new HashMap<>();
    
    @Override
    public void onCreate() {
        
        super.onCreate();
        
        //アド
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        
        //SE
        soundPool = SPSetting(22);
        // load returns a sound ID that SEPlay needs; the last argument is the priority. Loading is
        // asynchronous, so a play issued before a load finishes gives no sound.
        boxset = soundPool.load(getApplicationContext(), R.raw.boxset, 1);
        buttonmenu = soundPool.load(getApplicationContext(), R.raw.buttonmenu, 2);
        cursor = soundPool.load(getApplicationContext(), R.raw.cursor, 3);
        doorlocked = soundPool.load(getApplicationContext(), R.raw.doorlocked, 4);
        gamemoneycorrect = soundPool.load(getApplicationContext(), R.raw.gamemoneycorrect, 5);
        gamemoneyincorrect = soundPool.load(getApplicationContext(), R.raw.gamemoneyincorrect, 6);
        gamemoneystart = soundPool.load(getApplicationContext(), R.raw.gamemoneystart, 7);
        gamerpsaikode = soundPool.load(getApplicationContext(), R.raw.gamerpsaikode, 8);
        gamerpsfever = soundPool.load(getApplicationContext(), R.raw.gamerpsfever, 9);
        gamerpsjanken = soundPool.load(getApplicationContext(), R.raw.gamerpsjanken, 10);
        gamerpspon = soundPool.load(getApplicationContext(), R.raw.gamerpspon, 11);
        gamerpssyo = soundPool.load(getApplicationContext(), R.raw.gamerpssyo, 12);
        gamerpsyappi = soundPool.load(getApplicationContext(), R.raw.gamerpsyappi, 13);
        gamerpszuko = soundPool.load(getApplicationContext(), R.raw.gamerpszuko, 14);
        gamesearchcorrect = soundPool.load(getApplicationContext(), R.raw.gamesearchcorrect, 15);
        gamesearchincorrect = soundPool.load(getApplicationContext(), R.raw.gamesearchincorrect, 16);
        lookpic = soundPool.load(getApplicationContext(), R.raw.lookpic, 17);
        solve = soundPool.load(getApplicationContext(), R.raw.solve, 18);
        switchlock = soundPool.load(getApplicationContext(), R.raw.switchlock, 19);
        teleportation = soundPool.load(getApplicationContext(), R.raw.teleportation, 20);
        text = soundPool.load(getApplicationContext(), R.raw.text, 21);
        walk = soundPool.load(getApplicationContext(), R.raw.walk, 22);
        
    }
    
    /**
     * Builds a SoundPool tagged as game audio. value caps how many sounds can play at the same
     * time; a new play beyond that cap stops another stream.
     */
    public SoundPool SPSetting(int value){
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                // USAGE_MEDIA
                // USAGE_GAME
                // USAGE_NOTIFICATION
                // USAGE_ASSISTANT
                // など
                .setUsage(AudioAttributes.USAGE_GAME)
                .build();
        SoundPool soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                // ストリーム数に応じて
                .setMaxStreams(value)
                .build();
        return soundPool;
    }
    
    public void SEPlay(int value){
        // Plays at full left and right volume, priority 0, no loop and normal rate. value must be
        // an ID returned by load.
        soundPool.play(value, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    
}
