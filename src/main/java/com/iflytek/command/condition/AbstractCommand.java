/*
 * Command base class that gives onCancel an empty body, so subclasses only need run.
 */
package com.iflytek.command.condition;

public abstract class AbstractCommand implements Command {

    @Override
    public void onCancel() {

    }
}
