package com.calnedor.inventor.misc;

import com.calnedor.inventor.Inventor;

/** \brief The traversal state of an action.
 * 
 * 
 */
public class SoState extends Inventor
{
	protected SoState(ConstructorCommand cmd, long nat)
	{
		super(cmd, nat);
	}
}
