package com.obvotor.nectar.data.event;

/**
 * Immutable message object carrying an id and a name, both fixed at construction and only readable
 * afterwards.
 */
public class EventBusWithIdTitle {

    private String id;
    private String name;

    public EventBusWithIdTitle(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
