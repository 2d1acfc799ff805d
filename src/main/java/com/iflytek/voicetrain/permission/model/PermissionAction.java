/*
 * Mutable pair of a permission action string and the PermissionStatus it ended in, with a toString
 * for logging. Either field stays null until its setter is called.
 */
package com.iflytek.voicetrain.permission.model;

public final class PermissionAction {
    private String action;
    private PermissionStatus status;

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final PermissionStatus getStatus() {
        return status;
    }

    public final void setStatus(PermissionStatus status) {
        this.status = status;
    }

    @Override
    public final String toString() {
        return "{action='" + action + ", status=" + status + "}";
    }
}
