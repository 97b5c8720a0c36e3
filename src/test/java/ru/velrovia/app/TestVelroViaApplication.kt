package ru.velrovia.app

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * The application as Android starts it. On a device androidx.startup's provider initializes
 * WorkManager before Application.onCreate; Robolectric runs no providers, so this does it here,
 * with WorkManager's test executor, and every test gets a fresh WorkManager.
 */
class TestVelroViaApplication : VelroViaApplication() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        super.onCreate()
    }
}
