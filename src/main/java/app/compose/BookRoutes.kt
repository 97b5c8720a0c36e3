/*
 * Registers the book page and the reader on the navigation graph, taking their arguments from the
 * route placeholders. A missing bookId becomes an empty string through orEmpty, while a missing
 * chapterId reaches the reader as null. Both screens pop the back stack on back, and the book page
 * pushes new routes for reading and for other books.
 */
package app.compose

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ru.velrovia.app.ui.screen.books.BookDetailScreen
import ru.velrovia.app.ui.screen.reader.ReaderScreen

/** The book's page ("book/{bookId}", a slug or an id) and the reader ("reader/{bookId}/{chapterId}"). */
fun NavGraphBuilder.bookRoutes(navController: NavHostController) {
    // Opening another book pushes a second book/{bookId} entry above this one, so back returns to
    // the previous book's page.
    composable("book/{bookId}") { entry ->
        BookDetailScreen(
            bookId = entry.arguments?.getString("bookId").orEmpty(),
            onBack = { navController.popBackStack() },
            onRead = { bookId, chapterId -> navController.navigate("reader/$bookId/$chapterId") },
            onBookClick = { navController.navigate("book/$it") },
        )
    }
    composable("reader/{bookId}/{chapterId}") { entry ->
        ReaderScreen(
            bookId = entry.arguments?.getString("bookId").orEmpty(),
            chapterId = entry.arguments?.getString("chapterId"),
            onBack = { navController.popBackStack() },
        )
    }
}
