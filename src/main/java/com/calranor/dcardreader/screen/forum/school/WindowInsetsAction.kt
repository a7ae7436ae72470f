/*
 * Used as an insets listener, it pads the view by the system bar insets and reports them as
 * consumed, so child views receive no insets.
 */
package com.calranor.dcardreader.screen.forum.school

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view clear of the system bars.
 */
class WindowInsetsAction : (View, WindowInsetsCompat) -> WindowInsetsCompat {

    override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces all four paddings, so any padding that the layout set is lost.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
