package com.galrara.sdk.util.InstallUtils;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CUnicodeNotSupportedException;
import com.galrara.sdk.util.envvar.CValueTypeNotSupportedException;
import com.galrara.sdk.util.envvar.CouldNotSetVariableException;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class represents Commands to be associated with a file extension key in the registry.
 * These are created under the Shell sub-key; each command gets a sub-key named after
 * the command, holding a Command sub-key whose default data is the command.
 * 
 */
public class  CCommands
{
	/**
	 * Maps command name to command data. Adding a name twice keeps only the last data. Hashtable
	 * rejects a null name or null data with a NullPointerException.
	 */
	Hashtable iHashtable=new Hashtable();
	
	private final static String KShell = "Shell";
	private final static String KCommand = "Command";
    /**
     * Constructor which takes a name and data for a command
     */
    public CCommands( String aName, String aData ) {
        iHashtable.put(aName, aData);
    }

	/**
	 * Constructor taking a hashtable object of commands
	 * @param aHashtable
	 */
	public CCommands(Hashtable aHashtable)
	{
		// The table is kept, not copied, so later changes made by the caller show up in createKey.
		this.iHashtable = aHashtable;
	}
	
	/**
	 * Adds a Command to the object
	 * @param aName A Command Name
	 * @param aData  A Command Data
	 */
	public void setCommandKey(String aName, String aData)
	{
		iHashtable.put(aName, aData);
	}

	/**
	 * Returns the Hashtable object
	 * @return The Hashtable held by this class
	 */
	public Hashtable getHashtable()
	{
		// Returns the live table; changes made through it affect later createKey calls.
		return iHashtable;
	}

	/**
	 * Write all command name/value pairs to the registry as subkeys of
	 * aRegistryKeyName in HKEY_CLASSES_ROOT.
	 * Each command is written to the key aRegistryKeyName\Shell\[name]\Command
	 * with the command data as its default value.
	 * 
	 * @param aRegistryRoot The root key in the registry to use
	 * @param aRegistryKeyName The key below this root key to use which constitutes part of the full key path
	 */
	public void createKey(TRegistryRoot aRegistryRoot, String aRegistryKeyName) throws CFileAssociationNotCreatedException {
		// Ensures exactly one separator before Shell, so "TestCommandData" and "TestCommandData\"
		// give the same path.
		if(!(aRegistryKeyName.endsWith("\\")))
			aRegistryKeyName += "\\";
		
		// Commands are written in hashtable order, not in the order they were added.
		Enumeration keys = iHashtable.keys();
		while(keys.hasMoreElements())
		{
			String name = (String)keys.nextElement();
			String data = (String)iHashtable.get(name);

			// create key
			String registryEntry = aRegistryKeyName + KShell + "\\" + name + "\\" + KCommand;
            // add data
			try {
				// Example: key "TestCommandData" and name "commandname1" give
				// "TestCommandData\Shell\commandname1\Command". The null value name sets that
				// key's default value to the data.
				new CEnvVar();
				CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, registryEntry, (String) null, data);
            } catch (CValueTypeNotSupportedException e) {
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
	/**
	 * Writes real keys under HKEY_CLASSES_ROOT and does not remove them afterwards.
	 */
	public static void testCase() throws CFileAssociationNotCreatedException {
		// create a commands object
		CCommands defaultIcon = new CCommands("commandname1", "commanddata1");
		System.out.println("Data passed in via constructor.  Data is - commandname1 and commanddata1");
		// Add data
		defaultIcon.setCommandKey("commandname2", "commanddata12");		
		System.out.println("Data passed in via getter method.  Data is - commandname2 and commanddata2");

		// read all data from hash and display it
		System.out.println("Read all data from the hash");	
		Hashtable hash = defaultIcon.getHashtable();
		Enumeration keys = hash.keys();
		while(keys.hasMoreElements())
		{
			String name = (String)keys.nextElement();
			String data = (String)hash.get(name);		
			System.out.println("Command name from hash " + name);	
			System.out.println("Command data from hash " + data);		
		}
		
		// This creates the subkeys of name commandname1 and commandname2 & their respective data under TestCommandData\Shell
		System.out.println("Create subkeys of all keys specified in the object under key TestCommandData\\Shell in HKEY_CLASSES_ROOT");
		defaultIcon.createKey(TRegistryRoot.EHKEY_CLASSES_ROOT, "TestCommandData");				
	}
	
    public static void main(String[] args) {
        try {
        	testCase();
        }
        catch (Exception ex) {
            System.out.println(ex.getMessage()); 
        }
    }    
}
