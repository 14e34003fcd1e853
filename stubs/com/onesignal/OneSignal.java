/*
 * Stand-in for the OneSignal push service's SDK, which no registry here serves and no push server
 * reaches: it takes the app's settings and delivers no notification.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {None}

    public interface NotificationReceivedHandler {
        void notificationReceived(String title, String message);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public void init() {
        }
    }
}
