/*
 * Collects the email and password the user types and hands them to LoginViewModel.login. The view
 * model's uiState is collected, and each new value is passed to LoginStateObserver together with
 * the screen's own error and isLoading holders and the success callback. A submit sets the local
 * loading flag and clears the old error before the call, so the button disables itself right away.
 * The error text, the field contents and the loading flag all live in remembered local state, not
 * in the view model.
 */
package ru.velrovia.app.ui.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.compose.NavItemContent
import ui.auth.AuthFieldLambda
import ui.auth.AuthSwitchButton
import ui.auth.LoginStateObserver
import ui.components.PrimaryButton

/** The login form: email, password, submit, and the switch to registration. */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onLoginSuccess: () -> Unit, onNavigateToRegister: () -> Unit) {
    // Field values are kept with remember, so they survive recomposition but start empty again
    // whenever the screen leaves the composition.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // An empty string means no error, and the error line is hidden in that case.
    val error = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // The StateFlow is read as Compose State, so each emission recomposes the screen and changes
    // the key of the effect below.
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on the state value, so the effect restarts with a fresh LoginStateObserver for every
    // distinct state the view model emits.
    LaunchedEffect(uiState.value) {
        LoginStateObserver(onLoginSuccess, uiState, error, isLoading).observe()
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NavItemContent.logoContent.render()
        // The error line is only composed while error holds text; clearing it on submit removes
        // the line.
        if (error.value.isNotEmpty()) {
            Text(text = error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { AuthFieldLambda.emailLabel.render() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { AuthFieldLambda.passwordLabel.render() },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        // The label switches to "Вход..." while isLoading is true. The button is enabled only when
        // both fields are non-empty and no request is in flight, so a blank form or a double tap
        // never reaches login.
        PrimaryButton(
            text = if (isLoading.value) "Вход..." else "Войти",
            onClick = {
                isLoading.value = true
                error.value = ""
                viewModel.login(email.value, password.value)
            },
            enabled = email.value.isNotEmpty() && password.value.isNotEmpty() && !isLoading.value,
        )
        TextButton(onClick = onNavigateToRegister) { AuthSwitchButton.registerButton.render(this) }
    }
}
