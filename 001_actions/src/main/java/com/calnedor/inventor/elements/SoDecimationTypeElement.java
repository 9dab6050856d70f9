/*
 * Wraps a native element by its handle and exposes the decimation types, whose int codes are read
 * from the native library.
 */
package com.calnedor.inventor.elements;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.internal.JniInitializer;

/** \brief Element that stores the decimation type.
 * 
 * 
 */
public class SoDecimationTypeElement extends Inventor
{
	public enum Types implements IntegerValuedEnum
	{
		/**
		 * Values come from native code at class initialization, as in SoGLRenderAction's enums.
		 */
		AUTOMATIC( getAUTOMATIC() ),
		HIGHEST( getHIGHEST() ),
		LOWEST( getLOWEST() ),
		PERCENTAGE( getPERCENTAGE() );

		/**
		 * Each getter calls checkInit before its native call because initializing Types does not
		 * run Inventor's static block, so the library may not be loaded yet.
		 */
		private static int getAUTOMATIC()
		{
			JniInitializer.checkInit();
			return getAUTOMATICNative();
		}

		private static int getHIGHEST()
		{
			JniInitializer.checkInit();
			return getHIGHESTNative();
		}

		private static int getLOWEST()
		{
			JniInitializer.checkInit();
			return getLOWESTNative();
		}

		private static int getPERCENTAGE()
		{
			JniInitializer.checkInit();
			return getPERCENTAGENative();
		}

		private static native int getAUTOMATICNative();
		private static native int getHIGHESTNative();
		private static native int getLOWESTNative();
		private static native int getPERCENTAGENative();

		private int value;

		private Types( int value )
		{
			this.value = value;
		}

		public int getValue() { return value; }
	}

	/**
	 * NativeTypeMap finds this method through reflection and calls it to get this class's native
	 * type name.
	 */
	static native String getClassTypeId();

	/**
	 * Takes the handle of an existing native element and registers this wrapper under it, as
	 * Inventor's constructor does.
	 */
	protected SoDecimationTypeElement(ConstructorCommand cmd, long nat)
	{
		super(cmd, nat);
	}
}
