/*
 * Calls BooksViewModel and BookDetailViewModel directly, with no UI, against the backend that
 * TestApp provides. It covers search in the list, the detail page with similar books, rating,
 * reading status, recommendation and failures. Each detail() call asks the provider again, so a
 * second view model shows what a load from the server returns. The last test calls the coroutine
 * and lambda helpers of app.book.detail inside runBlocking and checks that failed calls leave
 * every shown value as it was.
 */
package ru.velrovia.app.ui.screen.books

import app.book.detail.BooksSuccess
import app.book.detail.CreateChapterLambda
import app.book.detail.ErrorState
import app.book.detail.SuccessState
import app.book.detail.BookDetailLoading
import app.book.detail.rateBookCoroutine
import app.book.detail.toggleRecommendCoroutine
import app.book.detail.updateStatusCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.data.model.Book

@RunWith(RobolectricTestRunner::class)
class BooksViewModelTest {
    private val viewModels = TestApp.viewModels()

    private fun detail() = viewModels.bookDetailViewModelProvider.get() as BookDetailViewModel

    /**
     * The cast means a load that ends in ErrorState fails the test with ClassCastException.
     */
    private fun BookDetailViewModel.open(slug: String): SuccessState {
        loadBook(slug)
        return state.await { it !is BookDetailLoading } as SuccessState
    }

    /**
     * Books come as List<Any?>, so each one is cast to Book to read its title.
     */
    private fun titles(books: List<Any?>) = books.map { (it as Book).title }

    @Test
    fun listShowsTheCatalogueAndSearchFiltersByTitleOrAuthor() {
        TestApp.signUp()
        val list = viewModels.booksViewModelProvider.get() as BooksViewModel
        // typed while the list is still loading: kept, then applied to the list that arrives
        list.searchBooks("гоголь")
        assertEquals(listOf("Мёртвые души"), titles((list.listState.await { it is BooksSuccess } as BooksSuccess).books))

        // Extra spaces and upper case still find only "Капитанская дочка", so the query is
        // expected to be trimmed and compared case-insensitively; the value is read without
        // waiting because the list has already loaded.
        list.searchBooks("  ДОЧКА ")
        assertEquals(listOf("Капитанская дочка"), titles((list.listState.value as BooksSuccess).books))
        list.searchBooks("")
        // An empty query brings the whole catalogue back; containsAll leaves room for other books.
        assertTrue(titles((list.listState.value as BooksSuccess).books).containsAll(
            listOf("Преступление и наказание", "Мёртвые души", "Капитанская дочка", "Лунный почтальон")))
    }

    @Test
    fun detailShowsTheBookWithSimilarBooksAndTheUsersRating() {
        TestApp.signUp()
        val shown = detail().open("mertvye-dushi")
        assertEquals("Мёртвые души", shown.book.title)
        assertTrue(titles(shown.similar).contains("Преступление и наказание"))
        // A fresh user has rated nothing, so userRating is null.
        assertNull(shown.userRating)
    }

    @Test
    fun ratingShowsTheUsersRatingAndChangesTheAverage() {
        TestApp.signUp()
        val vm = detail()
        val before = vm.open("prestuplenie-i-nakazanie")
        vm.rateBook(before.book.slug, 4)
        // Waits past any SuccessState that still has no user rating.
        val after = vm.state.await { it is SuccessState && it.userRating != null } as SuccessState
        assertEquals(4, after.userRating)
        // A delta of 0.0 means any change in the average passes.
        assertNotEquals(before.book.avgRating, after.book.avgRating, 0.0)
    }

    @Test
    fun readingStatusIsSetAndLoadedBackForTheUser() {
        val user = TestApp.signUp()
        val vm = detail()
        val book = vm.open("kapitanskaya-dochka").book
        vm.updateStatus(book.id, "READING")
        assertEquals("READING", vm.readingStatus.await { it != null })

        val again = detail()
        // A second view model loads the status by book and user id, which shows that READING was
        // stored for this user.
        again.loadReadingStatus(book, user.id)
        assertEquals("READING", again.readingStatus.await { it != null })
    }

    @Test
    fun recommendationTogglesOnThenOff() {
        val user = TestApp.signUp()
        val vm = detail()
        val book = vm.open("biblioteka-nad-oblakami").book
        vm.toggleFavorite(book)
        vm.isRecommended.await { it }

        val again = detail()
        // The second view model starts from the server's value, then toggles it off.
        again.loadRecommendationStatus(book.id, user.id)
        again.isRecommended.await { it }
        again.toggleFavorite(book)
        again.isRecommended.await { !it }
    }

    @Test
    fun failuresShowTheServersMessageOrLeaveTheShownStateAsItWas() {
        val user = TestApp.signUp()
        val vm = detail()
        vm.loadBook("no-such-book")
        // The server's message is carried unchanged into ErrorState.
        assertEquals("Книга не найдена", (vm.state.await { it !is BookDetailLoading } as ErrorState).message)

        val shown = vm.open("mertvye-dushi")
        runBlocking {
            rateBookCoroutine(vm, shown.book.slug, 6) // the server takes 1 to 5
            // "LATER" is not one of the statuses the other tests use (READING, READ,
            // WANT_TO_READ).
            updateStatusCoroutine(vm, shown.book.id, "LATER")
            toggleRecommendCoroutine(vm, "no-such-book")
            CreateChapterLambda(user.id, "Пустая", "", "9", vm, shown.book.id)(this) // neither text nor archive
        }
        // assertSame rather than assertEquals: the very same SuccessState object must remain in
        // place.
        assertSame(shown, vm.state.value) // nothing reloaded
        assertNull(vm.readingStatus.value)
        assertFalse(vm.isRecommended.value)
    }
}
