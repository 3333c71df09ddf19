/*
 * Runtime-retained javax.inject scope annotation; Dagger caches bindings marked with it per
 * component.
 */
package ru.ralvodex.mz.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
