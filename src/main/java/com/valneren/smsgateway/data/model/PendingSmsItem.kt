/*
 * One queued message in the pending list, with its log id, destination number, text and an
 * optional recipient name.
 */
package com.valneren.smsgateway.data.model

data class PendingSmsItem(
    val smsLogId: Long,
    val toPhone: String,
    val content: String,
    val recipientName: String?
)
