/*
 * Holds an x and a y short in a public two-element array, x at index 0 and y at index 1.
 */
package com.calnedor.inventor;

/** \brief 2D vector of shorts.
 * 
 * 
 */
public class SbVec2s
{
	public short[] array = new short[2];

	public SbVec2s(short x, short y)
	{
		array[0] = x;
		array[1] = y;
	}

	public short getX() { return array[0]; }
	public short getY() { return array[1]; }
}
