/*
 * Registers HeartbeatWorker_AssistedFactory in the singleton-scoped map of worker factories. The
 * map key is the fully qualified class name of HeartbeatWorker, so a lookup by that exact string
 * yields this factory.
 */
package com.valneren.smsgateway.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface HeartbeatWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.valneren.smsgateway.worker.HeartbeatWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(HeartbeatWorker_AssistedFactory factory);
}
