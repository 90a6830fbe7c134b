package com.galrara.sdk.util.langconfig;

/**
 * This exception is thrown when format of the language configuration file is not
 * correct, i.e. some data in the file needed for validity does not exist,
 * or has incorrect syntax.  
 */

public class DocumentStructureException extends Exception {
	
}
