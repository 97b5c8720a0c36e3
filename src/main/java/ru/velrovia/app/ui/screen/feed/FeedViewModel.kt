package ru.velrovia.app.ui.screen.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import app.feed.FeedLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.PostRepository

class FeedViewModel(
    private val postsRepository: PostRepository,
) : ViewModel() {

    /** Лента постов. */
    private val _feed = MutableStateFlow<FeedLoading>(FeedLoading)
    val feed: StateFlow<FeedLoading> = _feed.asStateFlow()

    /**
     * Recent posts are requested once, when the ViewModel is created.
     */
    init {
        viewModelScope.launch {
            postsRepository.getRecentPosts()
        }
    }

    /**
     * All five values may be null and are forwarded as given to updatePost, whose Result is
     * returned.
     */
    suspend fun createPost(title: String?, body: String?, tag: String?, coords: String?, gravity: String?
    ): Result<Any?> {
        return postsRepository.updatePost(title,body,tag, coords, gravity)
    }

    /**
     * Загружает файл и передаёт результат в [onResult].
     *
     * @param uri URI файла
     * @param type тип файла
     * @param onResult коллбэк с результатом
     */
    fun uploadMedia(uri: String, type: String, onResult: ResultCallback) {
        // onResult runs inside viewModelScope once fetchWithCallback returns, once per call.
        viewModelScope.launch {
            val result = postsRepository.fetchWithCallback(uri, type)
            onResult(result)
        }
    }
}
