/*
 * Puts the conversations list fragment in the content view and, when a conversation is chosen,
 * finishes with RESULT_OK and its id under the conversationId extra.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the conversations list. A conversation to open is handed back to the caller.
 */
class ConversationsListActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start; after recreation the fragment manager restores the fragment, and
        // replacing again would swap in a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ConversationListFragment())
                .commit()
        }
    }

    fun openConversation(conversationId: String) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CONVERSATION_ID, conversationId))
        finish()
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversationId"
    }
}
