/*
 * Reads an XML document with root AIFBPROJECTFILE into a CAIFBProject. It stores the APPLICATION
 * element's UID attribute and, for each CAPTION, its TEXT content under the locale named by its
 * LANGUAGE attribute. The base reader walks the root's children and calls rootChildNodeToModel for
 * each one. Text nodes, comment nodes and unrecognised element names are skipped. A missing UID,
 * LANGUAGE or TEXT aborts the read with XMLReadException.
 */
package com.galrara.sdk.sisar.engine.sismodel.aifb;

import com.galrara.sdk.sisar.engine.CLocaleConfig;
import com.galrara.sdk.sisar.engine.CXMLProcessor;
import com.galrara.sdk.sisar.engine.CXMLReader;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.util.langconfig.CLocale;

import org.w3c.dom.Node;

class CAIFBReader extends CXMLReader {
 private CAIFBProject iModel;

 public CAIFBReader(CAIFBProject aModel) {
   super("AIFBPROJECTFILE", false);
   iModel = aModel;
 }

 protected void rootChildNodeToModel(Node aNode) throws XMLReadException {
   String str = aNode.getNodeName();
   if (str.equals("#text")) {
     // Ignore.
   } else if (str.equals("#comment")) {
     // Ignore.
   } else if (str.equals("APPLICATION")) {
     String uid = CXMLProcessor.getAttributeValue(aNode, "UID");
     if (uid == null) {
       throw new XMLReadException("Element \"" + str
           + "\" has no \"UID\" attribute");
     }
     // If several APPLICATION elements appear, the last one's UID wins.
     iModel.getUID().set(uid);
   } else if (str.equals("CAPTION")) {
     String localeByName = CXMLProcessor.getAttributeValue(aNode, "LANGUAGE");
     if (localeByName == null) {
       throw new XMLReadException("Element \"" + str
           + "\" has no \"LANGUAGE\" attribute");
     }
     // The name is looked up with British English as the extra argument.
     CLocale locale = CLocaleConfig.i.getLocaleByName(localeByName,
         CLocale.KBritishEnglish);
     // Unlike a missing attribute, an unresolved locale drops only this caption and the read
     // continues.
     if (locale == null) {
       // Unknown language: skip this caption.
       return;
     }

     // Look up the caption text.
     Node node = CXMLProcessor.getFirstChildWithTag(aNode, "TEXT");
     if (node == null) {
       throw new XMLReadException("Element \"" + str + "\" contains no \""
           + "TEXT" + "\" element");
     }
     String strCaption = CXMLProcessor.getElementContent(node);
     // A repeated CAPTION for the same locale overwrites the earlier text.
     iModel.getCaption().set(locale, strCaption);
   }
 }

 /**
  * @param aRoot
  * @throws XMLReadException
  * @pre aRoot != null && aRoot represents an AIFB project file.
  */
 void toModel(Node aRoot) throws XMLReadException {
   rootNodeToModel(aRoot);
 }
}
