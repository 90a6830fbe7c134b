package com.galrara.sdk.sisar.engine.pkg;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
  Abstract node for a parse tree for a PKG script.
  */
public abstract class CPKGNode
	implements PKGGrammar_cup_symbol
	{

	// MEMBER FUNCTIONS

	/**
		Returns a string of indentation.
		*/
	protected static String indentString(
		int					aIndentLevel)
		{
		// Each level adds five spaces, so level 2 gives ten. A negative level reaches repeat with
		// a negative capacity and throws.
		final String KIndentUnit = "     ";
		return repeat(KIndentUnit, aIndentLevel);
		}

	/**
		Relplaces newlines in a string with newlines with the indent string.
		*/
	protected static String nlIndent(
		String				aString,
		int					aIndentLevel)
		{
		StringBuffer result = new StringBuffer();
		// StringTokenizer drops empty tokens, so blank lines and a trailing newline disappear. At
		// level 1, "a\n\nb" becomes "a\n     b". The first line is not indented here.
		StringTokenizer st = new StringTokenizer(aString, "\n");
		while (st.hasMoreTokens())
			{
			result.append(st.nextToken());
			if (st.hasMoreTokens())
				{
				result.append("\n");
				result.append(indentString(aIndentLevel));
				}
			}
		String ret = result.toString();
		return ret;
		}


	/**
		Returns a string of count repetitions of a single string.
		*/
	protected static String repeat(
		String				aString,
		int					aCount)
		{
		// The buffer is sized to the exact result length. A count of 0 returns "".
		StringBuffer result = new StringBuffer(aCount * aString.length());
		for (int i = 0; i < aCount; i++)
			{
			result.append(aString);
			}
		return result.toString();
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns a string representation of this parse tree with each line
		indented according to the specified level of indentation and with a
		newline at the end.
		*/
	protected static String toFullLines(
		String				aString,
		int					aIndentLevel)
		{
		StringBuffer result = new StringBuffer();

		// The first line is indented here because nlIndent only indents the lines that follow a
		// newline. At level 1, "a\nb" gives "     a\n     b\n".
		result.append(indentString(aIndentLevel));
		result.append(nlIndent(aString, aIndentLevel));
		result.append("\n");
		return result.toString();
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns a string representation of this parse tree.
		*/
	public String toPKGString()
		{
		// Subclasses that do not override this fall back on toString.
		return toString();
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns a string representation of this parse tree with each line
		indented according to the specified level of indentation and with a
		newline at the end.
		*/
	public String toPKGString(
		int					aIndentLevel)
		{
		// Goes through toFullLines, so every embedded line is indented, not only the first.
		return toFullLines(this.toPKGString(), aIndentLevel);
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns the nodes as a newline-separated string.
		*/
	protected static String toPKGString(
		List				aNodes)
		{
		return toPKGString(aNodes, "\n");
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns the nodes as a string with the nodes separated by the
		specified separator.
		*/
	protected static String toPKGString(
		List				aNodes,
		String				aSep)
		{
		StringBuffer result = new StringBuffer();
		for (Iterator i = aNodes.iterator(); i.hasNext(); )
			{
			// Every element must be a CPKGNode, or a ClassCastException is thrown. The separator
			// goes only between nodes, and an empty list gives "".
			CPKGNode node = (CPKGNode)(i.next());
			result.append(node.toPKGString());
			if (i.hasNext())
				{
				result.append(aSep);
				}
			}
		String ret = result.toString();
		return ret;
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns a string representation of this parse tree with each line
		indented according to the specified level of indentation and with a
		newline at the end.
		*/
	public String toString(
		int					aIndentLevel)
		{
		// Unlike toPKGString(int), only the first line gets indented. Embedded newlines are kept
		// as they are.
		return toString(toString(), aIndentLevel);
		}


	// DON'T FORMAT COMMENTS BEFORE MAKING CHANGES


	/**
		Returns a string representation of this parse tree with each line
		indented according to the specified level of indentation and with a
		newline at the end.
		*/
	protected static String toString(
		String				aString,
		int					aIndentLevel)
		{
		StringBuffer result = new StringBuffer();

		result.append(indentString(aIndentLevel));
		result.append(aString);
		result.append("\n");

		return result.toString();
		}
	}
