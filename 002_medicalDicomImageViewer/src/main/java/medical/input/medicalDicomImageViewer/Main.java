package medical.input.medicalDicomImageViewer;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec2s;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.SoPickedPoint;
import com.calnedor.inventor.details.SoDetail;
import com.calnedor.inventor.events.SoKeyboardEvent;
import com.calnedor.inventor.events.SoLocation2Event;
import com.calnedor.inventor.events.SoMouseButtonEvent;
import com.calnedor.inventor.events.SoMouseWheelEvent;
import com.calnedor.inventor.misc.callbacks.SoEventCallbackCB;
import com.calnedor.inventor.nodes.SoEventCallback;
import com.calnedor.inventor.nodes.SoGradientBackground;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneInteractor;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.medical.helpers.MedicalHelper.Axis;
import com.calnedor.medical.nodes.DicomInfo;
import com.calnedor.medical.nodes.TextBox;
import com.calnedor.volumeviz.details.SoOrthoSliceDetail;
import com.calnedor.volumeviz.nodes.SoOrthoSlice;
import com.calnedor.volumeviz.nodes.SoVolumeData;
import com.calnedor.volumeviz.nodes.SoVolumeShape;
import com.calnedor.volumeviz.readers.SoVRDicomFileReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.Example;
import util.ViewerComponentsFactory;

/**
 * <h1>Dicom Image Viewer</h1>
 * The example shows a simple dicom image viewer. Multiple image slices can be seen by moving the mouse vertically with button 1 held down, or with the mouse wheel.
 * Button 2 is used to change the window level and width of the image.
 * Keys a, c, s can be used to show axial, coronal and sagittal views. Key i displays the initial slice number and key h resets the image position. Key r resets the window level and width to default.
 * Several Open Inventor nodes are used in this example: <i>DicomInfo</i>, <i>TextBox</i>, <i>GradientBackground</i>
 * Input events are received and interpreted using the <i>SoEventCallback</i> node.
 *
 */
public class Main extends Example {

	/**
	 * This is the inclusive range of file numbers substituted into FILE_MASK.
	 */
	private static final int FILE_LAST = 557;
	private static final int FILE_FIRST = 1;

	// other programs should override this member with their name
	public static final String EXAMPLE_NAME = "Dicom Image Viewer";
	public static final String DATA_PATH = "/medical/data/dicomSample";

	public static final String FILE_MASK = "CVH%03d.dcm";
	public static final String ANNOTATION = "/medical/data/dicomSample/CVH001.dcm";

	private static final Logger LOGGER = Logger.getLogger(Main.class.getName());
	
	// Open Inventor data
	private SoSeparator _root;

	private static String _dataPath;
	private static String _annotation;

	private IRenderAreaExaminer _renderArea;

	private SbVec2f _resetWinCtrWidth;

	// TextBox displayed at the bottom of the image
	// showing slice number, window level/width and voxel value, one per line
	private TextBox _infoDisplay = null;
	/**
	 * These are the TextBox line indices. They must match the three lines added in
	 * buildAnnotations.
	 */
	private int _line_sliceNum = 0,
		_line_ctrWidth = 1,
		_line_voxValue = 2;
	
	private SoVolumeData	_volData = null;
	private SoDataRange		_dataRange = null;
	private SoOrthoSlice	_sliceNode = null;
	private Axis          _sliceAxis;
	private int				_sliceNum = 0,
		_numSlices = 0;

	private boolean _mouse1Down = false,
		_mouse2Down = false;
	private SbVec2s _mousePosition = new SbVec2s((short)0, (short)0);

	/**
	 * This enum is used to track mouse events and translate into actions
	 */
	enum MouseMode {
		MOUSE_NOOP,
		MOUSE_SHOW_VALUE,
		MOUSE_SCROLL_IMAGE,
		MOUSE_CHANGE_WINCW;
	}

	private MouseMode _mouseMode = MouseMode.MOUSE_SHOW_VALUE;

	/**
	 * Print help text to console.
	 */
	public static void printHelp() {

		System.out.println("Launching example: "+EXAMPLE_NAME);
		
		System.out.println("Mouse buttons");
		System.out.println("  - In Selection mode (the default):");
		System.out.println("      - No buttons: Voxel position and value are displayed as mouse moves.");
		System.out.println("      - Button 1: Image number changes as mouse moves up and down.");
		System.out.println("      - Button 2: Window level and width change as mouse moves.");
		System.out.println("      - Wheel   : Image number.");
		System.out.println("  - In Viewing mode (press ESC to toggle):");
		System.out.println("      - Button 1: Zoom in and out as mouse moves.");
		System.out.println("      - Button 2: Pan image as mouse moves.");
		System.out.println("      - Wheel   : Zoom.");
		System.out.println("Hot keys:");
		System.out.println("  - A : Switch to Axial (Transverse) view.");
		System.out.println("  - C : Switch to Coronal view.");
		System.out.println("  - S : Switch to Sagittal view.");
		System.out.println("  - R : Reset window level and width.");
		System.out.println("  - H : Reset pan and zoom (default view).");
		System.out.println("  - I : Reset image numbers to initial state.");
		
	}
	
	/**
	 * Main application method.
	 * @param args: Command line arguments.
	 */
	public static void main(String[] args) {
		new Main().demoMain(EXAMPLE_NAME);
	}

	@Override
	public void start() {
		
		// Print out help text in console
		printHelp();
		
		// Find the example data path
		try {
			// Any failure here returns before the render area and scene are created, so nothing is
			// added to the panel.
			_dataPath = new File(Main.class.getResource(DATA_PATH).toURI()).toString();
			_annotation = new File(Main.class.getResource(ANNOTATION).toURI()).toString();
		} catch(Exception e) {
			LOGGER.log(Level.SEVERE, "Failed to load resources", e);
			return;
		}

		// Create a render area to show the scene
		_renderArea = ViewerComponentsFactory.createRenderAreaExaminer();	
		// set an orthographic camera
		_renderArea.setCameraType(SceneInteractor.CameraMode.ORTHOGRAPHIC);
		// set the navigation mode to plane to restrict rotations
		_renderArea.setNavigationMode(SceneExaminer.NavigationMode.PLANE);
		// this is the default mode but set it to be clear
		// to allow mouse click events to be received by scene graph
		_renderArea.setInteractionMode(SceneExaminer.InteractionMode.SELECTION);			

		// Build scene graph
		buildSceneGraph();
		// The scene graph is attached only after it is fully built, since buildSceneGraph also
		// sets _volData, which orientView uses below.
		_renderArea.setSceneGraph(_root);
		
		// orient the camera along the axial axis
		MedicalHelper.orientView(MedicalHelper.Axis.AXIAL, _renderArea.getSceneInteractor().getCamera(), _volData);
		// This saved camera is what the H key restores with restoreCamera.
		_renderArea.saveCamera();

		// Add render area to panel
		Component renderAreaComponent = _renderArea.getComponent();
		renderAreaComponent.setPreferredSize(new Dimension(1024, 633));
		this.setLayout(new BorderLayout());
		this.add(renderAreaComponent);
	}
	
	@Override
	public void stop() {
		_renderArea.dispose();
	}

	/**
	 * This method builds the DICOM annotations and the TextBox used for the slice information
	 * @param group group the annotation nodes are added to
	 */
	private void buildAnnotations(SoGroup group) {

		SoMaterial anotMaterial = new SoMaterial();
		anotMaterial.diffuseColor.setValue(0.8f, 0.8f, 0.5f);
		group.addChild(anotMaterial);


		DicomInfo dicomInfo = new DicomInfo();
		dicomInfo.fileName.setValue(_annotation);
		dicomInfo.position.setValue(-0.99f, 0.99f, 0);
		dicomInfo.alignmentV.setValue(TextBox.AlignmentV.TOP);
		dicomInfo.displayDicomInfo("", (short)0x0010, (short)0x0010);
		dicomInfo.displayDicomInfo("", (short)0x0010, (short)0x0030);
    dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x1030);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x103E);
		group.addChild(dicomInfo);

		dicomInfo = new DicomInfo();
		dicomInfo.fileName.setValue(_annotation);
		dicomInfo.position.setValue(0.99f, 0.99f, 0);
		dicomInfo.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
		dicomInfo.alignmentV.setValue(TextBox.AlignmentV.TOP);
		dicomInfo.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x0080);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x0090);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x1090);
		group.addChild(dicomInfo);

		dicomInfo = new DicomInfo();
		dicomInfo.fileName.setValue(_annotation);
		dicomInfo.position.setValue(0.99f, -0.99f, 0);
		dicomInfo.alignmentH.setValue(TextBox.AlignmentH.RIGHT);
		dicomInfo.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
		dicomInfo.textAlignH.setValue(TextBox.AlignmentH.RIGHT);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x0060);
		dicomInfo.displayDicomInfo("mA: ", (short)0x0018, (short)0x1151);
		dicomInfo.displayDicomInfo("kV: ", (short)0x0018, (short)0x0060);
		dicomInfo.displayDicomInfo("", (short)0x0008, (short)0x0022);
		group.addChild(dicomInfo);

		SoMaterial textMaterial = new SoMaterial();
		textMaterial.diffuseColor.setValue(0.8f, 0.5f, 0.5f);
		group.addChild(textMaterial);

		TextBox textBox = new TextBox();
		textBox.fontSize.setValue(17.0f);
		textBox.position.setValue(-0.99f, -0.94f, 0);
		textBox.alignmentV.setValue(TextBox.AlignmentV.BOTTOM);
		// Three empty lines are added so that indices 0, 1 and 2 (_line_sliceNum, _line_ctrWidth,
		// _line_voxValue) exist before any setLine call.
		textBox.addLine("");
		textBox.addLine("");
		textBox.addLine("");
		group.addChild(textBox);

		_infoDisplay = textBox;		
	}

	/**
	 * Building the scene graph is spread over several methods
	 */
	private void buildSceneGraph() {
		// Create the root
		_root = new SoSeparator();
		
		// This is the event callback
		SoEventCallback cbNode = new SoEventCallback();
		cbNode.addEventCallback(SoMouseButtonEvent.class, new OnMouseButton());
		cbNode.addEventCallback(SoLocation2Event.class, new OnMouseMove());
		cbNode.addEventCallback(SoMouseWheelEvent.class, new OnMouseWheel());
		cbNode.addEventCallback(SoKeyboardEvent.class, new OnKeyPress());
		_root.addChild(cbNode);

		// Read DICOM sequence into volume data 
		// This is done by using the filename reader and the SoVolumeData node 
		SoVRDicomFileReader dicomReader = new SoVRDicomFileReader();
		// With the mask and the inclusive range, the files read are CVH001.dcm through CVH557.dcm
		// in the data folder.
		dicomReader.setFilenameList(_dataPath + File.separator + FILE_MASK, FILE_FIRST, FILE_LAST);

		SoVolumeData volumeData = new SoVolumeData();
		volumeData.setReader(dicomReader);
		MedicalHelper.dicomAdjustVolume(volumeData, true); // use RAS system

		_root.addChild(volumeData);

		// SoVolumeData has information about the volume, like its size and orientation
		// However there is still missing information about how the voxel values
		// relate to anatomical type such as soft tissue, bone, etc.
		// For this we use SoDataRange to set the black and white levels  
		SoDataRange dataRange = new SoDataRange();
		MedicalHelper.dicomAdjustDataRange(dataRange, volumeData);
		_root.addChild(dataRange);

		// white base color
		SoMaterial mat = new SoMaterial();
		mat.diffuseColor.setValue(1.0f, 1.0f, 1.0f);
		_root.addChild(mat);

		// a transfer function can be used to map the voxel values to either
		// RGBA or gray scale.
		// For this example we will use a grey map
		SoTransferFunction transferUnit = new SoTransferFunction();
		transferUnit.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY);
		MedicalHelper.dicomCheckMonochrome1(transferUnit, volumeData, false);
		_root.addChild(transferUnit);
		
		// Create the ortho slice
		int numSlices = volumeData.getDimension().getValue()[MedicalHelper.Axis.AXIAL.getValue()];
		SoOrthoSlice orthoSlice = new SoOrthoSlice();
		orthoSlice.axis.setValue(SoOrthoSlice.AxisType.Z); // Z corresponds to the AXIAL plane
		// Example: 557 slices gives index 278. A single image gives 0.
		orthoSlice.sliceNumber.setValue((numSlices > 1)? numSlices / 2 : 0); // num slices / 2 = middle slice (in case this is a single image)
		orthoSlice.interpolation.setValue(SoVolumeShape.Interpolations.MULTISAMPLE_12); // Use 3D multisample (high quality) interpolation
			
		_root.addChild(orthoSlice);

		SoGradientBackground gradientBg = new SoGradientBackground();
		gradientBg.color0.setValue(0.0f, 0.1f, 0.1f);
		gradientBg.color1.setValue(0.0f, 0.1f, 0.1f);
		_root.addChild(gradientBg);

		SoNode exNode = null;
		try {
			exNode = MedicalHelper.getExampleLogoNode();
		} catch (FileNotFoundException ex) {
			LOGGER.log(Level.SEVERE, "Failed to load logo", ex);
		}
		_root.addChild(exNode);

		SoSeparator markerNode = MedicalHelper.buildSliceOrientationMarkers(orthoSlice);
		_root.addChild(markerNode);

		// This reads the camera from _renderArea, so the render area must be created before
		// buildSceneGraph is called, as start does.
		SoSeparator scaleBarNode = MedicalHelper.buildSliceScaleBars(_renderArea.getSceneInteractor().getCamera());
		_root.addChild(scaleBarNode);

		buildAnnotations(_root);

		// keeping members for easy references

		_volData	= volumeData;		
		_dataRange	= dataRange;		
		_sliceNode	= orthoSlice;

		// _sliceNum mirrors the slice node's sliceNumber. Every change made here is written to
		// both.
		_sliceNum    = _sliceNode.sliceNumber.getValue();
		_sliceAxis   = Axis.AXIAL;							    
		_numSlices   = volumeData.getDimension().getValue()[_sliceAxis.getValue()];
		// The window center and width are captured once, after the data range has been adjusted.
		// The R key restores these values.
		_resetWinCtrWidth = MedicalHelper.dicomGetWindowCenterWidth(_dataRange);

		// These calls write into _infoDisplay, which only exists after buildAnnotations has run
		// above.
		ui_updateSliceNum(_sliceNum, _numSlices);
		ui_updateWinCtrWidth(_resetWinCtrWidth.getX(), _resetWinCtrWidth.getY()); 
	}

    /**
     * go to new image
     * called from mouse scroll wheel and mouse button 1
     * @param d negative moves to the next slice, otherwise to the previous one
     */
    private void goToNewImage(int d) {
    	// Only the sign of d matters: each call moves at most one slice, however large the mouse
    	// or wheel delta. A negative value advances, so dragging with one direction of vertical
    	// motion or turning the wheel one way steps forward.
    	if (d < 0) {
    		// The slice index stays within 0 to _numSlices - 1. At either end the index is left
    		// unchanged, but the text is still refreshed below.
    		if (_sliceNum < (_numSlices - 1)) {
    			_sliceNum++;
    			_sliceNode.sliceNumber.setValue(_sliceNum);
    		}
    	}
    	else {
    		if (_sliceNum > 0) {
    			_sliceNum--;
    			_sliceNode.sliceNumber.setValue(_sliceNum);
    		}
    	}

    	ui_updateSliceNum(_sliceNum, _numSlices);
    	// The voxel line is cleared because the slice under the cursor has changed. It is filled
    	// again on the next move with no button held.
    	ui_updateVoxelPosVal(null, 0);
    }

	/**
	 * keyboard methods to switch between viewing Axis
	 * this changes the way the volume is sliced
	 * the camera needs to be oriented along the new axis
	 * @param newAxis
	 */
	private void goToNewAxis(Axis newAxis) {
		// This tests the slice count along the current axis. A single image cannot be resliced, so
		// the axis is left unchanged.
		if (_numSlices == 1) { // check that there is more than 1 slice
            LOGGER.log(Level.WARNING, "Only 1 slice loaded. Not possible to view other axes.");
			return;
		}

		// change the  slicing direction
		switch (newAxis) {
		case AXIAL:
		default:
			// Any other axis value falls through to axial, along Z.
			_sliceAxis = Axis.AXIAL;             _sliceNode.axis.setValue(SoOrthoSlice.AxisType.Z);    
			break;
		case CORONAL:
			_sliceAxis = Axis.CORONAL;            _sliceNode.axis.setValue(SoOrthoSlice.AxisType.Y);    
			break;
		case SAGITTAL:
			_sliceAxis = Axis.SAGITTAL;           _sliceNode.axis.setValue(SoOrthoSlice.AxisType.X);    
			break;
		}

		MedicalHelper.orientView(_sliceAxis, _renderArea.getSceneInteractor().getCamera(), _volData);
		// The view is saved again so that the H key restores the view for the new axis rather than
		// the axial one.
		_renderArea.saveCamera();

		// sanity check! is slice number > numSlices along new axis?
		// reusing _numSlices
		_numSlices = _volData.getDimension().getValue()[_sliceAxis.getValue()];

		// check that slice number is valid.
		if (_sliceNum > (_numSlices - 1)) {
			// Example: with index 400 on an axis of 557 slices, switching to an axis of 256 slices
			// gives index 255.
			_sliceNum = _numSlices - 1;
		}
		_sliceNode.sliceNumber.setValue(_sliceNum);

		// update all displays
		ui_updateSliceNum(_sliceNum, _numSlices); 
		ui_updateVoxelPosVal(null, 0);
	}

    /**
     * Update the UI text for new slice number
     * @param newSliceNum
     * @param maxSlices
     */
    private void ui_updateSliceNum(int newSliceNum, int maxSlices) {
    	// The stored index is 0-based, but it is shown 1-based. Example: index 278 of 557 gives
    	// "Image  279  /  557".
    	String text = "Image  "+(newSliceNum+1)+"  /  "+maxSlices;
    	_infoDisplay.setLine(text, _line_sliceNum);
    }

	/**
	 * update UI text for new window/level values
	 * @param winCenter
	 * @param winWidth
	 */
	private void ui_updateWinCtrWidth(float winCenter, float winWidth) {
		// The cast truncates toward zero, so 40.7 is shown as 40.
		String text = "WL: "+(int)winCenter+"  WW: "+(int)winWidth;
		_infoDisplay.setLine(text, _line_ctrWidth);
	}

	/**
	 * update UI text for cursor position and dataset value
	 * UI prints the voxel position along the viewing axis within the slice 
	 * @param pos
	 * @param value
	 */
	private void ui_updateVoxelPosVal(SbVec3i32 pos, float value) {

		String text = "";
		if (pos != null) {
			int xPos, yPos;

			// changing the axis label can be misleading to the user.
			// eg. When viewing along COR slice the axis label will be Y
			// But will the user know what Y is a viewing axis?
			// Instead of assigning anatomical planes to voxel location, it would be less confusing
			// to label voxel position according to viewing axis immediately perpendicular to the slice
			// eg. if viewing along Z then slice is in XY plane
			//     if viewing along Y then slice is in XZ plane
			//     if viewing along X then slice is in YZ plane
			switch (_sliceAxis) {
			case AXIAL:
			default:      xPos=0; yPos=1; break; // update voxel position X and Y for AXIAL slice
			case CORONAL: xPos=0; yPos=2; break; // update voxel position X and Z for CORONAL slice
			case SAGITTAL:xPos=1; yPos=2; break; // update voxel position Y and Z for SAGITTAL slice
			}

			// Only the two in-plane coordinates are shown. Example: sagittal with pos (12, 40,
			// 200) gives "Pos: 40 , 200".
			text = "Pos: "+pos.array[xPos]+" , "+pos.array[yPos]+"  Val: "+value;
		}
		_infoDisplay.setLine(text, _line_voxValue);
	}

	/**
	 * This event handler handles key pressing.
	 * It is important to flag the event as handled otherwise other components might respond.
	 *
	 */
	private class OnKeyPress extends SoEventCallbackCB {
		public void invoke(SoEventCallback node) {
			SoKeyboardEvent keyEvt = (SoKeyboardEvent)node.getEvent();
			if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.H)) {
				_renderArea.restoreCamera();	
				node.setHandled();
			}
			else if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.I)) {
				_sliceNum = (_numSlices > 1)? _numSlices / 2 : 0;
				_sliceNode.sliceNumber.setValue(_sliceNum);
				ui_updateSliceNum(_sliceNum, _numSlices);	
				node.setHandled();
			}
			else if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.R)) {
				MedicalHelper.dicomSetWindowCenterWidth(_dataRange, _resetWinCtrWidth);
				ui_updateWinCtrWidth(_resetWinCtrWidth.getX(), _resetWinCtrWidth.getY());
				node.setHandled();
			}
			else if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.A)) {
				goToNewAxis(Axis.AXIAL);
				node.setHandled();
			}
			else if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.C)) {
				goToNewAxis(Axis.CORONAL);
				node.setHandled();
			}
			else if (SoKeyboardEvent.isKeyPressEvent(keyEvt, SoKeyboardEvent.Keys.S)) {
				goToNewAxis(Axis.SAGITTAL);
				node.setHandled();
			}
		}
	}

	/**
	 * This event handles the mouse button key presses
	 */
	private class OnMouseButton extends SoEventCallbackCB {
		public void invoke(SoEventCallback node) {
			// set some flags to enable mouse movement
			// ie. mouse position is beginning of mouse move
			SoMouseButtonEvent mbEvt = (SoMouseButtonEvent)node.getEvent();
			if (SoMouseButtonEvent.isButtonPressEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON1)) {
				_mouse1Down = true;
				// if 2 buttons pressed - do nothing
				// or don't change current button press
				if (_mouse2Down == false) {
					_mouseMode = MouseMode.MOUSE_SCROLL_IMAGE;
				}	
				node.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonReleaseEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON1)) {
				_mouse1Down = false;
				// if 2 buttons pressed - do nothing
				// or don't change current button press
				if (_mouse2Down == false) {
					_mouseMode = MouseMode.MOUSE_SHOW_VALUE;
				}	
				node.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonPressEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON2)) {
				_mouse2Down = true;
				// if 2 buttons pressed - do nothing
				// or don't change current button press
				if (_mouse1Down == false) {
					_mouseMode = MouseMode.MOUSE_CHANGE_WINCW;
				}	
				node.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonReleaseEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON2)) {
				_mouse2Down = false;
				// if 2 buttons pressed - do nothing
				// or don't change current button press
				if (_mouse1Down == false) {
					_mouseMode = MouseMode.MOUSE_SHOW_VALUE;
				}	
			    node.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonPressEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON3)) {
				// Button 3 is marked handled with no action so that it is not passed on to other
				// components.
				node.setHandled();
			}
			else if (SoMouseButtonEvent.isButtonReleaseEvent(mbEvt, SoMouseButtonEvent.Buttons.BUTTON3)) {
				node.setHandled();
			}

			// The position is recorded on every button event, so the first drag delta is measured
			// from the point where the button was pressed.
			_mousePosition = mbEvt.getPosition();
		}
	}

	/**
	 * Mouse movement is translated into 3 main tasks depending on mode
     * default mode is no mouse buttons down
         * display the voxel position and value.
	 * mode with button 1 down
         * move the image forward and backward in slice number
	 * mode with button 2 down
         * change the windowCenter and Width 
	 */
	private class OnMouseMove extends SoEventCallbackCB {
		public void invoke(SoEventCallback node) {
			SoLocation2Event locEvt = (SoLocation2Event)node.getEvent();			
			if (_mouseMode == MouseMode.MOUSE_SHOW_VALUE) {
				// Picking is done only when no button is held. With nothing under the cursor, or a
				// pick on something other than the slice, pos stays null and the value line is
				// cleared.
				SoPickedPoint pp = node.getPickedPoint();
				SbVec3i32 pos = null;
				float value = 0; 
				if (pp != null) {
					SoDetail detail = pp.getDetail();
					if (detail instanceof SoOrthoSliceDetail) {
						SoOrthoSliceDetail ossDetail = (SoOrthoSliceDetail)detail;
						pos = ossDetail.getValueDataPos();
						value = (float)ossDetail.getValueD();
					}
				}
				ui_updateVoxelPosVal(pos, value);
			}
			else if (_mouseMode == MouseMode.MOUSE_SCROLL_IMAGE) {
				// get pixel difference
				int dy = locEvt.getPosition().getY() - _mousePosition.getY();
				// A zero difference must not reach goToNewImage, whose else branch would treat it
				// as a step back and move to the previous slice on a purely horizontal move.
				if (dy != 0) {
					goToNewImage(dy);
				}
			}
			else if (_mouseMode == MouseMode.MOUSE_CHANGE_WINCW) {
				SbVec2s mousePos = locEvt.getPosition();
				int dx = mousePos.getX() - _mousePosition.getX();
				int dy = mousePos.getY() - _mousePosition.getY();
				
				SbVec2f cw = MedicalHelper.dicomGetWindowCenterWidth(_dataRange);
				
				// inverted dx and dy in the methods for more natural user experience
				cw.setX(cw.getX()+dy); 
				cw.setY(cw.getY()+dx);
				
				// The width is kept at 1 or more, however far the mouse is dragged to the left.
				if (cw.getY() < 1) {
					cw.setY(1);
				}
				
				MedicalHelper.dicomSetWindowCenterWidth(_dataRange, cw);
				
				ui_updateWinCtrWidth(cw.getX(), cw.getY());
			}
			// The position is updated after every move, so each delta covers only one event, not
			// the whole drag since the press.
			_mousePosition = locEvt.getPosition();
		}
	}

	/**
	 * The mouse scroll wheel is used to move the image forward and backwards in slice number order
	 */
	private class OnMouseWheel extends SoEventCallbackCB {
		public void invoke(SoEventCallback node) {
			SoMouseWheelEvent wheelEvent = (SoMouseWheelEvent)node.getEvent();
			
			int delta = wheelEvent.getDelta();
			
			// The wheel does not check the mode, so it also changes the slice while a button is
			// held.
			goToNewImage(delta);
		}
	}
}
