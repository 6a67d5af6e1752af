/*
 * Returns ANDROID_ID unless it is null or equals one fixed rejected value. In either of those
 * cases it builds a UUID string from hashes of the telephony device id, the SIM serial and a
 * second read of ANDROID_ID.
 */
package com.dalrovel.heroes.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceIdHelper {

    public static String getDeviceId(Context context) {

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if ("9774d56d682e549c".equals(androidId) || androidId == null) {

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId2;
            // Concatenating with an empty string turns a null result into the text "null", so the
            // hashCode calls below cannot throw on null.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId2 = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            // The high 64 bits are the ANDROID_ID hash, sign-extended; the low 64 bits put the
            // device hash in the top half and the serial hash in the bottom half. The mask is
            // needed because a serial hash of -1 would otherwise widen to all ones and overwrite
            // the device half.
            UUID deviceUuid = new UUID(androidId2.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
            return deviceUuid.toString();
        }
        return androidId;
    }

}
