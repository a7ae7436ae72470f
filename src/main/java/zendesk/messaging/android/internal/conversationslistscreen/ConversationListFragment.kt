/*
 * Shows the support conversations list and wires its buttons to the view model. setupDependencies
 * must run first, since the view model and settings are lateinit. collectConversationListState
 * turns each state into a config of action lambdas and passes it to render, which redraws title,
 * rows and buttons. A parallel collector opens the conversations the view model navigates to,
 * handing their ids back through the hosting activity.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.MessagingTheme
import com.calranor.dcardreader.R
import conversationlist.ConversationEntry
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import settings.MessagingSettings

class ConversationListFragment : Fragment(R.layout.fragment_conversations_list) {

    internal lateinit var conversationsListScreenViewModel: ConversationsListScreenViewModel
    lateinit var messagingSettings: MessagingSettings
    var userLightColors: MessagingTheme? = null
    var userDarkColors: MessagingTheme? = null

    /**
     * Must be called before onResume and before collectConversationListState, which read the
     * lateinit view model; both values come from Koin.
     */
    fun setupDependencies() {
        messagingSettings = get()
        conversationsListScreenViewModel = getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { ThemeSyncCoroutine(this@ConversationListFragment).run() }
    }

    override fun onResume() {
        super.onResume()
        // The ConversationKit connection resumes with the screen.
        lifecycleScope.launch { conversationsListScreenViewModel.resumeConversationKitConnection() }
    }

    /**
     * Rebuilds the whole screen from one config; a fresh adapter and fresh listeners replace the
     * old ones on every state.
     */
    internal fun render(view: View, config: ConversationsListScreenConfig) {
        val state = config.state
        view.findViewById<TextView>(R.id.title).text = state.title
        view.findViewById<TextView>(R.id.description).text = state.description
        val entries = state.conversations
        view.findViewById<ListView>(R.id.conversations).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, entries.map(::text))
            // The click position indexes the same entries list the adapter was built from, so rows
            // and entries stay aligned.
            setOnItemClickListener { _, _, position, _ ->
                when (val entry = entries[position]) {
                    is ConversationEntry.ConversationItem -> config.onConversationClick(entry)
                    is ConversationEntry.MessageItem -> config.onMessageClick(entry)
                }
            }
        }
        view.findViewById<Button>(R.id.create).apply {
            // Creating is allowed only when the settings permit more conversations and no creation
            // is under way or failed; LOADING and FAILED both disable the button.
            isEnabled = state.canUserCreateMoreConversations &&
                state.createConversationState == ConversationsLoadingIndicator.IDLE
            setOnClickListener { config.onCreateConversation() }
        }
        view.findViewById<Button>(R.id.retry).apply {
            // Retry shows only after the entry point failed to load; every other list state keeps
            // it hidden.
            visibility = if (state.conversationsListState == ConversationsListState.FAILED_ENTRY_POINT) View.VISIBLE else View.GONE
            setOnClickListener { config.onRetry() }
        }
        view.findViewById<Button>(R.id.settings).setOnClickListener { config.onOpenSettings() }
        view.findViewById<Button>(R.id.close).setOnClickListener { config.onDismiss() }
    }

    /**
     * Conversation rows read "title — last message", plus " (3)" when 3 are unread and nothing
     * when 0; the load-more row shows the text for its status.
     */
    private fun text(entry: ConversationEntry): String = when (entry) {
        is ConversationEntry.ConversationItem ->
            entry.title + " — " + entry.lastMessage + if (entry.unreadMessageCount > 0) " (${entry.unreadMessageCount})" else ""
        is ConversationEntry.MessageItem -> getString(
            when (entry.status) {
                ConversationEntry.LoadMoreStatus.NONE -> R.string.conversations_load_more
                ConversationEntry.LoadMoreStatus.LOADING -> R.string.conversations_loading
                ConversationEntry.LoadMoreStatus.FAILED -> R.string.conversations_load_failed
            },
        )
    }

    /**
     * The cast needs ConversationsListActivity as the host; any other activity makes it throw
     * ClassCastException.
     */
    internal fun openConversation(conversationId: String) {
        (requireActivity() as ConversationsListActivity).openConversation(conversationId)
    }

    /**
     * Renders each state with controls that dispatch the action of their name, and opens the
     * conversations that the view model navigates to.
     */
    internal suspend fun collectConversationListState(root: View?): Nothing = coroutineScope {
        val viewModel = conversationsListScreenViewModel
        // A child of coroutineScope, so it is cancelled together with the state collector when the
        // caller's scope ends.
        launch {
            viewModel.destinationFlow.collect { destination ->
                if (destination is ConversationScreenDestination.ConversationScreen) {
                    openConversation(destination.conversationId)
                }
            }
        }
        // This collect never returns normally, as the Nothing return type requires; the function
        // ends only by cancellation or an exception.
        viewModel.stateFlow.collect { state ->
            val config = ConversationsListScreenConfig.Builder().apply {
                this.state = state
                onRetry = {
                    viewModel.dispatchAction(ConversationListAction.ActionRetry)
                    // A screen that failed to load reloads its entry point.
                    if (state.conversationsListState == ConversationsListState.FAILED_ENTRY_POINT) {
                        // Runs in the view model's scope, so the reload goes on even if this
                        // collector is cancelled.
                        viewModel.viewModelScope.launch { viewModel.refreshEntryPointState() }
                    }
                }
                onRefresh = { viewModel.dispatchAction(ConversationListAction.ActionRefresh) }
                onLoadMore = { viewModel.dispatchAction(ConversationListAction.ActionLoadMore) }
                onConversationClick = { openConversation(it.id) }
                // The load-more row resets a failed page, then loads the next one.
                onMessageClick = {
                    onLoadMore()
                    onRefresh()
                }
                onCreateConversation = { viewModel.dispatchAction(ConversationListAction.ActionCreateConversation) }
                onOpenSettings = { viewModel.dispatchAction(ConversationListAction.ActionOpenSettings) }
                onDismiss = {
                    viewModel.dispatchAction(ConversationListAction.ActionDismiss)
                    requireActivity().finish()
                }
            }
            // A null root falls back to the fragment's own view; requireView throws when the view
            // is not yet created or already destroyed.
            render(root ?: requireView(), ConversationsListScreenConfig(config))
        }
    }
}
