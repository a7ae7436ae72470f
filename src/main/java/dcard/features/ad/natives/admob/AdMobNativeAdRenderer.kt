/*
 * Builds and tears down views for the native ad held by the data provider. retrieveView delegates
 * to AdMobNativeAdViewFactory with the feed type and viewBinder. When the provider has no data,
 * retrieveView logs, reports a RuntimeException and returns null.
 */
package dcard.features.ad.natives.admob

import android.content.Context
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import app.ad.AdStyle
import app.error3.report
import app.platform.AdNetworkLogger
import app.feedtype.FeedType
import app.ui.adapter.ViewHolderFactory
import app.ui.recycler.InteractionProvider
import app.visual.VisualDataProvider
import dcard.features.ad.core.protocal.AdRenderable

class AdMobNativeAdRenderer(
    dataProvider: VisualDataProvider<AdMobNativeAd>,
    dadViewBinder: AdStyle,
) : AdRenderable<AdMobNativeAd, AdStyle>(
    dataProvider = dataProvider,
    viewBinder = dadViewBinder
) {

    override fun retrieveView(
        context: Context,
        adUiType: FeedType,
        parent: ViewGroup?,
        localExtras: Map<String, Any>?,
        dm: ViewHolderFactory?,
        im: InteractionProvider?
    ): View? {

        // The return inside let leaves retrieveView, so the logging and reporting below run only
        // for null data.
        dataProvider.retrieveVisualData()?.let { data ->
            return AdMobNativeAdViewFactory.createNativeAdView(context, data, adUiType, viewBinder)
        }
        AdNetworkLogger.logDefaultTag()
        report(RuntimeException("Cannot retrieve view with null data."))
        return null
    }

    override fun destroyView(parent: ViewGroup?) {
        // Nothing to release for the view here.
    }

    /**
     * Reads the ad from the provider again, so nothing happens when it has none; a RemoteException
     * from a.w() is ignored.
     */
    override fun destroy() {
        dataProvider.retrieveVisualData()?.nativeAd?.let {
            try {
                it.a.w()
            } catch (e: RemoteException) {
            }
        }
    }
}
