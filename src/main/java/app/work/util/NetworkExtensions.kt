/*
 * Thin wrappers over ConnectivityManager and NetworkCapabilities: looking up a network's
 * capabilities (null when unknown), testing one capability and unregistering a callback.
 */
package app.work.util

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.networkCapabilitiesOf(network: Network?): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

/**
 * Kotlin resolves the inner call to the platform member, which wins over this extension, so the
 * function does not recurse.
 */
fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(networkCallback: NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
