package com.galrara.sdk.component.JComps_i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Replaces Swing's built-in strings for the colour chooser, file chooser and option pane by
 * putting locale-specific bundle values into UIManager. Components read these defaults when their
 * UI is installed, so this must run before the components are created.
 */
public class JComps_i18n 
	{
	/**
	 * The locale most recently passed to setComponentProperties. It is shared across all callers.
	 */
	private static Locale iLocale;

    /**
     * Only the language is compared. For example, en_GB and ja_JP are both treated as already
     * supported, and no overrides are applied for them.
     */
    private static boolean isAlreadySupported(Locale aLocal) {
        String lLanguage = aLocal.getLanguage();
        return (lLanguage.equalsIgnoreCase("en") || lLanguage.equalsIgnoreCase("ja"))?true:false;
    }

    /**
     * Removes the values put from the given bundle, so the look and feel defaults apply again.
     */
    private static void clearProperties(String aBundleName, String aPrefix) {
        try {
            for (String lKey : ResourceBundle.getBundle(aBundleName, Locale.ROOT).keySet()) {
                UIManager.put(aPrefix + lKey, null);
            }
        } catch (MissingResourceException ex) {
            // Nothing was put from a bundle that cannot be found.
        }
    }
		
	public static void main(String[] args) 
		throws Exception{
        setComponentProperties();
    }

    public static void setComponentProperties() {
        ResourceBundle lResourceBundle = ResourceBundle.getBundle("JComps_i18n_Messages");
		iLocale = Locale.getDefault();
        if (isAlreadySupported(iLocale)) {
        	clearProperties("JColorChooser_i18n", "ColorChooser.");
        	clearProperties("JFileChooser_i18n", "FileChooser.");
        	clearProperties("JOptionPane_i18n", "OptionPane.");
        	return;
        }
        
		// Each component gets its own try block, so a missing bundle or key stops only that
		// component. Values put before the failing key in the same method stay set.
		try
			{
			setJColorChooserProperties(iLocale);
			}
		catch (Exception ex)
			{
			// Arguments are the component's display name and the locale. A key missing from
			// JComps_i18n_Messages here throws out of this method.
			Object[] 	lMessageArgument = {lResourceBundle.getString("ColorChooser_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			// This is a modal dialog with no parent, shown once per failing component, so up to
			// three can appear. Dialogs from the first two groups use the option pane texts in
			// place before setJOptionPaneProperties runs.
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
				
		try
			{
			setJFileChooserProperties(iLocale);
			}
		catch (Exception ex)
			{
			Object[] 	lMessageArgument = {lResourceBundle.getString("FileChooser_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
		
		try
			{
			setJOptionPaneProperties(iLocale);
			}
		catch (Exception ex)
			{
			Object[] 	lMessageArgument = {lResourceBundle.getString("Option_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
		}
	
	/**
	 * Same as setComponentProperties() but for the given locale. A null locale throws
	 * NullPointerException in isAlreadySupported.
	 */
	public static void setComponentProperties(Locale aLocal) {
        ResourceBundle lResourceBundle = ResourceBundle.getBundle("JComps_i18n_Messages");
		iLocale = aLocal;
        if (isAlreadySupported(iLocale)) {
        	clearProperties("JColorChooser_i18n", "ColorChooser.");
        	clearProperties("JFileChooser_i18n", "FileChooser.");
        	clearProperties("JOptionPane_i18n", "OptionPane.");
        	return;
        }
        
		try
			{
			setJColorChooserProperties(iLocale);
			}
		catch (Exception ex)
			{
			Object[] 	lMessageArgument = {lResourceBundle.getString("ColorChooser_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
				
		try
			{
			setJFileChooserProperties(iLocale);
			}
		catch (Exception ex)
			{
			Object[] 	lMessageArgument = {lResourceBundle.getString("FileChooser_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
		
		try
			{			
			setJOptionPaneProperties(iLocale);
			}
		catch (Exception ex)
			{
			Object[] 	lMessageArgument = {lResourceBundle.getString("Option_Name"),iLocale.toString()};
			String		lErrorString	= i18nHelper_Methods.getFormattedString(lResourceBundle.getString("Local_Error"),lMessageArgument);
			
			JOptionPane.showMessageDialog(null,lErrorString + "\n" + lResourceBundle.getString("Missing_Message"),lResourceBundle.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
			}
		}
		
	/**
	 * This private method will set the neccessry JColourChooser strings depending on the locale that 
	 * has been passed into the method.
	 * 
	 * @param	aLocal Resource		To retrive the respetive message strings.
	 */
	private static void setJColorChooserProperties(Locale aLocal)
		{
		/*
		 * To access the resource file for the appropriet locale and initlaise nessesxry variables.
		 */
		ResourceBundle lResourceBundle = ResourceBundle.getBundle("JColorChooser_i18n",aLocal);
			
		// getBundle falls back through less specific locales, then the default locale, then the
		// base bundle. So an unmatched locale still gets strings, and it throws only when no
		// bundle or key exists. Only the recent-swatches label is changed.
		UIManager.put("ColorChooser.swatchesRecentText", lResourceBundle.getString("swatchesRecentText"));			
		}
	
	/**
	 * This private method will set the neccessry JFileChooser strings depending on the locale that 
	 * has been passed into the method.
	 * 
	 * @param	aLocal Resource		To retrive the respetive message strings.
	 */
	private static void setJFileChooserProperties(Locale aLocal)
		{
		/*
		 * To access the resource file for the appropriet locale and initlaise nessesxry variables.
		 */

		ResourceBundle 	lResourceBundle = ResourceBundle.getBundle("JFileChooser_i18n",aLocal);
		
		/*
		 * Set all the ToolTipText values with the locale specific tooltiptext
		 * String to be used in JFileChooser related classes.
		 */
		UIManager.put("FileChooser.cancelButtonToolTipText",		lResourceBundle.getString("cancelButtonToolTipText"));
		UIManager.put("FileChooser.saveButtonToolTipText", 			lResourceBundle.getString("saveButtonToolTipText"));
		UIManager.put("FileChooser.openButtonToolTipText",			lResourceBundle.getString("openButtonToolTipText"));
		UIManager.put("FileChooser.updateButtonToolTipText",		lResourceBundle.getString("updateButtonToolTipText"));
		UIManager.put("FileChooser.helpButtonToolTipText",			lResourceBundle.getString("helpButtonToolTipText"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText",	lResourceBundle.getString("detailsViewButtonToolTipText"));
		UIManager.put("FileChooser.upFolderToolTipText",			lResourceBundle.getString("upFolderToolTipText"));
		UIManager.put("FileChooser.homeFolderToolTipText",			lResourceBundle.getString("homeFolderToolTipText"));
		UIManager.put("FileChooser.newFolderToolTipText",			lResourceBundle.getString("newFolderToolTipText"));
		UIManager.put("FileChooser.listViewButtonToolTipText",		lResourceBundle.getString("listViewButtonToolTipText"));		
			
		/*
		 * Set all the Button text values with the locale specific
		 * button values to be used in JFileChooser relates classes
		 */
		UIManager.put("FileChooser.cancelButtonText", 		lResourceBundle.getString("cancelButtonText"));
		UIManager.put("FileChooser.saveButtonText", 		lResourceBundle.getString("saveButtonText"));
		UIManager.put("FileChooser.openButtonText", 		lResourceBundle.getString("openButtonText"));
		UIManager.put("FileChooser.updateButtonText", 		lResourceBundle.getString("updateButtonText"));
		UIManager.put("FileChooser.helpButtonText",   		lResourceBundle.getString("helpButtonText"));
			
		/*
		 * Set all the string values with the locale specific strings values to be used in 
		 * JFileChooser relates areas of the component
		 */
		UIManager.put("FileChooser.lookInLabelText",		lResourceBundle.getString("lookInLabelText"));
		UIManager.put("FileChooser.fileNameLabelText",		lResourceBundle.getString("fileNameLabelText"));
		UIManager.put("FileChooser.filesOfTypeLabelText",	lResourceBundle.getString("filesOfTypeLabelText"));
			
		/*
		 * Set all the accessibility descriptions hat will be used by assiative technologies to 
		 * describe to the user what each button/abled area does.
		 */
		UIManager.put("FileChooser.upFolderAccessibleName",			lResourceBundle.getString("upFolderAccessibleName"));
		UIManager.put("FileChooser.homeFolderAccessibleName",		lResourceBundle.getString("homeFolderAccessibleName"));
		UIManager.put("FileChooser.newFolderAccessibleName",			lResourceBundle.getString("newFolderAccessibleName"));
		UIManager.put("FileChooser.listViewButtonAccessibleName", 	lResourceBundle.getString("listViewButtonAccessibleName"));
		UIManager.put("FileChooser.detailsViewButtonAccessibleName",lResourceBundle.getString("detailsViewButtonAccessibleName"));
			
		/*
		 * Set all the view information the like fileDescriptionText and directoryDescriptionText etc.
		 * View information is displayed when using detail view in the JFileChooser.
		 */
		UIManager.put("FileChooser.fileDescriptionText",		lResourceBundle.getString("fileDescriptionText"));
		UIManager.put("FileChooser.directoryDescriptionText", 	lResourceBundle.getString("directoryDescriptionText"));
			
		/*
		 * Set all the error messages like the newFolderErrorText etc.
		 */
		UIManager.put("FileChooser.newFolderErrorText",		lResourceBundle.getString("newFolderErrorText"));
		UIManager.put("FileChooser.newFolderErrorSeparator",lResourceBundle.getString("newFolderErrorSeparator"));
			
		/*
		 * Add an extra text string to be used in the list of avaliabe filter params for the jFileChooser.
		 */
		UIManager.put("FileChooser.acceptAllFileFilterText",lResourceBundle.getString("acceptAllFileFilterText"));
		}				

	/**
	* This private method will set the neccessry JOptionPane strings depending on the locale that 
	* has been passed into the method.
	*
	* @param	aLocal Resource		To retrive the respetive message strings.
	*/
	private static void setJOptionPaneProperties(Locale aLocal)
		{
		/*
		* To access the resource file for the appropriet locale and initlaise nessesxry variables.
		*/
		ResourceBundle 	lResourceBundle = ResourceBundle.getBundle("JOptionPane_i18n",aLocal);
				
		// Applies only to option panes created after this call. Since this group runs last, it
		// also affects the error dialogs shown by later calls.
		UIManager.put("OptionPane.yesButtonText", 		lResourceBundle.getString("yesButtonText"));
		UIManager.put("OptionPane.noButtonText", 		lResourceBundle.getString("noButtonText"));
		UIManager.put("OptionPane.okButtonText", 		lResourceBundle.getString("okButtonText"));
		UIManager.put("OptionPane.cancelButtonText", 	lResourceBundle.getString("cancelButtonText"));
		}
	}
