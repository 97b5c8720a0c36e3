/*
 * Wraps the remote API client for posts, likes, comments and file uploads, turning each HTTP call
 * into a Kotlin Result instead of throwing. Each method calls one endpoint and returns success
 * when the response is successful, and also has a body where the method returns data. Otherwise it
 * returns a failure whose message carries the status code. An exception thrown during the call is
 * caught and returned as a failure. The injected Context is used only by uploadFile, to copy a
 * content URI into the app cache before sending it as multipart.
 */
package app.remote

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.velrovia.app.data.api.CreateCommentRequest
import ru.velrovia.app.data.api.CreatePostRequest
import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.model.PostsResponse

class PostRepository(private val api: VelroViaApi, private val context: Context) {

    suspend fun getPosts(limit: Int): Result<PostsResponse> {
        return try {
            // The first argument (skip) is always 0; only the limit varies.
            val p = api.getPosts(0, limit)
            // Both checks are needed: a 2xx response with no body, such as 204, becomes a failure
            // with message "Ошибка: 204" rather than a null success.
            if (p.isSuccessful && p.body() != null) 
                Result.success(p.body()!!)
            else 
                Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            // Network or parsing exceptions end up here, so callers only have to inspect the
            // Result.
            Result.failure(e) 
        }
    }

    suspend fun createPost(content: String, bookId: String?, mediaUrl: String?, videoUrl: String?, musicUrl: String?): Result<ru.velrovia.app.data.api.PostResponse> {
        return try {
            val p = api.createPost(CreatePostRequest(content, bookId, mediaUrl, videoUrl, musicUrl))
            if (p.isSuccessful && p.body() != null) 
                Result.success(p.body()!!)
            else 
                Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            Result.failure(e) 
        }
    }

    suspend fun likePost(postId: String): Result<Unit> {
        return try {
            val p = api.likePost(postId)
            // Only the status is checked and any body is ignored, so an empty 2xx response counts
            // as success; unlikePost and deletePost follow the same rule.
            if (p.isSuccessful) Result.success(Unit)
            else Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            Result.failure(e) 
        }
    }

    suspend fun unlikePost(postId: String): Result<Unit> {
        return try {
            val p = api.unlikePost(postId)
            if (p.isSuccessful) Result.success(Unit)
            else Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            Result.failure(e) 
        }
    }

    /**
     * There is no book parameter here, unlike createPost.
     */
    suspend fun updatePost(postId: String, content: String, mediaUrl: String?, videoUrl: String?, musicUrl: String?): Result<ru.velrovia.app.data.api.PostResponse> {
        return try {
            println("DEBUG: updatePost called with postId=$postId, content=$content")
            // The book slot is always sent empty on update
            val p = api.updatePost(postId, CreatePostRequest(content, null, mediaUrl, videoUrl, musicUrl))
            // The body is read here and again in the check below, so the same response object is
            // queried twice.
            println("DEBUG: updatePost response code=${p.code()}, body=${p.body()}")
            if (p.isSuccessful && p.body() != null) {
                Result.success(p.body()!!)
            } else {
                Result.failure(Exception("Ошибка: ${p.code()}"))
            }
        } catch (e: Exception) {
            println("DEBUG: updatePost exception: ${e.message}")
            e.printStackTrace()
            Result.failure(e)
        }
    }

    suspend fun deletePost(postId: String): Result<Unit> {
        return try {
            val p = api.deletePost(postId)
            if (p.isSuccessful) Result.success(Unit)
            else Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            Result.failure(e) 
        }
    }

    suspend fun createComment(postId: String, content: String): Result<ru.velrovia.app.data.api.CommentResponse> {
        return try {
            val p = api.createComment(postId, CreateCommentRequest(content))
            if (p.isSuccessful && p.body() != null) 
                Result.success(p.body()!!)
            else 
                Result.failure(Exception("Ошибка: ${p.code()}"))
        } catch (e: Exception) { 
            Result.failure(e) 
        }
    }

    suspend fun uploadFile(uri: String, description: String): Result<String> {
        // The file is created before the try so that the finally block can reach it on every path;
        // the millisecond timestamp keeps names distinct between calls, for example
        // upload_1700000000000.
        val tempFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}")
        return try {
            val resolver = context.contentResolver
            val parsedUri = Uri.parse(uri)
            val mimeType = resolver.getType(parsedUri) ?: "*/*"
            // A null input stream returns a failure early, and the finally block still runs. Both
            // streams are closed by use even if copyTo throws.
            resolver.openInputStream(parsedUri)?.use { i -> FileOutputStream(tempFile).use { o -> i.copyTo(o) } } ?: return Result.failure(Exception("Cannot open file"))
            val requestBody = tempFile.asRequestBody(mimeType.toMediaType())
            // The server sees the form field "file" with the temp file's generated name, not the
            // original name of the URI.
            val part = MultipartBody.Part.createFormData("file", tempFile.name, requestBody)
            val descriptionBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
            val p = api.uploadFile(part, descriptionBody)
            if (p.isSuccessful && p.body() != null) { 
                // Only the url field of the response body is passed to the caller.
                Result.success(p.body()!!.url) 
            } else { 
                Result.failure(Exception("Ошибка: ${p.code()}")) 
            }
        } catch (e: Exception) { 
            Result.failure(e) 
        } finally {
            // The temp copy is deleted whatever the outcome, a copy or request that throws included.
            tempFile.delete()
        }
    }
}
