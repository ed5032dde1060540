/*
 * Wraps Base64, hex, message-digest, symmetric-cipher and MAC operations so that each one reports
 * its outcome to a MonitorEvent and mostly returns null on bad input or a caught library failure
 * rather than throwing. Algorithm and provider names come from decodeString, which rebuilds them
 * from a shared character pool. encrypt and decrypt share getCipher and deriveKey. encrypt draws a
 * random IV of one cipher block, encrypts, and splits the IV around the ciphertext through
 * wrapWithIv. decrypt rejoins the two IV halves from the ends of its input and strips them through
 * unwrapIv before decrypting.
 */
package com.ta.android.business.crypto;

import android.util.Base64;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    // Counters driving the opaque branch predicates.
    private static int branchState;
    /**
     * Updated together with branchState as (other counter + positive constant) % 128, so both stay
     * within 0..127; several methods pick a branch from the parity of such a sum, which ties the
     * path taken to earlier calls.
     */
    private static int branchCounter = 1;
    /**
     * Source characters for decodeString; each call reads positions offset through offset + length
     * - 1, so every offset and length passed in must stay inside this array.
     */
    private static char[] stringPool = {};
    /**
     * Multiplied by each character's index in decodeString, so the mask applied differs from one
     * position to the next within the same string.
     */
    private static long xorKey = 107778598953876819L;

    /**
     * Decodes five pool entries and interns them, discarding the results; every other member is
     * static, so no instance state depends on this constructor.
     */
    public CryptoUtil() {
        decodeString(0, 9, '\u110d').intern();
        decodeString(9, 20, '\0').intern();
        decodeString(29, 6, '\0').intern();
        decodeString(35, 4, '\u0aba').intern();
        decodeString(39, 8, '\uafe3').intern();
    }

    /**
     * Returns the decoded bytes, or null with a failed event when encoded is null; an exception
     * that Base64.decode throws on malformed text is not caught here and reaches the caller.
     */
    public static byte[] decodeBase64(String encoded, int flags) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DECODE_B64, false);
        byte[] data = null;
        // Null input is the only case this method reports as a failure; the message chosen depends
        // on the counter parity.
        if (encoded == null) {
            int step = branchCounter + 67;
            branchState = step % 128;
            event.appendMessage((step % 2 == 0 ? decodeString(47, 11, '\u121a') : decodeString(114, 70, '\u121a')).intern());
            event.fail();
        } else {
            data = Base64.decode(encoded, flags);
            int step = branchState + 65;
            branchCounter = step % 128;
            int parity = step % 2;
        }
        return data;
    }

    // Places the first half of the IV before the data and the second half after it.
    private static byte[] wrapWithIv(byte[] data, IvParameterSpec iv) {
        // Example: a 16-byte IV around 32 data bytes gives 48 bytes, namely IV bytes 0..7, the
        // data, then IV bytes 8..15; null data, a null IV or a null IV array records a failure and
        // returns null.
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.ADD_IV);
        byte[] wrappedData = null;
        if (data != null) {
            if (iv != null) {
                if (iv.getIV() == null) {
                    int step = branchState + 67;
                    branchCounter = step % 128;
                    int parity = step % 2;
                    event.appendMessage(decodeString(141, 14, '\u455e').intern());
                    event.fail();
                } else {
                    byte[] ivBytes = iv.getIV();
                    // Capacity is set to data plus IV length, the size of the finished array.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length + ivBytes.length);
                    stream.write(ivBytes, 0, ivBytes.length / 2);
                    stream.write(data, 0, data.length);
                    stream.write(ivBytes, ivBytes.length / 2, ivBytes.length / 2);
                    wrappedData = stream.toByteArray();
                }
            } else {
                event.appendMessage(decodeString(101, 8, '\u91e4').intern());
                event.fail();
            }
        } else {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
            int step = branchCounter + 115;
            branchState = step % 128;
            int parity = step % 2;
        }
        return wrappedData;
    }

    /**
     * Looks up the transformation and provider named by two pool entries, logging both on the
     * event; a missing algorithm, provider or padding returns null, so encrypt and decrypt check
     * for null before use.
     */
    private static Cipher getCipher() {
        int step = branchState + 51;
        branchCounter = step % 128;
        int parity = step % 2;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.GET_CIPHER);
        event.appendMessage(decodeString(9, 20, '\0').intern());
        event.appendMessage(decodeString(0, 9, '\u110d').intern());
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(decodeString(9, 20, '\0').intern(), decodeString(0, 9, '\u110d').intern());
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException ex) {
            event.appendMessage(ex.getMessage());
            event.fail();
            return cipher;
        }
        int nextStep = branchCounter + 39;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return cipher;
    }

    /**
     * Encodes data with the caller's Base64 flags; null data yields null and a failed event.
     */
    public static String encodeBase64(byte[] data, int flags) {
        int step = branchCounter + 91;
        branchState = step % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ENCODE_B64, step % 2 != 0);
        String encoded;
        if (data != null) {
            encoded = Base64.encodeToString(data, flags);
        } else {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
            encoded = null;
        }
        int nextStep = branchCounter + 1;
        branchState = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
        }
        return encoded;
    }

    public static String encodeBase64Default(byte[] data) {
        int step = branchCounter + 77;
        branchState = step % 128;
        // NO_WRAP keeps line breaks out of the result.
        String encoded = encodeBase64(data, Base64.NO_WRAP);
        int nextStep = branchState + 45;
        branchCounter = nextStep % 128;
        int parity = nextStep % 2;
        return encoded;
    }

    public static byte[] decodeBase64Default(String encoded) {
        int step = branchCounter + 95;
        branchState = step % 128;
        byte[] decoded;
        // Which flag set decodeBase64 receives depends on the parity of step, so the decoding
        // options vary with the counter state.
        if (step % 2 == 0) {
            decoded = decodeBase64(encoded, Base64.NO_WRAP);
        } else {
            decoded = decodeBase64(encoded, 5);
        }
        int nextStep = branchCounter + 117;
        branchState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return decoded;
    }

    /**
     * Same as digest with forChallenge false.
     */
    public static byte[] hash(byte[] input) {
        int step = branchState + 37;
        branchCounter = step % 128;
        return digest(input, false);
    }

    /**
     * Formats each byte through a pooled format string and concatenates the pieces; null input
     * gives null and a failed event.
     */
    public static String toHex(byte[] data) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.FORMAT_HASH);
        String result;
        if (data == null) {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
            result = null;
        } else {
            StringBuilder builder = new StringBuilder(data.length * 2);
            int step = branchState + 3;
            branchCounter = step % 128;
            int parity = step % 2;
            for (byte b : data) {
                // Masking with 0xff turns the signed byte into 0..255 before formatting, so byte
                // -1 is formatted as 255 rather than -1.
                builder.append(String.format(decodeString(58, 4, '\0').intern(), Integer.valueOf(b & 0xff)));
            }
            result = builder.toString();
            int loopStep = branchState + 41;
            branchCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        int lastStep = branchState + 85;
        branchCounter = lastStep % 128;
        if (lastStep % 2 != 0) {
            return result;
        }
        ((Object) null).hashCode();
        return result;
    }

    /**
     * Returns the middle of encrypted, dropping blockSize / 2 bytes from each end; null or
     * shorter-than-blockSize input records a failure and returns null. Example: 48 bytes with
     * blockSize 16 yield bytes 8..39, which is 32 bytes.
     */
    private static byte[] unwrapIv(byte[] encrypted, int blockSize) throws IOException {
        int step = branchCounter + 99;
        branchState = step % 128;
        int parity = step % 2;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.REMOVE_IV);
        int nextStep;
        if (encrypted != null) {
            // A length exactly equal to blockSize passes this check and yields an empty array.
            if (encrypted.length >= blockSize) {
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream(encrypted.length - blockSize);
                dataStream.write(encrypted, blockSize / 2, encrypted.length - blockSize);
                return dataStream.toByteArray();
            }
            event.appendMessage(new StringBuilder().append(decodeString(155, 14, '\u9e6e').intern()).append(encrypted.length)
                    .append(decodeString(169, 1, '\ub9a8').intern()).append(blockSize).toString());
            event.fail();
            nextStep = branchCounter + 109;
        } else {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
            nextStep = branchCounter + 37;
        }
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * Hashes input with one of two pooled algorithm names chosen by forChallenge; the result comes
     * straight from MessageDigest.digest, and null is returned for null input or an unavailable
     * algorithm.
     */
    public static byte[] digest(byte[] input, boolean forChallenge) {
        int step = branchCounter + 13;
        branchState = step % 128;
        int parity = step % 2;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.HASH, false);
        byte[] digested = null;
        if (input == null) {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
            int nullStep = branchState + 7;
            branchCounter = nullStep % 128;
            int nullParity = nullStep % 2;
        } else {
            try {
                MessageDigest digest;
                if (!forChallenge) {
                    digest = MessageDigest.getInstance(decodeString(29, 6, '\0').intern());
                } else {
                    int challengeStep = branchState + 111;
                    branchCounter = challengeStep % 128;
                    int challengeParity = challengeStep % 2;
                    digest = MessageDigest.getInstance(decodeString(35, 4, '\u0aba').intern());
                }
                // Returns from inside the try, so digested stays null and is returned only on the
                // failure paths.
                return digest.digest(input);
            } catch (NoSuchAlgorithmException ex) {
                event.appendMessage(ex.getMessage());
                event.fail();
            }
        }
        return digested;
    }

    /**
     * Produces IV first half, ciphertext, IV second half, or null after logging why. With a
     * 16-byte block, the output is the ciphertext length plus 16, the layout decrypt expects.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.ENCRYPT_WITH_KEY);
        // The cipher is looked up before any argument check, so a GET_CIPHER event is created even
        // when data or key is null.
        Cipher cipher = getCipher();
        byte[] encrypted = null;
        if (data != null) {
            if (key == null) {
                event.appendMessage(decodeString(62, 9, '\u2b86').intern());
                event.fail();
            } else if (cipher == null) {
                int step = branchState + 125;
                branchCounter = step % 128;
                event.appendMessage((step % 2 == 0 ? decodeString(49, 1, '\0') : decodeString(71, 12, '\0')).intern());
                event.fail();
            } else {
                // A key shorter than 16 bytes makes deriveKey return null, which the else branch
                // below reports.
                byte[] derivedKey = deriveKey(key);
                if (derivedKey != null) {
                    // The key spec takes the same pooled string that getCipher passes as the
                    // transformation.
                    SecretKeySpec secretKey = new SecretKeySpec(derivedKey, decodeString(9, 20, '\0').intern());
                    int blockSize = cipher.getBlockSize();
                    MonitorEvent event2 = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.GENERATE_IV);
                    // getSeed returns blockSize bytes, giving one IV byte per cipher block byte
                    // and a fresh IV on each call.
                    byte[] iv = SecureRandom.getSeed(blockSize);
                    IvParameterSpec ivSpec;
                    if (iv == null) {
                        int step = branchState + 1;
                        branchCounter = step % 128;
                        int parity = step % 2;
                        event2.appendMessage(decodeString(101, 8, '\u91e4').intern());
                        event2.fail();
                        ivSpec = null;
                    } else {
                        ivSpec = new IvParameterSpec(iv);
                    }
                    if (ivSpec == null) {
                        int step = branchState + 81;
                        branchCounter = step % 128;
                        int parity = step % 2;
                        event.appendMessage(decodeString(101, 8, '\u91e4').intern());
                        event.fail();
                        int nextStep = branchCounter + 83;
                        branchState = nextStep % 128;
                        int nextParity = nextStep % 2;
                    } else {
                        try {
                            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                            // Any exception from init or doFinal, such as a rejected key or IV, is
                            // caught below, logged, and leaves encrypted null.
                            encrypted = wrapWithIv(cipher.doFinal(data), ivSpec);
                        } catch (Exception e) {
                            event.appendMessage(e.getMessage());
                            event.fail();
                        }
                    }
                } else {
                    event.appendMessage(decodeString(121, 20, '\0').intern());
                    event.fail();
                }
            }
        } else {
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
        }
        int lastStep = branchState + 77;
        branchCounter = lastStep % 128;
        if (lastStep % 2 == 0) {
            int trap = 84 / 0;
        }
        return encrypted;
    }

    /**
     * Converts pairs of hex characters into bytes; null input records a failure and returns null,
     * while an odd length throws IllegalArgumentException.
     */
    public static byte[] fromHex(char[] toDecode) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.DECODE_HEX, false);
        byte[] data = null;
        if (toDecode == null) {
            int step = branchState + 11;
            branchCounter = step % 128;
            int offset;
            int length;
            if (step % 2 == 0) {
                offset = 93;
                length = 76;
            } else {
                offset = 47;
                length = 11;
            }
            event.appendMessage(decodeString(offset, length, '\u121a').intern());
            event.fail();
        } else {
            int length = toDecode.length;
            if ((length & 1) != 0) {
                throw new IllegalArgumentException(decodeString(192, 25, '\u0790').intern());
            }
            // One output byte per two characters, so 8 characters give 4 bytes.
            data = new byte[length >> 1];
            int index = 0;
            int outIndex = 0;
            while (index < length) {
                int step = branchCounter + 17;
                branchState = step % 128;
                if (step % 2 == 0) {
                    // Example "a5": digit of 'a' is 10, shifted to 160, ORed with 5 gives 165,
                    // stored as byte -91. Character.digit returns -1 for a character that is not a
                    // hex digit, and that value is combined without a check.
                    int high = Character.digit(toDecode[index], 16) << 4;
                    index++;
                    int value = high | Character.digit(toDecode[index], 16);
                    index++;
                    data[outIndex] = (byte) value;
                    outIndex++;
                } else {
                    int high = Character.digit(toDecode[index], 74) * 3;
                    index += 50;
                    int value = high & Character.digit(toDecode[index], 62);
                    index += 17;
                    data[outIndex] = (byte) value;
                    outIndex += 30;
                }
                int nextStep = branchCounter + 111;
                branchState = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }
        return data;
    }

    // Uses the first 16 bytes of the given key.
    private static byte[] deriveKey(byte[] key) {
        // A null key, or one shorter than 16 bytes, records a failure and returns null; a 32-byte
        // key yields its bytes 0..15 and the rest are ignored.
        int step = branchCounter + 93;
        branchState = step % 128;
        int parity = step % 2;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.GET_KEY);
        byte[] truncated = null;
        if (key == null) {
            int nullStep = branchState + 113;
            branchCounter = nullStep % 128;
            event.appendMessage((nullStep % 2 == 0 ? decodeString(103, 110, '\u2b86') : decodeString(62, 9, '\u2b86')).intern());
            event.fail();
        } else if (key.length >= 16) {
            // Always 16 bytes, so encrypt and decrypt hand SecretKeySpec a key of one fixed length
            // whatever the caller supplied.
            truncated = new byte[16];
            int index = 0;
            while (index < 16) {
                int loopStep = branchCounter + 61;
                branchState = loopStep % 128;
                if (loopStep % 2 == 0) {
                    truncated[index] = key[index];
                    index++;
                    continue;
                }
                truncated[index] = key[index];
                index += 82;
            }
            event.success();
        } else {
            // The failure message places the actual key length beside the required 16.
            event.appendMessage(new StringBuilder().append(decodeString(170, 12, '\0').intern()).append(key.length)
                    .append(decodeString(169, 1, '\ub9a8').intern()).append(16).toString());
            event.fail();
        }
        int lastStep = branchCounter + 103;
        branchState = lastStep % 128;
        int lastParity = lastStep % 2;
        return truncated;
    }

    /**
     * Undoes encrypt: takes the IV from the first and last blockSize / 2 bytes, the ciphertext
     * from between them, and decrypts with the 16-byte derived key; any failed step logs its
     * reason and returns null.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        int step = branchState + 37;
        branchCounter = step % 128;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.DECRYPT_WITH_KEY);
        Cipher cipher = getCipher();
        if (step % 2 == 0) {
            int trap = 66 / 0;
        }
        byte[] decrypted = null;
        if (data == null) {
            int nullStep = branchState + 13;
            branchCounter = nullStep % 128;
            int nullParity = nullStep % 2;
            event.appendMessage(decodeString(47, 11, '\u121a').intern());
            event.fail();
        } else if (key == null) {
            event.appendMessage(decodeString(62, 9, '\u2b86').intern());
            event.fail();
        } else if (cipher == null) {
            event.appendMessage(decodeString(71, 12, '\0').intern());
            event.fail();
            int cipherStep = branchState + 1;
            branchCounter = cipherStep % 128;
            int cipherParity = cipherStep % 2;
        } else {
            byte[] derivedKey = deriveKey(key);
            if (derivedKey == null) {
                event.appendMessage(decodeString(83, 18, '\0').intern());
                event.fail();
            } else {
                SecretKeySpec secretKey = new SecretKeySpec(derivedKey, decodeString(9, 20, '\0').intern());
                int blockSize = cipher.getBlockSize();
                MonitorEvent event2 = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.EXTRACT_IV);
                IvParameterSpec ivSpec;
                if (data != null) {
                    if (data.length >= blockSize) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream(blockSize);
                        // Example with block size 16 and 48 input bytes: the IV is bytes 0..7
                        // followed by bytes 40..47.
                        int half = blockSize / 2;
                        stream.write(data, 0, half);
                        stream.write(data, data.length - half, half);
                        byte[] ivBytes = stream.toByteArray();
                        ivSpec = new IvParameterSpec(ivBytes);
                        // The extracted IV is logged in Base64 on the EXTRACT_IV event.
                        event2.appendMessage(encodeBase64(ivBytes, Base64.NO_WRAP));
                        event2.success();
                    } else {
                        event2.appendMessage(new StringBuilder().append(decodeString(155, 14, '\u9e6e').intern())
                                .append(data.length).append(decodeString(169, 1, '\ub9a8').intern()).append(blockSize)
                                .toString());
                        event2.fail();
                        ivSpec = null;
                    }
                } else {
                    event2.appendMessage(decodeString(47, 11, '\u121a').intern());
                    event2.fail();
                    ivSpec = null;
                }
                byte[] encryptedData;
                try {
                    // Same block size as the IV extraction, so IV and ciphertext are split at
                    // matching offsets.
                    encryptedData = unwrapIv(data, cipher.getBlockSize());
                } catch (IOException e) {
                    // rethrow lets the checked IOException leave without a throws clause on this
                    // method.
                    throw rethrow(e);
                }
                if (ivSpec == null) {
                    event.appendMessage(decodeString(101, 8, '\u91e4').intern());
                    event.fail();
                    int ivStep = branchCounter + 59;
                    branchState = ivStep % 128;
                    int ivParity = ivStep % 2;
                } else if (encryptedData != null) {
                    try {
                        // A wrong key or damaged input can make doFinal throw; the exception is
                        // caught, logged, and leaves decrypted null.
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
                        decrypted = cipher.doFinal(encryptedData);
                    } catch (Exception e) {
                        event.appendMessage(e.getMessage());
                        event.fail();
                    }
                } else {
                    event.appendMessage(decodeString(109, 12, '\u87e7').intern());
                    event.fail();
                }
            }
        }
        int lastStep = branchCounter + 65;
        branchState = lastStep % 128;
        if (lastStep % 2 != 0) {
            ((Object) null).hashCode();
        }
        return decrypted;
    }

    /**
     * Computes a MAC over data with the raw key, without the 16-byte derivation, using one pooled
     * algorithm name for both the key spec and Mac.getInstance. Null data or key, or a failed
     * lookup or init, gives null.
     */
    public static String sign(byte[] data, byte[] key) {
        int step = branchCounter + 121;
        branchState = step % 128;
        String signedMessage = null;
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.SIGN);
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (data == null) {
            event.appendMessage(decodeString(182, 10, '\0').intern());
            event.fail();
            return signedMessage;
        }
        if (key != null) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, decodeString(39, 8, '\uafe3').intern());
                Mac mac = Mac.getInstance(decodeString(39, 8, '\uafe3').intern());
                mac.init(keySpec);
                // DEFAULT flags, unlike the NO_WRAP used elsewhere, keep Android's line wrapping,
                // so the returned string can end with a newline.
                String hmac = Base64.encodeToString(mac.doFinal(data), Base64.DEFAULT);
                event.appendMessage(hmac);
                event.success();
                signedMessage = hmac;
            } catch (NoSuchAlgorithmException | InvalidKeyException ex) {
                event.appendMessage(ex.getMessage());
                event.fail();
            }
        } else {
            int keyStep = branchState + 27;
            branchCounter = keyStep % 128;
            int keyParity = keyStep % 2;
            event.appendMessage(decodeString(62, 9, '\u2b86').intern());
            event.fail();
            int nextStep = branchCounter + 61;
            branchState = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        return signedMessage;
    }

    /**
     * Returns one pooled entry; the counters change, but the returned value does not depend on
     * them.
     */
    public static String getPrefix() {
        int step = branchState + 113;
        branchCounter = step % 128;
        int parity = step % 2;
        String prefix = decodeString(222, 5, '\u39f5').intern();
        int nextStep = branchCounter + 37;
        branchState = nextStep % 128;
        int nextParity = nextStep % 2;
        return prefix;
    }

    /**
     * Returns one of two pooled entries, picked by the parity of branchCounter + 1.
     */
    public static String getLabel() {
        int step = branchCounter + 1;
        branchState = step % 128;
        String label = (step % 2 != 0 ? decodeString(22372, 2, '\u84a9') : decodeString(217, 5, '\u84a9')).intern();
        int nextStep = branchCounter + 93;
        branchState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 13 / 0;
        }
        return label;
    }

    // Decodes an entry of the string pool.
    private static String decodeString(int offset, int length, char mask) {
        // Character i is pool[offset + i] XOR (i * xorKey) XOR mask; the long result is narrowed
        // to its low 16 bits by the char cast.
        char[] chars = new char[length];
        int index = 0;
        int step = branchState + 17;
        branchCounter = step % 128;
        int parity = step % 2;
        for (; index < length; index++) {
            int loopStep = branchState + 101;
            branchCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            chars[index] = (char) (int) (stringPool[offset + index] ^ index * xorKey ^ mask);
        }
        return new String(chars);
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception passes
        // without a throws clause; the return type lets callers write throw rethrow(e), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
