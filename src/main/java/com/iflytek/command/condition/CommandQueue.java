/*
 * Ordered list of pending commands for one identifier; a drain runs them only when the caller
 * reports the condition as satisfied.
 */
package com.iflytek.command.condition;

import java.util.ArrayList;

final class CommandQueue {
    private ArrayList<Command> commands;

    public CommandQueue() {
        this.commands = new ArrayList();
    }

    public final void dispatchAll(boolean isSatisfied) {
        if (isSatisfied) {
            // Looping over a copy lets a running command change the queue without breaking the
            // loop; a command added during the drain is not in the copy, so it waits for the next
            // drain.
            ArrayList<Command> pending = new ArrayList<>(commands);

            for (Command item : pending) {
                item.run();
                commands.remove(item);
            }
        }
    }

    /**
     * A null command is not stored, but the call still drains the queue when satisfied.
     */
    public final void enqueue(boolean isSatisfied, Command command) {
        if (command != null) {
            commands.add(command);
        }

        dispatchAll(isSatisfied);
    }

    public final boolean remove(Command command) {
        return commands.remove(command);
    }
}
