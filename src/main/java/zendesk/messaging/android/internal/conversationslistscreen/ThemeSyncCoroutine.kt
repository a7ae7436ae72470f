/*
 * Prepares the conversations list fragment. It sets up dependencies and builds the messaging theme
 * from settings and user colours. If that theme differs from the one in state, it stores it and
 * recolours every list entry. It then marks the list screen as enabled in FeatureFlags and
 * collects the list state while the view lifecycle is STARTED. repeatOnLifecycle returns only once
 * that lifecycle is destroyed, so run suspends until the fragment's view is gone.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import conversationlist.ConversationEntry
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.FeatureFlags
import zendesk.messaging.android.internal.MessagingScreen
import zendesk.messaging.android.internal.extension.ThemeFactory

internal class ThemeSyncCoroutine(private val fragment: ConversationListFragment) {
    suspend fun run() {
        with(fragment) {
            setupDependencies()
            run {
                val viewModel = conversationsListScreenViewModel
                val ctx = requireContext()
                val appTheme = ThemeFactory.create(
                    context = ctx,
                    messagingSettings = messagingSettings,
                    userLightColors = userLightColors,
                    userDarkColors = userDarkColors,
                )
                // Skips the update when the theme is unchanged, so the entries are not remapped
                // for nothing.
                if (viewModel.stateFlow.value.messagingTheme != appTheme) {
                    // Conversation rows use notifyColor for the unread count and onBackgroundColor
                    // for all texts. Message rows use onBackgroundColor as background and
                    // primaryColor as foreground. The when has no else, so each ConversationEntry
                    // subtype must have a branch here.
                    viewModel.state.update { state ->
                        state.copy(
                            messagingTheme = appTheme,
                            conversations = state.conversations.map { item ->
                                when (item) {
                                    is ConversationEntry.ConversationItem -> item.copy(
                                        unreadMessageCountColor = appTheme.notifyColor,
                                        conversationTitleColor = appTheme.onBackgroundColor,
                                        conversationLogoDisplayNameColor = appTheme.onBackgroundColor,
                                        conversationLastMessageColor = appTheme.onBackgroundColor,
                                        conversationTimeStampColor = appTheme.onBackgroundColor,
                                    )

                                    is ConversationEntry.MessageItem -> item.copy(
                                        backgroundColor = appTheme.onBackgroundColor,
                                        foregroundColor = appTheme.primaryColor,
                                    )
                                }
                            }.toImmutableList(),
                        )
                    }
                }
            }
            // Adds this screen to the enabled set; the other enabled screens stay.
            FeatureFlags.apply {
                enabledScreens.run {
                    // Removing before adding leaves exactly one entry for this screen, even if
                    // enabledScreens allows duplicates.
                    remove(MessagingScreen.ConversationsListScreen)
                    add(MessagingScreen.ConversationsListScreen)
                }
            }
            // Collect the list state only while the fragment view is started.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // The collection is cancelled each time the view drops below STARTED and restarts
                // on return, so no state is collected while the view is stopped.
                collectConversationListState(view)
            }
        }
    }
}
