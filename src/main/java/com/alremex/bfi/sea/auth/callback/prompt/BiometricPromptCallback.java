/*
 * Bridges the androidx BiometricPrompt to an IFingerprintCallback listener. authenticate checks a
 * permission and builds the prompt text from defaults, replacing each one with a non-empty
 * BiometricPromptConfiguration value when there is one. On the UI thread it then creates the
 * prompt with this object as its callback. The prompt reports back through the three overridden
 * callbacks on one shared worker thread; each wraps the outcome in an SdkCommonResponse carrying a
 * CodeErrorHighLevel code and label, and errors also uninstall the session's secrets.
 * cancelAuthentication and dismissPrompt close a running prompt, but only after authenticate has
 * set the fields they check.
 */
package com.alremex.bfi.sea.auth.callback.prompt;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import com.teldatec.cdn.activity.R;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.auth.callback.RequestHandler;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.ta.android.business.error.DetailedError;

import protect.strings.cipher.CharPairCipher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BiometricPromptCallback
        extends BiometricPrompt.AuthenticationCallback
        implements RequestHandler {

    // key parts for the string cipher
    private static char key0 = '\ucbab';
    private static char key1 = '\u2967';
    private static char key2 = '\ue121';
    private static char key3 = '\u4ab5';

    protected IFingerprintCallback callback;
    private Context context;
    /**
     * Created by authenticate and cleared by cancelAuthentication. It is never handed to the
     * prompt, so it only marks that an authentication was started and not yet canceled.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Stays null until the UI-thread task posted by authenticate runs, so a dismissPrompt call
     * made before then does nothing.
     */
    protected BiometricPrompt biometricPrompt;
    protected BiometricPrompt.PromptInfo promptInfo;
    protected SeaClient session;
    // one worker for the prompt callbacks of every authentication
    private static final Executor PROMPT_EXECUTOR = Executors.newSingleThreadExecutor();

    public BiometricPromptCallback(Context context, IFingerprintCallback callback, SeaClient session){
        this.context = context;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        Log.d(decodeString("").intern(), decodeString("").intern() + errString);
        // uninstall  secrets
        try {
            // Every error, including a user cancel, drops the session secrets before the listener
            // is told. A DetailedError from this is only logged, so the listener is still
            // notified.
            session.uninstallSecrets();
        } catch (DetailedError e) {
            Log.d(decodeString("").intern(), e.getMessage());
        }
        // This default is kept only in the cancel branch; the other branch replaces it with the
        // response that handleResponse builds from the error text.
        SdkCommonResponse response = new SdkCommonResponse();

        // if cancel by user
        if (errorCode != 13) {
            response = handleResponse(errString.toString());
            if (callback != null) {
                callback.onAuthenticationError(response);
            }

        }else{
            // Code 13 is reported as a finish with the canceled code instead of as an error, so
            // the listener gets no error callback for it.
            response.setSdkReturnCode(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.AF_07_AUTHENT_CANCELED.getTag());
            if (callback != null) {
                callback.onAuthenticationFinish(response);
            }
        }

    }

    @Override
    public void onAuthenticationFailed() {
        // Called for each attempt the prompt rejects. The listener receives the fingerprint-failed
        // code, and the secrets stay installed, unlike in onAuthenticationError.
        super.onAuthenticationFailed();
        SdkCommonResponse response = new SdkCommonResponse();
        response.setSdkReturnCode(CodeErrorHighLevel.AF_04_FINGERPRINT_AUTHENTICATION_FAILED.getValue());
        response.setSdkReturnLabel(CodeErrorHighLevel.AF_04_FINGERPRINT_AUTHENTICATION_FAILED.getTag());
        if (callback != null) {
            callback.onAuthenticationFailed(response);
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        SdkCommonResponse response = new SdkCommonResponse();
        response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
        response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
        if (callback != null) {
            callback.onAuthenticationSucceeded(response);
        }
    }

    /**
     * Acts once per authenticate: nulling the signal makes any further call a no-op until
     * authenticate runs again.
     */
    public final void cancelAuthentication(){
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            dismissPrompt();
        }
    }

    public final void dismissPrompt() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
    }

    /**
     * Returns null when the permission is missing, with no prompt shown and no listener call.
     * Otherwise it returns this at once, before the prompt exists, because the prompt is built
     * later on the UI thread.
     */
    public final BiometricPromptCallback authenticate(
            final FragmentActivity activity,
            final BiometricPrompt.CryptoObject cryptoObject,
            final BiometricPromptConfiguration promptConfiguration) {

        cancellationSignal = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Both branches check a permission whose name is decoded at run time; which branch
            // runs depends on the platform release.
            int permission = ContextCompat.checkSelfPermission(this.context, decodeString("").intern());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

        }else{
            int permission = ContextCompat.checkSelfPermission(this.context, decodeString("").intern());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        // Every prompt delivers its callbacks on this one static worker, so callbacks from all
        // instances run one at a time and off the UI thread.
        final Executor executor = PROMPT_EXECUTOR;
        String title = context.getResources().getString(R.string.biometric_prompt_title);
        String subTitle = "";
        String desc = "";
        String negative = context.getResources().getString(android.R.string.cancel);

        // A custom value replaces the default only when it is non-null and non-empty. For example,
        // a title of "" keeps the resource title, and the subtitle and description otherwise stay
        // empty.
        if(promptConfiguration != null){
            String custTitle = promptConfiguration.getTitle();
            String custSubTitle = promptConfiguration.getSubtitle();
            String custDesc = promptConfiguration.getDescription();
            String custNegative = promptConfiguration.getNegativeButton();

            // override title
            if (custTitle != null) {
                if (!custTitle.isEmpty()) {
                    title = custTitle;
                }
            }

            // override subtitle
            if (custSubTitle != null && !custSubTitle.isEmpty()) {
                subTitle = custSubTitle;
            }

            // check optional description
            if (custDesc != null) {
                  if (!custDesc.isEmpty()) {
                      desc = custDesc;
                  }
            }
            // check optional negative
            if(!(custNegative == null) && !custNegative.isEmpty()){
                negative = custNegative;
            }

        }


        final BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        // Values are copied into finals so the anonymous Runnable can use them when it runs later
        // on the UI thread.
        final BiometricPromptCallback self = this;
        final String titleText = title;
        final String subtitleText = subTitle;
        final String descText = desc;
        final String cancelLabel = negative;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.setTitle(titleText);
                builder.setSubtitle(subtitleText);
                builder.setDescription(descText);
                builder.setNegativeButtonText(cancelLabel);

                self.promptInfo = builder.build();
                // The prompt is created with the shared executor, so the three overridden
                // callbacks run on that worker thread.
                self.biometricPrompt = new BiometricPrompt(activity, executor, self);

                // promptInfo here is the field just set on self. onAuthenticationStart fires as
                // soon as the prompt is asked to show, not after the user acts.
                self.biometricPrompt.authenticate(promptInfo, cryptoObject);
                if (callback != null) {
                    callback.onAuthenticationStart();
                }

            }
        });
        return this;
    }

    /**
     * Decrypts the input two chars at a time with the four static key parts. The input length must
     * be even because each step reads i and i+1. The first decrypted char gives how many of the
     * chars after it form the result.
     */
    private static String decodeString(String encoded) {
        Object data = encoded;
        if (encoded != null) {
            data = encoded.toCharArray();
        }
        char[] input = (char[]) data;
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // decrypt two chars at a time
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharPairCipher.decrypt(pair, key0, key1, key2, key3);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        // the first decrypted char holds the length
        char length = output[0];
        return new String(output, 1, length);
    }
}
