package tracking

import zendesk.messaging.android.internal.FeatureFlags
import zendesk.messaging.android.internal.MessagingScreen

/**
 * The new conversation's screen becomes the visible one.
 */
fun trackCreated(tracker: FeatureFlags, conversationId: String) {
    tracker.enabledScreens += MessagingScreen.ConversationScreen(conversationId)
}
