package events

/**
 * Messaging events to the app; the conversations screen holds it and sends none yet.
 */
class MessagingEventDispatcher
