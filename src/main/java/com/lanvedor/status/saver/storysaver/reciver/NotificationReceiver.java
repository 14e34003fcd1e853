package com.lanvedor.status.saver.storysaver.reciver;

import android.util.Log;

import com.onesignal.OneSignal;

/**
 * Handed to OneSignal at launch; it logs each push that arrives while the app runs.
 */
public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(String title, String message) {
        Log.d("NotificationReceiver", title + ": " + message);
    }
}
