// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): a plain device-id service. It takes the
// device's ANDROID_ID as the OAID (a random id where the device has none) once a certificate is set.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.util.UUID;

public final class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20230202;

    private static final int INIT_INFO_RESULT_OK = 1008610;
    private static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certReady;

    /**
     * Accepts any certificate in PEM form.
     */
    public static boolean InitCert(Context context, String cert) {
        certReady = !TextUtils.isEmpty(cert) && cert.contains("-----BEGIN CERTIFICATE-----");
        return certReady;
    }

    /**
     * The stand-in answers at once, so no timeout can run out.
     */
    public static void setGlobalTimeout(long timeout) {
    }

    /**
     * Answers synchronously: the listener gets the id before this returns the result code.
     */
    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certReady) {
            return INIT_ERROR_CERT_ERROR;
        }
        String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(oaid)) {
            oaid = UUID.randomUUID().toString();
        }
        listener.onSupport(new IdSupplierImpl(isGetOAID ? oaid : ""));
        return INIT_INFO_RESULT_OK;
    }
}
