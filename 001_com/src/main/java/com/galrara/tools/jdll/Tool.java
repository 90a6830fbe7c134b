/*
 * Command-line driver that turns an input file into generated output. It reads leading dash
 * options up to the first non-dash argument, which becomes the input file name. With -dir it uses
 * a FunctionDirectoryGenerator, which needs -l and defaults the output to funcdir.c; otherwise it
 * uses a DefFileGenerator. The generator must be called in this order: initialize, then
 * processLine for each input line, then generate.
 */
package com.galrara.tools.jdll;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

class Tool {	
	
	private static String defaultDefFileName = "temp.def";
	private static String defaultFunctionDirFileName = "funcdir.c";

	private boolean genDef;
	private boolean genDir;
	
	
	void process(String argv[]) {
		String libName = null;
		String outputFileName = null;
		int i;
		for (i = 0; i < argv.length; i++) {
			if (! argv[i].startsWith("-"))
				break;
			if (argv[i].equals("-def")) {
				genDef = true;
			} else if (argv[i].equals("-dir")) {
				genDir = true;
			}  else if (argv[i].equals("-l")) {
				// When -l or -o is the last argument, i reaches argv.length and the loop ends, so
				// the missing-input-file message below is printed.
				if (++i == argv.length)
					break;
				libName = argv[i];
			}  else if (argv[i].equals("-o")) {
				if (++i == argv.length)
					break;
				outputFileName = argv[i];
			} else {
				System.out.print("Unrecognized option: ");
				System.out.println(argv[i]);
			}
		}
		// This also catches an empty argv or one made only of options.
		if (i == argv.length) {
			System.out.println("jdll: Input file name missing");
			System.out.println("jdll [-def|-dir -l libName][-o outputFile] inputFile");
			return;
		}
		String inputFileName = argv[i];
		Generator generator;
		if (genDir) {
			if (libName == null) {
				System.out.println("jdll: Library name missing");
				System.out.println("usage: jdll -dir -l libName [-o outputFile] inputFile");
				return;
			}
			generator = new FunctionDirectoryGenerator(libName);
			if (outputFileName == null)
				outputFileName = defaultFunctionDirFileName;
		} else {
			// The choice of generator depends only on genDir, and outputFileName may still be null
			// here.
			generator = new DefFileGenerator();
		}
		try {
			generator.initialize(inputFileName, outputFileName, argv);
			processFile(inputFileName, generator);
			generator.generate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void processFile(String fileName, Generator generator) {
		InputStreamReader          in     = null;
		try {
			in  = new FileReader(fileName);
			BufferedReader br = new BufferedReader(in);
			String line;
			int    lineNum = 1;
			while ((line = br.readLine()) != null) {
				// Lines are numbered from 1, and reading stops at the first line the generator
				// rejects.
				if (! generator.processLine(line)) {
					System.out.println("WARNING: Invalid Export command at line "+lineNum);
					break;
				}
				lineNum++;
			}
				
		} catch (Exception e) {
			// Any failure is wrapped, so process catches it, prints it, and skips generate.
			throw new RuntimeException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
