package com.galrara.sdk.sisar.engine.sismodel;

/**
 * Base for model entries; CKeywordNamespace casts every container to CVObservable.
 */
public interface MSISEntry {
 // Whether this entry holds further entries.
 public boolean isContainer();
}
