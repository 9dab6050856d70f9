package com.calnedor.volumeviz.readers;

import com.calnedor.inventor.SbVec3i32;

import ij.ImagePlus;
import ij.measure.Calibration;
import ij.plugin.DICOM;
import ij.process.ImageProcessor;
import ij.util.DicomTools;

/** \brief Reads a series of DICOM files, one slice each, into a volume.
 * 
 * 
 */
public class SoVRDicomFileReader
{
	private ImagePlus first;
	private SbVec3i32 dimension;
	private float[] extent, voxels;

	/**
	 * Reads the files that mask names for the numbers first to last, in that order, as slices 0 and
	 * up; the first file gives the size and the spacing. The values are those of the modality, after
	 * the rescale. Returns false, having read nothing, when a file can't be read.
	 */
	public boolean setFilenameList(String mask, int first, int last)
	{
		DICOM[] files = new DICOM[last - first + 1];
		for (int k = 0; k < files.length; k++)
		{
			files[k] = new DICOM();
			files[k].open(String.format(mask, first + k));
			if (files[k].getProcessor() == null)
				return false;
		}
		this.first = files[0];
		int width = this.first.getWidth(), height = this.first.getHeight(), size = width * height;
		Calibration spacing = this.first.getCalibration();
		dimension = new SbVec3i32(width, height, files.length);
		extent = new float[] { 0, 0, 0, (float) (width * spacing.pixelWidth), (float) (height * spacing.pixelHeight),
			(float) (files.length * spacing.pixelDepth) };
		voxels = new float[size * files.length];
		for (int k = 0; k < files.length; k++)
		{
			ImageProcessor slice = files[k].getProcessor();
			Calibration calibration = files[k].getCalibration();
			for (int i = 0; i < size; i++)
				voxels[k * size + i] = (float) calibration.getCValue(slice.get(i));
		}
		return true;
	}

	public SbVec3i32 getDimension() { return dimension; }

	public float[] getExtent() { return extent; }

	/**
	 * The smallest and largest voxel values.
	 */
	public float[] getDataRange()
	{
		float[] range = { Float.MAX_VALUE, -Float.MAX_VALUE };
		for (float value : voxels)
		{
			range[0] = Math.min(range[0], value);
			range[1] = Math.max(range[1], value);
		}
		return range;
	}

	public float getValue(SbVec3i32 position)
	{
		int[] dim = dimension.array, p = position.array;
		return voxels[(p[2] * dim[1] + p[1]) * dim[0] + p[0]];
	}

	/**
	 * The value of tag (group, element) in the first file.
	 */
	public String getTag(int group, int element)
	{
		return getTag(first, group, element);
	}

	/**
	 * The value of tag (group, element) in a DICOM image, trimmed, or null when it has none.
	 */
	public static String getTag(ImagePlus image, int group, int element)
	{
		String value = DicomTools.getTag(image, String.format("%04X,%04X", group & 0xFFFF, element & 0xFFFF));
		return value == null ? null : value.trim();
	}
}
