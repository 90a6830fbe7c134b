package com.galrara.tools.vm;

/**
 * Only Code, Deprecated, Exceptions and Synthetic are accepted. Any other name throws, which
 * aborts loading of the whole class.
 */
class MethodAttributeFactory
{
    // Map a name to a method attribute...

    MethodAttribute makeAttribute(String name) throws Exception
    { // Now, if the name is "Code", "Deprecated", "Exceptions" or
      // "Synthetic", then it's all cool

      if(name.equals("Code"))
	return new ByteCode();

      if(name.equals("Deprecated"))
	return new MethodDeprecatedAttribute();

      if(name.equals("Exceptions"))
	return new MethodExceptionsAttribute();

      if(name.equals("Synthetic"))
	return new MethodSyntheticAttribute();

      // Something else!

      throw new Exception("Unexpected method attribute: " + name);
    }
}
