/*
 * Singleton fluent front end that queues commands per identifier and runs them once their
 * condition holds. withIdentifier opens a chain by replacing a shared ConditionConfigBuilder,
 * setters fill it in, and execute or clearCommand consume it and set it back to null, so each
 * chain needs withIdentifier first. execute files the command in that identifier's CommandQueue
 * and runs the whole queue when satisfied. Otherwise it registers a ConditionCallback on the
 * WaitCondition so that a later signal drains the queue.
 */
package com.iflytek.command.condition;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;

import java.util.HashMap;

public class ConditionCommandExecutor {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ConditionCommandExecutor instance;
    /**
     * One queue per identifier, created on the first execute and never removed from the map.
     */
    private HashMap<String, CommandQueue> commandQueues;
    /**
     * Null means no chain is open, and every setter and terminal call then throws.
     */
    private ConditionConfigBuilder currentBuilder;

    private ConditionCommandExecutor() {
        commandQueues = new HashMap();
    }

    private static ConditionCommandExecutor getInstance() {
        if (instance == null) {
            synchronized (ConditionCommandExecutor.class) {
                if (instance == null) {
                    instance = new ConditionCommandExecutor();
                }
            }
        }

        return instance;
    }

    /**
     * Starts a chain; a null or empty identifier throws RuntimeException.
     */
    public static ConditionCommandExecutor withIdentifier(String identifier) {
        ConditionCommandExecutor executor = getInstance();
        executor.currentBuilder = ConditionConfigBuilder.create();
        if (StringUtils.isEmpty(identifier)) {
            throw new RuntimeException("identifier is null");
        }

        executor.currentBuilder.setIdentifier(identifier);

        return executor;
    }

    public final ConditionCommandExecutor setSatisfied(boolean satisfied) {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        currentBuilder.setSatisfied(satisfied);

        return this;
    }

    public final ConditionCommandExecutor setCommand(Command command) {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        currentBuilder.setCommand(command);

        return this;
    }

    public final ConditionCommandExecutor setWaitCondition(WaitCondition waitCondition) {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        currentBuilder.setWaitCondition(waitCondition);

        return this;
    }

    public final ConditionCommandExecutor setCommandRunner(CommandDispatcher runner) {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        currentBuilder.setCommandRunner(runner);

        return this;
    }

    public final void clearCommand(Command command) {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        // Only the queue of the open chain's identifier is searched, so the command must be
        // cleared under the identifier it was executed with.
        String identifier = currentBuilder.build().getIdentifier();
        if (StringUtils.isEmpty(identifier)) {
            throw new RuntimeException("identifier() not called");
        }

        SdkLogger.debug("ConditionCommandExecutor", "clearCommand()| mIdentifier= " + identifier
                        + " command= " + command);
        CommandQueue commandQueue = commandQueues.get(identifier);
        if (commandQueue != null) {
            commandQueue.remove(command);
        }

        // Closes the chain even when no queue existed, so the next call needs withIdentifier
        // again.
        currentBuilder = null;
    }

    public final void execute() {
        if (currentBuilder == null) {
            throw new RuntimeException("identifier() not called?");
        }

        ConditionConfig config = currentBuilder.build();
        String identifier = config.getIdentifier();
        boolean isSatisfied = config.getSatisfied();
        Command command = config.getCommand();
        long delayMillis = config.getDelayMillis();
        WaitCondition waitCondition = config.getWaitCondition();

        if (StringUtils.isEmpty(identifier)) {
            throw new RuntimeException("identifier() not called");
        } else {
            SdkLogger.debug("ConditionCommandExecutor", "execute()| mIdentifier= " + identifier
                            + " mIsSatisfied= " + isSatisfied + " mCommand= " + command
                            + " mWaitConditionSatisfy= " + waitCondition);
            if (!(commandQueues.containsKey(identifier))) {
                commandQueues.put(identifier, new CommandQueue());
            }

            CommandQueue commandQueue = commandQueues.get(identifier);
            // When satisfied, this runs every queued command for the identifier, oldest first. For
            // example, A and B queued while unsatisfied, then C executed as satisfied, runs A, B
            // and C in that order.
            commandQueue.enqueue(isSatisfied, command);

            if (!isSatisfied) {
                SdkLogger.debug("ConditionCommandExecutor", "execute()| condition not satisfied");

                if (delayMillis > 0 && command != null) {
                    ThreadHandlers.getMainHandler().postDelayed(new DelayedCommand(commandQueue, command), delayMillis);
                }

                // The listener is added before waiting starts, so a signal that startWaiting
                // raises straight away still reaches the queue.
                if (waitCondition != null) {
                    waitCondition.addListener(new ConditionCallback(commandQueue, command, config.getCommandRunner()));
                    waitCondition.startWaiting();
                }
            }

            currentBuilder = null;
        }
    }
}
