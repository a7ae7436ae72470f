/*
 * Opens the URL from a PopupWeb message as an ACTION_VIEW intent, handing it to the activity's
 * fragmentResultLauncher instead of starting it directly.
 */
package listeners

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class PopupWebObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.PopupWeb> {

    override fun onChanged(value: WebViewLoginMessage.PopupWeb) {
        activity.fragmentResultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
    }
}
