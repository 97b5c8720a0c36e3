package ru.velrovia.app.data.api

/**
 * Centralized API configuration
 *
 * Единый источник истины для всех сетевых настроек.
 */
object AppConfig {
    // ============== BASE URLS ==============

    /** DEBUG: Эмулятор Android */
    const val DEBUG_BASE_URL = "http://10.0.2.2:3000/"

    /** RELEASE: Production */
    const val RELEASE_BASE_URL = "https://reading-hub.example/"

    // ============== АКТИВНЫЙ URL ==============

    // The system property velrovia.baseUrl points the app elsewhere (the backend stand-in in stubs/);
    // read on each access, so a test may set it before building the app's API.
    val BASE_URL: String get() = System.getProperty("velrovia.baseUrl") ?: RELEASE_BASE_URL
}
