/*
 * Holds typed references to the eight views of the activity_main layout, whose root must be a
 * ScrollView. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each child by ID in a fixed order and returns a binding only when all of
 * them are found. The first lookup that comes back null stops the search and throws a
 * NullPointerException naming that ID, so a layout missing a view fails here rather than at a
 * later field access.
 */
package com.valneren.smsgateway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valneren.smsgateway.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it is given to ScrollView, so a root of any
   * other type throws ClassCastException there.
   */
  private final ScrollView rootView;

  public final MaterialButton btnActivate;

  public final MaterialButton btnReset;

  public final TextInputEditText etOtpCode;

  public final TextInputLayout otpInputLayout;

  public final TextView tvDeviceName;

  public final TextView tvDeviceUuid;

  public final TextView tvLog;

  public final TextView tvStatus;

  private ActivityMainBinding(ScrollView rootView, MaterialButton btnActivate,
      MaterialButton btnReset, TextInputEditText etOtpCode,
      TextInputLayout otpInputLayout, TextView tvDeviceName,
      TextView tvDeviceUuid, TextView tvLog, TextView tvStatus) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnReset = btnReset;
    this.etOtpCode = etOtpCode;
    this.otpInputLayout = otpInputLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceUuid = tvDeviceUuid;
    this.tvLog = tvLog;
    this.tvStatus = tvStatus;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached, and the XML layout parameters of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself afterwards, so bind
    // receives the layout's own root and never the parent; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Holds the ID of the lookup under way, so after a break the error path reports the view that
    // was not found; for example, if btnReset is null, id still equals R.id.btnReset.
    int id;
    // A break from this labeled block skips the return and falls through to the error path; only
    // the case where all eight lookups succeed returns normally.
    missingId: {
      id = R.id.btnActivate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      TextInputEditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.otpInputLayout;
      TextInputLayout otpInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpInputLayout == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceUuid;
      TextView tvDeviceUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUuid == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityMainBinding((ScrollView) rootView, btnActivate, btnReset, etOtpCode,
          otpInputLayout, tvDeviceName, tvDeviceUuid, tvLog, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name in package:type/entry form, e.g. "Missing required view with ID:
    // com.valneren.smsgateway:id/tvLog".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
