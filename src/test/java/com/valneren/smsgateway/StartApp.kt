/*
 * Runs the app end to end against GatewayStandIn instead of asserting anything. It activates with
 * the code from the otp system property, then delivers one push so the single queued SMS is
 * fetched, sent and reported. Finally it prints the status views, the log and the calls the
 * gateway accepted.
 */
package com.valneren.smsgateway

import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.valneren.smsgateway.data.model.PendingSmsItem
import com.valneren.smsgateway.service.MyFirebaseMessagingService
import com.valneren.smsgateway.ui.MainActivity
import gateway.GatewayStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The README's start: Robolectric hosts the app. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val otp = System.getProperty("otp")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = { id: Int -> activity.findViewById<TextView>(id)!! }
        // The gateway binds to the port of the app's base URL, so the injected client reaches it.
        val gateway = GatewayStandIn(URL(activity.getString(R.string.gateway_base_url)).port, listOf(otp),
            listOf(PendingSmsItem(1, "+15550100", "Hello from the gateway", null)))
        screen(R.id.etOtpCode).text = otp
        screen(R.id.btnActivate).performClick()
        // Activation completes asynchronously, so the push waits until the log shows its outcome.
        idleUntil { screen(R.id.tvLog).text.isNotEmpty() }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf()))
        listOf(R.id.tvStatus, R.id.tvDeviceName, R.id.tvDeviceUuid, R.id.tvLog).forEach { println(screen(it).text.trim()) }
        println("Gateway stand-in recorded: " + gateway.recorded)
    }
}
