package com.elnono.secretdj.api;

import android.net.Uri;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for Secret DJ.
 */
public class Cryptography {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static final char[] PERMITTED_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstvuwxyz0123456789"
                    .toCharArray();

    private static final int PASSWORD_MAX_LENGTH = 16;
    private static final int SCREEN_NAME_MAX_LENGTH = 16;

    private static final String SHA1_ALGORITHM = "SHA1";
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /** Restrict access to all fields and methods, use static interface only. */
    private Cryptography() {}

    /** Converts bytes to a hex string. */
    private static String bytesToHex( byte[] bytes ) {
        char[] hex = new char[bytes.length * 2];
        for( int i = 0; i < bytes.length; i++ ) {
            // Masking with 0xff drops sign extension, so byte -91 becomes 165 and prints as "a5",
            // high nibble first.
            int dec = ( bytes[i] ) & 0xff;
            hex[i << 1] = HEX[dec >>> 4];
            hex[( i << 1 ) + 1] = HEX[dec & 0x0F];
        }
        return new String( hex );
    }

    /**
     * Creates a new HMAC SHA-1 hash given the provide params. This should only be used to create
     * the "sig" param for SecretDJ API calls.
     * @param verifyId The base 64 encoded Id received from SecretDJ for this account that will be paired with
     * the key to authorize the use of the API
     * @param basekey The key received from SecretDJ
     * @return The URL-Encoded base 64 params to use as "sig" on a SecretDJ API call.
     */
    public static String createNewSig( String verifyId, String basekey ) {
        // A null verifyId yields null; a null basekey instead throws inside the try and surfaces
        // as a RuntimeException.
        if( verifyId == null ) {
            return null;
        }

        // Base 64 decode our verifyId
        byte[] verifyIdBytes = Base64.decode( verifyId, Base64.DEFAULT );

        try {
            Mac mac = Mac.getInstance( HMAC_SHA1_ALGORITHM );
            // getBytes() uses the platform default charset for the key.
            SecretKeySpec secret = new SecretKeySpec( basekey.getBytes(), mac.getAlgorithm() );
            mac.init( secret );

            // HMAC-SHA1 gives 20 bytes, which base 64 turns into 28 characters; NO_WRAP keeps a
            // line break out before URL encoding.
            byte[] digest = mac.doFinal( verifyIdBytes );

            //Base 64 encode it all
            String returnString = Base64.encodeToString( digest, Base64.NO_WRAP );

            // URL Encode it
            returnString = Uri.encode( returnString );

            return returnString;

        } catch( Exception e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Accepts a password as a string, returns a SHA1 hashed version, encoded to hex
     * @param rawPassword The raw password that needs to be hashed and checked
     * @return The hash password that is sent to SecretDJ
     */
    public static String createPasswordHash( String rawPassword ) {
        try {

            MessageDigest digest = MessageDigest.getInstance( SHA1_ALGORITHM );
            // SHA-1 yields 20 bytes, so the result is always 40 lowercase hex characters. A null
            // rawPassword surfaces as a RuntimeException.
            byte[] hashedPassword = digest.digest( rawPassword.getBytes() );

            String outputString = new String( bytesToHex( hashedPassword ) );

            return outputString;
        } catch( Exception e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Creates a random string with valid characters as defined by
     * {@link Cryptography#PERMITTED_CHARS PERMITTED_CHARS} of length equal to the provided int.
     * @return The randomly generated String.
     */
    private static String createRandomString( int length ) {
        // Each character is drawn uniformly from the 62 permitted ones; a length of zero or less
        // gives an empty string.
        Random rand = new SecureRandom();

        StringBuilder sb = new StringBuilder();
        for( int i = 0; i < length; i++ ) {
            char nextChar = PERMITTED_CHARS[rand.nextInt( PERMITTED_CHARS.length )];
            sb.append( nextChar );
        }
        return sb.toString();
    }

    /**
     * Generates a random password for the SecretDJ API.
     * @return The generated password.
     */
    public static String generatePassword() {
        String newString = createRandomString( PASSWORD_MAX_LENGTH );
        return newString;
    }

    /**
     * Generates a random screen name for the SecretDJ API.
     * @param prefix The prefix to the screen name.
     * @return The generated screen name.
     */
    public static String generateScreenName( String prefix ) {
        int prefixLength = prefix.length();
        // Pads the name to 16 characters, e.g. prefix "ab" gets 14 random ones. A prefix of 16 or
        // more gets none, so the name is just the prefix; a null prefix throws.
        int numOfUuidChars = SCREEN_NAME_MAX_LENGTH - prefixLength;

        String randomString = createRandomString( numOfUuidChars );

        StringBuilder screenNameBuilder = new StringBuilder( prefix ).append( randomString );

        return screenNameBuilder.toString();
    }
}
