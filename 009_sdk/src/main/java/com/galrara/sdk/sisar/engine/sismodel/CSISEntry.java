/*
 * Base observable for SIS entries, reporting itself as not a container.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CVObservable;

public class CSISEntry extends CVObservable
	implements MSISEntry
	{
	/* (non-Javadoc)
	 * @see com.galrara.sdk.sisar.engine.sismodel.MSISEntry#isContainer()
	 */
	public boolean isContainer()
		{
		return false;
		}
	}
