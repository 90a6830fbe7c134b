/*
 * Builds a prefix tree of function names and writes it as a C node table. The constructor computes
 * the prefixes, splits the whole sorted index range at depth 0, and flattens the top-level nodes
 * into iTable through Node.collectNodes.
 */
package com.galrara.tools.jdll;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

class Tree {

	private static final int KMinVolume=8;

	private Node[] iRoot;
	private Node[] iTable;

	Tree(FunctionNames aNames) {
		aNames.generatePrefixes();
		iRoot=factor(aNames,0,aNames.size()-1,0);
		iTable=Node.collectNodes(iRoot);
	}

	private static Node[] factor(FunctionNames aNames,int aStart,int aEnd,int aLen) {
		Vector nodes=new Vector();
		factor(aNames,nodes,aStart,aEnd,aLen,aLen);
		Node[] ret=new Node[nodes.size()];
		nodes.copyInto(ret);
		return ret;
	}

	/**
	 * Index ranges are inclusive. For example, with aStart 0 and aEnd 5, if name 2 has prefix
	 * aPrefix, the range is split into runs [0,2] and [3,5].
	 */
	private static void factor(FunctionNames aNames,Vector aNodes,int aStart,int aEnd,int aLen,int aPrefix) {
		for (int i=aStart; i<aEnd; i++) {
			if (aNames.getPrefix(i)==aPrefix) {
				factorPrefixes(aNames,aNodes,aStart,i,aLen);
				aStart=i+1;
			}
		}
		factorPrefixes(aNames,aNodes,aStart,aEnd,aLen);
	}

	private static void factorPrefixes(FunctionNames aNames,Vector aNodes,int aStart,int aEnd,int aLen) {
		int len=aNames.minPrefix(aStart,aEnd,aLen,KMinVolume);
		// A zero result makes leaves, a negative one splits the range again using -len, and a
		// positive one makes a shared-prefix node.
		if (len==0) {			
			while (aStart<=aEnd) {
				String fn=aNames.getName(aStart++);			
				// The leaf label drops the first aLen characters, so "FooBar" with aLen 3 gives
				// "Bar".
				aNodes.addElement(new Node(fn.substring(aLen),fn));
			}
		} else if (len<0) {
			factor(aNames,aNodes,aStart,aEnd,aLen,-len);
		} else {
			String prefix=aNames.getName(aStart).substring(aLen,len);
			Node[] nodes=factor(aNames,aStart,aEnd,len);
			aNodes.addElement(new Node(prefix,nodes));
		}
	}
	
	void write(BufferedWriter abw) throws IOException {
		abw.write("static const TNode KNodes[] =");
		abw.newLine();
		abw.write("\t{");
		int t=iTable.length;
		for (int i=0; i<t; i++) {
			if (i!=0) {
				abw.write(",");
			}
			abw.newLine();
			iTable[i].write(abw);
		}
		abw.newLine();
		abw.write("\t};");
		abw.newLine();
		abw.newLine();
		abw.write("#define ROOT ");
		// ROOT is the number of top-level nodes.
		abw.write(String.valueOf(iRoot.length));
		abw.newLine();
	}
}
