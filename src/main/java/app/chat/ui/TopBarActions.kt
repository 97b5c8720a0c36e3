package app.chat.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

/**
 * The main top bar's action (ChatLambda kind 10): the bell that opens the notifications, with the
 * unread count as a badge when it is above zero (the compiled form is ReaderComposable kind 3).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarActions(navController: NavController, unreadCount: State<*>) {
    IconButton({ navController.navigate("notifications") }) {
        BadgedBox(badge = {
            val count = (unreadCount.value as Number).toInt()
            if (count > 0) Badge { Text("$count") }
        }) {
            Icon(Icons.Filled.Notifications, "Уведомления")
        }
    }
}
