/*
 * Wraps three SDK operations so that each reports its outcome as a code and label in an
 * SdkCommonResponse: clearing the network headers, sending new headers, and signing a raw request
 * through the SEA client. Every method runs the same sequence: create a monitoring event, enter
 * the shared AuthBusiness, do the work, and map success or a caught error to a code and label.
 * Then, in finally, it releases the business and reports that code and label to the monitor.
 * Constant strings given to the monitor are stored as int pairs and rebuilt by decodeBlocks using
 * the static blockKey.
 */
package com.ta.android.engine;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.util.List;

import protection.cipher.block.BlockCipher;

/**
 * Handler for header and key derivation requests.
 */
public final class SdkHeaderHandler extends SdkBaseHandler {

    /** Key used to decode the encoded monitoring strings. */
    private static int[] blockKey = {1257155668, -1891774432, 940876682, 2096618338, 863223408, 1320058520,
            1646102173, 1634521771, -1458107837, 657998312, 163961180, -73163376, 191564014, 675069258, -916488567,
            -1027221967, -1651600166, -1057786155};

    /** SEA client that signs the derivation requests. */
    private SeaClient seaClient;

    /**
     * Constructor.
     * @param seaClient SEA client.
     * @param business Authentication business object
     * @param network network client
     */

    public SdkHeaderHandler(final SeaClient seaClient,
                            final AuthBusiness business,
                            final com.ta.android.network.NetworkClient network
    ) {
        // Sets the inherited business and network fields that every method uses; seaClient is used
        // only by deriveKeyVdk.
        super(business, network);
        this.seaClient = seaClient;
    }

    /**
     * ResetHeaders...
     * @return Sdk Common Response
     */
    public SdkCommonResponse resetHeaders() {
        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.RESET_HEADERS);
        SdkCommonResponse response = new SdkCommonResponse();
        // Stays false unless the try block runs to its end, and monitor.finish receives it, so any
        // caught error is reported as a failure.
        boolean success = false;

        try {
            // Release in finally runs even when enter itself throws HighLevelError, so each call
            // pairs one enter attempt with one release.
            business.enter(Monitor.Method.RESET_HEADERS);
            network.clearHeaders();

            success = true;
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
        } catch (HighLevelError err) {
            // A HighLevelError supplies its own upper-case name as the label and the value of its
            // level as the code.
            response.setSdkReturnLabel(err.getUpperCaseName());
            response.setSdkReturnCode(err.getLevel().getValue());
        } finally {
            // Releasing before the monitor calls frees the business even if monitoring throws.
            AuthBusiness.release();
            // decodeBlocks with four ints rebuilds eight chars and keeps the first six.
            monitor.sendInformation(response.getSdkReturnCode(),
                    response.getSdkReturnLabel(),
                    Monitor.Method.RESET_HEADERS.getName(),
                    decodeBlocks(new int[]{764913941, 1891475831, -1964075334, 371244442}, 6).intern());

            // The finish message is the code, then a one-char separator taken from the first char
            // of a two-int block, then the label.
            monitor.finish(success, response.getSdkReturnCode()
                    + decodeBlocks(new int[]{1363027198, 560422561}, 1).intern()
                    + response.getSdkReturnLabel());
        }
        return response;
    }

    /**
     * deriveKeyVdk...
     * @param rawRequest raw Request
     * @return Sdk Common Response
     */
    public SdkCommonResponse deriveKeyVdk(final byte[] rawRequest) {
        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.DERIVE_KEY_VDK);
        SdkCommonResponse response = new SdkCommonResponse();
        boolean success = false;

        try {
            // Uses enterSecure rather than enter, unlike the two header methods.
            business.enterSecure(Monitor.Method.DERIVE_KEY_VDK);
            // The signature returned by seaClient becomes the response's storage data; nothing is
            // stored if signing throws.
            response.setStorageData(seaClient.signData(rawRequest));

            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError err) {
            response.setSdkReturnCode(err.getLevel().getValue());
            response.setSdkReturnLabel(err.getUpperCaseName());
        } catch (DetailedError err) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(err.getDetail());
        } catch (FingerprintException err) {
            // A FingerprintException maps to CHECK_SDK_REQUIRED for both the code and the label.
            response.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception err) {
            // Only here is an error message appended to the monitor; the caller sees just
            // ERROR_TECHNICAL.
            monitor.appendMessage(err.getMessage());
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.release();
            monitor.sendInformation(response.getSdkReturnCode(),
                    response.getSdkReturnLabel(),
                    Monitor.Method.DERIVE_KEY_VDK.getName(),
                    decodeBlocks(new int[]{764913941, 1891475831, -1964075334, 371244442}, 6).intern());

            monitor.finish(success, response.getSdkReturnCode()
                    + decodeBlocks(new int[]{1363027198, 560422561}, 1).intern()
                    + response.getSdkReturnLabel());
        }
        return response;
    }

    /**
     * Set Headers...
     * @param sdkRequestHeaders the headers to add
     * @return SDKResponses
     */
    public SdkCommonResponse setHeaders(final List<? extends SdkRequest> sdkRequestHeaders) {
        MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.SET_HEADERS);
        SdkCommonResponse response = new SdkCommonResponse();
        boolean success = false;

        try {
            business.enter(Monitor.Method.SET_HEADERS);
            // Headers are sent before anything is logged; the null check below guards only the
            // logging loop, so sendHeaders is called even with a null list.
            network.sendHeaders(sdkRequestHeaders);

            if (sdkRequestHeaders != null) {
                for (SdkRequest sdkRequestHeader : sdkRequestHeaders) {
                    // Only SdkDataRequest entries are logged, as only they are sent.
                    if (sdkRequestHeader instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataHeader = (SdkDataRequest) sdkRequestHeader;

                        // Each logged entry is the key, a two-char separator, then the value cast
                        // to String.
                        monitor.appendMessage(sdkDataHeader.getKey()
                                + decodeBlocks(new int[]{-1124171189, 1300113367}, 2).intern()
                                + (String) sdkDataHeader.getValue());
                    }
                }
            }
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            success = true;
        } catch (HighLevelError err) {
            response.setSdkReturnLabel(err.getUpperCaseName());
            response.setSdkReturnCode(err.getLevel().getValue());
        } finally {
            AuthBusiness.release();
            monitor.sendInformation(response.getSdkReturnCode(),
                    response.getSdkReturnLabel(),
                    Monitor.Method.SET_HEADERS.getName(),
                    decodeBlocks(new int[]{764913941, 1891475831, -1964075334, 371244442}, 6).intern());

            monitor.finish(success, response.getSdkReturnCode()
                    + decodeBlocks(new int[]{1363027198, 560422561}, 1).intern()
                    + response.getSdkReturnLabel());
        }
        return response;
    }

    /**
     * Decodes a string stored as pairs of ints, each pair holding a block of four chars.
     * @param encoded encoded blocks
     * @param length number of chars of the result
     * @return decoded string
     */
    private static String decodeBlocks(final int[] encoded, final int length) {
        final char[] block = new char[4];
        // Each pair of ints yields four chars, so the buffer is twice encoded.length; for example,
        // 4 ints give 8 chars. The array must have even length, because encoded[i + 1] is read for
        // every pair.
        final char[] result = new char[encoded.length << 1];
        // BlockCipher.apply works on a copy, so the static blockKey array is never handed to it
        // directly.
        final int[] key = (int[]) blockKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            // The high 16 bits of an int become one char and the low 16 bits become the next.
            block[0] = (char) (encoded[i] >> 16);
            block[1] = (char) encoded[i];
            final int next = i + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlockCipher.apply(block, key, false);
            // The pair starting at index i fills chars 2i to 2i+3; for example, i = 2 fills
            // positions 4 to 7.
            final int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        // Only the first length chars are kept, which drops the unused tail of the last block; a
        // length above encoded.length * 2 throws.
        return new String(result, 0, length);
    }
}
