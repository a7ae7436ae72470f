/*
 * On an emailActivation message, loads the URI that the login screen was started with into its
 * WebView.
 */
package events

import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class EmailActivationObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.EmailActivation> {

    /**
     * Opens the activation link that the deep link carried.
     */
    override fun onChanged(value: WebViewLoginMessage.EmailActivation) {
        // When the screen was started without a dataUri, for example for a normal login, the
        // message is ignored.
        activity.loginInput.dataUri?.let { activity.binding.webView.loadUrl(it.toString()) }
    }
}
