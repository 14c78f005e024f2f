/*
 * On a push, fetches the gateway's pending SMS for the stored device id, sends each through the
 * SmsManager of the default SMS subscription and reports SENT or FAILED for each message. On a new
 * push token, reports it under the stored uuid. Both paths return at once before activation, and
 * both make their gateway calls through callGateway.
 */
package com.valneren.smsgateway.service

import android.telephony.SmsManager
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valneren.smsgateway.data.api.GatewayApi
import com.valneren.smsgateway.data.model.FcmTokenUpdateRequest
import com.valneren.smsgateway.data.model.SmsStatusUpdateRequest
import com.valneren.smsgateway.data.repository.PreferenceRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import java.io.IOException
import javax.inject.Inject

/** A push means the gateway has SMS queued. Firebase calls this off the main thread, so the calls block. */
@AndroidEntryPoint(FirebaseMessagingService::class)
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    @Inject
    lateinit var gatewayApi: GatewayApi

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    override fun onMessageReceived(message: RemoteMessage) {
        val deviceId = preferenceRepository.deviceId ?: return
        val smsManager = SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId())
        callGateway {
            // body() is null for a non-2xx reply and data may be null; either gives an empty list,
            // so nothing is sent.
            for (sms in gatewayApi.fetchPendingSms(deviceId).body()?.data.orEmpty()) {
                // A RuntimeException from the send, as with an empty number, marks only that
                // message FAILED with the exception text as reason, and the loop goes on.
                val status = try {
                    smsManager.sendMultipartTextMessage(sms.toPhone, null, smsManager.divideMessage(sms.content), null, null)
                    SmsStatusUpdateRequest("SENT")
                } catch (e: RuntimeException) {
                    SmsStatusUpdateRequest("FAILED", e.message)
                }
                gatewayApi.updateSmsStatus(sms.smsLogId, status)
            }
        }
    }

    override fun onNewToken(token: String) {
        val uuid = preferenceRepository.uuid ?: return
        callGateway { gatewayApi.updateFcmToken(uuid, FcmTokenUpdateRequest(token)) }
    }

    /**
     * runBlocking holds the calling thread until the block ends. An IOException from any call ends
     * the whole block and is only logged, so messages after it get no status update.
     */
    private fun callGateway(block: suspend () -> Unit) = runBlocking {
        try {
            block()
        } catch (e: IOException) {
            Log.w("MyFirebaseMessaging", "Gateway call failed", e)
        }
    }
}
