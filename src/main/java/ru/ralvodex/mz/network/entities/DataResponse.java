/*
 * Generic wrapper whose payload field data is final and initialized to null.
 */
package ru.ralvodex.mz.network.entities;

public class DataResponse<T> {

    public final T data = null;
}
