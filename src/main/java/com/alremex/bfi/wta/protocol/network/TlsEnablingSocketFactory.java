/*
 * Wraps the socket factory of an SSLContext created in the constructor from the given trust
 * managers. It forces a fixed list of two enabled protocols onto every SSL socket the wrapped
 * factory returns. Cipher suite queries pass straight through, while each createSocket overload
 * delegates and then routes the result through enableProtocols. The protocol names come from
 * decode, which turns int arrays into strings with CharBlockCipher and the shared key table.
 */
package com.alremex.bfi.wta.protocol.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import crypto.cipher.block.CharBlockCipher;

/**
 * A {@link SSLSocketFactory} that delegates to the factory of its own {@link SSLContext}
 * and sets the enabled protocols on every SSL socket it creates.
 */
public final class TlsEnablingSocketFactory extends SSLSocketFactory {

    /**
     * Set once in the constructor; all socket creation and cipher suite queries go through it.
     */
    private SSLSocketFactory delegate;

    public TlsEnablingSocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance(decode(new int[]{-261949417, -1894036754}, 3).intern ());
        // Only trust managers are supplied, and they decide which server certificates the
        // handshake accepts; the null SecureRandom leaves the default source of randomness in
        // place.
        context.init(null, trustManagers, null);
        delegate = context.getSocketFactory();
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers SSL over an already connected socket; when autoClose is true, closing the returned
     * socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(
            String host,
            int    port,
            InetAddress localHost,
            int    localPort)
            throws IOException, UnknownHostException
    {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(
            InetAddress host,
            int    port)
            throws IOException
    {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(
            InetAddress address,
            int    port,
            InetAddress localAddress,
            int    localPort)
            throws IOException
    {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private static Socket enableProtocols(Socket socket) {
        // Non-SSL sockets, and null, come back unchanged. setEnabledProtocols replaces the
        // socket's whole list, so any protocol not named here is disabled, and it throws
        // IllegalArgumentException if the platform does not support a name.
        if (null != socket && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{
                    decode(new int[]{1689953713, -1708920817, 1583002616, 1934361189}, 7).intern(),
                    decode(new int[]{1689953713, -1708920817, 448882596, 1569798360}, 7).intern()
            });
        }

        return socket;
    }


    /**
     * Shared key table for decode; decode reads it only through a clone, so this array itself is
     * never written.
     */
    private static int[] cipherKey = { -949987651, -1971997035, -1526722672, 1896556179, -1222154063, 1029832933, 1109791032, -960580729, -893672434, -473268742, 1299169839, 2009899002, 377620385, -1713465707, -1080728971, 251758380, 750354731, -2083706982};


    // Decodes an obfuscated string: every pair of ints holds a block of four chars
    // that is run through the block cipher with a copy of the key.
    private static String decode(int[] encoded, int length) {
        char[] block = new char[4];
        // The output holds two chars per int: 2 ints give 4 chars, and 4 ints give 8.
        char[] chars = new char[encoded.length << 1];
        int[] key = (int[]) cipherKey.clone();

        for (int index = 0; index < encoded.length; index += 2) {
            // The high 16 bits of each int become the first char of its pair, and the low 16 bits,
            // kept by the narrowing cast, become the second.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            CharBlockCipher.process(block, key, false);
            // The pair starting at index 2 writes chars 4 to 7, which keeps the output in input
            // order.
            int offset = index << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }

        // length trims the last block: with 4 ints and length 7 the eighth char is dropped, and
        // with 2 ints and length 3 the fourth is dropped.
        return new String(chars, 0, length);
    }
}
