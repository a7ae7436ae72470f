package dcard.commons.injection.routing.settings

import dcard.commons.injection.product.ProductBrand

/**
 * Opens the region setting screen with brand picked.
 */
data class RegionSettingInput(val brand: ProductBrand)
