// Stands in for the strongSwan client's "LocalCertificateStore" KeyStore type: a security provider
// (registered by Ikev2Provider.init) whose key store keeps imported CA certificates in memory for
// the process, each under an alias made from its SHA-1 when none is given. It holds no keys.
package ikev2.logic;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalCertificateStore extends KeyStoreSpi {
    public static final String TYPE = "LocalCertificateStore";
    /**
     * Imported certificates live only in this static map and are gone when the process ends;
     * strongSwan's store keeps each one as a file in the app's private storage.
     */
    private static final Map<String, Certificate> certificates = new ConcurrentHashMap<>();

    public static final class StoreProvider extends Provider {
        StoreProvider() {
            super("LocalCertificateStoreProvider", "1.0", "Local CA certificate store");
            put("KeyStore." + TYPE, LocalCertificateStore.class.getName());
        }
    }

    /** Makes KeyStore.getInstance("LocalCertificateStore") work; repeated calls do nothing. */
    public static synchronized void register() {
        if (Security.getProvider("LocalCertificateStoreProvider") == null)
            Security.addProvider(new StoreProvider());
    }

    private static String aliasOf(Certificate cert) throws KeyStoreException {
        try {
            StringBuilder alias = new StringBuilder("local:");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(cert.getEncoded()))
                alias.append(String.format("%02x", b));
            return alias.toString();
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            throw new KeyStoreException(e);
        }
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        if (cert == null)
            throw new KeyStoreException("no certificate");
        certificates.put(alias != null ? alias : aliasOf(cert), cert);
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return certificates.get(alias);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (Map.Entry<String, Certificate> e : certificates.entrySet())
            if (e.getValue().equals(cert))
                return e.getKey();
        return null;
    }

    @Override
    public void engineDeleteEntry(String alias) {
        certificates.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(certificates.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return certificates.size();
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("the local store keeps certificates only");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("the local store keeps certificates only");
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
