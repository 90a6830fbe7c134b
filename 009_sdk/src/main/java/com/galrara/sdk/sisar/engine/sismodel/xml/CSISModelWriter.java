package com.galrara.sdk.sisar.engine.sismodel.xml;

import com.galrara.sdk.sisar.engine.CXMLProcessor;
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
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.engine.sismodel.COpenFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CRequisite;
import com.galrara.sdk.sisar.engine.sismodel.CSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CShowFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CWaitFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.MBranchSISEntry;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.langconfig.CLocale;

/**
 * All pertinent information from a {@link CSISModel} instance (that is,
 * typically, an instance built directly out of an XML document) is written to a
 * format that resembles the XML document that was used to build it.
 * 
 * For block elements, that is, elements that enclose multiple lines of data,
 * this generator uses several text methods that generate blocks of text
 * in which all lines are prepended according a specified level, as a way
 * to keep nested elements encapsulated correctly.
 * 
 * All read data is written out, regardless of whether it is inconsistent
 * or meaningless. Thus, a non-null values for a description may be written
 * out for an application that is not supposed to have one. But, on the other
 * hand, if certain information has not been read at all (as is the case of the
 * signing block when the {@link CSISModel#getSignSIS()} property does not
 * contain a value of <code>true</code>), it is not written out either.
 */

public class CSISModelWriter extends CSISModelXMLProcessor
{

    /** This instance's current version of the XML (and its parsing) */

    private static final String iVersion = "1.0";

    /** The model to write out. */

    private CSISModel iModel = null;


    /**
     * The model is kept by reference, so each toString call writes the model's state at that
     * moment.
     */
    public CSISModelWriter(CSISModel aModel)
    {
        iModel = aModel;
    }


    /* Returns the header for a standard XML document.
     * @return A new string */

    public String documentHeader()
    {
        // The header is kept apart from toString, which starts at the sis-makefile element; a
        // caller writing a whole document puts this first. It uses the same version constant as
        // the version attribute on sis-makefile.
        StringBuffer ret = new StringBuffer();

        ret.append("<?xml version=\"");
        ret.append(CSISModelWriter.iVersion);
        ret.append("\" encoding=\"UTF-8\"?>\n");
        ret.append("\n"); // Blank line
        ret.append("<!DOCTYPE sis-makefile SYSTEM \"sis-makefile.dtd\">\n");
        ret.append("\n"); // Blank line

        return ret.toString();
    }


    /* Returns a block string for all entries that are direct children of a
     * given branch entry.
     * @param aBranchEntry
     * @param aLevel The level (in the tree of model elements) at which the
     * block is written. It is used to provide indentation for nested blocks.
     * @return A new string */

    private String getBlockString(CVObservable aBranchEntry, int aLevel)
    {
        // Children are written at aLevel itself. The caller indents the whole block one step, and
        // an empty branch gives an empty string.
        StringBuffer ret = new StringBuffer();
        int i, c;

        for (i = 0, c = aBranchEntry.size(); i < c; i++) {
            ret.append(getEntry((CSISEntry)aBranchEntry.get(i),aLevel));
        }

        return ret.toString();
    }


    /* Returns a string for a branch entry. @param aEntry @param aLevel The
     * level (in the tree of model elements) at which the block is written. It
     * is used to provide indentation for nested blocks. This must be greater
     * than the level of its parent group entry, which should be in turn greater
     * than the top level (typically zero). @param aLabelName The element text
     * label for the entry.
     * @return A new string */

    private String getBranchString(MBranchSISEntry aEntry, int aLevel, String aLabelName)
    {
        // The condition attribute is left out when there is no expression or its value is null. An
        // empty expression string is still written, as condition="".
        StringBuffer ret = new StringBuffer();
        String contents;

        ret.append("" + '<' + aLabelName);

        if (aEntry.hasExpression()) {
            contents = aEntry.getExpression().get();
            if (contents != null) {
                ret.append(" condition=\"");
                ret.append(CXMLProcessor.toEscaped(contents));
                ret.append("\"");
            }
        }

        ret.append(">\n");
        // A branch block always consist of just a block of entries...
        ret.append(toIndentedAsLines(getBlockString((CVObservable)aEntry,aLevel + 1),1));
        // Children are written at aLevel + 1, one step deeper than the branch element.
        ret.append("" + "</" + aLabelName + '>' + '\n');

        return ret.toString();
    }


    /* Returns the build number element. @return A new string */

    private String getBuildNumberString()
    {
        return getBuildNumberString(iModel.getBuildNumber());
    }


    /* Returns the build number element. @param aBuildNumber The property for
     * getting the build number. @return A new string */

    private String getBuildNumberString(CNumber aBuildNumber)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<build-number>");
        ret.append(aBuildNumber.get());
        ret.append("</build-number>");

        return ret.toString();
    }


    /* Returns the capabilities required by the installation file, if any.
     * @return A new string */

    private String getCapabilitiesString()
    {
        String ret;
        StringBuffer buffer;
        CLObservable list;
        int i, c;

        list = iModel.getCapabilities();

        // An empty list gives null, so the caller leaves the element out instead of writing an
        // empty <capabilities> block.
        if (list.size() == 0) {
            ret = null;
        } else {
            buffer = new StringBuffer();

            buffer.append("<capabilities>\n");
            for (i = 0, c = list.size(); i < c; i++) {
                buffer.append(toIndentedAsLines(toString((CCapability)list.get(i)),1));
            }
            buffer.append("</capabilities>");
            ret = buffer.toString();
        }

        return ret;
    }


    /* Returns whether the installer is supposed to shutdown all running
     * applications using the files affected by the installation. */

    private String getCloseApplicationsString()
    {
        String ret;

        // The element is only written when the shutdown flag is true. The caller drops a null
        // result.
        if (! iModel.getShutdownApps().get()) {
            ret = null;
        } else {
            ret = "<close-applications />";
        }

        return ret;
    }


    /* Returns the description element, if any, as it should appear in the
     * application properties screen. @param aLevel The level at which the
     * description would appear in the model document. @return A new string */

    private String getDescriptionString(int aLevel)
    {
        String description;
        StringBuffer buffer;
        String ret;

        description = iModel.getDescription().get();

        // Only a null description leaves the element out. An empty string still produces an empty
        // <description> block.
        if (description == null) {
            ret = null;
        } else {
            buffer = new StringBuffer();
            buffer.append("<description>\n");
            // The text is escaped before wrapping, so wrapping works on the escaped length. For
            // example, "&" counts as the five characters of "&amp;".
            buffer.append(toWrapped(CXMLProcessor.toEscaped(description),aLevel));
            buffer.append("\n");
            buffer.append("</description>");
            ret = buffer.toString();
        }

        return ret;
    }


    /* Returns a string for the sequence of entries. The method has a parameter
     * indicating the level at which the model's top-level entries occur.
     * @param aLevel The level in the document tree at which the entries appear.
     * @return A new string */

    private String getEntriesString(int aLevel)
    {
        CLObservable list;
        String ret;
        StringBuffer buffer;
        int i, c;

        list = iModel.getEntries();

        // Null when there are no entries, so no empty <entries> element is written.
        if (list.size() == 0) {
            ret = null;
        } else {
            buffer = new StringBuffer();

            buffer.append("<entries>\n");
            for (i = 0, c = list.size(); i < c; i++) {
                // Entries are passed aLevel, the same level the caller gave. The enclosing
                // <entries> element is indented by the caller, and the one-step indent here places
                // the entries inside it.
                buffer.append(toIndentedAsLines(getEntry((CSISEntry)list.get(i),aLevel),1));
            }
            buffer.append("</entries>");
            ret = buffer.toString();
        }

        return ret;
    }


    /* Returns the string for a comment entry. @param aComment The comment entry
     * @param aLevel The level (in the tree of model elements) at which the
     * comment occurs. @return A new string */

    private String getEntry(CCommentSISEntry aComment, int aLevel)
    {
        String content = aComment.getComment().get(); // It won't be null
        StringBuffer ret = new StringBuffer();

        ret.append("<comment>\n");
        // Comment text is escaped and wrapped for its own level. This is why comment entries need
        // aLevel while file, embedded and options entries do not.
        ret.append(toWrapped(CXMLProcessor.toEscaped(content),aLevel));
        ret.append("\n");
        // Block entries end with a newline, unlike the top-level elements, which rely on
        // toIndentedAsLines.
        ret.append("</comment>\n");

        return ret.toString();
    }


    /* Returns a single conditional entry. @param aEntry. @param aLevel The
     * level (in the tree of model elements) at which the conditional entry
     * occurs. @return A new string */

    private String getEntry(CConditionalSISEntry aEntry, int aLevel)
    {
        // Assume it is not null (the method would certainly fail)
        CLObservable elseifs;
        StringBuffer ret = new StringBuffer();
        CIfSISEntry ifEntry;
        CElseSISEntry elseEntry;
        int c, i;

        // Branches are written in a fixed order: if, then each elseif in list order, then else. A
        // missing if or else is simply omitted.
        ret.append("<conditional>\n");

        if ((ifEntry = (CIfSISEntry)aEntry.getIf().get()) != null) {
            ret.append(toIndentedAsLines(getEntry(ifEntry,aLevel + 1),1));
        }

        for (i = 0, elseifs = aEntry.getElseifs(), c = elseifs.size(); i < c; i++) {
            ret.append(toIndentedAsLines(getEntry((CElseifSISEntry)elseifs.get(i),aLevel + 1),1));
        }

        if ((elseEntry = (CElseSISEntry)aEntry.getElse().get()) != null) {
            ret.append(toIndentedAsLines(getEntry(elseEntry,aLevel + 1),1));
        }

        ret.append("</conditional>\n");

        return ret.toString();
    }


    private String getEntry(CElseSISEntry aEntry, int aLevel)
    {
        return getBranchString(aEntry,aLevel,"else");
    }


    private String getEntry(CElseifSISEntry aEntry, int aLevel)
    {
        return getBranchString(aEntry,aLevel,"elseif");
    }


    private String getEntry(CEmbeddedSISEntry aEntry)
    {
        String label = "embedded-sis";
        String file = aEntry.getFileName().get();
        COString uid = aEntry.getUID();
        // File's name and uid (optional):
        StringBuffer ret = new StringBuffer();

        // A space always follows each attribute. For example, file "a.sis" with no UID property
        // gives <embedded-sis file="a.sis" />.
        ret.append("" + '<' + label + ' ');
        ret.append("file");
        ret.append("=");
        ret.append("\"");
        ret.append(file);
        ret.append("\"");
        ret.append(" ");
        // The uid attribute depends on whether the UID property object exists, not on whether its
        // value is null.
        if (uid != null) {
            ret.append("uid");
            ret.append("=");
            ret.append("\"");
            ret.append(uid.get());
            ret.append("\"");
            ret.append(" ");
        }
        ret.append("/>\n");

        return ret.toString();
    }


    /* Generates a single file entry. @param aEntry. @return A new string */

    private String getEntry(CFileSISEntry aEntry)
    {
        String label = null;
        StringBuffer ret = new StringBuffer();

        // The first matching type decides the label. If one of these classes extends another, the
        // subclass must be tested first.
        if (aEntry instanceof CCopyFileSISEntry) {
            label = "copy";

        } else if (aEntry instanceof CShowFileSISEntry) {
            label = "show";

        } else if (aEntry instanceof CCreatedFileSISEntry) {
            label = "application-created";

        } else if (aEntry instanceof COpenFileSISEntry) {
            label = "open";

        } else if (aEntry instanceof CExecuteFileSISEntry) {
            label = "execute";

        } else {
            Assert.fail("Unexpected file entry type in model");
        }

        ret.append("<");
        ret.append(label);
        // Append the type of wait if it corresponds to a wait-enabled file
        // entry:
        if (aEntry instanceof CWaitFileSISEntry) {
            // This check is independent of the label, so a wait-enabled entry of any label gets
            // the attribute. Any other value fails the assertion.
            switch (((CWaitFileSISEntry)aEntry).getWait().get()) {
                case CWaitFileSISEntry.EWaitUntilClosed:
                    ret.append(" closed=\"wait-until\"");
                    break;
                case CWaitFileSISEntry.ECloseUponCompletionOfInstall:
                    ret.append(" closed=\"upon-completion\"");
                    break;
                default:
                    Assert.fail("Unexpected wait value in model.");
            }
        }
        // Attributes always appear in the order closed, mime-type, when. An open entry must carry
        // a non-null MIME type.
        if (aEntry instanceof COpenFileSISEntry) {
            String mimeType;

            mimeType = ((COpenFileSISEntry)aEntry).getMIMEType().get();
            Assert.assert_(mimeType != null, "MIME type expected in model.");

            ret.append(" mime-type=\"");
            ret.append(mimeType);
            ret.append("\"");
        }
        if (aEntry instanceof CExecuteFileSISEntry) {
            // Any other value fails the assertion.
            switch (((CExecuteFileSISEntry)aEntry).getWhen().get()) {
                case CExecuteFileSISEntry.EWhenInstalling:
                    ret.append(" when=\"installation\"");
                    break;
                case CExecuteFileSISEntry.EWhenUninstalling:
                    ret.append(" when=\"uninstallation\"");
                    break;
                case CExecuteFileSISEntry.EBothInstallingUninstalling:
                    ret.append(" when=\"both\"");
                    break;
                default:
                    Assert.fail("Unexpected when value in model.");
            }
        }
        ret.append(">\n");
        // The source, target and button elements are nested one indentation step inside the file
        // element.
        ret.append(toIndentedAsLines(getEntryContent(aEntry),1));
        ret.append("</");
        ret.append(label);
        ret.append(">\n");

        return ret.toString();
    }


    /* Returns a group entry. @param aEntry @param aLevel The level (in the tree
     * of model elements) at which the group entry occurs. @return A new string
     */

    private String getEntry(CGroupSISEntry aEntry, int aLevel)
    {
        String contents = aEntry.getLabel().get();
        StringBuffer ret = new StringBuffer();
        int i, c;

        ret.append("" + "<group");
        // The label is omitted when null or empty. This differs from a branch condition, where an
        // empty string is still written.
        if ((contents != null) && ! contents.equals("")) {
            ret.append(" label=\"");
            ret.append(CXMLProcessor.toEscaped(contents));
            ret.append("\"");
        }
        ret.append(">\n");

        for (i = 0, c = aEntry.size(); i < c; i++) {
            // Group children are written one level deeper than the group, so comment text inside
            // them wraps for that depth.
            ret.append(toIndentedAsLines(getEntry((CSISEntry)aEntry.get(i),aLevel + 1),1));
        }

        ret.append("" + "</group>\n");

        return ret.toString();
    }


    private String getEntry(CIfSISEntry aEntry, int aLevel)
    {
        return getBranchString(aEntry,aLevel,"if");
    }


    private String getEntry(COptionsSISEntry aEntry)
    {
        StringBuffer ret = new StringBuffer();
        int i, c;

        ret.append("<options>\n");

        for (i = 0, c = aEntry.size(); i < c; i++) {
            // Each element is cast to COption. An options entry is expected to hold nothing else.
            ret.append(toIndentedAsLines(getOption((COption)aEntry.get(i)),1));
        }

        ret.append("</options>\n");

        return ret.toString();
    }


    /* Dispatches to the writer for the entry's concrete type. */

    private String getEntry(CSISEntry aEntry, int aLevel)
    {
        String ret;

        // Dispatch follows the concrete type. Only comment, group and conditional entries receive
        // the level; group and conditional pass it on to their children.
        if (aEntry instanceof CCommentSISEntry) {
            ret = getEntry((CCommentSISEntry)aEntry,aLevel);

        } else if (aEntry instanceof CEmbeddedSISEntry) {
            ret = getEntry((CEmbeddedSISEntry)aEntry);

        } else if (aEntry instanceof CGroupSISEntry) {
            ret = getEntry((CGroupSISEntry)aEntry,aLevel);

        } else if (aEntry instanceof CConditionalSISEntry) {
            ret = getEntry((CConditionalSISEntry)aEntry,aLevel);

        } else if (aEntry instanceof COptionsSISEntry) {
            ret = getEntry((COptionsSISEntry)aEntry);

        } else if (aEntry instanceof CFileSISEntry) {
            ret = getEntry((CFileSISEntry)aEntry);

        } else {
            ret = null;
            // ret is set first so the variable is definitely assigned on this path.
            Assert.fail();
        }

        return ret;
    }


    /* Returns the content of a file entry (which is defined by its source and
     * destination). @param aEntry @return A new string */

    private String getEntryContent(CFileSISEntry aEntry)
    {
        StringBuffer ret = new StringBuffer();
        String source, destPath;
        String destDrive;

        // Source and target are both optional; an entry with neither has an empty body.
        if (aEntry.hasSource()) {
            // A source that does not depend on locale is one <source file> element. Otherwise
            // there is one for-locale element per locale inside <sources>.
            if (aEntry.getSourceDependsOnLocale().get() == false) {
                // <source file="..." /> (no sources nor supported-languages
                // elements)
                source = aEntry.getSource().get();
                ret.append("" + "<source file=\"" + source + "\" />\n");

            } else {
                // <sources><for-locale ...>*</sources>
                ret.append("<sources>\n");
                ret.append(toIndentedAsLines(getForLocale(aEntry.getSources()),1));
                ret.append("</sources>\n");
            }
        }

        if (aEntry.hasDestination()) {
            // The selected destination drive is expected to be a String.
            destDrive = (String)aEntry.getDestinationDrive().getSelected();
            destPath = aEntry.getDestinationPath().get();

            ret.append("" + "<target drive=\"" + destDrive + "\" " + "file=\"" +
                destPath + "\" />\n");
        }

        if (aEntry instanceof CShowFileSISEntry) {
            CShowFileSISEntry show = (CShowFileSISEntry)aEntry;

            // EContinueButtonOnly writes no element; the others write yes-no buttons with their
            // no-action. Any other value fails the assertion.
            switch (show.getButton().get()) {
                case CShowFileSISEntry.EContinueButtonOnly:
                    break;

                case CShowFileSISEntry.ESkipWithNo:
                    ret.append("<yes-no-buttons no-action=\"skip\" />\n");
                    break;
                case CShowFileSISEntry.EUndoWithNo:
                    ret.append("<yes-no-buttons no-action=\"undo\" />\n");
                    break;
                case CShowFileSISEntry.EAbortWithNo:
                    ret.append("<yes-no-buttons no-action=\"abort\" />\n");
                    break;
                default:
                    Assert.fail("Unexpected button value");
            }
        }

        return ret.toString();
    }


    /**
     * Names and requisite names use the for-locale element name, and so do options through
     * getOption.
     */
    private String getForLocale(CLDString aProperty)
    {
        return getForLocale(aProperty,"for-locale");
    }


    /* Returns a sequence of elements that are instance of a given element name
     * (not necessarily 'for-locale'), each of them corresponding to a single
     * locale-dependent string in a property. @param aStringProperty @param
     * aElementName @return A new string */

    private String getForLocale(CLDString aStringProperty, String aElementName)
    {
        CLObservable localeList;
        int i, c;
        CLocale sampleLocale;
        String language, country, variant;
        StringBuffer ret = new StringBuffer();

        localeList = aStringProperty.getLocales();

        // Language is required; country and variant are written only when non-null. For example,
        // language "en", country "GB" and text "A&B" give <for-locale language="en"
        // country="GB">A&amp;B</for-locale>.
        for (i = 0, c = localeList.size(); i < c; i++) {
            sampleLocale = ((COLocale)localeList.get(i)).get();
            language = sampleLocale.getLanguage();
            country = sampleLocale.getCountry();
            variant = sampleLocale.getVariant();

            ret.append("" + '<' + aElementName + ' ');
            Assert.notNull(language);
            ret.append("language=");
            ret.append("\"");
            ret.append(language);
            ret.append("\"");
            if (country != null) {
                ret.append(" ");
                ret.append("country=");
                ret.append("\"");
                ret.append(country);
                ret.append("\"");
            }
            if (variant != null) {
                ret.append(" ");
                ret.append("variant=");
                ret.append("\"");
                ret.append(variant);
                ret.append("\"");
            }
            ret.append(">");
            // Only the localized text is escaped. The locale attributes are written as returned.
            ret.append(CXMLProcessor.toEscaped(aStringProperty.get(sampleLocale)));
            ret.append("" + '<' + '/' + aElementName + '>' + '\n');
        }

        return ret.toString();
    }


    private String getLocales()
    {
        return getLocales(iModel.getLanguages());
    }


    /* Returns a list element with the languages and dialects installed by the
     * package. @param aLanguages @return A new string */

    private String getLocales(CLanguages aLanguages)
    {
        StringBuffer ret = new StringBuffer();
        int i, c;
        CLocale sampleLocale;
        String language, country, variant;

        // This method always returns a non-null block, even with no languages, so the assertion in
        // toString(int) holds.
        ret.append("<locales>\n");

        for (i = 0, c = aLanguages.size(); i < c; i++) {
            sampleLocale = ((COLocale)aLanguages.get(i)).get();
            language = sampleLocale.getLanguage();
            country = sampleLocale.getCountry();
            variant = sampleLocale.getVariant();

            // Each locale line is indented here by hand, because the lines are built one by one
            // instead of through toIndentedAsLines.
            ret.append(indentString()); // An extra level
            ret.append("<locale ");
            Assert.notNull(language);
            ret.append("language=");
            ret.append("\"");
            ret.append(language);
            ret.append("\"");
            if (country != null) {
                ret.append(" ");
                ret.append("country=");
                ret.append("\"");
                ret.append(country);
                ret.append("\"");
            }
            if (variant != null) {
                ret.append(" ");
                ret.append("variant=");
                ret.append("\"");
                ret.append(variant);
                ret.append("\"");
            }
            ret.append(" />\n");
        }

        ret.append("</locales>");

        return ret.toString();
    }


    /* Returns the major version element. @return A new string */

    private String getMajorVersionString()
    {
        return getMajorVersionString(iModel.getMajorVersion());
    }


    /* Returns the major version element. @param aMajorVersion The property for
     * getting the major version. @return A new string */

    private String getMajorVersionString(CNumber aMajorVersion)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<major-version>");
        ret.append(aMajorVersion.get());
        ret.append("</major-version>");

        return ret.toString();
    }


    /* Returns the minor version element. @return A new string */

    private String getMinorVersionString()
    {
        return getMinorVersionString(iModel.getMinorVersion());
    }


    /* Returns the minor version element. @param aMinorVersion The property for
     * getting the minor version. @return A new string */

    private String getMinorVersionString(CNumber aMinorVersion)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<minor-version>");
        ret.append(aMinorVersion.get());
        ret.append("</minor-version>");

        return ret.toString();
    }


    /* Returns the application name element. @return A new string */

    private String getNameString()
    {
        return getNameString(iModel.getName());
    }


    /* Returns the application name, as a list of localized elements.
     * @param aProperty The property for getting the name.
     * @return A new string */

    private String getNameString(CLDString aProperty)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<name>\n");
        ret.append(toIndentedAsLines(getForLocale(aProperty),1));
        ret.append("</name>");

        return ret.toString();
    }


    private String getNonCompressedString()
    {
        String ret = null;

        // The element marks the absence of compression, so it is only written when compression is
        // off.
        if (iModel.getCompress().get()) {
            ret = null;
        } else {
            ret = "<non-compressed />";
        }

        return ret;
    }


    /* Returns a single option element. @param aOption The option's
     * occurrence. @return A new string */

    private String getOption(COption aOption)
    {
        StringBuffer ret = new StringBuffer();
        String nickName;

        ret.append("<option");

        // The nickname is omitted only when null. An empty string is written as nickname="".
        if ((nickName = aOption.getNickName().get()) != null) {
            ret.append("" + " nickname=\"" + nickName + '"');
        }
        ret.append(">\n");
        // The option itself is passed as the localized-string property. Each of its locales
        // becomes one for-locale line.
        ret.append(toIndentedAsLines(getForLocale(aOption),1));
        ret.append("</option>\n");

        return ret.toString();
    }


    /* Returns the requisites list.
     * @return A new string */

    private String getRequisitesString()
    {
        String ret;
        StringBuffer buffer;
        CLObservable list;
        int i, c;

        list = iModel.getRequisites();

        if (list.size() == 0) {
            ret = null;
        } else {
            buffer = new StringBuffer();

            buffer.append("<requisites>\n");
            for (i = 0, c = list.size(); i < c; i++) {
                buffer.append(toIndentedAsLines(toString((CRequisite)list.get(i)),1));
            }
            buffer.append("</requisites>");
            ret = buffer.toString();
        }

        return ret;
    }


    /* Returns the 'sign' block element. @return A new string */

    private String getSignString()
    {
        // <sign>
        // <public-key-certificate file="..." />
        // <private-key file="..." passphrase="..." />
        // </sign>
        StringBuffer root;

        // The sign block exists only when signing is enabled. Otherwise the properties are never
        // read, as the class comment describes.
        if (! iModel.getSignSIS().get()) {
            root = null;
        } else {
            root = new StringBuffer();
            root.append("<sign>\n");
            root.append(indentString());
            root.append("<public-key-certificate file=\"");
            root.append(iModel.getPublicKeyCertificateFileName().get());
            root.append("\" />" + '\n');
            root.append(indentString());
            root.append("<private-key file=\"");
            root.append(iModel.getPrivateKeyFileName().get());
            root.append("\"");
            String passPhrase = iModel.getPrivateKeyPassphrase().get();
            // The passphrase attribute is omitted when it is null or empty.
            if ((passPhrase != null) && ! passPhrase.equals("")) {
                root.append("" + " passphrase=\"" + passPhrase + '"');
            }
            root.append(" />" + '\n');
            // The inner lines already carry one indentString step, and the caller indents the
            // whole block again.
            root.append("" + '<' + '/' + "sign" + '>');
        }

        return root == null
            ? null
            : root.toString();
    }


    /* Returns the type element. @return A new string */

    private String getTypeString()
    {
        // The selected index must lie in the range of the type table, 0 to 5.
        String type = CSISModelXMLProcessor.sisTypeIndexToString(iModel.getSISType().getSelectedIndex());
        StringBuffer ret = new StringBuffer();

        ret.append("<");
        ret.append("sis-type");
        ret.append(" ");
        ret.append("type");
        ret.append("=");
        ret.append("\"");
        ret.append(type);
        ret.append("\"");
        ret.append(" ");
        ret.append("/");
        ret.append(">");

        return ret.toString();
    }


    /* Returns the UID element. @return A new string */

    private String getUIDString()
    {
        return getUIDString(iModel.getUID());
    }


    /* Returns the UID element. @param aUID The property for getting the UID.
     * @return A new string */

    private String getUIDString(CNumber aUID)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<uid>");
        ret.append(aUID.get());
        ret.append("</uid>");

        return ret.toString();
    }


    /* Returns the SIS file model instance as a string. @return A string */

    public String toString()
    {
        // Level 0 puts sis-makefile at the left margin.
        return toString(0);
    }


    /* Returns the string with the given level, for all its lines.
     * @param aLevel
     * @return A new string. */

    public String toString(int aLevel)
    {
        StringBuffer ret;
        String contents;

        ret = new StringBuffer();

        // Top-level elements are written in a fixed order: locales, description, name, uid, major
        // and minor version, build number, close-applications, non-compressed, sis-type, sign,
        // requisites, capabilities, entries. Optional ones are skipped when their method returns
        // null.
        ret.append(toIndentedAsLines("<sis-makefile version=\"" + CSISModelWriter.iVersion + "\">",aLevel));
        // * Locales — mandatory
        contents = getLocales();
        Assert.notNull(contents);
        ret.append(toIndentedAsLines(contents,aLevel + 1));
        // * Description (optional):
        if ((contents = getDescriptionString(aLevel + 1)) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // * Name
        ret.append(toIndentedAsLines(getNameString(),aLevel + 1));
        // * UID
        ret.append(toIndentedAsLines(getUIDString(),aLevel + 1));
        // * Major & minor versions
        ret.append(toIndentedAsLines(getMajorVersionString(),aLevel + 1));
        ret.append(toIndentedAsLines(getMinorVersionString(),aLevel + 1));
        // * Build number
        ret.append(toIndentedAsLines(getBuildNumberString(),aLevel + 1));
        // * Auto-shutdown (optional)
        if ((contents = getCloseApplicationsString()) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // * Compression (optional)
        if ((contents = getNonCompressedString()) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // * Application type
        ret.append(toIndentedAsLines(getTypeString(),aLevel + 1));
        // * Signing (optional)
        if ((contents = getSignString()) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // * Requisites (optional):
        if ((contents = getRequisitesString()) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // * Capabilities
        if ((contents = getCapabilitiesString()) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        // entries
        if ((contents = getEntriesString(aLevel + 1)) != null) {
            ret.append(toIndentedAsLines(contents,aLevel + 1));
        }
        ret.append(toIndentedAsLines("</sis-makefile>",aLevel));

        return ret.toString();
    }


    /* @param aCapability @return A new string */

    private String toString(CCapability aCapability)
    {
        StringBuffer ret = new StringBuffer();

        ret.append("<capability ");

        ret.append("key");
        ret.append("=");
        ret.append("\"");
        ret.append(aCapability.getKey().get());
        ret.append("\"");
        ret.append(" ");

        ret.append("value");
        ret.append("=");
        ret.append("\"");
        ret.append(aCapability.getValue().get());
        ret.append("\"");
        ret.append(" ");

        ret.append("/");
        ret.append(">");

        return ret.toString();
    }


    /* Returns the string for a single requisite. @param aRequisite @return A
     * new string */

    private String toString(CRequisite aRequisite)
    {
        StringBuffer buffer = new StringBuffer();

        // Each child element is followed by an explicit newline.
        buffer.append("<requisite>\n");

        // * UID.
        buffer.append(toIndentedAsLines(getUIDString(aRequisite.getUID()),1));
        buffer.append("\n");

        // * Major & minor versions.
        buffer.append(toIndentedAsLines(getMajorVersionString(aRequisite.getMajorVersion()),1));
        buffer.append("\n");
        buffer.append(toIndentedAsLines(getMinorVersionString(aRequisite.getMinorVersion()),1));
        buffer.append("\n");

        // * Build number.
        buffer.append(toIndentedAsLines(getBuildNumberString(aRequisite.getBuildNumber()),1));
        buffer.append("\n");

        // * Name.
        buffer.append(toIndentedAsLines(getNameString(aRequisite.getName()),1));
        buffer.append("\n");

        buffer.append("</requisite>");

        return buffer.toString();
    }
}
