/*
 * Loads one native ad by suspending the caller until a listener resumes it. The loaded listener
 * resumes with the wrapped ad, and the event listener resumes with an AdLoadException on failure.
 * Both listeners share one Ref holder, so impression and click callbacks that arrive later reach
 * the eventTracker set on the returned AdMobNativeAd. Each load stores its continuation in task,
 * which cancel() cancels. loadAd turns any thrown error, including cancellation, into null.
 * Mediation response and content events are tracked before the continuation is resumed.
 */
package dcard.features.ad.natives.admob

import K5.a_2
import K5.d_2
import K5.f_2
import K5.g_2
import K5.l_2
import K5.s_2
import K5.t_2
import P5.F0_2
import P5.a1_2
import P5.h1_2
import P5.q_2
import T5.b_2
import Y5.c_2
import ad.helpers.AdapterChecks
import ad.helpers.AdapterNameResolver
import android.content.Context
import android.os.RemoteException
import androidx.core.os.bundleOf
import app.ad.AdStyle
import app.analytics.events.AdMediationContentReceivedEvent
import app.analytics.events.AdMediationEvent
import app.platform.AdNetworkLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.Hb_2
import com.google.android.gms.internal.ads.di_2
import com.google.android.gms.internal.ads.ei_2
import com.google.android.gms.internal.ads.xc_2
import com.vpadn.mediation.VpadnAdapter
import dcard.features.ad.core.infrastructure.exception.AdLoadException
import dcard.features.ad.core.protocal.NativeAdProvidable
import dcard.features.ad.model.item.AdItem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class AdMobNativeAdProvider : NativeAdProvidable<AdMobNativeAd>() {

    /**
     * lateinit, so it must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewBinder: AdStyle

    /**
     * Holds the continuation of the current load so cancel() can cancel it; each loadAd call
     * replaces it. The listeners check their own load's continuation.
     */
    private var task: CancellableContinuation<AdMobNativeAd?>? = null

    /**
     * Affects only the most recently started load and does nothing if no load has started. The
     * suspended loadAd then throws a cancellation, which its catch turns into null, and later
     * listener callbacks see isCancelled and skip resuming.
     */
    fun cancel() {
        task?.cancel(null)
    }

    /**
     * The loader is built from adItem.title, and localExtras supplies only the optional gender;
     * the result is the loaded ad, or null on any failure or cancellation.
     */
    override suspend fun loadAd(
        context: Context,
        unitId: String,
        adItem: AdItem,
        payload: HashMap<String, Any>?,
        localExtras: Map<String, Any>?,
    ): AdMobNativeAd? {

        return try {
            // Stays suspended until a listener resumes it or cancel() runs; loadAd itself sets no
            // timeout.
            suspendCancellableCoroutine { continuation ->

                task = continuation

                val videoOptions = c_2(
                    c_2.a_2()
                        .apply {
                            d =
                                s_2(
                                    s_2.a_2()
                                        .apply {
                                            a = true
                                        }
                                )
                            e = 1
                        }
                )

                // Filled only by the loaded listener, so impressions or clicks reported before a
                // successful load find null and are dropped.
                val nativeAd = Ref.ObjectRef<AdMobNativeAd?>()

                val adLoaders =
                    f_2.a_2(context, adItem.title)
                        .apply {
                            // A RemoteException while registering either listener is ignored, and
                            // the loader setup continues.
                            try {
                                b.l2(
                                    ei_2(
                                        AdLoadedListener(
                                            nativeAd,
                                            this@AdMobNativeAdProvider,
                                            adItem,
                                            continuation
                                        )
                                    )
                                )
                            } catch (e: RemoteException) {
                            }

                            try {
                                b.I1(
                                    a1_2(
                                        AdEventListener(
                                            nativeAd,
                                            this@AdMobNativeAdProvider,
                                            adItem,
                                            continuation
                                        )
                                    )
                                )
                            } catch (e: RemoteException) {
                            }

                            b(videoOptions)
                        }
                        .a()

                // A missing or non-String gender becomes "", which skips the extras entirely. For
                // example, gender "female" adds a bundle registered for VpadnAdapter whose
                // contentData map holds that single entry.
                val gender = localExtras?.get("gender") as? String ?: ""
                val requestBuilder: a_2 = g_2.a_2()
                if (gender.isNotEmpty()) {
                    requestBuilder.a(
                        bundleOf(
                            "contentURL" to "https://www.vpon.com/zh-hant/",
                            "contentData" to
                                mapOf(
                                    "gender" to gender,
                                )
                        ),
                        VpadnAdapter::class.java,
                    )
                }
                // Built only after the optional extras are added, so those extras are part of the
                // request.
                val request = F0_2(requestBuilder.a)

                // Sends the request either on the background executor or straight to the loader.
                val appContext = adLoaders.a
                Hb_2.a(appContext)
                // Hb_2.a must run with the application context before these reads. The executor
                // path is taken only when both reads return true. If a value is not a Boolean, the
                // cast throws, and the outer catch turns that into null.
                if (xc_2.a.c() as Boolean && q_2.d.c.a(Hb_2.La) as Boolean) {
                    b_2.b.execute(t_2(0, adLoaders, request))
                } else {
                    try {
                        // Synchronous path: a RemoteException here is ignored, and no listener may
                        // ever resume the continuation.
                        adLoaders.b.B2(h1_2.a(appContext, request))
                    } catch (e: RemoteException) {
                    }
                }
            }
        } catch (t: Throwable) {
            // Cancellation also lands here, so it is logged like any other non-AdLoadException
            // error and is never propagated. Load failures arrive as AdLoadException and return
            // null without logging.
            if (t !is AdLoadException) {
                AdNetworkLogger.logError()
            }
            null
        }
    }

    /**
     * Expects exactly one of adMobAd or error. With an ad, the result is AdSuccess and the adapter
     * name is resolved from it. Without an ad, error!! throws NullPointerException if error is
     * also null.
     */
    private fun sendAdMediationResponseEvent(
        adItem: AdItem,
        adMobAd: AdMobNativeAd? = null,
        error: String? = null
    ) {
        val result = adMobAd?.let {
            AdMediationEvent.AdResult.AdSuccess
        } ?: AdMediationEvent.AdResult.AdFailure(
            error = error!!
        )

        AdMediationEvent(
            adItem.title,
            AdMediationEvent.AdMediationAction.ResponseAction(
                adapter = adMobAd?.let {
                    AdapterNameResolver.getAdapterName(it)
                },
                result = result
            )
        ).track()
    }

    /**
     * Each field falls back to "" or false when its value is null or its read throws a
     * RemoteException, so one failed read does not stop the event.
     */
    private fun sendAdMediationContentReceivedEvent(
        adMobAd: AdMobNativeAd
    ) {
        val nativeAd = adMobAd.nativeAd
        val mediaContent = nativeAd.g()
        val headline = nativeAd.b() ?: ""
        // Filled from mediaContent's a.d() through a local named aspectRatio. A failed read gives
        // "0.0", and no media content gives "".
        val avgStarRating = mediaContent?.let {
            var aspectRatio = 0.0f
            try {
                aspectRatio = it.a.d()
            } catch (e: RemoteException) {
            }
            aspectRatio.toString()
        } ?: ""
        var hasVideoContent = false
        if (mediaContent != null) {
            try {
                hasVideoContent = mediaContent.a.m()
            } catch (e: RemoteException) {
            }
        }
        // A null at either step of the chain gives "".
        val callToAction = nativeAd.c?.c?.toString() ?: ""
        val advertiser = nativeAd.f() ?: ""
        val price = nativeAd.a() ?: ""
        var starRatingValue: Double? = null
        try {
            val value = nativeAd.a.d()
            // -1.0 is treated as a missing rating.
            if (value != -1.0) {
                starRatingValue = value
            }
        } catch (e: RemoteException) {
        }
        // A RemoteException leaves this "", the same as a -1.0 value; for example, 4.5 becomes
        // "4.5".
        val starRating = starRatingValue?.toString() ?: ""
        val store = nativeAd.e() ?: ""
        // The source is picked by checking the ad's adapter, with AdMob as the fallback for every
        // other adapter.
        val adMobAdSource = if (AdapterChecks.isVpadnAdapter(nativeAd)) {
            AdMediationContentReceivedEvent.AdSource.VponSource
        } else {
            AdMediationContentReceivedEvent.AdSource.AdMobSource
        }
        AdMediationContentReceivedEvent(
            headline,
            avgStarRating,
            hasVideoContent,
            callToAction,
            advertiser,
            price,
            starRating,
            store,
            adMobAdSource,
        ).track()
    }

    /**
     * Tracks the response and content events even if the load was already cancelled, and resumes
     * only when it was not.
     */
    private class AdLoadedListener(
        private val element: Ref.ObjectRef<AdMobNativeAd?>,
        private val provider: AdMobNativeAdProvider,
        private val item: AdItem,
        private val continuation: CancellableContinuation<AdMobNativeAd?>,
    ) : NativeAd.c_2 {

        override fun c(ad: di_2) {

            // Stored in the shared holder so the event listener's impression and click callbacks
            // can reach this ad's eventTracker.
            element.element = AdMobNativeAd(ad)
            provider.sendAdMediationResponseEvent(
                item,
                adMobAd = element.element
            )
            element.element?.let(provider::sendAdMediationContentReceivedEvent)

            // A cancelled caller never receives the ad, but the holder still keeps it.
            if (continuation.isCancelled) {
                return
            }

            continuation.resume(element.element)
        }
    }

    /**
     * Reports impressions in c(), failures in b() and clicks in F(), using the holder filled by
     * AdLoadedListener.
     */
    private class AdEventListener(
        private val element: Ref.ObjectRef<AdMobNativeAd?>,
        private val provider: AdMobNativeAdProvider,
        private val item: AdItem,
        private val continuation: CancellableContinuation<AdMobNativeAd?>,
    ) : d_2() {

        /**
         * Does nothing until a load has succeeded and something has set eventTracker on the
         * wrapped ad.
         */
        override fun c() {
            element.element?.eventTracker?.trackImpression()
        }

        /**
         * The failure event is tracked before the cancellation check, so it is sent even for a
         * cancelled load.
         */
        override fun b(loadAdError: l_2) {
            provider.sendAdMediationResponseEvent(
                item,
                error = loadAdError.b
            )

            if (continuation.isCancelled) {
                return
            }

            // loadAd catches this exception and returns null without logging it.
            continuation.resumeWithException(AdLoadException(loadAdError.b))
        }

        /**
         * Like the impression callback, this is dropped while the holder or its eventTracker is
         * null.
         */
        override fun F() {
            element.element?.eventTracker?.trackClick()
        }
    }
}
