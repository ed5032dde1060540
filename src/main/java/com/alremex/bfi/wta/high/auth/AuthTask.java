/*
 * Runs one authentication exchange between a SEA client and a remote API on a worker thread, and
 * reports the outcome as an SdkCommonResponse. Unless the transaction flag is set, authenticate
 * fetches a challenge key from the server, writes it into the SEA client, downloads an
 * authentication key and writes that too. In both modes it then runs a local test authentication
 * with the PIN and sends the result to the server. Progress goes out as three-integer arrays that
 * onProgressUpdate forwards to an ActivationClient. The progress field is shared by both threads:
 * the worker sets it to a status code, and the UI side turns it into an activation status.
 */
package com.alremex.bfi.wta.high.auth;

import android.os.AsyncTask;

import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.high.client.ActivationClient;
import com.alremex.bfi.wta.high.client.BaseClient;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetAuthentKeyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetChallengeKeyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetAuthentKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetChallengeKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.TestAuthenticationRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetChallengeKeyActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.TestAuthenticationResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetChallengeKeyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.TestAuthenticationResponse;
import com.google.gson.Gson;
import com.ta.android.business.crypto.CryptoUtil;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tache de Challenge et Authentification
 */
public final class AuthTask extends AsyncTask {

    // Compteurs internes pilotant les branches alternatives
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Not a percentage: holds a status code that authenticate sets before publishing (5 at start,
     * 6 once keys are written, 0 on success, 7 for SEA_P_TAU errors, 91 network, 99 technical, and
     * so on), read later by onProgressUpdate.
     */
    private int progress; // Progression de la tâche

    // Table et clé de décodage des chaînes
    private static char[] decodeTable = {};
    private static long decodeKey = -6061101026114379180L;

    /**
     * Assigned from objects[5] in authenticate; progress is forwarded and challenge responses are
     * saved only when it is an ActivationClient.
     */
    private BaseClient client; // Point d'activation
    private DefaultApiClient network; // Client réseau
    /**
     * Set from the table slice at offset 0, length 6; authenticate resets it at the start of each
     * run and replaces it with the slice at offset 351 whenever a DetailedProtocolException is
     * handled.
     */
    private String tag = decodeString(0, 6, '\0').intern();

    /**
     * Only stores the network client; the CryptoUtil instance is created and not kept.
     */
    public AuthTask(DefaultApiClient network) {
        super();
        this.network = network;
        new CryptoUtil();
    }


    /**
     * Hands the whole execute argument array to authenticate; AsyncTask passes the returned
     * response to onPostExecute.
     */
    @Override
    protected final Object doInBackground(Object[] objects) {
        int i = stateA + 115;
        stateB = i % 128;
        int i2 = i % 2;
        Object result = authenticate(objects);
        if (i2 != 1) {
            int i3 = 0 / 0;
        }

        return result;
    }

    /**
     * Runs on the UI thread for each publishProgress call; values[0] is the percent and values[2]
     * the state flag (1 only after SEA_P_TAU_02), while the activation status comes from the
     * progress field, not from values[1].
     */
    @Override
    final protected void onProgressUpdate(Object[] objects) {
        int i = stateA + 77;
        stateB = i % 128;
        Integer[] values;
        if (i % 2 == 0) {
            // The cast holds because every publishProgress call in authenticate passes an
            // Integer[] of three elements.
            values = (Integer[]) objects;
            super.onProgressUpdate(values);
            boolean isActivation = client instanceof ActivationClient;
            int length = ((Object[]) null).length;
            if (!isActivation) {
                int i1 = stateA + 63;
                stateB = i1 % 128;
                int i2 = i1 % 2;
                return;
            }
        } else {
            values = (Integer[]) objects;
            super.onProgressUpdate(values);
            // Clients other than ActivationClient get no UI update at all.
            if (!(client instanceof ActivationClient)) {
                int i1 = stateA + 63;
                stateB = i1 % 128;
                int i2 = i1 % 2;
                return;
            }
        }
        CodeErrorGetter codeErrorGetter = new CodeErrorGetter();
        ActivationClient activationClient = (ActivationClient) client;
        // The status is derived from the shared field at the moment the UI runs, e.g. after a
        // network failure progress is 91, so "91" goes through uniformCode and is then looked up
        // as a high-level error code.
        activationClient.setActivationStatus(codeErrorGetter.getErrorCodeHigh(codeErrorGetter.uniformCode(String.valueOf(progress))));
        activationClient.setProgress(values[0]);
        // The third published value, the state flag, becomes the label mode.
        activationClient.setLabelMode(values[2]);
        int i2 = stateA + 63;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * @return Le Tag de cette tâche
     */
    public final String getTag() {
        // Returns the current tag, which authenticate may replace on the worker thread while this
        // is read.
        int i = stateB + 57;
        stateA = i % 128;
        boolean z = i % 2 != 0;
        String str = tag;
        if (z) {
            ((Object) null).hashCode();
        }
        int i2 = stateB + 125;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Builds a string of i2 chars where char k is decodeTable[i + k] XOR (k * decodeKey) XOR c,
     * cut to 16 bits by the cast; i + i2 must not exceed the table length, e.g. (6, 10, c) reads
     * entries 6 to 15.
     */
    private static String decodeString(int i, int i2, char c) {
        int i3 = stateB + 71;
        stateA = i3 % 128;
        boolean z = i3 % 2 != 0;
        char[] charArray = new char[i2];
        for (int i4 = 0; (i4 < i2 ? 'B' : '7') == 'B'; i4++) {
            charArray[i4] = (char) (int) (decodeTable[i + i4] ^ i4 * decodeKey ^ c);
            int i5 = stateB + 107;
            stateA = i5 % 128;
            int i6 = i5 % 2;
        }
        return new String(charArray);
    }

    /**
     * Arrêt de la tache
     *
     * @return Vrai si la tache se termine, Faux sinon.
     */
    public final boolean cancelTask() {
        // cancel(true) may interrupt the worker; authenticate also polls isCancelled between steps
        // and inside the download loop, so a cancelled run normally ends with ERROR_TECHNICAL and
        // progress 99. Returns false when the task can no longer be cancelled.
        int i = stateB + 75;
        stateA = i % 128;
        boolean z = i % 2 != 0;
        boolean cancel = cancel(true);
        int i2 = stateB + 33;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return cancel;
    }


    /**
     * Traitement de l'authentification.
     *
     * @param objects objects[0] SeaClient, objects[2] SEATrustedData, objects[3] TermInfosWrapper,
     *                objects[5] BaseClient, objects[6] Boolean transaction
     * @return Le résultat de l'authentification
     */
    private SdkCommonResponse authenticate(Object... objects) {
        // The monitor event is closed in the finally block below with succeeded, which becomes
        // true only after the whole success path.
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.DO_IN_BACKGROUND);
        tag = decodeString(0, 6, '\0').intern();
        boolean succeeded = false;
        SdkCommonResponse response;
        try {
            String nameDoInBackground = Monitor.Method.ACTIVATE_THREAD.getName();
            // Initialisation
            progress = 5;
            // First update: 0 percent, status 5, state 0.
            publishProgress(new Integer[]{(int) Math.round(0.0), progress, 0});
            CodeErrorGetter errorGetter = new CodeErrorGetter();
            new Gson();

            // Slots 1 and 4 are not read. These casts sit outside the catching try, so a wrong
            // type escapes doInBackground, with the event still finished as failed.
            SeaClient seaClient = (SeaClient) objects[0];
            SEATrustedData trustedData = (SEATrustedData) objects[2];
            TermInfosWrapper info = (TermInfosWrapper) objects[3];
            this.client = (BaseClient) objects[5];
            // A null Boolean here fails on unboxing at the mode test below; that exception is
            // caught and reported as ERROR_TECHNICAL.
            Boolean transaction = (Boolean) objects[6];
            response = new SdkCommonResponse();
            GetChallengeKeyActionRequestObject challengeKeyActionRequestObject = new GetChallengeKeyActionRequestObject();
            GetChallengeKeyActionRequest getChallengeKeyActionRequest = new GetChallengeKeyActionRequest();
            GetAuthentKeyActionRequestObject getAuthentKeyActionRequestObject = new GetAuthentKeyActionRequestObject();
            GetAuthentKeyActionRequest getAuthentKeyActionRequest = new GetAuthentKeyActionRequest();
            TestAuthenticationRequestObject testAuthenticationRequestObj = new TestAuthenticationRequestObject();
            TestAuthenticationRequest testAuthenticationRequest = new TestAuthenticationRequest();
            new TestAuthenticationResponseObject();
            new TestAuthenticationResponse();

            // Filled by the challenge request, or taken from the ActivationClient in transaction
            // mode; transaction mode therefore needs an ActivationClient holding a saved
            // challengeKeyResponse, otherwise reading the auth context raises
            // NullPointerException, reported as ERROR_TECHNICAL.
            GetChallengeKeyActionResponseObject challengeKeyActionResponseObject = null;
            // Last percent sent, reused by the error-path updates so the bar does not jump back.
            double publish = 0.0;
            // Becomes 1 only for SEA_P_TAU_02 and is sent as the third value of the final update.
            int state = 0;

            // The inner catches turn exceptions into response codes; the outer catch sees only
            // what escapes them (Errors, or exceptions thrown inside a catch block), publishes the
            // last state and rethrows.
            try {
                try {
                    if (isCancelled()) {
                        event.appendMessage(nameDoInBackground + decodeString(6, 10, '\udb97').intern());
                        throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                    }

                    // The challenge request uses the terminal information with the level-2 result;
                    // the later requests use getSeaTerminalInformation.
                    SEATerminalInformation seaTerminalInformation = info.getSeaTerminalInformationWithLvl2Result();
                    info.getExtendedSDKVersion();
                    if (seaTerminalInformation == null) {
                        event.appendMessage(decodeString(16, 18, '\u2bce').intern());
                        decodeString(34, 39, '\0').intern();
                        throw new ProtocolFailureException();
                    }
                    String seaId = seaClient.getIdentifier();
                    if (seaId == null) {
                        event.appendMessage(decodeString(73, 11, '\0').intern());
                        decodeString(84, 20, '\u2660').intern();
                        throw new ProtocolFailureException();
                    }
                    // false runs the full challenge and key download; true skips it and reuses a
                    // challenge response saved by an earlier run.
                    if (!transaction) {
                        // Exécution de la tâche en question => getchallengekeyaction
                        challengeKeyActionRequestObject.setSeaId(seaId);
                        challengeKeyActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                        getChallengeKeyActionRequest.setGetChallengeKeyAction(challengeKeyActionRequestObject);

                        GetChallengeKeyActionResponse getChallengeKeyActionResponse;
                        try {
                            // A synchronous call; a null body is turned into an IOException so it
                            // is reported the same way as a transport failure, as ERROR_NETWORK.
                            getChallengeKeyActionResponse = network.getApi()
                                    .getChallengeKeyAction(getChallengeKeyActionRequest)
                                    .execute().body();
                            if (getChallengeKeyActionResponse == null) {
                                throw new IOException(decodeString(104, 16, '\0').intern());
                            }
                        } catch (IOException upe) {
                            event.appendMessage(upe.getMessage());
                            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                        }
                        int i = stateB + 61;
                        stateA = i % 128;
                        int i2 = i % 2;

                        // Vérification de la réponse
                        challengeKeyActionResponseObject = getChallengeKeyActionResponse.getResponse();
                        // The server code is normalised with uniformCode before comparing with
                        // CodeErrorServer.OK; any other code goes with its label to the
                        // DetailedProtocolException handler.
                        if (!errorGetter.uniformCode(challengeKeyActionResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                            String returnCode = challengeKeyActionResponseObject.getReturnCode();
                            decodeString(120, 21, '\u53e0').intern();
                            throw new DetailedProtocolException(returnCode,
                                    challengeKeyActionResponseObject.getReturnLabel());
                        }
                        if (isCancelled()) {
                            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                        }
                        // Exécution de la tâche en question => writechallengekey
                        if (!errorGetter.uniformCode(seaClient.writeChallengeKey(challengeKeyActionResponseObject.getSeaTrustedChallengeKey()).getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                            decodeString(141, 17, '\u876e').intern();
                            throw new ProtocolFailureException();
                        }
                        // The challenge key write must return CodeErrorLowLevel.OK, otherwise
                        // ProtocolFailureException gives ERROR_TECHNICAL with progress 99.
                        if (isCancelled()) {
                            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                        }
                        // Exécution de la tâche en question => getAuthentKeyAction

                        seaTerminalInformation = info.getSeaTerminalInformation();
                        if (seaTerminalInformation == null) {
                            event.appendMessage(decodeString(16, 18, '\u2bce').intern());
                            decodeString(158, 25, '\0').intern();
                            throw new ProtocolFailureException();
                        }

                        getAuthentKeyActionRequestObject.setSeaId(seaId);
                        getAuthentKeyActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                        getAuthentKeyActionRequest.setGetAuthentKeyAction(getAuthentKeyActionRequestObject);

                        // Serves both as the progress scale and as the exact length the key must
                        // have. Example: after ten full reads, 163840 * 100 / 770048 is about
                        // 21.28, published as 21; the value is capped at 90.
                        double expectedMaxBytes = 770048.0;
                        ByteArrayOutputStream buffer;
                        try {
                            // Get Inputstream from api service
                            InputStream inputStream = network.getApi()
                                    .getAuthentKeyAction(getAuthentKeyActionRequest)
                                    .execute().body()
                                    .byteStream();

                            // Adaptation de la réponse à la forme attendue
                            buffer = new ByteArrayOutputStream();
                            // Read chunk size; the last read may be shorter.
                            byte[] data = new byte[16384]; // Just a buffer
                            int totalRead = 0;

                            for (int nRead; (nRead = inputStream.read(data, 0, data.length)) != -1; ) {
                                int i3 = stateA + 113;
                                stateB = i3 % 128;
                                int i4 = i3 % 2;
                                // This HighLevelCodeException is caught just below and, because
                                // its class matches, rethrown as ERROR_TECHNICAL rather than
                                // ERROR_NETWORK.
                                if (isCancelled()) {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                                }

                                buffer.write(data, 0, nRead);
                                totalRead += nRead;
                                publish = totalRead * 100 / expectedMaxBytes;
                                if (publish > 90.0) {
                                    publish = 90.0;
                                }

                                publishProgress(new Integer[]{(int) Math.round(publish), progress, 0});
                            }
                            buffer.flush();
                        } catch (Exception upe) {
                            event.appendMessage(upe.getMessage());
                            // Only cancellation stays technical; an IOException or a
                            // NullPointerException from a null body becomes ERROR_NETWORK.
                            if (upe.getClass().equals(HighLevelCodeException.class)) {
                                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                            }
                        }
                        // The whole key is held in memory so its length can be checked before
                        // anything is written to the SEA client.
                        byte[] byteArray = buffer.toByteArray();
                        InputStream is = new ByteArrayInputStream(byteArray);
                        // For a ByteArrayInputStream, available() is the full array length, so the
                        // download must be exactly 770048 bytes; any other size raises a server
                        // ERROR_TECHNICAL code, which the handler maps to progress 99.
                        if (is.available() != expectedMaxBytes) {
                            event.appendMessage(decodeString(183, 21, '\0').intern());
                            String value = CodeErrorServer.ERROR_TECHNICAL.getValue();
                            decodeString(204, 19, '\0').intern();
                            throw new DetailedProtocolException(value, "");
                        }
                        // Vérification de l'authenticité de la réponse
                        progress = 6;
                        // Status 6 is published with the download percent, at most 90.
                        publishProgress(new Integer[]{(int) Math.round(publish), progress, 0});

                        // Last check before the key stream goes to the SEA client; a non-OK
                        // low-level code there raises ProtocolFailureException.
                        if (isCancelled()) {
                            event.appendMessage(nameDoInBackground + decodeString(6, 10, '\udb97').intern());
                            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                        }

                        // Exécution de la tâche en question. => writeauthentkey
                        if (!errorGetter.uniformCode(seaClient.writeAuthenticationKey(is).getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                            decodeString(223, 15, '\u14f2').intern();
                            throw new ProtocolFailureException();
                        }
                    } else if (this.client instanceof ActivationClient) {
                        // Reuses the challenge response stored when an earlier run ended with a
                        // SEA_P_TAU code, and jumps to 90 percent with status 6.
                        challengeKeyActionResponseObject = ((ActivationClient) this.client).challengeKeyResponse;
                        publish = 90.0;
                        progress = 6;
                        publishProgress(new Integer[]{(int) Math.round(90.0), progress, 0});
                    }

                    /*** Challenge on test autorisation */

                    SEAAuthData authData = new SEAAuthData();
                    SEAPinData pinData = new SEAPinData();
                    // The PIN is deciphered only when trusted data with a payload is present;
                    // otherwise pinData stays an empty SEAPinData.
                    if (trustedData != null && trustedData.getData() != null) {
                        int i = stateA + 119;
                        stateB = i % 128;
                        if (i % 2 != 0) {
                            pinData = seaClient.decipherPin(trustedData);
                        } else {
                            pinData = seaClient.decipherPin(trustedData);
                            ((Object) null).hashCode();
                        }
                    }
                    // A missing PIN is replaced by an empty string, so authData always gets a
                    // non-null PIN.
                    if (pinData.getPin() == null) {
                        int i = stateA + 99;
                        stateB = i % 128;
                        if (i % 2 == 0) {
                            pinData.setPin("");
                            int i2 = 54 / 0;
                        } else {
                            pinData.setPin("");
                        }
                    }
                    /************ Challenge ends here *****************/
                    // Exécution de la tâche en question
                    authData.setPin(pinData.getPin());
                    authData.setAuthContext(challengeKeyActionResponseObject.getSeaAuthContext());

                    if (isCancelled()) {
                        event.appendMessage(nameDoInBackground + decodeString(6, 10, '\udb97').intern());
                        throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                    }
                    // Local test authentication with the trusted and plain auth contexts from the
                    // challenge; its trusted data output is what gets sent to the server below.
                    SEAResponse testAuthenticationResp = seaClient.testAuthentication(
                            challengeKeyActionResponseObject.getSeaTrustedAuthContext(), //SEATrustedAuthContext
                            challengeKeyActionResponseObject.getSeaAuthContext(), // SEAAuthContext
                            authData); // SEAAuthData

                    // A low-level failure here is reported as ERROR_TECHNICAL with progress 99.
                    if (!errorGetter.uniformCode(testAuthenticationResp.getReturnCode())
                            .equals(CodeErrorLowLevel.OK.getValue())) {
                        event.appendMessage(decodeString(238, 19, '\0').intern());
                        decodeString(257, 18, '\ub4c1').intern();
                        throw new ProtocolFailureException();
                    }

                    // Terminal information is read again for this request; null aborts as a
                    // technical failure.
                    SEATerminalInformation terminalInformation = info.getSeaTerminalInformation();
                    if (terminalInformation == null) {
                        event.appendMessage(decodeString(16, 18, '\u2bce').intern());
                        decodeString(158, 25, '\0').intern();
                        throw new ProtocolFailureException();
                    }
                    testAuthenticationRequestObj.setSeaId(seaId);
                    testAuthenticationRequestObj.setSeaTerminalInformation(terminalInformation);
                    testAuthenticationRequestObj.setSeaTrustedAuthData(testAuthenticationResp.getSeatrustedData());
                    testAuthenticationRequest.setTestAuthenticationAction(testAuthenticationRequestObj);
                    TestAuthenticationResponse testAuthenticationResponse;
                    try {
                        // Same null-body rule as the challenge request: a missing body is reported
                        // as ERROR_NETWORK.
                        testAuthenticationResponse = network.getApi()
                                .testAuthenticationAction(testAuthenticationRequest)
                                .execute().body();
                        if (testAuthenticationResponse == null) {
                            throw new IOException(decodeString(104, 16, '\0').intern());
                        }
                    } catch (IOException upe) {
                        event.appendMessage(upe.getMessage());
                        throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                    }

                    // Vérification de la réponse
                    TestAuthenticationResponseObject testAuthenticationResponseObj = testAuthenticationResponse.getResponse();
                    // 95 is stored before the server code is checked, so a rejection is also
                    // reported at 95 percent.
                    publish = 95.0;
                    publishProgress(new Integer[]{(int) Math.round(95.0), progress, 0});

                    // A server rejection carries its code and label; SEA_P_TAU_01 and SEA_P_TAU_02
                    // get special handling in the catch below.
                    if (!errorGetter.uniformCode(testAuthenticationResponseObj.getReturnCode())
                            .equals(CodeErrorServer.OK.getValue())) {
                        event.appendMessage(decodeString(275, 31, '\uc163').intern());
                        String returnCode = testAuthenticationResponseObj.getReturnCode();
                        decodeString(306, 24, '\u62d4').intern();
                        throw new DetailedProtocolException(returnCode,
                                testAuthenticationResponseObj.getReturnLabel());
                    }
                    // The clear data list is passed on only when present and only to an
                    // ActivationClient.
                    if (testAuthenticationResponseObj.getSeaClearDataList() != null && this.client instanceof ActivationClient) {
                        int i = stateA + 115;
                        stateB = i % 128;
                        int i2 = i % 2;
                        ((ActivationClient) this.client).setClearDataList(testAuthenticationResponseObj.getSeaClearDataList());
                    }
                    // Last cancellation point; once past it, the run always counts as a success.
                    if (isCancelled()) {
                        throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                    }
                    seaClient.checkRegistered();

                    // Success: OK code and label, 100 percent, status 0.
                    response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
                    succeeded = true;
                    publish = 100.0;
                    progress = 0;
                    publishProgress(new Integer[]{(int) Math.round(100.0), progress, 0});
                    // The saved challenge is cleared after success so a later transaction run
                    // cannot reuse it.
                    if (this.client instanceof ActivationClient) {
                        int i = stateB + 123;
                        stateA = i % 128;
                        if (i % 2 != 0) {
                            ((ActivationClient) this.client).challengeKeyResponse = null;
                            ((Object) null).hashCode();
                        } else {
                            ((ActivationClient) this.client).challengeKeyResponse = null;
                        }
                    }
                } catch (ProtocolFailureException p) {
                    // SEA client failures and missing terminal data or identifier end here:
                    // technical code, status 99, percent left at its last value.
                    event.appendMessage(p.getMessage());
                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());

                    progress = 99;
                } catch (HighLevelCodeException p) {
                    event.appendMessage(p.getErrorCode().getValue() + decodeString(330, 1, '\0').intern() + p.getErrorCode().getTag());
                    // Network errors give status 91 and technical errors 99; any other high-level
                    // code leaves progress as it was.
                    if (p.getErrorCode().equals(CodeErrorHighLevel.ERROR_NETWORK)) {

                        progress = 91;
                    } else if (p.getErrorCode().equals(CodeErrorHighLevel.ERROR_TECHNICAL)) {
                        int i = stateB + 79;
                        stateA = i % 128;
                        int i2 = i % 2;
                        progress = 99;
                    }
                    response.setSdkReturnCode(p.getErrorCode().getValue());
                    response.setSdkReturnLabel(p.getErrorCode().getTag());

                } catch (DetailedProtocolException p) {
                    event.appendMessage(decodeString(331, 20, '\u2d85').intern() + p.getErrorMessage() + p.getDetail());
                    // Server codes map to SDK codes: CHECKVERSION_FORCE gives status 94,
                    // maintenance 51 or 95 and timeout 98 or 97, the choice between each pair
                    // following the counter parity.
                    if (errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                        response.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                        response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());

                        progress = 94;
                    } else if (errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                        int i = stateB + 19;
                        stateA = i % 128;
                        if (i % 2 != 0) {
                            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
                            progress = 51;
                        } else {
                            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
                            progress = 95;
                        }

                    } else if (errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                        int i = stateB + 59;
                        stateA = i % 128;
                        if (i % 2 != 0) {
                            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
                            progress = 98;
                        } else {
                            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
                            progress = 97;
                        }

                    } else {
                        // For SEA_P_TAU_01 or SEA_P_TAU_02 the server code and label pass straight
                        // through, and the challenge response is saved on an ActivationClient so a
                        // retry with transaction set can skip the key download; SEA_P_TAU_02 also
                        // sets state to 1.
                        boolean tauError = errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.SEA_P_TAU_01.getValue());
                        if (!tauError) {
                            int i = stateA + 75;
                            stateB = i % 128;
                            int i2 = i % 2;
                            tauError = errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.SEA_P_TAU_02.getValue());
                        }
                        if (tauError) {
                            response.setSdkReturnCode(p.getErrorMessage());
                            response.setSdkReturnLabel(p.getDetail());
                            if (this.client instanceof ActivationClient) {
                                ((ActivationClient) this.client).challengeKeyResponse = challengeKeyActionResponseObject;
                            }
                            progress = 7;
                            if (errorGetter.uniformCode(p.getErrorMessage()).equals(CodeErrorServer.SEA_P_TAU_02.getValue())) {
                                state = 1;
                            }
                        } else {
                            // Any other server code passes through unchanged with status 99.
                            response.setSdkReturnCode(p.getErrorMessage());
                            response.setSdkReturnLabel(p.getDetail());
                            progress = 99;
                        }
                    }
                    // Runs for every DetailedProtocolException outcome, so getTag reflects it
                    // afterwards.
                    tag = decodeString(351, 9, '\0').intern();
                } catch (Exception e) {
                    // Any other exception, such as a NullPointerException inside the try, becomes
                    // ERROR_TECHNICAL with progress unchanged.
                    event.appendMessage(e.getMessage());
                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
                }
            } catch (Throwable t) {
                // The UI still gets a final update before the Throwable leaves the task.
                publishProgress(new Integer[]{(int) Math.round(publish), progress, state});
                throw t;
            }

            // Final update for every handled outcome; its state value drives the label mode, while
            // onProgressUpdate turns the progress field into the activation status.
            publishProgress(new Integer[]{(int) Math.round(publish), progress, state});
        } finally {
            // Runs on every path, including casts that fail before the inner try.
            event.finish(succeeded);
        }
        // Always non-null here: set to the success code or to the code chosen by one of the
        // catches.
        return response;

    }

}
