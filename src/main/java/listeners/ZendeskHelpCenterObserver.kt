/*
 * When the page asks for the help center, starts the support conversations list on top of the
 * login screen with startActivity, not for a result, so the login screen stays open.
 */
package listeners

import android.content.Intent
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

class ZendeskHelpCenterObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.ZendeskHelpCenter> {

    override fun onChanged(value: WebViewLoginMessage.ZendeskHelpCenter) {
        activity.startActivity(Intent(activity, ConversationsListActivity::class.java))
    }
}
