/*
 * Carries device and app details as a Gson-mapped bean and builds a signature string from four of
 * them. Each getter and setter reads or writes its single field unchanged. Around that read or
 * write, it moves the two class-wide counters by fixed odd amounts modulo 128. The counters are
 * static, so calls on any instance advance the same pair, and each method's branch tests depend on
 * their parity, not on the object. toStringForSignature decodes a format pattern with
 * decryptString and fills it with udid, randomId, appName and appIdent, in that order.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import strings.cipher.util.CharXorCipher;

import java.util.List;

public class SEATerminalInformation
{
    // Opaque-predicate counters: sequenceIndex stays odd and switchIndex even,
    // so the branches that throw are not taken.
    private static int sequenceIndex = 1;
    /**
     * Seed for CharXorCipher.xor and the per-position mask in decryptString; changing it changes
     * every decoded string.
     */
    private static long xorKey = 3853656630071982246L;
    /**
     * Starts at 0 by default and is only ever set to a remainder mod 128, so it stays within 0 to
     * 127, as does sequenceIndex.
     */
    private static int switchIndex;

    /**
     * Each annotation fixes the JSON key, so renaming a Java field keeps the wire name, while
     * editing the annotation value changes it.
     */
    @SerializedName(value = "appIdent")
    private String appIdent;
    @SerializedName(value = "appName")
    private String appName;
    @SerializedName(value = "appVersion")
    private String appVersion;
    @SerializedName(value = "connection")
    private String connection;
    /**
     * The JSON key keeps this single-d spelling, so the other side must send and expect
     * "ipAdress".
     */
    @SerializedName(value = "ipAdress")
    private String ipAdress;
    @SerializedName(value = "lang")
    private String lang;
    @SerializedName(value = "osName")
    private String osName;
    @SerializedName(value = "osVersion")
    private String osVersion;
    @SerializedName(value = "randomId")
    private String randomId;
    /**
     * Stored and returned by reference with no copy, so the caller and this object share one list.
     */
    @SerializedName(value = "reportTRCLevel1")
    private List<String> reportTRCLevel1;
    @SerializedName(value = "resultOfEnrollScript")
    private String resultOfEnrollScript;
    @SerializedName(value = "sdkVersion")
    private String sdkVersion;
    @SerializedName(value = "udid")
    private String udid;
    @SerializedName(value = "versionWhiteBox")
    private String versionWhiteBox;
    @SerializedName(value = "versionCryptoEngine")
    private String versionCryptoEngine;

    /**
     * Decodes a string in two passes. It runs the chars through CharXorCipher.xor, then removes a
     * positional mask keyed on the first four chars, which are left out of the result.
     */
    private static String decryptString(String ciphertext) {
        Object extractedCharArray = ciphertext;
        if (ciphertext != null) {
            // From the initial state, sequenceIndex 1 gives i = 16, so switchIndex becomes 16 and
            // the test is false, leaving the plain toCharArray branch to run.
            int i = sequenceIndex + 15;
            switchIndex = i % 128;
            if (i % 2 != 0) {
                extractedCharArray = ciphertext.toCharArray();
                try {
                    ((SEATerminalInformation) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                extractedCharArray = ciphertext.toCharArray();
            }
            // Continuing that trace, 16 + 61 = 77 becomes sequenceIndex; i2 is never read.
            int i1 = switchIndex + 61;
            sequenceIndex = i1 % 128;
            int i2 = i1 % 2;
        }
        // The xor runs before the loop, so the loop works on chars already passed through the
        // cipher.
        char[] cbuf = CharXorCipher.xor(xorKey, (char[]) extractedCharArray);
        // Indexes 0 to 3 are not rewritten and act as a repeating four-char key for every later
        // position.
        for (int start = 4; start < cbuf.length; start++) {
            // Each char is XORed with one of the first four chars (chosen by start % 4) and with
            // (start - 4) * xorKey; the long result keeps only its low 16 bits. At start 4 the
            // product is 0, so only cbuf[0] applies; at start 9, cbuf[1] and 5 * xorKey apply.
            cbuf[start] = (char) (int) (cbuf[start] ^ cbuf[start % 4] ^ (start - 4) * xorKey);
        }
        // Returns only the chars after the four-char prefix, so n decoded chars yield a string of
        // n - 4.
        return new String(cbuf, 4, cbuf.length - 4);
    }

    public String getAppIdent() {
        // Traced from the initial state: switchIndex 0 gives i = 95, so sequenceIndex becomes 95;
        // i1 and i3 are never read.
        int i = switchIndex + 95;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        String str = this.appIdent;
        // 95 + 103 = 198, and 198 % 128 = 70, so switchIndex ends at 70 and the pair is back to
        // odd and even.
        int i2 = sequenceIndex + 103;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public String getAppName() {
        int i = switchIndex + 29;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        String str = this.appName;
        int i2 = switchIndex + 85;
        sequenceIndex = i2 % 128;
        // switchIndex is even and 85 is odd, so i2 is odd and control reaches the plain return
        // below.
        if (i2 % 2 == 0) {
            try {
                ((SEATerminalInformation) null).superHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public String getAppVersion() {
        int i = sequenceIndex + 49;
        switchIndex = i % 128;
        String str;
        // sequenceIndex is odd and 49 is odd, so i is even and this first branch assigns the
        // field.
        if (i % 2 == 0) {
            str = this.appVersion;
        } else {
            str = this.appVersion;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i1 = switchIndex + 51;
        sequenceIndex = i1 % 128;
        // An even switchIndex plus 51 gives an odd i1, so the method returns here.
        if (i1 % 2 != 0) {
            return str;
        }
        try {
            int i2 = 54 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getConnection() {
        int i = sequenceIndex + 67;
        switchIndex = i % 128;
        int i1 = i % 2;
        String str = this.connection;
        int i2 = sequenceIndex + 3;
        switchIndex = i2 % 128;
        // An odd sequenceIndex plus 3 is even, so this return is the one taken.
        if (i2 % 2 == 0) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getIpAdress() {
        int i = switchIndex + 71;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        String str = this.ipAdress;
        int i2 = switchIndex + 51;
        sequenceIndex = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                ((SEATerminalInformation) null).superHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public String getLang() {
        int i = sequenceIndex + 97;
        switchIndex = i % 128;
        int i1 = i % 2;
        String str = this.lang;
        int i2 = switchIndex + 21;
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public String getOsName() {
        int i = switchIndex + 25;
        sequenceIndex = i % 128;
        String str;
        // An even switchIndex plus 25 is odd, so the else branch supplies the value.
        if (i % 2 == 0) {
            str = this.osName;
            try {
                int i1 = 90 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.osName;
        }
        int i1 = sequenceIndex + 27;
        switchIndex = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    public String getOsVersion() {
        int i = switchIndex + 29;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        String str = this.osVersion;
        int i2 = sequenceIndex + 33;
        switchIndex = i2 % 128;
        // An odd sequenceIndex plus 33 is even, so the test is false and the final return runs.
        if (i2 % 2 != 0) {
            try {
                ((SEATerminalInformation) null).superHashCode();
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public String getRandomId() {
        int i = sequenceIndex + 101;
        switchIndex = i % 128;
        String str;
        // An odd sequenceIndex plus 101 is even, so the first branch runs.
        if (i % 2 == 0) {
            str = this.randomId;
        } else {
            str = this.randomId;
            try {
                ((SEATerminalInformation) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public List<String> getReportTRCLevel1() {
        int i = switchIndex + 69;
        sequenceIndex = i % 128;
        List<String> list;
        if (i % 2 == 0) {
            list = this.reportTRCLevel1;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            list = this.reportTRCLevel1;
        }
        return list;
    }

    public String getResultOfEnrollScript() {
        int i = switchIndex + 21;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        String str = this.resultOfEnrollScript;
        int i2 = sequenceIndex + 25;
        switchIndex = i2 % 128;
        // An odd sequenceIndex plus 25 is even, so the early return is taken.
        if (i2 % 2 == 0) {
            return str;
        }
        try {
            int i3 = 5 / 0;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getSdkVersion() {
        int i = sequenceIndex + 13;
        switchIndex = i % 128;
        int i1 = i % 2;
        String str = this.sdkVersion;
        int i2 = switchIndex + 49;
        sequenceIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String getUdid() {
        int i = sequenceIndex + 87;
        switchIndex = i % 128;
        int i1 = i % 2;
        String str = this.udid;
        int i2 = switchIndex + 75;
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public String getVersionCryptoEngine() {
        int i = switchIndex + 87;
        sequenceIndex = i % 128;
        String str;
        // An even switchIndex plus 87 is odd, so the first branch runs.
        if (i % 2 != 0) {
            str = this.versionCryptoEngine;
        } else {
            str = this.versionCryptoEngine;
            try {
                ((SEATerminalInformation) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    public String getVersionWhiteBox() {
        int i = sequenceIndex + 39;
        switchIndex = i % 128;
        String str;
        // An odd sequenceIndex plus 39 is even, so the else branch runs.
        if (i % 2 != 0) {
            str = this.versionWhiteBox;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.versionWhiteBox;
        }
        return str;
    }

    public void setAppIdent(String appIdent) {
        int i = sequenceIndex + 59;
        switchIndex = i % 128;
        // An odd sequenceIndex plus 59 gives an even i, so z is false and only the assignment has
        // an effect.
        boolean z = i % 2 != 0;
        this.appIdent = appIdent;
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = switchIndex + 7;
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void setAppName(String appName) {
        int i = sequenceIndex + 61;
        switchIndex = i % 128;
        boolean z = i % 2 != 0;
        this.appName = appName;
        if (z) {
            try {
                ((SEATerminalInformation) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setAppVersion(String appVersion) {
        int i = switchIndex + 7;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        this.appVersion = appVersion;
        int i2 = sequenceIndex + 59;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void setConnection(String connection) {
        int i = switchIndex + 55;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        this.connection = connection;
        int i2 = sequenceIndex + 61;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void setIpAdress(String ipAdress) {
        int i = sequenceIndex + 93;
        switchIndex = i % 128;
        int i1 = i % 2;
        this.ipAdress = ipAdress;
        // This step reads sequenceIndex again and writes switchIndex a second time, so this setter
        // leaves sequenceIndex unchanged.
        int i2 = sequenceIndex + 123;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void setLang(String lang) {
        int i = switchIndex + 101;
        sequenceIndex = i % 128;
        // An even switchIndex plus 101 is odd, so z is false.
        boolean z = i % 2 == 0;
        this.lang = lang;
        if (z) {
            try {
                ((SEATerminalInformation) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setOsName(String osName) {
        int i = sequenceIndex + 7;
        switchIndex = i % 128;
        int i1 = i % 2;
        this.osName = osName;
        // As in setIpAdress, both steps write switchIndex and neither touches sequenceIndex.
        int i2 = sequenceIndex + 5;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void setOsVersion(String osVersion) {
        int i = sequenceIndex + 43;
        switchIndex = i % 128;
        boolean z = i % 2 != 0;
        this.osVersion = osVersion;
        if (z) {
            try {
                int i2 = 32 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setRandomId(String randomId) {
        int i = switchIndex + 55;
        sequenceIndex = i % 128;
        boolean z = i % 2 == 0;
        this.randomId = randomId;
        if (z) {
            try {
                int i2 = 46 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setReportTRCLevel1(List<String> reportTRCLevel1) {
        int i = sequenceIndex + 25;
        switchIndex = i % 128;
        boolean z = i % 2 != 0;
        // The list is kept by reference, so later changes the caller makes to it show up here.
        this.reportTRCLevel1 = reportTRCLevel1;
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setResultOfEnrollScript(String resultOfEnrollScript) {
        int i = switchIndex + 79;
        sequenceIndex = i % 128;
        boolean z = i % 2 == 0;
        this.resultOfEnrollScript = resultOfEnrollScript;
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setSdkVersion(String sdkVersion) {
        int i = sequenceIndex + 33;
        switchIndex = i % 128;
        boolean z = i % 2 != 0;
        this.sdkVersion = sdkVersion;
        if (z) {
            try {
                ((SEATerminalInformation) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = switchIndex + 25;
        sequenceIndex = i2 % 128;
        // An even switchIndex plus 25 is odd, so the method ends without entering the block.
        if (i2 % 2 == 0) {
            try {
                ((SEATerminalInformation) null).superHashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setUdid(String udid) {
        int i = switchIndex + 9;
        sequenceIndex = i % 128;
        boolean z = i % 2 == 0;
        this.udid = udid;
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void setVersionCryptoEngine(String versionCryptoEngine) {
        int i = switchIndex + 83;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        this.versionCryptoEngine = versionCryptoEngine;
        int i2 = sequenceIndex + 87;
        switchIndex = i2 % 128;
        // An odd sequenceIndex plus 87 is even, so the method returns here.
        if (i2 % 2 == 0) {
            return;
        }
        try {
            int i3 = 10 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void setVersionWhiteBox(String versionWhiteBox) {
        int i = switchIndex + 113;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        this.versionWhiteBox = versionWhiteBox;
        int i2 = sequenceIndex + 31;
        switchIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Produces the text to be signed from four fields. The pattern comes from decryptString and is
     * interned, so repeated calls share one pattern instance.
     */
    public String toStringForSignature() {
        int i = sequenceIndex + 39;
        switchIndex = i % 128;
        String format;
        // An odd sequenceIndex plus 39 is even, so this test is false and the four-argument call
        // below builds the result.
        if (i % 2 != 0) {
            String pattern = decryptString("").intern();
            Object[] args = new Object[3];
            args[1] = this.udid;
            args[1] = this.randomId;
            args[3] = this.appName;
            args[5] = this.appIdent;
            format = String.format(pattern, args);
        } else {
            // The argument order (udid, randomId, appName, appIdent) must match the pattern's
            // placeholders; reordering them changes the signed text.
            format = String.format(decryptString("").intern(), this.udid, this.randomId, this.appName, this.appIdent);
        }
        int i3 = sequenceIndex + 5;
        switchIndex = i3 % 128;
        // An odd sequenceIndex plus 5 is even, so the formatted string is returned here.
        if (i3 % 2 == 0) {
            return format;
        }
        try {
            int length = ((Object[]) null).length;
            return format;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Calls Object.hashCode directly, bypassing any override a subclass might add.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
