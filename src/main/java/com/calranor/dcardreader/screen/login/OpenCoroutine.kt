/*
 * Suspending action that calls the activity's userService.open with the activity.
 */
package com.calranor.dcardreader.screen.login

class OpenCoroutine(
    private val activity: LoginWebViewActivity,
) {

    suspend operator fun invoke() {
        activity.userService.open(activity)
    }

}
