/*
 * Registers a security provider named AndroidKeyStore whose key generator and key store share one
 * in-memory map from alias to AES key. A key generated under an alias spec goes into the map, and
 * a key store loaded from this provider reads it back by that alias. The keys last only as long as
 * the process. Each map access holds the map's lock, because the generator and the store may run
 * on different threads.
 */
package com.fenbevex.android.foodnetwork.app

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device key store that the encrypted preferences (util/EncryptedSharedPreferencesUtils)
 * keep their master key in, which Robolectric's Android lacks: an "AndroidKeyStore" provider
 * holding AES keys in memory. [install] once before the first screen that reads the session.
 */
object SoftwareKeyStore {

    /**
     * Shared by Generator and Store and keyed by alias, so a second key under the same alias
     * replaces the first.
     */
    private val keys = HashMap<String, SecretKey>()

    fun install() {
        // The lookup by name keeps repeated calls from registering a second provider.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider(NAME, "1.0", "AES keys in memory") {
        /**
         * Maps the standard service names to class names, which the security framework creates by
         * reflection. Both classes therefore need public no-argument constructors.
         */
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Set only by the init call that takes a parameter spec.
         */
        private var alias = ""
        /**
         * Key length in bits, 256 unless an init call sets another.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keySize: Int, random: SecureRandom?) {
            size = keySize
        }

        /** The spec is Android's KeyGenParameterSpec, read by name (it lives in the sandbox's loader). */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A spec size of zero or less keeps the current size. For example, a spec that reports
            // -1 leaves 256.
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: size
        }

        override fun engineGenerateKey(): SecretKey {
            // Converts bits to bytes, so 256 bits gives 32 random bytes. The new key then replaces
            // any key already stored under the alias.
            val bytes = ByteArray(size / 8).also { SecureRandom().nextBytes(it) }
            return SecretKeySpec(bytes, "AES").also { synchronized(keys) { keys[alias] = it } }
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(keys) { keys[alias] }
        override fun engineContainsAlias(alias: String) = synchronized(keys) { alias in keys }
        /**
         * Enumerates a copy of the aliases taken under the lock, so later changes to the map do
         * not reach the caller.
         */
        override fun engineAliases(): Enumeration<String> = synchronized(keys) { Collections.enumeration(keys.keys.toList()) }
        override fun engineSize() = synchronized(keys) { keys.size }
        override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)
        override fun engineDeleteEntry(alias: String) {
            synchronized(keys) { keys.remove(alias) }
        }
        /**
         * Load and store do nothing, because the keys exist only in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * No certificates are ever held, so every certificate query answers null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey fails the cast with ClassCastException.
            synchronized(keys) { keys[alias] = key as SecretKey }
        }
        /**
         * Raw key bytes and certificate entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
    }

    /**
     * Lookups of a key store or provider by this name resolve to the classes above.
     */
    private const val NAME = "AndroidKeyStore"
}
