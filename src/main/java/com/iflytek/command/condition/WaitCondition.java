/*
 * A condition that gets a listener from ConditionCommandExecutor and is then asked to start
 * waiting.
 */
package com.iflytek.command.condition;

public interface WaitCondition {
    void startWaiting();

    void addListener(ConditionListener listener);
}
