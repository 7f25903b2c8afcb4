package com.velterex.triplebeambalance;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.SettingNilai;
import com.velterex.greenfoot.Kertas;

import java.text.DateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    public static String inappid = "triplebeambalance_noads";
    public static String subappid = "triplebeambalance_noads_subscription";

    public static AppDatabase appDatabase;
    public static boolean INITIALIZE = false;
    public static boolean DIBELI = false;

    private Kertas kertas;
    private int idSession;
    private String tglSession;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appDatabase = new AppDatabase(getApplicationContext());
        kertas = findViewById(R.id.kertas);
        newSession(appDatabase.scoreDao().getNextSession());
    }

    private void newSession(int id){
        idSession = id;
        tglSession = DateFormat.getDateTimeInstance().format(new Date());
        newTask(0);
    }

    private void newTask(final int count){
        Latar latar = new Latar(){
            private boolean answered = false;

            @Override
            public void inputResult(){
                if (answered) return;
                answered = true;
                final Score score = new Score();
                score.idSession = idSession;
                score.level = count + 1;
                score.realAnswer = Math.round(getBenda().getBerat() * 10) / 10.0;
                score.yourAnswer = Math.round(getBeratBeban() * 10) / 10.0;
                score.yourError = Math.round(Math.abs(score.yourAnswer - score.realAnswer) * 10) / 10.0;
                AsyncTask.execute(() -> appDatabase.scoreDao().insert(score));
                String satuan = getBenda().getSatuan();
                addObject(new Pertanyaan("Yours: " + score.yourAnswer + " " + satuan), (int)(0.5*getWidth()+450), (int)(0.5*getHeight()-250));
                addObject(new Pertanyaan("Real: " + score.realAnswer + " " + satuan), (int)(0.5*getWidth()+450), (int)(0.5*getHeight()-180));
            }

            @Override
            public void onPlayAgain(){
                if (count + 1 < SettingNilai.MaxLevel){
                    newTask(count + 1);
                    return;
                }
                final Intent i = new Intent(MainActivity.this, ViewScoreActivity.class);
                i.putExtra("IDSESSION", idSession);
                i.putExtra("TGLSESSION", tglSession);
                i.putExtra("VIEW_ADS", 0);
                runOnUiThread(() -> startActivity(i));
                newSession(idSession + 1);
            }
        };
        latar.prepare(count);
    }

    @Override
    protected void onResume(){
        super.onResume();
        kertas.resume();
    }

    @Override
    protected void onPause(){
        kertas.pause();
        super.onPause();
    }
}
