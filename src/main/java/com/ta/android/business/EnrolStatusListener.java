package com.ta.android.business;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.fido.trustdesigner.sesametouchmanager.api.sesameTouch;
import com.ta.android.ErrorCodes;
import com.ta.android.business.sync.fido.FidoEnrolStatus;
import com.ta.android.protocol.IFidoBiometryCallback;

/**
 * Listens to touch enrolment status changes. The handled statuses are ST_ENROL_PUT_FINGER,
 * ST_AUTHENT_PUT_FINGER, ST_ENROL_REMOVE_FINGER and ST_AUTHENT_REMOVE_FINGER; any others
 * will cause an error to be emitted to the callback.
 */
final class EnrolStatusListener
  implements sesameTouch.OnSTEnrolStatusListener {
  /**
   * Stores a reference to the calling object.
   */
  private IFidoBiometryCallback callback;

  /**
   * Constructs a new listener instance.
   *
   * @param callback The calling object.
   */
  EnrolStatusListener(IFidoBiometryCallback callback) {
    this.callback = callback;
  }

  @Override
  public void STEnrolStatus(int statusCode) {
    SdkCommonResponse sdkCommonResponse = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_00_OK);

    FidoEnrolStatus status = FidoEnrolStatus.fromEnrolCode(statusCode);

    if (status == null) {
      sdkCommonResponse.set(ErrorCodes.ErrorCode.RC_99_NULL_RESULT);
      callback.onError(sdkCommonResponse);
    } else {

      switch (status) {
        case ST_ENROL_PUT_FINGER:
          callback.putNewFinger(sdkCommonResponse);
          break;

        case ST_AUTHENT_PUT_FINGER:
          callback.putEnrolledFinger(sdkCommonResponse);
          break;

        case ST_ENROL_REMOVE_FINGER:
        case ST_AUTHENT_REMOVE_FINGER:
          callback.removeFinger(sdkCommonResponse);
          break;

        default:
          sdkCommonResponse.set(ErrorCodes.ErrorCode.RC_99_UNKNOWN_RESULT);
          callback.onError(sdkCommonResponse);
      }
    }
  }
}
