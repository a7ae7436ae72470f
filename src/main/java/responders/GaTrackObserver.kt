/*
 * Forwards each GaTrack message from the page, as the message object itself, to the app's
 * Analytics.track.
 */
package responders

import androidx.lifecycle.Observer
import app.analytics.Analytics
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

class GaTrackObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.GaTrack> {

    override fun onChanged(value: WebViewLoginMessage.GaTrack) {
        Analytics.track(value)
    }
}
