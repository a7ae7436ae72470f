// Stand-in for the messaging client (not served): keeps the user's conversations in memory, pages
// them, creates them, and tells its listeners what changed. A caller plays the server through
// currentUser, addConversation, removeConversation, addMessage and readConversation.
package zendesk.conversationkit.android

import activity.ActivityEvent
import activity.ActivityEventType
import java.util.concurrent.CopyOnWriteArrayList
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

class ConversationKit(private val pageSize: Int = 10) {

    private val listeners = CopyOnWriteArrayList<ConversationKitEventListener>()

    /** Newest first. */
    private val conversations = mutableListOf<Conversation>()
    private var nextId = 1

    var currentUser: User? = null

    fun addEventListener(listener: ConversationKitEventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: ConversationKitEventListener) {
        listeners -= listener
    }

    suspend fun getCurrentUser(): User? = currentUser

    /** The page from offset; fails with no current user. */
    suspend fun getConversations(offset: Int): ConversationKitResult<ConversationsPagination> {
        currentUser ?: return ConversationKitResult.Failure(IllegalStateException("No user"))
        val all = synchronized(conversations) { conversations.toList() }
        val page = all.drop(offset).take(pageSize)
        return ConversationKitResult.Success(ConversationsPagination(page, offset + page.size < all.size))
    }

    suspend fun createConversation(metadata: Map<String, Any>?): ConversationKitResult<Conversation> {
        currentUser ?: return ConversationKitResult.Failure(IllegalStateException("No user"))
        val conversation = synchronized(conversations) { Conversation("conversation-${nextId++}") }
        addConversation(conversation)
        return ConversationKitResult.Success(conversation)
    }

    suspend fun resume() {
        notify(ConversationKitEvent.ConnectionStatusChanged(ConnectionStatus.CONNECTED_REALTIME))
    }

    fun addConversation(conversation: Conversation) {
        synchronized(conversations) { conversations.add(0, conversation) }
        notify(ConversationKitEvent.ConversationAdded(conversation))
    }

    fun removeConversation(conversationId: String) {
        synchronized(conversations) { conversations.removeAll { it.id == conversationId } }
        notify(ConversationKitEvent.ConversationRemoved(conversationId))
    }

    /** Counts as unread unless the current user wrote it. */
    fun addMessage(conversationId: String, message: Message) {
        val unread = if (message.author.userId == currentUser?.id) 0 else 1
        update(conversationId) { it.copy(messages = it.messages + message, unreadCount = it.unreadCount + unread) }
        notify(ConversationKitEvent.MessageReceived(conversationId, message))
    }

    fun readConversation(conversationId: String) {
        update(conversationId) { it.copy(unreadCount = 0) }
        notify(ConversationKitEvent.ActivityEventReceived(ActivityEvent(ActivityEventType.CONVERSATION_READ, conversationId)))
    }

    private fun update(conversationId: String, change: (Conversation) -> Conversation) {
        synchronized(conversations) {
            val index = conversations.indexOfFirst { it.id == conversationId }
            if (index >= 0) conversations[index] = change(conversations[index])
        }
    }

    private fun notify(event: ConversationKitEvent) {
        listeners.forEach { it.onEvent(event) }
    }
}

data class ConversationsPagination(val conversations: List<Conversation>, val hasMore: Boolean)

sealed interface ConversationKitResult<out T> {
    data class Success<T>(val value: T) : ConversationKitResult<T>
    data class Failure(val cause: Throwable) : ConversationKitResult<Nothing>
}

fun interface ConversationKitEventListener {
    fun onEvent(event: ConversationKitEvent)
}

enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTED_REALTIME,
}

sealed interface ConversationKitEvent {
    data class MessageReceived(val conversationId: String, val message: Message) : ConversationKitEvent
    data class MessageUpdated(val conversationId: String, val message: Message) : ConversationKitEvent
    data class ConversationAdded(val conversation: Conversation) : ConversationKitEvent
    data class ConversationRemoved(val conversationId: String) : ConversationKitEvent
    data class ConversationUpdated(val conversation: Conversation) : ConversationKitEvent
    data class ConnectionStatusChanged(val connectionStatus: ConnectionStatus) : ConversationKitEvent
    data class ActivityEventReceived(val activityEvent: ActivityEvent) : ConversationKitEvent
}
