package zendesk.messaging.android.internal.extension

import android.content.Context
import android.content.res.Configuration
import app.chat.MessagingTheme
import settings.MessagingSettings

object ThemeFactory {

    /**
     * The user's colours for the current light or dark mode, else the default theme.
     */
    fun create(
        context: Context,
        messagingSettings: MessagingSettings,
        userLightColors: MessagingTheme?,
        userDarkColors: MessagingTheme?,
    ): MessagingTheme {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        return (if (night) userDarkColors else userLightColors) ?: MessagingTheme.DEFAULT
    }
}
