/*
 * Request body for a status report, where status is free text and failReason is null unless it is
 * given.
 */
package com.valneren.smsgateway.data.model

data class SmsStatusUpdateRequest(
    val status: String,
    val failReason: String? = null
)
