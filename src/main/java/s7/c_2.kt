/*
 * ViewModel factory with two modes chosen by a. Mode 0 treats b as a component builder, builds a
 * component with a saved-state handle and a lifecycle, and maps fourteen view-model class names to
 * providers. It then creates the requested model, either from its provider or from an assisted
 * factory through a creation callback in the extras. Any other mode treats b as a Context and
 * walks it up to the Application to get the singleton component. From that it builds an
 * activity-retained component that holds the extras.
 */
package s7

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.a1_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.x0_2
import java.io.Closeable
import app.compose.i_2
import m7.l1_2
import m7.p0_2
import o6.l_2

class c_2(
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val b: Any?
) : a1_2 {

    /**
     * Each call builds a fresh component, so models created by separate calls do not share that
     * component's scope.
     */
    override fun b(modelClass: Class<*>, extras: n3.e_2): x0_2 {
        return when (a) {
            0 -> {
                // Builds the view model component and looks the requested class up in its provider map
                val lifecycle = h_2()
                val componentBuilder = b as r7.a_2
                // The handle is derived from the extras before the builder is touched, so the
                // component sees this request's saved state.
                val savedStateHandle = q0_2.c(extras)
                val builder = componentBuilder as j.g_2
                // The handle and lifecycle must be set on the builder before the component is
                // built from its c and m fields.
                builder.n = savedStateHandle
                builder.o = lifecycle
                val component = i_2(builder.c as k8.g_2, builder.m as k8.e_2)
                val entryPoint = o6.f_2.f0(component, e_2::class.java) as e_2 as i_2
                // The size is checked before the map builder is created for the fourteen entries
                // below.
                o6.f_2.O(14, "expectedSize")
                val mapBuilder = p0_2(14)
                mapBuilder.b("ru.velrovia.app.ui.screen.books.BookDetailViewModel", entryPoint.b)
                mapBuilder.b("ru.velrovia.app.ui.screen.books.BooksViewModel", entryPoint.c)
                mapBuilder.b("ru.velrovia.app.ui.screen.chat.ChatViewModel", entryPoint.d)
                mapBuilder.b("ru.velrovia.app.ui.screen.chat.ChatsListViewModel", entryPoint.e)
                mapBuilder.b("ru.velrovia.app.ui.screen.feed.FeedViewModel", entryPoint.f)
                mapBuilder.b("ru.velrovia.app.ui.screen.auth.LoginViewModel", entryPoint.g)
                mapBuilder.b("ru.velrovia.app.ui.screen.music.MusicViewModel", entryPoint.h)
                mapBuilder.b("ru.velrovia.app.ui.screen.notifications.NotificationsViewModel", entryPoint.i)
                mapBuilder.b("ru.velrovia.app.ui.screen.settings.ProfileSettingsViewModel", entryPoint.j)
                mapBuilder.b("ru.velrovia.app.ui.screen.profile.ProfileViewModel", entryPoint.k)
                mapBuilder.b("ru.velrovia.app.ui.screen.reader.ReaderViewModel", entryPoint.l)
                mapBuilder.b("ru.velrovia.app.ui.screen.auth.RegisterViewModel", entryPoint.m)
                mapBuilder.b("ru.velrovia.app.ui.screen.profile.UserProfileViewModel", entryPoint.n)
                mapBuilder.b("ru.velrovia.app.ui.screen.users.UsersViewModel", entryPoint.o)
                // The lookup key is the fully qualified class name, so any class not in this list
                // gives a null provider.
                val provider = mapBuilder.a().get(modelClass.name) as w7.a_2?
                val callback = extras.a(f_2.d) as ((Any?) -> Any?)?
                o6.f_2.f0(component, e_2::class.java) as e_2
                // The assisted factory is looked up by the same class name, independently of the
                // provider map.
                val assistedFactory = l1_2.r.get(modelClass.name)
                val created: Any?
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    created = provider.get()
                } else {
                    // The assisted path needs the class to be absent from the provider map and a
                    // callback to be present. The callback receives the factory and returns the
                    // model.
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (callback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    created = callback.invoke(assistedFactory)
                }
                val viewModel = created as x0_2
                // Clears the retained lifecycle together with the view model
                val closeable = Closeable { lifecycle.a() }
                val closeables = viewModel.b
                if (closeables != null) {
                    // The list itself is the lock, so concurrent registrations on the same model
                    // do not interleave.
                    synchronized(closeables) {
                        viewModel.b.add(closeable)
                    }
                }
                viewModel
            }
            else -> {
                // Creates the activity-retained component from the application's singleton component
                val handleHolder = dagger.hilt.android.internal.managers.h_2()
                // The extras travel inside the holder that is later paired with the retained
                // component.
                handleHolder.a = extras
                val context = b as Context
                val applicationContext = context.applicationContext
                val application: Application
                // Example: an applicationContext that is a ContextWrapper around the Application
                // needs one unwrap step. A non-wrapper without an Application throws.
                if (applicationContext is Application) {
                    application = applicationContext
                } else {
                    var current: Context? = applicationContext
                    // The do-while checks applicationContext itself first, then each base context
                    // in turn.
                    do {
                        if (current !is ContextWrapper) {
                            throw IllegalStateException(
                                "Could not find an Application in the given context: $applicationContext"
                            )
                        }
                        current = current.baseContext
                    } while (current !is Application)
                    application = current as Application
                }
                // The singleton component comes from the Application through the c_2 entry class.
                val singletonComponent = o6.f_2.f0(
                    application,
                    dagger.hilt.android.internal.managers.c_2::class.java
                ) as dagger.hilt.android.internal.managers.c_2 as k8.g_2
                val componentBuilder = l_2()
                val parent = singletonComponent.b
                componentBuilder.c = parent
                componentBuilder.m = handleHolder
                // The retained component is created from the singleton component's parent field b.
                val retainedComponent = k8.e_2(parent)
                // The model returned pairs the retained component with the holder carrying the
                // extras.
                dagger.hilt.android.internal.managers.d_2(retainedComponent, handleHolder)
            }
        }
    }
}
