/*
 * Unchecked wrapper whose constructors both take a cause, so the underlying failure stays attached
 * without being declared.
 */
package com.alremex.bfi.sea.e.e;

public final class CryptoWrapException extends RuntimeException {

  public CryptoWrapException(final Throwable cause) {
    super(cause);
  }

  public CryptoWrapException(final String message, final Throwable cause) {
    super(message, cause);
  }

}
