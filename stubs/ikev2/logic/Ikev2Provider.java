// Stands in for the strongSwan client's engine provider: a new Ikev2Engine per request; init
// registers the "LocalCertificateStore" key store type the credential loader writes to.
package ikev2.logic;

import android.content.Context;

import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.engine.provider.EngineProvider;

public class Ikev2Provider implements EngineProvider {
    @Override
    public VpnEngine createEngine() {
        return new Ikev2Engine();
    }

    @Override
    public void init(Context context) {
        LocalCertificateStore.register();
    }
}
