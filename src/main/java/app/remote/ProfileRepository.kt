package app.remote

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.api.ProfileData
import ru.velrovia.app.data.api.UpdateProfileRequest
import ru.velrovia.app.data.api.UpdateProfileResponse

/**
 * Wraps profile calls to the API in Result values, so callers never receive a thrown exception
 * from these methods: a non-2xx response, a missing body and any thrown Exception each become
 * Result.failure.
 */
class ProfileRepository(private val api: VelroViaApi) {

    /**
     * Success needs both a 2xx status and a non-null body; a 404, for example, yields a failure
     * whose message ends in 404.
     */
    suspend fun fetchProfile(): Result<ProfileData> = try {
        val response = api.getProfile()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception("Ошибка: ${response.code()}"))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun updateProfile(
        username: String,
        name: String,
        bio: String,
        avatar: String,
    ): Result<UpdateProfileResponse> = try {
        // The four strings go to UpdateProfileRequest positionally, in the order username, name,
        // bio, avatar, so reordering parameters here silently swaps fields.
        val response = api.updateProfile(
            UpdateProfileRequest(username, name, bio, avatar)
        )
        // On failure, the server's error body text is preferred as the message, and only the
        // status code is used when no error body exists.
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body)
        else Result.failure(Exception(response.errorBody()?.string() ?: "Ошибка: ${response.code()}"))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun uploadAvatar(uri: Uri, context: Context): Result<String> {
        // The cache file is created outside try so finally can delete it; a URI whose last segment
        // is photo.png at time 1000 gives avatar_1000_photo.png, and that suffix later supplies
        // the extension for the MIME fallback.
        val file = File(context.cacheDir, "avatar_${System.currentTimeMillis()}${uri.lastPathSegment?.let { "_$it" } ?: ""}")
        return try {
            println("UserRepository: Starting avatar upload from URI: $uri")
            
            // A null stream ends the upload early, and finally still runs delete on a file that
            // was never written.
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                println("UserRepository: Failed to open input stream for URI: $uri")
                return Result.failure(Exception("Не удалось открыть файл"))
            }
            
            println("UserRepository: Copying file to: ${file.absolutePath}")
            
            // Nested use closes both streams even when copyTo throws.
            inputStream.use { input ->
                FileOutputStream(file).use { output -> 
                    input.copyTo(output)
                }
            }
            println("UserRepository: File copied successfully, size: ${file.length()} bytes, extension: ${file.extension}")

            // Определяем MIME тип правильно
            val contentType = context.contentResolver.getType(uri)
            println("UserRepository: MIME type from contentResolver: $contentType")
            
            // The resolver type counts only when it starts with image/; otherwise the lowercased
            // file extension decides, so application/octet-stream with a .PNG name becomes
            // image/png, and an unknown or missing extension becomes image/jpeg.
            val finalContentType = when {
                contentType != null && contentType.isNotEmpty() && contentType.startsWith("image/") -> contentType
                else -> {
                    val fallbackType = when (file.extension.lowercase()) {
                        "jpg", "jpeg" -> "image/jpeg"
                        "png" -> "image/png"
                        "gif" -> "image/gif"
                        "webp" -> "image/webp"
                        else -> "image/jpeg"
                    }
                    println("UserRepository: Using fallback MIME type: $fallbackType for extension: ${file.extension.lowercase()}")
                    fallbackType
                }
            }
            println("UserRepository: Final MIME type: $finalContentType")
            
            val requestBody = file.asRequestBody(finalContentType.toMediaTypeOrNull())
            // The part is sent under field file with a fixed filename, whatever MIME type was
            // chosen above.
            val filePart = MultipartBody.Part.createFormData("file", "avatar.jpg", requestBody)
            // A second text/plain part carries the literal value image alongside the file.
            val typePart = "image".toRequestBody("text/plain".toMediaTypeOrNull())

            println("UserRepository: Calling API uploadFile with type: image")
            println("UserRepository: File name: avatar.jpg, MIME: $finalContentType, Size: ${file.length()} bytes")
            
            val response = api.uploadFile(filePart, typePart)
            
            println("UserRepository: API response code: ${response.code()}, successful: ${response.isSuccessful()}")
            
            val body = response.body()
            // A successful upload resolves to the url field of the response body.
            if (response.isSuccessful && body != null) {
                println("UserRepository: Upload successful, URL: ${body.url}")
                Result.success(body.url)
            } else {
                // The error body is read only for the log line; the returned failure carries just
                // the status code.
                val errorMsg = response.errorBody()?.string()
                println("UserRepository: Upload failed. Code: ${response.code()}, Error: $errorMsg")
                Result.failure(Exception("Ошибка загрузки аватара: ${response.code()}"))
            }
        } catch (e: Exception) {
            println("UserRepository: Exception during upload: ${e.message}")
            e.printStackTrace()
            Result.failure(e)
        } finally {
            // The cache copy is deleted whatever the outcome, a copy or request that throws included.
            file.delete()
        }
    }
}
