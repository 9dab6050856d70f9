package com.calnedor.medical.nodes;

import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;

/** \brief A bar across a quarter of the view, labelled with the length it spans in the camera's world.
 * 
 * 
 */
public class SliceScaleBar extends SoNode
{
	private final SoOrthographicCamera trackedCamera;

	public SliceScaleBar(SoOrthographicCamera trackedCamera)
	{
		this.trackedCamera = trackedCamera;
	}

	/**
	 * The world length of the bar, in a view of the given size.
	 */
	public float getLength(int viewWidth, int viewHeight)
	{
		return trackedCamera.height.getValue() * viewWidth / 4 / viewHeight;
	}
}
