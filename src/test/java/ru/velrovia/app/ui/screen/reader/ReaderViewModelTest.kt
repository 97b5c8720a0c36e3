/*
 * Builds a two-page PNG zip in memory and uses it to drive the reader view model. The first test
 * adds an archive chapter through the book detail view model and waits for the chapter list to
 * grow. It then opens that chapter in the reader, extracts its pages and steps back across the
 * chapter boundary. The second test covers an unknown book, an unknown chapter id, page moves at
 * both ends of a one-chapter book and page extraction from a text chapter.
 */
package ru.velrovia.app.ui.screen.reader

import androidx.test.core.app.ApplicationProvider
import app.book.detail.SuccessState
import app.book.detail.BookDetailLoading
import android.content.Context
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

/** A zip of two PNG pages, as a person would upload a manga chapter. */
fun twoPageZip(): ByteArray = ByteArrayOutputStream().also { bytes ->
    ZipOutputStream(bytes).use { zip ->
        for (name in listOf("01.png", "02.png")) {
            // ImageIO writes each PNG straight into the open zip entry, and closeEntry ends that
            // page before the next name is opened.
            zip.putNextEntry(ZipEntry(name))
            // A blank 4 by 6 image is enough, since only the number of pages is checked.
            ImageIO.write(BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", zip)
            zip.closeEntry()
        }
    }
}.toByteArray()

@RunWith(RobolectricTestRunner::class)
class ReaderViewModelTest {
    private val viewModels = TestApp.viewModels()

    private fun reader() = viewModels.readerViewModelProvider.get() as ReaderViewModel

    @Test
    fun chapterAddedWithAnArchiveOpensInTheReaderAsItsPages() {
        TestApp.signUp()
        val detail = viewModels.bookDetailViewModelProvider.get() as BookDetailViewModel
        detail.loadBook("lunnyj-pochtalon")
        // Chapter list before the addition. The new chapter is detected by this size growing.
        val before = (detail.state.await { it !is BookDetailLoading } as SuccessState).book.chapters!!
        // The archive is passed as a file URI pointing to a zip written in the app's cache
        // directory.
        detail.addChapter("lunnyj-pochtalon", true, "Глава из архива", "", null,
            "file://" + File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "pages.zip")
                .apply { writeBytes(twoPageZip()) }.absolutePath)
        val chapters = (detail.state.await { it is SuccessState && it.book.chapters!!.size > before.size } as SuccessState).book.chapters!!
        val added = chapters.single { it.title == "Глава из архива" }
        assertTrue(added.archiveUrl != null)

        val vm = reader()
        vm.loadBook("lunnyj-pochtalon", added.id)
        // The reader must open on the requested chapter, not on the first one.
        val opened = vm.readerState.await { it.chapters.isNotEmpty() && !it.isLoading }
        assertEquals(added.id, opened.chapters[opened.currentChapterIndex].id)
        vm.loadMangaPages(added.id)
        assertEquals(2, vm.readerState.await { it.mangaPages.isNotEmpty() && !it.isLoadingPages }.mangaPages.size)

        vm.setPage(1)
        assertEquals(1, vm.readerState.value.currentPageIndex)
        vm.previousPage() // the chapter before, from its first page; its pages load anew
        with(vm.readerState.value) {
            assertEquals(opened.currentChapterIndex - 1, currentChapterIndex)
            assertEquals(0, currentPageIndex)
            assertTrue(mangaPages.isEmpty())
        }
    }

    @Test
    fun failuresAndEndsOfTheBook() {
        TestApp.signUp()
        val missing = reader()
        missing.loadBook("no-such-book", null)
        assertEquals("Книга не найдена", missing.readerState.await { !it.isLoading && it.error != null }.error)

        val vm = reader()
        vm.loadBook("mertvye-dushi", "no-such-chapter") // an unknown chapter opens the first
        val first = vm.readerState.await { it.chapters.isNotEmpty() && !it.isLoading }
        assertEquals(0, first.currentChapterIndex)
        vm.previousPage()
        // previousPage on the first page of the first chapter leaves the state exactly as it was.
        assertEquals(first, vm.readerState.value)
        vm.nextPage() // one chapter only
        assertEquals(first, vm.readerState.value)
        vm.loadMangaPages(first.chapters[0].id) // a text chapter has no archive to extract
        assertTrue(vm.readerState.await { !it.isLoadingPages }.mangaPages.isEmpty())
    }
}
