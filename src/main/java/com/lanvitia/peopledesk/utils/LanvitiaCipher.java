package com.lanvitia.peopledesk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the chat bot's messages: AES (CBC, PKCS5 padding) with the key and IV the bot
 * shares, written as Base64 without line breaks. Callers swap '=' and '/' for '~' and '?' around
 * these calls, so the text can travel in the bot's path-like fields.
 */
public class LanvitiaCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] BOT_KEY = "LnvtBotKey-16byt".getBytes(StandardCharsets.UTF_8);
    private static final byte[] BOT_IV = "LnvtBotIv--16byt".getBytes(StandardCharsets.UTF_8);

    public String encryptForBot(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BOT_KEY, "AES"), new IvParameterSpec(BOT_IV));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decryptForBot(String encodedText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(BOT_KEY, "AES"), new IvParameterSpec(BOT_IV));
        byte[] decrypted = cipher.doFinal(Base64.decode(encodedText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
