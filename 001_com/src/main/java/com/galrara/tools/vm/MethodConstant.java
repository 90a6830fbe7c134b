/*
 * Method reference entry; the parent reads and resolves its class and signature indices.
 */
package com.galrara.tools.vm;

//
// MethodConstant
//

public class MethodConstant extends ClassMemberReferenceConstant
{
    MethodConstant(int tag)
    { super(tag);
    }
}
