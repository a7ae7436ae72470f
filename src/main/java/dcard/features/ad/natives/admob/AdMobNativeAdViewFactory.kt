/*
 * Builds one ad view from native_ad_view. Four text views take their texts from the ad and the
 * style's text colour, and the call-to-action button forwards clicks to the ad.
 */
package dcard.features.ad.natives.admob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ad.AdStyle
import app.feedtype.FeedType
import com.calranor.dcardreader.R

object AdMobNativeAdViewFactory {

    /**
     * The ad's texts in native_ad_view, in the colours of adStyle; a click on the call to action
     * goes to the ad.
     */
    fun createNativeAdView(context: Context, data: AdMobNativeAd, feedType: FeedType, adStyle: AdStyle): View {
        val ad = data.nativeAd
        val view = LayoutInflater.from(context).inflate(R.layout.native_ad_view, null, false)
        view.setBackgroundColor(adStyle.backgroundColor)
        // Keys are view ids. listOfNotNull drops null parts: two parts x and y give "x · y", one
        // part shows alone, and none gives an empty text.
        val texts = mapOf(
            R.id.headline to ad.b(),
            R.id.advertiser to ad.f(),
            R.id.details to listOfNotNull(ad.a(), ad.e()).joinToString(" · "),
            R.id.callToAction to ad.c?.c,
        )
        for ((id, text) in texts) {
            view.findViewById<TextView>(id).apply {
                this.text = text
                setTextColor(adStyle.textColor)
            }
        }
        // callToAction is also set as text above, so its view must be a Button, which is a
        // TextView.
        view.findViewById<Button>(R.id.callToAction).setOnClickListener { ad.performClick() }
        return view
    }
}
