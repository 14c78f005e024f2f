/*
 * Builds HeartbeatWorker objects by combining the Context and WorkerParameters given on each call
 * with a GatewayApi and a PreferenceRepository taken from stored Providers. get resolves both
 * Providers at the moment of the call and delegates to newInstance, which only invokes the
 * constructor.
 */
package com.valneren.smsgateway.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valneren.smsgateway.data.api.GatewayApi;
import com.valneren.smsgateway.data.repository.PreferenceRepository;

import javax.inject.Provider;

public final class HeartbeatWorker_Factory {
  private final Provider<GatewayApi> gatewayApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public HeartbeatWorker_Factory(Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.gatewayApiProvider = gatewayApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public HeartbeatWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, gatewayApiProvider.get(), preferenceRepositoryProvider.get());
  }

  public static HeartbeatWorker_Factory create(Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new HeartbeatWorker_Factory(gatewayApiProvider, preferenceRepositoryProvider);
  }

  /**
   * Static, so a caller already holding all four values can build a worker without a factory
   * instance; the argument order matches the constructor.
   */
  public static HeartbeatWorker newInstance(Context appContext, WorkerParameters workerParams,
      GatewayApi gatewayApi, PreferenceRepository preferenceRepository) {
    return new HeartbeatWorker(appContext, workerParams, gatewayApi, preferenceRepository);
  }
}
