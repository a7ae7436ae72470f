/*
 * Builds "<appName> (Android <release>; <model>)" from the running device.
 */
package useragent

import android.os.Build

class UserAgentProvider(private val appName: String) {

    fun userAgent(): String = "$appName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
