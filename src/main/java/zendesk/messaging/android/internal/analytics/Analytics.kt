/*
 * Turns a messaging event into text such as "CreateConversation(isMoreThanOneConversation=false)"
 * and tracks it through the app's analytics.
 */
package zendesk.messaging.android.internal.analytics

import app.analytics.Analytics

enum class AnalyticsEvent {
    CreateConversation,
}

/**
 * Hands messaging events to the app's analytics.
 */
class AnalyticsProcessor {

    fun process(analyticsEvent: AnalyticsEvent, isMoreThanOneConversation: Boolean = false) {
        Analytics.track("$analyticsEvent(isMoreThanOneConversation=$isMoreThanOneConversation)")
    }
}
