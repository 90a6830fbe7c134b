/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

import java.util.Vector;

/** A database entry: a list of fields. */
public abstract class Item {
	private Vector iFields = new Vector();

	public void addField(ItemField f) { iFields.addElement(f); }
	public void removeField(ItemField f) { iFields.removeElement(f); }

	/** @return the first field of that name, or null. */
	public ItemField getField(String name) {
		ItemField[] f = getFields(name);
		return f == null ? null : f[0];
	}

	/** @return all fields, or null when there are none. */
	public ItemField[] getFields() {
		return toArray(iFields);
	}

	/** @return the fields of that name, or null when there are none. */
	public ItemField[] getFields(String name) {
		Vector v = new Vector();
		for (int i = 0; i < iFields.size(); i++) {
			ItemField f = (ItemField)iFields.elementAt(i);
			if (f.getFieldName().equals(name)) v.addElement(f);
		}
		return toArray(v);
	}

	private static ItemField[] toArray(Vector v) {
		if (v.size() == 0) return null;
		ItemField[] r = new ItemField[v.size()];
		v.copyInto(r);
		return r;
	}
}
