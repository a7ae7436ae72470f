/*
 * Holds the immutable UI state of the conversations list screen. The code here never changes a
 * field in place; it replaces the whole state with copy(), as ThemeSyncCoroutine does when the
 * theme changes.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import conversationlist.ConversationEntry
import conversationlist.ConversationEntry.LoadMoreStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.chat.MessagingTheme
import zendesk.conversationkit.android.ConnectionStatus

/**
 * Every property has a default, so ConversationsListScreenState() is an empty, idle screen:
 * default theme, blank texts, no entries, offset 0, NONE load-more status, and null connection
 * status, author, affected entry and pending action.
 */
internal data class ConversationsListScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val isMultiConvoEnabled: Boolean = false,
    val canUserCreateMoreConversations: Boolean = false,
    val conversations: ImmutableList<ConversationEntry> = persistentListOf(),
    val connectionStatus: ConnectionStatus? = null,
    val showDeniedPermission: Boolean = false,
    val createConversationState: ConversationsLoadingIndicator = ConversationsLoadingIndicator.IDLE,
    val conversationsListState: ConversationsListState = ConversationsListState.IDLE,
    val shouldLoadMore: Boolean = false,
    val currentPaginationOffset: Int = 0,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val receivedMessageAuthor: String? = null,
    val affectedConversation: ConversationEntry? = null,
    val pendingAction: ConversationListAction? = null,
)
