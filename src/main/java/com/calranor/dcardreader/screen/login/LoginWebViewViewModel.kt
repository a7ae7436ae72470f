/*
 * Turns the login web page's messages into one LiveData per message kind, and builds the page URL
 * as a PageState for the activity. onMessageReceived, goBack and emailActivate write those
 * LiveData. login and onPageError change _pageState, whose observable delegate publishes each
 * changed value to pageStateLiveData. Every write uses setValue, so callers must be on the main
 * thread.
 */
package com.calranor.dcardreader.screen.login

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dcard.commons.injection.product.ProductBrand
import dcard.commons.injection.routing.login.LoginInput
import dcard.features.login.model.message.receive.WebViewLoginMessage
import device.DeviceIdProvider
import host.HostProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates
import loginrouting.LoginMode

class LoginWebViewViewModel(
    private val deviceIdProvider: DeviceIdProvider,
    private val loginInput: LoginInput,
    private val hostProvider: HostProvider,
) : ViewModel() {

    /**
     * Opens the page of mode on the login host. The identifier and language go in the query; the
     * password goes in the fragment, which the page reads and no server receives.
     */
    fun login(
        mode: LoginMode = loginInput.mode,
        identifier: String? = null,
        password: String? = null,
        languageTag: String? = null,
    ) {
        // Loading is set first, so an observer that is already active receives Loading and then
        // External within this one call; an inactive one later gets only External.
        _pageState = PageState.Loading
        val url = Uri.Builder()
            .scheme("https")
            .encodedAuthority(hostProvider.getHost())
            .appendPath(mode.name.lowercase())
        identifier?.let { url.appendQueryParameter("identifier", it) }
        languageTag?.let { url.appendQueryParameter("lang", it) }
        password?.let { url.encodedFragment("password=" + Uri.encode(it)) }
        _pageState = PageState.External(url.build().toString())
    }

    fun onPageError(description: String) {
        // The description is wrapped in a new IOException. IOException compares by identity, so
        // two errors with the same text are unequal and both get published.
        _pageState = PageState.Error(IOException(description))
    }

    fun goBack() {
        // Reuses the Finish message so the toolbar close and the page's Finish reach the same
        // observer.
        _finish.value = WebViewLoginMessage.Finish
    }

    fun emailActivate() {
        _emailActivationListener.value = WebViewLoginMessage.EmailActivation
    }

    /**
     * Sets the event of the message's kind.
     */
    fun onMessageReceived(message: WebViewLoginMessage) {
        // Each kind sets only its own LiveData; Region publishes just the brand, which the
        // activity turns into a region switch dialog.
        when (message) {
            is WebViewLoginMessage.Login -> _loginEvent.value = message
            is WebViewLoginMessage.Finish -> _finish.value = message
            is WebViewLoginMessage.Region -> _region.value = message.brand
            is WebViewLoginMessage.SignUpDialog -> _signUpDialog.value = message
            is WebViewLoginMessage.TutorialDialog -> _tutorialDialog.value = message
            is WebViewLoginMessage.ForceUpdate -> _forceUpdate.value = message
            is WebViewLoginMessage.Open -> _open.value = message
            is WebViewLoginMessage.PopupWeb -> _popupWebEvent.value = message
            is WebViewLoginMessage.GaTrack -> _gaTrackEvent.value = message
            is WebViewLoginMessage.ZendeskHelpCenter -> _zendeskHelpCenterEvent.value = message
            is WebViewLoginMessage.ZendeskVerification -> _zendeskVerificationEvent.value = message
            is WebViewLoginMessage.EmailActivation -> _emailActivationListener.value = message
            is WebViewLoginMessage.CheckPopupWeb -> _checkPopupWebEvent.value = message
            is WebViewLoginMessage.MuteChecker -> _muteCheckerEvent.value = message
            is WebViewLoginMessage.SignUpCallBack -> _signUpCallBackEvent.value = message
        }
    }

    /**
     * Event streams: each one holds its last message, which any observer attached later receives
     * again, for example after recreation. Setting a message again delivers it again.
     */
    private val _loginEvent = MutableLiveData<WebViewLoginMessage.Login>()
    val loginEvent: LiveData<WebViewLoginMessage.Login> get() = _loginEvent
    private val _finish = MutableLiveData<WebViewLoginMessage.Finish>()
    val finish: LiveData<WebViewLoginMessage.Finish> get() = _finish
    private val _region = MutableLiveData<ProductBrand>()
    val region: LiveData<ProductBrand> get() = _region
    private val _signUpDialog = MutableLiveData<WebViewLoginMessage.SignUpDialog>()
    val signUpDialog: LiveData<WebViewLoginMessage.SignUpDialog> get() = _signUpDialog
    private val _tutorialDialog = MutableLiveData<WebViewLoginMessage.TutorialDialog>()
    val tutorialDialog: LiveData<WebViewLoginMessage.TutorialDialog> get() = _tutorialDialog
    private val _forceUpdate = MutableLiveData<WebViewLoginMessage.ForceUpdate>()
    val forceUpdate: LiveData<WebViewLoginMessage.ForceUpdate> get() = _forceUpdate
    private val _open = MutableLiveData<WebViewLoginMessage.Open>()
    val open: LiveData<WebViewLoginMessage.Open> get() = _open
    private val _popupWebEvent = MutableLiveData<WebViewLoginMessage.PopupWeb>()
    val popupWebEvent: LiveData<WebViewLoginMessage.PopupWeb> get() = _popupWebEvent
    private val _gaTrackEvent = MutableLiveData<WebViewLoginMessage.GaTrack>()
    val gaTrackEvent: LiveData<WebViewLoginMessage.GaTrack> get() = _gaTrackEvent
    private val _zendeskHelpCenterEvent = MutableLiveData<WebViewLoginMessage.ZendeskHelpCenter>()
    val zendeskHelpCenterEvent: LiveData<WebViewLoginMessage.ZendeskHelpCenter> get() = _zendeskHelpCenterEvent
    private val _zendeskVerificationEvent = MutableLiveData<WebViewLoginMessage.ZendeskVerification>()
    val zendeskVerificationEvent: LiveData<WebViewLoginMessage.ZendeskVerification> get() = _zendeskVerificationEvent
    private val _emailActivationListener = MutableLiveData<WebViewLoginMessage.EmailActivation>()
    val emailActivationListener: LiveData<WebViewLoginMessage.EmailActivation> get() = _emailActivationListener
    private val _checkPopupWebEvent = MutableLiveData<WebViewLoginMessage.CheckPopupWeb>()
    val checkPopupWebEvent: LiveData<WebViewLoginMessage.CheckPopupWeb> get() = _checkPopupWebEvent
    private val _muteCheckerEvent = MutableLiveData<WebViewLoginMessage.MuteChecker>()
    val muteCheckerEvent: LiveData<WebViewLoginMessage.MuteChecker> get() = _muteCheckerEvent
    private val _signUpCallBackEvent = MutableLiveData<WebViewLoginMessage.SignUpCallBack>()
    val signUpCallBackEvent: LiveData<WebViewLoginMessage.SignUpCallBack> get() = _signUpCallBackEvent

    fun onSocialOperationSuccess() {
        // Fetches the device id on the IO dispatcher within viewModelScope, which is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deviceIdProvider.getDeviceId()
            }
        }
    }

    /**
     * Starts as Empty without notifying anyone. Only later assignments run onChange, which skips
     * values equal to the current one (data objects and data classes compare by value). Because of
     * this, _pageStateLiveData, declared below, is already initialized whenever onChange runs.
     */
    private var _pageState: PageState by Delegates.observable(
        initialValue = PageState.Empty,
        onChange = { _, oldValue, newValue ->
            if (oldValue != newValue) {
                _pageStateLiveData.value = newValue
            }
        }
    )
    private val _pageStateLiveData = MutableLiveData<PageState>()
    val pageStateLiveData: LiveData<PageState>
        get() = _pageStateLiveData

    /**
     * Page states: Empty before any login call, Loading while the URL is built, External with the
     * URL to open, and Error with the reported failure.
     */
    sealed interface PageState {

        data object Empty : PageState

        data object Loading : PageState

        data class External(
            val url: String,
        ) : PageState

        data class Error(
            val throwable: Throwable,
        ) : PageState

    }

}
