/*
 * Builds the results of a fingerprint prompt that decrypts a payload, wrapping each outcome in an
 * SdkCommonResponse with a CodeErrorHighLevel code and label. sendRequest and handleResponse map
 * their input straight to an OK data entry or to the AF_05 error. reset cancels the prompt and
 * notifies the listener at most once. decodeString rebuilds a key string two characters at a time,
 * looking up positions through CharMixer with keyChar and reading results from lookupTable.
 */
package com.alremex.bfi.sea.auth.callback.prompt;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;

import util.text.cipher.CharMixer;

import java.util.ArrayList;

/**
 * When fingerprint authentication is requested 
 *
 */
public final class KeyedFingerprintAuthenticator extends DecryptPromptCallback {
	
	/**
	 * The context, listener, session and encrypted payload are all handed to the superclass.
	 */
	public KeyedFingerprintAuthenticator(Context context, IFingerprintCallback listener, SeaClient session, byte[] encryptedPayload) 
	{
		super(context, listener, session, encryptedPayload);
	}

	@Override
	public final SdkCommonResponse sendRequest(String httpBody) 
	{
		SdkCommonResponse result = new SdkCommonResponse();
		
		SdkDataResponse httpBodySdkData = new SdkDataResponse();
		// The key is rebuilt from decodeString with offset 70 and length 9, then interned.
		httpBodySdkData.setKey(decodeString("", (byte) 70, 9).intern());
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
		// Every response is reported as AF_05, with the raw text as the label.
		result.setSdkReturnCode(CodeErrorHighLevel.AF_05_FINGERPRINT_AUTHENTICATION_ERROR.getValue());
		result.setSdkReturnLabel(response);
		
		return result;
	}
	
	@Override
    public final void reset() 
	{
        SdkCommonResponse result = new SdkCommonResponse();
        // The prompt is cancelled before notifying, and the callback is cleared so that repeated
        // resets notify only once.
        cancelAuthentication();
        result.setSdkReturnCode(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getValue());
        result.setSdkReturnLabel(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getTag());
        
        if (callback!=null)
        {
            callback.onAuthenticationFinish(result);
            callback = null;
        }
    }
	
	/**
	 * CharMixer.cellIndex positions index into this table.
	 */
	private static char[] lookupTable = {
	};

	/**
	 * Every CharMixer call passes this as the key.
	 */
	private static char keyChar = 3;

	/**
	 * Decodes an obfuscated string pair by pair through the lookup table grid.
	 */
	private static String decodeString(String str, byte offset, int maxLen)
	{
		char[] xstr = null;
		if (str != null)
			xstr = str.toCharArray();

		char[] lut = lookupTable;
		char key = keyChar;
		// str must hold at least maxLen characters, and the output is exactly maxLen long.
		char[] tmp = new char[maxLen];

		// an odd trailing character is only shifted back
		if (maxLen % 2 != 0)
		{
			maxLen--;
			tmp[maxLen] = (char) (xstr[maxLen] - offset);
		}

		// After odd handling, a length of 1 becomes 0, so the pair loop is skipped.
		if (maxLen > 1)
		{
			for (int i = 0; i < maxLen; i += 2)
			{
				char first = xstr[i];
				char second = xstr[i + 1];
				// An identical pair is not looked up in the grid, and both characters are just
				// shifted back by offset.
				if (first == second)
				{
					tmp[i] = (char) (first - offset);
					tmp[i + 1] = (char) (second - offset);
				}
				else
				{
					// Each character's grid row and column depend on key as well as on the
					// character.
					int rowFirst = CharMixer.rowOf(first, key);
					int columnFirst = CharMixer.columnOf(first, key);
					int rowSecond = CharMixer.rowOf(second, key);
					int columnSecond = CharMixer.columnOf(second, key);

					if (columnFirst == columnSecond)
					{
						// same column: move both along the column
						int newRowFirst = CharMixer.shift(rowFirst, key);
						int newRowSecond = CharMixer.shift(rowSecond, key);
						int newIndexFirst = CharMixer.cellIndex(newRowFirst, columnFirst, key);
						int newIndexSecond = CharMixer.cellIndex(newRowSecond, columnSecond, key);

						tmp[i] = lut[newIndexFirst];
						tmp[i + 1] = lut[newIndexSecond];
					}
					else if (rowFirst != rowSecond)
					{
						// different row and column: swap the columns
						int newIndexFirst = CharMixer.cellIndex(rowFirst, columnSecond, key);
						int newIndexSecond = CharMixer.cellIndex(rowSecond, columnFirst, key);

						tmp[i] = lut[newIndexFirst];
						tmp[i + 1] = lut[newIndexSecond];
					}
					else
					{
						// same row: move both along the row
						int newColumnFirst = CharMixer.shift(columnFirst, key);
						int newColumnSecond = CharMixer.shift(columnSecond, key);
						int newIndexFirst = CharMixer.cellIndex(rowFirst, newColumnFirst, key);
						int newIndexSecond = CharMixer.cellIndex(rowSecond, newColumnSecond, key);

						tmp[i] = lut[newIndexFirst];
						tmp[i + 1] = lut[newIndexSecond];
					}
				}
			}
		}

		// Every slot is filled, either by the pair loop or by the odd-character step.
		return new String(tmp);
	}
}
