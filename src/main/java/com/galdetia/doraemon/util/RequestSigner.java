/*
 * Computes an HMAC-SHA256 over the UTF-8 bytes of seed followed by value, keyed with the UTF-8
 * bytes of key. The 32-byte result is returned as 64 lower-case hex characters.
 */
package com.galdetia.doraemon.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request: HMAC-SHA256 of seed + value under key, as lower-case hex.
 */
public class RequestSigner {

    public static String sign(String seed, String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A null key or seed-plus-value would fail here or on the next steps; any such failure
            // ends up rethrown below.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((seed + value).getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so the
                // byte -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every checked or runtime failure is wrapped, so callers see only
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
