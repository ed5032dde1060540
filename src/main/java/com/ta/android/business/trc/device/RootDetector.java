package com.ta.android.business.trc.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class RootDetector extends HashHelperBase {
    private static char[] encryptedChars = {};
    private static long xorKey = 4163353952851752743L;
    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public final String getDetectionResult() {
        String detectionResult;
        boolean hasSuspiciousFile;
        boolean hasRootManagementApp;
        boolean hasWritableSystemDirs;
        String defaultResult = decrypt(0, 5, '\u0000').intern();
        hasSuspiciousFile = hasSuspiciousFile();
        hasRootManagementApp = hasRootManagementApp();
        hasWritableSystemDirs = hasWritableSystemDirs();
        boolean hasSuBinaries = hasSuBinaries();
        if (!hasSuspiciousFile) {
            if (!hasRootManagementApp) {
                if (!hasWritableSystemDirs && !hasSuBinaries) {
                    return defaultResult;
                }
            }
        }
        detectionResult = decrypt(5, 4, '\u0000').intern();
        return detectionResult;
    }

    private static boolean hasSuspiciousFile() {
        boolean found;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DETECT_NEW_FILE, false);
        try {
            if (new File(decrypt(154, 20, '\u0000').intern()).exists()) {
                found = true;
            } else {
                found = false;
            }
            return found;
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return false;
        }
    }

    private boolean hasRootManagementApp() {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DETECT_ROOTED_APP, false);
        boolean found = false;
        try {
            List<ApplicationInfo> installedApplications = this.context.getPackageManager().getInstalledApplications(0);
            List<String> packageFragments = Arrays.asList(new String[]{decrypt(174, 8, '\u0000').intern(), decrypt(182, 20, '\u0000').intern(), decrypt(202, 7, '\ufb03').intern(), decrypt(209, 9, '\udb70').intern(), decrypt(218, 22, '\u0000').intern(), decrypt(240, 26, '\u0000').intern(), decrypt(266, 22, '\ud1ff').intern()});
            for (ApplicationInfo applicationInfo : installedApplications) {
                for (String packageFragment : packageFragments) {
                    if (applicationInfo.packageName.contains(packageFragment)) {
                        found = true;
                        break;
                    }
                }
            }
            return found;
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return found;
        }
    }

    private static boolean hasWritableSystemDirs() {
        boolean result = true;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DETECT_PERMISSIONS, false);
        try {
            if (new File(decrypt(63, 10, '\u0000').intern()).canRead()) {
                return true;
            }
            for (String path : Arrays.asList(new String[]{decrypt(73, 5, '\u749f').intern(), decrypt(78, 1, '\u0000').intern(), decrypt(79, 7, '\u0000').intern(), decrypt(86, 11, '\u35cf').intern(), decrypt(97, 12, '\u0000').intern(), decrypt(109, 12, '\u3e1f').intern(), decrypt(121, 11, '\u0000').intern(), decrypt(132, 4, '\u1252').intern(), decrypt(136, 5, '\u0000').intern(), decrypt(141, 4, '\ubfb4').intern(), decrypt(145, 5, '\u0000').intern(), decrypt(150, 4, '\u0000').intern()})) {
                File dir = new File(path);
                if (dir.canWrite()) {
                    return result;
                }
            }
            result = false;
            return result;
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return false;
        }
    }

    private static boolean hasSuBinaries() {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DETECT_BINARIES, false);
        boolean found = false;
        try {
            List<String> binaryNames = Arrays.asList(new String[]{decrypt(9, 2, '\u0000').intern(), decrypt(11, 3, '\u0000').intern(), decrypt(14, 9, '\ue304').intern(), decrypt(23, 2, '\u617a').intern()});
            File[] rootEntries = new File(decrypt(25, 8, '\u9019').intern()).listFiles();
            int length = rootEntries.length;
            int i = 0;
            while (i < length) {
                File file = rootEntries[i];
                for (String binaryName : binaryNames) {
                    if (file.isDirectory() && file.canRead()
                            && (file.getName().equals(decrypt(33, 4, '\u0000').intern())
                            || file.getName().equals(decrypt(37, 4, '\u0000').intern())
                            || file.getName().equals(decrypt(41, 3, '\u59e9').intern())
                            || file.getName().equals(decrypt(44, 3, '\u0000').intern()))) {
                        // Look inside the matching directory, and one level deeper for some of them
                        for (File child : file.listFiles()) {
                            if (child.isDirectory() && child.canRead()
                                    && (file.getName().equals(decrypt(47, 12, '\u0000').intern())
                                    || file.getName().equals(decrypt(59, 4, '\u4a12').intern()))) {
                                for (File grandChild : child.listFiles()) {
                                    if (grandChild.getName().equals(binaryName)) {
                                        found = true;
                                        break;
                                    }
                                }
                            } else if (child.getName().equals(binaryName)) {
                                found = true;
                                break;
                            }
                        }
                    } else if (file.getName().equals(binaryName)) {
                        found = true;
                        break;
                    }
                }
                i++;
            }
            return found;
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            return found;
        }
    }

    /**
     * Decodes a string from the encrypted character table.
     */
    private static String decrypt(int offset, int length, char key) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) ((int) ((encryptedChars[offset + index] ^ (((long) index) * xorKey)) ^ ((long) key)));
            index++;
        }
        return new String(chars);
    }
}
