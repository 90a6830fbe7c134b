/*
 * Sets up the simple file selector for names ending in .aifb, opening in the project directory
 * with fixed superclass options.
 */
package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.ui.CSimpleFileSelector;

import java.awt.Component;
import java.io.File;

class CAIFBFileSelector extends CSimpleFileSelector
	{

	/** File selector for AIFB (AIF Builder) files. */
	public CAIFBFileSelector(Component parent, File projectDir)
		{
		super(parent, true, true, false, null, projectDir,
			  "AIF Builder project", ".aifb", "AIF Builder project files", false);
		}

	}
