package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

import java.lang.reflect.Method;

/** \brief Maps a wrapper class to the name of its native type.
 * 
 * The name comes from the class's own static getClassTypeId(); a class that declares none has no
 * native type.
 */
public class NativeTypeMap
{
	public static String getNativeTypeName(Class<? extends Inventor> type)
	{
		try
		{
			Method classTypeId = type.getDeclaredMethod("getClassTypeId");
			classTypeId.setAccessible(true);
			return (String) classTypeId.invoke(null);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
