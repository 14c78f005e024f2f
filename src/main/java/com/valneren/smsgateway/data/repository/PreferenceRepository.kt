/*
 * Stores the device that activation returned in the private SharedPreferences file device.
 * saveDevice writes all three values in one edit, clear removes them, and each getter yields null
 * for a value never stored.
 */
package com.valneren.smsgateway.data.repository

import android.content.Context
import com.valneren.smsgateway.data.model.OtpActivateResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The device that activation stored; a null uuid means none is. */
@Singleton
class PreferenceRepository @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)

    /**
     * getLong cannot return null, so contains decides between a stored id and null; otherwise an
     * unstored id would read as 0.
     */
    val deviceId: Long?
        get() = if (prefs.contains("deviceId")) prefs.getLong("deviceId", 0) else null

    val uuid: String?
        get() = prefs.getString("uuid", null)

    val deviceName: String?
        get() = prefs.getString("deviceName", null)

    fun saveDevice(device: OtpActivateResponse) = prefs.edit().putLong("deviceId", device.deviceId)
        .putString("uuid", device.uuid).putString("deviceName", device.deviceName).apply()

    fun clear() = prefs.edit().clear().apply()
}
