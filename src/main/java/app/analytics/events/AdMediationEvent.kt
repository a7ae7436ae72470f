/*
 * Pairs an ad unit id with the mediation's response, whose adapter name may be null and whose
 * result is either success or an error text; track logs the event through Analytics.
 */
package app.analytics.events

import app.analytics.Analytics

/**
 * What the mediation answered for the ad unit.
 */
data class AdMediationEvent(
    val unitId: String,
    val action: AdMediationAction,
) {

    sealed interface AdResult {
        data object AdSuccess : AdResult
        data class AdFailure(val error: String) : AdResult
    }

    sealed interface AdMediationAction {
        data class ResponseAction(val adapter: String?, val result: AdResult) : AdMediationAction
    }

    fun track() = Analytics.track(this)
}
