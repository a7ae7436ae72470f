/*
 * An Exception that carries only a message, thrown for ad loading errors.
 */
package dcard.features.ad.core.infrastructure.exception

class AdLoadException(message: String) : Exception(message)
