package com.calnedor.volumeviz.nodes;

import com.calnedor.inventor.fields.SoSField;

/** \brief One slice of the volume data, across an axis.
 * 
 * 
 */
public class SoOrthoSlice extends SoVolumeShape
{
	public enum AxisType
	{
		X, Y, Z
	}

	public final SoSField<AxisType> axis = new SoSField<>(AxisType.Z);
	public final SoSField<Integer> sliceNumber = new SoSField<>(0);
}
