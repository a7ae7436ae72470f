/*
 * Reloads the conversation list and, if loading throws, switches the list state to
 * FAILED_ENTRY_POINT instead of letting the error escape.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.conversationslistscreen.conversation.applyListState

/**
 * Reloads conversations, setting the FAILED_ENTRY_POINT state if loading fails.
 */
internal suspend fun ConversationsListScreenViewModel.refreshEntryPointState() {
    try {
        loadConversations()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops rather than showing an entry-point
        // failure.
        if (e is CancellationException) throw e
        state.update { currentState ->
            applyListState(currentState, ConversationsListState.FAILED_ENTRY_POINT)
        }
    }
}
