/*
 * Shows the user's notifications under a top bar with a back button. The view model's
 * notifications flow picks the body: a lazy list on success, centred error text on failure, and a
 * spinner for any other state. The read-marking call runs once when the screen first composes. It
 * does not wait for the list to arrive, so marking and loading are not ordered against each other.
 */
package ru.velrovia.app.ui.screen.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.notifications.NotificationItem
import notifications.NotificationsState

/**
 * The "notifications" route: the signed-in user's notifications, newest first. Opening the screen
 * marks them read, which clears the unread badge of the main screen's bell.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(onBack: () -> Unit, viewModel: NotificationsViewModel = hiltViewModel()) {
    val state by viewModel.notifications.collectAsState()
    // Keyed on Unit, so it fires once per entry into composition. Recompositions caused by new
    // notification states do not repeat it.
    LaunchedEffect(Unit) { viewModel.markNotificationsRead() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Уведомления") },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад") } }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Any state other than Success or Error, such as an initial or loading one, falls
            // through to the spinner.
            when (val notifications = state) {
                is NotificationsState.Success -> LazyColumn(Modifier.fillMaxSize()) {
                    // No item keys are given, so rows are matched by position when the list
                    // changes.
                    items(notifications.notifications) { NotificationItem(it) }
                }
                is NotificationsState.Error ->
                    Text(notifications.message, Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.error)
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
