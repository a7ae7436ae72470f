/*
 * Base for ads that can be drawn: it holds a data provider and a view binder, and each subclass
 * builds the view for a feed type and releases it.
 */
package dcard.features.ad.core.protocal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feedtype.FeedType
import app.ui.adapter.ViewHolderFactory
import app.ui.recycler.InteractionProvider
import app.visual.VisualDataProvider

abstract class AdRenderable<T, V>(
    val dataProvider: VisualDataProvider<T>,
    val viewBinder: V,
) {

    /**
     * The view is nullable, so every caller must handle getting no view.
     */
    abstract fun retrieveView(
        context: Context,
        adUiType: FeedType,
        parent: ViewGroup?,
        localExtras: Map<String, Any>?,
        dm: ViewHolderFactory?,
        im: InteractionProvider?,
    ): View?

    abstract fun destroyView(parent: ViewGroup?)

    abstract fun destroy()
}
