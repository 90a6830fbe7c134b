/*
 * A list of loggers that rejects any element that is not an MLogger with a reworded cast error,
 * and adds array helpers.
 */
package com.galrara.sdk.util.logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class CLoggerList extends ArrayList
	{
	public boolean add(Object aOther)
		{
		try	{
			super.add((MLogger)aOther);
			return true;
			}
		catch (ClassCastException ex)
			{
			throw new java.lang.ClassCastException("Cannot add non MLogger Objects to a CLoggerList");
			}
		}

	public void add(int aInt, Object aOther)
		{
		try	{
			super.add(aInt, (MLogger)aOther);
			}
		catch (ClassCastException ex)
			{
			throw new java.lang.ClassCastException("Cannot add non MLogger Objects to a CLoggerList");
			}
		}

	public void addAll(Object[] aLoggers)
		{
		addAll(Arrays.asList(aLoggers));
		}

	public void removeAll(Object[] aLoggers)
		{
		removeAll(Arrays.asList(aLoggers));
		}

   /**
    * Sends each element through the checked add, so a bad element throws after the earlier ones
    * are already added; always returns true.
    */
   public boolean addAll(Collection c) {
      for( Iterator i = c.iterator(); i.hasNext(); )
         add(i.next());
      return true;
   }

	}
