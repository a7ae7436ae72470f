package dcard.features.ad

/**
 * Told of an ad's impressions and clicks; the feed that shows the ad hands it in.
 */
interface AdEventTracker {
    fun trackImpression()
    fun trackClick()
}
