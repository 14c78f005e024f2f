/*
 * Hilt's singleton component gets one GatewayApi for the whole app. It is a Retrofit client that
 * converts JSON with Gson and takes its base URL from the gateway_base_url string resource, which
 * the tests also read to start their local server on that port.
 */
package com.valneren.smsgateway.di

import android.content.Context
import com.valneren.smsgateway.R
import com.valneren.smsgateway.data.api.GatewayApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideGatewayApi(@ApplicationContext context: Context): GatewayApi =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.gateway_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GatewayApi::class.java)
}
