package com.calnedor.inventor;

import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.internal.JniInitializer;

/** \brief Base class of the objects that wrap a native object, known by its handle.
 * 
 * 
 */
public class Inventor
{
	public static final long ZeroHandle = 0;

	public enum ConstructorCommand
	{
		CreateInstance
	}

	static
	{
		JniInitializer.checkInit();
	}

	private final long nativeResourceHandle;

	/**
	 * Registers this wrapper with ObjectManager under the handle of its native object.
	 */
	protected Inventor(ConstructorCommand cmd, long nat)
	{
		nativeResourceHandle = nat;
		ObjectManager.register(nat, this);
	}

	public long getNativeResourceHandle()
	{
		return nativeResourceHandle;
	}

	/**
	 * Sets up the fields of a subclass once its handle is known.
	 */
	protected void initializeFields()
	{
	}
}
