package com.calnedor.inventor;

import com.calnedor.inventor.details.SoDetail;

/** \brief A point picked in the scene, with the detail of what is under it.
 * 
 * 
 */
public class SoPickedPoint
{
	private final SoDetail detail;

	public SoPickedPoint(SoDetail detail)
	{
		this.detail = detail;
	}

	public SoDetail getDetail() { return detail; }
}
