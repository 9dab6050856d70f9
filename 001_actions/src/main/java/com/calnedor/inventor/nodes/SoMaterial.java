package com.calnedor.inventor.nodes;

import com.calnedor.inventor.fields.SoSFVec3f;

/** \brief Sets the colour of the shapes and texts that follow.
 * 
 * 
 */
public class SoMaterial extends SoNode
{
	public final SoSFVec3f diffuseColor = new SoSFVec3f(0.8f, 0.8f, 0.8f);
}
