/*
 * Marker interface with no members; AdRenderable.retrieveView takes an optional instance.
 */
package app.ui.recycler

interface InteractionProvider
