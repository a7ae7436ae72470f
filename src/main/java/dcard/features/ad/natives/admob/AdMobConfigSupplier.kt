package dcard.features.ad.natives.admob

import kotlinx.serialization.KSerializer

internal class AdMobConfigSupplier : () -> KSerializer<ObstructViewHelper.Config> {

    override fun invoke(): KSerializer<ObstructViewHelper.Config> = ObstructViewHelper.Config.serializer()
}
