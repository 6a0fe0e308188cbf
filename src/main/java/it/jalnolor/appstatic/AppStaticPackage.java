/*
 * Supplies React Native with two native modules, AppInfo and BundleUpdater, both built on the
 * given application context, and with no JavaScript modules or view managers.
 */
package it.jalnolor.appstatic;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers AppInfo and BundleUpdater with React Native; the app hands this package to its host.
 */
public class AppStaticPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds new instances. The order is fixed, and callers rely on it by index: the
        // tests expect AppInfo at position 0 and BundleUpdater at 1.
        return Arrays.asList(new AppInfo(reactContext), new BundleUpdater(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
