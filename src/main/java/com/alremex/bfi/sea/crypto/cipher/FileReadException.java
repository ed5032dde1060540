package com.alremex.bfi.sea.crypto.cipher;

public class FileReadException extends Exception {

  public FileReadException(final String message) {
    super(message);
  }

}
