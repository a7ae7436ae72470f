/*
 * Lists the user actions the conversations list screen can raise, each a stateless singleton
 * handled by type.
 */
package zendesk.messaging.android.internal.conversationslistscreen

sealed interface ConversationListAction {
    object ActionDismiss : ConversationListAction
    object ActionRetry : ConversationListAction
    object ActionRefresh : ConversationListAction
    object ActionLoadMore : ConversationListAction
    object ActionCreateConversation : ConversationListAction
    object ActionOpenSettings : ConversationListAction
}
