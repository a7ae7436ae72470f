/*
 * Defines each kind of message that the login page can send as a polymorphic kotlinx.serialization
 * hierarchy; each subtype's SerialName is the discriminator value that the JSON must carry. Object
 * kinds take no fields, while data classes need every field that has no default. A discriminator
 * that matches no SerialName fails to decode.
 */
package dcard.features.login.model.message.receive

import dcard.commons.injection.product.ProductBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message that the login page sends through the "native" bridge; "type" names its kind.
 */
@Serializable
sealed interface WebViewLoginMessage {

    @Serializable
    @SerialName("login")
    data class Login(val token: String) : WebViewLoginMessage

    @Serializable
    @SerialName("finish")
    data object Finish : WebViewLoginMessage

    /**
     * brand is decoded from a ProductBrand constant name, for example "TW"; any other name throws
     * SerializationException.
     */
    @Serializable
    @SerialName("region")
    data class Region(val brand: ProductBrand) : WebViewLoginMessage

    @Serializable
    @SerialName("signUpDialog")
    data object SignUpDialog : WebViewLoginMessage

    @Serializable
    @SerialName("tutorialDialog")
    data object TutorialDialog : WebViewLoginMessage

    @Serializable
    @SerialName("forceUpdate")
    data class ForceUpdate(val message: String, val url: String) : WebViewLoginMessage

    @Serializable
    @SerialName("open")
    data object Open : WebViewLoginMessage

    @Serializable
    @SerialName("popupWeb")
    data class PopupWeb(val url: String) : WebViewLoginMessage

    /**
     * label defaults to null, so {"type":"gaTrack","category":"c","action":"a"} still decodes;
     * category and action are required.
     */
    @Serializable
    @SerialName("gaTrack")
    data class GaTrack(val category: String, val action: String, val label: String? = null) :
        WebViewLoginMessage

    @Serializable
    @SerialName("zendeskHelpCenter")
    data object ZendeskHelpCenter : WebViewLoginMessage

    @Serializable
    @SerialName("zendeskVerification")
    data class ZendeskVerification(val token: String) : WebViewLoginMessage

    @Serializable
    @SerialName("emailActivation")
    data object EmailActivation : WebViewLoginMessage

    @Serializable
    @SerialName("checkPopupWeb")
    data class CheckPopupWeb(val url: String) : WebViewLoginMessage

    @Serializable
    @SerialName("muteChecker")
    data class MuteChecker(val message: String) : WebViewLoginMessage

    @Serializable
    @SerialName("signUpCallBack")
    data object SignUpCallBack : WebViewLoginMessage
}
