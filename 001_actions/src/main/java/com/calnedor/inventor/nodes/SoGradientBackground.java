package com.calnedor.inventor.nodes;

import com.calnedor.inventor.fields.SoSFVec3f;

/** \brief A background that goes from color0 at the bottom to color1 at the top.
 * 
 * 
 */
public class SoGradientBackground extends SoNode
{
	public final SoSFVec3f color0 = new SoSFVec3f(0.7f, 0.7f, 0.8f);
	public final SoSFVec3f color1 = new SoSFVec3f(0f, 0.1f, 0.3f);
}
