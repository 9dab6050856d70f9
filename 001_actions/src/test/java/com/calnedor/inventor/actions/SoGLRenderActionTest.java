/*
 * Checks that a render action keeps what its setters are given and hands it back through its
 * getters, including viewport regions, modes, pass counts, flags, caches, cache contexts, the
 * update area and the frame counter. Each test starts from a new action for a 640 x 480 viewport,
 * because JUnit Jupiter creates a fresh instance of the class for every test method. Null modes
 * must throw NullPointerException and leave the values set earlier in place.
 */
package com.calnedor.inventor.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoGLRenderAction.*;
import com.calnedor.inventor.caches.SoCache;
import com.calnedor.inventor.elements.SoDecimationTypeElement;
import com.calnedor.inventor.misc.callbacks.SoGLRenderPassCB;
import org.junit.jupiter.api.Test;

class SoGLRenderActionTest
{
	private final SoGLRenderAction action = new SoGLRenderAction(new SbViewportRegion((short) 640, (short) 480));

	/**
	 * Compares the window size of the region, not its viewport, with the expected width and
	 * height.
	 */
	private static void assertSize(int width, int height, SbViewportRegion region)
	{
		SbVec2s size = region.getWindowSize();
		assertEquals(width, size.getX());
		assertEquals(height, size.getY());
	}

	@Test
	void viewportRegions()
	{
		assertSize(640, 480, action.getViewportRegion());
		action.setViewportRegion(new SbViewportRegion((short) 800, (short) 600));
		action.setLogicalViewportRegion(new SbViewportRegion((short) 100, (short) 50));
		assertSize(800, 600, action.getViewportRegion());
		assertSize(100, 50, action.getLogicalViewportRegion());
		// The test requires each call to give a different object, so a caller that changes the
		// returned region cannot reach the action's own.
		assertNotSame(action.getViewportRegion(), action.getViewportRegion());
	}

	@Test
	void enumSettingsComeBackAndNullThrowsBeforeNativeCall()
	{
		action.setTransparencyType(TransparencyTypes.SORTED_OBJECT);
		action.setFastEditSavePolicy(FastEditSavePolicies.WHEN_NEEDED);
		action.setInvalidateCacheMode(InvalidateCacheModes.ALWAYS);
		action.setDecimationValue(SoDecimationTypeElement.Types.PERCENTAGE, 0.3f);
		assertEquals(TransparencyTypes.SORTED_OBJECT, action.getTransparencyType());
		assertEquals(FastEditSavePolicies.WHEN_NEEDED, action.getFastEditSavePolicy());
		assertEquals(InvalidateCacheModes.ALWAYS, action.getInvalidateCacheMode());
		assertEquals(SoDecimationTypeElement.Types.PERCENTAGE, action.getDecimationType());
		assertEquals(0.3f, action.getDecimationPercentage());
		action.setDecimationValue(SoDecimationTypeElement.Types.LOWEST);
		// Setting LOWEST with no value makes the percentage read back as 1.0, replacing the 0.3
		// set above.
		assertEquals(1.0f, action.getDecimationPercentage());

		// Each call must throw before it changes anything, so the reads below still give the
		// values from before the nulls.
		assertThrows(NullPointerException.class, () -> action.setTransparencyType(null));
		assertThrows(NullPointerException.class, () -> action.setFastEditSavePolicy(null));
		assertThrows(NullPointerException.class, () -> action.setInvalidateCacheMode(null));
		assertThrows(NullPointerException.class, () -> action.shouldAutoCache(null));
		assertThrows(NullPointerException.class, () -> action.setDecimationValue(null, 0.5f));
		assertEquals(TransparencyTypes.SORTED_OBJECT, action.getTransparencyType());
		assertEquals(FastEditSavePolicies.WHEN_NEEDED, action.getFastEditSavePolicy());
		// The type is still LOWEST after setDecimationValue(null, 0.5f) threw, so the failed call
		// did not touch the decimation settings.
		assertEquals(SoDecimationTypeElement.Types.LOWEST, action.getDecimationType());
	}

	@Test
	void passes()
	{
		action.setNumPasses(5);
		action.setSortedLayersNumPasses(7);
		action.setPassUpdate(true);
		// The callback does nothing and its user data is never read back; the test only requires
		// that setting it does not disturb the pass counts and the flag.
		action.setPassCallback(new SoGLRenderPassCB() { public void invoke(Object userData) {} }, "data");
		assertEquals(5, action.getNumPasses());
		assertEquals(7, action.getSortedLayersNumPasses());
		assertTrue(action.isPassUpdate());
	}

	@Test
	void flags()
	{
		action.setSmoothing(true);
		action.setAlphaTest(true);
		action.setDelayedObjDepthWrite(true);
		action.setRenderingIsRemote(true);
		assertTrue(action.isSmoothing() && action.isAlphaTest() && action.getDelayedObjDepthWrite() && action.getRenderingIsRemote());
		action.setSmoothing(false);
		action.setRenderingIsRemote(false);
		assertFalse(action.isSmoothing() || action.getRenderingIsRemote());
		// Clearing smoothing and remote rendering leaves alpha testing set, so each flag is stored
		// on its own.
		assertTrue(action.isAlphaTest());
	}

	@Test
	void caching()
	{
		action.setCache(new SoCache());
		// The test keeps no reference to the cache it set, so a collection here checks that the
		// action alone keeps it reachable.
		System.gc();
		SoCache cache = action.getCache();
		assertNotNull(cache);
		assertSame(cache, action.getCache());
		// A null cache clears the slot instead of being rejected.
		action.setCache(null);
		assertNull(action.getCache());

		int context = SoGLRenderAction.generateCacheContext();
		// Two calls in a row must give different contexts, and the first stays marked as used.
		assertNotEquals(context, SoGLRenderAction.generateCacheContext());
		assertTrue(SoGLRenderAction.isUsedCacheContext(context));
		action.setCacheContext(context);
		assertEquals(context, action.getCacheContext());
		// Only requires that a valid mode is accepted without an exception.
		action.shouldAutoCache(AutoCacheModes.DONT_AUTO_CACHE);
	}

	@Test
	void updateAreaAndFrameCounter()
	{
		action.setUpdateArea(new SbVec2f(0.1f, 0.2f), new SbVec2f(0.3f, 0.4f));
		// A null origin keeps the previous origin (0.1, 0.2) and replaces only the size with (0.5,
		// 0.6), as the asserts below check.
		action.setUpdateArea(null, new SbVec2f(0.5f, 0.6f));
		SbVec2f[] area = action.getUpdateArea();
		assertArrayEquals(new float[] { 0.1f, 0.2f }, area[0].array);
		assertArrayEquals(new float[] { 0.5f, 0.6f }, area[1].array);

		action.resetFrameCounter(12);
		assertEquals(12, action.getFrameCounter());
		// With no argument, the counter goes back to 0.
		action.resetFrameCounter();
		assertEquals(0, action.getFrameCounter());
	}

	@Test
	void enableElementNeedsANativeType()
	{
		SoGLRenderAction.enableElement(SoDecimationTypeElement.class, 1);
		// Any class that is not an element type, such as SoCache, is refused with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> SoGLRenderAction.enableElement(SoCache.class, 1));
	}
}
