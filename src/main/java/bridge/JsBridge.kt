package bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import dcard.features.login.model.message.receive.WebViewLoginMessage
import kotlinx.serialization.json.Json

/**
 * Added to the WebView as "native": a page script calls native.postMessage(json). Messages reach
 * onMessageReceived on the main thread, and only while the WebView shows a page of host.
 */
class JsBridge(
    private val webView: WebView,
    private val json: Json,
    private val host: String,
    private val onMessageReceived: (WebViewLoginMessage) -> Unit,
) {

    /**
     * A text that does not decode is dropped.
     */
    @JavascriptInterface
    fun postMessage(text: String) {
        val message = try {
            json.decodeFromString(WebViewLoginMessage.serializer(), text)
        } catch (e: IllegalArgumentException) {
            return
        }
        webView.post {
            if (Uri.parse(webView.url ?: "").authority == Uri.parse(host).authority) {
                onMessageReceived(message)
            }
        }
    }
}
