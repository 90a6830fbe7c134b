package com.galrara.sdk.sisar.engine.config;

import com.galrara.sdk.sisar.engine.CXMLProcessor;

/**
 * Writes the content of the application configuration file "sisar-configuration.xml".
 * The result must be encoded in UTF-8 and include an header, before being saved into a file.
 */
class CXMLConfigWriter extends CXMLProcessor {

	/**
	 * Used both in the XML declaration and in the root element's version attribute.
	 */
	private static final String iVersion = "1.0" ;
	
	private CConfig iModel ;
	
	public CXMLConfigWriter(CConfig model) {
		iModel = model ;
	}

	/**
	 * 	Writes the header for the XML document, to be inserted in the
	 *	file before this XML content is written.
	 */
	public String documentHeader() {
		// Kept separate from toString() so the body can also be embedded without a header, as
		// toEncoded() does.
		StringBuffer res = new StringBuffer() ;

		res.append("<?xml version=\"") ;
		res.append(iVersion) ;
		res.append("\" encoding=\"") ;
		res.append("UTF-8") ;
		res.append("\"?>\n") ;
		res.append("\n") ;
		res.append("<!DOCTYPE sisar-configuration ") ;
		res.append("SYSTEM \"sisar-configuration.dtd\">\n") ;
		res.append("\n") ;
		
		return res.toString() ;
	}

	/**
	 * A convenience method similar to append().
	 * Allows the client to save the time and effort to indent every single row of the string to be appended.
	 */
	private void appendIndented(StringBuffer buf, String str, int indent) {
		buf.append(toIndentedAsLines(str, indent)) ;
	}

	/** Escapes the characters that are not allowed inside an XML attribute value. */
	private static String escapeAttribute(String value) {
		// Escapes only what breaks a double-quoted attribute. For example, a"b&c becomes
		// a&quot;b&amp;c.
		if (value == null)
			return null ;
		StringBuffer res = new StringBuffer() ;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i) ;
			switch (c) {
				case '&': res.append("&amp;") ; break ;
				case '<': res.append("&lt;") ; break ;
				case '"': res.append("&quot;") ; break ;
				default: res.append(c) ;
			}
		}
		return res.toString() ;
	}
	
	public String toString() {
		return toString(0) ;
	}
	
	/**
	 * @param globalIndent The indentation, in tabs, of every row of output.
	 */
	public String toString(int globalIndent) {
		StringBuffer buf = new StringBuffer() ;
		
		buf.append(
			toIndentedAsLines(
				"<sisar-configuration version=\"" + iVersion + "\">",
				globalIndent
			)
		) ;
		
		// The default directory and the path conversion rule are always written; the reader
		// accepts both.
		buf.append(
			toIndentedAsLines(
				"<default-directory" +
					" path=\"" + escapeAttribute(iModel.getProjectDirectory().get()) + "\"" +
					" />",
				globalIndent + 1
			)
		) ;
		
		appendIndented(buf, "<path-conversion-rule>", globalIndent + 1) ;
		appendIndented(buf, "<replace pattern=\"" + escapeAttribute(iModel.getRulePrefix().get()) + "\">", globalIndent + 2) ;
		appendIndented(buf, "<replacement>", globalIndent + 3) ;
		appendIndented(buf,
			"<target drive=\"" + escapeAttribute((String)iModel.getRuleDrive().getSelected()) + "\" " +
				"file=\"" + escapeAttribute(iModel.getRulePath().get()) + "\" />",
			globalIndent + 4
		) ;
		appendIndented(buf, "</replacement>", globalIndent + 3) ;
		appendIndented(buf, "</replace>", globalIndent + 2) ;
		appendIndented(buf, "</path-conversion-rule>", globalIndent + 1) ;
		
		String certPath = iModel.getCertPath().get() ;
		// Omitted when empty, so a later read keeps the default certificate path.
		if (!certPath.equals("")) {
			appendIndented(buf, "<default-public-key-certificate>", globalIndent + 1) ;
			appendIndented(buf,
				"<" + "public-key-certificate file=\"" + escapeAttribute(certPath) + "\" />",
				globalIndent + 2
			) ;
			appendIndented(buf, "</default-public-key-certificate>", globalIndent + 1) ;
		}

		String keyPath = iModel.getKeyPath().get() ;
		String passphrase = iModel.getPassphrase().get() ;
		// An empty passphrase is treated as absent, and its attribute is then omitted.
		if (passphrase.equals(""))
			passphrase = null ;
		
		// The file attribute is written even when empty, because the reader rejects a private-key
		// element without it.
		if (!keyPath.equals("") || passphrase != null) {
			appendIndented(buf,
				"<default-private-key>",
				globalIndent + 1
			) ;
			appendIndented(buf,
				"<private-key" +
					" file=\"" + escapeAttribute(keyPath) + "\"" +
					(passphrase == null ? "" : " passphrase=\"" + escapeAttribute(passphrase) + "\"") +
					" />",
				globalIndent + 2
			) ;
			appendIndented(buf, "</default-private-key>", globalIndent + 1) ;
		}

		// Written only when true, matching the reader, which turns autoincrement on when the
		// element is present.
		if (iModel.getAutoincrement().get())
			appendIndented(buf, "<increment-build-number />", globalIndent + 1) ;
		
		String sisFile = iModel.getSISPath().get() ;
		// Omitted when empty, so a later read leaves the SIS path unchanged.
		if (!sisFile.equals(""))
			appendIndented(buf,
				"<sis-file " +
					"file=\"" + escapeAttribute(sisFile) + "\" " +
					"/>",
				globalIndent + 1
			) ;
		
		// End
		buf.append(toIndentedAsLines("</sisar-configuration>", globalIndent)) ;

		return buf.toString() ;
	}

}
