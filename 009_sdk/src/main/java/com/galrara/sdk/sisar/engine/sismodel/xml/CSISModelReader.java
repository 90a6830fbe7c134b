/*
 * Builds a CSISModel from a sis-makefile XML document, either by parsing a file with a validating
 * DOM parser or by walking a DOM node the caller already holds. read parses the file, domToModel
 * finds the sis-makefile element, and subTreeToModel hands each of its children by tag name to an
 * add…ToModel helper that writes into the shared iModel field. Install entries are built
 * recursively: group and conditional elements feed their children back through addEntryToSubModel,
 * and the five file-type tags go through getFileEntry. Bad content raises
 * DocumentContentException, which read and toModel wrap in XMLReadException, while unknown
 * elements only produce a warning through CError.
 */
package com.galrara.sdk.sisar.engine.sismodel.xml;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.engine.CStringProcessor;
import com.galrara.sdk.sisar.engine.InitializationException;
import com.galrara.sdk.sisar.engine.UnsupportedLanguageException;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.sisar.engine.sismodel.CCapability;
import com.galrara.sdk.sisar.engine.sismodel.CCommentSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CConditionalSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCreatedFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseifSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CEmbeddedSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CExecuteFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CIfSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.CNumber;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CRequisite;
import com.galrara.sdk.sisar.engine.sismodel.CSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MaximumNumberOfOptionsException;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
	An object for creating a CSISModel from an XML DOM tree or directly from a file.
*/
public class CSISModelReader extends CSISModelXMLProcessor {

	/**
	 * Target of every helper and the object getModel returns; set by the second constructor or
	 * created on the first subTreeToModel call, so reading twice with one reader updates the same
	 * model instead of replacing it.
	 */
	private CSISModel iModel = null;

	/**
	 * Leaves iModel null; subTreeToModel creates a fresh model when reading starts.
	 */
	public CSISModelReader() {}

	/**
	 * Sections that are cleared before refilling (locales, capabilities, requisites, entries) are
	 * replaced, while scalar values absent from the document keep what the given model already
	 * held.
	 */
	public CSISModelReader(CSISModel aModel) {
		iModel = aModel;
	}
	
	/**
	 * Handles one child of a conditional element; whitespace text and XML comments are skipped so
	 * only elements reach the tag checks. "if" and "else" fill single slots through set, so a
	 * later one replaces an earlier one, while each "elseif" is appended in document order; any
	 * other element aborts the read.
	 */
	private void addBranchEntry(Node aNode,CConditionalSISEntry aParent) throws DocumentContentException {
		String _nodeName=aNode.getNodeName();

		if (_nodeName.equals("#text"))
			return;
		if (_nodeName.equals("#comment"))
			return;

		// The if and elseif entries are constructed with the model, so this fails if a helper runs
		// before subTreeToModel has set iModel.
		Assert.notNull(iModel);

		MBranchSISEntry _modelElem;

		if (_nodeName.equals("if")) {
			_modelElem = new CIfSISEntry(iModel);
			buildBranchEntry(aNode,_modelElem,_nodeName);
			aParent.getIf().set((CIfSISEntry)_modelElem);
		} else if (_nodeName.equals("elseif")) {
			_modelElem = new CElseifSISEntry(iModel);
			buildBranchEntry(aNode,_modelElem,_nodeName);
			aParent.getElseifs().add((CElseifSISEntry)_modelElem);
		} else if (_nodeName.equals("else")) {
			_modelElem = new CElseSISEntry();
			buildBranchEntry(aNode,_modelElem,_nodeName);
			aParent.getElse().set((CElseSISEntry)_modelElem);
		} else
			throw new DocumentContentException("Unknown conditional branch type "+_nodeName);
	}

	/**
	 * Trimmed text is stored, so content such as "  12\n" reaches CNumber.set as "12"; the
	 * sub-model form is reused for requisite build numbers.
	 */
	private void addBuildNumberToModel(Node aElement) {
		addBuildNumberToSubModel(aElement,iModel.getBuildNumber());
	}

	private void addBuildNumberToSubModel(Node aElement,CNumber aNumber) {
		aNumber.set(getElementContent(aElement).trim());
	}

	/**
	 * Replaces the capability list: it is cleared first, then one CCapability is added per
	 * "capability" child in document order, and children with other tags are ignored. A missing
	 * key or value throws after the clear, so the list keeps only the capabilities read before the
	 * bad one.
	 */
	private void addCapabilitiesToModel(Node aElement) throws DocumentContentException {
		CLObservable _c = iModel.getCapabilities();

		_c.clear();

		NodeList _children = aElement.getChildNodes();

		for (int i = 0, l = _children.getLength(); i < l; i++) {
			Node _e = _children.item(i);
			if (_e.getNodeName().equals("capability")) {
				String _key = getAttributeValue(_e,"key");
				if (_key == null)
					throw new DocumentContentException("A \"capability\" entry must have a \"key\" attribute");
				String _value = getAttributeValue(_e,"value");
				if (_value == null)
					throw new DocumentContentException("A \"capability\" entry must have a \"value\" attribute");
				CCapability _cap = new CCapability();
				CNumber _keyNumber = _cap.getKey();
				CNumber _valueNumber = _cap.getValue();
				_keyNumber.set(_key);
				_valueNumber.set(_value);
				_c.add(_cap);
			}
		}
	}

	/**
	 * Text is trimmed and then passed through CStringProcessor.toSingleSpaced, so line breaks and
	 * indentation inside a multi-line description do not reach the model as written.
	 */
	private void addDescriptionToModel(Node aElement) {
		String _desc = getElementContent(aElement);
		iModel.getDescription().set(CStringProcessor.toSingleSpaced(_desc.trim()));
	}

	/**
	 * Top-level entry list is emptied and rebuilt from the children in document order; nested
	 * content is handled by the recursion in addEntryToSubModel.
	 */
	private void addEntriesToModel(Node aElement) throws DocumentContentException {
		CVObservable _v = iModel.getEntries();

		_v.clear();

		NodeList _children = aElement.getChildNodes();

		for (int i = 0, l = _children.getLength(); i < l; i++)
			addEntryToSubModel(_children.item(i),_v);
	}

	/**
	 * Turns one entry element into a CSISEntry and appends it to aModelParent. Text nodes, XML
	 * comments and unknown tags return early without adding anything; every recognized tag must
	 * leave _modelElem set, which the assertion below checks.
	 */
	private void addEntryToSubModel(Node aNode,CVObservable aModelParent) throws DocumentContentException {
		String _nodeName=aNode.getNodeName();

		if (_nodeName.equals("#text"))
			return;
		if (_nodeName.equals("#comment"))
			return;

		CSISEntry _modelElem = null;

		if (_nodeName.equals("comment")) {
			String _comment = getElementContent(aNode);
			// Same trimming and spacing treatment as the package description.
			_comment = CStringProcessor.toSingleSpaced(_comment.trim());
			_modelElem=new CCommentSISEntry();
			((CCommentSISEntry)_modelElem).getComment().set(_comment);
		} else if (_nodeName.equals("group")) {
			// The group itself is passed as the parent of the recursive calls, so its children are
			// added to it; the label attribute is optional and left unset when missing.
			_modelElem=new CGroupSISEntry();
			CGroupSISEntry _elem=(CGroupSISEntry)_modelElem;
			String _label = getAttributeValue(aNode,"label");
			if (_label!=null)
				_elem.getLabel().set(_label);
			NodeList _children = aNode.getChildNodes();
			for (int i = 0, l = _children.getLength(); i < l; i++)
				addEntryToSubModel(_children.item(i),_elem);
		} else if (_nodeName.equals("embedded-sis")) {
			// An embedded SIS entry needs a "file" attribute; without it the whole read fails.
			String _file = getAttributeValue(aNode,"file");	
			if (_file==null)
				throw new DocumentContentException("Element of type embedded-sis has no file attribute");

			_modelElem=new CEmbeddedSISEntry();
			((CEmbeddedSISEntry)_modelElem).getFileName().set(_file);

		} else if (_nodeName.equals("conditional")) {
			// Children go through addBranchEntry, so inside a conditional only if, elseif and else
			// elements are accepted and any other element aborts.
			_modelElem=new CConditionalSISEntry();
			CConditionalSISEntry _elem=(CConditionalSISEntry)_modelElem;
			NodeList _children = aNode.getChildNodes();
			for (int i = 0, l = _children.getLength(); i < l; i++)
				addBranchEntry(_children.item(i),_elem);
		} else if (_nodeName.equals("options")) {
			// Each "option" child becomes a COption that shares the model's language list;
			// children with other tags are ignored.
			CLanguages _languages = iModel.getLanguages();
			COptionsSISEntry _elem=new COptionsSISEntry();
			_modelElem=_elem;
			NodeList _children = aNode.getChildNodes();
			for (int i = 0, l = _children.getLength(); i < l; i++) {
				Node _image = _children.item(i);
				if (_image.getNodeName().equals("option")) {
					COption _option=new COption(_languages,iModel,_elem);
					String _nickName = getAttributeValue(_image,"nickname");
					// The else pairs with the inner if: a missing or empty nickname leaves the
					// nickname unset, a reserved keyword aborts, and any other value is stored.
					if (_nickName!=null && !_nickName.equals(""))
						if (iModel.isKeywordReserved(_nickName))
							throw new DocumentContentException("An option entry tries to redefine the keyword \""+_nickName+"\"");
						else
							_option.getNickName().set(_nickName);
					// Locale texts are filled before addOption, so an option that fails either
					// step is never added; both checked exceptions are turned into
					// DocumentContentException so callers see one failure type.
					try {
						addForLocalesToSubModel(_image,_option);
						_elem.addOption(_option);
					} catch (MaximumNumberOfOptionsException e) {
						throw new DocumentContentException("Too many option elements in an options element.");
					} catch (UnsupportedLanguageException e) {
						throw new DocumentContentException("option element defines option text for an unsupported locale");
					}
				}
			}
		} else if (_nodeName.equals("copy") || _nodeName.equals("show") || _nodeName.equals("application-created") || _nodeName.equals("open") || _nodeName.equals("execute")) {
			// The five file-type tags share getFileEntry, which picks the entry class and reads
			// its source, target and type-specific attributes.
			_modelElem = getFileEntry(aNode,_nodeName);
		} else {
			CError.setWarning("Read unknown element "+_nodeName);
			return;
		}

		Assert.notNull(_modelElem);

		// Added only after it is fully built, so a group's children are already in place when the
		// group joins its parent.
		aModelParent.add(_modelElem);
	}

	/**
	 * For each "for-locale" child, resolves language, country and variant (each may be null)
	 * through CLocaleConfig.i.getMatchingLocale and stores the element text under that locale
	 * without trimming. Children with other tags are ignored; a repeated locale simply calls set
	 * again. The first unmatched locale throws, leaving texts set earlier in place.
	 */
	private void addForLocalesToSubModel(Node aParent,CLDString aModelParent) throws UnsupportedLanguageException {
		NodeList _locales = aParent.getChildNodes();
		for (int j = 0, jl = _locales.getLength(); j < jl; j++) {
			Node _image = _locales.item(j);
			if (_image.getNodeName().equals("for-locale")) {
				String _language = getAttributeValue(_image,"language");
				String _country = getAttributeValue(_image,"country");
				String _variant = getAttributeValue(_image,"variant");
				CLocale _locale = CLocaleConfig.i.getMatchingLocale(_language,_country,_variant);
				if (_locale==null)
					throw new UnsupportedLanguageException("Unsupported locale: "+_language+","+_country+","+_variant);
				String _content = getElementContent(_image);
				Assert.notNull(_content);
				aModelParent.set(_locale,_content);
			}
		}
	}

	/**
	 * Rebuilds the model's language list from "locale" children, passing missing attributes to
	 * addLocale as null; children with other tags are ignored.
	 */
	private void addLocalesToModel(Node aElement) throws UnsupportedLanguageException {
		CLanguages _languages = iModel.getLanguages();

		_languages.clear();

		NodeList _locales = aElement.getChildNodes();
		Assert.notNull(_locales);
		for (int jl = _locales.getLength(), i = 0; i < jl; i++) {
			Node _image = _locales.item(i);
			if (_image.getNodeName().equals("locale"))
				_languages.addLocale(getAttributeValue(_image,"language"),getAttributeValue(_image,"country"),getAttributeValue(_image,"variant"));
		}
	}


	private void addMajorVersionToModel(Node aElement) {
		addMajorVersionToSubModel(aElement,iModel.getMajorVersion());
	}

	private void addMajorVersionToSubModel(Node aElement,CNumber aNumber) {
		aNumber.set(getElementContent(aElement).trim());
	}

	/**
	 * Dispatches one child of sis-makefile by tag name. Text nodes and XML comments are skipped
	 * and unknown tags only raise a warning. Cleared sections are replaced when they appear twice,
	 * while a repeated name element adds its locale texts to those already set.
	 */
	private void addMakefileEntryToModel(Node aNode) throws UnsupportedLanguageException, DocumentContentException {
		String _nodeName=aNode.getNodeName();

		if (_nodeName.equals("#text"))
			return;

		if (_nodeName.equals("#comment"))
			return;

		if (_nodeName.equals("locales"))
			addLocalesToModel(aNode);
		else if (_nodeName.equals("description"))
			addDescriptionToModel(aNode);
		else if (_nodeName.equals("name"))
			addNameToModel(aNode);
		else if (_nodeName.equals("uid"))
			addUIDToSubModel(aNode,iModel.getUID());
		else if (_nodeName.equals("major-version"))
			addMajorVersionToModel(aNode);
		else if (_nodeName.equals("minor-version"))
			addMinorVersionToModel(aNode);
		else if (_nodeName.equals("build-number"))
			addBuildNumberToModel(aNode);
		else if (_nodeName.equals("close-applications"))
			addShutdownAppsToModel(aNode);
		else if (_nodeName.equals("non-compressed"))
			addNonCompressedToModel(aNode);
		else if (_nodeName.equals("sis-type"))
			addTypeToModel(aNode);
		else if (_nodeName.equals("sign"))
			addSignToModel(aNode);
		else if (_nodeName.equals("requisites"))
			addRequisitesToModel(aNode);
		else if (_nodeName.equals("capabilities"))
			addCapabilitiesToModel(aNode);
		else if (_nodeName.equals("entries"))
			addEntriesToModel(aNode);
		else CError.setWarning("Read unknown element "+_nodeName);
	}

	private void addMinorVersionToModel(Node aElement) {
		addMinorVersionToSubModel(aElement,iModel.getMinorVersion());
	}

	private void addMinorVersionToSubModel(Node aElement,CNumber aNumber) {
		aNumber.set(getElementContent(aElement).trim());
	}

	/**
	 * Name texts are stored per locale directly on the model's name; nothing clears earlier texts
	 * first.
	 */
	private void addNameToModel(Node aElement) throws UnsupportedLanguageException {
		addForLocalesToSubModel(aElement, iModel.getName());
	}

	/**
	 * The element's presence alone turns compression off; its content and attributes are ignored,
	 * and without it the flag keeps its current value.
	 */
	private void addNonCompressedToModel(Node aElement) {
		iModel.getCompress().set(false);
	}
	/**
	 * Requisite list is cleared, then each "requisite" child must have uid, major-version,
	 * minor-version, build-number and name children. All five are checked before the CRequisite is
	 * built, so an incomplete requisite throws without adding a half-filled object.
	 */
	private void addRequisitesToModel(Node aElement) throws DocumentContentException, UnsupportedLanguageException {
		CLObservable _r = iModel.getRequisites();

		_r.clear();

		NodeList _requisites = aElement.getChildNodes();
		
		for (int i = 0, l = _requisites.getLength(); i < l; i++) {
			Node _e = _requisites.item(i);
			if (_e.getNodeName().equals("requisite")) {
				Node _uid = getFirstChildWithTag(_e,"uid");
				if (_uid==null)
					throw new DocumentContentException("No requisite UID");
				Node _majorVersion = getFirstChildWithTag(_e,"major-version");
				if (_majorVersion==null)
					throw new DocumentContentException("No requisite major version");
				Node _minorVersion = getFirstChildWithTag(_e,"minor-version");
				if (_minorVersion==null)
					throw new DocumentContentException("No requisite minor version");
				Node _buildNumber = getFirstChildWithTag(_e,"build-number");
				if (_buildNumber==null)
					throw new DocumentContentException("No requisite build number");
				Node _name = getFirstChildWithTag(_e,"name");
				if (_name==null)
					throw new DocumentContentException("No requisite name");
				// Shares the model's language list so the requisite's name can hold per-locale
				// texts.
				CRequisite _req = new CRequisite(iModel.getLanguages());
				addUIDToSubModel(_uid,_req.getUID());
				addMajorVersionToSubModel(_majorVersion,_req.getMajorVersion());
				addMinorVersionToSubModel(_minorVersion,_req.getMinorVersion());
				addBuildNumberToSubModel(_buildNumber,_req.getBuildNumber());
				addForLocalesToSubModel(_name,_req.getName());
				_r.add(_req);
			}
		}
	}


	/**
	 * Presence of the element sets the close-applications flag; nothing in it is read.
	 */
	private void addShutdownAppsToModel(Node aElement) {
		iModel.getShutdownApps().set(true);
	}

	/**
	 * Both child elements and their file attributes are checked before any model field is written,
	 * so a rejected sign element leaves the signing settings unchanged. A missing passphrase
	 * attribute is stored as an empty string.
	 */
	private void addSignToModel(Node aElement) throws DocumentContentException {
		Node _signingCertificate = getFirstChildWithTag(aElement,"public-key-certificate");
		if (_signingCertificate==null)
			throw new DocumentContentException("\"sign\" element without \"public-key-certificate\" element");
		Node _signingKey = getFirstChildWithTag(aElement,"private-key");
		if (_signingKey==null)
			throw new DocumentContentException("\"sign\" element without \"private-key\" element");
		String _certFileName = getAttributeValue(_signingCertificate,"file");
		if (_certFileName==null)
			throw new DocumentContentException("\"public-key-certifate\" element without \"file\" element");
		String _keyFileName = getAttributeValue(_signingKey,"file");
		if (_keyFileName==null)
			throw new DocumentContentException("\"private-key\" element without \"file\" element");
		String _passphrase = getAttributeValue(_signingKey,"passphrase");
		if (_passphrase==null)
			_passphrase="";
		iModel.getSignSIS().set(true);
		iModel.getPrivateKeyFileName().set(_keyFileName);
		iModel.getPublicKeyCertificateFileName().set(_certFileName);
		iModel.getPrivateKeyPassphrase().set(_passphrase);
	}
		

	/**
	 * The type attribute is required and mapped to a list index by sisTypeStringToIndex.
	 * IllegalArgumentException is not caught here; read turns it into XMLReadException through its
	 * catch of Exception, whereas toModel lets it pass.
	 */
	private void addTypeToModel(Node aElement) throws DocumentContentException,IllegalArgumentException {
		CSXChoiceList _choiceList = iModel.getSISType();
		String _type = getAttributeValue(aElement,"type");
		if (_type==null)
			throw new DocumentContentException();
		_choiceList.setSelected(CSISModelXMLProcessor.sisTypeStringToIndex(_type));
	}

	/**
	 * Null data leaves the UID as it was; otherwise the trimmed text is stored.
	 */
	private void addUIDToSubModel(String aData,CNumber aUID) {
		if (aData!=null)
			aUID.set(aData.trim());
	}

	/**
	 * Accepts a null node, which ends in the no-change case of the String overload.
	 */
	private void addUIDToSubModel(Node aElement,CNumber aUID) {
		String _data = aElement!=null?getElementContent(aElement):null;
		addUIDToSubModel(_data,aUID);
	}

	/**
	 * A condition attribute is read only for branches reporting hasExpression, and a missing one
	 * leaves the expression unset. Child entries are added by casting the branch to CVObservable,
	 * so every MBranchSISEntry passed here must also be one.
	 */
	private void buildBranchEntry(Node aNode,MBranchSISEntry aEntry,String aNodeName) throws DocumentContentException {
		if (aEntry.hasExpression()) {
			String _expr = getAttributeValue(aNode,"condition");
			if (_expr!=null)
				aEntry.getExpression().set(_expr);
		}

		NodeList _children = aNode.getChildNodes();
		for (int i = 0, l = _children.getLength(); i < l; i++)
			addEntryToSubModel(_children.item(i),(CVObservable)aEntry);
	}

	/**
	 * Looks for sis-makefile from the document element with getFirstWithTag, unlike
	 * subTreeToModel, which requires the node it is given to be that element.
	 */
	private void domToModel(Document aDOM) throws DocumentContentException, InitializationException, UnsupportedLanguageException {
		Node _document = aDOM.getDocumentElement();
		Node _makeItem = getFirstWithTag(_document,"sis-makefile");

		if (_makeItem==null)
			throw new DocumentContentException("No \"sis-makefile\" element found");

		subTreeToModel(_makeItem);
	}

	/**
	 * Creates the entry class for one of the five file tags, then reads only the parts that class
	 * reports: a source when hasSource, a target when hasDestination, and extra attributes chosen
	 * by instanceof. Assert.fail covers other tags, which addEntryToSubModel never passes.
	 */
	private CFileSISEntry getFileEntry(Node aSource,String aNodeName) throws DocumentContentException {
		CFileSISEntry _entry = null;
		CLanguages _languages = iModel.getLanguages();

		if (aNodeName.equals("copy"))
			_entry = new CCopyFileSISEntry(_languages);
		else if (aNodeName.equals("show"))
			_entry = new CShowFileSISEntry(_languages);
		else if (aNodeName.equals("application-created"))
			_entry = new CCreatedFileSISEntry(_languages);
		else if (aNodeName.equals("open"))
			_entry = new COpenFileSISEntry(_languages);
		else if (aNodeName.equals("execute"))
			_entry = new CExecuteFileSISEntry(_languages);
		else
			Assert.fail("Unexpected "+aNodeName);

		// A single "source" child wins and marks the source as locale-independent; only when it is
		// absent is a "sources" element with per-locale files required.
		if (_entry.hasSource()) {
			Node _src = getFirstChildWithTag(aSource,"source");
			if (_src!=null) {
				_entry.getSourceDependsOnLocale().set(false);
				String _file = getAttributeValue(_src,"file");
				if (_file==null)
					throw new DocumentContentException("Element \"source\" does not have \"file\" attribute");
				_entry.getSource().set(_file);
			} else {
				_entry.getSourceDependsOnLocale().set(true);
				_src = getFirstChildWithTag(aSource,"sources");
				if (_src==null)
					throw new DocumentContentException("Element \""+aNodeName+"\" does not have either \"source\" or \"sources\" element");
				CLDString _sources = _entry.getSources();
				try {
					addForLocalesToSubModel(_src,_sources);
				} catch (UnsupportedLanguageException e) {
					// Rethrown as a content error with the locale failure message prefixed by the
					// element name.
					throw new DocumentContentException("Element \"sources\": "+e.getMessage());
				}
			}
		}

		if (_entry.hasDestination()) {
			// A missing drive or the value "any" leaves the drive selection as the entry created
			// it; other values go to setSelected, whose IllegalArgumentException becomes a content
			// error.
			CSXChoiceList _list = _entry.getDestinationDrive();
			Node _tgt = getFirstChildWithTag(aSource,"target");
			if (_tgt==null)
				throw new DocumentContentException("Element \""+aNodeName+"\" does not have a \"target\" element");
			String _drive = getAttributeValue(_tgt,"drive");
			if (_drive!=null && !_drive.equals("any"))
				try {
					_list.setSelected(_drive);
				} catch (IllegalArgumentException e) {
					throw new DocumentContentException("Attribute \"drive\" of element \"target\" has illegal value \""+_drive+'"');
				}
			// The target path is required even when the drive is given.
			String _file = getAttributeValue(_tgt,"file");
			if (_file==null)
				throw new DocumentContentException("Element \"target\" does not have \"file\" attribute");
			_entry.getDestinationPath().set(_file);
		}

		// Button codes: no yes-no-buttons element gives EContinueButtonOnly. With the element,
		// no-action "skip" (also the default) gives ESkipWithNo, "undo" EUndoWithNo and "abort"
		// EAbortWithNo.
		if (_entry instanceof CShowFileSISEntry) {
			CShowFileSISEntry _elem = (CShowFileSISEntry)_entry;
			Node _button = getFirstChildWithTag(aSource,"yes-no-buttons");
			if (_button==null)
				_elem.getButton().set(CShowFileSISEntry.EContinueButtonOnly);
			else {
				String _void = getAttributeValue(_button,"no-action");
				if (_void==null)
					_void = "skip";
				if (_void.equals("skip"))
					_elem.getButton().set(CShowFileSISEntry.ESkipWithNo);
				else if (_void.equals("undo"))
					_elem.getButton().set(CShowFileSISEntry.EUndoWithNo);
				else if (_void.equals("abort"))
					_elem.getButton().set(CShowFileSISEntry.EAbortWithNo);
				else 
					throw new DocumentContentException("Attribute \"no-action\" has illegal value \""+_void+'"');
			}
		}

		// Applies to any entry class derived from CWaitFileSISEntry. The "closed" attribute is
		// read from the entry element itself, not a child. "wait-until" (the default) gives
		// EWaitUntilClosed, "upon-completion" gives ECloseUponCompletionOfInstall.
		if (_entry instanceof CWaitFileSISEntry) {
			CWaitFileSISEntry _elem = (CWaitFileSISEntry)_entry;
			// Read from the entry element itself; a value other than the two listed aborts the
			// read.
			String _closed = getAttributeValue(aSource,"closed");
			if (_closed==null)
				_closed = "wait-until";
			if (_closed.equals("wait-until"))
				_elem.getWait().set(CWaitFileSISEntry.EWaitUntilClosed);
			else if (_closed.equals("upon-completion"))
				_elem.getWait().set(CWaitFileSISEntry.ECloseUponCompletionOfInstall);
			else 
				throw new DocumentContentException("Attribute \"closed\" has illegal value \""+_closed+'"');
		}

		if (_entry instanceof COpenFileSISEntry) {
			COpenFileSISEntry _elem = (COpenFileSISEntry)_entry;
			// Also read from the entry element itself; an open entry without a MIME type is
			// rejected.
			String _mimeType = getAttributeValue(aSource,"mime-type");
			if (_mimeType==null)
				throw new DocumentContentException("Element \"open\" has no attribute \"mime-type\"");
			_elem.getMIMEType().set(_mimeType);
		}

		// "installation" (the default) gives EWhenInstalling, "uninstallation" gives
		// EWhenUninstalling, "both" gives EBothInstallingUninstalling.
		if (_entry instanceof CExecuteFileSISEntry) {
			CExecuteFileSISEntry _elem = (CExecuteFileSISEntry)_entry;
			String _when = getAttributeValue(aSource,"when");
			if (_when==null)
				_when = "installation";
			if (_when.equals("installation"))
				_elem.getWhen().set(CExecuteFileSISEntry.EWhenInstalling);
			else if (_when.equals("uninstallation"))
				_elem.getWhen().set(CExecuteFileSISEntry.EWhenUninstalling);
			else if (_when.equals("both"))
				_elem.getWhen().set(CExecuteFileSISEntry.EBothInstallingUninstalling);
			else 
				throw new DocumentContentException("Attribute \"when\" has illegal value \""+_when+'"');
		}

		return _entry;
	}

	/**
		Returns the SIS installer model that was read to this object.
	*/
	public CSISModel getModel() {
		return iModel;
	}

	/**
	 * Round-trips a makefile: reads the file named by the first argument, or etc/sis-makefile.xml
	 * when none is given, then writes the model back with CSISModelWriter and prints header and
	 * body as UTF-8. A CEngine is constructed first and not kept.
	 */
	public static void main(String[] args) throws Exception {
		new CEngine(new File("C:/data/src/Sisar/etc"));
		CSISModelReader r = new CSISModelReader();
		File f = null;
		if (args.length==0)
			f = new File("etc/sis-makefile.xml");
		else
			f = new File(args[0]);
		r.read(f);
		CSISModel _model = r.getModel();
		CSISModelWriter _writer = new CSISModelWriter(_model);
		StringBuffer b = new StringBuffer();
		b.append(_writer.documentHeader());
		b.append(_writer.toString());
		String doc = b.toString();
		CCodec.printUTF8(doc);
	}

	/**
	 * Builds a validating DOM parser. The handler records errors, fatal errors and warnings
	 * through CError.setError and returns normally, so validation errors do not throw from the
	 * handler and the parse can still return a tree.
	 */
	private Document parse (File aFile) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory _factory = DocumentBuilderFactory.newInstance();
		_factory.setValidating(true);
		// external general and parameter entities are not resolved; the DTD is still loaded for validation
		_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder _parser = _factory.newDocumentBuilder();
		// Fails fast if the factory could not supply the validating parser requested above.
		Assert.assert_(_parser.isValidating(),"validating parser was requested, yet it is not");
		_parser.setErrorHandler(new ErrorHandler() {
			public void error(SAXParseException aE) {
				CError.setError(aE);
			}
			public void fatalError(SAXParseException aE) {
				CError.setError(aE);
			}
			public void warning(SAXParseException aE) {
				CError.setError(aE);
			}
		});
		return _parser.parse(aFile);
	}

	/**
		Updates the model of this object from information read from a file.
	*/
	public void read(File aFile) throws XMLReadException {
		// Any exception from parsing or building, runtime ones included, becomes XMLReadException
		// carrying only the message; the cause is dropped, and model sections filled before the
		// failure stay changed.
		try {
			Document _doc = parse(aFile);
			domToModel(_doc);
		} catch (Exception e) {
			throw new XMLReadException("Failed to read SIS building instructions: "+e.getMessage());
		}
	}

	/**
		Updates the model of this object from information read from a DOM tree.
	*/

	public void subTreeToModel(Node aNode) throws DocumentContentException, InitializationException, UnsupportedLanguageException 
	{
		// Lazy creation for readers built with the no-argument constructor.
		if (iModel==null)
			iModel=new CSISModel();
		Node _makeItem = aNode;
		// The given node must itself be the sis-makefile element; its children are then processed
		// in document order.
		Assert.assert_(_makeItem.getNodeName().equals("sis-makefile"),"sis-makefile expected");
		NodeList _children = _makeItem.getChildNodes();
		Assert.notNull(_children);
		for (int i = 0, l = _children.getLength(); i < l; i++)
			addMakefileEntryToModel(_children.item(i));
	}
	/**
	 * Same work as subTreeToModel, with each of its three checked exceptions wrapped in
	 * XMLReadException under its own message prefix; unchecked exceptions pass through unchanged.
	 */
	public void toModel(Node aRoot) throws XMLReadException
	{
		try{
			subTreeToModel(aRoot);
		} catch (DocumentContentException e) {
			throw new XMLReadException("SIS building instructions DOM had unexpected content: "+e.getMessage());
		} catch (InitializationException e) {
			throw new XMLReadException("Failure during interpreting SIS building instructions DOM: "+e.getMessage());
		} catch (UnsupportedLanguageException e) {
			throw new XMLReadException("SIS building instructions DOM specified an unsupported locale: "+e.getMessage());
		}
	}
}
