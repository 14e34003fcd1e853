/*
 * Shows the splash layout for two seconds, then opens the home screen if write-storage permission
 * is already granted, or the permission screen if it is not. OneSignal is set up before the
 * layout: one call turns off in-focus notification display and another sets a handler for received
 * notifications. The screen change is posted to a Handler, and onDestroy clears that Handler's
 * pending callbacks.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.onesignal.OneSignal;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.reciver.NotificationReceiver;

public class SplashActivity extends BaseActivity {

    private LoadAds loadAds;
    /**
     * new Handler() binds to the Looper of the thread that creates the activity, which is the main
     * thread, so the delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None).init();
        OneSignal.startInit(this).setNotificationReceivedHandler(new NotificationReceiver()).init();


        setContentView(R.layout.activity_splash);
        loadAds = LoadAds.getInstance(this);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both branches call finish(), so the splash is removed from the back stack and Back never
        // returns to it.
        handler.postDelayed(new Runnable() {
            private int read_storage;

            @Override
            public void run() {
                // The permission is checked when the delay ends, not in onCreate, so a grant made
                // during the two seconds still counts.
                read_storage = ContextCompat.checkSelfPermission(SplashActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (read_storage == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(SplashActivity.this, Home_Activity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(SplashActivity.this, Permission_Activity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 2000L);
    }

    /**
     * Leaving the splash screen before the delay ends cancels the pending screen change.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
