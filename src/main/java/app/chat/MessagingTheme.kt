/*
 * Holds the messaging screen colours as ARGB ints; DEFAULT builds opaque ones from RGB components
 * for when no other theme is given.
 */
package app.chat

import android.graphics.Color

data class MessagingTheme(
    val primaryColor: Int,
    val onBackgroundColor: Int,
    val notifyColor: Int,
) {

    companion object {
        val DEFAULT = MessagingTheme(
            primaryColor = Color.rgb(0, 106, 166),
            onBackgroundColor = Color.BLACK,
            notifyColor = Color.rgb(200, 30, 30),
        )
    }
}
