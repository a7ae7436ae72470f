package actions

import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import dcard.features.login.model.message.receive.WebViewLoginMessage

/**
 * The bound reference receiver::onMessageReceived, as the bridge's callback.
 */
class ActivityFunctionReference(
    arity: Int,
    private val receiver: LoginWebViewActivity,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    id: Int,
) : (WebViewLoginMessage) -> Unit {

    override fun invoke(message: WebViewLoginMessage) {
        receiver.onMessageReceived(message)
    }
}
