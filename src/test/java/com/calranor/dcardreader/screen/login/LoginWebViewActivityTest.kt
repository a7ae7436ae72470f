/*
 * Drives LoginWebViewActivity under Robolectric. Each test builds the screen from a LoginInput
 * intent and feeds JSON into the WebView's "native" JavaScript interface, as a page script would.
 * It then drains the main looper so posted work runs before any assertion. Screens started for a
 * result are answered through the activity's shadow. Services such as UserService and
 * SettingsService are read back from Koin's GlobalContext to check side effects. Koin is stopped
 * after every test, so no container outlives a test.
 */
package com.calranor.dcardreader.screen.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import app.analytics.Analytics
import bridge.JsBridge
import com.calranor.dcardreader.R
import com.calranor.dcardreader.screen.phone.sms.SmsValidateActivity
import dcard.commons.injection.routing.login.LoginInput
import dcard.features.compose.forum.picker.ComposeForumPickerActivity
import guide.TutorialActivity
import loginrouting.LoginMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import region.RegionSettingActivity
import settings.SettingsService
import user.UserService
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@RunWith(RobolectricTestRunner::class)
class LoginWebViewActivityTest {

    @After
    fun stop() = stopKoin()

    /**
     * Robolectric's main looper is paused, so callbacks posted to it only run when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun intent(input: LoginInput) = LoginWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), input)

    /**
     * setup() takes the activity through create, start, resume and visible, so the input's page
     * has already been passed to loadUrl when the activity is returned.
     */
    private fun start(input: LoginInput = LoginInput()) =
        Robolectric.buildActivity(LoginWebViewActivity::class.java, intent(input)).setup().get()

    /**
     * Reads the shadow's record of the last loadUrl call, not any page content.
     */
    private val LoginWebViewActivity.url get() = shadowOf(binding.webView).lastLoadedUrl

    /** The page script's call of the "native" bridge. */
    private fun LoginWebViewActivity.post(json: String) {
        (shadowOf(binding.webView).getJavascriptInterface("native") as JsBridge).postMessage(json)
        // Idling here lets work the bridge posts to the main thread finish before the caller
        // asserts.
        idle()
    }

    /** Answers the screen that activity started last for a result, and returns its intent. */
    private fun Activity.answer(resultCode: Int, data: Intent? = null): Intent {
        // Takes the most recent start-for-result off the shadow's queue, so each call consumes one
        // pending screen.
        val started = shadowOf(this).nextStartedActivityForResult
        // Hands the result back keyed by the started intent, which is how the activity's
        // registered callback is found.
        shadowOf(this).receiveResult(started.intent, resultCode, data)
        idle()
        // Returning the started intent lets callers check which screen or URL was launched.
        return started.intent
    }

    /** Runs the screen that intent opens until it returns, clicking what click picks. */
    private fun <A : Activity> result(type: Class<A>, intent: Intent, click: (A) -> Unit): Intent? {
        // Builds the real target screen from the intent the activity produced, so that screen's
        // own handling of the extras is exercised.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        click(screen)
        // This is whatever the screen passed to setResult, or null if it set no data.
        return shadowOf(screen).resultIntent
    }

    /**
     * Works only while Koin is running, that is after start() and before stop().
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun opensTheLoginPageOfItsInput() {
        // SignUp mode maps to the /signup path on localhost, which the asserts below check both on
        // the WebView and in the view model.
        val activity = start(LoginInput(mode = LoginMode.SignUp))
        assertNotNull(activity.binding.toolbar.navigationIcon)
        assertTrue(activity.binding.webView.settings.javaScriptEnabled)
        assertTrue(activity.binding.webView.settings.userAgentString.startsWith("Reader (Android"))
        assertEquals("https://localhost/signup", activity.url)
        assertEquals(
            LoginWebViewViewModel.PageState.External("https://localhost/signup"),
            activity.viewModel.pageStateLiveData.value,
        )
        // With no intent there is no LoginInput extra, so setup throws NullPointerException
        // instead of opening a default page.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(LoginWebViewActivity::class.java).setup()
        }
    }

    @Test
    fun backStepsThroughHistoryOncePageLoadedAndCloseFinishes() {
        val activity = start()
        val webView = activity.binding.webView
        // Two history entries plus the client callbacks of a finished load give back something to
        // step to.
        shadowOf(webView).pushEntryToHistory("https://localhost/login")
        shadowOf(webView).pushEntryToHistory("https://localhost/next")
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        webView.loadUrl("https://localhost/next")
        idle()
        // With history present, back calls goBack exactly once and the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)

        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageMessagesOfTheLoginHostReachTheirObservers() {
        val activity = start()
        // Malformed JSON is dropped without throwing, and the next message is still handled.
        activity.post("not a message")
        activity.post("""{"type":"gaTrack","category":"login","action":"shown"}""")
        // Analytics events are checked through log lines under Analytics.TAG.
        assertTrue(ShadowLog.getLogsForTag(Analytics.TAG).any { "shown" in it.msg })

        // A login message sent while a page on another host is loaded leaves the screen open.
        activity.binding.webView.loadUrl("https://elsewhere.example/")
        activity.post("""{"type":"login","token":"t1"}""")
        assertFalse(activity.isFinishing)

        activity.binding.webView.loadUrl("https://localhost/login")
        // From the localhost host, the token is stored in UserService and the screen finishes with
        // RESULT_OK.
        activity.post("""{"type":"login","token":"t1"}""")
        assertEquals("t1", get<UserService>().token)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launcherMessagesGoThroughTheirLaunchers() {
        val activity = start()
        val webView = activity.binding.webView
        shadowOf(webView).pushEntryToHistory("https://localhost/login")
        shadowOf(webView).pushEntryToHistory("https://localhost/check")
        // Calling onPageFinished directly marks /check as the loaded page, with /login behind it
        // in history.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://localhost/check")
        activity.post("""{"type":"checkPopupWeb","url":"https://localhost/popup"}""")
        // checkPopupWeb starts a screen for a result with the popup URL as its data. A cancelled
        // answer makes the WebView go back once.
        assertEquals("https://localhost/popup", activity.answer(Activity.RESULT_CANCELED).dataString)
        assertEquals(1, shadowOf(webView).goBackInvocations)

        activity.post("""{"type":"zendeskHelpCenter"}""")
        // zendeskHelpCenter starts the conversations list without asking for a result, so it
        // appears in nextStartedActivity.
        assertEquals(ConversationsListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // forceUpdate shows a dialog whose positive button starts the store URL for a result.
        // Login stays open until that screen returns, and then finishes even on a cancel.
        activity.post("""{"type":"forceUpdate","message":"Please update","url":"https://localhost/store"}""")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals("https://localhost/store", activity.answer(Activity.RESULT_CANCELED).dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emailActivationDeepLinkOpensItsLink() {
        val link = "https://localhost/activate?code=42"
        // With isEmailActivateDeepLink set, dataUri is loaded exactly as given, query included,
        // instead of a mode page.
        val activity = start(LoginInput(isEmailActivateDeepLink = true, dataUri = Uri.parse(link)))
        assertEquals(link, activity.url)
    }

    @Test
    fun signUpDialogLeadsToSmsValidationWhoseResultSignsUp() {
        val activity = start()
        activity.post("""{"type":"signUpDialog"}""")
        // Answering SignUpDialogActivity with OK makes the login screen start SMS validation,
        // which becomes the next pending start.
        val dialog = activity.answer(Activity.RESULT_OK)
        assertEquals(SignUpDialogActivity::class.java.name, dialog.component?.className)

        val sms = shadowOf(activity).nextStartedActivityForResult.intent
        // Fills the real SMS form. Country "+886" and number "912345678" end up joined into one
        // identifier.
        val data = result(SmsValidateActivity::class.java, sms) {
            it.findViewById<EditText>(R.id.countryName).setText("+886")
            it.findViewById<EditText>(R.id.phoneNumber).setText("912345678")
            it.findViewById<EditText>(R.id.password).setText("secret")
            it.findViewById<Button>(R.id.ok).performClick()
        }
        shadowOf(activity).receiveResult(sms, Activity.RESULT_OK, data)
        idle()
        // "+886912345678" goes into the query with "+" encoded as %2B, while the password is
        // carried in the fragment.
        assertEquals("https://localhost/signup?identifier=%2B886912345678#password=secret", activity.url)

        // A null result leaves the loaded URL unchanged.
        SmsResultCallback(activity).onActivityResult(null)
        assertEquals("https://localhost/signup?identifier=%2B886912345678#password=secret", activity.url)
    }

    @Test
    fun resultDispatcherFinishesLoginOnOkOnlyAndReloadsTheForumPicker() {
        val activity = start()
        // popupWeb answered with RESULT_CANCELED keeps login open, while RESULT_OK finishes it.
        activity.post("""{"type":"popupWeb","url":"https://localhost/popup"}""")
        activity.answer(Activity.RESULT_CANCELED)
        assertFalse(activity.isFinishing)
        activity.post("""{"type":"popupWeb","url":"https://localhost/popup"}""")
        activity.answer(Activity.RESULT_OK)
        assertTrue(activity.isFinishing)

        // Clicking row 0 of the emptied forum picker starts a screen for a result. Answering it,
        // even with a cancel, refills the list to 3 items.
        val picker = Robolectric.buildActivity(ComposeForumPickerActivity::class.java).setup().get()
        val list = picker.binding.root as ListView
        (list.adapter as android.widget.ArrayAdapter<*>).clear()
        list.performItemClick(null, 0, 0)
        picker.answer(Activity.RESULT_CANCELED)
        assertEquals(3, list.adapter.count)
    }

    @Test
    fun regionEventAsksThenKeepsThePickedRegion() {
        val activity = start()
        // A region message with brand "HK" shows a confirm dialog. Its positive button starts
        // RegionSettingActivity for a result.
        activity.post("""{"type":"region","brand":"HK"}""")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val data = result(RegionSettingActivity::class.java, picker) {
            val list = it.findViewById<ListView>(android.R.id.list)
            // The picker opens with row 1 checked. Picking row 1 returns data that stores "HK" in
            // SettingsService under REGION.
            assertEquals(1, list.checkedItemPosition)
            list.performItemClick(null, 1, 1)
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data)
        idle()
        assertEquals("HK", get<SettingsService>().getString(RegionSettingResultCallback.REGION))
    }

    @Test
    fun tutorialEndsLoginAndOpenClosesForSignedInUser() {
        val activity = start()
        activity.post("""{"type":"tutorialDialog"}""")
        // tutorialDialog opens TutorialActivity, and an OK answer finishes login.
        assertEquals(TutorialActivity::class.java.name, activity.answer(Activity.RESULT_OK).component?.className)
        assertTrue(activity.isFinishing)

        val second = start()
        // "open" is ignored until UserService has a signed-in user. After signIn("t2") the same
        // message finishes the screen.
        second.post("""{"type":"open"}""")
        assertFalse(second.isFinishing)
        get<UserService>().signIn("t2")
        second.post("""{"type":"open"}""")
        assertTrue(second.isFinishing)
    }

    @Test
    fun recreatedScreenKeepsItsPageAndDestroyClearsCookies() {
        // A cookie is set first so that destroying the screen can be shown to clear it.
        CookieManager.getInstance().setCookie("https://localhost", "session=1")
        val controller = Robolectric.buildActivity(LoginWebViewActivity::class.java, intent(LoginInput())).setup()
        shadowOf(controller.get().binding.webView).pushEntryToHistory("https://localhost/login")
        // Both the page error, shown as the toolbar subtitle, and the WebView history must survive
        // recreate().
        controller.get().viewModel.onPageError("offline")
        controller.recreate()
        assertEquals("Could not load the page: offline", controller.get().binding.toolbar.subtitle)
        assertEquals("https://localhost/login", controller.get().binding.webView.copyBackForwardList().currentItem?.url)
        controller.get().binding.webView.loadUrl("https://localhost/login")
        controller.get().post("""{"type":"signUpCallBack"}""")
        val settings = get<SettingsService>()
        val deadline = System.currentTimeMillis() + 5000
        // signUpCallBack fills device_id asynchronously. This loop idles the main looper until
        // device_id is set or 5000 ms pass, and the assert below fails on timeout.
        while (settings.getString("device_id") == null && System.currentTimeMillis() < deadline) idle()
        assertNotNull(settings.getString("device_id"))
        // Destroying the screen removes every cookie from CookieManager.
        controller.pause().stop().destroy()
        assertFalse(CookieManager.getInstance().hasCookies())
    }
}
