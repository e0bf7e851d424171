/*
 * Replaces InterstitialAd's static load in Robolectric tests with a counter, so no request goes
 * out and the callback never fires.
 */
package com.valretec.musicplayer

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Counts the interstitial ads that the app asks for; none loads. */
@Implements(InterstitialAd::class)
class CountingInterstitialAd {
    companion object {
        var loads = 0

        /**
         * JvmStatic makes this a real static method, which a shadow of a static method needs.
         */
        @Implementation
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            loads++
        }
    }
}
