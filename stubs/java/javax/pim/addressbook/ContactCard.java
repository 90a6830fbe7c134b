/*
 * Stand-in for the PIM platform API (javax.pim.addressbook), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.addressbook;

import java.util.Vector;

import javax.pim.database.AggregateField;
import javax.pim.database.Item;
import javax.pim.database.ItemField;

/** A contact: N, FN, TEL, ORG and the other vCard fields. */
public class ContactCard extends Item {
	/** Name parts in the order they are read out: prefix, given, additional, family, suffix. */
	private static final int[] KNameOrder = { 3, 1, 2, 0, 4 };

	public ContactCard() { }

	public ContactGroup[] getGroups() { return null; }

	/** @return FN if present, else the non-empty N parts joined with spaces, else null. */
	public String getName() {
		ItemField fn = getField("FN");
		if (fn != null) return fn.getString();
		AggregateField n = (AggregateField)getField("N");
		if (n == null) return null;
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < KNameOrder.length; i++) {
			if (KNameOrder[i] >= n.size()) continue;
			String s = n.getField(KNameOrder[i]).getString();
			if (s == null || s.trim().length() == 0) continue;
			if (b.length() > 0) b.append(" ");
			b.append(s.trim());
		}
		return b.toString();
	}

	/** @return the TEL values whose TYPE parameters include type, or null when there are none. */
	public String[] getPhoneNumbers(String type) {
		ItemField[] tel = getFields("TEL");
		Vector v = new Vector();
		for (int i = 0; tel != null && i < tel.length; i++) {
			String[] types = tel[i].getParameterValues("TYPE");
			for (int j = 0; types != null && j < types.length; j++) {
				if (types[j].equalsIgnoreCase(type)) {
					v.addElement(tel[i].getString());
					break;
				}
			}
		}
		if (v.size() == 0) return null;
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	/** @return the first ORG part, or null. */
	public String getOrganization() {
		AggregateField org = (AggregateField)getField("ORG");
		return org == null || org.size() == 0 ? null : org.getField(0).getString();
	}
}
