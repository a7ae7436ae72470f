/*
 * Hosts the web login page in a WebView and relays traffic between the page and native screens.
 * Page messages arrive through the JsBridge exposed to JavaScript as "native" and go to
 * LoginWebViewViewModel.onMessageReceived. They come back as LiveData events, which observer
 * classes handle with this activity. Launchers and services are exposed as properties for code
 * that receives the activity. The result launchers are registered while the activity is
 * constructed, as registerForActivityResult requires before the activity starts. Page history
 * survives recreation through onSaveInstanceState, and cookies are cleared on destroy.
 */
package com.calranor.dcardreader.screen.login

import actions.ForceUpdateObserver
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import base.BaseBindingActivity
import bridge.JsBridge
import callbacks.TutorialDialogObserver
import com.calranor.dcardreader.R
import com.calranor.dcardreader.screen.forum.school.WindowInsetsAction
import com.calranor.dcardreader.screen.phone.sms.SmsValidateActivity
import databinding.ActivityLoginWebViewBinding
import dcard.commons.injection.product.ProductBrand
import dcard.commons.injection.routing.login.LoginInput
import dcard.commons.injection.routing.settings.RegionSettingInput
import dcard.features.login.model.message.receive.WebViewLoginMessage
import effects.ZendeskVerificationObserver
import events.EmailActivationObserver
import events.FinishObserver
import events.MuteCheckerObserver
import guide.TutorialManager
import handlers.CheckPopupWebObserver
import handlers.LoginObserver
import host.HostProvider
import insets.doOnApplyWindowInsets
import launcher.ResultLauncher
import listeners.LauncherResultCallback
import listeners.OpenObserver
import listeners.PopupWebObserver
import listeners.ZendeskHelpCenterObserver
import navigator.LoginNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import parameters.ViewModelParameters
import reactions.SignUpCallBackObserver
import reactions.SignUpDialogObserver
import region.RegionSettingRouter
import responders.GaTrackObserver
import responders.PageStateObserver
import serialization.JsonFormat
import settings.SettingsService
import user.UserService
import useragent.UserAgentProvider

class LoginWebViewActivity : BaseBindingActivity<ActivityLoginWebViewBinding>() {

    val viewModel: LoginWebViewViewModel by viewModel(parameters = ViewModelParameters(this))

    /**
     * Reads the LoginInput that createIntent stored, using the typed getParcelableExtra on API 33
     * and later and a cast on older versions. The getter runs on every access and throws if the
     * extra is missing or of another type.
     */
    val loginInput: LoginInput
        get() {
            val input: LoginInput? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(ARG_LOGIN_INPUT, LoginInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(ARG_LOGIN_INPUT) as? LoginInput
            }
            return input!!
        }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var jsBridge: JsBridge

    // Each launcher registers its result callback under a key derived from the activity's class name.
    internal val signUpDialogLauncher: ResultLauncher =
        registerCallbackResultLauncher(SignUpDialogResultCallback(this))

    internal val tutorialDialogLauncher: ResultLauncher =
        registerCallbackResultLauncher(TutorialDialogResultCallback(this))

    internal val fragmentResultLauncher: ResultLauncher = registerResultLauncher()

    val userService: UserService by inject()

    val tutorialManager: TutorialManager by inject()

    internal val settingsService: SettingsService by inject()

    /**
     * The contract comes from the RegionSettingRouter resolved from Koin while the activity is
     * constructed; results go to RegionSettingResultCallback.
     */
    private val regionPickerLauncher: ActivityResultLauncher<RegionSettingInput> =
        registerForActivityResult(
            get<RegionSettingRouter>().regionSettingContract(),
            RegionSettingResultCallback(this),
        )

    internal val backPressedLauncher: ResultLauncher =
        registerCallbackResultLauncher(LauncherResultCallback(this))

    /**
     * The activity finishes whatever result code comes back.
     */
    internal val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        finish()
    }

    /**
     * The sign-up route: the SMS validation screen's result signs the user up.
     */
    internal val smsLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(SmsValidateActivity.Contract(), SmsResultCallback(this))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ActivityLoginWebViewBinding {
        return ActivityLoginWebViewBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe()

        binding.root.doOnApplyWindowInsets(block = WindowInsetsAction())

        val loginNavigator: LoginNavigator = get()

        // This is a process-wide switch: it turns off remote debugging for every WebView in the
        // app, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.run {
            val webSettings = settings
            // JavaScript must be on for the page to reach the "native" bridge added below. DOM
            // storage lets the page use local and session storage.
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // Replaces the WebView's default user agent with the provider's string.
            webSettings.userAgentString = get<UserAgentProvider>().userAgent()
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false

            webChromeClient = LoginWebChromeClient(this@LoginWebViewActivity)

            // Registered disabled, so back presses fall through to other handlers until something
            // holding this callback enables it, such as the LoginWebViewClient it is passed to.
            // While enabled it consumes every back press: it navigates back when the page has
            // history, and does nothing when it has none.
            val callback: OnBackPressedCallback = onBackPressedDispatcher.addCallback(
                enabled = false,
            ) {
                if (canGoBack()) {
                    goBack()
                }
            }
            webViewClient = LoginWebViewClient(this@LoginWebViewActivity, callback)

            // A fresh start asks the ViewModel to build the page state. On recreation, the
            // back/forward history saved in onSaveInstanceState is restored instead, and the
            // ViewModel, which outlives recreation, keeps its last page state.
            if (savedInstanceState == null) {
                viewModel.login()
            } else {
                binding.webView.restoreState(savedInstanceState)
            }
        }

        val url: String = "https://" + get<HostProvider>().getHost()
        jsBridge = JsBridge(
            webView = binding.webView,
            json = JsonFormat.json,
            host = url,
            onMessageReceived = ::onMessageReceived,
        )
        // Visible to page JavaScript as window.native. An added interface only appears to pages
        // loaded after this call.
        binding.webView.addJavascriptInterface(jsBridge, "native")

        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_close_action_24_primary)
            // Close uses the ViewModel's finish event, the same path as a Finish message sent by
            // the page.
            setNavigationOnClickListener {
                viewModel.goBack()
            }
        }

        // Each event LiveData has its own observer. LiveData delivers only while the activity is
        // at least started, and it hands a newly registered observer the last value, so after
        // recreation the latest event of each kind arrives again.
        viewModel.finish.observe(this, FinishObserver(this))
        viewModel.loginEvent.observe(this, LoginObserver(this))
        viewModel.region.observe(this, ::showRegionSwitchDialogEvent)
        viewModel.signUpDialog.observe(this, SignUpDialogObserver(this))
        viewModel.tutorialDialog.observe(this, TutorialDialogObserver(this))
        viewModel.forceUpdate.observe(this, ForceUpdateObserver(this))
        viewModel.open.observe(this, OpenObserver(this))
        viewModel.popupWebEvent.observe(this, PopupWebObserver(this))
        viewModel.gaTrackEvent.observe(this, GaTrackObserver(this))
        viewModel.pageStateLiveData.observe(this, PageStateObserver(this))
        viewModel.zendeskHelpCenterEvent.observe(this, ZendeskHelpCenterObserver(this))
        viewModel.zendeskVerificationEvent.observe(this, ZendeskVerificationObserver(this))
        viewModel.emailActivationListener.observe(this, EmailActivationObserver(this))
        viewModel.checkPopupWebEvent.observe(this, CheckPopupWebObserver(this))
        viewModel.muteCheckerEvent.observe(this, MuteCheckerObserver(this))
        viewModel.signUpCallBackEvent.observe(this, SignUpCallBackObserver(this))

        // Unlike login(), this runs on every onCreate whenever the input flags an email-activation
        // deep link, including recreation.
        if (loginInput.isEmailActivateDeepLink) {
            viewModel.emailActivate()
        }
    }

    /**
     * Receives messages decoded by JsBridge; the ViewModel routes each kind to its own LiveData.
     */
    fun onMessageReceived(message: WebViewLoginMessage) {
        viewModel.onMessageReceived(message)
    }

    /**
     * Asks whether to switch to brand's region; yes opens the region setting screen with it.
     */
    fun showRegionSwitchDialogEvent(brand: ProductBrand) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.region_switch, brand.name))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                regionPickerLauncher.launch(RegionSettingInput(brand))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        // Clears every cookie in the app's WebView cookie store, not just this page's, each time
        // the activity is destroyed, including recreation after a configuration change.
        CookieManager.getInstance().removeAllCookies(null)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView history into the same bundle that onCreate passes to restoreState.
        binding.webView.saveState(outState)
    }

    companion object {

        private const val ARG_LOGIN_INPUT = "ARG_LOGIN_INPUT"

        /**
         * The input is carried as a parcelable extra under ARG_LOGIN_INPUT. A non-null dataUri
         * also becomes the intent's data; a null one leaves data unset.
         */
        fun createIntent(
            context: Context,
            input: LoginInput,
        ): Intent {
            return Intent(context, LoginWebViewActivity::class.java)
                .apply {
                    putExtras(bundleOf(ARG_LOGIN_INPUT to input))

                    when {
                        input.dataUri != null -> {
                            data = input.dataUri
                        }

                        else -> {
                            // Do nothing
                        }
                    }
                }
        }

    }

}
