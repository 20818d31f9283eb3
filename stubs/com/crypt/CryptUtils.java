/*
 * Stands in for the app's crypto library com.crypt.CryptUtils (not served): its own AES, not the
 * original scheme. AES-256/CBC/PKCS5Padding, key = SHA-256 of a built-in passphrase, a random IV
 * in front of every message. The app (CryptInterceptor, bundled data files), the stub server and
 * the build's data-file encryption (main below) all use this class.
 */
package com.crypt;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptUtils {
    private static final String PASSPHRASE = "free-vpn-stub-api-key-v1";
    private static final int IV_SIZE = 16;
    private static volatile SecretKeySpec key;

    private CryptUtils() {
    }

    /** Derives the key once; the methods below also derive it on first use (JVM tools call no init). */
    public static void init(Context context) {
        key();
    }

    private static SecretKeySpec key() {
        if (key == null) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes(StandardCharsets.UTF_8));
                key = new SecretKeySpec(digest, "AES");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return key;
    }

    /** IV + ciphertext; null stays null, empty stays empty. */
    public static byte[] encryptAESData(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, IV_SIZE + body.length);
            System.arraycopy(body, 0, out, IV_SIZE, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses encryptAESData; data that is not ours fails with an IOException (a failed call for OkHttp). */
    public static byte[] decryptAESData(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        if (data.length <= IV_SIZE) {
            throw new IOException("encrypted data too short: " + data.length);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_SIZE));
            return cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot decrypt data", e);
        }
    }

    /** Bundled data files (assets) use the same format as the API bodies. */
    public static byte[] decryptData(byte[] data) throws IOException {
        return decryptAESData(data);
    }

    /**
     * Build step: encrypts every file of SOURCE_DIR into TARGET_DIR, dropping one extension
     * (vpslist.json becomes vpslist).
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java com.crypt.CryptUtils SOURCE_DIR TARGET_DIR");
            System.exit(2);
        }
        File target = new File(args[1]);
        target.mkdirs();
        File[] files = new File(args[0]).listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            File out = new File(target, dot > 0 ? name.substring(0, dot) : name);
            Files.write(out.toPath(), encryptAESData(Files.readAllBytes(file.toPath())));
            System.out.println("encrypted " + file + " -> " + out);
        }
    }
}
