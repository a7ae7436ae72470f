package zendesk.messaging.android.internal.conversationslistscreen

import zendesk.messaging.android.internal.analytics.AnalyticsEvent

/**
 * Forwards an analytics event to the internal analytics processor.
 */
internal suspend fun ConversationsListScreenViewModel.sendInternalAnalyticsEvent(eventType: AnalyticsEvent) {
    // Events pass through unchanged; this screen does no filtering or batching.
    analyticsProcessor.process(eventType)
}
