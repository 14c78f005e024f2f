/*
 * Request body for device activation, sending an OTP code together with the device's push token.
 */
package com.valneren.smsgateway.data.model

data class OtpActivateRequest(
    val otpCode: String,
    val fcmToken: String
)
