package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

private val TOKEN = stringPreferencesKey("token")
private val USER_JSON = stringPreferencesKey("user_json")
private val PENDING_REQUEST = stringPreferencesKey("pending_request")

/**
 * One DataStore per file in the process: DataStore refuses a second active instance on the same
 * file, and each application (a test's, too) resolves its own file.
 */
private val dataStores = HashMap<String, DataStore<Preferences>>()

private fun dataStoreOf(context: Context): DataStore<Preferences> {
    val file = context.applicationContext.preferencesDataStoreFile("velrovia_preferences")
    return synchronized(dataStores) {
        dataStores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
    }
}

/**
 * The session kept on the device: the bearer token, the signed-in user as JSON and the user id to
 * load the profile from. Empty strings mean logged out.
 */
class PreferencesManager(context: Context) {

    val settings: DataStore<Preferences> = dataStoreOf(context)

    /** Read synchronously; the DataStore keeps its data in memory after the first read. */
    val token: String
        get() = runBlocking { settings.data.first()[TOKEN] ?: "" }

    val userJson: Flow<String> = settings.data.map { it[USER_JSON] ?: "" }

    val pendingRequest: Flow<String> = settings.data.map { it[PENDING_REQUEST] ?: "" }

    /** Loads the stored values; calling it again does nothing more. */
    suspend fun initialize() {
        settings.data.first()
    }

    suspend fun saveToken(token: String) {
        settings.edit { it[TOKEN] = token }
    }

    suspend fun saveUserJson(json: String) {
        settings.edit { it[USER_JSON] = json }
    }

    suspend fun savePendingRequest(userId: String) {
        settings.edit { it[PENDING_REQUEST] = userId }
    }

    suspend fun clear() {
        settings.edit { it.clear() }
    }
}
