/*
 * Checks the DICOM reader on the test series that Main points to, and the conversion in both
 * directions between a window center and width and a data range.
 */
package medical.input.medicalDicomImageViewer;

import static org.junit.jupiter.api.Assertions.*;

import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.ldm.nodes.SoDataRange;
import com.calnedor.medical.helpers.MedicalHelper;
import com.calnedor.volumeviz.readers.SoVRDicomFileReader;

import java.io.File;

import org.junit.jupiter.api.Test;

class DicomRulesTest
{
	@Test
	void readerStacksTheFilesInOrderWithTheirSpacingAndValues() throws Exception
	{
		// The mask is the resource folder's path plus Main.FILE_MASK, which the reader fills in
		// with String.format for each file number.
		String mask = new File(Main.class.getResource(Main.DATA_PATH).toURI()) + File.separator + Main.FILE_MASK;
		SoVRDicomFileReader reader = new SoVRDicomFileReader();
		// Files 1 to 557 become slices 0 to 556.
		assertTrue(reader.setFilenameList(mask, 1, 557));
		assertArrayEquals(new int[] { 32, 32, 557 }, reader.getDimension().getValue());
		// The extent is the count times the spacing on each axis: 320 / 32 gives a pixel spacing
		// of 10, and 334.2 / 557 gives a slice spacing of 0.6.
		assertArrayEquals(new float[] { 0, 0, 0, 320, 320, 334.2f }, reader.getExtent(), 1e-3f);
		// The phantom is 500 + the slice inside an ellipse wider across columns than rows, 1500 at its core.
		assertEquals(500 + 278, reader.getValue(new SbVec3i32(2, 15, 278)));
		// Column 15 at row 2 lies outside the ellipse, while column 2 at row 15 above lies inside
		// it.
		assertEquals(0, reader.getValue(new SbVec3i32(15, 2, 278)));
		assertEquals(1500, reader.getValue(new SbVec3i32(16, 16, 278)));
		// Tags come from the first file only, and the reader trims the value.
		assertEquals("-160\\-160\\0.0", reader.getTag(0x0020, 0x0032));

		// File 557 reads but 558 does not, so the whole call gives false.
		assertFalse(new SoVRDicomFileReader().setFilenameList(mask, 557, 558));
	}

	@Test
	void windowCenterAndWidthGoToAndFromTheDataRange()
	{
		SoDataRange range = new SoDataRange();
		// Center 40 and width 400 give min 40 - 400 / 2 = -160 and max 40 + 400 / 2 = 240.
		MedicalHelper.dicomSetWindowCenterWidth(range, new SbVec2f(40, 400));
		assertEquals(-160.0, range.min.getValue());
		assertEquals(240.0, range.max.getValue());
		SbVec2f centerWidth = MedicalHelper.dicomGetWindowCenterWidth(range);
		assertEquals(40f, centerWidth.getX());
		assertEquals(400f, centerWidth.getY());
	}
}
