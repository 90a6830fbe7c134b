package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLangConfig;
import com.galrara.sdk.util.langconfig.CLocale;
import com.galrara.sdk.util.langconfig.DocumentStructureException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class gets language configuration from file and provides
 * language lookup functionality.
 *
 */
public class CLocaleConfig extends CNumUtils {
	/**
	 * Set by readConfig. The lookups other than getDefaultCLocale read the list through this
	 * instance, so readConfig must have run first.
	 */
	public static CLocaleConfig i = null;

	private CLangConfig iLangConfig;

	private CLocaleConfig() throws ConfigurationException {
		loadConfig();
	}

	public CLangConfig getConfig() {
		return iLangConfig;
	}

	/**
	 * Returns the first configured locale, in list order, that suits the JVM default. Returns null
	 * when the default has no language, CLocale rejects it, or nothing fits. An empty country is
	 * passed as null.
	 */
	public CLocale getDefaultCLocale() {
		Locale dl = Locale.getDefault();
		String dll = dl.getLanguage();
		String dlc = dl.getCountry();
		if (dll.equals("")) return null;
		if (dlc.equals("")) dlc = null;

		CLocale loc = null;
		try {
			loc = new CLocale(dll, dlc);
		} catch (IllegalArgumentException e) {
			return null;
		}

		Iterator it = getConfig().getList().iterator();
		while (it.hasNext()) {
			CLocale cl = (CLocale)it.next();
			if (cl.suitableFor(loc)) return cl;
		}

		return null;
	}

	/**
	 * Return CLocale from given two-char iso language code
	 * as per ISO-639
	 */
	public CLocale getLocaleByCode(String aCode2) 
	throws UnsupportedLanguageException {
		Assert.notNull(aCode2);
		Iterator it = i.getConfig().getList().iterator();
		while (it.hasNext()) {
			CLocale l = (CLocale)it.next();
			// The comparison is exact and case-sensitive, and locales without a two-letter code
			// never match.
			String c2 = l.getCode2();
			if (c2 != null && c2.equals(aCode2)) return l;
		}
		throw new UnsupportedLanguageException();
	}

	/**
	 * Return CLocale from given language name. The language name
	 * supported will depend on the implementation of the given
	 * CLocale l. For instance German is "Deutsch" if CLocale l
	 * is in Swedish...
	 */
	public CLocale getLocaleByName(String aName, CLocale l) {
		Iterator it = i.getConfig().getList().iterator();
		while (it.hasNext()) {
			CLocale loc = (CLocale)it.next();
			// Names are compared as rendered in l; returns null when none matches.
			String n = loc.getName(l);
			if (n != null && n.equals(aName)) return loc;
		}
		return null;
	}

	/**
	 * Return CLocale from given language index number
	 */
	public CLocale getLocaleByNumber(int aNumber)
	throws UnsupportedLanguageException {
		Iterator it = CLocaleConfig.i.getConfig().getList().iterator();
		while (it.hasNext()) {
			CLocale l = (CLocale)it.next();
			// Each configured index goes through toInteger, so "0x0a" and "10" both match 10. A
			// malformed index throws NumberFormatException.
			if (toInteger(l.getTLanguageIndex()) == aNumber) return l;
		}
		throw new UnsupportedLanguageException();
	}

	/**
	 * Return CLocale from given language index number
	 */
	public CLocale getLocaleByNumber(String aNumber)
	throws UnsupportedLanguageException {
		// aNumber may be hex with "0x" or decimal; malformed input throws NumberFormatException.
		return getLocaleByNumber(toInteger(aNumber));
	}

	/**
	 * Get CLocale equivalent to the parameters to this function.
	 * This will be a CLocale within our config that is equal in
	 * all ways. If no such CLocale exists, then null is returned.
	 */
	public CLocale getMatchingLocale(
		String aLanguageCode, // 2 char lowercase
		String aCountryCode, // 2 char uppercase
		String aVariant
	) {
		// Returns the configured instance equal to this candidate, not the candidate itself.
		CLocale l = new CLocale(aLanguageCode, aCountryCode);
		l.setVariant(aVariant);

		Iterator it = i.getConfig().getList().iterator();
		while (it.hasNext()) {
			CLocale v = (CLocale)it.next();
			if (l.equals(v)) return v;
		}

		return null;
	}

	private void loadConfig() throws ConfigurationException {
		// the config file lies next to the location the CLocale class was loaded from
		String langLoc;
		try {
			langLoc = new File(
				CLocale.KEnglish.getClass().getProtectionDomain().getCodeSource().getLocation().toURI()
			).getPath();
		} catch (URISyntaxException e) {
			throw new ConfigurationException(
				"Error locating application supported locales "
					+ "configuration file."
			);
		}
		// The config file is looked for next to the code source of CLocale: in the directory
		// holding its jar, or in the parent of its class directory.
		File dir = new File(langLoc).getParentFile();
		String configFileName = new File(
			dir,
			"SupportedLocales.xml"
		).getAbsolutePath();
		// Parse and I/O causes are replaced by fixed messages; only ParserConfigurationException
		// keeps its text.
		try {
			iLangConfig = new CLangConfig(configFileName);
		} catch (SAXException e) {
			throw new ConfigurationException(
				"Parsing of application supported locales "
					+ "configuration file failed."
			);
		} catch (DocumentStructureException e) {
			throw new ConfigurationException(
				"Parsing of application supported locales "
					+ "configuration file failed due "
					+ "to erroneous document structure."
			);
		} catch (IOException e) {
			throw new ConfigurationException(
				"Error reading application supported locales "
					+ "configuration file."
			);
		} catch (ParserConfigurationException e) {
			throw new ConfigurationException(
				"Error reading application supported locales "
					+ "configuration file: "
					+( e.getMessage() == null
						? "Parser configuration error"
						: e.getMessage()
					)
			);
		}
		// All lookups only ever see the list after this filter.
		iLangConfig.limitToApplication("Sisar");
	}

	public static void main(String[] args) throws Exception {
		Locale dl = Locale.getDefault();
		System.out.println("Default Locale is " + dl.toString());
		CLocale l = new CLocaleConfig().getDefaultCLocale();
		System.out.println("Default CLocale is " + l);
	}

	public static void readConfig() throws ConfigurationException {
		i = new CLocaleConfig();
	}
}
