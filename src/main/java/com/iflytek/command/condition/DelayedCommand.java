/*
 * Posted with a delay, it removes its command from the queue if the command is still pending, so a
 * later drain no longer runs it. The queue and command are held weakly, and nothing happens if
 * either has been collected.
 */
package com.iflytek.command.condition;

import java.lang.ref.WeakReference;

final class DelayedCommand implements Runnable {
    private final WeakReference<CommandQueue> queueRef;
    private final WeakReference<Command> commandRef;

    DelayedCommand(CommandQueue queue, Command command) {
        queueRef = new WeakReference<CommandQueue>(queue);
        commandRef = new WeakReference<Command>(command);
    }

    @Override
    public final void run() {
        CommandQueue commandQueue = this.queueRef.get();
        Command command = this.commandRef.get();

        if (commandQueue != null && command != null) {
            commandQueue.remove(command);
        }
    }
}
