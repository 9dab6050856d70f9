package com.calnedor.volumeviz.nodes;

import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.volumeviz.readers.SoVRDicomFileReader;

/** \brief The voxels of a volume, as its reader gives them.
 * 
 * 
 */
public class SoVolumeData extends SoNode
{
	/**
	 * The world box that the volume fills: x, y and z of its min corner, then of its max corner.
	 */
	public final SoSField<float[]> extent = new SoSField<>(new float[6]);

	private SoVRDicomFileReader reader;

	public void setReader(SoVRDicomFileReader reader)
	{
		this.reader = reader;
		extent.setValue(reader.getExtent().clone());
	}

	public SoVRDicomFileReader getReader() { return reader; }

	public SbVec3i32 getDimension() { return reader.getDimension(); }

	public float getVoxelValue(SbVec3i32 position) { return reader.getValue(position); }
}
