/*
 * Builds the activity-result contract for the region screen: the input's brand goes out as the
 * brand extra, and the picked brand comes back by name under the same key.
 */
package region

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import dcard.commons.injection.product.ProductBrand
import dcard.commons.injection.routing.settings.RegionSettingInput

class RegionSettingRouter {

    /**
     * Opens the region setting screen; the result is the picked brand, or null when cancelled.
     */
    fun regionSettingContract(): ActivityResultContract<RegionSettingInput, ProductBrand?> =
        object : ActivityResultContract<RegionSettingInput, ProductBrand?>() {

            override fun createIntent(context: Context, input: RegionSettingInput): Intent =
                Intent(context, RegionSettingActivity::class.java)
                    .putExtra(RegionSettingActivity.ARG_BRAND, input.brand.name)

            // A missing data intent or extra also gives null, even with RESULT_OK; a name that
            // matches no brand makes valueOf throw instead.
            override fun parseResult(resultCode: Int, intent: Intent?): ProductBrand? =
                intent?.getStringExtra(RegionSettingActivity.ARG_BRAND)
                    ?.takeIf { resultCode == Activity.RESULT_OK }
                    ?.let(ProductBrand::valueOf)
        }
}
