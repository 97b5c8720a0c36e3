/*
 * Renders one titled, horizontally scrolling section of a profile screen. renderSection picks a
 * title and a LazyListBuilder from kind. Section lays out the title, a 12 dp gap and a LazyRow
 * whose content is that builder applied to the row's LazyListScope.
 */
package app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.book.detail.LazyListBuilder

class ProfileSectionsContent(
    private val kind: Int,
    private val items: List<Any>,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    fun renderSection() =
        when (kind) {
            // Kind 0 is titled Друзья and passes 11 to LazyListBuilder, kind 1 is titled
            // Рекомендую with 13, and any other kind reuses that title with 19. Every click casts
            // its value to String, so a value that is not a String throws ClassCastException.
            0 -> Section("Друзья", LazyListBuilder(items, { onItemClick(it as String) }, 11))
            1 -> Section("Рекомендую", LazyListBuilder(items, { onItemClick(it as String) }, 13))
            else -> Section("Рекомендую", LazyListBuilder(items, { onItemClick(it as String) }, 19))
        }

    @Composable
    private fun Section(title: String, content: (LazyListScope) -> Any?) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = { content(this) },
            )
        }
    }
}
