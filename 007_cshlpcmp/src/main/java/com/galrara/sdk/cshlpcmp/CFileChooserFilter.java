/*
 * A Swing file chooser filter that accepts every directory and any file whose lowercased name ends
 * with one of the given extensions, which are lowercased once when the filter is built.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CFileChooserFilter extends FileFilter
{
	String[] extensions;
	String description;

	public CFileChooserFilter(String aExtension)
	{
		this(new String[] { aExtension }, null);
	}

	public CFileChooserFilter(String[] aExtensions, String aDescription)
	{
		int i;
		extensions = new String[aExtensions.length];
		for (i = aExtensions.length - 1; i >= 0; i--)
		{
			extensions[i] = aExtensions[i].toLowerCase();
		}
		// With no description, the first extension is used, so ".rtf" gives ".rtf files".
		description =
			(aDescription == null ? aExtensions[0] + " files" : aDescription);
	}

	//Accept all directories and all files ending in one of the given extensions.
	public boolean accept(File f)
	{
		String extension;
		int i;

		if (f.isDirectory())
		{
			return true;
		}

		extension = f.getName().toLowerCase();
		for (i = extensions.length - 1; i >= 0; i--)
		{
			// This is a plain suffix test, so "rtf" also matches "xrtf".
			if (extension.endsWith(extensions[i]))
			{
				return true;
			}
		}

		return false;
	}

	//The description of this filter
	public String getDescription()
	{
		return description;
	}
}
