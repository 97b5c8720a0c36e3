/*
 * Renders a book's header in one of several layouts chosen by an integer variant: a bare cropped
 * cover, a card with cover, type badge, title, author and rating, or a letter placeholder. The
 * class only holds the book and the variant, and its invoke operator lets an instance be called
 * like a composable function, handing straight off to renderContent. Every layout that shows a
 * cover builds the image model the same way: a coverUrl starting with "http" is used as is, any
 * other non-null value gets a prefix, and null stays null.
 */
package app.book.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.velrovia.app.data.model.Book

class BookHeaderContent(
    private val book: Book,
    private val variant: Int
) {

    /**
     * Because invoke is composable, calling an instance must happen inside a composition; for
     * example, BookHeaderContent(book, 2)() draws the card.
     */
    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        // The variant is not range-checked, so any value other than 0, 1 or 2, negatives included,
        // falls through to the placeholder branch.
        when (variant) {
            0 -> {
                // Cover image filling its container; relative URLs get the base prefix
                val coverUrl = if (book.coverUrl?.startsWith("http") == true) book.coverUrl else book.coverUrl?.let { "${"".trimEnd(*charArrayOf())}$it" }
                // A null contentDescription makes accessibility services skip this image, and Crop
                // scales the image to cover the whole area, cutting off whatever overflows.
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            1 -> {
                // Cover image filling its container
                 val coverUrl = if (book.coverUrl?.startsWith("http") == true) book.coverUrl else book.coverUrl?.let { "${"".trimEnd(*charArrayOf())}$it" }
                 AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                 )
            }
            2 -> {
                // Card: cover with type badge, then title, author and rating
                Column(modifier = Modifier) {
                    // A 2:3 width-to-height ratio means a card 180dp wide gets a 270dp tall cover.
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f)) {
                         val coverUrl = if (book.coverUrl?.startsWith("http") == true) book.coverUrl else book.coverUrl?.let { "${"".trimEnd(*charArrayOf())}$it" }
                          AsyncImage(
                            model = coverUrl,
                            contentDescription = book.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                          )

                        // The type is lowercased before matching, so "MANGA" and "manga" take the
                        // same branch, while an unknown type is shown with its original casing.
                        val typeText = when (book.type.lowercase()) {
                            "book" -> ""
                            "manga" -> ""
                            "light_novel" -> ""
                            else -> book.type
                        }
                        // The badge is declared after the image inside the same Box, so it is
                        // drawn on top of the cover, inset 8dp from the top-left corner.
                        BookTypeBadge(typeText, Modifier.padding(8.dp).align(Alignment.TopStart))
                    }
                    
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                         // Long titles stop at two lines and end with an ellipsis.
                         Text(
                            text = book.title,
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold, fontSize = 18.sp)
                         )
                         // With a null author no Text is emitted, so the Column's spacing only
                         // applies between the children that are present.
                         book.author?.let {
                             Text(
                                text = it,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                             )
                         }
                    // This Spacer is itself a child of a Column spaced by 4dp, so the gap above
                    // the rating row is 4 + 4 + 4 = 12dp.
                    Spacer(modifier = Modifier.height(4.dp))
                        // SpaceBetween keeps the icon-and-rating group at the start edge and
                        // pushes the trailing label to the end edge.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = ratingIcon(),
                                null,
                                modifier = Modifier.size(14.dp),
                                tint = Color(0xFFF59E0B)
                            )
                            // Only a strictly positive avgRating takes the format branch, so a
                            // rating of exactly 0 is treated the same as a negative one.
                            Text(
                                text = if (book.avgRating > 0) "".format(book.avgRating) else "",
                                color = Color(0xFFF59E0B),
                                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                        Text(
                            text = "",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    }
                }
            }
            else -> {
                // Placeholder: first letter of the title
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                     // Takes the first character of the title and uppercases it, so "dune" shows
                     // "D", and an empty title falls back to "?".
                     Text(
                        text = book.title.firstOrNull()?.toString()?.uppercase() ?: "?",
                        style = MaterialTheme.typography.headlineSmall.copy(color = Color.White, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}
