package com.calnedor.inventor.nodes;

import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.events.SoEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** \brief Runs callbacks for the events that reach it in the scene graph.
 * 
 * 
 */
public class SoEventCallback extends SoNode
{
	private final List<Map.Entry<Class<? extends SoEvent>, SoEventCallbackCB>> callbacks = new ArrayList<>();
	private SoEvent event;
	private SoPickedPoint pickedPoint;
	private boolean handled;

	public void addEventCallback(Class<? extends SoEvent> eventType, SoEventCallbackCB cb)
	{
		callbacks.add(Map.entry(eventType, cb));
	}

	/**
	 * Runs, in the order they were added, the callbacks registered for the event's class until one
	 * sets it handled, and tells whether one did.
	 */
	public boolean handleEvent(SoEvent event, SoPickedPoint pickedPoint)
	{
		this.event = event;
		this.pickedPoint = pickedPoint;
		handled = false;
		for (Map.Entry<Class<? extends SoEvent>, SoEventCallbackCB> callback : callbacks)
			if (!handled && callback.getKey().isInstance(event))
				callback.getValue().invoke(this);
		return handled;
	}

	public SoEvent getEvent() { return event; }
	public SoPickedPoint getPickedPoint() { return pickedPoint; }
	public void setHandled() { handled = true; }
}
