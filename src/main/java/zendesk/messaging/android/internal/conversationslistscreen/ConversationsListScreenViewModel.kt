/*
 * Drives the conversations list screen: one MutableStateFlow holds the screen state, every handler
 * changes it through copy or through ConversationListUpdater helpers, and the UI reads it through
 * stateFlow. On creation, two coroutines start side by side: one emits a navigation destination
 * and refreshes the list, and the other fetches the first page. A ConversationKit event listener
 * is registered at the same time and removed in onCleared. UI actions arrive through
 * dispatchAction, which updates state at once and launches network work in viewModelScope.
 * Navigation targets go out through a rendezvous channel exposed as destinationFlow.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import settings.MessagingSettings
import events.MessagingEventDispatcher
import conversationlist.ConversationEntry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.User
import zendesk.messaging.android.internal.FeatureFlags
import zendesk.messaging.android.internal.analytics.AnalyticsEvent
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListUpdater
import zendesk.messaging.android.internal.conversationslistscreen.conversation.applyListState

/**
 * Passes itself to ConversationsListEventListener and CreateConversationCoroutine, so its internal
 * members are reachable from those collaborators.
 */
internal class ConversationsListScreenViewModel(
    messagingSettings: MessagingSettings,
    internal val conversationKit: ConversationKit,
    savedStateHandle: SavedStateHandle,
    internal val repository: ConversationListUpdater,
    internal val visibleScreenTracker: FeatureFlags,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    internal val analyticsProcessor: AnalyticsProcessor,
) : ViewModel() {

    /**
     * Starts with list state SUCCESS and header values copied from messagingSettings;
     * conversations arrive later through loadConversations or a refresh.
     */
    internal val state = MutableStateFlow(
        ConversationsListScreenState(
            title = messagingSettings.title,
            description = messagingSettings.description,
            logoUrl = messagingSettings.logoUrl,
            conversationsListState = ConversationsListState.SUCCESS,
            isMultiConvoEnabled = messagingSettings.isMultiConvoEnabled,
            canUserCreateMoreConversations = messagingSettings.canUserCreateMoreConversations,
        )
    )
    /**
     * Holds the refresh launched from ActionOpenSettings in the FAILED case, so a repeated action
     * while it is active does not start a second one.
     */
    internal var job: Job? = null
    val stateFlow: StateFlow<ConversationsListScreenState> = state.asStateFlow()

    /**
     * Created with the default rendezvous capacity, so every send suspends until a collector of
     * destinationFlow takes the value; with no collector, the sending coroutine waits.
     */
    internal val destinationChannel =
        Channel<ConversationScreenDestination>()
    /**
     * receiveAsFlow hands each destination to exactly one collector, so several collectors split
     * the values rather than each seeing all of them.
     */
    val destinationFlow = destinationChannel.receiveAsFlow()

    private val conversationKitListener = ConversationsListEventListener(this)

    /**
     * The two launches run concurrently, so the order in which the refresh and the first page land
     * in state is not fixed.
     */
    init {
        viewModelScope.launch {
            handleConnectionStatusChanged()
        }
        viewModelScope.launch {
            loadConversations()
        }
        // The same listener instance is passed to conversationKit.removeEventListener in onCleared.
        conversationKit.addEventListener(conversationKitListener)
    }

    internal suspend fun getCurrentUser(): User? = conversationKit.getCurrentUser()

    internal suspend fun loadConversations() {
        // Always requests offset 0, the first page; later pages go through loadMoreConversations
        // with currentPaginationOffset.
        repository.conversationKit.getConversations(0).also { result ->
            when (result) {
                is ConversationKitResult.Success -> {
                    val conversationsPagination = result.value

                    hideLoadingIndicatorViewAndUpdateConversationsList(
                        conversations = conversationsPagination.conversations,
                        shouldLoadMoreConversations = conversationsPagination.hasMore
                    )

                    // Sent only after the page is in state, so a collector reacting to the
                    // destination already sees the conversations; the send suspends until
                    // collected.
                    destinationChannel.send(ConversationScreenDestination.ConversationsListDestination)
                }
                is ConversationKitResult.Failure -> {
                    // On failure, the list state becomes FAILED_ENTRY_POINT through applyListState
                    // and no destination is sent.
                    state.update { currentState ->
                        applyListState(
                            currentState,
                            ConversationsListState.FAILED_ENTRY_POINT,
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies [conversationsListScreenActions] to the screen state.
     */
    fun dispatchAction(conversationsListScreenActions: ConversationListAction) {
        when (conversationsListScreenActions) {
            is ConversationListAction.ActionCreateConversation -> {
                // The loading flag is set before either coroutine starts, so the UI shows progress
                // immediately; creation and the analytics event are then launched separately, and
                // neither waits for the other.
                state.update { currentState ->
                    repository.withCreateConversationState(
                        loading = true,
                        currentState = currentState
                    )
                }

                viewModelScope.launch {
                    createConversation()
                }

                viewModelScope.launch {
                    sendInternalAnalyticsEvent(AnalyticsEvent.CreateConversation)
                }
            }

            is ConversationListAction.ActionRetry -> {
                // Only resets the create indicator to IDLE; nothing is retried here.
                state.update {
                    it.copy(createConversationState = ConversationsLoadingIndicator.IDLE)
                }
            }

            is ConversationListAction.ActionRefresh -> {
                val currentState = stateFlow.value

                // Paging goes ahead only when the last page reported hasMore and the previous load
                // did not fail; for example, after a failed load, repeated ActionRefresh calls do
                // nothing until ActionLoadMore resets the status to NONE.
                if (currentState.shouldLoadMore &&
                    currentState.loadMoreStatus != ConversationEntry.LoadMoreStatus.FAILED
                ) {
                    // LOADING is written both to the entry for affectedConversation and to the
                    // state field before the fetch is launched.
                    state.update {
                        val loadMoreStatus = ConversationEntry.LoadMoreStatus.LOADING
                        it.copy(
                            conversations = repository.updateLoadMoreStatus(
                                conversationsList = it.conversations,
                                newValue = loadMoreStatus,
                                conversationThatRequestsLoading = it.affectedConversation
                            ),
                            loadMoreStatus = loadMoreStatus
                        )
                    }

                    viewModelScope.launch {
                        loadMoreConversations()
                    }
                }
            }

            is ConversationListAction.ActionOpenSettings -> {
                // LOADING reloads the conversations; FAILED refreshes them unless a refresh is still running.
                when (stateFlow.value.createConversationState) {
                    ConversationsLoadingIndicator.LOADING -> {
                        viewModelScope.launch {
                            loadConversations()
                        }
                    }

                    ConversationsLoadingIndicator.FAILED -> {
                        // A job that is null or finished allows a new refresh; while one is
                        // active, the action is ignored.
                        if (job == null || job?.isActive == false) {
                            job = viewModelScope.launch {
                                // Passes flag true and the current pagination offset as the limit,
                                // unlike handleConnectionStatusChanged, which passes false and 0.
                                state.update { currentState ->
                                    repository.refreshConversations(
                                        currentState = currentState,
                                        flag = true,
                                        conversationLimit = currentState.currentPaginationOffset,
                                    )
                                }
                            }
                        }
                    }

                    else -> Unit // Do nothing for other states.
                }
            }

            is ConversationListAction.ActionLoadMore -> {
                // Resetting the status to NONE is what lifts the FAILED block checked by
                // ActionRefresh.
                state.update { currentState ->
                    currentState.copy(loadMoreStatus = ConversationEntry.LoadMoreStatus.NONE)
                }
            }

            ConversationListAction.ActionDismiss -> {
                // Only pendingAction is cleared; every other field keeps its value.
                state.update { currentState ->
                    currentState.copy(
                        pendingAction = null
                    )
                }
            }
        }
    }

    /*
     * HANDLERS
     */

    private suspend fun loadMoreConversations() {
        val conversationKitResult =
            repository.conversationKit.getConversations(stateFlow.value.currentPaginationOffset)

        // Both branches build newState from stateFlow.value read after getConversations returns;
        // the result is written in one step at the end, replacing whatever state holds at that
        // moment.
        val newState = when (conversationKitResult) {
            is ConversationKitResult.Success -> {
                val conversationsPagination = conversationKitResult.value

                repository.updateConversationsList(
                    currentState = stateFlow.value,
                    conversationsListState = ConversationsListState.SUCCESS,
                    newConversations = conversationsPagination.conversations,
                    shouldLoadMoreConversations = conversationsPagination.hasMore
                )
            }

            is ConversationKitResult.Failure -> {
                // On failure the loaded list is kept and the status changes on the state and the
                // load-more row, which blocks further paging until it is reset.
                stateFlow.value.copy(
                    conversations = repository.updateLoadMoreStatus(
                        conversationsList = stateFlow.value.conversations,
                        newValue = ConversationEntry.LoadMoreStatus.FAILED,
                        conversationThatRequestsLoading = null,
                    ),
                    loadMoreStatus = ConversationEntry.LoadMoreStatus.FAILED,
                )
            }
        }

        state.update { newState }
    }

    /**
     * Marks the list SUCCESS and hands the page and its hasMore flag to the updater inside update,
     * so the lambda is re-run if state changes concurrently.
     */
    private suspend fun hideLoadingIndicatorViewAndUpdateConversationsList(
        conversations: List<Conversation>,
        shouldLoadMoreConversations: Boolean,
    ) {
        state.update { currentState ->
            repository.updateConversationsList(
                currentState = currentState,
                conversationsListState = ConversationsListState.SUCCESS,
                newConversations = conversations,
                shouldLoadMoreConversations = shouldLoadMoreConversations,
            )
        }
    }

    internal suspend fun handleConnectionStatusChanged() {
        // The destination goes out before the refresh, and because the channel is rendezvous, the
        // refresh waits until a collector receives it.
        destinationChannel.send(ConversationScreenDestination.ConversationsListDestination)

        state.update {
            // Refreshes with flag false and a conversationLimit of 0.
            repository.refreshConversations(
                currentState = it,
                flag = false,
                conversationLimit = 0,
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        conversationKit.removeEventListener(conversationKitListener)
    }

    private suspend fun createConversation() {
        // With no current user, the method returns without creating anything, and
        // createConversationState keeps the loading value dispatchAction set.
        getCurrentUser() ?: return
        CreateConversationCoroutine(this).run()
    }

    private suspend fun sendInternalAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        // The isMultiConvoEnabled setting is passed as isMoreThanOneConversation; the number of
        // loaded conversations is not consulted.
        analyticsProcessor.process(
            analyticsEvent = analyticsEvent,
            isMoreThanOneConversation = stateFlow.value.isMultiConvoEnabled
        )
    }
}
