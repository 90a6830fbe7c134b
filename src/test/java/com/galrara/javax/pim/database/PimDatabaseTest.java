package com.galrara.javax.pim.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.pim.database.Database;
import javax.pim.database.DatabaseListener;
import javax.pim.database.Item;

import org.junit.Test;

public class PimDatabaseTest {

	static class Listener implements DatabaseListener {
		String iLog = "";
		public void itemAdded(Database db, Item item) { iLog += "added "; }
		public void itemUpdated(Database db, Item item) { iLog += "updated "; }
		public void itemDeleted(Database db, Item item) { iLog += "deleted "; }
		public void databaseClosed(Database db) { iLog += "closed "; }
	}

	/** The first add and the last remove, and only they, start and stop the native notifications. */
	@Test
	public void listenerManagerReportsFirstAddAndLastRemove() {
		DatabaseListenerManager m = new DatabaseListenerManager(false);
		Listener a = new Listener(), b = new Listener();
		assertTrue(m.addDatabaseListener(a));
		assertFalse(m.addDatabaseListener(b));
		assertFalse(m.addDatabaseListener(a));
		m.noteItemAdded(null, null);
		assertFalse(m.removeDatabaseListener(a));
		assertFalse(m.removeDatabaseListener(a));
		m.noteItemDeleted(null, null);
		assertTrue(m.removeDatabaseListener(b));
		assertEquals("added ", a.iLog);
		assertEquals("added deleted ", b.iLog);

		m.addDatabaseListener(a);
		m.noteClosed(null);
		assertTrue("closing drops the listeners", m.addDatabaseListener(b));
		assertEquals("added closed ", a.iLog);
	}

	@Test
	public void dateConverterRoundTripsWholeDays() {
		DateConverter c = new DateConverter();
		Calendar birthday = Calendar.getInstance();
		birthday.clear();
		birthday.set(1970, Calendar.JUNE, 15);
		long java = birthday.getTimeInMillis();
		long epoc = c.toEpocTime(java, true);
		assertEquals(0, epoc % (24L * 60 * 60 * 1000));
		assertEquals(java, c.toJavaTime(epoc, true));
		birthday.set(Calendar.HOUR_OF_DAY, 18);
		assertEquals("a time of day counts as its day", epoc, c.toEpocTime(birthday.getTimeInMillis(), true));
	}
}
