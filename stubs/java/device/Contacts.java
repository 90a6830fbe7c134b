/*
 * Part of the stand-in phone (see Device): the contacts model behind the native library
 * "addressbook" (stubs/native/addressbook.c). One in-memory store of cards, groups and templates,
 * shared by every database opened, with the phone's field mappings (an N or ORG field holds its
 * parts, an address is stored as one field per part), iterators, string search, an optimistic
 * lock for updates (KErrAbort when the entry changed since it was read) and change
 * notifications to the databases that listen.
 * Each method is a native method of the class its name starts with; the first argument is the
 * object it was called on.
 */
package device;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class Contacts {
	private static final int KErrNotFound = -1, KErrInUse = -14, KErrAbort = -39;
	// field mappings
	private static final int ADR = 0x1000401d, POSTOFFICE = 0x10004dea, EXTENDEDADR = 0x10004deb, LOCALITY = 0x10004dec,
		REGION = 0x10004ded, POSTCODE = 0x10004dee, COUNTRY = 0x10004def, BDAY = 0x1000401f, EMAIL = 0x10004020,
		GEO = 0x10004021, LABEL = 0x10004022, MAILER = 0x10004024, TZ = 0x10006519, NOTE = 0x10004025, ORG = 0x10004026,
		ROLE = 0x10004028, TEL = 0x1000402a, TITLE = 0x1000402c, URL = 0x1000402d, N = 0x1000402e, FN = 0x1000402f,
		XDASH = 0x10004031;
	private static final int[] KAdrParts = { POSTOFFICE, EXTENDEDADR, ADR, LOCALITY, REGION, POSTCODE, COUNTRY };
	// vCard names and their mappings, for searches
	private static final String[] KNames = { "N", "FN", "ORG", "TITLE", "LABEL", "BDAY", "TEL", "EMAIL", "MAILER", "TZ", "GEO", "ROLE", "NOTE", "URL" };
	private static final int[] KMaps = { N, FN, ORG, TITLE, LABEL, BDAY, TEL, EMAIL, MAILER, TZ, GEO, ROLE, NOTE, URL };
	// item types
	private static final int CARD = 0x10001309, GROUP = 0x1000130a, TEMPLATE = 0x10004ff1;
	private static final long KDay = 24L * 60 * 60 * 1000;

	private static class Field {
		int iMap;
		String iValue, iName;
		String[] iParts, iParams;
		long iDate;
	}

	private static class Contact implements Cloneable {
		int iId, iType;
		long iLastModified;
		String iLabel;
		byte[] iUid;
		Vector iFields = new Vector();
		Vector iMembers = new Vector();

		Contact(int type) {
			iType = type;
		}

		Contact copy() {
			try {
				Contact c = (Contact)clone();
				c.iFields = (Vector)iFields.clone();
				c.iMembers = (Vector)iMembers.clone();
				return c;
			} catch (CloneNotSupportedException e) {
				throw new Error(e);
			}
		}

		Field field(int i) {
			return (Field)iFields.elementAt(i);
		}
	}

	private static class Db {
		Object iJava;
		boolean iListening;
	}

	/**
	 * The entries are held only in this map, so they start empty on each run and are lost when the
	 * JVM exits, unlike the phone's contacts database, which is kept in a file.
	 */
	private static final TreeMap cStore = new TreeMap();
	private static final Vector cLocked = new Vector();
	private static final Vector cDbs = new Vector();
	private static int cNextId, cOwn = -1;
	private static long cLastTime;

	private static Contact item(int handle) {
		return (Contact)Device.get(handle);
	}

	private static Contact stored(int id) {
		return (Contact)cStore.get(new Integer(id));
	}

	private static long now() {
		cLastTime = Math.max(System.currentTimeMillis(), cLastTime + 1);
		return cLastTime;
	}

	/** Stores c as a new entry. */
	private static int store(Contact c) {
		c.iId = ++cNextId;
		c.iLastModified = now();
		if (c.iUid == null) c.iUid = ("host-" + c.iId).getBytes();
		cStore.put(new Integer(c.iId), c.copy());
		note("noteContactCardAdded", new Object[] { new Integer(c.iId) });
		return c.iId;
	}

	/** Tells the listening databases of a change, on the event thread. */
	private static void note(final String method, final Object[] args) {
		for (int i = 0; i < cDbs.size(); i++) {
			final Db d = (Db)cDbs.elementAt(i);
			if (!d.iListening) continue;
			Device.later(0, new Runnable() {
				public void run() {
					Device.call(d.iJava, method, args);
				}
			});
		}
	}

	private static int addField(int handle, int map, String value, String[] parts, String[] params) {
		Field f = new Field();
		f.iMap = map;
		f.iValue = value;
		f.iParts = parts;
		f.iParams = params;
		item(handle).iFields.addElement(f);
		return 0;
	}

	private static int[] ints(Vector v) {
		int[] r = new int[v.size()];
		for (int i = 0; i < r.length; i++)
			r[i] = ((Integer)v.elementAt(i)).intValue();
		return r;
	}

	// the database

	public static synchronized int EpocContactDatabase_openNativeDB(Object self, int server) {
		Db d = new Db();
		d.iJava = self;
		cDbs.addElement(d);
		return Device.add(d);
	}

	public static synchronized void EpocContactDatabase_closeNativeDB(Object self, int db) {
		cDbs.removeElement(Device.get(db));
		Device.remove(db);
	}

	public static synchronized int EpocContactDatabase_startListening(Object self, int db) {
		((Db)Device.get(db)).iListening = true;
		return 0;
	}

	public static synchronized void EpocContactDatabase_stopListening(Object self, int db) {
		((Db)Device.get(db)).iListening = false;
	}

	// items: a handle holds a copy of an entry, written back by add or commit

	public static synchronized int EpocContactDatabase_createEpocContactCard(Object self, int db) {
		return Device.add(new Contact(CARD));
	}

	public static synchronized int EpocContactDatabase_addEpocContactItem(Object self, int db, int item) {
		store(item(item));
		return item;
	}

	public static synchronized int EpocContactDatabase_addEpocTemplate(Object self, int db, int item) {
		item(item).iType = TEMPLATE;
		store(item(item));
		return item;
	}

	public static synchronized int EpocContactDatabase_createEpocContactGroup(Object self, int db, String label) {
		Contact g = new Contact(GROUP);
		g.iLabel = label;
		return store(g);
	}

	public static synchronized int EpocContactDatabase_createOwnCard(Object self, int db) {
		Contact c = new Contact(CARD);
		cOwn = store(c);
		return Device.add(c);
	}

	public static synchronized int EpocContactDatabase_getOwnCardId(Object self, int db) {
		return stored(cOwn) == null ? KErrNotFound : cOwn;
	}

	public static synchronized int EpocContactDatabase_getEpocContactCard(Object self, int db, int id) {
		Contact c = stored(id);
		return c == null ? KErrNotFound : Device.add(c.copy());
	}

	public static synchronized void EpocContactDatabase_deleteEpocContactItem(Object self, int item) {
		Device.remove(item);
	}

	/** Locks the entry for an update, if it has not changed since lastModified. */
	public static synchronized int EpocContactDatabase_openContactCard(Object self, int db, int id, long lastModified) {
		Contact c = stored(id);
		if (c == null) return KErrNotFound;
		if (c.iLastModified != lastModified) return KErrAbort;
		if (cLocked.contains(new Integer(id))) return KErrInUse;
		cLocked.addElement(new Integer(id));
		return Device.add(c.copy());
	}

	public static synchronized void EpocContactDatabase_closeContactCard(Object self, int db, int id) {
		cLocked.removeElement(new Integer(id));
	}

	public static synchronized void EpocContactDatabase_deleteCardData(Object self, int item) {
		item(item).iFields.removeAllElements();
	}

	/** Writes the locked entry back, keeping the group members stored meanwhile. */
	public static synchronized long EpocContactDatabase_commitContactCard(Object self, int db, int item) {
		Contact c = item(item), s = stored(c.iId);
		if (s == null) return KErrNotFound;
		c.iLastModified = now();
		c.iMembers = s.iMembers;
		cStore.put(new Integer(c.iId), c.copy());
		cLocked.removeElement(new Integer(c.iId));
		note("noteContactCardUpdated", new Object[] { new Integer(c.iId) });
		return c.iLastModified;
	}

	public static synchronized int EpocContactDatabase_removeItemFromNativeDb(Object self, int db, int id) {
		Contact c = (Contact)cStore.remove(new Integer(id));
		if (c == null) return KErrNotFound;
		for (Iterator i = cStore.values().iterator(); i.hasNext();)
			((Contact)i.next()).iMembers.removeElement(new Integer(id));
		note("noteContactCardDeleted", new Object[] { new Integer(id), new Integer(c.iType) });
		return 0;
	}

	public static synchronized int EpocContactDatabase_getItemID(Object self, int item) {
		return item(item).iId;
	}

	public static synchronized boolean EpocContactDatabase_isGroup(Object self, int item) {
		return item(item).iType == GROUP;
	}

	public static synchronized boolean EpocContactDatabase_isCard(Object self, int item) {
		return item(item).iType == CARD;
	}

	public static synchronized long EpocContactDatabase_getLastModified(Object self, int item) {
		return item(item).iLastModified;
	}

	// groups and templates

	public static synchronized String EpocContactDatabase_getGroupLabel(Object self, int item) {
		return item(item).iLabel;
	}

	public static synchronized String EpocContactDatabase_getTemplateLabel(Object self, int item) {
		return item(item).iLabel;
	}

	public static synchronized int EpocContactDatabase_updateGroupLabel(Object self, int item, String label) {
		item(item).iLabel = label;
		return 0;
	}

	public static synchronized int EpocContactDatabase_updateTemplateLabel(Object self, int item, String label) {
		item(item).iLabel = label;
		return 0;
	}

	public static synchronized int EpocContactDatabase_updateGroupMembers(Object self, int db, int[] ids, int group) {
		Contact g = stored(group);
		if (g == null) return KErrNotFound;
		g.iMembers.removeAllElements();
		return EpocContactDatabase_addEpocCardsToEpocGroup(self, db, group, ids);
	}

	public static synchronized int EpocContactDatabase_addEpocCardsToEpocGroup(Object self, int db, int group, int[] ids) {
		Contact g = stored(group);
		if (g == null) return KErrNotFound;
		for (int i = 0; i < ids.length; i++)
			if (!g.iMembers.contains(new Integer(ids[i]))) g.iMembers.addElement(new Integer(ids[i]));
		return 0;
	}

	public static synchronized int[] EpocContactDatabase_getEpocGroupMembers(Object self, int db, int group) {
		Contact g = stored(group);
		return g == null ? null : ints(g.iMembers);
	}

	/** @return the groups holding the card, or null if none. */
	public static synchronized int[] EpocContactDatabase_getGroupsJoined(Object self, int db, int card) {
		Vector v = new Vector();
		for (Iterator i = cStore.values().iterator(); i.hasNext();) {
			Contact c = (Contact)i.next();
			if (c.iMembers.contains(new Integer(card))) v.addElement(new Integer(c.iId));
		}
		return v.isEmpty() ? null : ints(v);
	}

	// fields

	public static synchronized int EpocContactDatabase_getEpocFieldCount(Object self, int item) {
		return item(item).iFields.size();
	}

	public static synchronized int EpocContactDatabase_getFieldMapping(Object self, int index, int item) {
		return item(item).field(index).iMap;
	}

	public static synchronized String EpocContactDatabase_getString(Object self, int index, int item) {
		return item(item).field(index).iValue;
	}

	public static synchronized String[] EpocContactDatabase_getStringArray(Object self, int db, int index, int item) {
		return item(item).field(index).iParts;
	}

	public static synchronized long EpocContactDatabase_getDate(Object self, int index, int item) {
		return item(item).field(index).iDate;
	}

	public static synchronized String[] EpocContactDatabase_getParameters(Object self, int index, int db, int item) {
		return item(item).field(index).iParams;
	}

	public static synchronized String EpocContactDatabase_getXDashName(Object self, int index, int item) {
		return item(item).field(index).iName;
	}

	public static synchronized byte[] EpocContactDatabase_getUid(Object self, int db, int item) {
		return item(item).iUid;
	}

	public static synchronized int EpocContactDatabase_setUid(Object self, int db, int item, byte[] uid) {
		item(item).iUid = uid;
		return 0;
	}

	public static synchronized int EpocContactDatabase_setFN(Object self, int item, String v) {
		return addField(item, FN, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setNote(Object self, int item, String v) {
		return addField(item, NOTE, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setUrl(Object self, int item, String v) {
		return addField(item, URL, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setTitle(Object self, int item, String v) {
		return addField(item, TITLE, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setMailer(Object self, int item, String v) {
		return addField(item, MAILER, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setTz(Object self, int item, String v) {
		return addField(item, TZ, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setGeo(Object self, int item, String v) {
		return addField(item, GEO, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setRole(Object self, int item, String v) {
		return addField(item, ROLE, v, null, null);
	}

	public static synchronized int EpocContactDatabase_setLabel(Object self, int item, String v, String[] params) {
		return addField(item, LABEL, v, null, params);
	}

	public static synchronized int EpocContactDatabase_setTel(Object self, int item, String v, String[] params) {
		return addField(item, TEL, v, null, params);
	}

	public static synchronized int EpocContactDatabase_setEmail(Object self, int item, String v, String[] params) {
		return addField(item, EMAIL, v, null, params);
	}

	public static synchronized int EpocContactDatabase_setN(Object self, int item, String[] parts) {
		return addField(item, N, null, parts, null);
	}

	public static synchronized int EpocContactDatabase_setOrg(Object self, int item, String[] parts) {
		return addField(item, ORG, null, parts, null);
	}

	/** An address is stored as one field per non-empty part. */
	public static synchronized int EpocContactDatabase_setAdr(Object self, int item, String[] parts, String[] params) {
		for (int i = 0; i < parts.length && i < KAdrParts.length; i++)
			if (parts[i] != null && parts[i].length() != 0) addField(item, KAdrParts[i], parts[i], null, params);
		return 0;
	}

	public static synchronized int EpocContactDatabase_setBday(Object self, int item, long date) {
		addField(item, BDAY, null, null, null);
		item(item).field(item(item).iFields.size() - 1).iDate = date;
		return 0;
	}

	public static synchronized int EpocContactDatabase_setXDash(Object self, int item, String name, String v, String[] params) {
		addField(item, XDASH, v, null, params);
		item(item).field(item(item).iFields.size() - 1).iName = name;
		return 0;
	}

	// searches

	private static boolean hasMapping(Field f, String name) {
		if (name.equals("ADR")) {
			for (int i = 0; i < KAdrParts.length; i++)
				if (f.iMap == KAdrParts[i]) return true;
		}
		for (int i = 0; i < KNames.length; i++)
			if (KNames[i].equals(name) && f.iMap == KMaps[i]) return true;
		return false;
	}

	private static boolean contains(String s, String text) {
		return s != null && s.toLowerCase().indexOf(text.toLowerCase()) >= 0;
	}

	/** @return the ids of the entries with a field of that name containing value, ignoring case. */
	public static synchronized int[] EpocContactDatabase_findString(Object self, int db, String name, String value) {
		Vector v = new Vector();
		for (Iterator i = cStore.values().iterator(); i.hasNext();) {
			Contact c = (Contact)i.next();
			for (int j = 0; j < c.iFields.size(); j++) {
				Field f = c.field(j);
				boolean match = hasMapping(f, name) && contains(f.iValue, value);
				for (int k = 0; hasMapping(f, name) && f.iParts != null && k < f.iParts.length; k++)
					match |= contains(f.iParts[k], value);
				if (match) {
					v.addElement(new Integer(c.iId));
					break;
				}
			}
		}
		return ints(v);
	}

	// iterators: a handle holds the ids to visit

	private static int iterator(Vector ids) {
		return Device.add(ids);
	}

	public static synchronized int EpocContactIterator_newIterator(Object self, int db) {
		return iterator(new Vector(cStore.keySet()));
	}

	public static synchronized int EpocContactIterator_newCardTypeIterator(Object self, int db, int type) {
		Vector v = new Vector();
		for (Iterator i = cStore.values().iterator(); i.hasNext();) {
			Contact c = (Contact)i.next();
			if (c.iType == type) v.addElement(new Integer(c.iId));
		}
		return iterator(v);
	}

	public static synchronized int EpocContactIterator_newFieldTypeIterator(Object self, int db, String name) {
		Vector v = new Vector();
		for (Iterator i = cStore.values().iterator(); i.hasNext();) {
			Contact c = (Contact)i.next();
			for (int j = 0; j < c.iFields.size(); j++) {
				if (hasMapping(c.field(j), name)) {
					v.addElement(new Integer(c.iId));
					break;
				}
			}
		}
		return iterator(v);
	}

	/** Entries whose date field of that name falls on the day of date. */
	public static synchronized int EpocContactIterator_newDateValueIterator(Object self, int db, String name, long date) {
		Vector v = new Vector();
		for (Iterator i = cStore.values().iterator(); i.hasNext();) {
			Contact c = (Contact)i.next();
			for (int j = 0; j < c.iFields.size(); j++) {
				Field f = c.field(j);
				if (hasMapping(f, name) && Math.floorDiv(f.iDate, KDay) == Math.floorDiv(date, KDay)) {
					v.addElement(new Integer(c.iId));
					break;
				}
			}
		}
		return iterator(v);
	}

	/** @return a handle of the next entry still stored, or 0 at the end. */
	public static synchronized int EpocContactIterator_nextIteratorItem(Object self, int db, int iterator) {
		Vector ids = (Vector)Device.get(iterator);
		while (ids != null && !ids.isEmpty()) {
			Contact c = (Contact)cStore.get(ids.remove(0));
			if (c != null) return Device.add(c.copy());
		}
		return 0;
	}

	public static synchronized int EpocContactIterator_deleteIterator(Object self, int db, int iterator) {
		Device.remove(iterator);
		return 0;
	}
}
