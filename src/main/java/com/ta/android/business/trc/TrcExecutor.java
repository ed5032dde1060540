package com.ta.android.business.trc;

import android.content.Context;

import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.trc.protocol.ScriptPayload;
import com.ta.android.business.trc.protocol.TRCResponse;

/**
 * Runs a TRC script: collects the device entries that it names and binds them to its seed in one hash.
 */
final class TrcExecutor {

    private final DeviceInfo deviceInfo;

    TrcExecutor(Context context) {
        this.deviceInfo = new DeviceInfo(context);
    }

    /** A script without entries, or naming an unknown one, fails. */
    TRCResponse run(ScriptPayload payload) {
        if (payload == null || payload.getScript() == null || payload.getScript().getEntries() == null) {
            return new TRCResponse(false, null);
        }
        StringBuilder material = new StringBuilder(String.valueOf(payload.getSeed()));
        for (String entry : payload.getScript().getEntries()) {
            try {
                material.append('|').append(deviceInfo.get(DeviceInfo.DeviceInfoKey.valueOf(entry)));
            } catch (IllegalArgumentException | NullPointerException e) {
                return new TRCResponse(false, null);
            }
        }
        return new TRCResponse(true, CryptoUtil.encodeBase64Default(CryptoUtil.hash(material.toString().getBytes())));
    }

    /** The enrol script runs as any other; its result is what later runs are compared with. */
    TRCResponse enrol(ScriptPayload payload) {
        return run(payload);
    }
}
