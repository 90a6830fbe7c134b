/*
 * Describes one locale by language, country and variant, plus extra fields read from
 * configuration. It also holds a list of display names, each tagged with the locale it is written
 * in, and a list of names of applications that support it. equals and hashCode use only language,
 * country and variant. getName picks a display name by asking each stored name's locale, in
 * insertion order, whether it is suitableFor the requested locale. The three constants are
 * ready-made display locales.
 */
package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CLocale {
	public static final CLocale KEnglish = new CLocale("en", null, null);
	public static final CLocale KBritishEnglish = new CLocale("en", "GB", null);
	public static final CLocale KAmericanEnglish = new CLocale("en", "US", null);
		
	protected String iLanguage = null;
	protected String iCountry = null;
	protected String iVariant = null;
	protected String iTLanguageIndex = null;
	protected String iTLanguageName = null;
	protected String iCode2 = null;
	protected String iOPLConst = null;
	/**
	 * Both lists are created on first add; null means nothing was added, which getName and
	 * isSupportedByApplication read as no match.
	 */
	protected List iNames = null;
	protected List iSupportedBy = null;

	/**
	 * Leaves every field null; the subclass fills the fields itself.
	 */
	CLocale() {
		super();
	}

	public CLocale(String aLanguage) throws IllegalArgumentException {
		super();
		if (aLanguage == null) {
			throw new IllegalArgumentException();
		}
		iLanguage = aLanguage;
	}

	public CLocale(String aLanguage, String aCountry) throws IllegalArgumentException {
		super();
		if (aLanguage == null) {
			throw new IllegalArgumentException();
		}
		iLanguage = aLanguage;
		iCountry = aCountry;
	}

	/**
	 * A null language here calls Assert.fail, whereas the public constructors throw
	 * IllegalArgumentException.
	 */
	CLocale(String aLanguage, String aCountry, String aVariant) {
		super();
		if (aLanguage == null) {
			Assert.fail();
		}

		iLanguage = aLanguage;
		iCountry = aCountry;
		iVariant = aVariant;
	}

	/**
	 * An empty country or variant from Locale becomes null, so equals, idToString and suitableFor
	 * treat it as absent. For example, Locale "en" with country "" yields country null.
	 */
	CLocale(Locale aLocale) {
		super();

		iLanguage = aLocale.getLanguage();
		Assert.assert_(!iLanguage.equals(""));
		iCountry = aLocale.getCountry();
		if (iCountry.equals("")) { iCountry = null; }
		iVariant = aLocale.getVariant();
		if (iVariant.equals("")) { iVariant = null; }
	}

	public void addApplication(String aApp) {
		if (iSupportedBy == null) {
			iSupportedBy = new LinkedList();
		}
		iSupportedBy.add(aApp);
	}
	/**
	 * Names are appended without a duplicate check; when two names share a locale, getName returns
	 * the one added first.
	 */
	public void addName(CLocale aForLocale, String aName) { 
		CLocaleName name = new CLocaleName(aForLocale, aName);
		if (iNames == null) {
			iNames = new LinkedList();
		}
		iNames.add(name);
	}
	protected String appsToString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		if (iSupportedBy != null) {
			Iterator iter = iSupportedBy.iterator();
			while(iter.hasNext()) {
				sb.append((String)iter.next());
				if (iter.hasNext()) {
					sb.append(",");
				}
			}
		}
		sb.append("}");
		return sb.toString();
	}
	/**
	 * Only language, country and variant are compared, with null equal only to null, so locales
	 * that differ just in names or applications are equal.
	 */
	public boolean equals(Object aObj) {
		if (aObj == this) { return true; }
		if (!(aObj instanceof CLocale)) { return false; }
		CLocale aLocale = (CLocale)aObj;
		String language = aLocale.getLanguage();
		if (!stringsAreEqual(iLanguage, language)) {
			return false;
		}
		String country = aLocale.getCountry(); 
		if (!stringsAreEqual(iCountry, country)) {
			return false;
		}
		String variant = aLocale.getVariant(); 
		if (!stringsAreEqual(iVariant, variant)) {
			return false;
		}
		return true;
	}
	/**
	 * Consistent with equals: only language, country and variant count.
	 */
	public int hashCode() {
		int h = iLanguage == null ? 0 : iLanguage.hashCode();
		h = 31 * h + (iCountry == null ? 0 : iCountry.hashCode());
		return 31 * h + (iVariant == null ? 0 : iVariant.hashCode());
	}
	public String getCode2() { return iCode2; }
	public String getCountry() { return iCountry; }
	public String getLanguage() { return iLanguage; }
	/**
	 * Linear scan in insertion order; the first suitable name wins. Example: names stored for "en"
	 * and then "en_GB", requested for "en_GB". The "en" name is returned, because "en" is suitable
	 * and comes first, even though an exact match follows.
	 */
	public String getName(CLocale aForLocale) {
		if (iNames == null) {
			return null;
		}
		Iterator iter = iNames.iterator();
		while(iter.hasNext()) {
			CLocaleName name = (CLocaleName)iter.next();
			if (name.getLocale().suitableFor(aForLocale)) {
				return name.getName();
			}
		}
		return null;
	}
	public String getOPLConst() { return iOPLConst; }
	public String getTLanguageIndex() { return iTLanguageIndex; }
	public String getTLanguageName() { return iTLanguageName; }
	public String getVariant() { return iVariant; }
	/**
	 * Joins the parts that are set with underscores. Example: (en, GB, null) gives "en_GB" and
	 * (en, null, X) gives "en_X".
	 */
	public String idToString() {
		String var = iLanguage;
		if (iCountry != null) {
			var = new StringBuffer(String.valueOf(var)).append("_").append(iCountry).toString();
		}
		if (iVariant != null) {
			var = new StringBuffer(String.valueOf(var)).append("_").append(iVariant).toString();
		}
		return var;
	}
	public boolean isSupportedByApplication(String aApp)
	{
		if (iSupportedBy == null) {
			return false;
		}
		return iSupportedBy.contains(aApp);
	}
	protected String namesToString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		if (iNames != null) {
			Iterator iter = iNames.iterator();
			while(iter.hasNext()) {
				sb.append(((CLocaleName)iter.next()).toString());
				if (iter.hasNext()) {
					sb.append(",");
				}
			}
		}
		sb.append("}");
		return sb.toString();
	}
	public void setCode2(String aCode2) { iCode2 = aCode2; }
	public void setCountry(String aCountry) { iCountry = aCountry; }
	public void setOPLConst(String aOPLConst) { iOPLConst = aOPLConst; }
	public void setTLanguageIndex(String aTLanguageIndex) { iTLanguageIndex = aTLanguageIndex; }
	public void setTLanguageName(String aTLanguageName) { iTLanguageName = aTLanguageName; }
	public void setVariant(String aVariant) { iVariant = aVariant; }
	/**
	 * Two nulls or the same reference count as equal; exactly one null does not.
	 */
	private static boolean stringsAreEqual(String aStr1, String aStr2) {
		if (aStr1 == aStr2) {
			return true;
		}
		if (aStr1 == null) {
			return false;
		}
		if (aStr2 == null) {
			return false;
		}
		return aStr1.equals(aStr2);
	}
	/**
	 * Tells whether this locale can serve a request for aLocale. The languages must match. This
	 * locale's country and variant, when set, must equal the requested ones, and when unset they
	 * match anything. So "en" suits "en_GB", but "en_GB" suits neither "en" nor "en_US".
	 */
	public boolean suitableFor(CLocale aLocale)
	{
		String thisLang = getLanguage();
		String otherLang = aLocale.getLanguage();
		if (!thisLang.equals(otherLang)) {
			return false;
		}

		String thisCountry = getCountry();
		String otherCountry = aLocale.getCountry();
		if ((thisCountry != null) && 
			(otherCountry != null) && 
			!thisCountry.equals(otherCountry)) {
			return false;
		}
		if ((thisCountry != null) && (otherCountry == null)) {
			return false;
		}

		String thisVariant = getVariant();
		String otherVariant = aLocale.getVariant();
		if ((thisVariant != null) && 
			(otherVariant != null) && 
			!thisVariant.equals(otherVariant)) {
			return false;
		}
		if ((thisVariant != null) && (otherVariant == null)) {
			return false;
		}

		return true;
	}
	/**
	 * Gives "name[index]", just "name" when there is no index, and "" when no name is set,
	 * whatever the index.
	 */
	protected String tLanguageNameToString()
	{
		if (iTLanguageName == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(iTLanguageName);
		if (iTLanguageIndex != null) {
			sb.append(new StringBuffer("[").append(iTLanguageIndex).append("]").toString());
		}
		return sb.toString();
	}
	/**
	 * Null parts become empty strings, which java.util.Locale treats as absent.
	 */
	public Locale toLocale()
	{
		String lang = iLanguage == null ? "" : iLanguage;
		String country = iCountry == null ? "" : iCountry;
		String variant = iVariant == null ? "" : iVariant;
		return new Locale(lang, country, variant);
	}
	/**
	 * Fields appear in a fixed comma-separated order, with absent values as empty text. For
	 * example, a bare en_GB locale prints as "(en_GB,,,,{},{})".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		sb.append(idToString());
		sb.append(",");
		sb.append(tLanguageNameToString());
		sb.append(",");
		sb.append(iCode2 == null ? "" : iCode2);
		sb.append(",");
		sb.append(iOPLConst == null ? "" : iOPLConst);
		sb.append(",");
		sb.append(namesToString());
		sb.append(",");
		sb.append(appsToString());
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Non-static inner class pairing a display name with the locale it is written in; each
	 * instance also holds a reference to its enclosing CLocale.
	 */
	class CLocaleName {
		protected String iName;
		protected CLocale iLocale;

		public CLocaleName(CLocale aLocale, String aName)
		{
			super();
			iName = aName;
			iLocale = aLocale;
		}

		public CLocale getLocale() { return iLocale; }
		public String getName() { return iName; }
		/**
		 * Prints as the name followed by the locale id in brackets, for example "English[en]".
		 */
		public String toString() { return new StringBuffer(String.valueOf(iName)).append("[").append(iLocale.idToString()).append("]").toString(); }
	}
}
