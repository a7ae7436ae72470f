/*
 * Sends one create-conversation request through the view model's repository and acts on the
 * result. On success it sets the loading flag, records the creation with the visible-screen
 * tracker and sends a destination to the view model's channel. On failure it clears the loading
 * flag.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import kotlinx.coroutines.flow.update
import tracking.trackCreated
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Conversation

/**
 * Creates a new conversation and, once it is created, navigates to it.
 */
internal class CreateConversationCoroutine(
    val viewModel: ConversationsListScreenViewModel,
) {
    /**
     * Kickoff the create-conversation coroutine.
     */
    suspend fun run() {
        val repo = viewModel.repository
        // The request completes before any state update, so the loading flag changes only after
        // the result is known.
        val convo = repo.conversationKit.createConversation(null)

        fun updateState(loading: Boolean) {
            viewModel.state.update { current ->
                repo.withCreateConversationState(loading, current)
            }
        }

        when (convo) {
            is ConversationKitResult.Success -> {
                updateState(loading = true)
                val conversation: Conversation = convo.value
                trackCreated(viewModel.visibleScreenTracker, conversation.id)
                val destination = ConversationScreenDestination.ConversationScreen(conversationId = conversation.id)
                // send may suspend until the channel accepts the destination, so run returns only
                // after the navigation request is queued.
                viewModel.destinationChannel.send(destination)
            }

            is ConversationKitResult.Failure -> {
                updateState(loading = false)
            }
        }
    }
}
