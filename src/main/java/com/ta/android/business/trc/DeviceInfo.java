package com.ta.android.business.trc;

import android.content.Context;

import com.ta.android.business.trc.device.AndroidIdProvider;
import com.ta.android.business.trc.device.AppSignatureHasher;
import com.ta.android.business.trc.device.BuildFingerprintProvider;
import com.ta.android.business.trc.device.DebugEnvironmentChecker;
import com.ta.android.business.trc.device.DeviceNameProvider;
import com.ta.android.business.trc.device.EmulatorDetector;
import com.ta.android.business.trc.device.ImeiDetector;
import com.ta.android.business.trc.device.JscHashDetector;
import com.ta.android.business.trc.device.OperatorDetector;
import com.ta.android.business.trc.device.RootDetector;
import com.ta.android.business.trc.device.ScreenStateDetector;
import com.ta.android.business.trc.device.TrsIdGenerator;
import com.ta.android.business.trc.device.WifiMacDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * The device entries that the TRC scripts and the level-1 report read, each from its detector.
 */
final class DeviceInfo {

    enum DeviceInfoKey {
        ANDROID_ID, DEVICE_NAME, SIGNATURE, BUILD_FINGERPRINT, DEBUG, EMULATOR, IMEI, JSC_HASH, OPERATOR,
        ROOT, SCREEN_ON, WIFI_MAC, TRS_ID
    }

    private final Context context;

    DeviceInfo(Context context) {
        this.context = context;
    }

    String get(DeviceInfoKey key) {
        switch (key) {
            case ANDROID_ID: return new AndroidIdProvider(context).getAndroidId();
            case DEVICE_NAME: return DeviceNameProvider.getDeviceName();
            case SIGNATURE: return new AppSignatureHasher(context).getSignatureHash();
            case BUILD_FINGERPRINT: return BuildFingerprintProvider.getBuildFingerprint();
            case DEBUG: return new DebugEnvironmentChecker(context).getDebugId();
            case EMULATOR: return new EmulatorDetector(context).detect();
            case IMEI: return new ImeiDetector(context).detectImei();
            case JSC_HASH: return new JscHashDetector(context).computeHash();
            case OPERATOR: return new OperatorDetector(context).getOperatorName();
            case ROOT: return new RootDetector(context).getDetectionResult();
            case SCREEN_ON: return new ScreenStateDetector(context).detectScreenOn();
            case WIFI_MAC: return new WifiMacDetector(context).getWifiMacAddress();
            default: return TrsIdGenerator.generateTrsId();
        }
    }

    /** @return every entry, in key order */
    List<String> getEntries() {
        List<String> entries = new ArrayList<>();
        for (DeviceInfoKey key : DeviceInfoKey.values()) {
            entries.add(get(key));
        }
        return entries;
    }
}
