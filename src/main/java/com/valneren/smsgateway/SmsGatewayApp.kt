/*
 * Sets up Hilt injection for the app and gives WorkManager a configuration that uses the injected
 * HiltWorkerFactory, so workers can be built with injected dependencies.
 */
package com.valneren.smsgateway

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class SmsGatewayApp : Hilt_SmsGatewayApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * The getter builds a new Configuration on each read, and reading it before injection fills
     * workerFactory throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
