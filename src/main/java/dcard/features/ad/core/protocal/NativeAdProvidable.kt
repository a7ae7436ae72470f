package dcard.features.ad.core.protocal

import android.content.Context
import app.ad.AdStyle
import dcard.features.ad.model.item.AdItem

abstract class NativeAdProvidable<T> {

    abstract var viewBinder: AdStyle

    /**
     * The ad, or null when none could be loaded.
     */
    abstract suspend fun loadAd(
        context: Context,
        unitId: String,
        adItem: AdItem,
        payload: HashMap<String, Any>?,
        localExtras: Map<String, Any>?,
    ): T?
}
