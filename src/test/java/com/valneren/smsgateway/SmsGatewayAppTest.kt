/*
 * Robolectric tests that drive the real activity, worker and messaging service against a
 * MockWebServer. The server listens on the port of the app's own gateway_base_url, so the injected
 * Retrofit client reaches it unchanged. Replies are queued in the order the code will ask for
 * them, and requests() reads back what arrived as method, path and body lines. WorkManager runs in
 * its test mode, initialised with the app's own configuration.
 */
package com.valneren.smsgateway

import android.os.Looper
import android.telephony.SmsManager
import android.widget.TextView
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.valneren.smsgateway.data.model.OtpActivateResponse
import com.valneren.smsgateway.data.repository.PreferenceRepository
import com.valneren.smsgateway.service.MyFirebaseMessagingService
import com.valneren.smsgateway.ui.MainActivity
import com.valneren.smsgateway.worker.HeartbeatWorker
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Activation resumes on the main looper after network work, so this drains the looper and polls
 * until the condition holds. It tries for up to about five seconds (500 rounds of 10 ms) and
 * returns quietly on timeout, leaving the next assertion to fail.
 */
fun idleUntil(condition: () -> Boolean) {
    for (i in 1..500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class SmsGatewayAppTest {
    private val app = RuntimeEnvironment.getApplication() as SmsGatewayApp
    /**
     * A separate repository over the same preferences file sees what the app stores and lets tests
     * store a device directly.
     */
    private val preferences = PreferenceRepository(app)
    private val server = MockWebServer()
    private val ok = """{"success":true}"""

    @Before
    fun start() {
        server.start(HttpUrl.get(app.getString(R.string.gateway_base_url)).port())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
    }

    @After
    fun stop() = server.shutdown()

    private fun reply(vararg bodies: String) = bodies.forEach { server.enqueue(MockResponse().setBody(it)) }

    /**
     * takeRequest waits for each request, so asking for more than will arrive blocks. The default
     * count takes all that have arrived so far.
     */
    private fun requests(count: Int = server.requestCount) = List(count) { server.takeRequest().run { "$method $path ${body.readUtf8()}" } }

    private fun storeDevice() = preferences.saveDevice(OtpActivateResponse(7, "uuid-7", "Phone 7"))

    private fun heartbeat() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(HeartbeatWorker.WORK_NAME).get()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * An empty code makes no request and writes no log, so only a non-empty code waits for the
     * log.
     */
    private fun MainActivity.press(button: Int, code: String = "") {
        findViewById<TextView>(R.id.etOtpCode)!!.text = code
        findViewById<TextView>(button)!!.performClick()
        if (code.isNotEmpty()) idleUntil { text(R.id.tvLog).isNotEmpty() }
    }

    @Test
    fun validCodeActivatesTheDeviceAndResetClearsIt() {
        // The ok reply answers the heartbeat that enqueueing starts.
        reply("""{"success":true,"data":{"deviceId":7,"uuid":"uuid-7","deviceName":"Phone 7"}}""", ok)
        val activity = launch()
        assertEquals("Not activated", activity.text(R.id.tvStatus))
        activity.press(R.id.btnActivate, "123456")
        // The stubbed token is made once per process, so reading it again gives the value
        // activation sent.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(listOf( // the heartbeat runs once it is enqueued
            """POST /api/v1/devices/activate {"otpCode":"123456","fcmToken":"$token"}""",
            "PUT /api/v1/devices/uuid-7/heartbeat "
        ), requests(2))
        assertEquals("Activated as Phone 7\n", activity.text(R.id.tvLog))
        // A fresh activity per view shows that the status comes from storage, not from the first
        // activity's state.
        assertEquals(listOf("Activated", "Name: Phone 7", "UUID: uuid-7"),
            listOf(R.id.tvStatus, R.id.tvDeviceName, R.id.tvDeviceUuid).map { launch().text(it) })
        assertEquals(false, heartbeat().single().state.isFinished)

        activity.press(R.id.btnReset)
        assertEquals(null, preferences.deviceId)
        // Reset cancels the unique work, which leaves its state finished.
        assertEquals(true, heartbeat().single().state.isFinished)
    }

    @Test
    fun emptyOrRejectedCodeStoresNothing() {
        val activity = launch()
        activity.press(R.id.btnActivate)
        assertEquals("Enter the one-time code", activity.findViewById<TextInputLayout>(R.id.otpInputLayout)!!.error)
        assertEquals(0, server.requestCount)

        reply("""{"success":false,"message":"Unknown code"}""")
        activity.press(R.id.btnActivate, "111")
        assertEquals("Activation failed: Unknown code\n", activity.text(R.id.tvLog))
        assertEquals(null, preferences.uuid)
    }

    @Test
    fun heartbeatReportsTheStoredUuidAndRetriesOnServerError() {
        // Each call builds a new worker with the app's worker factory, so injection runs as in the
        // app, then waits for its result.
        val worker = { TestListenableWorkerBuilder<HeartbeatWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build().startWork().get() }
        assertEquals(Result.success(), worker()) // no device, no call
        storeDevice()
        reply(ok)
        // The first heartbeat gets ok; the second gets a 500, which isSuccessful rejects, so the
        // worker asks for a retry.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(listOf(Result.success(), Result.retry()), List(2) { worker() })
        assertEquals(List(2) { "PUT /api/v1/devices/uuid-7/heartbeat " }, requests())
    }

    @Test
    fun pushSendsEachPendingSmsAndNewTokenIsReportedForAStoredDevice() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Before a device is stored, both callbacks return without calling the gateway.
        service.onMessageReceived(RemoteMessage(emptyMap()))
        service.onNewToken("token-2")
        assertEquals(0, server.requestCount)

        storeDevice()
        // Four ok replies answer three status updates and the token update. The empty number in
        // the second SMS makes the send throw, so it is reported FAILED with the exception text
        // while the third is still sent.
        reply("""{"success":true,"data":[{"smsLogId":1,"toPhone":"+1501","content":"Hi"},
            {"smsLogId":2,"toPhone":"","content":"?"},{"smsLogId":3,"toPhone":"+1503","content":"Bye"}]}""", ok, ok, ok, ok)
        service.onMessageReceived(RemoteMessage(emptyMap()))
        service.onNewToken("token-2")
        assertEquals(listOf(
            "GET /api/v1/sms/pending/7 ",
            """PUT /api/v1/sms/1/status {"status":"SENT"}""",
            """PUT /api/v1/sms/2/status {"status":"FAILED","failReason":"Invalid destinationAddress"}""",
            """PUT /api/v1/sms/3/status {"status":"SENT"}""",
            """PUT /api/v1/devices/uuid-7/fcm-token {"fcmToken":"token-2"}"""
        ), requests())
        // Robolectric's shadow keeps the last multipart send; divideMessage leaves the short text
        // as one part.
        val sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId()))
        assertEquals("+1503 [Bye]", sent.lastSentMultipartTextMessageParams.run { "$destinationAddress $parts" })
    }
}
