/*
 * Builds a string by arithmetic over static tables. get passes fixed arguments to decode, which
 * works out a length, a first char and a run of further chars from a byte or short table, and get
 * then interns the result.
 */
package com.alremex.bfi.sea.codec;

public final class ConstantDecoder {

    private static int offsetStart = 1885843075;
    private static short[] shortData;
    private static byte[] longData = {};
    private static int offsetLength = 86;
    private static int offsetMagic = 923794977;

    public static String get() {

        String v = decode(-1885843075,(byte) -52,(short) 0,-923794924,(-81));

        return v.intern();
    }

    /**
     * The length is length + offsetLength, except that a sum of -1 means the length is stored in
     * the table at offsetStart + initVector. A non-null longData selects the byte table; otherwise
     * shortData is used.
     */
    private static String decode(final int initVector, final byte key, final short mask, final int visitorId,final int length) {
        StringBuilder sb = new StringBuilder();
        // get correct length
        int maxIdx = length + offsetLength;
        boolean lengthFromTable = maxIdx == -1;
        if(lengthFromTable){
            // the length is read from the data table
            if(longData == null){
                maxIdx = (short) (shortData[offsetStart+initVector] + offsetLength);
            }else{
                maxIdx = (byte) (longData[offsetStart+initVector] + offsetLength);
            }
        }

        // A length of zero or less gives an empty string.
        if(maxIdx > 0){
            // correctly vector index context
            int currentVectorIdx = initVector + maxIdx - 2 + offsetStart + (lengthFromTable ? 1 : 0);

            // first char
            char currentChar = (char)(visitorId + offsetMagic);
            sb.append(currentChar);

            // each further char adds a decoded delta, walking the table backwards
            for(int i=1;i<maxIdx;++i){
                if(longData != null){
                    currentChar += (byte) (longData[currentVectorIdx] + mask) ^ key;
                }else{
                    currentChar += (short) (shortData[currentVectorIdx] + mask) ^ key;
                }
                currentVectorIdx -= 1;
                sb.append(currentChar);
            }
        }
        return sb.toString();
    }
}
