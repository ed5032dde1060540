/*
 * Handles a successful biometric prompt by asking the server to revoke the fingerprint action,
 * then unregistering locally. The prompt's unlocked Signature signs the level-1 terminal
 * information, and that signature, the session identifier, the reason and the terminal information
 * form the revoke request. The network call, the server code check, sendRequest and unregister run
 * in that order on a pool thread, so the finish callback arrives after this method returns. Caught
 * failures become a code and label in the shared response field before onAuthenticationFinish is
 * called.
 */
package com.alremex.bfi.sea.auth.callback.prompt;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.e.e.CryptoUtils;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UnregisterAFActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UnregisterAFActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UnregisterAFActionResponse;
import com.ta.android.business.error.DetailedError;
import com.ta.android.network.NetworkClient;

import stringcrypt.runtime.cipher.CharPairCipher;
import stringcrypt.runtime.cipher.CipherStep;

import java.io.IOException;
import java.security.Signature;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UnregisterPromptCallback extends BiometricPromptCallback {

    /**
     * Four key characters that decryptLiteral passes to CharPairCipher.decryptPair for every pair.
     */
    private static char keyWord0 = '\u21de';
    private static char keyWord1 = '\uc7f6';
    private static char keyWord2 = '\u2eb6';
    private static char keyWord3 = '\u34bb';

    final CodeErrorGetter codeErrorGetter;
    final NetworkClient networkClient;
    /**
     * Built from the client at construction and used to read the level-1 terminal information that
     * gets signed.
     */
    private final TermInfosWrapper termInfosWrapper;
    /**
     * Shared by the prompt thread and the pool thread: error paths write into it, and on success
     * the pool thread replaces it with sendRequest's result.
     */
    SdkCommonResponse response = new SdkCommonResponse();
    /**
     * If this is null at signing time, a built-in default is stored here and kept for later
     * attempts.
     */
    private String reason;

    public UnregisterPromptCallback(Context pContext,
                                    IFingerprintCallback pFingerprintCallback,
                                    SeaClient pSeaClient,
                                    final NetworkClient networkClient,
                                    String pReason) {
        super(pContext, pFingerprintCallback, pSeaClient);
        this.reason = pReason;
        codeErrorGetter = new CodeErrorGetter();
        termInfosWrapper = new TermInfosWrapper(pSeaClient);
        this.networkClient = networkClient;
    }

    /** Decodes an obfuscated string literal, two characters at a time. */
    private static String decryptLiteral(String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // Because each step reads input[i + 1], the input length must be even. Decoding keeps the
        // length, and if the first decoded character is 4, characters 1 to 4 of the decoded text
        // are returned.
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharPairCipher.decryptPair(pair, keyWord0, keyWord1, keyWord2, keyWord3);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // The first decoded character holds the length of the text
        return new String(output, 1, output[0]);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

        // Secrets are cleared first, before any result is reported or any request is built.
        session.clearSecrets();

        if (callback != null) {
            // This local response only carries the success notice; it shadows the field that later
            // carries the final result.
            SdkCommonResponse response = new SdkCommonResponse();
            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            callback.onAuthenticationSucceeded(response);
        }

        Signature signature;
        // The Signature used below exists only when the prompt was bound to a crypto object;
        // otherwise the else branch reports ERROR_TECHNICAL.
        if (result.getCryptoObject() != null) {
            try {
                final UnregisterAFActionRequest unregisterAFActionRequest = new UnregisterAFActionRequest();
                final UnregisterAFActionRequestObject unregisterAFActionRequestObject = new UnregisterAFActionRequestObject();

                // Get termInfo
                final SEATerminalInformation seaTerminalInformation = termInfosWrapper.getSeaTerminalInformationWithLvl1();
                // Missing terminal information aborts with ProtocolFailureException, which the
                // outer catch reports as ERROR_TECHNICAL.
                if (seaTerminalInformation == null) {
                    decryptLiteral("").intern();
                    throw new ProtocolFailureException();
                }
                // Sign the terminal information
                byte[] data = seaTerminalInformation.toStringForSignature().getBytes();
                // The Signature comes from the authenticated prompt. The terminal information's
                // signature string is fed through it, and CryptoUtils.formatBytes formats the
                // signed bytes for the request.
                signature = result.getCryptoObject().getSignature();
                signature.update(data);
                final String signatureEncoded = CryptoUtils.formatBytes(signature.sign());
                if (reason == null) {
                    this.reason = decryptLiteral("").intern();
                }
                unregisterAFActionRequestObject.setSeaId(session.getIdentifier());
                unregisterAFActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                unregisterAFActionRequestObject.setReason(reason);
                unregisterAFActionRequestObject.setSignature(signatureEncoded);

                unregisterAFActionRequest.setUnregisterAFAction(unregisterAFActionRequestObject);

                // A new cached pool is created on each success, so the blocking network call runs
                // off the prompt thread; onAuthenticationFinish is then called from that pool
                // thread.
                ExecutorService executorService = Executors.newCachedThreadPool();
                executorService.execute(new Runnable() {

                    private char charMask = '\u218e';
                    private int intMask;
                    private long longMask;

                    /** Decodes an obfuscated string literal with a stream derived from the given state and key. */
                    private String unmaskLiteral(String encoded, int keyOffset, char stateSeed, String key, String state) {
                        // Only copies of state and key are changed. state needs four characters
                        // because each output character reads workState[(i + 3) % 4]. key needs at
                        // least three because workKey[2] is changed.
                        char[] stateChars = state != null ? state.toCharArray() : null;
                        char[] keyChars = key != null ? key.toCharArray() : null;
                        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                        char[] workState = stateChars.clone();
                        char[] workKey = keyChars.clone();
                        workState[0] = (char) (stateSeed ^ workState[0]);
                        // keyOffset is cast to char, so only its low 16 bits are added and the sum
                        // wraps modulo 65536.
                        workKey[2] += (char) keyOffset;
                        int length = encodedChars.length;
                        char[] output = new char[length];
                        for (int i = 0; i < length; i++) {
                            // CipherStep.advance gets the index before each character is produced;
                            // character 0 is XORed with workState[3], character 1 with
                            // workState[0], and so on in a cycle of four.
                            CipherStep.advance(workState, workKey, i);
                            output[i] = (char) (int) (encodedChars[i] ^ workState[(i + 3) % 4] ^ longMask ^ intMask ^ charMask);
                        }
                        return new String(output);
                    }

                    @Override
                    public void run() {
                        try {
                            UnregisterAFActionResponse unregisterAFActionResponse;
                            try {
                                unregisterAFActionResponse = (UnregisterAFActionResponse) networkClient.getSession()
                                        .getApi().
                                        revokeFPAction(unregisterAFActionRequest).execute().body();
                                if (unregisterAFActionResponse == null) {
                                    // A missing body is turned into an IOException, so it is
                                    // reported like any other transport failure, as ERROR_NETWORK.
                                    throw new IOException(unmaskLiteral("", 0, '\u92d1', "\0\0\0\0", "").intern());
                                }
                            } catch (IOException e) {
                                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                            }

                            CommonServerResponse serverResponse = unregisterAFActionResponse.getResponse();
                            String returnCode = serverResponse.getReturnCode();
                            String returnLabel = "";

                            // uniformCode normalizes the code before the comparison, but
                            // DetailedProtocolException carries the raw server code and label to
                            // the listener.
                            if (!codeErrorGetter.uniformCode(returnCode)
                                    .equals(CodeErrorServer.OK.getValue())) {
                                returnCode = serverResponse.getReturnCode();
                                unmaskLiteral("", -1549384653, '\ued0d', "\0\0\0\0", "").intern();
                                returnLabel = serverResponse.getReturnLabel();
                                throw new DetailedProtocolException(returnCode, returnLabel);
                            }
                            // Local unregistration runs only after the server confirmed the revoke
                            // and sendRequest returned; sendRequest's result becomes the reported
                            // response.
                            response = sendRequest(signatureEncoded);
                            unregister(session.getIdentifier());

                        } catch (HighLevelCodeException highLevelCodeException) {
                            response.setSdkReturnCode(highLevelCodeException.getErrorCode().getValue());
                            response.setSdkReturnLabel(highLevelCodeException.getErrorCode().getTag());
                        } catch (DetailedProtocolException detailedProtocolException) {
                            response.setSdkReturnCode(detailedProtocolException.getErrorMessage());
                            response.setSdkReturnLabel(detailedProtocolException.getDetail());
                        } catch (DetailedError detailedError) {
                            // A DetailedError from any step of the try is reported as
                            // ERROR_SDK_INTEGRITY, with the error's own detail as the label. Other
                            // unchecked exceptions end the pool task without a finish callback.
                            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
                            response.setSdkReturnLabel(detailedError.getDetail());
                        }
                        if (callback != null) {
                            callback.onAuthenticationFinish(response);
                        }
                    }
                });

            } catch (Exception e) {
                // Catches failures raised on this thread before the task is queued, such as
                // missing terminal information or signing errors. Exceptions inside the Runnable
                // happen on the pool thread and never reach here.
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
                if (callback != null) {
                    callback.onAuthenticationFinish(response);
                }
            }
        } else {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            if (callback != null) {
                callback.onAuthenticationFinish(response);
            }
        }
    }

    /**
     * Called on the pool thread with the session identifier, only after a successful server revoke
     * and sendRequest; the response it returns is not reported.
     */
    protected abstract SdkCommonResponse unregister(String identifier);
}
