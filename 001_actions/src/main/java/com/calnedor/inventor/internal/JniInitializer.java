package com.calnedor.inventor.internal;

/** \brief Loads the native library, once.
 * 
 * 
 */
public class JniInitializer
{
	private static boolean loaded;

	public static synchronized void checkInit()
	{
		if (!loaded)
		{
			System.loadLibrary("calnedor");
			loaded = true;
		}
	}
}
