package com.ta.android.business.trc;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.trc.protocol.ScriptPayload;
import com.ta.android.business.trc.protocol.ScriptTrace;
import com.ta.android.business.trc.protocol.TRCResponse;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Central point for TRC operations.
 *
 */
public final class TrcManager {

    private static char[] keyData = {};
    private static long keySeed = -5442005524141647241L;

    private final DeviceInfo deviceInfo;
    private final TrcExecutor trcExecutor;
    private final Context context;

    public TrcManager(Context context) {
        this.deviceInfo = new DeviceInfo(context);
        this.trcExecutor = new TrcExecutor(context);
        this.context = context;
    }

    // Decodes an obfuscated string stored in the packed key data
    private static String decode(int offset, int length, char key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (keyData[offset + i] ^ i * keySeed ^ key);
        }
        return new String(out);
    }

    /**
     * @param scriptTrace
     *                Script trace as JSON
     * @param seed
     *                Seed
     * @return Response structure
     */
    public final TRCResponse submit(String scriptTrace, String seed) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TATRC.getTag(), Monitor.Method.RUN_LEVEL_2);
        TRCResponse resp = null;
        if (scriptTrace == null) {
            event.appendMessage(decode(0, 12, '\u0000').intern());
            event.fail();
        } else if (seed == null) {
            event.appendMessage(decode(17, 10, '\u0000').intern());
            event.fail();
        } else {
            ScriptTrace script = new Gson().fromJson(scriptTrace, ScriptTrace.class);
            ScriptPayload scriptPayload = new ScriptPayload();
            scriptPayload.setScript(script);
            scriptPayload.setSeed(seed);
            resp = trcExecutor.run(scriptPayload);
        }
        return resp;
    }

    /**
     * @param encryptedScript
     *                A Base64 encoded json ScriptPayload, encrypted with the device key
     * @return
     *                Response model
     * @see ScriptPayload
     */
    public final TRCResponse enrol(String encryptedScript) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TATRC.getTag(), Monitor.Method.ENROL_LEVEL_2);
        TRCResponse resp = null;
        if (encryptedScript == null) {
            event.appendMessage(decode(0, 12, '\u0000').intern());
            event.fail();
        } else {
            try {
                new CryptoUtil();
                byte[] decrypted = CryptoUtil.decrypt(CryptoUtil.decodeBase64Default(encryptedScript), getDeviceKey());
                String script = new String(decrypted, decode(12, 5, '\u4a56').intern());
                ScriptPayload payload = new Gson().fromJson(script, ScriptPayload.class);
                resp = trcExecutor.enrol(payload);
            } catch (UnsupportedEncodingException e) {
                event.appendMessage(e.getMessage());
                event.fail();
            }
        }
        return resp;
    }

    /**
     *
     * @param fromDeviceInfo
     *                Whether the Android id is taken from the device info rather than from the system settings
     *
     * @return Device key as a byte array
     */
    public final byte[] buildDeviceKey(boolean fromDeviceInfo) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_KEY, false);
        String id;
        if (fromDeviceInfo) {
            id =
                deviceInfo.get(DeviceInfo.DeviceInfoKey.ANDROID_ID);
        } else {
            id = Settings.Secure.getString(context.getContentResolver(),
                    decode(27, 10, '\u0000').intern());
        }
        String material = decode(37, 5, '\u0000').intern() + deviceInfo.get(DeviceInfo.DeviceInfoKey.DEVICE_NAME)
                + id + deviceInfo.get(DeviceInfo.DeviceInfoKey.SIGNATURE);
        new CryptoUtil();
        byte[] key = CryptoUtil.hash(material.getBytes());
        if (key == null) {
            event.appendMessage(decode(42, 12, '\u3eb6').intern());
            event.fail();
        }
        return key;
    }

    /**
     * @return Entries from the device info
     */
    public final List<String> getAllEntries() {
        return deviceInfo.getEntries();
    }

    /**
     * @return device key as a byte array
     */
    public final byte[] getDeviceKey() {
        return buildDeviceKey(true);
    }
}
