package com.ta.android.business;

import static org.junit.Assert.assertEquals;

import com.alremex.bfi.sea.state.AuthState;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.ta.android.business.sync.BlockingGate;
import com.ta.android.business.sync.fido.ErrorPayload;
import com.ta.android.protocol.IFidoBiometryCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TouchListenersTest {

    private static final class Recorder implements IFidoBiometryCallback {
        final List<String> calls = new ArrayList<>();

        private void record(String name, SdkCommonResponse response) {
            calls.add(name + " " + response.getSdkReturnCode() + " " + response.getSdkReturnLabel());
        }

        public void putNewFinger(SdkCommonResponse response) { record("putNewFinger", response); }
        public void putEnrolledFinger(SdkCommonResponse response) { record("putEnrolledFinger", response); }
        public void removeFinger(SdkCommonResponse response) { record("removeFinger", response); }
        public void onSuccess(SdkCommonResponse response) { record("onSuccess", response); }
        public void onError(SdkCommonResponse response) { record("onError", response); }
    }

    @Test
    public void enrolStepsReachTheirCallbackAndUnknownStepsAreErrors() {
        Recorder recorder = new Recorder();
        EnrolStatusListener listener = new EnrolStatusListener(recorder);
        listener.STEnrolStatus(1);
        listener.STEnrolStatus(2);
        listener.STEnrolStatus(4);
        listener.STEnrolStatus(42);
        assertEquals(List.of("putNewFinger 00 OK", "putEnrolledFinger 00 OK", "removeFinger 00 OK",
                "onError 99 NULL_RESULT"), recorder.calls);
    }

    @Test
    public void enrolEndMapsTheDeviceStatusToTheResponse() {
        Recorder recorder = new Recorder();
        EnrolFinishListener listener = new EnrolFinishListener(recorder);
        listener.STEnrolFinish(0);
        listener.STEnrolFinish(1);
        listener.STEnrolFinish(-7);
        assertEquals(List.of("onSuccess 00 OK", "onError AF05 BUSY", "onError AF05 UNKNOWN"), recorder.calls);
    }

    @Test(timeout = 5000)
    public void informationEndFillsTheStateAndOpensTheGate() throws Exception {
        AuthState state = new AuthState();
        BlockingGate gate = new BlockingGate();
        Thread device = new Thread(() -> new InformationFinishListener(state, gate).STInformationFinish(0, 3, 1, "token"));
        device.start();
        gate.take();
        device.join();
        assertEquals(ErrorPayload.ST_OK, state.getAuthType());
        assertEquals(3, state.getLevel());
    }
}
