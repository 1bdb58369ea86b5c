/*
 * Obtains the device OAID through the MdidSdkHelper SDK and keeps it in Prefs under the key oaid.
 * init does nothing when a value is already stored. Otherwise it loads the native library, sets up
 * the certificate read from assets, and starts the SDK with this object as its listener. onSupport
 * is the only place here that stores the value, so later init calls return early. init also calls
 * onSupport directly, with a new IdSupplierImpl, on the codes it logs as failures. Errors thrown
 * by the SDK are printed rather than rethrown.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class OaidHelper implements IIdentifierListener {
    public static final int INIT_CODE;
    /**
     * Kept per instance, so a successful certificate setup is not repeated by later init calls on
     * the shared instance.
     */
    public boolean certInitialized = false;

    public static final class Holder {
        /**
         * Created the first time Holder is touched; class initialization makes the single instance
         * lazy and thread-safe.
         */
        public static final OaidHelper INSTANCE = new OaidHelper();
    }

    public void init(Context ctx) {
        // A stored non-empty value means the id was already fetched, so nothing else runs.
        String oaid = (String) Prefs.get(AppContext.Holder.INSTANCE.context, "oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return;
        }
        // The SDK's native part; like every SDK call here, a failure to load it is only logged.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (Error e) {
            e.printStackTrace();
        }
        Logger.debug("g", "SDK version is " + MdidSdkHelper.SDK_VERSION_CODE);
        // A version mismatch is only logged; initialization continues.
        if (MdidSdkHelper.SDK_VERSION_CODE != 20230202) {
            Logger.debug("g", "SDK version not match.");
        }

        if (!certInitialized) {
            try {
                // An Error from the SDK leaves the flag false, so the next init call tries again.
                certInitialized = MdidSdkHelper.InitCert(ctx, readCertFromAssets(ctx));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!certInitialized)
                Logger.debug("g", "getDeviceIds: cert init failed");
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws. That value falls into the unknown-code log and skips the
        // fallback below.
        int initCode = 0;
        try {
            initCode = MdidSdkHelper.InitSdk(ctx, false, true,
                    true, true, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        IdSupplier supplier = new IdSupplierImpl();
        if (initCode == 1008610) {
            Logger.debug("g", "result ok (sync)");
        } else if (initCode == 1008616) {
            Logger.debug("g", "cert not init or check not pass");
        } else if (initCode == 1008615) {
            Logger.debug("g", "sdk call error");
        } else if (initCode == 1008614) {
            Logger.debug("g", "result delay (async)");
        } else if (initCode == 1008612) {
            Logger.debug("g", "device not supported");
        } else if (initCode == 1008611) {
            Logger.debug("g", "manufacturer not supported");
        } else if (initCode == 1008613) {
            Logger.debug("g", "failed to load config file");
        } else {
            Logger.debug("g", "getDeviceIds: unknown code: " + initCode);
        }
        // 初始化失败时回调空的 supplier
        if (initCode == 1008612 || initCode == 1008611
                || initCode == 1008613 || initCode == 1008616 || initCode == 1008615) {
            // For the ok and delayed codes, storing is left to any onSupport call the SDK makes on
            // this listener.
            onSupport(supplier);
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // A null supplier or an empty OAID is logged and nothing is stored, so the next init call
        // tries again.
        if (idSupplier == null) {
            Logger.debug("g", "onSupport: supplier is null");
            return;
        }

        String oaid = idSupplier.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            Logger.debug("g", "onSupport: oaid: " + oaid);
            Prefs.put(AppContext.Holder.INSTANCE.context, "oaid", oaid);
        } else {
            Logger.debug("g", "获取oaid失败");
        }
    }

    public String readCertFromAssets(Context context) {
        String cert = "";
        try {

            InputStream is = context.getAssets().open("com.dralarix.aier.beidou.cert.pem");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // Every line is re-joined with a newline, which normalizes line endings to a single
            // newline. An IOException returns an empty string, and that string is still passed to
            // InitCert.
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            cert = builder.toString();
        } catch (IOException e) {
            Logger.debug("g", "loadPemFromAssetFile failed");
        }

        return cert;
    }

    static {
        INIT_CODE = 0;
    }
}
