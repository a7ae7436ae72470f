package actions

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class ForceUpdateObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.ForceUpdate> {

    /**
     * Tells the user to update; OK opens the update page, and the screen finishes on return.
     */
    override fun onChanged(value: WebViewLoginMessage.ForceUpdate) {
        AlertDialog.Builder(activity)
            .setMessage(value.message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.intentLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            }
            .show()
    }
}
