/*
 * Signals from a WaitCondition; ConditionCallback either drains its queue or dispatches its
 * command.
 */
package com.iflytek.command.condition;

public interface ConditionListener {
    void onConditionSatisfied();

    void onExecuteCommand();
}
