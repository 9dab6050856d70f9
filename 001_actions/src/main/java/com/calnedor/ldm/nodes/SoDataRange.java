package com.calnedor.ldm.nodes;

import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoNode;

/** \brief The voxel values that map to the two ends of the transfer function.
 * 
 * 
 */
public class SoDataRange extends SoNode
{
	public final SoSField<Double> min = new SoSField<>(0.0);
	public final SoSField<Double> max = new SoSField<>(255.0);
}
