package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.observer.CLObservable;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.testcaserunner.CTestCaseRunner;

import java.io.File;

/** test cases */

public class TestCases
	{

	/** call the test cases */
	public static void main(String[] args) throws Exception
		{
		// The instance is discarded; it is created only so the engine is set up from this etc
		// directory before the models are used.
		new CEngine(new File("C:/data/src/Sisar/etc"));

		// run test cases; instance version of testCase* is probably more handy
		// when developing
		TestCases tc = new TestCases();
		tc.testCaseSISModel();

		CTestCaseRunner runner = new CTestCaseRunner();
		runner.setVerbose(true);
		if (runner.testClass("com.galrara.sdk.sisar.TestCases"))
			{
			System.out.println("SUCCESS");
			} else
			{
			System.out.println("FAILURE");
			}
		}

	public void testCaseSISModel() throws Exception
		{
		// test whether changes to models are reported (i.e. whether
		// observers are subscribed to objects as they should be)

		CSISModel m = new CSISModel();
		TOO o = new TOO();
		m.getModified().addObserver(o);

		// Subscribing alone must not count as a change.
		Assert.assert_(!o.ch , "1");
		// This assumes signSIS starts as false, so setting false is not a change.
		m.getSignSIS().set(false); // nothing should change
		Assert.assert_(!o.ch , "2");
		m.getSignSIS().set(true);
		Assert.assert_(o.ch, "3");
		// Resets the model flag, the observer flag and the subscription so the list section starts
		// clean.
		m.clearModified();
		o.ch = false;
		m.getModified().removeObserver(o);

		// now test lists
		CLObservable entries = m.getEntries();

		CGroupSISEntry e = new CGroupSISEntry();
		e.getLabel().set("foo");

		// The entry is added before clearModified so the addition itself is not counted. Step 6
		// checks that a change inside a list entry reaches the model.
		entries.add(e);
		m.clearModified();
		System.out.println("Cleared");

		m.getModified().addObserver(o);
		Assert.assert_(!o.ch , "4");
		e.getLabel().set("foo"); // nothing should change
		Assert.assert_(!o.ch , "5");
		e.getLabel().set("bar");
		Assert.assert_(o.ch, "6");

		m.clearModified();
		o.ch = false;
		m.getModified().removeObserver(o);
		}

	/** notification helper */
	class TOO implements MObserver
		{
		/**
		 * Set on any notification and never cleared here; the test resets it itself.
		 */
		public boolean ch = false;
		public void observableChanged(CObservable observable, Object param)
			{
			ch = true;
			}
		}

	}
