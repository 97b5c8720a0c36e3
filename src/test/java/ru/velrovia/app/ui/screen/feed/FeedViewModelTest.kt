/*
 * Tests FeedViewModel without UI through the Feed helpers. It covers another user's post,
 * uploading a picture and posting it, liking and unliking, commenting, deleting, and the error
 * shown when signed out. When a result has to come from the server, the test reads a fresh
 * Feed.viewModel() or reloads with loadPosts, so the check sees what the server stored.
 */
package ru.velrovia.app.ui.screen.feed

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.feed.FeedState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesManager
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.ui.screen.feed.Feed.posts
import ru.velrovia.app.ui.screen.feed.Feed.publish

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    @Test
    fun anotherUsersPostShowsInTheFeed() {
        val (author, post) = Feed.postByAnotherUser()
        val shown = Feed.viewModel().posts().single { it.id == post.id }
        assertEquals(author.username, shown.author?.username)
        assertEquals(post.content, shown.content)
    }

    @Test
    fun aPostWithAnUploadedPictureComesFirst() {
        TestApp.signUp()
        val feed = Feed.viewModel()
        val picture = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "picture.png")
        picture.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
        // uploadMedia reports the URL through a callback, and this flow holds it so that await can
        // wait for it.
        val uploaded = MutableStateFlow<String?>(null)
        feed.uploadMedia(Uri.fromFile(picture).toString(), "image") { uploaded.value = it }
        val url = uploaded.await { it != null }!!

        val post = feed.publish("С картинкой", url)
        assertEquals(url, post.mediaUrl)
        // A fresh load puts the new post first.
        assertEquals(post.id, Feed.viewModel().posts().first().id)
    }

    @Test
    fun likeThenUnlikeAsTheServerCountsThem() {
        val (_, post) = Feed.postByAnotherUser()
        val feed = Feed.viewModel()
        feed.posts()
        feed.toggleLike(post.id, false)
        feed.posts { it.single { p -> p.id == post.id }.liked }
        // Reloads after the local liked flag changes, so liked and likeCount are the server's
        // values: true and 1 after one like.
        feed.loadPosts()
        val liked = feed.posts { it.any { p -> p.id == post.id } }.single { it.id == post.id }
        assertEquals(true to 1, liked.liked to liked.likeCount)

        // The second argument matches the post's liked flag before each toggle, false for the like
        // and true here.
        feed.toggleLike(post.id, true)
        feed.posts { !it.single { p -> p.id == post.id }.liked }
        feed.loadPosts()
        val unliked = feed.posts { it.any { p -> p.id == post.id } }.single { it.id == post.id }
        assertEquals(false to 0, unliked.liked to unliked.likeCount)
    }

    @Test
    fun aCommentJoinsThePost() {
        val (_, post) = Feed.postByAnotherUser()
        val feed = Feed.viewModel()
        feed.posts()
        feed.addComment(post.id, "Отлично!")
        // Waits until the post's count reaches 1, then checks that the comment list holds exactly
        // the new text.
        val commented = feed.posts { it.single { p -> p.id == post.id }.commentCount == 1 }.single { it.id == post.id }
        assertEquals(listOf("Отлично!"), commented.comments.map { it.content })
    }

    @Test
    fun deletingOwnPostRemovesItForGood() {
        TestApp.signUp()
        val feed = Feed.viewModel()
        val post = feed.publish("Удалю")
        feed.deletePost(post.id)
        feed.posts { it.none { p -> p.id == post.id } }
        // A fresh view model shows that the server no longer returns the post.
        assertFalse(Feed.viewModel().posts().any { it.id == post.id })
    }

    @Test
    fun signedOutTheFeedShowsTheError() {
        TestApp.signUp()
        runBlocking { (TestApp.singleton().contextProvider.get() as PreferencesManager).clear() }
        // With the preferences cleared, the feed is expected to end in FeedState.Error with
        // "Ошибка: 401" rather than Success.
        assertEquals(FeedState.Error("Ошибка: 401"), Feed.viewModel().feed.await { it !is FeedState.Loading })
    }
}
