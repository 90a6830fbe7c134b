package com.galrara.sdk.menubuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* On creation this parses the supplied xul file and keeps the
* resulting XML document. It can then be used to create and
* save the respective EPOC menu, hotkey and command files.
*/
public class CXULMenuToEPOCEngine
{

	/************************************/
	/*         CONSTANTS                */
	/************************************/

	// File name
	/** This is the name of the file that is created, contains the menu data strucutre**/
	private static final String KMenuBuilderMenuFilename= "menubuildermenu.ra";
	/** This is the name of the file that is created, contains hotkeys data strucutre**/
	private static final String KMenuBuilderHKPlainFilename = "menubuilderhkplain.ra";
	/** This is the name of the file that is created, contains hotkeys data strucutre**/
	private static final String KMenuBuilderHKCtrlFilename= "menubuilderhkctrl.ra";
	/** This is the name of the file that is created, contains hotkeys data strucutre**/
	private static final String KMenuBuilderHKShftCtrlFilename= "menubuilderhkshftctrl.ra";
	/** This is the name of the file that is created, contains enumms data strucutre**/
	private static final String KMenuBuilderHRHFilename = "menubuilder.hrh";
	/** This is the name of the file that is created, contains source data strucutre**/
	private static final String KMenuBuilderCPPFilename= "menubuilder.h";

	// XUL XML tags
	/** This is the symbian file locations tag */
	private static final String KXULTagfilelocations = "symbian:filelocations";
	private static final String KXULTagwindow = "window";
	private static final String KXULTagkeyset = "keyset";
	private static final String KXULTagkey= "key";
	private static final String KXULTagmenubar = "menubar";
	private static final String KXULTagmenu = "menu";
	private static final String KXULTagmenuitem = "menuitem";
	private static final String KXULTagmenupopup = "menupopup";
	private static final String KXULTagmenuseparator = "menuseparator";

	// XUL XML attibrutes
	/** This is the symbian filelocations sourceandresourcefiles attribute */
	private static final String KXULAttsourceandresourcefiles = "sourceandresourcefiles";
	/** This is the symbian filelocations headerfile attribute */
	private static final String KXULAttheaderfile = "headerfile";
	private static final String KXULAttvalue = "value";
	private static final String KXULAttoncommand = "oncommand";
	private static final String KXULAttkey = "key";
	private static final String KXULAttdisabled = "disabled";
	private static final String KXULAtttype = "type";
	private static final String KXULAttchecked = "checked";
	private static final String KXULAttname = "name";
	private static final String KXULAttid = "id";
	private static final String KXULAttshift = "shift";
	private static final String KXULAttcontrol = "control";
	// XUL XML attibute values
	private static final String KXULAttValuetrue = "true";
	private static final String KXULAttValuecheckbox = "checkbox";
	private static final String KXULAttValueradio = "radio";

	// Platform line separator used in all generated files
	private static final String KNewLineSeparator = System.getProperty("line.separator");

	// Hot key
	/**This is the part of the format that marks the start of a hotkey**/
	private static final String KHOTKEYOpen = new StringBuffer("HOTKEY").append(KNewLineSeparator).append("\t{").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the contents of a hotkey**/
	private static final String KHOTKEYContents = new StringBuffer("\tcommand = COMMAND;").append(KNewLineSeparator).append("\tkey = 'KEYCHAR';").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the end of a hotkey**/
	private static final String KHOTKEYClose= new StringBuffer("\t},").append(KNewLineSeparator).toString();
	// Common Menubar
	/**This is the part of the format that marks the start of a menu bar**/
	private static final String KMENU_BAROpen= new StringBuffer("RESOURCE MENU_BAR r_menubuilder_menubar").append(KNewLineSeparator).append("\t{").append(KNewLineSeparator).append("\ttitles =").append(KNewLineSeparator).append("\t\t{").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the start of a menu**/
	private static final String KMENU_TITLE= new StringBuffer("\t\tMENU_TITLE").append(KNewLineSeparator).append("\t\t\t{").append(KNewLineSeparator).append("\t\t\tmenu_pane = r_menubuilder_menuPANENUMBER;").append(KNewLineSeparator).append("\t\t\ttxt = \"TXT\";").append(KNewLineSeparator).append("\t\t\t},").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the end of a menu bar**/
	private static final String KMENU_BARClose = new StringBuffer("\t\t};").append(KNewLineSeparator).append("\t}").append(KNewLineSeparator).toString();
	// Common  Menu pane
	/**This is the part of the format that marks the start of a menu pane**/
	private static final String KMENU_PANEOpen = new StringBuffer(KNewLineSeparator).append("RESOURCE MENU_PANE r_menubuilder_menuPANENUMBER").append(KNewLineSeparator).append("\t{").append(KNewLineSeparator).append("\titems =").append(KNewLineSeparator).append("\t\t{").append(KNewLineSeparator).toString() ;
	/**This is the part of the format that marks the start of a  menu**/
	private static final String KMENU_ITEMOpen= new StringBuffer("\t\tMENU_ITEM").append(KNewLineSeparator).append("\t\t\t{").append(KNewLineSeparator).toString() ;
	/**This is the part of the format that marks the start of a menu item's command**/
	private static final String KMENU_ITEMcommand= new StringBuffer("\t\t\tcommand = COMMAND;").append(KNewLineSeparator).toString(); 
	/**This is the part of the format that marks the start of a menu item's text**/
	private static final String KMENU_ITEMtxt= new StringBuffer("\t\t\ttxt = \"TXT\";").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the start of a menu's menu pane number**/
	private static final String KMENU_ITEMcascade= new StringBuffer("\t\t\tcascade = r_menubuilder_menuPANENUMBER;").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the start of a menu item's flags**/
	private static final String KMENU_ITEMflags= new StringBuffer("\t\t\tflags = FLAGS;").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the end of a menu item**/
	private static final String KMENU_ITEMClose= new StringBuffer("\t\t\t},").append(KNewLineSeparator).toString();
	/**This is the part of the format that marks the end of a menu pane**/
	private static final String KMENU_PANEClose= new StringBuffer("\t\t};").append(KNewLineSeparator).append("\t}").append(KNewLineSeparator).toString() ;
	//Common menu item flags
	/**This is the flag of the format that marks a menu item check box**/
	private static final String KMENU_ITEMcheckbox= "EEikMenuItemCheckBox";
	/**This is the flag of the format that marks a menu item start of a radio group**/
	private static final String KMENU_ITEMradiostart= "EEikMenuItemRadioStart";
	/**This is the flag of the format that marks a menu item middle of a radio group**/
	private static final String KMENU_ITEMradiomiddle= "EEikMenuItemRadioMiddle";
	/**This is the flag of the format that marks a menu item end of a radio group**/
	private static final String KMENU_ITEMradioend= "EEikMenuItemRadioEnd";
	/**This is the flag of the format that marks a menu item dimmed**/
	private static final String KMENU_ITEMdimmed= "EEikMenuItemDimmed";
	/**This is the flag of the format that marks a menu item selected**/
	private static final String KMENU_ITEMselected= "EEikMenuItemSymbolOn";	
	private static final String KMENU_ITEMflagsseparator= "|";
	/**This is the flag of the format that marks a menu item separated **/
	private static final String KMENU_ITEMmenuseparator= "EEikMenuItemSeparatorAfter";

	/**This is the generic header string for marking a file as generated**/
	private static final String KGenericHeader = new StringBuffer("// Generated by Menu Builder - DO NOT EDIT").append(KNewLineSeparator).append(KNewLineSeparator).toString();
	// The following constants mark the files that are generated
	/**This is the header of the menu file**/
	private static final String KMenuFileHeader= new StringBuffer("// menubuildermenu.ra").append(KNewLineSeparator).toString();
	/**This is the header of the plain hot key file**/
	private static final String KPlainHotKeyHeader= new StringBuffer("// menubuilderhkplain.ra").append(KNewLineSeparator).toString();
	/**This is the header of the ctrl hot key file**/
	private static final String KCtrlHotKeyHeader= new StringBuffer("// menubuilderhkctrl.ra").append(KNewLineSeparator).toString();
	/**This is the header of the shift ctrl hot key file**/
	private static final String KShftCtrlHotKeyHeader= new StringBuffer("// menubuilderhkshftctrl.ra").append(KNewLineSeparator).toString();
	/**This is the header of the command header file**/
	private static final String KHRHFileHeader= new StringBuffer("// menubuilder.hrh").append(KNewLineSeparator).toString();
	/**This is the header of the command source file**/
	private static final String KCPPFileHeader= new StringBuffer("// menubuilder.h").append(KNewLineSeparator).append("// Generated by Menu Builder").append(KNewLineSeparator).append(KNewLineSeparator).toString();

	private static final int PLAIN_HOTKEY= 0;
	private static final int CTRL_HOTKEY= 1;
	private static final int SHIFT_CTRL_HOTKEY= 2;
	private static final String KEnumerationOpen= new StringBuffer("enum TMenuBuilderCommands").append(KNewLineSeparator).append("\t{").append(KNewLineSeparator).toString() ;
	private static final String KEnumerationClose= new StringBuffer("\t};").append(KNewLineSeparator).toString() ;
	private static final int KEnumerationStart= 100;
	private static final String KTrailingComma= new StringBuffer(",").append(KNewLineSeparator).toString() ;

	/************************************/
	/*         Members                  */
	/************************************/

	//This is the list of standard commands that are not added to the .hrh file
	private	String[] iStandardCommands;
	//This is the path to the source and resource files (.ra and .h)
	private String iSourceAndResourceFilesPath;
	//This is the path to the headder file (.hrh)
	private String iHeaderFilePath;
	//Document builder used to parse the XML in the xul file
	private DocumentBuilder iDocumentBuilder = null;
	// XML Document Root
	private Document iDocument = null;
	// Start Menu bar Node
	private Node iMenubarRoot = null;
	// This is the nunmber of the last pane that was created
	private int iPaneNumber = 0;
	//Holds menu pane data; the panes are written after the menu bar
	private Vector menuPanesVector = null;

	/**
	 * Constructor
	 * @param aDocument The path of the xul file
	 * @param aStandardCmds The list of standard commands
	 * @throws CMenuSaveException
	 */

	public CXULMenuToEPOCEngine (final String aDocument, final String[] aStandardCmds) throws CMenuSaveException
	{
		// Local variables
		Node node;
		Hashtable table;

		// Save away
		iStandardCommands = aStandardCmds;
		// Build the documentBuilder
		File file= new File(aDocument);
		try
		{
			iDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			iDocument = iDocumentBuilder.parse(file);
		}
		catch (Exception exception)
		{
			throw new CMenuSaveException(exception.getMessage() );
		}

		// Grab the paths from the symbian node
		node = iDocument.getElementsByTagName(KXULTagfilelocations).item(0);
		if (node == null )
		{
			throw new CMenuSaveException("Cannot find 'symbian:filelocations' element in XUL file." );
		}

		table = createAttributesHash(node);
		iSourceAndResourceFilesPath = (String)(table.get(KXULAttsourceandresourcefiles));
		iHeaderFilePath = (String)(table.get(KXULAttheaderfile));

		// Grab the menubar node
		iMenubarRoot = iDocument.getElementsByTagName(KXULTagmenubar).item(0);
	}

	/**
	 * Creates the hotkey, menu and source files from the parsed document.
	 */
	public void build() throws CMenuSaveException
	{
		// Initialise
		iPaneNumber = 0;
		menuPanesVector = new Vector();
		// Create the hot keys first
		createHotKeyFiles();
		// Create the menu files
		createMenuFile();
		// Create the source files
		createSourceFiles();
	}

	/**
	 * This creates the epoc format hotkey file in a string buffer
	 * Here we combine the hotkeys found in th keyset nodes and combine
	 * this with commands read in through the oncommand of the menu or 
	 * menuitems.
	 * @param aHotKeysData 
	 * @param aKeys 
	 * @param aCommands
	 */	
    
	private void buildEPOCHotKeyString(StringBuffer aHotKeysData, Hashtable aKeys, Hashtable aCommands)
	{
		Object[] KeyIDs;
		String id;
		String key;
		String command;
		boolean firstTime = true;

		KeyIDs= aKeys.keySet().toArray();	
		for(int i = 0; i < KeyIDs.length; ++i)
		{
			id = (String)KeyIDs[i];
			key = (String)(aKeys.get(KeyIDs[i]));

			// We do not always have associated menu items with key commands
			command = (String)(aCommands.get(id));
			if(command ==null)
			{
				System.out.println("Key not associated with an item's command!");
			}
			else
			{
				aHotKeysData.append(KHOTKEYOpen);
				aHotKeysData.append(replace(replace(KHOTKEYContents, "COMMAND",command),"KEYCHAR", key.toLowerCase()));
				aHotKeysData.append(KHOTKEYClose);

				firstTime = false;
			}
		}


		if (firstTime) //Check if there were no menu items
		{
			aHotKeysData.append(new StringBuffer(KHOTKEYOpen).append(KHOTKEYClose).toString());
		}
           					
	}

	//          ******************************************************************************
	//                                      HELPER FUNCTIONS
	//          ******************************************************************************

    /***
     * This creates a simple hash map of XML attributes based on
     * there names and values
     */
	private Hashtable createAttributesHash(Node node) 
	{
		NamedNodeMap atts= node.getAttributes();
		Hashtable hash;
		Node attNode;

		hash = new Hashtable();
		for(int i=0;i<atts.getLength();i++) 
		{
			attNode = atts.item(i);
			hash.put(attNode.getNodeName(),attNode.getNodeValue() );
		}

		return hash;
	}

	
	  /**
	    * This function is the main parser
	    * It parses the hotkeys out of the xul file
	    * combining them with their respective commands in the
	    * menu from oncommand attributes
	    */
	private void createHotKeyFiles() throws CMenuSaveException
	{
		StringBuffer plainHotKeysStringBuffer;
		StringBuffer ctrlHotKeysStringBuffer;
		StringBuffer shftCtrlHotKeysStringBuffer;
		Hashtable plainKeys;
		Hashtable ctrlKeys;
		Hashtable shftCtrlKeys;
		NodeList appNodes;
		NodeList keysetNodeList;
		Node keyNode;
		Hashtable nodeAttributes;
		int modifier;
		String id;
		String key;
		String shft;
		String ctrl;

	    plainHotKeysStringBuffer = new StringBuffer(new StringBuffer(KPlainHotKeyHeader).append(KGenericHeader).toString());
		ctrlHotKeysStringBuffer = new StringBuffer(new StringBuffer(KCtrlHotKeyHeader).append(KGenericHeader).toString());
		shftCtrlHotKeysStringBuffer = new StringBuffer(new StringBuffer(KShftCtrlHotKeyHeader).append(KGenericHeader).toString());

		plainKeys = new Hashtable();
		ctrlKeys = new Hashtable();
		shftCtrlKeys = new Hashtable();

		// Collect keysets into nodelist
		keysetNodeList= iDocument.getElementsByTagName(KXULTagkeyset);

		// Go through the children of each keyset
		for(int j=0;j<keysetNodeList.getLength();j++) 
		{
			appNodes = keysetNodeList.item(j).getChildNodes();
			for(int l=0;l<appNodes.getLength();l++) 
			{
				// Only key elements are of interest
				keyNode= appNodes.item(l);
				if(keyNode.getNodeType() ==Node.ELEMENT_NODE)
				{
				  	nodeAttributes = createAttributesHash(keyNode);

					id = (String) nodeAttributes.get("id");
					key = (String) nodeAttributes.get("key");
					shft = (String) nodeAttributes.get("shift");
					ctrl = (String) nodeAttributes.get("control");

					if(id != null && key != null)
					{
						if(shft != null && shft.equals("true") && ctrl != null && ctrl.equals("true"))
						{
							modifier = SHIFT_CTRL_HOTKEY;
						}
						else if(ctrl != null && ctrl.equals("true"))
						{
							modifier = CTRL_HOTKEY;
						}
						else 
						{
							modifier = PLAIN_HOTKEY;
						}				


						switch ( modifier )
						{
					       case PLAIN_HOTKEY:
								plainKeys.put(id, key);	
								break;
						   case CTRL_HOTKEY:
								ctrlKeys.put(id, key);
								break;
						   case SHIFT_CTRL_HOTKEY:
								shftCtrlKeys.put(id, key);
								break;
				  	   }
					}
				}
			}
		}

		// Collect the menu commands keyed by their key id
		Hashtable xulMenuCommands = new Hashtable();
		parseXULForCommands(iMenubarRoot, xulMenuCommands);

		// Using the menu created hot keys and associated commands create an EPOC data strucutre
		buildEPOCHotKeyString(plainHotKeysStringBuffer, plainKeys ,xulMenuCommands);
		buildEPOCHotKeyString(ctrlHotKeysStringBuffer, ctrlKeys ,xulMenuCommands);
		buildEPOCHotKeyString(shftCtrlHotKeysStringBuffer, shftCtrlKeys ,xulMenuCommands);

		// assume at least one run at each function
		// remove files last commas
		removeTrailingComma(plainHotKeysStringBuffer);
		removeTrailingComma(ctrlHotKeysStringBuffer);
		removeTrailingComma(shftCtrlHotKeysStringBuffer);

		// create menubuilderhkplain.ra
		writeFile(iSourceAndResourceFilesPath + KMenuBuilderHKPlainFilename, plainHotKeysStringBuffer);
		System.out.println(iSourceAndResourceFilesPath + KMenuBuilderHKPlainFilename+" created");

		// create menubuilderhkctrl.ra
		writeFile(iSourceAndResourceFilesPath + KMenuBuilderHKCtrlFilename, ctrlHotKeysStringBuffer);
		System.out.println(iSourceAndResourceFilesPath + KMenuBuilderHKCtrlFilename+" created");

		// create menubuilderhkshftctrl.ra
		writeFile(iSourceAndResourceFilesPath + KMenuBuilderHKShftCtrlFilename, shftCtrlHotKeysStringBuffer);
		System.out.println(iSourceAndResourceFilesPath + KMenuBuilderHKShftCtrlFilename +" created");
	}	

	/***
	 * This creates the menu file
	 * Here we parse the main document file creating the menu bar,menues and menu items.
	 */
	private void createMenuFile() throws CMenuSaveException
	{
		StringBuffer menuFileStringBuffer;
		StringBuffer menuPanesStringBuffer;
		StringBuffer menuBarStringBuffer;

		menuFileStringBuffer= new StringBuffer(new StringBuffer(KMenuFileHeader).append(KGenericHeader).toString());
		menuBarStringBuffer= new StringBuffer(KMENU_BAROpen);
		menuPanesStringBuffer= new StringBuffer();

		// Create the menu now
		parseAndCreateMenuFile(iMenubarRoot, menuBarStringBuffer,null);
		// EPOC resource syntax needs trailing commas removing
		removeTrailingComma(menuBarStringBuffer);
		// Close the menu bar resource
		menuBarStringBuffer.append(KMENU_BARClose);
		// Concat panes (items are added as each menu is discovered)
		for(int p=0;p<menuPanesVector.size();p++) 
		{
			menuPanesStringBuffer.append((StringBuffer) menuPanesVector.get(p));
		}
		// Concat menubar with panes
		menuFileStringBuffer = new StringBuffer(new StringBuffer(menuFileStringBuffer.toString()).append(menuBarStringBuffer.toString()).append(menuPanesStringBuffer.toString()).toString());
		// Create menu file
		writeFile(iSourceAndResourceFilesPath + KMenuBuilderMenuFilename, menuFileStringBuffer);
		System.out.println(iSourceAndResourceFilesPath + KMenuBuilderMenuFilename+" created");
	}

	private void createSourceFiles() throws CMenuSaveException
	{
		// Setup files
		File hrhFile= new File(iHeaderFilePath + KMenuBuilderHRHFilename);
		File cppFile= new File(iSourceAndResourceFilesPath + KMenuBuilderCPPFilename);
		String hrhFileContents;
		String cppFileContents;
		Vector hvCombinedEpocCommands;
		String command;
		StringBuffer hrhFileStringBuffer;
		StringBuffer cppFileStringBuffer;
		hrhFileContents=null;
		cppFileContents=null;
		cppFileStringBuffer= new StringBuffer();
        hrhFileStringBuffer= new StringBuffer();
		hvCombinedEpocCommands= new Vector();

	    //Read in existing files with vector
		if (hrhFile.exists())
		{
			hrhFileContents = readFile(hrhFile);
			parseHRHStringBufferForCommands(hrhFileContents,hvCombinedEpocCommands);
		}

		if(cppFile.exists())
		{
			cppFileContents = readFile(cppFile);
		}

		// Add new commands
		parseXULForCommands(iMenubarRoot, hvCombinedEpocCommands);
		
		// Start the source file from its existing contents or a new header
		if(cppFileContents ==null)
		{
			cppFileStringBuffer.append(KCPPFileHeader);
		}
		else
		{
			cppFileStringBuffer.append(cppFileContents);
		}

		for(int k=0;k<hvCombinedEpocCommands.size();k++) 
		{
			command = (String) hvCombinedEpocCommands.get(k);
			// Is it a standard command
			if(!isStandardCommand(command))
			{
				//Add to .hrh
				System.out.println("Including command '"+ command+"' in "+KMenuBuilderHRHFilename);
				hrhFileStringBuffer.append(new StringBuffer("\t").append(command).append(" = ").append(KEnumerationStart+k).append(",").append(KNewLineSeparator).toString());
			}
			else
			{
				//Dont Add 
				System.out.println("Not including '"+ command+"' in "+KMenuBuilderHRHFilename +" as it is a standard command");
			}
			if(cppFileContents != null &&  cppFileContents.indexOf("case " + command + ":")!= -1)
			{
				//Do nothing
				System.out.println("Not including '"+ command+"' in "+KMenuBuilderCPPFilename+" as it is already present");
			}
			else
			{
				//Add to .h source file
				System.out.println("Including command '"+ command+"' in "+KMenuBuilderCPPFilename);
				cppFileStringBuffer.append(new StringBuffer(KNewLineSeparator).append("case ").append(command).append(":").append(KNewLineSeparator).append(KNewLineSeparator).append("\tbreak;").append(KNewLineSeparator).toString());

			}
		}

		//If we have added anything, remove the trailing comma and add the enum decleration
		if(hrhFileStringBuffer.length() !=0 )
		{
			removeTrailingComma(hrhFileStringBuffer);
			hrhFileStringBuffer.insert(0,new StringBuffer(KHRHFileHeader).append(KGenericHeader).append(KEnumerationOpen).toString());
			// Close the enumeration off
			hrhFileStringBuffer.append(KEnumerationClose);
		}	
		else
		{
			hrhFileStringBuffer.append(new StringBuffer(KHRHFileHeader).append(KGenericHeader).toString());
		}
		writeFile( hrhFile.getAbsolutePath(), hrhFileStringBuffer);
		System.out.println(hrhFile.getAbsolutePath()+" created");

		// Stream new source file and close
		writeFile(cppFile.getAbsolutePath(), cppFileStringBuffer);
		System.out.println(cppFile.getAbsolutePath()+" created");
		
	}

	private void dumpOutHash( Hashtable hash )
	{
	 	Object[] KeyIDs;
		String ID;
		String key;

		KeyIDs= hash.keySet().toArray();
	
		for(int i = 0; i < KeyIDs.length; ++i)
		{
			ID = (String)KeyIDs[i];
			key = (String)(hash.get(KeyIDs[i]));

			System.out.println("\tKey = '"+ID+"', Value = '"+key+"'");	

		}

	}

	private boolean isStandardCommand(final String aCommand)
	{
		boolean result = false;

		if(iStandardCommands==null)
		{
			return result;
		}
		for(int z=0; z<iStandardCommands.length;z++)
		{
			// Found in the standard commands, so stop looking
			if(iStandardCommands[z].equals(aCommand))
			{
				result = true; 
				z = iStandardCommands.length;
				continue;
			}
		}
		return result;
	}


	/**
	* This is the main menu parser. It does a depth first sercch and will act on 
	* menu and item nodes encountered. 
	*/

	private void parseAndCreateMenuFile(Node menuRootNode, StringBuffer menuFileStringBuffer, StringBuffer parentMenuPane)
	{
		String nName;
		Hashtable nodeHashtable;
		StringBuffer menuItemStringBuffer;
		NodeList nodeList;
		Node node;

		if(menuRootNode ==null || menuRootNode.getNodeType() != Node.ELEMENT_NODE)
		{
			return;
		}

    	// Determine what we are dealing with
		nName= menuRootNode.getNodeName();
		nodeHashtable = createAttributesHash(menuRootNode);

		if(nName.equals(KXULTagmenu))
		{
			// New menu pane required
			iPaneNumber++;
			StringBuffer mPStringBuffer= new StringBuffer(replace(KMENU_PANEOpen, "PANENUMBER",Integer.toString(iPaneNumber)));
			menuPanesVector.add(mPStringBuffer);

			// Is it a menu title or item? Check parent
			boolean bIsTitle =false;
			if(menuRootNode.getParentNode().getNodeName().equals(KXULTagmenubar))
			{
				bIsTitle = true;
			}

			// Grab the attribute values
			String value;
			value = (String) nodeHashtable.get(KXULAttvalue);

			if(bIsTitle )
			{
				
				menuFileStringBuffer.append(replace(replace(KMENU_TITLE, "PANENUMBER", Integer.toString(iPaneNumber)),"TXT",value) );
			}
			else
			{
				// Menu entry
				menuItemStringBuffer = new StringBuffer();
				menuItemStringBuffer.append(KMENU_ITEMOpen);
				// Grab the command, text and cascade
				String command;
				String disabled;

				command = (String) nodeHashtable.get(KXULAttoncommand);
				disabled = (String) nodeHashtable.get(KXULAttdisabled);
				
				if( command != null)
				{
					menuItemStringBuffer.append(replace(KMENU_ITEMcommand, "COMMAND", command));
				}
					
				menuItemStringBuffer.append(replace(KMENU_ITEMtxt, "TXT", value ));
				// Assume a new menu pane is required
				menuItemStringBuffer.append(replace(KMENU_ITEMcascade,"PANENUMBER",Integer.toString(iPaneNumber)));

				//Determine whether a flags are needed
				StringBuffer flags= new StringBuffer();
				Node nextNode = CXULMenuToJavaObjectsEngine.elementSibling(menuRootNode, true);

				// Look at the next item and see whether we need to place a menu separator after
				if(nextNode != null && nextNode.getNodeName().equals(KXULTagmenuseparator))
				{
					flags.append(KMENU_ITEMmenuseparator);
				}

				if( disabled != null && disabled.equals(KXULAttValuetrue)) 
				{
					// Not "" ,so add the disabled
					if( flags.length()>0 )
					{
						flags.append( KMENU_ITEMflagsseparator );
					} 
					flags.append(KMENU_ITEMdimmed);
				} 

				if(flags.length()>0)
				{
					menuItemStringBuffer.append(replace(KMENU_ITEMflags,"FLAGS",flags.toString()));
				}
				menuItemStringBuffer.append(KMENU_ITEMClose);
				parentMenuPane.append(menuItemStringBuffer);
			}

			// Children of this menu go into its own pane
			nodeList = menuRootNode.getChildNodes();
			for(int z=0;z<nodeList.getLength();z++)
			{
				node = nodeList.item(z);
				parseAndCreateMenuFile(node, menuFileStringBuffer, mPStringBuffer);
			}
			removeTrailingComma(mPStringBuffer);
			mPStringBuffer.append(KMENU_PANEClose);
		}
		else if(nName.equals(KXULTagmenuitem))
		{
			// Menu entry
			menuItemStringBuffer = new StringBuffer();
			menuItemStringBuffer.append(KMENU_ITEMOpen);

			// Grab the menu pane attributes
			String value;
			String command;
			String type;
			String checked;
			String disabled;
			String name;

			value = (String) nodeHashtable.get(KXULAttvalue);
			command = (String) nodeHashtable.get(KXULAttoncommand);
			type = (String) nodeHashtable.get(KXULAtttype);
			checked = (String) nodeHashtable.get(KXULAttchecked);
			disabled = (String) nodeHashtable.get(KXULAttdisabled);
			name = (String) nodeHashtable.get(KXULAttname);

			// Grab the human readable text
			menuItemStringBuffer.append(replace(KMENU_ITEMtxt ,"TXT", value));
			if(command != null )
			{
				menuItemStringBuffer.append(replace(KMENU_ITEMcommand, "COMMAND", command));
			}
			StringBuffer flags=new StringBuffer();
			boolean bFlagsAdded =false;

			//Determine if checkbox
			if(type != null)
			{
				if(type.equals(KXULAttValuecheckbox))
				{
					flags.append(KMENU_ITEMcheckbox);
					if(checked != null && checked.equals(KXULAttValuetrue))
					{
						flags.append("|"+KMENU_ITEMselected) ;	
					}
					bFlagsAdded =true;
				}

				if(type.equals(KXULAttValueradio))
				{
					Node tempNode;
					Hashtable tempHash;
					String prevtype;
					String prevname;
					String nexttype;
					String nextname;

					prevtype = null;
					prevname = null;
					nexttype = null;
					nextname = null;
					// We have a radio button. 
					// See if this is the start of the grouo
					tempNode= CXULMenuToJavaObjectsEngine.elementSibling(menuRootNode, false);
					if(tempNode != null)
					{
						tempHash = createAttributesHash(tempNode);
						prevtype = (String)(tempHash.get(KXULAtttype));
						prevname = (String)(tempHash.get(KXULAttname));
					}

					tempNode = CXULMenuToJavaObjectsEngine.elementSibling(menuRootNode, true);
					if(tempNode != null) 
					{
						tempHash = createAttributesHash(tempNode);
						nexttype = (String)(tempHash.get(KXULAtttype));
						nextname = (String)(tempHash.get(KXULAttname));
					}
					if(prevtype != null && prevname != null && nexttype != null && nextname != null && prevtype.equals(KXULAttValueradio) && (prevname.equals(name)) && nexttype.equals(KXULAttValueradio) && (nextname.equals(name)) )
					{
						//The middle of a group
						if(bFlagsAdded) {flags.append(KMENU_ITEMflagsseparator);}
						flags.append(KMENU_ITEMradiomiddle);
					}
					else if(prevtype != null && prevname != null && prevtype.equals(KXULAttValueradio) && (prevname.equals(name)))
					{
						// The end of a group of radios
						if(bFlagsAdded) {flags.append(KMENU_ITEMflagsseparator);}
						flags.append(KMENU_ITEMradioend);
					}
					else
					{
						//Start of a group
						if(bFlagsAdded) {flags.append(KMENU_ITEMflagsseparator);}
						flags.append(KMENU_ITEMradiostart);
					}

					bFlagsAdded =true;

					if(checked != null && checked.equals(KXULAttValuetrue))
					{
						flags.append("|"+KMENU_ITEMselected) ;	
					}
				}
			}
			//Add dimmed flag
			if(disabled != null && disabled.equals(KXULAttValuetrue))
			{
				if(bFlagsAdded) {flags.append(KMENU_ITEMflagsseparator);}
				flags.append(KMENU_ITEMdimmed);
				bFlagsAdded = true;
			}	

			// Determine whether flags are needed as we have seaches though all other options.
			Node nextNode = CXULMenuToJavaObjectsEngine.elementSibling(menuRootNode, true);

			// Look at the next item and see whether we need to place a menu separator after
			if(nextNode != null && nextNode.getNodeName().equals(KXULTagmenuseparator))
			{
				if(bFlagsAdded) {flags.append(KMENU_ITEMflagsseparator);}
				flags.append(KMENU_ITEMmenuseparator);
				bFlagsAdded = true;
			}

			// Check we need flags
			if(flags.length()!=0)
			{
				menuItemStringBuffer.append(replace(KMENU_ITEMflags, "FLAGS",flags.toString()));
			}
			menuItemStringBuffer.append(KMENU_ITEMClose);
			parentMenuPane.append(menuItemStringBuffer);

		}
		//Continue with children
		else
		{
			// loop round looking for menus and menuitems
			nodeList = menuRootNode.getChildNodes();
			for(int z=0;z<nodeList.getLength();z++)
			{
				node = nodeList.item(z);
				parseAndCreateMenuFile(node, menuFileStringBuffer,parentMenuPane);
			}
		}
	}

   private void parseHRHStringBufferForCommands(String aHRHFileContents,Vector aCommands)
   {
		//Locals	
		String commandName;
		int indexInIDList;
		int indexLeftBrace;
		int startEnumName,endEnumName;

		startEnumName= 0;
		endEnumName = 0;
		indexInIDList = 0;
		commandName= "";

        indexLeftBrace= aHRHFileContents.indexOf("{")+1;
		indexInIDList= aHRHFileContents.indexOf("\t}");

		for(int z= indexLeftBrace;z<indexInIDList;z++)
		{
			// Each enumerator starts after a tab and ends before a space
			if(aHRHFileContents.charAt(z) =='\t')
			{
				startEnumName = z+1;
				endEnumName = 0;

				//Get ID name 
				for(int x=startEnumName;x<indexInIDList;x++)
				{
					if(aHRHFileContents.charAt(x)==' ')
					{
						endEnumName=x;
						z =x;
						x =indexInIDList;
					}
				}

				commandName = aHRHFileContents.substring(startEnumName,endEnumName);

				aCommands.add(commandName);
			}
		}
	}

	private void parseXULForCommands(Node menuRootNode, Hashtable aHashtable)
	{
		String nName;
		String key;
		String command;
		Hashtable nodeHashtable;
		NodeList nodeList;
		Node node;

		if(menuRootNode ==null || menuRootNode.getNodeType() != Node.ELEMENT_NODE)
		{
			return;
		}

    	// Determine what we are dealing with
		nName= menuRootNode.getNodeName();

		if(nName.equals(KXULTagmenu) || nName.equals(KXULTagmenuitem))
		{
			// Get the key and command
			nodeHashtable = createAttributesHash(menuRootNode);
			key = (String) nodeHashtable.get(KXULAttkey);
			command = (String) nodeHashtable.get(KXULAttoncommand);
			
			// We do not always have associated menu items with key commands
			if(key !=null && command !=null)
			{
				aHashtable.put(key, command);
			} 
		}

		// loop round looking for menus and items
		nodeList = menuRootNode.getChildNodes();
		for(int z=0;z<nodeList.getLength();z++)
		{
			node = nodeList.item(z);
			parseXULForCommands(node, aHashtable);
		}
	}

	private void parseXULForCommands(Node menuRootNode, Vector aCommands)
	{
		String nName;
		Hashtable nodeHashtable;
		String command;
		NodeList nodeList;
		Node node;

		if(menuRootNode ==null || menuRootNode.getNodeType() != Node.ELEMENT_NODE)
		{
			return;
		}

    	// Determine what we are dealing with
		nName= menuRootNode.getNodeName();

		if(nName.equals(KXULTagmenu) || nName.equals(KXULTagmenuitem))
		{
			// Get the command
			nodeHashtable = createAttributesHash(menuRootNode);
			command = (String) nodeHashtable.get(KXULAttoncommand);
			if(command !=null && (!aCommands.contains(command)))
			{
				aCommands.add(command);
			} 
		}

		// loop round looking for menus and items
		nodeList = menuRootNode.getChildNodes();
		for(int z=0;z<nodeList.getLength();z++)
		{
			node = nodeList.item(z);
			parseXULForCommands(node, aCommands);
		}
	}

	private String readFile(File aFile) throws CMenuSaveException
	{
		StringBuffer stringBuffer = new StringBuffer();

		try
		{
		//Read file in
		BufferedReader inputStream = new BufferedReader(new FileReader(aFile));

    	String l;
	    while((l=inputStream.readLine())!=null)
  		{
  			stringBuffer.append(new StringBuffer(l).append(KNewLineSeparator).toString());
      	}
	  	inputStream.close();
		}
		catch (IOException exception)
		{
			throw new CMenuSaveException(new StringBuffer("Cannot read '").append(aFile.getAbsolutePath()).append("'.").toString());
		}

	  	return stringBuffer.toString();
	}

	private void removeTrailingComma(StringBuffer aStringBuffer)
	{

		// Remove any trailing comma
		String string = aStringBuffer.toString();
		if(string.endsWith(KTrailingComma))
		{
			aStringBuffer.deleteCharAt(string.length()-KNewLineSeparator.length()-1);
		}
	}

	private String replace(final String aString, String aOld,String aNew )
	{
		//Locals
		String oldString = aString;

	 	int index = oldString.indexOf(aOld);
		int indent =0;

		while (index != -1)
		{
			indent = index + aOld.length();
			oldString = new StringBuffer(oldString.substring(0,index)).append(aNew).append(oldString.substring(indent,oldString.length())).toString();
			index= oldString.indexOf(aOld,index + aNew.length());
		}

		return oldString;
	}
	
	private void writeFile(final String aFilename, final StringBuffer aStringBuffer) throws CMenuSaveException
	{
		try
		{
			BufferedWriter outputStream = new BufferedWriter(new FileWriter(aFilename));
			try
			{
				outputStream.write(aStringBuffer.toString());
			}
			finally
			{
				outputStream.close();
			}
		}
		catch (IOException exception)
		{
			throw new CMenuSaveException(new StringBuffer("Could not write file : '").append(aFilename).append("'").toString());
		}

	}
  }
