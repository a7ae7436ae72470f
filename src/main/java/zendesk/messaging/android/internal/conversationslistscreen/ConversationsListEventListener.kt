/*
 * Forwards ConversationKit events to the conversations list view model. Matching events are passed
 * on unchanged, and updateStateFromConversationKitEvent runs in a new coroutine, so onEvent
 * returns at once without waiting for the state change.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitEventListener

internal class ConversationsListEventListener(val viewModel: ConversationsListScreenViewModel) :
    ConversationKitEventListener {
    /**
     * Only events that change messages, conversations, their read state or the connection status
     * start an update; all other events are ignored.
     */
    override fun onEvent(event: ConversationKitEvent) {
        when (event) {
            is ConversationKitEvent.MessageReceived,
            is ConversationKitEvent.MessageUpdated,
            is ConversationKitEvent.ConversationAdded,
            is ConversationKitEvent.ConversationRemoved,
            is ConversationKitEvent.ConversationUpdated,
            is ConversationKitEvent.ConnectionStatusChanged,
            is ConversationKitEvent.ActivityEventReceived,
            -> viewModel.viewModelScope.launch {
                viewModel.updateStateFromConversationKitEvent(event)
            }

            else -> Unit
        }
    }
}
