package app.ad

import android.graphics.Color

/**
 * Colours of a rendered ad.
 */
data class AdStyle(
    val backgroundColor: Int = Color.WHITE,
    val textColor: Int = Color.BLACK,
)
