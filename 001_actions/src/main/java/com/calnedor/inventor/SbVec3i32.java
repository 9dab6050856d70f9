package com.calnedor.inventor;

/** \brief 3D vector of ints.
 * 
 * 
 */
public class SbVec3i32
{
	public int[] array = new int[3];

	public SbVec3i32(int x, int y, int z)
	{
		array[0] = x;
		array[1] = y;
		array[2] = z;
	}

	public int[] getValue() { return array; }
}
