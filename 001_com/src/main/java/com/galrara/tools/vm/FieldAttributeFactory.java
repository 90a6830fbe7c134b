package com.galrara.tools.vm;

/**
 * Only ConstantValue, Deprecated and Synthetic are accepted; any other field attribute name aborts
 * loading of the class.
 */
class FieldAttributeFactory
{
    // Map a name to a field attribute...

    FieldAttribute makeAttribute(String name) throws Exception
    { // Now, if the name is "ConstantValue", "Deprecated" or "Synthetic",
      // then it's all cool

      if(name.equals("ConstantValue"))
	return new ConstantValueAttribute();

      if(name.equals("Deprecated"))
	return new DeprecatedAttribute();

      if(name.equals("Synthetic"))
	return new SyntheticAttribute();

      // Something else!

      throw new Exception("Unknown Field Attribute " + name);
    }
}
