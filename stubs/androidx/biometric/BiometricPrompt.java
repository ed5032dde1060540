/*
 * Stand-in for androidx.biometric.BiometricPrompt (androidx is not on Maven Central).
 * No sensor: authenticate() records the prompt and crypto object; a test or example drives the result
 * through succeed()/fail()/error(), which hand it to the caller's AuthenticationCallback on the executor.
 */
package androidx.biometric;

import androidx.fragment.app.FragmentActivity;

import java.security.Signature;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public class BiometricPrompt {
    public static final int ERROR_CANCELED = 5;

    private final FragmentActivity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;
    private PromptInfo promptInfo;
    private CryptoObject cryptoObject;
    private boolean showing;

    public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info, CryptoObject crypto) {
        this.promptInfo = info;
        this.cryptoObject = crypto;
        this.showing = true;
    }

    public void cancelAuthentication() {
        if (showing) {
            error(ERROR_CANCELED, "canceled");
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public PromptInfo getPromptInfo() {
        return promptInfo;
    }

    /** Drives a recognised finger: the callback gets the crypto object given to authenticate(). */
    public void succeed() {
        showing = false;
        final AuthenticationResult result = new AuthenticationResult(cryptoObject);
        executor.execute(() -> callback.onAuthenticationSucceeded(result));
    }

    /** Drives a finger that was not recognised; the prompt stays up. */
    public void fail() {
        executor.execute(callback::onAuthenticationFailed);
    }

    /** Drives an unrecoverable error; the prompt closes. */
    public void error(final int code, final CharSequence message) {
        showing = false;
        executor.execute(() -> callback.onAuthenticationError(code, message));
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;

        public AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    public static class CryptoObject {
        private final Signature signature;
        private final Cipher cipher;

        public CryptoObject(Signature signature) {
            this.signature = signature;
            this.cipher = null;
        }

        public CryptoObject(Cipher cipher) {
            this.signature = null;
            this.cipher = cipher;
        }

        public Signature getSignature() {
            return signature;
        }

        public Cipher getCipher() {
            return cipher;
        }
    }

    public static class PromptInfo {
        private final CharSequence title;
        private final CharSequence subtitle;
        private final CharSequence description;
        private final CharSequence negativeButtonText;

        PromptInfo(Builder b) {
            title = b.title;
            subtitle = b.subtitle;
            description = b.description;
            negativeButtonText = b.negativeButtonText;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }

        public CharSequence getDescription() {
            return description;
        }

        public CharSequence getNegativeButtonText() {
            return negativeButtonText;
        }

        public static class Builder {
            private CharSequence title;
            private CharSequence subtitle;
            private CharSequence description;
            private CharSequence negativeButtonText;

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setSubtitle(CharSequence subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            public Builder setDescription(CharSequence description) {
                this.description = description;
                return this;
            }

            public Builder setNegativeButtonText(CharSequence text) {
                this.negativeButtonText = text;
                return this;
            }

            public PromptInfo build() {
                if (title == null || title.length() == 0) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (negativeButtonText == null || negativeButtonText.length() == 0) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                return new PromptInfo(this);
            }
        }
    }
}
