/*
 * Draws one lazy-list row for one of three kinds of list, picked by an integer type. The type also
 * decides what extra and extra2 must be. Type 0 rows are conversations, type 1 rows are music
 * tracks, and every other type shows users. Each branch casts the row and both extras to the types
 * it expects, so a caller who passes mismatched arguments gets a ClassCastException.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.player.PlayerState
import app.player.MusicTrack
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.User
import ru.velrovia.app.ui.screen.users.UsersViewModel

class ItemsContentLambda(
    private val type: Int,
    private val list: List<Any>,
    private val extra: Any,
    private val extra2: Any
) {
    @Composable
    fun LazyItemScope.item(index: Int) {
        when (type) {
            0 -> { // ConversationsContent
                // For conversations, extra is the current user's id state and extra2 is the tap
                // handler.
                val conv = list[index] as Conversation
                ConversationItem(
                    conv = conv,
                    currentUserId = (extra as State<String>).value,
                    onClick = { (extra2 as (Conversation) -> Unit)(conv) }
                )
            }
            // For tracks, extra is the player and extra2 is the full queue that playTrack receives
            // along with the tapped track.
            1 -> { // TracksSectionContent
                val track = list[index] as MusicTrack
                val playerState = extra as PlayerState
                val currentTrack = playerState.currentTrack
                // True only for the current track while playback is on. A matching id while paused
                // gives false, and so does having no current track.
                val isPlaying = currentTrack?.id == track.id && playerState.isPlaying
                TrackItem(
                    track = track,
                    isPlaying = isPlaying,
                    onClick = { playerState.playTrack(track, extra2 as List<MusicTrack>) }
                )
            }
            else -> { // UsersContent
                // For users, extra is the view model used to build the row's action and extra2 is
                // the tap handler.
                val user = list[index] as User
                UserItem(
                    user = user,
                    onClick = { (extra2 as (User) -> Unit)(user) },
                    onAction = UserAction(extra as UsersViewModel, user)
                )
            }
        }
    }
}
