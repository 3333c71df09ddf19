/*
 * Declares no endpoints; it is only the type CompanyInfoService is constructed with.
 */
package ru.ralvodex.mz.network.services;

public interface CompanyInfoServiceApi {
}
