package com.calnedor.volumeviz.nodes;

import com.calnedor.inventor.fields.SoSField;
import com.calnedor.inventor.nodes.SoNode;

/** \brief Base class of the shapes that show a volume.
 * 
 * 
 */
public abstract class SoVolumeShape extends SoNode
{
	public enum Interpolations
	{
		MULTISAMPLE_12
	}

	public final SoSField<Interpolations> interpolation = new SoSField<>(null);
}
