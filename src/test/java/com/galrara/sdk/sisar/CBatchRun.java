package com.galrara.sdk.sisar;

import java.io.File;
import java.util.Arrays;

/** Starts the batch build as CSisar -build does: application directory, then project files. */
public class CBatchRun {
	public static void main(String[] aArgs) {
		new CBatchMode(new File(aArgs[0]), Arrays.asList(aArgs).subList(1, aArgs.length), false);
	}
}
