package com.galrara.sdk.cshlpcmp;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/*************************************************************************************************
*	The purpose of this Reader is to eliminate DOCTYPE declarations from the data read from
*	the underlying Reader.
*
************************************************************************************************/
public class CDTDFreeReader extends Reader {
	
	// The Reader that this extends
	private Reader iRealReader;
	// queue of characters to be returned
	private StringBuffer iNextChars;
	
	/** Creates a new CDTDFreeReader around a specified Reader

		@param aExtend The parent Reader
	*/
	public CDTDFreeReader(Reader aExtend) {
		// iNextChars queues characters read ahead while testing for a DOCTYPE; they are returned
		// before anything new is read.
		iRealReader = aExtend;
		iNextChars = new StringBuffer(80);
	}
	
	/** Closes the underlying Reader
	     @throws IOException Thrown if there is a problem
	  */
	public void close() throws IOException {
		iRealReader.close();
	}

	/** Reads one character from the Reader. If the character isn't part of a DOCTYPE declaration
	    then it is simply returned.
	
		@return An int containing the character, or -1 if the end of stream is reached
		@throws IOException if an I/O error occurs
		@see java.io.Reader#read()
	 */
	public int read() throws IOException {
		try{ 
			return readchar();
		}catch(EOFException aEOFE) {// end of stream
			return -1;
		}
	}
	
	/** Reads one character from this Reader. The data is first checked for a doctype
	    declaration; if this is found, the declaration is eliminated. If not, the
	    data read is simply put into iNextChars and returned.
	    
	    @throws IOException If there's a problem with the filesystem
	    @throws EOFException Thrown when the end of the file (or stream) is reached
	*/
	private char readchar() throws IOException, EOFException {
		// The source is read only when the queue is empty, so queued characters keep their order.
		// A removed DOCTYPE can leave it empty again.
		while(iNextChars.length()==0) {
			int val;
			val = iRealReader.read();
			if(val == -1) {
				throw new EOFException();
			}
			iNextChars.append((char) val);
			// check for a start of tag
			if(val == '<') {
				checkTag();
			}
		}
		char returnval = iNextChars.charAt(0);
		iNextChars.deleteCharAt(0);
		return returnval;
	}
	/** Determine whether the characters after the < are !DOCTYPE.
	  * If so, ignore everything up to the next > or < (that is not inside double quotes - since
	  * a doctype declaration may contain URLs as names of things).
	  * If not, push back the chars onto the StringBuffer to read again.
	  */
	private void checkTag() throws EOFException, IOException {
		int start, val, index;
		start = iNextChars.length()-1;
		index = 0;
		val = iRealReader.read();
		// Matching is case-sensitive, so "<!doctype" passes through. The declaration is recognised
		// once "<!DOCTYPE" has matched.
		while( (val != -1) && ("!DOCTYPE".charAt(index) == val)) {
			index++;
			iNextChars.append((char) val);
			if(index=="!DOCTYPE".length()) {
				// we have a doctype declaration, consume it
				consumeDOCTYPE(start);
				return;
			}
			val = iRealReader.read();
		}
		// we're not at an html/xml doctype declaration
		// so save the val and scan from here
		if(val != -1) {
			// The first mismatching character stays queued. If it is '<' it may itself open a
			// declaration, so it is checked too. At end of stream, a partial match is returned
			// unchanged.
			iNextChars.append((char) val);
			if(val == '<')
				checkTag();
			return;
		}
		// otherwise end of stream, so return.
	}

	/** Finds the closing > (or a following <) for the DOCTYPE declaration which is not
	    surrounded by quotes, and removes the declaration from the queue.
	    
	    @param aEndIndex Where in the queue the declaration starts
	    @throws IOException Thrown when an IO error occurs
	    @throws EOFException Thrown if the end of the file or stream is reached
	*/
	private void consumeDOCTYPE(int aEndIndex) throws EOFException, IOException {
		int val;
		boolean quo;
		quo = false;
		// The loop stops at the first '>' or '<' outside double quotes. The '>' is never queued,
		// and everything from the opening '<' onward is dropped. At end of stream it returns
		// without deleting, so the unfinished text is passed through.
		while( ((val=iRealReader.read())!='>' && val != '<' )|| quo) {
			if (val == -1)
				return;
			iNextChars.append((char) val);
			if(val == ((int) '"')) {
				// toggle the state		
				quo = !quo;
			}
		}
		// now, we have seen the declaration that we wish to
		// erase.
		iNextChars.delete(aEndIndex, iNextChars.length());
		// and if we found another opening tag...
		if(val == '<') {
			// A '<' that ends the declaration is kept and checked, since it may open another
			// DOCTYPE.
			iNextChars.append((char)val);
			checkTag();
		}
	}

	/** Reads characters (that aren't part of a DOCTYPE declaration) from the Reader and stores
	    them in the array passed as aInputArray, starting at position aOffset. Only read
	    as many as the array can hold (i.e. don't go beyond aOffset+aLength-1).
	    
	    @param aInputArray Where to put the characters
		@param aOffset Where to start putting the characters
		@param aLength The maximum number of characters to return
		@return The number of characters read, or -1 if the end of stream was reached before any were read
	 */
	public int read(char[] aInputArray, int aOffset, int aLength)
		throws IOException {
	// read one char at a time until done or an EOF occurs.
	int index = aOffset;
	//aOffset is where to start writing into the array
	//we must not try to write past the end of array
	while(index < (aOffset+aLength)) {
		// read one char,
		try{ 
			aInputArray[index]= readchar();
			index++;
		}catch(EOFException aEOFE) {
			// -1 is returned only when nothing was read; otherwise the count so far. The call
			// blocks until aLength characters arrive or the stream ends.
			if(index == aOffset)
				return -1;
			break;
		}
	}
	return index - aOffset;
	}

}
