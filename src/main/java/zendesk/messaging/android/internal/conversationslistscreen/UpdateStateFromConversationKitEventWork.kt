/*
 * Maps each ConversationKit event onto the screen state, handing most list edits to the repository
 * or to handler functions that take the current state and return the new one. Each change goes
 * through state.update on the latest state. A connection change records the status, and once
 * realtime is reached outside loading and entry-point failure it launches
 * handleConnectionStatusChanged in a single job. Events of other kinds leave the state unchanged.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import activity.ActivityEventType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.messaging.android.internal.FeatureFlag
import zendesk.messaging.android.internal.FeatureFlags

/**
 * Updates ConversationListScreen state in response to a relevant ConversationKit event.
 *
 * @param event the ConversationKit event to handle
 */
internal suspend fun ConversationsListScreenViewModel.updateStateFromConversationKitEvent(event: ConversationKitEvent) {
    when (event) {
        is ConversationKitEvent.MessageUpdated -> {
            state.update { currentState ->
                repository.updateConversationWithMessage(
                    event.conversationId,
                    event.message,
                    currentState
                )
            }
        }
        is ConversationKitEvent.MessageReceived -> {
            val conversationId = event.conversationId
            val message = event.message
            val currentUser = getCurrentUser()
            // A message counts as received only when a current user is known and the author is
            // someone else, so with getCurrentUser returning null it is treated as not received.
            val isMessageReceived = currentUser != null && message.author.userId != currentUser.id
            state.update { currentState ->
                var updatedState = currentState
                // The author's display name is stored only while the ReceivedMessageAuthor flag is
                // enabled; otherwise the previous receivedMessageAuthor value is kept.
                if (FeatureFlag.ReceivedMessageAuthor in FeatureFlags.enabledFlags) {
                    updatedState = updatedState.copy(receivedMessageAuthor = message.author.displayName)
                }
                repository.updateConversationWithMessage(
                    conversationId,
                    message,
                    updatedState,
                    isMessageReceived
                )
            }
        }
        is ConversationKitEvent.ConnectionStatusChanged -> {
            state.update { currentState ->
                currentState.copy(connectionStatus = event.connectionStatus)
            }
            // The list state is read after the status update, and a realtime connection while
            // loading or after an entry-point failure does not start the job.
            val currentListState = stateFlow.value.conversationsListState
            if (event.connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                currentListState != ConversationsListState.LOADING &&
                currentListState != ConversationsListState.FAILED_ENTRY_POINT
            ) {
                val previousJob = job
                // A new job starts only if none exists or the last one has completed, so repeated
                // CONNECTED_REALTIME events do not run overlapping handlers.
                if (previousJob == null || previousJob.isCompleted) {
                    job = viewModelScope.launch {
                        handleConnectionStatusChanged()
                    }
                }
            }
        }
        is ConversationKitEvent.ConversationAdded -> {
            state.update { currentState ->
                handleConversationAdded(
                    repository = repository,
                    conversation = event.conversation,
                    currentViewState = currentState
                )
            }
        }
        is ConversationKitEvent.ConversationRemoved -> {
            state.update { currentState ->
                handleConversationRemoved(
                    conversationId = event.conversationId,
                    currentViewState = currentState,
                    repository = repository
                )
            }
        }
        is ConversationKitEvent.ActivityEventReceived -> {
            // Only CONVERSATION_READ activity events change the state, and other activity types
            // are ignored.
            if (event.activityEvent.type == ActivityEventType.CONVERSATION_READ) {
                state.update { currentState ->
                    handleConversationReadReceived(
                        conversationId = event.activityEvent.conversationId,
                        currentViewState = currentState,
                        repository = repository
                    )
                }
            }
        }
        else -> {
            // Events are not always related to a Conversation; as such, do nothing by default.
        }
    }
}
