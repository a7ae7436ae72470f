/*
 * Tests AdMobNativeAdProvider, AdMobNativeAd and AdMobNativeAdRenderer against ads queued per unit
 * in AdInventory. load runs provider.loadAd as a coroutine on the main dispatcher and idles the
 * main looper, where the inventory posts its success or failure. Outcomes are checked in three
 * ways: log lines under Analytics.TAG, log lines under AdNetworkLogger.TAG, and
 * AdInventory.lastRequest, which keeps the network extras of the most recent request for any unit.
 */
package dcard.features.ad.natives.admob

import K5.AdInventory
import android.os.Looper
import android.widget.TextView
import app.ad.AdStyle
import app.analytics.Analytics
import app.analytics.events.AdMediationContentReceivedEvent
import app.analytics.events.AdMediationContentReceivedEvent.AdSource
import app.analytics.events.AdMediationEvent
import app.feedtype.FeedType
import app.platform.AdNetworkLogger
import com.calranor.dcardreader.R
import com.google.android.gms.internal.ads.MediaContent
import com.google.android.gms.internal.ads.di_2
import com.vpadn.mediation.VpadnAdapter
import dcard.features.ad.AdEventTracker
import dcard.features.ad.model.item.AdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AdMobNativeAdTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    private fun load(unitId: String, extras: Map<String, Any>? = null, provider: AdMobNativeAdProvider = AdMobNativeAdProvider()): AdMobNativeAd? {
        // Dispatchers.Main here is Robolectric's paused looper, so the coroutine only advances
        // when the looper is idled.
        val load = GlobalScope.async(Dispatchers.Main) { provider.loadAd(context, unitId, AdItem(unitId), null, extras) }
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws if the load is still pending, so an unfinished load fails the test
        // instead of passing as null.
        return load.getCompleted()
    }

    /**
     * Events are matched by toString against log messages, so an event's text form must match
     * exactly.
     */
    private fun tracked(event: Any) = ShadowLog.getLogsForTag(Analytics.TAG).any { it.msg == event.toString() }

    private fun errorsLogged() = ShadowLog.getLogsForTag(AdNetworkLogger.TAG).count { it.msg == "Ad load failed" }

    @Test
    fun loadsTheServedAdAndTracksItsContent() {
        // Queues one ad for unit "vpon", naming VpadnAdapter. Its 1.5, true and 4.5 reappear in
        // the tracked event as "1.5", true and "4.5".
        AdInventory.put("vpon", di_2("Shoes", "Acme", "$5", "Store", "Buy", 4.5, MediaContent(1.5f, true), VpadnAdapter::class.java.name))
        val ad = load("vpon", mapOf("gender" to "female"))!!
        assertEquals("Shoes", ad.nativeAd.b())
        // A non-empty gender is passed to the VpadnAdapter bundle under "contentData".
        val extras = AdInventory.lastRequest!!.networkExtras.getValue(VpadnAdapter::class.java)
        assertEquals(mapOf("gender" to "female"), extras.getSerializable("contentData"))
        assertTrue(tracked(AdMediationEvent("vpon", AdMediationEvent.AdMediationAction.ResponseAction("VpadnAdapter", AdMediationEvent.AdResult.AdSuccess))))
        assertTrue(tracked(AdMediationContentReceivedEvent("Shoes", "1.5", true, "Buy", "Acme", "$5", "4.5", "Store", AdSource.VponSource)))

        AdInventory.put("admob", di_2("Plain"))
        // An empty gender value yields no network extras at all. Missing fields are tracked as
        // empty strings with false, and the source is AdMob.
        load("admob", mapOf("gender" to ""))!!
        assertTrue(AdInventory.lastRequest!!.networkExtras.isEmpty())
        assertTrue(tracked(AdMediationContentReceivedEvent("Plain", "", false, "", "", "", "", "", AdSource.AdMobSource)))
    }

    @Test
    fun failedOrCancelledLoadReturnsNull() {
        // Nothing is queued for "empty", so the loader reports "No ad to serve for unit empty".
        // This is tracked as AdFailure with a null adapter, returns null, and logs no "Ad load
        // failed".
        assertNull(load("empty"))
        assertTrue(tracked(AdMediationEvent("empty", AdMediationEvent.AdMediationAction.ResponseAction(null, AdMediationEvent.AdResult.AdFailure("No ad to serve for unit empty")))))
        assertEquals(0, errorsLogged())

        AdInventory.put("cancelled", di_2("Late"))
        val provider = AdMobNativeAdProvider()
        val load = GlobalScope.async(Dispatchers.Main) { provider.loadAd(context, "cancelled", AdItem("cancelled"), null, null) }
        // runOneTask runs just the first queued main-thread task, so the load has started but not
        // completed when cancel is called. That yields null and exactly one "Ad load failed".
        shadowOf(Looper.getMainLooper()).runOneTask()
        provider.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(load.getCompleted())
        assertEquals(1, errorsLogged())
    }

    @Test
    fun impressionsAndClicksReachTheTrackerOnceSet() {
        AdInventory.put("tracked", di_2("Tracked"))
        val ad = load("tracked")!!
        // This impression happens before any tracker is set, so it never reaches events, and the
        // list holds only the later two.
        ad.nativeAd.recordImpression()
        val events = mutableListOf<String>()
        ad.eventTracker = object : AdEventTracker {
            override fun trackImpression() { events += "impression" }
            override fun trackClick() { events += "click" }
        }
        ad.nativeAd.recordImpression()
        ad.nativeAd.performClick()
        assertEquals(listOf("impression", "click"), events)
    }

    @Test
    fun rendersTheAdTextsAndDestroysTheAd() {
        val ad = AdMobNativeAd(di_2("Shoes", "Acme", callToAction = "Buy"))
        val renderer = AdMobNativeAdRenderer({ ad }, AdStyle())
        val view = renderer.retrieveView(context, FeedType.List, null, null, null, null)!!
        assertEquals("Shoes", view.findViewById<TextView>(R.id.headline).text.toString())
        assertEquals("Buy", view.findViewById<TextView>(R.id.callToAction).text.toString())
        renderer.destroy()
        // renderer.destroy reaches through to the ad held by the AdMobNativeAd.
        assertTrue(ad.nativeAd.a.destroyed)

        // If the ad supplier returns null, retrieveView returns null and reports a
        // RuntimeException under the "Report" tag. destroy still runs with no ad.
        val empty = AdMobNativeAdRenderer({ null }, AdStyle())
        assertNull(empty.retrieveView(context, FeedType.List, null, null, null, null))
        assertTrue(ShadowLog.getLogsForTag("Report").any { it.throwable is RuntimeException })
        empty.destroy()
    }

    @Test
    fun configSerializerNeedsLicenseKeys() {
        val serializer = ObstructViewHelper.serializerLazy.value
        assertEquals(listOf("a", "b"), Json.decodeFromString(serializer, """{"license_keys":["a","b"]}""").keys)
        // license_keys is required, so "{}" fails to decode.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(serializer, "{}") }
    }
}
