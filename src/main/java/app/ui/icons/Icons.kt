package app.ui.icons

import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/** The video controls' icons. */
object Icons {
    fun pause(): ImageVector = MaterialIcons.Filled.Pause
    fun play(): ImageVector = MaterialIcons.Filled.PlayArrow
    fun volumeOff(): ImageVector = MaterialIcons.AutoMirrored.Filled.VolumeOff
    fun volumeUp(): ImageVector = MaterialIcons.AutoMirrored.Filled.VolumeUp
    fun fullscreen(): ImageVector = MaterialIcons.Filled.FullscreenExit
}
