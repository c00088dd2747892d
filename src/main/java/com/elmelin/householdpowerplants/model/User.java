/*
 * Plain holder of one user's numeric id with its getter and setter.
 */
package com.elmelin.householdpowerplants.model;

/**
 * A user (list item).
 */
public class User {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
