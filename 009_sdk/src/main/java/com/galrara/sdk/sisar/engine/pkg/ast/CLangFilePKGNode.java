/*
 * Describes a file line whose source is a list of paths, plus the inherited destination and option
 * tokens. toPKGString writes the sources as a brace block with one quoted path per line, then -
 * "dest" and the options. toString joins the same parts on a single line with bare commas for
 * debugging.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CToken;

import java.util.Iterator;
import java.util.List;

public class CLangFilePKGNode extends CAFilePKGNode {
	/**
	 * Plain Strings, each quoted on output; must be non-null before either renderer runs.
	 */
	private List iSource;

	public CLangFilePKGNode() {
	}

	public CLangFilePKGNode(List aSource, String aDestination, List aOptions) {
		setSource(aSource);
		setDestination(aDestination);
		setOptions(aOptions);
	}

	public List getSource() {
		return iSource;
	}

	public void setSource(List aSource) {
		iSource = aSource;
	}

	public String toPKGString() {
		StringBuffer resultBuffer = new StringBuffer();
		// Each source gets its own line inside the block: sources [a.txt, b.txt] and destination
		// c.txt give {\n"a.txt"\n"b.txt"\n} - "c.txt".
		resultBuffer.append('{').append('\n');

		for (Iterator iter = getSource().iterator(); iter.hasNext();) {
			String str = (String) iter.next();

			resultBuffer.append('"').append(str).append('"');
			resultBuffer.append('\n');
		}

		resultBuffer.append('}');
		resultBuffer.append(' ').append('-').append(' ');
		resultBuffer.append('"').append(getDestination()).append('"');

		List options = getOptions();

		// Options follow only when present, separated by a comma and a space, each through
		// CToken.toTidyString.
		if (options != null && !options.isEmpty()) {
			resultBuffer.append(',').append(' ');

			for (Iterator iter = options.iterator(); iter.hasNext();) {
				CToken token = (CToken) iter.next();
				resultBuffer.append(token.toTidyString());

				if (iter.hasNext())
					resultBuffer.append(',').append(' ');
			}
		}

		return resultBuffer.toString();
	}

	public String toString() {
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append('{');

		for (Iterator iter = getSource().iterator(); iter.hasNext();) {
			String str = (String) iter.next();

			resultBuffer.append('"').append(str).append('"');

			// Here the sources are comma-joined without newlines, and the options sit in braces.
			if (iter.hasNext())
				resultBuffer.append(',');
		}

		resultBuffer.append('}');
		resultBuffer.append(',');
		resultBuffer.append('"').append(getDestination()).append('"');

		List options = getOptions();

		if (options != null && !options.isEmpty()) {
			resultBuffer.append(',');
			resultBuffer.append('{');

			for (Iterator iter = options.iterator(); iter.hasNext();) {
				CToken token = (CToken) iter.next();
				resultBuffer.append(token.toTidyString());

				if (iter.hasNext())
					resultBuffer.append(',');
			}

			resultBuffer.append('}');
		}

		return resultBuffer.toString();
	}
}
