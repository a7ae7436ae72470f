/*
 * Holds the contents of one loaded ad and the network that served it, and track hands the whole
 * event to Analytics, which logs its toString.
 */
package app.analytics.events

import app.analytics.Analytics

/**
 * What a loaded ad holds.
 */
data class AdMediationContentReceivedEvent(
    val headline: String,
    val avgStarRating: String,
    val hasVideoContent: Boolean,
    val callToAction: String,
    val advertiser: String,
    val price: String,
    val starRating: String,
    val store: String,
    val source: AdSource,
) {

    /**
     * Names the network that served the ad; only these two values exist.
     */
    enum class AdSource {
        VponSource,
        AdMobSource,
    }

    fun track() = Analytics.track(this)
}
