/*
 * Shows the registration form and sends its input through RegisterViewModel. RegisterFormContent
 * draws the fields and the submit button from remembered holders. Each new uiState value is passed
 * to RegisterStateObserver along with the success callback and the same error and isLoading
 * holders.
 */
package ru.velrovia.app.ui.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.NavItemContent
import ui.auth.AuthSwitchButton
import ui.auth.RegisterFormContent
import ui.auth.RegisterStateObserver

/** The registration form, and the switch back to login. */
@Composable
fun RegisterScreen(viewModel: RegisterViewModel, onRegisterSuccess: () -> Unit, onNavigateToLogin: () -> Unit) {
    // The form's values, error text and loading flag are remembered here and shared by reference
    // with RegisterFormContent and the observer. Every part therefore reads and writes the same
    // holders.
    val email = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val uiState = viewModel.uiState.collectAsState()
    // Restarts on every distinct uiState value, creating a new observer each time.
    LaunchedEffect(uiState.value) {
        RegisterStateObserver(onRegisterSuccess, uiState, error, isLoading).observe()
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NavItemContent.logoContent.render()
        // Receives the holders themselves, not their values, so edits made inside the form are
        // seen by this screen and by the observer.
        RegisterFormContent(error, email, username, password, isLoading, viewModel)
        TextButton(onClick = onNavigateToLogin) { AuthSwitchButton.loginButton.render(this) }
    }
}
