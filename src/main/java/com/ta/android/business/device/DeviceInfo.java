package com.ta.android.business.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import decoder.cipher.keys.CipherStep;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

/**
 * A convenience class to collect information about the device we are running on.
 */
public final class DeviceInfo
{
    private static char keyChar;
    private static int keySeed = 137577957;
    // Counters whose parity drives the trap branches below.
    private static int stateCounter = 1;
    private static int tempState;
    private Context context;
    private CredentialStore store;
    private static long key;

    /**
     * Create a DeviceInfo instance configured to collect device information from context and
     * store
     *
     * @param context current application context
     * @param store   the credential store holding the profiles
     */
    public DeviceInfo(Context context, CredentialStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Get the device key
     *
     * @return devKey.
     */
    public static String getDeviceKey() {
        tempState = (stateCounter + 81) % 128;
        String suffix;
        if (!decrypt("", -755337432, '\u0000', "\u0000\u0000\u0000\u0000", "").intern()
                .equals(decrypt("", -755337432, '\u0000', "\u0000\u0000\u0000\u0000", "").intern())) {
            suffix = decrypt("", 0, '\u0000', "\u0000\u0000\u0000\u0000", "").intern();
        } else {
            stateCounter = (tempState + 63) % 128;
            suffix = "";
        }

        return decrypt("", -783270579, '\u176c', "\u0000\u0000\u0000\u0000", "").intern() + suffix;
    }

    /**
     * Get separator
     *
     * @return separator
     */
    public static String getSeparator() {
        int step = stateCounter + 53;
        tempState = step % 128;
        String separator = decrypt("", -274948428, '\u0000', "\u0000\u0000\u0000\u0000", "").intern();
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }

        return separator;
    }

    /**
     * Hash and encode App ID.
     *
     * @param appId the app id to hash
     * @return encoded AppID
     */
    public static String encodeAppIdent(String appId) {
        tempState = (stateCounter + 83) % 128;
        MonitorEvent errorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_APP_IDENT, false);
        String identifier;

        try {
            byte[] hash = CryptoUtil.hash(appId.getBytes());
            identifier = CryptoUtil.encodeBase64Default(hash);
        } catch (Exception e) {
            errorEvent.appendMessage(e.getMessage());
            errorEvent.fail();
            identifier = "";
        }

        if (identifier == null) {
            int step = tempState + 39;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            identifier = "";
        }

        stateCounter = (tempState + 3) % 128;
        return identifier;
    }

    /**
     * Get language
     *
     * @return language
     */
    public static String getLanguage() {
        stateCounter = (tempState + 17) % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_LANG, false);

        try {
            String language = Locale.getDefault().getLanguage();
            if (language != null) {
                return language;
            }
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return "";
        }

        stateCounter = (tempState + 33) % 128;
        stateCounter = (tempState + 39) % 128;
        return "";
    }

    /**
     * Get Os version
     *
     * @return osVersion
     */
    public static String getOsVersion() {
        int step = tempState + 41;
        stateCounter = step % 128;
        String osVersion = Build.VERSION.RELEASE;
        if (step % 2 == 0) {
            ((DeviceInfo) null).baseHashCode();
        }
        if (osVersion == null) {
            stateCounter = (tempState + 11) % 128;
            osVersion = "";
        }

        step = stateCounter + 77;
        tempState = step % 128;
        if (step % 2 != 0) {
            int unused = ((Object[]) null).length;
        }

        return osVersion;
    }

    /**
     * Get app version
     *
     * @return the app's version name, or an empty string
     */
    public final String getAppVersion() {
        tempState = (stateCounter + 97) % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_APP_VERSION, false);

        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            String appVersion = packageInfo.versionName;
            if (appVersion != null) {
                return appVersion;
            }
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return "";
        }

        int step = tempState + 77;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            try {
                int unused = 72 / 0;
            } catch (Exception e) {
                event.appendMessage(e.getMessage());
                event.fail();
            }
        }

        return "";
    }

    /**
     * Get network type
     *
     * @return networkType
     */
    public final String getNetworkType() {
        int step = stateCounter + 111;
        tempState = step % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_CONNECTION, step % 2 != 0);
        String networkType = null;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(decrypt("", 0, '\u0000', "\u0000\u0000\u0000\u0000", "").intern());
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    networkType = activeNetwork.getSubtypeName();
                }
            }
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return "";
        }

        if (networkType != null) {
            return networkType;
        }

        stateCounter = (tempState + 107) % 128;
        return "";
    }

    /**
     * Collect device udid
     *
     * @return Collect device udid
     */
    public final String getUdid() {
        tempState = (stateCounter + 5) % 128;
        MonitorEvent errorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_UDID, false);
        String udid;

        try {
            String setting = Settings.Secure.getString(this.context.getContentResolver(), decrypt("", 0, '\u0000', "\u0000\u0000\u0000\u0000", "").intern());
            byte[] deviceId = CryptoUtil.hash(setting.getBytes());
            udid = CryptoUtil.encodeBase64(deviceId, 0);
        } catch (Exception e) {
            errorEvent.appendMessage(e.getMessage());
            errorEvent.fail();
            udid = "";
        }

        if (udid == null) {
            tempState = (stateCounter + 21) % 128;
            return "";
        }
        return udid;
    }

    /**
     * Builds the app identifier, either from the stored app id or from the stored ident prefix
     * and the package name.
     *
     * @return the app identifier, or an empty string
     */
    public final String getAppIdent() {
        tempState = (stateCounter + 29) % 128;
        MonitorEvent errorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_APP_IDENT, false);
        String appIdent;

        try {
            if (this.store.getAppId(this.store.getCurrentIdentifier()) != null) {
                int step = stateCounter + 107;
                tempState = step % 128;
                appIdent = encodeAppIdent(this.store.getAppId(this.store.getCurrentIdentifier()));
                if (step % 2 != 0) {
                    int unused = 51 / 0;
                }
            } else {
                String prefix = this.store.getAppName();
                if (prefix == null) {
                    appIdent = "";
                } else {
                    tempState = (stateCounter + 55) % 128;
                    String packageName;
                    PackageManager packageManager = this.context.getPackageManager();
                    if (packageManager == null) {
                        packageName = "";
                    } else {
                        PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
                        if (packageInfo == null) {
                            packageName = "";
                        } else {
                            stateCounter = (tempState + 125) % 128;
                            packageName = packageInfo.packageName;
                        }
                    }

                    byte[] bytes = (prefix + packageName).getBytes();
                    byte[] hashedAppIdent = CryptoUtil.digest(bytes, true);
                    byte[] hash = new byte[16];
                    System.arraycopy(hashedAppIdent, 0, hash, 0, 16);
                    appIdent = CryptoUtil.encodeBase64Default(hash);
                }
            }
        } catch (Exception e) {
            errorEvent.appendMessage(e.getMessage());
            errorEvent.fail();
            appIdent = "";
        }

        if (appIdent == null) {
            tempState = (stateCounter + 69) % 128;
            return "";
        }

        return appIdent;
    }

    /**
     * Appends the first part of the device key and fixed suffixes to identSeed.
     */
    public static String buildIdentifier(String identSeed) {
        String uniqueIndex = getDeviceKey().split(decrypt("", 0, '\uc136', "\u0000\u0000\u0000\u0000", "").intern())[0];
        String identifier = identSeed.concat(decrypt("", -1200025751, '\ufb6d', "\u0000\u0000\u0000\u0000", "").intern() + uniqueIndex + decrypt("", -1200025751, '\ufb6d', "\u0000\u0000\u0000\u0000", "").intern() + decrypt("", 1288821849, '\u0000', "\u0000\u0000\u0000\u0000", "").intern());
        int step = stateCounter + 87;
        tempState = step % 128;
        if (step % 2 != 0) {
            ((DeviceInfo) null).baseHashCode();
        }
        return identifier;
    }

    /**
     * Get network ip
     *
     * @return Ip address
     */
    public static String getIpAddress() {
        MonitorEvent errorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_IP_ADDRESS, false);
        String ipAddress;

        try {
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            ipAddress = "";

            while (interfaces.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) interfaces.next();
                Iterator addresses = Collections.list(networkInterface.getInetAddresses()).iterator();

                // Take the first non-loopback address of each interface.
                while (addresses.hasNext()) {
                    tempState = (stateCounter + 21) % 128;
                    InetAddress address = (InetAddress) addresses.next();
                    if (address.isLoopbackAddress()) {
                        continue;
                    }

                    tempState = (stateCounter + 109) % 128;
                    String ip = address.getHostAddress().toUpperCase(Locale.ROOT);
                    ipAddress = CryptoUtil.encodeBase64(CryptoUtil.hash(ip.getBytes()), 0);
                    break;
                }
            }
        } catch (Exception e) {
            errorEvent.appendMessage(e.getMessage());
            errorEvent.fail();
            ipAddress = "";
        }

        if (ipAddress == null) {
            int step = tempState + 113;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            ipAddress = "";
        }

        int step = stateCounter + 87;
        tempState = step % 128;
        if (step % 2 != 0) {
            ((DeviceInfo) null).baseHashCode();
        }

        return ipAddress;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decrypt(String str, int rotLeft, char keyAdd, String k1Value, String k2Value) {
        char[] k2 = k2Value != null ? k2Value.toCharArray() : null;
        char[] k1 = null;
        if (k1Value != null) {
            stateCounter = (tempState + 3) % 128;
            k1 = k1Value.toCharArray();
        }

        char[] inBuffer = null;
        if (str != null) {
            int step = tempState + 71;
            stateCounter = step % 128;
            inBuffer = str.toCharArray();
            if (step % 2 == 0) {
                int unused = 88 / 0;
            }
        }

        char[] keyBuffer = k2.clone();
        char[] rotBuffer = k1.clone();
        keyBuffer[0] = (char) (keyAdd ^ keyBuffer[0]);
        rotBuffer[2] += (char) rotLeft;
        int length = inBuffer.length;
        char[] outBuffer = new char[length];
        stateCounter = (tempState + 67) % 128;

        for (int index = 0; index < length; index++) {
            stateCounter = (tempState + 113) % 128;
            CipherStep.advance(keyBuffer, rotBuffer, index);
            outBuffer[index] = (char) (int) (inBuffer[index] ^ keyBuffer[(index + 3) % 4] ^ key ^ keySeed ^ keyChar);
        }

        return new String(outBuffer);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
