/*
 * Activation result, giving the deviceId used to fetch pending SMS and the uuid used by the other
 * device routes.
 */
package com.valneren.smsgateway.data.model

data class OtpActivateResponse(
    val deviceId: Long,
    val uuid: String,
    val deviceName: String
)
