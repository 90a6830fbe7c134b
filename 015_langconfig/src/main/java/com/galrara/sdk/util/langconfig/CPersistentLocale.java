package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Reads one "locale" element. Language, country and variant come from its attributes, and every
 * other field comes from child elements.
 */
class CPersistentLocale extends CLocale {
	/**
	 * Creates a new instance of this class.
	 * @param aNode a node with locale properties to build a new instance of this class
	 */
	public CPersistentLocale(Node aNode) throws DocumentStructureException {
		// build id
		iLanguage = CConfigProcessor.getAttributeValue(aNode, "language");
		iCountry = CConfigProcessor.getAttributeValue(aNode, "country");
		iVariant = CConfigProcessor.getAttributeValue(aNode, "variant");
		// build TLanguage
		Node TLanguageNode = CConfigProcessor.getFirstChildWithTag(aNode, "TLanguage");
		if (TLanguageNode != null) {
			setTLanguage(TLanguageNode);
		}
		// build code2
		Node code2Node = CConfigProcessor.getFirstChildWithTag(aNode, "code2");
		if (code2Node != null) {
			setCode2(code2Node);
		}
		// build opl-const
		Node oplConstNode = CConfigProcessor.getFirstChildWithTag(aNode, "opl-const");
		if (oplConstNode != null) {
			setOPLConst(oplConstNode);
		}
		// build support by 
		Node supportedByNode = CConfigProcessor.getFirstChildWithTag(aNode, "supported-by");
		if (supportedByNode != null) {
			setSupportedBy(supportedByNode);
		}
		// build names
		setNames(aNode);
	}

	/**
	 * Sets <code>TLanguage</code> values for CLocale object.
	 * @param aTLanguage DOMish <code>TLanguage</code> object
	 */
	protected void setTLanguage(Node aTLanguage)  {
		// The index attribute is optional. Without it, TLanguage prints as the bare name.
		String index = CConfigProcessor.getAttributeValue(aTLanguage, "index");
		String name = CConfigProcessor.getElementContent(aTLanguage);
		setTLanguageIndex(index);
		setTLanguageName(name);
	}	
	/**
	 * Sets <code>code2</code> values for CLocale object.
	 * @param aCode2 DOMish <code>code2</code> object
	 */
	protected void setCode2(Node aCode2) {
		String value = CConfigProcessor.getElementContent(aCode2);
		// The String argument selects the inherited CLocale setter, so this call does not recurse
		// into the Node overload.
		setCode2(value);
	}	

	/**
	 * Sets <code>OPL const</code> values for CLocale object.
	 * @param aOPLConst DOMish <code>opl-const</code> object
	 */
	protected void setOPLConst(Node aOPLConst) {
		String value = CConfigProcessor.getElementContent(aOPLConst);
		setOPLConst(value);
	}	

	/**
	 * Sets supported-by list values for CLocale object.
	 * @param aSupportedBy DOMish <code>supported-by</code> object
	 */
	protected void setSupportedBy(Node aSupportedBy) {
		// Only direct "app" children are read. An empty app element adds "" as an application
		// name.
		List list = CConfigProcessor.getChildrenWithTag(aSupportedBy, "app");
		for (Iterator i=list.iterator(); i.hasNext(); ) {
			Node crrnt = (Node) i.next();
			String app = CConfigProcessor.getElementContent(crrnt);
			addApplication(app);
		}
	}	
	/**
	 * Sets locale names specified for locales.
	 * @param aLangNode DOMish locale node
	 * @throws DocumentStructureException if file format is not valid 
	 */
	protected void setNames(Node aLangNode) throws DocumentStructureException {
		Assert.notNull(aLangNode);
		// Every "name" child must carry a language attribute or the whole document is rejected.
		// Country and variant are optional and narrow where the name applies.
		List nameNodes = CConfigProcessor.getChildrenWithTag(aLangNode, "name");
		for (Iterator i=nameNodes.iterator(); i.hasNext(); ) {
			Node crrnt = (Node) i.next();
			String language = CConfigProcessor.getAttributeValue(crrnt, "language");
			if (language == null) {
				throw new DocumentStructureException();
			}
			String country = CConfigProcessor.getAttributeValue(crrnt, "country");
			String variant = CConfigProcessor.getAttributeValue(crrnt, "variant");
			// An empty name element gives "". That value is non-null, so the locale still passes
			// the filter in toSortedList.
			String name = CConfigProcessor.getElementContent(crrnt);
			CLocale l = null;
			try {
				l = new CLocale(language, country, variant);
			} catch (IllegalArgumentException e) {
				// it is impossible to get CLocale contructor's exception here
				// because CLocale constructor is used here with a package
				// private signature. If we reach this code, there some damage
				// in code of the package.
				Assert.fail();
			}
			addName(l, name);
		}
	}
}
