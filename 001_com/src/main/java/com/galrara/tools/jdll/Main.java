package com.galrara.tools.jdll;

/**
 * Entry point. All argument handling is done by Tool.process.
 */
public class Main {
  /**
     Construct a Tool and process the arguments.
     
     @param args the arguments.
  */

  public static void main(String[] args) {(new Tool()).process(args);}
}
