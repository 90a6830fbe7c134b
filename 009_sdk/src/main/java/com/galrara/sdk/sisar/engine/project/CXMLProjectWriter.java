/*
 * Serializes a CProject to an XML document: a fixed XML declaration and internal DTD, then a
 * sisar-project element that wraps the encoded configuration and the SIS building instructions.
 * documentHeader builds the declaration and DTD from string literals and needs no model, so it
 * also serves CProject.getDocType. toString(int) appends the header, the opening tag, the
 * configuration from CConfig.toEncoded, the instructions from CSISModelWriter and the closing tag,
 * in the order the DTD requires. The result is the text CProject.save writes as UTF-8, and
 * CXMLProjectReader reads it back through its sisar-configuration and sis-makefile branches.
 */
package com.galrara.sdk.sisar.engine.project;

import com.galrara.sdk.sisar.engine.CXMLProcessor;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.xml.CSISModelWriter;

/**
 * XML writer for CProject.
 *
 */
class CXMLProjectWriter extends CXMLProcessor
{
	/**
	 * Used both as the XML declaration version and as the sisar-project version attribute. The DTD
	 * text fixes its version attributes to the literal 1.0, not to this constant.
	 */
	private static final String iVersion = "1.0";
	/**
	 * Null when the writer is built only for documentHeader, as CProject.getDocType does. toString
	 * dereferences it, so it must be set before toString is called.
	 */
	private CProject iModel;

	/**
	 * The constructor.
	 * @param aModel The model.
	 */
	public CXMLProjectWriter(CProject aModel)
	{
		iModel = aModel;
	}

	/**
	 * Returns the document header.
	 * @return The document header.
	 */
	public String documentHeader()
	{
		// The header does not depend on the model: it is the declaration, then an internal DTD
		// subset between <!DOCTYPE sisar-project [ and ]>.
		StringBuffer s = new StringBuffer();
		s.append("<?xml version=\"");
		s.append(iVersion);
		s.append("\" encoding=\"UTF-8\"?>\n");
		s.append("\n");
		s.append("<!DOCTYPE sisar-project [\n");
		s.append("\n");
		// The project root holds at most one sisar-configuration followed by one required
		// sis-makefile, which is the order toString emits them.
		s.append("<!ELEMENT sisar-project (sisar-configuration?, sis-makefile)>\n");
		s.append("<!ATTLIST sisar-project\n");
		s.append("  version CDATA #FIXED \"1.0\">\n");
		s.append("\n");
		s.append("<!ELEMENT sisar-configuration (default-directory,\n");
		s.append("path-conversion-rule, default-public-key-certificate?,\n");
		s.append("default-private-key?, increment-build-number?, sis-file?)>\n");
		s.append("<!ATTLIST sisar-configuration\n");
		s.append("  version CDATA #FIXED \"1.0\">\n");
		s.append("\n");
		s.append("<!ELEMENT default-directory EMPTY>\n");
		s.append("<!ATTLIST default-directory\n");
		s.append("  path CDATA #REQUIRED>\n");
		s.append("\n");	
		s.append("<!ELEMENT path-conversion-rule (replace)>\n");
		s.append("<!ELEMENT replace (replacement)>\n");
		s.append("<!ATTLIST replace\n");
		s.append("  match-at (start) \"start\"\n");
		s.append("  pattern CDATA #REQUIRED>\n");
		s.append("<!ELEMENT replacement (target)>\n");
		s.append("\n");
		s.append("<!ELEMENT default-public-key-certificate (public-key-certificate)>\n");
		s.append("\n");
		s.append("<!ELEMENT default-private-key (private-key)>\n");
		s.append("\n");
		s.append("<!ELEMENT increment-build-number EMPTY>\n");
		s.append("\n");
		s.append("<!ELEMENT sis-file EMPTY>\n");
		s.append("<!ATTLIST sis-file\n");
		s.append("  file CDATA #REQUIRED>\n");
		s.append("\n");
		// Children of sis-makefile must appear in this sequence. Locales, name, uid, the three
		// version parts and sis-type are required, and the rest are optional.
		s.append("<!ELEMENT sis-makefile (locales, description?, name, uid,\n");
		s.append("major-version, minor-version, build-number, close-applications?,\n");
		s.append("non-compressed?, sis-type, sign?, requisites?, capabilities?,\n");
		s.append("entries?)>\n");
		s.append("<!ATTLIST sis-makefile\n");
		s.append("  version CDATA #FIXED \"1.0\">\n");
		s.append("\n");	
		s.append("<!ELEMENT locales (locale)*>\n");
		s.append("<!ELEMENT locale EMPTY>\n");
		s.append("<!ATTLIST locale\n");
		s.append("  language CDATA #REQUIRED\n");
		s.append("  country CDATA #IMPLIED\n");
		s.append("  variant CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT description (#PCDATA)>\n");
		s.append("\n");
		s.append("<!ELEMENT name (for-locale)*>\n");
		s.append("\n");
		s.append("<!ELEMENT for-locale (#PCDATA)>\n");
		s.append("<!ATTLIST for-locale\n");
		s.append("  language CDATA #REQUIRED\n");
		s.append("  country CDATA #IMPLIED\n");
		s.append("  variant CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT uid (#PCDATA)>\n");
		s.append("\n");
		s.append("<!ELEMENT major-version (#PCDATA)>\n");
		s.append("<!ELEMENT minor-version (#PCDATA)>\n");
		s.append("<!ELEMENT build-number (#PCDATA)>\n");
		s.append("\n");
		s.append("<!ELEMENT close-applications EMPTY>\n");
		s.append("\n");
		s.append("<!ELEMENT non-compressed EMPTY>\n");
		s.append("\n");
		s.append("<!ELEMENT sis-type EMPTY>\n");
		// Attribute defaults apply when the attribute is absent from an element: type application
		// here, and elsewhere drive any, no-action skip, closed wait-until and when installation.
		s.append("<!ATTLIST sis-type\n");
		s.append("  type (application|shared-component|optional-component|\n");
		s.append("        configuration|patch|upgrade) \"application\">\n");
		s.append("\n");
		s.append("<!ELEMENT sign (public-key-certificate, private-key)>\n");
		s.append("<!ELEMENT public-key-certificate EMPTY>\n");
		s.append("<!ATTLIST public-key-certificate\n");
		s.append("  file CDATA #REQUIRED>\n");
		s.append("<!ELEMENT private-key EMPTY>\n");
		s.append("<!ATTLIST private-key\n");
		s.append("  file CDATA #REQUIRED\n");
		s.append("  passphrase CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT requisites (requisite*)>\n");
		s.append("<!ELEMENT requisite (uid, major-version, minor-version, build-number,\n");
		s.append("name)>\n");
		s.append("\n");
		s.append("<!ELEMENT capabilities (capability*)>\n");
		s.append("<!ELEMENT capability EMPTY>\n");
		s.append("<!ATTLIST capability\n");
		s.append("  key CDATA #REQUIRED\n");
		s.append("  value CDATA #REQUIRED>\n");
		s.append("\n");
		// Entries are recursive: group, if, elseif and else take the same choice of children as
		// entries, so groups and conditionals can nest to any depth.
		s.append("<!ELEMENT entries\n");
		s.append("     (comment|group|embedded-sis|options|conditional|copy|\n");
		s.append("      show|application-created|open|execute)*>\n");
		s.append("\n");
		s.append("<!ELEMENT comment (#PCDATA)>\n");
		s.append("\n");
		s.append("<!ELEMENT group (comment|group|embedded-sis|options|conditional|copy|\n");
		s.append("                 show|application-created|open|execute)*>\n");
		s.append("<!ATTLIST group\n");
		s.append("  label CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT embedded-sis EMPTY>\n");
		s.append("<!ATTLIST embedded-sis\n");
		s.append("  file CDATA #REQUIRED\n");
		s.append("  uid CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT options (option)*>\n");
		s.append("<!ELEMENT option (for-locale)*>\n");
		s.append("<!ATTLIST option\n");
		s.append("  nickname CDATA #IMPLIED>\n");
		s.append("\n");
		s.append("<!ELEMENT conditional (if, elseif*, else?)>\n");
		s.append("<!ELEMENT if (comment|group|embedded-sis|options|conditional|copy|\n");
		s.append("              show|application-created|open|execute)*>\n");
		s.append("<!ATTLIST if\n");
		s.append("  condition CDATA #REQUIRED>\n");
		s.append("<!ELEMENT elseif (comment|group|embedded-sis|options|conditional|copy|\n");
		s.append("                  show|application-created|open|execute)*>\n");
		s.append("<!ATTLIST elseif\n");
		s.append("  condition CDATA #REQUIRED>\n");
		s.append("<!ELEMENT else (comment|group|embedded-sis|options|conditional|copy|\n");
		s.append("                show|application-created|open|execute)*>\n");
		s.append("\n");
		// Copy, show, open and execute each name their input either as one source file or as
		// per-locale sources, as a choice of one of the two.
		s.append("<!ELEMENT copy ((source|sources), target)>\n");
		s.append("<!ELEMENT source EMPTY>\n");
		s.append("<!ATTLIST source\n");
		s.append("  file CDATA #REQUIRED>\n");
		s.append("<!ELEMENT sources (for-locale)*>\n");
		s.append("<!ELEMENT target EMPTY>\n");
		s.append("<!ATTLIST target\n");
		s.append("  drive CDATA \"any\"\n");
		s.append("  file CDATA #REQUIRED>\n");
		s.append("\n");
		s.append("<!ELEMENT show ((source|sources), yes-no-buttons?)>\n");
		s.append("<!ELEMENT yes-no-buttons EMPTY>\n");
		s.append("<!ATTLIST yes-no-buttons\n");
		s.append("  no-action (skip|undo|abort) \"skip\">\n");
		s.append("\n");
		s.append("<!ELEMENT application-created (target)>\n");
		s.append("\n");
		s.append("<!ELEMENT open ((source|sources), target)>\n");
		s.append("<!ATTLIST open\n");
		s.append("  mime-type CDATA #REQUIRED\n");
		s.append("  closed (wait-until|upon-completion) \"wait-until\">\n");
		s.append("\n");
		s.append("<!ELEMENT execute ((source|sources), target)>\n");
		s.append("<!ATTLIST execute\n");
		s.append("  when (installation|uninstallation|both) \"installation\"\n");
		s.append("  closed (wait-until|upon-completion) \"wait-until\">\n");
		s.append("\n");
		// Closes the internal subset, and a blank line follows before the root element.
		s.append("                        ]>\n");
		s.append("\n");
		return s.toString();
	}

	/**
	 * Appends the lines, indented, to the buffer.
	 * @param aS The buffer to write to.
	 * @param aLines The lines.
	 * @param aIndentSize The indent size.
	 */
	private void appendIndentedLines(StringBuffer aS, String aLines, int aIndentSize)
	{
		// Passes the text and level to the inherited toIndentedAsLines and appends its result
		// unchanged.
		aS.append(toIndentedAsLines(aLines, aIndentSize));
	}

	/**
	 * Converts the element to a string.
	 * @return the element as a string
	 */
	public String toString()
	{
		// Serializes at indent level 0.
		return toString(0);
	}

	/**
	 * Converts the element to a string.
	 * @param aIndentSize The indent size.
	 * @return the element as a string
	 */
	public String toString(int aIndentSize)
	{
		// The root tags go at aIndentSize and their children one level deeper. With aIndentSize 0,
		// the tags sit at level 0 and the configuration and instructions at level 1. The header is
		// appended without indentation.
		StringBuffer s = new StringBuffer();
		s.append(documentHeader());
		appendIndentedLines(s, "<sisar-project version=\"" + iVersion + "\">", aIndentSize);
		appendIndentedLines(s, iModel.getConfig().toEncoded(), aIndentSize + 1);
		CSISModel instructions = iModel.getInstructions();
		// The instructions are appended directly because CSISModelWriter.toString takes the indent
		// level itself, unlike the configuration text, which is indented here.
		s.append(new CSISModelWriter(instructions).toString(aIndentSize + 1));
		appendIndentedLines(s, "</sisar-project>", aIndentSize);
		return s.toString();
	}
}
