/*
 * Refills the shared adapter from the forums string array, clearing it first so that repeated
 * reloads never duplicate rows.
 */
package dcard.features.compose.forum.picker

import android.content.res.Resources
import android.widget.ArrayAdapter
import com.calranor.dcardreader.R

/**
 * The forums the picker shows.
 */
class PickerRepository(
    private val resources: Resources,
    private val adapter: ArrayAdapter<String>,
) {

    fun reload() {
        adapter.clear()
        adapter.addAll(*resources.getStringArray(R.array.forums))
    }
}
