/*
 * Runs the suspending initialize step of the application-wide PreferencesManager, reached through
 * the VelroViaApplication instance.
 */
package app.compose

import ru.velrovia.app.VelroViaApplication

/**
 * Initialize the application's PreferencesManager
 */
class PreferencesInitializer(
    private val application: VelroViaApplication
) {
    suspend fun initialize() {
        application.preferencesManager.initialize()
    }
}
