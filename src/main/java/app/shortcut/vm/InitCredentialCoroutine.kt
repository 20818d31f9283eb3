/*
 * Loads a VPN credential on the IO dispatcher and installs its parts. A credential already saved
 * in SharedPreferences takes priority. Otherwise the bundled "vpn" asset is read and decrypted
 * when AppConfig.certVersion is at most 1, or AppConfig.certUrl is requested, falling back to the
 * asset on a null, non-200 or thrown result, and a successful network credential is saved for
 * later runs. The credential's ovpn text becomes the shared ProfileHolder profile, its login
 * fields go into CryptoHolder, and its strongswan text is stored as an X.509 certificate before
 * CertificateManager is reloaded.
 */
package app.shortcut.vm

import android.content.Context
import android.content.SharedPreferences
import com.crypt.CryptUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.eldetec.free.net.model.VpnModel
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import app.config.AppConfig
import app.config.api.VpnApi
import ikev2.logic.CertificateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.module.vpncore.CryptoHolder
import timber.log.Timber
import vpn.service.ProfileHolder
import ovpn.OvpnProfile
import ovpn.core.OvpnConfigParser

class InitCredentialCoroutine(
    private val viewModel: VpnConnectViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoking this object just runs the load.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Moves the blocking preference, asset, network and certificate work off the caller's
        // thread; run suspends until all of it finishes.
        withContext(Dispatchers.IO) {
            LoadCredentialCoroutine(viewModel).run()
        }
    }

    class LoadCredentialCoroutine(private val viewModel: VpnConnectViewModel) {
        suspend fun run() {
            val credential: VpnModel.Credential

            // A missing key returns the empty default, which sends control to the asset or network
            // branch below.
            val credentialStr =
                viewModel.getKoin().get<SharedPreferences>().getString("credential", "")!!

            if (credentialStr.isEmpty()) {
                // With certVersion 1 or lower the network is never contacted.
                if (AppConfig.certVersion <= 1) {
                    Timber.d("初始化本地文件证书")
                    // The asset bytes are read fully and closed by use, decrypted by CryptUtils,
                    // turned into a String with the platform default charset, and then mapped by
                    // Gson.
                    credential = viewModel.getKoin().get<Gson>().fromJson(
                        String(
                            CryptUtils.decryptData(
                                viewModel.getKoin().get<Context>().assets.open("vpn").use { it.readBytes() }
                            )
                        ),
                        VpnModel.Credential::class.java
                    )
                } else {
                    credential = try {
                        // The as? cast turns any response that is not a VpnModel.Credential into
                        // null, which is handled the same way as a failed request.
                        val credentialRet = viewModel.getKoin().get<VpnApi>().postToUrl(
                            AppConfig.certUrl,
                            JsonObject().apply {
                                addProperty("cert_ver", 1)
                            }
                        ) as? VpnModel.Credential
                        // Only status 200 counts as success. For example, a credential with status
                        // 500 falls back to the asset and is not cached.
                        if (credentialRet == null || credentialRet.status != 200) {
                            Timber.d("网络请求失败,初始化本地文件证书")
                            viewModel.getKoin().get<Gson>().fromJson(
                                String(
                                    CryptUtils.decryptData(
                                        viewModel.getKoin().get<Context>().assets.open("vpn")
                                            .use { it.readBytes() }
                                    )
                                ),
                                VpnModel.Credential::class.java
                            )
                        } else {
                            Timber.d("初始化网络请求证书")
                            // The saved value is the Gson JSON of the response, which the cached
                            // branch parses on later runs. apply() writes it asynchronously.
                            viewModel.getKoin().get<SharedPreferences>().edit().apply {
                                putString(
                                    "credential",
                                    viewModel.getKoin().get<Gson>()
                                        .toJson(credentialRet)
                                )
                                apply()
                            }
                            credentialRet
                        }
                    } catch (e: Exception) {
                        // Any exception from the request or the cache write ends up here. If this
                        // asset fallback itself throws, the exception propagates out of run.
                        Timber.d("网络请求失败,初始化本地文件证书")
                        viewModel.getKoin().get<Gson>().fromJson(
                            String(
                                CryptUtils.decryptData(
                                    viewModel.getKoin().get<Context>().assets.open("vpn")
                                        .use { it.readBytes() }
                                )
                            ),
                            VpnModel.Credential::class.java
                        )
                    }
                }
            } else {
                Timber.d("初始化本地缓存证书")
                // Re-reads the preference instead of reusing credentialStr; both hold the same
                // JSON.
                credential = viewModel.getKoin().get<Gson>().fromJson(
                    viewModel.getKoin().get<SharedPreferences>().getString("credential", ""),
                    VpnModel.Credential::class.java
                )
            }

            val ovpn = credential.ovpn
            val profileHolder = ProfileHolder.Holder.instance
            // The ovpn text is encoded with the default charset and fed back through a reader,
            // because the parser consumes a Reader.
            val reader = InputStreamReader(ByteArrayInputStream(ovpn.toByteArray()))
            val parser = OvpnConfigParser()
            try {
                parser.parse(reader)
                reader.close()
                // The parsed profile is stored only after a complete parse. On IOException or
                // ParseError, a profile named "Profile" is stored instead, so the holder receives
                // a value either way.
                profileHolder.profile = parser.toProfile()
            } catch (e: IOException) {
                e.printStackTrace()
                profileHolder.profile = OvpnProfile("Profile")
            } catch (e: OvpnConfigParser.ParseError) {
                e.printStackTrace()
                profileHolder.profile = OvpnProfile("Profile")
            }
            // These fields are set on every run, whether or not the profile parse succeeded.
            CryptoHolder.apply {
                username = credential.username
                password = credential.password
                remoteId = credential.remoteId
            }
            val stringByte = credential.strongswan.toByteArray()

            // certificate becomes null when the strongswan text is not a parsable X.509
            // certificate or cannot be read.
            val certificate: X509Certificate? = try {
                ByteArrayInputStream(stringByte).use {
                    CertificateFactory.getInstance("X.509")
                        .generateCertificate(it) as X509Certificate
                }
            } catch (e: CertificateException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            try {
                // load(null, null) initialises the store without an input stream before the entry
                // is added. Any failure here is caught below, which also skips the reload.
                KeyStore.getInstance("LocalCertificateStore").apply {
                    load(null, null)
                    setCertificateEntry(null, certificate)
                }
                // Runs only after the certificate entry was stored without an exception.
                CertificateManager.Holder.instance.reload()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
