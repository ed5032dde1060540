/*
 * Builds the results of a fingerprint prompt that ends by unregistering a key, reporting each
 * outcome as an SdkCommonResponse with a CodeErrorHighLevel code and label. sendRequest wraps the
 * body in a one-entry data list and reports OK, while handleResponse reports every response as a
 * fingerprint authentication error. reset cancels the prompt and notifies the callback once.
 * unregister deletes the key from the shared session and marks it not registered. decodeString
 * rebuilds text from a static character table through a fixed chain of transforms.
 */
package com.alremex.bfi.sea.auth.callback.prompt;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.ta.android.business.error.DetailedError;
import com.ta.android.network.NetworkClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Handle the fingerprint authentication procedure 
 *
 */
public final class FingerprintAuthenticator extends UnregisterPromptCallback {

	/**
	 * Every argument goes to the superclass, which owns the context, callback, session, network
	 * client and URI.
	 */
	public FingerprintAuthenticator(Context context, IFingerprintCallback callback, SeaClient session, NetworkClient net, String uri) 
	{
		super(context, callback, session, net, uri);
	}

	@Override
	public final SdkCommonResponse sendRequest(String httpBody) 
	{
		SdkCommonResponse result = new SdkCommonResponse();
		
		SdkDataResponse httpBodySdkData = new SdkDataResponse();
		// The entry key is rebuilt by decodeString and interned, and the body is stored unchanged
		// as the value.
		httpBodySdkData.setKey(decodeString(new int[]{}, false, "").intern());
		httpBodySdkData.setValue(httpBody);
		ArrayList<SdkDataResponse> responseDataList = new ArrayList<SdkDataResponse>();
		responseDataList.add(httpBodySdkData);
		result.setSdkDataResponseList(responseDataList);
		
		// No I/O happens here, so the code is always OK.
		result.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
		result.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());

		return result;
	}

	@Override
	public final SdkCommonResponse handleResponse(String response) 
	{
		
		SdkCommonResponse result = new SdkCommonResponse();
		// Whatever the response contains, it becomes the label under the AF_05 code.
		result.setSdkReturnCode(CodeErrorHighLevel.AF_05_FINGERPRINT_AUTHENTICATION_ERROR.getValue());
		result.setSdkReturnLabel(response);
		
		return result;
	}

	@Override
	public final void reset() {
        
        SdkCommonResponse result = new SdkCommonResponse();
        // Cancelling comes before notifying, and the callback is cleared afterwards, so a second
        // reset still cancels but never notifies again.
        cancelAuthentication();
        result.setSdkReturnCode(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getValue());
        result.setSdkReturnLabel(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getTag());
        
        if(callback!=null){
            callback.onAuthenticationFinish(result);
            callback = null;
        }
    }
	
	@Override
	protected final SdkCommonResponse unregister(String identifier) 
	{
		SdkCommonResponse result = new SdkCommonResponse();

		try {
			// A null identifier returns ERROR_TECHNICAL and leaves the session untouched.
			if (identifier == null)
			{
				result.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
				result.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
			}
			else
			{
				// If deleteKey throws, markNotRegistered is skipped and the registration state
				// stays as it was.
				session.deleteKey(identifier);
				session.markNotRegistered();
		
				result.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
				result.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
			}
		}
		catch(ProtocolFailureException e) {
			result.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
			result.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
		}
		catch (DetailedError e) {
			// Here the label is the error's detail, not the enum tag.
			result.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
			result.setSdkReturnLabel(e.getDetail());
        }
		
		return result;
	}
	
	/**
	 * Source characters that decodeString copies its slice from.
	 */
	private static char[] lookupTable = {
	};

	/**
	 * Rebuilds an obfuscated string from a slice of the lookup table.
	 * params holds start, length, delta and rotation.
	 */
	private static String decodeString(int[] params, boolean reverse, String bits)
	{
		// Every character gets one flag byte, decoded as ISO-8859-1.
		byte[] flags = null;
		if (bits != null)
		{
			try {
				flags = bits.getBytes("ISO-8859-1");
			}
			catch (UnsupportedEncodingException e) {
				// Java requires ISO-8859-1 support, so this branch is not expected to run.
				throw new IllegalStateException(e);
			}
		}

		// params needs at least four entries, and start plus length must lie inside lookupTable.
		int start = params[0];
		int length = params[1];
		int delta = params[2];
		int rotation = params[3];

		char[] chars = new char[length];
		System.arraycopy(lookupTable, start, chars, 0, length);

		if (flags != null)
		{
			char[] tmp = new char[length];
			char previous = 0;
			for (int i = 0; i < length; i++)
			{
				// Each output is twice the input, plus one when flagged, minus the previous
				// output; inputs 3 and 4 with flags 1 and 0 give 7, then 8 - 7 = 1.
				if (flags[i] == 1)
					tmp[i] = (char) ((chars[i] << 1) + 1 - previous);
				else
					tmp[i] = (char) ((chars[i] << 1) - previous);
				previous = tmp[i];
			}
			chars = tmp;
		}

		// This rotates left by rotation, which must not exceed length; "ABCDE" with rotation 2
		// gives split 3 and becomes "CDEAB".
		if (rotation > 0)
		{
			char[] tmp = new char[length];
			System.arraycopy(chars, 0, tmp, 0, length);
			int split = length - rotation;
			System.arraycopy(tmp, 0, chars, split, rotation);
			System.arraycopy(tmp, rotation, chars, 0, split);
		}

		if (reverse)
		{
			char[] tmp = new char[length];
			for (int i = 0; i < length; i++)
				tmp[i] = chars[length - i - 1];
			chars = tmp;
		}

		// Subtracting delta is the last step, so it applies after any reversal.
		if (delta > 0)
		{
			for (int i = 0; i < length; i++)
				chars[i] -= delta;
		}

		return new String(chars);
	}
}
