/*
 * Routes a view's window insets to block, whose return value is passed on, and requests an insets
 * pass so block runs now.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.setOnApplyWindowInsetsListener(this, OnApplyWindowInsetsListener(block))
    ViewCompat.requestApplyInsets(this)
}
