package com.velralio.android.tracelessdot.dao;

/**
 * Entity mapped to table "SAVIOR_CONNECTION": one batch of events waiting to be uploaded.
 */
public class SaviorConnection {
    /**
     * A boxed Long, so a batch can exist with a null id before it has one.
     */
    private Long id;
    private String events;

    public SaviorConnection() {
    }

    public SaviorConnection(Long id, String events) {
        this.id = id;
        this.events = events;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }
}
