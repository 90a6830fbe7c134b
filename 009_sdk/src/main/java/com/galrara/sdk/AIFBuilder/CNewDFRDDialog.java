/*
 * Provides a Swing dialog that lists the supported DFRDs taken from the engine and shows the name,
 * bits-per-pixel setting and icon table of the selected one, so the user can create, edit and
 * remove non-default entries. The list model iListData and the JList are kept in step by hand.
 * User selection changes go through dfrdList_ValueChanged, which first saves the entry being left
 * through updateDFRDDetails and then loads the new one with setDFRDDetails. Saving validates the
 * name and icon rows in addDFRDDetails and writes a CDFRDObject into the engine's supported-DFRDs
 * object; when editing, the old entry is deleted first. The flags iNewSelected, iEditSelected and
 * iEditedDFRD decide whether anything is saved, and iFlag silences the selection handler while the
 * code itself changes the list.
 */
package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own DropTargetListener for the icon table; only drop does any work, and the other
 * four callbacks are empty.
 */
public class CNewDFRDDialog extends JDialog implements DropTargetListener
{
	/**
	 * Supplies the supported DFRD names and the CSupportedDFRDs model; every save, load and delete
	 * in this dialog goes through it.
	 */
	private CEngine iEngine;
	/**
	 * Holds the names shown in dfrdList, in display order. Edits change this vector first and then
	 * push it to the list with setListData, so the two must keep the same length and order for row
	 * indexes such as iEditedDFRDRow to stay valid.
	 */
	private Vector iListData ;
	private CIconDetailsTable iIconsTable = new CIconDetailsTable();
	/**
	 * Declared after iIconsTable so that field is already built when the drop target is attached
	 * to it; drop then accepts only row vectors, as a move.
	 */
	private DropTarget iDropTarget = new DropTarget(iIconsTable, DnDConstants.ACTION_COPY_OR_MOVE,this);
	/**
	 * True while the entry appended by newButton_actionPerformed is unsaved, which makes
	 * updateDFRDDetails add it; setFlags(false), a completed rename in addDFRDDetails and removal
	 * through the not-supported branch clear it.
	 */
	private boolean iNewSelected = false;
	/**
	 * Set by the Edit button and by a failed icon check; together with iEditedDFRD it makes
	 * updateDFRDDetails remove and re-add the selected DFRD.
	 */
	private boolean iEditSelected = false;
	/**
	 * Name and list row of the DFRD chosen with Edit; the name is kept until it is saved.
	 */
	private String iEditedDFRDName = null;
	/**
	 * Row of the entry under edit, which addDFRDDetails uses to replace a rejected name in place;
	 * it is -1 until Edit is chosen or an icon check fails.
	 */
	private int iEditedDFRDRow = -1;
	/**
	 * Marks the form as changed since it was loaded. Key presses, combo changes, row removal,
	 * drops and committed cell edits set it, and setFlags clears it.
	 */
	private boolean iEditedDFRD = false;
	/**
	 * Static, so the owner frame of the most recently built dialog is the parent every instance
	 * uses for the duplicate-name dialog.
	 */
	private static Frame iFrame;
	/**
	 * Turned off only while addDFRDDetails reselects a renamed entry, and turned back on right
	 * after that.
	 */
	private boolean iDoValidation = true; //whether the name and icon details are validated
	/**
	 * Set around changes the code makes to dfrdList so dfrdList_ValueChanged ignores the selection
	 * events they raise; each place that sets it puts it back to false afterwards.
	 */
	private boolean iFlag = false;
	/**
	 * Loaded in jbInit; a getString call before jbInit runs would use a null bundle.
	 */
	private ResourceBundle labels;


	/**
	 * Builds the list data before jbInit, installs the help key and then selects the first row.
	 * The selection listener added in jbInit fires here while the bpp combo box is still empty, so
	 * setUpGUI fills the combo box and then loads the first DFRD's details again.
	 */
	public CNewDFRDDialog(java.awt.Frame frame, String title,boolean modal,CEngine aEngine, CCustomDefaultHelpBroker helpBroker) throws Exception 
	{
		super(frame,title,modal);
		iFrame = frame;
		try 
		{
			iEngine = aEngine;
			setUpListData(iEngine.getSupportedDFRDs());
			dfrdList.setListData(iListData);
			
			// Assigned before enableHelpKey, because the field is null until then; the help key on
			// this dialog's root pane is then bound to the same topic the Help button opens.
			AIFBuilderHelpBroker = helpBroker;
			AIFBuilderHelpBroker.enableHelpKey(getRootPane(), "SpecifyingNewLanguagesAndDfrds", null);
			jbInit();
			dfrdList.setSelectedIndex(0);
			setUpGUI();
			pack();
		}
		catch (Exception exception) 
		{
	      // Any failure during setup is printed and then passed to the caller as a new Exception
	      // with no message.
	      exception.printStackTrace();
	      throw new Exception();
		}
  	}


	/** Adds the details of the DFRD to the global DOM,it adds it only if the name appears once */
	private void addDFRDDetails() throws CInvalidDataException
	{
		// Reads the name and bpp from the form; getBPP turns the combo box text into a stored code
		// such as c16.
		String dfrdName = dfrdNameTxtField.getText();
		String bpp = getBPP((String)bppComboBox.getSelectedItem());
		boolean nameChanged = false;
		boolean valid = false;
		
		
		if(iDoValidation)
		{
			// Example: with four names and a new one appended, namedRow is 4 (list size 5 minus
			// 1); after Edit on the third row it is 2.
			int namedRow = iNewSelected ? iListData.size() - 1 : iEditedDFRDRow;
			while(!valid)
			{
				if((dfrdName.trim().length() == 0) || isDuplicateName(dfrdName.trim()))
				{
					// The entry being named is the last one in iListData for a new DFRD, which is
					// where newButton_actionPerformed appends it, and otherwise the row chosen with
					// Edit. It is replaced in place by the name the error dialog returns, and the
					// loop checks that name again; an empty or blank name also goes through this
					// dialog.
					iListData.removeElementAt(namedRow);
					// The error dialog is modal and returns the replacement name typed there; the
					// loop keeps asking until the name is not blank and matches no other entry.
					dfrdName = new CDuplicateNameErrorDialog(iFrame,labels.getString("DuplicateNameErrorDialog_Title"),true).showDialog(true); //here dfrdName is the new name
					iListData.insertElementAt(dfrdName, namedRow);
					valid= false;
					nameChanged = true;
		
				}
				else
				{
					valid = true;
				}
			}
			
			if(nameChanged)
			{
				dfrdNameTxtField.setText(dfrdName);
				dfrdNameTxtField.revalidate();
				dfrdNameTxtField.repaint();
	
				iFlag = true;
				dfrdList.setListData(iListData);
		
				// Once renamed, a new entry no longer counts as new, so a later selection change
				// does not add it a second time.
				iNewSelected = false;
				setAllComponentsEditable(false);
				dfrdList.revalidate();
				dfrdList.repaint();
				// The list handler is kept off (iFlag) while the list is rebuilt and the renamed
				// entry is reselected; validation stays off until it is restored below.
				iDoValidation = false;
				dfrdList.setSelectedValue(dfrdName,true);
				iFlag = false;
		
			}
			
		}
		
		// Restores validation and editing after a rename so the icon check below runs; without a
		// rename iDoValidation is already true and this block is skipped.
		if(nameChanged && (!iDoValidation))
		{
			iDoValidation = true;
			setAllComponentsEditable(true);
		}
		
		
		// Icon rows are read after any rename, so the saved object pairs the accepted name with
		// the table as it now stands.
		String[][] iconDetails = getIconDetails();

		try
		{
			if(iDoValidation)
			{
				checkIconDetails(iconDetails); //throws if the icon details are invalid
			}
		}
		catch(CInvalidDataException ex)
		{
			// The list handler is kept off (iFlag) while the faulty DFRD is reselected, so nothing
			// is saved or reloaded from there.
			iFlag = true;
			
			dfrdList.setSelectedValue(dfrdName,true);
			dfrdList.revalidate();
			dfrdList.repaint();
			
			iFlag = false;
			// Puts the entry back into edit state with its current row, so the next save removes
			// and re-adds it and a rejected name is replaced at the right row.
			iEditedDFRD = true;
			iEditSelected = true;
			iEditedDFRDRow = dfrdList.getSelectedIndex();
			setAllComponentsEditable(true);
			
			JOptionPane.showMessageDialog(this,ex.getMessage(),labels.getString("DFRDDetailsErrorDilaog_title"),JOptionPane.ERROR_MESSAGE);
			// Rethrown so callers such as closeButton_actionPerformed, newButton_actionPerformed
			// and dfrdList_ValueChanged keep the user on this entry.
			throw new CInvalidDataException(ex.getMessage());
		}
		
		
		//add DFRD Details to DOM
		try
		{
			// Reached only after the name and icon rows pass. A failure in the model is shown to
			// the user but not rethrown, so callers carry on as they would after a save.
			CDFRDObject iDFRDObject = new CDFRDObject(dfrdName,bpp,iconDetails);
			iEngine.getSupportedDFRDsObject().addNewDFRD(iDFRDObject);
		}
		catch(Exception ex)
		{
			// The resource text is a MessageFormat pattern whose first argument receives the DFRD
			// name; the exception message is appended after a dash.
			MessageFormat fmt = new MessageFormat(labels.getString("UnableToAddDFRD_ErrorMessage"));
			Object[] args = {dfrdName};
			JOptionPane.showMessageDialog(this,fmt.format(args) + " -" + ex.getMessage(),labels.getString("DFRDDetailsErrorDilaog_title"),JOptionPane.ERROR_MESSAGE);
		}
		
	
	}



	
	void addRowAboveButton_actionPerformed(ActionEvent e)
	{
		// Passes the selected row, which JTable gives as -1 when no row is selected, and leaves
		// the insertion to the table.
		int selectedRow = iIconsTable.getSelectedRow();
		iIconsTable.addRowAbove(selectedRow);
	}


	void addRowBelowButton_actionPerformed(ActionEvent e)
	{
		int selectedRow = iIconsTable.getSelectedRow();
		iIconsTable.addRowBelow(selectedRow);

	}


	/**
	 * Also fires on selections the code makes, including the one setDFRDDetails makes while
	 * loading; this is why dfrdList_ValueChanged calls setFlags(false) after loading.
	 */
	void bppComboBox_itemStateChanged(ItemEvent e)
	{
		iEditedDFRD = true;
	}


	void bppComboBox_keyPressed(KeyEvent e)
	{
		iEditedDFRD = true;
	}


	void bppComboBox_keyReleased(KeyEvent e)
	{
		bppComboBox_keyPressed(e);
	}




	/** Checks the iconDetails to check of the icon name is unique,width and height
	*   must be different from zero and that name does not contain spaces 
	*/
	private void checkIconDetails(String[][] iconDetails) throws CInvalidDataException
	{
		// Rows are checked in table order and the first rule that fails throws, so only one
		// message is shown at a time. Example: two rows both named a give the uniqueness error on
		// the second row; a name of my icon gives the spaces error.
		HashSet iconNames = new HashSet();
	
		for(int row=0; row<iconDetails.length; row++)
		{
			String iconName = iconDetails[row][0];
			
			// A blank name is rejected before the space check, so a name made only of spaces is
			// reported as missing rather than as containing spaces.
			if(iconName.trim().length() == 0)
			{
				throw new CInvalidDataException(labels.getString("NoIconName_ErrorMessage"));
			}
						
			else if(iconName.indexOf(" ") != -1)
			{
				throw new CInvalidDataException(labels.getString("IconNameSpaces_ErrorMessage"));
			}
			
			else if(!iconNames.add(iconName))
			{
				throw new CInvalidDataException(labels.getString("UniqueIconName_ErrorMessage"));
			}
			
			// Sizes are compared as text, so only the exact string 0 is rejected here.
			String width = iconDetails[row][1];
			String height = iconDetails[row][2];
			
			if(width.equals("0") || height.equals("0"))
			{
				throw new CInvalidDataException(labels.getString("InvalidIconSizes_ErrorMessages"));
			}
			
			
		}
		
	
	}

	void closeButton_actionPerformed(ActionEvent e)
	{
		// A cell still being edited is committed first, so its value reaches getIconDetails and
		// counts as a change.
		if(iIconsTable.isEditing())
		{
			(iIconsTable.getCellEditor()).stopCellEditing();
			iEditedDFRD = true;
		}
		
		// Only an unsaved new entry or an Edit session is saved on close; if the user has only
		// browsed, the dialog closes at once.
		if(iEditSelected || iNewSelected)
		{
		
			try
			{
				updateDFRDDetails();
			}
			catch(CInvalidDataException ex)
			{
				// OK returns the same value as YES_OPTION, so OK keeps the dialog open for
				// correction. Cancel, or dismissing the prompt, falls through and hides the dialog
				// without the invalid details being added to the model.
				int option = JOptionPane.showConfirmDialog(this,labels.getString("CorrectIconDetails_ConfiramtionMessage"),labels.getString("ErrorString"),JOptionPane.OK_CANCEL_OPTION);
				
				if(option == JOptionPane.YES_OPTION)
				{
					
					//stay in the dialog afterwards
					return;
				}
			
			}
			
			// Switches the help key back to the main topic before the dialog is hidden.
			AIFBuilderHelpBroker.enableHelpKey(this.getRootPane(),"AIFBuilderIntro",null);
			
		}
		
		setVisible(false);
	}


	public void dfrdList_ValueChanged(ListSelectionEvent e)
	{
		// Code that changes the list sets iFlag, so only selections the user makes save the
		// previous entry and load the next one.
		if(!iFlag)
		{
			if(iIconsTable.isEditing())
			{
				(iIconsTable.getCellEditor()).stopCellEditing();
				iEditedDFRD = true;
			}
			
			try
			{
				// Saves the entry being left: the selection has already moved, but the form still
				// shows the previous entry, and on failure addDFRDDetails has already reselected
				// it.
				updateDFRDDetails();
			}
			catch(CInvalidDataException ex)
			{
				//remain with the DFRD that has a problem
				return;
			}
	
					
			setAllComponentsEditable(false);
	
			try
			{
				CSupportedDFRDs dfrds = iEngine.getSupportedDFRDsObject();
				String currentDFRDName =  (String)dfrdList.getSelectedValue();
				CDFRDObject dfrd = dfrds.getDFRDObject(currentDFRDName);
				setDFRDDetails(dfrd);
	
				// Cleared after setDFRDDetails because loading sets the combo box, whose item
				// listener marks the form as edited.
				setFlags(false);
				// Default DFRDs cannot be edited or removed from this dialog.
				if(dfrds.isDefaultDFRD(currentDFRDName))
				{
					removeButton.setEnabled(false);
					editButton.setEnabled(false);
				}
				else
				{
					removeButton.setEnabled(true);
					editButton.setEnabled(true);
				}
			}
			catch(CDFRDNotSupportedException ex)
			{
				// A list name with no object in the model, for example one that was never saved,
				// shows an empty icon table and stays removable.
				iIconsTable.clearTable();
				removeButton.setEnabled(true);			
				editButton.setEnabled(true);
				setFlags(false);
			}
		}

	}


	void dfrdNameTxtField_keyPressed(KeyEvent e)
	{
		// Copies the text field into the selected list row on every key event, with iFlag set so
		// rebuilding the list does not trigger a save and a load. keyReleased calls this too,
		// because on key press the text does not yet include the typed character.
		iFlag = true;
		String dfrdName = dfrdNameTxtField.getText();


		int selRow =  dfrdList.getSelectedIndex();

		iListData.setElementAt(dfrdName,selRow);

		dfrdList.setListData(iListData);
		dfrdList.setSelectedIndex(selRow);
		dfrdList.revalidate();
		dfrdList.repaint();
	
		iFlag=false;
		iEditedDFRD =true;
	}

	void dfrdNameTxtField_keyReleased(KeyEvent e)
	{
		dfrdNameTxtField_keyPressed(e);
	}


  	public void dragEnter(DropTargetDragEvent dtde)
	{
		//not needed
	}


  	public void dragExit(DropTargetEvent dte)
	{	
		//not needed
	}


  	public void dragOver(DropTargetDragEvent dtde)
	{
		//do nothing
	}


  	public void drop(DropTargetDropEvent dtde)
	{
		try
		{
			// Built from a class and a presentable name only; DataFlavor equality ignores the
			// presentable name, so this matches any serialized Vector flavor.
			DataFlavor rowFlavor = new DataFlavor(new Vector().getClass(),"rowVector");
			/*Get a reference to the transferable set up by the drag Info*/
			Transferable transferable = dtde.getTransferable();

			if(dtde.isDataFlavorSupported(rowFlavor))
			{
				Vector data = (Vector)transferable.getTransferData(rowFlavor);
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);

				Point dropPoint = dtde.getLocation();
				// The target row comes from the drop point and the source row from the table's
				// current selection; setRowData receives the dropped row vector together with both
				// rows.
				int targetRow = iIconsTable.rowAtPoint(dropPoint);
				int originaryRow = iIconsTable.getSelectedRow();
				iIconsTable.setRowData(data,targetRow,originaryRow);

				iIconsTable.revalidate();
				iIconsTable.repaint();
				dtde.dropComplete(true);
				iEditedDFRD = true;
			}
			else
			{
				// Any drop that does not offer a row vector is refused.
				dtde.rejectDrop();
			}	
		}
		catch(IOException ex)
		{
			// Transfer errors are printed and the method returns.
			ex.printStackTrace();
		}
		catch(UnsupportedFlavorException fe)
		{
			fe.printStackTrace();
		}
	}


  	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		//do nothing
	}



	void editButton_actionPerformed(ActionEvent e)
	{
		try
		{
			// Marks an Edit session even when the lookup below fails, so updateDFRDDetails saves
			// the entry once a change sets iEditedDFRD.
			iEditSelected = true;
			
			CSupportedDFRDs dfrdsObject = iEngine.getSupportedDFRDsObject();
			String dfrdName = (String)dfrdList.getSelectedValue();
			
			CDFRDObject dfrd = dfrdsObject.getDFRDObject(dfrdName);
			// updateDFRDDetails later removes the name held at the moment Edit is chosen, so
			// renaming in the text field replaces the old entry rather than adding a second one.
			iEditedDFRDName = dfrdName;
			iEditedDFRDRow = dfrdList.getSelectedIndex();
			
			dfrdNameTxtField.requestFocus();
			// Default DFRDs keep the form read-only; the selection handler also disables the Edit
			// button for them.
			if(dfrd.isDefaultDFRD())
			{
				setAllComponentsEditable(false);
			}
			else
			{
				setAllComponentsEditable(true);
			}	
		}
		catch(CDFRDNotSupportedException ex)
		{
			// A name missing from the model can be edited.
			setAllComponentsEditable(true);
		}
		
		
	}


	/** Returns the bpp according to the string description */
	private String getBPP(String bppDescription)
	{
		// Maps a combo box description to the bpp code stored in CDFRDObject, ignoring case. For
		// example, Colour - 16 bits per pixel gives c16 and Grey Scale - 4 bits per pixel gives 4.
		// An unknown description gives an empty string, which is saved as it is.
		if(bppDescription.equalsIgnoreCase("Grey Scale - 1 bit per pixel"))
		{
			return "1";
		}
		else if(bppDescription.equalsIgnoreCase("Grey Scale - 2 bits per pixel"))
		{
			return "2";
		}
		else if(bppDescription.equalsIgnoreCase("Grey Scale - 4 bits per pixel"))
		{
			return "4";
		}
		else if(bppDescription.equalsIgnoreCase("Grey Scale - 8 bits per pixel"))
		{
			return "8";
		}
		else if(bppDescription.equalsIgnoreCase("Colour - 12 bits per pixel"))
		{
			return "c12";
		}
		else if(bppDescription.equalsIgnoreCase("Colour - 16 bits per pixel"))
		{
			return "c16";
		}
		else if(bppDescription.equalsIgnoreCase("Colour - 8 bits per pixel"))
		{
			return "c8";
		}
		else if(bppDescription.equalsIgnoreCase("Colour - 24 bits per pixel"))
		{
			return "c24";
		}
		else if(bppDescription.equalsIgnoreCase("Colour - 4 bits per pixel"))
		{
			return "c4";
		}
		else
		{
			return "";
		}

	
	}


	/** get the bpp descriptions for bpp */
	private String getBppDescription(String aBPP) 
	{
		// Reverses getBPP but matches the code case-sensitively; an unknown code gives an empty
		// string, which matches no combo box item.
		if(aBPP.equals("1"))
		{
			return "Grey Scale - 1 bit per pixel";
		}
		else if(aBPP.equals("2"))
		{
			return "Grey Scale - 2 bits per pixel";
		}
		else if(aBPP.equals("4"))
		{
			return "Grey Scale - 4 bits per pixel";
		}
		else if(aBPP.equals("8"))
		{
			return "Grey Scale - 8 bits per pixel";
		}
		else if(aBPP.equals("c12"))
		{
			return "Colour - 12 bits per pixel";
		}
		else if(aBPP.equals("c16"))
		{
			return "Colour - 16 bits per pixel";
		}
		else if(aBPP.equals("c8"))
		{
			return "Colour - 8 bits per pixel";
		}
		else if(aBPP.equals("c24"))
		{
			return "Colour - 24 bits per pixel";
		}
		else if(aBPP.equals("c4"))
		{
			return "Colour - 4 bits per pixel";
		}
		else
		{
			return "";
		}
		
	}


	/** get the icon details in an array of string arrays from the vecor of 
	    vector */
	private String[][] getIconDetails()
	{
		// Each table row is a vector of name, width and height. Width and height go through
		// toString, so cell values that are not strings become text, while the name must already
		// be a String. An empty table gives a zero-length array, which checkIconDetails accepts.
		Vector iconsVector = iIconsTable.getData();
		String[][] iconsArray = new String[iconsVector.size()][3];

		int max = iconsVector.size();
	

		for(int i =0; i<max; i++)
		{
			Vector iconVector = (Vector) (iconsVector.elementAt(i));
			String iconName = (String)iconVector.elementAt(0);
			String iconWidth = iconVector.elementAt(1).toString();
			String iconHeight = iconVector.elementAt(2).toString();

			iconsArray[i][0] = iconName;
			iconsArray[i][1] = iconWidth;
			iconsArray[i][2] = iconHeight;

		}
		return iconsArray;
	}

	/** Returns the mnemonic character of a button's label given the label */
	private char getMnemonic(String aMnemonicStr)
	{
		// Uses the first character of the resource string; an empty string throws
		// StringIndexOutOfBoundsException.
		char mnemonic = ((aMnemonicStr).charAt(0));
		
		return mnemonic;
	}


	void helpButton_actionPerformed(ActionEvent e)
	{
		// Opens the help viewer on this dialog's topic, with this dialog as its activation window.
		AIFBuilderHelpBroker.setActivationWindow(this);
		AIFBuilderHelpBroker.setCurrentID("SpecifyingNewLanguagesAndDfrds");
		AIFBuilderHelpBroker.setDisplayed(true);
	}


	void iIconsTable_keyPressed(KeyEvent e)
	{
		iEditedDFRD = true;
	}


	void iIconsTable_keyReleased(KeyEvent e)
	{
		iIconsTable_keyPressed(e);	
	}


	/** Checks if the name given as the parameter appears twice in the dfrdList */
	private boolean isDuplicateName(String dfrdName)
	{
		// The typed name and the list entries are trimmed and compared case-insensitively.
		// Because dfrdNameTxtField_keyPressed has already written the typed name into
		// iListData, one match is the entry itself. Example: with the list ["Foo", "FOO"] and
		// "foo" typed, count is 2, so the name is a duplicate.
		int count = 0;

		for(int index = 0; index<iListData.size(); index++)
		{
			String dfrd = (String)iListData.elementAt(index);
			dfrd = dfrd.trim().toUpperCase();
			if(dfrdName.trim().toUpperCase().equals(dfrd))
			{
				++count;
			}
		}

		if(count > 1)//means its 2 - one when typing the string in in the txtfield
						 //the other the occurrence in the list
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	void jbInit() throws Exception
	{

		// Every label, mnemonic and error message in this dialog comes from this bundle, so it is
		// loaded before any text is set.
		labels = ResourceBundle.getBundle("NewDFRDDialog");

		setSize(604,304);
		// Five row buttons are added to buttonPanel below; with only four rows GridLayout would
		// spread them over two columns, so five rows keep them in one column.
		gridLayout1.setRows(5);
		mainPanel.setLayout(gridBagLayout1);

		
		mainPanel.setMaximumSize(new Dimension(604, 304));
		mainPanel.setMinimumSize(new Dimension(604, 304));
		mainPanel.setPreferredSize(new Dimension(604, 304));
		supportedDFRDsPanel.setMaximumSize(new Dimension(218, 292));
		supportedDFRDsPanel.setMinimumSize(new Dimension(218, 292));
		supportedDFRDsPanel.setPreferredSize(new Dimension(218, 292));
		iconScrollPane.setMaximumSize(new Dimension(290, 139));
		iconScrollPane.setMinimumSize(new Dimension(290, 139));
		iconScrollPane.setPreferredSize(new Dimension(290, 139));
		buttonPanel.setMaximumSize(new Dimension(35, 55));
		DFRDDetailsPanel.setMaximumSize(new Dimension(380, 264));
		DFRDDetailsPanel.setMinimumSize(new Dimension(380, 264));
		DFRDDetailsPanel.setPreferredSize(new Dimension(380, 264));
		newButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						newButton_actionPerformed(e);
					}

				});
		closeButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						closeButton_actionPerformed(e);
					}

				});
		addRowAboveButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						addRowAboveButton_actionPerformed(e);
					}

				});
		addRowBelowButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						addRowBelowButton_actionPerformed(e);
					}

				});
		removeRowButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						removeRowButton_actionPerformed(e);
					}

				});
		moveUpButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						moveUpButton_actionPerformed(e);
					}

				});
		moveDownButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						moveDownButton_actionPerformed(e);
					}

				});
		dfrdNameTxtField.addKeyListener(new java.awt.event.KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						dfrdNameTxtField_keyPressed(e);
					}

					public void keyReleased(KeyEvent e)
					{
						dfrdNameTxtField_keyReleased(e);
					}

				});
		removeButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						removeButton_actionPerformed(e);
					}

				});

		editButton.setMnemonic(getMnemonic(labels.getString("EditButton_Mnemonic")));;
		editButton.setText(labels.getString("EditButton_Label"));
		editButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						editButton_actionPerformed(e);
					}

				});
		iIconsTable.addKeyListener(new java.awt.event.KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						iIconsTable_keyPressed(e);
					}

					public void keyReleased(KeyEvent e)
					{
						iIconsTable_keyReleased(e);
					}

				});
		bppComboBox.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						bppComboBox_itemStateChanged(e);
					}

				});
		iconDetailsPanel.setMaximumSize(new Dimension(363, 174));
		iconDetailsPanel.setMinimumSize(new Dimension(363, 174));
		iconDetailsPanel.setPreferredSize(new Dimension(363, 174));
		dfrdNameTxtField.setMaximumSize(new Dimension(267, 21));
		dfrdNameTxtField.setMinimumSize(new Dimension(267, 21));
		dfrdNameTxtField.setPreferredSize(new Dimension(267, 21));
		bppComboBox.setMaximumSize(new Dimension(267, 21));
		bppComboBox.setMinimumSize(new Dimension(267, 21));
		bppComboBox.setPreferredSize(new Dimension(267, 21));
		listScrollPane.setMaximumSize(new Dimension(202, 208));
		listScrollPane.setMinimumSize(new Dimension(202, 208));
		listScrollPane.setPreferredSize(new Dimension(202, 208));
		// Single selection keeps getSelectedIndex and getSelectedValue pointing at one entry,
		// which every handler relies on.
		dfrdList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		iIconsTable.addKeyListener(new java.awt.event.KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						iIconsTable_keyPressed(e);
					}

					public void keyReleased(KeyEvent e)
					{
						iIconsTable_keyReleased(e);
					}

				});
		helpButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						helpButton_actionPerformed(e);
					}

				});
		addRowAboveButton.setMaximumSize(new Dimension(36, 36));
		addRowAboveButton.setMinimumSize(new Dimension(36, 36));
		addRowAboveButton.setPreferredSize(new Dimension(36, 36));
		addRowBelowButton.setMaximumSize(new Dimension(36, 36));
		addRowBelowButton.setMinimumSize(new Dimension(36, 36));
		addRowBelowButton.setPreferredSize(new Dimension(36, 36));
		moveUpButton.setMaximumSize(new Dimension(36, 36));
		moveUpButton.setMinimumSize(new Dimension(36, 36));
		moveUpButton.setPreferredSize(new Dimension(36, 36));
		moveDownButton.setMaximumSize(new Dimension(36, 36));
		moveDownButton.setMinimumSize(new Dimension(36, 36));
		moveDownButton.setPreferredSize(new Dimension(36, 36));
		removeRowButton.setMaximumSize(new Dimension(36, 36));
		removeRowButton.setMinimumSize(new Dimension(36, 36));
		removeRowButton.setPreferredSize(new Dimension(36, 36));
		this.getContentPane().add(mainPanel);


		titledBorder1 = new TitledBorder
									(
										BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
										labels.getString("SupportedDFRDsPanel_Label")
									);


		titledBorder2 = new TitledBorder
									(
										BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
										labels.getString("DFRDDetailsPanel_Label")
									);

		
		titledBorder3 = new TitledBorder("");
		
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		
		titledBorder4 = new TitledBorder
									(
										border1,labels.getString("IconsDetailsPanel_Label")
									);
		
		
		supportedDFRDsPanel.setBorder(titledBorder1);
		supportedDFRDsPanel.setLayout(gridBagLayout2);
		DFRDDetailsPanel.setBorder(titledBorder2);
		DFRDDetailsPanel.setLayout(gridBagLayout3);
		dfrdNameLabel.setText(labels.getString("NameofDFRDTextField_Label"));
		iconDetailsPanel.setBorder(titledBorder4);
		iconDetailsPanel.setLayout(gridBagLayout4);
		iconScrollPane.setBorder(BorderFactory.createEtchedBorder());
		removeButton.setMnemonic(getMnemonic(labels.getString("RemoveButton_Mnemonic")));
		removeButton.setText(labels.getString("RemoveButton_Label"));
		helpButton.setMnemonic(getMnemonic(labels.getString("HelpButton_Mnemonic")));
		helpButton.setText(labels.getString("HelpButton_Label"));
		closeButton.setMnemonic(getMnemonic(labels.getString("CloseButton_Mnemonic")));
		closeButton.setText(labels.getString("CloseButton_Label"));
		newButton.setMnemonic(getMnemonic(labels.getString("NewButton_Mnemonic")));
		newButton.setText(labels.getString("NewButton_Label"));
		bppLabel.setText(labels.getString("BPPTextField_Label"));
		buttonPanel.setLayout(gridLayout1);
		addRowAboveButton.setToolTipText(labels.getString("AddRowAboveButton_ToolTipText"));
		removeRowButton.setToolTipText(labels.getString("RemoveRowButton_ToolTipText"));
		moveDownButton.setToolTipText(labels.getString("MoveRowDownButton_ToolTipText"));
		moveUpButton.setToolTipText(labels.getString("MoveRowUpButton_ToolTipText"));
		addRowBelowButton.setToolTipText(labels.getString("AddRowBelowButton_ToolTipText"));

		DFRDDetailsPanel.add
		(
			bppComboBox,
			new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(10, 14, 0, 1), 0, 1));
				
		DFRDDetailsPanel.add
		(
			dfrdNameTxtField,
			new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(2, 14, 0, 1), 0, 0));
		
		DFRDDetailsPanel.add
		(
			dfrdNameLabel,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 3, 0, 34), 19, 0));
		
		
		DFRDDetailsPanel.add
		(
			iconDetailsPanel,
			new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 0, 1, 1), 0, 0));
		
		iconDetailsPanel.add
		(
			iconScrollPane,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 1, 0), 26, 8));
		
		iconScrollPane.getViewport().add(iIconsTable, null);

		iconDetailsPanel.add
		(
			buttonPanel,
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 1, 1), 0, 0));
		buttonPanel.add(addRowAboveButton, null);
		buttonPanel.add(addRowBelowButton, null);


		buttonPanel.add(moveUpButton, null);
			
		buttonPanel.add(moveDownButton, null);
	
	
		buttonPanel.add(removeRowButton, null);


		DFRDDetailsPanel.add
		(
			bppLabel,
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(14, 3, 0, 0), 15, 0));
		
		
		mainPanel.add
		(
			supportedDFRDsPanel,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 0, 0), 0, 0));

		supportedDFRDsPanel.add
		(
			listScrollPane,
			new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 0));

		supportedDFRDsPanel.add
		(
			newButton,
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 1, 0, 0), 6, -1));

		supportedDFRDsPanel.add
		(
			editButton,
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 3, 0));

		supportedDFRDsPanel.add
		(
			removeButton,
			new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 0));

		mainPanel.add
		(
			helpButton,
			new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(1, 0, 1, 1), 0, 0));
		
		mainPanel.add
		(
			closeButton,
			new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(1, 1, 1, 0), 0, 0));
		
		listScrollPane.getViewport().add(dfrdList, null);
		mainPanel.add
		(
			DFRDDetailsPanel,
			new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 0, 0, 2), 4, 4));

		// Added last; from here on every selection change runs dfrdList_ValueChanged, including
		// the constructor's setSelectedIndex(0).
		dfrdList.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					dfrdList_ValueChanged(e);
				}

			});

		// Icons are loaded as resources next to this class; if one is missing, getResource returns
		// null, ImageIcon fails, and the constructor reports the failure.
		moveAbove = new ImageIcon(getClass().getResource("images/moveabove.gif"));
	
		insertAbove = new ImageIcon(getClass().getResource("images/insertabove.gif"));
	
		moveBelow = new ImageIcon(getClass().getResource("images/movebelow.gif"));
	
		insertBelow = new ImageIcon(getClass().getResource("images/insertbelow.gif"));
	
		delete = new ImageIcon(getClass().getResource("images/delete.gif"));


	
		addRowAboveButton.setIcon(insertAbove);
	
		addRowBelowButton.setIcon(insertBelow);
	
		moveDownButton.setIcon(moveBelow);
	
		moveUpButton.setIcon(moveAbove);
	
		removeRowButton.setIcon(delete);
	}



	void moveDownButton_actionPerformed(ActionEvent e)
	{
		// moveDown and moveUp receive the selected row, which is -1 when no row is selected.
		iIconsTable.moveDown(iIconsTable.getSelectedRow());
	}


	void moveUpButton_actionPerformed(ActionEvent e)
	{
		iIconsTable.moveUp(iIconsTable.getSelectedRow());
	}


	void newButton_actionPerformed(ActionEvent e)
	{

		// A cell being edited is committed first so updateDFRDDetails saves it with the entry
		// being left.
		if(iIconsTable.isEditing())
		{
			(iIconsTable.getCellEditor()).stopCellEditing();
			iEditedDFRD = true;
		}

		
		
		//update the existing DFRD so as to add to the global DOM
		try
		{
			updateDFRDDetails();
		}
		catch(CInvalidDataException ex)
		{
			// If the current entry fails validation, no new entry is added and the user stays on
			// the faulty one.
			return;
		}

		
		iNewSelected= true;

		iFlag = true;
		//only call this flag once, cause the addition of the name to the listData
		//will cause dfrdList_ValueChanged to be called and set the setAllComponentsEditable
		//as false
	
		dfrdNameTxtField.setText("DFRDName");
		dfrdNameTxtField.requestFocus();
		// The placeholder name is added to the list only; it reaches the model at the next save
		// while iNewSelected is set.
		iListData.addElement("DFRDName");
		dfrdList.setListData(iListData);
		dfrdList.setSelectedIndex(iListData.size()-1);
		dfrdList.revalidate();
		dfrdList.repaint();
		
		
		iFlag = false;
		
		// Editing is turned on after iFlag is reset, so the new entry starts with an editable form
		// and an empty icon table.
		setAllComponentsEditable(true);
		
		
		
		removeButton.setEnabled(true);
		editButton.setEnabled(true);
		iIconsTable.clearTable();

	}


	protected void processWindowEvent(WindowEvent e)
	{
		// Only WINDOW_CLOSING is handled, and it runs the Close button path, so closing the window
		// also saves or asks for a correction.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
		      closeButton_actionPerformed(null);
		}
	}


	void removeButton_actionPerformed(ActionEvent e)
	{
		String removeDFRDName = (String)dfrdList.getSelectedValue();
		
		int toRemoveRow = dfrdList.getSelectedIndex();


		CSupportedDFRDs supportedDFRDs = iEngine.getSupportedDFRDsObject();

		//first delete from JList and set the selected row to the previous row
		try
		{
			// Default DFRDs are never removed. For others, the list row is removed first with
			// iFlag set and the row above is selected; for example, removing row 3 selects row 2.
			if(!supportedDFRDs.isDefaultDFRD(removeDFRDName))
			{
				iFlag = true;
				iListData.removeElementAt(toRemoveRow);
				dfrdList.setListData(iListData);
				dfrdList.setSelectedIndex(toRemoveRow-1);
				
				dfrdList.revalidate();
				dfrdList.repaint();
			
				iFlag = false;

			
				// Edit and Remove are disabled when the newly selected entry is a default one.
				if(supportedDFRDs.isDefaultDFRD((String)dfrdList.getSelectedValue()))
				{
					removeButton.setEnabled(false);
					editButton.setEnabled(false);
				}
			
			
				// The neighbour's details are loaded before the removed DFRD is deleted from the
				// model.
				setDFRDDetails(supportedDFRDs.getDFRDObject((String)dfrdList.getSelectedValue()));
			
				//now delete the details of this DFRD from the object model and thus from the master DOM
			
			
				removeDFRDDetails(removeDFRDName);
				
			}
		}
		catch(CDFRDNotSupportedException ex)
		{
			// Reached when a lookup above throws CDFRDNotSupportedException. The list row is
			// removed, the row above is selected and iNewSelected is cleared, but nothing is
			// deleted from the model.
			iFlag = true;
			
			iListData.removeElementAt(toRemoveRow);
			dfrdList.setListData(iListData);
			dfrdList.setSelectedIndex(toRemoveRow - 1);
			
			dfrdList.revalidate();
			dfrdList.repaint();	
			
			iNewSelected = false;

			iFlag = false;
			
			try
			{
				setDFRDDetails(supportedDFRDs.getDFRDObject((String)dfrdList.getSelectedValue()));
			}
			catch(CDFRDNotSupportedException exception)
			{
				// If the newly selected entry has no model object either, the form keeps its
				// previous contents.
				return;
			}
	
		}	
		
		
		

	}


	/** Method that deletes the details of a particular DFRD from the Master DOM 
	    by making a call to the CEngine object
	*/
	private void removeDFRDDetails(String dfrdName)
	{
		try
		{
			// Failures in the model are ignored, so updateDFRDDetails goes on to add the details
			// in either case.
			iEngine.getSupportedDFRDsObject().deleteDFRD(dfrdName);
		}
		catch(Exception ex)
		{
			return;
		}
		
		
	}


	void removeRowButton_actionPerformed(ActionEvent e)
	{
		// Marks the form as changed and then passes the selected row, or -1 when none is selected,
		// to the table.
		iEditedDFRD = true;
		iIconsTable.removeRow(iIconsTable.getSelectedRow());
	}


	/** Set all the components within the JDialog as enabled or disabled */
	private void setAllComponentsEditable(boolean enabled)
	{
		// Covers only the name field, bpp combo box, icon table and row buttons; the list and the
		// New, Edit, Remove, Help and Close buttons keep their state.
		iIconsTable.setEditFlag(enabled);
		iIconsTable.setEnabled(enabled);
		dfrdNameTxtField.setEnabled(enabled);
		bppComboBox.setEnabled(enabled);
		moveDownButton.setEnabled(enabled);
		moveUpButton.setEnabled(enabled);
		addRowAboveButton.setEnabled(enabled);
		addRowBelowButton.setEnabled(enabled);
		removeRowButton.setEnabled(enabled);
		

		if(enabled)
		{
			iIconsTable.setForeground(Color.black);
		}
		else
		{
			// Gray text shows that the icon table is read-only.
			iIconsTable.setForeground(Color.gray);
		}

		DFRDDetailsPanel.revalidate();
		DFRDDetailsPanel.repaint();
	}


	/** Sets the details of a dfrd given a dfrd object to be displayed on the GUI */ 
	private void setDFRDDetails(CDFRDObject dfrdObject)
	{
		// Fills in the name, bpp and icon table from the object and then leaves the form
		// read-only; callers enable editing afterwards when needed.
		dfrdNameTxtField.setText(dfrdObject.getDFRDName());
		String bpp = dfrdObject.getBpp();
		String bppDescription = getBppDescription(bpp);

		// An empty description from an unknown code matches no item, so the non-editable combo box
		// keeps its previous selection.
		bppComboBox.setSelectedItem(bppDescription);
		
		String[][] iconDetails = dfrdObject.getIconDetails();

		Vector dataVector = new Vector();

		for(int i=0; i<iconDetails.length; i++)
		{
			// Each String[] row of name, width and height becomes a three-element vector, the row
			// form that getIconDetails reads back.
			Vector row = new Vector();
			String[] iconRow = iconDetails[i];

			String iconName = iconRow[0];
			String iconWidth = iconRow[1];
			String iconHeight = iconRow[2];
	
			row.addElement(iconName);
			row.addElement(iconWidth);
			row.addElement(iconHeight);

			dataVector.addElement(row);
		}

		iIconsTable.setData(dataVector);

		setAllComponentsEditable(false);
		
		DFRDDetailsPanel.revalidate();
		DFRDDetailsPanel.repaint();	
	}


	/** Sets the edited, new and edit-selected flags to the same value */
	private void setFlags(boolean isEdited)
	{
		// dfrdList_ValueChanged calls this with false after loading a DFRD, so the entry just
		// selected starts with no pending save.
		iEditedDFRD = isEdited;
		iNewSelected = isEdited;
		iEditSelected = isEdited;
	}


	private void setUpGUI()
	{
		// Items are added after the constructor's first selection, which is why this method loads
		// the selected DFRD again once the descriptions exist.
		bppComboBox.addItem("Grey Scale - 1 bit per pixel");
		bppComboBox.addItem("Grey Scale - 2 bits per pixel");
		bppComboBox.addItem("Grey Scale - 4 bits per pixel");
		bppComboBox.addItem("Grey Scale - 8 bits per pixel");
		bppComboBox.addItem("Colour - 4 bits per pixel");
		bppComboBox.addItem("Colour - 8 bits per pixel");
		bppComboBox.addItem("Colour - 12 bits per pixel");
		bppComboBox.addItem("Colour - 16 bits per pixel");
		bppComboBox.addItem("Colour - 24 bits per pixel");
	
	
		try
		{
			CSupportedDFRDs supportedDFRDs = iEngine.getSupportedDFRDsObject();
			String currentDFRDName =  (String)dfrdList.getSelectedValue();
			CDFRDObject dfrd = supportedDFRDs.getDFRDObject(currentDFRDName);
			setDFRDDetails(dfrd);
			
			//remove button and edit button should be disabled if its a default dfrd
			if((supportedDFRDs.getDFRDObject(currentDFRDName)).isDefaultDFRD())
			{
				removeButton.setEnabled(false);
				editButton.setEnabled(false);
			}
			
		}
		catch(CDFRDNotSupportedException ex)
		{
			// A selected name with no model object leaves an empty form with the first bpp item
			// chosen.
			iIconsTable.clearTable();
			dfrdNameTxtField.setText("");
			bppComboBox.setSelectedIndex(0);
			DFRDDetailsPanel.revalidate();
			DFRDDetailsPanel.repaint();
		}


	}


	private void setUpListData(String[] supportedDFRDs)
	{
		// Copies the engine's names into a new vector in the same order; an empty array gives an
		// empty list.
		iListData = new Vector();
		for(int i=0;i<supportedDFRDs.length;i++)
		{
			iListData.addElement(supportedDFRDs[i]);
		}

	}



	/**  Adds the current DFRD details to the global DOM when an existing DFRD
	was edited or a new one was created */
	private void updateDFRDDetails() throws CInvalidDataException
	{
		// An existing DFRD is saved only if Edit was chosen and something changed. Its details are
		// removed under the name it had when Edit was chosen (or, if none was recorded, the name
		// now in the text field) and then added back from the form.
		if(iEditedDFRD && iEditSelected)
		{
			//first remove this DFRD's details and then add the details
			removeDFRDDetails((iEditedDFRDName != null) ? iEditedDFRDName : dfrdNameTxtField.getText());
			addDFRDDetails();
						
		}
		else if(iNewSelected)
		{
			addDFRDDetails();
		}
		// Skipped when addDFRDDetails throws, so a failed save keeps the original name for the
		// next attempt.
		iEditedDFRDName = null;
	
	}


	JPanel mainPanel = new JPanel();

	JPanel supportedDFRDsPanel = new JPanel();
	TitledBorder titledBorder1;
	/**
	 * Empty list model used at construction; the constructor replaces it with iListData through
	 * setListData.
	 */
	Vector data = new Vector();
	JList dfrdList = new JList(data);

	
	JPanel DFRDDetailsPanel = new JPanel();
	TitledBorder titledBorder2;
	JLabel dfrdNameLabel = new JLabel();
	JTextField dfrdNameTxtField = new JTextField();
	JPanel iconDetailsPanel = new JPanel();
	/**
	 * Built around iIconsTable, which is already set because it is declared earlier in field
	 * order.
	 */
	JScrollPane iconScrollPane = new JScrollPane(iIconsTable);
	TitledBorder titledBorder3;
	JButton removeButton = new JButton();
	JButton helpButton = new JButton();
	JButton closeButton = new JButton();
	JButton newButton = new JButton();
	JComboBox bppComboBox = new JComboBox();
	JLabel bppLabel = new JLabel();
	JButton moveDownButton = new JButton();
	JButton removeRowButton = new JButton();
	JButton addRowAboveButton = new JButton();
	JPanel buttonPanel = new JPanel();
	/**
	 * Created with four rows; jbInit raises this to five.
	 */
	GridLayout gridLayout1 = new GridLayout(4,1);
	Border border1;
	TitledBorder titledBorder4;
	JButton moveUpButton = new JButton();
	JButton addRowBelowButton = new JButton();
	JScrollPane listScrollPane = new JScrollPane();
	JButton editButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	ImageIcon insertAbove;
	ImageIcon moveAbove;
	ImageIcon moveBelow;
	ImageIcon insertBelow;
	ImageIcon delete;
	/**
	 * Set in the constructor from the caller's broker; the help key bindings and the Help button
	 * use it.
	 */
	CCustomDefaultHelpBroker AIFBuilderHelpBroker;
}
