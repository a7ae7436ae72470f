/*
 * Single-method interface that supplies a value of T or null; AdRenderable keeps one as its
 * dataProvider.
 */
package app.visual

fun interface VisualDataProvider<T> {
    fun retrieveVisualData(): T?
}
