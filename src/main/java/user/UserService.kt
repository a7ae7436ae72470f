package user

import android.app.Activity
import settings.SettingsService

/**
 * Keeps the signed-in session.
 */
class UserService(private val settingsService: SettingsService) {

    val token: String?
        get() = settingsService.getString(TOKEN)

    fun signIn(token: String) {
        settingsService.putString(TOKEN, token)
    }

    /**
     * Opens the app for a signed-in user: the screen returns RESULT_OK to its caller. Without a
     * session it stays.
     */
    fun open(activity: Activity) {
        if (token != null) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private companion object {
        const val TOKEN = "token"
    }
}
