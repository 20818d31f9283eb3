// Stands in for the strongSwan client's certificate manager: reload() reads the CA certificates of
// the "LocalCertificateStore" key store into the set the IKEv2 engine trusts.
package ikev2.logic;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertificateManager {
    public static class Holder {
        public static final CertificateManager instance = new CertificateManager();
    }

    private volatile List<X509Certificate> certificates = Collections.emptyList();

    public void reload() {
        List<X509Certificate> loaded = new ArrayList<>();
        try {
            KeyStore store = KeyStore.getInstance(LocalCertificateStore.TYPE);
            store.load(null, null);
            for (String alias : Collections.list(store.aliases())) {
                if (store.getCertificate(alias) instanceof X509Certificate)
                    loaded.add((X509Certificate) store.getCertificate(alias));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        certificates = Collections.unmodifiableList(loaded);
    }

    public List<X509Certificate> getCertificates() {
        return certificates;
    }
}
