/*
 * Tracks the keyword names that are valid for one model. These are a private copy of the
 * configured keywords plus one COptionKeyword for each named option in the model's entry tree. At
 * construction it walks the entries and recurses into containers. It observes every container and
 * options list and every option, so later additions, removals and nickname changes keep the maps
 * current. Names are keyed in lower case, so lookups ignore case. Options with a null or empty
 * nickname wait in iNameless until they are given a name. Each name change calls changed() to
 * notify this namespace's observers.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

import com.galrara.sdk.sisar.engine.sismodel.COption;
import com.galrara.sdk.sisar.engine.sismodel.COptionsSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.MSISEntry;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.sisar.observer.MPMObserver;
import com.galrara.sdk.util.assertion.Assert;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class CKeywordNamespace extends CObservable implements MPLObserver,
MPMObserver, MObserver {

 private CSISModel iModel = null;
 private CVObservable iEntries;

 /** for fast keyword name lookup */
 private HashMap iNames = null;
 
 /** for keeping track of the nameless options */
 private HashSet iNameless = new HashSet();

 /** for looking up the name of specific options */
 private HashMap iOptions = new HashMap();

 /**
  * CKeywordReader.read must have run first. Working on a copy keeps option names out of the shared
  * configured list.
  */
 public CKeywordNamespace(CSISModel aModel) throws KeywordReadException {
   super();
   Assert.notNull(CKeywordReader.getReferenceToList());
   iModel = aModel;
   iNames = CKeywordReader.getCopyOfList();
   initNameSpace();
 }

 /**
  * Registers every options entry and nested container below aContainer, then observes aContainer
  * itself so that later additions arrive through propertyAdded.
  */
 private void addContainer(CVObservable aContainer) {
   int count = aContainer.size();
   for(int index=0; index<count; index++) {
     CSISEntry entry = (CSISEntry)aContainer.get(index);
     if (entry instanceof COptionsSISEntry) {
       addOptions((COptionsSISEntry)entry);
     } else if (entry instanceof MSISEntry) {
       MSISEntry msis = (MSISEntry)entry;
       if (msis.isContainer())
         addContainer((CVObservable)entry);
     }
   }
   aContainer.addPLObserver(this);
 }
 
 /**
  * Null or empty nicknames park the option in iNameless. Any other name must not already be
  * reserved, and this includes option1 to option128.
  */
 private void addName(String aName, COption aOption) {
   if (aName == null || aName.equals("")) {
     iNameless.add(aOption);
   } else {
     Assert.assert_(!isReserved(aName));
     COptionKeyword k = new COptionKeyword(aOption);
     // Keyed in lower case; iOptions keeps the original spelling so the key can be rebuilt on
     // removal.
     iNames.put(aName.toLowerCase(), k);
     iOptions.put(aOption, aName);
     changed();
   }
 }

 private void addOption(COption aOption) {
   aOption.addObserver(this);
   addName(aOption.getNickName().get(), aOption);
 }

 private void addOptions(COptionsSISEntry aOptions) {
   int count = aOptions.size();
   for(int index=0; index<count; index++) {
     COption option = (COption)aOptions.get(index);
     addOption(option);
   }
   aOptions.addPLObserver(this);
 }


 /**
  * Returns null for an unreserved name. A reserved name with no map entry is returned unchanged:
  * "Option7", when no option has that nickname, gives "Option7". Otherwise the keyword's package
  * spelling is returned.
  */
 public String getInPKG(String aName) {
   if (!isReserved(aName))
     return null;
   CKeyword keyword = (CKeyword)iNames.get(aName.toLowerCase());
   if (keyword == null) {
     return aName;
   }
   return keyword.getInPKG();
 }

 private void initNameSpace() {
   iEntries = iModel.getEntries();
   addContainer(iEntries);
 }

 /**
  * "option" followed by an integer from 1 to 128 is always reserved. "Option12" gives 12 and so
  * true. "option0", "option129" and "optionx" fall back to the map lookup.
  */
 public boolean isReserved(String aName) {
   String name = aName.toLowerCase();
   // Allow "optionNNN" as a special case.
   if (name.startsWith("option")) {
     String number = name.substring(6);
     int num = -1;
     try {
       num = Integer.parseInt(number);
     } catch(NumberFormatException e) {
       return iNames.containsKey(name);
     }
     if (num < 1 || num > 128)
       return iNames.containsKey(name);
     return true;
   }
   return iNames.containsKey(name);
 }
 
 /**
  * Reached only for options, since addObserver is called only from addOption. It handles nickname
  * transitions: nameless to named, named to null, and a rename.
  */
 public void observableChanged(CObservable aObservable, Object aObserved) {
   COption option = (COption)aObservable;
   if (iNameless.contains(option)) {
     String name = option.getNickName().get();
     // A still-null nickname keeps the option parked. An empty one passes on to addName, which
     // parks it again.
     if (name == null)
       return;
     iNameless.remove(option);
     addName(name, option);
   } else {
     String name = option.getNickName().get();
   	 // A null nickname removes the old map entry, and the option waits as nameless.
   	 if (name == null) {
       String oldname = (String)iOptions.get(option);
       if (oldname != null) {
         iNames.remove(oldname.toLowerCase());
         changed();
       }
       iOptions.remove(option);
       iNameless.add(option);
     } else {
     	String oldname = (String)iOptions.get(option);
     	// An identical name needs no update.
     	if (name.equals(oldname))
     		return;
     	// The old key is removed before addName checks reservations. Otherwise a case-only rename
     	// such as "Foo" to "foo" would find its own old key and fail the assertion.
     	iNames.remove(oldname.toLowerCase());
      addName(name, option);
     }
   }   
 }

 /**
  * Mirrors the constructor walk for an item added to an observed list: a single option, a whole
  * options entry, or a container subtree.
  */
 public void propertyAdded(CObservable aObservable, Object aNewValue, int aIndex) {
   if (aNewValue instanceof COption) {
     addOption((COption)aNewValue);
   } else if (aNewValue instanceof COptionsSISEntry) {
     addOptions((COptionsSISEntry)aNewValue);
   } else if (aNewValue instanceof MSISEntry) {
     if (((MSISEntry)aNewValue).isContainer())
       addContainer((CVObservable)aNewValue);
   }
 }
 
 /**
  * Does nothing; nickname changes reach this class through observableChanged.
  */
 public void propertyModified(CObservable aObservable, Object aNewValue) {
 }
 
 /**
  * Reverses propertyAdded for the removed item, detaching observers and dropping its names.
  */
 public void propertyRemoved(CObservable aObservable, Object aNewValue, int aIndex) {
   if (aNewValue instanceof COption) {
     removeOption((COption)aNewValue);
   } else if (aNewValue instanceof COptionsSISEntry) {
     removeOptions((COptionsSISEntry)aNewValue);
   } else if (aNewValue instanceof MSISEntry) {
     if (((MSISEntry)aNewValue).isContainer())
       removeContainer((CVObservable)aNewValue);
   }
 }

 /**
  * Unlike addContainer, this detaches from the container before walking its children.
  */
 private void removeContainer(CVObservable aContainer) {
   aContainer.removePLObserver(this);
   int count = aContainer.size();
   for(int index=0; index<count; index++) {
     CSISEntry entry = (CSISEntry)aContainer.get(index);
     if (entry instanceof COptionsSISEntry) {
       removeOptions((COptionsSISEntry)entry);
     } else if (entry instanceof MSISEntry) {
       MSISEntry msis = (MSISEntry)entry;
       if (msis.isContainer())
         removeContainer((CVObservable)entry);
     }
   }
 }

 /**
  * Drops the name from both maps, or takes a nameless option out of iNameless.
  */
 private void removeName(String aName, COption aOption) {
   if (aName == null || aName.equals("")) {
     iNameless.remove(aOption);
   } else {
     iOptions.remove(aOption);
     iNames.remove(aName.toLowerCase());
     changed();
   }
 }

 private void removeOption(COption aOption) {
   aOption.removeObserver(this);
   removeName(aOption.getNickName().get(), aOption);
 }

 private void removeOptions(COptionsSISEntry aOptions) {
   aOptions.removePLObserver(this);
   int count = aOptions.size();
   for(int index=0; index<count; index++) {
     COption option = (COption)aOptions.get(index);
     removeOption(option);
   }
 }

 /**
  * Lists configured and option keywords together, comma-separated, in the map's iteration order.
  */
 public String toString() {
   StringBuffer buf = new StringBuffer();
   for(Iterator it = iNames.values().iterator(); it.hasNext(); ) {
     buf.append(((CKeyword)it.next()).toString());
     if (it.hasNext())
       buf.append(",");
   }
   return buf.toString();
 }
}
