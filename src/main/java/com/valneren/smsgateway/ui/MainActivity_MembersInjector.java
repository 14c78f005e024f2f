/*
 * Assigns the gatewayApi and preferenceRepository fields of an existing MainActivity.
 * injectMembers asks each stored Provider for a value and passes it to the matching static setter,
 * which writes the field directly. The fields must therefore stay visible from this package.
 */
package com.valneren.smsgateway.ui;

import com.valneren.smsgateway.data.api.GatewayApi;
import com.valneren.smsgateway.data.repository.PreferenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<GatewayApi> gatewayApiProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public MainActivity_MembersInjector(Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.gatewayApiProvider = gatewayApiProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<GatewayApi> gatewayApiProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new MainActivity_MembersInjector(gatewayApiProvider, preferenceRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Both Providers are queried anew on each injectMembers call, with gatewayApi set first and
    // preferenceRepository second.
    injectGatewayApi(instance, gatewayApiProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
  }

  public static void injectGatewayApi(MainActivity instance, GatewayApi gatewayApi) {
    instance.gatewayApi = gatewayApi;
  }

  public static void injectPreferenceRepository(MainActivity instance,
      PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }
}
