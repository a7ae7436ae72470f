/*
 * On a checkPopupWeb message, opens its URL with an ACTION_VIEW intent through the activity's
 * backPressedLauncher, whose callback handles the return.
 */
package handlers

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class CheckPopupWebObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.CheckPopupWeb> {

    /**
     * The page steps back once the popup returns.
     */
    override fun onChanged(value: WebViewLoginMessage.CheckPopupWeb) {
        // Uri.parse does not validate the URL; when no app can view it, launch throws
        // ActivityNotFoundException.
        activity.backPressedLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
    }
}
