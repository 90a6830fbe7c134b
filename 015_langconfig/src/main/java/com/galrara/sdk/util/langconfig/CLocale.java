package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Represent the locale identifier.
 * In contrast with <code>java.util.Locale</code>, <code>CLocale</code> allow to empty
 * values of <code>language</code>, <code>country</code> and <code>variant</code>
 * parts of identifier (and use <code>null</code> to identify this case.
 */
public class CLocale {
	/** English language locale */
	public static final CLocale KEnglish = new CLocale("en", null, null);
	/** British English locale */
	public static final CLocale KBritishEnglish = new CLocale("en", "GB", null);
	/** American English locale */
	public static final CLocale KAmericanEnglish = new CLocale("en", "US", null);
	
	// language identifier parts
	protected String iLanguage = null; // 2-3 character type name for the language
	protected String iCountry = null; // 2 character type name for the country
	protected String iVariant = null; // variant
	
	/**
	 * Leaves every part null. Subclasses such as CPersistentLocale fill the fields directly.
	 */
	CLocale() {
		
	}
	
	/**
	 * Constructs CLocale object from <code>java.util.Locale</code> object.
	 * @param aJavaLocale native Java <code>Locale</code> object
	 */
	CLocale(Locale aJavaLocale) {
		iLanguage = aJavaLocale.getLanguage();
		// Java marks absent parts with "". Here those become null, so equals and suitableFor treat
		// them the same as locales built from strings.
		Assert.assert_(!iLanguage.equals(""));
		iCountry = aJavaLocale.getCountry();
		if (iCountry.equals("")) {
			iCountry = null;
		}
		iVariant = aJavaLocale.getVariant();
		if (iVariant.equals("")) {
			iVariant = null;
		}
	}
	
	/**
	 * Constructs a new instance of this class.
	 * Note that this package private constructor fails an assertion if
	 * <code>aLanguage</code> is <code>null</code>. Calling sites
	 * must prevent from such calls.
	 * @param aLanguage language string part of identifier
	 * @param aCountry country string part of identifier
	 * @param aVariant variant string part of identifier
	 */
	CLocale(String aLanguage, String aCountry, String aVariant) {
		// Only the language is required. Country and variant may stay null.
		if (aLanguage == null) {
			Assert.fail();
		}
		iLanguage = aLanguage;
		iCountry = aCountry;
		iVariant = aVariant;
	}
	
	/**
	 * Creates a new instance of this class.
	 * @param aLanguage 2-3 character type name for the language.
	 * @throws IllegalArgumentException if <code>aLanguage</code> is
	 * <code>null</code>.
	 */
	public CLocale(String aLanguage) throws IllegalArgumentException {
		// Country and variant stay null, so this locale is suitable for every country and variant
		// of the language.
		if (aLanguage == null) {
			throw new IllegalArgumentException();
		}
		iLanguage = aLanguage;
	}
	
	/**
	 * Creates a new instance of this class.
	 * @param aLanguage 2-3 character type name for the language.
	 * @param aCountry 2 character type name for the country.
	 * @throws IllegalArgumentException if <code>aLanguage</code> is
	 * <code>null</code>.
	 */
	public CLocale(String aLanguage, String aCountry) throws IllegalArgumentException {
		if (aLanguage == null) {
			throw new IllegalArgumentException();
		}
		iLanguage = aLanguage;
		iCountry = aCountry;
	}
	
	/**
	 * Get value of a language identifier string part.
	 * @return 2-3 character type name for the language
	 */
	public String getLanguage() {
		return iLanguage;
	}
	
	/**
	 * Set value of a country identifier string part.
	 * @param aCountry 2 character type name for the country
	 */
	public void setCountry(String aCountry) {
		iCountry = aCountry;
	}
	
	/**
	 * Get value of a country identifier string part.
	 * @return 2 character type name for the country
	 */
	public String getCountry() {
		return iCountry;
	}
	
	/**
	 * Set value of a variant identifier string part.
	 * @param aVariant variant string
	 */
	public void setVariant(String aVariant) {
		iVariant = aVariant;
	}
	
	/**
	 * Get value of a variant identifier string part.
	 * @return variant string
	 */
	public String getVariant() {
		return iVariant;
	}
	
	/**
	 * Converts this CLocale object to <code>Locale</code> object.
	 * The <code>language</code>, <code>country</code> and <code>variant</code>
	 * parts of Java <code>Locale</code> object will be empty (not
	 * <code>null</code> in the case if some of these parts are <code>null</code>
	 * in this <code>CLocale</code> object.
	 * @return <code>java.util.Locale</code> object corresponding to this 
	 * CLocale object.
	 */
	public Locale toLocale() {
		// This reverses the ""-to-null mapping. For example, en with no country gives new
		// Locale("en", "", "").
		String language = iLanguage != null?iLanguage:"";
		String country = iCountry != null?iCountry:"";
		String variant = iVariant != null?iVariant:"";
		return new Locale(language, country, variant);
	}
	
	/**
	 * Presents the locale id in human readable form
	 * @return a string representation of locale id    in the form <code>language_country_variant</code>.
	 */
	public String idToString() {
		// For example, en plus GB gives "en_GB". Each null part is left out together with its
		// underscore.
		String res = iLanguage;
		if (iCountry != null) {
			res += "_" + iCountry;
		}
		if (iVariant != null){
			res += "_" + iVariant;
		}
		
		return res;
	}
	
	protected String iTLanguageIndex = null; // index of the language entry in TLanguageNames table
	protected String iTLanguageName = null; // SDK writer assigned name of the language node in "TLanguageNames[i]"  format

	public void setTLanguageIndex(String aString) {
		iTLanguageIndex = aString;
	}
	public String getTLanguageIndex() {
		return iTLanguageIndex;
	}
	public void setTLanguageName(String aString) {
		iTLanguageName = aString;
	}
	public String getTLanguageName() {
		return iTLanguageName;
	}
	/**
	 * <p>Returns string representation of <code>TLanguage</code> data of the CLocale.</p>
	 * <p>The format is @see #toString
	 * @return <code>TLanguage</code> string corresponding to the CLocale object
	 */
	protected String tLanguageNameToString() {
		if (iTLanguageName == null) {
			return ""; // mark the absence of value by empty string
		}
		StringBuffer res = new StringBuffer();
		res.append(iTLanguageName);
		if (iTLanguageIndex != null) {
			res.append("[" + iTLanguageIndex + "]");
		}
		return res.toString();
	}

	protected String iCode2 = null; // 2-byte code
	public void setCode2(String aString) {
		iCode2 = aString;
	}
	public String getCode2() {
		return iCode2;
	}

	protected String iOPLConst = null; // OPL constant name
	public void setOPLConst(String aString) {
		iOPLConst = aString;
	}
	public String getOPLConst() {
		return iOPLConst;
	}

	protected List iNames = null; // a list of CLocaleName objects
	/**
	 * Names are appended in call order and duplicates are kept. That order decides which name
	 * getName returns.
	 */
	public void addName(CLocale aLocale, String aName) {
		CLocaleName newName = new CLocaleName(aLocale, aName);
		if (iNames == null) {
			iNames = new LinkedList();
		}
		iNames.add(newName);
	}
	/**
	 * Search in CLocale names list and gets name, which may be used in locale
	 * <code>aLocale</code>.
	 * @param aLocale the locale of a locale name to be retrieved
	 * @return the locale name or <code>null</code> if no name of locale
	 * <code>aLocale</code> exists in a list of names of the CLocale object.
	 */
	public String getName(CLocale aLocale) {
		if (iNames == null) {
			return null;
		}
		for (Iterator i=iNames.iterator(); i.hasNext(); ) {
			CLocaleName name = (CLocaleName) i.next();
			if (name.getLocale().suitableFor(aLocale)) {
				return name.getName();
			}
		}
		return null;
	}

	protected String namesToString() {
		StringBuffer res = new StringBuffer();
		res.append("{");
		if (iNames != null) {
			for (Iterator i = iNames.iterator(); i.hasNext(); ) {
				CLocaleName crrnt = (CLocaleName) i.next();
				res.append(crrnt.toString());
				if (i.hasNext()) {
					res.append(",");
				}
			}
		}
		res.append("}");
		return res.toString();
	}
	
	/**
	 * Represents a name of the locale
	 * in the human words (e.g. "English", "Finnish", "French", etc.).
	 */
	class CLocaleName {
		protected String iName;
		protected CLocale iLocale;
		
		public CLocaleName(CLocale aLocale, String aName) {
			iName = aName;
			iLocale = aLocale;
		}
		public String getName() {
			return iName;
		}
		public CLocale getLocale() {
			return iLocale;
		}
		public String toString() {
			return iName + "[" + iLocale.idToString() + "]";
		}
	}
	
	protected List iSupportedBy = null; // a list of apps
	
	/**
	 * Duplicates are kept. They do not affect isSupportedByApplication.
	 */
	public void addApplication(String aAppName) {
		if (iSupportedBy == null) {
			iSupportedBy = new LinkedList();
		}
		iSupportedBy.add(aAppName);
	}
	
	/**
	 * Gets CLocale's support status by a given application.
	 * @param aApp name of an application to determine CLocale's support status for.
	 * @return support status: <code>true</code> if this CLocale is supported by
	 * application named <code>aApp</code>, otherwise it returns <code>false</code>
	 */
	public boolean isSupportedByApplication(String aApp) {
		if (iSupportedBy == null) {
			return false;
		}
		return iSupportedBy.contains(aApp);
	}

	protected String appsToString() {
		StringBuffer res = new StringBuffer();
		res.append("{");
		if (iSupportedBy != null) {
			for (Iterator i = iSupportedBy.iterator(); i.hasNext(); ) {
				String crrnt = (String) i.next();
				res.append(crrnt);
				if (i.hasNext()) {
					res.append(",");
				}
			}
		}
		res.append("}");
		return res.toString();
	}
	/**
	 * <p>Gets string representation of a CLocale object.</p>
	 * <p>The string representation
	 * is of the following general structure:</p>
	 * <p>(<br>
	 * <code>locale</code>,<br>
	 * <code>TLanguageName</code>,<br>
	 * <code>code2</code>,<br>
	 * <code>OPL const</code>,<br>
	 * <code>{names}</code>,<br>
	 * <code>{applications}</code>)</p>
	 */
	public String toString() {
		StringBuffer res = new StringBuffer();
		res.append("(");
		res.append(idToString());
		res.append(",");
		res.append(tLanguageNameToString());
		res.append(",");
		res.append(iCode2 == null?"":iCode2);
		res.append(",");
		res.append(iOPLConst == null?"":iOPLConst);
		res.append(",");
		res.append(namesToString());
		res.append(",");
		res.append(appsToString());

		res.append(")");
		return res.toString();
	}
	
	/**
	 * Tests whether this CLocale object is equal to the given <code>object</code>.
	 *  @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object aObject) {
		if (aObject == this) return true;
		if (aObject instanceof CLocale) {
			CLocale aCLocaleObject = (CLocale) aObject;
			// language
			String oLanguage = aCLocaleObject.getLanguage();
			if (!stringsAreEqual(iLanguage, oLanguage)) return false;
			// country
			String oCountry = aCLocaleObject.getCountry();
			if (!stringsAreEqual(iCountry, oCountry)) return false;
			// variant
			String oVariant = aCLocaleObject.getVariant();
			if (!stringsAreEqual(iVariant, oVariant)) return false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}.
	 *  @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int h = iLanguage == null ? 0 : iLanguage.hashCode();
		h = 31 * h + (iCountry == null ? 0 : iCountry.hashCode());
		h = 31 * h + (iVariant == null ? 0 : iVariant.hashCode());
		return h;
	}
	
	/**
	 * Tests if one string is equal to other string. Tests are proceeded correctly
	 * even if at least one of strings is <code>null</code> 
	 * @param aString1 one string
	 * @param aString2 other string
	 * @return <code>true</code> if two strings are equal, and <code>false</code>
	 * otherwise
	 */
	private static boolean stringsAreEqual(String aString1, String aString2) {
		// Two nulls count as equal. A null and a non-null value do not.
		if (aString1 == aString2) {
			return true;
		} else if (aString1 == null) {
			return false;
		} else if (aString2 == null) {
			return false;
		}
		return aString1.equals(aString2);
	}

	/**
	 * <p>Tests if this CLocale object suitable
	 * for the given CLocale object <code>aLocale</code>.</p>
	 * <p>The only case of
	 * when one locale is suitable for another locale is when language parts of
	 * both locales are equal and some of country and variant parts are not
	 * defined (i.e. equals to <code>null</code>).</p>
	 * @param aLocale locale to test compatibility with this locale
	 * @return <code>true</code> if this
	 * locale id is suitable for <code>aLocale</code> locale id. (E.g. <code>en</code>
	 * is suitable for <code>en_GB</code>, and <code>en</code> is suitable for itself,
	 * but <code>en_GB</code> is not suitable for <code>en</code>.)
	 */
	public boolean suitableFor(CLocale aLocale) {
		// isolate the first case - the language parts are not equal, then they are
		// definitely not suitable
		String lang1 = getLanguage();
		String lang2 = aLocale.getLanguage();
		if (!lang1.equals(lang2)) {
			return false;
		}
		// check the country part
		String countr1 = getCountry();
		String countr2 = aLocale.getCountry();
		// A null country on this side matches any country on aLocale. A set country must match
		// exactly.
		if (countr1 != null && countr2 != null) {
			if (!countr1.equals(countr2)) {
				return false;
			}
		}
		if (countr1 != null && countr2 == null) {
			return false;
		}
		// check the variant part
		String var1 = getVariant();
		String var2 = aLocale.getVariant();
		// Variant follows the same rule as country. For example, en_GB is suitable for en_GB_X,
		// but en_GB_X is not suitable for en_GB.
		if (var1 != null && var2 != null) {
			if (!var1.equals(var2)) {
				return false;
			}
		}
		if (var1 != null && var2 == null) {
			return false;
		}
		
		// check finished
		return true;
	}
}
