package registry

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Callbacks by key; a key's request code is its place in registration order.
 */
class ResultCallbackRegistry {

    val callbacks = LinkedHashMap<String, ActivityResultCallback<in ActivityResult>>()

    fun createKey(name: String): String = "$name#${callbacks.size}"

    fun requestCode(key: String): Int = callbacks.keys.indexOf(key)

    /**
     * Returns false when no callback was registered for the request code.
     */
    fun dispatch(requestCode: Int, result: ActivityResult): Boolean {
        val callback = callbacks.values.elementAtOrNull(requestCode) ?: return false
        callback.onActivityResult(result)
        return true
    }

    companion object {

        /**
         * Like registerForActivityResult, callbacks must be registered before the screen starts.
         */
        fun checkActivity(activity: LifecycleOwner) {
            check(!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                "Register result callbacks before the activity is started"
            }
        }
    }
}
