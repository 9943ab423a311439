/*
 * Turns a text into its SHA-256 digest, written as 64 lower-case hex characters.
 */
package ec.gov.sri.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest of a text, written as lower-case hexadecimal.
 */
public final class Hash {

    private Hash() {
    }

    public static String hash(String texto) {
        try {
            // The text is encoded as UTF-8, so the digest does not depend on the platform's
            // default charset.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Example: the byte 0xFF is -1 in Java. The shift keeps the sign bits, so the mask
                // with 0xF is what gives 15 and 15, written as "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform provides SHA-256
            throw new IllegalStateException(e);
        }
    }
}
