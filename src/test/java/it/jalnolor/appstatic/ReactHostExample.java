/*
 * Builds a name-to-module map from the package and prints each module's JavaScript-visible methods
 * and constants. It then parses the calls property and dispatches each entry by reflection.
 * Unknown modules, unregistered methods and entries without a dot are reported rather than failing
 * the run.
 */
package it.jalnolor.appstatic;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Does React Native's part in Robolectric: registers the package's modules, prints what JavaScript
 * sees of them and makes the calls named in -Dcalls=Module.method,... in order.
 * Run: mvn -q test -Dtest=ReactHostExample -Dcalls=BundleUpdater.setUnsafeState
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {

    @Test
    public void run() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Map<String, BaseJavaModule> modules = new HashMap<>();
        for (NativeModule module : new AppStaticPackage().createNativeModules(context)) {
            BaseJavaModule javaModule = (BaseJavaModule) module;
            // Keyed by getName, the name JavaScript uses; a second module with the same name would
            // replace the first.
            modules.put(module.getName(), javaModule);
            System.out.println(module.getName() + " methods " + javaModule.getMethods().keySet()
                    + " constants " + javaModule.getConstants());
        }
        // With no calls property the split yields a single empty entry, skipped below, so no calls
        // are made; empty pieces between doubled commas are skipped too.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) continue;
            // Limit 2 splits at the first dot only: BundleUpdater.setUnsafeState gives module
            // BundleUpdater and method setUnsafeState, while an entry with no dot gives one part
            // and falls to the else branch.
            String[] parts = call.split("\\.", 2);
            BaseJavaModule module = modules.get(parts[0]);
            if (parts.length == 2 && module != null && module.getMethods().containsKey(parts[1])) {
                // getMethod with no parameter types finds only a public no-argument method, so a
                // registered method that takes arguments throws NoSuchMethodException and fails
                // the run.
                module.getClass().getMethod(parts[1]).invoke(module);
                System.out.println("called " + call);
            } else {
                System.out.println("no such module or method registered: " + call);
            }
        }
    }
}
