package zendesk.messaging.android.internal.conversationslistscreen

/**
 * Work to resume the ConversationKit connection.
 */
internal suspend fun ConversationsListScreenViewModel.resumeConversationKitConnection() {
    // This only resumes the connection; state changes arrive later as ConversationKit events.
    conversationKit.resume()
}
