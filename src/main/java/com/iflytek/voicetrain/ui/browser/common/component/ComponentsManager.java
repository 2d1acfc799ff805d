/*
 * Runs ComponentService implementations chosen by fully qualified class name and returns their
 * result as a JSON-like string. A service is instantiated reflectively on first use and cached for
 * later calls with the same name.
 */
package com.iflytek.voicetrain.ui.browser.common.component;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.browser.common.WebViewEx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentsManager {
    /**
     * Cache from class name to a single reused instance; a name is added only after its instance
     * was created successfully.
     */
    private ConcurrentHashMap<String, ComponentService> services;
    private Context context;
    private WebViewEx webView;

    public ComponentsManager(Context context, WebViewEx webViewEx) {
        services = new ConcurrentHashMap<String, ComponentService>();
        this.context = context;
        this.webView = webViewEx;
    }

    public final String execute(String serviceName, String action, String args) {
        SdkLogger.info("ComponentsManager", "exec begin, serviceName and aciton is " + serviceName + " , " + action + " , args is " + args);
        ComponentService componentService = this.services.get(serviceName);
        if (componentService == null) {
            try {
                // Passing initialize=false delays the class's static initialisation until
                // newInstance. A missing class, a class that is not a ComponentService (asSubclass
                // throws) or a class without an accessible no-arg constructor all end in the catch
                // and return the error JSON. Failed names are not cached, so they are retried on
                // the next call.
                Class<?> serviceClass = Class.forName(serviceName, false, ComponentsManager.class.getClassLoader());
                componentService = serviceClass.asSubclass(ComponentService.class).newInstance();
                services.put(serviceName, componentService);
            } catch (Exception e) {
                SdkLogger.info("ComponentsManager", "exec fail", e);
                return new ExecResult("Error", "Error").toJson();
            }
        }

        ExecResult execResult = componentService.run();

        // A null result from run() is reported with a fixed OK string in place of a serialised
        // ExecResult.
        String executeResult = execResult != null ? execResult.toJson() : "{ code: 'OK', message: 'OK' }";
        SdkLogger.info("ComponentsManager", "exec end, result is " + executeResult);
        return executeResult;
    }

    public final void release() {
        for (Map.Entry<String, ComponentService> componentServiceEntry : this.services.entrySet()) {
            componentServiceEntry.getValue();
        }
    }
}
