/*
 * Envelope for every GatewayApi reply, holding a success flag, an optional message and a payload
 * of type T.
 */
package com.valneren.smsgateway.data.model

data class ApiResponse<T>(
    val success: Boolean,
    val message: String?,
    val data: T
)
