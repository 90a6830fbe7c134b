/*
 * Form-building helpers that each add a caption label and a bound editor view to the two-column
 * layout, one helper per field kind: text, password, read-only text, text area, check box, choice
 * lists, radio buttons, file pickers, a prefix picker and a target chooser. Every view is created
 * with the panel's window. Most helpers tie the label's mnemonic to the view's inner editable
 * widget through setLabelFor, so the mnemonic focuses that widget rather than the wrapper view.
 * Several helpers return the label and its widgets so callers can shade or enable them together.
 */
package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.MFileSISEntry;
import com.galrara.sdk.sisar.observer.COBoolean;
import com.galrara.sdk.sisar.observer.COInteger;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.ui.CFormJPanel;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.shadeable.CShadeable;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

class CPanel
		extends CFormJPanel {
				
	/**
	 * Owning window passed to every view these helpers create.
	 */
	protected CWindow iWindow;

	public CPanel(CWindow aWindow) {
		iWindow = aWindow;
	}
	
	/**
	 * Returns the label, the text field and the browse button in that order; CCertFileNameView is
	 * used here in place of the plain file-name view.
	 */
	public Component[] addCertFileEditor(
		String aLabelName,
		char aMnemonic,
		CFileName aFN,
		CFileName aProjectDir) {
		
		JLabel label = new JLabel(aLabelName);
		add(label, KTwoColumns);

		CCertFileNameView fileNameTextField = 
			new CCertFileNameView(aFN, iWindow, aProjectDir);
		fileNameTextField.restrictSize();
		add(fileNameTextField, KTwoColumns);
		
		label.setDisplayedMnemonic(aMnemonic);
		label.setLabelFor(fileNameTextField.getTextField());
		
		return new Component[] {
			label,
			fileNameTextField.getTextField(),
			fileNameTextField.getButton()
		};
	} 
	
	public void addCheckBox(
		String aPreTitle,
		String aPostTitle,
		char aMnemonic,
		COBoolean aBoolean) {
		
		// The check box carries its own post-title text, so the pre-title goes in a separate
		// label, and the mnemonic is given to the check-box view instead of this label.
		JLabel preLabel = new JLabel(aPreTitle);
		add(preLabel, KTwoColumns);
		addLabelSeparatorAfter(preLabel);
		add(
			new COBooleanView(aBoolean, iWindow, aPostTitle, aMnemonic),
			KTwoColumns | KKeepPreferred);	
	} 

	public void addChoiceList(
		String aLabelName, 
		char aMnemonic,
		CSXChoiceList aChoiceList) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
		// The label points at the choice view's inner widget, not at the view panel.
		CChoiceView choiceView = new CChoiceView(aChoiceList, iWindow);
		label.setLabelFor(choiceView.getWidget());
		add(choiceView, KTwoColumns | KKeepPreferred);
	} 

	public void addChoiceList(
		String aLabelName,
		char aMnemonic,
		COInteger aCOInt,
		int[] aValues,
		String[] aChoices) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
		CIntChoiceView intChoiceView =
			new CIntChoiceView(iWindow, aCOInt, aValues, aChoices);
		label.setLabelFor(intChoiceView.getWidget());
		add(intChoiceView, KTwoColumns | KKeepPreferred);
	} 

	/**
	 * Same layout and return order as addCertFileEditor, but with a plain CFileNameView; the text
	 * field is fetched once and used for both the label and the returned array.
	 */
	public Component[] addFileEditor(
		String aLabelName,
		char aMnemonic,
		CFileName aFN,
		CFileName aProjectDir) {
		
		JLabel label = new JLabel(aLabelName);
		add(label, KTwoColumns);

		CFileNameView fileNameTextField = 
			new CFileNameView(aFN, iWindow, aProjectDir);
		fileNameTextField.restrictSize();
		add(fileNameTextField, KTwoColumns);
		
		label.setDisplayedMnemonic(aMnemonic);
		JTextField textField = fileNameTextField.getTextField();
		label.setLabelFor(textField);
		
		return new Component[] {
			label,
			textField,
			fileNameTextField.getButton()
		};
	} 
	
	/**
	 * Read-only display of a COString: the view still observes the model, but setEditable(false)
	 * blocks typing, and the label and field are shaded together.
	 */
	public void addNonEditableTextField(
		String aLabelName,
		char aMnemonic,
		COString aString,
		int aFieldWidthInChars) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
	
		COStringView stringView =
			new COStringView(
				aString,
				iWindow,
				COStringView.ETextField,
				aFieldWidthInChars);
		JTextComponent textField = stringView.getTextField();
		textField.setEditable(false);
		CShadeable.setShaded(
			new Component[] {label, textField},
			true);
		label.setLabelFor(textField); 

		// KKeepPreferred is added only when a fixed width is given. For example, width 20 gives
		// KTwoColumns | KKeepPreferred and width 0 gives KTwoColumns alone.
		add(stringView,
			KTwoColumns |
				((aFieldWidthInChars != 0)
				? KKeepPreferred
				: 0));
	}
	
	/**
	 * Password field with no width argument; returns the label and field so the caller can shade
	 * or enable them as a pair.
	 */
	public Component[] addPasswordField(
		String aLabelName,
		char aMnemonic,
		COString aString) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
		
		COStringView stringView = 
			new COStringView(
				aString,
				iWindow,
				COStringView.EPasswordField);
		JTextComponent textField = stringView.getTextField();
		
		label.setLabelFor(textField);
		
		add(stringView, KTwoColumns);
		
		return new Component[] {
			label,
			textField
		};
	}

	/**
	 * Added without restrictSize or KKeepPreferred, unlike the file-name editors.
	 */
	public void addPrefixEditor(
		String aLabelName,
		char aMnemonic,
		COString aString,
		CFileName aProjectDir) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
		
		CPrefixView prefixTextField =
			new CPrefixView(aString, iWindow, aProjectDir);
		
		label.setLabelFor(prefixTextField.getTextField());
		
		add(prefixTextField, KTwoColumns);
	} 
	
	/**
	 * No mnemonic is set on this label; the keyboard shortcuts come from aShortcuts, which
	 * CIntRadioView receives along with the value and caption arrays.
	 */
	public void addRadioButtons(
		String aLabelName,
		COInteger aCOInt,
		int[] aIntValues,
		String[] aStringValues,
		char[] aShortcuts) {
		
		add(new JLabel(aLabelName), KTwoColumns);
		add(
			new CIntRadioView(
				iWindow,
				aCOInt,
				aIntValues,
				aStringValues,
				aShortcuts),
			KTwoColumns | KKeepPreferred);
	} 
	
	/**
	 * Unlike the other file editors this returns nothing; aExisting is forwarded to
	 * CSISFileNameView.
	 */
	public void addSISFileEditor(
		String aLabelName,
		char aMnemonic,
		CFileName aFN,
		boolean aExisting,
		CFileName aProjectDir) {
		
		JLabel label = new JLabel(aLabelName);
		add(label, KTwoColumns);

		CSISFileNameView fileNameTextField =
			new CSISFileNameView(
				aFN,
				iWindow,
				aExisting,
				aProjectDir);
		fileNameTextField.restrictSize();
		add(fileNameTextField, KTwoColumns);
		
		label.setDisplayedMnemonic(aMnemonic);
		label.setLabelFor(fileNameTextField.getTextField());
	} 
	
	/**
	 * Same as addFileEditor, except the view first receives aConfig and aEntry through
	 * setPathConversion, before it is sized and added.
	 */
	public Component[] addSourceFileEditor(
		String aLabelName,
		char aMnemonic,
		CFileName aFN,
		CConfig aConfig,
		MFileSISEntry aEntry,
		CFileName aProjectDir) {
		
		JLabel label = new JLabel(aLabelName);
		add(label, KTwoColumns);

		CFileNameView fileNameTextField =
			new CFileNameView(aFN, iWindow, aProjectDir);
		fileNameTextField.setPathConversion(aConfig, aEntry);
		fileNameTextField.restrictSize();
		add(fileNameTextField, KTwoColumns);
		
		label.setDisplayedMnemonic(aMnemonic);
		label.setLabelFor(fileNameTextField.getTextField());
		
		return new Component[] {
			label,
			fileNameTextField.getTextField(),
			fileNameTextField.getButton()
		};
	} 

	/**
	 * Combines a choice list with a free-text COString in one CTargetView; the label points at the
	 * choice widget.
	 */
	public void addTargetEditor(
		String aLabelName,
		char aMnemonic,
		CSXChoiceList aChoiceList,
		COString aOther)
	{
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
	
		CTargetView targetChoiceView = 
			new CTargetView(
				aChoiceList, aOther, iWindow);
		
		label.setLabelFor(targetChoiceView.getWidget());
		
		add(
			targetChoiceView,
			KTwoColumns);
	}

	public void addTextArea(
		String aLabelName,
		char aMnemonic,
		COString aString,
		int aTextAreaHeightInRows) {
		
    JLabel label = new JLabel( aLabelName );
    label.setDisplayedMnemonic( aMnemonic );
    add( label, KTwoColumns );
    
    // Width 0 together with the row count selects the multi-line path of COStringView.
    COStringView stringView = new COStringView(
      aString,
      iWindow,
      COStringView.ETextArea,
      0, aTextAreaHeightInRows );
    stringView.restrictSize();

    // getTextField returns the inner text field of the multi-line wrapper, so the mnemonic focuses
    // the editable area.
    label.setLabelFor( stringView.getTextField() );
    
    add( stringView, KTwoColumns );
	} 

	/**
	 * Width 0 means no fixed width, so the field is added without KKeepPreferred.
	 */
	public void addTextField(
		String aLabelName,
		char aMnemonic,
		COString aString) {
		addTextField( aLabelName, aMnemonic, aString, 0 );
	} 

	public void addTextField(
		String aLabelName,
		char aMnemonic,
		COString aString,
		int aFieldWidthInChars) {
		addTextField( aLabelName, aMnemonic, aString, aFieldWidthInChars, false );
	} 

	/**
	 * The shorter overloads pass width 0 and aRestrict false; aRestrict only decides whether
	 * restrictSize is called.
	 */
	public void addTextField(
		String aLabelName,
		char aMnemonic,
		COString aString,
		int aFieldWidthInChars,
		boolean aRestrict) {
		
		JLabel label = new JLabel(aLabelName);
		label.setDisplayedMnemonic(aMnemonic);
		add(label, KTwoColumns);
	
		COStringView stringView = 
			new COStringView(
				aString,
				iWindow,
				COStringView.ETextField,
				aFieldWidthInChars);
		if (aRestrict) stringView.restrictSize();

		label.setLabelFor(stringView.getTextField()); 

		add(stringView,
			KTwoColumns |
				((aFieldWidthInChars != 0)
				? KKeepPreferred
				: 0));
	} 

    public void addUIDTextField( String aLabelName, char aMnemonic, 
                                  COString aString, int aFieldWidthInChars) 
    {
        JLabel label = new JLabel( aLabelName );
        label.setDisplayedMnemonic( aMnemonic );
        add( label, KTwoColumns );

        COStringView stringView =
            new COStringView(
                aString,
                iWindow,
                COStringView.ETextField,
                aFieldWidthInChars );
        label.setLabelFor( stringView.getTextField() );
        
        // The field and a fixed italic note sit side by side in a left-aligned FlowLayout panel
        // with no gaps, and that panel, not the view, goes into the form.
        JPanel p = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        p.add( hsa( stringView ) );
        JLabel l2 = new JLabel();
        l2.setFont(new Font("Dialog", Font.ITALIC, 10));
        l2.setHorizontalAlignment(SwingConstants.RIGHT);
        l2.setHorizontalTextPosition(SwingConstants.LEFT);
        l2.setText("This number is assigned by Symbian");
        l2.setVerticalAlignment(SwingConstants.BOTTOM);
        p.add( l2 );

        // The same width rule as the other text fields, applied here to the wrapper panel.
        add( p, KTwoColumns | 
                (aFieldWidthInChars != 0 ? KKeepPreferred : 0) );
    }

	/**
	 * Builds a check box bound to aBoolean without adding it to this panel; the caller places the
	 * returned widget, and the COBooleanView itself is not kept.
	 */
	public JCheckBox makeCheckBox(
		String aPostTitle,
		char aMnemonic,
		COBoolean aBoolean) {
		
		return
			new COBooleanView(aBoolean, iWindow, aPostTitle, aMnemonic)
				.getWidget();
	}
}
