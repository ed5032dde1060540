package com.ta.android.protocol.model;

/**
 * Request body of the seatoken endpoint of {@link com.alremex.bfi.wta.protocol.network.TaApi}.
 * No caller fills it yet, so it declares no fields.
 */
public class ReactivationRequest {
}
