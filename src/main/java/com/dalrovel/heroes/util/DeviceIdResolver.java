/*
 * Resolves one device id string by trying sources in turn: the telephony device id, then
 * Build.SERIAL, then ANDROID_ID. A source is rejected when it is null, empty, fifteen zeros or
 * "0", and the serial and ANDROID_ID each have one more rejected value. The local isEmulator flag
 * records whether a usable value is still missing. If no source is usable, a random id is
 * generated once, saved in shared preferences and reused by later calls that reach the same
 * branch.
 */
package com.dalrovel.heroes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DeviceIdResolver {

    /**
     * Tag used for every log line this class writes.
     */
    public static String logTag = "DeviceUtils";

    /**
     * Tries the telephony id, then Build.SERIAL, then ANDROID_ID, and stores a generated id as the
     * last resort; returns null if anything throws.
     */
    public static String resolveDeviceId(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        try {

            String tmDevice, serial = null, androidId = null;
            boolean isEmulator = false;
            SharedPreferences settings =
                    context.getSharedPreferences("HeroPrefrences", 0);

            // A missing telephony service is handled like a null id, so the fallbacks below still
            // run.
            tmDevice = tm != null ? tm.getDeviceId() : null;


            if (tmDevice == null) {
                isEmulator = true;
                Log.e(logTag, "deviceId is null");
            } else if (tmDevice.length() == 0 || tmDevice.equals("000000000000000") || tmDevice.equals("0")) {
                isEmulator = true;
                Log.e(logTag, "Device id is empty or an emulator.");
            } else {
                // Lowercasing keeps the returned id in one case whichever source supplies it.
                tmDevice = tmDevice.toLowerCase();
            }


            // Fall back to the hardware serial on API level 9 and above
            if (isEmulator && Integer.parseInt(Build.VERSION.SDK) >= 9) {
                // The SDK string is parsed on the line above; a parse failure would throw and land
                // in the catch, giving null.
                serial = Build.SERIAL;
                Log.e(logTag, "SERIAL: deviceID: [" + serial + "]");

                if (serial == null) {
                    isEmulator = true;
                    Log.e(logTag, "SERIAL: Device id is null.");
                } else if (serial.length() == 0 || serial.equals("000000000000000") || serial.equals("0") || serial.equals(Build.UNKNOWN)) {
                    Log.e(logTag, "Device id is empty or an emulator.");
                    isEmulator = true;
                } else {
                    serial = serial.toLowerCase();
                    // Clearing the flag means ANDROID_ID is not read at all once a serial is
                    // accepted.
                    isEmulator = false;
                }
            }

            // Verify Android ID
            if (isEmulator) {
                androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                Log.e(logTag, "ANDROID_ID: deviceID: [" + androidId + "]");
                if (androidId == null) {
                    isEmulator = true;
                } else if (androidId.length() == 0 || androidId.equals("000000000000000") || androidId.equals("0") || "9774d56d682e549c".equals(androidId)) {
                    Log.e(logTag, "Device id is empty or an emulator or is 9774d56d682e549c.");
                    isEmulator = true;
                } else {
                    androidId = androidId.toLowerCase();
                    isEmulator = false;
                }
            }

            if (isEmulator) {
                StringBuffer devIdGenBuffer = new StringBuffer();
                // The prefix is lowercased together with the random part, so a generated id is
                // "emulator" followed by 32 characters, 40 in all.
                devIdGenBuffer.append("EMULATOR");

                String emulatorDeviceId = settings.getString("emulatorDeviceId", null);

                // A new id is made only when none is stored yet.
                if (emulatorDeviceId == null || emulatorDeviceId.equals("")) {
                    String possibleValuesString = "1234567890abcdefghijklmnopqrstuvw";

                    for (int i = 0; i < 32; i++) {
                        // Math.random() * 100 gives 0 to 99, and % 30 keeps only indexes 0 to 29
                        // of the 33-character string. For example, 0.734 gives 73, then index 13,
                        // which is 'd'.
                        int charIndex = (int) (Math.random() * 100) % 30;
                        devIdGenBuffer.append(possibleValuesString.charAt(charIndex));

                    }
                    emulatorDeviceId = devIdGenBuffer.toString().toLowerCase();

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("emulatorDeviceId", emulatorDeviceId);
                    // commit writes synchronously and must happen before returning, so later calls
                    // read this stored id instead of generating a different one.
                    editor.commit();

                }

                return emulatorDeviceId;

            }

            // Return the id from the step that succeeded
            if (androidId != null) {
                // At this point a non-null androidId was accepted, because a rejected one leaves
                // isEmulator set and returns earlier.
                return androidId;

            }

            // When reached, serial holds the accepted Build.SERIAL.
            if (serial != null) {
                return serial;
            }

            // Reached only when the telephony id was accepted, so this is its lowercased value.
            return tmDevice;

        } catch (Throwable e) {

            // Catching Throwable means any failure in any step, including the SDK parse, ends in a
            // null result rather than an exception.
            Log.e(logTag, "Error getting deviceID. e: " + e.toString());
        }
        return null;
    }
}
