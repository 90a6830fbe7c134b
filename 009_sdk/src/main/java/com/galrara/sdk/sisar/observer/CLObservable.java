/*
 * Keeps an ordered list of observable properties and turns their changes into notifications for
 * three kinds of listener: plain observers through changed(), list observers (MPLObserver) through
 * added and removed notices with an index, and modification observers (MPMObserver) through
 * modified notices. Each listed property is watched by the inner EM observer and each private
 * property by PEM, so a change in a child travels up as a change of this list. All notices go
 * through the inherited iQueue as commands, so they run at once unless a capture is open. Strong
 * and weak variants exist for both list and modification observers.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.util.assertion.Assert;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class CLObservable extends CObservable{
	/**
	 * A change in a listed property is sent first as a modified notice naming that property, then
	 * as a plain change of this list.
	 */
	private class EM implements MObserver{
		/**
		 * Reports a change of a listed property as a modification
		 * and as a change of the list itself
		 * @param aO
		 */
		public void observableChanged(CObservable aO,Object aParameter){
			iCLObservable.modified(aO);
			iCLObservable.changed();
		}		
	}
	/**
	 * Private properties raise only a plain change; neither list observers nor modification
	 * observers hear about them.
	 */
	private class PEM implements MObserver{
		public void observableChanged(CObservable aValue, Object aParameter) {
			iCLObservable.changed();
		}
	}
	/**
	 * Back pointer to myself
	 */
	private CLObservable iCLObservable;
	/**
	 * List of observable properties
	 */
	private Vector iProperty = new Vector();
	/**
	 * List of Private observable properties
	 */
	protected List iPrivateProperty = new LinkedList();
	/**
	 * Property list observers
	 */
	private CSafeList iPLO = new CSafeList();
	/**
	 * The weak lists hold WeakReference wrappers; entries whose referent has been collected are
	 * dropped when added, modified or removed walks them.
	 */
	private CSafeList iWeakPLO = new CSafeList();
	private CSafeList iPMO = new CSafeList();
	private CSafeList iWeakPMO = new CSafeList();
	
	private EM iEM = new EM();
	private PEM iPEM = new PEM();
	/**
	 * Constructor
	 */
	public CLObservable(){
		// EM and PEM reach this list through this field when they forward a child's change.
		iCLObservable = this;
	}
	/**
	 * Add a propety to the list
	 */
	public void add(int aIndex,CObservable aObservable){
		// Order matters: insert, start observing the child, send the added notice with its index,
		// then signal a plain change. A property already on the list, judged by equals, fails the
		// assertion.
		Assert.assert_(!iProperty.contains(aObservable),"Already contains "+aObservable);
		iProperty.add(aIndex,aObservable);
		aObservable.addObserver(iEM);
		added(aObservable,aIndex);
		changed();
	}
	public void add(CObservable aObservable) {
		Assert.assert_(!iProperty.contains(aObservable));
		// The size is read before appending, so it equals the new element's position: with 3
		// properties the added notice reports index 3.
		int index = iProperty.size();
		iProperty.add(aObservable);
		aObservable.addObserver(iEM);
		added(aObservable,index);
		changed();
	}
	/**
	 * Add all properties from aP
	 * @param aP
	 */
	public void addAll(CLObservable aP){
		// Each property of aP is appended in order, and each append sends its own added notice and
		// change; one already on this list fails the assertion in add.
		int size = aP.size();
		for (int x=0;x<size;x++){
			add(aP.get(x));
		}
	}
	public void addAllClones(CLObservable aP){
		int size = aP.size();
		for (int x=0;x<size;x++){
			// Each element's clone is added instead of the element, so the copy gets its own EM
			// observer and none of the original's observers.
			add((CObservable)(aP.get(x).clone()));
		}				
	}
	public void addPLObserver(MPLObserver aOb){
		Assert.assert_(!iPLO.contains(aOb));
		iPLO.add(aOb);
	}
	public void addPMObserver(MPMObserver aOb){
		Assert.assert_(!iPMO.contains(aOb));
		iPMO.add(aOb);
	}
	protected void addPrivate(CObservable aO) {
		Assert.notNull(aO);
		iPrivateProperty.add(aO);
		aO.addObserver(iPEM);
		changed();		
	}
	public void addWeakPLObserver(MPLObserver aOb){
		iWeakPLO.add(new WeakReference(aOb));
	}
	public void addWeakPMObserver(MPMObserver aOb){
		iWeakPMO.add(new WeakReference(aOb));
	}
	protected void added(Object aParam,int aIndex){
		//Tell all the strong listeners
		Iterator i = iPLO.iterator();
		while (i.hasNext()){
			MPLObserver o = (MPLObserver)i.next(); 
			// One CNLAddedCommand per strong observer, handed to iQueue.
			iQueue.add(new CNLAddedCommand(o,this,aParam,aIndex));
		}
		//Tell all the weak listeners
		i = iWeakPLO.iterator();
		while (i.hasNext()){
			MPLObserver o = (MPLObserver)((WeakReference)i.next()).get(); 
			if (o==null)
				i.remove();
			else 
				iQueue.add(new CNLAddedCommand(o,this,aParam,aIndex));
		}				
	}
	public final void clear() {
		// Removing from the end avoids shifting; with 2 properties, index 1 then index 0 is
		// removed, each with its own removed notice and change.
		while (iProperty.size()>0)
			remove(iProperty.size()-1);
	}
	public Object clone() {
		// The copy holds clones of the listed properties but no observers and no private
		// properties.
		CLObservable aClone = new CLObservable();
		subClone(aClone);
		return aClone;
	}
	public boolean contains(CObservable aO) {
		return iProperty.contains(aO);
	}
	/**
	 * Obtain a property
	 * @param aIndex Index of property
	 * @return the property at aIndex
	 */
	public CObservable get(int aIndex){
		// Only the upper bound is asserted; the index must also be at least 0 for Vector.get.
		Assert.assert_(aIndex<size());
		return (CObservable)iProperty.get(aIndex);
	}
	public int indexOf(CObservable aObservable){
		int pos = iProperty.indexOf(aObservable);
		// An absent element fails the assertion rather than returning -1.
		Assert.assert_(pos!=-1,"Element not on list");
		return pos;
	}

	public boolean isEmpty() {
		return iProperty.isEmpty();
	}

	protected boolean isRegisteredProperty(CObservable aO){
		if (contains(aO))
			return true;
		if (iPrivateProperty.contains(aO))
			return true;
		return false;
	}
	protected void modified(Object aParam){
		//Tell all the strong listeners
		Iterator i = iPMO.iterator();
		while (i.hasNext()){
			MPMObserver o = (MPMObserver)i.next(); 
			iQueue.add(new CNLModifiedCommand(o,this,aParam));
		}
		//Tell all the weak listeners
		i = iWeakPMO.iterator();
		while (i.hasNext()){
			MPMObserver o = (MPMObserver)((WeakReference)i.next()).get(); 
			if (o==null)
				i.remove();
			else 
				iQueue.add(new CNLModifiedCommand(o,this,aParam));
		}				
	}
	/**
	 * Remove an item from the list
	 * @param aIndex
	 */
	public CObservable remove(int aIndex){
		// Vector.remove shifts later elements down; the notice carries the index the element had
		// before removal.
		CObservable o = (CObservable)iProperty.remove(aIndex);
		o.removeObserver(iEM);
		removed(o,aIndex);
		changed();
		return o;
	}
	public void remove(CObservable aO) {
		//Do the remove
		int indexOf = iProperty.indexOf(aO);
		boolean result = iProperty.remove(aO);
		
		//Sanity check
		if (result==false)
			Assert.assert_(indexOf==-1,"Conflicting return values");
		Assert.assert_(result==true,"Tried to remove something that was not contained on the property list");
		//Remove the observer
		aO.removeObserver(iEM);
		//tell the world
		removed(aO,indexOf);
		changed();
	}
	public void removeObservers(){
		removePLObservers();
		removePMObservers();
		// After this list's own observers are cleared, every public and private property is
		// stripped of all its observers, including EM and PEM, so later property changes no longer
		// reach this list.
		super.removeObservers();
		Enumeration e = iProperty.elements();
		while (e.hasMoreElements()){
			CObservable o = (CObservable)e.nextElement();
			o.removeObservers();
		}
		Iterator i = iPrivateProperty.iterator();
		while (i.hasNext()){
			CObservable o = (CObservable)i.next();
			o.removeObservers();
		}
	}
	public void removePLObserver(MPLObserver aOb){
		Assert.assert_(iPLO.contains(aOb));
		iPLO.remove(aOb);
	}
	public void removePLObservers(){
		iPLO.clear();
		iWeakPLO.clear();
	}
	public void removePMObserver(MPMObserver aOb){
		Assert.assert_(iPMO.contains(aOb));
		iPMO.remove(aOb);
	}
	public void removePMObservers(){
		iPMO.clear();
		iWeakPMO.clear();
	}

	protected void removePrivate(CObservable aO) {
		// Removal uses equals; a property not on the private list fails the assertion.
		boolean result = iPrivateProperty.remove(aO);
		Assert.assert_(result==true,"Tried to remove something that was not contained on the property list");
		//Remove the observer
		aO.removeObserver(iPEM);
		changed();
		
	}

	public void removeWeakPLObserver(MPLObserver aOb){
		Assert.notNull(aOb);
		Iterator i = iWeakPLO.iterator();
		while (i.hasNext()){
			WeakReference ref = (WeakReference)i.next();
			Object o = ref.get();
			// Matches by identity with the live referent; entries already collected are left for
			// the notice loops to drop.
			if (o==aOb)
				i.remove();
		}
	}
	protected void removed(Object aParam,int aIndex){
		//Tell all the strong listeners
		Iterator i = iPLO.iterator();
		while (i.hasNext()){
			MPLObserver o = (MPLObserver)i.next(); 
			iQueue.add(new CNLRemovedCommand(o,this,aParam,aIndex));
		}
		//Tell all the weak listeners
		i = iWeakPLO.iterator();
		while (i.hasNext()){
			MPLObserver o = (MPLObserver)((WeakReference)i.next()).get(); 
			if (o==null)
				i.remove();
			else 
				iQueue.add(new CNLRemovedCommand(o,this,aParam,aIndex));
		}		
	}
	public void set(int aIndex,CObservable aP){
		// Replacing is a removal followed by an insert at the same index, so list observers get a
		// removed then an added notice, and two changes are signalled.
		remove(aIndex);
		add(aIndex,aP);
	}
	public int size() {
		return iProperty.size();
	}
	protected void subClone(Object aClone) {
		((CLObservable)aClone).addAllClones(this);	
	}	
}
