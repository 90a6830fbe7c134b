package com.galrara.sdk.sisar.engine.sismodel.aifb;

import com.galrara.sdk.sisar.engine.MLString;
import com.galrara.sdk.sisar.engine.sismodel.CLDString;
import com.galrara.sdk.sisar.engine.sismodel.CLanguages;
import com.galrara.sdk.sisar.engine.sismodel.CNumber;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.CUID;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.util.langconfig.CLocale;

import java.io.File;

public class CAIFBProject extends CVObservable {

 private CNumber   iUID = new CUID();

 private CLDString iCaption;

 public CAIFBProject(CLanguages aLocales) {
   iCaption = new CLDString(aLocales);
   addPrivate(iUID);
   addPrivate(iCaption);
   // Resets the modified state, so a new project starts unmodified even after its fields are
   // added.
   clearModified();
 }

 public CLDString getCaption() {
   return iCaption;
 }

 public CNumber getUID() {
   return iUID;
 }

 /**
  * Reads in project vars from an AIF Builder project file and adds its
  * locales to the model.
  */
 public static void importAIFB(File aAIFStandardProjectFile, CSISModel aModel) throws AIFBReadException {
   CLanguages locales = aModel.getLanguages();
   CAIFBProject project = new CAIFBProject(locales);

   // Read raw data into project object.
   project.read(aAIFStandardProjectFile);

   // Copy in fields from project to model.
   // UID
   if (!project.getUID().get().equals("")) {
     aModel.getUID().set(project.getUID().get());
   }

   // locales
   locales.clear();
   CLDString name = aModel.getName();
   CLObservable captions = project.getCaption();
   int countProjectLocales = captions.size();
   for (int index = 0; index < countProjectLocales; index++) {
     MLString nextCaption = (MLString) captions.get(index);
     CLocale locale = nextCaption.getLocale();
     if (name.get(locale).equals("")) {
       // Nothing set in the title for this locale, so set it in the model from
       // the caption.
       name.set(locale, nextCaption.get());
     }
     // Add the locale to the list.
     locales.addLocale(locale);
   }
 }

 /**
  * @pre exists(aFileName)
  * @throws AIFBReadException
  */
 public void read(File aFileName) throws AIFBReadException {

   // Clear the existing contents.
   iUID.set("");
   // Cleared first so nothing from an earlier read survives into this one.
   iCaption.clear();

   // Read in the new contents.
   try {
     CAIFBReader reader = new CAIFBReader(this);
     reader.read(aFileName);
   } catch (Exception exception) {
     // Any failure, XML errors included, is wrapped together with the file's absolute path.
     throw new AIFBReadException("Failed to read the AIF Builder project file \""
         + aFileName.getAbsolutePath() + "\":" + exception.getMessage());
   }
 }

}
