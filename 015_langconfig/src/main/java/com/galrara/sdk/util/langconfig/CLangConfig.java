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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A CLangConfig object is a collection of CLocale objects. 
 */
public class CLangConfig extends CConfigProcessor {
	
	/**
	 * A relative path, resolved against the process working directory.
	 */
	private final static String KConfigFile = "test/SupportedLocales.xml";
	
	/**
	 * A list of CLocale objects.
	 * This list is the main data structure that stores all locales specified
	 * within this configuration file.  
	 */
	protected List iLocaleList = null; // a list of CLocale objects

	/**
	 * Parsing and the DOM walk both happen here, so a constructed object always holds a list.
	 */
	public CLangConfig(String aFileName) throws DocumentStructureException,
										ParserConfigurationException,
										SAXException,
										IOException {
		Document doc = parse(new File(aFileName));
		iLocaleList = toLocaleList(doc);
	}

	protected Document parse(File aFile) throws ParserConfigurationException,
											SAXException,
											IOException {

		DocumentBuilderFactory dbf =
			DocumentBuilderFactory.newInstance();
		// external entities are not resolved
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(aFile);
		return doc;

	}

	
	/**
	 * Returns the live list, so removals through it change this configuration. The fresh empty
	 * list is detached from this object.
	 */
	public List getList() {
		if (iLocaleList == null) {
			return new LinkedList();
		} else {
			return iLocaleList;
		}
	}
	
	/**
	 * Removes from this list of CLocale objects configuration of all languages
	 * which are not explicitly supported by the application named
	 * <code>aAppName</code>.
	 * @param aAppName name of an application, the configuration of languages
	 * which are not supported by this application will be removed from the
	 * configuration.
	 */
	public void limitToApplication(String aAppName) {
		// Iterator.remove is needed here; removing through the list while looping would break the
		// iteration.
		for (Iterator i=getList().iterator(); i.hasNext(); ) {
			CLocale l = (CLocale) i.next();
			// A locale with no supported-by entries is never supported, so it is always removed.
			if (!l.isSupportedByApplication(aAppName)) {
				i.remove();
			}
		}
	}

	/**
	 * Orders locales by their name as written for iLocale. It relies on toSortedList having
	 * dropped locales without such a name, because null names are never passed to the collator.
	 */
	static class CLocaleComparator implements Comparator {
		protected CLocale iLocale; // the CLocale object for which names comparison is done
		protected Comparator iStringComparator; // the comparison function
		
		/**
		 * Creates a new instance of this class.
		 * @param aSuitableCLocale the CLocale object for which names comparison is done
		 * @param aStringComparator the comparison function for names
		 */
		public CLocaleComparator(CLocale aSuitableCLocale, Comparator aStringComparator) {
			iLocale = aSuitableCLocale;
			iStringComparator = aStringComparator;
		}
		public int compare(Object aOne, Object aTwo) {
			CLocale one = (CLocale) aOne;
			CLocale two = (CLocale) aTwo;
			String oneName = one.getName(iLocale);
			String twoName = two.getName(iLocale);
			return iStringComparator.compare(oneName, twoName);
		}
	}
	/**
	 * Gets list of CLocale objects sorted by a name suitable for a given CLocale
	 * object.
	 * @param aList initial list of CLocale objects.
	 * @param aSuitableCLocale CLocale object to search name 
	 * @return list of CLocale objects sorted by name of each CLocale object
	 * in a list in relation to <code>aSuitableCLocale</code>
	 */
	public static List toSortedList(List aList, CLocale aSuitableCLocale) {
		// The input list is only read. The result is a new list, so the caller's order stays as it
		// was.
		List sortedList = aList;
		List res = new LinkedList();
		for (
			Iterator i = sortedList.iterator(); i.hasNext(); ) {
			CLocale crrnt = (CLocale) i.next();
			String name3 = crrnt.getName(aSuitableCLocale);
			// Locales with no name usable in aSuitableCLocale are left out of the result entirely,
			// not sorted to one end.
			if (name3 == null) continue;
			res.add(crrnt);
		}
		// The collator follows the target locale's rules, so names sort as a reader of that
		// language expects.
		Comparator stringComparator = Collator.getInstance(aSuitableCLocale.toLocale());
		// Collections.sort is stable, so locales with equal names keep their configuration order.
		Collections.sort(res, new CLocaleComparator(aSuitableCLocale, stringComparator));
		return res;
	}
	public List getSortedList(CLocale aSuitableCLocale) {
		return toSortedList(getList(), aSuitableCLocale);
	}
	
	/**
	 * Builds CLocale object from a DOM-tree.
	 * @param aDoc DOM-tree with properties of CLocale objects
	 * @return list of CLocale objects
	 * @throws DocumentStructureException is there are problems with locale data in
	 * the DOM-tree
	 */
	protected static List toLocaleList(Document aDoc) throws DocumentStructureException {
		// The first "locales" element anywhere in the tree, found depth-first, is used. Any later
		// ones are ignored.
		Node localesNode = CConfigProcessor.getFirstWithTag(aDoc.getDocumentElement(), "locales");
		if (localesNode == null) {
			throw new DocumentStructureException();
		}
		NodeList localesNodeList = localesNode.getChildNodes();
		Assert.assert_(localesNodeList != null);
		int listLen = localesNodeList.getLength();
		List res = new LinkedList();
		for (int i=0; i<listLen; i++) {
			Node crrnt = localesNodeList.item(i);
			// Whitespace text and other child nodes are skipped. Locales keep their document
			// order.
			if (crrnt.getNodeName().equals("locale")) {
				CLocale locale = toLocale(crrnt);
				res.add(locale);
			}
		}
		return res;
	}
	
	/**
	 * Subclasses can override this to build a different CLocale type from each locale node.
	 */
	protected static CLocale toLocale(Node aLoc) throws DocumentStructureException {
		return new CPersistentLocale(aLoc);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (Iterator i = iLocaleList.iterator(); i.hasNext(); ) {
			CLocale crrnt = (CLocale) i.next();
			sb.append(crrnt.toString());
			if (i.hasNext()) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	public String toSortedString(CLocale aSuitableCLocale) {
		StringBuffer sb = new StringBuffer();
		List sortedList = getSortedList(aSuitableCLocale);
		for (Iterator i = sortedList.iterator(); i.hasNext(); ) {
			CLocale crrnt = (CLocale) i.next();
			sb.append(crrnt.toString());
			if (i.hasNext()) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	private static void testCasePrintAll() throws Exception {
		CLangConfig langConfig = new CLangConfig(KConfigFile);
		System.out.println(langConfig.toString());
	}
	private static void testCasePrintAllSortedFinnish() throws Exception {
		CLangConfig langConfig = new CLangConfig(KConfigFile);
		CLocale crrntCLocale = new CLocale("fi");
		System.out.println(langConfig.toSortedString(crrntCLocale));
	}
	private static void testCasePrintAllSortedEnglish() throws Exception {
		CLangConfig langConfig = new CLangConfig(KConfigFile);
		CLocale crrntCLocale = CLocale.KEnglish;
		System.out.println(langConfig.toSortedString(crrntCLocale));
	}
	private static void testCaseAIFBuilder() throws Exception {
		CLangConfig langConfig = new CLangConfig(KConfigFile);
		langConfig.limitToApplication("AIF Builder");
		CLocale crrntCLocale = CLocale.KEnglish;
		List sortedList = langConfig.getSortedList(crrntCLocale);
		for (Iterator i = sortedList.iterator(); i.hasNext(); ) {
			CLocale l = (CLocale) i.next();
			String tlangName = l.getTLanguageName();
			String localName = l.getName(crrntCLocale);
			System.out.println(tlangName + ": " + localName);
		}
	}
	private static void testCaseSisar() throws Exception {
		CLangConfig langConfig = new CLangConfig(KConfigFile);
		langConfig.limitToApplication("Sisar");
		CLocale crrntCLocale = CLocale.KEnglish;
		List sortedList = langConfig.getSortedList(crrntCLocale);
		for (Iterator i = sortedList.iterator(); i.hasNext(); ) {
			CLocale l = (CLocale) i.next();
			String tlangName = l.getCode2();
			String localName = l.getName(crrntCLocale);
			
			System.out.println(
				(tlangName == null?"NO CODE":tlangName)
				+ ": " + localName);
		}
	}

}
