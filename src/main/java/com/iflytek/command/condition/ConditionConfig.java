/*
 * Holds the settings of one execute chain. The fields are written directly by
 * ConditionConfigBuilder and read through the getters by ConditionCommandExecutor.
 */
package com.iflytek.command.condition;

public final class ConditionConfig {
    /**
     * Package-private so the builder in this package can set them without setters.
     */
    String identifier;
    boolean satisfied;
    Command command;
    WaitCondition waitCondition;
    CommandDispatcher commandRunner;
    private long delayMillis;

    public final String getIdentifier() {
        return identifier;
    }

    public final boolean getSatisfied() {
        return satisfied;
    }

    public final Command getCommand() {
        return command;
    }

    public final WaitCondition getWaitCondition() {
        return waitCondition;
    }

    public final long getDelayMillis() {
        return delayMillis;
    }

    public final CommandDispatcher getCommandRunner() {
        return commandRunner;
    }
}
