package app.remote

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import ru.velrovia.app.data.api.MangaExtractResponse
import ru.velrovia.app.data.api.UpdateStatusRequest
import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.BooksResponse
import ru.velrovia.app.data.model.CreateChapterRequest
import ru.velrovia.app.data.model.CreateChapterResponse
import ru.velrovia.app.data.model.RateBookRequest
import ru.velrovia.app.data.model.Rating

/**
 * Books, ratings, reading statuses, recommendations and chapters. api/books/{id} takes an id or a
 * slug.
 */
class BooksRepository(private val api: VelroViaApi) {

    suspend fun fetchBooks(page: Int, limit: Int, type: String?, query: String?): Result<BooksResponse> =
        apiResult { api.getBooks(page, limit, type, query) }

    suspend fun getBook(id: String): Result<Book> = apiResult { api.getBook(id) }

    suspend fun fetchBook(slug: String): Result<Book> = apiResult { api.getBook(slug) }

    /** Books recommended together with this one. */
    suspend fun getRecommendations(bookId: String): Result<List<Book>> =
        apiResult { api.getRecommendations(bookId) }

    /** The current user's rating, null when not rated. */
    suspend fun getBookRating(slug: String): Result<Int?> =
        apiResult { api.getBookRating(slug) }.map { it.rating }

    suspend fun rateBook(slug: String, rating: Int): Result<Rating> =
        apiResult { api.rateBook(slug, RateBookRequest(rating)) }

    /** status is "READING", "READ" or "WANT_TO_READ". */
    suspend fun updateBookStatus(slug: String, status: String): Result<Unit> =
        apiUnitResult { api.updateBookStatus(slug, UpdateStatusRequest(status)) }

    /** The shelf the user keeps the book on ("READING", "READ", "WANT_TO_READ"), or null. */
    suspend fun getReadingStatus(bookId: String, userId: String): Result<String?> =
        apiResult { api.getReadingStatus(userId) }.map { shelves ->
            when {
                shelves.reading.any { it.book.id == bookId } -> "READING"
                shelves.read.any { it.book.id == bookId } -> "READ"
                shelves.wantToRead.any { it.book.id == bookId } -> "WANT_TO_READ"
                else -> null
            }
        }

    /** Whether the current user recommends the book. */
    suspend fun getRecommendationStatus(bookId: String): Result<Boolean> =
        apiResult { api.getRecommendationStatus(bookId) }.map { it.recommended }

    /** Flips the recommendation and returns the new state. */
    suspend fun recommendBook(slug: String): Result<Boolean> =
        apiResult { api.toggleRecommendation(slug) }.map { it.recommended }

    suspend fun createChapter(bookId: String, request: CreateChapterRequest): Result<CreateChapterResponse> =
        apiResult { api.createChapter(bookId, request) }

    /**
     * Uploads a chapter's page archive (a zip) from a file:// URI or a path and returns the URL it is
     * served at, which a chapter's content then names.
     */
    suspend fun uploadArchive(fileUri: String): Result<String> = apiResult {
        val file = File(Uri.parse(fileUri).path ?: fileUri)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/zip".toMediaType()))
        api.uploadFile(part, "archive".toRequestBody("text/plain".toMediaType()))
    }.map { it.url }

    /** The page image URLs of a chapter's archive. */
    suspend fun extractMangaPages(chapterId: String): Result<MangaExtractResponse> =
        apiResult { api.extractMangaArchive(chapterId) }
}
