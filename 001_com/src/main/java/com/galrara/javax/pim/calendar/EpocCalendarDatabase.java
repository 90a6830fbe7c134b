package com.galrara.javax.pim.calendar;

import com.galrara.config.JavaPhoneConfig;
import com.galrara.epoc.events.EventServer;
import com.galrara.javax.pim.database.DatabaseListenerManager;
import com.galrara.javax.pim.database.DateConverter;
import com.galrara.javax.pim.database.EmptyIterator;

import java.util.Date;

import javax.pim.calendar.CalendarDatabase;
import javax.pim.calendar.CalendarEntry;
import javax.pim.calendar.CalendarToDo;
import javax.pim.calendar.Repeat;
import javax.pim.calendar.RepeatRule;
import javax.pim.database.DatabaseException;
import javax.pim.database.DatabaseListener;
import javax.pim.database.DatabaseUpdateException;
import javax.pim.database.Item;
import javax.pim.database.ItemField;
import javax.pim.database.Iterator;
import javax.pim.database.Parameter;

/**
 * An Epoc implementation of the CalendarDatabase object.
 **/
final class EpocCalendarDatabase extends CalendarDatabase {
	
	/**
	 * To indicate To Do items.
	 **/
	final static int TYPE_TODO = 100;
	
	/**
	 * To indicate calendar entries.
	 **/
	final static int TYPE_ENTRY = 200;
	
	/**
	 * To indicate both To Do items and calendar entries.
	 **/
	final static int TYPE_BOTH = 300;
	
	/**
	 * To indicate creation of a Calendar Database.
	 **/
	private final static int CREATE_DATABASE = 10;
	
	/**
	 * To indicate use of an existing Calendar Database.
	 **/
	private final static int OPEN_DATABASE = 20;	
	
	/**
	 * The name of the dll containing implementation of the native methods. 
	 **/
	private final static String DLL_NAME = "calendar";
	
	/**
	 * The name of the systemProperty contating the default string to be used 
	 * as name of the To Do list.
	 **/
	private final static String TODO_LIST_SYSTEM_PROPERTY = "com.galrara.javax.pim.calendar.todo";
	
	/**
	 * Default name of the To Do list.
	 **/
	private final static String TODO_LIST_DEFAULT_NAME = "To Do";	
	
	/**
	 * RepeatRule's prefix for exception string.
	 **/
	private final static String REPEAT = "REPEAT: ";
	
	/**
	 * The CLASS values defined in native code.
	 **/
	private final static int AGENDA_STATUS_OPEN = 0;
	private final static int AGENDA_STATUS_PRIVATE = 1;
	private final static int AGENDA_STATUS_RESTRICTED = 2;
	
	/**
	 * The format of the attendee string.
	 **/
	private final static int ATTENDEE_CHAR_POS_ROLE = 0;
	private final static int ATTENDEE_CHAR_POS_STATUS = 1;
	private final static int ATTENDEE_CHAR_POS_RSVP = 2;
	
	/**
	 * The ATTENDEE type's role values defined in native code.
	 **/
	private final static int AGENDA_ATTENDEE_ROLE_ATTENDEE = 0;
	private final static int AGENDA_ATTENDEE_ROLE_ORGANIZER = 1;
	private final static int AGENDA_ATTENDEE_ROLE_OWNER = 2;
	private final static int AGENDA_ATTENDEE_ROLE_DELEGATE = 3;
	
	/**
	 * The ATTENDEE's PARTSTAT values defined in native code.
	 **/
	private final static int AGENDA_ATTENDEE_STATUS_ACCEPTED = 0;
	private final static int AGENDA_ATTENDEE_STATUS_NEEDS_ACTION = 1;
	private final static int AGENDA_ATTENDEE_STATUS_SENT = 2;
	private final static int AGENDA_ATTENDEE_STATUS_TENTATIVE = 3;
	private final static int AGENDA_ATTENDEE_STATUS_CONFIRMED = 4;
	private final static int AGENDA_ATTENDEE_STATUS_DECLINED = 5;
	private final static int AGENDA_ATTENDEE_STATUS_COMPLETED = 6;
	private final static int AGENDA_ATTENDEE_STATUS_DELEGATED = 7;
	private final static int AGENDA_ATTENDEE_STATUS_RECIEVED = 8;

	/**
	 * Repeat types & their respective values defined in native code.
	 **/
	private final static int AGENDA_REPEAT_DAILY = 1;
	private final static int AGENDA_REPEAT_WEEKLY = 2;
	
	private final static int AGENDA_REPEAT_MONTHLY_BY_DATES = 3;
	private final static int AGENDA_REPEAT_MONTHLY_BY_DAYS = 4;
	private final static int AGENDA_REPEAT_YEARLY_BY_DATE = 5;
	private final static int AGENDA_REPEAT_YEARLY_BY_DAY = 6;

	/**
	 * Position of the interval in the native repeat definition.
	 **/	
	private final static int INTERVAL_POS = 0;
	
	/**
	 * Position of the repeat type in the native repeat definition.
	 **/	
	private final static int FREQUENCY_POS = 1;
	
	/**
	 * Position of the remaining data in the native repeat definition.
	 **/	
	private final static int REMAINING_DATA_POS = 2;
	
	/**
	 * Position of the end date in the array of native repeat dates.
	 **/	
	private final static int END_DATE_POS = 0;
	
	/**
	 * Position of the values related to the AGENDA_REPEAT_YEARLY_BY_DAY type.
	 **/	
	private final static int AGENDA_REPEAT_YEARLY_BY_DAY__DAY_POS = 2;
	private final static int AGENDA_REPEAT_YEARLY_BY_DAY__WEEKINMONTH_POS = 3;
	private final static int AGENDA_REPEAT_YEARLY_BY_DAY__MONTH_POS = 4;
	
	/**
	 * Value of few calendar fields.
	 **/
	private final static int CALENDAR_FIRST_DAY_OF_WEEK = 1;
	private final static int CALENDAR_LAST_DAY_OF_WEEK = 7;
	private final static int DAYS_IN_WEEK = 7;
	private final static int FIRST_DAY_OF_FIRST_WEEK = 8;
	private final static int LAST_DAY_OF_FOURTH_WEEK = 42;
	
	/**
	 * Growth step of the arrays holding the dates of an except rule.
	 **/
	private final static int EXCEPT_RULE_DATE_GRANULARITY =  10;
	
	/**
	 * Flag indicating that there are no NAME-ONLY filters.
	 **/ 
	private final static int FILTER_STATUS_NONE = 0;
	
	/**
	 * Flag indicating that there is a NAME-ONLY filter.
	 **/
	private final static int FILTER_STATUS_NAME_ONLY = 1;
	
	/**
	 * Flag indicating that there is a NAME-ONLY filter with null value.
	 **/
	private final static int FILTER_STATUS_NAME_ONLY_NULL_VALUES = 2;
	
	/**
	 * Filter not set.
	 **/
	private final static int FILTER_TYPE_NONE = 0;
	
	/**
	 * Filter the entries (i.e. non To Do items).
	 **/
	private final static int FILTER_TYPE_ENTRY = 1;
	
	/**
	 * Filter on categories.
	 **/
	private final static int FILTER_TYPE_CATEGORIES = 2;
	
	/**
	 * Filter on class.
	 **/
	private final static int FILTER_TYPE_CLASS = 3;
	
	/**
	 * Filter on description.
	 **/
	private final static int FILTER_TYPE_DESCRIPTION = 4;
	
	/**
	 * Filter on location.
	 **/
	private final static int FILTER_TYPE_LOCATION = 5;
	
	/**
	 * Filter on attendee.
	 **/
	private final static int FILTER_TYPE_ATTENDEE = 6;
	
	/**
	 * Filter on attach.
	 **/
	private final static int FILTER_TYPE_ATTACH = 7;
	
	/**
	 * Filter on created.
	 **/
	private final static int FILTER_TYPE_CREATED = 8;
	
	/**
	 * Filter on start date.
	 **/
	private final static int FILTER_TYPE_START_DATE = 9;
	
	/**
	 * Pre-filter for To Do items only.
	 **/
	private final static int PRE_FILTER_TYPE_TODO = 1;
	
	/**
	 * Pre-filter based on To Do items priority.
	 **/
	private final static int PRE_FILTER_TYPE_PRIORITY = 2;
	
	/**
	 * Pre-filter based on To Do items due date.
	 **/
	private final static int PRE_FILTER_TYPE_DUE_DATE = 3;
	
	/**
	 * Pre-filter To Do items with a due date set.
	 **/
	private final static int PRE_FILTER_TYPE_DUE_DATE_EXISTS = 4;
	
	/**
	 * Pre-filter To Do items without a due date set.
	 **/
	private final static int PRE_FILTER_TYPE_DUE_DATE_NOT_EXIST = 5;
	
	/**
	 * Pre-filter items based on start date.
	 **/
	private final static int PRE_FILTER_TYPE_START_DATE = 6;
	
	/**
	 * Pre-filter items without a start date set.
	 **/
	private final static int PRE_FILTER_TYPE_START_DATE_NOT_EXIST = 7;
	
	/**
	 * Pre-filter based on end date.
	 **/
	private final static int PRE_FILTER_TYPE_END_DATE = 8;
	
	/**
	 * Pre-filter based on last modified date.
	 **/
	private final static int PRE_FILTER_TYPE_lAST_MODIFIED_DATE = 9;
	
	/**
	 * RepeatRule fields checked by checkRuleFieldAbsent.
	 **/
	private final static int RPT_BYMONTH = 1;
	private final static int RPT_BYWEEKNO = 2;
	private final static int RPT_BYYEARDAY = 3;
	private final static int RPT_BYMONTHDAY = 4;
	private final static int RPT_BYDAY = 5;
	private final static int RPT_BYHOUR = 6;
	private final static int RPT_BYMINUTE = 7;
	private final static int RPT_BYSETPOS = 8;
	
	/**
	 * Bounds of the supported date range, in milliseconds from 1970-01-01.
	 **/
	private final static long TIME_FROM_EPOCH_TO_1980 = 315532800000L;
   	private final static long TIME_FROM_EPOCH_TO_2100 = 4133894400000L;
   	
	/**
	 * The null value for an Epoc time.
	 **/
    private final static long AGENDA_NULL_TTIME = 9161203780854775L;
    
	/**
	 * Number of milliseconds in a 24 hour period.
	 **/
	private final static long MILLISECONDS_IN_DAY = 86400000L;
	
	/**
	 * Native error returned when a calendar entry has changed since last retrieved by the client application.
	 **/
	private final static int KErrAbort = -39;
	 
	
	//============================
	
	/**
	 * Server associated with this Calendar Database
	 **/
	private static EventServer iServer;	
	
	//=========================================================================
	
	/**
	 * The handle of the native Database object.
	 **/
	private int iNativeCalHandle;
	
	/**
	 * Current count of valid Iterators.
	 **/
	private int iIteratorValidCount;
	
	/**
	 * Cached parameters shared by the ATTACH and ATTENDEE fields.
	 **/	
	private static Parameter iAttachValueParam;
	private static Parameter iRoleDefaultParam;
	private static Parameter iRoleFalseParam;
	private static Parameter iRoleTrueParam;
	
	//=========================================================================
		
	/**
	 * Creates or opens a Calendar Database of the specified path.
	 * @param aDatabase			name of the database, must include any path 
	 * information.
	 * @param aMode				CREATE_DATABASE or OPEN_DATABASE.
	 * @exception 				DatabaseException thrown if the Calendar 
	 * Database could not be created or opened.
	 * @exception				NullPointerException thrown if aDatabase is null
	 * @exception				SecurityException thrown if caller doesn't have 
	 * necessary permissions.
	 **/
	private EpocCalendarDatabase(String aDatabase, int aMode) throws DatabaseException {
		
		// The permission check runs before the argument check, so an unauthorised caller gets
		// SecurityException even for a null name.
		JavaPhoneConfig.checkSecurity();
				
		if(aDatabase == null) {
			throw new NullPointerException();
		}
		
		// The event server is created once and shared by every database instance.
		int server = getServer();
		
		switch (aMode) {
		
			case CREATE_DATABASE:

				String todoTitle = JavaPhoneConfig.getProperty(TODO_LIST_SYSTEM_PROPERTY);
				if(todoTitle == null) {
					todoTitle = TODO_LIST_DEFAULT_NAME;
				}
				iNativeCalHandle = _createNativeDB(server, aDatabase, todoTitle);
				break;	
	
			case OPEN_DATABASE:
				iNativeCalHandle = _openNativeDB(server, aDatabase);
				break;
		}

		// Any non-positive handle becomes a plain DatabaseException here, whether it is a native
		// error code or the 0 left by an unknown mode. It does not go through handleError.
		checkDbOpen();
	}
	
	/**
	 * Creates a Calendar Database of the specified name.
	 * @param theDbName			name of the Calendar Database, must include any path
	 * information.
	 * @returns 				Epoc implementation of a Calendar Database.
	 * @exception 				DatabaseException if some error occurs while 
	 * creating the Calendar Database.
	 **/
	static EpocCalendarDatabase create(String theDbName) throws DatabaseException {
		
		return (new EpocCalendarDatabase(theDbName, CREATE_DATABASE) );
	}
	
	/**
	 * Opens the Calendar Database of the specified name.
	 * @param theDbName			name of the Calendar Database, must include any path
	 * information.
	 * @returns 				Epoc implementation of a Calendar Database.
	 * @exception 				DatabaseException if some error occurs while
	 * opening the Calendar Database.
	 **/
	static EpocCalendarDatabase open(String theDbName) throws DatabaseException {
		
		return (new EpocCalendarDatabase(theDbName, OPEN_DATABASE) );	
	}
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized void close() throws DatabaseException {

		// A second close throws DatabaseException because the handle has been reset to 0.
		checkDbOpen();
		closeAndCleanup();
	}

	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized Iterator items() throws DatabaseException {

		checkDbOpen();

		int iterator = _getEntryIteratorHandle(iNativeCalHandle, FILTER_TYPE_NONE, 0); 
		handleError(iterator);
		
		return new EpocCalendarFilteringItemIterator(this, iterator, iIteratorValidCount);
	}
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized Iterator items(String fieldName) throws DatabaseException {

		checkDbOpen();
		
		Iterator result = null;
		
		// Interning allows the field name to be compared with string literals by identity. A null
		// field name throws NullPointerException here.
		fieldName = fieldName.intern();
		
		// addGenericFields adds these three fields to every item, so all items qualify.
		if(fieldName == "CLASS" || fieldName == "CREATED" || fieldName == "LAST-MODIFIED") {
			result = items();
		}

		else if(fieldName == "DTSTART") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_START_DATE); 
		}
		
		else if(fieldName == "DTEND") {
			// Only entries carry DTEND; To Do items never do.
			result = entryItems();
		}
		
		else if(fieldName == "PRIORITY") {
			// Only To Do items carry PRIORITY.
			result = createFilteredIterator(PRE_FILTER_TYPE_TODO, TYPE_TODO);			
		}
		
		else if(fieldName == "DUE") {
			result = createFilteredIterator(PRE_FILTER_TYPE_DUE_DATE_EXISTS, TYPE_TODO);
		}
		
		else if(fieldName == "CATEGORIES") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_CATEGORIES);	
		}
		
		else if (fieldName == "DESCRIPTION") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_DESCRIPTION);			
		}
		
		else if(fieldName == "LOCATION") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_LOCATION);
		}
		
		else if(fieldName == "ATTENDEE") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_ATTENDEE);			
		}
		
		else if(fieldName == "ATTACH") {
			result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_ATTACH);			
		}
		
		else {
			// Fields not mentioned above are always empty.
			result = EmptyIterator.instance();			
		}
		
		return result;
	}
	
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized Iterator items(String fieldName, Object value) throws DatabaseException {

		checkDbOpen();
		Iterator result = null;
		
		// The code below assumes that native code provides us with a proper
		// iterator, where all items have the requested value (or No value, as 
		// when value is null) for the requested field. 
	
		fieldName = fieldName.intern();
		
		if(fieldName == "DTSTART") {
			if(value instanceof Date) {
				result = createDateFilteredIterator(PRE_FILTER_TYPE_START_DATE , TYPE_BOTH, (Date)value);
			}
			else if(value == null) {
				// createCalendarEntry always adds DTSTART, so a missing start matches To Do items
				// only.
				result =  createFilteredIterator(PRE_FILTER_TYPE_START_DATE_NOT_EXIST, TYPE_TODO);
			}
		}
								
		else if(fieldName == "DTEND") {
			if(value instanceof Date) {
				result = createDateFilteredIterator(PRE_FILTER_TYPE_END_DATE, TYPE_ENTRY, (Date)value);
			}
			else if(value == null) {
				// To Do items are the only items without DTEND.
				result =  toDoItems();
			}
		}
		
		else if(fieldName == "LAST-MODIFIED") {
			if(value instanceof Date) {
				
				long date = ((Date)value).getTime();
				int[] uids = _getFilteredUids(iNativeCalHandle, PRE_FILTER_TYPE_lAST_MODIFIED_DATE, date); 
				if(uids != null)
				{
					result = new EpocCalendarFilteredItemIterator(this, uids, TYPE_BOTH);	
				}
				else
				{
					result = EmptyIterator.instance();
				}
						
			}
			else if(value == null) {
				// LAST-MODIFIED is on every item, so a null value matches nothing.
				result =  EmptyIterator.instance();
			}
		}
		
		else if(fieldName == "DUE") {
			if(value instanceof Date) {
				result =  createDateFilteredIterator(PRE_FILTER_TYPE_DUE_DATE, TYPE_TODO, (Date)value);
			}
			else if(value == null) {
				// Entries never carry DUE, so both types are searched.
				result = createFilteredIterator(PRE_FILTER_TYPE_DUE_DATE_NOT_EXIST, TYPE_BOTH);
			}
		}
		
		else if(fieldName == "CREATED") {
			if(value instanceof Date) {
			
				long startDate = ((Date)value).getTime();
				
				long time = dateConverter.toEpocTime(startDate);
				
				int iterator = _getEntryIteratorHandle(iNativeCalHandle, FILTER_TYPE_CREATED, time);
				
				handleError(iterator);
				
				result = new EpocCalendarFilteringItemIterator(this, iterator, iIteratorValidCount);
				 
			}
			else if(value == null) {
				// CREATED is on every item, so a null value matches nothing.
				result =  EmptyIterator.instance();
			}
		}
		
		else if(fieldName == "PRIORITY") {
			if(value instanceof Integer) {
				int pri = ((Integer)value).intValue();
				int[] uids = _getFilteredUids(iNativeCalHandle, PRE_FILTER_TYPE_PRIORITY, pri); 
				if(uids != null)
				{
					result = new EpocCalendarFilteredItemIterator(this, uids, TYPE_TODO);	
				}
				else
				{
					result = EmptyIterator.instance();
				}				
			}
			else if(value == null) {
				// Entries never carry PRIORITY, so a null priority matches every entry.
				result =  entryItems();
			}
		}
		
		else if(fieldName == "CATEGORIES") {
			result = createStringFilteringIterator(FILTER_TYPE_CATEGORIES, value);
		}
		
		else if(fieldName == "CLASS") {
			result = createStringFilteringIterator(FILTER_TYPE_CLASS, value);
		}
		
		else if(fieldName == "DESCRIPTION") {
			result = createStringFilteringIterator(FILTER_TYPE_DESCRIPTION, value);
		}
		
		else if(fieldName == "LOCATION") {
			result =  createStringFilteringIterator(FILTER_TYPE_LOCATION, value);
		}
		
		else if(fieldName == "ATTENDEE") {
			result =  createStringFilteringIterator(FILTER_TYPE_ATTENDEE, value);
		}
		
		else if(fieldName == "ATTACH") {
			if(value == null) {
				// A null ATTACH value uses the null-value status. Any non-null value uses the
				// name-only filter, and the value itself is not passed on.
				result = createFilteringIterator(FILTER_STATUS_NAME_ONLY_NULL_VALUES, FILTER_TYPE_ATTACH);
			}
			else {
				result = createFilteringIterator(FILTER_STATUS_NAME_ONLY, FILTER_TYPE_ATTACH);
			}
		}
		
		else {
			// Fields not mentioned above are always empty.
			result = EmptyIterator.instance();			
		}
				
		// A value of the wrong type for a date or priority field leaves result null, which ends as
		// DatabaseException.
		if(result == null) {
			throw new DatabaseException();
		}
		
		return result;
	}
			
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized Item addItem(Item anItem) throws DatabaseException {
		
		checkDbOpen(); 
		
		Item result = null;
		int agdEntry = 0;
		CalendarEntry entry = null;
		
		try {
			//Check if anItem is a CalendarEntry.
			if(anItem instanceof CalendarEntry) {
				
				entry = (CalendarEntry)anItem;	
				
				agdEntry = _createAgendaEntry(iNativeCalHandle);				
				handleError(agdEntry);
			
				parseCalendarEntry(entry, agdEntry);			
				
				agdEntry = _addCalendarEntry(iNativeCalHandle, agdEntry);
				handleError(agdEntry);
				
				result = createCalendarEntry(agdEntry);
			}
			//Check if anItem is an CalendarToDo.
			else if(anItem instanceof CalendarToDo) {
				
				agdEntry = _createAgendaTodo(iNativeCalHandle);				
				handleError(agdEntry);
		
				parseCalendarTodoFields(anItem, agdEntry);
				
				agdEntry = _addCalendarToDo(iNativeCalHandle, agdEntry);
				handleError(agdEntry);
				
				result = createCalendarTodo(agdEntry);
			}	
			else {
				throw new IllegalArgumentException(anItem.getClass().getName());
			}
		}
		finally {
			// Frees the native entry on every path, including when parsing throws half way. After
			// the add, agdEntry holds the handle returned by the native add, so that is the one
			// freed. A failed creation leaves a non-positive value and nothing to free.
			if(agdEntry > 0) {
				_deleteAgendaEntry(agdEntry);
			}
		}	
		
		// Reached only after a successful add. The item returned is rebuilt from the stored entry
		// and carries its UID; it is not the caller's object.
		noteCalendarItemAdded(result);
		return result;
	}
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized void updateItem(Item anItem) throws DatabaseException, DatabaseUpdateException {
		
		checkDbOpen(); 
		
		int entryHandle = 0;
		int id = 0;
		
		// The item must carry a LAST-MODIFIED field, as items read from this database do. Its date
		// acts as a version check for the native entry.
		ItemField itemField = anItem.getField("LAST-MODIFIED");
		
		try {
			if(anItem instanceof EpocCalendarEntry) {
				
				//Typecasting so that internal UID can be retrieved (private field).
				EpocCalendarEntry entry = (EpocCalendarEntry) anItem; 	
				
				id = entry.getEntryId();
			
				entryHandle = _getEntryHandleFromUid(iNativeCalHandle, id);					
				handleError(entryHandle);
				
				//Fails if the entry has changed since it was retrieved.
				handleError( _prepareEntryForUpdate(entryHandle, itemField.getDate().getTime() ) );
				
				parseCalendarEntry(entry, entryHandle);
			}
			else if(anItem instanceof EpocCalendarToDo) {
				
				//Typecasting so that internal UID can be retrieved (private field).
				EpocCalendarToDo entry = (EpocCalendarToDo) anItem; 	
				
				id = entry.getTodoId();
				
				entryHandle = _getEntryHandleFromUid(iNativeCalHandle, id);
								
				handleError(entryHandle);
				
				//Fails if the To Do has changed since it was retrieved.
				handleError( _prepareEntryForUpdate(entryHandle, itemField.getDate().getTime() ) );				

				parseCalendarTodoFields(anItem, entryHandle);
			}	
			else if ( anItem instanceof CalendarEntry || anItem instanceof CalendarToDo) {
				//Calendar items not retrieved from this database cannot be updated.
				throw new DatabaseUpdateException(anItem.getClass().getName());
			}
			else
			{
				throw new IllegalArgumentException(anItem.getClass().getName());
			}
			
			long ret = _updateAgendaEntry(iNativeCalHandle, entryHandle);
			
			if(ret < 0)
			{
				handleError((int)ret);
			}
			
			// On success the native call returns the new last-modified time, which is set on the
			// Date obtained from the field.
			itemField.getDate().setTime(ret);
		}
		
		finally {
			// An exception thrown while parsing skips _updateAgendaEntry. The handle is released
			// on every path, and a non-positive value was never a valid handle.
			if(entryHandle > 0) {
				_deleteAgendaEntry(entryHandle);
			}
		} 
		
		noteCalendarItemUpdated(anItem);
		
	}
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public synchronized void deleteItem(Item anItem) throws DatabaseException {
		
		checkDbOpen(); 
		
		int uid = 0;
		
		if(anItem instanceof EpocCalendarEntry) {
			
			//Typecasting so that internal UID can be retrieved (private field).
			EpocCalendarEntry entry = (EpocCalendarEntry) anItem; 	
			
			uid = entry.getEntryId();
		}
		
		else if(anItem instanceof EpocCalendarToDo) {
			
			//Typecasting so that internal UID can be retrieved (private field).
			EpocCalendarToDo entry = (EpocCalendarToDo) anItem; 	
			
			uid = entry.getTodoId();
		}
		else
		{
			// Items not read from this database are rejected with DatabaseException, where
			// updateItem uses DatabaseUpdateException.
			throw new DatabaseException(anItem.getClass().getName());
		}
		
		handleError(_deleteEntryFromAgendaDb(iNativeCalHandle, uid));
		
		noteCalendarItemDeleted(anItem);		
		
		// Every iterator captured the counter value when it was created, so bumping it here
		// invalidates all iterators handed out before this delete. In this class only delete and
		// close change the counter; adds and updates leave open iterators valid.
		iIteratorValidCount++;

	}
		
	/**
	 * See CalendarDatabase for details.
	 **/
	public boolean isSupported(String itemName) {

		boolean result = false;

		if(itemName != null) {
			
			itemName = itemName.intern();
			
			if(itemName == "ACCEPTED" ||
			   itemName == "ATTACH" ||
			   itemName == "ATTENDEE" ||
			   itemName == "CATEGORIES" ||
			   itemName == "CHAIR" ||
			   itemName == "CLASS" ||
			   itemName == "COMPLETED" ||
			   itemName == "CONFIDENTIAL" ||
			   itemName == "CREATED" ||
			   itemName == "DESCRIPTION" ||
			   itemName == "DECLINED" ||
			   itemName == "DELEGATED" ||
			   itemName == "DUE" ||
			   itemName == "DTSTART" ||
			   itemName == "DTEND" ||
			   itemName == "FALSE" ||
			   itemName == "LAST-MODIFIED" ||
			   itemName == "LOCATION" ||
			   itemName == "NEEDS-ACTION" ||
			   itemName == "PARTSTAT" ||
			   itemName == "PRIORITY" ||
			   itemName == "PRIVATE" ||
			   itemName == "PUBLIC" ||
			   itemName == "REQ-PARTICIPANT" ||
			   itemName == "ROLE" ||
			   itemName == "RSVP" ||
			   itemName == "TENTATIVE" ||
			   itemName == "TEXT" ||
			   itemName == "TRUE" ||
			   itemName == "VALUE" ||
			   itemName == "DEFAULT-CALENDAR") 
			{
				result = true;
			}
		}

		return result;
	}
	
	//Methods added to support CalendarDatabase
	//=========================================================================
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public void addDatabaseListener(DatabaseListener l) {
		
		iListenerManager.addDatabaseListener(l);
	}
	
	/**
	 * See CalendarDatabase for details.
	 **/
	public void removeDatabaseListener(DatabaseListener l) {
		
		iListenerManager.removeDatabaseListener(l);
	}
	
	/**
	 * Get an Iterator over all entries in this Calendar Database.
	 * @exception 				DatabaseException if an unexpected error occurs.
	 **/
	public synchronized Iterator entryItems() throws DatabaseException {

		checkDbOpen();

		int iterator = _getEntryIteratorHandle(iNativeCalHandle, FILTER_TYPE_ENTRY, 1); 
		handleError(iterator);
		return new EpocCalendarFilteringItemIterator(this, iterator, iIteratorValidCount);
	}
	
	/**
	 * Get an Iterator over all the To Do items in this Calendar Database.
	 * @exception 				DatabaseException if an unexpected error occurs.
	 **/
	public synchronized Iterator toDoItems() throws DatabaseException {

		checkDbOpen();
		
		// A null UID array means nothing matched.
		int[] uids = _getFilteredUids(iNativeCalHandle, PRE_FILTER_TYPE_TODO); 
		if(uids != null)
		{
			return new EpocCalendarFilteredItemIterator(this, uids, TYPE_TODO);	
		}
		
		return EmptyIterator.instance();
	}
	
	/**
	 * Get all the items in this Calendar Database that have a start date after 
	 * the fromDate and an end date before toDate.
	 * @param fromDate			the date period's starting point.
	 * @param toDate			the date period's ending point.
	 * @exception 				DatabaseException if an unexpected error occurs.
	 **/
	public synchronized Iterator items(Date fromDate, Date toDate) throws DatabaseException {
		
		checkDbOpen();
		
		long javaFromTime = fromDate.getTime();
		long fromTime = dateConverter.toEpocTime(javaFromTime);		 

		long javaToTime = toDate.getTime();
		long toTime = dateConverter.toEpocTime(javaToTime);		 

		// An inverted window, or one ending before the lower bound or starting after the upper
		// bound, yields an empty iterator without a native call.
		if (	toTime >= fromTime &&
				toTime >= TIME_FROM_EPOCH_TO_1980 &&
				fromTime <= TIME_FROM_EPOCH_TO_2100	)
		{
			int[] uids = _getFilteredUids(iNativeCalHandle, fromTime , toTime); 
			if(uids != null)
			{
				return new EpocCalendarFilteredItemIterator(this, uids, TYPE_BOTH);	
			}					 
		}	
		return EmptyIterator.instance(); 
	}
	
	//Methods added not from any interface
	//=========================================================================
	
	/**
	 * Builds a To Do item from the native agenda entry of the given handle.
	 **/
	Item createCalendarTodo(int todoHandle) throws DatabaseException {
		
		checkDbOpen();
		
		int uid = _getAgnEntryID(todoHandle);
		
		Item todo = new EpocCalendarToDo(uid); // uid is needed to remove/replace later
		
		addGenericFields(todo, todoHandle, uid);
		
		int priority = _getPriority(todoHandle);
		todo.addField(new ItemField( "PRIORITY", priority));
		
		long displayDate = _getDue(todoHandle);
		
		// A due time equal to AGENDA_NULL_TTIME marks a To Do without a due date. DTSTART and DUE
		// are then omitted.
		if(displayDate == AGENDA_NULL_TTIME) return todo;
		
		// Since TodoList model, dtstart = due-duration
		long epocStart = displayDate - _getDuration(todoHandle) * MILLISECONDS_IN_DAY;

		long startTime = dateConverter.toJavaTime(epocStart);
		Date startDate = new Date(startTime);
		
		todo.addField(new ItemField("DTSTART", startDate));	
		
		long endTime = dateConverter.toJavaTime(displayDate);
		Date endDate = new Date(endTime);
		
		todo.addField(new ItemField("DUE", endDate));
		
		return todo;		
	}
	
	//=========================================================================
	
	/**
	 * Builds a calendar entry from the native agenda entry of the given handle.
	 **/
	Item createCalendarEntry(int entryHandle) throws DatabaseException {
		
		int uid = _getAgnEntryID(entryHandle);
		
		Item entry = new EpocCalendarEntry(uid); // uid is needed to remove/replace later
		
		addGenericFields(entry, entryHandle, uid);
		
		long epocStart = _getDTStart(entryHandle);
		long startTime = dateConverter.toJavaTime(epocStart);
		Date startDate = new Date(startTime);

		entry.addField(new ItemField("DTSTART", startDate));
		
		long epocEnd = _getDTEnd(entryHandle);
		long endTime = dateConverter.toJavaTime(epocEnd);
		Date endDate = new Date(endTime);
		entry.addField(new ItemField("DTEND", endDate));
		
		int repeatHandle = _getRepeatHandle(entryHandle);
		handleError(repeatHandle);
		
		// A zero handle means the entry does not repeat. A negative one has already thrown in
		// handleError.
		if(repeatHandle > 0)
		{
			((CalendarEntry)entry).setRepeat(createRepeat(repeatHandle));
		}
		
		return entry;		
	}
	
	//=========================================================================
	
	/**
	 * Returns the native handle of the entry with the given UID.
	 **/
	int getEntryHandleFromUid(int theUID) {
		
		return _getEntryHandleFromUid(iNativeCalHandle, theUID);
	}
	
	//=========================================================================
	
	/**
	 * Maps EPOC/native errors to Java exceptions.
	 **/
	static void handleError(int errorCode, String message) throws DatabaseException {
		
		// Only negative codes are errors. Zero and positive values are handles or counts and pass
		// through.
		if(errorCode < 0) {
			
			// -5 becomes IllegalArgumentException carrying the message, -4 becomes
			// OutOfMemoryError, and KErrAbort becomes DatabaseUpdateException. Any other negative
			// code becomes DatabaseException with the code as text.
			switch(errorCode) {
				case -5:
					throw new IllegalArgumentException(message);
				case -4:
					throw new OutOfMemoryError();
				case KErrAbort:
					throw new DatabaseUpdateException("Entry changed since retrieved");
				default:
					throw new DatabaseException(Integer.toString(errorCode));
			}
		}
	}
	
	/**
	 * Maps EPOC/native errors to Java exceptions.
	 **/
	static void handleError(int errorCode) throws DatabaseException {
		
		handleError(errorCode, "");
	}

	//=========================================================================
	
	/**
	 * Checks if the current Iterator is valid.
	 **/
	boolean isIteratorValid(int iteratorValidCount) {
		
		// An iterator stays valid only while no delete or close has happened since it was created.
		return iteratorValidCount == iIteratorValidCount ? true : false;
	}
	
	//=========================================================================
	
	/**
	 * Finalize method. To ensure if program forgets to close the Calendar 
	 * Database, the database is still closed and cleanup is done.
	 **/
	protected void finalize() throws Throwable {
		
		// Does nothing if close already ran, since closeAndCleanup tests the handle first.
		closeAndCleanup();
		super.finalize();
	}
	
	//==========================================================================
	
	/**
	Called after a calendar item has been added, in order to notify all registered 
	listeners.
	 **/
	
	private void noteCalendarItemAdded(Item item) {
		
		iListenerManager.noteItemAdded(this, item);
	}
	
	//==========================================================================
	
	/**
	Called after a calendar item has been updated in the underlying database, 
	in order to notify all registered listeners.
	 **/
	private void noteCalendarItemUpdated(Item item) {
		
		iListenerManager.noteItemUpdated(this, item);
	}
	
	//==========================================================================
	
	/**
	Called after a calendar item has been deleted from the underlying database, 
	in order to notify all registered listeners.
	 **/
	private void noteCalendarItemDeleted(Item item) {
		
		iListenerManager.noteItemDeleted(this, item);
	}
	
	//==========================================================================
	
	/**
	Called after a calendar has been closed, in order to notify all registered listeners.
	 **/
	private void noteCalendarClosed() {
		
		iListenerManager.noteClosed(this);
	}	
	
	//Private utility functions
	//=========================================================================
	
	/**
	 * Copies the fields of a To Do item into the native agenda entry for adding/updating 
	 **/
	private void parseCalendarTodoFields(Item anItem, int entryHandle) throws DatabaseException {
		
		ItemField[] itemFields = anItem.getFields();
		ItemField field = null;
		
		//Epoc times of the due and start dates, 0 when not set.
		long endDate = 0, startDate = 0;
		
		for(int i = 0, n = itemFields.length; i < n; i++) {
			
			field = itemFields[i];
			
			String fieldName = field.getFieldName().intern();
			
			// Abstracted common field
			if(parseGenericField(anItem, field, entryHandle, fieldName))
			{
				continue;
			}
	
			else if(fieldName == "PRIORITY") {
				int priority = itemFields[i].getInt();
				// PRIORITY must lie in 0..9.
				if(priority < 0 || priority > 9) {
					throw new IllegalArgumentException("PRIORITY");
				}
				
				_setPriority(entryHandle, priority);

			}
	
			else if(fieldName == "DTSTART") {			
				startDate = extractDateNum(itemFields[i]);
			}
							
			else if(fieldName == "DUE") {
				endDate = extractDateNum(itemFields[i]);				
			}	
			
			else {
				// Any field not handled here or by parseGenericField rejects the whole item.
				// Setters already applied for earlier fields remain on the handle, which the
				// caller then frees.
				throw new UnsupportedOperationException(fieldName);
			}
		}		

		// Since TodoList model, dtstart == due - duration		
		if(endDate > 0) {
			
			if(startDate > 0) {				
				if(endDate > startDate) {
					// Duration is stored in whole days and truncated. A due date 36 hours after
					// the start stores 1 day, so the start read back lies 24 hours before the due
					// date. Duration is set only when due is strictly after start.
					int duration = (int)((endDate - startDate) / MILLISECONDS_IN_DAY);					
					_setDuration(entryHandle, duration);
				}	
			}
			
			_setDue(entryHandle, endDate);
		}
		else if (startDate > 0) {
			// With only a start date, the start becomes the due date.
			_setDue(entryHandle, startDate);
		}
	}
	
	//=========================================================================	
	
	/**
	 * Packs the individual fields into the field of the native calendar Entry object for adding/updating 
	 **/
	private void parseCalendarEntry(CalendarEntry anItem, int entryHandle) throws DatabaseException {
		
		ItemField[] itemFields = anItem.getFields();
		ItemField field = null;
		//Epoc times of the start and end dates, 0 when not set.
		long dtStart = 0, dtEnd = 0;		
		
		for(int i = 0, n = itemFields.length; i < n; i++) {
			
			field = itemFields[i];
			String fieldName = field.getFieldName().intern();
			
			// Abstracted common field
			if(parseGenericField(anItem, field, entryHandle, fieldName))
			{
				continue;
			}
	
			else if(fieldName == "DTSTART") {
				dtStart = extractDateNum(field);
			}
							
			else if(fieldName == "DTEND") {
				dtEnd = extractDateNum(field);				
			}
			
			else {
				throw new UnsupportedOperationException(fieldName);
			}
		}
		
		// DTSTART is mandatory for an entry and DTEND is optional (0 when absent). A DTEND earlier
		// than DTSTART is rejected. Both values reach the native side in one call.
		if(dtStart > 0 && (dtEnd == 0 || dtEnd >= dtStart)) {
			_setDTStartAndDTEnd(entryHandle, dtStart, dtEnd);
		}
		else {
			
			throw new IllegalArgumentException("DTSTART");
		}	
		
		// The repeat is parsed after the dates because it needs the validated DTSTART.
		Repeat repeat = anItem.getRepeat();
		
		if(repeat != null)
		{
			parseRepeat(repeat, dtStart, entryHandle);
		}		
	}
			
	//=========================================================================
	
	/**
	 * Parsed for fields common to TO DO or CALENDAR Entry.
	 **/
	private boolean parseGenericField(Item anItem, ItemField field, int entryHandle, String fieldName) throws DatabaseException {
		
		boolean ret = true;
		
		if(fieldName == "CLASS") {
			String classValue = field.getString();
			classValue = classValue.intern();
			int classType;
			// PUBLIC, CONFIDENTIAL and PRIVATE map to the native open, restricted and private
			// codes. Any other value throws.
			if (classValue == "PUBLIC") {
				classType = AGENDA_STATUS_OPEN;
			} 
			else if (classValue == "CONFIDENTIAL") {
				 classType = AGENDA_STATUS_RESTRICTED;
			} 
			else if (classValue == "PRIVATE") {
				 classType = AGENDA_STATUS_PRIVATE;
			} 
			else {
				throw new UnsupportedOperationException(classValue);
			}
			
			_setClass(entryHandle, classType);
		}

		else if(fieldName == "DESCRIPTION") {
			
			handleError
				(
				_setDescription(entryHandle, field.getString() ),
				"DESCRIPTION"
				);
		}
		
		else if(fieldName == "CREATED") {
			
			//CREATED cannot be set in the calendar, so it is ignored.
		}
		
		else if(fieldName == "LAST-MODIFIED") {
			//LAST-MODIFIED cannot be set in the calendar, so it is ignored.

		}

		else if(fieldName == "LOCATION") {
			
			handleError
			(
			_setLocation(entryHandle, field.getString() ),
			"LOCATION"
			);
		}
				
		else if(fieldName == "ATTENDEE") {		
			
			String attendee = field.getString();
			// Defaults used when the field has no ROLE, PARTSTAT or RSVP parameter. A null
			// parameter array keeps them all.
			int calRole = AGENDA_ATTENDEE_ROLE_ATTENDEE;
			int calStatus = AGENDA_ATTENDEE_STATUS_NEEDS_ACTION;
			boolean rsvp = false;			
			Parameter[] parameters = field.getParameters();
			
			if(parameters != null) {
				
				for(int i = 0, n = parameters.length; i < n; i++) {
					
					String name = parameters[i].getName();
					String value = parameters[i].getValue();
					
					// Parameter names and values are compared with equals because they are not
					// interned here.
					if(name.equals("ROLE")) {
						if(value.equals("CHAIR")) {
							calRole = AGENDA_ATTENDEE_ROLE_ORGANIZER;
						}
						else if(!value.equals("REQ-PARTICIPANT") &&
								!value.equals("OPT-PARTICIPANT") &&
								!value.equals("NON-PARTICIPANT")) {
							
							throw new IllegalArgumentException("ROLE");
						}
					}
					
					else if(name.equals("PARTSTAT")) {
						calStatus = parsePartstat(anItem, value);
					}
					
					else if(name.equals("RSVP")) {
						if(value.equals("TRUE")) {
							rsvp = true;
						}
						else if(!value.equals("FALSE")) {
							throw new IllegalArgumentException("RSVP");
						}
					}
				}
			}
			handleError
			(
			_addAttendee(entryHandle, attendee, calRole, calStatus, rsvp),
			"ATTENDEE"
			);
		}
		
		else if(fieldName == "CATEGORIES") {
			
			handleError
			(
			_addCategory(entryHandle, field.getString() ),
			"CATEGORIES"
			);
		}
		
		else if(fieldName == "ATTACH") {
			
			String[] values = field.getParameterValues("VALUE");
			String value = null;
			
			// The VALUE parameter is mandatory. Only its first value is examined, and it must be
			// TEXT.
			if(values != null) {
				value = values[0];
			}
			else {
				throw new IllegalArgumentException("ATTACH");
			}
			
			if(!value.equals("TEXT")) {
				throw new UnsupportedOperationException(value);
			}
			
			String attachment = field.getString();
			handleError(
			
			_addAttach(iNativeCalHandle, entryHandle, attachment),
			"ATTACH");
		}
		
		else {
			// False tells the caller the field is type specific and must be handled there.
			ret = false;
		}
		
		return ret;
	}	
	
	//=========================================================================
	
	/**
	 * Parsed for PARTSTAT values for both TO DO & CALENDAR Entries.
	 **/
	private static int parsePartstat(Item anItem, String value) {
		
		//interned so that it can be compared with the string literals
		value = value.intern();
		
		if(value == "ACCEPTED") {
			return AGENDA_ATTENDEE_STATUS_ACCEPTED;
		}
		else if(value == "NEEDS-ACTION") {
			return AGENDA_ATTENDEE_STATUS_NEEDS_ACTION;	
		}
		else if(value == "DECLINED") {
			return AGENDA_ATTENDEE_STATUS_DECLINED;
		}
		else if(value == "TENTATIVE") {
			return AGENDA_ATTENDEE_STATUS_TENTATIVE;
		}
		else if(value == "DELEGATED") {
			return AGENDA_ATTENDEE_STATUS_DELEGATED;
		}
			
		else if(anItem instanceof CalendarToDo) {
			if(value == "COMPLETED") {
				return AGENDA_ATTENDEE_STATUS_COMPLETED;	
			}
			else if(value == "IN-PROCESS") {
				return AGENDA_ATTENDEE_STATUS_NEEDS_ACTION;
			}
		}

		throw new IllegalArgumentException("PARTSTAT");
	}
	
	//=========================================================================
	
	/**
	 * Packs the RepeatRule into the native calendar Entry object for adding/updating 
	 **/
	private void parseRepeat(Repeat repeat, long dtStart, int entryHandle) throws DatabaseException {
		
		RepeatRule[] rules = repeat.getRepeatRules();
		
		// A null rules array leaves the entry without a repeat. Rules after the first are ignored.
		if(rules != null) {			
			
			//Only the first rule is used for handling repeats.
			RepeatRule rule = rules[0];
			
			//Check that fields unsupported by Epoc are absent from the RepeatRule.
			checkRuleFieldAbsent(rule, RPT_BYWEEKNO);
			checkRuleFieldAbsent(rule, RPT_BYHOUR);
			checkRuleFieldAbsent(rule, RPT_BYMINUTE);
			checkRuleFieldAbsent(rule, RPT_BYSETPOS);
			
			int repeatDef = -1;		
			int frequency = rule.getFrequency();
			int interval = rule.getInterval();		
			int count = rule.getCount();	
			int[] repeatDefData = null;		
			long endDate = 0;  
			Date endDateObject = rule.getEndDate();
			
			if(endDateObject != null) {
				
				endDate = endDateObject.getTime();
								
				// An end date before the start is rejected. One beyond the upper bound is clamped
				// to that bound instead.
				if(endDate < dtStart) {
					throw new IllegalArgumentException(REPEAT);
				}
				else if(endDate > TIME_FROM_EPOCH_TO_2100) {
					endDate = TIME_FROM_EPOCH_TO_2100;
				}
			}			
			
			// No repeat is stored unless the end date lies at least a day after the start, or
			// there is no end date and the count is not 1. Otherwise the entry is saved as a
			// single occurrence without any error.
			boolean valid1 = endDate >= dtStart + MILLISECONDS_IN_DAY;
			boolean valid2 = endDate == 0 && count != 1;
			
			if(!(valid1 || valid2)) {
				return;
			}
			
			//RepeatRule frequencies: 2 daily, 3 weekly, 4 monthly, 5 yearly.
			switch(frequency) {
			
				// Frequencies 0 and 1 have no Epoc counterpart.
				case 0:
				case 1: 
				 	throw new UnsupportedOperationException(REPEAT + "FREQ");			   
				case 2:
					
					repeatDef = AGENDA_REPEAT_DAILY;				
					
					checkRuleFieldAbsent(rule, RPT_BYMONTH);
					checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
					checkRuleFieldAbsent(rule, RPT_BYMONTHDAY);
					checkRuleFieldAbsent(rule, RPT_BYDAY);
					
					break;
					
				case 3: {
					
					repeatDef = AGENDA_REPEAT_WEEKLY;
					
					checkRuleFieldAbsent(rule, RPT_BYMONTH);
					checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
					checkRuleFieldAbsent(rule, RPT_BYMONTHDAY);
					
					int[] weekDays = rule.getWeekday();
					if(weekDays != null) {
						
						for(int i = 0, n = weekDays.length; i < n; i++) {
							
							int day = weekDays[i];
							
							if(day >= CALENDAR_FIRST_DAY_OF_WEEK && day <= CALENDAR_LAST_DAY_OF_WEEK) {								
								// Converts the value in place from Calendar days 1..7 to Epoc days
								// 0..6. Example: Sunday 1 becomes 6, Monday 2 becomes 0. Values
								// outside 1..7 throw.
								weekDays[i] = calendarToEpocDay(day);								
							}
							else {
								throw new UnsupportedOperationException(REPEAT + "BYDAY " + day);						
							}			
						}
						repeatDefData = weekDays;
					}
					break;
				}
					
				case 4: {
					
					int[] monthDays = rule.getMonthDay();
					int[] weekDays = rule.getWeekday();
					
					if(monthDays != null) {
						
						repeatDef = AGENDA_REPEAT_MONTHLY_BY_DATES;
						
						checkRuleFieldAbsent(rule, RPT_BYMONTH);
						checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
						checkRuleFieldAbsent(rule, RPT_BYDAY);
						
						for(int i = 0, n = monthDays.length; i < n; i++) {
							
							int day = monthDays[i];
							
							// Shifts 1-based month days to Epoc's 0-based days: 1 becomes 0, 31
							// becomes 30. Negative days are rejected.
							if(day >= 0) {
								//Epoc day starts from 0
								monthDays[i] = day - 1;
							}
							else {
								throw new UnsupportedOperationException(REPEAT + "BYMONTHDAY " + day);						
							}	 
						}
						repeatDefData = monthDays;
					}
					else if(weekDays != null) {					
						
						repeatDef = AGENDA_REPEAT_MONTHLY_BY_DAYS;

						checkRuleFieldAbsent(rule, RPT_BYMONTH);
						checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
						checkRuleFieldAbsent(rule, RPT_BYMONTHDAY);
						
						for(int i = 0, n = weekDays.length; i < n; i++) {
							
							int day = weekDays[i];
							
							// Week-encoded weekday values 1..42 pass through unchanged for the
							// native side to interpret.
							if(day < 1 || day > LAST_DAY_OF_FOURTH_WEEK) {
								throw new UnsupportedOperationException(REPEAT + "BYDAY " + day);						
							}			
						}
						repeatDefData = weekDays;
					}				
					else {
						// With neither BYMONTHDAY nor BYDAY, the rule repeats monthly by dates
						// with no date list, and every BY* field must be absent.
						repeatDef = AGENDA_REPEAT_MONTHLY_BY_DATES;
						
						checkRuleFieldAbsent(rule, RPT_BYMONTH);
						checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
						checkRuleFieldAbsent(rule, RPT_BYMONTHDAY);
						checkRuleFieldAbsent(rule, RPT_BYDAY);
					}
					break;
				}
					
				case 5: {
					
					checkRuleFieldAbsent(rule, RPT_BYYEARDAY);
					checkRuleFieldAbsent(rule, RPT_BYMONTHDAY);
					
					int months[] = rule.getMonth();
					int[] weekDays = rule.getWeekday();
					
					// Yearly by day is used only for exactly one month and one weekday value in
					// 8..42. Any other combination falls back to yearly by date, which rejects
					// BYMONTH and BYDAY. For example, a rule with two months throws
					// UnsupportedOperationException.
					if(months == null || months.length != 1 
						|| weekDays == null || weekDays.length != 1 
						|| weekDays[0] < FIRST_DAY_OF_FIRST_WEEK 
						|| weekDays[0] > LAST_DAY_OF_FOURTH_WEEK) {	
					
						repeatDef = AGENDA_REPEAT_YEARLY_BY_DATE;			
						
						checkRuleFieldAbsent(rule, RPT_BYMONTH);
						checkRuleFieldAbsent(rule, RPT_BYDAY);
						
					}
					else {
						
						repeatDef = AGENDA_REPEAT_YEARLY_BY_DAY;
						// Layout the native side expects: Epoc day, week in month, month.
						repeatDefData = new int[3];
						
						//Day of week and week in month from the weekday value
						int day = weekDays[0] % 7;
						// A remainder of 0 stands for day 7, so 14 maps to Saturday instead of an
						// out-of-range 0.
						if(day == 0) day = 7;
						day = calendarToEpocDay(day);
						// Weekday values encode week in month and day together as 7*(week+1)+day,
						// the inverse of createRepeat. Example: 15 gives day 15%7=1 (Sunday, Epoc
						// 6) and week (15-1)/7-1=1. The accepted range 8..42 yields week indices 0
						// to 4.
						int week = (weekDays[0]-1)/7 - 1;
						
						repeatDefData[0] = day;
						repeatDefData[1] = week;
						repeatDefData[2] = months[0];
					}
					break;
				}
			} 

			handleError
			(
			_setRepeatDef
				(
				entryHandle, 
				repeatDef,
				interval,
				count,
				repeatDefData,
				dtStart,
				endDate,
				getRepeatExceptionDates(repeat, dtStart, endDateObject)
				)
			);
		}
	}
	
	//=========================================================================
	
	/**
	 * Check if there are some unsupported Field for corresponding field type in Symbian Epoc
	 **/
	private static void checkRuleFieldAbsent(RepeatRule rule, int field) {
		
		Object unSupportedFieldObject = null;
		String unSupportedFieldName = null;
		
		switch(field) {
		
			case RPT_BYMONTH: unSupportedFieldObject = rule.getMonth(); unSupportedFieldName = "BYMONTH";break;
			case RPT_BYWEEKNO: unSupportedFieldObject = rule.getWeeknum(); unSupportedFieldName = "BYWEEKNO";break;
			case RPT_BYYEARDAY: unSupportedFieldObject = rule.getYearDay(); unSupportedFieldName = "BYYEARDAY";break;
			case RPT_BYMONTHDAY: unSupportedFieldObject = rule.getMonthDay(); unSupportedFieldName = "BYMONTHDAY";break;
			case RPT_BYDAY: unSupportedFieldObject = rule.getWeekday(); unSupportedFieldName = "BYDAY";break;
			case RPT_BYHOUR: unSupportedFieldObject = rule.getHour(); unSupportedFieldName = "BYHOUR";break;
			case RPT_BYMINUTE: unSupportedFieldObject = rule.getMinute(); unSupportedFieldName = "BYMINUTE";break;
			case RPT_BYSETPOS: unSupportedFieldObject = rule.getSetPos(); unSupportedFieldName = "BYSETPOS";break;
		}
		
		// Any non-null value counts as present, even an empty array. A field code not listed in
		// the switch checks nothing.
		if(unSupportedFieldObject != null)
		{
			throw new UnsupportedOperationException(REPEAT + unSupportedFieldName); 
		}
	}
	
	//=========================================================================
	
	/**
	 * Returns an array containing the dates to be excluded from repeat rule.
	 **/
	private long[] getRepeatExceptionDates(Repeat repeat, long dtStart, Date endDate) {
		
		Date[][] result = null;
		long[] finalList = null;
		int n = 0;
				
		RepeatRule[] rules = repeat.getExceptRules();
		
		if(rules != null) {
			
					
			final int size = rules.length;
			
			result = new Date[size][];
			
			for(int i = 0; i< size; i++) {
				
				RepeatRule r = (RepeatRule) rules[i];
				int freq = r.getFrequency();
				int[] mi = r.getMinute();
				int[] hr = r.getHour();
				
				//Frequencies 0 and 1 are not supported by Epoc.
				boolean valid1 = freq == 0;
				boolean valid2 = freq == 1;
				boolean valid3 = mi == null;
				boolean valid4 = hr == null || (hr != null && hr.length == 1);
				
				// Except rules with frequency 0 or 1, any BYMINUTE, or more than one BYHOUR are
				// skipped silently, and their dates are not excluded.
				boolean epocBehaviour = !(valid1 || valid2) && valid3 && valid4;
				
				if(epocBehaviour) {
					
					Date e = r.getEndDate();
				
					// Each except rule is expanded up to the earlier of its own end date and the
					// repeat's end date. When neither is set, it runs up to the upper supported
					// bound.
					if(e == null) {						
						if(endDate != null) {
							e = endDate;
						}
						else {
							e = new Date(TIME_FROM_EPOCH_TO_2100);
						}
					}
					else if(endDate != null && endDate.before(e)) {
						e = endDate;
					}
					
					Date st = new Date(dtStart);
					result[i] = new Date[EXCEPT_RULE_DATE_GRANULARITY];
					Iterator dates = r.dates(st, st, e);
					int max = result[i].length;
					int dateIndex = 0;
					
					while(dates.hasNext()) {
							
						// The buffer grows in steps of EXCEPT_RULE_DATE_GRANULARITY: 10, 20, 30
						// slots. Unused tail slots stay null and are skipped when copying.
						if(dateIndex == max) {

							Date[] result2 = new Date[dateIndex + EXCEPT_RULE_DATE_GRANULARITY];
							System.arraycopy(result[i],0,result2,0,dateIndex);
							result[i] = result2;
							max = result[i].length;
						}
							
						Date od = (Date) dates.next();
						result[i][dateIndex++] = od;						
						n++;
					}				
				}
			}
		}
		
		Date[] dates = repeat.getExceptDates();
		if(dates != null) {
			
			n += dates.length;
		}
			
		// n counts the explicit except dates plus every expanded date, so the array is filled
		// exactly. With no exceptions at all it has length 0, never null.
		finalList = new long[n];
		n = 0;
		
		if(dates != null) {
			
			// Explicit except dates come first, then rule-generated dates in rule order.
			// Duplicates are kept.
			for(int i = 0, m = dates.length; i < m; i++) {
				
				long time = dates[i].getTime();
				finalList[n++] = time;
			}
		}

		if(result != null) {
			
			for(int i = 0, m = result.length; i < m; i++) {
				
				Date[] dates2 = result[i];
				
				if(dates2 != null && dates2.length != 0) {
					
					for(int j = 0, l = dates2.length; j < l; j++) {
						
						if(dates2[j] != null) {
							long time = dates2[j].getTime();
							finalList[n++] = time;
						}
					}
				}
			}
		}
		
		// All dates are converted to Epoc time in one pass at the end.
		for(int i = 0 ; i < finalList.length; i++) {
			
			finalList[i] = dateConverter.toEpocTime(finalList[i]);
		}
		
		
		return finalList;
	}
	
	//=========================================================================
	
	/**
	 * Adds the attendee and attachement Fields in the Item.
	 **/
	private void addGenericFields(Item anItem, int entryHandle, int uid) throws DatabaseException {
			
		String[] attachments = _getAllAttach(iNativeCalHandle, entryHandle);
		
		if(attachments != null) {				
			// The cached Parameters are static, so they are shared by all fields and all database
			// instances. closeAndCleanup clears them and they are rebuilt on next use.
			Parameter attachParam = iAttachValueParam;
			if(attachParam == null) {
				attachParam = new Parameter("VALUE", "TEXT");
				iAttachValueParam = attachParam;
			}
			for(int i = 0, n = attachments.length; i < n; i++) {
				if(attachments[i] != null) {
					ItemField attField = new ItemField("ATTACH", (String)(attachments[i]) );
					attField.addParameter(attachParam);

					anItem.addField(attField);
				}
			}
		}					
		
		int count = _getCategoryCount(entryHandle);
		
		for(int i = 0; i < count; i++) {
			
			String cat = _getCategory(entryHandle, i);
			anItem.addField(new ItemField("CATEGORIES", cat));
		}
		
		int classValue = _getClass(entryHandle);
		
		String classStr = null;
		
		switch (classValue) 
		{
			case AGENDA_STATUS_OPEN:
				
				classStr = "PUBLIC";
				break;	
			case AGENDA_STATUS_PRIVATE:
				classStr = "PRIVATE";
				break;
			case AGENDA_STATUS_RESTRICTED:
				classStr = "CONFIDENTIAL";
				break;
			// An unknown native class value reads back as PUBLIC.
			default:
				classStr = "PUBLIC";
				break;
		}
		anItem.addField(new ItemField("CLASS", classStr));
 
		 
  		 	String desc = null;
  		 	desc = _getDescription(entryHandle);
  		 	if(desc != null)
  		 	{
  		 		anItem.addField(new ItemField("DESCRIPTION", desc));
  		 	}

  		 	String loc = null;
  		 	loc = _getLocation(entryHandle);
  		 	if(loc != null)
  		 	{
  		 		anItem.addField(new ItemField("LOCATION", loc));
  		 	}
  		 	
  		 	ItemField field = null;
  		 	String attendeeDetails = null;
  		 	
  		 	int attendeeCount = _getAttendeeCount(entryHandle);
  		 	
  		 	for(int i = 0; i < attendeeCount; i++)
  		 	{
  		 		attendeeDetails = _getAttendee(entryHandle,i);
  		 		//The first three characters hold role, status and RSVP.
  		 		String name = attendeeDetails.substring(3);
  		 		
  		 		// The three leading characters are raw code values compared against the native
  		 		// constants, not digit characters.
  		 		field = new ItemField("ATTENDEE", name);
  		 		
	  		 	// Only the organizer role reads back as CHAIR. Every other native role becomes
	  		 	// REQ-PARTICIPANT, so OPT-PARTICIPANT and NON-PARTICIPANT written by
	  		 	// parseGenericField come back as REQ-PARTICIPANT.
	  		 	switch(attendeeDetails.charAt(ATTENDEE_CHAR_POS_ROLE))
	  		 	{ 
	  		 		case AGENDA_ATTENDEE_ROLE_ORGANIZER:
	  		 			
	  		 			field.addParameter(new Parameter("ROLE","CHAIR"));
	  		 			
	  		 			break;
	  		 		default:
	  		 			
	  		 			Parameter roleParam = iRoleDefaultParam;
	  		 			if(roleParam == null) 
	  		 			{
	  		 				iRoleDefaultParam = roleParam = new Parameter("ROLE","REQ-PARTICIPANT");
	  		 			}
	  		 			
	  		 			field.addParameter(roleParam);
	  		 			
	  		 			break;
	  		 	}
	  		 	
	  		 	addPartstatParam(anItem, field, attendeeDetails.charAt(ATTENDEE_CHAR_POS_STATUS));	  		 	

	  		 	// A zero RSVP character reads as FALSE; any other value reads as TRUE.
	  		 	if(attendeeDetails.charAt(ATTENDEE_CHAR_POS_RSVP) == 0)
	  		 	{
	  		 		Parameter rsvpParam = iRoleFalseParam;
	  		 		if(rsvpParam == null) 
	  		 		{
	  		 			iRoleFalseParam = rsvpParam = new Parameter("RSVP", "FALSE");

	  		 		}
	  		 		
	  		 		field.addParameter(rsvpParam);
	  		 		
	  		 	} 
	  		 	else
	  		 	{ 
  		 			Parameter rsvpParam = iRoleTrueParam;
  		 			if(rsvpParam == null) 
  		 			{
	  		 			iRoleTrueParam = rsvpParam = new Parameter("RSVP", "TRUE");
  		 			}
  		 			
  		 			field.addParameter(rsvpParam);
	  		 	}
	  		 	
  		 		anItem.addField(field);
  		 	}  		

		long created = _getCreated(entryHandle);
		// CREATED goes through the converter, while LAST-MODIFIED is taken as returned. The
		// filters in items(String, Object) pass each one in the same form.
		long javaCreated = dateConverter.toJavaTime(created);
		Date javaCreatedDate = new Date(javaCreated);
		
		anItem.addField(new ItemField("CREATED", javaCreatedDate));
		
		long javaLM = _getLastModified(entryHandle);
		Date javaLMDate = new Date(javaLM);
				
		anItem.addField(new ItemField("LAST-MODIFIED", javaLMDate));
	}
	
	//=========================================================================
	
	/**
	 * Packs the attendee partstat parameter for To Do & Calendar Entry.
	 * e.g, ACCEPTED, NEEDS-ACTION, TENTATIVE, DECLINED.
	 **/
	private static void addPartstatParam(Item anItem, ItemField field, char status) {
		
		String statusName = null;
		
		// CONFIRMED reads back as ACCEPTED. COMPLETED stays COMPLETED only on To Do items. SENT,
		// RECIEVED and unknown codes read as NEEDS-ACTION.
		switch(status) { 
	 		case AGENDA_ATTENDEE_STATUS_ACCEPTED :
	 		case AGENDA_ATTENDEE_STATUS_CONFIRMED :
				 			
	 			statusName = "ACCEPTED";
	 			break;
	 			
	 		case AGENDA_ATTENDEE_STATUS_NEEDS_ACTION:
	 			
	 			statusName = "NEEDS-ACTION";
	 			break;
	 			
	 		case AGENDA_ATTENDEE_STATUS_DECLINED:
	 			
	 			statusName = "DECLINED";	  		 			
	 			break;
	 			
	 		case AGENDA_ATTENDEE_STATUS_TENTATIVE:
	 			
	 			statusName = "TENTATIVE";
	 			break;	  		 			
	 			
	 		case AGENDA_ATTENDEE_STATUS_DELEGATED:
	 			
	 			statusName = "DELEGATED";
	 			break;	  		 			
	 			
	 		case AGENDA_ATTENDEE_STATUS_COMPLETED:
	 			
	 			if(anItem instanceof CalendarToDo) 
	 			{
	 				statusName = "COMPLETED";
	 				break;
	 			}
	 			statusName = "ACCEPTED";
	 			break;
	 		default:
	 			statusName = "NEEDS-ACTION";
	 			break;
	 	} 
	 		 			
		field.addParameter(new Parameter("PARTSTAT",statusName));	 	
	}
	
	//=========================================================================
	
	/**
	 * Packs the RepeatRule's fields for the specific frequency type.
	 **/
	private Repeat createRepeat(int handle) {
			
		// Layout: interval, frequency, then frequency-specific data from REMAINING_DATA_POS on.
		int[] allRepeatData = _getRepeatDef(handle);
		
		int day = -1, week = -1, month = -1;
		
		RepeatRule rule = new RepeatRule();
		
		rule.setInterval(allRepeatData[INTERVAL_POS]);
		
		//RepeatRule frequencies: 2 daily, 3 weekly, 4 monthly, 5 yearly.
		switch(allRepeatData[FREQUENCY_POS])
		{	 
			case AGENDA_REPEAT_DAILY:
				
				rule.setFrequency(2);
				break;
				
			case AGENDA_REPEAT_WEEKLY:
				
				rule.setFrequency(3);
				
				for(int i = REMAINING_DATA_POS, n = allRepeatData.length; i < n; i++) {
					rule.addWeekday(epocToCalendarDay(allRepeatData[i]));
				}
				
				break;
										
			case AGENDA_REPEAT_MONTHLY_BY_DATES:
				
				rule.setFrequency(4);
				
				for(int i = REMAINING_DATA_POS, n = allRepeatData.length; i < n; i++) {
					//Epoc day starts from 0
					rule.addMonthDay(allRepeatData[i] + 1);
				}
				
				break;
								
			case AGENDA_REPEAT_MONTHLY_BY_DAYS:
				
				rule.setFrequency(4);
							
				for(int i = REMAINING_DATA_POS, n = allRepeatData.length; i < n; i++) {
					week = allRepeatData[i];
					
					// Each entry is a native week number. The days repeating in that week are
					// fetched separately.
					int[] dayData = _getDaysInWeekOfMonth(handle, week); 
					
					for(int j = 0, m = dayData.length; j < m; j++) {
						day = epocToCalendarDay(dayData[j]);
						// Encodes week and day as 7*(week+1)+day. Example: native week 0 with Epoc
						// day 0 (Monday, Calendar 2) gives 9.
						rule.addWeekday( ( (week + 1) * DAYS_IN_WEEK)  + day);
					}
				}
				break;
				
			case AGENDA_REPEAT_YEARLY_BY_DATE:
				
				rule.setFrequency(5);
				break;
				
			case AGENDA_REPEAT_YEARLY_BY_DAY:
				
				rule.setFrequency(5);
				
				day = epocToCalendarDay(allRepeatData[AGENDA_REPEAT_YEARLY_BY_DAY__DAY_POS]);
				week = allRepeatData[AGENDA_REPEAT_YEARLY_BY_DAY__WEEKINMONTH_POS] + 1;
				month = allRepeatData[AGENDA_REPEAT_YEARLY_BY_DAY__MONTH_POS];
				
				// Rebuilds the value parseRepeat decodes. Example: native week 1 with Sunday gives
				// week 2 here and weekday 2*7+1=15.
				rule.addWeekday( (week * DAYS_IN_WEEK)  + day);
				rule.addMonth(month);
				
				break;
		}
		
		Date endDate = null;
		// Check for any end date set
		long[] dateInfo = _getRepeatDates(handle);
		// Index 0 holds the end date, where 0 or less means none. The following entries are except
		// dates.
		long endDateAsLong = dateInfo[END_DATE_POS];
		if(endDateAsLong > 0) {
			endDate = new Date(endDateAsLong);
			rule.setEndDate(endDate);
		}
		
		Repeat repeat = new Repeat(); 
		repeat.addRepeatRule(rule);
		
		// The dates after the end date are the except dates
		for(int i = END_DATE_POS + 1, n = dateInfo.length; i < n; i++) {
			long javaTime = dateConverter.toJavaTime(dateInfo[i]);
			repeat.addExceptDate(new Date(javaTime));
		}
		
		return repeat;
	}
	
	//=========================================================================
	
	/**
	 * Get an Iterator after applying a filter on the java side.
	 **/	
	private Iterator createFilteringIterator(int filterStatus, int filterType) throws DatabaseException {
	
		int iterator = _getEntryIteratorHandle
		(
		iNativeCalHandle, 
		filterStatus, 
		filterType
		); 
		
		handleError(iterator);
		return new EpocCalendarFilteringItemIterator(this, iterator, iIteratorValidCount);
	}
	
	//=========================================================================
	
	/**
	 * Get an Iterator for a specific string filtered on java side.
	 **/	
	private Iterator createStringFilteringIterator(int filterType, Object filterValue) throws DatabaseException {
		
		int iterator = 0;
		// A String filters on that text. Null selects items lacking the field. Any other type
		// throws DatabaseException.
		if(filterValue instanceof String) {
			
			String stringVal = (String)filterValue;

			iterator = _getEntryIteratorHandle
			(
			iNativeCalHandle, 
			filterType, 
			stringVal
			);
		}
		else if(filterValue == null) {
		
			iterator = _getEntryIteratorHandle
			(
			iNativeCalHandle, 
			FILTER_STATUS_NAME_ONLY_NULL_VALUES, 
			filterType
			);
		}
		else {
			
			throw new DatabaseException();
		}
		
		handleError(iterator);
		return new EpocCalendarFilteringItemIterator(this, iterator, iIteratorValidCount);
	}

	//=========================================================================
	
	/**
	 * Get an Iterator for a specific valued filtered on java side.
	 **/	
	private Iterator createFilteredIterator(int filterType, int itemType) throws DatabaseException {
		
		int[] uids = _getFilteredUids(iNativeCalHandle, filterType); 
		if(uids != null)
		{
			return new EpocCalendarFilteredItemIterator(this, uids, itemType);	
		}
		
		return EmptyIterator.instance();
	}
	
	//=========================================================================
	
	/**
	 * Get an Iterator for a specific date filtered on java side.
	 **/	
	private Iterator createDateFilteredIterator(int filterType, int itemType, Date theDate) throws DatabaseException {
		
		long startDate = theDate.getTime();
		long date = dateConverter.toEpocTime(startDate);
		int[] uids = _getFilteredUids(iNativeCalHandle, filterType, date); 
		if(uids != null)
		{
			return new EpocCalendarFilteredItemIterator(this, uids, itemType);	
		}
		
		return EmptyIterator.instance();
		
	}
	
	//=========================================================================
	
	/**
	 * Translates an Epoc day number (0-6, Monday first) to a Calendar day (1-7, Sunday first).
	 **/	
	private static int epocToCalendarDay(int dayNum) {
		
		// Example: Epoc 0 (Monday) gives 2, and Epoc 6 (Sunday) gives 8, wrapped to 1. Input
		// outside 0..6 is not checked.
		dayNum += 2;
		
		if(dayNum == 8) {
			dayNum -= 7;
		}
		
		return dayNum;
	}
	
	//=========================================================================
	
	/**
	 * Translates a Calendar day (1-7, Sunday first) to an Epoc day number (0-6, Monday first).
	 **/
	private static int calendarToEpocDay(int dayNum) {
		
		// Example: Calendar 1 (Sunday) gives -1, wrapped to 6; Calendar 2 (Monday) gives 0.
		dayNum -= 2;
		
		if(dayNum == -1) {
			dayNum += 7;
		}
		
		return dayNum;
	}
	
	//=========================================================================
	
	/** 
	 * Checks whether the database is open.
	 * @return					true if the database is open, false if not.
	 **/
	boolean isDbOpen() {
		
		// A handle of 0 means closed. A negative handle is a native error from opening.
		if(iNativeCalHandle <= 0) { 
			
			return false; 
		}
		
		return true;
	}
	
	//=========================================================================
	
	/** 
	 * Checks whether the database is open, if not throws a DatabaseException.
	 * @exception				DatabaseException if the database is not open.
	 **/
	private void checkDbOpen() throws DatabaseException {
	
		if(isDbOpen() == false) {
			throw new DatabaseException();
		}
	}
	
	//=========================================================================

	/** 
	 * Cleanup allocated resources for this instance.
	 **/
	private void closeAndCleanup() {
		
		if(iNativeCalHandle > 0) {
			
			//Cleanup allocated references
			iAttachValueParam = null;
			iRoleDefaultParam = null;
			iRoleFalseParam = null;
			iRoleTrueParam = null;
			
			// The method noteClosed() is called before _closeNativeDB() executes,
			// because we would like to remove all listeners, before possible synthetic
			// events are fired due to the closing of the database.
			noteCalendarClosed();		
			
			if (iNativeCalHandle > 0) {
				// Bumping the counter invalidates all outstanding iterators before the native
				// database goes away.
				iIteratorValidCount++;
				_closeNativeDB(iNativeCalHandle);
				// Resetting the handle makes later calls fail checkDbOpen and turns finalize into
				// a no-op.
				iNativeCalHandle = 0;
			}
		}
	}	
	
	
	
	//=========================================================================
	
	
	/** 
	 * Epoc time and Java time are different use this method to extract an Epoc representable long value.
	 **/	
	private long extractDateNum(ItemField itemField) throws DatabaseException {
		
		long startDate1 = itemField.getDate().getTime();
		
		// The range check is done on Java time before conversion. Out-of-range dates throw
		// IllegalArgumentException named after the field.
		if(startDate1 < TIME_FROM_EPOCH_TO_1980 || startDate1 > TIME_FROM_EPOCH_TO_2100 ) {
			
			throw new IllegalArgumentException(itemField.getFieldName());

		}
		
		return (dateConverter.toEpocTime(startDate1));
	}

	//=========================================================================

	/**
	 * Return the event server associated with this session.
	 */
	private int getServer() {
		// Created lazily on first use and kept for the life of the class.
		if (iServer == null) {
			iServer = new EventServer(JavaPhoneConfig.getEventServerName(DLL_NAME));
		}
		return iServer.getHandle();
	}	
	
	/**
	 * C++ implemented methods.
	 */
	private native int _createNativeDB(int database, String name, String todoTitle);
	private native int _openNativeDB(int database, String name);
	
    /**
     * Deletes the Calendar Database of the given name without opening it.
     * Note that no DatabaseListeners will be notified when using this method
     * @param name database name
	 */ 
	static native int _deleteDatabase(String name );
	
	
	private native void _closeNativeDB(int database);
	
	private native int _addCalendarEntry(int database, int entry); 
	private native int _addCalendarToDo(int database, int entry); 
	private native int _createAgendaEntry(int database);
	private native int _createAgendaTodo(int database);
	
	private native int _deleteEntryFromAgendaDb(int database, int entry);
	private native void _deleteAgendaEntry(int entry);
	
	private native int _prepareEntryForUpdate(int database, long entry);
	private native long _updateAgendaEntry(int database, int entry);	
	
	private native int _getEntryHandleFromUid(int database, int entry);

	private native String[] _getAllAttach(int database, int entry);
	private native int _addAttach(int database, int entry, String attachment);
	
	private native int _getCategoryCount(int entry);
	private native String _getCategory(int entry, int index);
	private native int _addCategory(int entry, String category);
	
	private native int _getClass(int entry);
	private native void _setClass(int entry, int class_value);
	
	private native String _getDescription(int entry);
	private native int _setDescription(int entry, String description);
	
	private native String _getLocation(int entry);
	private native int _setLocation(int entry, String location);
	
	private native int _getAttendeeCount(int entry);
	private native String _getAttendee(int entry, int attendeeId);
	private native int _addAttendee
		(
    	int entry, 
    	String attendee,
    	int role, 
    	int status, 
    	boolean rsvp
		);
		
	private native int _getAgnEntryID(int entry);	
	
	private native long _getCreated(int entry);
	private native long _getLastModified(int entry);
	
	private native int _getPriority(int entry);
	private native void _setPriority(int entry, int value);
	
	private native long _getDue(int entry);
	private native void _setDue(int entry, long value);
	
	private native int _getDuration(int entry);
	private native void _setDuration(int entry, int value);
	
	private native long _getDTStart(int entry);
	private native long _getDTEnd(int entry);
	private native void _setDTStartAndDTEnd(int entry, long dtStart, long dtEnd);
	
	private native int _getRepeatHandle(int entry);
	private native int[] _getRepeatDef(int entry);
	private native int _setRepeatDef
		(
		int entry, 
		int repeatDef, 
		int interval, 
		int count, 
		int[] repeatDefData, 
		long dateStart, 
		long dateEnd,  
		long[] remainingData
		);
	
	private native long[] _getRepeatDates(int entry);
	private native int[] _getDaysInWeekOfMonth(int entry, int weekNumber);
	

	//Filtering Iterator Utils
	//=========================================================================	
	
	private native int _getEntryIteratorHandle(int databaseHandle, int filterStatus, int filterType);
	private native int _getEntryIteratorHandle(int databaseHandle, int filterType, String item);
	private native int _getEntryIteratorHandle(int databaseHandle, int filterType, long theDate);

	//Filtered Iterator Utils
	//=========================================================================
	
	private native int[] _getFilteredUids(int databaseHandle, int filterType);
	private native int[] _getFilteredUids(int databaseHandle, int filterType, long theDate);
	
	//For items between two dates
	private native int[] _getFilteredUids(int databaseHandle, long fromDate, long toDate);
	private native int[] _getFilteredUids(int databaseHandle, int keyFilter, int valueFilter);



	//Static Init
	//=========================================================================
	
	static {
		
		// The native library must be loaded before any native method is called, hence its place in
		// the static initializer.
		JavaPhoneConfig.loadLibrary(DLL_NAME);
		
		iAttachValueParam = null;
		iRoleDefaultParam = null;
		iRoleFalseParam = null;
		iRoleTrueParam = null;
	}
	/**
	 * Converts between Java and Epoc times.
	 */
	private DateConverter dateConverter = new DateConverter();
	
	private final DatabaseListenerManager iListenerManager = new DatabaseListenerManager(true);
		
}
