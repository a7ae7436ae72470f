/*
 * Pure state transitions for conversation events: each builds a new row list from the current
 * state and hands it to ConversationListUpdater.withItems, which re-adds the load-more row when
 * needed and sets the pagination offset to the row count.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import zendesk.conversationkit.android.model.Conversation
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListUpdater
import zendesk.messaging.android.internal.conversationslistscreen.conversation.items

/**
 * The added conversation goes on top, replacing a row of the same id.
 */
internal fun handleConversationAdded(
    repository: ConversationListUpdater,
    conversation: Conversation,
    currentViewState: ConversationsListScreenState,
): ConversationsListScreenState = repository.withItems(
    currentViewState,
    listOf(repository.toItem(conversation, currentViewState.messagingTheme)) +
        currentViewState.items.filter { it.id != conversation.id },
)

/**
 * Drops the row with that id; an unknown id keeps the same rows, so [A, B] minus C stays [A, B].
 */
internal fun handleConversationRemoved(
    conversationId: String,
    currentViewState: ConversationsListScreenState,
    repository: ConversationListUpdater,
): ConversationsListScreenState =
    repository.withItems(currentViewState, currentViewState.items.filter { it.id != conversationId })

/**
 * Zeroes the unread count of the matching row in place, keeping its position in the list.
 */
internal fun handleConversationReadReceived(
    conversationId: String,
    currentViewState: ConversationsListScreenState,
    repository: ConversationListUpdater,
): ConversationsListScreenState = repository.withItems(
    currentViewState,
    currentViewState.items.map { if (it.id == conversationId) it.copy(unreadMessageCount = 0) else it },
)
