/*
 * Wraps a native GL render action. Each instance holds a native resource handle, and nearly every
 * public method passes that handle and plain values to a static native method. The integer values
 * of the nested enums are read from native code when each enum class initializes, and they convert
 * both ways through getValue and valueOf. Object arguments such as viewport regions, caches and
 * states are passed as their own native handles, with null mapped to Inventor.ZeroHandle. Getters
 * that return regions or update areas allocate new Java objects and let native code fill them.
 */
package com.calnedor.inventor.actions;

import com.calnedor.internal.NativeTypeMap;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.caches.SoCache;
import com.calnedor.inventor.elements.SoDecimationTypeElement;
import com.calnedor.inventor.internal.JniInitializer;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.misc.callbacks.SoGLRenderPassCB;

/** \brief Action to render in an opengl scene graph 
 * 
 * 
 */
public class SoGLRenderAction extends SoAction
{
	/** \brief Options for transparency handling. 
	 * 
	 * 
	 */
	public enum TransparencyTypes implements IntegerValuedEnum
	{
		/**
		 * Each constant's integer comes from a native getter run during enum class initialization,
		 * so the values need not follow declaration order. Code exchanging values with native
		 * methods must use getValue, never ordinal().
		 */
		NO_TRANSPARENCY( getNOTRANSPARENCY() ), 	
		NO_SORT( getNOSORT() ),
		OPAQUE_FIRST( getOPAQUEFIRST() ),
		SORTED_OBJECT( getSORTEDOBJECT() ),
		SORTED_PIXEL( getSORTEDPIXEL() );

		/**
		 * Calls JniInitializer.checkInit before the native getter so the native side is ready when
		 * the first constant is built. Every getter in the nested enums repeats this pattern.
		 */
		private static int getSORTEDOBJECT() 
		{
			JniInitializer.checkInit();
			return getSORTEDOBJECTNative();
		}

		private static native int getSORTEDOBJECTNative();
		private static native int getSORTEDPIXELNative();
		private static int getSORTEDPIXEL() 
		{
			JniInitializer.checkInit();
			return getSORTEDPIXELNative();
		}

		private static int getOPAQUEFIRST() 
		{
			JniInitializer.checkInit();
			return getOPAQUEFIRSTNative();
		}
		private static int getNOTRANSPARENCY() 
		{
			JniInitializer.checkInit();
			return getNOTRANSPARENCYNative();
		}

		private static native int getNOTRANSPARENCYNative();
		private static native int getOPAQUEFIRSTNative();
		private static native int getNOSORTNative();
		private static int getNOSORT() 
		{
			JniInitializer.checkInit();
			return getNOSORTNative();
		}

		/**
		 * The native integer for this constant, set once by the constructor and returned by
		 * getValue.
		 */
		private int value;

		private TransparencyTypes( int value )
		{
			this.value = value;
		}

		/**
		 * Maps a native integer back to its constant through IntegerValuedEnumHelper.fromIntValue.
		 * It overloads the built-in valueOf(String) by argument type, so a String still resolves
		 * by constant name.
		 */
		public static TransparencyTypes valueOf( int value ){
			return IntegerValuedEnumHelper.fromIntValue( TransparencyTypes.class, value );
		}

		public int getValue() { return value; }
	}

	/** \brief Fast edit save policies. 
	 * 
	 * 
	 */
	public enum FastEditSavePolicies implements IntegerValuedEnum
	{
		/**
		 * Same native-backed pattern as TransparencyTypes; setFastEditSavePolicy and
		 * getFastEditSavePolicy send and read these values.
		 */
		DISABLE( getDISABLE() ), 	
		EACH_FRAME( getEACHFRAME() ),
		WHEN_NEEDED( getWHENNEEDED() );

		private static native int getWHENNEEDEDNative();
		private static int getWHENNEEDED() 
		{
			JniInitializer.checkInit();
			return getWHENNEEDEDNative();
		}

		private static int getEACHFRAME() 
		{
			JniInitializer.checkInit();
			return getEACHFRAMENative();
		}

		private static native int getDISABLENative();
		private static int getDISABLE() 
		{
			JniInitializer.checkInit();
			return getDISABLENative();
		}

		private static native int getEACHFRAMENative();

		private int value;

		private FastEditSavePolicies( int value )
		{
			this.value = value;
		}

		public static FastEditSavePolicies valueOf( int value ){
			return IntegerValuedEnumHelper.fromIntValue( FastEditSavePolicies.class, value );
		}

		public int getValue() { return value; }
	}

	/** \brief Abort codes.
	 * 
	 * 
	 */
	public enum AbortCodes implements IntegerValuedEnum
	{
		/**
		 * Same native-backed pattern; no method shown here takes or returns these codes.
		 */
		CONTINUE( getCONTINUE() ), 	
		ABORT( getABORT() ),
		PRUNE( getPRUNE() ),
		DELAY( getDELAY() );

		private static native int getDELAYNative();
		private static int getPRUNE() 
		{
			JniInitializer.checkInit();
			return getPRUNENative();
		}

		private int value;

		private AbortCodes( int value )
		{
			this.value = value;
		}

		private static int getDELAY() 
		{
			JniInitializer.checkInit();
			return getDELAYNative();
		}

		private static native int getPRUNENative();
		private static int getCONTINUE() 
		{
			JniInitializer.checkInit();
			return getCONTINUENative();
		}

		private static native int getCONTINUENative();
		private static int getABORT() 
		{
			JniInitializer.checkInit();
			return getABORTNative();
		}

		private static native int getABORTNative();

		public static AbortCodes valueOf( int value ){
			return IntegerValuedEnumHelper.fromIntValue( AbortCodes.class, value );
		}

		public int getValue() { return value; }
	}

	/** \brief Invalidate cache modes.
	 * 
	 * 
	 */
	public enum InvalidateCacheModes implements IntegerValuedEnum
	{
		/**
		 * Same native-backed pattern; setInvalidateCacheMode and getInvalidateCacheMode use these
		 * values.
		 */
		OFF( getOFF() ), 	
		ONCE( getONCE() ),
		ALWAYS( getALWAYS() );

		private static native int getALWAYSNative();
		private static int getALWAYS() 
		{
			JniInitializer.checkInit();
			return getALWAYSNative();
		}

		private int value;

		private InvalidateCacheModes( int value )
		{
			this.value = value;
		}

		private static int getONCE() 
		{
			JniInitializer.checkInit();
			return getONCENative();
		}

		private static native int getOFFNative();
		private static int getOFF() 
		{
			JniInitializer.checkInit();
			return getOFFNative();
		}

		private static native int getONCENative();

		public static InvalidateCacheModes valueOf( int value ){
			return IntegerValuedEnumHelper.fromIntValue( InvalidateCacheModes.class, value );
		}

		public int getValue() { return value; }
	}	

	/** \brief Automatic cache modes.
	 * 
	 * 
	 */
	public enum AutoCacheModes implements IntegerValuedEnum
	{
		/**
		 * Same native-backed pattern with two constants; shouldAutoCache sends one of them to
		 * native code.
		 */
		DO_AUTO_CACHE( getDOAUTOCACHE() ), 	
		DONT_AUTO_CACHE( getDONTAUTOCACHE() );

		private static int getDONTAUTOCACHE() 
		{
			JniInitializer.checkInit();
			return getDONTAUTOCACHENative();
		}

		private int value;

		private AutoCacheModes( int value )
		{
			this.value = value;
		}

		private static native int getDONTAUTOCACHENative();
		private static native int getDOAUTOCACHENative();
		private static int getDOAUTOCACHE() 
		{
			JniInitializer.checkInit();
			return getDOAUTOCACHENative();
		}

		public static AutoCacheModes valueOf( int value ){
			return IntegerValuedEnumHelper.fromIntValue( AutoCacheModes.class, value );
		}

		public int getValue() { return value; }
	}

	/**
	 * Registers the callback with null user data through the two-argument overload.
	 */
	public void setPassCallback(SoGLRenderPassCB cb)
{
	this.setPassCallback(cb,null);
}

/**
 * Hands both the callback and userData to native code, which stores and invokes them; no Java
 * field keeps either one.
 */
public void setPassCallback(SoGLRenderPassCB cb,Object userData)
{
	SoGLRenderAction.setPassCallbackImpl(getNativeResourceHandle(),cb,userData);
}

/**
 * Most Impl methods below take this action's native handle first. enableElementImpl,
 * isUsedCacheContextImpl and generateCacheContextImpl take none. isSortedLayersSupportedImpl
 * receives a state handle in that position.
 */
private static native void setPassCallbackImpl(long nativeResourceHandle,
		SoGLRenderPassCB cb,
		Object userData) ;

private static native boolean isDoingDepthPeelingImpl(
		long nativeResourceHandle) ;

private static native void setCacheContextImpl(long nativeResourceHandle,
		int value) ;

private static native int getDepthPeelingPassImpl(long nativeResourceHandle) ;

private static native int getCacheContextImpl(long nativeResourceHandle) ;

private static native int getSortedLayersNumPassesImpl(long nativeResourceHandle) ;

private static native void setSortedLayersNumPassesImpl(
		long nativeResourceHandle, int numPasses);

private static native void enableElementImpl(String classTypeId,
		int stackIncrement);

private static native int getNumPassesImpl(long nativeResourceHandle) ;

private static native boolean abortNowImpl(long nativeResourceHandle) ;

private static native void setNumPassesImpl(long nativeResourceHandle,
		int numPasses);

private static native int getCurPassImpl(long nativeResourceHandle) ;

private static native boolean isPassUpdateImpl(long nativeResourceHandle);

private static native void enableDepthPeeling3DImpl(long nativeResourceHandle,
		boolean enable);

private static native void setPassUpdateImpl(long nativeResourceHandle,
		boolean flag);

private static native boolean isSortedLayersSupportedImpl(
		long nativeResourceHandle) ;

private static native void setDecimationValueImpl(long nativeResourceHandle,
		int type, float percentage);

private static native int getFrameCounterImpl(long nativeResourceHandle) ;

private static native void resetFrameCounterImpl(long nativeResourceHandle,
		int frameCounter);

private static native int getInvalidateCacheModeImpl(long nativeResourceHandle) ;

private static native float getDecimationPercentageImpl(
		long nativeResourceHandle) ;

private static native void setInvalidateCacheModeImpl(long nativeResourceHandle,
		int mode);

private static native int getDecimationTypeImpl(long nativeResourceHandle) ;

private static native boolean isAlphaTestImpl(long nativeResourceHandle) ;

private static native boolean isUsedCacheContextImpl(int cacheContext);

private static native void setAlphaTestImpl(long nativeResourceHandle,
		boolean enable);

private static native int generateCacheContextImpl() ;

private static native boolean getRenderingIsRemoteImpl(long nativeResourceHandle);

private static native void shouldAutoCacheImpl(long nativeResourceHandle,
		int mode);

private static native void setRenderingIsRemoteImpl(long nativeResourceHandle,
		boolean remoteRendering);

private static native void setLogicalViewportRegionImpl(
		long nativeResourceHandle, long viewportRegion);

/**
 * Writes into the existing native region whose handle is given instead of returning a new one.
 */
private static native void getLogicalViewportRegionImpl(
		long nativeResourceHandle, long outViewportRegion) ;

/**
 * Receives the raw float arrays backing SbVec2f objects; setUpdateArea may pass null for either
 * array.
 */
private static native void setUpdateAreaImpl(long nativeResourceHandle,
		float[] viewportOrigin, float[] viewportSize);

private static native void getViewportRegionImpl(long nativeResourceHandle,
		long outViewportRegion) ;

/**
 * Creates the native action from a region handle and returns the new native handle.
 */
private static native long ctorImpl(long viewportRegion) ;

private static native void setViewportRegionImpl(long nativeResourceHandle,
		long viewportRegion);

private static native boolean getDelayedObjDepthWriteImpl(
		long nativeResourceHandle) ;

private static native int getFastEditSavePolicyImpl(long nativeResourceHandle) ;

private static native void setCacheImpl(long nativeResourceHandle, long value);

private static native void setSmoothingImpl(long nativeResourceHandle,
		boolean smoothing);

private static native boolean handleTransparencyImpl(long nativeResourceHandle,
		boolean hasOpaqueCallback, boolean transparency);

private static native boolean isSmoothingImpl(long nativeResourceHandle) ;

private static native void setDelayedObjDepthWriteImpl(
		long nativeResourceHandle, boolean flag);

private static native void setFastEditSavePolicyImpl(long nativeResourceHandle,
		int policy, boolean singleBuffered);

private static native void setTransparencyTypeImpl(long nativeResourceHandle,
		int policy);

/**
 * Fills the two caller-supplied arrays in place; getUpdateArea allocates them.
 */
private static native void getUpdateAreaImpl(long nativeResourceHandle,
		float[] viewportOrigin, float[] viewportSize);

private static native long getCacheImpl(long nativeResourceHandle) ;

private static native int getTransparencyTypeImpl(long nativeResourceHandle) ;


	/** \brief Return the classTypeId of the class type.
	 * 
	 * Return the classTypeId of the class type.
	 */

	static native String getClassTypeId();

	/**
	 * The superclass constructor stores the command and handle first, so initializeFields runs
	 * against an already bound native object.
	 */
	protected SoGLRenderAction(Inventor.ConstructorCommand cmd, long nat)
	{
		super( cmd, nat );		
		initializeFields();
	}

	/**
	 * Same as handleTransparency(false, false).
	 */
	public boolean handleTransparency()
	{
		return handleTransparency(false); 
	}

	/**
	 * handleOpaque defaults to false.
	 */
	public boolean handleTransparency(boolean hasOpaqueCallbacks)
	{
		return handleTransparency(hasOpaqueCallbacks, false);
	}

	/**
	 * Defaults makeSingleBuffered to false.
	 */
	public void setFastEditSavePolicy(FastEditSavePolicies newPolicy)
	{
		setFastEditSavePolicy(newPolicy, false);
	}

	/**
	 * Resets the counter to 0 through the one-argument overload.
	 */
	public void resetFrameCounter()
	{
		resetFrameCounter(0);
	}

	/**
	 * Uses a percentage of 1.0f.
	 */
	public void setDecimationValue(SoDecimationTypeElement.Types type)
	{
		setDecimationValue(type, 1.0f);
	}

	/**
	 * Passing a null state makes the overload send Inventor.ZeroHandle to native code.
	 */
	public static boolean isSortedLayersSupported()
	{
		return isSortedLayersSupported(null);
	}

	// Keeps a Java reference to the cache passed to setCache
	private SoCache cache;

	/**
	 * Static and not tied to any instance. The Java element class is looked up in NativeTypeMap,
	 * and a class with no mapped native name raises IllegalArgumentException with no message
	 * before any native call. stackIndex is forwarded as the native stackIncrement argument.
	 */
	public static void enableElement(Class<? extends Inventor> classTypeId, int stackIndex)
	{
		String type = NativeTypeMap.getNativeTypeName(classTypeId);
		if (type == null)
			throw new IllegalArgumentException();

		enableElementImpl(type, stackIndex);
	}

	/**
	 * Both flags go to native code unchanged, and its boolean result is returned directly.
	 */
	public boolean handleTransparency(boolean hasOpaqueCallbacks, boolean handleOpaque)
	{
		return handleTransparencyImpl(getNativeResourceHandle(), hasOpaqueCallbacks, handleOpaque); 
	}

	public void setNumPasses(int value)
	{
		setNumPassesImpl(getNativeResourceHandle(),value);
	}

	public void setDelayedObjDepthWrite(boolean value)
	{
		setDelayedObjDepthWriteImpl(getNativeResourceHandle(),value);
	}

	public void setPassUpdate(boolean value)
	{
		setPassUpdateImpl(getNativeResourceHandle(),value);
	}

	public boolean abortNow()
	{
		return abortNowImpl(getNativeResourceHandle());
	}

	public int getNumPasses()
	{
		return getNumPassesImpl(getNativeResourceHandle());
	}

	public boolean isSmoothing()
	{
		return isSmoothingImpl(getNativeResourceHandle());
	}

	/**
	 * Converts the native integer to a constant through FastEditSavePolicies.valueOf.
	 */
	public FastEditSavePolicies getFastEditSavePolicy()
	{
		return FastEditSavePolicies.valueOf(getFastEditSavePolicyImpl(getNativeResourceHandle()));
	}

	/**
	 * Wraps the native cache handle through ObjectManager.getManagedObjectFor instead of returning
	 * the cached field.
	 */
	public SoCache getCache()
	{
		return ObjectManager.getManagedObjectFor(SoCache.class,getCacheImpl(getNativeResourceHandle()));
	}

	/**
	 * A null newPolicy throws NullPointerException at getValue before native code is reached.
	 */
	public void setFastEditSavePolicy(FastEditSavePolicies newPolicy, boolean makeSingleBuffered)
	{
		setFastEditSavePolicyImpl(getNativeResourceHandle(),newPolicy.getValue(),makeSingleBuffered);
	}

	public boolean getDelayedObjDepthWrite()
	{
		return getDelayedObjDepthWriteImpl(getNativeResourceHandle());
	}

	public void setSmoothing(boolean newState)
	{
		setSmoothingImpl(getNativeResourceHandle(),newState);
	}

	/**
	 * The Java field is updated before the native call, so it holds the argument even when value
	 * is null.
	 */
	public void setCache(SoCache value)
	{
		cache = value;
		// A null cache is sent as Inventor.ZeroHandle.
		setCacheImpl(getNativeResourceHandle(),value != null ? value.getNativeResourceHandle() : Inventor.ZeroHandle);
	}

	public int getSortedLayersNumPasses()
	{
		return getSortedLayersNumPassesImpl(getNativeResourceHandle());
	}

		public void setSortedLayersNumPasses(int numPasses)
	{
		setSortedLayersNumPassesImpl(getNativeResourceHandle(),numPasses);
	}

		public boolean isAlphaTest()
	{
		return isAlphaTestImpl(getNativeResourceHandle());
	}

		/**
		 * Static: a null state becomes Inventor.ZeroHandle, which is how the no-argument overload
		 * queries without a state.
		 */
		public static boolean isSortedLayersSupported(SoState state)
	{
		return isSortedLayersSupportedImpl(state != null ? state.getNativeResourceHandle() : Inventor.ZeroHandle);
	}
		public void setAlphaTest(boolean enable)
	{
		setAlphaTestImpl(getNativeResourceHandle(),enable);
	}

		public boolean isDoingDepthPeeling()
	{
		return isDoingDepthPeelingImpl(getNativeResourceHandle());
	}
		public void enableDepthPeeling3D(boolean e)
	{
		enableDepthPeeling3DImpl(getNativeResourceHandle(),e);
	}
	public boolean isPassUpdate()
	{
		return isPassUpdateImpl(getNativeResourceHandle());
	}
	public int getCurPass()
	{
		return getCurPassImpl(getNativeResourceHandle());
	}
	public int getCacheContext()
	{
		return getCacheContextImpl(getNativeResourceHandle());
	}
public int getDepthPeelingPass()
{
	return getDepthPeelingPassImpl(getNativeResourceHandle());
}
	/**
	 * Context numbers can come from generateCacheContext; isUsedCacheContext reports whether one
	 * is taken.
	 */
	public void setCacheContext(final int value)
	{
		setCacheContextImpl(getNativeResourceHandle(),value);
	}
/**
 * Allocates two zero-argument vectors, lets native code fill their backing arrays, and returns
 * them as element 0 for the origin and element 1 for the size.
 */
public SbVec2f[]  getUpdateArea()
{
	SbVec2f viewportOrigin = new SbVec2f();
	SbVec2f viewportSize = new SbVec2f();
	getUpdateAreaImpl(getNativeResourceHandle(),viewportOrigin.array,viewportSize.array);
	return new SbVec2f[] { viewportOrigin, viewportSize };
}
	public TransparencyTypes getTransparencyType()
	{
		// Converts the native integer through TransparencyTypes.valueOf.
		return TransparencyTypes.valueOf(getTransparencyTypeImpl(getNativeResourceHandle()));
	}
	/**
	 * A null type throws NullPointerException at getValue.
	 */
	public void setTransparencyType(final TransparencyTypes type)
	{
		setTransparencyTypeImpl(getNativeResourceHandle(),type.getValue());
	}
	public void setRenderingIsRemote(boolean value)
	{
		setRenderingIsRemoteImpl(getNativeResourceHandle(),value);
	}

	/**
	 * Static query on a context number, independent of any action instance.
	 */
	public static boolean isUsedCacheContext(int context)
	{
		return isUsedCacheContextImpl(context);
	}

	/**
	 * Static; the returned number is meant to be passed to setCacheContext.
	 */
	public static int generateCacheContext()
	{
		return generateCacheContextImpl();
	}

	/**
	 * A null mode throws NullPointerException at getValue.
	 */
	public void shouldAutoCache(AutoCacheModes mode)
	{
		shouldAutoCacheImpl(getNativeResourceHandle(), mode.getValue());
	}
public boolean getRenderingIsRemote()
{
	return getRenderingIsRemoteImpl(getNativeResourceHandle());
}
/**
 * Converts the native integer with IntegerValuedEnumHelper.fromIntValue, the same lookup the
 * nested enums' valueOf methods use.
 */
public SoDecimationTypeElement.Types getDecimationType()
{
	return IntegerValuedEnumHelper.fromIntValue(SoDecimationTypeElement.Types.class,getDecimationTypeImpl(getNativeResourceHandle()));
}

public int getFrameCounter()
{
	return getFrameCounterImpl(getNativeResourceHandle());
}
/**
 * value is passed as the native percentage argument; the one-argument overload uses 1.0f. A null
 * type throws NullPointerException.
 */
public void setDecimationValue(SoDecimationTypeElement.Types type,float value)
{

setDecimationValueImpl(getNativeResourceHandle(),type.getValue(),value);
}

/**
 * A null mode throws NullPointerException at getValue.
 */
public void setInvalidateCacheMode(final InvalidateCacheModes mode)
{
	setInvalidateCacheModeImpl(getNativeResourceHandle(),mode.getValue());
}

public float getDecimationPercentage()
{
	return getDecimationPercentageImpl(getNativeResourceHandle());
}

public InvalidateCacheModes getInvalidateCacheMode()
{
	// Converts the native integer through InvalidateCacheModes.valueOf.
	return InvalidateCacheModes.valueOf(getInvalidateCacheModeImpl(getNativeResourceHandle()));
}
/**
 * The no-argument overload passes 0.
 */
public void resetFrameCounter(int value)
{
	resetFrameCounterImpl(getNativeResourceHandle(),value);
}

/**
 * A null region is sent as Inventor.ZeroHandle.
 */
public void setLogicalViewportRegion(SbViewportRegion region)
{
	setLogicalViewportRegionImpl(getNativeResourceHandle(), region != null ? region.getNativeResourceHandle() : Inventor.ZeroHandle);
}

/**
 * Each call builds a new SbViewportRegion and has native code write the logical region into it
 * through its handle.
 */
public SbViewportRegion getLogicalViewportRegion()
{
	SbViewportRegion outRegion = new SbViewportRegion();
	getLogicalViewportRegionImpl(getNativeResourceHandle(),outRegion.getNativeResourceHandle());
	return outRegion;
}

/**
 * Either vector may be null, and null is then sent in place of its array.
 */
public void setUpdateArea(SbVec2f viewportOrigin,
		SbVec2f viewportSize) 
{
	setUpdateAreaImpl(getNativeResourceHandle(),(viewportOrigin != null) ? viewportOrigin.array : null,(viewportSize != null) ? viewportSize.array : null);		
}
/**
 * ctorImpl runs while the arguments to this(...) are evaluated, so the native action exists before
 * any Java constructor body runs. A null region is sent as Inventor.ZeroHandle.
 */
public SoGLRenderAction(SbViewportRegion viewportRegion)
{
	this(Inventor.ConstructorCommand.CreateInstance,ctorImpl(viewportRegion != null ? viewportRegion.getNativeResourceHandle() : Inventor.ZeroHandle));
}

/**
 * A null region is sent as Inventor.ZeroHandle.
 */
public void setViewportRegion(SbViewportRegion rg)
{
	setViewportRegionImpl(getNativeResourceHandle(),rg != null ? rg.getNativeResourceHandle() : Inventor.ZeroHandle);
}

/**
 * Works like getLogicalViewportRegion: a new region is created and filled through its native
 * handle on each call.
 */
public SbViewportRegion getViewportRegion()
{
	SbViewportRegion viewportRegion = new SbViewportRegion();
	getViewportRegionImpl(getNativeResourceHandle(),viewportRegion.getNativeResourceHandle());
	return viewportRegion;
}
}
