/*
 * Periodic job that reports the stored device as alive by sending its uuid to the gateway. With no
 * stored device it succeeds without a call, while a non-2xx answer or an IOException asks
 * WorkManager to retry. MainActivity enqueues and cancels it under WORK_NAME.
 */
package com.valneren.smsgateway.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valneren.smsgateway.data.api.GatewayApi
import com.valneren.smsgateway.data.repository.PreferenceRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException

class HeartbeatWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val gatewayApi: GatewayApi,
    private val preferenceRepository: PreferenceRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val uuid = preferenceRepository.uuid ?: return Result.success()
        return try {
            if (gatewayApi.sendHeartbeat(uuid).isSuccessful) Result.success() else Result.retry()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "heartbeat"
    }
}
