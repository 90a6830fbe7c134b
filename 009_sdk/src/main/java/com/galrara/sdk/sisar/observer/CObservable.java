/*
 * Base observable that keeps strong and weakly referenced observers, each with its own argument,
 * and on changed() wraps one CNCommand per live observer into this object's own CNQueue. The queue
 * runs each command at once unless a capture is open, in which case subclasses get the notices
 * delivered together on release. Registering the same observer twice in either list is treated as
 * a logic error, and weak entries whose observer has been collected are dropped during signalling.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.util.assertion.Assert;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class CObservable implements Cloneable{
	private class ObserverInfo {
		MObserver observer;
		Object arg;
		ObserverInfo(MObserver obs, Object a) {
			observer = obs;
			arg = a;
		}
	}

	private class WeakObserverInfo {
		WeakReference observer;
		Object arg;
		WeakObserverInfo(MObserver obs, Object a) {
			observer = new WeakReference(obs);
			arg = a;
		}
	}

	/**
	 * Each observable owns one queue; subclasses use it for their own notices and may capture it
	 * to defer delivery.
	 */
	protected final CNQueue iQueue = new CNQueue();

	private CSafeList iObservers = new CSafeList();
	private CSafeList iWeakObservers = new CSafeList();

	/**
	 * Constructor
	 */
	public CObservable() {
	}
	/**
	 * Adds observer.
	 * <p>It is logic error to add an observer that is already present.</p>
	 */
	public final void addObserver(MObserver aObserver) {
		addObserver(aObserver, null);
	}

	public final void addObserver(MObserver aObserver, Object aParameter) {
		//sanity check
		ObserverInfo info = findByObserver(aObserver);
		if (info != null) {
			// Before the assertion fails, the object and its current observers are printed to help
			// trace the duplicate registration.
			System.out.println(toString()+".addObserver("+aObserver+")");
			iObservers.print();
			Assert.fail("Observer "+aObserver+" already registered");
		}
		//add the item
		iObservers.add(new ObserverInfo(aObserver, aParameter));
	}

	public final void addWeakObserver(MObserver aObserver) {
		addWeakObserver(aObserver, null);
	}

	public final void addWeakObserver(MObserver aObserver, Object aParameter) {
		//sanity check
		Assert.assert_(findByWeakObserver(aObserver)==null);
		//add the item
		iWeakObservers.add(new WeakObserverInfo(aObserver, aParameter));
	}

	protected void changed() {
		signalObservers();
		signalWeakObservers();
	}

	public Object clone() {
		return new CObservable();
	}

	/**
	 * Compares by identity and returns the last matching entry, or null when the observer is not
	 * registered.
	 */
	private ObserverInfo findByObserver(MObserver aObserver) {
		ObserverInfo result = null;
		Iterator it = iObservers.iterator();
		while (it.hasNext()) {
			ObserverInfo o = (ObserverInfo) it.next();
			if (o.observer == aObserver)
				result = o;
		}
		return result;
	}

	private WeakObserverInfo findByWeakObserver(MObserver aObserver) {
		WeakObserverInfo result = null;
		Iterator it = iWeakObservers.iterator();
		while (it.hasNext()) {
			WeakObserverInfo o = (WeakObserverInfo) it.next();
			// A collected entry yields null here, so looking up a null observer can match a
			// cleared reference.
			if (o.observer.get() == aObserver)
				result = o;
		}
		return result;
	}
	/**
	 * Removes observer.
	 * <p>It is a logic error to remove an observer thath is not already present.
	 * </p>
	 */
	public final void removeObserver(MObserver aObserver) {
		//sanity check
		ObserverInfo oInfo = findByObserver(aObserver);
		// Removing an unregistered strong observer fails the assertion; the weak variant below
		// simply does nothing.
		Assert.assert_(oInfo != null, "The specified observer is not observing");
		//Do the remove
		iObservers.remove(oInfo);
		Assert.assert_(findByObserver(aObserver)==null,"Observer removed, but still remains.");
	}

	public void removeObservers(){
		iObservers.clear();
		iWeakObservers.clear();
	}

	public final void removeWeakObserver(MObserver aObserver) {
		WeakObserverInfo oInfo = findByWeakObserver(aObserver);
		if (oInfo != null)
			iWeakObservers.remove(oInfo);
	}

	private void signalObservers() {
		Iterator it = iObservers.iterator();
		while (it.hasNext()) {
			//cast this entry
			ObserverInfo info = (ObserverInfo) it.next();
			//notify queue that a change has happened
			iQueue.add(new CNCommand(info.observer, this, info.arg));
		}
	}

	private void signalWeakObservers() {
		Iterator it = iWeakObservers.iterator();
		while (it.hasNext()) {
			//cast this entry
			WeakObserverInfo info = (WeakObserverInfo) it.next();
			MObserver o = (MObserver) info.observer.get();
			// Strong observers are signalled before weak ones.
			if (o != null)
				iQueue.add(new CNCommand(o, this, info.arg));
			else {
				//drop observers that have been garbage collected
				it.remove();
			}
		}
	}
}
