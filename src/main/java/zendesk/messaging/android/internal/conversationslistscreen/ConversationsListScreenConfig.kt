/*
 * Bundles the screen state with the callbacks the list UI calls for retry, refresh, item clicks,
 * paging, creation, settings and dismissal. Each value is read from a mutable Builder once, at
 * construction, so later changes to that builder do not reach an existing config.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import conversationlist.ConversationEntry

internal class ConversationsListScreenConfig(builder: Builder) {

    /**
     * With no builder, every callback is a no-op and the state is the all-default
     * ConversationsListScreenState.
     */
    constructor() : this(builder = Builder())

    val onRetry: () -> Unit = builder.onRetry
    val onRefresh: () -> Unit = builder.onRefresh
    val onConversationClick: (ConversationEntry.ConversationItem) -> Unit = builder.onConversationClick
    val onLoadMore: () -> Unit = builder.onLoadMore
    val onMessageClick: (ConversationEntry.MessageItem) -> Unit = builder.onMessageClick
    val onCreateConversation: () -> Unit = builder.onCreateConversation
    val onOpenSettings: () -> Unit = builder.onOpenSettings
    val onDismiss: () -> Unit = builder.onDismiss
    val state: ConversationsListScreenState = builder.state
    /**
     * Every callback starts as an empty lambda, so a handler left unset does nothing.
     */
    internal class Builder {
        var onRetry: () -> Unit = {}
        var onRefresh: () -> Unit = {}
        var onConversationClick: (ConversationEntry.ConversationItem) -> Unit = {}
        var onLoadMore: () -> Unit = {}
        var onMessageClick: (ConversationEntry.MessageItem) -> Unit = {}
        var onCreateConversation: () -> Unit = {}
        var onOpenSettings: () -> Unit = {}
        var onDismiss: () -> Unit = {}
        var state: ConversationsListScreenState = ConversationsListScreenState()
    }
}
