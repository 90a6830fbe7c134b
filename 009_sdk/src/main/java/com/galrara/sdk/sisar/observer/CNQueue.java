package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.sisar.command.MCommand;
import com.galrara.sdk.util.assertion.Assert;

import java.util.LinkedList;
import java.util.List;

public class CNQueue {
	private static boolean iDebug = false;
	
	private int iCapture = 0;
	private List iList =new LinkedList();
	public CNQueue(){
	}
	/**
	 * With no capture open the command runs at once; otherwise it waits for the last release.
	 */
	public void add(MCommand aCommand){
		if (iCapture==0)
			aCommand.execute();
		else  {
			iList.add(aCommand);
			if (iDebug)
				System.out.println("CNQueue queued a command");
		}
	}
	public void capture(){
		++iCapture;
	}
	private boolean iExecutingQueue=false;
	/**
	 * Captures nest; only the release that brings the count to zero runs the queue.
	 */
	public void release(){
		Assert.assert_(iCapture>0);
		--iCapture;
		//check if we need to run any listners
		if (iCapture==0){
			//Don't run queue if it is empty
			if (iList.isEmpty())
				return;
			//Remove contents and copy to the array (we have to do this as otherwise
			//state change notifications will not work properly
			Object[] list = iList.toArray();
			iList.clear();
			//Now run the queue with events being captured so that any state changes
			//do not cause new notification events --- therefore providing full
			//transactional semantics
			capture();
			// Guards against re-entering the run loop.
			Assert.assert_(!iExecutingQueue);
			iExecutingQueue = true;
			for (int i=0;i<list.length;++i){
				MCommand c = (MCommand)list[i];
				if (iDebug)
					System.out.println("CNQueue executing queued command");
				c.execute();
			}
			iExecutingQueue = false;
			//Allow commands to be executed
			release();
		}
	}
}
