/*
 * Connects the PIM contact database API to a native contacts store, where every record and open
 * entry is reached through an integer handle returned by native methods. Writes take an Item's
 * fields through parseContactCardFields and parseField into native setters on a scratch item
 * handle, which is then added or committed. Reads take a native item handle through
 * importContactCard or addFields, which rebuild ItemField objects from the native field list. Item
 * handles are released with _deleteEpocContactItem once they have been read or written. Native
 * change events come back through the noteContactCard methods and go to the listener manager. A
 * negative native result becomes a Java exception through handleError.
 */
package com.galrara.javax.pim.addressbook;

import com.galrara.config.JavaPhoneConfig;
import com.galrara.epoc.events.EventServer;
import com.galrara.javax.pim.database.DatabaseListenerManager;
import com.galrara.javax.pim.database.DateConverter;
import com.galrara.javax.pim.database.EmptyIterator;

import java.util.Date;

import javax.pim.addressbook.ContactCard;
import javax.pim.addressbook.ContactDatabase;
import javax.pim.addressbook.ContactGroup;
import javax.pim.addressbook.ContactTemplate;
import javax.pim.database.AggregateField;
import javax.pim.database.DatabaseException;
import javax.pim.database.DatabaseListener;
import javax.pim.database.DatabaseUpdateException;
import javax.pim.database.Item;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;
import javax.pim.database.Parameter;

/**
 * Holds one open native database per instance. While iNativeDbHandle is positive the database is
 * open. After close or finalize every public operation except listener management fails with
 * "Database closed".
 */
public final class EpocContactDatabase extends ContactDatabase {
	/**
	 * Field-mapping identifiers that _getFieldMapping returns for each native field. addFields
	 * switches on them to decide which vCard property, or which address slot, the native field
	 * becomes.
	 */
	private static final int KIntContactFieldVCardMapADR = 0x1000401d;
	private static final int KIntContactFieldVCardMapPOSTOFFICE = 0x10004dea;
	private static final int KIntContactFieldVCardMapEXTENDEDADR = 0x10004deb;
	private static final int KIntContactFieldVCardMapLOCALITY     = 0x10004dec;
	private static final int KIntContactFieldVCardMapREGION = 0x10004ded;
	private static final int KIntContactFieldVCardMapPOSTCODE = 0x10004dee;
	private static final int KIntContactFieldVCardMapCOUNTRY = 0x10004def;
	private static final int KIntContactFieldVCardMapAGENT = 0x1000401e;
	private static final int KIntContactFieldVCardMapBDAY = 0x1000401f;
	private static final int KIntContactFieldVCardMapEMAILINTERNET = 0x10004020;
	private static final int KIntContactFieldVCardMapGEO = 0x10004021;
	private static final int KIntContactFieldVCardMapLABEL = 0x10004022;
	private static final int KIntContactFieldVCardMapLOGO = 0x10004023;
	private static final int KIntContactFieldVCardMapMAILER = 0x10004024;
	private static final int KIntContactFieldVCardMapTZ = 0x10006519;
	private static final int KIntContactFieldVCardMapNOTE = 0x10004025;
	private static final int KIntContactFieldVCardMapORG = 0x10004026;
	private static final int KIntContactFieldVCardMapPHOTO = 0x10004027;
	private static final int KIntContactFieldVCardMapROLE = 0x10004028;
	private static final int KIntContactFieldVCardMapSOUND = 0x10004029;
	private static final int KIntContactFieldVCardMapTEL = 0x1000402a;
	private static final int KIntContactFieldVCardMapTELFAX = 0x1000402b;
	private static final int KIntContactFieldVCardMapTITLE = 0x1000402c;
	private static final int KIntContactFieldVCardMapURL = 0x1000402d;
	private static final int KIntContactFieldVCardMapUnusedN = 0x1000402e; 
	private static final int KIntContactFieldVCardMapUnusedFN = 0x1000402f;
	private static final int KIntContactFieldVCardMapUnknownXDash = 0x10004031;
	private static final int KIntContactFieldVCardMapUID = 0x10004033;
	
	/**
	 * Item-type identifiers. They are passed to EpocContactIterator to restrict iteration to
	 * cards, groups or templates, and noteContactCardDeleted matches them to pick the class of the
	 * item it reports.
	 */
	private static final int KUidContactCard = 0x10001309;
	private static final int KUidContactGroup = 0x1000130a;
	private static final int KUidContactCardTemplate = 0x10004ff1;
    
	/**
	 * handleError turns this code into DatabaseUpdateException, which is how updateItem reports an
	 * entry that changed after it was read.
	 */
	private static final int KErrAbort = -39;
	
	/**
	 * Used twice: to load the native library in the static initializer and to name the event
	 * server.
	 */
	private static final String DLL_NAME   = "addressbook";


    /**
     * Shared by every instance and created lazily under the class lock, so all databases open
     * against the same server handle.
     */
    private static EventServer iServer;

    /**
     * Creates the event server on the first call and reuses it afterwards. The handle it returns
     * is what _openNativeDB needs to deliver notifications.
     */
    private int getServer() {
        synchronized (EpocContactDatabase.class) {
            if (iServer == null) {
                iServer = new EventServer(JavaPhoneConfig.getEventServerName(DLL_NAME));
            }
            return iServer.getHandle();
        }
    }
	
	/**
	 * Positive while open and reset to 0 by closeAndCleanup. isOpen tests for a value greater than
	 * zero, so a negative value never counts as open.
	 */
	private int iNativeDbHandle;

	/**
	 * The security check runs before any native work. A native result of -4 becomes
	 * OutOfMemoryError, any other negative result becomes DatabaseException, and only a
	 * non-negative handle is stored.
	 */
	EpocContactDatabase() throws DatabaseException {
		JavaPhoneConfig.checkSecurity();

		int database = _openNativeDB(getServer());
		
		if (database < 0) {
			if (database == -4)
			 	throw new OutOfMemoryError(); 
			throw new DatabaseException("Error opening database");
		}
			
		iNativeDbHandle  = database;
	}
	
	public synchronized Iterator items() throws DatabaseException {
		checkDbOpen();
		return new EpocContactIterator(this);
    }

    /**
     * A null or unsupported field name gives the shared empty iterator instead of an exception,
     * because isSupported returns false for both.
     */
    public synchronized Iterator items(String field) throws DatabaseException {
    	checkDbOpen();
    	
    	if (!isSupported(field)) {
    		return EmptyIterator.instance();
    	}
    	
		return new EpocContactIterator(this, field);
    }
    
    /**
     * A String value runs a native search first and hands the matching ids to the iterator. A null
     * id array means the native search failed. Date values are filtered by the iterator itself.
     * Any other type, including null, is rejected.
     */
    public synchronized Iterator items(String field, Object value) throws DatabaseException {
    	checkDbOpen();
    	
    	if (!isSupported(field)) {
    		return EmptyIterator.instance();
    	}
    	
    	if (value instanceof String) {
			int[] idArray = _findString(iNativeDbHandle, field, (String)value);
			if (idArray == null) {
				throw new DatabaseException("Native contacts database string search failed");
			}
			return new EpocContactIdIterator(this, idArray, field, (String) value);
    	} else if (value instanceof Date) {
			return new EpocContactIterator(this, field, (Date)value);
    	} else {
    		throw new DatabaseException("Iterator field value type not supported");
    	}

    }

	/**
	 * Unlike finalize, an explicit close on an already closed database throws, because checkDbOpen
	 * runs first.
	 */
	public synchronized void close() throws DatabaseException {
		checkDbOpen();
		closeAndCleanup();
	}
	
	/**
	 * Runs its body at most once, because the handle is zeroed at the end. Listeners are told
	 * about the close before the native handle is released. The cached WORK and HOME parameters
	 * are static, so closing any instance clears them for all instances.
	 */
	private void closeAndCleanup() {
		if (iNativeDbHandle != 0) {
			iWorkParam = null;
			iHomeParam = null;
			noteClosed();
			if (iNativeDbHandle != 0) {
				_closeNativeDB(iNativeDbHandle);
				iNativeDbHandle = 0;
			}
		}
	}
		
	void checkDbOpen() throws DatabaseException {
		if (!isOpen()) {
			throw new DatabaseException("Database closed");
		}
	}
		
	private boolean isOpen() {
		if (iNativeDbHandle <= 0) return false;
		else return true;
	}
	
	/**
	 * Releases the native database if the owner never called close. After an explicit close this
	 * does nothing, because the handle is already 0.
	 */
	protected void finalize() {
		closeAndCleanup();
	}

	/**
	 * Returns a new Java item rebuilt from the stored native record, not the argument. Groups and
	 * templates are tested before plain cards, so a group or template never goes down the card
	 * path. Any other Item class is rejected with IllegalArgumentException.
	 */
	public Item addItem(Item item) throws DatabaseException {
		checkDbOpen();
		int itemHandle=0;
		int modelHandle=0;
		ItemField[] fields=null;
		Item createdItem = null;
		
		if (item instanceof ContactGroup) {
			int id = addGroup((ContactGroup)item);
			createdItem = createContactGroup(id);		
		} else if (item instanceof ContactTemplate) {
			fields = item.getFields();
    		if (fields == null) {
				throw new DatabaseException("Database item has no fields");
    		}
			try {
	    		// The template is filled on a scratch card handle. _addEpocTemplate then returns a
	    		// second handle for the stored template, and the result is read from that handle
	    		// before both handles are released in the finally block.
	    		itemHandle = _createEpocContactCard(iNativeDbHandle);

				// handleError throws on a negative handle, so only positive handles reach the
				// release checks in the finally block.
				handleError(itemHandle, "Error adding template to database ");
	
				parseContactCardFields(fields, itemHandle);
				modelHandle = _addEpocTemplate(iNativeDbHandle, itemHandle);
				handleError(modelHandle, "Error adding template to database ");
				createdItem = createContactTemplate(modelHandle);
			} finally {
				if (itemHandle > 0) {
					_deleteEpocContactItem(itemHandle);
				}
				if (modelHandle > 0) {
					_deleteEpocContactItem(modelHandle);
				}
			}
		} else if (item instanceof ContactCard) {
			// addCardItem hands back a handle to the stored card. This caller owns it and must
			// release it after createContactCard has read it.
			int cardHandle = addCardItem(item);
			try {
				createdItem = createContactCard(cardHandle);
			} finally {
				if (cardHandle > 0) {
					_deleteEpocContactItem(cardHandle);
				}
			}
		} else {
			throw new IllegalArgumentException("Invalid item class for ContactDatabase: " + item.getClass().getName());
		}

		return createdItem;
	}
	
	/**
	 * The FN field, if present, becomes the native group label, otherwise null is passed. The
	 * value returned by _createEpocContactGroup is used as the group's id, both for linking
	 * members here and by callers such as createContactGroup.
	 */
	private int addGroup(ContactGroup item) throws DatabaseException {

		ItemField labelField = item.getField("FN");
		String label = null;
		if (labelField != null)
			label = labelField.getString();
		
		ContactCard[] members = item.getContacts();

		int groupHandle = _createEpocContactGroup(iNativeDbHandle, label);
		handleError(groupHandle,"Error adding group to database");
	
		parseGroupMembers(members, groupHandle);
		
		return groupHandle;
	}

	/**
	 * Stores a card and returns only its native id, releasing the handle. parseGroupMembers uses
	 * it for members that are not stored yet.
	 */
	private int addCard(Item item) throws DatabaseException {
		int itemHandle=0;
		int id=0;
			
		try {
			itemHandle = addCardItem( item);
			id = _getItemID(itemHandle);
	
		} finally {
			if (itemHandle > 0) {
				_deleteEpocContactItem(itemHandle);
			}
		}
		return id;
	}

	/**
	 * Adds a card built from the item's fields and returns the handle of the stored card, which
	 * the caller must release. If writing a field or adding fails, the scratch handle is released
	 * before the exception is rethrown.
	 */
	private int addCardItem(Item item) throws DatabaseException {
		int itemHandle=0; 
		ItemField[] fields = item.getFields();
		if (fields == null) {
			throw new DatabaseException("Database item has no fields");
		}
		itemHandle = _createEpocContactCard(iNativeDbHandle);

		handleError(itemHandle, "Error adding card to database ");
		try {
			parseContactCardFields(fields, itemHandle);		
			int addedHandle = _addEpocContactItem(iNativeDbHandle, itemHandle);
			handleError(addedHandle, "Error adding card to database ");
			return addedHandle;
		} catch (RuntimeException ex) {
			_deleteEpocContactItem(itemHandle);
			throw ex;
		} catch (DatabaseException ex) {
			_deleteEpocContactItem(itemHandle);
			throw ex;
		} catch (OutOfMemoryError ex) {
			_deleteEpocContactItem(itemHandle);
			throw ex;
		}
	}

	/**
	 * Accepts only items that came from this database, because it needs their native id and
	 * last-modified time. A foreign ContactCard gives DatabaseUpdateException, and any other Item
	 * gives IllegalArgumentException.
	 */
	public void updateItem(Item item) throws DatabaseException, DatabaseUpdateException {
		checkDbOpen();

		int itemHandle = 0;
		int contactId = 0;
		long lastModified = 0;
		EpocContactCard card=null;
		EpocContactGroup group=null;
		EpocContactTemplate template=null;

		if (item instanceof EpocContactCard) {
			card = (EpocContactCard)item;			
			contactId = card.getId();
			lastModified = card.getLastModified();
		} else if (item instanceof EpocContactGroup) {
			group = (EpocContactGroup)item;			
			contactId = group.getId();
			lastModified = group.getLastModified();
		} else if (item instanceof EpocContactTemplate) {
			template = (EpocContactTemplate)item;			
			contactId = template.getId();
			lastModified = template.getLastModified();
			
		} else {
			String errorStr = "Invalid item class for ContactDatabase: " + item.getClass().getName();
			if (item instanceof ContactCard) {
				throw new DatabaseUpdateException(errorStr);
			} else {
				throw new IllegalArgumentException(errorStr);
			}
		}
		
		// The item's last-modified time is passed to the native open. A KErrAbort result there
		// surfaces from handleError as DatabaseUpdateException "Entry changed since retrieved".
		itemHandle = _openContactCard(iNativeDbHandle, 
				contactId, lastModified);
		handleError(itemHandle, iUpdateErrorMsg );


		// Stays false until the commit succeeds. On any earlier exception the finally block closes
		// the open native entry without committing it. The item handle is released in both cases.
		boolean success = false;
			
		try {
			int errorCode;

			// For a group, the label is updated first. Then the stored membership is replaced by
			// the ids in getEpocMembers. Finally, members that were never stored are added and
			// linked by parseGroupMembers.
			if (group != null) {
				String label = null;

				ItemField labelField = group.getField("FN");
				if (labelField != null)
					label = labelField.getString();
				errorCode = _updateGroupLabel(itemHandle, label);
				handleError(errorCode, iUpdateErrorMsg );

				int[] idlist = null;
				try {
					// A null member list shows up as NullPointerException and is reported as
					// DatabaseException with the update message.
					idlist = group.getEpocMembers().getElements();		
				} catch (NullPointerException ex) {
					throw new DatabaseException(iUpdateErrorMsg) ;
				}
				errorCode = _updateGroupMembers(iNativeDbHandle, idlist, group.getId());
				handleError(errorCode, iUpdateErrorMsg );
				parseGroupMembers(group.getNewMembers(), group.getId());				

			} else  {
				ItemField[] fields = item.getFields();
				if (fields == null) {
					throw new DatabaseException();
				}
				// The existing native field data is cleared before all current fields are written
				// again, so a field removed from the Java item also disappears from the stored
				// entry.
				_deleteCardData(itemHandle);
				parseContactCardFields(fields, itemHandle);
				if (template != null) {
					String label = null;
					ItemField labelField = item.getField("FN");
					if (labelField != null)
						label = labelField.getString();
					errorCode =  _updateTemplateLabel(itemHandle, label);
					handleError(errorCode, iUpdateErrorMsg );
				}

			}
			// The commit returns either the new modification time or a negative error code, which
			// is narrowed to int for handleError. The new time is stored on the Java item so that
			// the next update passes a matching timestamp.
			long modTime = _commitContactCard(iNativeDbHandle, itemHandle);
			if (modTime < 0) {
				handleError((int)modTime, iUpdateErrorMsg );
			}
			success = true;
					
			if (card!=null)
				card.setLastModified(modTime);
			else if (group != null)
				group.setLastModified(modTime);
			else 
				template.setLastModified(modTime);
		} finally {
			if (!success) {
				_closeContactCard(iNativeDbHandle, contactId);
			}
			_deleteEpocContactItem(itemHandle);
		}
	}


	/**
	 * Removes the native record by id. Only items that came from this database are accepted, and
	 * the Java object itself is left unchanged.
	 */
	public void deleteItem(Item item) throws DatabaseException {
		checkDbOpen();
		
		int itemID = 0;

		if (item instanceof EpocContactGroup) {
		itemID = ((EpocContactGroup)item).getId();
		} else if (item instanceof EpocContactTemplate) {
		itemID = ((EpocContactTemplate)item).getId();
		} else if (item instanceof EpocContactCard) {
		itemID = ((EpocContactCard)item).getId();
	} else {
			throw new DatabaseException("Invalid item class for ContactDatabase: " + item.getClass().getName());
		}
		handleError(_removeItemFromNativeDb(iNativeDbHandle, itemID), "Cannot remove item from database");
	}
    
    /**
     * The name is interned so that == against the string literals compares content. The list mixes
     * property names such as TEL with TYPE parameter values such as HOME or CELL. Null gives
     * false.
     */
    public boolean isSupported(String field) {

    	if (field != null) {
    		field = field.intern();
    		if ( ( field == "N" ) ||
    			( field == "FN" ) ||
    			( field == "ORG" ) ||
    			( field == "TITLE" ) ||
    			( field == "ADR" ) ||
    			( field == "LABEL" ) ||
    			( field == "BDAY" ) ||
    			( field == "TEL" ) ||
    			( field == "EMAIL" ) ||
    			( field == "MAILER" ) ||
    			( field == "TZ" ) ||
    			( field == "GEO" ) ||
    			( field == "ROLE" ) ||
    			( field == "NOTE" ) ||
    			( field == "URL" ) ||
    			( field == "UID" ) ||
    			( field == "TYPE" ) ||
    			( field == "DOM" ) ||
    			( field == "INTL" ) ||
    			( field == "POSTAL" ) ||
    			( field == "PARCEL" ) ||
    			( field == "HOME" ) ||
    			( field == "WORK" ) ||
    			( field == "PREF" ) ||
    			( field == "VOICE" ) ||
    			( field == "FAX" ) ||
    			( field == "MSG" ) ||
    			( field == "CELL" ) ||
    			( field == "PAGER" ) ||
    			( field == "BBS" ) ||
    			( field == "MODEM" ) ||
    			( field == "CAR" ) ||
    			( field == "ISDN" ) ||
    			( field == "VIDEO" ) ||
    			( field == "INTERNET" ) ) {
    			return true;
    		} 

    	} 
    	return false;
    	
    }

	/**
	 * Native notifications start only when the listener manager's add returns true and the
	 * database is open. A negative native result becomes an unchecked RuntimeException.
	 */
	public synchronized void addDatabaseListener(DatabaseListener listener) {
    	if (iListenerManager.addDatabaseListener(listener) && isOpen() ) {
			int err = _startListening(iNativeDbHandle);
			handleRuntimeError(err, "Error instigating event notification");
		}
	}

	/**
	 * Native notifications stop only when the manager's remove returns true and the database is
	 * still open.
	 */
	public synchronized void removeDatabaseListener(DatabaseListener listener) {
    	if (iListenerManager.removeDatabaseListener(listener) && isOpen() ) {
			_stopListening(iNativeDbHandle);
		}
	}

	/**
	 * Called with the native id of the changed record. The record is re-read so that listeners get
	 * a full item. No event is sent if it no longer exists or the database is closed.
	 */
	public void noteContactCardAdded(int id) throws DatabaseException {
		ContactCard item = findContactCardForId(id);
		if (item != null) {
			iListenerManager.noteItemAdded(this, item);
		}
	}
	
	/**
	 * Same lookup as the added case. The item listeners receive is a freshly imported copy, not
	 * any object the caller already holds.
	 */
	public void noteContactCardUpdated(int id) throws DatabaseException {
		ContactCard item = findContactCardForId(id);
		if (item != null) {
			iListenerManager.noteItemUpdated(this, item);
		}
	}
	
	
	/**
	 * A deleted record can no longer be read, so the item carries only its id. Its class is chosen
	 * by type. An unrecognised type leaves item null, and null is what listeners receive.
	 */
	public void noteContactCardDeleted(int id, int type) {
		
		ContactCard item = null;
		switch(type) {
			case KUidContactCard: 
				item = new EpocContactCard(id, this);
				break;
			case KUidContactGroup:
				item = new EpocContactGroup(id, this);
				break;
			case KUidContactCardTemplate:
				item = new EpocContactTemplate(id);
				break;
		}
		
		iListenerManager.noteItemDeleted(this, item);
	}
    
	private native int _startListening(int databaseHandle);
	
	private native void _stopListening(int databaseHandle);    
    
	private void noteClosed() {
		iListenerManager.noteClosed(this);
	}
	
	/**
	 * Iterators restricted to one native item type through the type identifier passed to
	 * EpocContactIterator.
	 */
	public Iterator cardItems() throws DatabaseException {
		return new EpocContactIterator(this, KUidContactCard);
	}
	
	public Iterator groupItems() throws DatabaseException {
		return new EpocContactIterator(this, KUidContactGroup);
	}
	
	public Iterator templateItems() throws DatabaseException {
		return new EpocContactIterator(this, KUidContactCardTemplate);
	}
	
	/**
	 * Overload with an empty message, so an exception text carries only the code.
	 */
	static void handleError(int errorCode) throws DatabaseException {
		handleError(errorCode, "");
	}
	
	/**
	 * Treats any non-negative value as success, which lets callers pass handles, ids and status
	 * codes alike. Order: KErrAbort first, then the codes with a direct Java equivalent, then a
	 * generic exception. Example: code -1 with "Error adding card to database " gives the message
	 * "Error adding card to database -1".
	 */
	static void handleError(int errorCode, String message) throws DatabaseException {
		if (errorCode < 0) {
			if(errorCode == KErrAbort)
				throw new DatabaseUpdateException("Entry changed since retrieved");
			maybeHandleSpecialError(errorCode, message);
			throw new DatabaseException(message + errorCode);
		}
	}

	/**
	 * Unchecked variant for callers that cannot declare DatabaseException. KErrAbort gets no
	 * special treatment here.
	 */
	static void handleRuntimeError(int errorCode, String message) {
    	if (errorCode < 0) {
			maybeHandleSpecialError(errorCode, message);
    		throw new RuntimeException(message + errorCode);
    	}
    }

	// Maps native error codes that have a direct Java equivalent.
	private static void maybeHandleSpecialError(int errorCode, String message) {
		// -4 becomes OutOfMemoryError and -5 becomes IllegalArgumentException with the caller's
		// message. Any other code returns normally, so the caller throws its own exception.
		switch(errorCode) {
			case -4: 
				throw new OutOfMemoryError();
			case -5: 
					throw new IllegalArgumentException(message);
		}
	}
	
	
	/**
	 * Names are interned so parseField can compare them with ==. Fields are written in array
	 * order, and the first unhandled name throws UnsupportedOperationException carrying that name.
	 * Fields already written remain on the handle, which the caller releases.
	 */
	private void parseContactCardFields(ItemField[] fields, int itemHandle) throws DatabaseException {
		for (int fieldNum = 0 ; fieldNum < fields.length; fieldNum++) {
			ItemField currentField = fields[fieldNum];
			String fieldName = currentField.getFieldName().intern();

			if (!parseField( currentField, itemHandle, fieldName)) {
				throw new UnsupportedOperationException(fieldName);
			}
		}
	
			
	}


	/**
	 * Returns false only for names it has no branch for. Every handled branch returns true and
	 * turns a negative native result into an exception labelled with the field.
	 */
	private boolean parseField(ItemField currentField, int handle, String fieldName) throws DatabaseException {
		if (fieldName == "LABEL") {
			String fieldValue = currentField.getString();
			// The values of the field's TYPE parameters are passed to the native setter along with
			// the string.
			String[] params = currentField.getParameterValues("TYPE");
			int error = _setLabel(handle, fieldValue, params);
			handleError(error, "LABEL");

			return true;
		} else if (fieldName == "TEL") {
			String fieldValue = currentField.getString();
			String[] params = currentField.getParameterValues("TYPE");
			int error = _setTel(handle, fieldValue, params);
			handleError(error, "TEL");

			return true;
		} else if (fieldName == "EMAIL") {

			String fieldValue = currentField.getString();
			String[] params = currentField.getParameterValues("TYPE");
			
			// Every parameter of the field is checked, not only TYPE. An X400 value on any of them
			// rejects the field before anything is written.
			Parameter[] fParams = currentField.getParameters();
			if(fParams != null) {
				for (int j = 0; j < fParams.length; j++) {
					if("X400".equals(fParams[j].getValue()))
					      throw new UnsupportedOperationException("X400");  
				}
			}
			
			int error = _setEmail(handle, fieldValue, params);
			handleError(error,"EMAIL");
			return true;
		} else if (fieldName == "FN") {
			int error = _setFN(handle, currentField.getString());

			handleError(error,"FN");
			return true;
		} else if (fieldName == "TITLE") {
			int error = _setTitle(handle, currentField.getString());

			handleError(error,"TITLE");

			return true;
		} else if (fieldName == "MAILER") {
			int error = _setMailer(handle, currentField.getString());
			handleError(error,"MAILER");

			return true;
		} else if (fieldName == "TZ") {
			int error = _setTz(handle, currentField.getString());

			handleError(error, "TZ");

			return true;
		} else if (fieldName == "GEO") {
			int error = _setGeo(handle, currentField.getString());

			handleError(error, "GEO");

			return true;
		} else if (fieldName == "ROLE") {
			int error = _setRole(handle, currentField.getString());

			handleError(error, "ROLE");

			return true;
		} else if (fieldName == "NOTE") {
			int error = _setNote(handle, currentField.getString());

			handleError(error, "NOTE");

			return true;
		} else if (fieldName == "URL") {
			int error = _setUrl(handle, currentField.getString());

			handleError(error, "URL");

			return true;
		} else if(fieldName == "N") {
			// N is written as exactly five components, with any missing trailing ones padded with
			// empty strings. Example: two parts "Doe" and "Jane" become {"Doe","Jane","","",""}.
			// The array holds five slots, so the aggregate may have at most five parts. An empty
			// aggregate writes nothing but still counts as handled.
			AggregateField af = (AggregateField)currentField;
			String[] aString = null;

			if (af.size() != 0) {
				int fieldCount = 5;
				aString =  new String[fieldCount];
				ItemField subfield;
				for (int k = 0; k < af.size(); k++) {
					subfield = af.getField(k);
					aString[k] = subfield.getString();
				}
				if (af.size() < fieldCount) {
					for(int k = af.size(); k < fieldCount; k++) { 
						aString[k] = "";
					}
				}
				int error = _setN(handle, aString);
				handleError(error, "N");
			}
			return true;
		} else if(fieldName == "ADR") {
			AggregateField af = (AggregateField)currentField;
			String[] aString = null;

			if (af.size() != 0) {
				// ADR uses seven slots padded the same way. Its TYPE values come from the
				// aggregate itself, not from its parts.
				int fieldCount = 7;
				aString =  new String[fieldCount];
				ItemField subfield;
				for (int k = 0; k < af.size(); k++) {
					subfield = af.getField(k);
					aString[k] = subfield.getString();
				}
				if (af.size() < fieldCount) {
					for(int k = af.size(); k < fieldCount; k++) { 
						aString[k] = "";
					}
				}				
				String[] types = af.getParameterValues("TYPE");
				int error = _setAdr(handle, aString, types);
				handleError(error, "ADR");
			}
			return true;
			
		} else if (fieldName == "ORG") {
			
			
			// ORG passes exactly as many components as the aggregate holds, without padding.
			AggregateField af = (AggregateField)currentField;
			String[] aString = null;

			if (af.size() != 0) {
				int fieldCount = af.size();
				aString =  new String[fieldCount];
				ItemField subfield;
				for (int k = 0; k < af.size(); k++) {
					subfield = af.getField(k);
					aString[k] = subfield.getString();
				}
				int error = _setOrg(handle, aString);
				handleError(error, "N");
			}
			return true;
		} else if (fieldName == "BDAY") {
			// A null date writes nothing. Otherwise the Java millisecond time is converted through
			// dateConverter before the native set.
			Date date = currentField.getDate();
			if (date != null) {
				long javaTime = date.getTime();
				long epocTime  = dateConverter.toEpocTime(javaTime, true);
				int error = _setBday(handle, epocTime);
				handleError(error, "BDAY");
			}
			return true;
		} else if (fieldName == "UID") {
			byte[] uid = currentField.getByteArray();
			// Unlike the other setters, this one needs the database handle as well as the item
			// handle.
			int error = _setUid(iNativeDbHandle, handle, uid);
			handleError(error, "UID");
			return true;
		} else if (fieldName.startsWith("X-")) {
			String fieldValue = currentField.getString();
			String[] params = currentField.getParameterValues("TYPE");
			
			String canonicalName = canonicalizeFieldName(fieldName);
			int error = _setXDash(handle, canonicalName, fieldValue, params);	
			
			handleError(error, fieldName);
			return true;
		} else {
			return false;	
		} 
		
		
		
	}

	/**
	 * Returns null, not an empty array, when the native call gives no list. Each id is read back
	 * separately through createContactGroup.
	 */
	ContactGroup[] getCardGroups(int cardId) throws DatabaseException {
		checkDbOpen();
		int[] groupList = _getGroupsJoined(iNativeDbHandle, cardId);
		ContactGroup[] cardGroups = null;
		if (groupList != null) {			
			cardGroups = new ContactGroup[groupList.length];
			for (int i = 0; i < groupList.length; i++) {
				cardGroups[i] = createContactGroup(groupList[i]);
			}
		}	
		return cardGroups;
	}


	/**
	 * Raw member ids, with no Java items built.
	 */
	int[] getGroupMembers(int groupId) throws DatabaseException {
		checkDbOpen();
		return _getEpocGroupMembers(iNativeDbHandle, groupId);
	}

	/**
	 * Null input gives null. An entry is null where the card no longer exists or the database is
	 * closed.
	 */
	ContactCard[] createGroupItems(int[] idlist)  throws DatabaseException {
		if (idlist == null)
			return null;
		ContactCard[] cards = new ContactCard[idlist.length];
		for (int i = 0; i < idlist.length; i++) {
			cards[i] = findContactCardForId(idlist[i]);
		}
		
		return cards;
	}
	
	/**
	 * Opens its own short-lived database, which is closed in the finally block. The result is a
	 * plain ContactCard built by adding each field of the stored own card. It is null when no own
	 * card exists or the card has no fields.
	 */
	public static ContactCard getOwnCard() throws DatabaseException {
		EpocContactDatabase db = new EpocContactDatabase();
		ContactCard result = null;
		try {
			ContactCard tmp = db.ownCard();
			if (tmp != null) {
				ItemField[] fields = tmp.getFields();
				if (fields != null) {
					result = new ContactCard();
					for (int i = 0; i < fields.length; i++) {
						result.addField(fields[i]);
					}
				}
			}
		} finally {
			db.close();
		}
		return result;
	}


	/**
	 * A null card deletes any existing own card. Otherwise the own card is created if needed, all
	 * its fields are replaced by the given card's fields, and it is written back through
	 * updateItem, which rewrites the stored data in full.
	 */
	public static void setOwnCard( ContactCard card ) throws DatabaseException {
		EpocContactDatabase db = new EpocContactDatabase();
		try {
			Item tmp = db.ownCard();
			if (card == null) {
				if (tmp != null) {
					db.deleteItem(tmp);
				}
			} else {
				if (tmp == null) {
					tmp = db.createOwnCard();
				}
				ItemField[] fields = tmp.getFields();
				if (fields != null) {
					int index = fields.length;
					// Removes from the end of a snapshot taken before any removal, so removing one
					// field does not disturb the indexes still to be visited.
					while (--index >= 0) {
						tmp.removeField(fields[index]);
					}
				}
				fields = card.getFields();
				if (fields != null) {
					for (int i = 0; i < fields.length; i++) {
						tmp.addField(fields[i]);
					}
				}
				db.updateItem(tmp);
			}
		} finally {
			db.close();
		}
	}
	
	/**
	 * A native result of -1 means no own card and gives null. Other negative results throw.
	 */
	private ContactCard ownCard() throws DatabaseException {
		ContactCard result = null;
		int id =  _getOwnCardId(iNativeDbHandle);
		if (id == -1) {
			// no own card set
		} else if (id < 0) {
			handleError(id, "cannot retrieve OwnCardId ");
		} else {
			result = findContactCardForId(id);
		}
		return result;
	}
	
	/**
	 * The native own-card handle is read into a Java card and then always released.
	 */
	private ContactCard createOwnCard() throws DatabaseException {
		int itemHandle = _createOwnCard( iNativeDbHandle );
		handleError(itemHandle, "create own card");
		try {
			return createContactCard(itemHandle);
		} finally {
			_deleteEpocContactItem(itemHandle);
		}
	}

	/**
	 * Always adds an FN field holding the native label, even when the label is null.
	 */
	private void setFnFieldToEpocGroupLabel(ContactGroup item, int handle) throws DatabaseException {
		String fn =  _getGroupLabel( handle);
		item.addField(new ItemField("FN",fn));
	}
	
	/**
	 * A null label leaves the template unchanged. Otherwise any existing FN value is overwritten,
	 * so the template does not end up with two FN fields.
	 */
	private void setFnFieldToEpocTemplateLabel(ContactTemplate item, int handle) throws DatabaseException {
		String fn =  _getTemplateLabel( handle);
		if (fn == null) {
			return;
		}
		ItemField fnField = item.getField("FN");
		if (fnField == null) {
			item.addField(new ItemField("FN",fn));
		} else {
			fnField.setString(fn);
		}
	}
	
	/**
	 * Reads only the label and the modification time. Members are not loaded here.
	 */
	private ContactGroup createContactGroup(int id) throws DatabaseException {
		EpocContactGroup item=null; 
		int handle=0;
		
		try {
			item = new EpocContactGroup(id, this);
			handle = _getEpocContactCard(iNativeDbHandle, id);
		
			if (handle < 0)
				handleError(handle);
		
			setFnFieldToEpocGroupLabel(item, handle);		
			
			item.setLastModified(_getLastModified( handle));

		} finally {
			_deleteEpocContactItem(handle);
		}
		return item;
	}
	
	/**
	 * Returns null when closed, or when the native lookup gives -1. Other negative results throw.
	 * A valid handle passes to importContactCard, which releases it.
	 */
	synchronized ContactCard findContactCardForId(int id) throws DatabaseException {
		if (!isOpen()) {
			return null;
		}
		int handle = _getEpocContactCard(iNativeDbHandle, id);
		if (handle == -1) return null;
		handleError(handle,  "error retrieving card by EPOC id");
		
		ContactCard item = importContactCard(handle, id);
		return item;
	}
	
	/**
	 * Takes ownership of handle, which importContactCard releases.
	 */
	synchronized ContactCard importContactCardFromHandle(int handle) throws DatabaseException {
		int id = _getItemID(handle);
		return importContactCard(handle, id);
	}
		
	/**
	 * The kind is tested as group first, then card, and anything else is treated as a template. A
	 * template's birthday date is cleared and its FN is taken from the native template label. The
	 * handle is always released, even on failure.
	 */
	synchronized ContactCard importContactCard(int handle, int id) throws DatabaseException {
		ContactCard item=null; 
		long lastModified;
		
		try {
			
			lastModified = _getLastModified(handle);
									
			if (_isGroup(handle)) {
				EpocContactGroup group = new EpocContactGroup(id, this);
				setFnFieldToEpocGroupLabel(group, handle);
				group.setLastModified(lastModified);
				item = group;
			} else if (_isCard(handle)) {
				EpocContactCard card = new EpocContactCard(id, this);
				card.setLastModified(lastModified);
				addFields(card, handle, id);
				item = card;
			} else {
				EpocContactTemplate template = new EpocContactTemplate(id);
				template.setLastModified(lastModified);
				addFields(template, handle, id);
				ItemField birthday = template.getField("BDAY");
				if (birthday != null) {
					birthday.setDate(null);
				}
				setFnFieldToEpocTemplateLabel(template, handle);
				item = template;
			}
		} finally {
			_deleteEpocContactItem(handle);
		}
	
		return item;
	}
	
	/**
	 * Always builds an EpocContactCard and does not release handle. The callers do that.
	 */
	private ContactCard createContactCard(int handle) throws DatabaseException {
		
			long lastModified = _getLastModified(handle);
			int id = _getItemID(handle);
			
			EpocContactCard item = new EpocContactCard(id, this);
			item.setLastModified(lastModified);
			addFields(item, handle, id);

			return item;
		}
	
	/**
	 * Like createContactCard, but the birthday date is cleared and FN is taken from the template
	 * label. The handle stays owned by the caller.
	 */
	private ContactTemplate createContactTemplate(int handle) throws DatabaseException {
		
		long lastModified = _getLastModified(handle);
		int id = _getItemID(handle);
		
		EpocContactTemplate item = new EpocContactTemplate(id);
		
		item.setLastModified(lastModified);
		addFields(item, handle, id);
		ItemField birthday = item.getField("BDAY");
		if (birthday != null) {
			birthday.setDate(null);
		}

		setFnFieldToEpocTemplateLabel((ContactTemplate)item, handle);

		return item;
	}

	
	/**
	 * UID is always added first. Then each native field index is mapped to a property. An
	 * unrecognised mapping, or a null value, leaves field null and the index is skipped.
	 * Parameters are read only for fields whose value is present.
	 */
	private void addFields(Item item, int handle, int id) throws DatabaseException {
		String fieldName;
		ItemField field;
		checkDbOpen();
		int fieldCount = _getEpocFieldCount(handle);
		String[] parameters;
		String value;
		boolean noFnField = true;
		Date date;
		int mappedField;
		
		byte[] uid = _getUid(iNativeDbHandle, handle);
		item.addField(new ItemField("UID", uid));
		
		for (int i = 0; i < fieldCount; i++) {
			field = null;
			parameters = null;
			date	   = null;
			value	   = null;
			fieldName  = null;
			mappedField = _getFieldMapping(i, handle);

			switch (mappedField) {
			case KIntContactFieldVCardMapUnknownXDash:		 
				// The vCard name comes from the native field itself and is upper-cased.
				fieldName = canonicalizeFieldName(_getXDashName(i, handle));
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField(fieldName, value);
					parameters = _getParameters(i, iNativeDbHandle, handle);
				}
				break;
			// Only the first native field with this mapping becomes N. The array must hold at
			// least five entries.
			case KIntContactFieldVCardMapUnusedN:
				// only the first name field is taken
				if (noFnField) {
					String[] nString = _getStringArray(iNativeDbHandle, i, handle);
					if(nString != null) {
						AggregateField n = new AggregateField("N");
						n.insertField(new ItemField("N", nString[0]), 0);
						n.insertField(new ItemField("N", nString[1]), 1);
						n.insertField(new ItemField("N", nString[2]), 2);
						n.insertField(new ItemField("N", nString[3]), 3);
						n.insertField(new ItemField("N", nString[4]), 4);
						noFnField = false;
						field = n;				
					}
				}
				break;
			case KIntContactFieldVCardMapUnusedFN:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("FN", value);
				}
				break;
			case KIntContactFieldVCardMapLABEL:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("LABEL", value);
					parameters = _getParameters(i, iNativeDbHandle, handle);
				}
				break;
			// Each address part fills one slot of the seven-slot ADR aggregate: post office 0,
			// extended 1, this mapping 2, locality 3, region 4, postcode 5, country 6. A null
			// return means the part was merged into an ADR the item already holds, so nothing new
			// is added.
			case KIntContactFieldVCardMapADR:
				field = addAddressField(i, handle, 2, item);
				break;
			case KIntContactFieldVCardMapPOSTOFFICE:
				field = addAddressField(i, handle, 0, item);
				break;
			case KIntContactFieldVCardMapEXTENDEDADR:
				field = addAddressField(i, handle, 1, item);
				break;
			case KIntContactFieldVCardMapLOCALITY:
				field = addAddressField(i, handle, 3, item);
				break;
			case KIntContactFieldVCardMapREGION:
				field = addAddressField(i, handle, 4, item);
				break;
			case KIntContactFieldVCardMapPOSTCODE:
				field = addAddressField(i, handle, 5, item);
				break;
			case KIntContactFieldVCardMapCOUNTRY:
				field = addAddressField(i, handle, 6, item);
				break;
			case KIntContactFieldVCardMapTEL:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("TEL", value);
					parameters = _getParameters(i, iNativeDbHandle, handle);
				}
				break;
			case KIntContactFieldVCardMapEMAILINTERNET:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("EMAIL", value);
					parameters = _getParameters(i, iNativeDbHandle, handle);
				}
				break;
			case KIntContactFieldVCardMapMAILER:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("MAILER", value);
				}
				break;
			case KIntContactFieldVCardMapTZ:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("TZ", value);
				}
				break;
			case KIntContactFieldVCardMapGEO:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("GEO", value);
				}
				break;
			case KIntContactFieldVCardMapROLE:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("ROLE", value);
				}
				break;
			case KIntContactFieldVCardMapORG:			 
				String[] orgs = _getStringArray(iNativeDbHandle, i, handle);
				if (orgs != null) {
					AggregateField org = new AggregateField("ORG");
					for(int j = 0; j < orgs.length; j++) {
						org.insertField(new ItemField("ORG", orgs[j]), j);
					}
					field = org;
				}
				break;
			case KIntContactFieldVCardMapTITLE:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("TITLE", value);
				}
				break;
			case KIntContactFieldVCardMapNOTE:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("NOTE", value);
				}
				break;
			case KIntContactFieldVCardMapURL:
				value = _getString(i, handle);
				if (value != null) {
					field = new ItemField("URL", value);
				}
				break;
			case KIntContactFieldVCardMapBDAY:
				// There is no null check here. The native time is always converted and a BDAY
				// field is always produced.
				long epocTime = _getDate(i, handle);
				long javaTime = dateConverter.toJavaTime(epocTime, true);
				date = new Date(javaTime);
				field = new ItemField("BDAY", date);
				break;
			}
			
			// Parameters are only set in branches that also create field. WORK and HOME reuse one
			// shared static Parameter each, and any other value gets a new TYPE parameter.
			if (parameters != null) {
			for (int k = 0; k < parameters.length; k++) {
				if (parameters[k] == "WORK") {
					if (iWorkParam == null) {
						iWorkParam = new Parameter("TYPE","WORK");
					}
					field.addParameter(iWorkParam);
				} else if (parameters[k] == "HOME") {
					if (iHomeParam == null) {
						iHomeParam = new Parameter("TYPE","HOME");
					}
					field.addParameter(iHomeParam);
				} else {
					field.addParameter(new Parameter("TYPE",parameters[k]));
				}
			}
			}
			if(field != null)
				item.addField(field);
		}
	}
	
	// Fills one component of the address with matching type parameters,
	// or returns a new address field when none matches yet.
	private ItemField addAddressField(int i, int handle, int index, Item item) throws DatabaseException {
		String value = _getString(i, handle);
		String[] parameters = _getParameters(i, iNativeDbHandle, handle);
		
		// A native part joins an existing ADR when both have the same number of parameters with
		// equal values in the same order, or when neither has any. Example: POSTCODE with HOME
		// creates a new ADR with slot 5 set and TYPE=HOME. A later COUNTRY with HOME matches it
		// and sets slot 6 there.
		boolean dontFindAddressField = true;
		ItemField[] addressfields = item.getFields("ADR");
		
		if (addressfields != null) {
			for (int j = 0; j < addressfields.length; j++) {
				if (dontFindAddressField) {
					Parameter[] fieldParams = addressfields[j].getParameters();
					if (parameters != null && fieldParams != null) {
						if (fieldParams.length == parameters.length) {
							dontFindAddressField = false;
							for (int k = 0; k < fieldParams.length; k++) {
							if (!fieldParams[k].getValue().equals(parameters[k]))
							dontFindAddressField = true;
							}
						} 
					} else if (parameters == null && fieldParams == null) {
						dontFindAddressField = false;
					}
				}

				if (dontFindAddressField == false) {
					((AggregateField)addressfields[j]).setField(new ItemField("ADR", value), index);
					break;
				}
			}
		}
		if (dontFindAddressField) {

			// A new aggregate starts with all seven slots empty so that setField can address any
			// index. The parameters of this first part become the aggregate's TYPE values.
			AggregateField newfield = new AggregateField("ADR");
			newfield.insertField(new ItemField("ADR", ""), 0);
			newfield.insertField(new ItemField("ADR", ""), 1);
			newfield.insertField(new ItemField("ADR", ""), 2);
			newfield.insertField(new ItemField("ADR", ""), 3);
			newfield.insertField(new ItemField("ADR", ""), 4);
			newfield.insertField(new ItemField("ADR", ""), 5);
			newfield.insertField(new ItemField("ADR", ""), 6);
			newfield.setField(new ItemField("ADR", value), index);
			if (parameters != null) {
				for (int k = 0; k < parameters.length; k++) {
					newfield.addParameter(new Parameter("TYPE", parameters[k]));
				}
			}
			return newfield;
		} else {
			return null;
		}
	}



	/**
	 * Null or empty lists do nothing. Members already stored are linked by id. Unstored groups and
	 * cards are stored first, and a group brings its own members along. All ids are then linked in
	 * one native call.
	 */
	private void parseGroupMembers(ContactCard[] members, int groupHandle) throws DatabaseException {
			int[] idlist;
			
			if(members == null || members.length == 0)
				return;

			checkDbOpen(); 

			idlist = new int[ members.length ];
			for (int i = 0; i < members.length; i++) {
				ContactCard m = members[i];
				if (m instanceof EpocContactGroup) {
					idlist[i] = ((EpocContactGroup)m).getId();
				} else if (m instanceof ContactGroup) {
					idlist[i] = addGroup((ContactGroup)m);
				} else if (m instanceof EpocContactCard) {
					idlist[i] = ((EpocContactCard)m).getId();
				} else {
					idlist[i] = addCard(m);
				}
			}
			int errorCode = _addEpocCardsToEpocGroup(iNativeDbHandle, groupHandle, idlist);
			handleError(errorCode, "Error adding cards to group");
	}


	/**
	 * Upper-cases and interns so that later == comparisons against string literals see equal names
	 * as identical.
	 */
	private String canonicalizeFieldName(String fieldName) {
		fieldName = fieldName.toUpperCase();
		fieldName = fieldName.intern();
		return fieldName;
	}
	
	/**
	 * Returns 0 after close.
	 */
	int getNativeHandle() {
		return iNativeDbHandle;
	}

	
	/**
	 * The int-returning native calls give a negative code on failure. Every item handle they
	 * return must be released with _deleteEpocContactItem.
	 */
	private native int _openNativeDB(int eventServer);
	
	private native void _closeNativeDB(int databaseHandle);

	private native int _getItemID(int itemHandle);

	/**
	 * lastModified lets the native side detect a stale entry, reported as KErrAbort.
	 */
	private native int _openContactCard(int databaseHandle, int contactId, long r_lastModified) ;

	private native void _deleteCardData(int itemHandle);

	private native long _commitContactCard(int dbHandle, int itemHandle);

	private native int _addEpocContactItem(int databaseHandle, int itemHandle);

	private native int _addEpocTemplate(int databaseHandle, int itemHandle);


	private native int _createEpocContactCard(int handle);

	private native int _createEpocContactGroup(int handle, String label); 

	private native int _updateGroupMembers(int handle, int[] idlist, int groupId); 

	private native int _getEpocContactCard(int handle, int id);

	private native void _deleteEpocContactItem(int handle);


	private native void _closeContactCard(int handle, int id);

	private native int _addEpocCardsToEpocGroup(int handle, int id, int[] idlist);

	private native int[] _getEpocGroupMembers(int handle, int id);

	private native int[] _getGroupsJoined(int handle, int cardId);
	

	private native boolean _isGroup(int itemHandle);
	
	private native boolean _isCard(int itemHandle);	

	private native int _removeItemFromNativeDb(int handle, int id);

	private native int _getEpocFieldCount(int handle);

	private native int _getFieldMapping(int index, int handle);

	private native String _getString(int index, int handle);

	private native String[] _getStringArray(int dbHandle, int index, int handle);

	private native long _getDate(int index, int handle);
	
	private native String[] _getParameters(int index, int dbHandle, int handle);

	private native int _setFN(int itemHandle, String fieldValue);

	private native String _getXDashName(int index, int handle);

	private native String _getGroupLabel(int itemHandle);

	private native String _getTemplateLabel(int itemHandle);

	private native long _getLastModified(int itemHandle);

	private native int _updateTemplateLabel(int itemHandle, String fieldValue );

	private native int _updateGroupLabel(int itemHandle, String fieldValue );

	private native int _setNote(int itemHandle, String fieldValue);

	private native int _setUrl(int itemHandle, String fieldValue);

	private native int _setTitle(int itemHandle, String fieldValue);

	private native int _setLabel(int itemHandle, String fieldValue, String[] params);

	private native int _setTel(int itemHandle, String fieldValue, String[] params);

	private native int _setEmail(int itemHandle, String fieldValue, String[] params);

	private native int _setMailer(int itemHandle, String fieldValue);

	private native int _setTz(int itemHandle, String fieldValue);

	private native int _setGeo(int itemHandle, String fieldValue);

	private native int _setRole(int itemHandle, String fieldValue);

	private native int _setN(int itemHandle, String[] fieldValue);

	private native int _setAdr(int itemHandle, String[] fieldValue, String[] params);

	private native int _setOrg(int itemHandle, String[] fieldValue);

	private native int _setBday(int itemHandle, long epocTime);

	private native int _setUid(int dbHandle, int itemHandle, byte[] uid);
	private native byte[] _getUid(int dbHandle, int itemHandle);

	private native int _setXDash(int itemHandle, String canonicalName, String fieldValue, String[] params);

	private native int _getOwnCardId(int dbHandle); 

	private native int _createOwnCard(int databaseHandle);

	private native int[] _findString(int databaseHandle, String field, String value);

	
	
	/**
	 * Converts between Java millisecond times and native times for BDAY, in both directions.
	 */
	private DateConverter dateConverter = new DateConverter();
	private static final String iUpdateErrorMsg = "Error updating item" ;
	/**
	 * Tracks this instance's listeners. Its add and remove results decide when native notification
	 * starts and stops.
	 */
	private final DatabaseListenerManager iListenerManager = new DatabaseListenerManager(false);
	
    static {
        // Loads the native library when the class is initialised, before any native method can
        // run.
        JavaPhoneConfig.loadLibrary(DLL_NAME);
    }
    
    /**
     * Cached TYPE parameters shared by all instances. They are created on first use in addFields
     * and reset whenever any instance closes.
     */
    private static Parameter iWorkParam = null;
    private static Parameter iHomeParam = null;
	
	
}
