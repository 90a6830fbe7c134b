/*
 * Turns a parsed PKG syntax tree into a new CSISModel. toModel() creates the model, then walks the
 * root aggregate's children in order. Languages, header, signature, requisite and capability nodes
 * fill model-wide fields. Every other node goes through entryToModel, which dispatches on node
 * type and recurses through aggregates and conditional branches. File, options, embedded-SIS and
 * conditional nodes become SIS entries appended to whichever observable list the caller passes, so
 * nested entries land inside their if, elseif or else entry. Most input problems become CError
 * warnings and the offending value or entry is skipped, while unexpected node types fail an
 * assertion.
 */
package com.galrara.sdk.sisar.engine.sismodel.pkg;

import com.galrara.sdk.sisar.engine.CCodec;
import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.CSXChoiceList;
import com.galrara.sdk.sisar.engine.InitializationException;
import com.galrara.sdk.sisar.engine.UnsupportedLanguageException;
import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.CPKGParser;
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
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sismodel.CCapability;
import com.galrara.sdk.sisar.engine.sismodel.CConditionalSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CCreatedFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CElseifSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CEmbeddedSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CExecuteFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CIfSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.CNumber;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CRequisite;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MRequisiteHolder;
import com.galrara.sdk.sisar.engine.sismodel.MaximumNumberOfOptionsException;
import com.galrara.sdk.sisar.engine.sismodel.xml.CSISModelWriter;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Class for importing PKG files into CSISModel. This is a facade for
 * the process, use this to import your PKG files.
 *
 * <pre>
 *
 * CPKGNode root = new CPKGParser(file).parse();
 * CPKGImporter importer = new CPKGImporter(root);
 * CSISModel newmodel = importer.toModel();
 *
 * </pre>
 */

public class CPKGImporter extends CSISModelPKGProcessor {
    /**
     * Root node given to the constructor; toModel() requires it to be a CAggregatePKGNode.
     */
    private CPKGNode iRoot;
    /**
     * Model under construction, created at the start of each toModel() call and read by every
     * private helper, so the helpers depend on toModel() having set it.
     */
    private CSISModel iModel;

    /**
     * Stores the tree only; no conversion happens until toModel() is called.
     */
    public CPKGImporter(CPKGNode aRoot) {
        iRoot = aRoot;
    }

    /**
     * Converts one elseif branch into a CElseifSISEntry holding the condition text and, through
     * entryToModel, its nested statements, then appends it to the conditional's elseif list. The
     * node must be flagged as elseif, otherwise the assertion fails.
     */
    private void elseifToModel(CConditionalPKGNode aElseif,
                               CVObservable aEntries) {
        if (!aElseif.getIsElseif()) {
            Assert.fail();
        }
        CElseifSISEntry entry = new CElseifSISEntry(iModel);
        // The condition subtree is stored in its string form, so the model keeps an expression
        // text rather than a tree.
        String condition = aElseif.getCondition().toString();

        entry.getExpression().set(condition);
        entryToModel(aElseif.getStatements(), entry);
        aEntries.add(entry);
    }

    /**
     * Dispatches a statement node to the converter for its type and appends the results to
     * aModelEntries. Aggregates are flattened in list order by recursion, so nested groups end up
     * as consecutive entries in the same list; any other node type fails an assertion.
     */
    private void entryToModel(CPKGNode aEntry, CVObservable aModelEntries) {
        if (aEntry instanceof CConditionalPKGNode) {
            toModel((CConditionalPKGNode) aEntry, aModelEntries);
        } else if (aEntry instanceof CEmbeddedSISPKGNode) {
            toModel((CEmbeddedSISPKGNode) aEntry, aModelEntries);
        } else if (aEntry instanceof CFilePKGNode) {
            toModel((CFilePKGNode) aEntry, aModelEntries);
        } else if (aEntry instanceof CLangFilePKGNode) {
            toModel((CLangFilePKGNode) aEntry, aModelEntries);
        } else if (aEntry instanceof COptionsPKGNode) {
            toModel((COptionsPKGNode) aEntry, aModelEntries);
        } else if (aEntry instanceof CAggregatePKGNode) {
            for (CPKGNode node : (List<CPKGNode>) ((CAggregatePKGNode) aEntry).getList()) {
                entryToModel(node, aModelEntries);
            }
        } else {
            Assert.fail(aEntry.toString());
        }
    }

    /**
     * Builds one file entry from a file node or a language-dependent file node. The option tokens
     * pick the entry class and collect the button, run timing, wait mode and MIME type. Each
     * collected value is applied only if the chosen entry is of the class that has that field.
     * Source and destination are filled when the entry supports them, and the entry is appended
     * even when its destination was rejected.
     */
    private void fileToModel(CAFilePKGNode aFilePKGNode,
                             CVObservable aModelEntries) {
        CFileSISEntry sisFileEntry = null;
        String mimetype = null;
        // Zero means the option was not given, so the entry keeps its own default for wait, when
        // and button.
        int wait = 0;
        int when = 0;
        int button = 0;

        // Later options override earlier ones of the same kind: with options FF,FT the entry ends
        // up a CShowFileSISEntry, and with RI,RR the run timing ends up as uninstall.
        for (CToken pkgOption : (List<CToken>) aFilePKGNode.getOptions()) {
            int type = pkgOption.getType();

            // KEYWORD: option keyword, STRING: quoted string (MIME type)
            if (type == PKGGrammar_cup_symbol.KEYWORD) {
                // Keywords are upper-cased, so fr and FR are treated alike; an unknown keyword
                // only produces a warning.
                String optionStr = pkgOption.getText().toUpperCase();
                if (optionStr.equals("FF") || optionStr.equals("FILE")) {
                    sisFileEntry = new CCopyFileSISEntry(iModel.getLanguages());
                } else if (optionStr.equals("FT") || optionStr.equals("FILETEXT")) {
                    sisFileEntry = new CShowFileSISEntry(iModel.getLanguages());
                } else if (optionStr.equals("FN") || optionStr.equals("FILENULL")) {
                    sisFileEntry = new CCreatedFileSISEntry(iModel.getLanguages());
                } else if (optionStr.equals("FM") || optionStr.equals("FILEMIME")) {
                    sisFileEntry = new COpenFileSISEntry(iModel.getLanguages());
                } else if (optionStr.equals("FR") || optionStr.equals("FILERUN")) {
                    sisFileEntry = new CExecuteFileSISEntry(iModel.getLanguages());
                } else if (optionStr.equals("TC") || optionStr.equals("TEXTCONTINUE")) {
                    button = CShowFileSISEntry.EContinueButtonOnly;
                } else if (optionStr.equals("TS") || optionStr.equals("TEXTSKIP")) {
                    button = CShowFileSISEntry.ESkipWithNo;
                } else if (optionStr.equals("TE") || optionStr.equals("TEXTEDIT")) {
                    button = CShowFileSISEntry.EUndoWithNo;
                } else if (optionStr.equals("TA") || optionStr.equals("TEXTABORT")) {
                    button = CShowFileSISEntry.EAbortWithNo;
                } else if (optionStr.equals("RI") || optionStr.equals("RUNINSTALL")) {
                    when = CExecuteFileSISEntry.EWhenInstalling;
                } else if (optionStr.equals("RR") || optionStr.equals("RUNREMOVE")) {
                    when = CExecuteFileSISEntry.EWhenUninstalling;
                } else if (optionStr.equals("RB") || optionStr.equals("RUNBOTH")) {
                    when = CExecuteFileSISEntry.EBothInstallingUninstalling;
                } else if (optionStr.equals("RE") || optionStr.equals("RUNSENDEND")) {
                    wait = CWaitFileSISEntry.ECloseUponCompletionOfInstall;
                } else if (optionStr.equals("RW") || optionStr.equals("RUNWAITEND")) {
                    wait = CWaitFileSISEntry.EWaitUntilClosed;
                } else
                    CError.setWarning("Option " + optionStr + " ignored.");
            } else if (type == PKGGrammar_cup_symbol.STRING) {
                // A quoted string is taken as the MIME type; if several are given the last one
                // wins, and it is used only for a COpenFileSISEntry.
                mimetype = pkgOption.getText();
            } else {
                Assert.fail();
            }
        }
        // With no file-type keyword the entry defaults to a copy-file entry.
        if (sisFileEntry == null) {
            sisFileEntry = new CCopyFileSISEntry(iModel.getLanguages());
        }
        if (sisFileEntry instanceof CExecuteFileSISEntry) {
            CExecuteFileSISEntry executeFileEntry = (CExecuteFileSISEntry) sisFileEntry;
            if (when != 0)
                executeFileEntry.getWhen().set(when);
        }
        if (sisFileEntry instanceof COpenFileSISEntry) {
            COpenFileSISEntry openEntry = (COpenFileSISEntry) sisFileEntry;
            if (mimetype != null)
                openEntry.getMIMEType().set(mimetype);
        }
        if (sisFileEntry instanceof CWaitFileSISEntry) {
            CWaitFileSISEntry waitEntry = (CWaitFileSISEntry) sisFileEntry;
            if (wait != 0)
                waitEntry.getWait().set(wait);
        }
        if (sisFileEntry instanceof CShowFileSISEntry) {
            CShowFileSISEntry eulaEntry = (CShowFileSISEntry) sisFileEntry;
            if (button != 0)
                eulaEntry.getButton().set(button);
        }
        // Language-dependent nodes carry a list of sources, which is handed to the matching
        // toModel overload; plain file nodes carry one source string. The flag recording which
        // kind was used is set first.
        if (sisFileEntry.hasSource()) {
            CFileSISEntry sisSourceFileEntry = sisFileEntry;

            boolean languageDependent = aFilePKGNode instanceof CLangFilePKGNode;
            sisFileEntry.getSourceDependsOnLocale().set(languageDependent);
            if (languageDependent) {
                CLangFilePKGNode langFileNode = (CLangFilePKGNode) aFilePKGNode;
                List sourceNodes = langFileNode.getSource();
                if (sourceNodes != null)
                    toModel(sourceNodes, sisSourceFileEntry.getSources());
            } else {
                CFilePKGNode fileNode = (CFilePKGNode) aFilePKGNode;
                String source = fileNode.getSource();
                if (source != null)
                    sisSourceFileEntry.getSource().set(source);
            }
        }
        if (sisFileEntry.hasDestination()) {
            String drive = null;
            String path = null;
            CFileSISEntry sisTargetFileEntry = sisFileEntry;
            String dest = aFilePKGNode.getDestination();
            // The destination must start with a drive letter and a colon: C:\sys\bin\a.dll gives
            // drive C and path \sys\bin\a.dll, while !:\a.dll gives drive Any. A destination
            // shorter than two characters, or without a colon second, is warned about and left
            // unset.
            if (dest.length() >= 2) {
                if (dest.charAt(1) != ':') {
                    CError.setWarning("Invalid destination path ignored: Drive letter followed by a colon is compulsory.");
                } else {
                    drive = dest.substring(0, 1);
                    path = dest.substring(2);
                    if (drive.equals("!"))
                        drive = "Any";

                    boolean driveValid;
                    CSXChoiceList driveList = sisTargetFileEntry.getDestinationDrive();
                    // setSelected throws for drive names the choice list does not offer; in that
                    // case the path is not stored either, so a path is only set alongside an
                    // accepted drive.
                    try {
                        driveList.setSelected(drive);
                        driveValid = true;
                    }
                    catch (IllegalArgumentException iae) {
                        CError.setWarning("Entry ignored: Invalid drive specification \"" + drive + "\"");
                        driveValid = false;
                    }

                    if (driveValid) {
                        sisTargetFileEntry.getDestinationPath().set(path);
                    }
                }
            } else {
                CError.setWarning("Invalid destination path ignored: Drive prefix is compulsory.");
            }
        }

        aModelEntries.add(sisFileEntry);
    }

    /**
     * Command-line entry point: parses the PKG file named by the first argument or a built-in
     * default, imports it, and prints the model as XML in a sisar-project element, encoded as
     * UTF-8.
     */
    public static void main(String[] args) throws Exception {
        CEngine e = new CEngine(new File("c:/data/src/Sisar/etc"));
        File pkgFile = null;

        if (args.length >= 1)
            pkgFile = new File(args[0]);
        else
            pkgFile = new File("C:/data/src/Sisar/testdata/sisar1.pkg");

        CPKGNode root = new CPKGParser(pkgFile).parse();
        CSISModel importedModel = new CPKGImporter(root).toModel();
        CSISModelWriter w = new CSISModelWriter(importedModel);

        StringBuffer sb = new StringBuffer();

        // The writer's output is placed between the doc type plus opening sisar-project tag and
        // the closing tag.
        sb.append(CProject.getDocType());
        sb.append("<sisar-project version=\"1.0\">\n\n");
        sb.append(w.toString(1));
        sb.append("\n</sisar-project>\n");

        CCodec.printUTF8(sb.toString());
    }

    /**
     * Import the PKG
     */
    public CSISModel toModel() throws ImportFailedException {
        // Each call starts from a fresh CSISModel, so calling toModel twice yields two independent
        // models. A model that fails to initialise is reported as an ImportFailedException
        // carrying its message.
        try {
            iModel = new CSISModel();
        }
        catch (InitializationException ie) {
            throw new ImportFailedException(ie.getMessage());
        }
        
        // The root must be the top-level aggregate. Its children are processed in file order,
        // which matters because name strings are matched to whatever locales have been read so
        // far.
        Assert.assert_(iRoot instanceof CAggregatePKGNode,  iRoot.toString() + " unexpected");

        for (CPKGNode node : (List<CPKGNode>) ((CAggregatePKGNode) iRoot).getList()) {
            if (node instanceof CLanguagesPKGNode) {
                // Languages replace the model's locale list; header and requisite names read
                // afterwards are matched against it by position.
                toModel((CLanguagesPKGNode) node, iModel.getLanguages());
            } else if (node instanceof CHeaderPKGNode) {
                toModel((CHeaderPKGNode) node);
            } else if (node instanceof CSignaturePKGNode) {
                toModel((CSignaturePKGNode) node);
            } else if (node instanceof CRequisitePKGNode) {
                toModel((CRequisitePKGNode) node);
            } else if (node instanceof CCapabilityPKGNode) {
                toModel((CCapabilityPKGNode) node);
            } else {
                // Everything else is an installable statement and goes into the model's top-level
                // entry list.
                entryToModel(node, iModel.getEntries());
            }
        }

        return iModel;
    }

    /**
     * Each list item is a key/value string pair. A key or value that the number field rejects
     * drops that capability with a warning. If either is null, a CCapability with neither field
     * set is still added.
     */
    private void toModel(CCapabilityPKGNode aPKGNode) {
        List list = aPKGNode.getList();

        for (Iterator iter = list.iterator(); iter.hasNext();) {
            String[] capabilities = (String[]) iter.next();
            String key = capabilities[0];
            String value = capabilities[1];

            CCapability model = new CCapability();

            if (key != null && value != null) {
                try {
                    model.getKey().set(key);
                }
                catch (NumberFormatException nfe) {
                        CError.setWarning("Capability with key " + key + " ignored: out of the legal range");
                        continue;
                }
                try {
                    model.getValue().set(value);
                }
                catch (NumberFormatException nfe) {
                    CError.setWarning("Capability with value " + value + " ignored: out of the legal range");
                    continue;
                }
            }
            iModel.getCapabilities().add(model);
        }
    }

    /**
     * Converts a top-level if node into a CConditionalSISEntry: the if branch, then each elseif in
     * order, then an optional else. Nested statements are converted recursively through
     * entryToModel, so conditionals can nest. Elseif nodes must not arrive here; they fail the
     * assertion.
     */
    private void toModel(CConditionalPKGNode aCondition,
                         CVObservable aConditions) {
        if (aCondition.getIsElseif())
            Assert.fail();

        CConditionalSISEntry conditional = new CConditionalSISEntry();
        CIfSISEntry ifEntry = new CIfSISEntry(iModel);

        conditional.getIf().set(ifEntry);
        String condition = aCondition.getCondition().toString();
        ifEntry.getExpression().set(condition);

        // The if entry itself serves as the entry list for the statements under it.
        entryToModel(aCondition.getStatements(), ifEntry);

        List elseifs = aCondition.getElseifs();
        if (elseifs != null) {
            CVObservable elseifEntries = conditional.getElseifs();

            for (CConditionalPKGNode elseifNode : (List<CConditionalPKGNode>)elseifs) {
                elseifToModel(elseifNode, elseifEntries);
            }
        }
        // Without an else node the conditional's else field is left unset.
        CPKGNode elseNode = aCondition.getElse();
        if (elseNode != null) {
            CElseSISEntry elseSisEntry = new CElseSISEntry();
            conditional.getElse().set(elseSisEntry);
            entryToModel(elseNode, elseSisEntry);
        }

        aConditions.add(conditional);
    }

    /**
     * An embedded SIS entry gets its UID through uidToModel, so an unparsable UID only warns,
     * while the file name is stored as given.
     */
    private void toModel(CEmbeddedSISPKGNode aPKGNode,
                         CVObservable aModelEntries) {
        CEmbeddedSISEntry emb = new CEmbeddedSISEntry();
        String fileName = aPKGNode.getSourceFileName();

        String uid = aPKGNode.getUID();

        uidToModel(emb.getUID(), uid);

        emb.getFileName().set(fileName);

        aModelEntries.add(emb);
    }

    private void toModel(CFilePKGNode aFilePKGNode, CVObservable aModelEntries) {
        fileToModel(aFilePKGNode, aModelEntries);
    }

    /**
     * Header fields go through the same helper as requisites, with the model itself as the holder;
     * the SIS type and the header options are applied afterwards.
     */
    private void toModel(CHeaderPKGNode aHeader) {
        int numLocales = iModel.getLanguages().size();
        List names = aHeader.getNames();
        String uid = aHeader.getUID();
        String major = aHeader.getMajor();
        String minor = aHeader.getMinor();
        String build = aHeader.getBuild();
        String type;

        toModel(iModel, uid, major, minor, build, names);

        // Type
        type = aHeader.getType();
        if (type != null) {
            CSXChoiceList sisType = iModel.getSISType();

            try {
                // sisTypeStringToIndex accepts the short or long form, so SA and SISAPP both
                // select index 0. An unknown type throws and becomes a warning, leaving the type
                // unchanged.
                sisType.setSelected(sisTypeStringToIndex(type));
            }
            catch (IllegalArgumentException iae) {
                CError.setWarning(iae.getMessage());
            }
        }
        // Options
        for (String option : ((List<String>) aHeader.getOptions())) {
            // Header options are compared exactly as given, without upper-casing. SH sets the
            // ShutdownApps flag, NC turns compression off, and anything else is warned about.
            if (option.equals("SH") || option.equals("SHUTDOWNAPPS")) {
                iModel.getShutdownApps().set(true);
            } else if (option.equals("NC") || option.equals("NOCOMPRESS")) {
                iModel.getCompress().set(false);
            } else
                CError.setWarning("PKG option " + option + " ignored");
        }
    }

    private void toModel(CLangFilePKGNode aPKGNode, CVObservable aModelEntries) {
        fileToModel(aPKGNode, aModelEntries);
    }

    /**
     * Clears the locale list first, so a later languages node replaces an earlier one rather than
     * extending it. Each language is looked up by number or by code in the locale configuration.
     * Unsupported languages are skipped with a warning, so the list can end up shorter than the
     * PKG list, which shifts the positional name matching.
     */
    private void toModel(CLanguagesPKGNode aPKGNode, CLanguages aModelNode) {
        aModelNode.clear();

        CLanguagePKGNode lang;

        Iterator iter = aPKGNode.getList().iterator();
        CLocaleConfig.i.getConfig();

        while (iter.hasNext()) {
            lang = (CLanguagePKGNode) iter.next();
            CLocale sisLocale = null;

            try {
                if (lang.isNumeric())
                    sisLocale =
                        CLocaleConfig.i.getLocaleByNumber(lang.getNumber());
                else
                    sisLocale =
                        CLocaleConfig.i.getLocaleByCode(lang.getCode());
            }
            catch (UnsupportedLanguageException ude) {
                CError.setWarning("Ignoring unsupported locale: " +
                                  lang);
                continue;
            }

            aModelNode.addLocale(sisLocale);
        }
    }

    /**
     * Builds one options entry, with each parameter list becoming a COption filled by the toModel
     * overload for its type. When addOption reports that the maximum is exceeded, the remaining
     * lists are dropped with a warning. The entry is still appended with the options added so far.
     */
    private void toModel(COptionsPKGNode aOptions, CVObservable aEntries) {
        List parms = aOptions.getList();
        COption option;
        List optionParms;
        COptionsSISEntry optionsEntry = new COptionsSISEntry();
        
        for (Iterator iterParms = parms.iterator(); iterParms.hasNext();) {
            optionParms = (List) iterParms.next();

            option = new COption(iModel.getLanguages(), iModel, optionsEntry);
            toModel(optionParms, option);

            try {
                optionsEntry.addOption(option);
            }
            catch (MaximumNumberOfOptionsException e) {
                CError.setWarning("An options entry specifies more than the maximum number " +
                                               "of options. Only the first 128 imported.");
                break;
            }
        }
        aEntries.add(optionsEntry);
    }

    /**
     * A requisite gets its UID, version and names through the shared helper and is appended to the
     * model's requisite list.
     */
    private void toModel(CRequisitePKGNode aRequisite) {
        CRequisite req =
            new CRequisite(iModel.getLanguages());

        toModel(req,
                aRequisite.getUID(),
                aRequisite.getMajor(),
                aRequisite.getMinor(),
                aRequisite.getBuild(), aRequisite.getNames());

        iModel.getRequisites().add(req);
    }

    /**
     * Any signature node turns signing on, even if it names no files. The certificate, key file
     * and password values are each copied only when present.
     */
    private void toModel(CSignaturePKGNode aPKGNode) {
        iModel.getSignSIS().set(true);

        String certificate = aPKGNode.getPublicKeyCertificateFileName();

        if (certificate != null)
            iModel.getPublicKeyCertificateFileName()
                .set(certificate);

        certificate = aPKGNode.getPrivateKeyFileName();
        if (certificate != null)
            iModel.getPrivateKeyFileName().set(certificate);

        certificate = aPKGNode.getPrivateKeyPassword();
        if (certificate != null)
            iModel.getPrivateKeyPassphrase()
                .set(certificate);

    }

    /**
     * Shared by header and requisite conversion. UID, major, minor and build are each set
     * independently. A null value leaves its field alone, and a value the number field rejects
     * only produces a warning, so one bad part does not stop the others.
     */
    private void toModel(MRequisiteHolder aModel, String aUid, String aMajor,
                         String aMinor, String aBuild, List aNames) {
        int numLocales = iModel.getLanguages().size();

        uidToModel(aModel.getUID(), aUid);

        if (aMajor != null)
            try {
                aModel.getMajorVersion().set(aMajor);
            }
            catch (NumberFormatException nfe) {
                CError.setWarning("Major version " + aMajor + " ignored: out of the legal range");
            }

        if (aMinor != null)
            try {
                aModel.getMinorVersion().set(aMinor);
            }
            catch (NumberFormatException nfe) {
                CError.setWarning("Minor version " + aMinor + " ignored: out of the legal range");
            }
        if (aBuild != null)
            try {
                aModel.getBuildNumber().set(aBuild);
            }
            catch (NumberFormatException nfe) {
                CError.setWarning("Build number " + aBuild + " ignored: out of the legal range");
            }

        CLDString name = aModel.getName();


        toModel(aNames, name);
    }

    /**
     * Assigns names to locales by position: the i-th string goes to the i-th locale in the model.
     * With 3 locales and 2 strings a warning is issued and only the first two locales get names.
     * With 2 locales and 3 strings the last string is dropped with a warning.
     */
    private void toModel(List aNames, CLDString aName) {
        CLObservable langs = iModel.getLanguages();
        int numLangs, numNames;

        numLangs = langs.size();
        numNames = aNames.size();
        if (numNames < numLangs) {
            CError.setWarning((new StringBuffer()).append(numLangs)
                          .append(" locales are supported, ").append("but only ")
                          .append(numNames)
                          .append(" strings were given in a PKG entry")
                          .toString());
            numLangs = numNames;
        } else if (numNames > numLangs) {
            CError.setWarning((new StringBuffer())
                          .append("PKG file entry has more strings than locales, ignoring the last ")
                          .append(numNames - numLangs).toString());
            numNames = numLangs;
        }
        for (int i = 0; i < numLangs; i++) {
            String nameNode = (String) aNames.get(i);
            COLocale langNode = (COLocale) langs.get(i);

            aName.set(langNode.get(), nameNode);
        }
    }

    /**
     * Stores a UID if one was given; a rejected value leaves the number unchanged and is reported
     * as a warning.
     */
    private void uidToModel(CNumber aModel, String aUid) {
        if (aUid != null) {
            try {
                aModel.set(aUid);
            }
            catch (NumberFormatException nfe) {
                CError.setWarning("UID " + aUid + " ignored: out of the legal range");
            }
        }
    }
}
