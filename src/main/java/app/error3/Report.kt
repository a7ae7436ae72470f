package app.error3

import android.util.Log

/**
 * Reports an error that the app goes on from.
 */
fun report(throwable: Throwable) {
    Log.e("Report", throwable.message, throwable)
}
