package com.calnedor.inventor.misc.callbacks;

/** \brief Callback called by SoGLRenderAction before each rendering pass.
 * 
 * 
 */
public abstract class SoGLRenderPassCB
{
	public abstract void invoke(Object userData);
}
