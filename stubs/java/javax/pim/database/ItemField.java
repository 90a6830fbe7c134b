/*
 * Stand-in for the PIM platform API (javax.pim.database), which no registry serves: only the
 * members the project calls or implements, with the value rules it relies on.
 */
package javax.pim.database;

import java.util.Date;
import java.util.Vector;

/** A named value (string, int, date, bytes, or sub-fields in AggregateField) with its parameters. */
public class ItemField {
	public static final byte AGGREGATE = 1, BINARY = 2, DATE = 4, INTEGER = 5, STRING = 8;
	private String iName;
	private byte iType;
	private Object iValue;
	private Vector iParameters = new Vector();

	ItemField(String name, byte type, Object value) { iName = name; iType = type; iValue = value; }
	public ItemField(String name, String value) { this(name, STRING, value); }
	public ItemField(String name, int value) { this(name, INTEGER, new Integer(value)); }
	public ItemField(String name, Date value) { this(name, DATE, value); }
	public ItemField(String name, byte[] value) { this(name, BINARY, value); }

	public String getFieldName() { return iName; }
	public byte getValueType() { return iType; }
	public String getString() { return (String)iValue; }
	public void setString(String value) { iValue = value; }
	public int getInt() { return ((Integer)iValue).intValue(); }
	public Date getDate() { return (Date)iValue; }
	public void setDate(Date value) { iValue = value; }
	public byte[] getByteArray() { return (byte[])iValue; }
	public void addParameter(Parameter p) { iParameters.addElement(p); }

	/** @return the parameters, or null when there are none. */
	public Parameter[] getParameters() {
		if (iParameters.size() == 0) return null;
		Parameter[] r = new Parameter[iParameters.size()];
		iParameters.copyInto(r);
		return r;
	}

	/** @return the values of the parameters of that name, or null when there are none. */
	public String[] getParameterValues(String name) {
		Vector v = new Vector();
		for (int i = 0; i < iParameters.size(); i++) {
			Parameter p = (Parameter)iParameters.elementAt(i);
			if (p.getName().equals(name)) v.addElement(p.getValue());
		}
		if (v.size() == 0) return null;
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	public String toString() {
		StringBuffer b = new StringBuffer(iName);
		for (int i = 0; i < iParameters.size(); i++) b.append(";").append(iParameters.elementAt(i));
		return b.append(":").append(iValue).toString();
	}
}
