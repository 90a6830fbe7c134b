/*
 * Holds an application project's settings and loads and saves them as an AIFBPROJECTFILE XML
 * document. The settings are name, UID, implementation language, per-DFRD bitmap and directory
 * details, captions, MIME priorities and capabilities. Loading runs createDom, then readDom, then
 * readRootNode, which reads APPLICATION in a first pass so the language is known, then hands DFRD,
 * CAPTION, CAPABILITIES and MIME elements to readers that call the public setters a caller would
 * use. saveAs walks the stored tables through the getters to write the same structure back. Most
 * setters branch on iApplicationLanguage, so setApplicationLanguage must come before them; the
 * CSupportedLanguages and CSupportedDFRDs passed in check caption languages, DFRD names and
 * default bitmaps.
 */
package com.galrara.sdk.AIFBuilder;

import com.sun.xml.tree.XmlDocument;
import com.galrara.sdk.aifapp.CBMCONVEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * CProjectFile - represents the information held in
 * a project file
 */
public class CProjectFile
{
	/**
	 * Creates an empty project with the field defaults; the two support tables are kept for later
	 * checks of DFRD names, caption languages and default MBMs.
	 */
	public CProjectFile(final CSupportedLanguages aSupportedLanguages, final CSupportedDFRDs aSupportedDFRDs)
	{
		iSupportedLanguages = aSupportedLanguages;
		iSupportedDFRDs = aSupportedDFRDs;
	}

	/**
	 * Loads a project from an XML file. Parser configuration and XML syntax errors both become an
	 * IOException naming only the file, while content errors come out as DataFormatException or as
	 * the exceptions the setters throw.
	 */
	public CProjectFile(final File aProjectFile, final CSupportedLanguages aSupportedLanguages, final CSupportedDFRDs aSupportedDFRDs) throws IOException, DataFormatException, CInvalidDataException,
	CDFRDNotSupportedException, CLanguageNotSupportedException
	{
		iSupportedLanguages = aSupportedLanguages;
		iSupportedDFRDs = aSupportedDFRDs;
		try
		{
			// readDom clears all state first, so a failed load leaves a partly filled object; the
			// file name is recorded only after the whole document has been read.
			readDom(createDom(aProjectFile));
			setProjectFileName(aProjectFile.toString());
		}
		catch(final ParserConfigurationException pc)
		{
			throw new IOException("Error occured reading " + aProjectFile.getName());
		}
		catch(final SAXException s)
		{
			throw new IOException("Error occured reading " + aProjectFile.getName());
		}
	}

	public String getProjectFileName()
	{
		return iProjectFileName;
	}

	public String getApplicationName()
	{
		return iApplicationName;
	}

	public String getApplicationUID()
	{
		return iApplicationUID;
	}

	public String getApplicationLanguage()
	{
		return iApplicationLanguage;
	}

	public String getJavaCommandLine()
	{
		return iJavaCommandLine;
	}

	public String getEmbeddable()
	{
		return iEmbeddable;
	}

	public boolean isNewFile()
	{
		return iNewFile;
	}

	public boolean isHidden()
	{
		return iHidden;
	}

	public void setApplicationName(final String aApplicationName)
	{
		iApplicationName = aApplicationName;
	}

	/**
	 * Checks a candidate name without storing it: it must have non-blank content and no space, and
	 * for OPL at most 250 characters. The OPL limit reads the current iApplicationLanguage, so set
	 * the language first; setApplicationName and file loading do not run these checks.
	 */
	public void validateApplicationName(final String aApplicationName) throws CInvalidDataException
	{
		if(aApplicationName.trim().length() == 0)
		{
			throw new CInvalidDataException("Application name must contain more than one char");
		}

		int returnValue = aApplicationName.indexOf(" ");

		if(returnValue != -1)
		{
			throw new CInvalidDataException("Invalid Application Name - application name must not cannot contain any spaces");
		}

		boolean OPL = false;

		// The language test trims and ignores case, so "opl" or " OPL " also triggers the length
		// limit.
		if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			OPL = true;
		}

		if(OPL)
		{
			if(aApplicationName.length() > 250)
			{
				throw new CInvalidDataException("For OPL applications, application name cannot exceed 250 characters");
			}
		}
	}

	public void setApplicationUID(final String aApplicationUID) throws CInvalidDataException
	{
		iApplicationUID = aApplicationUID;
	}

	/**
	 * Accepts a UID as 0x or 0X prefixed hex or as plain decimal, requires its value to lie in
	 * 1..4294967295 inclusive, and on success stores it. Decimal input is stored rewritten as
	 * lowercase hex. Example: "268435456" parses to 268435456 and is stored as "0x10000000";
	 * "0x1000" is 4096 and is stored as given; "0" fails the range test.
	 */
	public void validateApplicationUID(String aApplicationUID) throws CInvalidDataException
	{
		Long decValue;

		if(aApplicationUID.trim().length() == 0)
		{
			throw new CInvalidDataException("APP UID must contain more than one digit");
		}
		if(aApplicationUID.startsWith(KHexPrefix) || aApplicationUID.startsWith(KHexPrefix.toUpperCase()))
		{
			// Drops the two prefix characters; the rest must parse in base 16 or the input is
			// rejected.
			String hexValue = aApplicationUID.substring(2, aApplicationUID.length());

			try
			{
				decValue = Long.valueOf(hexValue, 16);
			}
			catch(final NumberFormatException e)
			{
				throw new CInvalidDataException("Invalid UID - UID is not a valid hex value");
			}
		}
		else
		{
			try
			{
				decValue = Long.valueOf(aApplicationUID, 10);
				// Decimal input is turned into the hex form here, and that form is what gets
				// stored if the range test passes.
				aApplicationUID = KHexPrefix + Long.toHexString(decValue.longValue());
			}
			catch(final NumberFormatException e)
			{
				throw new CInvalidDataException("Invalid UID - UID is not a valid decimal value");
			}
		}
		// A value above 4294967295 still fits in a Long, so it reaches this test and is rejected
		// here rather than by parsing.
		if(decValue.compareTo(KMinDecimalUIDValue) >= 0 && decValue.compareTo(KMaxDecimalUIDValue) <= 0)
		{
			iApplicationUID = aApplicationUID;
		}
		else
		{
			throw new CInvalidDataException("Invalid UID - UID is not a in the correct range");
		}
	}

	/**
	 * Only CPP, JAVA and OPL in any case are accepted. The value is stored uppercased, so "java"
	 * becomes "JAVA", and every later comparison against it ignores case.
	 */
	public void setApplicationLanguage(final String aApplicationLanguage) throws CInvalidDataException
	{
		if(aApplicationLanguage.trim().length() == 0)
		{
			throw new CInvalidDataException("Application Language must be specified as CPP,OPL or Java only");
		}
		if(!aApplicationLanguage.equalsIgnoreCase("CPP") && !aApplicationLanguage.equalsIgnoreCase("Java") && !aApplicationLanguage.equalsIgnoreCase("OPL"))
		{
			throw new CInvalidDataException("Application language" + aApplicationLanguage + "is not supported bu this application.");
		}
		else
		{
			iApplicationLanguage = aApplicationLanguage.toUpperCase();
		}
	}

	/**
	 * A blank command line clears the field for any language; a non-blank one is accepted only
	 * when the language is Java.
	 */
	public void setJavaCommandLine(final String aJavaCommandLine) throws CInvalidDataException
	{
		if(aJavaCommandLine.trim().length() == 0)
		{
			iJavaCommandLine = "";
			return;
		}
		if(iApplicationLanguage.equalsIgnoreCase("Java"))
		{
			iJavaCommandLine = aJavaCommandLine;
		}
		else
		{
			throw new CInvalidDataException("The Java command line text can only be set for Java applications");
		}
	}

	/**
	 * For CPP or OPL the flag is stored, for Java the call throws, and with no language set yet it
	 * changes nothing.
	 */
	public void setNewFile(final boolean aBoolean) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			iNewFile = aBoolean;
		}
		else if(iApplicationLanguage.trim().equalsIgnoreCase("Java"))
		{
			throw new CInvalidDataException("The new file option can only be set for OPL and CPP applications");
		}
	}

	/**
	 * String form used when loading: only yes or no, in any case with surrounding spaces ignored,
	 * are accepted, and only for CPP or OPL applications.
	 */
	public void setNewFile(final String aString) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			if(aString.trim().equalsIgnoreCase("YES"))
			{
				iNewFile = true;
			}
			else if(aString.trim().equalsIgnoreCase("NO"))
			{
				iNewFile = false;
			}
			else
			{
				throw new CInvalidDataException("The new file option can only take the values yes or no.");
			}
		}
		else
		{
			throw new CInvalidDataException("The new file option can only be set for OPL and CPP applications");
		}
	}

	/**
	 * Unlike setNewFile(boolean), any language other than CPP or OPL, including none set yet,
	 * throws.
	 */
	public void setHidden(final boolean aBoolean) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			iHidden = aBoolean;
		}
		else
		{
			throw new CInvalidDataException("The hidden option can only be set for OPL and CPP applications");
		}
	}

	/**
	 * Parses yes or no the same way as setNewFile(String); any other value, or a language other
	 * than CPP or OPL, throws.
	 */
	public void setHidden(final String aString) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			if(aString.trim().equalsIgnoreCase("YES"))
			{
				iHidden = true;
			}
			else if(aString.trim().equalsIgnoreCase("NO"))
			{
				iHidden = false;
			}
			else
			{
				throw new CInvalidDataException("The hidden option can only take the values yes or no.");
			}
		}
		else
		{
			throw new CInvalidDataException("The hidden option can only be set for OPL and CPP applications");
		}
	}

	/**
	 * Stores the path that save() writes to; no check is made on it.
	 */
	public void setProjectFileName(final String aProjectFile) throws CInvalidDataException
	{
		iProjectFileName = aProjectFile;
	}

	/**
	 * Only CPP applications may set this, and only to one of the four listed spellings. The value
	 * is stored uppercased, so "Not Embeddable" becomes "NOT EMBEDDABLE", while the untouched
	 * default is "NOT_EMBEDDABLE".
	 */
	public void setEmbeddable(final String aEmbeddable) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP"))
		{
			if(aEmbeddable.trim().equalsIgnoreCase("Embeddable") || aEmbeddable.trim().equalsIgnoreCase("Not Embeddable") || aEmbeddable.trim().equalsIgnoreCase("Embeddable Only") || aEmbeddable.trim().equalsIgnoreCase("NOT_EMBEDDABLE"))
			{
				iEmbeddable = aEmbeddable.toUpperCase();
			}
			else
			{
				throw new CInvalidDataException("This - " + aEmbeddable + "option is not supported");
			}
		}
		else
		{
			throw new CInvalidDataException("The embeddable option can only be set for CPP applications");
		}
	}

	/**
	 * Checks a bitmap file for a DFRD: the name must be non-blank, end in .MBM and name a readable
	 * file, and CBMCONVEngine must then summarise it and accept its properties. On success the
	 * icon count, half the bitmap count rounded down, is written into that DFRD's details as
	 * NOOFICONS; 6 bitmaps give "3" and 5 give "2". Every failure is reported as
	 * CInvalidDataException.
	 */
	public boolean isMBMSuitable(final String aMBMFileName, final String aDFRD) throws CInvalidDataException
	{
		if(aMBMFileName.trim().length() != 0)
		{
			if(checkMBMExists(aMBMFileName))
			{
				try
				{
					// The engine gets the DFRD object looked up with the name as passed, while the
					// iDFRDs lookup below uses the uppercased name.
					final CBMCONVEngine be = new CBMCONVEngine(aMBMFileName, iSupportedDFRDs.getDFRDObject(aDFRD));
					final Vector output = be.getMBMSummary(aMBMFileName);

					if(output != null)
					{
						if(be.checkProperties(output))
						{
							// The details table is found by the uppercased DFRD name, matching how
							// setDFRD stores entries, so the DFRD must already have been set.
							final Hashtable dfrdDetails = (Hashtable) iDFRDs.get(aDFRD.toUpperCase());
							final String i = new Integer(new Integer(be.getNoOfBMPs(output)).intValue() / 2).toString();
							dfrdDetails.put("NOOFICONS", i);
							return true;
						}
						else
						{
							throw new CInvalidDataException("MBM - " + aMBMFileName + " not suitable for this DFRD");
						}
					}
					else
					{
						throw new CInvalidDataException("Unable to read MBM file - " + aMBMFileName);
					}
				}
				catch(final CDFRDNotSupportedException dnse)
				{
					// An unsupported DFRD reported by the support table is passed on under the
					// same exception type as the other failures.
					throw new CInvalidDataException(dnse.getMessage());
				}
			}
			else
			{
				throw new CInvalidDataException("Unable to read MBM file - " + aMBMFileName + " . File does not exist");
			}
		}
		else
		{
			throw new CInvalidDataException("Unable to generate files - Please specify MBM");
		}
	}

	/**
	 * Copies the caption language keys into an array sized to the table; the order follows
	 * Hashtable enumeration and is not fixed.
	 */
	public String[] getCaptionLanguages()
	{
		String[] langs = new String[iCaptions.size()];
		int index=0;
		
		Enumeration supportedLangs = iCaptions.keys();

		while(supportedLangs.hasMoreElements())
		{
			langs[index] = (String) supportedLangs.nextElement();
			index++;
		}
		
		return langs;
	}

	/**
	 * Lookup uses the exact language key given to setCaption; a language with no caption throws
	 * rather than returning null.
	 */
	public String getCaption(final String aLang) throws CLanguageNotSupportedException
	{
		final String caption = (String) iCaptions.get(aLang);
		if(caption == null)
		{
			throw new CLanguageNotSupportedException(aLang);
		}
		return caption;
	}

	/**
	 * Returns the stored DFRD keys, which the string forms of setDFRD uppercase, in Hashtable
	 * enumeration order.
	 */
	public String[] getDFRDsToInstallOn()
	{
		String[] dfrds = new String[iDFRDs.size()];
		int index=0;
		
		Enumeration supportedDfrds = iDFRDs.keys();

		while(supportedDfrds.hasMoreElements())
		{
			dfrds[index] = (String) supportedDfrds.nextElement();
			index++;
		}
		return dfrds;
	}

	/**
	 * Looks up by trimmed, uppercased name. An unknown DFRD throws, while a DFRD with no OPL
	 * source, such as one set through the directory form of setDFRD, gives an empty string.
	 */
	public String getOPLMainSourceFile(final String aDFRDName) throws CDFRDNotSupportedException
	{
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDFRDName.trim().toUpperCase());

		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDFRDName.trim().toUpperCase());
		}

		final String oplMainSourceFile = (String) dfrd.get("OPLMAINSOURCE");

		if(oplMainSourceFile == null)
		{
			return "";
		}
		else
		{
			return oplMainSourceFile;
		}
	}

	/**
	 * A missing value or a lone backslash both mean no output directory and give "". The backslash
	 * case arises because setDFRD appends a backslash to each directory, so a blank entry is
	 * stored as "\"; readDFRDNode's default of a single space becomes " \", which also trims to a
	 * lone backslash.
	 */
	public String getOutputDir(final String aDFRDName) throws CDFRDNotSupportedException
	{
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDFRDName.trim().toUpperCase());
		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDFRDName.trim().toUpperCase());
		}

		final String outputDir = (String) dfrd.get("OUTPUTDIR");

		if(outputDir == null)
		{
			return "";
		}
		else if(outputDir.trim().equals("\\"))
		{
			return "";
		}
		else
		{
			return outputDir;
		}
	}

	/**
	 * Works out the intermediate-file directory. A stored non-blank value other than a lone
	 * backslash is returned as is. A missing, lone-backslash or blank value falls back to the
	 * output directory plus iDefaultWorkingDirFolder and a backslash, or to an empty result when
	 * there is no output directory. Example: WORKINGDIR "\" with OUTPUTDIR "build\" gives
	 * "build\IntermediateFiles\".
	 */
	public String getWorkingDir(final String aDFRDName) throws CDFRDNotSupportedException
	{
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDFRDName.trim().toUpperCase());
		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDFRDName);
		}

		final String workingDir = (String) dfrd.get("WORKINGDIR");

		if(workingDir == null)
		{
			// getOutputDir normalises the name itself and turns a missing or lone-backslash output
			// entry into the empty string tested here.
			if(getOutputDir(aDFRDName.trim().toUpperCase()).trim().length() == 0)
			{
				return "";
			}
			else
			{
				return (getOutputDir(aDFRDName) + iDefaultWorkingDirFolder + "\\");
			}
		}
		else if(workingDir.trim().equals("\\"))
		{
			if(getOutputDir(aDFRDName.trim().toUpperCase()).trim().length() == 0)
			{
				return "";
			}
			else
			{
				return (getOutputDir(aDFRDName) + iDefaultWorkingDirFolder + "\\");
			}
		}
		else if(workingDir.trim().length() == 0)
		{
			if(getOutputDir(aDFRDName.trim().toUpperCase()).trim().length() == 0)
			{
				return workingDir;
			}
			else
			{
				return (getOutputDir(aDFRDName) + iDefaultWorkingDirFolder + "\\");
			}
		}
		else if(workingDir.trim().equals("\\"))
		{
			return "";
		}
		else if(workingDir == null)
		{
			return "";
		}
		else
		{
			return workingDir;
		}
	}

	/**
	 * Resolves the bitmap to use, unlike getMBMForSaving. For a DFRD that the support table marks
	 * as default, a missing, blank or lone-backslash MBM is replaced by that DFRD's default
	 * bitmap. Outside those substitutions a lone backslash gives "" and other strings come back
	 * unchanged. The key is used exactly as given, so callers pass the uppercased name.
	 */
	public String getMBM(final String aDFRD) throws CInvalidDataException, CDFRDNotSupportedException
	{
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDFRD);

		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDFRD);
		}

		final String MBM = (String) dfrd.get("MBM");

		if(MBM == null && iSupportedDFRDs.isDefaultDFRD(aDFRD))
		{
			return iSupportedDFRDs.getDefaultMBM(aDFRD);
		}
		if(MBM.trim().length() == 0 && iSupportedDFRDs.isDefaultDFRD(aDFRD))
		{
			return iSupportedDFRDs.getDefaultMBM(aDFRD);
		}
		if(MBM.trim().equals("\\") && iSupportedDFRDs.isDefaultDFRD(aDFRD))
		{
			return iSupportedDFRDs.getDefaultMBM(aDFRD);
		}
		if(MBM.trim().equals("\\"))
		{
			return "";
		}
		return MBM;
	}

	/**
	 * Returns the MBM as the user set it, with no default substitution; missing or lone-backslash
	 * values become "".
	 */
	public String getMBMForSaving(final String aDFRD) throws CDFRDNotSupportedException
	{
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDFRD);
		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDFRD);
		}
		final String MBM = (String) dfrd.get("MBM");

		if(MBM == null)
		{
			return "";
		}
		else if(MBM.trim().equals("\\"))
		{
			return "";
		}
		else
		{
			return MBM;
		}
	}

	/**
	 * Copies the uppercased MIME type keys into an array in Hashtable enumeration order.
	 */
	public String[] getMimeTypes()
	{
		String[] mimes = new String[iMimeTypes.size()];
		int index=0;
		
		Enumeration mimesSupported = iMimeTypes.keys();

		while(mimesSupported.hasMoreElements())
		{
			mimes[index] = (String) mimesSupported.nextElement();
			index++;
		}
		return mimes;
	}

	// The number of icons
	public String getNoOfIcons(final String aDfrd) throws CDFRDNotSupportedException
	{
		// Reads the NOOFICONS value that isMBMSuitable stores; until that has succeeded for this
		// DFRD the value is missing and "" is returned.
		final Hashtable dfrd = (Hashtable) iDFRDs.get(aDfrd.trim().toUpperCase());
		if(dfrd == null)
		{
			throw new CDFRDNotSupportedException(aDfrd.trim().toUpperCase());
		}

		final String noOfIcons = (String) dfrd.get("NOOFICONS");

		if(noOfIcons == null)
		{
			return "";
		}
		else if(noOfIcons.equals("\\"))
		{
			return "";
		}
		else
		{
			return noOfIcons;
		}
	}

	/**
	 * The lookup uppercases the type to match setMimeType's keys. The returned priority keeps the
	 * case the caller used when setting it.
	 */
	public String getPriority(final String mimeType) throws CInvalidDataException
	{
		final String priority = (String) iMimeTypes.get(mimeType.trim().toUpperCase());

		if(priority == null)
		{
			throw new CInvalidDataException("This mimetype - " + mimeType + ", is not supported ");
		}
		return priority;
	}

	/**
	 * Replaces the whole caption table without any checks; the given table is kept by reference,
	 * not copied.
	 */
	public void setCaption(final Hashtable aHashTable)
	{
		iCaptions = aHashTable;
	}

	/**
	 * Adds or replaces the caption for one language. The application language must already be set,
	 * the caption language must be accepted by the support table, the caption must be non-blank,
	 * and OPL captions may be at most 255 characters.
	 */
	public void setCaption(final String aLanguageName, final String aCaption) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().length() == 0)
		{
			throw new CInvalidDataException("Application language must be specified");
		}

		if(iSupportedLanguages.isSupportedLanguage(aLanguageName))
		{
			if(aCaption.trim().length() == 0)
			{
				throw new CInvalidDataException("Cannot specify an empty caption");
			}
			else
			{
				if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
				{
					if(aCaption.length() > 255)
					{
						throw new CInvalidDataException("For OPL applications, caption length cannot exceed 255 characters");
					}
				} // End of OPL check

				iCaptions.put(aLanguageName, aCaption);
			}
		}
		else
		{
			throw new CInvalidDataException("This langugae is not supported by this application language");
		}
	}

	/**
	 * Replaces the whole MIME table without any checks; the given table is kept by reference.
	 */
	public void setMimeType(final Hashtable aHashTable)
	{
		iMimeTypes = aHashTable;
	}

	/**
	 * Adds or replaces a MIME type priority. Both values must be non-blank. OPL accepts six
	 * priority words and CPP the first four of them, compared ignoring case and surrounding
	 * spaces, and any other language, including none, throws. The type key is uppercased and the
	 * priority stored as given.
	 */
	public void setMimeType(final String aMime, final String aPriority) throws CInvalidDataException
	{
		if((aMime.trim().length() == 0) || (aPriority.trim().length() == 0))
		{
			throw new CInvalidDataException("Invalid Mime type has been specified");
		}
		else
		{
			if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
			{
				if(aPriority.trim().equalsIgnoreCase("Low") || aPriority.trim().equalsIgnoreCase("Normal") || aPriority.trim().equalsIgnoreCase("High") || aPriority.trim().equalsIgnoreCase("Last Resort") || aPriority.trim().equalsIgnoreCase("User Specified") || aPriority.trim().equalsIgnoreCase("Not Supported"))
				{
					iMimeTypes.put(aMime.toUpperCase(), aPriority);
				}
				else
				{
					throw new CInvalidDataException("This priority - " + aPriority + ", is not supported ");
				}
			}
			else if(iApplicationLanguage.trim().equalsIgnoreCase("CPP"))
			{
				if(aPriority.trim().equalsIgnoreCase("Low") || aPriority.trim().equalsIgnoreCase("Normal") || aPriority.trim().equalsIgnoreCase("High") || aPriority.trim().equalsIgnoreCase("Last Resort"))
				{
					iMimeTypes.put(aMime.toUpperCase(), aPriority);
				}
				else
				{
					throw new CInvalidDataException("This priority - " + aPriority + ", is not supported ");
				}
			}
			else
			{
				throw new CInvalidDataException("Cannot specify MIME types for Java applicationa");
			}
		}
	}

	/**
	 * Accepts only names that end in .MBM in any case after trimming and that name an existing,
	 * readable file; the File is built from the untrimmed name.
	 */
	private boolean checkMBMExists(final String aMBM)
	{
		if(!aMBM.trim().toUpperCase().endsWith(".MBM"))
		{
			return false;
		}

		final File f = new File(aMBM);
		if(f.exists() && f.canRead())
		{
			return true;
		}
		return false;
	}

	/**
	 * Replaces the whole DFRD table without checks. The getters cast each value to Hashtable and
	 * look entries up by uppercased name, so a table built elsewhere must follow the same layout.
	 */
	public void setDFRD(final Hashtable aHashTable)
	{
		iDFRDs = aHashTable;
	}

	/**
	 * OPL form: once the support table accepts the DFRD name, stores a fresh details table holding
	 * MBM and OPLMAINSOURCE under the uppercased name. This replaces any earlier entry, including
	 * its NOOFICONS; non-OPL applications are rejected.
	 */
	public void setDFRD(final String aDFRDName, final String aOPLSource, final String aMBM) throws CInvalidDataException, CDFRDNotSupportedException
	{
		if(iSupportedDFRDs.isValidDFRDName(aDFRDName.trim().toUpperCase()))
		{
			if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
			{
				final Hashtable dfrdDetails = new Hashtable();

				dfrdDetails.put("MBM", aMBM);
				dfrdDetails.put("OPLMAINSOURCE", aOPLSource);

				iDFRDs.put(aDFRDName.toUpperCase(), dfrdDetails);
			}
			else
			{
				throw new CInvalidDataException("OPL main source file can only be set for OPL applications");
			}
		}
		else
		{
			throw new CDFRDNotSupportedException(aDFRDName);
		}
	}

	/**
	 * Java and CPP form: stores MBM, OUTPUTDIR and WORKINGDIR under the uppercased name, replacing
	 * any earlier entry. Both directories get a trailing backslash if missing, so "out" becomes
	 * "out\" and "" becomes "\", which the getters read back as no directory.
	 */
	public void setDFRD(final String aDFRDName, String aOutputDir, String aWorkingDir, final String aMBM) throws CInvalidDataException, CDFRDNotSupportedException
	{
		if(iSupportedDFRDs.isValidDFRDName(aDFRDName.trim().toUpperCase()))
		{
			if(iApplicationLanguage.trim().equalsIgnoreCase("Java") || iApplicationLanguage.trim().equalsIgnoreCase("CPP"))
			{
				final Hashtable dfrdDetails = new Hashtable();

				dfrdDetails.put("MBM", aMBM);
			
				if(!aOutputDir.endsWith("\\"))
					aOutputDir = aOutputDir.concat("\\");
				if(!aWorkingDir.endsWith("\\"))
					aWorkingDir = aWorkingDir.concat("\\");
				dfrdDetails.put("OUTPUTDIR", aOutputDir);
				dfrdDetails.put("WORKINGDIR", aWorkingDir);
				
				iDFRDs.put(aDFRDName.toUpperCase(), dfrdDetails);
				
			}
			else
			{
				throw new CInvalidDataException("Output Directory can only be set for Java and CPP applications");
			}

		}
		else
		{
			throw new CDFRDNotSupportedException(aDFRDName);
		}
	}

	/**
	 * Parses the file into a DOM using the factory's default settings; malformed XML comes out as
	 * SAXException.
	 */
	private Document createDom(final File aConfigurationFile) throws IOException, SAXException, ParserConfigurationException
	{
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder db = factory.newDocumentBuilder();
		// Do not resolve external entities or DTDs
		db.setEntityResolver(new EntityResolver()
		{
			public InputSource resolveEntity(final String publicId, final String systemId)
			{
				// Every external reference resolves to an empty input, so a DTD named in the file
				// is neither fetched nor applied.
				return new InputSource(new StringReader(""));
			}
		});
		final Document d = db.parse(aConfigurationFile);
		return d;
	}

	/**
	 * Walks the document's top-level nodes after clearing all state. Only one AIFBPROJECTFILE
	 * element is allowed; whitespace-only text, comments and a doctype are skipped, and anything
	 * else throws DataFormatException.
	 */
	private void readDom(final Document aDom) throws CDFRDNotSupportedException, CInvalidDataException, DataFormatException
	{
		clearAll();

		boolean rootFound = false;

		for(Node node = aDom.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{
					// The element name is compared ignoring case, so a lower-case root tag is also
					// accepted.
					if(node.getNodeName().equalsIgnoreCase("AIFBPROJECTFILE")) // the one allowed ROOT tag
					{
						if(rootFound)
						{
							throw new DataFormatException("Error parsing project file - Found more than one AIFBPROJECTFILE Tag");
						}
						else
						{
							readRootNode(node);
							rootFound=true;
						}
					} // End of AIFBPROJECTFILE check
					else
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();
					if(!isWhiteSpace(textString))
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments
				{
					break;
				}
				case Node.DOCUMENT_TYPE_NODE: // do nothing with Document Type nodes
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		}
	}

	/**
	 * Reads the root in two passes because most setters consult iApplicationLanguage. The first
	 * pass finds and reads the one APPLICATION element, which sets the language, and passes over
	 * other elements. The second pass then handles DFRD, CAPTION, MIME and at most one
	 * CAPABILITIES element, skipping APPLICATION, so their order in the file does not matter.
	 * Unknown elements and non-blank text throw.
	 */
	private void readRootNode(final Node aRoot) throws CDFRDNotSupportedException, CInvalidDataException, DataFormatException
	{
		boolean applicationFound=false;
		boolean capabilitiesFound=false;
		
		for(Node node = aRoot.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{					
					if(node.getNodeName().trim().equalsIgnoreCase("APPLICATION")) 
					{
						if(applicationFound)
						{
							throw new DataFormatException("Error parsing project file - Found more than one APPLICATION Tag");
						}
						readApplicationNode((Element)node);
						applicationFound=true;
					}
					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();
					if(!isWhiteSpace(textString))
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		}

		// Everything read in the second pass depends on the language that APPLICATION sets, so a
		// file without it is rejected before that pass.
		if(!applicationFound)
		{
			throw new DataFormatException("Error parsing project file - APPLICATION tag is missing");
		}
		
		// Read rest of the project file
				for(Node node = aRoot.getFirstChild(); node != null; node = node.getNextSibling())
				{
					final int nodeType = node.getNodeType();
		
					switch(nodeType)
					{
						case Node.ELEMENT_NODE:
						{
							if(node.getNodeName().trim().equalsIgnoreCase("DFRD"))
							{
								readDFRDNode((Element) node);
							}
							else if(node.getNodeName().trim().equalsIgnoreCase("APPLICATION")) 
							{
								// do nothing
							}
							else if(node.getNodeName().trim().equalsIgnoreCase("CAPTION"))
							{
								readCaptionNode((Element) node);
							}
							else if(node.getNodeName().trim().equalsIgnoreCase("CAPABILITIES"))
							{
								if(capabilitiesFound)
								{
									throw new DataFormatException("Error parsing project file - Found more than one CAPABILITIES tag");
								}
								readCapabilitiesNode((Element) node);
								capabilitiesFound = true;
							}
							else if(node.getNodeName().trim().equalsIgnoreCase("MIME"))
							{
								readMimeNode((Element) node);
							}
							else
							{
								throw new DataFormatException("Error parsing project file - unexpected text encountered");
							}
							break;
						}
						case Node.TEXT_NODE:
						{
							final String textString = node.getNodeValue();
							if(!isWhiteSpace(textString))
							{
								throw new DataFormatException("Error parsing project file - unexpected text encountered");
							}
							break;
						}
						case Node.COMMENT_NODE: // do nothing with comments 
						{
							break;
						}
						default:
						{
							throw new DataFormatException("Error parsing project file - unexpected text encountered");
						}
					}
				}
			}

	/**
	 * Reads the EMBEDDABLE child first, then requires exactly two attributes, NEWFILE and HIDDEN,
	 * each once. Their setters reject these attributes for Java applications and reject values
	 * other than yes or no.
	 */
	private void readCapabilitiesNode(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		boolean newFileFound=false;
		boolean hiddenFound=false;
		
		readEmbeddableNode(aElement);
		NamedNodeMap attributes = aElement.getAttributes(); // Expect NEWFILE and HIDDEN attributes

		if(attributes.getLength() != 2)
		{
			throw new DataFormatException(" Error parsing project file - Only 2 attributes expected for CAPABILITIES element");
		}
		
		for(int i=0; i < attributes.getLength(); i++)
		{
			Node node = attributes.item(i);

			if(node.getNodeName().trim().equalsIgnoreCase("NEWFILE"))
			{
				if(newFileFound)
				{
					throw new DataFormatException("Error parsing project file - More than one NEWFILE attribute encountered in CAPABILITIES element");
				}
				setNewFile(node.getNodeValue());
				newFileFound = true;
			}
			else if(node.getNodeName().trim().equalsIgnoreCase("HIDDEN"))
			{
				if(hiddenFound)
				{
					throw new DataFormatException("Error parsing project file - More than one HIDDEN attribute encountered in CAPABILITIES element");
				}
				setHidden(node.getNodeValue());
				hiddenFound = true;
						
			}
			else
			{
				throw new DataFormatException("Error parsing project file - Unknown attribute found in Capabilites tag");				
			}
		}
	}

	/**
	 * Accepts at most one EMBEDDABLE child with exactly one EMBED attribute, whose value goes to
	 * setEmbeddable, which accepts it only for CPP applications. The element is optional, and
	 * without it the default value stays. Any other child element or non-blank text throws.
	 */
	private void readEmbeddableNode(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		boolean embeddableFound=false;
		boolean embedAttFound=false;
		
		for(Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{
					if(node.getNodeName().equalsIgnoreCase("EMBEDDABLE"))
					{
						if(embeddableFound)
						{
							throw new DataFormatException("Error parsing project file - Found more than one EMBEDDABLE Tag");
						}
						
						NamedNodeMap attributes = node.getAttributes();
						
						if(attributes.getLength() != 1)
						{
							throw new DataFormatException("Error parsing project file - Only 1 attribute expected for element EMBEDDABLE");
						}
						
						Node attr = attributes.item(0);
						
						if(attr.getNodeName().trim().equalsIgnoreCase("EMBED"))
						{
							setEmbeddable(attr.getNodeValue());
							embeddableFound = true;
						}
						else
						{
							throw new DataFormatException("Error parsing project file - Unknown attribute found in EMBEDDABLE tag");					
						}
					} // End of EMBEDDABLE check
					else
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();
					if(!isWhiteSpace(textString))
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments 
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		}
		
	} 
	
	/**
	 * Reads APPLICATION's children: at most one COMMAND element, whose text becomes the Java
	 * command line; setJavaCommandLine rejects non-blank text unless the language is Java.
	 */
	private void readApplicationNodeElements(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		boolean commandFound=false;
				
		for(Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{
					if(node.getNodeName().equalsIgnoreCase("COMMAND"))
					{
						if(commandFound)
						{
							throw new DataFormatException("Error parsing project file - Found more than one OTHER tag");
						}
						setJavaCommandLine(readSimpleNode((Element)node));
						commandFound=true;
					}
					else
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();
					if(!isWhiteSpace(textString))
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments 
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		}		
	}
	
	/**
	 * Requires exactly the three attributes NAME, UID and LANGUAGE, each trimmed before storing.
	 * NAME and UID go through the plain setters, so validateApplicationName and
	 * validateApplicationUID are not applied on load. None of these three setters reads the
	 * others' fields, so their order in the NamedNodeMap does not matter.
	 */
	private void readApplicationNode(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		boolean nameFound=false;
		boolean uidFound=false;
		boolean languageFound=false;
		
		NamedNodeMap attributes = aElement.getAttributes(); //Expects NAME, UID and LANGUAGE attributes

		if(attributes.getLength() != 3)
		{
			throw new DataFormatException("Error parsing project file  - Only 3 attributes expected for element APPLICATION");
		}
		
		for(int i=0; i < attributes.getLength(); i++)
		{
			Node node = attributes.item(i);

			if(node.getNodeName().trim().equalsIgnoreCase("NAME"))
			{
				if(nameFound)
				{
					throw new DataFormatException("Error parsing project file -More than one NAME attribute encountered in APPLICATION element");
				}
				setApplicationName(node.getNodeValue().trim());
				nameFound = true;
			}
			else if(node.getNodeName().trim().equalsIgnoreCase("UID"))
			{
				if(uidFound)
				{
					throw new DataFormatException(" Error parsing project file - More than one UID attribute encountered in APPLICATION element");
				}
				setApplicationUID(node.getNodeValue().trim());
				uidFound = true;
			}
			else if(node.getNodeName().trim().equalsIgnoreCase("LANGUAGE"))
			{
				if(languageFound)
				{
					throw new DataFormatException(" Error parsing project file - More than one LANGUAGE attribute encountered in APPLICATION element");
				}
				setApplicationLanguage(node.getNodeValue().trim());
				languageFound = true;
			}
			else
			{
				throw new DataFormatException("Error parsing project file - Unknown attribute found in element APPLICATION");				
			}
		}

		// Now read elements
		readApplicationNodeElements(aElement);
	}	
	
	/**
	 * Reads one DFRD element: a single MBM attribute and, in any order, at most one each of
	 * DFRDNAME, OUTPUTLOC and OPLMAINSOURCE. The language decides what is kept: OPL stores the OPL
	 * source file, other languages store the OUTPUTLOC directories, and the other child is read
	 * but discarded.
	 */
	private void readDFRDNode(final Element aElement) throws CInvalidDataException, CDFRDNotSupportedException, DataFormatException
	{
		// The directory defaults of a single space are used when OUTPUTLOC or WORKINGDIR is
		// absent; setDFRD then appends a backslash, giving a value that getOutputDir and
		// getWorkingDir treat as empty.
		String outputDir= " ";
		String dfrdName = "";
		String workingDir = " ";
		String oplMainSourceFile = " ";
		boolean dfrdFound = false;
		boolean outputFound = false;
		boolean oplFound = false;
		
		NamedNodeMap attributes = aElement.getAttributes(); // expects a MBM attribute

		// There must be exactly one attribute, and it must be named MBM in upper case, because
		// getNamedItem matches names exactly, unlike the element-name checks.
		if(attributes.getLength() != 1)
		{
			 throw new DataFormatException("Error parsing project file - Found more than one attribute for DFRD element");
		}

		if(attributes.getNamedItem("MBM") == null)
		{
			 throw new DataFormatException("Error parsing project file  - MBM attribute expected in DFRD element");
		}

		String mbm = attributes.getNamedItem("MBM").getNodeValue(); 
		
		
		for(Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling()) 
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{
					if(node.getNodeName().equalsIgnoreCase("DFRDNAME")) 
					{
						if(dfrdFound)
						{
							throw new DataFormatException("Error parsing project file - Found more than one DFRDNAME Tag");
						}
						dfrdName = readSimpleNode((Element)node);
						dfrdFound = true;
					}
					else if(node.getNodeName().equalsIgnoreCase("OUTPUTLOC"))
					{
						if(outputFound)
						{
							throw new DataFormatException("  Error parsing project file - Found more than one OUTPUTLOC tag");
						}
						
						// OUTPUTLOC must carry OUTPUTDIR and may also carry WORKINGDIR, so one or
						// two attributes are allowed.
						attributes = ((Element)node).getAttributes();
						if((attributes.getLength() == 1) || (attributes.getLength() == 2))
						{
						if(attributes.getNamedItem("OUTPUTDIR") == null)
						{
						 	throw new DataFormatException("Error parsing project file - OUTPUTDIR attribute expected in DFRD Element");
						}
						outputDir = attributes.getNamedItem("OUTPUTDIR").getNodeValue();
						if(attributes.getNamedItem("WORKINGDIR") != null)
						{
						workingDir = attributes.getNamedItem("WORKINGDIR").getNodeValue();
						}
						outputFound=true;
						}
						else 
						{
						 throw new DataFormatException("Error parsing project file - Wrong number of attributes encountered for DFRD element");
						}						
					}
					else if(node.getNodeName().equalsIgnoreCase("OPLMAINSOURCE"))
					{
						if(oplFound)
						{
							throw new DataFormatException(" Error parsing project file - Found more than one OPLMAINSOURCE Tag");
						}
						oplMainSourceFile = readSimpleNode((Element)node);
						oplFound = true;
					}
					else
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}

					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();

					if(!isWhiteSpace(textString))
					{
						throw new DataFormatException("Error parsing project file - unexpected text encountered");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments 
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		} // End of for loop
		
		// The name is trimmed and uppercased here. The setDFRD form chosen must match the
		// language, since each form rejects the other's languages.
		if(iApplicationLanguage.trim().toUpperCase().equals("OPL"))
		{
				setDFRD(dfrdName.trim().toUpperCase(), oplMainSourceFile, mbm);
		}
		else
		{
				setDFRD(dfrdName.trim().toUpperCase(), outputDir, workingDir, mbm);
		}
	}

	/**
	 * Reads one CAPTION: exactly one LANGUAGE attribute and a single TEXT child whose text goes to
	 * setCaption, which checks the language against the support table. A second child element, or
	 * one not named TEXT, throws, and a CAPTION with no TEXT child stores nothing.
	 */
	private void readCaptionNode(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		boolean textFound=false;
		
		NamedNodeMap attributes = aElement.getAttributes();
		
		if(attributes.getLength() != 1)
		{
			throw new DataFormatException("Error parsing project file - Only 1 attributes expected for element CAPTION");
		}
		
		if(attributes.getNamedItem("LANGUAGE") == null)
		{
			throw new DataFormatException("Error parsing project file - Attribute LANGUAGE must be specified");
		}
		String language = attributes.getNamedItem("LANGUAGE").getNodeValue();
		String caption = new String();
		
		for(Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.ELEMENT_NODE:
				{
					if((textFound) || (!node.getNodeName().trim().equalsIgnoreCase("TEXT")))
					{
						throw new DataFormatException("Error parsing project file - More than one TEXT element encountered in CAPTION element");
					}
					else
					{
						caption = readSimpleNode((Element)node);
						setCaption(language, caption);
					}
					textFound=true;
					break;
				}
				case Node.TEXT_NODE:
				{
					final String textString = node.getNodeValue();
					if(!isWhiteSpace(textString)) 
					{
						throw new DataFormatException("Error");
					}
					break;
				}
				case Node.COMMENT_NODE: // do nothing with comments
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
				}
			}
		}
	}

	/**
	 * Concatenates all direct text children and skips comments, so text split around a comment is
	 * joined and surrounding whitespace is kept. Any other child node type throws.
	 */
	private String readSimpleNode(final Element aElement) throws DataFormatException
	{
		StringBuffer text = new StringBuffer("");

		for(Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
		{
			final int nodeType = node.getNodeType();

			switch(nodeType)
			{
				case Node.TEXT_NODE:
				{
					text.append(node.getNodeValue());
					break;
				}
				case Node.COMMENT_NODE: // Do nothing with comments
				{
					break;
				}
				default:
				{
					throw new DataFormatException("Element " + aElement.getNodeName() + "must only contain PCDATA");
				}
			}
		}
		return text.toString();
	}

	/**
	 * Requires exactly the attributes TYPE and PRIORITY, named in upper case, and passes them to
	 * setMimeType, which checks the priority word against the language.
	 */
	private void readMimeNode(final Element aElement) throws CInvalidDataException, DataFormatException
	{
		String type,priority;
		
		NamedNodeMap attributes = aElement.getAttributes(); //expect TYPE and PRIORITY attribute

		if(attributes.getLength() != 2)
		{
			throw new DataFormatException(" Error parsing project file - Only 2 attributes expected for element MIME");
		}
		
		if(attributes.getNamedItem("TYPE") == null)
		{
			throw new DataFormatException(" Error parsing project file - TYPE attribute in MIME node must be specified");
		}
		else
		{
			type = attributes.getNamedItem("TYPE").getNodeValue();
		}

		if(attributes.getNamedItem("PRIORITY") == null)
		{
			throw new DataFormatException("  Error parsing project file - PRIORITY attribute must be specified in MIME node");
		}
		else
		{
			priority = attributes.getNamedItem("PRIORITY").getNodeValue();
		}
		setMimeType(type, priority);
	}

	/*
	 * Returns true if the string holds only spaces,
	 * tabs and newlines
	 */
	private boolean isWhiteSpace(final String aString)
	{
		// An empty string returns true; any character other than a space, tab or newline makes the
		// result false.
		boolean whiteSpace = true;
		for(int charIndex = 0; charIndex < aString.length(); charIndex++)
		{
			final char c = aString.charAt(charIndex);
			switch(c)
			{
				case ' ':
					break;
				case '\t':
					break;
				case '\n':
					break;
				default:
					whiteSpace = false;
			}
		}
		return whiteSpace;
	}

	/**
	 * Resets every project field to the same values the field initialisers give, with fresh empty
	 * tables; the two support tables are kept. readDom calls this before loading.
	 */
	public void clearAll()
	{
		iProjectFileName = "";
		iApplicationName = "";
		iApplicationUID = "";
		iApplicationLanguage = "";
		iJavaCommandLine = "";
		iDefaultWorkingDirFolder = "IntermediateFiles";

		iDFRDs = new Hashtable();
		iCaptions = new Hashtable();
		iMimeTypes = new Hashtable();

		iEmbeddable = "NOT_EMBEDDABLE";
		iNewFile = false;
		iHidden = false;
	}

	/**
	 * Writes back to the file the project was loaded from or last saved as; a blank name throws
	 * instead of writing.
	 */
	public void save() throws CDFRDNotSupportedException, CLanguageNotSupportedException, CInvalidDataException
	{
		if(iProjectFileName.trim().length() == 0)
		{
			throw new CInvalidDataException("Project filename must be specified before file can be saved");
		}
		else
		{
			saveAs(iProjectFileName);
		}
	}
	
	/**
	 * Builds a CGenerateFiles from the two support tables; no reference to it is kept and no
	 * project field is passed to it.
	 */
	public void generate() throws CInvalidDataException, CGenerateException
	{
		new CGenerateFiles(iSupportedLanguages,iSupportedDFRDs);
	}

	/**
	 * Rebuilds the whole project as a DOM and writes it to aFileName, in the order APPLICATION,
	 * DFRDs, CAPTIONs, CAPABILITIES (left out for Java) and MIMEs, all of which readRootNode
	 * accepts. The file name is recorded first, so it changes even if writing then fails. I/O and
	 * parser configuration errors are rethrown as CInvalidDataException.
	 */
	public void saveAs(final String aFileName) throws CDFRDNotSupportedException, CInvalidDataException, CLanguageNotSupportedException
	{
		try
		{
			setProjectFileName(aFileName);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();

			Document doc = builder.newDocument();

			// Create root ELEMENT Node
			Element root = doc.createElement("AIFBPROJECTFILE");
			doc.appendChild(root);

			Element appName = doc.createElement("APPLICATION");
			appName.setAttribute("NAME", iApplicationName);
			String temp = iApplicationUID;
			appName.setAttribute("UID", iApplicationUID);
			appName.setAttribute("LANGUAGE", iApplicationLanguage);
			root.appendChild(appName);

			// Create Java Command node
			if((iApplicationLanguage.trim().equalsIgnoreCase("Java")) && (iJavaCommandLine.trim().length() != 0))
			{
				Element command = doc.createElement("COMMAND");
				command.appendChild(doc.createTextNode(iJavaCommandLine));
				appName.appendChild(command);
			}
			root.appendChild(appName);

			// Create DFRD node
			if(iDFRDs.size() != 0)
			{
				// Keys come from getDFRDsToInstallOn and are already uppercased, so the exact-key
				// lookups in getMBMForSaving match.
				String[] dfrds = getDFRDsToInstallOn();
				for(int i = 0; i < dfrds.length; i++)
				{
					String dfrdName = dfrds[i];

					Element dfrd = doc.createElement("DFRD");
					// The saved MBM is the user's value rather than getMBM's default, so after a
					// reload getMBM still substitutes the default bitmap.
					dfrd.setAttribute("MBM", getMBMForSaving(dfrdName));

					Element name = doc.createElement("DFRDNAME");
					Node text = doc.createTextNode(dfrdName);
					name.appendChild(text);
					dfrd.appendChild(name);

					if(iApplicationLanguage.trim().toUpperCase().equals("OPL"))
					{
						Element opl = doc.createElement("OPLMAINSOURCE");
						opl.appendChild(doc.createTextNode(getOPLMainSourceFile(dfrdName)));
						dfrd.appendChild(opl);
					}
					else
					{
						Element outputLoc = doc.createElement("OUTPUTLOC");
						// The getters turn stored backslash markers into empty strings, and
						// setDFRD appends the backslash again on reload. A working directory that
						// getWorkingDir derives from the output directory is written out as that
						// explicit path.
						outputLoc.setAttribute("OUTPUTDIR", getOutputDir(dfrdName));
						outputLoc.setAttribute("WORKINGDIR", getWorkingDir(dfrdName));
						dfrd.appendChild(outputLoc);
					}
					root.appendChild(dfrd);
				}
			}

			// Create CAPTION nodes
			if(iCaptions.size() != 0)
			{
				// Languages come back in enumeration order; the loop bound is the table size,
				// which equals the array length while the table is unchanged.
				String[] languages = getCaptionLanguages();
				for(int i = 0; i < iCaptions.size(); i++)
				{
					Element captions = doc.createElement("CAPTION");
					captions.setAttribute("LANGUAGE", languages[i]);

					Element text = doc.createElement("TEXT");
					Node textContent = doc.createTextNode(getCaption(languages[i]));
					text.appendChild(textContent);

					captions.appendChild(text);
					root.appendChild(captions);
				}
			}

			if(!iApplicationLanguage.trim().equalsIgnoreCase("Java"))
			{
				Element capabilities = doc.createElement("CAPABILITIES");
				// The flags are written as Yes or No, which setNewFile(String) and
				// setHidden(String) read back in any case.
				capabilities.setAttribute("NEWFILE", iNewFile ? "Yes" : "No");
				capabilities.setAttribute("HIDDEN", iHidden ? "Yes" : "No");

				// Projects that are neither Java nor OPL get the EMBEDDABLE child, matching
				// setEmbeddable accepting it only for CPP.
				if(!iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
				{
					Element embeddable = doc.createElement("EMBEDDABLE");
					embeddable.setAttribute("EMBED", getEmbeddable());
					capabilities.appendChild(embeddable);
				}
				root.appendChild(capabilities);
			}

			if(iMimeTypes.size() != 0)
			{
				String[] mimes = getMimeTypes();
				for(int i = 0; i < mimes.length; i++)
				{
					Element mimeType = doc.createElement("MIME");
					mimeType.setAttribute("TYPE", mimes[i]);
					mimeType.setAttribute("PRIORITY", getPriority(mimes[i]));
					root.appendChild(mimeType);
				}
			}

			// Serialisation uses the write method of com.sun.xml.tree.XmlDocument, so the factory
			// must produce that document class or this cast throws ClassCastException.
			XmlDocument xdoc = (XmlDocument) doc;

			// The stream is closed in the finally block even if the write fails.
			OutputStream out = new FileOutputStream(aFileName);
			try
			{
				xdoc.write(out);
			}
			finally
			{
				out.close();
			}
		}
		catch(final IOException ioe)
		{
			throw new CInvalidDataException("Error occured saving to " + aFileName);
		}
		catch(final ParserConfigurationException pce)
		{
			throw new CInvalidDataException("Error occured saving to " + aFileName);
		}

	}

	/**
	 * Maps a priority word, in any case with spaces trimmed, to a constant name; unknown words,
	 * including the two that only OPL accepts, give "". Example: " last resort " becomes "LAST
	 * RESORT" and maps to EDataTypePriorityLastResort.
	 */
	public String getPriorityCode(String aPriorityLevel)
	{
		aPriorityLevel = aPriorityLevel.trim().toUpperCase();

		if(aPriorityLevel.equalsIgnoreCase("LOW"))
		{
			return "EDataTypePriorityLow";
		}
		else if(aPriorityLevel.equalsIgnoreCase("HIGH"))
		{
			return "EDataTypePriorityHigh";
		}
		else if(aPriorityLevel.equalsIgnoreCase("LAST RESORT"))
		{
			return "EDataTypePriorityLastResort";
		}
		else if(aPriorityLevel.equalsIgnoreCase("NORMAL"))
		{
			return "EDataTypePriorityNormal";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Counterpart that covers all six words setMimeType accepts for OPL; each result ends in %,
	 * and unknown words give "".
	 */
	public String getPriorityCodeOPL(String aPriorityLevel)
	{
		aPriorityLevel = aPriorityLevel.trim().toUpperCase();

		if(aPriorityLevel.equalsIgnoreCase("LOW"))
		{
			return "KDataTypePriorityLow%";
		}
		else if(aPriorityLevel.equalsIgnoreCase("HIGH"))
		{
			return "KDataTypePriorityHigh%";
		}
		else if(aPriorityLevel.equalsIgnoreCase("LAST RESORT"))
		{
			return "KDataTypePriorityLastResort%";
		}
		else if(aPriorityLevel.equalsIgnoreCase("NORMAL"))
		{
			return "KDataTypePriorityNormal%";
		}
		else if(aPriorityLevel.equalsIgnoreCase("USER SPECIFIED"))
		{
			return "KDataTypePriorityUserSpecified%";
		}
		else if(aPriorityLevel.equalsIgnoreCase("NOT SUPPORTED"))
		{
			return "KDataTypePriorityNotSupported%";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Writes every field and table to standard output; main calls it after loading.
	 */
	private void print()
	{
		System.out.println("ProjectFileName " + iProjectFileName);
		System.out.println("ApplicationName: " + iApplicationName);
		System.out.println("ApplicationUID: " + iApplicationUID);
		System.out.println("ApplicationLanguage: " + iApplicationLanguage);
		System.out.println("JavaCommandLine: " + iJavaCommandLine);
		System.out.println("DefaultWorkingDirFolder: " + iDefaultWorkingDirFolder);
		System.out.println("Hidden: " + iHidden);
		System.out.println("New File: " + iNewFile);
		System.out.println("Embeddable: " + iEmbeddable);

		System.out.println(iCaptions.toString());
		System.out.println(iMimeTypes.toString());
		System.out.println(iDFRDs.toString());
	}

	/**
	 * Loads a fixed project file using support tables from a fixed directory, prints the result
	 * and waits for Enter.
	 */
	public static void main(String[] args) throws Exception
	{
		CSupportedLanguages sl = new CSupportedLanguages("H:\\epoc32\\tools\\AIFBuilder\\");
		CSupportedDFRDs sd = new CSupportedDFRDs("H:\\epoc32\\tools\\AIFBuilder\\");
		File f = new File("E:\\example.xmlt");
		CProjectFile pf = new CProjectFile(f, sl, sd);
		pf.print();
		System.out.println("\nPlease press [Enter]");
		System.in.read();
	}

	/**
	 * Set by setProjectFileName; save() writes here and requires it to be non-blank.
	 */
	private String iProjectFileName = "";
	private String iApplicationName = "";
	private String iApplicationUID = "";
	/**
	 * Empty until setApplicationLanguage stores CPP, JAVA or OPL; most setters branch on it.
	 */
	private String iApplicationLanguage = "";
	private String iJavaCommandLine = "";
	/**
	 * Folder name that getWorkingDir appends to the output directory when no working directory is
	 * stored.
	 */
	private String iDefaultWorkingDirFolder = "IntermediateFiles";
	/**
	 * Maps an uppercased DFRD name to a Hashtable of detail strings: MBM plus either OPLMAINSOURCE
	 * or OUTPUTDIR and WORKINGDIR, and NOOFICONS once isMBMSuitable has succeeded.
	 */
	private Hashtable iDFRDs = new Hashtable();
	/**
	 * Maps a caption language name, as given, to the caption text.
	 */
	private Hashtable iCaptions = new Hashtable();
	/**
	 * Maps an uppercased MIME type to the priority word as it was given.
	 */
	private Hashtable iMimeTypes = new Hashtable();
	/**
	 * Uppercased embeddable option; only setEmbeddable changes it, and only for CPP applications.
	 */
	private String iEmbeddable = "NOT_EMBEDDABLE";
	private boolean iNewFile = false;
	private boolean iHidden = false;
	
	private CSupportedLanguages iSupportedLanguages;
	private CSupportedDFRDs iSupportedDFRDs;
	
	/**
	 * Lowercase prefix; validateApplicationUID also accepts the uppercase form and writes decimal
	 * input with this prefix.
	 */
	private static final String KHexPrefix="0x";
	/**
	 * Inclusive lower bound for validateApplicationUID, so zero is rejected.
	 */
	private static final Long KMinDecimalUIDValue = new Long("1");
	/**
	 * Inclusive upper bound, the largest unsigned 32-bit value, 0xFFFFFFFF.
	 */
	private static final Long KMaxDecimalUIDValue = new Long("4294967295");
}
