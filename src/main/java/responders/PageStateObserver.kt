/*
 * Mirrors the view model's page state on the toolbar subtitle: cleared when empty or external, a
 * loading text while loading, and the error text filled with the throwable's message on failure.
 */
package responders

import androidx.lifecycle.Observer
import com.calranor.dcardreader.R
import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import com.calranor.dcardreader.screen.login.LoginWebViewViewModel

class PageStateObserver(
    private val activity: LoginWebViewActivity,
) : Observer<LoginWebViewViewModel.PageState> {

    override fun onChanged(value: LoginWebViewViewModel.PageState) {
        val toolbar = activity.binding.toolbar
        when (value) {
            LoginWebViewViewModel.PageState.Empty -> toolbar.subtitle = null
            LoginWebViewViewModel.PageState.Loading -> toolbar.setSubtitle(R.string.page_loading)
            is LoginWebViewViewModel.PageState.External -> {
                toolbar.subtitle = null
                // Only the External state loads a page, so the web view navigates just when the
                // view model hands over a URL.
                activity.binding.webView.loadUrl(value.url)
            }
            is LoginWebViewViewModel.PageState.Error ->
                toolbar.subtitle = activity.getString(R.string.page_error, value.throwable.message)
        }
    }
}
