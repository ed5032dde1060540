package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.request.OOB.containers.AuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.ChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.CheckVersionAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeAuthenticationRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetAuthentKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetChallengeKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetContextListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfilListAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetSSENameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTransactionListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitAuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitEnrollementActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitRegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.NotifyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RefusalActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterPinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SendDataActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.TestAuthenticationRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UninstallSecretsActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UnregisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UserDataActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.VerifyMultiProfilesSendDataResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.AuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.ChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.CheckVersionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.FinalizeAuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.FinalizeChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetChallengeKeyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetContextListActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetDynamicKeyboardActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfilListResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetSSENameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTerminalNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTransactionListActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitAuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitEnrollmentActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitRegisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.NotifyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RefusalActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterPinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SendDataActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetTerminalNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.TestAuthenticationResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UninstallSecretsActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UnregisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UserDataActionResponse;
import com.ta.android.protocol.model.CredentialsRequest;
import com.ta.android.protocol.model.InitEnrolmentRequest;
import com.ta.android.protocol.model.ReactivationRequest;
import com.ta.android.protocol.model.SeaTokenPropertiesRequest;

import h.h0;

import retrofit2.d_2;
import retrofit2.z.a;
import retrofit2.z.l_2;

public interface TaApi {

    /**
     * Each method ties one fixed path string to one request container and one response type.
     * Renaming a method leaves the path unchanged; editing the string changes the endpoint.
     */
    @l_2("checkVersionAction")
    d_2<CheckVersionResponse> checkVersionAction(@a CheckVersionAction json);

    @l_2("getChallengeKeyAction")
    d_2<GetChallengeKeyActionResponse> getChallengeKeyAction(@a GetChallengeKeyActionRequest json);

    @l_2("getProfileNameAction")
    d_2<GetProfileNameActionResponse> getProfileNameAction(@a GetProfileNameActionRequest json);

    @l_2("setProfileNameAction")
    d_2<SetProfileNameActionResponse> setProfileNameAction(@a SetProfileNameActionRequest json);

    @l_2("initEnrolmentAction")
    d_2<InitEnrollmentActionResponse> initEnrolmentAction(@a InitEnrollementActionRequest json);

    @l_2("initChangePinAction")
    d_2<InitChangePinActionResponse> initChangePinAction(@a InitChangePinActionRequest json);

    @l_2("changePinAction")
    d_2<ChangePinActionResponse> changePinAction(@a ChangePinActionRequest json);

    @l_2("finalizeChangePinAction")
    d_2<FinalizeChangePinActionResponse> finalizeChangePinAction(@a FinalizeChangePinActionRequest json);

    /**
     * The path is spelled "getProfilListAction" while the method is getProfileListAction; the
     * string, not the method name, must match the endpoint.
     */
    @l_2("getProfilListAction")
    d_2<GetProfilListResponse> getProfileListAction(@a GetProfilListAction json);

    @l_2("getDynamicKeyboardAction")
    d_2<GetDynamicKeyboardActionResponse> getDynamicKeyboard(@a GetDynamicKeyboardActionRequest json);

    /**
     * Unlike the other action endpoints, this one has no dedicated response container, so callers
     * read the result as h0 rather than a parsed object.
     */
    @l_2("getAuthentKeyAction")
    d_2<h0> getAuthentKeyAction(@a GetAuthentKeyActionRequest json);

    @l_2("authenticationAction")
    d_2<AuthenticationActionResponse> authenticationAction(@a AuthenticationActionRequest json);

    @l_2("finalizeAuthenticationAction")
    d_2<FinalizeAuthenticationActionResponse> finalizeAuthenticationAction(@a FinalizeAuthenticationRequest json);

    @l_2("getTerminalNameAction")
    d_2<GetTerminalNameActionResponse> getTerminalNameAction(@a GetTerminalNameActionRequest json);

    @l_2("setTerminalNameAction")
    d_2<SetTerminalNameActionResponse> setTerminalNameAction(@a SetTerminalNameActionRequest json);

    @l_2("getTransactionListAction")
    d_2<GetTransactionListActionResponse> getTransactionListAction(@a GetTransactionListActionRequest json);

    @l_2("getContextListAction")
    d_2<GetContextListActionResponse> getContextListAction(@a GetContextListActionRequest json);

    @l_2("getSSENameAction")
    d_2<GetSSENameActionResponse> getSSENameAction(@a GetSSENameActionRequest json);

    @l_2("uninstallSecretsAction")
    d_2<UninstallSecretsActionResponse> uninstallSecretsAction(@a UninstallSecretsActionRequest json);

    /**
     * The method is spelled testAutenticationAction while the path keeps
     * "testAuthenticationAction"; callers must use the method spelling.
     */
    @l_2("testAuthenticationAction")
    d_2<TestAuthenticationResponse> testAutenticationAction(@a TestAuthenticationRequest json);

    @l_2("refusalAction")
    d_2<RefusalActionResponse> refusalAction(@a RefusalActionRequest json);

    @l_2("notifyAction")
    d_2<NotifyActionResponse> notifyAction(@a NotifyActionRequest json);

    @l_2("registerPinAction")
    d_2<RegisterPinActionResponse> registerPinAction(@a RegisterPinActionRequest registerPinActionRequest);

    /**
     * The response container is bound to VerifyMultiProfilesSendDataResponseObject here. A
     * different payload from "sendDataAction" needs its own method with its own type argument,
     * because one method cannot return two payload types.
     */
    @l_2("sendDataAction")
    d_2<SendDataActionResponse<VerifyMultiProfilesSendDataResponseObject>> sendDataActionVerifyMultiProfiles(@a SendDataActionRequest json);

    @l_2("userDataAction")
    d_2<UserDataActionResponse> userDataAction(@a UserDataActionRequest userDataActionRequest);

    @l_2("initRegisterAFAction")
    d_2<InitRegisterAFActionResponse> initRegisterAFAction(@a InitRegisterAFActionRequest json);

    @l_2("registerAFAction")
    d_2<RegisterAFActionResponse> registerAFAction(@a RegisterAFActionRequest json);

    /**
     * The FINGERPRINT segment is fixed in the path, so this method only revokes that factor.
     * Another factor needs another method.
     */
    @l_2("authenticationFactor/FINGERPRINT/revoke")
    d_2<UnregisterAFActionResponse> revokeFPAction(@a UnregisterAFActionRequest json);

    /**
     * The seatoken endpoints take request models from com.ta.android.protocol.model and return
     * Object, so no typed response is declared and callers must interpret the result themselves.
     */
    @l_2("seatoken/init")
    d_2<Object> initEnrolment(@a InitEnrolmentRequest json);

    @l_2("seatoken/credentials")
    d_2<Object> checkCredentials(@a CredentialsRequest json);

    @l_2("seatoken/reactivation")
    d_2<Object> reactivation(@a ReactivationRequest body);

    @l_2("seatokenproperties")
    d_2<Object> seaTokenProperties(@a SeaTokenPropertiesRequest json);
}
