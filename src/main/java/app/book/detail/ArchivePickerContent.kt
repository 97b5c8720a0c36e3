/*
 * Draws one of three pieces of an archive-picking form, chosen by index, from two shared states:
 * pathState holds the entered archive path and showProgress marks work in progress. The status
 * piece reads both states, the text field writes pathState and is locked while showProgress is
 * set, and the button hands both states to an ArchivePickAction. Callers compose an instance by
 * calling it like a function.
 */
package app.book.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.book.ui.ArchivePickAction
import app.book.ui.BookComposables

// index selects the part of the archive picker that is drawn:
// 0 = icon with status text, 1 = path field, otherwise the pick button
class ArchivePickerContent(
    private val pathState: MutableState<String>,
    private val showProgress: MutableState<Boolean>,
    private val index: Int
) {

    companion object {
        /**
         * Lives in the companion object, so it is built once on first access and shared by every
         * instance; the path below traces the filled outline in the 24 by 24 viewport.
         */
        private val folderIcon: ImageVector by lazy {
            ImageVector.Builder(
                name = "Filled.Folder",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).path(fill = SolidColor(Color.Black)) {
                moveTo(10f, 4f)
                horizontalLineTo(4f)
                curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                lineTo(2f, 18f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(8f)
                curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                horizontalLineToRelative(-8f)
                lineToRelative(-2f, -2f)
                close()
            }.build()
        }
    }

    @Composable
    operator fun invoke() {
        // Any index other than 0 or 1, negatives included, draws the pick button, whose onClick is
        // remembered without keys, so one ArchivePickAction holding the first-composed state
        // objects serves every click.
        when (index) {
            0 -> Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    folderIcon,
                    null,
                    Modifier.size(32.dp),
                    tint = Color(0xFF8B5CF6)
                )
                // A path of only whitespace counts as not chosen, so both the label and its colour
                // test isNotBlank; for example "  " shows the upload prompt in the dimmed
                // onSurface colour.
                Text(
                    if (pathState.value.isNotBlank()) "Архив выбран"
                    else "Загрузить архив (ZIP/CBZ/CBR)",
                    color = if (pathState.value.isNotBlank()) Color(0xFF8B5CF6)
                    else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium
                )
                if (showProgress.value)
                    CircularProgressIndicator(Modifier.size(20.dp), color = Color(0xFF8B5CF6))
            }
            1 -> Column {
                // Each edit is written straight into pathState, so a status piece sharing that
                // state updates too; editing is blocked while showProgress is true, and the field
                // spans three to six lines.
                OutlinedTextField(
                    pathState.value,
                    { pathState.value = it },
                    Modifier.fillMaxWidth(),
                    enabled = !showProgress.value,
                    placeholder = BookComposables.archivePlaceholder,
                    singleLine = false,
                    maxLines = 6,
                    minLines = 3
                )
            }
            else -> Button(
                onClick = remember { ArchivePickAction(pathState, showProgress, 1) },
                content = BookComposables.pickArchiveLabel
            )
        }
    }
}
