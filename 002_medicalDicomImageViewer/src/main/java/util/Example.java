package util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A panel that an example program fills in start() and shows in a window of its own.
 */
public abstract class Example extends JPanel
{
	public abstract void start();

	public abstract void stop();

	/**
	 * Opens a window with this panel, started. Closing the window stops the panel; the program then
	 * ends, as it has no other window.
	 */
	public void demoMain(String title)
	{
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(title);
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent e) { stop(); }
			});
			start();
			frame.add(this);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
