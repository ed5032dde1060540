package com.alremex.bfi.sea.crypto.cipher;

public class WrappedCryptoException extends RuntimeException {

  public WrappedCryptoException(final Throwable cause) {
    super(cause);
  }

}
