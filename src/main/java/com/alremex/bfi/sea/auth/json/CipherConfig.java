/*
 * Holds a platform mode, an Android Context and an InputStream per instance, plus static getters
 * that return sizes and decoded name strings. Every public method first updates the shared static
 * counters counterA and counterB, and the parity of the result decides which branch runs. Those
 * counters are static and unsynchronized, so any instance or thread changes them, and the order of
 * earlier calls decides the values and branches of later ones. The string getters all go through
 * decodeString, which mixes in the static key fields.
 */
package com.alremex.bfi.sea.auth.json;

import android.content.Context;

import java.io.InputStream;

import runtime.strings.cipher.CipherStep;

public final class CipherConfig {

    // counterA and counterB are scrambling state; some parity states trigger deliberate exceptions.
    private static int counterA;

    private static int counterB = 1;

    /**
     * XORed into every char that decodeString produces, together with seedValue and stage.
     */
    private static char xorChar = (char) 44578;

    private static long seedValue;

    private static int stage;

    private Context context;

    private InputStream inputStream;

    private PlatformType mode;

    /**
     * Mode starts as Android; context and stream stay null until their setters run.
     */
    public CipherConfig() {
        this.mode = PlatformType.Android;
        this.context = null;
    }

    /**
     * Keys two working arrays from s1 and s3, then builds one output char per char of s2, so the
     * result is exactly as long as s2. Before each output char, CipherStep.advance updates the
     * working arrays for index i, so each char depends on every earlier step.
     */
    private static String decodeString(char mask, String s1, String s2, String s3, int s4) {
        counterB = (counterA + 67) % 128;
        boolean flag = (counterB % 2) != 0;
        if (!flag) {
            int trap = ((Object[]) null).length;
        }
        char[] chars3 = s3 != null ? s3.toCharArray() : null;
        char[] chars2 = null;
        if (s2 != null) {
            counterB = (counterA + 109) % 128;
            flag = (counterB % 2) != 0;
            chars2 = s2.toCharArray();
            if (!flag) {
                int trap = ((Object[]) null).length;
            }
        }
        char[] chars4 = (s1 != null ? s1.toCharArray() : null).clone();
        chars3 = chars3.clone();
        // Only the first char of s1 is keyed by mask and only the third char of s3 is shifted by
        // s4, so s1 needs at least one char and s3 at least three.
        chars4[0] ^= mask;
        chars3[2] += s4;
        int len = chars2.length;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            CipherStep.advance(chars4, chars3, i);
            // (i + 3) % 4 cycles through indices 3, 0, 1, 2, so chars4 must hold at least four
            // chars. The long operands widen the XOR, and the char cast keeps only its low 16
            // bits.
            chars[i] = (char) (chars2[i] ^ chars4[(i + 3) % 4] ^ seedValue ^ stage ^ xorChar);
        }
        return new String(chars);
    }

    /**
     * The counter updates change only shared static state, never the returned field.
     */
    public final PlatformType getMode() {
        counterB = (counterA + 37) % 128;
        boolean flag = (counterB % 2) != 0;
        PlatformType currentMode = mode;
        if (!flag) {
            int trap = ((Object[]) null).length;
        }
        counterA = (counterB + 29) % 128;
        flag = (counterA % 2) != 0;
        return currentMode;
    }

    /**
     * The field is assigned before either parity check, so the new mode is stored even if a later
     * check throws.
     */
    public final void setMode(PlatformType mode) {
        counterA = (counterB + 1) % 128;
        boolean flag = (counterA % 2) != 0;
        this.mode = mode;
        if (flag) {
            ((CipherConfig) null).superHashCode();
        }
        counterA = (counterB + 67) % 128;
        flag = (counterA % 2) != 0;
        if (flag) {
            ((CipherConfig) null).superHashCode();
        }
    }

    public final Context getContext() {
        counterA = (counterB + 29) % 128;
        boolean flag = (counterA % 2) != 0;
        Context currentContext = context;
        if (flag) {
            int trap = ((Object[]) null).length;
        }
        counterB = (counterA + 97) % 128;
        flag = (counterB % 2) != 0;
        return currentContext;
    }

    /**
     * As in setMode, the context is stored before the parity check runs.
     */
    public final void setContext(Context context) {
        counterB = (counterA + 41) % 128;
        boolean flag = (counterB % 2) != 0;
        this.context = context;
        if (!flag) {
            int trap = ((Object[]) null).length;
        }
    }

    public final InputStream getStream() {
        counterA = (counterB + 125) % 128;
        boolean flag = (counterA % 2) != 0;
        InputStream stream = inputStream;
        counterB = (counterA + 23) % 128;
        flag = (counterB % 2) != 0;
        if (!flag) {
            ((CipherConfig) null).superHashCode();
        }
        return stream;
    }

    /**
     * Stores the reference only; the stream is not read or closed here.
     */
    public final void setStream(InputStream stream) {
        counterA = (counterB + 105) % 128;
        boolean flag = (counterA % 2) != 0;
        inputStream = stream;
        if (flag) {
            int trap = 56 / 0;
        }
        counterA = (counterB + 113) % 128;
        flag = (counterA % 2) != 0;
    }

    /**
     * The result depends on counter parity, not on any argument. For example, counterA 0 gives
     * counterB 117, which is odd, so 128 is returned; an even value returns 2870.
     */
    public static int getBufferLimit() {
        counterB = (counterA + 117) % 128;
        boolean flag = (counterB % 2) != 0;
        int val = flag ? 128 : 2870;
        counterA = (counterB + 23) % 128;
        flag = (counterA % 2) != 0;
        if (flag) {
            ((CipherConfig) null).superHashCode();
        }
        return val;
    }

    /**
     * Same pattern: counterA 0 gives 93, which is odd, so 128 is returned; an even value returns
     * 29448.
     */
    public static int getKeySize() {
        counterB = (counterA + 93) % 128;
        boolean flag = (counterB % 2) != 0;
        int val = flag ? 128 : 29448;
        counterB = (counterA + 91) % 128;
        flag = (counterB % 2) != 0;
        return val;
    }

    /**
     * With the initial counterB of 1, counterA becomes 8, which is even, so 16 is returned; an odd
     * value returns 77.
     */
    public static int getIvLength() {
        counterA = (counterB + 7) % 128;
        boolean flag = (counterA % 2) != 0;
        int val = flag ? 77 : 16;
        counterA = (counterB + 49) % 128;
        flag = (counterA % 2) != 0;
        if (flag) {
            ((CipherConfig) null).superHashCode();
        }
        return val;
    }

    public static String getAlgorithmName() {
        counterB = (counterA + 91) % 128;
        boolean flag = (counterB % 2) != 0;
        // intern returns the canonical instance, so repeated calls yield the same String object.
        String str = decodeString('\000', "", "", "\000\000\000\000", 0).intern();
        return str;
    }

    public static String getHashName() {
        counterB = (counterA + 77) % 128;
        boolean flag = (counterB % 2) != 0;
        String str = decodeString('\u9e3b', "", "", "\000\000\000\000", -413924848).intern();
        counterB = (counterA + 89) % 128;
        flag = (counterB % 2) != 0;
        if (!flag) {
            ((CipherConfig) null).superHashCode();
        }
        return str;
    }

    public static String getProviderName() {
        counterB = (counterA + 71) % 128;
        boolean flag = (counterB % 2) != 0;
        String str = decodeString('\000', "", "", "\000\000\000\000", 0).intern();
        counterB = (counterA + 113) % 128;
        flag = (counterB % 2) != 0;
        return str;
    }

    public static String getTransformName() {
        counterB = (counterA + 109) % 128;
        boolean flag = (counterB % 2) != 0;
        String str = decodeString('\000', "", "", "\000\000\000\000", 0).intern();
        counterA = (counterB + 35) % 128;
        flag = (counterA % 2) != 0;
        return str;
    }

    public static String getCertificateType() {
        counterB = (counterA + 49) % 128;
        boolean flag = (counterB % 2) != 0;
        String str = decodeString('\u39e7', "", "", "\000\000\000\000", 0).intern();
        counterB = (counterA + 73) % 128;
        flag = (counterB % 2) != 0;
        if (!flag) {
            ((CipherConfig) null).superHashCode();
        }
        return str;
    }

    /**
     * Both branches decode identical arguments, so the returned text does not depend on parity.
     */
    public static String getMessageDigestAlgorithm() {
        counterA = (counterB + 19) % 128;
        boolean flag = (counterA % 2) != 0;
        String str;
        if (flag) {
            str = decodeString('\u6932', "", "", "\000\000\000\000", 1680653911).intern();
            int trap = ((Object[]) null).length;
        } else {
            str = decodeString('\u6932', "", "", "\000\000\000\000", 1680653911).intern();
        }
        counterA = (counterB + 109) % 128;
        flag = (counterA % 2) != 0;
        return str;
    }

    public static String getSecurityProvider() {
        counterB = (counterA + 43) % 128;
        boolean flag = (counterB % 2) != 0;
        String str;
        if (flag) {
            str = decodeString('\000', "", "", "\000\000\000\000", 281171166).intern();
        } else {
            str = decodeString('\000', "", "", "\000\000\000\000", 281171166).intern();
            int trap = ((Object[]) null).length;
        }
        return str;
    }

    public static String getModeLabel() {
        counterA = (counterB + 83) % 128;
        boolean flag = (counterA % 2) != 0;
        String str = decodeString('\u4161', "", "", "\000\000\000\000", 0).intern();
        counterB = (counterA + 9) % 128;
        flag = (counterB % 2) != 0;
        return str;
    }

    /**
     * Parity of counterB + 107 picks s4 as 1 or 0, which changes the shift on the third key char,
     * so the decoded label depends on earlier call order.
     */
    public static String getSecretLabel() {
        counterA = (counterB + 107) % 128;
        boolean flag = (counterA % 2) != 0;
        String str;
        if (flag) {
            str = decodeString('\000', "", "", "\000\000\000\000", 1).intern();
        } else {
            str = decodeString('\000', "", "", "\000\000\000\000", 0).intern();
        }
        return str;
    }

    /**
     * Decodes with exactly the arguments getHashName uses.
     */
    public static String getDigestLabel() {
        counterB = (counterA + 81) % 128;
        boolean flag = (counterB % 2) != 0;
        String str = decodeString('\u9e3b', "", "", "\000\000\000\000", -413924848).intern();
        counterA = (counterB + 121) % 128;
        flag = (counterA % 2) != 0;
        return str;
    }

    /**
     * Returns the hash that Object computes for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
