/*
 * Checks two drawing helpers on the emulated device. OhGraphic.DrawImage must clip one frame of an
 * image sheet drawn at a negative x. The OhGraphic and ImageFunctions versions of resizeImage must
 * both give the same pixels when white is made transparent and the other pixels take the given
 * alpha.
 */
package lib;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Drawing one frame of an image sheet, and resizing with white and black made transparent. */
public class OhGraphicTest
{
	@BeforeClass
	public static void device() throws Exception
	{
		// Phone.start boots the headless MIDlet only once per JVM and waits for its title screen,
		// so this class can share a device with the other test classes.
		unnamed.Phone.start();
	}

	private static int pixel(Image image, int x, int y)
	{
		int[] px = new int[1];
		image.getRGB(px, 0, 1, x, y, 1, 1);
		return px[0];
	}

	@Test
	public void aFramePartlyOffTheLeftEdgeShowsNoneOfTheNextFrame()
	{
		// two 20x20 frames side by side: red, then blue
		Image sheet = Image.createImage(40, 20);
		Graphics g = sheet.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(0, 0, 20, 20);
		g.setColor(0x0000ff);
		g.fillRect(20, 0, 20, 20);

		Image screen = Image.createImage(240, 400);
		new OhGraphic().DrawImage(screen.getGraphics(), -10, 0, sheet, 0, 0, 20, 20, 0);
		assertEquals(0xffff0000, pixel(screen, 5, 5));
		// Drawn at x -10, the red frame covers screen x 0 to 9 with its right half. Screen x 15
		// lies past it and must keep the white of a new mutable image, not show blue from the next
		// frame.
		assertEquals(0xffffffff, pixel(screen, 15, 5));
	}

	@Test
	public void resizingWithAlphaDropsWhiteAndSetsTheAlphaOfTheRest()
	{
		Image photo = Image.createImage(2, 1);
		Graphics g = photo.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(1, 0, 1, 1);

		Image[] resized = {new OhGraphic().resizeImage(photo, 4, 2, true, 0x80),
				ImageFunctions.resizeImage(photo, 4, 2, true, 0x80)};
		for (Image image : resized)
		{
			// Source pixel 0 stays white from createImage and becomes fully transparent. Pixel 1
			// is red and, scaled by 2, covers x 2 and 3 with alpha 0x80.
			assertEquals(0, pixel(image, 1, 1));
			assertEquals(0x80ff0000, pixel(image, 2, 1));
		}
	}
}
