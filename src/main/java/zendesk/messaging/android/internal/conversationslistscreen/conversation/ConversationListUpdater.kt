/*
 * Derives new list states from old ones without side effects. Every row-changing method ends in
 * withItems, which turns conversation rows into the final entries and sets the pagination offset.
 * The items property reads those rows back without the load-more row, and toItem builds each row,
 * taking all its colours from the state's theme.
 */
package zendesk.messaging.android.internal.conversationslistscreen.conversation

import app.chat.MessagingTheme
import conversationlist.ConversationEntry
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenState
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListState
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsLoadingIndicator

/**
 * Changes only the list status; the rows and the load-more row stay as they were.
 */
internal fun applyListState(
    currentState: ConversationsListScreenState,
    listState: ConversationsListState,
): ConversationsListScreenState = currentState.copy(conversationsListState = listState)

/**
 * Conversation rows only, in order; the load-more row is filtered out, so callers can rebuild
 * without duplicating it.
 */
internal val ConversationsListScreenState.items: List<ConversationEntry.ConversationItem>
    get() = conversations.filterIsInstance<ConversationEntry.ConversationItem>()

/**
 * The changes of the list state: conversations become rows in the theme's colours, followed by a
 * load-more row while more pages exist.
 */
internal class ConversationListUpdater(val conversationKit: ConversationKit) {

    // false sets IDLE, which also clears a FAILED creation state.
    fun withCreateConversationState(
        loading: Boolean,
        currentState: ConversationsListScreenState,
    ): ConversationsListScreenState = currentState.copy(
        createConversationState = if (loading) ConversationsLoadingIndicator.LOADING else ConversationsLoadingIndicator.IDLE,
    )

    /**
     * New conversations replace the rows of the same id and the rest are appended.
     */
    fun updateConversationsList(
        currentState: ConversationsListScreenState,
        conversationsListState: ConversationsListState,
        newConversations: List<Conversation>,
        shouldLoadMoreConversations: Boolean,
    ): ConversationsListScreenState {
        // Keyed by id, so when two new conversations share an id the later one wins.
        val newItems = newConversations.map { toItem(it, currentState.messagingTheme) }.associateBy { it.id }
        val current = currentState.items
        // Example: rows [A, B] and new [B2, C] give [A, B2, C]; existing rows keep their place,
        // and unseen ids are appended in incoming order.
        val merged = current.map { newItems[it.id] ?: it } + newItems.values.filter { item -> current.none { it.id == item.id } }
        // The load-more status is reset to NONE before withItems builds the load-more row from it.
        return withItems(
            currentState.copy(conversationsListState = conversationsListState, loadMoreStatus = ConversationEntry.LoadMoreStatus.NONE),
            merged,
            shouldLoadMoreConversations,
        )
    }

    /**
     * Sets newValue on the load-more row, or on the one row given.
     */
    fun updateLoadMoreStatus(
        conversationsList: List<ConversationEntry>,
        newValue: ConversationEntry.LoadMoreStatus,
        conversationThatRequestsLoading: ConversationEntry?,
    ): ImmutableList<ConversationEntry> = conversationsList.map {
        // A null target changes every load-more row; otherwise matching uses data-class equality,
        // so any row equal to the target changes too.
        if (it is ConversationEntry.MessageItem && (conversationThatRequestsLoading == null || it == conversationThatRequestsLoading)) {
            it.copy(status = newValue)
        } else {
            it
        }
    }.toImmutableList()

    /**
     * Rebuilds the rows, keeping the first conversationLimit conversations when it is positive;
     * flag lets more pages load after it.
     */
    fun refreshConversations(
        currentState: ConversationsListScreenState,
        flag: Boolean,
        conversationLimit: Int,
    ): ConversationsListScreenState {
        // Example: five rows with limit 2 give two rows and offset 2, while a limit of 0 or less
        // keeps all five; shouldLoadMore can only turn on here, never off.
        val items = currentState.items
        return withItems(
            currentState,
            if (conversationLimit > 0) items.take(conversationLimit) else items,
            currentState.shouldLoadMore || flag,
        )
    }

    /**
     * The message becomes the row's last message and the row moves to the top; a received one
     * adds to the unread count. A conversation without a row is left out.
     */
    fun updateConversationWithMessage(
        conversationId: String,
        message: Message,
        currentState: ConversationsListScreenState,
        isMessageReceived: Boolean = false,
    ): ConversationsListScreenState {
        // An unknown id returns the same state object, with no rows rebuilt.
        val item = currentState.items.find { it.id == conversationId } ?: return currentState
        // Example: a row with 2 unread and a received message becomes 3 unread and moves first; a
        // sent message keeps it at 2.
        val updated = item.copy(
            lastMessage = message.text,
            unreadMessageCount = item.unreadMessageCount + if (isMessageReceived) 1 else 0,
        )
        return withItems(currentState, listOf(updated) + currentState.items.filter { it.id != conversationId })
    }

    // A missing display name or no messages give empty text; the unread badge takes notifyColor
    // and every other text onBackgroundColor.
    fun toItem(conversation: Conversation, theme: MessagingTheme) = ConversationEntry.ConversationItem(
        id = conversation.id,
        title = conversation.displayName.orEmpty(),
        lastMessage = conversation.messages.lastOrNull()?.text.orEmpty(),
        unreadMessageCount = conversation.unreadCount,
        unreadMessageCountColor = theme.notifyColor,
        conversationTitleColor = theme.onBackgroundColor,
        conversationLogoDisplayNameColor = theme.onBackgroundColor,
        conversationLastMessageColor = theme.onBackgroundColor,
        conversationTimeStampColor = theme.onBackgroundColor,
    )

    fun withItems(
        currentState: ConversationsListScreenState,
        items: List<ConversationEntry.ConversationItem>,
        shouldLoadMore: Boolean = currentState.shouldLoadMore,
    ): ConversationsListScreenState {
        val theme = currentState.messagingTheme
        // The load-more row carries the state's current loadMoreStatus and theme colours, so
        // change the status before calling this.
        val loadMore = ConversationEntry.MessageItem(currentState.loadMoreStatus, theme.onBackgroundColor, theme.primaryColor)
        // Example: three rows with shouldLoadMore give four entries but currentPaginationOffset 3,
        // since only conversation rows count.
        return currentState.copy(
            conversations = (if (shouldLoadMore) items + loadMore else items).toImmutableList(),
            shouldLoadMore = shouldLoadMore,
            currentPaginationOffset = items.size,
        )
    }
}
