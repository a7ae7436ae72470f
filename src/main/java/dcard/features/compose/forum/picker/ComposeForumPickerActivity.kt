/*
 * The list and PickerRepository are made inside inflateBinding, which BaseBindingActivity.onCreate
 * calls, so pickerRepository exists only after super.onCreate; onCreate then fills the list. A tap
 * on any row opens SmsValidateActivity through ForumValidationContract, and the parsed result goes
 * to ResultDispatcher index 1.
 */
package dcard.features.compose.forum.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContract
import androidx.viewbinding.ViewBinding
import base.BaseBindingActivity
import com.calranor.dcardreader.screen.login.ResultDispatcher
import com.calranor.dcardreader.screen.phone.sms.SmsValidateActivity
import dcard.commons.injection.routing.validation.forum.ForumValidationResult

/**
 * Lists the forums to post in. A tap asks for the phone validation that posting needs, and the
 * list reloads when it returns.
 */
class ComposeForumPickerActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * Set in inflateBinding; reading it before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pickerRepository: PickerRepository

    /**
     * Registered while the activity is constructed, since registration must happen before the
     * activity is started. ResultDispatcher(this, 1) is made here, and its onActivityResult is
     * bound as the callback.
     */
    private val forumValidationLauncher = registerForActivityResult(
        ForumValidationContract(),
        ResultDispatcher(this, 1)::onActivityResult,
    )

    fun getPickerRepository(): PickerRepository = pickerRepository

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewBinding {
        // The adapter is shared with the repository, so reload changes what the list shows.
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        pickerRepository = PickerRepository(resources, adapter)
        val list = ListView(this)
        list.adapter = adapter
        // The tapped row is ignored; every row launches the same validation.
        list.setOnItemClickListener { _, _, _, _ -> forumValidationLauncher.launch(Unit) }
        // ViewBinding has one method, getRoot, so this lambda makes the list the content view.
        return ViewBinding { list }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which inflated the binding and so set pickerRepository.
        pickerRepository.reload()
    }

    private class ForumValidationContract : ActivityResultContract<Unit, ForumValidationResult>() {

        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, SmsValidateActivity::class.java)

        /**
         * Only the result code counts: RESULT_OK gives validated true, any other code gives false,
         * and the extras are ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ForumValidationResult =
            ForumValidationResult(resultCode == Activity.RESULT_OK)
    }
}
