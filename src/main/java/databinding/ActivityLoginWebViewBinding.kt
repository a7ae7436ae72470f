/*
 * Hand-written view binding for activity_login_web_view: inflate builds the layout without a
 * parent and looks up the toolbar and WebView by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.calranor.dcardreader.R

class ActivityLoginWebViewBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val webView: WebView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun inflate(inflater: LayoutInflater): ActivityLoginWebViewBinding {
            // With a null parent the root's XML layout_ sizes are ignored; setContentView then
            // gives it match-parent bounds.
            val root = inflater.inflate(R.layout.activity_login_web_view, null, false)
            // A missing id makes findViewById return null, which fails at once here because the
            // constructor parameters are non-null.
            return ActivityLoginWebViewBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.webView),
            )
        }
    }
}
