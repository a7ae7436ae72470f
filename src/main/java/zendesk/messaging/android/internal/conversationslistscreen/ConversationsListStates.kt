package zendesk.messaging.android.internal.conversationslistscreen

/**
 * The state of creating a conversation.
 */
internal enum class ConversationsLoadingIndicator {
    IDLE,
    LOADING,
    FAILED,
}

internal enum class ConversationsListState {
    IDLE,
    LOADING,
    SUCCESS,
    FAILED_ENTRY_POINT,
}
