/*
 * Stores the token of a zendeskVerification message in the activity's settings under the
 * zendesk_token key; nothing else is done with it here.
 */
package effects

import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class ZendeskVerificationObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.ZendeskVerification> {

    /**
     * Keeps the token that verifies the user to support messaging.
     */
    override fun onChanged(value: WebViewLoginMessage.ZendeskVerification) {
        activity.settingsService.putString(ZENDESK_TOKEN, value.token)
    }

    companion object {
        /**
         * Other code must read the stored token with this key.
         */
        const val ZENDESK_TOKEN = "zendesk_token"
    }
}
