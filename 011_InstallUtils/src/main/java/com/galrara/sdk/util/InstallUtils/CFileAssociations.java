package com.galrara.sdk.util.InstallUtils;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CUnicodeNotSupportedException;
import com.galrara.sdk.util.envvar.CValueTypeNotSupportedException;
import com.galrara.sdk.util.envvar.CouldNotSetVariableException;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

/**
 * The class is used to make and remove file associations in HKEY_CLASSES_ROOT.
 *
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
public class CFileAssociations {

	/**
	 * used to remove file association made for the key passed in
	 * 
	 * @param aKey    Key in HKEY_CLASSES_ROOT which should be removed.
	 */
	public static void removeAssociation(String aKey) throws RegistryAccessException
	{
		// Replaces the original exception with one that names the key, so the caller sees which
		// association failed.
		try
		{
			CEnvVar.deleteRegistryKey(TRegistryRoot.EHKEY_CLASSES_ROOT,aKey);
		}
		catch( RegistryAccessException ex )
		{
			throw new RegistryAccessException( 
					"When trying to remove registry entry for association \"" + aKey + "\": " +
					ex.getMessage()
			);
		}
	}

	/**
	 * used to remove file extension key passed in
	 *  <p><b>Example:</b><br>
	 * 
	 * <br>Pass in .test as aExtension to remove the .test key.
	 * </p> 
	 * 
	 * @param aExtension Extension key of binary file type which should be removed.
	 */
	public static void removeExtension(String aExtension)throws RegistryAccessException
	{
		// delete extension key
		try
		{
			// Replaces the original exception with one that names the extension that could not be
			// removed.
			CEnvVar.deleteRegistryKey(TRegistryRoot.EHKEY_CLASSES_ROOT,aExtension);
		}
		catch( RegistryAccessException ex )
		{
			throw new RegistryAccessException( 
					"When trying to remove registry entry for extension \"" + aExtension + "\": " +
					ex.getMessage()
			);
		}
	}
	

    /**
     * creates a file association in HKEY_CLASSES_ROOT
     * 
     * creates the key aKey with the default data aName 
     * and creates the key aName with subkeys using the information present in aAssociationInfo.
     * 	
     * @param aKey    Name of the key for which the file association key is created 
     * @param aName   Default data of the key created
     */
	public static void makeNewAssociation(String aKey,String aName, CFileAssociationInfo aAssociationInfo) throws CValueTypeNotSupportedException, RegistryAccessException, CUnicodeNotSupportedException, CFileAssociationNotCreatedException {

       new CEnvVar();
	
		try {				
	        // Example: ".test" gets the default value "test_extension". The DefaultIcon and Shell
	        // keys are then built under "test_extension", not under ".test".
	        CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, aKey, (String) null, aName);
		 	// After calling setRegistryValue with null value name, key gets the default value.
		}
	        catch (CValueTypeNotSupportedException e) {
	                // Any failure here stops before the key named aName is built.
	                throw new CFileAssociationNotCreatedException( e.getMessage() );            
	        } catch (RegistryAccessException e) {
	                throw new CFileAssociationNotCreatedException( e.getMessage() );
			} catch (CUnicodeNotSupportedException e) {        		
					throw new CFileAssociationNotCreatedException( e.getMessage() );
            } catch (CouldNotSetVariableException e) {        		
				throw new CFileAssociationNotCreatedException( e.getMessage() );
            }

		 // Runs only after aKey has been written. If it fails, aKey keeps its default value
		 // pointing at aName, and that key may be missing or incomplete.
		 aAssociationInfo.createFileAssociationKey(aName);  		
	}

	/**
	 * creates a key with the default data as the aValue
	 * @param aKey    Key for which the file association is needs to be made
	 * @param aValue  Value of the key to be made
	 */
	public static void makeAssociation(String aKey,String aValue) throws CFileAssociationNotCreatedException
	{
		try {				
			new CEnvVar();
			// Only the default value of aKey is set; no subkeys are created.
			CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, aKey, (String) null, aValue);
			// After calling setRegistryValue with null name, key gets the default value.
		}	
        catch (CValueTypeNotSupportedException e) {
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
     * Writes ".test", "test_extension", "TestCommandData" and "TestDefaultIconData" under
     * HKEY_CLASSES_ROOT and does not remove them.
     */
    public static void testCase() throws Exception
    {
//      test CCommands
        System.out.println("Test CCommands");
    	CCommands.testCase();
        
//      test CDefaultIcon
        System.out.println("Test CDefaultIcon");
    	CDefaultIcon.testCase();
    	
//      test CFileAssociations
    	System.out.println("Test CFileAssociations");
    	
    	// create default icon object
    	CDefaultIcon aFileIconPath = new CDefaultIcon("adefaultIconFile");
    	
    	// create command and it's data
    	String aCommandName = "commandname";
    	String aCommandData = "commanddata";
    	CCommands aCFileCommands = new CCommands(aCommandName, aCommandData) ;    	

    	//create file association object by passing in icon object, description of extension and command object
    	CFileAssociationInfo aCFileInfo = new CFileAssociationInfo(aFileIconPath, "description",aCFileCommands);
    	
    	// test CFileAssociation object by passing in file extension and its name    	
    	CFileAssociations.makeNewAssociation(".test","test_extension", aCFileInfo);
    }
	
    public static void main(String[] args) {
        try {
			testCase();
        }
        
        catch (Exception ex) {
            System.out.println(ex.toString());
        }
		// Printed whether or not the test threw.
		System.out.println("completed");
    }
}
