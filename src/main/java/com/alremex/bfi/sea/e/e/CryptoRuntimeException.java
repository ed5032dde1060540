package com.alremex.bfi.sea.e.e;

/**
 * A {@link RuntimeException} wrapper object to centralize crypto related runtime exceptions.
 */
public final class CryptoRuntimeException extends RuntimeException {

  public CryptoRuntimeException(final Throwable cause) {
    super(cause);
  }

  public CryptoRuntimeException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public CryptoRuntimeException(final String message) {
    super(message);
  }

}
