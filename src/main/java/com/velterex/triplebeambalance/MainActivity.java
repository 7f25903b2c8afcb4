package com.velterex.triplebeambalance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velterex.databasescore.AppDatabase;
import com.velterex.greenfoot.Kertas;

public class MainActivity extends AppCompatActivity {

    public static String inappid = "triplebeambalance_noads";
    public static String subappid = "triplebeambalance_noads_subscription";

    public static AppDatabase appDatabase;
    public static boolean INITIALIZE = false;
    public static boolean DIBELI = false;

    private Kertas kertas;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appDatabase = new AppDatabase(getApplicationContext());
        kertas = findViewById(R.id.kertas);
        newTask(0);
    }

    private void newTask(int count){
        Latar latar = new Latar(){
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
