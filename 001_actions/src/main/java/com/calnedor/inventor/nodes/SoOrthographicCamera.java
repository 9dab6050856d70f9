package com.calnedor.inventor.nodes;

import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.fields.SoSField;

/** \brief A camera that looks along one world axis with no perspective.
 * 
 * 
 */
public class SoOrthographicCamera extends SoNode
{
	/**
	 * The world axes shown to the right and upward, by the axis looked along: looking along X shows
	 * Y and Z, along Y shows X and Z, and along Z shows X and, downward, Y.
	 */
	private static final int[] RIGHT = { 1, 0, 0 }, UP = { 2, 2, 1 }, UP_SIGN = { 1, 1, -1 };

	/**
	 * The world point at the centre of the view.
	 */
	public final SoSFVec3f position = new SoSFVec3f(0, 0, 0);
	/**
	 * The world height that the view spans.
	 */
	public final SoSField<Float> height = new SoSField<>(2f);
	/**
	 * The world axis looked along: 0, 1 or 2 for X, Y or Z.
	 */
	public final SoSField<Integer> orientation = new SoSField<>(2);

	/**
	 * The world point under a point of a view of the given size, in pixels with y growing upward.
	 */
	public float[] toWorld(float x, float y, int viewWidth, int viewHeight)
	{
		float[] world = position.getValue().clone();
		float scale = height.getValue() / viewHeight;
		int axis = orientation.getValue();
		world[RIGHT[axis]] += (x - viewWidth / 2f) * scale;
		world[UP[axis]] += UP_SIGN[axis] * (y - viewHeight / 2f) * scale;
		return world;
	}

	public void copyFieldValues(SoOrthographicCamera camera)
	{
		position.setValue(camera.position.getValue().clone());
		height.setValue(camera.height.getValue());
		orientation.setValue(camera.orientation.getValue());
	}
}
