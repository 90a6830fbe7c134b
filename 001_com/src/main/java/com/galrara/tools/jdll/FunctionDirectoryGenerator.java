/*
 * Produces C source for a name-to-function lookup routine. While lines are processed, each export
 * whose noName flag is false adds its name to a sorted FunctionNames; generate then writes an
 * extern declaration per name and a lookup function called __<name>_lookup that returns the
 * matching function pointer or 0. Zero names give a routine that returns 0, one name a single
 * string comparison, and more names a shared text array, a node table and a search over both.
 */
package com.galrara.tools.jdll;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

class FunctionDirectoryGenerator extends FileGenerator {
  private FunctionNames functionNames;
  private String outputFileName;
  private String lookupFunctionName;
  private static String KeywordExport = "EXPORT_C";
  private static String KeywordImport = "IMPORT_C";
  private static String CKeywordExtern = "extern";
  private static String CKeywordVoid = "void";
  private static String lookupFunctionPrefix = "__";
  private static String lookupFunctionSuffix = "_lookup";

  /**
   * The lookup function's name is fixed here from the constructor argument, so it does not depend
   * on the file name given to initialize.
   */
  public FunctionDirectoryGenerator(String jdllFileName) {lookupFunctionName = lookupFunctionPrefix + jdllFileName + lookupFunctionSuffix;}

  /**
   * Only the output name is kept; each call starts a fresh, empty name list, and the file itself
   * is not opened until generate.
   */
  public void initialize(String modelFileName, String fdgFileName, String[] exportCommands) throws Exception {
    outputFileName = fdgFileName;
    functionNames = new FunctionNames();
  }

  protected void command(ExportCommand command) {
    if (!command.noName)
      functionNames.addElement(command.exportedName);
  }

  protected void exportFunction(String symbol, boolean noName, Vector qualifiers) {
    if (!noName)
      functionNames.addElement(symbol);
  }

  public void generate() {
    try {
      FileWriter fileWriter = new FileWriter(outputFileName);
      BufferedWriter writer = new BufferedWriter(fileWriter);

      writer.write("#include <e32def.h>");
      writer.newLine();
      writer.newLine();
      generateExternDecls(writer);
      writer.newLine();
      generateFunctionDirectory(writer);

      writer.flush();
      fileWriter.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void generateExternDecls(BufferedWriter writer) throws IOException {
    int length = functionNames.size();
    for (int i = 0; i < length; i++)
      generateExternDecl(writer, functionNames.getName(i));
  }

  private void generateExternDecl(BufferedWriter writer, String functionName) throws IOException{
    writer.write(CKeywordExtern);
    writer.write(" ");
    writer.write(CKeywordVoid);
    writer.write(" ");
    writer.write(functionName);
    writer.write("();");
    writer.newLine();
  }

  /**
   * Writes the import declaration and the opening of the export definition with the same
   * signature; each caller must then write the body and the closing brace.
   */
  private void generatePreamble(BufferedWriter writer) throws IOException {
    writer.write(KeywordImport);
    writer.write(" TFunc ");
    writer.write(lookupFunctionName);
    writer.write("(const char* aName);");
    writer.newLine();

    writer.write(KeywordExport);
    writer.write(" TFunc ");
    writer.write(lookupFunctionName);
    writer.write("(const char* aName)");
    writer.newLine();
    writer.write("\t{");
    writer.newLine();
  }

  /**
   * Node fields bound the table: character index up to 65535, piece length up to 255, and a branch
   * packs its first child index in the high 16 bits and child count in the low 16, so
   * BRANCH(x,y,5,3) stores 5<<16|3 = 327683.
   */
  private void prefixFunctionDirectory(BufferedWriter writer) throws IOException {
    writer.write("typedef struct _TNode");
    writer.newLine();
    writer.write("\t{");
    writer.newLine();
    writer.write("\tunsigned short iCharIndex;");
    writer.newLine();
    writer.write("\tunsigned char iLength;");
    writer.newLine();
    writer.write("\tunsigned char iLeaf;");
    writer.newLine();
    writer.write("\tunsigned int iValue;");
    writer.newLine();
    writer.write("\t} TNode;");
    writer.newLine();
    writer.newLine();
    writer.write("#define BRANCH(cix,clen,bnode,bsize) {cix,clen,0,((bnode)<<16)|(bsize)}");
    writer.newLine();
    writer.write("#define LEAF(cix,clen,func) {cix,clen,1,(unsigned int)(func)}");
    writer.newLine();
    writer.newLine();

    // Text.write assigns the offsets that Node.write reads through charIndex, so it must run after
    // every Text is created and before the tree is written.
    Tree root = new Tree(functionNames);
    Text.write(writer);
    writer.newLine();
    root.write(writer);
    writer.newLine();
    generatePreamble(writer);
    // The emitted search starts at ROOT and indexes KNodes, so both names must already be defined
    // earlier in the output.
    writer.write("\tunsigned int branch=ROOT;");
    writer.newLine();
    writer.write("\tfor (;;)");
    writer.newLine();
    writer.write("\t\t{");
    writer.newLine();
    // Shifting the unsigned value left then right by 16 keeps only the low 16 bits, the child
    // count, so lnode to rnode spans the current sibling range.
    writer.write("\t\tconst TNode* lnode=KNodes+(branch>>16);");
    writer.newLine();
    writer.write("\t\tconst TNode* rnode=lnode+(branch<<16>>16);");
    writer.newLine();
    writer.write("\t\tconst char* name;");
    writer.newLine();
    // Each continue resets aName to name, rewinding characters consumed by a failed comparison;
    // only a full match followed by break leaves aName advanced past the matched piece for the
    // next level.
    writer.write("\t\tfor (name=aName;;aName=name)");
    writer.newLine();
    writer.write("\t\t\t{");
    writer.newLine();
    writer.write("\t\t\tconst TNode* node=lnode+((rnode-lnode)>>1);");
    writer.newLine();
    writer.write("\t\t\tconst unsigned char* p=&KText[node->iCharIndex];");
    writer.newLine();
    writer.write("\t\t\tconst unsigned char* const e=p+node->iLength;");
    writer.newLine();
    writer.write("\t\t\tint k;");
    writer.newLine();
    writer.write("\t\t\tfor (;;)");
    writer.newLine();
    writer.write("\t\t\t\t{");
    writer.newLine();
    writer.write("\t\t\t\tif (p==e)");
    writer.newLine();
    writer.write("\t\t\t\t\tgoto gotnode;");
    writer.newLine();
    // k compares the next input character with the next piece character; a name that ends early
    // yields a negative k, so it sorts left of longer pieces.
    writer.write("\t\t\t\tk=((int)*aName++)-((int)*p++);");
    writer.newLine();
    writer.write("\t\t\t\tif (k!=0)");
    writer.newLine();
    writer.write("\t\t\t\t\tbreak;");
    writer.newLine();
    writer.write("\t\t\t\t}");
    writer.newLine();
    writer.write("\t\t\tif (k<0)");
    writer.newLine();
    writer.write("\t\t\t\trnode=node;");
    writer.newLine();
    writer.write("\t\t\telse");
    writer.newLine();
    writer.write("\t\t\t\tlnode=node+1;");
    writer.newLine();
    writer.write("\t\t\tif (lnode==rnode)");
    writer.newLine();
    writer.write("\t\t\t\treturn 0;");
    writer.newLine();
    writer.write("\t\t\tcontinue;");
    writer.newLine();
    writer.write("gotnode:");
    writer.newLine();
    // For a branch node iValue is the packed child range used by the next outer iteration; for a
    // leaf it is the function pointer.
    writer.write("\t\t\tbranch=node->iValue;");
    writer.newLine();
    writer.write("\t\t\tif (node->iLeaf)");
    writer.newLine();
    writer.write("\t\t\t\t{");
    writer.newLine();
    writer.write("\t\t\t\tif (*aName==0)");
    writer.newLine();
    writer.write("\t\t\t\t\treturn (TFunc)branch;");
    writer.newLine();
    // A leaf that is a proper prefix of the name sorts before the longer names, so the search
    // goes on among the siblings to its right.
    writer.write("\t\t\t\tlnode=node+1;");
    writer.newLine();
    writer.write("\t\t\t\tif (lnode==rnode)");
    writer.newLine();
    writer.write("\t\t\t\t\treturn 0;");
    writer.newLine();
    writer.write("\t\t\t\tcontinue;");
    writer.newLine();
    writer.write("\t\t\t\t}");
    writer.newLine();
    writer.write("\t\t\tbreak;");
    writer.newLine();
    writer.write("\t\t\t}");
    writer.newLine();
    writer.write("\t\t}");
    writer.newLine();
    writer.write("\t}");
    writer.newLine();
  }

  /**
   * With exactly one name the table is skipped and a direct string comparison picks it.
   */
  private void singleFunctionDirectory(BufferedWriter writer) throws IOException {
    String name=functionNames.getName(0);
    generatePreamble(writer);
    writer.write("\tif (strcmp(aName,\"");
    writer.write(name);
    writer.write("\")==0)");
    writer.newLine();
    writer.write("\t\treturn ");
    writer.write(name);
    writer.write(";");
    writer.newLine();
    writer.write("\treturn 0;");
    writer.newLine();
    writer.write("\t}");
    writer.newLine();
  }

  private void nullFunctionDirectory(BufferedWriter writer) throws IOException{
    generatePreamble(writer);
    writer.write("\treturn 0;");
    writer.newLine();
    writer.write("\t}");
    writer.newLine();
  }

  private void generateFunctionDirectory(BufferedWriter writer) throws IOException {
    writer.write("typedef void (*TFunc)();");
    writer.newLine();
    writer.newLine();
    switch (functionNames.size()) {
    case 0:
      nullFunctionDirectory(writer);
      break;
    case 1:
      singleFunctionDirectory(writer);
      break;
    default:
      prefixFunctionDirectory(writer);
    }
  }
}
