/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

import java.util.Vector;

/** A field made of ordered sub-fields, such as the parts of a name. */
public class AggregateField extends ItemField {
	private Vector iFields = new Vector();

	public AggregateField(String name) { super(name, AGGREGATE, null); }
	public void addField(ItemField f) { iFields.addElement(f); }
	public void insertField(ItemField f, int index) { iFields.insertElementAt(f, index); }
	public void setField(ItemField f, int index) { iFields.setElementAt(f, index); }
	public ItemField getField(int index) { return (ItemField)iFields.elementAt(index); }
	public int size() { return iFields.size(); }
	public String toString() { return super.toString() + iFields; }
}
