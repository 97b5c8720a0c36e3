package app.remote

import retrofit2.Response

/**
 * The server's message from the error body, or the HTTP code when the body is empty.
 */
internal fun Response<*>.errorMessage(): String =
    errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "Ошибка: ${code()}"

/**
 * Success needs a 2xx status and a body; a failed status carries the server's message, and a thrown
 * exception is returned as the failure.
 */
internal suspend fun <T : Any> apiResult(call: suspend () -> Response<T>): Result<T> = try {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) Result.success(body)
    else Result.failure(Exception(response.errorMessage()))
} catch (e: Exception) {
    Result.failure(e)
}

/**
 * For calls that return no body: only the status decides.
 */
internal suspend fun apiUnitResult(call: suspend () -> Response<Unit>): Result<Unit> = try {
    val response = call()
    if (response.isSuccessful) Result.success(Unit)
    else Result.failure(Exception(response.errorMessage()))
} catch (e: Exception) {
    Result.failure(e)
}
