/*
 * Fluent writer for one ConditionConfig. Each setter changes the single wrapped config and returns
 * the builder for chaining.
 */
package com.iflytek.command.condition;

public final class ConditionConfigBuilder {
    private ConditionConfig config;

    /**
     * Private, so instances come only from create, each with a fresh config.
     */
    private ConditionConfigBuilder() {
        config = new ConditionConfig();
    }

    public static ConditionConfigBuilder create() {
        return new ConditionConfigBuilder();
    }

    public final ConditionConfigBuilder setIdentifier(String identifier) {
        config.identifier = identifier;
        return this;
    }

    public final ConditionConfigBuilder setSatisfied(boolean satisfied) {
        config.satisfied = satisfied;
        return this;
    }

    public final ConditionConfigBuilder setCommand(Command command) {
        config.command = command;
        return this;
    }

    public final ConditionConfigBuilder setWaitCondition(WaitCondition waitCondition) {
        config.waitCondition = waitCondition;
        return this;
    }

    public final ConditionConfigBuilder setCommandRunner(CommandDispatcher runner) {
        config.commandRunner = runner;
        return this;
    }

    /**
     * Returns the same instance every time, not a copy, so a config obtained earlier sees later
     * setter calls.
     */
    public final ConditionConfig build() {
        return config;
    }
}
