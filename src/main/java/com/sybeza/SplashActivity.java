package com.sybeza;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 *启动界面
 *
 */
public class SplashActivity extends Activity
{
	private SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // SplashTask sleeps one second and then calls finishSplash, which opens the main screen.
        Thread splashTask = new Thread(new SplashTask(this));//启动计时器线程
        splashTask.start();
    }

    public void finishSplash()
    {
        startActivity(new Intent(this, com.sybeza.activity.SlidingActivity.class));
        finish();
    }
}
