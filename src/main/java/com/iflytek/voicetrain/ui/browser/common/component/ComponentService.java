/*
 * Contract for a component that ComponentsManager builds by class name and runs.
 */
package com.iflytek.voicetrain.ui.browser.common.component;

public interface ComponentService {
    ExecResult run();
}
