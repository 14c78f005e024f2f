/*
 * Request body for the fcm-token route, carrying the device's new push token.
 */
package com.valneren.smsgateway.data.model

data class FcmTokenUpdateRequest(
    val fcmToken: String
)
