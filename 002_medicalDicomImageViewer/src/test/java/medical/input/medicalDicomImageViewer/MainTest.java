/*
 * Runs Main without a window: start() builds the viewer and walks its scene graph once, helpers
 * find nodes by their exact class, and synthetic mouse and key events go to the render component.
 * Each test then reads the results from the info text box, the ortho slice, the data range or the
 * camera. Mouse and wheel events are dispatched to the component, while key events are passed
 * straight to its first key listener.
 */
package medical.input.medicalDicomImageViewer;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.medical.nodes.DicomInfo;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.volumeviz.nodes.SoOrthoSlice;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainTest
{
	private final Main main = new Main();
	private IRenderAreaExaminer area;
	private Component component;
	/**
	 * Filled once by start(). Later lookups search this snapshot, so they see field changes of
	 * those nodes but not nodes added afterwards.
	 */
	private final List<SoNode> nodes = new ArrayList<>();

	private void start()
	{
		main.start();
		// Relies on the examiner being the panel's first child.
		area = (IRenderAreaExaminer) main.getComponent(0);
		component = area.getComponent();
		// Sets the size the event coordinates assume: 512, 316 is the centre of 1024 x 633.
		component.setSize(1024, 633);
		// Collection starts from the scene interactor, so only nodes below it can be found.
		collect(area.getSceneInteractor());
	}

	private void collect(SoNode node)
	{
		nodes.add(node);
		if (node instanceof SoGroup group)
			group.getChildren().forEach(this::collect);
	}

	private <T> T node(Class<T> type)
	{
		// Matches the exact class, so subclasses are skipped, and returns the first match in
		// depth-first order. It throws NoSuchElementException when no node matches.
		return nodes.stream().filter(n -> n != null && n.getClass() == type).map(type::cast).findFirst().orElseThrow();
	}

	private List<String> info() { return node(TextBox.class).getLines(); }
	private int slice() { return node(SoOrthoSlice.class).sliceNumber.getValue(); }
	private SoOrthographicCamera camera() { return area.getSceneInteractor().getCamera(); }

	private void mouse(int id, int button, int x, int y)
	{
		// Sends a click count of 1 with no modifiers and a timestamp of 0.
		component.dispatchEvent(new MouseEvent(component, id, 0, 0, x, y, 1, false, button));
	}

	private void drag(int button, int fromX, int fromY, int toX, int toY)
	{
		mouse(MouseEvent.MOUSE_PRESSED, button, fromX, fromY);
		// The drag carries NOBUTTON, so the button pressed before it must decide what the drag
		// does.
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, toX, toY);
		mouse(MouseEvent.MOUSE_RELEASED, button, toX, toY);
	}

	private void wheel(int rotation)
	{
		// Always aims at the centre pixel with a scroll amount of 1; the sign of rotation gives
		// the direction.
		component.dispatchEvent(new MouseWheelEvent(component, MouseEvent.MOUSE_WHEEL, 0, 0, 512, 316, 0, false,
			MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	/**
	 * With no focused window, AWT drops a dispatched key event, so it goes to the key listener.
	 */
	private void key(int keyCode)
	{
		KeyListener listener = component.getKeyListeners()[0];
		listener.keyPressed(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		listener.keyReleased(new KeyEvent(component, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void startShowsTheMiddleAxialSliceWindowAndAnnotations()
	{
		start();
		// 557 / 2 = 278 is the middle index, shown as 279 because the text counts from 1. WL 750
		// and WW 1500 match a range from 0 to 1500.
		assertEquals(List.of("Image  279  /  557", "WL: 750  WW: 1500", ""), info());
		assertEquals(278, slice());
		assertEquals(SoOrthoSlice.AxisType.Z, node(SoOrthoSlice.class).axis.getValue());
		List<String> annotations = new ArrayList<>();
		// Gathers the lines of every DicomInfo node in graph order, so the expected list depends
		// on where each one sits.
		nodes.stream().filter(n -> n instanceof DicomInfo).forEach(n -> annotations.addAll(((DicomInfo) n).getLines()));
		assertEquals(List.of("Phantom^Test", "19700101", "Phantom study", "Axial 0.6 mm", "Phantom Institute", "Doe^Jane",
			"Phantom Scanner", "CT", "mA: 200", "kV: 120", "20261201"), annotations);
	}

	@Test
	void hoverShowsTheVoxelUnderTheCursorAndClearsOffTheSlice()
	{
		start();
		// The centre pixel falls on voxel (16, 16), the 1500 core of the phantom.
		mouse(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, 512, 316);
		assertEquals("Pos: 16 , 16  Val: 1500.0", info().get(2));
		// At x = 5 the pointer is off the slice, so the value line becomes empty.
		mouse(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, 5, 316);
		assertEquals("", info().get(2));
	}

	@Test
	void button1DragAndWheelStepThroughSlicesAndIGoesBack()
	{
		start();
		// Dragging 14 pixels down moves one slice forward, from 278 to 279.
		drag(MouseEvent.BUTTON1, 512, 316, 512, 330);
		assertEquals(279, slice());
		wheel(1);
		// Wheel 1 moves one more slice, to index 280, shown as 281.
		assertEquals("Image  281  /  557", info().get(0));
		assertEquals(280, slice());
		// After I, the index is 278 again, the slice shown at start, two below 280.
		key(KeyEvent.VK_I);
		assertEquals("Image  279  /  557", info().get(0));
		assertEquals(278, slice());
	}

	@Test
	void button2DragChangesTheWindowKeepsWidthAtLeastOneAndRRestoresIt()
	{
		start();
		SoDataRange range = node(SoDataRange.class);
		// Moving 30 right and 20 up takes the width from 1500 to 1530 and the level from 750 to
		// 770, so min = 770 - 765 = 5 and max = 770 + 765 = 1535.
		drag(MouseEvent.BUTTON2, 512, 316, 542, 296);
		assertEquals("WL: 770  WW: 1530", info().get(1));
		assertEquals(5.0, range.min.getValue());
		assertEquals(1535.0, range.max.getValue());
		// A drag 2000 pixels to the left would push the width below zero; it stops at 1 and the
		// level stays at 770.
		drag(MouseEvent.BUTTON2, 1000, 316, -1000, 316);
		assertEquals("WL: 770  WW: 1", info().get(1));
		// R brings back 750 and 1500, the start window, so min is 0 again.
		key(KeyEvent.VK_R);
		assertEquals("WL: 750  WW: 1500", info().get(1));
		assertEquals(0.0, range.min.getValue());
	}

	@Test
	void keysChangeTheAxisAndTheShownSliceAgreesWithTheText()
	{
		start();
		key(KeyEvent.VK_C);
		assertEquals(SoOrthoSlice.AxisType.Y, node(SoOrthoSlice.class).axis.getValue());
		// The camera's orientation 1 matches the ordinal of Y.
		assertEquals(1, camera().orientation.getValue());
		// The asserts fit index 278 being held at 31, the last of the 32 Y slices.
		assertEquals("Image  32  /  32", info().get(0));
		key(KeyEvent.VK_A);
		// Back on Z, the index stays 31 rather than returning to 278.
		assertEquals("Image  32  /  557", info().get(0));
		assertEquals(31, slice());
		key(KeyEvent.VK_S);
		// Orientation 0 matches the ordinal of X, so the camera again looks across the new axis.
		assertEquals(0, camera().orientation.getValue());
		assertEquals(SoOrthoSlice.AxisType.X, node(SoOrthoSlice.class).axis.getValue());
	}

	@Test
	void escapeTogglesViewingModeWhereTheMouseZoomsAndPansAndHRestoresTheView()
	{
		start();
		float height = camera().height.getValue();
		float[] position = camera().position.getValue().clone();
		// In viewing mode the wheel and a button 1 drag zoom the camera instead of changing the
		// slice, so the index stays 278.
		key(KeyEvent.VK_ESCAPE);
		wheel(-1);
		drag(MouseEvent.BUTTON1, 512, 316, 512, 216);
		// Both moves zoomed in, leaving the height under 0.45 of its starting value.
		assertTrue(camera().height.getValue() < height * 0.9f * 0.5f);
		assertEquals(278, slice());
		// A button 2 drag of 100 pixels to the right pans the camera, lowering its x.
		drag(MouseEvent.BUTTON2, 512, 316, 612, 316);
		assertTrue(camera().position.getValue()[0] < position[0]);
		// H must restore both the height and the position exactly, not just approximately.
		key(KeyEvent.VK_H);
		assertEquals(height, camera().height.getValue());
		assertArrayEquals(position, camera().position.getValue());
		// A second Escape leaves viewing mode, so wheel 1 moves the slice again, from 278 to 279.
		key(KeyEvent.VK_ESCAPE);
		wheel(1);
		assertEquals(279, slice());
	}

	@Test
	void closingTheWindowStopsTheViewer() throws Exception
	{
		// demoMain opens a JFrame, which a headless environment cannot create.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		main.demoMain(Main.EXAMPLE_NAME);
		// The event thread runs tasks in order, so an empty task waits until the window that
		// demoMain queued has been built.
		SwingUtilities.invokeAndWait(() -> {});
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(main);
		area = (IRenderAreaExaminer) main.getComponent(0);
		assertEquals("Dicom Image Viewer", frame.getTitle());
		// WINDOW_CLOSING disposes the frame under DISPOSE_ON_CLOSE. The flush after it waits for
		// the windowClosed event that calls stop().
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(frame.isDisplayable());
		// After stop(), only the camera is left under the scene interactor.
		assertEquals(List.of(area.getSceneInteractor().getCamera()), area.getSceneInteractor().getChildren());
	}
}
