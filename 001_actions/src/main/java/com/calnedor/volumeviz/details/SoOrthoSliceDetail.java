package com.calnedor.volumeviz.details;

import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.details.SoDetail;

/** \brief The voxel of an ortho slice under a picked point.
 * 
 * 
 */
public class SoOrthoSliceDetail extends SoDetail
{
	private final SbVec3i32 valueDataPos;
	private final double value;

	public SoOrthoSliceDetail(SbVec3i32 valueDataPos, double value)
	{
		this.valueDataPos = valueDataPos;
		this.value = value;
	}

	public SbVec3i32 getValueDataPos() { return valueDataPos; }
	public double getValueD() { return value; }
}
