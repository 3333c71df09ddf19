/*
 * Shared interface for types that report a currency string; Price implements it.
 */
package ru.ralvodex.mz.network.entities;

public interface PriceWrapper {
    String currency();
}
