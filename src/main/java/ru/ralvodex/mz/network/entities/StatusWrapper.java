/*
 * Immutable holder for one status string, set once in the constructor and read through the public
 * final field.
 */
package ru.ralvodex.mz.network.entities;

public final class StatusWrapper {

    public final String status;

    public StatusWrapper(String status) {
        this.status = status;
    }
}
