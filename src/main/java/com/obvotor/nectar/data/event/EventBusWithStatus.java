package com.obvotor.nectar.data.event;

/**
 * Immutable message object carrying one success flag set at construction.
 */
public class EventBusWithStatus {

    private boolean success;

    public EventBusWithStatus(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
