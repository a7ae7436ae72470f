/*
 * Requests the next page of conversations from ConversationKit at the offset kept in the screen
 * state, then merges the outcome into that state through the repository.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import conversationlist.ConversationEntry
import kotlinx.coroutines.flow.update
import zendesk.conversationkit.android.ConversationKitResult

/**
 * Work to fetch more paginated conversations
 */
internal suspend fun ConversationsListScreenViewModel.loadMoreConversations() {
    // The offset is read from stateFlow once, before the request, so a state change during the
    // call does not alter which page is asked for.
    when (val result = repository.conversationKit.getConversations(stateFlow.value.currentPaginationOffset)) {
        is ConversationKitResult.Success -> {
            val (conversations, hasMore) = result.value
            state.update { currentState ->
                repository.updateConversationsList(currentState, ConversationsListState.SUCCESS, conversations, hasMore)
            }
        }

        is ConversationKitResult.Failure -> {
            // On failure the loaded list stays, and only its load-more entry and the state-level
            // status become FAILED, with no conversation marked as requesting the load.
            state.update { currentState ->
                currentState.copy(
                    conversations = repository.updateLoadMoreStatus(
                        conversationsList = currentState.conversations,
                        newValue = ConversationEntry.LoadMoreStatus.FAILED,
                        conversationThatRequestsLoading = null
                    ),
                    loadMoreStatus = ConversationEntry.LoadMoreStatus.FAILED
                )
            }
        }
    }
}
