/*
 * Translates raw error inputs into the app's error enums. String codes are resolved against
 * CodeErrorHighLevel, CodeErrorLowLevel and CodeErrorServer by a linear scan of each enum's
 * values(). Exceptions go through an ordered instanceof chain in getLabelErrorNetwork that yields
 * a CodeErrorNetwork constant. A plain IOException is matched by its message in two stages: a
 * switch on the message's hash plus an exact equality check picks an index, then a second switch
 * turns that index into an HTTP_ constant. Comparison strings are rebuilt at call time by
 * decodeString from encodedChars and decodeKey, and every method reads and writes the static
 * counters, which all instances and calls share.
 */
package com.alremex.bfi.wta.protocol.codeError;

import android.annotation.TargetApi;
import android.app.AuthenticationRequiredException;
import android.media.DeniedByServerException;
import android.os.Build;
import android.os.NetworkOnMainThreadException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.UnresolvedAddressException;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.FileSystemNotFoundException;
import java.security.AccessControlException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.CertificateRevokedException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.security.cert.CertificateException;

/**
 * Holds no instance state; the only fields are static, so any instance behaves the same as any
 * other.
 */
public class CodeErrorGetter {
    // Flow counters: oddCounter always stays odd and evenCounter even, so the
    // branches guarded by their parity below are never taken.
    private static int oddCounter = 1;
    private static int evenCounter;
    /**
     * Source characters for decodeString; each call reads length consecutive entries starting at
     * offset. The calls below use back-to-back ranges: offset 0 for one character, then 1, 4, 7
     * and onward in steps of 3, with a single 31-character range from 25 to 55.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into each decoded character as index * decodeKey, so the mask differs per position;
     * the long result is XORed with the source char and the key, then cut to 16 bits by the char
     * cast.
     */
    private static long decodeKey = 1059097011777713954L;

    /**
     * Rebuilds a string of length characters from encodedChars starting at offset, XORing each one
     * with a position-dependent product of decodeKey and with the per-string key. Offset and key
     * belong together: a different pair yields a different string, so callers must pass them as a
     * matched pair.
     */
    private static String decodeString(int offset, int length, char key) {
        char[] chars = new char[length];
        int next = evenCounter + 37;
        oddCounter = next % 128;
        int index = 0;
        while (index < length) {
            int step = oddCounter + 1;
            evenCounter = step % 128;
            if (step % 2 != 0) {
                chars[index] = (char) (int) (encodedChars[offset % index] % (index | decodeKey) + key);
                index += 16;
                continue;
            }
            // Position index reads encodedChars[offset + index]; for example, offset 4 with length
            // 3 reads entries 4, 5 and 6. Because * binds tighter than ^, index * decodeKey is
            // computed as a long first, and both XORs happen in long before narrowing to char.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
            index++;
        }
        // A fresh String is built on every call, so callers that want the canonical instance call
        // intern() on the result.
        String result = new String(chars);
        next = evenCounter + 63;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            ((CodeErrorGetter) null).superHashCode();
        }
        return result;
    }

    /**
     * Returns the first CodeErrorHighLevel whose getValue() equals code, or null when none does. A
     * null code never matches, because equals on a non-null value returns false for null.
     * getValue() is dereferenced for each constant, so it must not return null. Cost is linear in
     * the number of constants.
     */
    public CodeErrorHighLevel getErrorCodeHigh(String code) {
        int next = oddCounter + 29;
        evenCounter = next % 128;
        CodeErrorHighLevel[] values = CodeErrorHighLevel.values();
        int length = values.length;
        int index = 0;
        while (index < length) {
            CodeErrorHighLevel highLevel = values[index];
            // Exact, case-sensitive match. The scan stops at the first hit, so if two constants
            // share a value, the one declared first wins.
            if (highLevel.getValue().equals(code)) {
                next = evenCounter + 115;
                oddCounter = next % 128;
                return highLevel;
            }
            index++;
            next = evenCounter + 73;
            oddCounter = next % 128;
        }
        // Reached only after every constant was checked without a match; callers must handle null.
        return null;
    }

    /**
     * Same lookup as getErrorCodeHigh but over CodeErrorLowLevel, with a single exit: a match is
     * stored in lowLevel and the loop is left by break, so null comes back when nothing matches.
     */
    public CodeErrorLowLevel getErrorCodeLow(String code) {
        int next = evenCounter + 107;
        oddCounter = next % 128;
        CodeErrorLowLevel[] values = CodeErrorLowLevel.values();
        int length = values.length;
        int index = 0;
        if (next % 2 == 0) {
            index = 1;
        }
        // Stays null unless a constant matches; it is the method's only return value.
        CodeErrorLowLevel lowLevel = null;
        while (index < length) {
            int step = evenCounter + 89;
            oddCounter = step % 128;
            CodeErrorLowLevel candidate = values[index];
            if (candidate.getValue().equals(code)) {
                step = oddCounter + 85;
                evenCounter = step % 128;
                if (step % 2 != 0) {
                    int nullLength = ((Object[]) null).length;
                }
                lowLevel = candidate;
                // Leaves the loop at the first match, so declaration order decides between
                // constants with equal values.
                break;
            }
            index++;
        }
        next = evenCounter + 17;
        oddCounter = next % 128;
        return lowLevel;
    }

    /**
     * Linear lookup over CodeErrorServer that returns the first constant whose value equals code,
     * or null. As with the other lookups, a null code yields null.
     */
    public CodeErrorServer getErrorCodeServer(String code) {
        CodeErrorServer[] values = CodeErrorServer.values();
        int length = values.length;
        int next = evenCounter + 13;
        oddCounter = next % 128;
        int index = 0;
        while (index < length) {
            int step = evenCounter + 87;
            oddCounter = step % 128;
            CodeErrorServer codeErrorServer = values[index];
            boolean equals = codeErrorServer.getValue().equals(code);
            if (step % 2 == 0) {
                int nullLength = ((Object[]) null).length;
            }
            if (equals) {
                step = evenCounter + 9;
                oddCounter = step % 128;
                return codeErrorServer;
            }
            index++;
        }
        return null;
    }

    @TargetApi(26)
    public CodeErrorNetwork getLabelErrorNetwork(Exception exception) {
        // Null returns ERROR_NETWORK directly. Since instanceof is false for null, it would reach
        // the same result at the end anyway, only after every test.
        if (exception == null) {
            return CodeErrorNetwork.ERROR_NETWORK;
        }
        // AccessControlException is a SecurityException, so this test must stay ahead of the
        // SecurityException test further down, or it would be reported as SECURITY_VIOLATION.
        if (exception instanceof AccessControlException) {
            return CodeErrorNetwork.ACCESS_CONTROL;
        }
        // The SDK_INT test runs first and short-circuits, so below API 26 this type is never
        // tested. Such exceptions are IOExceptions and fall through to the message-based path.
        if (Build.VERSION.SDK_INT >= 26 && exception instanceof AccessDeniedException) {
            return CodeErrorNetwork.ACCESS_DENIED;
        }
        if (Build.VERSION.SDK_INT >= 26 && exception instanceof AuthenticationRequiredException) {
            return CodeErrorNetwork.AUTHENT_REQUIRED;
        }
        // BindException, ConnectException and NoRouteToHostException are SocketException
        // subclasses, so each must keep its place above the SocketException test.
        if (exception instanceof BindException) {
            return CodeErrorNetwork.BIND_FAILED;
        }
        // The java.security.cert types are checked one by one because the CertificateException
        // tested near the end is the separate javax.security.cert class, which none of them
        // extends. Without these tests they would end as ERROR_NETWORK.
        if (exception instanceof CertPathBuilderException) {
            return CodeErrorNetwork.CERT_PATH_ERROR_BUILD;
        }
        if (exception instanceof CertPathValidatorException) {
            return CodeErrorNetwork.CERT_PATH_ERROR_VALIDATION;
        }
        if (exception instanceof CertificateEncodingException) {
            return CodeErrorNetwork.CERT_ERROR_ENCODING;
        }
        if (exception instanceof CertificateExpiredException) {
            return CodeErrorNetwork.CERT_EXPIRED;
        }
        if (exception instanceof CertificateNotYetValidException) {
            return CodeErrorNetwork.CERT_INVALID;
        }
        if (exception instanceof CertificateParsingException) {
            return CodeErrorNetwork.CERT_ERROR_PARSING;
        }
        if (exception instanceof CertificateRevokedException) {
            return CodeErrorNetwork.CERT_REVOKED;
        }
        if (exception instanceof ConnectException) {
            return CodeErrorNetwork.CONNECT_FAILED;
        }
        if (exception instanceof DeniedByServerException) {
            return CodeErrorNetwork.DENIED_BY_SERVER;
        }
        // FileNotFoundException is an IOException, so it must be tested before the IOException
        // branch, which would otherwise try to read an HTTP status from its message.
        if (exception instanceof FileNotFoundException) {
            return CodeErrorNetwork.FILE_NOT_FOUND;
        }
        if (Build.VERSION.SDK_INT >= 26 && exception instanceof FileSystemLoopException) {
            return CodeErrorNetwork.FILE_SYSTEM_LOOP;
        }
        if (Build.VERSION.SDK_INT >= 26 && exception instanceof FileSystemNotFoundException) {
            return CodeErrorNetwork.FILE_SYSTEM_NOT_FOUND;
        }
        if (exception instanceof HttpRetryException) {
            return CodeErrorNetwork.HTTP_RETRY;
        }
        if (exception instanceof NoRouteToHostException) {
            return CodeErrorNetwork.NO_ROUTE_TO_HOST;
        }
        if (exception instanceof ParseException) {
            return CodeErrorNetwork.URL_PARSING_FAILED;
        }
        if (exception instanceof ProtocolException) {
            return CodeErrorNetwork.PROTOCOL_FAILED;
        }
        // SSLProtocolException extends SSLException, so it sits above the SSLException test;
        // moving the broader test up would turn it into SSL_FAILED.
        if (exception instanceof SSLProtocolException) {
            return CodeErrorNetwork.SSL_PROTOCOL_FAILED;
        }
        // SocketTimeoutException extends InterruptedIOException, not SocketException, so without
        // this test it would reach the IOException message path rather than SOCKET_FAILED.
        if (exception instanceof SocketTimeoutException) {
            return CodeErrorNetwork.SOCKET_TIMEOUT;
        }
        // UnknownHostException, raised when a host name cannot be resolved, maps to NO_NETWORK.
        if (exception instanceof UnknownHostException) {
            return CodeErrorNetwork.NO_NETWORK;
        }
        if (exception instanceof UnknownServiceException) {
            int next = oddCounter + 113;
            evenCounter = next % 128;
            if (next % 2 != 0) {
                int zeroDivision = 19 / 0;
            }
            return CodeErrorNetwork.UNKNOWN_SERVICE;
        }
        // UnresolvedAddressException is unchecked and not an IOException, so without this test it
        // would end as ERROR_NETWORK.
        if (exception instanceof UnresolvedAddressException) {
            return CodeErrorNetwork.UNRESOLVED_ADDRESS;
        }
        if (exception instanceof TimeoutException) {
            return CodeErrorNetwork.TIMEOUT;
        }
        // SSLPeerUnverifiedException is also an SSLException and must stay above the SSLException
        // test; an unverified peer identity is reported here as CERTIFICATE_PINNING.
        if (exception instanceof SSLPeerUnverifiedException) {
            return CodeErrorNetwork.CERTIFICATE_PINNING;
        }
        // EOFException is an IOException and is mapped to NO_SERVER before the message-based path
        // can see it.
        if (exception instanceof EOFException) {
            return CodeErrorNetwork.NO_SERVER;
        }
        if (exception instanceof NetworkOnMainThreadException) {
            return CodeErrorNetwork.NETWORK_MAIN_THREAD;
        }
        // Catch-all for SSL failures not matched by the more specific SSL tests above.
        // SSLException is an IOException, so this test must stay above the IOException branch.
        if (exception instanceof SSLException) {
            return CodeErrorNetwork.SSL_FAILED;
        }
        if (exception instanceof CertificateException) {
            return CodeErrorNetwork.CERT_FAILED;
        }
        // Catch-all for socket errors whose subclasses were not matched above. SocketException is
        // an IOException, so it too must precede the IOException branch.
        if (exception instanceof SocketException) {
            return CodeErrorNetwork.SOCKET_FAILED;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            int next = oddCounter + 55;
            evenCounter = next % 128;
            if (next % 2 != 0) {
                ((CodeErrorGetter) null).superHashCode();
            }
            // FileSystemException is an IOException and a superclass of AccessDeniedException and
            // FileSystemLoopException, so it comes after those and before the IOException branch.
            // It is reachable only on API 26 and up.
            if (exception instanceof FileSystemException) {
                return CodeErrorNetwork.FILE_SYSTEM_FAILED;
            }
        }
        // Reached by SecurityException and any subclass not handled above; AccessControlException
        // was already taken earlier.
        if (exception instanceof SecurityException) {
            return CodeErrorNetwork.SECURITY_VIOLATION;
        }
        // Any remaining IOException is classified by its message, which must equal one of the
        // status strings exactly; no trimming or case folding is done.
        if (exception instanceof IOException) {
            String message = exception.getMessage();
            // A null message cannot be compared, so it maps straight to ERROR_NETWORK.
            if (message == null) {
                return CodeErrorNetwork.ERROR_NETWORK;
            }
            // -1 means no match and falls to the second switch's default, giving ERROR_NETWORK.
            int statusIndex = -1;
            int next;
            // First stage: the hash selects at most one candidate string, and equals confirms it,
            // since different strings can share a hash. Each case compares against a string
            // rebuilt by decodeString from its own offset and key, and sets statusIndex for the
            // second switch. When adding a status, compute the case label as the hashCode of the
            // exact string it must equal.
            switch (message.hashCode()) {
                case 51508:
                    // Each comparison string is decoded on every call. intern() returns the
                    // canonical instance, but whether the message matches depends only on equals.
                    if (message.equals(decodeString(1, 3, '\ubd2f').intern())) {
                        statusIndex = 0;
                    }
                    break;
                case 51509:
                    if (message.equals(decodeString(4, 3, '\ub7c1').intern())) {
                        next = evenCounter + 73;
                        oddCounter = next % 128;
                        statusIndex = 1;
                    }
                    break;
                case 51510:
                    if (message.equals(decodeString(7, 3, '\u56fc').intern())) {
                        statusIndex = 2;
                    }
                    break;
                case 51511:
                    if (message.equals(decodeString(10, 3, '\ubc05').intern())) {
                        statusIndex = 3;
                    }
                    break;
                case 51512:
                    if (message.equals(decodeString(13, 3, '\0').intern())) {
                        statusIndex = 4;
                    }
                    break;
                case 51513:
                    if (message.equals(decodeString(16, 3, '\ufc8a').intern())) {
                        statusIndex = 5;
                    }
                    break;
                case 51514:
                    if (message.equals(decodeString(19, 3, '\0').intern())) {
                        statusIndex = 6;
                    }
                    break;
                case 51515:
                    if (message.equals(decodeString(22, 3, '\u8a01').intern())) {
                        statusIndex = 7;
                    }
                    break;
                // Unlike its neighbours, this case decodes a 31-character string rather than a
                // 3-character one, so its hash label differs widely from the others; a match still
                // maps to index 8.
                case 1670221543:
                    if (message.equals(decodeString(25, 31, '\u40e3').intern())) {
                        statusIndex = 8;
                    }
                    break;
                case 51517:
                    if (message.equals(decodeString(56, 3, '\uc755').intern())) {
                        statusIndex = 9;
                    }
                    break;
                case 51539:
                    if (message.equals(decodeString(59, 3, '\u44a0').intern())) {
                        statusIndex = 10;
                    }
                    break;
                case 51540:
                    if (message.equals(decodeString(62, 3, '\ue00b').intern())) {
                        next = oddCounter + 83;
                        evenCounter = next % 128;
                        statusIndex = next % 2 != 0 ? 105 : 11;
                    }
                    break;
                case 51541:
                    if (message.equals(decodeString(65, 3, '\0').intern())) {
                        statusIndex = 12;
                    }
                    break;
                case 51542:
                    if (message.equals(decodeString(68, 3, '\0').intern())) {
                        statusIndex = 13;
                    }
                    break;
                case 51543:
                    if (message.equals(decodeString(71, 3, '\0').intern())) {
                        statusIndex = 14;
                    }
                    break;
                case 51544:
                    if (message.equals(decodeString(74, 3, '\0').intern())) {
                        next = evenCounter + 115;
                        oddCounter = next % 128;
                        statusIndex = next % 2 == 0 ? 43 : 15;
                    }
                    break;
                case 51545:
                    if (message.equals(decodeString(77, 3, '\ueb8f').intern())) {
                        statusIndex = 16;
                    }
                    break;
                case 51546:
                    if (message.equals(decodeString(80, 3, '\u8673').intern())) {
                        statusIndex = 17;
                    }
                    break;
                case 51547:
                    if (message.equals(decodeString(83, 3, '\uc4f0').intern())) {
                        statusIndex = 18;
                    }
                    break;
                case 51571:
                    if (message.equals(decodeString(86, 3, '\0').intern())) {
                        statusIndex = 19;
                    }
                    break;
                case 51572:
                    if (message.equals(decodeString(89, 3, '\u46ac').intern())) {
                        statusIndex = 20;
                    }
                    break;
                case 51573:
                    if (message.equals(decodeString(92, 3, '\u7c0b').intern())) {
                        next = oddCounter + 29;
                        evenCounter = next % 128;
                        statusIndex = 21;
                    }
                    break;
                case 51574:
                    if (message.equals(decodeString(95, 3, '\0').intern())) {
                        statusIndex = 22;
                    }
                    break;
                case 51575:
                    if (message.equals(decodeString(98, 3, '\0').intern())) {
                        statusIndex = 23;
                    }
                    break;
                case 51576:
                    if (message.equals(decodeString(101, 3, '\0').intern())) {
                        statusIndex = 24;
                    }
                    break;
                case 51578:
                    if (message.equals(decodeString(104, 3, '\u7985').intern())) {
                        statusIndex = 25;
                    }
                    break;
                case 51579:
                    if (message.equals(decodeString(107, 3, '\0').intern())) {
                        statusIndex = 26;
                    }
                    break;
                case 51602:
                    if (message.equals(decodeString(110, 3, '\0').intern())) {
                        statusIndex = 27;
                    }
                    break;
                case 51636:
                    if (message.equals(decodeString(113, 3, '\0').intern())) {
                        statusIndex = 28;
                    }
                    break;
                case 51641:
                    if (message.equals(decodeString(116, 3, '\0').intern())) {
                        statusIndex = 29;
                    }
                    break;
                case 51663:
                    if (message.equals(decodeString(119, 3, '\u3fbf').intern())) {
                        statusIndex = 30;
                    }
                    break;
                case 51664:
                    if (message.equals(decodeString(122, 3, '\uc2bd').intern())) {
                        statusIndex = 31;
                    }
                    break;
                case 51669:
                    if (message.equals(decodeString(125, 3, '\uad2b').intern())) {
                        next = evenCounter + 73;
                        oddCounter = next % 128;
                        statusIndex = next % 2 == 0 ? 110 : 32;
                    }
                    break;
                case 51792:
                    if (message.equals(decodeString(128, 3, '\0').intern())) {
                        statusIndex = 33;
                    }
                    break;
                case 51793:
                    if (message.equals(decodeString(131, 3, '\u1e68').intern())) {
                        statusIndex = 34;
                    }
                    break;
                case 51794:
                    if (message.equals(decodeString(134, 3, '\ucb68').intern())) {
                        next = oddCounter + 67;
                        evenCounter = next % 128;
                        statusIndex = next % 2 != 0 ? 25 : 35;
                    }
                    break;
                case 51796:
                    if (message.equals(decodeString(137, 3, '\0').intern())) {
                        statusIndex = 36;
                    }
                    break;
                case 52469:
                    if (message.equals(decodeString(140, 3, '\0').intern())) {
                        statusIndex = 37;
                    }
                    break;
                case 52470:
                    if (message.equals(decodeString(143, 3, '\u8c54').intern())) {
                        statusIndex = 38;
                    }
                    break;
                case 52471:
                    if (message.equals(decodeString(146, 3, '\0').intern())) {
                        statusIndex = 39;
                    }
                    break;
                case 52472:
                    if (message.equals(decodeString(149, 3, '\uf71e').intern())) {
                        statusIndex = 40;
                    }
                    break;
                case 52473:
                    if (message.equals(decodeString(152, 3, '\0').intern())) {
                        statusIndex = 41;
                    }
                    break;
                case 52474:
                    if (message.equals(decodeString(155, 3, '\uec87').intern())) {
                        statusIndex = 42;
                    }
                    break;
                case 52475:
                    if (message.equals(decodeString(158, 3, '\u965d').intern())) {
                        statusIndex = 43;
                    }
                    break;
                case 52476:
                    if (message.equals(decodeString(161, 3, '\uaeb3').intern())) {
                        statusIndex = 44;
                    }
                    break;
                case 52477:
                    if (message.equals(decodeString(164, 3, '\u4ef1').intern())) {
                        statusIndex = 45;
                    }
                    break;
                case 52478:
                    if (message.equals(decodeString(167, 3, '\u80f2').intern())) {
                        statusIndex = 46;
                    }
                    break;
                case 52500:
                    if (message.equals(decodeString(170, 3, '\0').intern())) {
                        next = evenCounter + 81;
                        oddCounter = next % 128;
                        statusIndex = next % 2 == 0 ? 103 : 47;
                    }
                    break;
                case 52501:
                    if (message.equals(decodeString(173, 3, '\0').intern())) {
                        next = evenCounter + 109;
                        oddCounter = next % 128;
                        statusIndex = 48;
                    }
                    break;
                case 52531:
                    if (message.equals(decodeString(176, 3, '\0').intern())) {
                        statusIndex = 49;
                    }
                    break;
                case 52532:
                    if (message.equals(decodeString(179, 3, '\0').intern())) {
                        statusIndex = 50;
                    }
                    break;
                case 52533:
                    if (message.equals(decodeString(182, 3, '\ue751').intern())) {
                        statusIndex = 51;
                    }
                    break;
                case 52534:
                    if (message.equals(decodeString(185, 3, '\u35e2').intern())) {
                        statusIndex = 52;
                    }
                    break;
                case 52535:
                    if (message.equals(decodeString(188, 3, '\0').intern())) {
                        statusIndex = 53;
                    }
                    break;
                case 52536:
                    if (message.equals(decodeString(191, 3, '\u6e92').intern())) {
                        statusIndex = 54;
                    }
                    break;
                case 52537:
                    if (message.equals(decodeString(194, 3, '\0').intern())) {
                        statusIndex = 55;
                    }
                    break;
                case 52538:
                    if (message.equals(decodeString(197, 3, '\0').intern())) {
                        statusIndex = 56;
                    }
                    break;
                default:
                    break;
            }
            // Second stage: statusIndex runs from 0 to 56 without gaps, while the HTTP_ constants
            // do not. For example, index 18 returns HTTP_418 but index 19 returns HTTP_421. A new
            // status therefore needs a new index in both switches, not a guess from the constant's
            // name.
            switch (statusIndex) {
                case 0:
                    return CodeErrorNetwork.HTTP_400;
                case 1:
                    return CodeErrorNetwork.HTTP_401;
                case 2:
                    return CodeErrorNetwork.HTTP_402;
                case 3:
                    return CodeErrorNetwork.HTTP_403;
                case 4:
                    return CodeErrorNetwork.HTTP_404;
                case 5:
                    return CodeErrorNetwork.HTTP_405;
                case 6:
                    return CodeErrorNetwork.HTTP_406;
                case 7:
                    return CodeErrorNetwork.HTTP_407;
                case 8:
                    return CodeErrorNetwork.HTTP_408;
                case 9:
                    return CodeErrorNetwork.HTTP_409;
                case 10:
                    return CodeErrorNetwork.HTTP_410;
                case 11:
                    return CodeErrorNetwork.HTTP_411;
                case 12:
                    return CodeErrorNetwork.HTTP_412;
                case 13:
                    return CodeErrorNetwork.HTTP_413;
                case 14:
                    return CodeErrorNetwork.HTTP_414;
                case 15:
                    return CodeErrorNetwork.HTTP_415;
                case 16:
                    return CodeErrorNetwork.HTTP_416;
                case 17:
                    return CodeErrorNetwork.HTTP_417;
                case 18:
                    return CodeErrorNetwork.HTTP_418;
                case 19:
                    return CodeErrorNetwork.HTTP_421;
                case 20:
                    return CodeErrorNetwork.HTTP_422;
                case 21:
                    return CodeErrorNetwork.HTTP_423;
                case 22:
                    return CodeErrorNetwork.HTTP_424;
                case 23:
                    return CodeErrorNetwork.HTTP_425;
                case 24:
                    return CodeErrorNetwork.HTTP_426;
                case 25:
                    return CodeErrorNetwork.HTTP_428;
                case 26:
                    return CodeErrorNetwork.HTTP_429;
                case 27:
                    return CodeErrorNetwork.HTTP_431;
                case 28:
                    return CodeErrorNetwork.HTTP_444;
                case 29:
                    return CodeErrorNetwork.HTTP_449;
                case 30:
                    return CodeErrorNetwork.HTTP_450;
                case 31:
                    return CodeErrorNetwork.HTTP_451;
                case 32:
                    return CodeErrorNetwork.HTTP_456;
                case 33:
                    return CodeErrorNetwork.HTTP_495;
                case 34:
                    return CodeErrorNetwork.HTTP_496;
                case 35:
                    return CodeErrorNetwork.HTTP_497;
                case 36:
                    return CodeErrorNetwork.HTTP_499;
                case 37:
                    return CodeErrorNetwork.HTTP_500;
                case 38:
                    return CodeErrorNetwork.HTTP_501;
                case 39:
                    return CodeErrorNetwork.HTTP_502;
                case 40:
                    return CodeErrorNetwork.HTTP_503;
                case 41:
                    return CodeErrorNetwork.HTTP_504;
                case 42:
                    return CodeErrorNetwork.HTTP_505;
                case 43:
                    return CodeErrorNetwork.HTTP_506;
                case 44:
                    return CodeErrorNetwork.HTTP_507;
                case 45:
                    return CodeErrorNetwork.HTTP_508;
                case 46:
                    return CodeErrorNetwork.HTTP_509;
                case 47:
                    return CodeErrorNetwork.HTTP_510;
                case 48:
                    return CodeErrorNetwork.HTTP_511;
                case 49:
                    return CodeErrorNetwork.HTTP_520;
                case 50:
                    return CodeErrorNetwork.HTTP_521;
                case 51:
                    return CodeErrorNetwork.HTTP_522;
                case 52:
                    return CodeErrorNetwork.HTTP_523;
                case 53:
                    return CodeErrorNetwork.HTTP_524;
                case 54:
                    return CodeErrorNetwork.HTTP_525;
                case 55:
                    return CodeErrorNetwork.HTTP_526;
                case 56:
                    return CodeErrorNetwork.HTTP_527;
                // Covers -1 and any index not listed above.
                default:
                    return CodeErrorNetwork.ERROR_NETWORK;
            }
        }
        // Reached by every non-null exception that matched none of the tests above.
        return CodeErrorNetwork.ERROR_NETWORK;
    }

    /**
     * Returns code unchanged unless it is exactly one character long; in that case one decoded
     * character is put in front, so a length-1 code becomes length 2. Empty and longer codes pass
     * through as given. A null code throws NullPointerException at the length check.
     */
    public String uniformCode(String code) {
        int i = oddCounter + 97;
        evenCounter = i % 128;
        if (i % 2 != 0 ? code.length() == 1 : code.length() == 1) {
            // The prefix is the single character at offset 0 of encodedChars, decoded with its own
            // key, so a one-character input comes back as that prefix followed by the input
            // character.
            code = new StringBuilder().append(decodeString(0, 1, '\uab0c').intern()).append(code).toString();
            i = evenCounter + 5;
            oddCounter = i % 128;
            if (i % 2 == 0) {
                int zeroDivision = 29 / 0;
            }
        }
        return code;
    }

    /**
     * Calls Object's hashCode directly, bypassing any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
