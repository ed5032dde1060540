package com.alremex.bfi.wta.high.client;

import android.os.Environment;
import android.os.StatFs;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class NotifyRequestProcessor extends BaseClient {
    /**
     * These counters are static, so every instance shares them, and each update keeps them in
     * 0..127.
     */
    private static int cursor = 0;
    private static int lastSequence = 1;
    private String tagTa = decodeString(0, 6, '\0').intern();

    /**
     * Builds a notify from keyed data requests and returns a response carrying either the result
     * or the mapped error code.
     */
    public final SdkCommonResponse notifyRequests(List<? extends SdkRequest> sdkRequests) {
        boolean goodResponseStatus;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.NOTIFY);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        try {
            this.businessHelper.setMethod(Monitor.Method.NOTIFY);
            this.businessHelper.prepare();
            String requiredValue = null;
            String optionalValue = null;
            if (sdkRequests != null) {
                // Only SdkDataRequest entries with a non-null key count. If a key repeats, the
                // later value overwrites the earlier one.
                for (SdkRequest sdkRequest : sdkRequests) {
                    if ((sdkRequest instanceof SdkDataRequest) && sdkRequest.getKey() != null) {
                        int i7 = lastSequence + 23;
                        cursor = i7 % 128;
                        int sdk_required6 = i7 % 2;
                        SdkDataRequest sdkKeyRequest = (SdkDataRequest) sdkRequest;
                        String key = sdkKeyRequest.getKey();
                        // 0: mandatory value, 1: optional value, otherwise ignored
                        char c = 65535;
                        // Comparing hash codes first skips equals for most keys. Any other key
                        // leaves c at 65535 and is ignored.
                        int hashCode = key.hashCode();
                        if (hashCode != -1335224239) {
                            if (hashCode == 3575610 && key.equals(decodeString(566, 4, '\0').intern())) {
                                int i8 = lastSequence + 119;
                                cursor = i8 % 128;
                                int sdk_required7 = i8 % 2;
                                c = 0;
                            }
                        } else if (key.equals(decodeString(570, 6, '\u498c').intern())) {
                            int i9 = cursor + 51;
                            lastSequence = i9 % 128;
                            int sdk_required8 = i9 % 2;
                            int i10 = lastSequence + 41;
                            cursor = i10 % 128;
                            int sdk_required9 = i10 % 2;
                            c = 1;
                        }
                        if (c == 0) {
                            // The value is cast to String, so a non-String value throws
                            // ClassCastException, which the generic catch reports as
                            // ERROR_TECHNICAL.
                            requiredValue = (String) sdkKeyRequest.getValue();
                            monitorEvent.appendMessage(decodeString(576, 6, '\0').intern() + requiredValue);
                        } else if (c == 1) {
                            optionalValue = (String) sdkKeyRequest.getValue();
                            monitorEvent.appendMessage(decodeString(582, 8, '\ufff6').intern() + optionalValue);
                            int i11 = lastSequence + 123;
                            cursor = i11 % 128;
                            int sdk_required10 = i11 % 2;
                        }
                    }
                }
            }
            // Only the mandatory value is checked here. A missing or null request list ends as
            // INVALID_PARAM in the response rather than as an exception to the caller.
            if (!(requiredValue == null)) {
                sdkCommonResponse = sendNotifyAction(requiredValue, optionalValue, sdkCommonResponse);
            } else {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            goodResponseStatus = true;
        } catch (HighLevelError e4) {
            sdkCommonResponse.setSdkReturnCode(e4.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e4.getUpperCaseName());
            goodResponseStatus = false;
        } catch (HighLevelCodeException hle) {
            sdkCommonResponse.setSdkReturnCode(hle.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(hle.getErrorCode().getTag());
            goodResponseStatus = false;
        } catch (DetailedError detailedError) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(detailedError.getDetail());
            goodResponseStatus = false;
        } catch (FingerprintException fpe) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
            goodResponseStatus = false;
        } catch (Exception e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            goodResponseStatus = false;
        } finally {
            // The release runs on every path, success or failure, and always before the monitor
            // event is sent.
            AuthBusiness.release();
        }
        // The monitor gets whatever code the response holds at this point, which on success is
        // whatever sendNotifyAction set.
        monitorEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.NOTIFY.getName(), this.tagTa);
        StringBuilder sb = new StringBuilder();
        sb.append(sdkCommonResponse.getSdkReturnCode());
        sb.append(decodeString(177, 1, '\0').intern());
        sb.append(sdkCommonResponse.getSdkReturnLabel());
        monitorEvent.finish(goodResponseStatus, sb.toString());
        return sdkCommonResponse;
    }

    /**
     * Returns true only when the available bytes on the data partition are at most 2,097,152 (2
     * MiB). For example, 512 free blocks × 4096 bytes = 2,097,152 gives true, and one more block
     * gives false.
     */
    private static boolean hasEnoughStorage() {
        boolean storageOverCriticalSize;
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The cast to long comes before the multiply, so a large partition cannot overflow int:
        // 1,000,000 blocks × 4096 bytes is about 4.1e9, past the int limit.
        long bytesAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        if (!(bytesAvailable > 2.097152E06 ? false : true)) {
            int i = cursor + 59;
            lastSequence = i % 128;
            int sdk_required = i % 2;
            int i2 = cursor + 101;
            lastSequence = i2 % 128;
            if ((i2 % 2 == 0 ? '\b' : 'c') != 'c') {
                storageOverCriticalSize = true;
                int i3 = 82 / 0;
            } else {
                storageOverCriticalSize = true;
            }
        } else {
            storageOverCriticalSize = false;
        }
        return storageOverCriticalSize;
    }

    private static byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int count = inputStream.read(buffer);
            if ((count != -1 ? false : true) == true) {
                break;
            }
            int i = cursor + 101;
            lastSequence = i % 128;
            if (!(i % 2 != 0)) {
                baos.write(buffer, 1, count);
            } else {
                baos.write(buffer, 0, count);
            }
        }
        // Both streams are closed here, so the caller cannot read the input stream again.
        baos.flush();
        baos.close();
        inputStream.close();
        byte[] result = baos.toByteArray();
        int i = cursor + 57;
        lastSequence = i % 128;
        int sdk_required = i % 2;
        return result;
    }
}
