package com.galrara.sdk.util.InstallUtils;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CUnicodeNotSupportedException;
import com.galrara.sdk.util.envvar.CValueTypeNotSupportedException;
import com.galrara.sdk.util.envvar.CouldNotSetVariableException;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

/**
 * This class represents icon to be associated with DefaultIcon sub-key in the registry
 * 
 */
public class  CDefaultIcon {
	// variable defining the DefaultIcon registry key name
	private final static String iDefaultIconRegistryKey = "DefaultIcon";

	// variable to define icon file
	String iDefaultIconFile = null;

	// variable defining whether index is present for the icon
	boolean iIndexPresent = false;

	// variable to hold the icon index
	int iIndex;
	
	/**
	 * Creates a default icon for the file name specified and uses the index to 
	 * identify the icon in the file which has multiple icons.
	 * An icon file may have more than one icons, in which case
	 * iIndex specifies which one to use.
	 * 
	 */
	public CDefaultIcon(String aDefaultIconFile, int aIndex ) throws CIndexException {
		// Only negative indexes are rejected; zero is accepted.
		if(aIndex < 0)
			throw new CIndexException("Specified index must be greater than 0");
		iDefaultIconFile = aDefaultIconFile;
		iIndex = aIndex;
		// Marks the index as set, so getIndex and getRegistryKeyData use it.
		iIndexPresent = true;
	}

	/**
	 * Creates a default icon for the filename specified. 
	 * 
	 * 
	 */
	public CDefaultIcon(String aDefaultIconFile) {
		iDefaultIconFile = aDefaultIconFile;
		// With no index, getIndex throws and the key data is the file name alone.
		iIndexPresent = false;
	}
	
	/**
	 *  Returns the iDefaultIconFile as specified by the package creator 
	 * 
	 */
	public String getDefaultIconFile() {
		return iDefaultIconFile;
	}
	
	/**
	 *  Returns iIndexPresent value as true or false 
	 * 
	 */
	public boolean isIndexPresent() {
		return iIndexPresent;
	}
	
	/**
	 *  Returns the value of the index specified by the package creator 
	 * 
	 */
	public int getIndex() throws CIndexException {
		// Throws instead of returning iIndex. When no index was given iIndex holds 0, which could
		// not be told apart from a real index 0.
		if(iIndexPresent)
			return iIndex;

		throw new CIndexException("Index not specified for this icon file.");
	}

	/**
	 *  Returns DefaultIcon registry key name
	 * 
	 */	
	private String getRegistryKeyName() {
		return iDefaultIconRegistryKey;
	}
	
	/**
	 *  Returns DefaultIcon registry key data
	 *  
	 * 
	 */
	public String getRegistryKeyData() {
		// Example: "app.ico" with index 1 gives "app.ico , 1", with a space on each side of the
		// comma.
		if(iIndexPresent)
			return iDefaultIconFile + " , " + iIndex;
		else
			return iDefaultIconFile;
	}

	/**
	 * creates a DefaultIcon subkey under the key 
	 * aRegistryKeyName\\DefaultIcon in HKEY_CLASSES_ROOT with
	 * getRegistryKeyData() as its default data.
	 * 	
	 * @param aRegistryRoot The root key in the registry to use
	 * @param aRegistryKeyName The file extension in the registry to use which constitutes part of the full key path
	 */	
	public void createKey(TRegistryRoot aRegistryRoot, String aRegistryKeyName) throws CFileAssociationNotCreatedException {

		// Ensures a single separator, so "TestDefaultIconData" becomes
		// "TestDefaultIconData\DefaultIcon".
		if(!(aRegistryKeyName.endsWith("\\")))
			aRegistryKeyName += "\\";
			
		String registryEntry = aRegistryKeyName + getRegistryKeyName();

		try {				
			new CEnvVar();
	        CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, registryEntry, (String) null, getRegistryKeyData());
		 	// After calling setRegistryValue with null name, key gets the default value.
		}
	    catch (CValueTypeNotSupportedException e) {
	            // Every registry failure becomes a CFileAssociationNotCreatedException that
	            // carries only the original message; its type and stack are dropped.
	            throw new CFileAssociationNotCreatedException( e.getMessage() );            
	    } catch (RegistryAccessException e) {
	            throw new CFileAssociationNotCreatedException( e.getMessage() );
		} catch (CUnicodeNotSupportedException e) {        		
				throw new CFileAssociationNotCreatedException( e.getMessage() );
        } catch (CouldNotSetVariableException e) {        		
			throw new CFileAssociationNotCreatedException( e.getMessage() );
        }
	}	   
        
    /**
     * Writes a real key under HKEY_CLASSES_ROOT and does not remove it afterwards.
     */
    public static void testCase() throws Exception
    {
		// create a default Icon object
		CDefaultIcon defaultIcon = new CDefaultIcon("DefaultIconFileName", 1);		

		System.out.println("Get the data that we used to create the object -");
		System.out.println(defaultIcon.getRegistryKeyData());		

		// This creates the subkey of name DefaultIcon & data DefaultIconFileName , 1 which is its default
		System.out.println("Create a subkey of name DefaultIcon with default data DefaultIconFileName,1 under key TestDefaultIconData in HKEY_CLASSES_ROOT");
		defaultIcon.createKey(TRegistryRoot.EHKEY_CLASSES_ROOT, "TestDefaultIconData");		
    	        
    }
    public static void main(String[] args) {
        try {
        	testCase();        	
        }
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }    

	
}
