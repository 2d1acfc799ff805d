/*
 * Links a WaitCondition to one queue and one command. The satisfied signal runs every command in
 * the queue, while the execute signal passes only this command to the dispatcher. If the queue or
 * dispatcher is null, the matching signal does nothing.
 */
package com.iflytek.command.condition;

final class ConditionCallback implements ConditionListener {
    private CommandQueue queue;
    private Command command;
    private CommandDispatcher runner;

    public ConditionCallback(CommandQueue queue, Command command, CommandDispatcher runner) {
        this.queue = queue;
        this.command = command;
        this.runner = runner;
    }

    @Override
    public final void onConditionSatisfied() {
        if (this.queue != null) {
            queue.dispatchAll(true);
        }
    }

    @Override
    public final void onExecuteCommand() {
        if (runner != null) {
            runner.dispatch(this.command);
        }
    }
}
