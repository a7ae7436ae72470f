package dcard.commons.injection.routing.validation.forum

/**
 * Whether the user passed the validation that a forum asks for.
 */
data class ForumValidationResult(val validated: Boolean)
