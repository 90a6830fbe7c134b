/*
 * Contract for entries that install a file. It exposes per-locale sources or a single source name,
 * a destination drive choice and path, and a flag saying whether the source depends on the locale.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.COString;

public interface MFileSISEntry extends MSISEntry {
 public CLDString getSources();

 public CSXChoiceList getDestinationDrive();

 public boolean hasSource();

 public boolean hasDestination();

 public CFileName getSource();

 public COString getDestinationPath();

 public COBoolean getSourceDependsOnLocale();

}
