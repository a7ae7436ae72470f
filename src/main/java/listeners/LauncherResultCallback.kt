package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calranor.dcardreader.screen.login.LoginWebViewActivity

class LauncherResultCallback(
    private val activity: LoginWebViewActivity,
) : ActivityResultCallback<ActivityResult> {

    /**
     * Steps back once the launched screen returns, whatever its result.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
