/*
 * Part of the stand-in phone (see Device): the telephony server behind the native library
 * "etel" (stubs/native/etel.c). An in-memory GSM phone with one own number (system property
 * phone.number, default +441632960001), two voice lines, calls that connect a second after
 * dialling and go idle a moment after hang-up (as the network releases them, so the Java side
 * has finished its own hang-up first), and a SIM phonebook of 50 slots shared by every phone opened.
 * With the system property phone.incoming=<number> set, a call from that number rings on the
 * first voice line two seconds after a phone is opened.
 * Each method is a native method of the class its name starts with; the first argument is the
 * object (or class) it was called on.
 */
package device;

import java.util.TimeZone;
import java.util.Vector;

public class Etel {
	// ETel call states, as EtelCall names them
	private static final int IDLE = 1, DIALLING = 2, RINGING = 3, ANSWERING = 4, CONNECTED = 6, HANGING_UP = 7;
	// phone OS error codes
	private static final int KErrNotFound = -1, KErrArgument = -6, KErrOverflow = -9, KErrInUse = -14, KErrNotReady = -18;
	private static final String[] KLines = { "Voice1", "Voice2" };
	private static final String KNetwork = "00101";
	private static final int KSimSlots = 50;
	private static final String[][] cSim = new String[KSimSlots + 1][];
	private static final Vector cPhonebooks = new Vector();

	private static class Phone {
		Object iJava;
		int iCallWaiting = 1;
		Vector iLines = new Vector();
	}

	private static class Line {
		Object iJava;
		Phone iPhone;
		String iName;
		Call iRinging;
	}

	private static class Call {
		Object iJava;
		int iStatus = IDLE;
	}

	public static void EtelObject_close(Object cls, int peer) {
		Object o = Device.get(peer);
		if (o instanceof Call) hangup((Call)o);
		cPhonebooks.removeElement(o);
		Device.remove(peer);
	}

	// the phone

	public static int EtelGsmPhone_create(final Object self, int server) {
		final Phone p = new Phone();
		p.iJava = self;
		int peer = Device.add(p);
		Device.later(0, new Runnable() {
			public void run() {
				Device.call(self, "initialized", new Object[] { new Integer(0) });
			}
		});
		final String from = System.getProperty("phone.incoming");
		if (from != null) {
			Device.later(2000, new Runnable() {
				public void run() {
					ring(p, from);
				}
			});
		}
		return peer;
	}

	private static void ring(Phone p, String from) {
		if (p.iLines.isEmpty()) return;
		Line l = (Line)p.iLines.elementAt(0);
		l.iRinging = new Call();
		l.iRinging.iStatus = RINGING;
		Device.call(l.iJava, "incomingCall", new Object[0]);
	}

	public static int EtelGsmPhone_getLineCount(Object self, int peer) {
		return KLines.length;
	}

	public static String EtelGsmPhone_getVoiceLineName(Object self, int peer, int line) {
		return KLines[line];
	}

	public static String EtelGsmPhone_getSubscriptionId(Object self, int peer) {
		return "001010000000001";
	}

	public static int EtelGsmPhone_getOwnNumberCount(Object self, int peer) {
		return 1;
	}

	public static String EtelGsmPhone_getOwnNumber(Object self, int peer, int n) {
		return System.getProperty("phone.number", "+441632960001");
	}

	public static int EtelGsmPhone_getSignalStrength(Object self, int peer) {
		return 20;
	}

	public static boolean EtelGsmPhone_getRadioState(Object self, int peer) {
		return true;
	}

	public static int EtelGsmPhone_getDetectedNetworkCount(Object self, int peer) {
		return 1;
	}

	public static Object EtelGsmPhone_getDetectedNetwork(Object self, int peer, int n) {
		return network();
	}

	private static Object network() {
		return Device.make("com.galrara.epoc.etel.EtelGsmNetworkInfo", new Object[] { KNetwork });
	}

	public static void EtelGsmPhone_cancelGetDetectedNetworks(Object self, int peer) {
	}

	public static int EtelGsmPhone_setCurrentNetwork(Object self, int peer, String code) {
		return KNetwork.equals(code) ? 0 : KErrNotFound;
	}

	public static int EtelGsmPhone_getRegistrationStatus(Object self, int peer) {
		return 1; // registered on the home network
	}

	public static Object EtelGsmPhone_getCurrentNetwork(Object self, int peer) {
		return network();
	}

	public static int EtelGsmPhone_getCallWaitingMode(Object self, int peer, int location) {
		return ((Phone)Device.get(peer)).iCallWaiting;
	}

	public static int EtelGsmPhone_setCallWaitingMode(Object self, int peer, boolean active) {
		((Phone)Device.get(peer)).iCallWaiting = active ? 0 : 1;
		return 0;
	}

	/** Tones need a connected call. */
	private static int tones() {
		for (int i = 0; i < cCalls.size(); i++)
			if (((Call)cCalls.elementAt(i)).iStatus == CONNECTED) return 0;
		return KErrNotReady;
	}

	public static int EtelGsmPhone_sendDTMFTones(Object self, int peer, String tones) {
		return tones();
	}

	public static int EtelGsmPhone_startDTMFTone(Object self, int peer, char tone) {
		return tones();
	}

	public static int EtelGsmPhone_stopDTMFTone(Object self, int peer) {
		return 0;
	}

	public static Object EtelGsmPhoneId_new(Object cls, int peer) {
		return Device.make("com.galrara.epoc.etel.EtelGsmPhoneId", new Object[] { "Host", "Stand-in GSM phone", "1.00", "350000000000001" });
	}

	public static Object EtelGsmTimeZone_new(Object cls, int peer) {
		return Device.make("com.galrara.epoc.etel.EtelGsmTimeZone", new Object[] { new Integer(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000) });
	}

	// lines and calls

	private static final Vector cCalls = new Vector();

	public static int EtelGsmLine_create(Object self, int phone, String name) {
		Line l = new Line();
		l.iJava = self;
		l.iPhone = (Phone)Device.get(phone);
		l.iName = name;
		l.iPhone.iLines.addElement(l);
		return Device.add(l);
	}

	/** Opens the call ringing on the line, if there is one, else a new idle call. */
	public static int EtelCall_create(Object self, int phone, String line) {
		Phone p = (Phone)Device.get(phone);
		Call c = null;
		for (int i = 0; p != null && i < p.iLines.size(); i++) {
			Line l = (Line)p.iLines.elementAt(i);
			if (l.iName.equals(line) && l.iRinging != null) {
				c = l.iRinging;
				l.iRinging = null;
			}
		}
		if (c == null) c = new Call();
		c.iJava = self;
		cCalls.addElement(c);
		return Device.add(c);
	}

	private static void status(final Call c, final int status, final int reason, long ms) {
		Device.later(ms, new Runnable() {
			public void run() {
				if (!cCalls.contains(c) && status != IDLE) return;
				if (status == CONNECTED && c.iStatus == IDLE) return; // hung up meanwhile
				c.iStatus = status;
				Device.call(c.iJava, "statusChange", new Object[] { new Integer(status), new Integer(reason) });
			}
		});
	}

	public static int EtelCall_dial(Object self, int peer, String number) {
		Call c = (Call)Device.get(peer);
		if (c.iStatus != IDLE) return KErrInUse;
		if (!number.matches("\\+?[0-9*#]+")) return KErrArgument;
		c.iStatus = DIALLING;
		status(c, DIALLING, 0, 0);
		status(c, CONNECTED, 0, 1000);
		return 0;
	}

	public static void EtelCall_answer(Object self, int peer) {
		Call c = (Call)Device.get(peer);
		if (c.iStatus != RINGING) return;
		c.iStatus = ANSWERING;
		status(c, ANSWERING, 0, 0);
		status(c, CONNECTED, 0, 0);
	}

	public static int EtelCall_hangup(Object self, int peer) {
		Call c = (Call)Device.get(peer);
		if (c == null || c.iStatus == IDLE) return KErrNotReady;
		hangup(c);
		return 0;
	}

	private static void hangup(Call c) {
		if (c.iStatus == IDLE) return;
		c.iStatus = IDLE;
		status(c, HANGING_UP, 0, 0);
		status(c, IDLE, 0, 300);
		cCalls.removeElement(c);
	}

	public static int EtelCall_getStatus(Object self, int peer) {
		return ((Call)Device.get(peer)).iStatus;
	}

	// the SIM phonebook: slots 1..50, each null or {name, number}

	public static int EtelGsmPhonebook_create(Object self, int phone, String name) {
		if (!"SIM".equals(name)) return KErrNotFound;
		cPhonebooks.addElement(self);
		return Device.add(self);
	}

	public static int EtelGsmPhonebook_getTotal(Object self, int peer) {
		return KSimSlots;
	}

	public static int EtelGsmPhonebook_getUsed(Object self, int peer) {
		int n = 0;
		synchronized (cSim) {
			for (int i = 1; i <= KSimSlots; i++)
				if (cSim[i] != null) n++;
		}
		return n;
	}

	public static Object EtelGsmPhonebook_read(Object self, int peer, int index) throws Exception {
		if (index < 1 || index > KSimSlots) throw new com.galrara.epoc.etel.EtelException("No SIM slot " + index);
		synchronized (cSim) {
			return cSim[index] == null ? null : item(index);
		}
	}

	private static Object item(int index) {
		return Device.make("com.galrara.epoc.etel.EtelGsmPhonebookItem", new Object[] { cSim[index][0], cSim[index][1], new Integer(index) });
	}

	private static int store(int index, String name, String number) {
		synchronized (cSim) {
			if (index < 1 || index > KSimSlots) return KErrArgument;
			cSim[index] = name == null ? null : new String[] { name, number };
		}
		final Integer slot = new Integer(index);
		final Object[] books = cPhonebooks.toArray();
		Device.later(0, new Runnable() {
			public void run() {
				for (int i = 0; i < books.length; i++)
					Device.call(books[i], "listen", new Object[] { slot });
			}
		});
		return 0;
	}

	public static int EtelGsmPhonebook_update(Object self, int peer, String name, String number, int index) {
		return store(index, name, number);
	}

	public static int EtelGsmPhonebook_add(Object self, int peer, String name, String number) {
		synchronized (cSim) {
			for (int i = 1; i <= KSimSlots; i++)
				if (cSim[i] == null) return store(i, name, number) < 0 ? KErrArgument : i;
		}
		return KErrOverflow;
	}

	public static int EtelGsmPhonebook_remove(Object self, int peer, int index) {
		return store(index, null, null);
	}

	/** Entries whose name (by 0) or number (by 1) starts with text, ignoring case; null if none. */
	public static Object EtelGsmPhonebook_find(Object self, int peer, int by, String text) {
		Vector v = new Vector();
		synchronized (cSim) {
			for (int i = 1; i <= KSimSlots; i++)
				if (cSim[i] != null && cSim[i][by].regionMatches(true, 0, text, 0, text.length())) v.addElement(item(i));
		}
		if (v.isEmpty()) return null;
		Object[] r = (Object[])java.lang.reflect.Array.newInstance(v.elementAt(0).getClass(), v.size());
		v.copyInto(r);
		return r;
	}
}
