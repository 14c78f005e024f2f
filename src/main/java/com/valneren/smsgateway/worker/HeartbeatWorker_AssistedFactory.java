/*
 * Factory type through which HeartbeatWorker is built from per-run worker arguments.
 */
package com.valneren.smsgateway.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface HeartbeatWorker_AssistedFactory extends WorkerAssistedFactory<HeartbeatWorker> {
}
