package com.galrara.sdk.menubuilder;

import java.util.Hashtable;

import javax.swing.JMenuBar;

/**
 * Holds the engine that reads a menu file into Swing objects and the engines that write the menu
 * back out on save.
 */
class CEngine
{
	/**
	@memento States:  Stateless. Args:Stateless
	*/
	public CEngine()
	{
		// Initialiser

		iJavaObjectsToXULMenuEngine = null;
		iXULMenuToJavaObjectsEngine = null;
		iXULMenuToEPOCEngine = null;
	}

	/**
	@memento States:  Stateless. Args:Stateless
	*/
	public String getHeaderFilePath()
	{
		// This returns null until open has at least constructed the reading engine.
		if(iXULMenuToJavaObjectsEngine != null)
			return iXULMenuToJavaObjectsEngine.getHeaderFilePath();
		return null;
	}

	public JMenuBar getMenuStructure()
	{
		// open must have been called first; before that the engine is null and this throws
		// NullPointerException.
		return iXULMenuToJavaObjectsEngine.getJMenuBar();
	}

	/**
	@memento States:  Stateless. Args:Stateless
	*/
	public Hashtable getRadioButtonItemsAndButtonGroups()
	{
		return iXULMenuToJavaObjectsEngine.getRadioButtonItemsAndButtonGroups();
	}

	public String getSourceAndResourceFilesPath()
	{
		if(iXULMenuToJavaObjectsEngine != null)
			return iXULMenuToJavaObjectsEngine.getSourceAndResourceFilesPath();
		return null;
	}

	/**
	@param aMenuFilePath path of the menu file to open.
	@memento States: Initialised. Args:"Stateless"
	*/
	public void open(String aMenuFilePath)
		throws CMenuOpenException
	{
		// The engine is assigned before build runs, so if build throws CMenuOpenException the
		// getters still read from this new engine.
		iXULMenuToJavaObjectsEngine = new CXULMenuToJavaObjectsEngine(aMenuFilePath);
		iXULMenuToJavaObjectsEngine.build();
	}

	/**
	@param aMenuStructure the menu bar to save.
	@param aMenuHashTable the menu hash table.
	@param aMenuFilePath path of the menu file.
	@param aHeaderFilePath path of the header file.
	@param aSourceAndResourceFilesPath path of the source and resource files.
	@param aEPOCNames the EPOC names.
	@memento States:  Initialised. Args:Stateless
	*/
	public void save(JMenuBar aMenuStructure, Hashtable aMenuHashTable, String aMenuFilePath, String
	                 aHeaderFilePath, String aSourceAndResourceFilesPath, String[] aEPOCNames)
		throws CMenuSaveException
	{
		iJavaObjectsToXULMenuEngine = new CJavaObjectsToXULMenuEngine
		                              (
		                                      aMenuStructure, aMenuHashTable, aMenuFilePath, aSourceAndResourceFilesPath,
		                                      aHeaderFilePath
		                              );
		iJavaObjectsToXULMenuEngine.build();
		// The XUL build runs first; if it throws, the EPOC engine for the same menu file path is
		// never created.
		iXULMenuToEPOCEngine = new CXULMenuToEPOCEngine(aMenuFilePath, aEPOCNames);
		iXULMenuToEPOCEngine.build();
	}

	private CJavaObjectsToXULMenuEngine iJavaObjectsToXULMenuEngine = null;
	private CXULMenuToJavaObjectsEngine iXULMenuToJavaObjectsEngine = null;
	private CXULMenuToEPOCEngine iXULMenuToEPOCEngine = null;
}
