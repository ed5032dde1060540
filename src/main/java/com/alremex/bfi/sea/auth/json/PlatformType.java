package com.alremex.bfi.sea.auth.json;

/**
 * Where the trusted session runs: a plain Java host, or Android with its context.
 */
public enum PlatformType {
    Generic,
    Android
}
