package dcard.commons.injection.product

/**
 * The region a user reads.
 */
enum class ProductBrand {
    TW,
    HK,
}
