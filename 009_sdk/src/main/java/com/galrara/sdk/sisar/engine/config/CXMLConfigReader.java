/*
 * Maps the children of a sisar-configuration XML element onto the observable values of the CConfig
 * given to the constructor. toModel passes a node to the inherited rootNodeToModel, and
 * rootChildNodeToModel turns one child element into settings. It throws XMLReadException when a
 * required child element or attribute is missing. Text and comment children are skipped, and any
 * other element fails an assertion. selfTest and main exercise the global configuration and its
 * modified flag, so the global configuration must be read first.
 */
package com.galrara.sdk.sisar.engine.config;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.engine.CXMLProcessor;
import com.galrara.sdk.sisar.engine.CXMLReader;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.util.assertion.Assert;

import java.io.File;

import org.w3c.dom.Node;

/** Loads the configuration from an XML file. */
class CXMLConfigReader extends CXMLReader {
	
	/** 
	 * Contains some setup data, retrieved from the XML document.
	 */	
	private CConfig iModel ;
	
	public CXMLConfigReader(CConfig model) {
		// The root tag name passed to the base reader.
		super("sisar-configuration") ;

		iModel = model ;
	}
	
	static void selfTest() {
		// Needs CConfig.global, which main sets through readGlobal before calling this.
		CConfig config = CConfig.getDefault() ;
		Assert.assert_(
			!config.isModified(),
			"0"
		) ;
		
		// aFlag records any notification from the modified-flag observable, so the checks below
		// can tell whether a set marked the configuration modified.
		ModifiedFlagObserver aFlag = new ModifiedFlagObserver() ;
		config.getModified().addObserver(aFlag) ;
		config.addObserver(new NullObserver()) ;
		
		Assert.assert_(
			!aFlag.changed,
			"1"
		) ;
		
		// The test expects that setting the empty string leaves the flag unset, while setting
		// "foo" must raise it.
		config.getSISPath().set("") ;
		Assert.assert_(
			!aFlag.changed,
			"2"
		) ;

		config.getSISPath().set("foo") ;
		Assert.assert_(
			aFlag.changed,
			"3"
		) ;
	}

	public static void main(String[] args) throws Exception {
		// Reads the global configuration, prints it as UTF-8 with its header, then runs the self
		// test on a clone.
		CConfig.readGlobal(new File("c:/data/src/Sisar/etc")) ;
		CConfig config = CConfig.global ;
		Assert.assert_(!config.isModified()) ;

		CXMLConfigWriter writer = new CXMLConfigWriter(config) ;
		
		StringBuffer buf = new StringBuffer() ;

		buf.append(writer.documentHeader()) ;
		buf.append(writer.toString()) ;
			
		CCodec.printUTF8(buf.toString()) ;
		
		selfTest() ;
	}
	
	protected void rootChildNodeToModel(Node rootChild) throws XMLReadException {
		String tag = rootChild.getNodeName() ;

		// Text and comment nodes, such as whitespace between elements, are ignored.
		if (tag.equals("#text")) {
		}
		else if (tag.equals("#comment")) {
		}
		else if (tag.equals("sis-file")) {
			String fileName = CXMLProcessor.getAttributeValue(rootChild, "file") ;
			if (fileName == null)
				throw new XMLReadException(
					"Element \"" + tag + "\" has no \"file\" attribute") ;

			iModel.getSISPath().set(fileName) ;
		}
		else if (tag.equals("default-directory")) {
			String pathFA = CXMLProcessor.getAttributeValue(rootChild, "path") ;

			if (pathFA == null)
				throw new XMLReadException(
					"Element \"" + tag + "\" has no \"path\" attribute") ;
			
			iModel.getProjectDirectory().set(pathFA) ;
		}
		else if (tag.equals("increment-build-number")) {
			// The element's presence alone turns auto-increment on; it has no attributes, and
			// leaving it out keeps the current value.
			iModel.getAutoincrement().set(true) ;
		}
		else if (tag.equals("path-conversion-rule")) {
			// <path-conversion-rule>
			final Node elem = rootChild ;
			// Expected shape: path-conversion-rule, then replace with pattern, then replacement,
			// then target with drive and file; each level is looked up with getFirstChildWithTag.
			final String tag_ = tag ;
			final String tag__ = "replace" ;
			final String tag___ = "replacement" ;
			
			// <replace>
			Node replace = CXMLProcessor.getFirstChildWithTag(elem, tag__) ;
			if (replace == null)
				throw new XMLReadException("Element \"" + tag_ + "\" contains no \"" + tag__ + "\" element") ;

			String pattern = CXMLProcessor.getAttributeValue(replace, "pattern") ;
			if (pattern == null)
				throw new XMLReadException("Element \"replace\" has no \"pattern\" attribute") ;

			// The prefix is stored before the inner elements are checked, so a later failure still
			// leaves it set on the model.
			iModel.getRulePrefix().set(pattern) ;

			// <replacement>
			Node replacement = CXMLProcessor.getFirstChildWithTag(replace, tag___) ;
			if (replacement == null)
				throw new XMLReadException("Element \"replace\" contains no \"replacement\" element") ;

			// <target>
			Node target = CXMLProcessor.getFirstChildWithTag(replacement, "target") ;
			if (target == null)
				throw new XMLReadException("Element \"replacement\" contains no \"target\" element") ;

			CSXChoiceList drive = iModel.getRuleDrive() ;
			String aDrive = CXMLProcessor.getAttributeValue(target, "drive") ;
			// A missing drive or the value "any" keeps the current drive selection. Any other
			// value must be selectable, or the IllegalArgumentException is turned into an
			// XMLReadException.
			if (aDrive != null && !aDrive.equals("any")) {
				try {
					drive.setSelected(aDrive) ;
				}
				catch(IllegalArgumentException e) {
					throw new XMLReadException(
						"Attribute \"drive\" of element \"target\" has illegal value \"" + aDrive + "\"") ;
				}
			}
			
			COString path = iModel.getRulePath() ;
			String aPath = CXMLProcessor.getAttributeValue(target, "file") ;
			if (aPath == null)
				throw new XMLReadException("Element \"target\" does not have \"file\" attribute") ;
			path.set(aPath) ;
		}
		else if (tag.equals("default-public-key-certificate")) {
			// <default-public-key-certificate>
			final Node elem = rootChild ;
			final String tag_ = tag ;
			final String tag__ = "public-key-certificate" ;

			// Only the file attribute of the inner element is read.
			Node node = CXMLProcessor.getFirstChildWithTag(elem, tag__) ;
			if (node == null)
				throw new XMLReadException("Element \"" + tag_ + "\" contains no \"" + tag__ + "\" element") ;
			

			String fileName = CXMLProcessor.getAttributeValue(node, "file") ;
			if (fileName == null)
				throw new XMLReadException("Element \"public-key-certificate\" has no \"file\" attribute") ;
			
			iModel.getCertPath().set(fileName) ;
		}
		else if (tag.equals("default-private-key")) {
			// <default-private-key>
			String tag_ = "default-private-key" ;
			String tag__ = "private-key" ;

			Node node = CXMLProcessor.getFirstChildWithTag(rootChild, tag__) ;
			if (node == null)
				throw new XMLReadException(
					"Element \"" + tag_ + "\" contains no \"" + tag__ + "\" element") ;
			
			String fileName = CXMLProcessor.getAttributeValue(node, "file") ;
			if (fileName == null)
				throw new XMLReadException(
					"Element \"" + tag__ + "\" has no \"file\" attribute") ;
			
			iModel.getKeyPath().set(fileName) ;
			
			// The passphrase is optional; when it is absent, the model's passphrase keeps its
			// current value.
			String passphrase = CXMLProcessor.getAttributeValue(node, "passphrase") ;
			if (passphrase != null)
				iModel.getPassphrase().set(passphrase) ;
		}
		else {
			// Any other element name fails an assertion instead of throwing XMLReadException.
			Assert.fail("Unexpected element type") ;
		}
	}
	
	void toModel(Node e) throws XMLReadException {
		// Called by the CConfig(Node) constructor before that constructor runs initProperty.
		rootNodeToModel(e) ;
	}

}
