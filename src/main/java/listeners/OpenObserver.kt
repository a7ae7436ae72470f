/*
 * On an Open message from the page, runs OpenCoroutine for the activity in its lifecycle scope, so
 * the work is cancelled once the activity is destroyed.
 */
package listeners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calranor.dcardreader.screen.login.OpenCoroutine
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage
import kotlinx.coroutines.launch

class OpenObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.Open> {

    override fun onChanged(value: WebViewLoginMessage.Open) {
        activity.lifecycleScope.launch { OpenCoroutine(activity)() }
    }
}
