package com.valneren.smsgateway.ui;

/**
 * Entry point through which the activity receives its injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
