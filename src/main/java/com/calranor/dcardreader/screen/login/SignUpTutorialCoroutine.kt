/*
 * Suspending action that shows the sign-up tutorial through the activity's tutorialManager, hosted
 * on that activity, with no expected launch step.
 */
package com.calranor.dcardreader.screen.login

import guide.TutorialType

class SignUpTutorialCoroutine(
    private val activity: LoginWebViewActivity,
) {

    suspend operator fun invoke() {
        activity.tutorialManager.showTutorial(
            host = activity,
            tutorialType = TutorialType.SIGN_UP_TUTORIAL,
            expectedLaunchStep = null,
        )
    }

}
