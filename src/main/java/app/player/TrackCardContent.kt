/*
 * Holds TrackCard's arguments and passes them through unchanged each time Content() is composed.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bookdetail.TrackCard

class TrackCardContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean
) { @Composable fun Content() { TrackCard(label, onClick, modifier, enabled) } }
