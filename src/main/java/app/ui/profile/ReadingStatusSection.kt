/*
 * Draws one reading-status section: a bold title above a horizontal lazy row built by
 * ReadingStatusRowContent from the same response, click callback and kind.
 */
package app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.velrovia.app.data.model.ReadingStatus
import ru.velrovia.app.data.model.ReadingStatusResponse

@Composable
fun ReadingStatusSection(
    response: ReadingStatusResponse,
    onStatusClick: (String) -> Unit,
    kind: Int,
) {
    // This mapping mirrors the row content, so the title always names the list being shown, and
    // primary and secondary kinds share a heading.
    val headline = when (kind) {
        0, 3 -> "Читаю"
        1, 4 -> "Прочитано"
        else -> "Хочу прочитать"
    }
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        Text(
            text = headline,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = ReadingStatusRowContent(response, onStatusClick, kind),
        )
    }
}
