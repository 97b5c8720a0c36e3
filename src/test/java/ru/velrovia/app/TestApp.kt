package ru.velrovia.app

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.compose.ActivityCImpl
import app.compose.ActivityRetainedComponentImpl
import app.compose.SingletonComponentImpl
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.velrovia.app.data.model.User
import velrovia.stub.StubServer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Joins the app as the program does, through its own components, to the backend stand-in running
 * in-process. The stand-in lives as long as the test JVM; each test gets a fresh application.
 */
object TestApp {
    private val names = AtomicInteger()

    val backend: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("velrovia.baseUrl", it.baseUrl()) }
    }

    /** The running application's singleton component, pointed at the stand-in. */
    fun singleton(): SingletonComponentImpl {
        backend
        return ApplicationProvider.getApplicationContext<VelroViaApplication>().generatedComponent() as SingletonComponentImpl
    }

    /** The view-model component that hiltViewModel() uses in the app. */
    fun viewModels(): ActivityCImpl {
        val singleton = singleton()
        return ActivityCImpl(singleton, ActivityRetainedComponentImpl(singleton))
    }

    /**
     * Registers a fresh account through the app's own AuthRepository, which signs the app in as it;
     * the password is "secret1" and the email "<username>@velrovia.test".
     */
    fun signUp(prefix: String = "user"): User = runBlocking {
        val name = uniqueName(prefix)
        ActivityCImpl.newViewModelDependencies(viewModels()).register("$name@velrovia.test", name, "secret1").getOrThrow().user
    }

    /** A name no other test has used, for accounts on the shared stand-in. */
    fun uniqueName(prefix: String = "user") = "$prefix${System.nanoTime() % 100000}${names.incrementAndGet()}"

    /** Runs the main looper until the state satisfies [done]; the last state is in the failure. */
    fun <T> StateFlow<T>.await(timeoutMs: Long = 10_000, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = value
            if (done(current)) return current
            check(System.currentTimeMillis() < deadline) { "Timed out; last state: $current" }
            Thread.sleep(10)
        }
    }
}
