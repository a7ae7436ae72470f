package app.feedtype

/**
 * The feed an ad shows in.
 */
enum class FeedType {
    List,
    Card,
}
