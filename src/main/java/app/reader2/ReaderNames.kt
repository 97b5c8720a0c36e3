package app.reader2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

/** Compiled-form names of the reader's button labels and icons; their Text and Icon calls are app.reader's. */

/** `addPath(nodes, fill = brush)` */
fun ImageVector.Builder.addPath(nodes: List<PathNode>, fill: Brush): ImageVector.Builder = addPath(nodes, fill = fill)
