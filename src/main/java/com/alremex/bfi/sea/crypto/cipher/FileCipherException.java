package com.alremex.bfi.sea.crypto.cipher;

public class FileCipherException extends Exception {

  public FileCipherException(final String message) {
    super(message);
  }

}
