package settings

/**
 * How the support conversations screen presents itself.
 */
data class MessagingSettings(
    val title: String,
    val description: String,
    val logoUrl: String,
    val isMultiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
)
