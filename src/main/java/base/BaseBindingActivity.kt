package base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewbinding.ViewBinding
import com.calranor.dcardreader.screen.login.ResultDispatcher
import launcher.ResultLauncher
import navigation.ActivityLaunchAction
import registry.ResultCallbackRegistry

/**
 * Inflates its binding as the content view and hands the results of screens launched through a
 * ResultLauncher to the callback registered under the launcher's key.
 */
abstract class BaseBindingActivity<B : ViewBinding> : ComponentActivity() {

    lateinit var binding: B

    val resultCallbackRegistry = ResultCallbackRegistry()

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater, null, savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Called at the start of the subclass's onCreate to observe its state; nothing by default.
     */
    open fun observe() = Unit

    /**
     * A launcher whose result goes to ResultDispatcher index 0.
     */
    fun registerResultLauncher(): ResultLauncher =
        registerCallbackResultLauncher(ResultDispatcher(this, 0))

    fun registerCallbackResultLauncher(callback: ActivityResultCallback<in ActivityResult>): ResultLauncher {
        ResultCallbackRegistry.checkActivity(this)
        val key = resultCallbackRegistry.createKey(javaClass.simpleName)
        resultCallbackRegistry.callbacks[key] = callback
        return ResultLauncher(key, ActivityLaunchAction(this))
    }

    @Deprecated("Results of ResultLauncher launches arrive here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!resultCallbackRegistry.dispatch(requestCode, ActivityResult(resultCode, data))) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
