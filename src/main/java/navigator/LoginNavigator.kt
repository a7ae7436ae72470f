package navigator

/**
 * Routes out of the login screen; the screen asks for it and calls nothing on it yet.
 */
class LoginNavigator
