package ru.ralvodex.mz.ui.exceptions;

import android.support.annotation.StringRes;

public final class ValidationError extends RuntimeExceptionStringRes {

    /**
     * Final subclass of RuntimeExceptionStringRes that adds no state. Each of its five
     * constructors forwards unchanged to the matching parent constructor, so an instance carries
     * either a text message or a string resource id, optionally with a cause.
     */
    public ValidationError() {
        super();
    }

    public ValidationError(String detailMessage) {
        super(detailMessage);
    }

    public ValidationError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ValidationError(@StringRes int detailMessageResource) {
        super(detailMessageResource);
    }

    public ValidationError(@StringRes int detailMessageResource, Throwable throwable) {
        super(detailMessageResource, throwable);
    }
}
