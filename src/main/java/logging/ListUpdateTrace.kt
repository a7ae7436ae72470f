package logging

import android.util.Log

/**
 * The log level of list updates.
 */
object ListUpdateTrace {
    var level = Log.DEBUG
}
