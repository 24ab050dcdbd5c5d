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

import javax.imageio.ImageIO;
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

	/** Load image, until the page of thumbnails is done. */
	private static void openPhotoPage() throws Exception
	{
		Phone.tap(120, 287);
		Phone.waitFor("photo page", () -> menu().nThemeState == 3 && menu().nDrawCount > 9);
	}

	@Test
	public void a_withoutAPhotoFolderThePageIsEmptyAndReturnGoesBack() throws Exception
	{
		ROOT1.mkdirs();
		for (File f : PHOTOS.exists() ? PHOTOS.listFiles() : new File[0]) f.delete();
		PHOTOS.delete();

		openPhotoPage();
		assertEquals(0, ImageFunctions.ImageList.Count);
		assertNull(((String[]) Phone.get(menu(), "strImg"))[0]);
		Phone.tap(30, 380);
		assertEquals(ct.THEME_MENU, ct.nState);

		Phone.tap(208, 21);
		Phone.waitForThemeMenu();
	}

	@Test
	public void b_aPhotoFromTheFolderStartsAGameOnIt() throws Exception
	{
		PHOTOS.mkdirs();
		String[] names = {"red", "green", "blue"};
		Color[] colours = {Color.RED, Color.GREEN, Color.BLUE};
		for (int i = 0; i < 3; i++)
		{
			BufferedImage photo = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = photo.getGraphics();
			g.setColor(colours[i]);
			g.fillRect(0, 0, 320, 240);
			ImageIO.write(photo, "jpg", new File(PHOTOS, names[i] + ".jpg"));
		}

		openPhotoPage();
		assertEquals(3, ImageFunctions.ImageList.Count);
		Image[] thumbs = (Image[]) Phone.get(menu(), "imgResize3");
		String[] files = (String[]) Phone.get(menu(), "strImg");
		for (int i = 0; i < 3; i++)
		{
			assertNotNull(thumbs[i]);
			assertNotNull(files[i]);
		}
		assertNull(files[3]);

		// a quota from the descriptor: bytes of the file, then width x height x 4
		String url = "file:///root1/images/photos/red.jpg";
		ImageFunctions.nQuotaSiz = 1;
		assertFalse(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaSiz = 1 << 20;
		ImageFunctions.nQuotaRes = 320 * 240 * 4;
		assertTrue(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaRes--;
		assertFalse(Phone.ask(() -> ImageFunctions.CheckImageQuota(url)));
		ImageFunctions.nQuotaSiz = ImageFunctions.nQuotaRes = 0;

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
		int r = (pixel[0] >> 16) & 0xff, g = (pixel[0] >> 8) & 0xff, b = pixel[0] & 0xff;
		String colour = r > 200 && g < 60 && b < 60 ? "red" : g > 200 && r < 60 && b < 60 ? "green"
				: b > 200 && r < 60 && g < 60 ? "blue" : "?";
		assertEquals("file:///root1/images/photos/" + colour + ".jpg", chosen);

		Phone.leaveGame();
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
		assertSame(photo3, game.m_PhotoImg);
	}
}
