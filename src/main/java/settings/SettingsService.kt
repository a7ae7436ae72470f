/*
 * Stores strings in the private "settings" preferences file; a missing key reads as null, and
 * writing null removes the key.
 */
package settings

import android.content.Context

/**
 * The app's settings, kept in shared preferences.
 */
class SettingsService(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
