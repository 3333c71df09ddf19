/*
 * Unchecked exception that can carry an Android string resource id for its detail message, either
 * instead of plain text or together with a cause. Every constructor that is not given a resource
 * id stores zero, so zero marks that no resource id was supplied.
 */
package ru.ralvodex.mz.ui.exceptions;

import android.support.annotation.StringRes;

public class RuntimeExceptionStringRes extends RuntimeException {

    private final int detailMessageResource;

    public RuntimeExceptionStringRes() {
        this.detailMessageResource = 0;
    }

    public RuntimeExceptionStringRes(@StringRes int detailMessageResource) {
        this.detailMessageResource = detailMessageResource;
    }

    public RuntimeExceptionStringRes(String detailMessage) {
        super(detailMessage);
        this.detailMessageResource = 0;
    }

    public RuntimeExceptionStringRes(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.detailMessageResource = 0;
    }

    public RuntimeExceptionStringRes(@StringRes int detailMessageResource, Throwable throwable) {
        // RuntimeException(Throwable) sets the message to the cause's toString() when the cause is
        // not null, so getMessage is not the resource text here.
        super(throwable);
        this.detailMessageResource = detailMessageResource;
    }

    @StringRes
    public int getDetailMessageResource() {
        return detailMessageResource;
    }
}
