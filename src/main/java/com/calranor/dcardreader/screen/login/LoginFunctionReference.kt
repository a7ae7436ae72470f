package com.calranor.dcardreader.screen.login

import androidx.lifecycle.Observer
import dcard.commons.injection.product.ProductBrand

/**
 * The bound reference receiver::showRegionSwitchDialogEvent, as an observer of the region event.
 */
class LoginFunctionReference(
    arity: Int,
    private val receiver: LoginWebViewActivity,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    id: Int,
) : Observer<ProductBrand> {

    override fun onChanged(value: ProductBrand) {
        receiver.showRegionSwitchDialogEvent(value)
    }
}
