/*
 * Unchecked exception that carries a ServerError alongside the usual message and cause, so
 * handlers can read the server's error object through error(). Each constructor mirrors one
 * RuntimeException constructor and also stores the error.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.network.entities.ServerError;

public final class ServerErrorException extends RuntimeException {

    private final ServerError error;

    public ServerErrorException(ServerError error) {
        this.error = error;
    }

    public ServerErrorException(ServerError error, String detailMessage) {
        super(detailMessage);
        this.error = error;
    }

    public ServerErrorException(ServerError error, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.error = error;
    }

    public ServerErrorException(ServerError error, Throwable throwable) {
        super(throwable);
        this.error = error;
    }

    public ServerError error() {
        return error;
    }

    /**
     * Shows only the error object; the detail message and cause are left out of this string.
     */
    @Override public String toString() {
        return "ServerErrorException{" +
                "error=" + error +
                '}';
    }
}
