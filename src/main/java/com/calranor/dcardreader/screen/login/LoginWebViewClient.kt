package com.calranor.dcardreader.screen.login

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback

/**
 * Enables backCallback once a page has loaded, and reports a page that fails to load.
 */
class LoginWebViewClient(
    private val activity: LoginWebViewActivity,
    private val backCallback: OnBackPressedCallback,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        backCallback.isEnabled = true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            activity.viewModel.onPageError(error.description.toString())
        }
    }
}
