package com.alremex.bfi.wta.protocol.action;

/**
 * Action types carried by a sendDataAction request (its actionType is the constant's name).
 */
public enum SendDataActionType {
    VERIFY_MULTI_PROFILES
}
