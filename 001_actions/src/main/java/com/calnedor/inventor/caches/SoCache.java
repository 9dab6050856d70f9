/*
 * Creates a native cache when constructed and registers this wrapper under the handle that native
 * code returns.
 */
package com.calnedor.inventor.caches;

import com.calnedor.inventor.Inventor;

/** \brief A render cache.
 * 
 * 
 */
public class SoCache extends Inventor
{
	public SoCache()
	{
		super(ConstructorCommand.CreateInstance, ctorImpl());
	}

	private static native long ctorImpl();
}
