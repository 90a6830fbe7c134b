package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.component.JComps_i18n.CLanguageCountryCode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * Builds the AIF tool's window or runs generation without a window, depending on which constructor
 * is used.
 */
public class CAIFBuilder extends Component
{
	boolean packFrame = false;
	private static final String KRelativePathBegin = "..";
	private static final String KCwd = System.getProperty("cwd");

/**
 * Opens the front end with no file loaded.
 */
public CAIFBuilder()
	{
		CGUIFrontEnd aFrame = new CGUIFrontEnd();
		//Packs the window if packFrame is set to true, otherwise
		//a validate is done.
		if (packFrame)
			{
				aFrame.pack();
			}
		else
			{
				// packFrame is set to false when the object is created and nothing changes it
				// before this point, so validate() is always the branch taken.
				aFrame.validate();
			}
		//Centres the window with respect to the screen.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = aFrame.getSize();
		// Clamping to the screen keeps the offsets below at zero or above. For example, an 800x600
		// frame on a 1024x768 screen is placed at (112, 84).
		if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
		if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}
		aFrame.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
		aFrame.setVisible(true);
	}
/**
 @param aFileName A fully qualified filename with absolute path where the SDL file is located.
 @param aVisible A boolean representing whether the GUI frontend should be visible or not.
 */
public CAIFBuilder(String aFileName, boolean aVisible)
	{
		// The bundle is loaded with the default locale, so main must set any -Locale choice before
		// this constructor runs.
		ResourceBundle commandLine = ResourceBundle.getBundle("GUIFrontEnd_Messages");

		if (aVisible)
			{
				CGUIFrontEnd aFrame = new CGUIFrontEnd(aFileName);
				//Packs the window if packFrame is set to true.
				if (packFrame)
					{
						aFrame.pack();
					}
				else
					{
						aFrame.validate();
					}
				//Centres the window with respect to the screen.
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension frameSize = aFrame.getSize();
				if (frameSize.height > screenSize.height)
					{
						frameSize.height = screenSize.height;
					}
				if (frameSize.width > screenSize.width)
					{
						frameSize.width = screenSize.width;
					}
				aFrame.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
				aFrame.setVisible(true);
			}
		else
			{
				try
					{
						CEngine engine = new CEngine(aFileName);
						String[][] result = engine.generate();

						// For OPL, every entry after the first in a row is wrapped in the
						// AddedAppConstruct template. For other languages the entry is printed
						// trimmed.
						if (engine.getProjectFile().getApplicationLanguage().equalsIgnoreCase("OPL"))								 
							{								  
								String snippet;							   
								for (int i = 0; i < result.length; i++) 							  
									{								   		
										for (int j=0; j<result[i].length; j++)
											{
												// Entry 0 of each row is the DFRD name, printed
												// through the ForDFRDCreated template.
												if (j == 0)							   
													{
														Object[] arguments = {(result[i][0]).trim()};
														String line =((new MessageFormat(commandLine.getString("ForDFRDCreated_template"))).format(arguments));
												
														System.out.println("\n" + line + "\n");
													}
												else
													{
														Object[] arguments = {((result[i][j]).trim())};													
														snippet =((new MessageFormat(commandLine.getString("AddedAppConstruct_template"))).format(arguments));
														   
														System.out.println("\n" + snippet + "\n");
													}								   	
											}							 	
									}
								// A successful generation ends the process with status 0, so
								// control never returns to main.
								System.exit(0);														
									
							} //if (engine.getProjectFile().getApplicationLanguage().equalsIgnoreCase("OPL"))							   
						   
						else if ((result == null) || (result.length == 0))									  
							{
								// Nothing was generated, so nothing is printed.
							}
				
							
						else // Stands for anything but OPL
							{
								for (int i = 0; i < result.length; i++)
									{									
										for (int j=0; j<result[i].length; j++)
											{
												if (j == 0)							   
													{
														Object[] arguments = {(result[i][0]).trim()};
														String line =((new MessageFormat(commandLine.getString("ForDFRDCreated_template"))).format(arguments));
												
														System.out.println("\n" + line + "\n");
													}
												else
													{
														String snippet = ((result[i][j]).trim());
														System.out.println(snippet + "\n");
													}
											}
									}
									
								System.exit(0);
							} //else
					}
				catch(Exception ex)
					{
					  	// Any failure in loading or generating prints only the exception message
					  	// and exits with status -1.
					  	System.out.println(ex.getMessage());
						System.exit(-1);		
					}
			}
	}
	
/**
 * Resolves a command-line path against the cwd system property. A null or empty path is returned
 * unchanged.
 */
private static String getAbsolutePath(String path)
{
	String result = path;

	// If no path is provided do nothing.
	if((path != null) && !(path.equals("")))
    {
	    File newFile = new File(path);
        
        if(newFile.isAbsolute())
        {
           return(path);
        }
        
        // The relative path supplied begins with ".." (to represent the parent
        // directory).
        if(path.startsWith(KRelativePathBegin))
        {
	        // No separator is added, so cwd is expected to end with one. For example, "C:\work\" +
	        // "..\a.sdl" becomes "C:\work\..\a.sdl", which canonicalizes to "C:\a.sdl".
	        path = KCwd + path;
        }	 
        // The relative path supplied begins with the separator (to represent
        // the root of the current drive).
        else if(path.startsWith(File.separator))
        {
	        // The drive is everything before the first separator in cwd. For example, "C:\work\"
	        // gives "C:", so "\a.sdl" becomes "C:\a.sdl".
	        String drive = KCwd.substring(0, KCwd.indexOf(File.separator));
	        
	        path = drive + path;
        }
        // Else: the relative path supplied begins with a folder name.
        else
        {
	        path = KCwd + path;
        }
        
        try
        {
	        result = (new File(path)).getCanonicalPath();
        }
        catch(IOException ex)
        {
	        // If canonicalization fails, the joined path is used as it is.
	        result = path;
        }
    }

	return(result);
}

private static String getConfigFileLocation() throws Exception
{		
	String jarLibPath = System.getProperty("jarfile");

	if(jarLibPath == null)
	{
		throw new Exception("Unable to locate SupportedLanguages configuartion file");	
	}
	
	// For a 40-character jar path, the first 15 characters are kept.
	int length = jarLibPath.length() - 25;  // drop the last 25 characters of the jar path

	return(jarLibPath.substring(0, length) + "javalib" + File.separator + "SupportedLocales.xml");
}
/****************************************************************************/
/*                                     Main                                 */
/****************************************************************************/
/**
	@param args A String array of arguments passed in from the command line.
*/
public static void main(String args[])
	{
		ResourceBundle commandLine = ResourceBundle.getBundle("CommandLine");

		try
			{
				// If the system look and feel cannot be set, the default one stays in place.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		catch(Exception ex)
			{
			}

		if (args.length == 0)
			{
				// With no arguments the GUI opens empty. With one argument, that file opens in the
				// GUI.
				new CAIFBuilder();
			}
		else
		if (args.length == 1)
			{   
				String absPath = getAbsolutePath(args[0]);

				new CAIFBuilder(absPath, true);
			}
		else
		if (args.length == 2)
			{
				String receivedParaOne = args[0];
				String receivedParaTwo = args[1];
				//Options are not case-sensitive.
				if (receivedParaOne.trim().toUpperCase().equals("-GENERATE"))
					{					  
						String absPath = getAbsolutePath(receivedParaTwo);

						//Could still be that the file does not exist
						File fileToCheck = new File(absPath);
						//A safe check to ensure that the file EXISTS
						if (!fileToCheck.exists() && !fileToCheck.canRead())
							{
								Object[] arguments = {fileToCheck};
								Format formatter = new MessageFormat(commandLine.getString("FileNotFound_Error"));
								System.out.println(formatter.format(arguments));
								System.out.println();
								System.exit(0);					 
						  	}
				
						new CAIFBuilder(absPath,false);
					}
				else
				if (receivedParaOne.trim().toUpperCase().equals("-LOCALE"))
					{
						// change the locale
						try
						{
							CLanguageCountryCode localeObj = new CLanguageCountryCode(getConfigFileLocation(), receivedParaTwo);
							Locale.setDefault(localeObj.getLocaleObject());
						}
						catch(Exception ex)
						{
							//keep the default locale
						}
					   new CAIFBuilder();
					}
				else
					{
						System.out.println(commandLine.getString("InvalidArgs_Error"));
						System.exit(0);
					}
			}
		else
		if (args.length == 3)
			{
				String languageArg = args[0];
				String localeArg = args[1];
				String fileArg = args[2];

				if (languageArg.equalsIgnoreCase("-Locale"))
					{
						// change the locale
						try
						{
							CLanguageCountryCode localeObj = new CLanguageCountryCode(getConfigFileLocation(), localeArg);
							Locale.setDefault(localeObj.getLocaleObject());
						}
						catch(Exception ex)
						{
							//keep the default locale
						}

						new CAIFBuilder(getAbsolutePath(fileArg), true);
					}
				else
					{
						new CAIFBuilder();
					}
			}
		else
		if (args.length == 4)
			{
				String languageArg = args[0];
				String localeArg = args[1];
				String genaArg = args[2];
				String fileArg = args[3];

				if ((languageArg.equalsIgnoreCase("-Locale")) &&
					(genaArg.equalsIgnoreCase("-Generate")))
					{
						// change the locale
						try
						{
							CLanguageCountryCode localeObj = new CLanguageCountryCode(getConfigFileLocation(), localeArg);
							Locale.setDefault(localeObj.getLocaleObject());
						}
						catch(Exception ex)
						{
							//keep the default locale
						}

						new CAIFBuilder(getAbsolutePath(fileArg), false);
					}
				else
					{
						new CAIFBuilder();
					}
			}
		else
			{
				System.out.println(commandLine.getString("TooManyArgs_Error"));
				System.exit(0);
			}
	}
}
