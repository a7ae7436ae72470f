/*
 * Shows the text of a muteChecker message as a long toast over the login screen; nothing is stored
 * or returned.
 */
package events

import android.widget.Toast
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class MuteCheckerObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.MuteChecker> {

    override fun onChanged(value: WebViewLoginMessage.MuteChecker) {
        Toast.makeText(activity, value.message, Toast.LENGTH_LONG).show()
    }
}
