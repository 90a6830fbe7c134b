/*
 * Program entry point that runs Tool with the command-line arguments, printing any exception and
 * exiting with status -1.
 */
package com.galrara.tools.jniexports;

public class Main
{
    /**
     * Constructor
     */
    public Main()
    {
    }


    /**
     * Main
     * 
     * @param args arguments
     */
    public static void main(String[] args)
    {
        try {
            new Tool().run(args);            
        }
        catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

}
