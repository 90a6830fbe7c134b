/*
 * Field reference pool entry; the parent resolves its class and name-and-type indices.
 */
package com.galrara.tools.vm;

//
// FieldConstant
//

public class FieldConstant extends ClassMemberReferenceConstant
{
    FieldConstant(int tag)
    { super(tag);
    }
}
