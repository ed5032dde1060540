/*
 * Reports the end of a touch registration to the callback. The status code becomes an error
 * payload wrapped in a response. On success, the listener marks the stored touch state as
 * initialised, copies the key id and public key into the controller, and calls onSuccess.
 * Otherwise it calls onError.
 */
package com.ta.android.business;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.fido.trustdesigner.sesametouchmanager.FidoSesameActivity;
import com.ta.android.ErrorCodes;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.sync.fido.ErrorPayload;
import com.ta.android.protocol.IFidoCallback;

/**
 * Listens to a touch register end result.
 */
final class RegisterFinishListener
  implements FidoSesameActivity.OnSTRegisterFinishListener {
  /**
   * Stores a callback reference.
   */
  private IFidoCallback callback;
  /**
   * Controller whose stored touch state and key fields are updated when registration succeeds.
   */
  private FidoController controller;

  /**
   * Constructs a new listener instance.
   *
   * @param controller The controller to update.
   * @param callback The callback to contact.
   */
  RegisterFinishListener(FidoController controller, final IFidoCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public void STRegisterFinish(int statusCode, String keyID, String pubKey) {
    final ErrorPayload errorPayload = ErrorPayload.fromStatusCode(statusCode);

    SdkCommonResponse sdkCommonResponse = new SdkCommonResponse(errorPayload);

    if (ErrorPayload.ST_OK.equals(errorPayload)) {
      try {
        // Runs before the key fields are set, so a DetailedError here skips both the key copy and
        // onSuccess.
        controller.setFidoStatus(AuthBusiness.State.INITIALISED);
        this.controller.keyId = keyID;
        this.controller.publicKey = pubKey;

        callback.onSuccess(sdkCommonResponse);
        // Keeps the success path from also reaching the onError call below.
        return;
      } catch (DetailedError e) {
        // Replaces the payload code, then falls through to onError.
        sdkCommonResponse.set(ErrorCodes.ErrorCode.RC_81_ENCRYPTION_FAILURE);
      }
    }

    callback.onError(sdkCommonResponse);
  }
}
