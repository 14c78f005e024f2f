package com.valneren.smsgateway.service;

/**
 * Entry point through which the service receives its injected fields.
 */
public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
