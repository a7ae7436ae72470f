/*
 * Collects a country name, phone number and password in a form and returns them as Intent extras
 * under private keys. Contract is the only reader of those keys: callers launch the screen with
 * Unit, and it turns the returned code and Intent into a Result, or null.
 */
package com.calranor.dcardreader.screen.phone.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import com.calranor.dcardreader.R

/**
 * Asks for the phone number and password to sign up with; OK returns them.
 */
class SmsValidateActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_validate)
        findViewById<Button>(R.id.ok).setOnClickListener {
            // The fields are read when OK is pressed, so an empty field gives an empty string,
            // never null.
            setResult(
                RESULT_OK,
                Intent()
                    .putExtra(COUNTRY_NAME, findViewById<EditText>(R.id.countryName).text.toString())
                    .putExtra(PHONE_NUMBER, findViewById<EditText>(R.id.phoneNumber).text.toString())
                    .putExtra(PASSWORD, findViewById<EditText>(R.id.password).text.toString()),
            )
            finish()
        }
    }

    data class Result(
        val countryName: String,
        val phoneNumber: String,
        val password: String?,
    )

    /**
     * The result is null when the screen is left without OK.
     */
    class Contract : ActivityResultContract<Unit, Result?>() {

        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, SmsValidateActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): Result? =
            intent?.takeIf { resultCode == RESULT_OK }?.let {
                Result(
                    it.getStringExtra(COUNTRY_NAME).orEmpty(),
                    it.getStringExtra(PHONE_NUMBER).orEmpty(),
                    it.getStringExtra(PASSWORD),
                )
            }
    }

    /**
     * The form and Contract share these keys; renaming one side alone makes parsing yield empty
     * strings and a null password.
     */
    private companion object {
        const val COUNTRY_NAME = "countryName"
        const val PHONE_NUMBER = "phoneNumber"
        const val PASSWORD = "password"
    }
}
