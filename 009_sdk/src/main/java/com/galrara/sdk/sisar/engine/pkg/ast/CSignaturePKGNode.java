/*
 * Holds one PKG signature entry: a private key file name, a public key certificate file name and
 * an optional private key password. The constructors fill the fields through the setters and leave
 * the password null when it is not given. toString renders the entry as one PKG line.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

public class CSignaturePKGNode extends CPKGNode
{
	private String iPrivateKeyFileName;
	private String iPrivateKeyPassword;
	private String iPublicKeyCertificateFileName;

	public CSignaturePKGNode()
	{
	}

	public CSignaturePKGNode(String aPrivateKeyFileName, String aPublicKeyCertificateFileName)
	{
		setPrivateKeyFileName(aPrivateKeyFileName);
		setPublicKeyCertificateFileName(aPublicKeyCertificateFileName);
	}

	public CSignaturePKGNode(String aPrivateKeyFileName, String aPublicKeyCertificateFileName,
			String aPrivateKeyPassword)
	{
		setPrivateKeyFileName(aPrivateKeyFileName);
		setPublicKeyCertificateFileName(aPublicKeyCertificateFileName);
		setPrivateKeyPassword(aPrivateKeyPassword);
	}

	public String getPrivateKeyFileName()
	{
		return iPrivateKeyFileName;
	}

	public String getPrivateKeyPassword()
	{
		return iPrivateKeyPassword;
	}

	public String getPublicKeyCertificateFileName()
	{
		return iPublicKeyCertificateFileName;
	}

	public void setPrivateKeyFileName(String aPrivateKeyFileName)
	{
		iPrivateKeyFileName = aPrivateKeyFileName;
	}

	public void setPrivateKeyPassword(String aPrivateKeyPassword)
	{
		iPrivateKeyPassword = aPrivateKeyPassword;
	}

	public void setPublicKeyCertificateFileName(String aPublicKeyCertificateFileName)
	{
		iPublicKeyCertificateFileName = aPublicKeyCertificateFileName;
	}

	/**
	 * Builds the line from an asterisk, then the two quoted file names separated by a comma, then
	 * the optional key. For key a.key, certificate a.cer and no password, the result is * "a.key",
	 * "a.cer".
	 */
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		s.append("* ");
		s.append("\"");
		s.append(getPrivateKeyFileName());
		s.append("\"");
		s.append(", ");
		s.append("\"");
		s.append(getPublicKeyCertificateFileName());
		s.append("\"");
		// A null password leaves out the KEY= part entirely, while an empty password still prints
		// KEY="".
		if(iPrivateKeyPassword != null)
		{
			s.append(", KEY=");
			s.append("\"");
			s.append(iPrivateKeyPassword);
			s.append("\"");
		}
		return s.toString();
	}
}
