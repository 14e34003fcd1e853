/*
 * Stand-in for the app's ad loader: no ad network can run here, so every call shows no ad and
 * leaves the screen as it is.
 */
package com.lanvedor.status.saver.storysaver.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.appnext.banners.BannerView;

public class LoadAds {
    private static LoadAds instance;

    public static LoadAds getInstance(Context context) {
        if (instance == null) {
            instance = new LoadAds();
        }
        return instance;
    }

    public void showFullAd(int count) {
    }

    public void loadAdaptiveBanner(Activity activity, FrameLayout adContainer) {
    }

    public void loadFacebookBannerAd(LinearLayout bannerContainer) {
    }

    public void loadAppNextBannerAd(BannerView bannerView) {
    }

    public void loadNativeAd(FrameLayout adLayout, CardView adCard, int color) {
    }

    public void loadfacebookNativeAd(FrameLayout adLayout, CardView adCard, int color) {
    }

    public void loadAppNextNativeAd(FrameLayout adLayout, CardView adCard, int color) {
    }
}
