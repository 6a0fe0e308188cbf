/*
 * Checks under Robolectric that the package yields its two modules in order. It also checks that
 * AppInfo's constants reflect the Android ID, locale, brand and screen density the tests set, and
 * that BundleUpdater's flag follows its two JavaScript-callable methods. Each helper call builds a
 * new package and context, so module instances are never shared between helper calls.
 */
package it.jalnolor.appstatic;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStaticPackageTest {

    private List<NativeModule> modules() {
        return new AppStaticPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    private Map<String, Object> appInfoConstants() {
        // Relies on AppInfo being first in the package's list; the cast throws ClassCastException
        // if the order changes.
        return ((AppInfo) modules().get(0)).getConstants();
    }

    @Test
    public void registersBothModulesWithTheirJavaScriptMethods() {
        List<NativeModule> modules = modules();
        assertEquals("AppInfo", modules.get(0).getName());
        assertEquals("BundleUpdater", modules.get(1).getName());
        assertEquals(2, modules.size());
        // The key set must equal exactly these two names, so adding or removing a
        // JavaScript-callable method on BundleUpdater breaks this test.
        assertEquals(Set.of("setSafeState", "setUnsafeState"), ((BaseJavaModule) modules.get(1)).getMethods().keySet());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void appInfoHandsDeviceAndBuildFacts() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds the secure Android ID that the UUID constant must echo back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Changes the JVM-wide default locale, which stays changed for later tests in the same
        // JVM; the three-letter language code of Locale.ITALY is ita.
        Locale.setDefault(Locale.ITALY);
        ShadowBuild.setBrand("samsung");
        Map<String, Object> constants = appInfoConstants();
        assertEquals(app.getString(R.string.bundleIdentifier), constants.get("identifier"));
        assertEquals(app.getString(R.string.gcm_sender_id), constants.get("GCMSenderId"));
        assertEquals(BuildConfig.VERSION_NAME, constants.get("version"));
        assertEquals(BuildConfig.GitHash, constants.get("jsBundle"));
        assertEquals("a1b2c3", constants.get("UUID"));
        assertEquals(35, constants.get("osVersion"));
        assertEquals("ita", constants.get("language"));
        assertEquals(false, constants.get("isStaging"));
        // 24dp status bar: 72 px at xxhdpi's density 3
        assertEquals(24, constants.get("statusBarHeight"));
        // With brand samsung the model is DEVICE; a fresh module built after the brand becomes
        // Generic reports SIMULATOR.
        assertEquals("DEVICE", constants.get("model"));
        ShadowBuild.setBrand("Generic");
        assertEquals("SIMULATOR", appInfoConstants().get("model"));
    }

    @Test
    public void isAppStartedIsFalseOnlyOnTheFirstLaunch() {
        AppInfo appInfo = (AppInfo) modules().get(0);
        // The first read reports false and every later read reports true, on the same instance or
        // a new one, so the started marker outlives a single module instance.
        assertEquals(false, appInfo.getConstants().get("isAppStarted"));
        assertEquals(true, appInfo.getConstants().get("isAppStarted"));
        assertEquals(true, appInfoConstants().get("isAppStarted"));
    }

    @Test
    public void bundleUpdaterFlagFollowsJavaScriptCalls() {
        BundleUpdater updater = (BundleUpdater) modules().get(1);
        // The field is read directly, so it must stay visible within this package; it starts true.
        assertTrue(updater.state);
        updater.setUnsafeState();
        assertFalse(updater.state);
        updater.setSafeState();
        assertTrue(updater.state);
    }
}
