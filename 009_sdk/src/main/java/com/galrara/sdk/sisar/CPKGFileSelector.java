/*
 * Sets up the simple file selector for .pkg names in the project directory, using the AIFB
 * selector's fixed options.
 */
package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.ui.CSimpleFileSelector;

import java.awt.Component;
import java.io.File;

class CPKGFileSelector extends CSimpleFileSelector
	{

	/** File selector for PKG files. */
	public CPKGFileSelector(Component parent, File projectDir)
		{
		super(parent, true, true, false, null, projectDir,
			  "PKG file", ".pkg", "PKG files", false);
		}

	}
