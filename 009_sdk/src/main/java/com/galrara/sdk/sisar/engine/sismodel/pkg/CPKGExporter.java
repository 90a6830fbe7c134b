/*
 * Converts an in-memory SIS model into a PKG syntax tree and renders it as PKG text. toAST()
 * builds one root aggregate node and appends, in fixed order, the languages, header, optional
 * signature, requisites, capabilities and then the model's entries. entryToAST dispatches each
 * entry on its runtime type, flattening groups and recursing into conditional branches, while
 * fileToAST turns file entries into file nodes with keyword option tokens. exportToFile and main
 * put the model description, prefixed with "; ", ahead of the PKG text and emit it as UTF-8.
 */
package com.galrara.sdk.sisar.engine.sismodel.pkg;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CNumUtils;
import com.galrara.sdk.sisar.engine.CStringProcessor;
import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.CToken;
import com.galrara.sdk.sisar.engine.pkg.PKGGrammar_cup_symbol;
import com.galrara.sdk.sisar.engine.pkg.ast.CAFilePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CAggregatePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CCapabilityPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CConditionalPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CEmbeddedSISPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CFilePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CHeaderPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLangFilePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLanguagePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLanguagesPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.COptionsPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CRequisitePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CSignaturePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.MRequisiteHolderNode;
import com.galrara.sdk.sisar.engine.sismodel.CCapability;
import com.galrara.sdk.sisar.engine.sismodel.CCommentSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CConditionalSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCreatedFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseifSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CEmbeddedSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CExecuteFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CIfSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CRequisite;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder;
import com.galrara.sdk.sisar.engine.sismodel.MSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.expr.CExpr;
import com.galrara.sdk.sisar.engine.sismodel.xml.CSISModelReader;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class CPKGExporter extends CSISModelPKGProcessor {
	/**
	 * Root of the tree built by the most recent toAST() call; it is replaced on every call.
	 */
	private CPKGNode iRoot;
	private CSISModel iModel;

	/**
	 * The model is required up front because toAST() and getDescription() read it without null
	 * checks.
	 */
	public CPKGExporter( CSISModel aModel ) {
		Assert.notNull(aModel);

		iModel = aModel;
	}

	/**
	 * Each entry adds zero or more nodes to aList, in source order. An unrecognised entry type
	 * fails the assertion instead of being silently dropped.
	 */
	public void entryToAST( MSISEntry aEntry, List aList ) throws ExportFailedException {

		if (aEntry instanceof CEmbeddedSISEntry) {
			CEmbeddedSISPKGNode embedded = new CEmbeddedSISPKGNode();

			toAST((CEmbeddedSISEntry)aEntry, embedded);

			aList.add(embedded);
		}
		else if (aEntry instanceof COptionsSISEntry) {
			COptionsPKGNode options = new COptionsPKGNode();

			toAST((COptionsSISEntry)aEntry, options);

			aList.add(options);
		}
		else if (aEntry instanceof CGroupSISEntry) {
			// Groups add no node of their own: their children are appended directly into the
			// caller's list, so nesting disappears in the output.
			CGroupSISEntry group = (CGroupSISEntry)aEntry;

			int num = group.size();
			for ( int i = 0; i < num; i++ ) {
				MSISEntry entry = (MSISEntry)group.get(i);

				entryToAST(entry, aList);
			}
		}
		else if (aEntry instanceof CCommentSISEntry) {
			// comments produce no PKG output
		}
		else if (aEntry instanceof CConditionalSISEntry) {
			CConditionalPKGNode conditional = new CConditionalPKGNode();

			toAST((CConditionalSISEntry)aEntry, conditional);

			aList.add(conditional);
		}
		else if (aEntry instanceof MFileSISEntry) {

			fileToAST((MFileSISEntry)aEntry, aList);
		}
		else {
			Assert.fail();
		}
	}
	
	/**
	 * Writes the description lines first, then the tree text, so the comment block always sits at
	 * the top of the file.
	 */
	public static void exportToFile( CSISModel aModel, File aFile) throws ExportFailedException, IOException {
		CPKGExporter exporter = new CPKGExporter(aModel);

		CPKGNode ast = exporter.toAST();
		
		StringBuffer buffer = new StringBuffer();

		buffer.append(exporter.getDescription());

		buffer.append(ast.toPKGString());
		
		CCodec.writeUTF8(aFile, buffer.toString());
	}
	
	/**
	 * A file entry becomes exactly one node appended to aList. The source, destination and option
	 * tokens are all set before it is added.
	 */
	public void fileToAST( MFileSISEntry aFileEntry, List aList ) {
		CAFilePKGNode fileNode = null;
		// A language-dependent node is chosen only when there is a source. This is what lets the
		// no-source branch below cast to CFilePKGNode safely.
		if (aFileEntry.getSourceDependsOnLocale().get() && aFileEntry.hasSource()) {

			fileNode = new CLangFilePKGNode();
		}
		else {
			fileNode = new CFilePKGNode();
		}

		// copy source
		if (aFileEntry.hasSource()) {
			// A language-dependent source is a list of per-locale paths; a plain source is a
			// single path.
			if (fileNode instanceof CLangFilePKGNode) {
				((CLangFilePKGNode)fileNode).setSource(toAbsoluteAST(aFileEntry.getSources()));
			}
			else if (fileNode instanceof CFilePKGNode) {
				String source = aFileEntry.getSource().get();
				((CFilePKGNode)fileNode).setSource(CFileName.toAbsolute(source));
			}
			else {
				Assert.fail();
			}

		}
		else {
			((CFilePKGNode)fileNode).setSource("");
		}

		// copy destination
		if (aFileEntry.hasDestination()) {
			// The drive selection "Any" becomes "!", and the path is appended after the colon with
			// no separator. For example, drive "Any" with path "x.txt" gives "!:x.txt", and drive
			// "C" with the same path gives "C:x.txt".
			String drive = (String)aFileEntry.getDestinationDrive().getSelected();
			if (drive.equals("Any")) {
				drive = "!";
			}
			drive = drive + ":";

			String path = aFileEntry.getDestinationPath().get();

			String destination = drive + path;

			fileNode.setDestination(destination);
		}
		else {
			fileNode.setDestination("");
		}

		// copy options
		List options = new LinkedList(); // CToken(s)
		// The first token always names the kind of file entry, with one keyword per concrete entry
		// type.
		CToken option = new CToken(PKGGrammar_cup_symbol.KEYWORD);
		if (aFileEntry instanceof CCopyFileSISEntry) {
			option.setText("FILE");
		}
		else if (aFileEntry instanceof CCreatedFileSISEntry) {
			option.setText("FILENULL");
		}
		else if (aFileEntry instanceof CShowFileSISEntry) {
			option.setText("FILETEXT");
		}
		else if (aFileEntry instanceof CExecuteFileSISEntry) {
			option.setText("FILERUN");
		}
		else if (aFileEntry instanceof COpenFileSISEntry) {
			option.setText("FILEMIME");
		}
		else {
			Assert.fail();
		}
		options.add(option);

		// For FILEMIME, the MIME type follows the keyword as a STRING token, not a keyword.
		if (aFileEntry instanceof COpenFileSISEntry) {
			COpenFileSISEntry info = (COpenFileSISEntry)aFileEntry;

			CToken token = new CToken(PKGGrammar_cup_symbol.STRING);
			token.setText(info.getMIMEType().get());

			options.add(token);
		}

		// The instanceof checks below run independently of each other, so an entry matching
		// several of these types gets one extra token for each.
		if (aFileEntry instanceof CShowFileSISEntry) {
			CShowFileSISEntry info = (CShowFileSISEntry)aFileEntry;

			CToken token = new CToken(PKGGrammar_cup_symbol.KEYWORD);

			// Maps the dialog button choice to its keyword.
			int button = info.getButton().get();
			// Any other value fails the assertion.
			if (button == CShowFileSISEntry.EContinueButtonOnly) {
				token.setText("TEXTCONTINUE");
			}
			else if (button == CShowFileSISEntry.ESkipWithNo) {
				token.setText("TEXTSKIP");
			}
			else if (button == CShowFileSISEntry.EUndoWithNo) {
				token.setText("TEXTEDIT");
			}
			else if (button == CShowFileSISEntry.EAbortWithNo) {
				token.setText("TEXTABORT");
			}
			else {
				Assert.fail();
			}

			options.add(token);
		}

		if (aFileEntry instanceof CExecuteFileSISEntry) {
			CExecuteFileSISEntry info = (CExecuteFileSISEntry)aFileEntry;

			CToken token = new CToken(PKGGrammar_cup_symbol.KEYWORD);

			// Maps when the file runs to its keyword.
			int when = info.getWhen().get();
			// Any other value fails the assertion.
			if (when == CExecuteFileSISEntry.EWhenInstalling) {
				token.setText("RUNINSTALL");
			}
			else if (when == CExecuteFileSISEntry.EWhenUninstalling) {
				token.setText("RUNREMOVE");
			}
			else if (when == CExecuteFileSISEntry.EBothInstallingUninstalling) {
				token.setText("RUNBOTH");
			}
			else {
				Assert.fail();
			}

			options.add(token);
		}

		// The wait token is checked after the run-timing token, so when both apply the order is,
		// for example, FILERUN RUNINSTALL RUNWAITEND.
		if (aFileEntry instanceof CWaitFileSISEntry) {
			CWaitFileSISEntry info = (CWaitFileSISEntry)aFileEntry;

			CToken token = new CToken(PKGGrammar_cup_symbol.KEYWORD);

			int wait = info.getWait().get();
			// Any other value fails the assertion.
			if (wait == CWaitFileSISEntry.ECloseUponCompletionOfInstall) {
				token.setText("RUNSENDEND");
			}
			else if (wait == CWaitFileSISEntry.EWaitUntilClosed) {
				token.setText("RUNWAITEND");
			}
			else {
				Assert.fail();
			}

			options.add(token);
		}

		fileNode.setOptions(options);

		aList.add(fileNode);
	}


	
	/**
	 * An empty description yields "", so no comment lines are emitted. Otherwise the text is
	 * wrapped and each line is indented one level with "; ".
	 */
	public String getDescription() {
		String s = iModel.getDescription().get();
		if (s.equals("")) {
			return "";
		}
	
		CStringProcessor sp = new CStringProcessor();
		sp.setIndentString("; ");
		
		s = sp.toWrapped(s, 1);
		
		
		return sp.toIndentedAsLines(s, 1);
	}
	
	/**
	 * Command-line driver: it reads each argument as a SIS model XML file and prints its PKG
	 * rendering to standard output.
	 */
	public static void main(String[] args) throws Exception {
		// The engine is constructed before any model is read, with a fixed configuration
		// directory.
		new CEngine(new File("c:/data/src/Sisar/etc"));

		// With no arguments, a single default model file path is used.
		if (args.length == 0) {
			args = new String[1];
			args[0] = "etc/" + "sis-makefile" + ".xml";
		}

		for ( int i = 0; i < args.length; i++ ) {
			String arg = args[i];

			File file = new File(arg);

			// open XML
			CSISModelReader reader = new CSISModelReader();
			reader.read(file);
			CSISModel sis = reader.getModel();

			CPKGExporter exporter = new CPKGExporter(sis);

			CPKGNode ast = exporter.toAST();
			
			StringBuffer buffer = new StringBuffer();

			buffer.append(exporter.getDescription());

			buffer.append(ast.toPKGString());

			CCodec.printUTF8(buffer.toString());
		}
	}
	/**
	 * The order of the appends below fixes the order of sections in the PKG output. Each call
	 * builds a fresh tree.
	 */
	public CPKGNode toAST() throws ExportFailedException {
		iRoot = new CAggregatePKGNode();

		// This is the root's own list, so everything appended to it becomes part of iRoot.
		List list = ((CAggregatePKGNode)iRoot).getList();

		// languages
		toAST(iModel.getLanguages(), list);

		// header
		toAST(iModel, list);

		// signature
		if (iModel.getSignSIS().get()) {
			// A signature node is added only when signing is switched on in the model.
			CSignaturePKGNode node = new CSignaturePKGNode();
			toAST(iModel, node);
			list.add(node);
		}

		// requisites: uid, name, version
		{
			CLObservable requisites = iModel.getRequisites();
			int num = requisites.size();
			for ( int i = 0; i < num; i++ ) {
				CRequisite requisite = (CRequisite)requisites.get(i);
				CRequisitePKGNode requisiteNode = new CRequisitePKGNode();
				toAST(requisite, requisiteNode);
				list.add(requisiteNode);
			}
		}
		// security
		{
			CLObservable capabilities = iModel.getCapabilities();
			int num = capabilities.size();
			// With no capabilities, no capability node is emitted at all rather than an empty one.
			if (num != 0) {
				CCapabilityPKGNode node = new CCapabilityPKGNode();

				List caplist = new LinkedList();
				for ( int i = 0; i < num; i++ ) {
					// Each capability is added to caplist as a two-element String array holding
					// the key and then the value.
					toAST((CCapability)capabilities.get(i), caplist);
				}
				node.setList(caplist);

				list.add(node);
			}
		}

		// other entries
		{
			toAST(iModel.getEntries(), list);
		}

		return iRoot;
	}

	/**
	 * Adds the capability's key and value as a pair to the list.
	 */
	public void toAST( CCapability aCapability, List aList ) {
		COString capkey = aCapability.getKey();
		COString capvalue = aCapability.getValue();
		String[] capab = new String[2];
		capab[0] = capkey.get();
		capab[1] = capvalue.get();

		aList.add(capab);
	}

	/**
	 * The if-branch is mandatory (asserted non-null). Each elseif becomes its own conditional node
	 * flagged as elseif, and the else-branch is optional.
	 */
	public void toAST( CConditionalSISEntry aSource, CConditionalPKGNode aTarget ) throws ExportFailedException {
		// <if/>
		CIfSISEntry srcIf = (CIfSISEntry)aSource.getIf().get();
		Assert.notNull(srcIf);
		toAST(srcIf, aTarget);

		// <elseif/>s
		List trgEifs = new LinkedList();
		CLObservable srcEifs = aSource.getElseifs();
		int numEifs = srcEifs.size();
		for (int i = 0; i < numEifs; i++) {
			CElseifSISEntry srcEif = (CElseifSISEntry)srcEifs.get(i);

			CConditionalPKGNode trgEifNode = new CConditionalPKGNode();

			trgEifNode.setIsElseif(true);
			
			toAST(srcEif, trgEifNode);

			trgEifs.add(trgEifNode);
		}
		aTarget.setElseifs(trgEifs);

		// <else/>
		CElseSISEntry srcElse = (CElseSISEntry)aSource.getElse().get();
		if (srcElse == null) {
			// A missing else is recorded explicitly as null, so the node renders without an else
			// part.
			aTarget.setElse(null);
		}
		else {
			CAggregatePKGNode trgElse = new CAggregatePKGNode();
			toAST(srcElse, trgElse.getList());
			aTarget.setElse(trgElse);
		}
	}

	/**
	 * The embedded SIS path goes through CFileName.toAbsolute. The positive hex UID string is
	 * converted with CNumUtils.posHexIntToNeg before it is stored.
	 */
	public void toAST( CEmbeddedSISEntry aEmbeddedSISEntry, CEmbeddedSISPKGNode rNode ) throws ExportFailedException {
		String path = aEmbeddedSISEntry.getFileName().get();
		COString uid = aEmbeddedSISEntry.getUID();
		path = CFileName.toAbsolute(path);
		rNode.setSourceFileName(path);
		String negUID = CNumUtils.posHexIntToNeg(uid.get());
		rNode.setUID(negUID);
	}

	/**
	 * Returns one string per locale of the localised string, in the order of its locale list.
	 * Position i in the result therefore matches locale i.
	 */
	public List toAST( CLDString aLDString ) {
		CLObservable locales = aLDString.getLocales();

		List list = new LinkedList();

		int localeNum = locales.size();
		for (int i = 0; i < localeNum; i++) {
			COLocale locale = (COLocale)locales.get(i);

			CLocale localeCode = locale.get();
			String str = aLDString.get(localeCode);

			list.add(str);
		}

		return list;
	}

	/**
	 * One language node is added per locale, in model order. The languages node is appended even
	 * when the model has no locales.
	 */
	public void toAST( CLanguages aLanguages, List aList ) throws ExportFailedException {
		CLanguagesPKGNode trg = new CLanguagesPKGNode();

		int len = aLanguages.size();
		for (int i = 0; i < len; i++) {
			COLocale loc = (COLocale)aLanguages.get(i);
			toAST(loc.get(), trg);
		}

		aList.add(trg);
	}

	/**
	 * Each option is converted by the toAST(COption) overload, keeping the model's order.
	 */
	public void toAST( COptionsSISEntry aOptions, COptionsPKGNode rOption ) {
		List trgList = new LinkedList();
		int num = aOptions.size();
		for ( int i = 0; i < num; i++ ) {
			COption srcOption = (COption)aOptions.get(i);

			trgList.add(toAST(srcOption));
		}
		rOption.setList(trgList);
	}

	/**
	 * Both file names must be present and are made absolute. The passphrase is set only when
	 * non-null, so an absent one leaves the node's default untouched.
	 */
	public void toAST( CSISModel aModel, CSignaturePKGNode rNode ) {
		String privateKeyFileName = aModel.getPrivateKeyFileName().get();
		String privateKeyPassword = aModel.getPrivateKeyPassphrase().get();

		String publicFileName = aModel.getPublicKeyCertificateFileName().get();

		Assert.notNull(privateKeyFileName);
		Assert.notNull(publicFileName);
		privateKeyFileName = CFileName.toAbsolute(privateKeyFileName);
		publicFileName = CFileName.toAbsolute(publicFileName);
		rNode.setPrivateKeyFileName(privateKeyFileName);
		rNode.setPublicKeyCertificateFileName(publicFileName);
		if (privateKeyPassword != null) {
			rNode.setPrivateKeyPassword(privateKeyPassword);
		}
	}

	/**
	 * Builds the header node: the common header fields, then the type chosen from the selected SIS
	 * type index, then the option flags.
	 */
	public void toAST( CSISModel aSISModel, List aList ) {
		// header
		CHeaderPKGNode node = new CHeaderPKGNode();
		toAST(aSISModel, node);

		// type
		String type = sisTypeIndexToString(aSISModel.getSISType().getSelectedIndex());
		node.setType(type);

		// options
		List list = new LinkedList();
		// The flags are independent, so either, both or neither may appear. When both apply,
		// SHUTDOWNAPPS comes before NOCOMPRESS.
		if (aSISModel.getShutdownApps().get()) {
			list.add("SHUTDOWNAPPS");
		}
		if (!aSISModel.getCompress().get()) {
			list.add("NOCOMPRESS");
		}
		node.setOptions(list);

		aList.add(node);
	}

	/**
	 * Shared by if and elseif branches. The branch's condition expression is translated to a tree,
	 * and its statements are converted like top-level entries.
	 */
	public void toAST( MBranchSISEntry src, CConditionalPKGNode trg ) throws ExportFailedException {
		// expression
		String expr = src.getExpression().get();
		CPKGNode condition = null;
		try {
			CExpr translator = new CExpr(iModel);
			condition = translator.translate(expr);
		}
		catch (Exception e) {
			// A translation failure becomes an assertion failure carrying the exception message,
			// not an ExportFailedException.
			Assert.fail(e.getMessage());
		}
		trg.setCondition(condition);

		// statements
		CVObservable srcStatements = (CVObservable)src;
		CAggregatePKGNode trgStatements = new CAggregatePKGNode();
		toAST(srcStatements, trgStatements.getList());
		trg.setStatements(trgStatements);
	}

	/**
	 * Copies localised names, the UID converted with posHexIntToNeg, and the major, minor and
	 * build numbers. Used for both requisites and the header.
	 */
	public void toAST( MRequisiteHolder aRequisiteHolder, MRequisiteHolderNode rNode ) {
		rNode.setNames(toAST(aRequisiteHolder.getName()));
		String posUID = aRequisiteHolder.getUID().get();
		String negUID = CNumUtils.posHexIntToNeg(posUID);
		rNode.setUID(negUID);
		rNode.setMajor(aRequisiteHolder.getMajorVersion().get());
		rNode.setMinor(aRequisiteHolder.getMinorVersion().get());
		rNode.setBuild(aRequisiteHolder.getBuildNumber().get());
	}

	/**
	 * Converts every child of the list, in order, appending the results to rTarget.
	 */
	public void toAST( CVObservable aSource, List rTarget ) throws ExportFailedException {
		int num = aSource.size();
		for ( int i = 0; i < num; i++ ) {
			MSISEntry entry = (MSISEntry)aSource.get(i);
			entryToAST(entry, rTarget);
		}
	}

	/**
	 * The two-letter code is used only if it exists and the locale is supported by "makesis".
	 * Otherwise the numeric language index is used.
	 */
	public void toAST( CLocale aSrcLocale, CLanguagesPKGNode aTrgLanguages ) throws ExportFailedException {
		String code = aSrcLocale.getCode2();

		CLanguagePKGNode lang = null;
		if (code != null && aSrcLocale.isSupportedByApplication("makesis")) {
			lang = new CLanguagePKGNode(code);
		}
		else {
			// index
			String sIndex = aSrcLocale.getTLanguageIndex();
			int iIndex = 0;
			try {
				iIndex = Integer.parseInt(sIndex);
			}
			catch (NumberFormatException e) {
				// A non-numeric index stops the export with a message naming the bad value.
				throw new ExportFailedException("Invalid locale index " + sIndex);
			}
			lang = new CLanguagePKGNode(iIndex);
		}
		aTrgLanguages.add(lang);
	}

	/**
	 * Same as toAST(CLDString), but each per-locale path is passed through CFileName.toAbsolute.
	 * Used for language-dependent file sources.
	 */
	public List toAbsoluteAST( CLDString aLDString ) {
		CLObservable locales = aLDString.getLocales();

		List list = new LinkedList();

		int localeNum = locales.size();
		for (int i = 0; i < localeNum; i++) {
			COLocale locale = (COLocale)locales.get(i);

			CLocale localeCode = locale.get();
			String str = aLDString.get(localeCode);

			list.add(CFileName.toAbsolute(str));
		}

		return list;
	}
}
