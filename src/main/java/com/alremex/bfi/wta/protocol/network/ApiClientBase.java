/*
 * Builds a Retrofit implementation of TaApi for one base URL, backed by an OkHttp client with
 * 30-second connect and read timeouts and the interceptor taken from the NetworkClient. The
 * constructor first derives a certificate pinner from the base URL and the list of public key
 * hashes, then builds the HTTP client, which reads that pinner. When the URL starts with a decoded
 * prefix and two decoded strings differ, the client pins certificates and uses a
 * TlsEnablingSocketFactory over the platform's single X509 trust manager. When those strings are
 * equal it uses a plain SSLContext without pinning; otherwise construction fails with a network
 * error.
 */
package com.alremex.bfi.wta.protocol.network;


import cipher.key.schedule.KeySchedule;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.google.gson.GsonBuilder;

import com.ta.android.network.NetworkClient;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClientBase {
    /**
     * Folded into every decoded character by decodeString; mixLong and mixInt are never assigned
     * in this class, so they keep their default zero.
     */
    private static char mixChar = '\u3edb';
    private static long mixLong;
    private static int mixInt;
    private TaApi api;
    private String baseUrl;
    /**
     * Split on a decoded separator into one entry per pin, each prefixed with a decoded string
     * before being added for the host.
     */
    private String publicKeyHashList;
    /**
     * Left null when the base URL lacks the decoded prefix; buildHttpClient passes it to OkHttp
     * only on the path where that prefix matched.
     */
    private CertificatePinner certificatePinner;
    private NetworkClient networkClient;

    /**
     * Package-private, so clients are created through subclasses in this package such as
     * DefaultApiClient; throws HighLevelCodeException when buildHttpClient finds no allowed
     * configuration.
     */
    ApiClientBase(String baseUrl, String publicKeyHashList, NetworkClient networkClient) throws HighLevelCodeException {
        this.baseUrl = baseUrl;
        this.publicKeyHashList = publicKeyHashList;
        this.networkClient = networkClient;
        // Must run before buildHttpClient, which installs this.certificatePinner on the pinned
        // path.
        this.buildCertificatePinner();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept loosely formed JSON in responses, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        builder.client(this.buildHttpClient());
        this.api = builder.build().create(TaApi.class);
    }

    /**
     * Pins every key hash to the same host, so a list with three entries yields a pinner holding
     * three pins for that host.
     */
    private void buildCertificatePinner() {
        String prefix = decodeString("", 0, '\0', "\0\0\0\0", "").intern();
        boolean matches = this.baseUrl.startsWith(prefix);
        if (matches) {
            String separator = decodeString("", 0, '\0', "\0\0\0\0", "").intern();
            // Index 1 is the text after the first occurrence of the separator; the host is then
            // cut at the next host separator.
            String remainder = this.baseUrl.split(separator)[1];
            String hostSeparator = decodeString("", 460486858, '\u606b', "\0\0\0\0", "").intern();
            String host = remainder.split(hostSeparator)[0];
            String lineSeparator = decodeString("", 447249981, '\ubdb2', "\0\0\0\0", "").intern();
            String[] keyHashes = this.publicKeyHashList.split(lineSeparator);
            CertificatePinner.Builder builder = new CertificatePinner.Builder();
            int count = keyHashes.length;
            int index = 0;
            while (index < count) {
                String keyHash = keyHashes[index];
                String linePrefix = decodeString("", 667409114, '\0', "\0\0\0\0", "").intern();
                builder.add(host, linePrefix + keyHash);
                ++index;
            }
            this.certificatePinner = builder.build();
        }
    }

    /**
     * Chooses between the pinned client and the unpinned fallback by the URL prefix and a
     * comparison of two decoded strings, throwing when neither applies.
     */
    private OkHttpClient buildHttpClient() throws HighLevelCodeException {
        boolean matches = this.baseUrl.startsWith(decodeString("", 0, '\0', "\0\0\0\0", "").intern());
        if (matches && !decodeString("", -815082385, '\u3a45', "\0\0\0\0", "").intern()
                .equals(decodeString("", 367387012, '\0', "\0\0\0\0", "").intern())) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
            builder.certificatePinner(this.certificatePinner);
            builder.addInterceptor(this.networkClient.getInterceptor());
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory needs the matching X509TrustManager, so zero, several
                // or non-X509 managers are rejected; this IllegalStateException is not among the
                // caught types and leaves the constructor.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException(decodeString("", 0, '\0', "\0\0\0\0", "").intern()
                            + Arrays.toString(trustManagers));
                }
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];
                TlsEnablingSocketFactory tlsEnablingSocketFactory = new TlsEnablingSocketFactory(new TrustManager[]{x509TrustManager});
                builder.sslSocketFactory(tlsEnablingSocketFactory, x509TrustManager);
            }
            catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException exception) {
                // the client is built without the custom socket factory
            }
            return builder.build();
        }
        // Reached when the prefix did not match or the two strings are equal; only equality allows
        // the fallback, so a non-matching URL with differing strings throws ERROR_NETWORK.
        boolean trustAll = decodeString("", -815082385, '\u3a45', "\0\0\0\0", "").intern()
                .equals(decodeString("", 367387012, '\0', "\0\0\0\0", "").intern());
        if (!trustAll) {
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(this.networkClient.getInterceptor());
        try {
            // the platform's trust store and OkHttp's host name check, without pinning
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The protocol name is decoded at run time; the context gets no key managers, the
            // default trust managers and a fresh SecureRandom.
            SSLContext sslContext = SSLContext.getInstance(decodeString("", 1864480222, '\u074b', "\0\0\0\0", "").intern());
            sslContext.init(null, trustManagers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        }
        catch (Exception exception) {
            // the client is built without the custom socket factory
        }
        return builder.build();
    }

    /**
     * Works on clones, so the arguments stay untouched: the key's first character is XORed with
     * mask and state[2] is shifted by offset. Then, for each index, KeySchedule.advance updates
     * key and state and the data character is XORed with key[(index + 3) % 4] and the mix fields,
     * keeping the low 16 bits. For example, index 0 uses key[3] and index 1 uses key[0].
     */
    private static String decodeString(String dataText, int offset, char mask, String stateText, String keyText) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] dataChars = dataText != null ? dataText.toCharArray() : null;
        char[] key = keyChars.clone();
        char[] state = stateChars.clone();
        key[0] = (char) (mask ^ key[0]);
        state[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            KeySchedule.advance(key, state, index);
            result[index] = (char) (int) (dataChars[index] ^ key[(index + 3) % 4] ^ mixLong ^ mixInt ^ mixChar);
            ++index;
        }
        return new String(result);
    }

    /**
     * Returns the single TaApi instance created in the constructor.
     */
    public final TaApi getApi() {
        return this.api;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
