/*
 * Exposes activeNetwork as a function; it yields null when there is no default network.
 */
package app.work.util

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.activeNetworkOf(): Network? {
    return activeNetwork
}
