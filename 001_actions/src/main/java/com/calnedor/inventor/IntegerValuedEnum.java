package com.calnedor.inventor;

/** \brief An enum whose constants carry the int that native code uses for them.
 * 
 * 
 */
public interface IntegerValuedEnum
{
	int getValue();
}
