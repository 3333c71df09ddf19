/*
 * Unchecked exception with no fields or constructors of its own, distinguished only by its type.
 */
package ru.ralvodex.mz.ui.exceptions;

public final class AuthorizationError extends RuntimeException {

}
