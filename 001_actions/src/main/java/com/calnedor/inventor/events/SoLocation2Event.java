/*
 * Reports only where the cursor is, with no button or key state.
 */
package com.calnedor.inventor.events;

import com.calnedor.inventor.SbVec2s;

/** \brief The mouse moved.
 * 
 * 
 */
public class SoLocation2Event extends SoEvent
{
	public SoLocation2Event(SbVec2s position)
	{
		super(position);
	}
}
