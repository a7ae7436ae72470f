/*
 * Process-wide mutable sets of enabled flags and screens; being sets, an equal ConversationScreen
 * with the same id is stored once.
 */
package zendesk.messaging.android.internal

object FeatureFlags {
    val enabledFlags: MutableSet<FeatureFlag> = mutableSetOf()
    val enabledScreens: MutableSet<MessagingScreen> = mutableSetOf()
}

enum class FeatureFlag {
    ReceivedMessageAuthor,
}

sealed interface MessagingScreen {
    data object ConversationsListScreen : MessagingScreen
    data class ConversationScreen(val conversationId: String) : MessagingScreen
}
