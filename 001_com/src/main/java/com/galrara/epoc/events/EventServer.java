package com.galrara.epoc.events;

import java.util.Vector;

/**
 * A named server on which a native library delivers its events. Servers of the same name share
 * one handle, which is passed to the library when it opens its objects.
 */
public class EventServer
{
	private static Vector cNames = new Vector();
	private int iHandle;

	public EventServer(String aName)
	{
		synchronized (cNames)
		{
			if (!cNames.contains(aName))
				cNames.addElement(aName);
			iHandle = cNames.indexOf(aName) + 1;
		}
	}

	public int getHandle()
	{
		return iHandle;
	}
}
