/*
 * Holds a serializable list of license key strings read from a "license_keys" field, plus its
 * lazily created serializer.
 */
package dcard.features.ad.natives.admob

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal object ObstructViewHelper {

    @Serializable
    data class Config(
        @SerialName("license_keys")
        val keys: List<String>,
    )

    val serializerLazy = lazy { Config.serializer() }
}
