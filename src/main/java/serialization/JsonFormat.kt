package serialization

import kotlinx.serialization.json.Json

object JsonFormat {

    /**
     * Page messages name their kind in "type"; fields the app does not know are skipped.
     */
    val json = Json {
        ignoreUnknownKeys = true
        classDiscriminator = "type"
    }
}
