/*
 * Stand-in for Google Mobile Ads' native ad (ad service, not served here); the app only declares a
 * field of this type.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
