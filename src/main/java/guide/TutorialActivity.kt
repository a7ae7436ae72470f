/*
 * Shares dialog_confirm with SignUpDialogActivity but shows the tutorial text. Leaving without OK
 * keeps RESULT_CANCELED, which TutorialDialogResultCallback ignores.
 */
package guide

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.calranor.dcardreader.R

/**
 * Shows the tutorial; OK returns RESULT_OK.
 */
class TutorialActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.message).setText(R.string.tutorial)
        findViewById<Button>(R.id.ok).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Extra keys that TutorialManager fills with the type name and step; onCreate here does not
     * read them.
     */
    companion object {
        const val ARG_TYPE = "type"
        const val ARG_STEP = "step"
    }
}
