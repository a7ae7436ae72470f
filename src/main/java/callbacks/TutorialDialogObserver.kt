/*
 * Reacts to the page's tutorialDialog message by running SignUpTutorialCoroutine in the activity's
 * lifecycleScope, so the work is cancelled when the activity is destroyed.
 */
package callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import com.calranor.dcardreader.screen.login.SignUpTutorialCoroutine
import dcard.features.login.model.message.receive.WebViewLoginMessage
import kotlinx.coroutines.launch

class TutorialDialogObserver(
    private val activity: LoginWebViewActivity,
) : Observer<WebViewLoginMessage.TutorialDialog> {

    override fun onChanged(value: WebViewLoginMessage.TutorialDialog) {
        activity.lifecycleScope.launch { SignUpTutorialCoroutine(activity)() }
    }
}
