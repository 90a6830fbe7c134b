/*
 * Interface method reference entry; the parent reads and resolves its two indices.
 */
package com.galrara.tools.vm;

//
// InterfaceMethodConstant
//

public class InterfaceMethodConstant extends ClassMemberReferenceConstant
{
    InterfaceMethodConstant(int tag)
    { super(tag);
    }
}
