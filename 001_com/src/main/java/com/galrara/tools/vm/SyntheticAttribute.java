/*
 * Made for a field's Synthetic attribute; load skips its bytes unread.
 */
package com.galrara.tools.vm;

class SyntheticAttribute extends FieldAttribute
{
}
