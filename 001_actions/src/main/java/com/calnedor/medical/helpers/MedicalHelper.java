package com.calnedor.medical.helpers;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.nodes.SoImageBackground;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.medical.nodes.SliceOrientationMarkers;
import com.calnedor.medical.nodes.SliceScaleBar;
import com.calnedor.volumeviz.nodes.SoOrthoSlice;
import com.calnedor.volumeviz.nodes.SoVolumeData;
import com.calnedor.volumeviz.readers.SoVRDicomFileReader;

import java.io.FileNotFoundException;
import java.net.URL;

/** \brief Helpers for viewing medical data.
 * 
 * 
 */
public class MedicalHelper
{
	private static final String LOGO = "/medical/data/logo.png";

	/**
	 * The anatomical axes; getValue() is the index of the volume dimension across them.
	 */
	public enum Axis
	{
		SAGITTAL, CORONAL, AXIAL;

		public int getValue() { return ordinal(); }
	}

	/**
	 * Points the camera along axis at the centre of the volume, wide enough to show a whole slice.
	 */
	public static void orientView(Axis axis, SoOrthographicCamera camera, SoVolumeData volume)
	{
		float[] box = volume.extent.getValue();
		float height = 0;
		for (int i = 0; i < 3; i++)
			if (i != axis.getValue())
				height = Math.max(height, box[i + 3] - box[i]);
		camera.orientation.setValue(axis.getValue());
		camera.position.setValue((box[0] + box[3]) / 2, (box[1] + box[4]) / 2, (box[2] + box[5]) / 2);
		camera.height.setValue(height);
	}

	/**
	 * Places the volume at the position of its first image (0020,0032), in the patient's LPS axes,
	 * or in RAS ones, x and y turned around, when useRAS is set. Returns false when there is no
	 * position.
	 */
	public static boolean dicomAdjustVolume(SoVolumeData volume, boolean useRAS)
	{
		String position = volume.getReader().getTag(0x0020, 0x0032);
		if (position == null)
			return false;
		String[] origin = position.split("\\\\");
		float[] box = volume.extent.getValue();
		for (int i = 0; i < 3; i++)
		{
			float size = box[i + 3] - box[i], corner = Float.parseFloat(origin[i]);
			box[i] = useRAS && i < 2 ? -corner - size : corner;
			box[i + 3] = box[i] + size;
		}
		return true;
	}

	/**
	 * Sets the range to the window of the first image (0028,1050 and 0028,1051), or to the smallest
	 * and largest voxel values when it has none. Returns whether the window was found.
	 */
	public static boolean dicomAdjustDataRange(SoDataRange range, SoVolumeData volume)
	{
		SoVRDicomFileReader reader = volume.getReader();
		String center = reader.getTag(0x0028, 0x1050), width = reader.getTag(0x0028, 0x1051);
		if (center == null || width == null)
		{
			float[] minMax = reader.getDataRange();
			range.min.setValue((double) minMax[0]);
			range.max.setValue((double) minMax[1]);
			return false;
		}
		// A tag may hold several windows; the first is taken.
		dicomSetWindowCenterWidth(range, new SbVec2f(Float.parseFloat(center.split("\\\\")[0]), Float.parseFloat(width.split("\\\\")[0])));
		return true;
	}

	/**
	 * MONOCHROME1 images (0028,0004) show low values white: the transfer function is reversed for
	 * them, or always when forceReverse is set. Returns whether it was reversed.
	 */
	public static boolean dicomCheckMonochrome1(SoTransferFunction transferFunction, SoVolumeData volume, boolean forceReverse)
	{
		boolean reverse = forceReverse || "MONOCHROME1".equals(volume.getReader().getTag(0x0028, 0x0004));
		if (reverse)
			transferFunction.predefColorMap.setValue(SoTransferFunction.PredefColorMaps.INTENSITY_REVERSED);
		return reverse;
	}

	/**
	 * The window centre and width, as x and y, of the range.
	 */
	public static SbVec2f dicomGetWindowCenterWidth(SoDataRange range)
	{
		double min = range.min.getValue(), max = range.max.getValue();
		return new SbVec2f((float) (min + max) / 2, (float) (max - min));
	}

	public static void dicomSetWindowCenterWidth(SoDataRange range, SbVec2f centerWidth)
	{
		range.min.setValue((double) centerWidth.getX() - centerWidth.getY() / 2);
		range.max.setValue((double) centerWidth.getX() + centerWidth.getY() / 2);
	}

	public static SoNode getExampleLogoNode() throws FileNotFoundException
	{
		URL logo = MedicalHelper.class.getResource(LOGO);
		if (logo == null)
			throw new FileNotFoundException(LOGO);
		SoImageBackground node = new SoImageBackground();
		node.filename.setValue(logo.toString());
		return node;
	}

	public static SoSeparator buildSliceOrientationMarkers(SoOrthoSlice slice)
	{
		SoSeparator markers = new SoSeparator();
		markers.addChild(new SliceOrientationMarkers(slice));
		return markers;
	}

	public static SoSeparator buildSliceScaleBars(SoOrthographicCamera camera)
	{
		SoSeparator scaleBars = new SoSeparator();
		scaleBars.addChild(new SliceScaleBar(camera));
		return scaleBars;
	}
}
