package loginrouting

/**
 * Which page the login screen opens; the page path is the lower-case name.
 */
enum class LoginMode {
    Login,
    SignUp,
}
