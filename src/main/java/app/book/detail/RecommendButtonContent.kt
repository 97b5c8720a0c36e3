/*
 * Draws the thumbs-up icon for the recommend toggle. When isRecommended is true it uses a fixed
 * colour and a remove-from-recommendations label; otherwise it uses the theme's onSurfaceVariant
 * tint.
 */
package app.book.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AnimatedContentScope.RecommendButtonContent(isRecommended: Boolean) {
    // Label and tint switch on the same flag, so they always match.
    Icon(
        imageVector = Icons.Filled.ThumbUp,
        contentDescription = if (isRecommended) "Убрать из рекомендаций" else "Рекомендовать",
        tint = if (isRecommended) Color(0xFFF59E0B) else MaterialTheme.colorScheme.onSurfaceVariant
    )
}
