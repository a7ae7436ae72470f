/*
 * Pairs one loaded native ad with an optional tracker that receives its impressions and clicks.
 */
package dcard.features.ad.natives.admob

import com.google.android.gms.internal.ads.di_2
import dcard.features.ad.AdEventTracker

data class AdMobNativeAd(
    val nativeAd: di_2,
) {

    var eventTracker: AdEventTracker? = null

    override fun toString(): String = "AdMobAd(nativeAd=$nativeAd)"
}
