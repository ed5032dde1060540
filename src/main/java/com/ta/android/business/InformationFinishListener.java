package com.ta.android.business;

import com.alremex.bfi.sea.state.AuthState;
import com.fido.trustdesigner.sesametouchmanager.api.sesameTouch;
import com.ta.android.business.sync.BlockingGate;

/**
 * Listens to a touch information end result.
 */
final class InformationFinishListener
  implements sesameTouch.OnSTInformationFinishListener {
  /**
   * Stores the touch authentication state.
   */
  private AuthState holder;
  /**
   * Stores the touch blocking gate.
   */
  private BlockingGate waiter;

  /**
   * Constructs a new listener instance.
   *
   * @param holder The touch authentication state.
   * @param waiter The touch blocking gate.
   */
  InformationFinishListener(AuthState holder, BlockingGate waiter) {
    this.holder = holder;
    this.waiter = waiter;
  }

  @Override
  public void STInformationFinish(int authType, int level, int version, String deviceInfo) {
    try {
      holder.setAuthType(authType);
      holder.setLevel(level);

      waiter.give();
    } catch (InterruptedException exception) {
      waiter.release();
    }
  }
}
