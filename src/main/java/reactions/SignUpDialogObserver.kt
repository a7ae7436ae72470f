/*
 * Answers a SignUpDialog message by opening SignUpDialogActivity through the activity's
 * signUpDialogLauncher rather than a plain start, so that launcher decides where the dialog's
 * result goes.
 */
package reactions

import android.content.Intent
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import com.calranor.dcardreader.screen.login.SignUpDialogActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class SignUpDialogObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.SignUpDialog> {

    override fun onChanged(value: WebViewLoginMessage.SignUpDialog) {
        activity.signUpDialogLauncher.launch(Intent(activity, SignUpDialogActivity::class.java))
    }
}
