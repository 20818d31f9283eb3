// Stands in for the OpenVPN library's profile store: profiles by uuid in memory, each saved as a
// serialized file in the app's files dir and the list of uuids in shared preferences, so the
// tunnel stand-in finds a profile from the uuid in its start intent.
package com.module.openvpn.core;

import lib.vpn.openvpn.core.OpenVpnStatus;

import android.content.Context;

import com.module.openvpn.VpnProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ProfileManager {
    private static final String PREFS = "VPNList";
    private static final String KEY_UUIDS = "vpnlist";
    private static ProfileManager instance;

    public final Map<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            for (String uuid : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY_UUIDS, new HashSet<>())) {
                VpnProfile profile = load(context, uuid);
                if (profile != null)
                    instance.profiles.put(uuid, profile);
            }
        }
        return instance;
    }

    /** The profile with this uuid, or null. */
    public static VpnProfile get(Context context, String uuid) {
        return uuid == null ? null : getInstance(context).profiles.get(uuid);
    }

    public void saveProfileList(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putStringSet(KEY_UUIDS, new HashSet<>(profiles.keySet()))
            .apply();
    }

    public void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, profile.uuid.toString())))) {
            out.writeObject(profile);
        } catch (IOException e) {
            OpenVpnStatus.logException(e);
        }
    }

    private static VpnProfile load(Context context, String uuid) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, uuid)))) {
            return (VpnProfile) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    private static File file(Context context, String uuid) {
        return new File(context.getFilesDir(), uuid + ".vp");
    }
}
