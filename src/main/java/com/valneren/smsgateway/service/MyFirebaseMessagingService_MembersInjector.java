/*
 * Assigns the gatewayApi and preferenceRepository fields of an existing
 * MyFirebaseMessagingService. injectMembers asks each stored Provider for a value and hands it to
 * the matching static setter. The static setters can also be called directly with values already
 * at hand. The fields are written directly, so they must stay visible from this package.
 */
package com.valneren.smsgateway.service;

import com.valneren.smsgateway.data.api.GatewayApi;
import com.valneren.smsgateway.data.repository.PreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<GatewayApi> gatewayApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.gatewayApiProvider = gatewayApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new MyFirebaseMessagingService_MembersInjector(gatewayApiProvider, preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // gatewayApi is set before preferenceRepository, and each Provider is queried on every call,
    // so injecting the same service twice asks both Providers again.
    injectGatewayApi(instance, gatewayApiProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  public static void injectGatewayApi(MyFirebaseMessagingService instance, GatewayApi gatewayApi) {
    instance.gatewayApi = gatewayApi;
  }

  public static void injectPreferenceRepository(MyFirebaseMessagingService instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
