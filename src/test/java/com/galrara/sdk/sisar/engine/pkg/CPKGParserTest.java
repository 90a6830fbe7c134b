/*
 * Feeds PKG scripts, held in strings or files, to CPKGParser, whose parse() returns a tree that
 * toPKGString() prints back as PKG text. One test checks the printed form of chosen statements and
 * that reparsing that text prints it unchanged. Another runs main on a file while System.out is
 * captured. The third tells a grammar error (ParserException) from a lexical one
 * (ScannerException).
 */
package com.galrara.sdk.sisar.engine.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/** PKG scripts through the JLex scanner and the CUP parser, printed back as PKG. */
public class CPKGParserTest {
	/**
	 * Holds one statement of each kind, including an IF/ELSEIF/ELSE block, so a single round trip
	 * covers them all; the first line is a PKG comment.
	 */
	static final String KScript = "; every kind of statement\n"
			+ "&EN,FR\n"
			+ "#{\"Demo\",\"Demo FR\"},(0x10001234),1,2,3,TYPE=SISAPP,SHUTDOWNAPPS\n"
			+ "*\"key.pem\",\"cert.pem\",KEY=\"pw\"\n"
			+ "(0x10000001),1,0,0,{\"Req\",\"Req FR\"}\n"
			+ "+(1=2,3=4)\n"
			+ "\"data.txt\"-\"!:\\system\\apps\\demo\\data.txt\",FILE\n"
			+ "{\"a.txt\" \"b.txt\"}-\"c:\\x.txt\"\n"
			+ "@\"emb.sis\",(0x10005555)\n"
			+ "!({\"Opt1\",\"Opt1 FR\"},{\"Opt2\",\"Opt2 FR\"})\n"
			+ "IF (Manufacturer=1) AND NOT option1\n"
			+ "\"a.txt\"-\"c:\\a\"\n"
			+ "ELSEIF exists(\"c:\\foo\") OR appcap(1,2)<>0\n"
			+ "\"b.txt\"-\"c:\\b\"\n"
			+ "ELSE\n"
			+ "\"c.txt\"-\"c:\\c\"\n"
			+ "ENDIF\n";

	@Test
	public void printedScriptParsesToTheSameTree() throws Exception {
		String printed = new CPKGParser(new StringBuffer(KScript)).parse().toPKGString();
		// The printer adds spaces after separators and puts SHUTDOWNAPPS before TYPE=SISAPP, the
		// reverse of the input order, so these checks pin the printed form, not the source text.
		assertTrue(printed, printed.contains("# {\"Demo\", \"Demo FR\"}, (0x10001234), 1, 2, 3, SHUTDOWNAPPS, TYPE=SISAPP"));
		// Conditions come back lower-case and fully parenthesised: (Manufacturer=1) AND NOT
		// option1 prints as ((Manufacturer = 1) and not option1).
		assertTrue(printed, printed.contains("if ((Manufacturer = 1) and not option1)"));
		assertTrue(printed, printed.contains("elseif (exists(\"c:\\foo\") or (appcap(1,2) <> 0))"));
		assertTrue(printed, printed.contains("@ \"emb.sis\", (0x10005555)"));
		// Parsing the printed text and printing it again must give the same string, so the printed
		// form is stable.
		assertEquals(printed, new CPKGParser(new StringBuffer(printed)).parse().toPKGString());
	}

	@Test
	public void mainPrintsEachFile() throws Exception {
		File file = new File("pkgparser.pkg");
		Files.write(file.toPath(), "&EN\n#{\"x\"},(1),1,0,0\n".getBytes("UTF-8"));
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// main prints to System.out, so its output is caught here; the finally block puts the old
		// stream back even if main throws.
		System.setOut(new PrintStream(b));
		try {
			CPKGParser.main(new String[] {file.getPath()});
		} finally {
			System.setOut(out);
		}
		// Line separators are normalised so the expected text also holds where println writes
		// \r\n.
		assertEquals("& EN\n# {\"x\"}, (1), 1, 0, 0\n", b.toString("UTF-8").replace("\r\n", "\n"));
	}

	@Test
	public void syntaxErrorGivesParserException() throws Exception {
		try {
			// The header gives only two version numbers where the script above gives three, so
			// scanning succeeds and the parser reports its generic message.
			new CPKGParser(new StringBuffer("&EN\n#{\"x\"},(1),1,0\n")).parse();
			fail();
		} catch (ParserException e) {
			assertEquals("Syntax error.", e.getMessage());
		}
		try {
			// '$' matches no token, so the scanner fails before the parser sees anything and
			// throws ScannerException instead.
			new CPKGParser(new StringBuffer("&EN\n$\n")).parse();
			fail();
		} catch (ScannerException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unexpected character '$'"));
		}
	}
}
