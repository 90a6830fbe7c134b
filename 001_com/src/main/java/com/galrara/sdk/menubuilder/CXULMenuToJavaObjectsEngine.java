package com.galrara.sdk.menubuilder;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* 
 * This class defines the structure of an XUL defined menu
 * XUL Hot key codes will be converted to instances of javax.swing.KeyStroke before storage
 */

class CXULMenuToJavaObjectsEngine
	{

	/**
	 * Matched by its full prefixed tag name, because lookups use the qualified name as written in
	 * the file.
	 */
	private	static final String KXULTagfilelocations				= "symbian:filelocations";
	private static final String KXULTagwindow						= "window";
	private static final String KXULTagkeyset						= "keyset";
	private static final String KXULTagkey							= "key";
	private static final String KXULTagmenubar						= "menubar";
	private	static final String KXULTagmenu							= "menu";
	private	static final String KXULTagmenuitem						= "menuitem";
	private static final String KXULTagmenupopup					= "menupopup";
	private static final String KXULTagmenuseparator				= "menuseparator";

	private	static final String KXULAttsourceandresourcefiles		= "sourceandresourcefiles";
	private static final String KXULAttheaderfile					= "headerfile";
	private static final String KXULAttvalue						= "value";
	private static final String KXULAttoncommand					= "oncommand";
	private static final String KXULAttkey							= "key";
	private static final String KXULAttdisabled						= "disabled";
	private static final String KXULAtttype							= "type";
	private static final String KXULAttchecked						= "checked";
	private static final String KXULAttname							= "name";
	private static final String KXULAttid							= "id";
	private static final String KXULAttshift						= "shift";
	private static final String KXULAttcontrol						= "control";

	private static final String KXULAttValuetrue					= "true";
	private static final String KXULAttValuecheckbox				= "checkbox";
	private static final String KXULAttValueradio					= "radio";

	private String iDefinitionFilePath = null;
	private String iSourceAndResourceFilesPath = null;
	private String iHeaderFilePath = null;

	private DocumentBuilder iDocumentBuilder = null;
	private Document iDocument = null;

	private JMenuBar iMenuStructure = null;
	private Hashtable iHotkeys = null;
	private Hashtable iRadioButtonItemsAndButtonGroups = null;

	private ButtonGroup iCurrentButtonGroup = null;

	/**
	 * Parses the whole file at once; any parse or I/O failure becomes a CMenuOpenException.
	 * Building happens separately in build().
	 */
	public CXULMenuToJavaObjectsEngine(String aXULFilePath) throws CMenuOpenException
		{
			// Store the XML file path name
			iDefinitionFilePath = aXULFilePath;
			iMenuStructure = new JMenuBar();
			iHotkeys = new Hashtable();
			iRadioButtonItemsAndButtonGroups = new Hashtable();

			// Set up the JAXP parser
			try
				{
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				iDocumentBuilder = dbf.newDocumentBuilder();
				// Parse the XML file
				iDocument = iDocumentBuilder.parse( new File(iDefinitionFilePath) );
				}
			catch(Exception e)
				{
				throw new CMenuOpenException("Error loading XUL file : " + e.getMessage());
				}

			// Check for symbian specific file locations information
			Node window = iDocument.getElementsByTagName(KXULTagfilelocations).item(0);
			// An empty NodeList returns null from item(0), so a missing element is caught here.
			if(window == null)
				{
				throw new CMenuOpenException("Cannot find 'symbian:filelocations' element in XUL file.");
				}

			Hashtable attributesOfWindow = createAttributesHash(window );
			// Either path is null when its attribute is absent from the element.
			iSourceAndResourceFilesPath = (String)attributesOfWindow.get( KXULAttsourceandresourcefiles );
			iHeaderFilePath = (String)attributesOfWindow.get( KXULAttheaderfile  );

			}

		/**
		 * Hotkeys must be collected before the menus are walked, or no accelerators can be
		 * attached. Each call adds another full set of menus to the same bar.
		 */
		public void build() throws CMenuOpenException
			{
			// Set up and store the JMenuStructure
			iMenuStructure.setPreferredSize(new Dimension(27,25));

			// Extract the hotkey definitions and store for later retrieval in createItem
			Node rootNode = iDocument.getDocumentElement();
			createHotKeyHash( rootNode, iHotkeys );
			parseXULMenuStructure( rootNode, iMenuStructure );
			}

	private Hashtable createAttributesHash( Node aNode )
		{
		NamedNodeMap attList = aNode.getAttributes();
		Hashtable retVal = new Hashtable();
		for(int i =0; i < attList.getLength();++i)
			{
			retVal.put( attList.item(i).getNodeName(), attList.item(i).getNodeValue());
			}
		return retVal;
		}

	/**
	 * Reads every keyset in the document, wherever it sits, not just those under aRootNode. A
	 * later key with the same id replaces the earlier one.
	 */
	private void createHotKeyHash( Node aRootNode, Hashtable aHashToPopulate )
	   	{
	    // Scan the children of all <keyset> elements and fill the hashtable with the corresponding KeyStroke
	    NodeList keySets = iDocument.getElementsByTagName(KXULTagkeyset);
	    for( int i=0; i < keySets.getLength(); ++i )
	    	{
	    	NodeList keySetNodes = keySets.item(i).getChildNodes();
	    	for( int k=0; k<keySetNodes.getLength(); k++)
	    		{
	    		Node keyNode = keySetNodes.item(k);
	    		if( keyNode.getNodeType() == Node.ELEMENT_NODE )
	    			{
	    			Hashtable keyAttList = createAttributesHash( keyNode );
	    			String id = (String)keyAttList.get(	KXULAttid );
	    			// The key attribute must be present and non-empty; only its first character is
	    			// used.
	    			char keyCode = ((String)keyAttList.get( KXULAttkey )).charAt(0);
	    			String modifierShift = (String)keyAttList.get( KXULAttshift );
	    			String modifierControl = (String)keyAttList.get( KXULAttcontrol );

	    			KeyStroke keyStroke = null;
	    			// The value "true" must match exactly, case included.
	    			if(modifierShift!=null && modifierControl != null && modifierShift.equals(KXULAttValuetrue) && modifierControl.equals(KXULAttValuetrue))
	    				{
	    				// The char widens to an int key code, so 'S' (83) is VK_S. Only uppercase
	    				// letters and digits equal their own key codes.
	    				keyStroke = KeyStroke.getKeyStroke(keyCode,InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK);
	    				}
	    			else if(modifierShift!=null && modifierShift.equals(KXULAttValuetrue))
	    				{
	    				keyStroke = KeyStroke.getKeyStroke(keyCode,InputEvent.SHIFT_MASK);
	    				}
	    			else if(modifierControl!=null && modifierControl.equals(KXULAttValuetrue))
	    				{
	    				keyStroke = KeyStroke.getKeyStroke(keyCode,InputEvent.CTRL_MASK);
	    				}
	    			else
	    				{
	    				// Keys with neither modifier set to "true" get ALT.
	    				keyStroke = KeyStroke.getKeyStroke(keyCode,InputEvent.ALT_MASK);
	    				}
	    			// The id attribute must be present, because Hashtable rejects null keys.
	    			aHashToPopulate.put( id, keyStroke );
	    			}
	    		}
	    	}
	   	}

	private void createItem( Hashtable	aAttributes, JComponent aCurrentParent, Node aNode )
		{
		String value = (String)aAttributes.get(	KXULAttvalue );
		String oncommand = (String)aAttributes.get(	KXULAttoncommand );
		String type = (String)aAttributes.get( KXULAtttype );
		String checked = (String)aAttributes.get( KXULAttchecked );
		String disabled = (String)aAttributes.get( KXULAttdisabled );
		String name = (String)aAttributes.get( KXULAttname );
		String key = (String)aAttributes.get( KXULAttkey );

		JMenuItem item = null;
		// An item without a value attribute is dropped silently, and so are its attributes.
		if( value == null )
			{
			// Problem!! Can't do anything
			return;
			}

		if( type != null && ( type.equals(KXULAttValuecheckbox) || type.equals(KXULAttValueradio) ) )
			{
			if( type.equals(KXULAttValuecheckbox) )
				{
				item = new CCustomJCheckBoxMenuItem( value ); // Checkbox item
				}
			else if( type.equals(KXULAttValueradio) )
				{
				item = new CCustomJRadioButtonMenuItem( value ); // Radiobutton item

				// If there is no previous node but there is a next node then create a new button group and add to it
				// If there is a previous node and a next node then add to the existing button group
				// If there is a previous node but no next node then add to the existing button group and then set the button group to null

				// Try and get previous and next siblings
				Node previousNode = elementSibling( aNode, false );
				Node nextNode = elementSibling( aNode, true );

				// How to handle whitespace nodes? - just skip them and only consider other nodes
				String previousNodeType = null;
				String previousNodeName = null;
				String nextNodeType = null;
				String nextNodeName = null;
				if( previousNode != null )
					{
					Hashtable attOfPreviousNode = createAttributesHash( previousNode );
					previousNodeType = (String)attOfPreviousNode.get( KXULAtttype );
					previousNodeName = (String)attOfPreviousNode.get( KXULAttname );
					}
				if( nextNode != null )
					{
					Hashtable attOfNextNode = createAttributesHash( nextNode );
					nextNodeType = (String)attOfNextNode.get( KXULAtttype );
					nextNodeName = (String)attOfNextNode.get( KXULAttname );
					}

				// Now inspect previous and next nodes and make decision for creating new group or continuing with current group
				if( previousNodeType !=null && previousNodeName != null && nextNodeType !=null && nextNodeName != null
					&& previousNodeType.equals(KXULAttValueradio) && previousNodeName.equals(name)
					&& nextNodeType.equals(KXULAttValueradio) && nextNodeName.equals(name) )
					{
					// If there are checks on both the next and previous nodes	-> previous item exists so add to this button group
					if( iCurrentButtonGroup == null )
						{
						// This is a problem situation and should not be reached!
						System.out.println("Problem : No iCurrentButtonGroup!");
						iCurrentButtonGroup = new ButtonGroup();
						}
					// A middle item of a run joins the group its first item opened.
					iCurrentButtonGroup.add( (JRadioButtonMenuItem)item );
					iRadioButtonItemsAndButtonGroups.put( (CCustomJRadioButtonMenuItem)item, iCurrentButtonGroup );
					}
				else if( previousNodeType !=null && previousNodeName != null
					&& previousNodeType.equals(KXULAttValueradio) && previousNodeName.equals(name) )
					{
					// If there are no checks on the next node but there is a check on the previous node -> previous item exists so add to this button group
					if( iCurrentButtonGroup == null )
						{
						// This is a problem situation and should not be reached!
						System.out.println("Problem : No iCurrentButtonGroup!");
						iCurrentButtonGroup = new ButtonGroup();
						}
					iCurrentButtonGroup.add( (JRadioButtonMenuItem)item );
					iRadioButtonItemsAndButtonGroups.put( (CCustomJRadioButtonMenuItem)item, iCurrentButtonGroup );
					// The last item of a run closes the group, so the next radio run starts a
					// fresh one.
					iCurrentButtonGroup = null;
					}
				else
					{
					//else if there is no previous node -> no previous item so create a new button group
					iCurrentButtonGroup = new ButtonGroup();
					iCurrentButtonGroup.add( (JRadioButtonMenuItem)item );
					iRadioButtonItemsAndButtonGroups.put( (CCustomJRadioButtonMenuItem)item, iCurrentButtonGroup );
					}

				}

			// If XUL says menu option is checked then set it as checked
			if( checked != null && checked.equals(KXULAttValuetrue) )
				{
				item.setSelected(true);
				}
			}
		else  // No type, or a type other than checkbox or radio
			{
			item = new CCustomJMenuItem( value );
			}

		if( oncommand == null )
			{
			// An empty command keeps Swing from falling back to the label text when the command is
			// read.
			oncommand = new String();
			}

		item.setActionCommand( oncommand );

		// Set the hotkeys associated with this menu item
		if( key != null )
			{
			// Unknown key ids are ignored, and the item gets no accelerator.
			KeyStroke keyStroke = (KeyStroke)iHotkeys.get( key );
			if( keyStroke != null )
				{
				item.setAccelerator( keyStroke );
				}
			}

		// If XUL says menu option is disabled then disable
		if( disabled != null && disabled.equals(KXULAttValuetrue) )
			{
			if( item instanceof CCustomJMenuItem )
				{
				((CCustomJMenuItem)item).setEPOCEnabled( false );
				}
			else if(	item instanceof CCustomJCheckBoxMenuItem )
				{
				((CCustomJCheckBoxMenuItem)item).setEPOCEnabled( false );
				}
			else if( item instanceof CCustomJRadioButtonMenuItem )
				{
				((CCustomJRadioButtonMenuItem)item).setEPOCEnabled( false );
				}
			else
				{
				System.out.println("Error disabling menu item");
				}
			}

		aCurrentParent.add( item );
		}


	/**
	 * Returns the new menu so the caller can attach its descendants to it. Returns null, and adds
	 * nothing, when the value attribute is missing.
	 */
	private JComponent createMenu( Hashtable aAttList, JComponent aCurrentParent )
		{
		String value = (String)aAttList.get(KXULAttvalue);
		String oncommand = (String)aAttList.get(KXULAttoncommand);
		String disabled = (String)aAttList.get(KXULAttdisabled);
		String key = (String)aAttList.get( KXULAttkey );

		if( value == null )
			{
			// Problem!! Can't do anything
			return null;
			}

		CCustomJMenu menu = new CCustomJMenu(value);

		// Set the hotkeys associated with this menu item
		if( key != null )
			{
			KeyStroke keyStroke = (KeyStroke)iHotkeys.get( key );
			if( keyStroke != null )
				{
				menu.setAccelerator( keyStroke );
				}
			}

		if( oncommand == null )
			{
			oncommand = new String();
			}

		menu.setActionCommand( oncommand );

		// If disabled = true
		if( disabled != null && disabled.equals(KXULAttValuetrue) )
			{
			menu.setEPOCEnabled(false);
			}

		// Attach the newly created menu to the current parent
		aCurrentParent.add( menu );

		return menu;
		}


	/**
	 * The nearest element before or after aNode, stepping over text and comment nodes.
	 */
	static Node elementSibling( Node aNode, boolean aForward )
		{
		Node sibling = aForward ? aNode.getNextSibling() : aNode.getPreviousSibling();
		while( sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE )
			{
			sibling = aForward ? sibling.getNextSibling() : sibling.getPreviousSibling();
			}
		return sibling;
		}


	private void createSeparator( JComponent aCurrentParent )
		{
		// Attach new separator to the current parent
		aCurrentParent.add( new JSeparator() );
		}


	public String getHeaderFilePath()
		{
		return iHeaderFilePath;
		}


	public JMenuBar getJMenuBar()
		{
		return iMenuStructure;
		}


	/**
	 * Maps each radio item to its ButtonGroup; items in one run share the same group instance.
	 */
	public Hashtable getRadioButtonItemsAndButtonGroups()
		{
		return iRadioButtonItemsAndButtonGroups;
		}


	public String getSourceAndResourceFilesPath()
		{
		return iSourceAndResourceFilesPath;
		}


	/**
	 * Depth-first walk. Only menu elements change the parent, so menupopup and window children
	 * attach to the nearest enclosing menu or the bar. Text nodes end their branch.
	 */
	private void parseXULMenuStructure(Node aNode, JComponent aCurrentParent)
		{
		// If null then return
		if(aNode == null)
			{
			return;
			}

		// If it is not an element then just stop where we are and don't process the node or children
		if( aNode.getNodeType() != Node.ELEMENT_NODE )
			{
			return;
			}

		// Check whether it is a menu, an item or a separator
		String name = aNode.getNodeName();
		if( name.equals(KXULTagmenu) )
			{
			// It's a menu so create a new menu and attach to parent
			aCurrentParent = createMenu(createAttributesHash(aNode), aCurrentParent);
			if( aCurrentParent == null )
				{
				return;
				}
			}
		else if( name.equals(KXULTagmenuitem) )
			{
			// It's an item so create a new item and attach to parent
			createItem(createAttributesHash(aNode), aCurrentParent, aNode);
			}
		else if( name.equals(KXULTagmenuseparator) )
			{
			// It's a separator so create a new separator and attach to parent
			createSeparator(aCurrentParent);
			}

		// If there are children, make sure we process all of them by calling this method recursively on each child
		NodeList children = aNode.getChildNodes();
		for(int i = 0; i < children.getLength(); ++i)
			{
			parseXULMenuStructure(children.item(i), aCurrentParent);
			}
		}

	}
