/*
 * Wraps VelroViaApi's chat calls in Result values: listing conversations, finding one by id,
 * opening a conversation, and reading, sending and deleting messages. getConversationById builds
 * on loadConversations, and startConversation on createConversation. uploadFile first copies the
 * content URI's bytes into a temporary cache file, then posts that file as a multipart upload and
 * returns the served URL.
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
import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.CreateConversationRequest
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.data.model.SendMessageRequest

/**
 * Conversations, messages and chat attachments.
 */
class ChatRepository(private val api: VelroViaApi) {

    /**
     * The response's conversations list is unwrapped; a failed Result passes through map
     * unchanged.
     */
    suspend fun loadConversations(): Result<List<Conversation>> =
        apiResult { api.getConversations() }.map { it.conversations }

    /** There is no single-conversation endpoint, so the list is searched. */
    suspend fun getConversationById(conversationId: String): Result<Conversation> =
        loadConversations().mapCatching { list ->
            list.firstOrNull { it.id == conversationId } ?: throw NoSuchElementException("Conversation not found")
        }

    /** Opens (or returns the existing) conversation with the user. */
    suspend fun createConversation(userId: String): Result<Conversation> =
        apiResult { api.createConversation(CreateConversationRequest(userId)) }

    /**
     * Same call as createConversation under another name, with identical results.
     */
    suspend fun startConversation(userId: String): Result<Conversation> = createConversation(userId)

    /**
     * No paging arguments are sent, so the list is whatever the endpoint returns in one response.
     */
    suspend fun getMessages(conversationId: String): Result<List<Message>> =
        apiResult { api.getMessages(conversationId) }.map { it.messages }

    /**
     * The three media URLs and replyTo go into SendMessageRequest in that order, nulls included.
     */
    suspend fun sendMessage(
        conversationId: String,
        content: String,
        mediaUrl: String?,
        videoUrl: String?,
        musicUrl: String?,
        replyTo: String?,
    ): Result<Message> =
        apiResult { api.sendMessage(conversationId, SendMessageRequest(content, mediaUrl, videoUrl, musicUrl, replyTo)) }

    suspend fun deleteMessage(conversationId: String, messageId: String): Result<Unit> =
        apiUnitResult { api.deleteMessage(conversationId, messageId) }

    /**
     * Uploads the file behind the content URI; filename is sent as the upload type ("image", "video",
     * "audio"). The result is the served URL.
     */
    suspend fun uploadFile(uri: Uri, filename: String, context: Context): Result<String> {
        // The try covers copying and uploading, so a resolver that throws (for example a missing
        // file) becomes a failed Result.
        return try {
            val resolver = context.contentResolver
            // getType returns null for an unknown type, so a wildcard MIME type is used instead.
            val mimeType = resolver.getType(uri) ?: "*/*"
            // The temp name has no extension and becomes the uploaded file name, so the original
            // name is never sent.
            val tempFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}")
            // use closes both streams. Because copyTo returns a non-null count, the elvis fires
            // only when openInputStream returns null.
            resolver.openInputStream(uri)?.use { i -> FileOutputStream(tempFile).use { o -> i.copyTo(o) } }
                ?: return Result.failure(Exception("Cannot open file"))
            val part = MultipartBody.Part.createFormData("file", tempFile.name, tempFile.asRequestBody(mimeType.toMediaType()))
            // filename travels as a second text/plain part beside the file part.
            val result = apiResult { api.uploadFile(part, filename.toRequestBody("text/plain".toMediaTypeOrNull())) }
            // The file is deleted only after the upload call returns, because the request body
            // streams from it.
            tempFile.delete()
            result.map { it.url }
        } catch (e: Exception) {
            // The caught exception itself becomes the failure, so its message reaches the caller.
            Result.failure(e)
        }
    }
}
