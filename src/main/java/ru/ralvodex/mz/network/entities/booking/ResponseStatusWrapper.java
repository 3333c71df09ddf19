/*
 * Holds one immutable boolean status flag inside an object.
 */
package ru.ralvodex.mz.network.entities.booking;

public final class ResponseStatusWrapper {
    public final boolean responseStatus;

    public ResponseStatusWrapper(boolean responseStatus) {
        this.responseStatus = responseStatus;
    }
}
