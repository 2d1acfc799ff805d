/*
 * A unit of work that a CommandQueue runs, with a hook for cancellation.
 */
package com.iflytek.command.condition;

public interface Command {
    void run();

    void onCancel();
}
