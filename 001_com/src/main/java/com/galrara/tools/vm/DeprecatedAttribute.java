package com.galrara.tools.vm;

/**
 * Field Deprecated marker; the method form is MethodDeprecatedAttribute.
 */
class DeprecatedAttribute extends FieldAttribute
{
}
