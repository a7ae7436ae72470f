/*
 * Fills the shared dialog_confirm layout with the sign-up text and wires only its OK button.
 * Leaving any other way keeps the default RESULT_CANCELED, which SignUpDialogResultCallback
 * ignores.
 */
package com.calranor.dcardreader.screen.login

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.calranor.dcardreader.R

/**
 * Asks whether to sign up with a phone number; OK returns RESULT_OK.
 */
class SignUpDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.message).setText(R.string.sign_up_dialog)
        findViewById<Button>(R.id.ok).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
