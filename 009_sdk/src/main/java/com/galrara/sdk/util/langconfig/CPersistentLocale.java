/*
 * Builds a CLocale from one "locale" element of the configuration DOM. The constructor reads
 * language, country and variant from attributes. It then reads the first TLanguage, code2,
 * opl-const and supported-by children when they are present. Finally it adds every direct "name"
 * child as a display name. A missing attribute leaves its field null, and a missing child leaves
 * its fields unset.
 */
package com.galrara.sdk.util.langconfig;

import com.galrara.sdk.util.assertion.Assert;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

class CPersistentLocale extends CLocale
{
	public CPersistentLocale(Node aNode) throws DocumentStructureException
	{
		super();
		// A missing attribute yields null, which matches the unset state CLocale uses for these
		// three fields.
		iLanguage = CConfigProcessor.getAttributeValue(aNode, "language");
		iCountry = CConfigProcessor.getAttributeValue(aNode, "country");
		iVariant = CConfigProcessor.getAttributeValue(aNode, "variant");
		Node node = null;
		node = CConfigProcessor.getFirstChildWithTag(aNode, "TLanguage");
		if (node != null) {
			setTLanguage(node);
		}
		node = CConfigProcessor.getFirstChildWithTag(aNode, "code2");
		if (node != null) {
			setCode2(node);
		}
		node = CConfigProcessor.getFirstChildWithTag(aNode, "opl-const");
		if (node != null) {
			setOPLConst(node);
		}
		node = CConfigProcessor.getFirstChildWithTag(aNode, "supported-by");
		if (node != null) {
			setSupportedBy(node);
		}
		setNames(aNode);
	}

	protected void setCode2(Node p) {
		setCode2(CConfigProcessor.getElementContent(p));
	}

	/**
	 * Each "name" child must carry a language attribute, or DocumentStructureException is thrown.
	 * Its country and variant form the locale the name is written in, and its trimmed text is the
	 * name. Names are added in document order, which getName's first-match rule depends on.
	 */
	protected void setNames(Node aNode) throws DocumentStructureException
	{
		Assert.notNull(aNode);
		List names = CConfigProcessor.getChildrenWithTag(aNode, "name");
		Iterator iter = names.iterator();
		while(iter.hasNext()) {
			Node node = (Node)iter.next();
			String language = CConfigProcessor.getAttributeValue(node, "language");
			if (language == null) {
				throw new DocumentStructureException();
			}
			String country = CConfigProcessor.getAttributeValue(node, "country");
			String variant = CConfigProcessor.getAttributeValue(node, "variant");
			String value = CConfigProcessor.getElementContent(node);
			CLocale aForLocale = null;
			try {
				aForLocale = new CLocale(language, country, variant);
			} catch (IllegalArgumentException e) {
				Assert.fail();
			}
			addName(aForLocale, value);
		}
	}

	protected void setOPLConst(Node p) {
		setOPLConst(CConfigProcessor.getElementContent(p));
	}

	/**
	 * Each "app" child adds its trimmed text, so an empty app element adds "".
	 */
	protected void setSupportedBy(Node aNode) { 
		List apps = CConfigProcessor.getChildrenWithTag(aNode, "app");
		Iterator iter = apps.iterator();
		while(iter.hasNext()) {
			Node app = (Node)iter.next();
			addApplication(CConfigProcessor.getElementContent(app));
		}
	}

	/**
	 * The index attribute may be absent, in which case toString prints only the name.
	 */
	protected void setTLanguage(Node aNode) {
		setTLanguageIndex(CConfigProcessor.getAttributeValue(aNode,"index"));
		setTLanguageName(CConfigProcessor.getElementContent(aNode));
	}

}
