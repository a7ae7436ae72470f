// Stand-in for the messaging client's activity events (not served).
package activity

enum class ActivityEventType {
    TYPING_START,
    CONVERSATION_READ,
}

data class ActivityEvent(val type: ActivityEventType, val conversationId: String)
