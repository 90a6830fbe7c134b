/*
 * Loads a locale configuration XML file into a list of locales and offers filtered and sorted
 * views of it. The constructor parses the file, finds the first "locales" element and turns each
 * direct "locale" child into a CPersistentLocale. The resulting list is kept in iLocaleList and
 * used by every later call. limitToApplication removes entries from that same list, so it changes
 * what getList, getSortedList and both string methods return afterwards. Sorting uses a Collator
 * for the display locale, applied to each locale's name in that locale.
 */
package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CLangConfig extends CConfigProcessor
{
	private static final String KConfigFile = "test/SupportedLocales.xml";
	/**
	 * Filled by the constructor; limitToApplication edits it in place.
	 */
	protected List iLocaleList = null;
	

	public CLangConfig(String aFileName) 
			throws DocumentStructureException,
			ParserConfigurationException,
			SAXException,
			IOException 
	{
		super();
		File file = new File(aFileName);
		Document doc = parse(file);
		iLocaleList = toLocaleList(doc);
	}

	/**
	 * Returns the held list itself, not a copy, so removals made through it change this object.
	 */
	public List getList() { if (iLocaleList == null) { return new LinkedList(); } else { return iLocaleList; } }

	public List getSortedList(CLocale aDispLocale)
	{
		return toSortedList(getList(), aDispLocale);
	}

	/**
	 * Locales that list no supported applications are always removed, since
	 * isSupportedByApplication returns false for them.
	 */
	public void limitToApplication(String aApp)
	{
		Iterator iter = getList().iterator();
		while(iter.hasNext()) {
			CLocale locale = (CLocale)iter.next();
			if (!locale.isSupportedByApplication(aApp)) {
				iter.remove();
			}
		}
	}

	protected Document parse(File aFile)
			throws ParserConfigurationException,
			SAXException,
			IOException
	{
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from the parsed file
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		javax.xml.parsers.DocumentBuilder parser = builderFactory.newDocumentBuilder();
		Document doc = parser.parse(aFile);
		return doc;
	}

	private static void testCaseAIFBuilder()
	throws Exception
	{
		CLangConfig config = new CLangConfig(KConfigFile);
		config.limitToApplication("AIF Builder");
		CLocale dispLocale = CLocale.KEnglish;
		Iterator iter = config.getSortedList(dispLocale).iterator();
		while(iter.hasNext()) {
			CLocale p = (CLocale)iter.next();
			String tLanguage = p.getTLanguageName();
			String lang = p.getName(dispLocale);
			System.out.println(tLanguage + ": " + lang);
		}
	}

	private static void testCasePrintAll()
	throws Exception
	{
		CLangConfig config = new CLangConfig(KConfigFile);
		System.out.println(config.toString());
	}

	private static void testCasePrintAllSortedEnglish()
	throws Exception
	{
		CLangConfig config = new CLangConfig(KConfigFile);
		CLocale dispLocale = CLocale.KEnglish;
		System.out.println(config.toSortedString(dispLocale));

	}

	private static void testCasePrintAllSortedFinnish()
	throws Exception
	{
		CLangConfig config = new CLangConfig(KConfigFile);
		CLocale dispLocale = new CLocale("fi");
		System.out.println(config.toSortedString(dispLocale));

	}

	private static void testCaseSisar()
	throws Exception
	{
		CLangConfig config = new CLangConfig(KConfigFile);
		config.limitToApplication("Sisar");
		CLocale dispLocale = CLocale.KEnglish;
		Iterator iter = config.getSortedList(dispLocale).iterator();
		while(iter.hasNext()) {
			CLocale p = (CLocale)iter.next();
			String lang = p.getCode2();
			String name = p.getName(dispLocale);
			System.out.println((lang == null ? "NO CODE" : lang) + ": " + name);
		}
	}

	protected static CLocale toLocale(Node aNode) throws DocumentStructureException
	{
		return new CPersistentLocale(aNode);
	}

	protected static List toLocaleList(Document aDoc) throws DocumentStructureException
	{
		// The search starts at the document element, so "locales" may be the root itself or nested
		// at any depth. If it is missing, that counts as a structure error.
		Node rootElem = getFirstWithTag(aDoc.getDocumentElement(), "locales");
		if (rootElem == null) {
			throw new DocumentStructureException();
		}
		NodeList locales = rootElem.getChildNodes();
		Assert.assert_(locales != null);
		int count = locales.getLength();
		List resultList = new LinkedList();
		for(int i = 0; i < count; i++) {
			Node node = locales.item(i);
			// Only children named "locale" become entries; whitespace text nodes and other
			// elements between them are skipped.
			if (node.getNodeName().equals("locale")) {
				resultList.add(toLocale(node));
			}
		}
		return resultList;
	}

	/**
	 * Locales with no name suitable for the display locale are dropped before sorting, so the
	 * comparator never receives a null name. With display locale "en", a locale named only for
	 * "en_GB" is dropped, while one named for "en" is kept.
	 */
	public static List toSortedList(List aList, CLocale aDispLocale)
	{
		List list = aList;
		List resultList = new LinkedList();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			CLocale p = (CLocale)iter.next();
			if (p.getName(aDispLocale) != null) {
				resultList.add(p);
			}
		}
		// Ordering follows the collation rules of the display locale rather than raw character
		// codes, so English and Finnish displays can order the same names differently.
		Collator collator = Collator.getInstance(aDispLocale.toLocale());
		Collections.sort(resultList, new CLocaleComparator(aDispLocale, collator));
		return resultList;
	}

	/**
	 * Entries are joined by newlines with no trailing newline; an empty list gives an empty
	 * string.
	 */
	public String toSortedString(CLocale aDispLocale) 
	{ 
		StringBuffer sb = new StringBuffer();
		Iterator iter = getSortedList(aDispLocale).iterator();
		while(iter.hasNext()) {
			sb.append(((CLocale)iter.next()).toString());
			if (iter.hasNext()) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		Iterator iter = iLocaleList.iterator();
		while(iter.hasNext()) {
			sb.append(((CLocale)iter.next()).toString());
			if (iter.hasNext()) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	static class CLocaleComparator implements Comparator
	{
		protected CLocale iLocale = null;
		protected Comparator iStringComparator = null;

		public CLocaleComparator(CLocale aLocale, Comparator aStringComparator)
		{
			super();

			iLocale = aLocale;
			iStringComparator = aStringComparator;
		}

		/**
		 * Both names are looked up for the same display locale, then compared with the supplied
		 * string comparator.
		 */
		public int compare(Object aObj1, Object aObj2) {
			CLocale desc1 = (CLocale)aObj1;
			CLocale desc2 = (CLocale)aObj2;
			String name1 = desc1.getName(iLocale);
			String name2 = desc2.getName(iLocale);
			return iStringComparator.compare(name1, name2);
		}
	}
}
