/*
 * Writes an annotated copy of a definition file through one buffered writer: initialize opens the
 * output, each parser callback appends its text, and generate flushes and closes it, so initialize
 * must come first and generate last.
 */
package com.galrara.tools.jdll;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

class DefFileGenerator extends FileGenerator {
  private BufferedWriter writer;
  private FileWriter fileWriter;

  public void initialize(String modelFileName, String jdllFileName, String[] exportCommands) throws Exception {
    String actualJdllFileName = jdllFileName;

    // Without an explicit output name, the model file name gets a prefix. For example, "sub/x.def"
    // becomes "sub/annotated-x.def".
    if (actualJdllFileName == null) {
      File model = new File(modelFileName);
      actualJdllFileName = new File(model.getParentFile(), "annotated-" + model.getName()).getPath();
    }

    fileWriter = new FileWriter(actualJdllFileName);
    writer = new BufferedWriter(fileWriter);
  }

  /**
   * The flush is needed because only the underlying file writer is closed; without it, text still
   * held in the buffer would never reach the file.
   */
  public void generate() {
    try {
      writer.flush();
      fileWriter.close();
    } catch (Exception e) {e.printStackTrace();}
  }

  /**
   * Calling the superclass first sets the flag that lets later lines be parsed as exports; write
   * errors here are dropped.
   */
  protected void beginExports() {
    super.beginExports();

    try {
      writer.write("EXPORTS");
      writer.newLine();
    } catch (Exception e) {}
  }

  /**
   * Export lines with no ordinal stay in the output as comments behind a semicolon; in both cases
   * the raw line text is copied, not rebuilt from the parsed fields.
   */
  protected void command(ExportCommand command) {
    try {
      if (!command.hasOrdinal) {
	writer.write(";");
	writer.write(command.command);
	writer.newLine();
	return;
      }

      writer.write(command.command);

      if (!command.noName)
        writer.write(" NONAME");

      writer.newLine();
    } catch (Exception e) {e.printStackTrace();}
  }

  protected void comment(String comment) {
    try {
      writer.write(comment);
      writer.newLine();
    } catch (Exception e) {}
  }

  protected void exportFunction(String symbol, boolean noName, Vector qualifiers) {
    try {
      int count = qualifiers.size();
      writer.write("\t");

      for (int i = 0; i < count; ++i) {
	writer.write((String)qualifiers.elementAt(i));
	writer.write(" ");
      }

      if (!noName)
	writer.write("NONAME");

      writer.newLine();
    } catch (Exception e) {e.printStackTrace();}
  }

  protected void newLine() {
    try {
      writer.newLine();
    } catch (Exception e) {e.printStackTrace();}
  }

  protected void whitespace(char w) {
    try {
      writer.write(w);
    } catch (Exception e) {e.printStackTrace();}
  }
}
