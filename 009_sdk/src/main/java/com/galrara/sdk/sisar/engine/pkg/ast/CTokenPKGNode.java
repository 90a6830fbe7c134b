package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.CToken;

/**
 * Token PKG Node.
 */
public class CTokenPKGNode extends CPKGNode
{
	/**
	 * The token.
	 */
	private CToken token;

	/**
	 * The constructor.
	 * @param token The token.
	 */
	public CTokenPKGNode(CToken token)
	{
		this.token = token;
	}

	/**
	 * Converts the element to a string.
	 * @param indent The indent size.
	 * @return the element as a string
	 */
	public String toString(int indent)
	{
		// A token passed in as null makes this throw a NullPointerException. The token text is
		// indented by the shared CPKGNode helper.
		return CPKGNode.toString(token.toString(), indent);
	}
}
