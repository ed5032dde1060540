package com.alremex.bfi.sea.protocol.common;

/**
 * Marks the clear data that a trusted session may cipher.
 */
public interface PlainData {
}
