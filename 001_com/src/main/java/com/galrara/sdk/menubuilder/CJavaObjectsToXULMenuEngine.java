package com.galrara.sdk.menubuilder;

import com.sun.xml.tree.XmlDocument;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Converts a Swing menu bar into a XUL document and writes it to iDefinitionFile. Each instance
 * builds one document: build appends a root element, and a second call would try to add a second
 * root, which DOM rejects.
 */
class CJavaObjectsToXULMenuEngine
{
	private static final String KXULTagfilelocations = "symbian:filelocations";
	// Tags
	private static final String KXULTagwindow = "window";
	private static final String KXULTagkeyset = "keyset";
	private static final String KXULTagkey = "key";
	private static final String KXULTagmenubar = "menubar";
	private static final String KXULTagmenu = "menu";
	private static final String KXULTagmenuitem = "menuitem";
	private static final String KXULTagmenupopup = "menupopup";
	private static final String KXULTagmenuseparator = "menuseparator";
	
	// Attributes
	private static final String KXULAttxmlnsgeneral = "xmlns";
	private static final String KXULAttxmlnssymbian = "xmlns:symbian";
	private static final String KXULAttsourceandresourcefiles = "sourceandresourcefiles";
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
	
	// Attribute values
	private static final String KXULAttValueXULnamespace = "http://www.mozilla.org/keymaster/gatekeeper/there.is.only.xul";
	private static final String KXULAttValuesymbiannamespace = "http://www.galrara.com/";
	private static final String KXULAttValuetrue = "true";
	private static final String KXULAttValuecheckbox = "checkbox";
	private static final String KXULAttValueradio = "radio";
	private static final String KXULAttValueKey = "Key"; // Appended to the oncommand Java method name
	
	// Private member data
	private JMenuBar iMenuStructure;
	/**
	 * Maps each radio menu item to its ButtonGroup. A radio item missing from this map makes the
	 * save fail.
	 */
	private Hashtable iRadioButtonItemsAndButtonGroups;
	private String iDefinitionFile;
	private String iSourceAndResourceFilesPath;
	private String iHeaderFilePath;
	private DocumentBuilder iDocumentBuilder = null;
	private Document iDocument = null;
	
	/**
	 * Shared across the whole document so radio names stay unique over all menus. Only
	 * getRadioNameAttribute advances it.
	 */
	private int iRadioButtonNameNumber = 0;
	private ButtonGroup iCurrentButtonGroup = null;
	
	public CJavaObjectsToXULMenuEngine(JMenuBar aMenuStructure, Hashtable aRadioButtonItemsAndButtonGroups, String aDefinitionFile, String aSourceAndResourceFilesPath, String aHeaderFilePath)
		throws CMenuSaveException
	{
		iMenuStructure = aMenuStructure;
		iRadioButtonItemsAndButtonGroups = aRadioButtonItemsAndButtonGroups;
		iDefinitionFile = aDefinitionFile;
		iSourceAndResourceFilesPath = aSourceAndResourceFilesPath;
		iHeaderFilePath = aHeaderFilePath;

		// Initialise XML document
		try
		{
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			 iDocumentBuilder = dbf.newDocumentBuilder();
			 iDocument = iDocumentBuilder.newDocument();
		}
		catch(Exception e)
		{
			// Any parser configuration failure is reported as a save failure.
			throw new CMenuSaveException("Problem creating XUL Definition file : " + e.getMessage());
		}
	}
	
	public void build() throws CMenuSaveException
	{
		// Add window tag to document
		Element windowElement = iDocument.createElement(KXULTagwindow);
		// The symbian prefix is declared on the root so the symbian:filelocations child resolves.
		windowElement.setAttribute(KXULAttxmlnssymbian, KXULAttValuesymbiannamespace);
		windowElement.setAttribute(KXULAttxmlnsgeneral, KXULAttValueXULnamespace);
		iDocument.appendChild(windowElement);
		
		// Add filelocations tag to window tag
		Element fileLocationsElement = iDocument.createElement(KXULTagfilelocations);
		fileLocationsElement.setAttribute(KXULAttsourceandresourcefiles, iSourceAndResourceFilesPath);
		fileLocationsElement.setAttribute(KXULAttheaderfile, iHeaderFilePath);
		windowElement.appendChild(fileLocationsElement);
		
		// Add keyset with any hot keys
		parseHotKeys(windowElement);
		
		// Add menu structure (menubar => menu => menupopup => menu etc...)
		parseMenuStructure(iMenuStructure, windowElement);
		
		// Write tree to XUL definition file
		XmlDocument doc = (XmlDocument)iDocument;
		
		try
		{
			FileOutputStream out = new FileOutputStream(iDefinitionFile);
			try
			{
				doc.write(out);
			}
			finally
			{
				out.close();
			}
		}
		catch(Exception e)
		{
			throw new CMenuSaveException("Problem writing XUL Definition file : " + e.getMessage());
		}		
	}

	// Creates and returns a hash of all the attributes of the passed node
	private Hashtable createAttributesHash(Node aNode)
	{
		NamedNodeMap node = aNode.getAttributes();
		Hashtable attributesHash = new Hashtable();
		
		for(int i = 0; i < node.getLength(); i++)
		{
			attributesHash.put(node.item(i).getNodeName(), node.item(i).getNodeValue());
		}
		
		return attributesHash;
	}
	
	/**
	 * The hash is keyed by action command, so when two items share a command only the last
	 * accelerator visited is kept. Children that are not menus or one of the custom item types are
	 * ignored.
	 */
	private void createHotKeyHash(JComponent aCurrentComponent, Hashtable aHotKeysHash)
	{
		// Recurse through the tree and add any hot keys applied to the menu items to a hot key hash
		
		if (aCurrentComponent instanceof JMenuBar)
		{			
			JMenuBar menu = (JMenuBar)aCurrentComponent;
			int subMenuCount = menu.getComponentCount();			
			for(int i = 0; i < subMenuCount; i++)
			{
				JComponent currentMenuItem = (JComponent)menu.getComponentAtIndex(i);
				createHotKeyHash(currentMenuItem, aHotKeysHash);
			}
		}
		else if(aCurrentComponent instanceof CCustomJMenu)
		{
			JMenu menu = (JMenu)aCurrentComponent;
			Container popupMenu = menu.getPopupMenu();
			
			// Only add if there is a hotkey and it isn't a toplevel menu
			String javaName = menu.getActionCommand();
			if(!javaName.equals("") && !menu.isTopLevelMenu())
			{
                KeyStroke ks = menu.getAccelerator();
				if (ks != null)
				{
					aHotKeysHash.put(javaName, ks);
				}
			}

			int subMenuCount = popupMenu.getComponentCount();
			for(int i = 0; i < subMenuCount; i++)
			{
				JComponent currentMenuItem = (JComponent)popupMenu.getComponent(i);
				createHotKeyHash(currentMenuItem, aHotKeysHash);
			}
		}
		else if(aCurrentComponent instanceof CCustomJMenuItem || aCurrentComponent instanceof CCustomJCheckBoxMenuItem || aCurrentComponent instanceof CCustomJRadioButtonMenuItem)
		{
			// Only add if there is a hotkey
			JMenuItem item = (JMenuItem)aCurrentComponent;
			
			String javaName = item.getActionCommand();
			
			if (!javaName.equals(""))
			{
				KeyStroke ks = item.getAccelerator();
				if(ks != null)
				{	
					aHotKeysHash.put(javaName, ks);
				}
			}
		}
	}
		
	// Gets the correct attribute name dependent on which "radio" group it belongs to
	private String getRadioNameAttribute(CCustomJRadioButtonMenuItem aItem) throws CMenuSaveException
	{
		// Try to get a button group
		ButtonGroup itemButtonGroup = (ButtonGroup)iRadioButtonItemsAndButtonGroups.get(aItem);
		// A radio item with no group aborts the whole save; it is never written without a name.
		if (itemButtonGroup == null)
		{
			// The menuitem doesn't belong to a button group
			throw new CMenuSaveException("'" + aItem.getText() + "' CCustomJRadioButtonMenuItem does not belong to a ButtonGroup.");
		}
		
		// See if previous item in the same popup menu is a CCustomJRadioButtonMenuItem.
		// The parent is cast to a JPopupMenu to work out the item's index.
		JPopupMenu menuBar = (JPopupMenu)aItem.getParent();
		// Consecutive radio items of one group share a name. A new name starts when the item is
		// first in its popup, follows a non-radio item, or follows a radio item of another group.
		// Example: [A(g1), B(g1), separator, C(g1)] gives radio1, radio1, radio2, so a group split
		// by a separator gets two names. The item's parent must be a JPopupMenu, and items must be
		// visited in popup order.
		int itemIndex = menuBar.getComponentIndex(aItem);
		
		// Check not first sub menu item
		if(itemIndex != 0)
		{
			// Check to see if the previous item is a radio button
			JComponent prevItem = (JComponent)menuBar.getComponentAtIndex(itemIndex - 1);
			if(prevItem instanceof CCustomJRadioButtonMenuItem)
			{
				// Check previous item belongs to the same button group
				ButtonGroup prevItemButtonGroup = (ButtonGroup)iRadioButtonItemsAndButtonGroups.get((CCustomJRadioButtonMenuItem)prevItem);
				// A previous radio item missing from the map yields null, which never equals the
				// group, so a new name starts.
				if(!itemButtonGroup.equals(prevItemButtonGroup))
				{
					// This is a new button group, so increment attribute
					iRadioButtonNameNumber++;
				}
			}
			else
			{
				// Previous item isn't a CCustomJRadioButtonMenuItem
				iRadioButtonNameNumber++;
			}
		}
		else
		{
			// First sub menu item so need to increment attribute
			iRadioButtonNameNumber++;
		}
		
		// Button groups start from 1
		return "radio" + iRadioButtonNameNumber;
	}
	
	private void parseHotKeys(Element parentNode)
	{
		Hashtable hotKeysHash = new Hashtable();
		
		// Build up a hot key hash
		createHotKeyHash(iMenuStructure, hotKeysHash);
		
		if (hotKeysHash.size() != 0)
		{
			// Create keyset node
			Node keysetNode = iDocument.createElement(KXULTagkeyset);
			parentNode.appendChild(keysetNode);

			// Populate the keyset node with keys
			Object[] keys = hotKeysHash.keySet().toArray();
	
			for(int i = 0; i < keys.length; i++)
			{
				KeyStroke accelerator = (KeyStroke)hotKeysHash.get(keys[i]);
				
				// Add a key node to the keyset
				Element keyNode = iDocument.createElement(KXULTagkey);
	
				// Set up key node attributes. The "id" attribute must contain a unique value. This is created by
				// appending "Key" to the java name of the command, which is unique.
				
				String javaName = (String)keys[i];
				// This id, e.g. "OnSaveKey" for the command "OnSave", must match the key attribute
				// written on menu items, which appends the same suffix.
				keyNode.setAttribute(KXULAttid, javaName + KXULAttValueKey);
				// The virtual key code is written as a character. For letters and digits the code
				// equals the upper-case character, e.g. VK_S gives "S".
				keyNode.setAttribute(KXULAttkey, new Character((char)accelerator.getKeyCode()).toString());
				
				int modifier = accelerator.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK);
				String modifierValue = "";
				
				// Modifiers are compared for exact equality: only Ctrl, Shift, or Ctrl+Shift alone
				// produce attributes. Any other combination writes none.
				if(modifier == KeyEvent.CTRL_MASK)
				{
					keyNode.setAttribute(KXULAttcontrol, KXULAttValuetrue);
				}
				else if(modifier == KeyEvent.SHIFT_MASK)
				{
					keyNode.setAttribute(KXULAttshift, KXULAttValuetrue);
				}
				else if(modifier == (KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK))
				{
					keyNode.setAttribute(KXULAttshift, KXULAttValuetrue);
					keyNode.setAttribute(KXULAttcontrol, KXULAttValuetrue);
				}			
				
				keysetNode.appendChild(keyNode);
			}
		}
	}
	
	/**
	 * Depth-first walk in component order. Each CCustomJMenu becomes a menu holding one menupopup
	 * with its children. Radio naming depends on this order. Components of any other type are
	 * skipped.
	 */
	private void parseMenuStructure(JComponent aCurrentNode, Element aParent) throws CMenuSaveException
	{
		// Recurse through each node and its child node writing out XUL tags to iDocument
		
		if (aCurrentNode instanceof JMenuBar)
		{			
			// Set up menubar element
			Element menubarElement = iDocument.createElement(KXULTagmenubar);
			aParent.appendChild(menubarElement);

			// Recursively parse menubar subcomponents
			JMenuBar menu = (JMenuBar)aCurrentNode;
			int subMenuCount = menu.getComponentCount();			
			for(int i = 0; i < subMenuCount; i++)
			{
				JComponent currentMenuItem = (JComponent)menu.getComponentAtIndex(i);
				parseMenuStructure(currentMenuItem, menubarElement);
			}
		}
		else if(aCurrentNode instanceof CCustomJMenu)
		{
			CCustomJMenu menu = (CCustomJMenu)aCurrentNode;
			Container popupMenu = menu.getPopupMenu();
			
			// Setup menu element
			Element menuElement = iDocument.createElement(KXULTagmenu);
			menuElement.setAttribute(KXULAttvalue, menu.getText());
			
			String javaName = menu.getActionCommand();
			
			if(!javaName.equals(""))
			{
				menuElement.setAttribute(KXULAttoncommand, javaName);
				if(menu.getAccelerator() != null)
				{
					// Refers to the key id that parseHotKeys builds from the same command name.
					menuElement.setAttribute(KXULAttkey, javaName + KXULAttValueKey);
				}
			}
			
			// Disabled attribute only set if false
			if (!menu.isEPOCEnabled())
			{
				menuElement.setAttribute(KXULAttdisabled, KXULAttValuetrue);
			}
			
			aParent.appendChild(menuElement);
			
			// Setup menupopup element and recursively call parseMenuStructure to fill with subcomponents
			Element menupopupElement = iDocument.createElement(KXULTagmenupopup);
			menuElement.appendChild(menupopupElement);
			
			int subMenuCount = popupMenu.getComponentCount();
			for(int i = 0; i < subMenuCount; i++)
			{
				JComponent currentMenuItem = (JComponent)popupMenu.getComponent(i);
				parseMenuStructure(currentMenuItem, menupopupElement);
			}
		}
		else if(aCurrentNode instanceof CCustomJMenuItem)
		{
			CCustomJMenuItem menuItem = (CCustomJMenuItem)aCurrentNode;

			// Setup menuitem element
			Element menuitemElement = iDocument.createElement(KXULTagmenuitem);
			menuitemElement.setAttribute(KXULAttvalue, menuItem.getText());
			
			String javaName = menuItem.getActionCommand();
			
			if(!javaName.equals(""))
			{
				menuitemElement.setAttribute(KXULAttoncommand, javaName);
				
				if(menuItem.getAccelerator() != null)
				{
					menuitemElement.setAttribute(KXULAttkey, javaName + KXULAttValueKey);
				}			
			}
			
			// Disabled attribute only set if false
			if(!menuItem.isEPOCEnabled())
			{
				menuitemElement.setAttribute(KXULAttdisabled, KXULAttValuetrue);
			}
			
			aParent.appendChild(menuitemElement);
		}
		else if(aCurrentNode instanceof CCustomJCheckBoxMenuItem)
		{
			// Setup menuitem element
			CCustomJCheckBoxMenuItem checkBoxMenuItem = (CCustomJCheckBoxMenuItem)aCurrentNode;
			Element menuitemElement = iDocument.createElement(KXULTagmenuitem);
			menuitemElement.setAttribute(KXULAtttype, KXULAttValuecheckbox);
			menuitemElement.setAttribute(KXULAttvalue, checkBoxMenuItem.getText());
			
			String javaName = checkBoxMenuItem.getActionCommand();
			
			// Check activecommand is set
			if(!javaName.equals(""))
			{
				menuitemElement.setAttribute(KXULAttoncommand, javaName);
				
				if(checkBoxMenuItem.getAccelerator() != null)
				{
					menuitemElement.setAttribute(KXULAttkey, javaName + KXULAttValueKey);
				}			
			}
			
			// Only set "checked" attribute if needed
			if(checkBoxMenuItem.isSelected())
			{
				menuitemElement.setAttribute(KXULAttchecked, KXULAttValuetrue);
			}
			
			// Disabled attribute only set if false
			if(!checkBoxMenuItem.isEPOCEnabled())
			{
				menuitemElement.setAttribute(KXULAttdisabled, KXULAttValuetrue);
			}
			
			aParent.appendChild(menuitemElement);
		}
		else if(aCurrentNode instanceof CCustomJRadioButtonMenuItem)
		{
			// Setup menuitem element
			CCustomJRadioButtonMenuItem radioMenuItem = (CCustomJRadioButtonMenuItem)aCurrentNode;
			Element menuitemElement = iDocument.createElement(KXULTagmenuitem);
			menuitemElement.setAttribute(KXULAtttype, KXULAttValueradio);
			menuitemElement.setAttribute(KXULAttvalue, radioMenuItem.getText());
			
			String javaName = radioMenuItem.getActionCommand();
			
			// Checks activecommand is set
			if(!javaName.equals(""))
			{
				menuitemElement.setAttribute(KXULAttoncommand, javaName);
					
				if(radioMenuItem.getAccelerator() != null)
				{
					menuitemElement.setAttribute(KXULAttkey, javaName + KXULAttValueKey);
				}			
			}
			
			// Only set "checked" attribute if needed
			if(radioMenuItem.isSelected())
			{
				menuitemElement.setAttribute(KXULAttchecked, KXULAttValuetrue);
			}
			
			// Disabled attribute only set if false
			if(!radioMenuItem.isEPOCEnabled())
			{
				menuitemElement.setAttribute(KXULAttdisabled, KXULAttValuetrue);
			}			
			
			// Name attribute needed for radio buttons
			String nameAttribute = getRadioNameAttribute(radioMenuItem);
			// The name comes from the running counter, so it must be computed as each item is
			// visited in order.
			menuitemElement.setAttribute(KXULAttname, nameAttribute);
			
			aParent.appendChild(menuitemElement);
		}
		else if(aCurrentNode instanceof JSeparator) // JSeparator not instance of JMenuItem so nothing to cast
		{
			Element separatorElement = iDocument.createElement(KXULTagmenuseparator);
			aParent.appendChild(separatorElement);
		}
	}
}
