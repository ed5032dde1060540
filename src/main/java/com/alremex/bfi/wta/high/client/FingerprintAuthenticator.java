/*
 * Runs the device checks, key registration and biometric prompt steps of an SDK session, and
 * reports each fingerprint operation's outcome as a code and label on an SdkCommonResponse. Each
 * of these methods opens a monitoring event, does its work inside a try block, and maps each
 * caught exception type to a response code before closing the event. The session status sets the
 * order of calls: initRegisterFingerprint generates a key, sends its public part to the server and
 * moves the status to INITIALISED; registerFingerprint then moves INITIALISED to REGISTERED;
 * initAuthentication and unregisterFingerprint require REGISTERED and may start a biometric
 * prompt. The lastStatus field is shared across calls: the init and cancel methods reset it, and a
 * server rejection sets it to a second value.
 */
package com.alremex.bfi.wta.high.client;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import androidx.biometric.BiometricManager;

import com.alremex.bfi.sea.auth.check.StateGuard;
import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.auth.callback.prompt.KeyedFingerprintAuthenticator;
import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitAuthenticationActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterAFActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitAuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitAuthenticationActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.RegisterAFActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitAuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterAFActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.NetworkClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only code in this package creates it; it uses sdkSession, businessHelper,
 * termInfos, errorGetter, networkClient and context, none of which are declared here.
 */
final class FingerprintAuthenticator extends BaseClient
{
	/**
	 * Stays null below API 23 because the constructor only assigns it on M and later;
	 * isFingerprintAvailable checks for that null before any use.
	 */
	private BiometricManager biometricManager;

	/**
	 * Used only by isFingerprintAvailable to require a secure lock screen.
	 */
	private KeyguardManager keyguardManager;

	FingerprintAuthenticator(SeaClient seaClient, Context context, AuthBusiness authBusiness, NetworkClient sharedNetworkClient)
	{
		super(seaClient, context, authBusiness);
		// On older releases the manager is left null, and isFingerprintAvailable rejects those
		// releases before it reaches the null check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			this.biometricManager = BiometricManager.from(context);
		}

		// The service name comes from the string table, and the result is cast directly to
		// KeyguardManager.
		this.keyguardManager = (KeyguardManager) context.getSystemService(decode(6, 8, '\0').intern());

		// Handed only to the prompt authenticator in unregisterFingerprint; the direct server
		// calls in this class go through the networkClient field.
		this.sharedNetworkClient = sharedNetworkClient;
	}

	/**
	 * Holds the reset value after initRegisterFingerprint, initAuthentication or
	 * cancelAuthentication starts, and the table value at offset 231 after one of the init methods
	 * receives a non-OK server code.
	 */
	public final String getLastStatus()
	{
		return lastStatus;
	}

	/**
	 * Same table entry (offset 0, length 6) that the init and cancel methods write back, so the
	 * object starts in the same state a reset produces.
	 */
	private String lastStatus = decode(0, 6, '\0').intern();

	private final NetworkClient sharedNetworkClient;

	/**
	 * Checks in a fixed order (OS level, biometric hardware and enrolment, lock screen,
	 * permission) and stops at the first failure. Only when all of them pass does it map the
	 * session status to one of three OK codes. For example, an API 28 device with no secure lock
	 * screen gets AF_02_NOT_SECURED, and the permission check is never run.
	 */
	final SdkCommonResponse isFingerprintAvailable()
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.IS_FINGERPRINT_AVAILABLE);

		SdkCommonResponse commonResponse = new SdkCommonResponse();

		try
		{
			// Below API 23 nothing else is checked, so this error code takes priority over every
			// other.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.AF_01_OS_TOO_OLD);
			} else
			{
				// The null test comes first, so with short-circuit evaluation canAuthenticate is
				// never called on a null manager; checkPermission is queried with pid 1 and uid 0.
				if ((this.biometricManager == null) || (this.biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) || (context
						.checkPermission(decode(14, 19, '\0').intern(), 1, 0) == PackageManager.PERMISSION_DENIED))
				{
					throw new HighLevelCodeException(CodeErrorHighLevel.AF_01_NOT_AVAILABLE);
				}

				// A device without a secure keyguard is rejected even when biometrics are
				// enrolled.
				if (!this.keyguardManager.isKeyguardSecure())
				{
					throw new HighLevelCodeException(CodeErrorHighLevel.AF_02_NOT_SECURED);
				}
				// Below API 28 and from API 28 on, the permission names come from different table
				// entries, but a missing permission gives the same AF_02_PERMISSION_NOT_GRANTED
				// code either way.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
				{
					if (ContextCompat.checkSelfPermission(context, decode(65, 34, '\0').intern()) != PackageManager.PERMISSION_GRANTED)
					{
						throw new HighLevelCodeException(CodeErrorHighLevel.AF_02_PERMISSION_NOT_GRANTED);
					}
				} else
				{
					if (ContextCompat.checkSelfPermission(context, decode(33, 32, '\0').intern()) != PackageManager.PERMISSION_GRANTED)
					{
						throw new HighLevelCodeException(CodeErrorHighLevel.AF_02_PERMISSION_NOT_GRANTED);
					}
				}

				// Read before the status so that a DetailedError thrown here ends in the integrity
				// branch below.
				String seaId = this.businessHelper.getCurrentIdentifier();

				String seaState = this.sdkSession.getStatusName();
				// Compares by the enum's name() string. When the status is REGISTERED,
				// storeKey(seaId) runs before the success code is set, so a failure there ends in
				// one of the catch branches instead.
				if (seaState.equals(AuthBusiness.State.REGISTERED.name()))
				{
					this.sdkSession.storeKey(seaId);

					commonResponse
							.setSdkReturnCode(CodeErrorHighLevel.OK_ALREADY_REGISTERED.getValue());
					commonResponse
							.setSdkReturnLabel(CodeErrorHighLevel.OK_ALREADY_REGISTERED.getTag());
				} else if (seaState.equals(AuthBusiness.State.INITIALISED.name()))
				{
					// INITIALISED means a key has already been sent to the server, but
					// registerFingerprint has not yet been called.
					commonResponse
							.setSdkReturnCode(CodeErrorHighLevel.OK_ALREADY_INITIALIZED.getValue());
					commonResponse
							.setSdkReturnLabel(CodeErrorHighLevel.OK_ALREADY_INITIALIZED.getTag());

				} else
				{
					// Any other status, including a name that matches no enum constant, is
					// reported as not registered.
					commonResponse.setSdkReturnCode(CodeErrorHighLevel.OK_NOT_REGISTERED.getValue());
					commonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK_NOT_REGISTERED.getTag());
				}

				// Reached only after one of the three status branches has filled the response.
				evt.success();
			}
		} catch (DetailedError ex)
		{

			// The error's detail text becomes the label, in place of the code's usual tag.
			commonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			commonResponse.setSdkReturnLabel(ex.getDetail());
			evt.appendMessage(ex.getMessage());
			evt.fail();
		} catch (HighLevelCodeException e)
		{

			commonResponse.setSdkReturnCode(e.getErrorCode().getValue());
			commonResponse.setSdkReturnLabel(e.getErrorCode().getTag());
			// The event message is built as the numeric code value, a one-character separator from
			// the table, and the code tag.
			evt.appendMessage(e.getErrorCode().getValue() + decode(99, 1, '\0').intern() + e.getErrorCode().getTag());
			evt.fail();
		} catch (ProtocolFailureException e)
		{

			commonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			commonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
			evt.appendMessage(e.getMessage());
			evt.fail();
		} catch (FingerprintException e)
		{

			// Here a FingerprintException always maps to AF_10_INVALID_BIOMETRIC_KEYS, while the
			// other methods copy the exception's own error code.
			commonResponse.setSdkReturnCode(
					CodeErrorHighLevel.AF_10_INVALID_BIOMETRIC_KEYS.getValue());
			commonResponse
					.setSdkReturnLabel(CodeErrorHighLevel.AF_10_INVALID_BIOMETRIC_KEYS.getTag());
			evt.appendMessage(e.getMessage());
			evt.fail();
		}
		return commonResponse;
	}

	/**
	 * Requires REGISTERED status and a ready fingerprint, and starts a biometric prompt only when
	 * a callback is supplied. This method does not change the session status; the prompt
	 * authenticator receives the shared network client and seaMsgSid.
	 */
	final SdkCommonResponse unregisterFingerprint(FragmentActivity activity, IFingerprintCallback callback, String seaMsgSid, BiometricPromptConfiguration configuration)
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.UNREGISTER_FINGERPRINT);

		SdkCommonResponse commonResponse = new SdkCommonResponse();
		boolean isOk = false;

		try
		{
			// Compares the enum returned by getState directly, while the other methods compare
			// status name strings.
			if (!this.businessHelper.getState().equals(AuthBusiness.State.REGISTERED))
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.AF_03_NOT_REGISTERED);
			}

			String seaId = sdkSession.getIdentifier();

			if (!businessHelper.isFingerprintReady())
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.AF_01_NOT_AVAILABLE);
			}

			// With a null callback no prompt is started, yet the method still returns OK as long
			// as the two checks above passed.
			if (callback != null)
			{
				com.alremex.bfi.sea.auth.callback.prompt.FingerprintAuthenticator authenticator = new com.alremex.bfi.sea.auth.callback.prompt.FingerprintAuthenticator(
						context, callback, sdkSession, sharedNetworkClient, seaMsgSid
				);
				// A false return is reported as AF_09_ALREADY_LISTENING, so a second call made
				// while a prompt is open fails instead of opening another one.
				boolean promptStarted = sdkSession.authenticateBiometric(activity, seaId, authenticator, configuration);

				if (!promptStarted)
				{
					throw new HighLevelCodeException(CodeErrorHighLevel.AF_09_ALREADY_LISTENING);
				}
			}

			// OK means only that the prompt was started or skipped; any authentication result
			// reaches the caller through the callback.
			commonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
			commonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());

			isOk = true;
		} catch (DetailedError ex)
		{

			commonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			commonResponse.setSdkReturnLabel(ex.getDetail());
		} catch (HighLevelCodeException e)
		{

			commonResponse.setSdkReturnCode(e.getErrorCode().getValue());
			commonResponse.setSdkReturnLabel(e.getErrorCode().getTag());
			// Only this branch appends to the event; the other failures change the response but
			// leave no message.
			evt.appendMessage(e.getErrorCode().getValue() + decode(99, 1, '\0').intern() + e.getErrorCode().getTag());
		} catch (ProtocolFailureException e)
		{

			commonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			commonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
		} catch (FingerprintException e)
		{

			commonResponse.setSdkReturnCode(e.getErrorCode().getValue());
			commonResponse.setSdkReturnLabel(e.getErrorCode().getTag());
		}
		// The event is marked successful only if the try block reached isOk = true.
		evt.finish(isOk);
		return commonResponse;
	}

	/**
	 * Makes no network call. It moves the status from INITIALISED to REGISTERED and reports
	 * AF_03_NOT_INITIALIZED for any other status, including REGISTERED, so calling it twice fails
	 * the second time.
	 */
	final SdkCommonResponse registerFingerprint()
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.REGISTER_FINGERPRINT);

		boolean isOk = false;
		SdkCommonResponse response = new SdkCommonResponse();
		try
		{
			this.sdkSession.getIdentifier();
			String seaState = this.sdkSession.getStatusName();

			// The constant is on the left of equals, so a null status name takes the else branch
			// rather than throwing.
			if (AuthBusiness.State.INITIALISED.name().equals(seaState))
			{
				StateGuard.check();
				AuthBusiness.State finalStatus = AuthBusiness.State.REGISTERED;
				// A false return from setStatus becomes ERROR_TECHNICAL, and the status is left at
				// whatever the session holds.
				if (!this.sdkSession.setStatus(finalStatus.name()))
				{
					throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
				}
				response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
				response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
				isOk = true;
			} else
			{
				response.setSdkReturnCode(CodeErrorHighLevel.AF_03_NOT_INITIALIZED.getValue());
				response.setSdkReturnLabel(CodeErrorHighLevel.AF_03_NOT_INITIALIZED.getTag());
			}
		} catch (DetailedError ex)
		{

			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			response.setSdkReturnLabel(ex.getDetail());
			evt.appendMessage(ex.getMessage());
		} catch (HighLevelCodeException e)
		{

			response.setSdkReturnCode(e.getErrorCode().getValue());
			response.setSdkReturnLabel(e.getErrorCode().getTag());
			evt.appendMessage(e.getErrorCode().getValue() + decode(99, 1, '\0').intern() + e.getErrorCode().getTag());
		}
		evt.finish(isOk);
		return response;
	}

	/**
	 * Resets lastStatus and reports OK when the session says biometrics are available, or
	 * AF_06_INIT_BEFORE otherwise. isBiometricAvailable is the only session call here.
	 */
	final SdkCommonResponse cancelAuthentication()
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.CANCEL_INIT_AUTHENTICATION);

		lastStatus = decode(0, 6, '\0').intern();
		SdkCommonResponse commonResponse = new SdkCommonResponse();

		if (this.sdkSession.isBiometricAvailable())
		{
			commonResponse
					.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
			commonResponse
					.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
		} else
		{

			commonResponse
					.setSdkReturnCode(CodeErrorHighLevel.AF_06_INIT_BEFORE.getValue());
			commonResponse
					.setSdkReturnLabel(CodeErrorHighLevel.AF_06_INIT_BEFORE.getTag());
		}
		// Recorded as a success in both branches, so the monitoring event cannot tell the two
		// results apart.
		evt.success();

		return commonResponse;
	}

	/**
	 * Runs in sequence: low-level session init, identifier and terminal checks, key generation,
	 * server registration of the public key, and finally the move to INITIALISED. Any failure
	 * stops the sequence and is mapped to a code.
	 */
	final SdkCommonResponse initRegisterFingerprint()
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.INIT_REGISTER_FINGERPRINT);

		boolean isOk = false;
		lastStatus = decode(0, 6, '\0').intern();
		SdkCommonResponse response = new SdkCommonResponse();
		try
		{
			SEAResponse seaResponse = this.sdkSession.initRegisterFingerprint();
			// The raw code is normalised by uniformCode before it is compared with the low-level
			// OK value.
			if (!this.errorGetter.uniformCode(seaResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue()))
			{
				decode(100, 14, '\0').intern();
				throw new ProtocolFailureException();
			}

			// A null identifier after init is treated as a protocol failure and reported as
			// ERROR_TECHNICAL.
			String seaId = this.sdkSession.getIdentifier();
			if (seaId == null)
			{
				decode(114, 20, '\uadfb').intern();
				throw new ProtocolFailureException();
			}

			// Registration uses the Lvl1 variant of the terminal information; initAuthentication
			// uses the plain one.
			SEATerminalInformation terminalInformation = this.termInfos.getSeaTerminalInformationWithLvl1();
			if (terminalInformation == null)
			{
				decode(134, 25, '\uad92').intern();
				throw new ProtocolFailureException();
			}

			// The key must be generated before getPublicKey reads it back for the same seaId.
			// Base64.DEFAULT inserts line breaks into long output, unlike the NO_WRAP decode used
			// for the challenge.
			this.sdkSession.generateKey(seaId);
			String publicKey = Base64.encodeToString(this.sdkSession.getPublicKey(seaId).getEncoded(), Base64.DEFAULT);
			List<SEAClearData> clearDataList = new ArrayList<>();
			// This list carries a single entry: the encoded public key under a name from the
			// table.
			clearDataList.add(new SEAClearData(decode(159, 9, '\0').intern(), publicKey));

			RegisterAFActionRequestObject actionRequestObject = new RegisterAFActionRequestObject();
			actionRequestObject.setSeaId(seaId);
			actionRequestObject.setSeaTerminalInformation(terminalInformation);
			// The type value comes from the same table entry (offset 168) that initAuthentication
			// sends as a clear-data value.
			actionRequestObject.setType(decode(168, 11, '\0').intern());
			actionRequestObject.setSeaClearDataList(clearDataList);
			RegisterAFActionRequest actionRequest = new RegisterAFActionRequest();
			actionRequest.setRegisterAFAction(actionRequestObject);

			RegisterAFActionResponse actionResponse;
			try
			{
				// A null body is turned into an IOException, so both it and transport errors map
				// to ERROR_NETWORK.
				actionResponse = this.networkClient.getApi().registerAFAction(actionRequest).execute().body();
				if (actionResponse == null)
				{
					throw new IOException(decode(179, 16, '\ub8bc').intern());
				}
			} catch (IOException rte)
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
			}

			CommonServerResponse serverResponse = actionResponse.getResponse();
			// A non-OK server code is thrown together with its raw code and label; the matching
			// catch copies both into the response and sets lastStatus.
			if (!this.errorGetter.uniformCode(serverResponse.getReturnCode()).equals(CodeErrorServer.OK.getValue()))
			{
				String returnCode = serverResponse.getReturnCode();
				decode(195, 16, '\0').intern();
				throw new DetailedProtocolException(returnCode, serverResponse.getReturnLabel());
			}

			new RegisterAFActionResponseObject();
			StateGuard.check();
			// The status moves to INITIALISED only after the server has accepted the public key.
			AuthBusiness.State finalStatus = AuthBusiness.State.INITIALISED;
			if (!this.sdkSession.setStatus(finalStatus.name()))
			{
				decode(211, 20, '\uf81e').intern();
				throw new ProtocolFailureException();
			}

			response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
			isOk = true;
		} catch (DetailedError ex)
		{

			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			response.setSdkReturnLabel(ex.getDetail());
			evt.appendMessage(ex.getMessage());

		} catch (HighLevelCodeException e)
		{

			response.setSdkReturnCode(e.getErrorCode().getValue());
			response.setSdkReturnLabel(e.getErrorCode().getTag());
			evt.appendMessage(e.getErrorCode().getValue() + decode(99, 1, '\0').intern() + e.getErrorCode().getTag());

		} catch (ProtocolFailureException e)
		{

			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());

		} catch (DetailedProtocolException e)
		{

			// The server's own return code and label are passed through unchanged as the SDK code
			// and label.
			response.setSdkReturnCode(e.getErrorMessage());
			response.setSdkReturnLabel(e.getDetail());
			lastStatus = decode(231, 9, '\0').intern();

		} catch (Exception e)
		{

			// This catch-all must stay after the specific catches, which it would otherwise hide;
			// any remaining exception, such as one from key handling, is reported as
			// ERROR_TECHNICAL.
			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());

		}
		// The event is marked successful only if the try block reached isOk = true.
		evt.finish(isOk);
		return response;
	}

	/**
	 * Requires a transaction id and REGISTERED status. It asks the server for a challenge and,
	 * when a callback is supplied, starts a prompt whose authenticator holds the challenge bytes.
	 */
	final SdkCommonResponse initAuthentication(FragmentActivity activity, IFingerprintCallback callback, String seaMsgSid, BiometricPromptConfiguration configuration)
	{
		MonitorEvent evt = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.INIT_AUTHENTICATION);

		boolean isOk = false;
		lastStatus = decode(0, 6, '\0').intern();
		SdkCommonResponse response = new SdkCommonResponse();
		InitAuthenticationActionRequest iaaReq = new InitAuthenticationActionRequest();
		InitAuthenticationActionRequestObject iaaReqObj = new InitAuthenticationActionRequestObject();
		try
		{

			// A missing transaction id is rejected before any session or network call is made.
			if (seaMsgSid == null)
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM_MISSING_TRANSACTION_ID);
			}

			String seaId = this.businessHelper.getCurrentIdentifier();
			String seaState = this.sdkSession.getStatusName();
			// Uses toString() here where the other methods use name() for the same comparison.
			if (!AuthBusiness.State.REGISTERED.toString().equals(seaState))
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.AF_03_NOT_REGISTERED);
			}

			SEATerminalInformation terminalInformation = this.termInfos.getSeaTerminalInformation();
			if (terminalInformation == null)
			{
				decode(134, 25, '\uad92').intern();
				throw new ProtocolFailureException();
			}

			List<SEAClearData> clearDataList = new ArrayList<>();
			// Two entries are sent: one whose value comes from the table entry used as the
			// registration type, and one carrying seaMsgSid.
			clearDataList.add(new SEAClearData(decode(240, 2, '\uab26').intern(), decode(168, 11, '\0').intern()));
			clearDataList.add(new SEAClearData(decode(242, 13, '\0').intern(), seaMsgSid));
			iaaReqObj.setSeaId(seaId);
			iaaReqObj.setSeaTerminalInformation(terminalInformation);
			iaaReqObj.setType(decode(255, 2, '\u98f6').intern());
			iaaReqObj.setSeaClearDataList(clearDataList);
			iaaReq.setInitAuthenticationAction(iaaReqObj);

			InitAuthenticationActionResponse iaaResp;
			try
			{
				// As in registration, a null body becomes an IOException and is reported as
				// ERROR_NETWORK.
				iaaResp = this.networkClient.getApi().initAuthenticationAction(iaaReq).execute().body();
				if (iaaResp == null)
				{
					throw new IOException(decode(179, 16, '\ub8bc').intern());
				}
			} catch (IOException e)
			{
				throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
			}

			InitAuthenticationActionResponseObject iaaRespObj = iaaResp.getResponse();
			// A non-OK normalised code is thrown together with the raw code and label for the
			// DetailedProtocolException branch below.
			if (!this.errorGetter.uniformCode(iaaRespObj.getReturnCode()).equals(CodeErrorServer.OK.getValue()))
			{
				String returnCode = iaaRespObj.getReturnCode();
				decode(257, 24, '\0').intern();
				throw new DetailedProtocolException(returnCode, iaaRespObj.getReturnLabel());
			}

			// The server returns the value to authenticate among its user data
			String challenge = null;
			// A null list is allowed. The loop never breaks, so the last matching entry wins:
			// entries with values "a" and then "b" leave the challenge set to "b".
			if (iaaRespObj.getSeaUserDataReturnList() != null)
			{
				for (SEAUserDataReturn userData : iaaRespObj.getSeaUserDataReturnList())
				{
					if (decode(281, 17, '\0').intern().equals(userData.getKey()))
					{
						challenge = userData.getValue();
					}
				}
			}

			// A response with no matching key is reported as ERROR_TECHNICAL even though the
			// server returned OK.
			if (challenge == null)
			{
				decode(298, 29, '\0').intern();
				throw new ProtocolFailureException();
			}

			if (callback != null)
			{
				// The challenge is Base64-decoded with NO_WRAP, and the resulting raw bytes are
				// passed to the authenticator.
				KeyedFingerprintAuthenticator authenticator = new KeyedFingerprintAuthenticator(context, callback,
						this.sdkSession,
						Base64.decode(challenge.getBytes(), Base64.NO_WRAP));
				boolean promptStarted = this.sdkSession.authenticateBiometric(activity, seaId, authenticator, configuration);

				// A false return means no prompt was opened and is reported as
				// AF_09_ALREADY_LISTENING.
				if (!promptStarted)
				{
					throw new HighLevelCodeException(CodeErrorHighLevel.AF_09_ALREADY_LISTENING);
				}
			}

			// OK means only that the request succeeded and the prompt was started or skipped.
			response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
			isOk = true;
		} catch (DetailedError ex)
		{

			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			response.setSdkReturnLabel(ex.getDetail());
			evt.appendMessage(ex.getMessage());

		} catch (HighLevelCodeException e)
		{

			response.setSdkReturnCode(e.getErrorCode().getValue());
			response.setSdkReturnLabel(e.getErrorCode().getTag());
			evt.appendMessage(e.getErrorCode().getValue() + decode(99, 1, '\0').intern() + e.getErrorCode().getTag());
		} catch (ProtocolFailureException e)
		{

			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
			evt.appendMessage(e.getMessage());
		} catch (DetailedProtocolException e)
		{
			// Normalised server codes are mapped: maintenance becomes ERROR_SERVER_MAINTENANCE,
			// timeout becomes ERROR_TIMEOUT, and any other code is passed through raw with its
			// label.
			if (this.errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue()))
			{
				response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
				response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
			} else if (!this.errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue()))
			{
				response.setSdkReturnCode(e.getErrorMessage());
				response.setSdkReturnLabel(e.getDetail());
			} else
			{
				response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
				response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
			}
			// Set in all three branches, so getLastStatus shows a server rejection whichever code
			// was reported.
			lastStatus = decode(231, 9, '\0').intern();
		} catch (FingerprintException e)
		{

			response.setSdkReturnCode(e.getErrorCode().getValue());
			response.setSdkReturnLabel(e.getErrorCode().getTag());
		}
		evt.finish(isOk);
		return response;
	}

	// Decodes a string out of the packed character table.
	private static String decode(int offset, int length, char key)
	{
		char[] decoded = new char[length];
		for (int index = 0; index < length; index++)
		{
			// Each output char is the table char XORed with index times decodeKey and with key;
			// the arithmetic is done in long and the cast keeps the low 16 bits. At index 0 the
			// product is zero, so the first char is the table char XORed with key, and with key
			// '\0' it comes out unchanged.
			decoded[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
		}
		return new String(decoded);
	}

	/**
	 * Shared by every decode call; each offset plus length used in this class must stay within it,
	 * or indexing throws.
	 */
	static private char[] encodedChars = {};

	/**
	 * Multiplied by the character index in decode, so each position in a string is masked by a
	 * different value.
	 */
	private static long decodeKey = -2961750599779089560L;

}
