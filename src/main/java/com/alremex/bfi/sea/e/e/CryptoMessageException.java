/*
 * Non-final checked exception holding only an optional detail message; no constructor accepts a
 * cause.
 */
package com.alremex.bfi.sea.e.e;

public class CryptoMessageException extends Exception {

    public CryptoMessageException() {
    }

    public CryptoMessageException(final String detailMessage) {
        super(detailMessage);
    }
}
