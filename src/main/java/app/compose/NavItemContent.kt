/*
 * Draws the pieces of a bottom navigation bar from fixed drawable resources and literal texts: a
 * logo row, plus an icon and a label for each of six sections. Each piece is a distinct
 * NavItemContent instance held in the companion object. render() chooses what to draw by comparing
 * this against those instances, so callers must pass one of the shared companion values. A newly
 * built instance matches no branch and falls through to the else.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.velrovia.app.R

/**
 * Has no state of its own. Instances are told apart by identity alone, because equals is not
 * overridden and the when below compares against them.
 */
class NavItemContent {
    /**
     * Thirteen shared instances: one logo, plus an icon and a label for each of friends, profile,
     * books, feed, chat and music.
     */
    companion object {
        val logoContent = NavItemContent()
        val friendsIconContent = NavItemContent()
        val friendsLabelContent = NavItemContent()
        val profileIconContent = NavItemContent()
        val profileLabelContent = NavItemContent()
        val booksIconContent = NavItemContent()
        val booksLabelContent = NavItemContent()
        val feedIconContent = NavItemContent()
        val feedLabelContent = NavItemContent()
        val chatIconContent = NavItemContent()
        val chatLabelContent = NavItemContent()
        val musicIconContent = NavItemContent()
        val musicLabelContent = NavItemContent()
    }

    @Composable
    fun render() {
        // Branches are checked top to bottom. musicLabelContent has no branch of its own and is
        // drawn by the else, which any instance outside the companion set also reaches.
        when (this) {
            logoContent -> {
                // The logo image and the brand title sit side by side, 8 dp apart and centered
                // vertically.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription makes accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painterResource(R.drawable.logo),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    // Uses the theme's titleLarge style with only color and weight overridden, so
                    // size and font family still follow the theme.
                    Text(
                        text = "VelroVia",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Color(0xFFF59E0B),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            // Section icons are drawn at 24 dp, smaller than the 32 dp logo.
            friendsIconContent -> {
                Image(
                    painter = painterResource(R.drawable.friends),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            friendsLabelContent -> {
                // Labels set only a 10 sp font size and take the rest of their style from the
                // surrounding text style.
                Text(
                    text = "Люди",
                    fontSize = 10.sp
                )
            }

            profileIconContent -> {
                Image(
                    painter = painterResource(R.drawable.profile),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            profileLabelContent -> {
                Text(
                    text = "Профиль",
                    fontSize = 10.sp
                )
            }

            booksIconContent -> {
                Image(
                    painter = painterResource(R.drawable.books),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            booksLabelContent -> {
                Text(
                    text = "Книги",
                    fontSize = 10.sp
                )
            }

            feedIconContent -> {
                Image(
                    painter = painterResource(R.drawable.feed),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            feedLabelContent -> {
                Text(
                    text = "Лента",
                    fontSize = 10.sp
                )
            }

            chatIconContent -> {
                // The chat icon comes from the ic_message drawable, while every other icon's
                // resource name matches its section.
                Image(
                    painter = painterResource(R.drawable.ic_message),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            chatLabelContent -> {
                Text(
                    text = "Чаты",
                    fontSize = 10.sp
                )
            }

            musicIconContent -> {
                Image(
                    painter = painterResource(R.drawable.music),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            else -> {
                // Reached by musicLabelContent and by any instance not declared in the companion
                // object.
                Text(
                    text = "Музыка",
                    fontSize = 10.sp
                )
            }
        }
    }
}
