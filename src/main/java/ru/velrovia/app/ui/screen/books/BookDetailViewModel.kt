package ru.velrovia.app.ui.screen.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.detail.BookDetailState
import app.book.detail.CreateChapterLambda
import app.book.detail.LoadBookDetailsLambda
import app.book.detail.LoadRecommendationStatusCoroutine
import app.book.detail.StartReadingStatusLambda
import app.book.detail.SuccessState
import app.book.detail.BookDetailLoading
import app.book.detail.rateBookCoroutine
import app.book.detail.recommendOnIoCoroutine
import app.book.detail.updateStatusCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.BooksRepository
import ru.velrovia.app.data.model.Book

/**
 * ViewModel для детального экрана книги.
 *
 * Хранит:
 *  - состояние экрана с книгой (`state`);
 *  - статус чтения (`readingStatus`) и рекомендацию (`isRecommended`);
 *
 * Методы:
 *  - [loadBook]      — загружает книгу по [id];
 *  - [updateStatus]  — обновляет статус книги.
 */
class BookDetailViewModel(
    internal val repository: BooksRepository
) : ViewModel() {

    internal val mutableState = MutableStateFlow<BookDetailState>(BookDetailLoading.INSTANCE)
    internal val mutableBook   = MutableStateFlow<String?>(null)
    internal val mutableLoading = MutableStateFlow<Boolean>(false)
    /**
     * readingStatus is the shelf the user keeps the book on, null until it is loaded or set;
     * isRecommended is whether the user recommends the book.
     */
    val readingStatus : MutableStateFlow<String?> = mutableBook
    val isRecommended : StateFlow<Boolean>  = mutableLoading.asStateFlow()

    val state: StateFlow<BookDetailState> = mutableState.asStateFlow()

    fun loadBook(id: String) {
        viewModelScope.launch {
            LoadBookDetailsLambda(this@BookDetailViewModel, id)()
        }
    }

    fun updateStatus(bookId: String, status: String) {
        viewModelScope.launch {
            // On success readingStatus becomes status. On failure the current value is kept.
            updateStatusCoroutine(this@BookDetailViewModel, bookId, status)
        }
    }

    /** Rates the book 1 to 5 and reloads it, so the state carries the new rating. */
    fun rateBook(bookSlug: String, rating: Int) {
        viewModelScope.launch {
            rateBookCoroutine(this@BookDetailViewModel, bookSlug, rating)
        }
    }

    /** Loads the shelf userId keeps the book on into readingStatus. */
    fun loadReadingStatus(book: Book, userId: String) {
        StartReadingStatusLambda(this, book, userId)()
    }

    /** Loads whether the user recommends the book into isRecommended. */
    fun loadRecommendationStatus(bookId: String, userId: String) {
        viewModelScope.launch(block = LoadRecommendationStatusCoroutine(userId, bookId, this))
    }

    /** Recommends the book, or withdraws the recommendation; isRecommended takes the new value. */
    fun toggleFavorite(book: Book) {
        viewModelScope.launch {
            recommendOnIoCoroutine(this@BookDetailViewModel, book.slug)
        }
    }

    /**
     * Adds a chapter and reloads the book. A manga chapter's content is its page archive: the file
     * (a file:// URI, fileUri before altFileUri) is uploaded first and its URL sent. A novel chapter's
     * content is text. createdBy is left empty: no user id reaches this call, and the server takes
     * the author from the session.
     */
    fun addChapter(
        bookId: String,
        isManga: Boolean,
        title: String,
        text: String,
        altFileUri: String?,
        fileUri: String?,
    ) {
        viewModelScope.launch {
            val archive = if (isManga) fileUri ?: altFileUri else null
            val content = if (archive == null) text else repository.uploadArchive(archive).getOrElse {
                println("Error uploading chapter archive: ${it.message}")
                return@launch
            }
            val chapters = (mutableState.value as? SuccessState)?.book?.chapters.orEmpty()
            CreateChapterLambda("", title, content, (chapters.size + 1).toString(), this@BookDetailViewModel, bookId)(this)
        }
    }
}
