/*
 * React Native module "BundleUpdater" that lets JavaScript switch a single boolean between safe
 * (true) and unsafe (false).
 */
package it.jalnolor.appstatic;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class BundleUpdater extends ReactContextBaseJavaModule {

    /**
     * Starts true, the same value setSafeState sets.
     */
    boolean state = true;

    public BundleUpdater(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BundleUpdater";
    }

    @ReactMethod
    public void setSafeState(){
        state = true;
    }

    @ReactMethod
    public void  setUnsafeState(){
        state = false;
    }


}
