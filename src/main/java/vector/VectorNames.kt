package vector

import androidx.compose.ui.graphics.vector.PathNode

/** The icon builder under the name the reader's compiled code uses. */
typealias VectorBuilder = ImageVectorBuilder

object FilledIconPaths {
    @JvmField val emptyPath: List<PathNode> = VectorDefaults.emptyPath
}
