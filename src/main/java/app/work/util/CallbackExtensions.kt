/*
 * Registers a callback for default-network changes; unregisterCallback removes it again.
 */
package app.work.util

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback

fun ConnectivityManager.registerDefaultCallback(networkCallback: NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
