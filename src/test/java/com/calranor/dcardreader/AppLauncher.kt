/*
 * A single Robolectric test drives each screen. It reads string system properties and builds the
 * input or fake data the chosen screen needs. It then starts the screen, lets the main looper run
 * and walks the resulting view tree to stdout. The ad path loads through the AdMob provider on the
 * main dispatcher and renders with AdMobNativeAdRenderer before destroying it.
 */
package com.calranor.dcardreader

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.ad.AdStyle
import app.feedtype.FeedType
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import com.google.android.gms.internal.ads.MediaContent
import com.google.android.gms.internal.ads.di_2
import dcard.commons.injection.routing.login.LoginInput
import dcard.features.ad.AdEventTracker
import dcard.features.ad.model.item.AdItem
import dcard.features.ad.natives.admob.AdMobNativeAdProvider
import dcard.features.ad.natives.admob.AdMobNativeAdRenderer
import K5.AdInventory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import loginrouting.LoginMode
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

/**
 * Plays the host: starts the app under Robolectric, opens the screen named by -Dscreen (login,
 * conversations or ad) with the values given as -D properties, and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    /**
     * Stops the global Koin context, so a later run in the same process can start it again.
     */
    @After
    fun stop() = stopKoin()

    /**
     * A missing or empty property falls back to default, so -Dscreen= still opens login.
     */
    private fun property(name: String, default: String) = System.getProperty(name)?.takeIf { it.isNotEmpty() } ?: default

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        when (val screen = property("screen", "login")) {
            "login" -> {
                // Setting -DdataUri at all, even to an empty value, marks the input as an
                // email-activation deep link.
                val input = LoginInput(
                    mode = LoginMode.valueOf(property("mode", "Login")),
                    isEmailActivateDeepLink = System.getProperty("dataUri") != null,
                    dataUri = System.getProperty("dataUri")?.let(Uri::parse),
                )
                // setup() takes the activity through create, start and resume, so its layout and
                // first page load exist before printing.
                val activity = Robolectric.buildActivity(
                    LoginWebViewActivity::class.java,
                    LoginWebViewActivity.createIntent(context, input),
                ).setup().get()
                print(activity.window.decorView)
                // Prints the last URL passed to the web view's loadUrl, or null if there was none.
                println("WebView loaded: " + shadowOf(activity.binding.webView).lastLoadedUrl)
            }
            "conversations" -> {
                val kit = GlobalContext.get().get<ConversationKit>()
                kit.currentUser = User(property("user", "me"))
                // -Dconversations=Name:last message,Name:last message
                property("conversations", "Help:Hi there").split(",").forEachIndexed { index, entry ->
                    val (name, text) = (entry.split(":", limit = 2) + "").take(2)
                    // Each entry splits at its first colon, so "Help:a:b" gives name Help and text
                    // "a:b", and "Help" alone gets empty text from the padding; commas always
                    // start a new entry.
                    val message = Message("m$index", Author("agent", "Agent"), text)
                    // Ids follow the entry index (c0, c1 and so on), and every conversation starts
                    // with one unread message.
                    kit.addConversation(Conversation("c$index", name, listOf(message), unreadCount = 1))
                }
                val activity = Robolectric.buildActivity(ConversationsListActivity::class.java).setup().get()
                // Runs the work queued on the main thread, such as coroutines started there,
                // before the tree is printed.
                shadowOf(Looper.getMainLooper()).idle()
                print(activity.window.decorView)
            }
            "ad" -> {
                val unitId = "example-unit"
                AdInventory.put(
                    unitId,
                    di_2(
                        headline = property("headline", "Headline"),
                        advertiser = property("advertiser", "Advertiser"),
                        price = property("price", "Free"),
                        store = property("store", "Store"),
                        callToAction = property("callToAction", "Install"),
                        starRating = property("starRating", "4.5").toDouble(),
                        mediaContent = MediaContent(1.5f, false),
                    ),
                )
                // The coroutine is dispatched to the main looper, so it runs only when idle()
                // drains that looper below.
                val load = GlobalScope.async(Dispatchers.Main) {
                    AdMobNativeAdProvider().loadAd(context, unitId, AdItem(unitId), null, null)
                }
                shadowOf(Looper.getMainLooper()).idle()
                // getCompleted throws if the load is still suspended after the looper went idle; a
                // null ad ends the run with a message.
                val ad = load.getCompleted() ?: return println("No ad loaded")
                // Prints each impression and click reported to this tracker.
                ad.eventTracker = object : AdEventTracker {
                    override fun trackImpression() = println("Impression")
                    override fun trackClick() = println("Click")
                }
                val renderer = AdMobNativeAdRenderer({ ad }, AdStyle())
                // The !! makes a null view from the renderer fail the run.
                val view = renderer.retrieveView(context, FeedType.List, null, null, null, null)!!
                print(view)
                ad.nativeAd.recordImpression()
                renderer.destroy()
                println("Destroyed: " + ad.nativeAd.a.destroyed)
            }
            else -> println("Unknown screen $screen: login, conversations or ad")
        }
    }

    private fun print(view: View) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // ListView is checked before ViewGroup, so a list prints its adapter items' text and not
        // its child views; an empty TextView prints nothing.
        when (view) {
            is ListView -> (0 until view.adapter.count).forEach { println("Row: " + view.adapter.getItem(it)) }
            is TextView -> if (view.text.isNotEmpty()) println("Text: " + view.text)
            is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
        // A Toolbar is a ViewGroup, so its children were printed above; its title and subtitle
        // follow, skipping null ones.
        if (view is android.widget.Toolbar) {
            listOfNotNull(view.title, view.subtitle).forEach { println("Toolbar: $it") }
        }
    }
}
