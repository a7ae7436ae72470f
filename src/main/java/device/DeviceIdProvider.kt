package device

import java.util.UUID
import settings.SettingsService

/**
 * An id made once for this install and kept in the settings.
 */
class DeviceIdProvider(private val settingsService: SettingsService) {

    fun getDeviceId(): String =
        settingsService.getString(DEVICE_ID)
            ?: UUID.randomUUID().toString().also { settingsService.putString(DEVICE_ID, it) }

    private companion object {
        const val DEVICE_ID = "device_id"
    }
}
