package remote

import app.remote.apiResult
import com.google.gson.Gson
import preferences.PreferencesManager
import ru.velrovia.app.data.api.ProfileResponse
import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.model.AuthResponse
import ru.velrovia.app.data.model.LoginRequest
import ru.velrovia.app.data.model.RegisterRequest

/**
 * Login, registration and logout. A successful login or registration stores the token, the user as
 * JSON and the user's id (pendingRequest, which the profile loads from); logout clears them.
 */
class AuthRepository(
    private val api: VelroViaApi,
    private val preferencesManager: PreferencesManager,
    private val gson: Gson
) {

    suspend fun login(email: String, password: String): Result<AuthResponse> =
        apiResult { api.login(LoginRequest(email, password)) }.onSuccess { saveSession(it) }

    suspend fun register(email: String, username: String, password: String): Result<AuthResponse> =
        apiResult { api.register(RegisterRequest(email, username, password)) }.onSuccess { saveSession(it) }

    suspend fun logout() {
        preferencesManager.clear()
    }

    /** The signed-in user's profile. */
    suspend fun getProfile(): Result<ProfileResponse> = apiResult { api.getProfile() }

    private suspend fun saveSession(response: AuthResponse) {
        preferencesManager.saveToken(response.token)
        preferencesManager.saveUserJson(gson.toJson(response.user))
        preferencesManager.savePendingRequest(response.user.id)
    }
}
