package dcard.features.ad.model.item

/**
 * An ad slot of the feed; title names its ad unit.
 */
data class AdItem(val title: String)
