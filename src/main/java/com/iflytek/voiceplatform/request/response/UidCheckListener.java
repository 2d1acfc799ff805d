/*
 * Command runner that clears a command from the "uid_not_null" executor and cancels it, so a
 * wrapped UidCheckCallback gets onUidError; a null command is ignored.
 */
package com.iflytek.voiceplatform.request.response;

import com.iflytek.command.condition.Command;
import com.iflytek.command.condition.CommandDispatcher;
import com.iflytek.command.condition.ConditionCommandExecutor;

final class UidCheckListener implements CommandDispatcher {
    @Override
    public void dispatch(Command command) {
        if (null != command) {
            ConditionCommandExecutor.withIdentifier("uid_not_null").clearCommand(command);
            command.onCancel();
        }
    }
}
