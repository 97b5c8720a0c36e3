/*
 * Edits the signed-in user's profile. The view model's reader state flow drives a form whose
 * username, name and bio edits go back through ProfileFieldUpdater, while the email is shown
 * disabled. The avatar button opens the system content picker for images. A picked URI is handed
 * to uploadAvatar at once, and an overlay covers the avatar while isUploadingAvatar is set. An
 * effect inside the scaffold body loads the profile, and the form replaces the spinner once
 * isLoading clears. Saving is disabled while a save is running, and the save button's label reads
 * a derived saving flag.
 */
package ru.velrovia.app.ui.screen.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.SlotContentLambda
import app.profile.settings.EmptyStringHandler
import app.profile.settings.LogoutButtonContent
import app.profile.settings.ProfileFieldLabelContent
import app.profile.settings.ProfileFieldUpdater
import app.profile.settings.ProfileSettingsState
import coil.compose.AsyncImage

/**
 * Amber colours the avatar edit and save buttons, Green the message card, and Red the error card
 * and logout text.
 */
private val Amber = Color(0xFFF59E0B)
private val Green = Color(0xFF10B981)
private val Red = Color(0xFFEF4444)

/**
 * The profile settings (route "settings"): the saved/error cards, the avatar with its edit button
 * (pick an image, upload it; it is stored with the next save), the read-only email, username, name
 * and bio, Сохранить, and Выйти ([onLogout]). The compiled form of this form is the second variant
 * of app/compose/ProfileSettingsContentLambda.kt, whose first variant is the main screen's tab
 * content that MainTabContent gives in source form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    model: ProfileSettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // GetContent returns null when the picker is dismissed, so nothing is uploaded then. The
    // upload gets the context from this composition.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) model.uploadAvatar(uri, context)
    }
    val state = model.reader.collectAsState()
    // Remembered once over the collected state. Readers of this flag recompose only when isSaving
    // changes, not when other fields of the state change.
    val isSaving = remember { derivedStateOf { state.value.isSaving } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ProfileFieldLabelContent.profileTitle.Content() },
                navigationIcon = { IconButton(onClick = onBack) { ProfileFieldLabelContent.editAvatarIcon.Content() } },
            )
        },
    ) { insets ->
        Column(Modifier.fillMaxSize().padding(insets).verticalScroll(rememberScrollState()).padding(20.dp)) {
            // Keyed on Unit, so the profile loads once per entry into composition and not on each
            // recomposition.
            LaunchedEffect(Unit) { model.loadProfile() }
            val form = state.value
            // While loading, the whole form is hidden, including the logout button.
            if (form.isLoading) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                SettingsForm(form, model, { launcher.launch("image/*") }, isSaving, onLogout)
            }
        }
    }
}

/** The form below the top bar once the profile is loaded. */
@Composable
private fun SettingsForm(
    form: ProfileSettingsState,
    model: ProfileSettingsViewModel,
    onPickAvatar: () -> Unit,
    isSaving: State<Boolean>,
    onLogout: () -> Unit,
) {
    Column {
        // An empty string means no card. Both cards show together when message and error are both
        // non-empty.
        if (form.message.isNotEmpty()) MessageCard(form.message, Green)
        if (form.error.isNotEmpty()) MessageCard(form.error, Red)
        Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            Box(Modifier.size(110.dp)) {
                // Clipping before the background keeps the 10% white tint, the image and the
                // overlay inside the 110dp circle.
                Box(Modifier.size(110.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
                    // An empty avatar string shows the grey person icon instead of an image.
                    if (form.avatar.isNotEmpty()) {
                        AsyncImage(form.avatar, "Avatar", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    } else {
                        Icon(Icons.Filled.Person, null, Modifier.size(56.dp), tint = Color.Gray)
                    }
                    // Declared after the image in the same box, so it is drawn on top of it.
                    if (form.isUploadingAvatar) UploadOverlay()
                }
                // Aligned to the bottom-end of the unclipped outer box, so the button overlaps the
                // circle's edge without being cut off.
                FilledIconButton(
                    onClick = onPickAvatar,
                    modifier = Modifier.size(32.dp).align(Alignment.BottomEnd),
                    shape = CircleShape,
                    colors = IconButtonDefaults.filledIconButtonColors(containerColor = Amber, contentColor = Color.White),
                ) { ProfileFieldLabelContent.editAvatarButton.Content() }
            }
        }
        Spacer(Modifier.height(8.dp))
        // With enabled set to false, the email cannot be edited on this screen.
        OutlinedTextField(form.email, EmptyStringHandler.instance, Modifier.fillMaxWidth(), enabled = false,
            label = { ProfileFieldLabelContent.emailLabel.Content() }, singleLine = true)
        Spacer(Modifier.height(16.dp))
        // Each edit is handed to ProfileFieldUpdater. The field shows form.username, so typed text
        // appears only once the state reflects it.
        OutlinedTextField(form.username, ProfileFieldUpdater(model, 0), Modifier.fillMaxWidth(),
            label = { ProfileFieldLabelContent.usernameLabel.Content() }, isError = form.usernameError.isNotEmpty(), singleLine = true)
        // Shown under the same condition that turns the field's outline red, so the two always
        // appear together.
        if (form.usernameError.isNotEmpty()) {
            Text(form.usernameError, Modifier.padding(start = 16.dp), color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
        }
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(form.name, ProfileFieldUpdater(model, 1), Modifier.fillMaxWidth(),
            label = { ProfileFieldLabelContent.nameLabel.Content() }, singleLine = true)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(form.bio, ProfileFieldUpdater(model, 2), Modifier.fillMaxWidth(),
            label = { ProfileFieldLabelContent.bioLabel.Content() }, maxLines = 6, minLines = 4)
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = { model.saveSettings() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !form.isSaving,
            colors = ButtonDefaults.buttonColors(containerColor = Amber),
        ) { SlotContentLambda(isSaving, 2)(this, currentComposer, 0) }
        Spacer(Modifier.height(32.dp))
        OutlinedButton(
            onClick = onLogout,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Red),
        ) { with(LogoutButtonContent.instance) { Content() } }
        Spacer(Modifier.height(32.dp))
    }
}

/** The saved (green) or error (red) card above the form. */
@Composable
private fun MessageCard(text: String, color: Color) {
    // The card is tinted with the given colour at 10% alpha, and the text uses the full colour.
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.1f))) {
        Text(text, Modifier.padding(16.dp), color = color)
    }
    // The spacer follows each shown card inside the caller's column, so every card adds 16dp below
    // itself and no card adds no gap.
    Spacer(Modifier.height(16.dp))
}

/** Darkens the avatar with a spinner while the picked image uploads. */
@Composable
private fun BoxScope.UploadOverlay() {
    // matchParentSize sizes the overlay to the avatar box without changing that box's measured
    // size. The overlay is black at 45% alpha.
    Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(32.dp))
    }
}
