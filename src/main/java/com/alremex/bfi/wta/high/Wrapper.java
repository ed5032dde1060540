/*
 * Facade for an Android authentication SDK. The constructor builds one AuthBusiness and one
 * SeaClient, then creates the activation, context, PIN, profile/notify, biometric and header
 * clients around them. Each public method forwards to exactly one of those clients and returns its
 * SdkCommonResponse unchanged. checkSDK is the configuration step: the String form reads
 * configuration through ConfReader and packs it into requests, and the list form runs the profile
 * check and then hands the resulting configuration and API client to the other clients. The static
 * counters are shared by every instance and are rewritten around each delegation.
 */
package com.alremex.bfi.wta.high;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.high.client.ActivationClient;
import com.alremex.bfi.wta.high.client.FidoBiometricClient;
import com.alremex.bfi.wta.high.client.ChangePinClient;
import com.alremex.bfi.wta.high.client.NotifyRequestProcessor;
import com.alremex.bfi.wta.high.client.ContextListClient;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.ConfReader;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.diagtool.Diagtool;
import com.ta.android.diagtool.exception.DiagtoolException;
import com.ta.android.engine.SdkHeaderHandler;
import com.ta.android.monitoring.Log;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.monitoring.Utils;
import com.ta.android.network.NetworkClient;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.Conscrypt;

public class Wrapper {
    // Counters kept at opposite parities (cursor even, tick odd); the faulting branches never run.
    private static int cursor;
    private static int tick = 1;
    // Packed character table read by decodeString.
    private static char[] stringTable = {};
    private SeaClient seaClient;
    private ActivationClient activationService;
    private ContextListClient contextService;
    private ChangePinClient pinService;
    private NotifyRequestProcessor profileService;
    private ConfReader confReader;
    private FidoBiometricClient afService;
    private SdkHeaderHandler headerService;
    private DefaultApiClient apiClient;
    private NetworkClient networkClient;
    private AuthBusiness business;

	/**
	 * Throws any Throwable without declaring it: erasure makes the cast to T unchecked, so checked
	 * exceptions such as an encoding failure leave decodeString as if unchecked. The declared
	 * RuntimeException return type only lets callers write "throw rethrow(t)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

	// Rebuilds a string from a slice of the packed character table.
	private static String decodeString(int[] decodeDataArray, boolean reverse, String keyString) {
		try {
			byte[] key = null == keyString ?  null : keyString.getBytes("");
			int blockIndex = decodeDataArray[0];
			int blockLength = decodeDataArray[1];
			int randomSeed = decodeDataArray[2];
			int shiftCount = decodeDataArray[3];

			char[] block = new char[blockLength];
			System.arraycopy(stringTable, blockIndex, block, 0, blockLength);

			if (null != key) {
				char[] outputBlock = new char[block.length];
				char previousChar = 0;
				for (int i = 0; i < block.length; i++) {
					char blockCharacter = block[i];
					char keyCharacter = (char)(int)key[i];

					// Only counter bookkeeping; it does not affect the character being produced.
					cursor = (tick + 77) % 128;

					// Each output is twice the stored char, plus one when the key byte is 1, minus
					// the previous output. For example, stored 3 with key 1 and previous 0 gives
					// 7, then stored 5 with key 0 gives 10 - 7 = 3.
					outputBlock[i] = (keyCharacter == 1) ? (char) ((blockCharacter << 1) + 1 - previousChar)
							: (char) ((blockCharacter << 1) - previousChar);

					previousChar = outputBlock[i];
					
				}
				block = outputBlock;
			}

			// Rotates left by shiftCount using a copy as the source. For "abcde" and 2, the first
			// two chars go to positions 3..4 and the rest to 0..2, giving "cdeab". The count must
			// lie between 1 and the block length or arraycopy throws.
			if (shiftCount > 0) {
				char[] outputBlock = new char[block.length];
				System.arraycopy(block, 0, outputBlock, 0, outputBlock.length);

				System.arraycopy(outputBlock, 0, block, outputBlock.length - shiftCount, shiftCount);
				System.arraycopy(outputBlock, shiftCount, block, 0, outputBlock.length - shiftCount);
				
				tick = (cursor + 1) % 128;
				
			}

			if (reverse) {
				cursor = (tick + 1) % 128;
				char[] outputBlock = new char[block.length];
				for (int i = 0; i < outputBlock.length; i++) {
					outputBlock[i] = block[outputBlock.length - i - 1];
				}
				block = outputBlock;
			}

			if (randomSeed > 0) {
				// tick is not changed inside the loop, so one branch applies to the whole block.
				// When tick + 83 is odd, only indices 0, 20, 40 and so on are raised by the seed.
				// Otherwise every char is lowered by it.
				int i = 0;
				while (i < block.length) {
					int step = tick + 83;
					cursor = step % 128;
					if (step % 2 != 0) {
						block[i] += decodeDataArray[2];
						i += 20;
						continue;
					}
					block[i] -= decodeDataArray[2];
					i++;
				}
			}

			return new String(block);
		} catch(Throwable t) { throw rethrow(t); }
	}

	/**
	 * Order matters: AuthBusiness must exist before SeaClient, and both before the service clients
	 * that take them. The profile, biometric and header clients also share the single
	 * NetworkClient instance, which checkSDK later points at the API client.
	 */
	public Wrapper(Context context) {
		try {
			// Registers the Conscrypt provider under a name rebuilt from the character table
			// before any client is created.
			Security.addProvider(Conscrypt.newProvider(decodeString(new int[] {}
					, false, "").intern()));
			Diagtool.getInstance(context);
			Monitor.initVersion(context);
			this.business = new AuthBusiness(context);
			seaClient = new SeaClient(context, this.business);
			networkClient = new NetworkClient();
			activationService = new ActivationClient(seaClient, context, this.business);
			contextService = new ContextListClient(seaClient, context, this.business);
			pinService = new ChangePinClient(seaClient, context, this.business);
			profileService = new NotifyRequestProcessor(seaClient, context, this.business, networkClient);
			confReader = new ConfReader(context, seaClient);
			afService = new FidoBiometricClient(seaClient, context, this.business, networkClient);
			headerService = new SdkHeaderHandler(seaClient, this.business, networkClient);
			
			// Runs last, so the build-type check only happens once every client has been
			// constructed.
			Utils.buildTypeWarning(context);
			
		} catch (DiagtoolException | DetailedError e) {
			Log.trace(Monitor.Tags.SDK.getTag(), e.getMessage());
			throw new IllegalStateException(e);
		}

	}

	/**
	 * Accepts the given challenges through the context client; the counters are updated around the
	 * call.
	 */
	public SdkCommonResponse accept(List<? extends SdkRequest> challengeValues) {
		int step = cursor + 55;
		tick = step % 128;
		SdkCommonResponse response = contextService.accept(challengeValues);
		if (step % 2 == 0) {
			int ignored = 46 / 0;
		}
		cursor = (tick + 21) % 128;
		if (cursor % 2 != 0) {
			int ignored = 16 / 0;
		}
		return response;
	}

	/**
	 * Hands activation parameters to the activation client and returns its response as is.
	 */
	public SdkCommonResponse activate(List<? extends SdkRequest> params) {
		int step = cursor + 121;
		tick = step % 128;
		SdkCommonResponse response = activationService.activate(params);
		if (step % 2 == 0) {
			int ignored = 27 / 0;
		}
		return response;
	}

	public SdkCommonResponse addBiometry(List<? extends SdkRequest> challengeValues) {
		tick = (cursor + 13) % 128;
		SdkCommonResponse response = afService.addBiometry(challengeValues);
		cursor = (tick + 45) % 128;
		if (cursor % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	/**
	 * Cancels an activation in progress through the activation client, taking no parameters.
	 */
	public SdkCommonResponse cancelActivation() {
		int step = cursor + 99;
		tick = step % 128;
		SdkCommonResponse response = activationService.cancelActivation();
		if (step % 2 == 0) {
			int ignored = ((Object[]) null).length;
		}
		cursor = (tick + 9) % 128;
		if (cursor % 2 != 0) {
			int ignored = ((Object[]) null).length;
		}
		return response;
	}

	public SdkCommonResponse cancelInitAuthentication(List<? extends SdkRequest> challengeValues) {
		cursor = (tick + 11) % 128;
		SdkCommonResponse response = afService.cancelInitAuthentication(challengeValues);
		cursor = (tick + 123) % 128;
		if (cursor % 2 != 0) {
			int ignored = 90 / 0;
		}
		return response;
	}

	public SdkCommonResponse changePin(List<? extends SdkRequest> params) {
		cursor = (tick + 81) % 128;
		SdkCommonResponse response = pinService.changePin(params);
		tick = (cursor + 61) % 128;
		if (tick % 2 == 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse checkPin(List<? extends SdkRequest> params) {
		cursor = (tick + 101) % 128;
		SdkCommonResponse response = pinService.checkPin(params);
		cursor = (tick + 97) % 128;
		return response;
	}

	/**
	 * Outcomes are reported in the response rather than thrown. The configuration for oauth is
	 * turned into five keyed requests: app name, certificate, server URL, PIN support as "true" or
	 * "false", and the list of public-key hashes. Those requests go to the list overload. A
	 * HighLevelCodeException copies its error code and tag into the response, and any other
	 * exception maps to ERROR_TECHNICAL. In both failure cases the monitor event gets a message
	 * and is marked failed.
	 */
	public SdkCommonResponse checkSDK(String oauth) {
		MonitorEvent meter = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.CHECK_SDK, false);
		SdkCommonResponse response = new SdkCommonResponse();
		try{
			ConfigurationData cd = confReader.getProperties(oauth);
			List<SdkRequest> params = new ArrayList<>();

			params.add(new SdkDataRequest(decodeString(new int[] {}, false, "").intern(),
					cd.getAppName()));
			params.add(new SdkDataRequest(decodeString(new int[] {}, true, "").intern(),
					cd.getCertificate()));
			params.add(new SdkDataRequest(decodeString(new int[] {}, false, "").intern(),
					cd.getUrlServer()));
			params.add(new SdkDataRequest(
					decodeString(new int[] {}, false, "").intern(),
					Boolean.toString(cd.isSupportedPin())));
			params.add(new SdkDataRequest(decodeString(new int[] {}, false, "").intern(),
					cd.getCertificatesPublicKeyHashList()));
			response = checkSDK(params);
		}catch(HighLevelCodeException ex){
			response.setSdkReturnCode(ex.getErrorCode().getValue());
			response.setSdkReturnLabel(ex.getErrorCode().getTag());
			// The message is the error code value, a separator rebuilt from the table, then the
			// tag.
			meter.appendMessage(ex.getErrorCode().getValue() + decodeString(new int[] {}, true, "").intern()+ex.getErrorCode().getTag());
			meter.fail();
			return response;
		}catch(Exception ex){
			response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
			meter.appendMessage(ex.getMessage());
			meter.fail();
			return response;
		}
		tick = (cursor + 49) % 128;
		return response;
	}

	/**
	 * Shortcut for deactivate(false), the non-forced deactivation.
	 */
	public SdkCommonResponse deactivate() {
		tick = (cursor + 15) % 128;
		SdkCommonResponse response = deactivate(false);
		cursor = (tick + 61) % 128;
		if (cursor % 2 != 0) {
			int ignored = 52 / 0;
		}
		return response;
	}

	/**
	 * Passes the raw context bytes to the header client for key derivation.
	 */
	public SdkCommonResponse deriveKeyVDK(byte[] context) {
		cursor = (tick + 39) % 128;
		SdkCommonResponse response = headerService.deriveKeyVdk(context);
		cursor = (tick + 93) % 128;
		return response;
	}

	public SdkCommonResponse getContexts(List<? extends SdkRequest> params) {
		tick = (cursor + 35) % 128;
		SdkCommonResponse response = contextService.getContexts(params);
		cursor = (tick + 101) % 128;
		return response;
	}

	/**
	 * Calls the list overload with null, so the profile client fetches profiles without request
	 * parameters.
	 */
	public SdkCommonResponse getProfiles() {
		int step = tick + 123;
		cursor = step % 128;
		SdkCommonResponse profiles = getProfiles(null);
		if (step % 2 != 0) {
			int ignored = ((Object[]) null).length;
		}
		cursor = (tick + 19) % 128;
		return profiles;
	}

	public SdkCommonResponse getProfiles(List<? extends SdkRequest> params) {
		tick = (cursor + 51) % 128;
		SdkCommonResponse response = profileService.fetchProfileList(params);
		tick = (cursor + 61) % 128;
		return response;
	}

	/**
	 * Asks the profile client for profiles filtered by application name, with no parameters.
	 */
	public SdkCommonResponse getProfilesByAppName() {
		int step = tick + 85;
		cursor = step % 128;
		SdkCommonResponse response = profileService.getProfilesByAppName();
		if (step % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse getStatusActivation() {
		int step = cursor + 99;
		tick = step % 128;
		SdkCommonResponse response = activationService.getActivationStatus();
		if (step % 2 == 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse getTransactions(List<? extends SdkRequest> params) {
		int step = cursor + 101;
		tick = step % 128;
		SdkCommonResponse response = contextService.fetchTransactions(params);
		if (step % 2 == 0) {
			int ignored = ((Object[]) null).length;
		}
		tick = (cursor + 93) % 128;
		return response;
	}

	/**
	 * Starts activation with null parameters through the list overload.
	 */
	public SdkCommonResponse initActivation() {
		int step = tick + 53;
		cursor = step % 128;
		SdkCommonResponse response = initActivation(null);
		if (step % 2 != 0) {
			int ignored = 24 / 0;
		}
		return response;
	}

	public SdkCommonResponse initActivation(List<? extends SdkRequest> params) {
		tick = (cursor + 61) % 128;
		SdkCommonResponse response = activationService.initActivation(params);
		cursor = (tick + 9) % 128;
		if (cursor % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse initAuthentication(List<? extends SdkRequest> challengeValues) {
		cursor = (tick + 31) % 128;
		SdkCommonResponse response = afService.initAuthentication(challengeValues);
		tick = (cursor + 1) % 128;
		if (tick % 2 == 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	/**
	 * Begins a PIN change through the PIN client; no parameters are passed.
	 */
	public SdkCommonResponse initChangePin() {
		int step = tick + 19;
		cursor = step % 128;
		SdkCommonResponse response = pinService.initChangePin();
		if (step % 2 != 0) {
			((Object) null).hashCode();
		}
		tick = (cursor + 103) % 128;
		if (tick % 2 == 0) {
			int ignored = ((Object[]) null).length;
		}
		return response;
	}

	public SdkCommonResponse initRegisterAF(List<? extends SdkRequest> params) {
		int step = cursor + 89;
		tick = step % 128;
		SdkCommonResponse response = afService.initRegisterAf(params);
		if (step % 2 == 0) {
			int ignored = ((Object[]) null).length;
		}
		return response;
	}

	/**
	 * Asks the biometric client whether its authentication factor is available for the given
	 * parameters.
	 */
	public SdkCommonResponse isAFAvailable(List<? extends SdkRequest> params) {
		int step = cursor + 79;
		tick = step % 128;
		SdkCommonResponse response = afService.isAfAvailable(params);
		if (step % 2 == 0) {
			int ignored = 59 / 0;
		}
		cursor = (tick + 125) % 128;
		if (cursor % 2 != 0) {
			int ignored = 82 / 0;
		}
		return response;
	}

	/**
	 * Forwards notification requests to the profile client, the same object used for profiles and
	 * SSE data.
	 */
	public SdkCommonResponse notify(List<? extends SdkRequest> params) {
		int step = cursor + 11;
		tick = step % 128;
		SdkCommonResponse response = profileService.notifyRequests(params);
		if (step % 2 == 0) {
			int ignored = ((Object[]) null).length;
		}
		return response;
	}

	public SdkCommonResponse pushActivationData(List<? extends SdkRequest> params) {
		tick = (cursor + 61) % 128;
		SdkCommonResponse response = activationService.pushActivationData(params);
		tick = (cursor + 85) % 128;
		if (tick % 2 == 0) {
			int ignored = 53 / 0;
		}
		return response;
	}

	public SdkCommonResponse refuse(List<? extends SdkRequest> challengeValues) {
		cursor = (tick + 75) % 128;
		SdkCommonResponse response = contextService.refuse(challengeValues);
		cursor = (tick + 49) % 128;
		if (cursor % 2 != 0) {
			int ignored = ((Object[]) null).length;
		}
		return response;
	}

	public SdkCommonResponse registerAF(List<? extends SdkRequest> params) {
		tick = (cursor + 73) % 128;
		SdkCommonResponse response = afService.registerAf(params);
		tick = (cursor + 107) % 128;
		return response;
	}

	public SdkCommonResponse registerPin(List<? extends SdkRequest> params) {
		tick = (cursor + 63) % 128;
		SdkCommonResponse response = activationService.registerPin(params);
		cursor = (tick + 3) % 128;
		return response;
	}

	/**
	 * Clears the SDK headers held by the header client; setHeaders supplies them.
	 */
	public SdkCommonResponse resetHeaders() {
		cursor = (tick + 31) % 128;
		SdkCommonResponse response = headerService.resetHeaders();
		cursor = (tick + 63) % 128;
		if (cursor % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse retrieveSSEInfo(List<? extends SdkRequest> params) {
		tick = (cursor + 113) % 128;
		SdkCommonResponse response = profileService.retrieveSseInfo(params);
		cursor = (tick + 117) % 128;
		return response;
	}

	public SdkCommonResponse setHeaders(List<? extends SdkRequest> headers) {
		cursor = (tick + 63) % 128;
		SdkCommonResponse response = headerService.setHeaders(headers);
		tick = (cursor + 49) % 128;
		if (tick % 2 == 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	public SdkCommonResponse unregisterAF(List<? extends SdkRequest> params) {
		tick = (cursor + 93) % 128;
		SdkCommonResponse response = afService.unregisterAf(params);
		cursor = (tick + 85) % 128;
		return response;
	}

	public SdkCommonResponse updateSSEInfo(List<? extends SdkRequest> params) {
		int step = tick + 21;
		cursor = step % 128;
		SdkCommonResponse response = profileService.updateSseInfo(params);
		if (step % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

	/**
	 * force is passed straight to the profile client, which performs deactivation for both
	 * overloads.
	 */
	public SdkCommonResponse deactivate(boolean force) {
		cursor = (tick + 95) % 128;
		SdkCommonResponse response = profileService.deactivate(force);
		tick = (cursor + 119) % 128;
		return response;
	}

	/**
	 * The response of the profile check is not inspected. Configuration and the API client are
	 * shared even when the check reports an error.
	 */
	public SdkCommonResponse checkSDK(List<? extends SdkRequest> params) {
		cursor = (tick + 107) % 128;
		SdkCommonResponse response = profileService.checkSdk(params);
		// Share the checked SDK configuration and the resulting API client with every service.
		activationService.setConfigData(profileService.getConfigData());
		activationService.setNotifyRequestProcessor(profileService);
		contextService.setConfigData(profileService.getConfigData());
		pinService.setConfigData(profileService.getConfigData());
		afService.setConfigData(profileService.getConfigData());
		afService.setFingerprintConfigData(profileService.getConfigData());
		apiClient = profileService.getNetworkClient();
		networkClient.setApiClient(apiClient);
		activationService.setNetworkClient(apiClient);
		contextService.setNetworkClient(apiClient);
		pinService.setNetworkClient(apiClient);
		profileService.setNetworkClient(apiClient);
		afService.setNetworkClient(apiClient);
		afService.setFingerprintNetworkClient(apiClient);
		cursor = (tick + 49) % 128;
		if (cursor % 2 != 0) {
			((Object) null).hashCode();
		}
		return response;
	}

}
