// Stand-in for the messaging client's models (not served).
package zendesk.conversationkit.android.model

data class User(val id: String)

data class Author(val userId: String, val displayName: String)

data class Message(val id: String, val author: Author, val text: String)

data class Conversation(
    val id: String,
    val displayName: String? = null,
    val messages: List<Message> = emptyList(),
    val unreadCount: Int = 0,
)
