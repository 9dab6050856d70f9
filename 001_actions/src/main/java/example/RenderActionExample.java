/*
 * Builds a render action, gives it a transparency type, a fast-edit save policy, an update area
 * and a cache through its setters, then reads each one back through the matching getter and prints
 * it, so the output shows whether the settings held.
 */
package example;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoGLRenderAction;
import com.calnedor.inventor.caches.SoCache;

/**
 * Makes a render action for a 640 x 480 viewport, sets a few settings and prints them back.
 */
public class RenderActionExample
{
	public static void main(String[] args)
	{
		SoGLRenderAction action = new SoGLRenderAction(new SbViewportRegion((short) 640, (short) 480));
		action.setTransparencyType(SoGLRenderAction.TransparencyTypes.SORTED_PIXEL);
		action.setFastEditSavePolicy(SoGLRenderAction.FastEditSavePolicies.EACH_FRAME);
		// The first vector is printed below as the area's origin and the second as its size.
		action.setUpdateArea(new SbVec2f(0.25f, 0.25f), new SbVec2f(0.5f, 0.5f));
		SoCache cache = new SoCache();
		action.setCache(cache);

		SbVec2s size = action.getViewportRegion().getWindowSize();
		SbVec2f[] area = action.getUpdateArea();
		System.out.println("viewport: " + size.getX() + " x " + size.getY());
		System.out.println("transparency type: " + action.getTransparencyType());
		System.out.println("fast edit save policy: " + action.getFastEditSavePolicy());
		System.out.println("update area: origin " + area[0].getX() + ", " + area[0].getY()
			+ " size " + area[1].getX() + ", " + area[1].getY());
		// Compares references, so this prints true only when the getter returns the very cache
		// object that was set, not an equal one.
		System.out.println("cache is the one set: " + (action.getCache() == cache));
	}
}
