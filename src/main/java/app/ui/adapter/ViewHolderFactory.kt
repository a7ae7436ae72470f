/*
 * Marker interface with no members; AdRenderable.retrieveView takes an optional instance.
 */
package app.ui.adapter

interface ViewHolderFactory
