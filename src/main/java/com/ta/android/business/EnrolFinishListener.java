package com.ta.android.business;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.fido.trustdesigner.sesametouchmanager.api.sesameTouch;
import com.ta.android.business.sync.fido.ErrorPayload;
import com.ta.android.protocol.IFidoBiometryCallback;

/**
 * Listens to a touch enrolment end result. The result is passed as a single integer with
 * <code>ST_OK</code> indicating a normal end of operation.
 */
final class EnrolFinishListener
  implements sesameTouch.OnSTEnrolFinishListener {
  /**
   * Stores a callback object to contact.
   */
  private IFidoBiometryCallback callback;

  /**
   * Constructs a new listener instance.
   *
   * @param callback The callback object to contact for notifications.
   */
  EnrolFinishListener(IFidoBiometryCallback callback) {
    this.callback = callback;
  }

  @Override
  public void STEnrolFinish(int statusCode) {
    final ErrorPayload errorPayload = ErrorPayload.fromStatusCode(statusCode);

    SdkCommonResponse sdkCommonResponse = new SdkCommonResponse(errorPayload);

    if (ErrorPayload.ST_OK.equals(errorPayload)) {
      callback.onSuccess(sdkCommonResponse);
    } else {
      callback.onError(sdkCommonResponse);
    }
  }
}
