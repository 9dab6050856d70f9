/*
 * Holds an x and a y float in a public two-element array, x at index 0 and y at index 1, that
 * callers may read or write directly.
 */
package com.calnedor.inventor;

/** \brief 2D vector of floats.
 * 
 * 
 */
public class SbVec2f
{
	public float[] array = new float[2];

	public SbVec2f()
	{
	}

	public SbVec2f(float x, float y)
	{
		array[0] = x;
		array[1] = y;
	}

	public float getX() { return array[0]; }
	public float getY() { return array[1]; }
	public void setX(float x) { array[0] = x; }
	public void setY(float y) { array[1] = y; }
}
