/*
 * Checked exception with no fields, message or cause of its own.
 */
package com.alremex.bfi.wta.protocol.exception;

public final class ProtocolFailureException extends Exception {
}
