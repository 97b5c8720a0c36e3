/*
 * Renders a form for adding a chapter to a book, driven entirely by state holders the caller
 * passes in. The title field is shown in both modes, while isManga switches between a multi-line
 * text field for novels and two file pickers for manga, whose chosen values are read from fileUri
 * and altFileUri. The close icon and the cancel button only call onShowAddChapterChange(false) and
 * leave the entered values untouched. The add button sends the current values to
 * viewModel.addChapter and then hides the form.
 */
package app.book.detail

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.velrovia.app.ui.screen.books.BookDetailViewModel

/**
 * The caller owns every MutableState here, so values written by the launchers' result callbacks
 * show up in this form on recomposition and remain after the form is hidden.
 */
@Composable
fun AddChapterSection(
    isManga: Boolean,
    onShowAddChapterChange: (Boolean) -> Unit,
    chapterTitle: MutableState<String>,
    chapterText: MutableState<String>,
    fileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    fileUri: MutableState<String?>,
    isFileLoading: MutableState<Boolean>,
    altFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    altFileUri: MutableState<String?>,
    viewModel: BookDetailViewModel,
    bookId: String,
) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The heading text depends only on isManga, so one composable serves both chapter
            // kinds.
            Text(
                if (isManga) "Добавить главу манги"
                else "Добавить главу новеллы",
                color = Color(0xFF8B5CF6),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            )
            // Closing by the icon does the same as the cancel button and discards nothing from the
            // state holders.
            IconButton(onClick = { onShowAddChapterChange(false) }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        // The title is required: its blankness decides whether the add button is enabled.
        OutlinedTextField(
            value = chapterTitle.value,
            onValueChange = { chapterTitle.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Заголовок главы *") },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White.copy(alpha = 0.05f),
                unfocusedContainerColor = Color.White.copy(alpha = 0.05f),
                focusedBorderColor = Color(0xFF8B5CF6),
                unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
            ),
        )

        // Для новеллы текст главы вводится вручную
        if (!isManga) {
            // This field is only composed for novels, but chapterText.value is passed to
            // addChapter in both modes, so a manga chapter sends whatever text the holder still
            // contains.
            OutlinedTextField(
                value = chapterText.value,
                onValueChange = { chapterText.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Текст главы") },
                minLines = 5,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color.White.copy(alpha = 0.05f),
                    unfocusedContainerColor = Color.White.copy(alpha = 0.05f),
                    focusedBorderColor = Color(0xFF8B5CF6),
                    unfocusedBorderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                ),
            )
        }

        // Для манги файл выбирается одним из двух способов
        if (isManga) {
            RoundedCard(
                Modifier.fillMaxWidth().clickable { fileLauncher.launch("*/*") },
                12.dp,
                16.dp,
            ) {
                // While isFileLoading is true the spinner replaces the chosen-file text, and the
                // file name is hidden until the flag goes back to false.
                if (isFileLoading.value) {
                    CircularProgressIndicator(color = Color(0xFF8B5CF6))
                } else {
                    // With no file chosen, orEmpty turns null into an empty label rather than the
                    // text "null".
                    Text(fileUri.value.orEmpty())
                }
            }
            // Both dividers take weight(1f), so they split the width left over after " или "
            // equally and keep the word centred between the two options.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                )
                Text(
                    " или ",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                )
            }
            // The second picker writes to its own holder and has no loading indicator, unlike the
            // first.
            RoundedCard(
                Modifier.fillMaxWidth().clickable { altFileLauncher.launch("*/*") },
                12.dp,
                16.dp,
            ) {
                Text(altFileUri.value.orEmpty())
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Button(
                onClick = { onShowAddChapterChange(false) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.1f)),
            ) {
                Text("Отмена")
            }
            // The button is enabled only for a non-blank title, so "" or "   " keeps it disabled.
            // Note the argument order: altFileUri.value goes before fileUri.value, and null file
            // values are passed as they are. The form is hidden right after addChapter returns.
            Button(
                onClick = {
                    viewModel.addChapter(
                        bookId,
                        isManga,
                        chapterTitle.value,
                        chapterText.value,
                        altFileUri.value,
                        fileUri.value,
                    )
                    onShowAddChapterChange(false)
                },
                modifier = Modifier.weight(1f),
                enabled = chapterTitle.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8B5CF6)),
            ) {
                Text("Добавить")
            }
        }
    }
}
