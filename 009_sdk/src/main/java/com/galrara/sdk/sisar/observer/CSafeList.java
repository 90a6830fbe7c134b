/*
 * Keeps an ordered Vector of objects that can be removed from while iterators walk it. Each
 * iterator raises an access count in its constructor and lowers it each time its hasNext returns
 * false. While the count is above zero, remove and clear only null out slots and set iDeleted, so
 * the indices that live iterators use stay put. When the count drops back to zero, v() squeezes
 * out the null slots.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.util.assertion.Assert;

import java.lang.ref.Reference;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CSafeList {

	public CSafeList() {
	}

	private Vector iVector = new Vector();

	/**
	 * Number of iterators that have not yet seen hasNext return false; zero means entries are
	 * removed at once.
	 */
	private int iAccessing = 0;
	private boolean iDeleted = false;
	
	private void p() {
		iAccessing++;
	}

	private void v() {
		Assert.assert_(iAccessing>0);
		iAccessing--;
		if (iAccessing>0) return;

		if (iDeleted) {
			// i only moves past kept entries, because removing index i shifts the next entry into
			// i; for [a,null,null,b], index 1 is checked three times before b is kept.
			for(int i=0;i<iVector.size();) {
				if (iVector.get(i)==null) {
					iVector.remove(i);
				} else {
					i++;
				}
			}
			iDeleted=false;
		}
	}

	public boolean contains(Object aObject) {
		return iVector.contains(aObject);
	}

	public void add(Object aObject) {
		iVector.add(aObject);
	}

	public void remove(Object aObject) {
		if (iAccessing==0) {
			iVector.remove(aObject);
		} else {
			// During iteration only the first matching slot is nulled, and an object that is not
			// present is ignored.
			int index = iVector.indexOf(aObject);
			if (index == -1) return;
			iVector.set(index, null);
			iDeleted = true;
		}	
	}

	public void clear() {
		if (iAccessing==0) {
			iVector.clear();
		} else {
			int c = iVector.size();
			for(int i=0;i<c;i++) {
				iVector.set(i, null);
			}
			iDeleted = true;
		}
	}

	public Iterator iterator() {
		return new It();
	}
	
	private class It implements Iterator {
		private int index=-1;
		
		public It() {
			p();
		}

		/**
		 * Skips null slots left by deferred removal; a false result releases this iterator's hold
		 * on the list through v().
		 */
		public boolean hasNext() {
			int c = iVector.size();
			for (int i=index+1;i<c;i++) {
				if (iVector.get(i)!=null) return true;
			}
			v();
			return false;
		}	

		public Object next() {
			int c = iVector.size();
			for(int i=index+1;i<c;i++) {
				Object ret = iVector.get(i);
				if (ret!=null) {
					index = i;
					return ret;
				}
			}		
			throw new NoSuchElementException();	
		}

		public void remove() {
			if (index==-1 || index >= iVector.size()) {
				throw new IllegalStateException();
			} else {
				iVector.set(index,null);
				iDeleted = true;
			}
		}
	}

	public void print() {
		System.out.println("content of " + this.toString() + " ----------------");
		
		int c=0;
		Enumeration e = iVector.elements();
		while (e.hasMoreElements()) {
			Object n = e.nextElement();
			if (n instanceof Reference) {
				Reference o = (Reference)n;
				System.out.println(""+c+": " + o.toString() + "("+(o.get()==null?"null":o.get()) +")");
			} else {
				System.out.println(""+c+": " + (n==null?"null":n.toString()));
			}
			c++;
		}
		
		System.out.println("end of content of " + this.toString() + " ----------------");
	}
	
	
	
	//----------------------------------------------------------------------------
	//unit test
	//----------------------------------------------------------------------------
	
	public static void main(String [] aParam) throws Exception {
		CSafeList list = new CSafeList();
		{
			Object o = new Object();
			Assert.assert_(!list.contains(o));
			list.add(o);
			Assert.assert_(list.contains(o));
			list.remove(o);
			Assert.assert_(!list.contains(o));
			list.add(o);
			list.add(new Object());
			list.clear();
			Assert.assert_(!list.contains(o));
		}
	}
}
