/*
 * Declares the Retrofit endpoints a device uses with the gateway server: it activates with an OTP
 * code and push token, sends heartbeats, pulls pending SMS, reports each message's status and
 * updates its push token. Every call is a suspend function that returns the raw Response around an
 * ApiResponse, so callers must check both the HTTP status and the success flag. Activation yields
 * a numeric deviceId and a uuid: the heartbeat and token routes take the uuid, and the pending
 * list takes the deviceId.
 */
package com.valneren.smsgateway.data.api

import com.valneren.smsgateway.data.model.ApiResponse
import com.valneren.smsgateway.data.model.FcmTokenUpdateRequest
import com.valneren.smsgateway.data.model.OtpActivateRequest
import com.valneren.smsgateway.data.model.OtpActivateResponse
import com.valneren.smsgateway.data.model.PendingSmsItem
import com.valneren.smsgateway.data.model.SmsStatusUpdateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GatewayApi {

    @POST("api/v1/devices/activate")
    suspend fun activateDevice(
        @Body request: OtpActivateRequest
    ): Response<ApiResponse<OtpActivateResponse>>

    /**
     * Sends no body, so the uuid in the path is all that identifies the device.
     */
    @PUT("api/v1/devices/{uuid}/heartbeat")
    suspend fun sendHeartbeat(
        @Path("uuid") uuid: String
    ): Response<ApiResponse<Unit>>

    @GET("api/v1/sms/pending/{deviceId}")
    suspend fun fetchPendingSms(
        @Path("deviceId") deviceId: Long
    ): Response<ApiResponse<List<PendingSmsItem>>>

    /**
     * The path id takes the smsLogId of a PendingSmsItem, so each report targets one fetched
     * message.
     */
    @PUT("api/v1/sms/{id}/status")
    suspend fun updateSmsStatus(
        @Path("id") smsLogId: Long,
        @Body request: SmsStatusUpdateRequest
    ): Response<ApiResponse<Unit>>

    @PUT("api/v1/devices/{uuid}/fcm-token")
    suspend fun updateFcmToken(
        @Path("uuid") uuid: String,
        @Body request: FcmTokenUpdateRequest
    ): Response<ApiResponse<Unit>>
}
