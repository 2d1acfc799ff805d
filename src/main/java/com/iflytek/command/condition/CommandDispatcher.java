/*
 * Runs a single Command; ConditionCallback forwards its own command here.
 */
package com.iflytek.command.condition;

public interface CommandDispatcher {
    void dispatch(Command command);
}
