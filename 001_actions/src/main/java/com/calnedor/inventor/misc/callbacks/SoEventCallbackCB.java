package com.calnedor.inventor.misc.callbacks;

import com.calnedor.inventor.nodes.SoEventCallback;

/** \brief Callback that an SoEventCallback node runs for the events it is registered for.
 * 
 * 
 */
public abstract class SoEventCallbackCB
{
	public abstract void invoke(SoEventCallback node);
}
