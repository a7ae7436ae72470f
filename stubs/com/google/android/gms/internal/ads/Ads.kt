// Stand-in for the mobile-ads SDK (not served): the loaded native ad, its listener wrapper and
// the flags that choose the background executor.
package com.google.android.gms.internal.ads

import K5.d_2
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad; recordImpression and performClick report to the load's ad listener. */
class di_2(
    private val headline: String?,
    private val advertiser: String? = null,
    private val price: String? = null,
    private val store: String? = null,
    callToAction: String? = null,
    starRating: Double = -1.0,
    private val mediaContent: MediaContent? = null,
    val adapterClassName: String = "com.google.ads.mediation.admob.AdMobAdapter",
) : NativeAd() {
    val a = Engine(starRating)
    val c = callToAction?.let(::Text)
    internal var listener: d_2? = null

    fun a() = price
    fun b() = headline
    fun e() = store
    fun f() = advertiser
    fun g() = mediaContent

    fun recordImpression() {
        listener?.c()
    }

    fun performClick() {
        listener?.F()
    }

    /** d star rating, w destroy. */
    class Engine(private val starRating: Double) {
        var destroyed = false
            private set

        fun d() = starRating

        fun w() {
            destroyed = true
        }
    }

    class Text(val c: CharSequence)
}

/** Media of an ad: a.d aspect ratio, a.m has video. */
class MediaContent(aspectRatio: Float, hasVideo: Boolean) {
    val a = Engine(aspectRatio, hasVideo)

    class Engine(private val aspectRatio: Float, private val hasVideo: Boolean) {
        fun d() = aspectRatio
        fun m() = hasVideo
    }
}

/** Wraps an on-loaded listener for the loader. */
class ei_2(val a: NativeAd.c_2)

class Flag(var value: Any) {
    fun c(): Any = value
}

object Hb_2 {
    val La = Flag(true)

    /** Flags need no loading here. */
    fun a(context: Context) = Unit
}

object xc_2 {
    /** Whether requests go through the background executor. */
    val a = Flag(false)
}
