package navigation

import android.content.Intent
import base.BaseBindingActivity

/**
 * Starts the intent for a result under the request code of the launcher's key.
 */
class ActivityLaunchAction(
    private val activity: BaseBindingActivity<*>,
) : (Intent, String) -> Unit {

    override fun invoke(intent: Intent, key: String) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, activity.resultCallbackRegistry.requestCode(key))
    }
}
