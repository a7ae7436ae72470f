package host

import settings.SettingsService

/**
 * The login site's host: the "host" setting, else the login_host resource.
 */
class HostProvider(
    private val settingsService: SettingsService,
    private val defaultHost: String,
) {

    fun getHost(): String = settingsService.getString(HOST) ?: defaultHost

    companion object {
        const val HOST = "host"
    }
}
