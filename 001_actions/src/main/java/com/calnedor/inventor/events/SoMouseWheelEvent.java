package com.calnedor.inventor.events;

import com.calnedor.inventor.SbVec2s;

/** \brief The mouse wheel turned: a positive delta away from the user.
 * 
 * 
 */
public class SoMouseWheelEvent extends SoEvent
{
	private final int delta;

	public SoMouseWheelEvent(SbVec2s position, int delta)
	{
		super(position);
		this.delta = delta;
	}

	public int getDelta() { return delta; }
}
