package com.galrara.sdk.util.testcaserunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * This class can be used to test the test cases of a class by running every
 * non-abstract method whose name starts with "testCase" and which takes no
 * parameters. Non-static test cases are run on an instance created with the
 * public constructor having no parameters.
 */

public class CTestCaseRunner {
	protected int iNumClassesTested = 0, iNumClassesPassed = 0, iNumTestCasesTested = 0,
		iNumTestCasesPassed = 0;
	
	protected Object getInstance(Class clazz) throws NoSuchMethodException, InvocationTargetException,
		InstantiationException, IllegalAccessException {
			/* If an exception is thrown here then the class might not have a public constructor
			   with no parameters. */
			Constructor constructor = clazz.getConstructor();
			constructor.setAccessible(true); // Ensure that the constructor is accessible
			return constructor.newInstance();
	}

	public boolean getVerbose() {
		return iVerbose;
	}

	public static void main(String[] args) throws NoSuchMethodException, InvocationTargetException,
			InstantiationException, IllegalAccessException, ClassNotFoundException {
		CTestCaseRunner runner = new CTestCaseRunner();
		
		// Arguments are handled in order, so -v only affects classes named after it.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-v") || args[i].equals("--verbose")) {
				runner.setVerbose(true);
			} else {
				runner.testClass(args[i]);
			}
		}
		
		runner.printTotalResults();
	}
	
	protected void printTotalResults() {
		// Floating division, so 3 of 4 prints 75.0; with no test cases run, 0 * 100.0 / 0 gives
		// NaN rather than throwing.
		double percent = iNumTestCasesPassed * 100.0 / iNumTestCasesTested;
		System.out.println(Integer.toString(iNumTestCasesPassed) + " of " + iNumTestCasesTested
			+ " (" + percent + "%) " + "test cases were successful.");
		
		percent = iNumClassesPassed * 100.0 / iNumClassesTested;
		System.out.println(Integer.toString(iNumClassesPassed) + " of " + iNumClassesTested
			+ " (" + percent + "%) " + "classes passed all of their test cases.");
	}
	
	public void setVerbose(boolean verbose) { iVerbose = verbose; }
	
	/* Sample test cases: one non-static and one static. */
	private void testCaseNonStatic() { }
	
	private static void testCaseStatic() { }
	
	public boolean testClass(String className) throws NoSuchMethodException, InvocationTargetException,
			InstantiationException, IllegalAccessException, ClassNotFoundException {
		boolean passed, allPassed = true;

		Class clazz = Class.forName(className);
		// Only methods this class declares are scanned, private ones included; inherited test
		// cases are not run.
		Method[] methods = clazz.getDeclaredMethods();
		
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().startsWith("testCase")
					&& methods[i].getParameterTypes().length == 0) {
				int modifiers = methods[i].getModifiers();
				if (!Modifier.isAbstract(modifiers)) {
					if (Modifier.isStatic(modifiers)) {
						passed = testMethod(methods[i]);
					} else {
						// Each non-static test case gets a fresh instance, so test cases share no
						// instance state.
						passed = testMethod(getInstance(clazz), methods[i]);
					}
					if (!passed) {
						allPassed = false;
					}
				}
			}
		}
		
		// A class with no test cases still counts as tested and passed.
		iNumClassesTested++;
		if (allPassed) {
			iNumClassesPassed++;
		}
		
		return allPassed;
	}
	
	protected boolean testMethod(Object obj, Method m) throws IllegalAccessException {
		m.setAccessible(true); // Ensure that the test case is accessible, even if it's private
		Object[] args = new Object[0];
		Object value = null;
		String className = m.getDeclaringClass().getName();
		String methodName = m.getName();
		
		try {
			if (iVerbose) {
				System.out.println("Running test case " + className + "." + methodName + "()" + "...");
			}
			m.invoke(obj, args); // The returned value is discarded
		} catch (InvocationTargetException exception ) {
			// Only an exception thrown by the test case itself counts as a failure; an access
			// error propagates and the case is not counted.
			iNumTestCasesTested++;
			System.out.println("Test case " + className + "." + methodName + "()" + " failed.");
			return false;
		}
		
		iNumTestCasesTested++;
		iNumTestCasesPassed++;
		
		return true;
	}
	
	protected boolean testMethod(Method m) throws IllegalAccessException {
		// Method.invoke ignores the receiver for static methods, so null is passed.
		return testMethod(null, m);
	}

	private boolean iVerbose;
}
