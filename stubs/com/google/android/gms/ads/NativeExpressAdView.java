/*
 * Stand-in for Google Mobile Ads' native express view (ad service, not served here); the app only
 * declares a field of this type.
 */
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
