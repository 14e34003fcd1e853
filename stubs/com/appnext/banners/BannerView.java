/*
 * Stand-in for AppNext's banner ad view (ad service, not served here): an empty container that
 * shows no ad and takes no room.
 */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }
}
