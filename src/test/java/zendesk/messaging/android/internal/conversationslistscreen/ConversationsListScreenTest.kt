/*
 * Drives ConversationsListActivity, whose single ConversationListFragment owns the view model that
 * state is read from. ConversationKit is fetched from Koin and driven directly. Tests set its
 * current user and add, read or remove conversations or add messages, then idle the main looper so
 * the fragment redraws. Rows are the list adapter items' toString, so each expected string is the
 * exact row text. FeatureFlags holds global sets the screen writes into, so they are cleared with
 * Koin after each test.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.analytics.Analytics
import com.calranor.dcardreader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User
import zendesk.messaging.android.internal.FeatureFlag
import zendesk.messaging.android.internal.FeatureFlags
import zendesk.messaging.android.internal.MessagingScreen

@RunWith(RobolectricTestRunner::class)
class ConversationsListScreenTest {

    /**
     * A getter, so the kit is looked up in whatever Koin container is running at each access.
     */
    private val kit: ConversationKit get() = GlobalContext.get().get()

    @After
    fun stop() {
        FeatureFlags.enabledFlags.clear()
        FeatureFlags.enabledScreens.clear()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the screen over ConversationKit's stand-in with count conversations, newest "c0". */
    private fun open(count: Int = 2, user: User? = User("me")): ConversationsListActivity {
        // Only create() runs first, so the user and conversations are in place before start and
        // resume trigger the first load.
        val controller = Robolectric.buildActivity(ConversationsListActivity::class.java).create()
        kit.currentUser = user
        (count - 1 downTo 0).forEach { kit.addConversation(Conversation("c$it", "Topic $it")) }
        controller.start().resume().visible()
        idle()
        return controller.get()
    }

    private fun Activity.rows(): List<String> {
        val list = findViewById<ListView>(R.id.conversations)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.clickRow(position: Int) {
        findViewById<ListView>(R.id.conversations).performItemClick(null, position, 0)
        idle()
    }

    /**
     * Reads the StateFlow's current value without collecting it.
     */
    private val Activity.state
        get() = (supportFragment()).conversationsListScreenViewModel.stateFlow.value

    private fun Activity.supportFragment() =
        (this as ConversationsListActivity).supportFragmentManager.fragments.single() as ConversationListFragment

    @Test
    fun opensWithTitleAndOneRowPerConversation() {
        // A pre-existing ConversationScreen("c9") is kept in enabledScreens when opening adds
        // ConversationsListScreen.
        FeatureFlags.enabledScreens += MessagingScreen.ConversationScreen("c9")
        val activity = open()
        assertEquals("Support", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ask us anything.", activity.findViewById<TextView>(R.id.description).text.toString())
        // A row reads "title — last message", and the message part is empty before any messages
        // arrive.
        assertEquals(listOf("Topic 0 — ", "Topic 1 — "), activity.rows())
        assertEquals(ConversationsListState.SUCCESS, activity.state.conversationsListState)
        assertTrue(MessagingScreen.ConversationsListScreen in FeatureFlags.enabledScreens)
        assertTrue(MessagingScreen.ConversationScreen("c9") in FeatureFlags.enabledScreens)
        assertEquals(ConnectionStatus.CONNECTED_REALTIME, activity.state.connectionStatus)
        activity.clickRow(1)
        // Tapping row 1 returns "c1" as the result's conversation id.
        assertEquals("c1", shadowOf(activity).resultIntent.getStringExtra(ConversationsListActivity.EXTRA_CONVERSATION_ID))
    }

    @Test
    fun failedFirstLoadOffersRetryThatReloads() {
        // With no user, the first load ends in FAILED_ENTRY_POINT and shows retry. Retry after a
        // user is set reaches SUCCESS and hides it again.
        val activity = open(user = null)
        assertEquals(ConversationsListState.FAILED_ENTRY_POINT, activity.state.conversationsListState)
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.retry).visibility)
        kit.currentUser = User("me")
        activity.click(R.id.retry)
        assertEquals(ConversationsListState.SUCCESS, activity.state.conversationsListState)
        assertEquals(View.GONE, activity.findViewById<Button>(R.id.retry).visibility)
    }

    @Test
    fun loadMoreRowPagesAndMarksAFailedPage() {
        val activity = open(count = 12)
        // Twelve conversations show 10 rows plus a "Load more" row, so 11 items with
        // shouldLoadMore true.
        assertEquals(11, activity.rows().size)
        assertEquals("Load more", activity.rows().last())
        assertTrue(activity.state.shouldLoadMore)

        kit.currentUser = null
        // Row 10 is the load-more row. Tapping it with no user turns it into a failure row, and
        // ActionRefresh does not clear that row.
        activity.clickRow(10)
        assertEquals("Could not load. Tap to retry", activity.rows().last())
        activity.supportFragment().conversationsListScreenViewModel.dispatchAction(ConversationListAction.ActionRefresh)
        idle()
        assertEquals("Could not load. Tap to retry", activity.rows().last())

        kit.currentUser = User("me")
        // With the user back, tapping row 10 loads the last 2 conversations, giving 12 rows and no
        // more paging.
        activity.clickRow(10)
        assertEquals((0 until 12).map { "Topic $it — " }, activity.rows())
        assertFalse(activity.state.shouldLoadMore)
    }

    @Test
    fun createOpensTheNewConversation() {
        val activity = open(count = 0)
        // With no conversations, create returns "conversation-1", finishes, and enables that
        // conversation's screen.
        activity.click(R.id.create)
        assertEquals("conversation-1", shadowOf(activity).resultIntent.getStringExtra(ConversationsListActivity.EXTRA_CONVERSATION_ID))
        assertTrue(activity.isFinishing)
        assertTrue(MessagingScreen.ConversationScreen("conversation-1") in FeatureFlags.enabledScreens)
        assertTrue(ShadowLog.getLogsForTag(Analytics.TAG).any { it.msg == "CreateConversation(isMoreThanOneConversation=true)" })
    }

    @Test
    fun liveEventsUpdateTheRows() {
        val activity = open()
        // With ReceivedMessageAuthor on, state keeps the author name of the last added message,
        // "Me" here.
        FeatureFlags.enabledFlags += FeatureFlag.ReceivedMessageAuthor
        kit.addMessage("c1", Message("m1", Author("agent", "Ann"), "Hello"))
        kit.addMessage("c0", Message("m2", Author("me", "Me"), "Mine"))
        idle()
        // The agent's message in c1 shows an unread count "(1)", while the user's own message in
        // c0 shows none.
        assertEquals(listOf("Topic 0 — Mine", "Topic 1 — Hello (1)"), activity.rows())
        assertEquals("Me", activity.state.receivedMessageAuthor)

        // Reading c1 drops its count, removing c0 drops its row, and the newly added c9 is listed
        // first.
        kit.readConversation("c1")
        kit.removeConversation("c0")
        kit.addConversation(Conversation("c9", "Topic 9"))
        idle()
        assertEquals(listOf("Topic 9 — ", "Topic 1 — Hello"), activity.rows())
    }

    @Test
    fun withoutAUserNothingIsCreatedAndRetrySettingsAndCloseAct() {
        val activity = open(count = 0, user = null)
        // Without a user, create stays LOADING and disables the create button, and no row appears.
        // Retry re-enables the button.
        activity.click(R.id.create)
        assertEquals(ConversationsLoadingIndicator.LOADING, activity.state.createConversationState)
        assertFalse(activity.findViewById<Button>(R.id.create).isEnabled)
        assertTrue(activity.rows().isEmpty())
        assertFalse(activity.isFinishing)
        activity.click(R.id.retry)
        assertTrue(activity.findViewById<Button>(R.id.create).isEnabled)

        activity.click(R.id.create)
        kit.currentUser = User("me")
        kit.addConversation(Conversation("c5", "Topic 5"))
        // Once the user and conversation exist, clicking settings and idling leaves the list in
        // SUCCESS, and close then finishes the screen.
        activity.click(R.id.settings)
        assertEquals(ConversationsListState.SUCCESS, activity.state.conversationsListState)
        activity.click(R.id.close)
        assertTrue(activity.isFinishing)
    }
}
