package app.analytics

import android.util.Log

/**
 * The app's analytics sink: every tracked event goes to the log under TAG.
 */
object Analytics {

    const val TAG = "Analytics"

    fun track(event: Any) {
        Log.i(TAG, event.toString())
    }
}
