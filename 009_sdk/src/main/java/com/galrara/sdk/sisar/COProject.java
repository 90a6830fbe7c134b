package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.observer.CObservable;

public class COProject extends CObservable
	{

	private CProject iCProject = null;

	/** create an unset observable project */
	public COProject()
		{
		iCProject = null;
		}

	/** create an observable project from a CProject */
	public COProject(CProject cProject)
		{
		iCProject = cProject;
		}

	/** get the CProject that this wraps */
	public CProject get()
		{
		return iCProject;
		}

	/** set the project this wraps. If this is different from the old project
			a notification about the project changed will be posted */
	public void set(CProject cProject)
		{
		// This compares references. Setting the same instance, including null over null, posts
		// nothing, while a distinct but equal project does notify.
		if (iCProject == cProject)
			{
			return; // nothing to change
			}
		iCProject = cProject;
		changed();
		}

	}
