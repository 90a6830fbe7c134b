package com.galrara.sdk.util.InstallUtils;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CUnicodeNotSupportedException;
import com.galrara.sdk.util.envvar.CValueTypeNotSupportedException;
import com.galrara.sdk.util.envvar.CouldNotSetVariableException;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

/**
 * This class represents a file association and combines a DefaultIcon and a Command/Shell with the label for the file
 * The constructors take DefaultIcon and CCommand objects to make file association and also a description
 * of the association for the extension ie the text that appears in the class column of the Windows Explorer view
 * Describes a file association for a particular file extension.
 * For example, for the extension .test:
 * 
 *  .test
 *  	<description>
 *  	<DefaultIcon>
 *  	    <file>[, <index>] 
 *  	<Shell>
 *  	    <name>
 *  	    <Command>
 *  	        <data>
 * 
 */
public class  CFileAssociationInfo
{
	// DefaultIcon object to associate with extension key
	CDefaultIcon iDefaultIcon = null;
	
	// Commands to associate with extension key
	CCommands iCommands = null;

	// Description to appear in the class column in the Windows Explorer view
	String iDescription="";

	/**
     * Constructor defining the actions to associate with extension key
     */
	public CFileAssociationInfo(CDefaultIcon aIcon, String aDescription, CCommands aCommands)
	{
		// Icon and commands may be null; their subkeys are then skipped. A null description is
		// written as an empty string.
		iDefaultIcon = aIcon;
		iDescription = aDescription;
		iCommands = aCommands;
	}

	/**
	 * creates a File association subkey under the key aRegistryKeyName in HKEY_CLASSES_ROOT
	 * 
	 * creates the extension key with the default data being the description and then creates the 
	 * DefaultIcon and Shell subkeys using their respective classes - CDefaultIcon and CCommands.
	 * 	
	 * @param aRegistryKeyName The file extension in the registry to use which constitutes part of the full key path
	 */
	public void createFileAssociationKey(String aRegistryKeyName) throws CFileAssociationNotCreatedException 
	{		
		// description of the file extension
		if(iDescription == null)
			iDescription = "";

		// create the extension registry key in HKEY_CLASSES_ROOT root
		createExtensionKey(aRegistryKeyName, iDescription );
	
		// Create the DefaultIcon key under the extension key
		if(iDefaultIcon != null)
			iDefaultIcon.createKey(TRegistryRoot.EHKEY_CLASSES_ROOT, aRegistryKeyName);

		// This creates the Shell\<name>\Command keys under the extension key
		if(iCommands != null)
			iCommands.createKey(TRegistryRoot.EHKEY_CLASSES_ROOT, aRegistryKeyName);
		
	}

	/**
	 * creates extension registry subkey in HKEY_CLASSES_ROOT with aDescription as
	 * Default data of that key.  
	 * 
	 * @param aRegistryKeyName The file extension in the registry to use which constitutes part of the full key path
	 * @param aDescription the description to associate with the extension
	 */
	protected void createExtensionKey(String aRegistryKeyName, String aDescription) throws CFileAssociationNotCreatedException
	{
		// createFileAssociationKey writes this extension key first, then DefaultIcon, then Shell.
		// The first failure stops the sequence, and keys already written are left in place.
		String registryEntry = aRegistryKeyName;
		try {				
			new CEnvVar();
			// The null value name sets the key's default value. That default value is the
			// description shown in the class column.
			CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, registryEntry, (String) null, aDescription);
			 // After calling setRegistryValue with null name, key gets the default value.
		}
	    catch (CValueTypeNotSupportedException e) {
	            // All four registry failures are wrapped the same way, keeping only the message
	            // text.
	            throw new CFileAssociationNotCreatedException( e.getMessage() );            
	    } catch (RegistryAccessException e) {
	            throw new CFileAssociationNotCreatedException( e.getMessage() );
		} catch (CUnicodeNotSupportedException e) {        		
				throw new CFileAssociationNotCreatedException( e.getMessage() );
        } catch (CouldNotSetVariableException e) {        		
			throw new CFileAssociationNotCreatedException( e.getMessage() );
        }

	}
}
