/*
 * Turns an SMS validation result into a sign-up page load; a null result does nothing.
 */
package com.calranor.dcardreader.screen.login

import androidx.activity.result.ActivityResultCallback
import com.calranor.dcardreader.screen.phone.sms.SmsValidateActivity
import loginrouting.LoginMode

class SmsResultCallback(
    private val activity: LoginWebViewActivity,
) : ActivityResultCallback<SmsValidateActivity.Result?> {

    override fun onActivityResult(result: SmsValidateActivity.Result?) {
        // The identifier is the country name immediately followed by the phone number. The
        // password must be non-null, or this throws.
        result?.let {
            activity.viewModel.login(
                mode = LoginMode.SignUp,
                identifier = "${it.countryName}${it.phoneNumber}",
                password = it.password!!,
                languageTag = null,
            )
        }
    }

}
