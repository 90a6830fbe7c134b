/*
 * Base class for command-line tools. run parses the parameters into toolArgs using the subclass's
 * descriptor, then calls the abstract run(Args). An ArgException prints usage and exits with
 * status 1, and other exceptions are rethrown.
 */
package com.galrara.tools.util;

public abstract class ToolBase
{
	protected Args toolArgs;
	
    public void run(String[] params)
	throws Exception
    {
    	try
    	{
    		toolArgs = new Args(getArgsDescriptor(),params);
    		run(toolArgs);
    	} catch (ArgException e)
    	{
    		usage(e.getMessage());
    	} catch (Exception e)
    	{
    		throw e;
    	}
    }
	
    protected abstract void run(Args args)
    throws Exception;
    
    protected abstract String getArgsDescriptor()
    throws Exception;
    
    protected abstract String getUsage()
    throws Exception;
    
    protected void usage(String msg) 
	throws Exception
	{
		System.out.print(msg + " - usage: ");
		System.out.println(getUsage());
		System.exit(1);
	}
}
