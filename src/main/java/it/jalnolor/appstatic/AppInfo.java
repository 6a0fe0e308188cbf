/*
 * React Native native module that hands a map of app and device details to JavaScript under the
 * name "AppInfo". Each value is computed when getConstants is called, from string resources, build
 * fields, system settings and display metrics. A private preferences file records whether
 * getConstants has already run, so the first call after install reports isAppStarted false and
 * later calls report true.
 */
package it.jalnolor.appstatic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppInfo extends ReactContextBaseJavaModule {

    private final String SHARED_PREF_KEY = "APP";
    private final String FIRST_BOOT_KEY = "isFirstBoot";

    /**
     * Opened once in the constructor; holds only the first-boot flag that getConstants reads and
     * then sets.
     */
    SharedPreferences settings;

    public AppInfo(ReactApplicationContext reactContext) {
        super(reactContext);
        settings = reactContext.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public String getName() {
        return "AppInfo";
    }

    private String getUUID() {
        return Settings.Secure.getString(getReactApplicationContext().getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String getBundleIdentifier() {
        return getReactApplicationContext().getString(R.string.bundleIdentifier);
    }

    private String getModel() {
        // Any brand spelled "generic" in any letter case reports SIMULATOR; every other brand
        // reports DEVICE.
        return Build.BRAND.equalsIgnoreCase("generic") ? "SIMULATOR" : "DEVICE";
    }

    private boolean isStaging() {
        final String bundleIdentifier = getReactApplicationContext().getString(R.string.bundleIdentifier);

        // True only on an exact, case-sensitive match of the bundleIdentifier resource against
        // this one package name.
        return bundleIdentifier.equals("it.jalnolor.appstatic");
    }


    private String getGCMSenderId() {
        return getReactApplicationContext().getString(R.string.gcm_sender_id);
    }

    // Status bar height in density-independent pixels, 0 if the dimension is unavailable
    private int getStatusBarHeight() {
        int result = 0;
        ReactApplicationContext context = this.getReactApplicationContext();
        float scale = context.getResources().getDisplayMetrics().density;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            // Converts pixels to dp and rounds, e.g. 72 px at density 3.0 gives 24, and 63 px at
            // 2.625 also gives 24.
            result = Math.round(context.getResources().getDimensionPixelSize(resourceId) / scale);
        }
        return result;

    }

    @Override
    public Map<String, Object> getConstants() {
        // Defaults to false while the key has never been written.
        boolean isAppStarted = settings.getBoolean(FIRST_BOOT_KEY, false) ;
        final Map<String, Object> constants = new HashMap<>();
        constants.put("identifier", getBundleIdentifier());
        constants.put("version", BuildConfig.VERSION_NAME);
        constants.put("model", getModel());
        constants.put("UUID", getUUID());
        // The integer API level, not a release name.
        constants.put("osVersion", Build.VERSION.SDK_INT);
        // Three-letter ISO 639-2 code, e.g. "eng".
        constants.put("language", Locale.getDefault().getISO3Language());
        constants.put("isStaging", isStaging());
        constants.put("GCMSenderId", getGCMSenderId());
        constants.put("isAppStarted", isAppStarted);
        constants.put("statusBarHeight", getStatusBarHeight());
        constants.put("jsBundle", BuildConfig.GitHash);

        // Written after the map is built, so this call still reports the earlier value; apply
        // saves without blocking.
        if (!isAppStarted) {
            settings.edit().putBoolean(FIRST_BOOT_KEY, true).apply();
        }

        return constants;
    }


}
