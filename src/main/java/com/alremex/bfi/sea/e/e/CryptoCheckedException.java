/*
 * Checked crypto failure that callers must catch or declare, with a message and an optional cause.
 */
package com.alremex.bfi.sea.e.e;

public final class CryptoCheckedException extends Exception {

  public CryptoCheckedException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public CryptoCheckedException(final String message) {
    super(message);
  }

}
