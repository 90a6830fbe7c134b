/*
 * Loads the conditional-expression keyword list once per process into a static map keyed by
 * lower-cased word. read parses the file with a validating DOM parser whose error handler turns
 * errors into exceptions and passes warnings on to CError. It then finds the keywords element and
 * adds one CKeyword for each keyword child, using the word and optional in-pkg attributes. Other
 * elements only produce a warning. Any failure is rethrown as KeywordReadException. Namespaces
 * take their working set from getCopyOfList, which requires read to have run.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.engine.CXMLProcessor;
import com.galrara.sdk.sisar.engine.FatalException;
import com.galrara.sdk.sisar.engine.UnsupportedLanguageException;
import com.galrara.sdk.util.assertion.Assert;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Keywords are read from a configuration file that is only loaded
 * once, assuming the file will not change during the execution of the app.
 *
 */
public class CKeywordReader extends CXMLProcessor {
  
  /**
   * Null until read runs; read asserts it is still null, so the list is loaded at most once.
   */
  private static HashMap iKeywords = null;
  
  private static void addKeywordToModel(Node aNode) throws KeywordReadException {
    String word = CXMLProcessor.getAttributeValue(aNode, "word");
    if (word == null)
      throw new KeywordReadException("No \"word\" in element");
    CKeyword keyword = new CKeyword(word);
    // A missing in-pkg gives null, so the keyword then reports its word as its package spelling.
    String inPKG = CXMLProcessor.getAttributeValue(aNode, "in-pkg");
    keyword.setInPKG(inPKG);
    // A later keyword whose word differs only in case replaces the earlier entry.
    iKeywords.put(word.toLowerCase(), keyword);
  }
  
  private static void addKeywordsToModel(Node aNode) throws UnsupportedLanguageException, KeywordReadException {
    String nodeName = aNode.getNodeName();
    if (nodeName.equals("#text"))
      return; // Ignore as whitespace between nodes.
    if (nodeName.equals("#comment"))
      return; // Ignore.
    if (nodeName.equals("keyword")) {
    	addKeywordToModel(aNode);
    } else {
      // Unknown elements are reported as warnings and reading goes on.
      CError.setWarning("Read unknown element " + nodeName);
    }
  }
  
  private static void domToModel(Document aDoc) throws KeywordReadException, FatalException, UnsupportedLanguageException{
  	Node rootNode = aDoc.getDocumentElement();
  	// Find the "<keywords>" node.
  	Node keywordsNode = CXMLProcessor.getFirstWithTag(rootNode, "keywords");
  	if (keywordsNode == null) {
      throw new KeywordReadException("Could not find \"keywords\" node");
  	}
  	subTreeToModel(keywordsNode);
  }

  /**
   * Shallow clone: the returned map is new, but its CKeyword objects are shared with the static
   * list.
   */
  public static HashMap getCopyOfList() {
    return (HashMap)iKeywords.clone();
  }
  public static HashMap getReferenceToList() {
    return iKeywords;
  }

  /**
   * Returns the singleton keyword list, one keyword per line.
   */
  public static String getString() {
    StringBuffer sb = new StringBuffer();
    for(Iterator it = iKeywords.values().iterator(); it.hasNext(); ) {
      CKeyword k = (CKeyword)it.next();
      sb.append(k.toString());
      sb.append("\n");
    }
    return sb.toString();
  }

  /**
   * Standalone entry point that loads etc/keywords.xml relative to the working directory and
   * prints the list.
   */
  public static void main(String args[]) throws Exception {
    File f = new File("etc/keywords.xml");
    read(f);
    System.out.println(CKeywordReader.getString());
  }

  private static Document parse(File aFile) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Validation is enabled, and the handler below makes any validity error abort the parse.
    factory.setValidating(true);

    DocumentBuilder builder = factory.newDocumentBuilder();
    Assert.assert_(builder.isValidating());
    builder.setErrorHandler(
        new HandlerBase() {
          public void error(SAXParseException e) throws SAXException {
            throw new SAXException(e);
          }
          public void fatalError(SAXParseException e) throws SAXException {
            throw new SAXException(e);
          }
          public void warning(SAXParseException e) {
            CError.setWarning(e.getMessage());
          }
        });
    return builder.parse(aFile);
  }

  public static void read(File aFile) throws KeywordReadException {
    Assert.assert_(iKeywords==null);
    // The map is created before parsing, so it stays non-null, possibly partly filled, if parsing
    // fails.
    iKeywords = new HashMap();
    try {
      domToModel(parse(aFile));
    } catch (Exception e) {
      // Only the message is kept; the original exception is not attached as the cause.
      String msg = e.getMessage();
      throw new KeywordReadException("Reading of conditional expression keyword configuration failed: " + msg);
    }
  }

  private static void subTreeToModel(Node aNode) throws KeywordReadException, FatalException, UnsupportedLanguageException {
    Node keywordsNode = aNode;
    Assert.assert_(keywordsNode.getNodeName().equals("keywords"));
    NodeList keywords = keywordsNode.getChildNodes();
    Assert.assert_(keywords != null);
    int numKeywords = keywords.getLength();
    for (int index = 0; index < numKeywords; index++) {
      Node nextNode = keywords.item(index);
      addKeywordsToModel(nextNode);
    }
  }

}
