/*
 * Checked exception with no fields, message or constructors of its own.
 */
package com.ta.android.network;

public class RequestFailedException extends Exception {
}
