package guide

import android.content.Intent
import com.calranor.dcardreader.screen.login.LoginWebViewActivity

class TutorialManager {

    /**
     * Opens the tutorial of tutorialType through the login screen's tutorial launcher, at
     * expectedLaunchStep when one is given.
     */
    fun showTutorial(
        host: LoginWebViewActivity,
        tutorialType: TutorialType,
        expectedLaunchStep: Int?,
    ) {
        host.tutorialDialogLauncher.launch(
            Intent(host, TutorialActivity::class.java)
                .putExtra(TutorialActivity.ARG_TYPE, tutorialType.name)
                .putExtra(TutorialActivity.ARG_STEP, expectedLaunchStep ?: 0),
        )
    }
}
