/*
 * Closes the login screen when the page sends finish, without setting a result, so the caller gets
 * any result set earlier or RESULT_CANCELED.
 */
package events

import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class FinishObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.Finish> {

    override fun onChanged(value: WebViewLoginMessage.Finish) {
        activity.finish()
    }
}
