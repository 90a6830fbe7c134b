/*
 * Contract for items that identify a requisite by UID, name and major, minor and build numbers.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public interface MRequisiteHolder {
 public CNumber getMajorVersion();

 public CNumber getMinorVersion();

 public CNumber getBuildNumber();

 public CNumber getUID();

 public CLDString getName();

}
