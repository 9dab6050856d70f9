package com.calnedor.inventor;

public class IntegerValuedEnumHelper
{
	/**
	 * The constant whose getValue() is value, or null when there is none.
	 */
	public static <E extends Enum<E> & IntegerValuedEnum> E fromIntValue(Class<E> type, int value)
	{
		for (E constant : type.getEnumConstants())
			if (constant.getValue() == value)
				return constant;
		return null;
	}
}
