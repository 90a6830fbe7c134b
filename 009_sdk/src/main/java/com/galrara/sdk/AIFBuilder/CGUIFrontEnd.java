/*
 * Runs the main Swing window of the AIF Builder, whose four project tabs (application, DFRDs,
 * captions, capabilities) are filled from, and read back into, the CProjectFile held by a CEngine.
 * Loading copies project data into the widgets through loadProjectFileContents. Saving and
 * generating first clear the project file, rebuild it from the widgets with
 * extractProjectFileData, and then call the engine. The per-DFRD text fields are found again on
 * each use by their component names, inside the panel whose name is the DFRD. iEditFlag records
 * unsaved edits and drives the save prompts for New, Open, Close, Exit and zip creation.
 */
package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.aifapp.CAIFIconDesigner;
import com.galrara.sdk.aifapp.CDonotLoadMBMException;
import com.galrara.sdk.aifapp.MAIFIconDesignerClosingListener;
import com.galrara.sdk.component.JComps_i18n.JComps_i18n;
import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;
import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Class CGUIFrontEnd is the front end to the AIFBuilder application
 *
 */
public class CGUIFrontEnd extends JFrame {
	/**
	 * Language names reported by the engine. The captions list starts with all of them, and
	 * updateCaptionsButtons compares iCount with this array's length to tell when every language
	 * has been moved into the captions table.
	 */
	private String[] iSupportedLangs;
	/**
	 * DFRD names the GUI currently has tabs for. dfrdsMenuItem_actionPerformed compares this array
	 * with the engine's fresh list to add and remove tabs, and replaces it only afterwards, so
	 * both comparisons see the old set.
	 */
	private String[] iSupportedDFRDs;
	/**
	 * Collects each panel built by createDFRDTabbedPane and addNewDFRDsToGUI.
	 */
	private Vector dfrdPanels = new Vector();
	/**
	 * Owns the project file that every load, save, generate and zip action goes through. Opening a
	 * file swaps in a new engine only once that file has loaded without error, so a bad file
	 * leaves the current engine in place.
	 */
	private CEngine iEngine;
	/**
	 * Number of languages moved into the captions table. The captions model keeps a row even when
	 * no language is in it, so iCount, not the row count, tells whether row 0 holds a language.
	 * With iCount 0 the next language fills row 0; with iCount 1 a row is added first and filled
	 * at index 1.
	 */
	private int iCount = 0;
	/**
	 * Languages not yet moved into the captions table, shown by langsList. moveOne, moveBack,
	 * moveAll, moveAllBack and setUpCaptionsPanel each move a language between this Vector and the
	 * captions table and adjust iCount to match.
	 */
	private Vector iListData = new Vector();
    /**
     * Set by moves, language changes, browse results and icon designer results. Cleared by a
     * successful save, setUpGUIForNewFile, setUpGUIForStartUp and menuFileNew.
     */
    private boolean iEditFlag = false; //boolean variable to check that any changes were made to the GUI after the file was opened or the last time it was saved
    /**
     * Last directory picked in the path browser. The output and temp dir browse buttons share it,
     * so both open where the user last chose. It is null until the first choice.
     */
    private String iUserDir;
    /**
     * UID prefix; formatUID accepts it in lower or upper case.
     */
    private static final String KHexPrefix = "0x";
    /**
     * Name of the system property holding the jar path from which getHelpLoc derives the help jar
     * location.
     */
    private static final String KJarFileKey = "jarfile";
    
	/**
	 * Choice lists for the MIME priority cell editor and the embed combo box.
	 * setUpRssPropertyArrays fills them from the localised strings: OPL gets six priorities, C++
	 * gets the first four of them, and there are three embed options for C++.
	 */
	private static String[] KOPLMimePriorities = new String[6],KCPPMimePriorities = new String[4],KCPPEmbedOptions = new String[3];
    /**
     * Localised, upper-cased RSS property strings loaded in jbInit. getLocalisedRssProperty and
     * getRssPropertyInEnglish map between these and the English values stored in the project file.
     */
    private static String MimePriorities_Low, MimePriorities_Normal, MimePriorities_High, MimePriorities_LastResort, MimePriorities_NotSupported, MimePriorities_UserSpecified, EmbedOptions_NotEmbeddable, EmbedOptions_Embeddable, EmbedOptions_EmbeddableOnly;
	    
    /**
     * Status bar texts loaded from the label bundle in jbInit. Being static, they are reloaded by
     * each frame's jbInit.
     */
    private static String KReadyString, KLoadingFile_StatusBarMessage, KSavingFile_StatusBarMessage, KInitial_StatusBarMessage, KGenerating_StatusBarMessage, KActionMenu_StatusBarMessage, KPropertiesMenu_StatusBarMessage, KHelpMenu_StatusBarMessage, KFileMenu_StatusBarMessage; //status bar messages
    /**
     * These labels are loaded in jbInit before the DFRD tabs are built, because createDFRDPanels
     * puts their texts on every DFRD panel.
     */
    private static String KAdvancedMenu_StatusBarMessage, KNameOfMBM_Label, KLocationToGenerateFiles_Label, KOutputDirForTempFiles_Label; //more status messages and some labels
    /**
     * The AIF Builder and zip filter descriptions are also compared by checkExtension to decide
     * which extension to append.
     */
    private static String KOPLMainSourceFile_Label, KCapabilitiesTab_Label, KFileChooser_MBMFileFilterString, KFileChooser_OPLFileFilterString, KFileChooser_AIFBuilderFileFilterString, KFileChooser_ZipFileFilterString;
    private static String KFileChooser_BrowserApproveButtonText, KFileChooser_OpenApproveButtonText, KFileChooser_SaveApproveButtonText, KFileChooser_SaveZipApproveButtonText;
    /**
     * Title of the dialog opened by displayPathBrowser.
     */
    private static String KSelectOutputPath_PathBrowserTitle;
    /**
     * Localised message bundle used by every dialog. Each constructor loads it first because its
     * outer catch also reads from it.
     */
    private ResourceBundle iErrorMessages;
    /**
     * DFRD table model with a selection per DFRD. Its getSelectedDFRDs decides which tabs
     * generate, save, zip and the path check read. It is built in jbInit after the DFRD tabs
     * exist.
     */
    private CDFRDGenerateModel iDFRDModel;
    private JTable iDfrdTable;
    /**
     * Captions model: each row holds a language in column 0 and its caption in column 1, which
     * readCaptionTab reads back in that order.
     */
    private CCaptionsTableModel iCaptionsModel = new CCaptionsTableModel();
    private JTable iCaptionsTable = new JTable(iCaptionsModel);
    /**
     * MIME types with a priority per row. Column 1 gets a combo box editor whose choices depend on
     * the chosen language, through setUpPriorityColumn.
     */
    private CMIMETypesTableModel iMimeModel = new CMIMETypesTableModel();
    private JTable iMimeTable = new JTable(iMimeModel);
    JMenuBar menuBar = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenuItem menuFileOpen = new JMenuItem();
    JMenu menuAction = new JMenu();
    JMenuItem generateMenuItem = new JMenuItem();
    JToolBar toolBar = new JToolBar();
    JButton openButton = new JButton();
    JButton saveButton = new JButton();
    JLabel statusBar = new JLabel();
    JMenuItem menuFileSave = new JMenuItem();
    JMenuItem menuFileSaveAs = new JMenuItem();
    JMenuItem menuExit = new JMenuItem();
    JMenuItem createMBMMenuItem = new JMenuItem();
    JMenuItem editMBMMenuItem = new JMenuItem();
    JMenu menuProperties = new JMenu();
    JMenuItem dfrdsMenuItem = new JMenuItem();
    JMenu menuHelp = new JMenu();
    JMenuItem aboutMenuItem = new JMenuItem();
    JMenuItem menuItemHelp = new JMenuItem();
    JTabbedPane projectTabbedPane = new JTabbedPane();
    JPanel applicationPanel = new JPanel();
    JPanel capabilitiesPanel = new JPanel();
    JPanel appDetails = new JPanel();
    TitledBorder titledBorder1;
    JLabel appLang = new JLabel();
    Checkbox jCheckBoxJava = new Checkbox();
    Checkbox jCheckBoxCPP = new Checkbox();
    Checkbox jCheckBoxOPL = new Checkbox();
    JLabel appName = new JLabel();
    JLabel appUID = new JLabel();
    JTextField appNameTxtField = new JTextField();
    JTextField appUIDTxtField = new JTextField();
    JPanel jPanel4 = new JPanel();
    TitledBorder titledBorder3;
    JPanel custIcon = new JPanel();
    TitledBorder titledBorder4;
    JTabbedPane dfrdTabbedPane = new JTabbedPane();
    JButton editMBMButton = new JButton();
    JButton createMBMButton = new JButton();
    JPanel jPanel9 = new JPanel();
    TitledBorder titledBorder5;
    JComboBox jEmbedComboBox = new JComboBox();
    JLabel jLabel14 = new JLabel();
    JCheckBox newFileCheckBox = new JCheckBox();
    JCheckBox hiddenCheckBox = new JCheckBox();
    JPanel jPanel10 = new JPanel();
    TitledBorder titledBorder6;
    /**
     * Groups the three AWT language checkboxes, so selecting one language deselects the others.
     * jbInit selects C++.
     */
    CheckboxGroup cbg = new CheckboxGroup();
    JList langsList = new JList();
    JLabel jLabel8 = new JLabel();
    JButton moveOne = new JButton();
    JButton moveAll = new JButton();
    JButton moveBack = new JButton();
    JButton moveAllBack = new JButton();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JPanel captionPanel = new JPanel();
    JPanel dfrdPanel = new JPanel();
    JLabel javaCommand = new JLabel();
    JPanel dfrdsToGenerate = new JPanel();
    TitledBorder titledBorder7;
    JScrollPane jScrollPane4 = new JScrollPane();
    JMenuItem menuFileNew = new JMenuItem();
    JMenuItem menuFileClose = new JMenuItem();
    JButton newButton = new JButton();
    JButton editButton = new JButton();
    JButton exitButton = new JButton();
    JButton generateButton = new JButton();
    JTextField javaTxtField = new JTextField();
    JMenu menuAdvanced = new JMenu();
    JMenuItem createZipMenuItem = new JMenuItem();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    GridBagLayout gridBagLayout7 = new GridBagLayout();
    GridBagLayout gridBagLayout8 = new GridBagLayout();
    GridBagLayout gridBagLayout9 = new GridBagLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    GridBagLayout gridBagLayout10 = new GridBagLayout();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout11 = new GridBagLayout();
    ImageIcon builderIcon;
    ImageIcon saveFile;
    ImageIcon editFile;
    ImageIcon loadFile;
    ImageIcon newFile;

    /**
     * Help set and broker created by the constructors. The broker is passed to the icon designer
     * and the DFRD dialog, and wires the help key on the root pane and the Help menu item.
     */
    HelpSet AIFBuilderHelpSet;
    CCustomDefaultHelpBroker AIFBuilderHelpBroker;
    /**
     * Class loader handed to HelpSet together with the jar URL of the help set.
     */
    ClassLoader cl = null;
    URL AIFBuilderHelpSetURL;


    /**
     * Construct the application
     */
    public CGUIFrontEnd() {
        // Window events are enabled so that processWindowEvent receives the closing event and can
        // route it through the exit prompt.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any exception during set-up is reported in a dialog and ends the program.
        try {
            //localised error messages
            iErrorMessages = ResourceBundle.getBundle("GUIFrontEnd_Messages");
            
            //initializing engine and getting initial data
            iEngine = new CEngine();
            // The language and DFRD lists must exist before jbInit, which builds the DFRD tabs,
            // the DFRD model and the captions list from them.
            iSupportedLangs = iEngine.getSupportedLanguges();
            iSupportedDFRDs = iEngine.getSupportedDFRDs();
            // Every supported language starts in the unselected list.
            setUpListData(iSupportedLangs);
            
            // jbInit builds and wires all components; the steps after it assume they exist.
            jbInit();
            
            // Starts with no project shown: tabs, language choices and save/generate controls stay
            // hidden until New or Open.
            setUpGUIForStartUp();
            // Help jar path for the current locale. For language "fr" it is the help location
            // followed by "_fr.jar". If this jar yields no help set, the HelpSetException branch
            // retries with the plain ".jar" name.
            String helpLoc = getHelpLoc()+"_"+getLocale().getLanguage()+".jar";
            
            try {
                cl= (this.getClass()).getClassLoader();
                // A jar: URL naming the help set entry inside the help jar on disk.
                AIFBuilderHelpSetURL = new URL("jar:file:///"+helpLoc+"!/AIFBuilder_HelpSet.hs");
            }
	        catch (MalformedURLException ex) {
	            // A bad URL is only reported. AIFBuilderHelpSetURL then stays unset, and the
	            // HelpSet attempt below fails into the fallback branch.
	            JOptionPane.showMessageDialog(this, iErrorMessages.getString("BadHelpSetURL_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
	        }

            // On success, the help key on the root pane and the Help menu item both open the
            // introduction topic, and the help window uses the builder icon.
            try {
                //trying to access localised Help Set
                AIFBuilderHelpSet = new HelpSet(cl, AIFBuilderHelpSetURL);
                AIFBuilderHelpBroker = new CCustomDefaultHelpBroker(AIFBuilderHelpSet);
                AIFBuilderHelpBroker.setBrowserIcon(new ImageIcon(this.getClass().getResource("images/builder.gif")));
                AIFBuilderHelpBroker.enableHelpKey(getRootPane(), "AIFBuilderIntro", AIFBuilderHelpSet);
                AIFBuilderHelpBroker.enableHelpOnButton(menuItemHelp, "AIFBuilderIntro", AIFBuilderHelpSet);
            } catch (HelpSetException ex) {
                // Fallback: the same help location with no language suffix.
                helpLoc = getHelpLoc() + ".jar";
                
                
                try {
                    // The fallback URL is built in the same way as the localised one.
                    AIFBuilderHelpSetURL = new URL("jar:file:///"+helpLoc+"!/AIFBuilder_HelpSet.hs");
                }
                catch (MalformedURLException e) {
	                JOptionPane.showMessageDialog(this, iErrorMessages.getString("BadHelpSetURL_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                }

                try {
                    AIFBuilderHelpSet = new HelpSet(cl, AIFBuilderHelpSetURL);
                    AIFBuilderHelpBroker = new CCustomDefaultHelpBroker(AIFBuilderHelpSet);
                    AIFBuilderHelpBroker.setBrowserIcon(new ImageIcon(this.getClass().getResource("images/builder.gif")));
                    AIFBuilderHelpBroker.enableHelpKey(getRootPane(), "AIFBuilderIntro", AIFBuilderHelpSet);
                    AIFBuilderHelpBroker.enableHelpOnButton(menuItemHelp, "AIFBuilderIntro", AIFBuilderHelpSet);
                }
                catch (HelpSetException e) {
	                // Help is left unavailable; the application still starts.
	                JOptionPane.showMessageDialog(this, iErrorMessages.getString("HelpUnavailable_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                }
            }
            
            // Repaints once after the start-up layout changes.
            repaint();
        }
        catch(Exception e) {
            // Reports the message of the failure that stopped set-up, then exits with status 0.
            JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }
    
    
    /**
     * Constructs the application with a project file
     * @param aProjectFileLocation location of the project file to be opened
     */
    public CGUIFrontEnd(String aProjectFileLocation) {
        // Window events are enabled here too, so closing the frame goes through the exit prompt.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any exception, including a project file the engine cannot read, is reported and ends the
        // program.
        try {
            //localised error messages
            iErrorMessages = ResourceBundle.getBundle("GUIFrontEnd_Messages");
            
            //initialize engine with project file data
            iEngine = new CEngine(aProjectFileLocation);
            // The engine has already read the given project file; the lists below still come from
            // the engine's supported sets.
            iSupportedLangs = iEngine.getSupportedLanguges();
            iSupportedDFRDs = iEngine.getSupportedDFRDs();
            setUpListData(iSupportedLangs);
            
            // jbInit must run before loading, since loading writes into the widgets it creates.
            jbInit();
            
            //load data
            loadProjectFileContents(iEngine.getProjectFile());
            // The title shows the path as passed in.
            setFrameTitle(aProjectFileLocation);

            // Unlike the first constructor, this one checks on disk for the localised help jar
            // and, when it is missing, falls back to the plain jar at once. The HelpSetException
            // branch still retries the plain jar if the chosen jar has no usable help set.
            String helpLoc = getHelpLoc()+"_"+getLocale().getLanguage()+".jar";
            if(!(new File(helpLoc).exists()))
                helpLoc = getHelpLoc() + ".jar";
            try {
                cl= (this.getClass()).getClassLoader();
                AIFBuilderHelpSetURL = new URL("jar:file:///"+helpLoc+"!/AIFBuilder_HelpSet.hs");
            }
	        catch (MalformedURLException ex) {
	            JOptionPane.showMessageDialog(this, iErrorMessages.getString("BadHelpSetURL_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
	        }

            try {
                //trying to access localised Help Set
                AIFBuilderHelpSet = new HelpSet(cl, AIFBuilderHelpSetURL);
                AIFBuilderHelpBroker = new CCustomDefaultHelpBroker(AIFBuilderHelpSet);
                AIFBuilderHelpBroker.setBrowserIcon(new ImageIcon(this.getClass().getResource("images/builder.gif")));
                AIFBuilderHelpBroker.enableHelpKey(getRootPane(), "AIFBuilderIntro", AIFBuilderHelpSet);
                AIFBuilderHelpBroker.enableHelpOnButton(menuItemHelp, "AIFBuilderIntro", AIFBuilderHelpSet);
            } catch (HelpSetException ex) {
                // Same fallback as in the first constructor.
                helpLoc = getHelpLoc() + ".jar";
                
                
                try {
                    AIFBuilderHelpSetURL = new URL("jar:file:///"+helpLoc+"!/AIFBuilder_HelpSet.hs");
                }
                catch (MalformedURLException e) {
	                JOptionPane.showMessageDialog(this, iErrorMessages.getString("BadHelpSetURL_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                }

                try {
                    AIFBuilderHelpSet = new HelpSet(cl, AIFBuilderHelpSetURL);
                    AIFBuilderHelpBroker = new CCustomDefaultHelpBroker(AIFBuilderHelpSet);
                    AIFBuilderHelpBroker.setBrowserIcon(new ImageIcon(this.getClass().getResource("images/builder.gif")));
                    AIFBuilderHelpBroker.enableHelpKey(getRootPane(), "AIFBuilderIntro", AIFBuilderHelpSet);
                    AIFBuilderHelpBroker.enableHelpOnButton(menuItemHelp, "AIFBuilderIntro", AIFBuilderHelpSet);
                }
                catch (HelpSetException e) {
	                JOptionPane.showMessageDialog(this, iErrorMessages.getString("HelpUnavailable_ErrorMessage"), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch(Exception e) {
            // Reports the message of the failure that stopped set-up, then exits with status 0.
            JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
     }
    
    
    /**
     * Opens about box on click of About menu
     * @param aEvent event that triggered this method
     */
    void aboutMenuItem_actionPerformed(ActionEvent aEvent) {
        // Centres the modal about box over this frame. Example: a frame at (100, 50) of size
        // 590x482 and a dialog of 300x200 give the location (245, 191).
        CAboutBox dlg = new CAboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so show blocks until the about box is closed.
        dlg.setModal(true);
        dlg.show();
    }
    
    
    /**
     * Adds contents of array to EmbedCheckBox combo box
     * @param aList array to be added
     */
    private void addItemsToEmbedCheckBox(String[] aList) {
        // Appends the given items; called once from jbInit with the three C++ embed options.
        for (int ii = 0; ii < aList.length; ii++)
           jEmbedComboBox.addItem(aList[ii]);
    }
    
    
    /**
     * Adds new DFRDs to the GUI that have been installed on the system while the application was running
     */
    private void addNewDFRDsToGUI() {
        // Fresh DFRD list from the engine, compared case-insensitively with the names the GUI
        // already has tabs for.
        String[] supportedDFRDs = iEngine.getSupportedDFRDs();
        
        for(int i=0;i<supportedDFRDs.length;i++) {
            // For each new DFRD a model row and a tab are added. setUpTabForLang then reapplies
            // the current language, so the new panel's fields get the same enabled state as the
            // existing ones.
            if(!(dfrdExist(supportedDFRDs[i], iSupportedDFRDs))) {
                iDFRDModel.addNewRow(supportedDFRDs[i]);
                JPanel panel = createDFRDPanels(supportedDFRDs[i]);
                dfrdPanels.addElement(panel);
                dfrdTabbedPane.add(supportedDFRDs[i], panel);
                dfrdTabbedPane.revalidate();
                dfrdTabbedPane.repaint();
                setUpTabForLang();
            }
        }
    }
    
    
    /**
     * Zero pads a hex UID (one starting with 0x) when the UID field loses focus
     * @param aEvent event that triggered this method
     */
    void appUIDTxtField_focusLost(FocusEvent aEvent) {
        // A temporary focus loss, for example to another window, means focus will come back to the
        // field, so the UID is not reformatted yet.
        if (aEvent.isTemporary())
           return;
        
        // Example: "0x1f" becomes "0x0000001f" when the field loses focus; text without the prefix
        // is left as typed.
        String appUID = appUIDTxtField.getText();
        appUIDTxtField.setText(formatUID(appUID));
    }
    
    
    /**
     * Checks if the user has entered the extension of the file. If not, it appends the extension matching the chosen filter
     * @param aFileName the name of the file
     * @param aFileDescription the description of the filter
     * @return name of file with proper extension (unchanged if the filter does not correspond to any of AIFB/zip)
     */
     private String checkExtension(String aFileName, String aFileDescription) {
        // Chooses the extension by comparing the trimmed, upper-cased filter description with the
        // two known filter strings. Any other filter adds nothing.
        String extension = "";
        
        String tempString = KFileChooser_AIFBuilderFileFilterString.toUpperCase();
            
        if(aFileDescription.trim().toUpperCase().equals(tempString))
            extension = ".aifb";
        else {
            tempString = KFileChooser_ZipFileFilterString.toUpperCase();
            if(aFileDescription.trim().toUpperCase().equals(tempString))
                extension = ".zip";
        }
        
        // The ending is checked in lower case. With the AIF Builder filter, "proj" becomes
        // "proj.aifb", while "proj.AIFB" is left as it is.
        if((extension.trim().length() != 0) && (!aFileName.trim().toLowerCase().endsWith(extension)))
            aFileName = aFileName + extension;
        
        return aFileName;
    }
    
    
    /**
     * Brings the GUI to its initial state. It is done when the New option is selected from the File menu
     */
    private void clearAllGUIComponents() {
        // Resets the application fields; the UID and the Java command are blanked too.
        appNameTxtField.setText("");
        appUIDTxtField.setText("");
        javaTxtField.setText("");
        
        // New projects start with every DFRD selected, and the DFRD tab text fields emptied.
        iDFRDModel.setAllSelected();
        clearDFRDTab();
        
        // Rebuilds the unselected language list from all supported languages and hands the new
        // Vector to the JList, since the old Vector is replaced.
        setUpListData(iSupportedLangs);
        langsList.setListData(iListData);
        
        iCaptionsModel.removeAllRows();
        // iCount goes back to 0 together with the captions rows, so the next moved language fills
        // row 0.
        iCount = 0;
        langsList.setSelectedIndex(0);
        updateCaptionsButtons();
        
        newFileCheckBox.setSelected(false);
        hiddenCheckBox.setSelected(false);
        // Any open MIME cell editor is finished before the model rows are cleared.
        if(iMimeTable.isEditing())
           iMimeTable.getCellEditor().stopCellEditing();
        iMimeModel.clearTable();
        iMimeTable.setRowSelectionInterval(0,0);

        repaint();
    }
    
    
    /**
     * Removes the paths etc from the table
     */
    private void clearDFRDTab() {
        // Tabs of the DFRD pane, each a panel named after its DFRD.
        Component[] components = dfrdTabbedPane.getComponents();
       
        for(int i=0;i<components.length;i++) {
            // Flags for the four fields; once all four have been cleared, scanning of the panel
            // stops.
            int outputDirTxtFieldSet = 0;
            int mbmNameTxtFieldSet = 0;
            int tempDirTxtFieldSet = 0;
            int oplMainSourceTxtFieldSet = 0;
            
            JPanel panel = (JPanel)components[i];
            Component[] panelComponents = panel.getComponents();
            
            for(int k=0;k<panelComponents.length;k++) {
                String componentName = panelComponents[k].getName();
                // Labels and buttons without a name are skipped.
                if(componentName == null)
                    continue;
                
                if((outputDirTxtFieldSet != 0) && (mbmNameTxtFieldSet != 0) && (tempDirTxtFieldSet != 0) && (oplMainSourceTxtFieldSet != 0)) {
                    panel.revalidate();
                    panel.repaint();
                    break;
                }
                
                if(componentName.equalsIgnoreCase("outputDirTxtField")) {
                    ((JTextField)panelComponents[k]).setText("");
                    outputDirTxtFieldSet = 1;
                }
                if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                    ((JTextField)panelComponents[k]).setText("");
                    mbmNameTxtFieldSet = 1;
                }
                if(componentName.equalsIgnoreCase("tempDirTxtField")) {
                    ((JTextField)panelComponents[k]).setText("");
                    tempDirTxtFieldSet = 1;
                }
                if(componentName.equalsIgnoreCase("oplMainSourceTxtField")) {
                    ((JTextField)panelComponents[k]).setText("");
                    oplMainSourceTxtFieldSet = 1;
                }
            }
       }
    }
    
    
    /**
     * Checks that the output path and the location of the main source file specified are absolute
     * @return true if for all dfrds output path and the location of the main source file specified are absolute, false otherwise
     */
    private boolean confirmGUIGenerateValid() {
    	// A project that already has a file name skips the path check and is treated as valid.
    	String name = iEngine.getProjectFile().getProjectFileName();
    	
    	if((name != null) && (!name.equals("")))
            return true;
    	
        // For an unnamed project, every non-blank path field in the tab of each selected DFRD must
        // be absolute. The first relative one is reported with its DFRD and path, and generation
        // is refused.
        Vector selectedDFRDs = iDFRDModel.getSelectedDFRDs();
        for(int i=0;i < selectedDFRDs.size(); i++) {
            String dfrdName = (String)selectedDFRDs.elementAt(i);
            Component components[] = dfrdTabbedPane.getComponents();
            for(int j=0;j<components.length;j++) {
                JPanel panel = (JPanel)components[j];
                // Panels are matched to DFRDs by name, ignoring case.
                if(panel.getName().equalsIgnoreCase(dfrdName)) {
                    Component panelComponents[] = panel.getComponents();
                    for(int k=0;k<panelComponents.length;k++) {
                    	String componentName = panelComponents[k].getName();
                    	
                    	if(componentName == null)
                            continue;
                    	
                        if(componentName.equalsIgnoreCase("outputDirTxtField") || componentName.equalsIgnoreCase("MBMNameTxtField") || componentName.equalsIgnoreCase("tempDirTxtField") || componentName.equalsIgnoreCase("oplMainSourceTxtField")) {
                            String pathString = ((JTextField)panelComponents[k]).getText();
                            // Blank fields pass. Example: "out\\files" fails because it is
                            // relative, while "C:\\out" on Windows or "/out" on Unix passes.
                            if((pathString != null) && (!pathString.trim().equals("")) && (!(new File(pathString).isAbsolute()))) {
                                Object[] args={dfrdName,pathString};
                                JOptionPane.showMessageDialog(this, i18nHelper_Methods.getFormattedString(iErrorMessages.getString("RelativePath_ErrorMessage"), args), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        
        return true;
    }
    
    
    /**
     * Input : aDFRDName: Supported DFRD
     * Output: panel corresponding that is to be placed in the tab for this DFRD
     * Description: creates a panel
     */
    private JPanel createDFRDPanels(String aDFRDName) {
        // The component names set in this method are the keys that every later lookup in this
        // class searches for; renaming one breaks those lookups.
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // The panel name is the DFRD name, used by readDFRDTab, setDFRDDetails and the other tab
        // searches.
        panel.setName(aDFRDName);
        JTextField locationTxtField = new JTextField();
        locationTxtField.setName("outputDirTxtField");
        // On key release the typed character is already in the field, so the derived temp dir
        // includes it.
        locationTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            	outputDirTxtField_keyPressed(e);
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        // A second listener on the same field.
        locationTxtField.addKeyListener(new LocationKeyListener(this));
        JTextField MBMNameTxtField = new JTextField();
        MBMNameTxtField.setName("MBMNameTxtField");
        MBMNameTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        MBMNameTxtField.addKeyListener(new MBMNameKeyListener(this));
        JTextField tempDirTxtField = new JTextField();
        tempDirTxtField.setName("tempDirTxtField");
        tempDirTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        tempDirTxtField.addKeyListener(new TempDirKeyListener(this));
        JTextField oplMainSourceTxtField = new JTextField();
        oplMainSourceTxtField.setName("oplMainSourceTxtField");
        oplMainSourceTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        oplMainSourceTxtField.addKeyListener(new OplMainSourceKeyListener(this));
        // Four browse buttons with the same fixed 27x27 size, each opening a chooser that writes
        // into the field of the currently selected DFRD tab.
        JButton MBMBrowseButton = new JButton();
        MBMBrowseButton.setMaximumSize(new Dimension(27, 27));
        MBMBrowseButton.setMinimumSize(new Dimension(27, 27));
        MBMBrowseButton.setPreferredSize(new Dimension(27, 27));
        MBMBrowseButton.setText("...");
        MBMBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	mbmBrowseButton_actionPerformed(e);
            }
        });
        JButton locationBrowseButton = new JButton();
        // Named so that setEnabledLocTempDirTxtFields can enable or disable it with the language.
        locationBrowseButton.setName("locationBrowseButton");
        locationBrowseButton.setMaximumSize(new Dimension(27, 27));
        locationBrowseButton.setMinimumSize(new Dimension(27, 27));
        locationBrowseButton.setPreferredSize(new Dimension(27, 27));
        locationBrowseButton.setText("...");
        locationBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	locationBrowseButton_actionPerformed(e);
            }
        });
        JButton tempDirBrowseButton = new JButton();
        tempDirBrowseButton.setName("tempDirBrowseButton");
        tempDirBrowseButton.setMaximumSize(new Dimension(27, 27));
        tempDirBrowseButton.setMinimumSize(new Dimension(27, 27));
        tempDirBrowseButton.setPreferredSize(new Dimension(27, 27));
        tempDirBrowseButton.setText("...");
        tempDirBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	tempDirBrowseButton_actionPerformed(e);
            }
        });
        JButton oplFileBrowseButton = new JButton();
        oplFileBrowseButton.setName("oplFileBrowseButton");
        oplFileBrowseButton.setMaximumSize(new Dimension(27, 27));
        oplFileBrowseButton.setMinimumSize(new Dimension(27, 27));
        oplFileBrowseButton.setPreferredSize(new Dimension(27, 27));
        oplFileBrowseButton.setText("...");
        oplFileBrowseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	oplMainSourceFileBrowseButton_actionPerformed(e);
            }
        });
        // Labels are named too, so setEnabledLocTempDirTxtFields can dim them with their fields.
        JLabel jLabel11 = new JLabel();
        jLabel11.setText(KOPLMainSourceFile_Label);
        jLabel11.setName("OPLFileLabel");
        JLabel jLabel10 = new JLabel();
        jLabel10.setText(KOutputDirForTempFiles_Label);
        jLabel10.setName("tempDirLabel");
        JLabel jLabel9 = new JLabel();
        jLabel9.setText(KNameOfMBM_Label);
        jLabel9.setName("MBMNameLabel");
        JLabel label = new JLabel();
        label.setText(KLocationToGenerateFiles_Label);
        label.setName("outputLabel");
        
        // Grid rows: 0 is the MBM name, 1 the output location, 2 the temp dir and 3 the OPL main
        // source. Column 0 holds labels, column 1 text fields and column 2 browse buttons.
        panel.add(MBMNameTxtField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 24, 0, 0), 305, -2));
        panel.add(MBMBrowseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 7, 0, 2), -7, -9));
        panel.add(locationTxtField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 23, 0, 0), 306, -1));
        panel.add(tempDirTxtField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 23, 0, 0), 306, -2));
        panel.add(oplMainSourceTxtField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 23, 10, 0), 306, -2));
        panel.add(jLabel11, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 3, 10, 0), 64, 2));
        panel.add(jLabel9, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 3, 0, 92), 14, 2));
        panel.add(jLabel10, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 3, 0, 266), 59, 0));
        panel.add(label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 3, 0, 40), 4, 2));
        panel.add(oplFileBrowseButton, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 6, 10, 2), -6, -9));
        panel.add(tempDirBrowseButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 7, 0, 2), -7, -8));
        panel.add(locationBrowseButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 6, 0, 2), -6, -9));
        
        return panel;
    }

    
    /**
     * Input: aArrayOfDFRDs: array containing list names of Supported DFRDs
     * Description: creates tabbed pane for DFRDs
     */
    private void createDFRDTabbedPane(String[] aArrayOfDFRDs) {
    	// One tab per DFRD, titled with the DFRD name, which is also the panel name.
    	for(int i=0;i<aArrayOfDFRDs.length;i++) {
    		JPanel panel = createDFRDPanels(aArrayOfDFRDs[i]);
    		dfrdPanels.addElement(panel);
       	    dfrdTabbedPane.add(aArrayOfDFRDs[i],panel);
    	}

    	// Revalidates and repaints once after all tabs are added.
    	dfrdTabbedPane.revalidate();
       	dfrdTabbedPane.repaint();
    }
    
    
    /**
     * Launches AIF application
     * @param aEvent event that triggered this method
     */
    void createMBMButton_actionPerformed(ActionEvent aEvent) {
        try {
            // The panel of the selected DFRD tab; its MBM name field receives the designer's
            // result.
            JPanel panel=(JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
            Component[] components=panel.getComponents();
            
            for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                    continue;
                
                if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                    // Final so that the close listener below can write into this field.
                    final JTextField txtField = (JTextField)components[i];
                    
                    // The DFRD object is looked up by the selected panel's name, which is the DFRD
                    // name.
                    CDFRDObject dfrdObj = (iEngine.getSupportedDFRDsObject()).getDFRDObject(dfrdTabbedPane.getSelectedComponent().getName());
                    
                    // Opens a new designer with no MBM loaded, sharing this window's help broker.
                    CAIFIconDesigner aifapp = new CAIFIconDesigner(dfrdObj, false, AIFBuilderHelpBroker);
                    aifapp.getCGUIFrontEnd().addCloseListener(new MAIFIconDesignerClosingListener() {
                        // A blank result leaves the field as it was. Otherwise the returned path
                        // is put into the field, the project is marked edited and the DFRDs tab
                        // (index 1) is shown. This frame becomes visible again in either case.
                        public void closeClicked(String returnVal) {
                            if(returnVal.trim().length() != 0) {
                                setTextFieldComponent(returnVal, txtField);
                                setEditFlag(true);
                                projectTabbedPane.setSelectedIndex(1);
                            }
                            setVisible(true);
                        }
                    });
                    // This frame is hidden while the designer is open; the close listener shows it
                    // again.
                    setVisible(false);
                    (aifapp.getCGUIFrontEnd()).setVisible(true);
                    aifapp = null;
                }
            }
        }
        catch (CDonotLoadMBMException e) {
        }
        catch (CDFRDNotSupportedException e) {
            JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception e2) {
            JOptionPane.showMessageDialog(this,iErrorMessages.getString("ErrorLaunchingAIFApp")+"\n"+iErrorMessages.getString("CheckRB_Error"),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    /**
     * Launches AIF application
     * @param aEvent event that triggered this method
     */
    void createMBMMenuItem_actionPerformed(ActionEvent aEvent) {
        // Same action as the Create MBM button.
        createMBMButton_actionPerformed(aEvent);
    }
    
    
    /**
     * Creates a zip file
     * @param aEvent event that triggered this method
     */
    void createZipMenuItem_actionPerformed(ActionEvent aEvent) {
        //checks if the project file has been saved after the last edit
        if(iEditFlag)
        //if the project file has not been saved, then the user is asked if he would like to save the file before creating a zip 
            if(JOptionPane.showConfirmDialog(this,iErrorMessages.getString("SaveBefore_ConfirmationMessage"),iErrorMessages.getString("SaveFile_ConfirmationDialogTitle"),JOptionPane.YES_NO_CANCEL_OPTION)==JOptionPane.YES_OPTION)
                save(iEngine.getProjectFile().getProjectFileName());
        // Only a YES answer saves first; NO and CANCEL both go on to the zip file chooser.
        String zipFileName = "";
        JFileChooser aifprjFileChooser = new JFileChooser();
        CFileChooserFilter zipFileFilter = new CFileChooserFilter(new String[] {"zip"}, KFileChooser_ZipFileFilterString);
        aifprjFileChooser.addChoosableFileFilter(zipFileFilter);
        aifprjFileChooser.setFileFilter(zipFileFilter);
        aifprjFileChooser.setMultiSelectionEnabled(false);
        aifprjFileChooser.setCurrentDirectory(new File("."));
        aifprjFileChooser.setApproveButtonText(KFileChooser_SaveZipApproveButtonText);
        if(aifprjFileChooser.showDialog(this,null)==JFileChooser.APPROVE_OPTION){
            zipFileName = (aifprjFileChooser.getSelectedFile()).toString();
            // Adds ".zip" when the zip filter is chosen and the name lacks it.
            zipFileName = checkExtension(zipFileName,(aifprjFileChooser.getFileFilter().getDescription()));
            Vector selectedDFRDs = iDFRDModel.getSelectedDFRDs();
            Vector nameOfFilesToBeZipped = new Vector();
            StringBuffer nameOfFilesZipped = new StringBuffer();
            // The zip always lists the project file, then the MBM of each selected DFRD.
            String projectFileName = iEngine.getProjectFile().getProjectFileName();
            nameOfFilesZipped.append("\n"+projectFileName);
            nameOfFilesToBeZipped.addElement(projectFileName);
            for(int i=0;i<selectedDFRDs.size();i++) {
                try {
                    // DFRD names are upper-cased before the lookup. A DFRD with a blank MBM adds
                    // nothing to the zip.
                    String nameOfMBM = iEngine.getProjectFile().getMBMForSaving(((String)selectedDFRDs.elementAt(i)).toUpperCase());
                    if(nameOfMBM.trim().length() == 0)
                        continue;
                    nameOfFilesToBeZipped.addElement(nameOfMBM);
                    nameOfFilesZipped.append("\n"+nameOfMBM);
                }
                catch (CDFRDNotSupportedException e) {
                    // An unsupported DFRD aborts the whole zip before anything is written.
                    JOptionPane.showMessageDialog(this, e.getMessage(), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            try {
                // The engine writes the zip. On an IOException the I/O message is shown and no
                // confirmation follows.
                iEngine.createZip(zipFileName, nameOfFilesToBeZipped);
            }
            catch(IOException ioexcptn) {
                Object[] args={ioexcptn.getMessage()};
                JOptionPane.showMessageDialog(this, i18nHelper_Methods.getFormattedString(iErrorMessages.getString("FailedToCreateZipError_template"), args), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            Object[] args = {zipFileName};
            // The confirmation names the zip and lists each file put into it, one per line.
            JOptionPane.showMessageDialog(this, (i18nHelper_Methods.getFormattedString(iErrorMessages.getString("CreatedZipName_template"), args)+"\n"+iErrorMessages.getString("ZipContainsString")+nameOfFilesZipped.toString()), iErrorMessages.getString("CreatedZip_ConfirmationDialogTitle"),JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    
    /**
     * Checks if a given DFRD is present in the array of DFRDs given as second parameter
     * @param aDFRDExist(String) DFRD that is to be checked
     * @param aDFRDArray(Array of String) Array of DFRDs
     * @return true if the DFRD is present, else false
     */
    private boolean dfrdExist(String aDFRDExist, String[] aDFRDArray) {
    	// Compares case-insensitively, but only the first argument is trimmed. Example: " Abc "
    	// matches "ABC", while "Abc" does not match " ABC ".
    	for(int i=0;i<aDFRDArray.length;i++) {
    		if(aDFRDExist.trim().equalsIgnoreCase(aDFRDArray[i]))
    		   return true;
    	}
    	
    	return false;
    }
    
    
    /**
     * Launches the Dialog box to Select Supported DFRDs
     * @param aEvent event that triggered this method
     */
    void dfrdsMenuItem_actionPerformed(ActionEvent aEvent) {
        JDialog dlg = null;
        try {
            // The dialog is modal, so setVisible below blocks until the user closes it.
            dlg = new CNewDFRDDialog(this, "AIF Builder", true, iEngine, AIFBuilderHelpBroker);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this,iErrorMessages.getString("NewDFRDDialog_Error"),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //Centres the dialog on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Clamps the dialog size to the screen, then centres it. Example: on a 1024x768 screen a
        // 400x300 dialog is placed at (312, 234).
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height)
           frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
           frameSize.width = screenSize.width;
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlg.setVisible(true);
        // Tabs are synchronised after the dialog closes. Both calls compare against the old
        // iSupportedDFRDs, so that field is replaced only after them.
        addNewDFRDsToGUI();
        removeDeletedDFRDsFromGUI();
        
        iSupportedDFRDs = iEngine.getSupportedDFRDs();
    }
    
    
    /**
     * Displays the path browser
     * @param aUserDir Directory to be initially set as the current directory (null if there isn't one)
     * @return directory selected by the user
     */
    private String displayPathBrowser(String aUserDir) {
        // Starting directory for the browser.
        File location;
        // The browser starts at the first file system root when no directory has been remembered
        // or the remembered one no longer exists.
        if((aUserDir==null) || (aUserDir.equals(""))) {
            // File.listRoots()[0] is the first root of the file system, for example "/" on Unix.
            location = File.listRoots()[0];
        }
        else {
            location = new File(aUserDir);
            if(!location.exists())
                location = File.listRoots()[0];
        }
        
        CPathBrowser aFileChooser = new CPathBrowser(this, KSelectOutputPath_PathBrowserTitle, location);
        if(aFileChooser.showDialog()==JFileChooser.APPROVE_OPTION) {
            // Remembers the chosen directory so that the next browse starts there.
            iUserDir=(aFileChooser.getSelectedPath()).getPath();
            return (aFileChooser.getSelectedPath()).getPath();
        }
        else {
            // null tells the browse buttons to leave their fields unchanged.
            return null;
        }
    }
    
    
    /**
     * Displays the file chooser to choose a save location
     * @return the location the user selected
     */
    private String displaySaveFileChooser() {
        // Returns "" when the chooser is cancelled; both save menu actions test for that before
        // saving.
        String pathName = "";
    	JFileChooser aifFileChooser = new JFileChooser();
        CFileChooserFilter aifFileFilter = new CFileChooserFilter(new String[] {"aifb"}, KFileChooser_AIFBuilderFileFilterString);
        aifFileChooser.addChoosableFileFilter(aifFileFilter);
        aifFileChooser.setFileFilter(aifFileFilter);
        aifFileChooser.setMultiSelectionEnabled(false);
        aifFileChooser.setCurrentDirectory(new File("."));
        aifFileChooser.setApproveButtonText(KFileChooser_SaveApproveButtonText);
        if(aifFileChooser.showDialog(this,null)==JFileChooser.APPROVE_OPTION) 
            pathName = (aifFileChooser.getSelectedFile()).toString();
        else
            return "";
        
        // Appends ".aifb" when the AIF Builder filter is chosen and the name lacks it.
        pathName = checkExtension(pathName,(aifFileChooser.getFileFilter().getDescription()));
        
        return pathName;
    }
    
    /**
     * Launches AIF application
     * @param aEvent event that triggered this method
     */
    void editButton_actionPerformed(ActionEvent aEvent) {
        // Same action as the Edit MBM button.
        editMBMButton_actionPerformed(aEvent);
    }
    
    /**
     * Paint Border on selection of Edit button
     * @param aEvent event that triggered this method
     */
    void editButton_mouseEntered(MouseEvent aEvent) {
        // The border is drawn only while the mouse is over an enabled button, which gives the flat
        // toolbar buttons a hover effect.
        if(editButton.isEnabled())
            editButton.setBorderPainted(true);
    }
    
    /**
     * Removes border on selection of Edit button
     * @param aEvent event that triggered this method
     */
    void editButton_mouseExited(MouseEvent aEvent) {
        // Hides the border again when the mouse leaves.
        editButton.setBorderPainted(false);
    }
    
    /**
     * Launches AIF application
     * @param aEvent event that triggered this method
     */
    void editMBMButton_actionPerformed(ActionEvent aEvent) {
        try {
            // The MBM name field of the selected DFRD tab decides which designer opens.
            JPanel panel = (JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
             Component[] components = panel.getComponents();
            
             for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                    continue;
                
                if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                    String pathName = ((JTextField)components[i]).getText();
                    
                    final JTextField txtField = (JTextField)components[i];
                    
                    CDFRDObject dfrdObj = (iEngine.getSupportedDFRDsObject()).getDFRDObject(dfrdTabbedPane.getSelectedComponent().getName());
                    
                    CAIFIconDesigner aifApp;
                    // A blank field opens an empty designer. An existing, readable file is opened
                    // in the designer. Any other path is reported and nothing opens.
                    if(pathName.trim().length() == 0)
                        aifApp = new CAIFIconDesigner(dfrdObj, false, AIFBuilderHelpBroker);
                    else {
                        File file = new File(pathName);
                        if(file.exists() && file.canRead())
                            aifApp = new CAIFIconDesigner(dfrdObj, pathName, false, AIFBuilderHelpBroker);
                        else {
                        	Object[] arguments={pathName};
                        	JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iErrorMessages.getString("MBMFileNotLocated_Error"), arguments),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    
                    // On close, a non-blank result replaces the field text, marks the project
                    // edited and shows the DFRDs tab; this frame is then shown again.
                    aifApp.getCGUIFrontEnd().addCloseListener(new MAIFIconDesignerClosingListener() {
                        public void closeClicked(String returnVal) {
                            if(returnVal.trim().length() != 0) {
                                setTextFieldComponent(returnVal, txtField);
                                setEditFlag(true);
                                projectTabbedPane.setSelectedIndex(1);
                            }
                            setVisible(true);
                        }
                    });
                    
                    // This frame is hidden while the designer is open.
                    setVisible(false);
                    (aifApp.getCGUIFrontEnd()).setVisible(true);
                    aifApp = null;
                }
            }
         }
        
        catch (CDonotLoadMBMException e) {
        }
        catch (CDFRDNotSupportedException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception e2) {
            JOptionPane.showMessageDialog(this,iErrorMessages.getString("ErrorLaunchingAIFApp")+"\n"+iErrorMessages.getString("CheckRB_Error"),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
        }
    }
    
    void editMBMMenuItem_actionPerformed(ActionEvent aEvent) {
        // Same action as the Edit MBM button.
        editMBMButton_actionPerformed(aEvent);
    }
    
    /**
     * Exits the system
     * @param aEvent event that triggered this method
     */
    void exitButton_actionPerformed(ActionEvent aEvent) {
        // YES saves and then exits, NO exits without saving, and CANCEL returns and keeps the
        // window open.
        if(iEditFlag) { //user is asked if he wants to save the project file before exiting
            int exitValue = JOptionPane.showConfirmDialog(this, iErrorMessages.getString("SaveBeforeExiting_ConfirmationMessage"), iErrorMessages.getString("SaveFile_ConfirmationDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION);
            if(exitValue == JOptionPane.YES_OPTION) //if option to save is selected, the file is saved before exiting
                menuFileSave_actionPerformed(aEvent);
            if(exitValue == JOptionPane.CANCEL_OPTION)
                return;
            System.exit(0);//exit value is default, i.e. No
        }
        // With no unsaved edits the program exits straight away.
        System.exit(0); //iEditFlag is false
    }
    
    
    
    /**
     * Extracts data from components 
     * @throws CInvalidDataException
     */
    private void extractProjectFileData() throws CInvalidDataException {
        // Order matters: readDFRDTab reads the application language that readApplicationTab has
        // just stored in the project file.
        CProjectFile projectFile = iEngine.getProjectFile();
        readApplicationTab(projectFile);
        readDFRDTab(projectFile);
        readCapabilitiesTab(projectFile);
        readCaptionTab(projectFile);
    }
    
    /**
     * Takes a String and, if it starts with 0x, pads it with 0s so that it has a length of 10
     * @param aTxtString String that needs to be formatted
     * @return formatted string
     */
    private String formatUID(String aTxtString) {
        // Strings without a "0x" or "0X" prefix are returned unchanged. Example: "268435456" is
        // kept as it is, while "0X12" becomes "0X00000012".
        if(!(aTxtString.startsWith(KHexPrefix) || aTxtString.startsWith(KHexPrefix.toUpperCase())))
            return aTxtString;
        
        return zeroPadHexValue(aTxtString);
    }

    
    /**
     * Generates the files that are needed to create the MBM
     * @param aEvent event that triggered this method
     */
    void generateButton_actionPerformed(ActionEvent aEvent) {
    	// An unsaved project with a relative path is refused before anything changes.
    	if(!confirmGUIGenerateValid())
    		return;
        
        statusBar.setText(KGenerating_StatusBarMessage);
        statusBar.revalidate();
        statusBar.repaint();
        String[][] info = null;
        // The wait cursor and the Generating text are shown before the work begins; Toolkit.sync
        // pushes them to the screen.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Toolkit.getDefaultToolkit().sync();
        
        try {
        	// The project file name is read before clearAll and set again straight after it, so the
        	// regenerated data keeps the same name even if extraction fails.
        	String projectName = iEngine.getProjectFile().getProjectFileName();
        	
            iEngine.getProjectFile().clearAll();
            iEngine.getProjectFile().setProjectFileName(projectName);
            extractProjectFileData();
            
           	// Each row of info starts with a DFRD name, and the remaining entries are the names
           	// listed under it in the result dialog.
           	info = iEngine.generate();
        }
        catch (CInvalidDataException e) {
            // Both failure kinds show their message, restore the cursor and status bar, and
            // return.
            JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("GeneratingFiles_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            statusBar.setText(KReadyString);
            return;
        }
        catch (CGenerateException e) {
            JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("GeneratingFiles_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            statusBar.setText(KReadyString);
            return;
        }
        
        // For OPL, every entry after the DFRD name in a row is reported as an added application
        // construct.
        if((iEngine.getProjectFile().getApplicationLanguage()).equalsIgnoreCase("OPL")){
            StringBuffer nameFiles = new StringBuffer();
            for(int i=0;i<info.length;i++){
                String[] strings=info[i];
                for(int j=0;j<strings.length;j++){
                    if(j==0){
                        Object[] args={strings[0].trim()};
                        nameFiles.append("\n"+i18nHelper_Methods.getFormattedString(iErrorMessages.getString("ForDFRD_template"), args)+"\n");
                    }
                    else{
                        Object[] args={strings[j].trim()};
                        nameFiles.append(i18nHelper_Methods.getFormattedString(iErrorMessages.getString("AddedAppConstruct_template"),args)+"\n");
                    }
                }
            }
            JOptionPane.showMessageDialog(this,nameFiles.toString(),iErrorMessages.getString("FileGenerated_ConfirmationDialogTitle"),JOptionPane.INFORMATION_MESSAGE);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            statusBar.setText(KReadyString);
            return;
        }
        
        // For C++ and Java, an empty or null result ends quietly with no dialog.
        if((info==null) || (info.length == 0)){
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            statusBar.setText(KReadyString);
            return;
        }
        
        // Generation can decide working directories, so each empty temp dir field is filled from
        // the project file before the list of created files is shown.
        setUpTempDirTxtField();
        StringBuffer nameFiles = new StringBuffer();
        for(int i=0;i<info.length;i++){
            String[] strings = info[i];
            for(int j=0;j<strings.length;j++){
                // Entry 0 of each row becomes a heading for the DFRD; the other entries are listed
                // one per line.
                if(j==0){
                    Object[] args={strings[j].trim()};
                    nameFiles.append("\n"+i18nHelper_Methods.getFormattedString(iErrorMessages.getString("ForDFRDCreated_template"), args)+"\n");
                }
                else
                    nameFiles.append(strings[j].trim()+"\n");
            }
        }
        JOptionPane.showMessageDialog(this,nameFiles.toString(),iErrorMessages.getString("FilesGenerated_ConfirmationDialogTitle"),JOptionPane.INFORMATION_MESSAGE);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        statusBar.setText(KReadyString);
    }
    
    
    /**
     * Generates the files that are needed to create the MBM
     * @param aEvent event that triggered this method
     */
    void generateMenuItem_actionPerformed(ActionEvent aEvent) {
        generateButton_actionPerformed(aEvent);
    }
    
    
    
    /**
     * Works out the location of the help files from the jar file system property
     * @return the location of the help files
     */
    private String getHelpLoc() throws CInvalidDataException {
        // Fails with CInvalidDataException when the property is not set; both constructors then
        // report the error and exit.
        String helpLoc = System.getProperty(KJarFileKey);
        if(helpLoc == null)
            throw new CInvalidDataException(iErrorMessages.getString("JarFileMissingKey_Error"));
        
        // Drops the last 14 characters of the property value and appends the Help folder and the
        // AIFBuilder_Help base name; callers add "_<language>.jar" or ".jar".
        helpLoc = helpLoc.substring(0, helpLoc.length()-14)+"Help"+File.separator+"AIFBuilder_Help";
        
        return helpLoc;
    }
    
    
    /**
     * Takes a rss property in English
     * @param aRssProperty The property in English
     * @return The property in the default locale language
     */
    private String getLocalisedRssProperty(String aRssProperty) throws CInvalidDataException {
        // Maps an English property from the project file to its localised, upper-cased form,
        // ignoring case. Example: "normal" gives MimePriorities_Normal. Unknown values raise
        // CInvalidDataException with the value in the message.
        if(aRssProperty.equalsIgnoreCase("LOW"))
            return MimePriorities_Low;
        
        if(aRssProperty.equalsIgnoreCase("NORMAL"))
            return MimePriorities_Normal;
        
        if(aRssProperty.equalsIgnoreCase("HIGH"))
            return MimePriorities_High;
        
        if(aRssProperty.equalsIgnoreCase("LAST RESORT"))
            return MimePriorities_LastResort;
        
        if(aRssProperty.equalsIgnoreCase("NOT SUPPORTED"))
            return MimePriorities_NotSupported;
        
        if(aRssProperty.equalsIgnoreCase("USER SPECIFIED"))
            return MimePriorities_UserSpecified;
        
        if(aRssProperty.equalsIgnoreCase("NOT EMBEDDABLE"))
            return EmbedOptions_NotEmbeddable;
        
        if(aRssProperty.equalsIgnoreCase("EMBEDDABLE"))
            return EmbedOptions_Embeddable;
        
        if(aRssProperty.equalsIgnoreCase("EMBEDDABLE ONLY"))
            return EmbedOptions_EmbeddableOnly;
        
        Object[] error = {aRssProperty};
        throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iErrorMessages.getString("InvalidRssPropertyError"), error));
    }
    
    
    /**
     * Takes a rss property in the default locale language
     * @param aRssProperty The property in the default locale language
     * @return The property in English
     */
    private String getRssPropertyInEnglish(String aRssProperty) throws CInvalidDataException {
        // Reverse of getLocalisedRssProperty: the localised text from a combo box or table cell is
        // matched case-insensitively and turned into the English value saved to the project file.
        if(aRssProperty.equalsIgnoreCase(MimePriorities_Low))
            return "LOW";
        
        if(aRssProperty.equalsIgnoreCase(MimePriorities_Normal))
            return "NORMAL";
        
        if(aRssProperty.equalsIgnoreCase(MimePriorities_High))
            return "HIGH";
        
        if(aRssProperty.equalsIgnoreCase(MimePriorities_LastResort))
            return "LAST RESORT";
        
        if(aRssProperty.equalsIgnoreCase(MimePriorities_NotSupported))
            return "NOT SUPPORTED";
        
        if(aRssProperty.equalsIgnoreCase(MimePriorities_UserSpecified))
            return "USER SPECIFIED";
        
        if (aRssProperty.equalsIgnoreCase(EmbedOptions_NotEmbeddable))
            return "NOT EMBEDDABLE";
        
        if(aRssProperty.equalsIgnoreCase(EmbedOptions_Embeddable))
            return "EMBEDDABLE";
        
        if(aRssProperty.equalsIgnoreCase(EmbedOptions_EmbeddableOnly))
            return "EMBEDDABLE ONLY";
        
        // Unknown text makes the save or generate step fail with this message.
        Object[] error = {aRssProperty};
        throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iErrorMessages.getString("InvalidRssPropertyError"), error));
    }
    
    
    /**
     * Stops cell editing when the table loses focus
     * @param aEvent event that triggered this method
     */
    void iCaptionsTable_focusLost(FocusEvent aEvent) {
        // Commits the open cell edit, so the typed caption reaches the model before any later
        // read.
        if(iCaptionsTable.isEditing())
            iCaptionsTable.getCellEditor(iCaptionsTable.getEditingRow(), iCaptionsTable.getEditingColumn()).stopCellEditing();
    }
    
    void iCaptionsTable_mouseClicked(MouseEvent aEvent) {
        // A double click moves the selected caption row back to the unselected list.
        if(aEvent.getClickCount()==2) {
            moveBack_actionPerformed(null);
        }
    }
    
    
    /**
     * Stops cell editing when the table loses focus
     * @param aEvent event that triggered this method
     */
    void iDfrdTable_focusLost(FocusEvent aEvent) {
        // Commits the open DFRD table edit when the table loses focus.
        if(iDfrdTable.isEditing())
            iDfrdTable.getCellEditor(iDfrdTable.getEditingRow(), iDfrdTable.getEditingColumn()).stopCellEditing();
    }
    
    
    /**
     * Sets up gui for C++ on selection of the language
     * @param aEvent event that triggered this method
     */
    void jCheckBoxCPP_itemStateChanged(ItemEvent aEvent) {
        // Only the newly selected checkbox acts. The deselection events the group fires for the
        // other boxes are ignored.
        if(jCheckBoxCPP.getState()) {
            setUpGUIForCPP();
            iEditFlag = true;
        }
    }
    
    
    /**
     * Sets up the gui for Java on selection of the language
     * @param aEvent event that triggered this method
     */
    void jCheckBoxJava_itemStateChanged(ItemEvent aEvent) {
        if(jCheckBoxJava.getState()) {
            setUpGUIForJava();
            iEditFlag = true;
        }
    }
    
    
    /**
     * Sets up the gui for OPL on selection of the language
     * @param aEvent event that triggered this method
     */
    void jCheckBoxOPL_itemStateChanged(ItemEvent aEvent) {
        // OPL selection disables the output and temp dir fields and enables the OPL source field.
        if(jCheckBoxOPL.getState()) {
            setUpGUIForOPL();
            iEditFlag = true;
        }
    }
    
    
    /**
     * Stops cell editing of the mime table when its scroll pane loses focus
     * @param aEvent event that triggered this method
     */
    void jScrollPane1_focusLost(FocusEvent aEvent) {
        // Commits any open MIME edit when the scroll pane loses focus.
        if(iMimeTable.isEditing())
            iMimeTable.getCellEditor(iMimeTable.getEditingRow(), iMimeTable.getEditingColumn()).stopCellEditing();
    }



    /**
     * Initializes the components and also the default requirements of the components
     */
    private void jbInit() throws Exception {
        //Component Options are set
    	JComps_i18n.setComponentProperties();
    	
    	// The nine RSS property strings must be set before setUpRssPropertyArrays copies them into
    	// the choice arrays.
    	ResourceBundle RssPropertiesResource = ResourceBundle.getBundle("RssProperties");
    	
    	MimePriorities_Low = RssPropertiesResource.getString("MimePriorities_Low").toUpperCase();
    	MimePriorities_Normal = RssPropertiesResource.getString("MimePriorities_Normal").toUpperCase();
    	MimePriorities_High = RssPropertiesResource.getString("MimePriorities_High").toUpperCase();
    	MimePriorities_LastResort = RssPropertiesResource.getString("MimePriorities_LastResort").toUpperCase();
    	MimePriorities_NotSupported = RssPropertiesResource.getString("MimePriorities_NotSupported").toUpperCase();
    	MimePriorities_UserSpecified = RssPropertiesResource.getString("MimePriorities_UserSpecified").toUpperCase();
    	EmbedOptions_NotEmbeddable = RssPropertiesResource.getString("EmbedOptions_NotEmbeddable").toUpperCase();
    	EmbedOptions_Embeddable = RssPropertiesResource.getString("EmbedOptions_Embeddable").toUpperCase();
    	EmbedOptions_EmbeddableOnly = RssPropertiesResource.getString("EmbedOptions_EmbeddableOnly").toUpperCase();
    	
    	// Must run before addItemsToEmbedCheckBox below, which reads KCPPEmbedOptions.
    	setUpRssPropertyArrays();
    	
    	// The label bundle supplies static texts, and it must be loaded before
    	// createDFRDTabbedPane, which uses the DFRD panel labels.
    	ResourceBundle GUI_Labels = ResourceBundle.getBundle("GUIFrontEnd_Labels");
    	   
    	KReadyString = GUI_Labels.getString("Ready");
    	KActionMenu_StatusBarMessage = GUI_Labels.getString("ActionMenu_StatusBarMessage");
    	KPropertiesMenu_StatusBarMessage = GUI_Labels.getString("PropertiesMenu_StatusBarMessage");
    	KHelpMenu_StatusBarMessage = GUI_Labels.getString("HelpMenu_StatusBarMessage");
    	KFileMenu_StatusBarMessage = GUI_Labels.getString("FileMenu_StatusBarMessage");
    	KAdvancedMenu_StatusBarMessage = GUI_Labels.getString("AdvancedMenu_StatusBarMessage");
    	KLoadingFile_StatusBarMessage = GUI_Labels.getString("Loading_StatusBarMessage");
    	KSavingFile_StatusBarMessage = GUI_Labels.getString("Saving_StatusBarMessage");
    	KInitial_StatusBarMessage = GUI_Labels.getString("Initial_StatusBarMessage");
    	KGenerating_StatusBarMessage = GUI_Labels.getString("Generating_StatusBarMessage");

    	KNameOfMBM_Label = GUI_Labels.getString("NameOfMBM_Label");
    	KLocationToGenerateFiles_Label = GUI_Labels.getString("LocationToGenerateFiles_Label");
    	KOutputDirForTempFiles_Label = GUI_Labels.getString("OutputDirForTempFiles_Label");
    	KOPLMainSourceFile_Label = GUI_Labels.getString("OPLMainSourceFile_Label");
    	KCapabilitiesTab_Label = GUI_Labels.getString("CapabilitiesTab_Label");
    	
    	KFileChooser_MBMFileFilterString = GUI_Labels.getString("FileChooser_MBMFileFilterString");
    	KFileChooser_OPLFileFilterString = GUI_Labels.getString("FileChooser_OPLFileFilterString");
    	KFileChooser_AIFBuilderFileFilterString = GUI_Labels.getString("FileChooser_AIFBuilderFileFilterString");
    	KFileChooser_ZipFileFilterString = GUI_Labels.getString("FileChooser_ZipFileFilterString");
    	
    	KFileChooser_BrowserApproveButtonText = GUI_Labels.getString("FileChooser_BrowserApproveButtonText");
    	KFileChooser_OpenApproveButtonText = GUI_Labels.getString("FileChooser_OpenApproveButtonText");
    	KFileChooser_SaveApproveButtonText = GUI_Labels.getString("FileChooser_SaveApproveButtonText");
    	KFileChooser_SaveZipApproveButtonText = GUI_Labels.getString("FileChooser_SaveZipApproveButtonText");
    	
    	KSelectOutputPath_PathBrowserTitle = GUI_Labels.getString("SelectOutputPath_PathBrowserTitle");
    	
    	// Builds the DFRD tabs before the DFRD table model, from the same iSupportedDFRDs list.
    	createDFRDTabbedPane(iSupportedDFRDs);
        addItemsToEmbedCheckBox(KCPPEmbedOptions);
        iDFRDModel = new CDFRDGenerateModel(iSupportedDFRDs);
        iDfrdTable = new JTable(iDFRDModel);
        // The JList reads the iListData Vector. A later replacement of that Vector needs another
        // setListData call.
        langsList.setListData(iListData);
        // With iCount 0 the two back buttons start disabled.
        updateCaptionsButtons();
        
        // Asks for a zero preferred width for the second DFRD table column.
        iDfrdTable.getColumn(iDfrdTable.getColumnName(1)).setPreferredWidth(0);
        iCaptionsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        iCaptionsTable.setColumnSelectionAllowed(false);
        iCaptionsTable.setRowSelectionAllowed(true);
        
        // Backspace in the captions table moves the selected language back to the list.
        iCaptionsTable.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
                    moveBack_actionPerformed(null);
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        // A second key listener on the captions table.
        iCaptionsTable.addKeyListener(new CaptionsTableKeyListener(this));
        iCaptionsTable.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                iCaptionsTable_focusLost(e);
            }
            public void focusGained(FocusEvent e) {
            }
        });
        iCaptionsTable.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                iCaptionsTable_mouseClicked(e);
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseExited(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
            }
        });
        iCaptionsTable.getTableHeader().setReorderingAllowed(false);
        iDfrdTable.getTableHeader().setReorderingAllowed(false);
        iMimeTable.getTableHeader().setReorderingAllowed(false);
        // Starts with the language column selected.
        iCaptionsTable.setColumnSelectionInterval(0,0);
        
        // Selects the first language so that a first ">" click has something to move.
        langsList.setSelectedIndex(0);
        langsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        langsList.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                langsList_mouseClicked(e);
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
            }
            public void mouseExited(MouseEvent e) {
            }
        });
        // Icons are loaded from the images folder next to this class.
        builderIcon = new ImageIcon(this.getClass().getResource("images/builder.gif"));
        saveFile = new ImageIcon(this.getClass().getResource("images/savefile.gif"));
        loadFile = new ImageIcon(this.getClass().getResource("images/loadfile.gif"));
        editFile = new ImageIcon(this.getClass().getResource("images/editfile.gif"));
        newFile = new ImageIcon(this.getClass().getResource("images/newfile.gif"));
        
        
        
        
        // Titled, etched borders for the grouped panels.
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("ApplicationDetail_Label"));
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("CustomiseCaption_Label"));
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("CustomiseIcon_Label"));
        titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("ApplicationCapabilities_Label"));
        titledBorder6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("MimeTypes_Label"));
        titledBorder7 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),GUI_Labels.getString("DFRDsToGenerateFor_Label"));
        getContentPane().setLayout(borderLayout1);
        setTitle("AIF Builder");
        setIconImage(builderIcon.getImage());
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        statusBar.setText(KReadyString);
        // Mnemonics come from the bundle through i18nHelper_Methods.getMnemonic, so each locale
        // can pick its own key.
        menuFile.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenu_Mnemonic")));
        menuFile.setText(GUI_Labels.getString("FileMenu_Label"));
        menuFile.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }
            public void menuDeselected(MenuEvent e) {
                menuFile_menuDeselected(e);
            }
            public void menuSelected(MenuEvent e) {
                menuFile_menuSelected(e);
            }
        });
        menuFileOpen.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenuOpen_Mnemonic")));
        menuFileOpen.setText(GUI_Labels.getString("FileMenu_Open"));
        menuFileOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileOpen_actionPerformed(e);
            }
        });
        // Ctrl+O opens a project; Ctrl+G, Ctrl+S and Ctrl+N below generate, save and start a new
        // project.
        menuFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK, false));
        menuAction.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("ActionMenu_Mnemonic")));
        menuAction.setText(GUI_Labels.getString("ActionMenu_Label"));
        menuAction.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }
            public void menuDeselected(MenuEvent e) {
                menuAction_menuDeselected(e);
            }
            public void menuSelected(MenuEvent e) {
                menuAction_menuSelected(e);
            }
        });
        generateMenuItem.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("GenerateButton_Mnemonic")));
        generateMenuItem.setText(GUI_Labels.getString("GenerateButton_Label"));
        generateMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                generateMenuItem_actionPerformed(e);
            }
        });
        generateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, Event.CTRL_MASK, false));
        openButton.setIcon(loadFile);
        openButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openButton_actionPerformed(e);
            }
        });
        openButton.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
                openButton_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                openButton_mouseExited(e);
            }
        });
        openButton.setMaximumSize(new Dimension(30, 30));
        openButton.setMinimumSize(new Dimension(30, 30));
        openButton.setPreferredSize(new Dimension(30, 30));
        openButton.setToolTipText(GUI_Labels.getString("OpenFileToolBarButton_ToolTipText"));
        openButton.setBorderPainted(false);
        saveButton.setIcon(saveFile);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveButton_actionPerformed(e);
            }
        });
        saveButton.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
                saveButton_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                saveButton_mouseExited(e);
            }
        });
        saveButton.setMaximumSize(new Dimension(30, 30));
        saveButton.setMinimumSize(new Dimension(30, 30));
        saveButton.setPreferredSize(new Dimension(30, 30));
        saveButton.setToolTipText(GUI_Labels.getString("SaveFileToolBarButton_ToolTipText"));
        saveButton.setBorderPainted(false);
        menuFileSave.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenuSave_Mnemonic")));
        menuFileSave.setText(GUI_Labels.getString("FileMenu_Save"));
        menuFileSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileSave_actionPerformed(e);
            }
        });
        menuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
        menuFileSaveAs.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenuSaveAs_Mnemonic")));
        menuFileSaveAs.setText(GUI_Labels.getString("FileMenu_SaveAs"));
        menuFileSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileSaveAs_actionPerformed(e);
            }
        });
        menuExit.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("ExitButton_Mnemonic")));
        menuExit.setText(GUI_Labels.getString("ExitButton_Label"));
        menuExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuExit_actionPerformed(e);
            }
        });
        createMBMMenuItem.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("ActionMenuCreate_Mnemonic")));
        createMBMMenuItem.setText(GUI_Labels.getString("ActionMenu_CreateMBM"));
        createMBMMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                createMBMMenuItem_actionPerformed(e);
            }
        });
        editMBMMenuItem.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("ActionMenuEdit_Mnemonic")));
        editMBMMenuItem.setText(GUI_Labels.getString("ActionMenu_EditMBM"));
        editMBMMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editMBMMenuItem_actionPerformed(e);
            }
        });
        menuProperties.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("PropertiesMenu_Mnemonic")));
        menuProperties.setText(GUI_Labels.getString("PropertiesMenu_Label"));
        menuProperties.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }
            public void menuDeselected(MenuEvent e) {
                menuProperties_menuDeselected(e);
            }
            public void menuSelected(MenuEvent e) {
                menuProperties_menuSelected(e);
            }
        });
        dfrdsMenuItem.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("PropertiesMenuDFRDs_Mnemonic")));
        dfrdsMenuItem.setText("DFRDs...");
        dfrdsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dfrdsMenuItem_actionPerformed(e);
            }
        });
        menuHelp.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("HelpMenu_Mnemonic")));
        menuHelp.setText(GUI_Labels.getString("HelpMenu_Label"));
        menuHelp.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }
            public void menuDeselected(MenuEvent e) {
                menuHelp_menuDeselected(e);
            }
            public void menuSelected(MenuEvent e) {
                menuHelp_menuSelected(e);
            }
        });
        aboutMenuItem.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("HelpMenuAbout_Mnemonic")));
        aboutMenuItem.setText(GUI_Labels.getString("HelpMenu_About"));
        aboutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                aboutMenuItem_actionPerformed(e);
            }
        });
        // This item gets no action listener here; the constructors attach help to it through
        // enableHelpOnButton.
        menuItemHelp.setText(GUI_Labels.getString("HelpMenu_Help"));
        applicationPanel.setLayout(gridBagLayout5);
        capabilitiesPanel.setLayout(gridBagLayout4);
        appDetails.setBorder(titledBorder1);
        appDetails.setMaximumSize(new Dimension(527, 160));
        appDetails.setLayout(gridBagLayout6);
        // The three language checkboxes share row 0 of the application details grid.
        appLang.setText(GUI_Labels.getString("ApplicationLanguage_Label"));
        jCheckBoxJava.setLabel("Java");
        jCheckBoxJava.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                jCheckBoxJava_itemStateChanged(e);
            }
        });
        jCheckBoxCPP.setLabel("C++");
        jCheckBoxCPP.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                jCheckBoxCPP_itemStateChanged(e);
            }
        });
        jCheckBoxOPL.setLabel("OPL");
        jCheckBoxOPL.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                jCheckBoxOPL_itemStateChanged(e);
            }
        });
        appName.setText(GUI_Labels.getString("ApplicationName_Label"));
        appUID.setText(GUI_Labels.getString("ApplicationUID_Label"));
        jPanel4.setBorder(titledBorder3);
        jPanel4.setLayout(gridBagLayout9);
        custIcon.setBorder(titledBorder4);
        custIcon.setMaximumSize(new Dimension(572, 212));
        custIcon.setMinimumSize(new Dimension(572, 212));
        custIcon.setPreferredSize(new Dimension(572, 212));
        custIcon.setLayout(gridBagLayout7);
        editMBMButton.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("EditButton_Mnemonic")));
        editMBMButton.setText(GUI_Labels.getString("EditButton_Label"));
        editMBMButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editMBMButton_actionPerformed(e);
            }
        });
        createMBMButton.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("CreateButton_Mnemonic")));
        createMBMButton.setText(GUI_Labels.getString("CreateButton_Label"));
        createMBMButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                createMBMButton_actionPerformed(e);
            }
        });
        jPanel9.setBorder(titledBorder5);
        jPanel9.setMaximumSize(new Dimension(527, 80));
        jPanel9.setMinimumSize(new Dimension(527, 80));
        jPanel9.setPreferredSize(new Dimension(527, 80));
        jPanel9.setLayout(gridBagLayout11);
        jLabel14.setText(GUI_Labels.getString("Embeddability_Label"));
        newFileCheckBox.setText(GUI_Labels.getString("UserCanCreateNewFile_Label"));
        newFileCheckBox.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        // A second key listener on this checkbox.
        newFileCheckBox.addKeyListener(new NewFileCheckBoxKeyListener(this));
        hiddenCheckBox.setText(GUI_Labels.getString("DonotDisplayIconInExtrasBar_Label"));
        hiddenCheckBox.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        hiddenCheckBox.addKeyListener(new HiddenCheckBoxKeyListener(this));
        jPanel10.setLayout(gridBagLayout10);
        jPanel10.setBorder(titledBorder6);
        jPanel10.setMaximumSize(new Dimension(466, 432));
        jPanel10.setMinimumSize(new Dimension(466, 432));
        jLabel8.setBorder(BorderFactory.createRaisedBevelBorder());
        jLabel8.setText(GUI_Labels.getString("SupportedLanguages_Label"));
        // ">" moves one language, ">>" moves all, "<" moves one back and "<<" moves all back.
        moveOne.setText(">");
        moveOne.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveOne_actionPerformed(e);
            }
        });
        moveAll.setText(">>");
        moveAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveAll_actionPerformed(e);
            }
        });
        moveBack.setText("<");
        moveBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveBack_actionPerformed(e);
            }
        });
        moveAllBack.setText("<<");
        moveAllBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moveAllBack_actionPerformed(e);
            }
        });
        jScrollPane3.setBorder(BorderFactory.createLoweredBevelBorder());
        javaCommand.setText(GUI_Labels.getString("JavaCommandLineText_Label"));
        captionPanel.setLayout(gridBagLayout3);
        dfrdPanel.setLayout(gridBagLayout2);
        dfrdsToGenerate.setBorder(titledBorder7);
        dfrdsToGenerate.setLayout(gridBagLayout8);
        menuFileNew.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenuNew_Mnemonic")));
        menuFileNew.setText(GUI_Labels.getString("FileMenu_New"));
        menuFileNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileNew_actionPerformed(e);
            }
        });
        menuFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, false));
        menuFileClose.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("FileMenuClose_Mnemonic")));
        menuFileClose.setText(GUI_Labels.getString("FileMenu_Close"));
        menuFileClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileClose_actionPerformed(e);
            }
        });
        newButton.setMaximumSize(new Dimension(30, 30));
        newButton.setMinimumSize(new Dimension(30, 30));
        newButton.setPreferredSize(new Dimension(30, 30));
        newButton.setToolTipText(GUI_Labels.getString("NewFileToolBarButton_ToolTipText"));
        newButton.setBorderPainted(false);
        newButton.setIcon(newFile);
        newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                newButton_actionPerformed(e);
            }
        });
        newButton.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
                newButton_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                newButton_mouseExited(e);
            }
        });
        editButton.setMaximumSize(new Dimension(30, 30));
        editButton.setMinimumSize(new Dimension(30, 30));
        editButton.setPreferredSize(new Dimension(30, 30));
        editButton.setToolTipText(GUI_Labels.getString("EditMBMToolBarButton_ToolTipText"));
        editButton.setBorderPainted(false);
        editButton.setIcon(editFile);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editButton_actionPerformed(e);
            }
        });
        editButton.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
                editButton_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                editButton_mouseExited(e);
            }
        });
        exitButton.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("ExitButton_Mnemonic")));
        exitButton.setText(GUI_Labels.getString("ExitButton_Label"));
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exitButton_actionPerformed(e);
            }
        });
        generateButton.setMnemonic(i18nHelper_Methods.getMnemonic(GUI_Labels.getString("GenerateButton_Mnemonic")));
        generateButton.setText(GUI_Labels.getString("GenerateButton_Label"));
        generateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                generateButton_actionPerformed(e);
            }
        });
        menuAdvanced.setText(GUI_Labels.getString("AdvancedMenu_Label"));
        menuAdvanced.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }
            public void menuDeselected(MenuEvent e) {
                menuAdvanced_menuDeselected(e);
            }
            public void menuSelected(MenuEvent e) {
                menuAdvanced_menuSelected(e);
            }
        });
        createZipMenuItem.setText(GUI_Labels.getString("CreateZipMenuItem_Label"));
        createZipMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                createZipMenuItem_actionPerformed(e);
            }
        });
        capabilitiesPanel.setMaximumSize(new Dimension(549, 315));
        capabilitiesPanel.setMinimumSize(new Dimension(549, 315));
        capabilitiesPanel.setPreferredSize(new Dimension(549, 315));
        applicationPanel.setMaximumSize(new Dimension(549, 315));
        projectTabbedPane.setMaximumSize(new Dimension(549, 315));
        projectTabbedPane.setMinimumSize(new Dimension(549, 315));
        projectTabbedPane.setPreferredSize(new Dimension(549, 315));
        dfrdPanel.setMaximumSize(new Dimension(549, 315));
        dfrdPanel.setMinimumSize(new Dimension(549, 315));
        dfrdPanel.setPreferredSize(new Dimension(549, 315));
        captionPanel.setMaximumSize(new Dimension(549, 315));
        captionPanel.setMinimumSize(new Dimension(549, 315));
        captionPanel.setPreferredSize(new Dimension(549, 315));
        // Losing focus zero-pads a hex UID.
        appUIDTxtField.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                appUIDTxtField_focusLost(e);
            }
            public void focusGained(FocusEvent e) {
            }
        });
        // The toolbar cannot be dragged off the frame.
        toolBar.setFloatable(false);
        iDfrdTable.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                iDfrdTable_focusLost(e);
            }
            public void focusGained(FocusEvent e) {
            }
        });
        jScrollPane1.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                jScrollPane1_focusLost(e);
            }
            public void focusGained(FocusEvent e) {
            }
        });
        // Tab or Enter in the name field moves focus to the UID field.
        appNameTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            	if(e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER)
            		appUIDTxtField.requestFocus();
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        appNameTxtField.addKeyListener(new AppNameKeyListener(this));
        appUIDTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            	// From the UID field, Tab or Enter goes to the embed combo box when C++ is chosen,
            	// and to the DFRD tabs otherwise.
            	if(e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER) {
            		if(jCheckBoxCPP.getState())
            			jEmbedComboBox.requestFocus();
            		else
            			dfrdTabbedPane.requestFocus();
            	}
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        appUIDTxtField.addKeyListener(new AppUIDKeyListener(this));
        javaTxtField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            	// Tab or Enter in the Java command field moves focus to the DFRD tabs.
            	if(e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER)
            		dfrdTabbedPane.requestFocus();
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        javaTxtField.addKeyListener(new JavaCommandKeyListener(this));
        iDfrdTable.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
			}
            public void keyReleased(KeyEvent e) {
			}
            public void keyTyped(KeyEvent e) {
            }
        });
        iDfrdTable.addKeyListener(new DfrdTableKeyListener(this));
        jEmbedComboBox.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            	if(e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_ENTER)
            		dfrdTabbedPane.requestFocus();
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        jEmbedComboBox.addKeyListener(new EmbedComboBoxKeyListener(this));
        iMimeTable.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }
            public void keyReleased(KeyEvent e) {
            }
            public void keyTyped(KeyEvent e) {
            }
        });
        iMimeTable.addKeyListener(new MimeTableKeyListener(this));
        
        
        // Small maximum sizes on the text fields; the grid constraints below set their widths.
        javaTxtField.setMaximumSize(new Dimension(4, 21));
        appUIDTxtField.setMaximumSize(new Dimension(4, 21));
        appNameTxtField.setMaximumSize(new Dimension(4, 21));
        // White and black selection colours keep selected DFRD rows looking like unselected ones.
        iDfrdTable.setSelectionBackground(Color.white);
        iDfrdTable.setSelectionForeground(Color.black);
        jPanel1.setLayout(gridBagLayout1);
        menuFile.add(menuFileNew);
        menuFile.add(menuFileOpen);
        menuFile.add(menuFileClose);
        menuFile.addSeparator();
        menuFile.add(menuFileSave);
        menuFile.add(menuFileSaveAs);
        menuFile.addSeparator();
        menuFile.add(menuExit);
        menuAction.add(generateMenuItem);
        menuAction.add(createMBMMenuItem);
        menuAction.add(editMBMMenuItem);
        // Menu order: File, Advanced, Action, Properties, Help. setUpGUIForStartUp removes the
        // middle three, and setUpGUIForNewFile puts them back at indexes 1 to 3.
        menuBar.add(menuFile);
        menuBar.add(menuAdvanced);
        menuBar.add(menuAction);
        menuBar.add(menuProperties);
        menuBar.add(menuHelp);
        setJMenuBar(menuBar);
        // Initial frame size in pixels.
        setSize(590,482);
        getContentPane().add(projectTabbedPane, BorderLayout.CENTER);
        // Tab indexes: 0 is the application tab, 1 the DFRDs tab, 2 the captions tab and 3 the
        // capabilities tab. The designer close listeners select index 1, and the C++ and OPL
        // set-up inserts the capabilities tab at index 3.
        projectTabbedPane.add(applicationPanel, GUI_Labels.getString("ApplicationTab_Label"));
        applicationPanel.add(appDetails, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 135, 6), 10, 11));
        appDetails.add(appLang, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 6, 0, 46), 3, 0));
        appDetails.add(appName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 58), 13, 1));
        appDetails.add(appUID, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 58), 26, 5));
        appDetails.add(javaCommand, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 11, 0), 29, 0));
        appDetails.add(jCheckBoxCPP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
        appDetails.add(jCheckBoxJava, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
        appDetails.add(appNameTxtField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 0, 0, 12), 316, -3));
        appDetails.add(appUIDTxtField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 12), 317, -4));
        appDetails.add(javaTxtField, new GridBagConstraints(1, 3, 3, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 0, 11, 12), 317, -2));
        appDetails.add(jCheckBoxOPL, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));
        projectTabbedPane.add(dfrdPanel, "DFRDs");
        dfrdPanel.add(custIcon, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 6, 6), 0, 0));
        custIcon.add(dfrdTabbedPane, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 4, 0, 1), 3, 6));
        custIcon.add(editMBMButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
        custIcon.add(createMBMButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
        dfrdPanel.add(dfrdsToGenerate, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(6, 6, 0, 6), 4, 0));
        dfrdsToGenerate.add(jScrollPane4, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(4, 6, 4, 4), 50, -350));
        // The DFRD table sits inside jScrollPane4.
        jScrollPane4.getViewport().add(iDfrdTable, null);
        capabilitiesPanel.add(jPanel9, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 1), 0, 0));
        jPanel9.add(jLabel14, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
        jPanel9.add(newFileCheckBox, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 4, 2, 143), 0, 0));
        jPanel9.add(jEmbedComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 12, 0, 0), 88, -4));
        jPanel9.add(hiddenCheckBox, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 0, 2, 58), 0, 0));
        capabilitiesPanel.add(jPanel10, new GridBagConstraints(0, 1, 1, 1, 25.0, 25.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 4, 4, 4), 11, 150));
        jPanel10.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 4), 39, -167));
        // The MIME table's scroll pane carries the focus listener that commits edits.
        jScrollPane1.getViewport().add(iMimeTable, null);
        captionPanel.add(jPanel4, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 4, 12, 11), 4, 5));
        jPanel4.add(jLabel8, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 0), 2, 2));
        jPanel4.add(jScrollPane3, new GridBagConstraints(0, 1, 1, 4, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 4), 0, 94));
        jPanel4.add(jScrollPane2, new GridBagConstraints(2, 0, 3, 5, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 4, 4), 300, 0));
        jScrollPane2.getViewport().add(iCaptionsTable, null);
        jPanel4.add(moveAllBack, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel4.add(moveBack, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 8, 0));
        jPanel4.add(moveOne, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 8, 0));
        jPanel4.add(moveAll, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // langsList shows the unselected languages inside jScrollPane3.
        jScrollPane3.getViewport().add(langsList, null);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        toolBar.add(newButton);
        toolBar.add(openButton);
        toolBar.add(saveButton);
        toolBar.add(editButton);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(statusBar, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 1), 0, 0));
        jPanel1.add(exitButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 0, 0, 2), 0, 0));
        // The Generate and Exit buttons sit above the status bar at the bottom of the frame.
        jPanel1.add(generateButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 0, 0, 0), 0, 0));
        menuProperties.add(dfrdsMenuItem);
        menuHelp.add(menuItemHelp);
        menuHelp.addSeparator();
        menuHelp.add(aboutMenuItem);
        projectTabbedPane.add(captionPanel, GUI_Labels.getString("CaptionTab_Label"));
        projectTabbedPane.add(capabilitiesPanel, KCapabilitiesTab_Label);
        menuAdvanced.add(createZipMenuItem);
        // Putting the three AWT checkboxes in one group makes them act as radio buttons.
        jCheckBoxJava.setCheckboxGroup(cbg);
        jCheckBoxCPP.setCheckboxGroup(cbg);
        jCheckBoxOPL.setCheckboxGroup(cbg);
        // Selecting C++ in code fires no item event, so this only sets the initial state.
        cbg.setSelectedCheckbox(jCheckBoxCPP);
    }


	/**
     * Moves the language to the captions table on double click
     * @param aEvent event that triggered this method
     */
    void langsList_mouseClicked(MouseEvent aEvent) {
        // A double click moves the clicked language into the captions table.
        if(aEvent.getClickCount()==2) {
            moveOne_actionPerformed(null);
        }
    }
    
    
    
    /**
     * Initializes the GUI with data from file
     * @param aProjectFile project file stores the data
     */
    private void loadProjectFileContents(CProjectFile aProjectFile) throws CInvalidDataException {
        projectTabbedPane.setVisible(true);
        // Resets every tab to a fresh C++ project first and clears iEditFlag. Because AWT setState
        // fires no item events, the loading below leaves iEditFlag false.
        setUpGUIForNewFile();
        // A loaded project has a file, so zips can be made.
        createZipMenuItem.setEnabled(true);
        
        appNameTxtField.setText(aProjectFile.getApplicationName());
        // The UID is shown zero-padded when it is hex.
        appUIDTxtField.setText(formatUID(aProjectFile.getApplicationUID()));
        
        String langBeingUsed = (aProjectFile.getApplicationLanguage()).trim();
        
        // CPP and Java are matched ignoring case, while OPL must match exactly. Each branch calls
        // its set-up method directly, because setState fires no event.
        if(langBeingUsed.equalsIgnoreCase("CPP")) {
            jCheckBoxCPP.setState(true);
            setUpGUIForCPP();
        }
        else{
            if(langBeingUsed.equalsIgnoreCase("Java")) {
                jCheckBoxJava.setState(true);
                String command = aProjectFile.getJavaCommandLine();
                javaTxtField.setText(command);
                setUpGUIForJava();
            }
            else{
                if(langBeingUsed.equals("OPL")) {
                    jCheckBoxOPL.setState(true);
                    setUpGUIForOPL();
                }
            }
        }
        
        
        
        // Captions and DFRD details load for every language; capabilities and MIME types only for
        // CPP and OPL.
        setUpCaptionsPanel(aProjectFile);
        setUpDFRDPanel(aProjectFile);
        
        if(!(langBeingUsed.equalsIgnoreCase("CPP") || langBeingUsed.equalsIgnoreCase("OPL")))
            return;
        
        if(langBeingUsed.equalsIgnoreCase("CPP"))
            jEmbedComboBox.setSelectedItem(getLocalisedRssProperty(aProjectFile.getEmbeddable().toUpperCase()));
        if(aProjectFile.isHidden())
            hiddenCheckBox.setSelected(true);
        if(aProjectFile.isNewFile())
            newFileCheckBox.setSelected(true);
        
        // Priorities are localised one by one. A value that fails is reported, and its slot stays
        // null while the rest still load.
        String[] mimeTypes = aProjectFile.getMimeTypes();
        
        String[] priorities = new String[mimeTypes.length];
        for(int i=0;i<mimeTypes.length;i++) {
            try {
                priorities[i] = getLocalisedRssProperty(aProjectFile.getPriority(mimeTypes[i]).toUpperCase());
            }
            catch(CInvalidDataException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
            }
        }
        
        // Fills the MIME table with the types and their localised priorities.
        iMimeModel.fillTable(mimeTypes, priorities);
    }
    
    /**
     * Displays file chooser, sets chosen location in location txt field
     * @param aEvent event that triggered this method
     */
    void locationBrowseButton_actionPerformed(ActionEvent aEvent) {
        // Starts the browser at the last chosen directory; a cancelled browser changes nothing.
        String pathname = displayPathBrowser(iUserDir);
        
        if(pathname != null) {
            // Writes into the output field of the selected DFRD tab.
            JPanel panel=(JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
            Component[] components=panel.getComponents();
            for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                    continue;
                
                if(componentName.equalsIgnoreCase("outputDirTxtField")) {
                	((JTextField)components[i]).setText(pathname);
                	setEditFlag(true);
                }
            }
        }
    }
    
    /**
     * Displays a file chooser for choosing the MBM and sets its path in the MBM name text field
     * @param aEvent event that triggered this method
     */
    void mbmBrowseButton_actionPerformed(ActionEvent aEvent) {
        // The MBM filter is added, but the chooser's default filter stays selected.
        JFileChooser aifprjFileChooser = new JFileChooser();
        CFileChooserFilter mbmFileFilter = new CFileChooserFilter(new String[] {"mbm"}, KFileChooser_MBMFileFilterString);
        aifprjFileChooser.addChoosableFileFilter(mbmFileFilter);
        aifprjFileChooser.setMultiSelectionEnabled(false);
        aifprjFileChooser.setCurrentDirectory(new File("."));
        aifprjFileChooser.setApproveButtonText(KFileChooser_BrowserApproveButtonText);
        // The chosen path goes into the MBM name field of the selected DFRD tab, and the project
        // is marked edited.
        if(aifprjFileChooser.showDialog(this,null)==JFileChooser.APPROVE_OPTION) {
            String pathName_Project=(aifprjFileChooser.getSelectedFile()).toString();
            JPanel panel=(JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
            Component[] components=panel.getComponents();
            for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                	continue;
                if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                    ((JTextField)components[i]).setText(pathName_Project);
                    setEditFlag(true);
                }
            }
        }
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuAction_menuDeselected(MenuEvent aEvent) {
        statusBar.setText(KReadyString);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuAction_menuSelected(MenuEvent aEvent) {
        // Shows the Action menu hint while that menu is open.
        statusBar.setText(KActionMenu_StatusBarMessage);
    }
    
    /**
     * Restores the ready text when the Advanced menu closes.
     */
    void menuAdvanced_menuDeselected(MenuEvent aEvent) {
        statusBar.setText(KReadyString);
    }
    
    /**
     * Shows the Advanced menu hint while that menu is open.
     */
    void menuAdvanced_menuSelected(MenuEvent aEvent) {
        statusBar.setText(KAdvancedMenu_StatusBarMessage);
    }
    
    /**
     * Exits the system
     * @param aEvent event that triggered this method
     */
    void menuExit_actionPerformed(ActionEvent aEvent) {
        // Routes to the same prompt and exit as the Exit button.
        exitButton_actionPerformed(aEvent);
    }
    
    /**
     * Method handling the Close menu option
     * @param aEvent event that triggered this method
     */
    void menuFileClose_actionPerformed(ActionEvent aEvent) {
        // YES saves first, NO discards, CANCEL keeps the project open; after YES or NO the GUI
        // returns to its start-up state.
        if(iEditFlag) { //user is asked if he wants to save the project file before closing
            int closeValue = JOptionPane.showConfirmDialog(this, iErrorMessages.getString("SaveBeforeClosingFile_ConfirmationMessage"), iErrorMessages.getString("SaveFile_ConfirmationDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION);
            if(closeValue == JOptionPane.YES_OPTION) //if option to save is selected, the file is saved before closing
                menuFileSave_actionPerformed(aEvent);
            if(closeValue == JOptionPane.CANCEL_OPTION)
                return;
        }
        setUpGUIForStartUp();
    }
    
    /**
     * Method handling the New menu option
     * @param aEvent event that triggered this method
     */
    void menuFileNew_actionPerformed(ActionEvent aEvent) {
        // YES saves first, NO discards, CANCEL keeps the current project.
        if(iEditFlag) { //user is asked if he wants to save the project file before creating a new one
            int newValue = JOptionPane.showConfirmDialog(this, iErrorMessages.getString("SaveBeforeOpeningNewFile_ConfirmationMessage"), iErrorMessages.getString("SaveFile_ConfirmationDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION);
            if(newValue == JOptionPane.YES_OPTION) //if option to save is selected, the file is saved before clearing
                menuFileSave_actionPerformed(aEvent);
            if(newValue == JOptionPane.CANCEL_OPTION)
                return;
        }
        setUpGUIForNewFile();
        
        // The project file is cleared after the widgets are reset, so nothing from the old project
        // is carried into a later save.
        iEngine.getProjectFile().clearAll();
        iEditFlag = false;
    }
    
    
    /**
     * handles the opening of AIFBD file on selection of File>>Open option
     * @param aEvent event that triggered this method
     */
    void menuFileOpen_actionPerformed(ActionEvent aEvent) {
        // The loading text stays on the status bar through the prompt and the chooser, and every
        // exit path below restores the ready text.
        statusBar.setText(KLoadingFile_StatusBarMessage);
        if(iEditFlag) {
        //if the GUI had changes made to it, the user is asked whether to save before loading, with an option to cancel the load
            int openValue = JOptionPane.showConfirmDialog(this,iErrorMessages.getString("SaveBeforeLoadingFile_ConfirmationMessage"),iErrorMessages.getString("ErrorString"),JOptionPane.YES_NO_CANCEL_OPTION);
            if(openValue==JOptionPane.YES_OPTION)
                menuFileSave_actionPerformed(aEvent);
            if(openValue==JOptionPane.CANCEL_OPTION) {
                statusBar.setText(KReadyString);
                return;
            }
        }
        
        JFileChooser aifprjFileChooser = new JFileChooser();
        CFileChooserFilter aifprjFileFilter = new CFileChooserFilter(new String[] {"aifb"}, KFileChooser_AIFBuilderFileFilterString);
        aifprjFileChooser.addChoosableFileFilter(aifprjFileFilter);
        aifprjFileChooser.setMultiSelectionEnabled(false);
        aifprjFileChooser.setCurrentDirectory(new File("."));
        aifprjFileChooser.setApproveButtonText(KFileChooser_OpenApproveButtonText);
        if(aifprjFileChooser.showDialog(this,null)==JFileChooser.APPROVE_OPTION) {
            String projectFile=(aifprjFileChooser.getSelectedFile()).toString();
            CEngine dummyEngine;
            try {
                // Loads into a separate engine, so a file that fails to parse leaves the current
                // project and engine untouched.
                dummyEngine=new CEngine(projectFile);
                (dummyEngine.getProjectFile()).setProjectFileName(projectFile);
             }
            catch(Exception ex) {
                statusBar.setText(KReadyString);
                Object[] args={projectFile};
                JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iErrorMessages.getString("ErrorEncounteredLoading_template"), args)+" - "+ex.getMessage(),iErrorMessages.getString("LoadingFile_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
                return;
             }
             // From here on the new engine is current, even if filling the widgets fails below.
             iEngine=dummyEngine;
            try {
                // When filling the widgets fails, the error is shown and the GUI goes back to its
                // start-up state.
                loadProjectFileContents(iEngine.getProjectFile());
            }
            catch (CInvalidDataException e) {
                statusBar.setText(KReadyString);
                Object[] args={projectFile};
                JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iErrorMessages.getString("ErrorEncounteredLoading_template"), args)+" - "+e.getMessage(),iErrorMessages.getString("LoadingFile_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
                setUpGUIForStartUp();
                return;
            }
            
            setFrameTitle(projectFile.toString());
            statusBar.setText(KReadyString);
            return;
        }
        else
            statusBar.setText(KReadyString);
    }
    
    /**
     * Method handling the Save As menu option
     * @param aEvent event that triggered this method
     */
    void menuFileSaveAs_actionPerformed(ActionEvent aEvent) {
        // A cancelled chooser returns "", and nothing is saved.
        String pathName = displaySaveFileChooser();
        if(pathName.trim().length() != 0) {
            save(pathName);
            // A saved project has a file, so zips become available.
            createZipMenuItem.setEnabled(true);
        }
    }
    
    
    /**
     * Method handling the Save menu option
     * @param aEvent event that triggered this method
     */
    void menuFileSave_actionPerformed(ActionEvent aEvent) {
        //if the file has not been saved yet (empty project file name), the save as dialog is opened
        statusBar.setText(KSavingFile_StatusBarMessage); //status bar is set to Saving
        
        // An unnamed project gets the Save As chooser; cancelling it saves nothing.
        String pathName = iEngine.getProjectFile().getProjectFileName();
        
        if(pathName.trim().length() == 0) {
            pathName = displaySaveFileChooser();
        }
        
        // Saves under the existing or chosen name, then enables zip creation.
        if(pathName.trim().length() != 0) {
            save(pathName);
            createZipMenuItem.setEnabled(true);
        }
        
        statusBar.setText(KReadyString); //status bar resets
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuFile_menuDeselected(MenuEvent aEvent) {
        statusBar.setText(KReadyString);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuFile_menuSelected(MenuEvent aEvent) {
        statusBar.setText(KFileMenu_StatusBarMessage);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuHelp_menuDeselected(MenuEvent aEvent) {
        statusBar.setText(KReadyString);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuHelp_menuSelected(MenuEvent aEvent) {
        statusBar.setText(KHelpMenu_StatusBarMessage);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuProperties_menuDeselected(MenuEvent aEvent) {
        statusBar.setText(KReadyString);
    }
    
    
    /**
     * Sets the status bar message
     * @param aEvent event that triggered this method
     */
    void menuProperties_menuSelected(MenuEvent aEvent) {
        statusBar.setText(KPropertiesMenu_StatusBarMessage);
    }
    
    
    /**
     * Moves all languages from the captions table back to the unselected list
     * @param aEvent event that triggered this method
     */
    void moveAllBack_actionPerformed(ActionEvent aEvent) {
        // Commits the open caption edit before the rows are removed.
        if(iCaptionsTable.isEditing())
            iCaptionsTable.getCellEditor(iCaptionsTable.getEditingRow(), iCaptionsTable.getEditingColumn()).stopCellEditing();
        iCaptionsModel.removeAllRows();
        
        iCaptionsTable.revalidate();
        iCaptionsTable.repaint();
        // All languages return to the list, so the count goes back to 0.
        iCount =0;
        
        // A fresh Vector with all languages, handed to the JList again.
        setUpListData(iSupportedLangs);
        langsList.setListData(iListData);
        langsList.revalidate();
        langsList.repaint();
        langsList.setSelectedIndex(0);
        iCaptionsTable.setRowSelectionInterval(0, 0);
        updateCaptionsButtons();
        // Marks the project edited even when the table was already empty.
        iEditFlag = true;
    }
    
    
    /**
     * Moves all languages from the unselected list to the captions table
     * @param aEvent event that triggered this method
     */
    void moveAll_actionPerformed(ActionEvent aEvent) {
        // Does nothing when the list is already empty.
        if(iListData.size() > 0) {
            // Every remaining language is handed to the captions model, and iCount jumps to the
            // full language count.
            iCaptionsModel.updateAllRows(iListData);
            iCount = iSupportedLangs.length;
            // A fresh empty Vector replaces the list data, so the JList must be given it again.
            iListData = new Vector();
            langsList.setListData(iListData);
            langsList.revalidate();
            langsList.repaint();
            iCaptionsTable.setRowSelectionInterval(0,0);
            iCaptionsTable.setColumnSelectionInterval(0, 0);
            updateCaptionsButtons();
        }
    }
    
    /**
     * Makes selected language in the selected column as unselected
     * @param aEvent event that triggered this method
     */
    void moveBack_actionPerformed(ActionEvent aEvent) {
        // Only acts when the table holds at least one language.
        if(iCount > 0) {
        	
    		int row = iCaptionsTable.getSelectedRow();
    		int column = iCaptionsTable.getSelectedColumn();
    		if(row>=0) {
    			// Commits the edit in the selected cell before its row is read and removed.
    			iCaptionsTable.getCellEditor(row, column).stopCellEditing();
    			String lang=(String)iCaptionsTable.getValueAt(row,0);
    			
    			// A blank language cell, such as the placeholder row, is not moved.
    			if(lang.trim().length()!=0){
                  // The language goes to the end of the list and becomes its selection.
                  iListData.addElement(lang);
                  langsList.setListData(iListData);
                  langsList.revalidate();
                  langsList.repaint();
                  langsList.setSelectedIndex(iListData.size()-1);
                  
                  // Selects the row above the removed one, or row 0. Example: removing row 2
                  // selects row 1.
                  iCaptionsTable.setRowSelectionInterval(Math.max(row-1, 0),Math.max(row-1, 0));
                  
                  iCount--;
                  // While other languages remain the row is removed. When the last one leaves, row
                  // 0 is only cleared, so the table keeps its placeholder row.
                  if(iCount != 0) {
                        iCaptionsModel.removeRow(row);
                  }
                  else {
                      iCaptionsModel.clearRow(0);
                  }
    			}
    		}
            // Button states and the edit flag are updated even when no row was selected.
            updateCaptionsButtons();
            iEditFlag = true;
        }
     }
    

  
    /**
     * Moves selected language from unselected to selected column
     * @param aEvent event that triggered this method
     */
    void moveOne_actionPerformed(ActionEvent aEvent) {
        //if list is empty, we have reached language limit
        if(iListData.size() > 0) {
            // The selected language and its index, read before the removal changes them.
            String lang = (String)langsList.getSelectedValue();
            
            int i = langsList.getSelectedIndex();
            
            // The JList reads this same Vector, so removing the element here changes the list
            // contents without another setListData call.
            iListData.removeElementAt(i);
            langsList.revalidate();
            langsList.repaint();
            // The selection moves to the previous item. When the first item was removed, index -1
            // is ignored by the selection model, so index 0, now the next item, stays selected.
            langsList.setSelectedIndex(i-1);

            // Row 0 is reused for the first language, and later languages get a new row each.
            // Example: with iCount 2, a row is added and the language goes into row 2.
            if(iCount != 0)
                iCaptionsModel.addRow();
            iCaptionsModel.setValueAt(lang, iCount, 0);
            // The new caption row is selected, ready for its caption to be typed.
            iCaptionsTable.setRowSelectionInterval(iCount,iCount);
            
            iCount++;
            updateCaptionsButtons();
            iEditFlag = true;
        }
    }
    
    void newButton_actionPerformed(ActionEvent aEvent) {
        // Same action as File > New.
        menuFileNew_actionPerformed(aEvent);
    }
    
    /**
     * Hover border for the New toolbar button.
     */
    void newButton_mouseEntered(MouseEvent aEvent) {
        if(newButton.isEnabled())
            newButton.setBorderPainted(true);
    }
    
    void newButton_mouseExited(MouseEvent aEvent) {
        newButton.setBorderPainted(false);
    }
    
    /**
     * Method to handle Load Data
     * @param aEvent event that triggered this method
     */
    void openButton_actionPerformed(ActionEvent aEvent) {
        // Same action as File > Open.
        menuFileOpen_actionPerformed(aEvent);
    }
    
    /**
     * Hover border for the Open toolbar button.
     */
    void openButton_mouseEntered(MouseEvent aEvent) {
        if(openButton.isEnabled())
            openButton.setBorderPainted(true);
    }
    
    void openButton_mouseExited(MouseEvent aEvent){
        openButton.setBorderPainted(false);
    }
    
    /**
     * Displays a file chooser for the OPL main source file and sets the chosen path in its text field
     * @param aEvent event that triggered this method
     */
    void oplMainSourceFileBrowseButton_actionPerformed(ActionEvent aEvent) {
        // Chooser for the OPL main source file, with a "tpl" filter added; the chosen path goes
        // into the OPL field of the selected DFRD tab.
        JFileChooser aifprjFileChooser = new JFileChooser();
        CFileChooserFilter mbmFileFilter = new CFileChooserFilter(new String[] {"tpl"}, KFileChooser_OPLFileFilterString);
        aifprjFileChooser.addChoosableFileFilter(mbmFileFilter);
        aifprjFileChooser.setMultiSelectionEnabled(false);
        aifprjFileChooser.setCurrentDirectory(new File("."));
        aifprjFileChooser.setApproveButtonText(KFileChooser_BrowserApproveButtonText);
        if(aifprjFileChooser.showDialog(this,null)==JFileChooser.APPROVE_OPTION) {
            String pathName_Project = (aifprjFileChooser.getSelectedFile()).toString();
            JPanel panel=(JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
            Component[] components=panel.getComponents();
            for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                    continue;
                if(componentName.equalsIgnoreCase("oplMainSourceTxtField")) {
                    ((JTextField)components[i]).setText(pathName_Project);
                    setEditFlag(true);
                }
            }
        }
    }
    
    
    /**
     * Sets the text to be shown as the temp dir
     * @param aEvent event that triggered this method
     */
    void outputDirTxtField_keyPressed(KeyEvent aEvent) {
    	// This runs on key release, after the key's character has reached the output field. The
    	// temp dir is therefore derived from the text including this key. For example,
    	// with "C:\out" typed, the temp dir becomes "C:\out\Intermediate_Files\"; a blank
    	// output field clears it.
    	Component[] components = ((JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()]).getComponents();
    	
    	// Flags for the output and temp dir fields of the selected tab.
    	int outputLocationTxtFieldFound = 0;
    	int tempDirTxtFieldFound = 0;
    	
    	JTextComponent locationTxtField = null;
    	JTextField tempDirTxtField = null;
    	
    	for(int i=0;i<components.length;i++){
    		String componentName = components[i].getName();
    		if(componentName == null)
    			continue;
    		if(componentName.equalsIgnoreCase("outputDirTxtField")){
    			locationTxtField = (JTextField)components[i];
    			outputLocationTxtFieldFound = 1;
    		}
    		
    		if(componentName.equalsIgnoreCase("tempDirTxtField")){
    			tempDirTxtField = (JTextField)components[i];
    			tempDirTxtFieldFound = 1;
    		}
    		
    		// Once both fields have been seen, the temp dir is written; any later named component
    		// writes the same value again.
    		if((tempDirTxtFieldFound != 0) && (outputLocationTxtFieldFound != 0)) {
    			String outputLocation=locationTxtField.getText();
    			
    			if(outputLocation.trim().length()>0)
    				tempDirTxtField.setText(outputLocation + File.separator + "Intermediate_Files" + File.separator);
    			else
    				tempDirTxtField.setText("");
    			
    			tempDirTxtField.revalidate();
    			tempDirTxtField.repaint();
    		}
    	}
    }
     
    
    /**
     * Ensures that when window is closed, program exits
     * @param aEvent event that triggered this method
     */
    protected void processWindowEvent(WindowEvent aEvent) {
        // super.processWindowEvent is not called, so the frame's default close operation never
        // hides the window; choosing CANCEL in the exit prompt keeps it open.
        if(aEvent.getID() == WindowEvent.WINDOW_CLOSING)
           menuExit_actionPerformed(null);
    }
    
    /**
     * Reads data from Application Tab
     */
    private void readApplicationTab(CProjectFile aProjectFile) throws CInvalidDataException {
        // Stores the language as "CPP", "Java" or "OPL". Only CPP stores an embed value, turned
        // back into English, and only Java stores a command line.
        if(jCheckBoxCPP.getState()) {
            aProjectFile.setApplicationLanguage("CPP");
            aProjectFile.setEmbeddable(getRssPropertyInEnglish((String)jEmbedComboBox.getSelectedItem()));
        }
        else
            if(jCheckBoxJava.getState()) {
                aProjectFile.setApplicationLanguage("Java");
                String javaCommand = javaTxtField.getText();
                aProjectFile.setJavaCommandLine(javaCommand);
            }
            else
                if(jCheckBoxOPL.getState())
                    aProjectFile.setApplicationLanguage("OPL");
        // A blank name or UID is not written, so the project file keeps whatever clearAll left.
        if(appNameTxtField.getText().trim().length() != 0)
            aProjectFile.setApplicationName(appNameTxtField.getText());
        if(appUIDTxtField.getText().trim().length() != 0)
            aProjectFile.setApplicationUID(appUIDTxtField.getText());
    }
    
    
    /**
     * Read Capabilities Tab
     */
    private void readCapabilitiesTab(CProjectFile aProjectFile) throws CInvalidDataException {
        // Capabilities are only stored for CPP and OPL; Java projects skip this tab.
        if(jCheckBoxCPP.getState() || jCheckBoxOPL.getState()) {
            if(newFileCheckBox.isSelected())
                aProjectFile.setNewFile(true);
            else
                aProjectFile.setNewFile(false);
            if(hiddenCheckBox.isSelected())
                aProjectFile.setHidden(true);
            else
                aProjectFile.setHidden(false);
           
            
            // Commits an open cell edit so that the typed value is part of the data read next.
            if(iMimeTable.isEditing())
                iMimeTable.getCellEditor().stopCellEditing();
            
           Vector data = iMimeModel.getTableData();
           
           // The MIME map is replaced before the rows are added, so rows removed from the table do
           // not survive.
           aProjectFile.setMimeType(new Hashtable());
           for(int i=0;i<data.size();i++) {
               Vector vector = (Vector)data.elementAt(i);
               // Each row stores its type with the priority turned back into English. An unknown
               // priority text makes the whole read fail.
               aProjectFile.setMimeType((String)vector.elementAt(0), getRssPropertyInEnglish((String)vector.elementAt(1)));
           }
        }
    }
    
    
    /**
     * Read Caption Tab
     */
    private void readCaptionTab(CProjectFile aProjectFile) throws CInvalidDataException {
        // Commits an open caption edit so the last typed text is saved.
        if(iCaptionsTable.isEditing())
            iCaptionsTable.getCellEditor().stopCellEditing();
        
        Vector data = iCaptionsModel.getData();
        // The caption map is replaced, then refilled from the rows.
        aProjectFile.setCaption(new Hashtable());
        
        for(int i=0;i<data.size();i++) {
        	
        	 String language;
        	 String caption;
        	
        	 Vector vector = (Vector)data.elementAt(i);
             language=(String)vector.elementAt(0);
             caption=(String)vector.elementAt(1);
             // Rows with a blank language or caption, such as the placeholder row, are skipped.
             if((language.trim().length()>0)&&(caption.trim().length()>0))
                 aProjectFile.setCaption(language, caption);
         }
    }
    
    
    /**
     * Reads data from DFRD tabs
     */
    private void readDFRDTab(CProjectFile aProjectFile) {

        // Only selected DFRDs are stored; the DFRD map is replaced first.
        Vector selectedDFRDs = iDFRDModel.getSelectedDFRDs();
        
        aProjectFile.setDFRD(new Hashtable());
        for(int i=0;i<selectedDFRDs.size();i++) {
            // Fields missing from a panel leave empty strings.
            String outputDir = "", workingDir = "", mbmName = "", oplFileName = "";
            String dfrdName = (String)selectedDFRDs.elementAt(i);
            Component components[] = dfrdTabbedPane.getComponents();
            for(int j=0;j<components.length;j++) {
                JPanel panel = (JPanel)components[j];

                // Finds the panel named after this DFRD, ignoring case.
                if(panel.getName().equalsIgnoreCase(dfrdName)) {
                    Component panelComponents[] = panel.getComponents();
                    
                    for(int k=0;k<panelComponents.length;k++) {
                        String componentName = panelComponents[k].getName();
                        if(componentName == null)
                            continue;
                        
                        if(componentName.equalsIgnoreCase("outputDirTxtField"))
                            outputDir = ((JTextField)panelComponents[k]).getText();
                        if(componentName.equalsIgnoreCase("MBMNameTxtField"))
                            mbmName = ((JTextField)panelComponents[k]).getText();
                        if(componentName.equalsIgnoreCase("tempDirTxtField"))
                            workingDir = ((JTextField)panelComponents[k]).getText();
                        if(componentName.equalsIgnoreCase("oplMainSourceTxtField"))
                            oplFileName = ((JTextField)panelComponents[k]).getText();
                    }
                    try {
                        // OPL stores the main source file and the MBM. Java and CPP store the
                        // output dir, the working dir and the MBM. Any other language is reported
                        // as unable to save.
                        if(((aProjectFile.getApplicationLanguage()).trim()).equalsIgnoreCase("OPL")) {
                            aProjectFile.setDFRD(dfrdName, oplFileName, mbmName);
                            break;
                        }
                        else if((((aProjectFile.getApplicationLanguage()).trim()).equalsIgnoreCase("Java")) || (((aProjectFile.getApplicationLanguage()).trim()).equalsIgnoreCase("CPP"))) {
                            aProjectFile.setDFRD(dfrdName, outputDir, workingDir, mbmName);
                            break;
                        }
                        else {
                            Object[] args={aProjectFile.getApplicationLanguage()};
                            JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iErrorMessages.getString("UnableToSaveError_template"),args),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                            break;
                        }
                    }
                    catch (CDFRDNotSupportedException ex) {
                        JOptionPane.showMessageDialog(this,ex.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                    catch (CInvalidDataException ex) {
                        JOptionPane.showMessageDialog(this,ex.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                        break;
                    }
                }
            }
          }
    }
    
    
    /**
     * Removes deleted DFRDs from the gui
     */
    private void removeDeletedDFRDsFromGUI() {
        // Fresh DFRD list from the engine. The tab array is taken once, before any tab is removed.
        String[] supportedDFRDs = iEngine.getSupportedDFRDs();
        Component[] components = dfrdTabbedPane.getComponents();
        
        for(int i=0;i<iSupportedDFRDs.length;i++) {
            // Each DFRD the GUI knows but the engine no longer lists loses its tab and its table
            // row.
            if(!(dfrdExist(iSupportedDFRDs[i], supportedDFRDs))) {
                for(int j=0;j<components.length;j++) {
                    JPanel panel = (JPanel)components[j];
                    String tabName = (panel.getName()).trim();
                    if(tabName == null)
                        continue;
                    if(tabName.equalsIgnoreCase((iSupportedDFRDs[i]).trim())) {
                        dfrdTabbedPane.remove(panel);
                        iDFRDModel.removeRow(iSupportedDFRDs[i]);
                    }
                }
            }
        }
        
        dfrdTabbedPane.revalidate();
        dfrdTabbedPane.repaint();
    }
    
    
    /**
     * Method saves the project file and also updates the title section
     * @param aProjectFileName name if the project file, with .aifb extension
     */
    private void save(String aProjectFileName) {
        // The old name is kept so that a failed save can put it back.
        String previousFileName = iEngine.getProjectFile().getProjectFileName();
        // The project file is rebuilt from the widgets, so values removed in the GUI do not
        // linger.
        iEngine.getProjectFile().clearAll();
        try {
            extractProjectFileData();
            (iEngine.getProjectFile()).setProjectFileName(aProjectFileName);
            // The name is set only after the data has been extracted.
            iEngine.save();
        }
        catch (CLanguageNotSupportedException e) {
            // A language error leaves the name as it is after clearAll; the next two failure kinds
            // restore the previous name.
            statusBar.setText(KReadyString);
            JOptionPane.showMessageDialog(this, e.getMessage(),iErrorMessages.getString("SavingFile_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
            return;
        }
        catch (CInvalidDataException e) {
            statusBar.setText(KReadyString);
            JOptionPane.showMessageDialog(this, e.getMessage(),iErrorMessages.getString("SavingFile_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
            try {
                (iEngine.getProjectFile()).setProjectFileName(previousFileName);
            }
            catch(Exception e2) {
            }
            return;
        }
        catch(CDFRDNotSupportedException e) {
            statusBar.setText(KReadyString);
            JOptionPane.showMessageDialog(this, e.getMessage(),iErrorMessages.getString("SavingFile_ErrorDialogTitle"),JOptionPane.ERROR_MESSAGE);
            try {
                (iEngine.getProjectFile()).setProjectFileName(previousFileName);
            }
            catch(Exception e2) {
            }
            return;
        }
        // After a successful save the title shows the new path and the edit flag is cleared.
        setFrameTitle(aProjectFileName);
        iEditFlag = false;
      }
    
    
    /**
     * Saves the project file
     * @param aEvent event that triggered this method
     */
    void saveButton_actionPerformed(ActionEvent aEvent) {
        // Same action as File > Save.
        menuFileSave_actionPerformed(aEvent);
    }
    
    /**
     * Paint Border on selection of Save button
     * @param aEvent event that triggered this method
     */
    void saveButton_mouseEntered(MouseEvent aEvent) {
        // Hover border for the Save toolbar button.
        if(saveButton.isEnabled())
            saveButton.setBorderPainted(true);
    }
    
    /**
     * Removes border on selection of Save button
     * @param aEvent event that triggered this method
     */
    void saveButton_mouseExited(MouseEvent aEvent) {
        saveButton.setBorderPainted(false);
    }
    
    /**
     * Takes a string and adds it to the MBM and OPL source file textboxes of a DFRD
     * @param aDFRDName Name of Supported DFRD to be searched
     * @param aOPLFile Path of the OPL source file
     * @param aMBMName Path of the MBM
     */
    private void setDFRDDetails(String aDFRDName, String aOPLFile, String aMBMName) {
        // Fills the OPL source and MBM fields of the named DFRD's panel.
        Component[] components = dfrdTabbedPane.getComponents();
        
        int oplMainSourceTxtFieldSet = 0;
        int MBMNameTxtFieldSet = 0;
        
        for(int j=0; j<components.length;j++) {
            JPanel panel = (JPanel)components[j];

            if(panel.getName().equalsIgnoreCase(aDFRDName)) {
                Component[] panelComponents = panel.getComponents();
                for(int k=0;k<panelComponents.length;k++) {
                    String componentName = panelComponents[k].getName();
                    if(componentName == null)
                        continue;
                    
                    // Stops once both fields have been set.
                    if((oplMainSourceTxtFieldSet != 0) && (MBMNameTxtFieldSet != 0)) {
                        panel.revalidate();
                        panel.repaint();
                        return;
                    }
                    
                    if(componentName.equalsIgnoreCase("oplMainSourceTxtField")) {
                        ((JTextField)panelComponents[k]).setText(aOPLFile);
                        oplMainSourceTxtFieldSet = 1;
                    }
                    if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                        ((JTextField)panelComponents[k]).setText(aMBMName);
                        MBMNameTxtFieldSet = 1;
                    }
                }
            }
        }
    }
    
    
    /**
     * Takes strings and adds them to the OutputDir, MBM name and WorkingDir textboxes of a DFRD
     * @param aDFRDName DFRD to be searched
     * @param aOutputDir Output Directory
     * @param aWorkingDir Working Directory
     * @param aMBMName Path of the MBM
     */
    private void setDFRDDetails(String aDFRDName, String aOutputDir, String aWorkingDir, String aMBMName) {
        // Fills the output dir, MBM and temp dir fields of the named DFRD's panel.
        Component[] components = dfrdTabbedPane.getComponents();
        
        int outputDirTxtFieldSet = 0;
        int MBMNameTxtFieldSet = 0;
        int tempDirTxtFieldSet = 0;
        
        for(int j=0; j<components.length;j++) {
            JPanel panel = (JPanel)components[j];

            if(panel.getName().equalsIgnoreCase(aDFRDName)) {
                Component[] panelComponents = panel.getComponents();
                for(int k=0;k<panelComponents.length;k++) {
                    String componentName = panelComponents[k].getName();
                    if(componentName == null)
                        continue;
                        
                    // Stops once all three fields have been set.
                    if((outputDirTxtFieldSet != 0) && (MBMNameTxtFieldSet != 0) && (tempDirTxtFieldSet != 0)) {
                        panel.revalidate();
                        panel.repaint();
                        return;
                    }
                    
                    if(componentName.equalsIgnoreCase("outputDirTxtField")) {
                        ((JTextField)panelComponents[k]).setText(aOutputDir);
                        outputDirTxtFieldSet = 1;
                    }
                    if(componentName.equalsIgnoreCase("MBMNameTxtField")) {
                        ((JTextField)panelComponents[k]).setText(aMBMName);
                        MBMNameTxtFieldSet = 1;
                    }
                    if(componentName.equalsIgnoreCase("tempDirTxtField")) {
                        ((JTextField)panelComponents[k]).setText(aWorkingDir);
                        tempDirTxtFieldSet = 1;
                    }
                }
            }
        }
    }
    
    
	/**
	 * @param editFlag The editFlag to set.
	 */
	final void setEditFlag(boolean editFlag) {
		// Called by browse handlers and designer close listeners to mark the project as changed.
		iEditFlag = editFlag;
	}
	
	/**
	 * Enables or disables the location, temp dir and OPL source fields of the DFRD panels depending on whether the language is CPP/Java or OPL
	 * @param aIsEditable Specifies if to enable or disable the DFRD tab textfields
	 */
	private void setEnabledLocTempDirTxtFields(boolean aIsEditable) {
        // true suits C++ and Java: the output and temp dir controls are enabled and the OPL source
        // controls disabled. false reverses that for OPL. The MBM field and its button are never
        // touched.
        Component[] components = dfrdTabbedPane.getComponents();
        for(int i=0;i<components.length;i++) {
            JPanel panel = (JPanel)components[i];
            Component[] panelComponents = panel.getComponents();
            for(int j=0;j<panelComponents.length;j++) {
                String componentName = panelComponents[j].getName();
                if(componentName == null)
                    continue;
                
                if(componentName.equalsIgnoreCase("locationBrowseButton"))
                    ((JButton)panelComponents[j]).setEnabled(aIsEditable);
                if(componentName.equalsIgnoreCase("tempDirBrowseButton"))
                    ((JButton)panelComponents[j]).setEnabled(aIsEditable);
                if(componentName.equalsIgnoreCase("oplFileBrowseButton"))
                    ((JButton)panelComponents[j]).setEnabled(!(aIsEditable));
                if(componentName.equalsIgnoreCase("oplMainSourceTxtField"))
                    ((JTextField)panelComponents[j]).setEnabled(!(aIsEditable));
                if(componentName.equalsIgnoreCase("outputDirTxtField"))
                    ((JTextField)panelComponents[j]).setEnabled(aIsEditable);
                if(componentName.equalsIgnoreCase("tempDirTxtField"))
                    ((JTextField)panelComponents[j]).setEnabled(aIsEditable);
                if(componentName.equalsIgnoreCase("OPLFileLabel"))
                    ((JLabel)panelComponents[j]).setEnabled(!(aIsEditable));
                if(componentName.equalsIgnoreCase("tempDirLabel"))
                    ((JLabel)panelComponents[j]).setEnabled(aIsEditable);
                if(componentName.equalsIgnoreCase("outputLabel"))
                    ((JLabel)panelComponents[j]).setEnabled(aIsEditable);
            }
            // Each panel is redrawn so that the new enabled states show at once.
            panel.revalidate();
            panel.repaint();
        }
    }
	
	/**
	 * Method to set the Frame Title
	 * @param aMessage Message to be inserted in the title
	 */
	public void setFrameTitle(String aMessage) {
		// Example: "C:\\proj\\app.aifb" gives the title "AIF Builder - C:\\proj\\app.aifb".
		setTitle("AIF Builder - " + aMessage);
	}
	
	/**
	 * Sets field to contents of pathName and repaints
	 * @param aPathName string to be set in field
	 * @param aField text field to be updated
	 */
	private static void setTextFieldComponent(String aPathName, JTextField aField) {
		// Used by the designer close listeners to put the returned MBM path into the field.
		aField.setText(aPathName);
		aField.revalidate();
		aField.repaint();
	}
	
    
    /**
     * Initializes the captions panel with data from the file
     * @param aProjectFile project file that contains stores project data
     */
    private void setUpCaptionsPanel(CProjectFile aProjectFile) {
        // Only languages still in the unselected list are loaded, so unknown or repeated languages
        // are skipped.
        String languages[] = aProjectFile.getCaptionLanguages();
        
        for(int i=0;i<languages.length;i++) {
            if(iListData.contains(languages[i])) {
                String language = languages[i];
                iListData.remove(language);
                try {
                    // The first caption goes into the placeholder row, and later ones are
                    // appended. Example: with the list [English, French, German] and captions for
                    // French and German, French fills row 0, German row 1, iCount becomes 2 and
                    // the list keeps [English].
                    if(iCount == 0) {
                        iCaptionsModel.setFirstRow(language,aProjectFile.getCaption(language));
                        iCount++;
                    }
                    else {
                        iCaptionsModel.addToData(language,aProjectFile.getCaption(language));
                    	iCount++;
                    }
                }
                catch (CLanguageNotSupportedException e) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), iErrorMessages.getString("ErrorString"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        // Row 0 and the first remaining language are selected after loading.
        iCaptionsTable.setRowSelectionInterval(0,0);
        iCaptionsTable.revalidate();
        iCaptionsTable.repaint();
        updateCaptionsButtons();
        
        langsList.setListData(iListData);
        langsList.setSelectedIndex(0);
        langsList.revalidate();
        langsList.repaint();
    }
    
    
    /**
     * Initializes the DFRD panel with data from the file
     * @param aProjectFile project file that contains stores project data
     */
    private void setUpDFRDPanel(CProjectFile aProjectFile) {
        // When the project names DFRDs, only those are selected; with none named, the selections
        // from the reset are kept.
        String[] dfrDsToInstallOn = aProjectFile.getDFRDsToInstallOn();
        if(dfrDsToInstallOn.length > 0) {
            iDFRDModel.setAllUnselected();
            for(int i=0;i<dfrDsToInstallOn.length;i++) {
                // Names are trimmed and upper-cased, and names the engine does not support are
                // skipped without a message.
                String dfrdName = (dfrDsToInstallOn[i].trim()).toUpperCase();
                if((iEngine.getSupportedDFRDsObject()).isValidDFRDName(dfrdName)) {
                    try {
                        iDFRDModel.setSelected(dfrdName);
                        // The fields filled depend on the stored language, just as readDFRDTab
                        // stores them.
                        if((aProjectFile.getApplicationLanguage().trim()).equalsIgnoreCase("OPL"))
                            setDFRDDetails(dfrdName, aProjectFile.getOPLMainSourceFile(dfrdName), aProjectFile.getMBMForSaving(dfrdName));
                        else if((aProjectFile.getApplicationLanguage().trim()).equalsIgnoreCase("Java") || (aProjectFile.getApplicationLanguage().trim()).equalsIgnoreCase("CPP"))
                            setDFRDDetails(dfrdName, aProjectFile.getOutputDir(dfrdName),aProjectFile.getWorkingDir(dfrdName), aProjectFile.getMBMForSaving(dfrdName));
                        else {
                            Object[] args={aProjectFile.getApplicationLanguage()};
                            JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iErrorMessages.getString("UnsupportedLanguageError_template"), args));
                        }
                    }
                    catch (CDFRDNotSupportedException e) {
                       JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }
    
    
    /**
     * Sets up the gui for C++
     */
    private void setUpGUIForCPP() {
        // C++ hides the Java command, offers the four C++ priorities, enables the embed choice and
        // shows the capabilities tab at index 3.
        javaCommand.setVisible(false);
        javaTxtField.setVisible(false);
        
        // Stops an open MIME edit before the priority editor is replaced.
        if(iMimeTable.isEditing())
            iMimeTable.getCellEditor(iMimeTable.getEditingRow(), iMimeTable.getEditingColumn()).stopCellEditing();
        setUpPriorityColumn((iMimeTable.getColumnModel()).getColumn(1), KCPPMimePriorities);
        jEmbedComboBox.setEnabled(true);
        setEnabledLocTempDirTxtFields(true);
        projectTabbedPane.insertTab(KCapabilitiesTab_Label, null, capabilitiesPanel, null, 3);
        projectTabbedPane.revalidate();
        projectTabbedPane.repaint();
    }
    
    
    /**
     * Sets up the gui for Java on selection of the language
     */
    private void setUpGUIForJava() {
        // Java shows the command field, enables the output and temp dir fields and removes the
        // capabilities tab.
        javaCommand.setVisible(true);
        javaTxtField.setVisible(true);
        iCaptionsTable.repaint();
        setEnabledLocTempDirTxtFields(true);
        projectTabbedPane.remove(capabilitiesPanel);
        projectTabbedPane.revalidate();
        projectTabbedPane.repaint();
    }
    
    
    /**
     * Sets up the gui to a New file stage
     */
    private void setUpGUIForNewFile() {
        // Selects C++ first, so that the priority editor and the later clear use the C++ choices.
        jCheckBoxCPP.setState(true);
        setUpPriorityColumn((iMimeTable.getColumnModel()).getColumn(1), KCPPMimePriorities);
        
        generateButton.setVisible(true);
        saveButton.setVisible(true);
        editButton.setVisible(true);
        menuFileSave.setEnabled(true);
        menuFileSaveAs.setEnabled(true);
        menuFileClose.setEnabled(true);
        // Puts the menus back at indexes 1 to 3, giving File, Advanced, Action, Properties, Help.
        // AWT's add moves a component that already has a parent, so repeated calls keep one copy
        // of each menu.
        menuBar.add(menuAdvanced,1);
        // Zip creation stays off until the project has been saved or loaded.
        createZipMenuItem.setEnabled(false);
        menuBar.add(menuAction,2);
        menuBar.add(menuProperties,3);

        // Clears every tab, then applies the C++ layout on top.
        clearAllGUIComponents();
        setUpGUIForCPP();

        jCheckBoxCPP.setVisible(true);
        jCheckBoxJava.setVisible(true);
        jCheckBoxOPL.setVisible(true);
        projectTabbedPane.setVisible(true);
        projectTabbedPane.setSelectedIndex(0);
        dfrdTabbedPane.setSelectedIndex(0);
            
        // A fresh project starts with no unsaved edits.
        iEditFlag = false;
        
        setTitle("AIF Builder");
        statusBar.setText(KReadyString);
        
        repaint();
    }
    
    
    /**
     * Sets up the GUI for OPL
     */
    private void setUpGUIForOPL() {
        // OPL offers all six priorities, disables the embed choice and switches the DFRD fields to
        // OPL mode.
        javaCommand.setVisible(false);
        javaTxtField.setVisible(false);
        if(iMimeTable.isEditing())
            iMimeTable.getCellEditor(iMimeTable.getEditingRow(), iMimeTable.getEditingColumn()).stopCellEditing();
        setUpPriorityColumn((iMimeTable.getColumnModel()).getColumn(1), KOPLMimePriorities);
        jEmbedComboBox.setEnabled(false);
        setEnabledLocTempDirTxtFields(false);
        projectTabbedPane.insertTab(KCapabilitiesTab_Label, null, capabilitiesPanel, null, 3);
        projectTabbedPane.revalidate();
        projectTabbedPane.repaint();
    }
    
    
    /**
     * Initializes the GUI for Start Up
     */
    private void setUpGUIForStartUp() {
        // Hides the project tabs, the language choices and the save/generate controls, and drops
        // the Advanced, Action and Properties menus, so only New, Open, Exit and Help remain.
        projectTabbedPane.setVisible(false);
        jCheckBoxCPP.setVisible(false);
        jCheckBoxJava.setVisible(false);
        jCheckBoxOPL.setVisible(false);
        generateButton.setVisible(false);
        saveButton.setVisible(false);
        editButton.setVisible(false);
        menuFileSave.setEnabled(false);
        menuFileSaveAs.setEnabled(false);
        menuFileClose.setEnabled(false);
        menuBar.remove(menuAdvanced);
        menuBar.remove(menuAction);
        menuBar.remove(menuProperties);
        
        // Nothing is open, so nothing is unsaved.
        iEditFlag = false;
        
        statusBar.setText(KInitial_StatusBarMessage);
        getContentPane().repaint();
    }
    
    
    /**
     * Creates the array that will provide the list data for the JList of the captions
     * @param aListContents Contents that are to be inserted in the list
     */
    private void setUpListData(String[] aListContents) {
        // Always builds a new Vector, so callers must hand it to the JList again.
        iListData = new Vector();
        for(int i=0;i<aListContents.length;i++) {
            iListData.addElement(aListContents[i]);
        }
    }
    
    
    /**
     * Changes the mime priorities column in the mime table
     * @param aPriorityColumn column to be changed
     */
    private void setUpPriorityColumn(TableColumn aPriorityColumn, String[] aPriorityStrings) {
        // A new combo box editor is built on each call, so the cell choices match the current
        // language.
        JComboBox priorityComboBox = new JComboBox();
        for(int i=0;i<aPriorityStrings.length;i++)
            priorityComboBox.addItem(aPriorityStrings[i]);
        
        aPriorityColumn.setCellEditor(new DefaultCellEditor(priorityComboBox));
    }
    
    /**
     * Copies the localised strings in a fixed order; the C++ priority list is the first four OPL
     * entries.
     */
    private void setUpRssPropertyArrays() {
    	KOPLMimePriorities[0] = MimePriorities_Low;
    	KOPLMimePriorities[1] = MimePriorities_Normal;
    	KOPLMimePriorities[2] = MimePriorities_High;
    	KOPLMimePriorities[3] = MimePriorities_LastResort;
    	KOPLMimePriorities[4] = MimePriorities_NotSupported;
    	KOPLMimePriorities[5] = MimePriorities_UserSpecified;
    	
    	KCPPMimePriorities[0] = MimePriorities_Low;
    	KCPPMimePriorities[1] = MimePriorities_Normal;
    	KCPPMimePriorities[2] = MimePriorities_High;
    	KCPPMimePriorities[3] = MimePriorities_LastResort;
    	
        KCPPEmbedOptions[0] = EmbedOptions_NotEmbeddable;
        KCPPEmbedOptions[1] = EmbedOptions_Embeddable;
        KCPPEmbedOptions[2] = EmbedOptions_EmbeddableOnly;
    }
    
    /**
     * Reapplies the set-up for the selected language, used after a new DFRD tab is added.
     */
    private void setUpTabForLang() {
        if(jCheckBoxCPP.getState())
            setUpGUIForCPP();
        else
            if(jCheckBoxJava.getState())
                setUpGUIForJava();
            else
                if(jCheckBoxOPL.getState())
                    setUpGUIForOPL();
    }
    
    
    /**
     * Fills in the temp dir text box of each DFRD to install on from the project file, if the text box is empty
     */
    private void setUpTempDirTxtField() {
        // Runs after generation and fills each empty temp dir field of the DFRDs being installed
        // on with the working dir from the project file.
        String[] dfrDsToInstallOn = (iEngine.getProjectFile()).getDFRDsToInstallOn();
        
        Component[] components = dfrdTabbedPane.getComponents();
        for(int i=0;i<dfrDsToInstallOn.length;i++) {
            String dfrdName = dfrDsToInstallOn[i];
            
            for(int j=0;j<components.length;j++) {
                JPanel panel = (JPanel)components[j];
                String dfrdTab = (panel.getName()).trim();
                if(dfrdTab == null)
                    continue;
                
                if(dfrdTab.equalsIgnoreCase(dfrdName.trim())) {
                    Component[] panelComponents = panel.getComponents();
                    for(int k=0;k<panelComponents.length;k++) {
                        String componentName = panelComponents[k].getName();
                        if(componentName == null)
                            continue;
                        
                        if(componentName.equalsIgnoreCase("tempDirTxtField")) {
                            JTextField tempField = (JTextField)panelComponents[k];
                            
                            // Non-empty fields keep the user's text.
                            if((tempField.getText()).trim().length() == 0) {
                                try {
                                    tempField.setText((iEngine.getProjectFile()).getWorkingDir(dfrdName));
                                    tempField.revalidate();
                                    tempField.repaint();
                                }
                                catch (CDFRDNotSupportedException e) {
                                    JOptionPane.showMessageDialog(this,e.getMessage(),iErrorMessages.getString("ErrorString"),JOptionPane.ERROR_MESSAGE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Displays file chooser, sets chosen location in TempDir txt field
     * @param aEvent event that triggered this method
     */
    void tempDirBrowseButton_actionPerformed(ActionEvent aEvent) {
        // Starts the browser at the last chosen directory and writes the pick into the temp dir
        // field of the selected tab.
        String pathname = displayPathBrowser(iUserDir);
        
        if(pathname != null) {
            JPanel panel=(JPanel)dfrdTabbedPane.getComponents()[dfrdTabbedPane.getSelectedIndex()];
            Component[] components=panel.getComponents();
            for(int i=0;i<components.length;i++) {
                String componentName = components[i].getName();
                if(componentName == null)
                	continue;
                if(componentName.equalsIgnoreCase("tempDirTxtField")) {
                    ((JTextField)components[i]).setText(pathname);
                    setEditFlag(true);
                }
            }
        }
    }
    
    /**
     * Enables or Disables the buttons on the caption Tab, depending on number of elements in each column
     */
    private void updateCaptionsButtons() {
        // With every language moved, only the back buttons work; with none moved, only the forward
        // buttons. Example: with 5 languages, iCount 5 disables ">" and ">>", iCount 0 disables
        // "<" and "<<", and iCount 2 enables all four.
        if(iCount == iSupportedLangs.length) {
            moveOne.setEnabled(false);
            moveAll.setEnabled(false);
            moveBack.setEnabled(true);
            moveAllBack.setEnabled(true);
            return;
        }
        
        if(iCount == 0) {
            moveOne.setEnabled(true);
            moveAll.setEnabled(true);
            moveBack.setEnabled(false);
            moveAllBack.setEnabled(false);
            return;
        }
            
        moveOne.setEnabled(true);
        moveAll.setEnabled(true);
        moveBack.setEnabled(true);
        moveAllBack.setEnabled(true);
    }
    
    
    /**
     * Inserts padding of 0s between start of 0x and rest of string. So, the total length of the string is 10.
     * @param aTxtString string to be padded
     * @return Padded String
     */
    private String zeroPadHexValue(String aTxtString) {
        // Length 10 is the prefix plus eight characters after it, and is returned as it is.
        int txtStringLength = aTxtString.length();
        
        if(txtStringLength==10)
            return aTxtString;
        
        // Keeps the two-character prefix and pads the rest with zeros on the left.
        String prefix = aTxtString.substring(0,2);
        String data = aTxtString.substring(2,aTxtString.length());
        
        if(txtStringLength<10) {
            String zeroString = "";
            // Adds 10 minus the length in zeros. Example: "0x1234" has length 6, so four zeros
            // give "0x00001234".
            for(int i=1;i<=(10-txtStringLength);i++) {
                zeroString = zeroString + '0';
            }
            
            return prefix + zeroString + data;
        }
        // Strings longer than 10 are returned unchanged.
        return aTxtString;
    }
}
