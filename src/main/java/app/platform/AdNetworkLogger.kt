/*
 * Writes fixed messages under the AdNetwork tag: an error for a failed load and a warning when ad
 * data is missing.
 */
package app.platform

import android.util.Log

object AdNetworkLogger {

    const val TAG = "AdNetwork"

    fun logError() {
        Log.e(TAG, "Ad load failed")
    }

    fun logDefaultTag() {
        Log.w(TAG, "No ad data")
    }
}
