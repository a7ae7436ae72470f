/*
 * A SignUpCallBack message from the page only reports a successful social operation to the
 * activity's view model; nothing else changes here.
 */
package reactions

import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class SignUpCallBackObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.SignUpCallBack> {

    override fun onChanged(value: WebViewLoginMessage.SignUpCallBack) {
        activity.viewModel.onSocialOperationSuccess()
    }
}
