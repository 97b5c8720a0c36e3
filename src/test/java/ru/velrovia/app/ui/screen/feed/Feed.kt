package ru.velrovia.app.ui.screen.feed

import androidx.compose.runtime.mutableStateOf
import app.compose.ActivityCImpl
import app.feed.FeedState
import kotlinx.coroutines.runBlocking
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.data.model.Post
import ru.velrovia.app.data.model.User
import ui.auth.AuthSubmitAction

/** The feed as the app builds it, for the tests of the feed, the notifications and the worker. */
object Feed {
    fun viewModel() = TestApp.viewModels().feedViewModelProvider.get() as FeedViewModel

    /** The posts once the feed has loaded, when they satisfy [done]. */
    fun FeedViewModel.posts(done: (List<Post>) -> Boolean = { true }): List<Post> =
        (feed.await { it is FeedState.Success && done(it.posts) } as FeedState.Success).posts

    /** Publishes as the feed's new-post dialog does (AuthSubmitAction variant 1); returns the new post. */
    fun FeedViewModel.publish(text: String, mediaUrl: String = ""): Post {
        posts()
        AuthSubmitAction(this, {}, mutableStateOf(text), mutableStateOf(mediaUrl), mutableStateOf(""), mutableStateOf(""))()
        return posts { it.firstOrNull()?.content == text }.first()
    }

    /** A fresh author publishes a post, then a fresh reader signs in; returns (author, post, reader). */
    fun postByAnotherUser(): Triple<User, Post, User> {
        val author = TestApp.signUp("author")
        val post = viewModel().publish("Пост ${TestApp.uniqueName()}")
        return Triple(author, post, TestApp.signUp("reader"))
    }

    /**
     * Another user likes the post of a fresh author (and comments it with [comment]), then the app signs
     * in again as the author; returns that other user.
     */
    fun likedByAnotherUser(comment: String? = null): User {
        val (author, post, reader) = postByAnotherUser()
        val feed = viewModel()
        feed.posts()
        feed.toggleLike(post.id, false)
        feed.posts { it.single { p -> p.id == post.id }.liked }
        if (comment != null) {
            feed.addComment(post.id, comment)
            feed.posts { it.single { p -> p.id == post.id }.commentCount == 1 }
        }
        signIn(author)
        return reader
    }

    /** Signs the app in again as [user] (password "secret1"). */
    fun signIn(user: User) = runBlocking {
        ActivityCImpl.newViewModelDependencies(TestApp.viewModels()).login("${user.username}@velrovia.test", "secret1").getOrThrow()
    }
}
