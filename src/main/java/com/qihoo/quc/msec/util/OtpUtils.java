/*
 * Signs the counter, padded to 8 bytes, with HMAC-SHA1 under the hex seed, takes four MAC bytes as
 * a 31-bit number, and reduces it to the requested number of decimal digits, zero-padded.
 */
package com.qihoo.quc.msec.util;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time password (RFC 6238, HMAC-SHA1).
 */
public class OtpUtils {

    /**
     * @param seedHex the shared secret as hex
     * @param counterHex the time step as hex, padded here to 16 digits
     * @param digits length of the password
     */
    public static String generate(String seedHex, String counterHex, int digits) {
        StringBuilder counter = new StringBuilder(counterHex);
        // Pads to 16 hex digits, that is 8 bytes; e.g. "1a" becomes "000000000000001a".
        while (counter.length() < 16) {
            counter.insert(0, '0');
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(hexToBytes(seedHex), "RAW"));
            byte[] hash = mac.doFinal(hexToBytes(counter.toString()));
            // Low four bits of the last byte give 0..15; with the 20-byte SHA-1 MAC, offset + 3
            // always stays inside it.
            int offset = hash[hash.length - 1] & 0xf;
            // & 0x7f clears the top bit, so the number is never negative.
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            String otp = Integer.toString(binary % (int) Math.pow(10, digits));
            while (otp.length() < digits) {
                otp = "0" + otp;
            }
            return otp;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hexToBytes(String hex) {
        // The "10" prefix keeps leading zero bytes: "00ff" gives bytes 10 00 ff, and dropping the
        // first leaves 00 ff.
        byte[] bytes = new BigInteger("10" + hex, 16).toByteArray();
        byte[] result = new byte[bytes.length - 1];
        System.arraycopy(bytes, 1, result, 0, result.length);
        return result;
    }
}
