package app.compose

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ru.velrovia.app.ui.screen.profile.ProfileViewModel
import ru.velrovia.app.ui.screen.profile.UserProfileScreen
import ru.velrovia.app.ui.screen.settings.ProfileSettingsScreen

/** A user's profile ("user/{userId}") and the own profile's settings ("settings"). */
fun NavGraphBuilder.peopleRoutes(navController: NavHostController) {
    composable("user/{userId}") { entry ->
        UserProfileScreen(
            userId = entry.arguments?.getString("userId").orEmpty(),
            onBack = { navController.popBackStack() },
            onOpenChat = { navController.navigate("chat/$it") },
            onUserClick = { navController.navigate("user/$it") },
            onBookClick = { navController.navigate("book/$it") },
        )
    }
    composable("settings") {
        // Logout goes through the profile tab's view model: once the session is cleared, the
        // profile leads to the login screen.
        val profile: ProfileViewModel = hiltViewModel(remember { navController.getBackStackEntry("main") })
        ProfileSettingsScreen(
            onBack = { navController.popBackStack() },
            onLogout = { profile.logout(); navController.popBackStack() },
        )
    }
}
