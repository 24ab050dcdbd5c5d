/*
 * Drives the theme menu's photo page against a real folder: the tests write JPEGs with ImageIO
 * under the emulator's root1 directory in user.home. They then open the page and check what
 * ImageFunctions lists and loads. The tests run in name order, each building on the folder the
 * last one left: no folder, then three coloured photos, then nine grey ones more, which fill a
 * second page of nine. All but the last return to the theme menu, and c_ ends by playing theme 2
 * with a built-in photo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import lib.ImageFunctions;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ThemeMenuTest
{
	private static final File ROOT1 = new File(System.getProperty("user.home"), ".microemulator/filesystem/root1");
	private static final File PHOTOS = new File(ROOT1, "images/photos");

	@BeforeClass
	public static void toThemeMenu() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
		Phone.toThemeMenu();
	}

	private static ThemeMenu menu()
	{
		return App.m_sApp.m_ThemeMenu;
	}

	private static void writePhoto(String name, Color colour) throws Exception
	{
		// Each photo is a single colour, so the centre pixel of the game's photo is enough to tell
		// which file was chosen.
		BufferedImage photo = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = photo.getGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, 320, 240);
		ImageIO.write(photo, "jpg", new File(PHOTOS, name + ".jpg"));
	}

	/** Whether the loaders' last file connection is still open. */
	private static boolean fileOpen() throws Exception
	{
		Field f = ImageFunctions.class.getDeclaredField("fconn");
		f.setAccessible(true);
		// fconn is static, so null is passed as the owner; isOpen false means the connection last
		// used has been closed.
		return ((FileConnection) f.get(null)).isOpen();
	}

	/** Load image, until the page of thumbnails is done. */
	private static void openPhotoPage() throws Exception
	{
		Phone.tap(120, 287);
		// nDrawCount above 9 is taken to mean the page's nine thumbnails have been drawn.
		Phone.waitFor("photo page", () -> menu().nThemeState == 3 && menu().nDrawCount > 9);
	}

	@Test
	public void a_withoutAPhotoFolderThePageIsEmptyAndReturnGoesBack() throws Exception
	{
		ROOT1.mkdirs();
		// File.delete fails on a folder that is not empty, so the files go first and the folder
		// after.
		for (File f : PHOTOS.exists() ? PHOTOS.listFiles() : new File[0]) f.delete();
		PHOTOS.delete();

		openPhotoPage();
		assertEquals(0, ImageFunctions.ImageList.Count);
		// A null strImg[0] means the page holds no file name.
		assertNull(((String[]) Phone.get(menu(), "strImg"))[0]);
		// no photo to select: fire does nothing
		Phone.key(ct.RIGHT);
		// nImageSelect stays -1 because the empty page has nothing to move to.
		assertEquals(-1, menu().nImageSelect);
		Phone.key(ct.FIRE);
		Phone.tap(30, 380);
		assertEquals(ct.THEME_MENU, ct.nState);

		Phone.tap(208, 21);
		Phone.waitForThemeMenu();
	}

	@Test
	public void b_aPhotoFromTheFolderStartsAGameOnIt() throws Exception
	{
		PHOTOS.mkdirs();
		writePhoto("red", Color.RED);
		writePhoto("green", Color.GREEN);
		writePhoto("blue", Color.BLUE);

		openPhotoPage();
		assertEquals(3, ImageFunctions.ImageList.Count);
		Image[] thumbs = (Image[]) Phone.get(menu(), "imgFocus");
		String[] files = (String[]) Phone.get(menu(), "strImg");
		for (int i = 0; i < 3; i++)
		{
			assertNotNull(thumbs[i]);
			assertNotNull(files[i]);
		}
		// Only three photos exist, so the fourth slot stays null.
		assertNull(files[3]);

		// a quota from the descriptor: bytes of the file, then width x height x 4
		String url = "file:///root1/images/photos/red.jpg";
		ImageFunctions.nQuotaSiz = 1;
		assertFalse(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaSiz = 1 << 20;
		// Worked numbers: a 320x240 photo needs 320 * 240 * 4 = 307200, so the check passes at
		// exactly that limit and fails at one less.
		ImageFunctions.nQuotaRes = 320 * 240 * 4;
		assertTrue(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaRes--;
		assertFalse(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaSiz = ImageFunctions.nQuotaRes = 0;

		// The chosen file is read from strImg. Which colour it names depends on the folder's
		// listing order, so the test identifies the game's photo by colour instead of assuming
		// one.
		Phone.tap(118, 100);
		assertEquals(1, menu().nImageSelect);
		String chosen = files[1];
		Phone.tap(30, 380);
		Phone.waitFor("game", () -> ct.nState == ct.GAME && Game.m_nGameStats == Game._PLAY_GAME);

		Image photo = App.m_sApp.m_sGame.m_PhotoImg;
		assertEquals(224, photo.getWidth());
		assertEquals(224, photo.getHeight());
		int[] pixel = new int[1];
		photo.getRGB(pixel, 0, 1, 112, 112, 1, 1);
		// Takes the 8-bit channels of the 0xAARRGGBB pixel; the loose thresholds allow for JPEG
		// and scaling error.
		int r = (pixel[0] >> 16) & 0xff, g = (pixel[0] >> 8) & 0xff, b = pixel[0] & 0xff;
		String colour = r > 200 && g < 60 && b < 60 ? "red" : g > 200 && r < 60 && b < 60 ? "green"
				: b > 200 && r < 60 && g < 60 ? "blue" : "?";
		assertEquals("file:///root1/images/photos/" + colour + ".jpg", chosen);

		Phone.leaveGame();
	}

	@Test
	public void b_bTheFolderLoadersCountTheFolderAndLetEachFileGo() throws Exception
	{
		// The holders are arrays so that the lambda run on the event thread can hand its results
		// back.
		ImageFunctions[] functions = new ImageFunctions[1];
		Image[] images = new Image[4];
		Phone.ui(() -> {
			functions[0] = new ImageFunctions();
			ImageFunctions.OpenImage("file:///root1/images/photos/");
			functions[0].SetCamImageData(0);
			// the numbered loader walks the folder a photo a call and builds only the one asked for
			images[0] = ImageFunctions.createImage(10, 10, true, 1);
			images[1] = ImageFunctions.createImage(10, 10, true, 2);
			// With three photos in the folder, numbers 1 and 2 give images and 4 gives null.
			images[2] = ImageFunctions.createImage(10, 10, true, 4);
		});
		assertNotNull(images[0]);
		assertNotNull(images[1]);
		assertNull(images[2]);
		assertFalse(fileOpen());
		// GetImageNum reports the three files counted by the walk.
		assertEquals(3, functions[0].GetImageNum());

		// a photo too big to decode whole and without a thumbnail gives no image
		BufferedImage noise = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(1);
		for (int y = 0; y < 1000; y++) for (int x = 0; x < 1000; x++) noise.setRGB(x, y, random.nextInt());
		javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
		// Random pixels at full quality compress badly, which makes the file large enough to pass
		// the size assertion below.
		javax.imageio.ImageWriteParam quality = writer.getDefaultWriteParam();
		quality.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
		quality.setCompressionQuality(1f);
		File big = new File(PHOTOS, "big.jpg");
		try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(big))
		{
			writer.setOutput(out);
			writer.write(null, new javax.imageio.IIOImage(noise, null, null), quality);
		}
		assertTrue(big.length() > 1677721);
		Phone.ui(() -> images[3] = ImageFunctions.createImage(10, 10, true, "file:///root1/images/photos/big.jpg"));
		assertNull(images[3]);
		assertFalse(fileOpen());
		// Deleted so that later pages list only the coloured and grey photos.
		big.delete();
	}

	@Test
	public void b_cATapOnTheSecondPageSelectsThereAndKeysStayThere() throws Exception
	{
		// Nine more photos bring the folder to twelve, so a second page exists.
		for (int i = 0; i < 9; i++) writePhoto("grey" + i, Color.GRAY);
		openPhotoPage();
		Phone.tap(75, 21);
		Phone.waitFor("page 2", () -> menu().nPage == 1 && menu().nDrawCount > 9);
		Phone.tap(118, 100);
		// With nine photos to a page, the second slot on page 1 is photo 1 * 9 + 1 = 10.
		assertEquals(10, menu().nImageSelect);
		Phone.key(ct.RIGHT);
		assertEquals(11, menu().nImageSelect);
		// RIGHT moves the selection to 11, which is still on page 1.
		assertEquals(1, menu().nPage);

		Phone.tap(208, 21);
		Phone.waitForThemeMenu();
	}

	@Test
	public void c_theme2AndPhoto3PlayWithThem() throws Exception
	{
		Image photo3 = (Image) Phone.get(menu(), "imgPhoto_3");
		Phone.tap(177, 90);
		assertEquals(2, menu().GetTheme());
		Phone.tap(207, 205);
		Phone.tap(207, 205);
		assertEquals(3, menu().nPhotoNum);

		Game game = Phone.playTheme(2);
		assertEquals(Game._SLIDING, game.m_nGameType);
		// assertSame shows that the game uses the imgPhoto_3 object itself, not another image made
		// from it.
		assertSame(photo3, game.m_PhotoImg);
	}
}
