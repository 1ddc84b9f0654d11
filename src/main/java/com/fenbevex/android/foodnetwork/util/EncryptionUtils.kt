/*
 * Turns a Base64 string into UTF-8 text. decrypt decodes the Base64, then gets a key from
 * deriveKey, which runs PBKDF2-HMAC-SHA1 over the password with a fixed salt. It then runs
 * AES/CBC/PKCS5Padding with a fixed IV. Because the salt and IV are constants, the same password
 * always yields the same key and the same result.
 */
package com.fenbevex.android.foodnetwork.util

import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts Base64 encoded AES/CBC text with a key derived from the given password.
 */
class EncryptionUtils {

    companion object {
        /**
         * If the factory or spec is rejected, the stack trace is printed and an empty array is
         * returned. SecretKeySpec in decrypt then throws IllegalArgumentException for that empty
         * key.
         */
        private fun deriveKey(key: String): ByteArray {
            try {
                // Generate key
                val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                // Password, salt, hashing passes, key length bits
                val spec = PBEKeySpec(
                    key.toCharArray(),
                    "SALT_PLACEHOLDER".toByteArray(),
                    10,
                    128
                )
                // A 128-bit length gives a 16-byte key, so the cipher runs as AES-128.
                return keyFactory.generateSecret(spec).encoded
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return byteArrayOf()
        }

        @Throws(
            NoSuchPaddingException::class,
            NoSuchAlgorithmException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class
        )
        fun decrypt(textToDecrypt: String, key: String): String {
            // Malformed Base64 throws IllegalArgumentException, which is not among the declared
            // exceptions.
            val encrypted = Base64.decode(textToDecrypt, Base64.DEFAULT)
            val derivedKey = deriveKey(key)

            val secretKey = SecretKeySpec(derivedKey, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = IvParameterSpec("8119745113154120".toByteArray())

            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            // doFinal removes the PKCS5 padding; a wrong password or altered input typically fails
            // here with BadPaddingException.
            val decryptedBytes = cipher.doFinal(encrypted)
            return String(decryptedBytes, Charsets.UTF_8)
        }
    }
}
