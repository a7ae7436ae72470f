/*
 * Shows every ProductBrand as a single-choice row built in code, checks the brand named in the
 * starting intent and, on a tap, returns the tapped brand's name under the same extra key and
 * closes.
 */
package region

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import dcard.commons.injection.product.ProductBrand

/**
 * Lists the regions with the asked one checked; a tap returns it.
 */
class RegionSettingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val brands = ProductBrand.entries
        val list = ListView(this)
        list.id = android.R.id.list
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, brands)
        // Row positions equal ordinals because the adapter lists entries in declaration order; an
        // extra that names no brand makes valueOf throw.
        intent.getStringExtra(ARG_BRAND)?.let { list.setItemChecked(ProductBrand.valueOf(it).ordinal, true) }
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(ARG_BRAND, brands[position].name))
            finish()
        }
        setContentView(list)
    }

    companion object {
        const val ARG_BRAND = "brand"
    }
}
