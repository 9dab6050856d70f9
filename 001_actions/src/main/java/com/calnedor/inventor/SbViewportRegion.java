package com.calnedor.inventor;

/** \brief A viewport region, of the size of its window.
 * 
 * 
 */
public class SbViewportRegion extends Inventor
{
	/**
	 * An empty region, for native code to fill.
	 */
	public SbViewportRegion()
	{
		this((short) 0, (short) 0);
	}

	public SbViewportRegion(short width, short height)
	{
		super(ConstructorCommand.CreateInstance, ctorImpl(width, height));
	}

	public SbVec2s getWindowSize()
	{
		SbVec2s size = new SbVec2s((short) 0, (short) 0);
		getWindowSizeImpl(getNativeResourceHandle(), size.array);
		return size;
	}

	private static native long ctorImpl(short width, short height);

	private static native void getWindowSizeImpl(long nativeResourceHandle, short[] size);
}
