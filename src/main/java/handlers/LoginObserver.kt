/*
 * When the page reports a login, stores the message's token through the activity's user service,
 * then returns RESULT_OK and closes the login screen.
 */
package handlers

import android.app.Activity
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class LoginObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.Login> {

    override fun onChanged(value: WebViewLoginMessage.Login) {
        activity.userService.signIn(value.token)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
