/*
 * Builds the activity's root content. Everything sits inside the app theme. The navigation host
 * appears only after the preferences manager has loaded the stored session, and its start route
 * depends on the stored token. The login, register, main, chat and notifications routes are
 * declared here, and bookRoutes and peopleRoutes add the rest.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ru.velrovia.app.MainActivity
import ru.velrovia.app.ui.screen.auth.LoginScreen
import ru.velrovia.app.ui.screen.auth.RegisterScreen
import ru.velrovia.app.ui.screen.chat.ChatScreen
import ru.velrovia.app.ui.screen.notifications.NotificationsScreen

/**
 * The content of MainActivity's setContent: the theme, then, once the stored session is read, the
 * navigation graph starting at login when there is no token and at the main screen when there is.
 */
class MainScreenLambda(private val activity: MainActivity, private val kind: Int) {
    @Composable
    fun Content() {
        VelroViaTheme {
            // The ready flag gates the graph: until initialize() returns, only the themed surface
            // is drawn, so the token is never read before it is loaded.
            var ready by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                activity.preferencesManager.initialize()
                ready = true
            }
            if (ready) {
                val navController = rememberNavController()
                // Because this is remembered, the start route stays fixed for the host's lifetime;
                // a token cleared later does not change it, and the screens navigate to login
                // themselves.
                val start = remember { if (activity.preferencesManager.token.isEmpty()) "login" else "main" }
                NavHost(navController, startDestination = start) {
                    composable("login") {
                        // The second callback pushes registration above login, so back from it
                        // returns here.
                        LoginScreen(hiltViewModel(), { navController.openMain() }, { navController.navigate("register") })
                    }
                    composable("register") {
                        RegisterScreen(hiltViewModel(), { navController.openMain() }, { navController.popBackStack() })
                    }
                    composable("main") { MainScreen(navController, activity.preferencesManager) }
                    // A missing conversationId becomes an empty string.
                    composable("chat/{conversationId}") { entry ->
                        ChatScreen(entry.arguments?.getString("conversationId") ?: "", activity.preferencesManager, { navController.popBackStack() })
                    }
                    bookRoutes(navController)
                    peopleRoutes(navController)
                    composable("notifications") { NotificationsScreen({ navController.popBackStack() }) }
                }
            }
        }
    }

    /** After login or registration the auth screens leave the back stack. */
    private fun NavHostController.openMain() = navigate("main") {
        // Popping up to the graph's id inclusively empties the whole back stack, so back from main
        // leaves the app instead of returning to login or register.
        popUpTo(graph.id) { inclusive = true }
    }
}
