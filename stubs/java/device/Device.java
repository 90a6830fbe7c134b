/*
 * Part of the stand-in phone: the phone OS behind the native libraries etel, addressbook,
 * jdatagram and jcomm is not rebuilt. Those libraries (stubs/native/*.c) hand each native
 * method on to a static method of Etel, Contacts, Sms or Comm in this package; this class holds
 * what they share: the table of native handles, the thread that delivers the phone's events,
 * and calls into the private callbacks of the Java side.
 */
package device;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

class Device {
	private static final HashMap cHandles = new HashMap();
	private static int cNext;
	private static final Timer cEvents = new Timer("phone events", true);

	/** @return a new handle (> 0) for o. */
	static synchronized int add(Object o) {
		cHandles.put(new Integer(++cNext), o);
		return cNext;
	}

	/** @return the object of handle h, or null. */
	static synchronized Object get(int h) {
		return cHandles.get(new Integer(h));
	}

	static synchronized void remove(int h) {
		cHandles.remove(new Integer(h));
	}

	/** Runs r on the event thread after ms milliseconds; events run one at a time, in order. */
	static void later(long ms, final Runnable r) {
		cEvents.schedule(new TimerTask() {
			public void run() {
				try {
					r.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}, ms);
	}

	/** Calls the method of that name and argument count of target, private ones included. */
	static Object call(Object target, String name, Object[] args) {
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			Method[] m = c.getDeclaredMethods();
			for (int i = 0; i < m.length; i++) {
				if (m[i].getName().equals(name) && m[i].getParameterTypes().length == args.length) {
					try {
						return ((Method)open(m[i])).invoke(target, args);
					} catch (Exception e) {
						throw new RuntimeException(name + ": " + e, e);
					}
				}
			}
		}
		throw new RuntimeException("no method " + name);
	}

	/** Creates an object of the named class through its constructor of that argument count. */
	static Object make(String className, Object[] args) {
		try {
			Constructor[] c = Class.forName(className).getDeclaredConstructors();
			for (int i = 0; i < c.length; i++)
				if (c[i].getParameterTypes().length == args.length)
					return ((Constructor)open(c[i])).newInstance(args);
		} catch (Exception e) {
			throw new RuntimeException(className + ": " + e, e);
		}
		throw new RuntimeException("no constructor " + className);
	}

	private static AccessibleObject open(AccessibleObject o) {
		o.setAccessible(true);
		return o;
	}
}
