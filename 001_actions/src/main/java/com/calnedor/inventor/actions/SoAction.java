package com.calnedor.inventor.actions;

import com.calnedor.inventor.Inventor;

/** \brief Base class of the actions that traverse a scene graph.
 * 
 * 
 */
public abstract class SoAction extends Inventor
{
	protected SoAction(ConstructorCommand cmd, long nat)
	{
		super(cmd, nat);
	}
}
