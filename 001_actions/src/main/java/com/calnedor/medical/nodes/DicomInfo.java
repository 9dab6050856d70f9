package com.calnedor.medical.nodes;

import com.calnedor.inventor.fields.SoSField;
import com.calnedor.volumeviz.readers.SoVRDicomFileReader;

import ij.plugin.DICOM;

/** \brief A text box that shows the values of tags of a DICOM file.
 * 
 * 
 */
public class DicomInfo extends TextBox
{
	public final SoSField<String> fileName = new SoSField<>(null);

	/**
	 * Adds the line prefix followed by the value of tag (group, element) in fileName; the value is
	 * empty when the file has no such tag.
	 */
	public void displayDicomInfo(String prefix, short group, short element)
	{
		DICOM file = new DICOM();
		file.open(fileName.getValue());
		String value = SoVRDicomFileReader.getTag(file, group, element);
		addLine(prefix + (value == null ? "" : value));
	}
}
