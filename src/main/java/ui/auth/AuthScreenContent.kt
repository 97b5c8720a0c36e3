/*
 * Renders a stateless registration form: the field texts, loading flag and error text all live in
 * MutableState objects owned by the caller, and each text field writes every keystroke straight
 * back into its state. Pressing the button sets the loading flag, clears the error and passes the
 * three current values to viewModel.register. Nothing here resets isLoading or fills error
 * afterwards, so whatever handles the view model's result must do both, otherwise the button stays
 * disabled.
 */
package ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import ru.velrovia.app.ui.screen.auth.RegisterViewModel

import ui.components.PrimaryButton

/**
 * Registration form: optional error line, email, username and password fields and the submit button.
 */
@Composable
internal fun RegisterFormContent(
    error: MutableState<String>,
    email: MutableState<String>,
    username: MutableState<String>,
    password: MutableState<String>,
    isLoading: MutableState<Boolean>,
    viewModel: RegisterViewModel,
) {
    // spacedBy puts 16 dp only between children that are actually emitted, so when there is no
    // error the gap above the email field goes away along with the text.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Error from the last registration attempt.
        if (error.value.length > 0) {
            // Shown only for a non-empty message; the button's onClick resets error to an empty
            // string, so an old message disappears as soon as a new attempt starts.
            Text(
                text = error.value,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Email field.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Email") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )

        // Username field.
        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Имя пользователя") },
            singleLine = true,
        )

        // Password field.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Пароль") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )

        // The button is enabled only when all three fields are non-empty and no request is
        // running: email "a@b", username "x" and an empty password keep it disabled. Only length
        // is checked, so whitespace-only input counts as filled. Setting isLoading first disables
        // the button and switches its label on the next recomposition.
        PrimaryButton(
            text = if (isLoading.value) "Регистрация..." else "Создать аккаунт",
            onClick = {
                isLoading.value = true
                error.value = ""
                viewModel.register(email.value, username.value, password.value)
            },
            enabled = email.value.length > 0 &&
                username.value.length > 0 &&
                password.value.length > 0 &&
                !isLoading.value,
        )
    }
}
