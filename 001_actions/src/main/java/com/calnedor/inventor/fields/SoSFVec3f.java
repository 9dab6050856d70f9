package com.calnedor.inventor.fields;

/** \brief A field that holds three floats: a position or a colour.
 * 
 * 
 */
public class SoSFVec3f extends SoSField<float[]>
{
	public SoSFVec3f(float x, float y, float z)
	{
		super(new float[] { x, y, z });
	}

	public void setValue(float x, float y, float z)
	{
		setValue(new float[] { x, y, z });
	}
}
