/*
 * Holds a timestamp with a list of PermissionAction entries, storing the list as passed. The
 * no-argument constructor leaves the list null and the timestamp zero.
 */
package com.iflytek.voicetrain.permission.model;

import java.util.List;

public final class PermissionReport {
    private long timestamp;
    private List<PermissionAction> actions;

    public PermissionReport() {
    }

    public PermissionReport(long timestamp, List<PermissionAction> actions) {
        this.timestamp = timestamp;
        this.actions = actions;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final List<PermissionAction> getActions() {
        return this.actions;
    }
}
