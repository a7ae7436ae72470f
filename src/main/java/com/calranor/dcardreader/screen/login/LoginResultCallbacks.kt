package com.calranor.dcardreader.screen.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import dcard.commons.injection.product.ProductBrand

/**
 * A yes to the sign-up dialog goes on to the SMS validation screen.
 */
class SignUpDialogResultCallback(
    private val activity: LoginWebViewActivity,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.smsLauncher.launch(Unit)
        }
    }
}

/**
 * A finished sign-up tutorial ends the login screen with RESULT_OK.
 */
class TutorialDialogResultCallback(
    private val activity: LoginWebViewActivity,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

/**
 * Keeps the picked region and opens the login page again; a cancelled pick does nothing.
 */
class RegionSettingResultCallback(
    private val activity: LoginWebViewActivity,
) : ActivityResultCallback<ProductBrand?> {

    override fun onActivityResult(result: ProductBrand?) {
        result ?: return
        activity.settingsService.putString(REGION, result.name)
        activity.viewModel.login()
    }

    companion object {
        const val REGION = "region"
    }
}
