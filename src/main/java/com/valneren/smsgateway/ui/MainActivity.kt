/*
 * Screen for activating the phone as a gateway device with a one-time code, and for resetting it.
 * Activation fetches the push token and sends it with the code to the gateway. It then stores the
 * returned device, schedules the heartbeat and refreshes the status views. Reset clears the
 * storage and cancels the heartbeat. Each outcome is appended as a line to the log view.
 */
package com.valneren.smsgateway.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.valneren.smsgateway.R
import com.valneren.smsgateway.data.api.GatewayApi
import com.valneren.smsgateway.data.model.OtpActivateRequest
import com.valneren.smsgateway.data.repository.PreferenceRepository
import com.valneren.smsgateway.databinding.ActivityMainBinding
import com.valneren.smsgateway.worker.HeartbeatWorker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var gatewayApi: GatewayApi

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnActivate.setOnClickListener { activate() }
        binding.btnReset.setOnClickListener { reset() }
        if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The send in the messaging service needs this permission, so it is requested at start
            // when not yet granted; the answer is not read in this class.
            requestPermissions(arrayOf(Manifest.permission.SEND_SMS), 1)
        }
        showDevice()
    }

    private fun activate() {
        val code = binding.etOtpCode.text.toString().trim()
        binding.otpInputLayout.error = if (code.isEmpty()) getString(R.string.error_empty_otp) else null
        if (code.isEmpty()) return
        // The gateway wants the push token together with the code, so the request waits for the
        // token task. The coroutine is tied to the activity's lifecycle.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { lifecycleScope.launch { activate(code, it) } }
    }

    private suspend fun activate(code: String, token: String) {
        val response = try {
            gatewayApi.activateDevice(OtpActivateRequest(code, token))
        } catch (e: IOException) {
            return log(getString(R.string.log_failed, e.message))
        }
        val body = response.body()
        // Both the HTTP status and the body's success flag must hold. The log prefers the
        // gateway's message, else the HTTP reason; for example, success false with message Unknown
        // code logs Activation failed: Unknown code.
        if (!response.isSuccessful || body?.success != true) {
            return log(getString(R.string.log_failed, body?.message ?: response.message()))
        }
        preferenceRepository.saveDevice(body.data)
        // UPDATE keeps a single heartbeat under WORK_NAME, so activating again replaces the
        // schedule instead of adding one. Fifteen minutes is WorkManager's shortest period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            HeartbeatWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<HeartbeatWorker>(15, TimeUnit.MINUTES).build()
        )
        showDevice()
        log(getString(R.string.log_activated, body.data.deviceName))
    }

    private fun reset() {
        preferenceRepository.clear()
        WorkManager.getInstance(this).cancelUniqueWork(HeartbeatWorker.WORK_NAME)
        showDevice()
        log(getString(R.string.log_reset))
    }

    /**
     * A null uuid or name leaves the matching view empty, which is what a reset device shows.
     */
    private fun showDevice() {
        val uuid = preferenceRepository.uuid
        binding.tvStatus.setText(if (uuid == null) R.string.status_not_activated else R.string.status_activated)
        binding.tvDeviceName.text = preferenceRepository.deviceName?.let { getString(R.string.device_name, it) }
        binding.tvDeviceUuid.text = uuid?.let { getString(R.string.device_uuid, it) }
    }

    private fun log(line: String) = binding.tvLog.append(line + "\n")
}
