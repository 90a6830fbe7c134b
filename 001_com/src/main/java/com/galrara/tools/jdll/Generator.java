/*
 * Contract for output generators: initialize, processLine per input line, then generate.
 */
package com.galrara.tools.jdll;

interface Generator {
  void initialize(String modelFileName, String jdllFileName, String[] exportCommands) throws Exception;
  boolean processLine(String commandLine);
  void generate();
}
