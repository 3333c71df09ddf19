/*
 * Runtime-retained javax.inject scope; DbModule's providers use it to share one instance per
 * component.
 */
package ru.ralvodex.mz.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {}
