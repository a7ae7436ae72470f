package com.calranor.dcardreader.screen.login

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows the page title in the toolbar.
 */
class LoginWebChromeClient(
    private val activity: LoginWebViewActivity,
) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        activity.binding.toolbar.title = title
    }
}
