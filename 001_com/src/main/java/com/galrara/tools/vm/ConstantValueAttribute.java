/*
 * Field attribute for ConstantValue; its inherited load skips the attribute's bytes.
 */
package com.galrara.tools.vm;

class ConstantValueAttribute extends FieldAttribute
{
}
