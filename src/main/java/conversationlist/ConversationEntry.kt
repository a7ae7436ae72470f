package conversationlist

/**
 * A row of the conversations list: a conversation, or the load-more row at its end.
 */
sealed interface ConversationEntry {

    data class ConversationItem(
        val id: String,
        val title: String,
        val lastMessage: String,
        val unreadMessageCount: Int,
        val unreadMessageCountColor: Int,
        val conversationTitleColor: Int,
        val conversationLogoDisplayNameColor: Int,
        val conversationLastMessageColor: Int,
        val conversationTimeStampColor: Int,
    ) : ConversationEntry

    data class MessageItem(
        val status: LoadMoreStatus,
        val backgroundColor: Int,
        val foregroundColor: Int,
    ) : ConversationEntry

    enum class LoadMoreStatus {
        NONE,
        LOADING,
        FAILED,
    }
}
