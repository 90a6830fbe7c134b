package com.galrara.tools.vm;

import java.io.DataInput;

/**
 * Base for all member attributes. Subclasses add no parsing, so every kind is skipped by its
 * length prefix.
 */
class ClassMemberAttribute
{
    // Read the attribute's data and throw it away.
    //
    // Of course, we should really parse it so that we can find the
    // bytecode and code describing the stackmap and interpret it.

    void load(DataInput from) throws Exception
    { from.skipBytes(from.readInt());
    }
}
