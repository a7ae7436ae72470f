package launcher

import android.content.Intent

/**
 * Launches a screen whose result goes to the callback registered under key.
 */
class ResultLauncher(
    val key: String,
    private val launchAction: (Intent, String) -> Unit,
) {

    fun launch(intent: Intent) {
        launchAction(intent, key)
    }
}
