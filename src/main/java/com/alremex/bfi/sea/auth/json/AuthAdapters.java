package com.alremex.bfi.sea.auth.json;

import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAChallengeKeyData;
import com.alremex.bfi.sea.protocol.common.SEAFingerprintAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEAUserData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import strings.cipher.core.CharMixer;
import strings.cipher.core.CharPairCipher;
import strings.cipher.core.CharXorCipher;

public final class AuthAdapters {

    public static byte highNibble(byte value) {
        return (byte) ((value & 0xff) >> 4);
    }

    public static byte lowNibble(byte value) {
        return (byte) (value & 0xf);
    }

    public static final class AuthContextAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static int state;
        private static char[] alphabet = {};
        private static char gridKey = '\u0004';

        // Decodes an obfuscated JSON key two characters at a time.
        private static String decode(byte shift, int length, String encoded) {
            Object source = encoded;
            int step = seed + 63;
            state = step % 128;
            int parity = step % 2;
            if (encoded != null) {
                step = seed + 17;
                state = step % 128;
                parity = step % 2;
                source = encoded.toCharArray();
            }
            char[] input = (char[]) source;
            char[] grid = alphabet;
            char width = gridKey;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
                step = state + 57;
                seed = step % 128;
                parity = step % 2;
            }
            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    char first = input[index];
                    int pairIndex = index + 1;
                    char second = input[pairIndex];
                    if (first == second) {
                        step = seed + 119;
                        state = step % 128;
                        parity = step % 2;
                        output[index] = (char) (first - shift);
                        output[pairIndex] = (char) (second - shift);
                    } else {
                        int firstRow = CharMixer.rowOf(first, width);
                        int firstColumn = CharMixer.columnOf(first, width);
                        int secondRow = CharMixer.rowOf(second, width);
                        int secondColumn = CharMixer.columnOf(second, width);
                        if (firstColumn == secondColumn) {
                            int shiftedFirst = CharMixer.shift(firstRow, width);
                            int shiftedSecond = CharMixer.shift(secondRow, width);
                            int firstCell = CharMixer.cellIndex(shiftedFirst, firstColumn, width);
                            int secondCell = CharMixer.cellIndex(shiftedSecond, secondColumn, width);
                            output[index] = grid[firstCell];
                            output[pairIndex] = grid[secondCell];
                        } else if (firstRow == secondRow) {
                            int shiftedFirst = CharMixer.shift(firstColumn, width);
                            int shiftedSecond = CharMixer.shift(secondColumn, width);
                            int firstCell = CharMixer.cellIndex(firstRow, shiftedFirst, width);
                            int secondCell = CharMixer.cellIndex(secondRow, shiftedSecond, width);
                            output[index] = grid[firstCell];
                            output[pairIndex] = grid[secondCell];
                        } else {
                            int firstCell = CharMixer.cellIndex(firstRow, secondColumn, width);
                            int secondCell = CharMixer.cellIndex(secondRow, firstColumn, width);
                            output[index] = grid[firstCell];
                            output[pairIndex] = grid[secondCell];
                            step = seed + 33;
                            state = step % 128;
                            parity = step % 2;
                        }
                    }
                }
            }
            String result = new String(output);
            step = seed + 21;
            state = step % 128;
            parity = step % 2;
            return result;
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAAuthContext authContext = new SEAAuthContext();
            authContext.setAcceptanceHTML(object.get(decode((byte) 76, 14, "").intern()).getAsString());
            authContext.setTransactionId(object.get(decode((byte) 12, 13, "").intern()).getAsString());
            int step = state + 9;
            seed = step % 128;
            if (step % 2 == 0) {
                try {
                    int unused = 85 / 0;
                    return authContext;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return authContext;
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAAuthContext authContext = (SEAAuthContext) source;
            JsonObject object = new JsonObject();
            object.add(decode((byte) 12, 13, "").intern(), context.serialize(authContext.getTransactionId()));
            object.add(decode((byte) 76, 14, "").intern(), context.serialize(authContext.getAcceptanceHTML()));
            int step = seed + 111;
            state = step % 128;
            int parity = step % 2;
            return object;
        }
    }

    public static final class FingerprintAuthAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static int state;
        private static char key1 = '\u0129';
        private static char key2 = '\ud332';
        private static char key3 = '\u65a5';
        private static char key4 = '\u4cb9';

        // Decodes an obfuscated JSON key; the first decoded char holds the length.
        private static String decode(String encoded) {
            Object source = encoded;
            if (encoded != null) {
                int step = state + 61;
                seed = step % 128;
                if (step % 2 == 0) {
                    source = encoded.toCharArray();
                    try {
                        ((FingerprintAuthAdapter) null).baseHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = encoded.toCharArray();
                }
            }
            char[] input = (char[]) source;
            char[] output = new char[input.length];
            char[] pair = new char[2];
            int index = 0;
            while (index < input.length) {
                int step = seed + 77;
                state = step % 128;
                int parity = step % 2;
                pair[0] = input[index];
                int nextIndex = index + 1;
                pair[1] = input[nextIndex];
                CharPairCipher.decipher(pair, key1, key2, key3, key4);
                output[index] = pair[0];
                output[nextIndex] = pair[1];
                index += 2;
                step = state + 63;
                seed = step % 128;
                parity = step % 2;
            }
            char length = output[0];
            return new String(output, 1, length);
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAFingerprintAuthData data = new SEAFingerprintAuthData();
            data.setChallenge(object.get(decode("").intern()).getAsString());
            JsonElement contextElement = object.get(decode("").intern());
            SEAAuthContext authContext = new SEAAuthContext();
            JsonObject contextObject = (JsonObject) contextElement;
            authContext.setAcceptanceHTML(contextObject.get(decode("").intern()).getAsString());
            authContext.setTransactionId(contextObject.get(decode("").intern()).getAsString());
            data.setAuthContext(authContext);
            int step = state + 29;
            seed = step % 128;
            int parity = step % 2;
            return data;
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAFingerprintAuthData data = (SEAFingerprintAuthData) source;
            JsonObject object = new JsonObject();
            object.add(decode("").intern(), context.serialize(data.getContextualData()));
            object.add(decode("").intern(), context.serialize(data.getChallenge()));
            String contextKey = decode("").intern();
            SEAAuthContext authContext = data.getAuthContext();
            JsonObject contextObject = new JsonObject();
            contextObject.add(decode("").intern(), context.serialize(authContext.getTransactionId()));
            contextObject.add(decode("").intern(), context.serialize(authContext.getAcceptanceHTML()));
            object.add(contextKey, contextObject);
            int step = seed + 101;
            state = step % 128;
            if (step % 2 != 0) {
                try {
                    int unused = 32 / 0;
                    return object;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return object;
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    public static final class AuthDataAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int state;
        private static int offset = 176;
        private static int seed = 1;

        // Decodes an obfuscated JSON key by shifting, rotating and optionally reversing it.
        private static String decode(int rotation, boolean reverse, int length, int delta, String encoded) {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : null);
            char[] output = new char[length];
            for (int index = 0; index < length; index++) {
                output[index] = (char) (input[index] + delta);
                output[index] -= offset;
            }
            int step;
            int parity;
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, output, split, rotation);
                System.arraycopy(copy, rotation, output, 0, split);
                step = state + 7;
                seed = step % 128;
                parity = step % 2;
            }
            if (reverse) {
                char[] reversed = new char[length];
                int index = 0;
                while (index < length) {
                    step = seed + 85;
                    state = step % 128;
                    if (step % 2 != 0) {
                        reversed[index] = output[length % index >> 1];
                        index += 89;
                        continue;
                    }
                    reversed[index] = output[length - index - 1];
                    index++;
                }
                output = reversed;
            }
            String result = new String(output);
            step = seed + 23;
            state = step % 128;
            if (step % 2 != 0) {
                try {
                    int unused = 23 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAAuthData data = new SEAAuthData();
            data.setPin(object.get(decode(1, false, 3, 285, "").intern()).getAsString());
            JsonElement contextElement = object.get(decode(14, true, 14, 280, "").intern());
            SEAAuthContext authContext = new SEAAuthContext();
            JsonObject contextObject = (JsonObject) contextElement;
            authContext.setAcceptanceHTML(contextObject.get(decode(9, false, 14, 271, "").intern()).getAsString());
            authContext.setTransactionId(contextObject.get(decode(7, true, 13, 280, "").intern()).getAsString());
            data.setAuthContext(authContext);
            int step = seed + 47;
            state = step % 128;
            if (step % 2 == 0) {
                return data;
            }
            try {
                int length = ((Object[]) null).length;
                return data;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAAuthData data = (SEAAuthData) source;
            JsonObject object = new JsonObject();
            object.add(decode(12, true, 14, 281, "").intern(), context.serialize(data.getContextualData()));
            object.add(decode(1, false, 3, 285, "").intern(), context.serialize(data.getPin()));
            String contextKey = decode(14, true, 14, 280, "").intern();
            SEAAuthContext authContext = data.getAuthContext();
            JsonObject contextObject = new JsonObject();
            contextObject.add(decode(7, true, 13, 280, "").intern(), context.serialize(authContext.getTransactionId()));
            contextObject.add(decode(9, false, 14, 271, "").intern(), context.serialize(authContext.getAcceptanceHTML()));
            object.add(contextKey, contextObject);
            int step = seed + 93;
            state = step % 128;
            if (step % 2 != 0) {
                try {
                    int unused = 22 / 0;
                    return object;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return object;
        }
    }

    public static final class SessionKeyAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static int state;
        private static char[] table = {};
        private static long key = -1110272842484854594L;

        // Decodes an obfuscated JSON key from the shared table with an XOR mask.
        private static String decode(char mask, int length, int start) {
            int step = seed + 117;
            state = step % 128;
            int parity = step % 2;
            char[] output = new char[length];
            int index = 0;
            while (index < length) {
                step = state + 125;
                seed = step % 128;
                parity = step % 2;
                output[index] = (char) (int) (table[start + index] ^ index * key ^ mask);
                index++;
                step = state + 125;
                seed = step % 128;
                parity = step % 2;
            }
            return new String(output);
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEASessionKeyData data = new SEASessionKeyData();
            data.setParamInB64(object.get(decode('\ue1bc', 10, 9).intern()).getAsString());
            data.setSkeyInB64(object.get(decode('\0', 9, 0).intern()).getAsString());
            int step = seed + 37;
            state = step % 128;
            int parity = step % 2;
            return data;
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEASessionKeyData data = (SEASessionKeyData) source;
            JsonObject object = new JsonObject();
            object.add(decode('\0', 9, 0).intern(), context.serialize(data.getSkeyInB64()));
            object.add(decode('\ue1bc', 10, 9).intern(), context.serialize(data.getParamInB64()));
            int step = state + 61;
            seed = step % 128;
            if (step % 2 == 0) {
                try {
                    ((SessionKeyAdapter) null).baseHashCode();
                    return object;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return object;
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }

    public static final class ChallengeKeyAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static int state;
        private static long key = 1409371146433679150L;

        // Decodes an obfuscated JSON key; the first four decoded chars are the salt.
        private static String decode(String encoded) {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : null);
            char[] decoded = CharXorCipher.decode(key, input);
            int index = 4;
            while (index < decoded.length) {
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
                index++;
                int step = state + 107;
                seed = step % 128;
                int parity = step % 2;
            }
            String result = new String(decoded, 4, decoded.length - 4);
            int step = state + 15;
            seed = step % 128;
            int parity = step % 2;
            return result;
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAChallengeKeyData data = new SEAChallengeKeyData();
            data.setChallengeKeyInb64(object.get(decode("").intern()).getAsString());
            int step = state + 49;
            seed = step % 128;
            int parity = step % 2;
            return data;
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAChallengeKeyData data = (SEAChallengeKeyData) source;
            JsonObject object = new JsonObject();
            object.add(decode("").intern(), context.serialize(data.getChallengeKeyInb64()));
            object.add(decode("").intern(), context.serialize(data.getParamInb64()));
            int step = state + 115;
            seed = step % 128;
            int parity = step % 2;
            return object;
        }
    }

    public static final class UserDataAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static int state;
        private static char[] table = {};

        // Decodes an obfuscated JSON key from a slice of the shared table described by layout.
        private static String decode(boolean reverse, int[] layout, String encoded) {
            try {
                Object source = encoded;
                int start = 0;
                if (encoded != null) {
                    int step = state + 109;
                    seed = step % 128;
                    int parity = step % 2;
                    source = encoded.getBytes("");
                }
                byte[] bits = (byte[]) source;
                int offset = layout[0];
                int length = layout[1];
                int subtrahend = layout[2];
                int rotation = layout[3];
                char[] slice = table;
                char[] output = new char[length];
                System.arraycopy(slice, offset, output, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        int step = seed + 25;
                        state = step % 128;
                        int parity = step % 2;
                        if (bits[index] != 1) {
                            decoded[index] = (char) ((output[index] << 1) - previous);
                        } else {
                            step = state + 41;
                            seed = step % 128;
                            if (step % 2 == 0) {
                                decoded[index] = (char) (output[index] / 0 << 1 >>> previous);
                            } else {
                                decoded[index] = (char) ((output[index] << 1) + 1 - previous);
                            }
                        }
                        previous = decoded[index];
                    }
                    output = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(output, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, output, split, rotation);
                    System.arraycopy(copy, rotation, output, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    int step = seed + 45;
                    state = step % 128;
                    int parity = step % 2;
                    for (int index = 0; index < length; index++) {
                        reversed[index] = output[length - index - 1];
                    }
                    output = reversed;
                }
                if (subtrahend > 0) {
                    int step = state + 119;
                    seed = step % 128;
                    if (step % 2 == 0) {
                        start = 1;
                    }
                    for (; start < length; start++) {
                        output[start] -= layout[2];
                    }
                }
                return new String(output);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAUserData data = new SEAUserData();
            data.setUserData(object.get(decode(true, new int[]{}, null).intern()).getAsString());
            data.setUserDataName(object.get(decode(true, new int[]{}, "").intern()).getAsString());
            int step = state + 35;
            seed = step % 128;
            if (step % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return data;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return data;
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAUserData data = (SEAUserData) source;
            JsonObject object = new JsonObject();
            object.add(decode(true, new int[]{}, null).intern(), context.serialize(data.getUserData()));
            object.add(decode(true, new int[]{}, "").intern(), context.serialize(data.getUserDataName()));
            int step = seed + 47;
            state = step % 128;
            int parity = step % 2;
            return object;
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class PinDataAdapter implements JsonDeserializer, JsonSerializer {
        // Control-flow counters of the string decoder.
        private static int seed = 1;
        private static short[] shortTable;
        private static int base = 337005077;
        private static int state;
        private static byte[] byteTable = {-4, -16, 0};
        private static int bias = 23;
        private static int charBase = -391172832;

        // Decodes an obfuscated JSON key as a running sum of table deltas.
        private static String decode(int index, int lengthDelta, int charOffset, byte mask, short increment) {
            StringBuilder builder = new StringBuilder();
            int length = lengthDelta + bias;
            int count = 1;
            int lengthFromTable;
            if (length == -1) {
                int step = seed + 71;
                state = step % 128;
                if (step % 2 == 0) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                int step = state + 9;
                seed = step % 128;
                if (step % 2 == 0) {
                    byte[] bytes = byteTable;
                    try {
                        ((PinDataAdapter) null).baseHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (bytes == null) {
                        length = (short) (shortTable[base + index] + bias);
                    } else {
                        length = (byte) (byteTable[base + index] + bias);
                    }
                } else if (byteTable == null) {
                    length = (short) (shortTable[base + index] + bias);
                } else {
                    length = (byte) (byteTable[base + index] + bias);
                }
            }
            if (length > 0) {
                int position = index + length - 2 + base + (lengthFromTable != 0 ? 1 : 0);
                char current = (char) (charOffset + charBase);
                builder.append(current);
                while (count < length) {
                    int step = state + 123;
                    seed = step % 128;
                    int parity = step % 2;
                    byte[] bytes = byteTable;
                    int nextPosition;
                    short delta;
                    if (bytes != null) {
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + increment);
                    } else {
                        short[] shorts = shortTable;
                        nextPosition = position - 1;
                        delta = (short) (shorts[position] + increment);
                    }
                    current += delta ^ mask;
                    position = nextPosition;
                    builder.append(current);
                    count++;
                    step = seed + 79;
                    state = step % 128;
                    parity = step % 2;
                }
            }
            return builder.toString();
        }

        @Override
        public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = (JsonObject) element;
            SEAPinData data = new SEAPinData();
            data.setPin(object.get(decode(-337005077, -20, 391172944, (byte) 0, (short) 9).intern()).getAsString());
            int step = state + 47;
            seed = step % 128;
            if (step % 2 != 0) {
                return data;
            }
            try {
                int length = ((Object[]) null).length;
                return data;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
            SEAPinData data = (SEAPinData) source;
            JsonObject object = new JsonObject();
            object.add(decode(-337005077, -20, 391172944, (byte) 0, (short) 9).intern(), context.serialize(data.getPin()));
            int step = seed + 43;
            state = step % 128;
            if (step % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return object;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return object;
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }
}
