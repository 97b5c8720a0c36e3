package ru.velrovia.app.ui.screen.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.ResultCallback
import app.feed.FeedState
import app.feed.LoadPostsAction
import app.feed.ToggleLikeAction
import app.feed.AddCommentAction
import app.feed.DeletePostAction
import app.feed.FetchWithCallbackAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.PostRepository

class FeedViewModel(
    internal val postsRepository: PostRepository,
) : ViewModel() {

    /** Лента постов. */
    internal val _state = MutableStateFlow<FeedState>(FeedState.Loading)
    val feed: StateFlow<FeedState> = _state.asStateFlow()

    /**
     * Recent posts are requested once, when the ViewModel is created.
     */
    init {
        viewModelScope.launch {
            LoadPostsAction(this@FeedViewModel).execute()
        }
    }

    /**
     * The last three may be null. All five are forwarded as given to updatePost, whose Result is
     * returned.
     */
    suspend fun createPost(title: String, body: String, tag: String?, coords: String?, gravity: String?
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
        // onResult runs inside viewModelScope with the uploaded file's URL, only if the upload succeeds.
        viewModelScope.launch {
            FetchWithCallbackAction(this@FeedViewModel, uri, type, onResult).execute()
        }
    }

    /** Reloads the feed (first 20 posts). */
    fun loadPosts() {
        viewModelScope.launch { LoadPostsAction(this@FeedViewModel).execute() }
    }

    /** [liked] is the post's state before the tap: true unlikes, false likes. */
    fun toggleLike(postId: String, liked: Boolean) {
        viewModelScope.launch { ToggleLikeAction(liked, this@FeedViewModel, postId).execute() }
    }

    fun addComment(postId: String, text: String) {
        viewModelScope.launch { AddCommentAction(this@FeedViewModel, postId, text).execute() }
    }

    fun deletePost(postId: String) {
        viewModelScope.launch { DeletePostAction(this@FeedViewModel, postId).execute() }
    }
}
