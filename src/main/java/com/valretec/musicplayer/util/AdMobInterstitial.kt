/*
 * Each showAd call starts its own load and shows the ad from the load callback on the activity
 * passed in, so nothing appears until the load answers.
 */
package com.valretec.musicplayer.util

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import javax.inject.Inject

/**
 * Loads an interstitial ad and shows it once it has loaded; a failed load shows nothing.
 */
class AdMobInterstitial @Inject constructor() {

    fun showAd(activity: Activity) {
        // No loaded ad is kept; every call requests again.
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.show(activity)
                }
            })
    }

    companion object {
        private const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
