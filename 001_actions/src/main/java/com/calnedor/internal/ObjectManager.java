package com.calnedor.internal;

import com.calnedor.inventor.Inventor;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** \brief Finds the Java wrapper of a native object by its handle.
 * 
 * Wrappers are held weakly, so a caller that needs one to stay must keep its own reference.
 */
public class ObjectManager
{
	private static final Map<Long, WeakReference<Object>> wrappers = new ConcurrentHashMap<>();

	public static void register(long handle, Object wrapper)
	{
		wrappers.put(handle, new WeakReference<>(wrapper));
	}

	/**
	 * ZeroHandle, or a handle with no live wrapper, gives null.
	 */
	public static <T> T getManagedObjectFor(Class<T> type, long handle)
	{
		WeakReference<Object> wrapper = handle == Inventor.ZeroHandle ? null : wrappers.get(handle);
		return wrapper == null ? null : type.cast(wrapper.get());
	}
}
