/*
 * Tutorial kinds, sent to TutorialActivity by name; only one is defined.
 */
package guide

enum class TutorialType {
    SIGN_UP_TUTORIAL,
}
