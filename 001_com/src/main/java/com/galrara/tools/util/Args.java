package com.galrara.tools.util;

import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Args
{
	/**
	 * type holds one of the *_ARG kinds, and valueName is the key used in argTable.
	 */
	private class ArgDescriptor
	{
		int type;
		String valueName;
		
		ArgDescriptor(int type,String name)
		{
			this.type = type;
			this.valueName = name;
		}		
	}
	
	private class NamedArgDescriptor extends ArgDescriptor
	{
        String name;
        
        NamedArgDescriptor(int type,String name,String valueName)
		{
			super(type,valueName);
			this.name = name;			
		}	
	}
	
	/**
	 * Constructor<br>
	 * Constructs and creates an parse an Args object according to the
	 * descriptor passed in.<br>
	 * 
	 * A descriptor for an Args object is in the form: <br>
	 * 
	 *     [ ( :<argtype> <identifier>) ... ]   
	 *     
	 * Where <br> 
	 *     <identifier>    is an identifier specifying the name of the argument
	 *                     This is also used at runtime to retrieve the arugment
     *                     from the Args object.
     *     :<argtype>      is one of:
     *         :FLAG       specifies the corresponding argument is a boolean flag.
     *                     The corresponding identifier should be prepended with an -
     *                     e.g. (:FLAG debug) --> -debug on command line
     *         :MANDATORY  specifies a mandatory (i.e. required) String parameter.
     *                     The Parameter value should follow all flags (:FLAG args).
     *                     All :MANDATORY args must appear before the :REST arg   
     *         :OPTIONAL   Specifies an optional arguement.  The corresponding ident 
     *                     should be prepended with an - and followed (on the cmd line)
     *                     by whitespace and a String Value
     *         :REST       Specifies 'the rest' of the parameters.  e.g strings after the
     *                     above mandatory strings.                    
     *                     
     * 
     * param descriptor    a decriptor of the arguments.
     * param args          Array of String cmd line arguments.
     * @throws Exception
     */
	public Args(String descriptor,String[] args)
	throws Exception
	{
		// The descriptor is read first so that parse can look up option names.
		parseDescriptorString(descriptor);
		argTable = new Hashtable();
		parse(args);		
	}
		
	
	/**
	 * getFlag<br>
	 * Returns the boolean value for the Flag whose name we provide.  If the Flag
	 * does not exist it returns false.
	 * 
	 * param name name of the flag
	 * @return true if the flag was given
	 */
	public boolean getFlag(String name)
	{
		// Flags store their descriptor as the value, so any entry counts as set. An OPTIONAL name
		// given a value also reads as true.
		if (argTable.get(name) == null)
		{
			return false;
		} else 
		{
			return true;
		}
	}
	
	
	/**
	 * Returns null when absent. Use only for OPTIONAL and MANDATORY names, because a flag's value
	 * is a descriptor and the cast fails.
	 */
	public String getArg(String name)
	{
		return (String)argTable.get(name);
	}
	
	
	/**
	 * restArgs is created only when the descriptor has :REST, and is null otherwise.
	 */
	public Enumeration getRest()
	{
		return restArgs.elements();
	}
	
	
	protected void parse(String[] args)
	throws Exception
	{
		// check the args are at the correct positions and store them
		int argPos = 0;
		int argLen = args.length;
		String arg;
		int end = args.length;
		ArgDescriptor match;
		// Leading arguments starting with "-" are options, so a mandatory value cannot begin with
		// "-".
		for (argPos = 0;
		     (argPos < end && isOptional(args[argPos]));
		     argPos++)
		{			
			arg = args[argPos];
			String argName = arg.substring(optionalArgPrefix.length());
			match = (ArgDescriptor)optionalDescriptors.get(argName);
			if (match == null)
			{
				// This always throws, so match is non-null below.
				unexpectedOptionalArg();
			}
			if (match.type == OPTIONAL_ARG)
			{
				// The value is the next argument, and the loop increment then steps past it.
				// ["-o","x","in"] stores o=x and leaves argPos at 2.
				if (argPos + 1 >= argLen) notEnoughArgs();
				argTable.put(match.valueName,args[++argPos]);
			} else 
			{
				argTable.put(match.valueName,match);
			}			
		}
		// Mandatory values bind in descriptor order, one argument each.
		for (Enumeration e = mandatoryDescriptors.elements();
		      e.hasMoreElements();)
        {
			if (argPos >= argLen)
			{
				notEnoughArgs();
			}
			match = (ArgDescriptor)e.nextElement();
			argTable.put(match.valueName, args[argPos]);
			argPos++;
		}
		
		if (hasRest)
		{
			restArgs = new Vector();
			for(;argPos < argLen; argPos++)
			{				
			    restArgs.addElement(args[argPos]);
			}
		} else
		{
			// Without :REST, leftover arguments are an error.
			if (argPos < argLen)
			{
				tooManyArgs();
			}			
		}		
	}
	
	
	protected boolean isOptional(String arg)
	{
		return arg.startsWith(optionalArgPrefix);
	}
	
	
	protected void notEnoughArgs()
	throws NotEnoughArgsException
	{
		throw new NotEnoughArgsException();
	}
	
	
	protected void tooManyArgs()
	throws TooManyArgsException
	{
		throw new TooManyArgsException();
	}
	
	
	protected void unexpectedOptionalArg()
	throws UnexpectedOptionalArgException
	{
		throw new UnexpectedOptionalArgException();	
	}	
		
	
	
	// *********************************************
	//         PARSING THE ARGUMENTS
	// *********************************************
	
	protected Vector          descriptorList        = new Vector();
	protected Hashtable       descriptors           = new Hashtable();
	protected Hashtable       optionalDescriptors   = new Hashtable();
	protected Vector          mandatoryDescriptors  = new Vector();
	protected boolean         hasRest;

	/**
	 * Entries are read until ']' or a :REST entry. After (:REST), the ']' must follow with no
	 * whitespace between.
	 */
	private void parseDescriptorString(String descriptor)
	throws Exception
	{
		StringReader reader = new StringReader(descriptor);	
		getChar(reader,argsBeginChar);
		do
		{
			skipWhitespace(reader);
			if (peekChar(reader,argsEndChar))
			{
				break;
			}			
		} while(parseArg(reader,null) != REST);
		getChar(reader,argsEndChar);
	}
	
	private int parseArg(Reader reader,Object argTable)
	throws Exception
	{
		getChar(reader,argBeginChar);
		skipWhitespace(reader);
		int type = getType(reader);
		switch (type)
		{
			case FLAG   : { parseFlag(reader,argTable);      break;}
			case MANDATORY : { parseMandatory(reader,argTable);break;}	
			case OPTIONAL  : { parseOptional(reader,argTable); break;}
			case REST      : { parseRest(reader,argTable);     break;}
		}
		skipWhitespace(reader);
		getChar(reader,argEndChar);
		return type;
	}
	
	private void parseFlag(Reader reader,Object argTable)
	throws Exception
	{		
		skipWhitespace(reader);
		String name = getName(reader);
		skipWhitespace(reader);
		
		ArgDescriptor desc = new NamedArgDescriptor(FLAG_ARG,name,name);
		descriptorList.addElement(desc);
		descriptors.put(name,desc);
		optionalDescriptors.put(name,desc);		
	}
	
	private void parseMandatory(Reader reader,Object argTable)
	throws Exception
	{
		skipWhitespace(reader);
		String name = getName(reader);
		ArgDescriptor desc = new NamedArgDescriptor(MANDATORY_ARG,name,name);
		descriptorList.addElement(desc);
		descriptors.put(name,desc);
		mandatoryDescriptors.addElement(desc);		
	}
	
	private void parseOptional(Reader reader,Object argTable)
	throws Exception
	{
		skipWhitespace(reader);
		String name = getName(reader);
		ArgDescriptor desc = new NamedArgDescriptor(OPTIONAL_ARG,name,name);
		descriptorList.addElement(desc);
		descriptors.put(name,desc);
		optionalDescriptors.put(name,desc);			
	}
	
	private void parseRest(Reader reader,Object argTabl)
	throws Exception
	{
        // No identifier is read, so a rest entry must be written (:REST) with only whitespace
        // before ')'.
        hasRest = true;		
	}	
	
	/**
	 * Reads letters, '-' and '_' only, and reset pushes back the first other character, digits
	 * included. End of input reads as (char)-1 and stops the loop. The result can be empty.
	 */
	private String getName(Reader reader)
	throws Exception
	{
		StringBuffer buffer = new StringBuffer();
		reader.mark(1);
		char c = (char)reader.read();
		while((Character.isLetter(c) || 
			   (c=='-') ||
			   (c=='_')) == true)
		{
			buffer.append(c);
			reader.mark(1);
			c = (char)reader.read();			
		}
        reader.reset();
        return buffer.toString();  
	}
		
	
    /**
     * Expects ':' and then a known type name. Anything else throws.
     */
    private int getType(Reader reader)
	throws Exception
	{
		int type = FLAG;
		int c = reader.read();
		if (c != typeBeginChar)
		{
			throw new Exception("Unexpected character: Got '"+(char)c+
					            "' but expected '"+typeBeginChar+"'");
		}
		String tname = getName(reader);
        if (flagTypeName.equals(tname))
        {
        	type = FLAG;
        } else if (mandatoryTypeName.equals(tname))
        {
        	type = MANDATORY;
        } else if (optionalTypeName.equals(tname))
        {
        	type = OPTIONAL;
        } else if (restTypeName.equals(tname))
        {
        	type = REST;
        } else 
        {
        	throw new Exception("Unexpected argument type "+tname);
        }
        
        return type;        
	}

	
	/**
	 * reset leaves the first non-whitespace character unread. This relies on the reader supporting
	 * mark, as StringReader does.
	 */
	private void skipWhitespace(Reader reader)
	throws Exception
	{                           
		reader.mark(1);
		while (Character.isWhitespace((char)reader.read()))
		{
			reader.mark(1);
		}
        reader.reset();
	}


	/**
	 * Consumes one character. End of input fails the match.
	 */
	private void getChar(Reader reader,char c)
	throws Exception
	{
		char nextChar = (char) reader.read();
		if (nextChar != c)
		{
			throw new Exception("Unexpected character: expected '"+c+
					            "' but got '"+nextChar);
		}
		
	}
	
	/**
	 * Looks at the next character without consuming it.
	 */
	private boolean peekChar(Reader reader,char c)
	throws Exception
	{
		reader.mark(1);
		char nextChar = (char) reader.read();
		reader.reset();
		return nextChar == c ? true : false;
	}	
	
	/**
	 * The value-pair table
	 */
	protected Hashtable       argTable;
	
	
	protected Vector          restArgs;
	
	
	// *********************************************
	//         CONSTANTS
	// *********************************************
	
	private static final char argBeginChar     = '(';
	private static final char argEndChar       = ')';
	private static final char argsBeginChar    = '[';
	private static final char argsEndChar      = ']';
	private static final char typeBeginChar    = ':';
	
	private static final int AND_GROUP = 1;
	private static final int FLAG      = 2;
	private static final int MANDATORY = 3;
	private static final int OPTIONAL  = 4;
	private static final int OR_GROUP  = 5;
	private static final int REST      = 6;
	
	/**
	 * These kinds are stored in ArgDescriptor.type. They are numbered apart from the type codes
	 * above: FLAG is 2 but FLAG_ARG is 1.
	 */
	private static final int FLAG_ARG      = 1;
	private static final int MANDATORY_ARG = 2;
	private static final int OPTIONAL_ARG  = 3;
	private static final int REST_ARG      = 4;
	
	private static final String andGroupTypeName   = "AND";
	private static final String flagTypeName       = "FLAG";
	private static final String mandatoryTypeName  = "MANDATORY";
	private static final String optionalTypeName   = "OPTIONAL";
	private static final String orGroupTypeName    = "OR";
	private static final String restTypeName       = "REST";
	/**
	 * Stripped from an option to get its descriptor name, so "-debug" looks up debug.
	 */
	private static final String optionalArgPrefix  = "-";		
}
