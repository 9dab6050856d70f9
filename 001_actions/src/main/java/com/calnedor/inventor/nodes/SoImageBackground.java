package com.calnedor.inventor.nodes;

import com.calnedor.inventor.fields.SoSField;

/** \brief An image drawn in the lower right corner, behind the scene.
 * 
 * 
 */
public class SoImageBackground extends SoNode
{
	/**
	 * The URL of the image.
	 */
	public final SoSField<String> filename = new SoSField<>(null);
}
