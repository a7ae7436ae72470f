package com.calranor.dcardreader.screen.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import base.BaseBindingActivity
import dcard.commons.injection.routing.validation.forum.ForumValidationResult
import dcard.features.compose.forum.picker.ComposeForumPickerActivity

class ResultDispatcher(
    private val host: BaseBindingActivity<*>,
    private val index: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // Index 0 expects a LoginWebViewActivity host and finishes it only on RESULT_OK. Any other index
        // expects ComposeForumPickerActivity and reloads its picker whatever the result holds. A
        // mismatched host or result throws ClassCastException.
        when (index) {
            0 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    (host as LoginWebViewActivity).finish()
                }
            }

            else -> {
                result as ForumValidationResult
                (host as ComposeForumPickerActivity).getPickerRepository().reload()
            }
        }
    }

}
