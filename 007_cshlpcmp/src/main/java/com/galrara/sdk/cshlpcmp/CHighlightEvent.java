package com.galrara.sdk.cshlpcmp;

import java.util.EventObject;

/**
 * Event that indicates a change to the highlights.
 */

public class CHighlightEvent extends EventObject
	{

	/**
	 * The private constructor limits the values to the two constants, so comparing with == is
	 * enough.
	 */
	public static class TEventType
		{
		private TEventType() {}

		public static final TEventType KGeneral = new TEventType();
		public static final TEventType KCancelled = new TEventType();
		}

	/**
	 * Type of event.
	 */
	TEventType iType;

	/**
	 * An array of booleans that represent highlights. The exact representation of this array
	 * is up to the applying code which is defined by the source object of the event.
	 */
	boolean[] iHighlights;

	/**
	 * Constructor for the event.
	 *
	 * @param aSource - object that is the source of the event
	 * @param aHighlights - array of boolean highlights to be applied (may be null if not supplied)
	 * @param aType - the type of the event
	 */
	public CHighlightEvent(Object aSource, boolean[] aHighlights, TEventType aType)
		{
		super(aSource);

		iType = aType;
		// Stored by reference, so later changes the caller makes to the array show through
		// getHighlights.
		iHighlights = aHighlights;
		}


	/**
	 * Return the type of the event.
	 *
	 * @return TEventType - the type of the event
	 */
	public TEventType getType()
		{
		return iType;
		}

	/**
	 * Returns an array of highlights. The format and content of the array is a responsibility
	 * of the actual source of the event.
	 *
	 * @return boolean[] - array of boolean highlights. May be null depending on type of event
	 */
	public boolean[] getHighlights()
		{
		return iHighlights;
		}
	}
