package com.galrara.sdk.sisar.engine.project;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CXMLReader;
import com.galrara.sdk.sisar.engine.XMLReadException;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.xml.CSISModelReader;
import com.galrara.sdk.util.assertion.Assert;

import java.io.File;

import org.w3c.dom.Node;

/**
 * XML reader for CProject.
 *
 */
class CXMLProjectReader extends CXMLReader
{
	/**
	 * The model.
	 */
	private CProject iModel;

	/**
	 * The constructor.
	 * @param aModel The model.
	 */
	public CXMLProjectReader(CProject aModel)
	{
		// The root element name this reader expects.
		super("sisar-project");

		iModel = aModel;
	}

	/**
	 * Parses an XML file.
	 * @param aArgs The file.
	 * @throws Exception
	 */
	public static void main(String[] aArgs) throws Exception
	{
		File file = null;
		// Manual entry point that reads the given file, or etc/sisar-project.xml, and prints it
		// re-encoded. The CEngine is created before the project is loaded.
		if (aArgs.length == 0)
		{
			file = new File("etc/sisar-project.xml");
		}
		else
		{
			file = new File(aArgs[0]);
		}
		new CEngine(new File("C:/data/src/Sisar/etc"));
		CProject project = new CProject(file);
		System.out.println(project.toEncoded());
	}

	/**
	 * Converts an XML element to an element in the model.
	 * @param aTopChild The XML element.
	 * @throws XMLReadException
	 */
	protected void rootChildNodeToModel(Node aTopChild) throws XMLReadException
	{
		String nodeName = aTopChild.getNodeName();
		// Whitespace text and comments between top-level elements are skipped. Any element other
		// than the two known ones fails the assertion below.
		if (nodeName.equals("#text"))
		{
			return;
		}

		if (nodeName.equals("#comment"))
		{
			return;
		}

		if (nodeName.equals("sisar-configuration"))
		{
			// A repeated sisar-configuration element replaces the earlier one, so the last one
			// wins.
			iModel.setConfig(new CConfig(aTopChild));
		}
		else if (nodeName.equals("sis-makefile"))
		{
			CSISModel model = iModel.getInstructions();
			CSISModelReader instructionsReader = new CSISModelReader(model);
			try
			{
				instructionsReader.toModel(aTopChild);
			}
			catch (Exception e)
			{
				// Any failure becomes an XMLReadException that keeps only the message text, not
				// the original exception.
				throw new XMLReadException("Reading of SIS building instructions failed: " + e.getMessage());
			}
		}
		else
		{
			Assert.fail("Unexpected element type");
		}
	}

	/**
	 * Reads an XML file and converts it to a model.
	 * @param aNode The XML file.
	 * @throws XMLReadException
	 */
	void toModel(Node aNode) throws XMLReadException
	{
		rootNodeToModel(aNode);
	}
}
