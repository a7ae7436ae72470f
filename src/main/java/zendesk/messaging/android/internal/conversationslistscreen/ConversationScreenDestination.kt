/*
 * Names where the screen can navigate: one conversation, identified by its id, or the
 * conversations list.
 */
package zendesk.messaging.android.internal.conversationslistscreen

sealed interface ConversationScreenDestination {
    data class ConversationScreen(val conversationId: String) : ConversationScreenDestination
    object ConversationsListDestination : ConversationScreenDestination
}
