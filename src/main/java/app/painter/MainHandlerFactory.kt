/*
 * Each call returns a new Handler bound to the main looper.
 */
package app.painter

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
