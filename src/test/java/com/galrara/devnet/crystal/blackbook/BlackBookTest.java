/*
 * Drives the BlackBook contacts example through its UI on the event thread: fields are filled by
 * reflection, softkeys and menu items are fired, and each step waits for the status area. The
 * first test covers add, find, update and delete; the second adds to the SIM database.
 */
package com.galrara.devnet.crystal.blackbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galrara.devnet.crystal.Await;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import javax.pim.addressbook.ContactDatabase;
import javax.pim.database.Iterator;
import org.junit.Test;

public class BlackBookTest {
	private BlackBook iApp;

	@Test
	public void addsFindsUpdatesAndDeletesContacts() throws Exception {
		Await.edt(new Runnable() { public void run() { iApp = new BlackBook(); } });
		try {
			set("firstT", "Ada");
			set("lastT", "Lovelace");
			set("workPhoneT", "+441632960111");
			set("companyT", "Engines");
			Await.softkey(iApp, BlackBook.ADD);
			Await.text(BlackBook.statusT, "Added contact 'Ada Lovelace'");

			// Only part of the surname is entered; the status must show the full card added above,
			// and the fields are filled from it.
			menu("clearItem");
			set("lastT", "love");
			Await.softkey(iApp, BlackBook.FIND);
			Await.text(BlackBook.statusT, "Ada Lovelace +441632960111 Engines");
			assertEquals("Ada", get("firstT"));
			assertEquals("+441632960111", get("workPhoneT"));

			set("firstT", "Augusta");
			menu("updateItem");
			// The update is reported as an update line followed by an add, yet one Lovelace card
			// remains.
			Await.text(BlackBook.statusT, "Updating Ada Lovelace\nAdded contact 'Augusta Lovelace'");
			assertEquals(1, cards("Lovelace"));

			menu("deleteItem");
			Await.text(BlackBook.statusT, "Deleting Augusta Lovelace");
			assertEquals(0, cards("Lovelace"));
		} finally {
			// Disposed on the event thread even when a step fails.
			Await.edt(new Runnable() { public void run() { iApp.dispose(); } });
		}
	}

	/** The SIM holds names and numbers only: adding a full card is refused, and the SIM stays as it was. */
	@Test
	public void simRefusesCardsItCannotHold() throws Exception {
		Await.edt(new Runnable() { public void run() { iApp = new BlackBook(); } });
		try {
			Await.edt(new Runnable() { public void run() {
				MenuItem sim = new MenuItem("SIM");
				sim.setActionCommand("Database");
				// Mimics the Database menu's SIM entry: label SIM, command Database.
				iApp.actionPerformed(new ActionEvent(sim, ActionEvent.ACTION_PERFORMED, "Database"));
			} });
			Await.text(BlackBook.statusT, "Opening 'SIM' database");
			set("lastT", "Babbage");
			Await.softkey(iApp, BlackBook.ADD);
			Await.text(BlackBook.statusT, "Unable to add new contact to Contact database: java.lang.UnsupportedOperationException");
			assertFalse(ContactDatabase.openDatabase("SIM").items().hasNext());
		} finally {
			Await.edt(new Runnable() { public void run() { iApp.dispose(); } });
		}
	}

	private int cards(String aName) throws Exception {
		// Counts cards of the default database whose N field matches aName, closing the database
		// afterwards.
		ContactDatabase db = ContactDatabase.openDatabase();
		int n = 0;
		// The loop advances with next() in its update clause; the body only counts.
		for (Iterator i = db.items("N", aName); i.hasNext(); i.next())
			n++;
		db.close();
		return n;
	}

	private void set(final String aField, final String aText) throws Exception {
		final TextField f = (TextField)Await.field(iApp, aField);
		// The field is looked up by reflection, but its text is set on the event thread.
		Await.edt(new Runnable() { public void run() { f.setText(aText); } });
	}

	private String get(String aField) throws Exception {
		return ((TextField)Await.field(iApp, aField)).getText();
	}

	private void menu(String aItem) throws Exception {
		final MenuItem item = (MenuItem)Await.field(iApp, aItem);
		// The item itself is the event's source and the command is empty.
		Await.edt(new Runnable() { public void run() { iApp.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "")); } });
	}
}
