/*
 * Holds five client configuration values under fixed Gson JSON keys. Getters return the fields and
 * setters store their arguments, while toString joins the field values with label strings rebuilt
 * at run time by decodeString. Every accessor also moves the static stepIndex and stepCounter
 * counters by a fixed step modulo 128, and some branches are chosen by the parity of the result.
 * These counters are therefore shared by all instances and by decodeString, not kept per object.
 * Their movement never changes which value a getter returns or a setter stores.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

public class ConfigurationData {
    @SerializedName("appName")
    private String appName;
    @SerializedName("urlServer")
    private String urlServer;
    @SerializedName("certificate")
    private String certificate;
    @SerializedName("supportedPin")
    private boolean supportedPin;
    @SerializedName("certificatesPublicKeyHashList")
    private String certificatesPublicKeyHashList;
    // Two counters that are advanced on every call; stepIndex is always odd, stepCounter always even
    private static int stepIndex = 1;
    private static int stepCounter = 0;
    /**
     * Added to every index passed to decodeString. Callers pass indexes already offset by its
     * negative, so -1932409128 maps to byteData position 0.
     */
    private static int dataOffset = 1932409128;
    /**
     * Table that decodeString reads from. Each call starts at its own position, and either a
     * length byte or the first character byte sits there.
     */
    private static byte[] byteData = {-26, 66, -90, -107, -72, 76, 83, -98, 64, 79, -21, -110, 118, 88, -99, 127, -108, -99, -126, 119, 106, 109, -59, 100, -102, -19, 72, -84, -97, -69, 89, -76, -80, 73, -73, -65, 72, 71, 72, 9, -66, 64, -18, 22, -14, -40, 17, 13, -8, -21, -27, 22, 23, -21, 20, -17, 22, 71, -32, 30, -1, 55, -45, -13, 52, 63, 40, -47, -64, 39, 44, -6, 33, 47, -35, -49, -56, 63, -40, 16, -24, 59, -60, 38, -53, -49, 54, -56, -64, 55, 56, 55, 118, -63, 63, -35};
    /**
     * Added both to the lengthSeed argument and to a stored length byte. Every call in toString
     * passes -37, which gives -1, so the length is always read from the table.
     */
    private static int lengthOffset = 36;
    private static short[] shortData;
    /**
     * Added to the firstChar argument to form the first character of each decoded string.
     */
    private static int charBase = -1510506629;

    /**
     * Stores the five values as given, with no null check on the strings.
     */
    public ConfigurationData(final String appName, final String urlServer, final String certificate, final boolean supportedPin, final String certificatesPublicKeyHashList) {
        this.appName = appName;
        this.urlServer = urlServer;
        this.certificate = certificate;
        this.supportedPin = supportedPin;
        this.certificatesPublicKeyHashList = certificatesPublicKeyHashList;
    }

    @Override
    public String toString() {
        // Alternates six decoded labels with the five fields in declaration order. supportedPin is
        // appended as the text true or false. The string is complete before the counter arithmetic
        // below runs.
        String result = new StringBuilder().append(decodeString(-1932409128, (byte)64, (short)0, 1510506726, -37).intern()).append(this.appName).append(decodeString(-1932409118, (byte) -112, (short)0, 1510506663, -37).intern()).append(this.urlServer).append(decodeString(-1932409103, (byte)74, (short)0, 1510506663, -37).intern()).append(this.certificate).append(decodeString(-1932409086, (byte)20, (short)0, 1510506663, -37).intern()).append(this.supportedPin).append(decodeString(-1932409068, (byte)53, (short)0, 1510506663, -37).intern()).append(this.certificatesPublicKeyHashList).append(decodeString(-1932409033, (byte)6, (short)0, 1510506663, -37).intern()).toString();
        int step = stepCounter + 1;
        stepIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            int unused = 22 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns urlServer unchanged. The arithmetic around the read only moves stepIndex.
     */
    public String getUrlServer() {
        int step = stepCounter + 117;
        stepIndex = step % 128;
        int parity = step % 2;
        String value = this.urlServer;
        int nextStep = stepCounter + 123;
        stepIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 69 : 21) != 69) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads supportedPin in both branches, so the parity of the step decides only the path taken,
     * not the result.
     */
    public boolean isSupportedPin() {
        int step = stepIndex + 69;
        stepCounter = step % 128;
        boolean value;
        if ((step % 2 != 0 ? 35 : 9) != 9) {
            value = this.supportedPin;
            try {
                ((ConfigurationData) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.supportedPin;
        }
        return value;
    }

    public String getAppName() {
        int step = stepCounter + 1;
        stepIndex = step % 128;
        int parity = step % 2;
        String value = this.appName;
        int nextStep = stepCounter + 47;
        stepIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int unused = 12 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public String getCertificate() {
        int step = stepIndex + 9;
        stepCounter = step % 128;
        int parity = step % 2;
        String value = this.certificate;
        int nextStep = stepCounter + 93;
        stepIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int unused = 33 / 0;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Unlike the other getters, this one has no parity-dependent branch. It moves stepIndex twice
     * and returns the field.
     */
    public String getCertificatesPublicKeyHashList() {
        int step = stepCounter + 115;
        stepIndex = step % 128;
        int parity = step % 2;
        String value = this.certificatesPublicKeyHashList;
        int nextStep = stepCounter + 79;
        stepIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Stores appName before either parity check runs, so the field is already updated whichever
     * branch follows.
     */
    public void setAppName(final String appName) {
        int step = stepCounter + 79;
        stepIndex = step % 128;
        int marker = step % 2 == 0 ? 50 : 23;
        int zero = 0;
        this.appName = appName;
        if (marker != 23) {
            try {
                int unused = 7 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stepIndex + 109;
        stepCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 0) {
            try {
                ((ConfigurationData) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setCertificate(final String certificate) {
        int step = stepCounter + 57;
        stepIndex = step % 128;
        int marker = step % 2 == 0 ? 80 : 78;
        this.certificate = certificate;
        if (marker == 80) {
            try {
                ((ConfigurationData) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Stores urlServer first. The later parity check reads stepIndex, which this method does not
     * change.
     */
    public void setUrlServer(final String urlServer) {
        int step = stepIndex + 107;
        stepCounter = step % 128;
        int parity = step % 2;
        this.urlServer = urlServer;
        int nextStep = stepIndex + 19;
        stepCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int unused = 43 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setSupportedPin(final boolean supportedPin) {
        int step = stepIndex + 9;
        stepCounter = step % 128;
        int marker = step % 2 != 0 ? 3 : 22;
        this.supportedPin = supportedPin;
        if (marker == 3) {
            try {
                ((ConfigurationData) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = stepCounter + 7;
        stepIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 53 : 15) != 15) {
            try {
                int unused = 84 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Assigns the field on both branches, so the stored value is the argument whatever parity
     * stepIndex gives.
     */
    public void setCertificatesPublicKeyHashList(final String certificatesPublicKeyHashList) {
        int step = stepIndex + 117;
        stepCounter = step % 128;
        if ((step % 2 != 0 ? 87 : 27) != 87) {
            this.certificatesPublicKeyHashList = certificatesPublicKeyHashList;
        } else {
            this.certificatesPublicKeyHashList = certificatesPublicKeyHashList;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string from the encoded data table
    private static String decodeString(int index, byte xorKey, short addend, int firstChar, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        // With every caller's lengthSeed of -37 plus lengthOffset of 36, this is -1, which selects
        // the stored-length path below.
        int length = lengthSeed + lengthOffset;
        int storedLength;
        if (length == -1) {
            storedLength = 1;
        } else {
            storedLength = 0;
        }
        // a length of -1 means the real length is read from the data table
        if ((storedLength != 0 ? 0 : 1) == 0) {
            if (byteData != null) {
                int step = stepCounter + 43;
                stepIndex = step % 128;
                int parity = step % 2;
                // The length byte sits at dataOffset + index. For the first call in toString that
                // is byteData[0]. lengthOffset is added and the sum is narrowed to a byte.
                length = (byte) (byteData[dataOffset + index] + lengthOffset);
            } else {
                length = (short) (shortData[dataOffset + index] + lengthOffset);
            }
        }
        // A length of zero or less skips the loop and yields an empty string.
        if ((length > 0 ? 1 : 0) != 0) {
            int step = stepCounter + 75;
            stepIndex = step % 128;
            int position;
            int skip;
            computeStart: {
                if (step % 2 == 0) {
                    position = index + length + 4 >>> dataOffset;
                    if (storedLength != 0) {
                        skip = 1;
                        break computeStart;
                    }
                } else {
                    // After the skip of one added below, the cursor starts at dataOffset + index +
                    // length - 1 and walks down. The last byte read is therefore the one just
                    // after the length byte.
                    position = index + length - 2 + dataOffset;
                    if (storedLength != 0) {
                        skip = 1;
                        break computeStart;
                    }
                }
                int innerStep = stepCounter + 89;
                stepIndex = innerStep % 128;
                int innerParity = innerStep % 2;
                skip = 0;
            }
            int cursor = position + skip;
            // The first character depends only on firstChar and charBase, not on the table.
            char current = (char) (firstChar + charBase);
            builder.append(current);
            // Reads length - 1 table entries, moving backward, for a result of length characters.
            for (int i = 1; i < length; i++) {
                int loopStep = stepIndex + 35;
                stepCounter = loopStep % 128;
                int loopParity = loopStep % 2;
                int nextCursor;
                if ((byteData != null ? 1 : 0) != 0) {
                    byte[] data = byteData;
                    nextCursor = cursor - 1;
                    // Each later character is the previous one plus the XOR of (table byte +
                    // addend) with xorKey, so every character builds on all earlier ones. char
                    // arithmetic wraps modulo 65536, and addend is 0 in every call here.
                    current += (byte) (data[cursor] + addend) ^ xorKey;
                } else {
                    short[] data = shortData;
                    nextCursor = cursor - 1;
                    current += (short) (data[cursor] + addend) ^ xorKey;
                    int extraStep = stepCounter + 103;
                    stepIndex = extraStep % 128;
                    int extraParity = extraStep % 2;
                }
                cursor = nextCursor;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Returns Object's identity hash, ignoring any override of hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
