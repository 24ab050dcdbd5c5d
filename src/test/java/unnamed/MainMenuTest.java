package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import lib.ohAppInfo;

/** The main menu's jobs, in order on one running MIDlet: the exit popup ends it last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest
{
	private static final int SHOW = 1, OPTION = 2, SCORE = 3, MAIN_MENU = 5;

	@BeforeClass
	public static void toMainMenu() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
	}

	private static MainMenu menu()
	{
		return App.m_sApp.m_MainMenu;
	}

	private static int screen() throws Exception
	{
		return Phone.getInt(menu(), "nMenuState");
	}

	@Test
	public void a_keysMoveTheCursorWithWrapAndStartOpensTheThemeMenu() throws Exception
	{
		assertEquals(0, Phone.getInt(menu(), "nMenuSelect"));
		Phone.key(ct.UP);
		assertEquals(4, Phone.getInt(menu(), "nMenuSelect"));
		Phone.key(ct.DOWN);
		assertEquals(0, Phone.getInt(menu(), "nMenuSelect"));
		Phone.key(ct.DOWN);
		Phone.key(ct.DOWN);
		assertEquals(2, Phone.getInt(menu(), "nMenuSelect"));
		Phone.key(ct.UP);
		Phone.key(ct.UP);

		// a touch dragged off its button is cancelled
		Phone.ui(() -> App.m_sApp.pointerPressed(120, 116));
		Phone.ui(() -> App.m_sApp.pointerDragged(120, 60));
		Phone.ui(() -> App.m_sApp.pointerReleased(120, 60));
		assertEquals(ct.MAIN_MENU, ct.nState);

		Phone.key(ct.FIRE);
		Phone.waitForThemeMenu();

		// Main in the theme menu comes back
		Phone.tap(30, 380);
		Phone.waitFor("main menu", () -> ct.nState == ct.MAIN_MENU);
	}

	@Test
	public void b_infoHasFivePagesThatWrap() throws Exception
	{
		Phone.tap(120, 170);
		assertEquals(SHOW, screen());
		// the right arrow is as short as the left: under its button the sheet does not show
		Image shot = Image.createImage(240, 400);
		Phone.ui(() -> menu().Render(shot.getGraphics()));
		int[] button = new int[1], below = new int[1];
		shot.getRGB(button, 0, 1, 217, 340, 1, 1);
		shot.getRGB(below, 0, 1, 217, 350, 1, 1);
		assertNotEquals(button[0], below[0]);
		for (int page = 1; page <= 5; page++)
		{
			Phone.tap(214, 329);
			assertEquals(page % 5, menu().nSelectShow);
		}
		Phone.tap(24, 329);
		assertEquals(4, menu().nSelectShow);
		Phone.key(ct.RIGHT);
		assertEquals(0, menu().nSelectShow);
		Phone.key(ct.LEFT);

		Phone.tap(30, 380);
		assertEquals(MAIN_MENU, screen());
		assertEquals(0, menu().nSelectShow);
	}

	@Test
	public void c_soundOffIsSavedAndMutes() throws Exception
	{
		Phone.tap(120, 224);
		assertEquals(OPTION, screen());
		Phone.tap(120, 235);
		assertEquals(ct.SOUND_OFF, ct.nSound);
		Phone.tap(30, 380);
		assertEquals(MAIN_MENU, screen());

		// a new start loads the saved setting back
		ct.nSound = ct.SOUND_ON;
		ohAppInfo.LoadSetting();
		assertEquals(ct.SOUND_OFF, ct.nSound);

		ct.SndStop();
		ct.SndPlay(3, false);
		assertNull(Phone.get(ct.sound, "myPlayer"));
		ct.nSound = ct.SOUND_ON;
		ct.SndPlay(3, false);
		assertNotNull(Phone.get(ct.sound, "myPlayer"));
		ct.SndStop();
	}

	@Test
	public void d_scoreTableSwitchesThemes() throws Exception
	{
		Phone.tap(120, 278);
		assertEquals(SCORE, screen());
		assertEquals(0, menu().nSelectTheme);
		Phone.tap(214, 329);
		assertEquals(1, menu().nSelectTheme);
		Phone.tap(214, 329);
		assertEquals(0, menu().nSelectTheme);
		Phone.tap(24, 329);
		assertEquals(1, menu().nSelectTheme);
		Phone.tap(30, 380);
		assertEquals(MAIN_MENU, screen());
		assertEquals(0, menu().nSelectTheme);
	}

	@Test
	public void e_exitPopupNoGoesOnYesSavesAndEnds() throws Exception
	{
		Phone.tap(200, 380);
		assertEquals(1, menu().nExitPopStats);
		Phone.tap(167, 200);
		assertEquals(0, menu().nExitPopStats);
		assertEquals(ct.MAIN_MENU, ct.nState);
		Phone.tap(120, 170);
		assertEquals(SHOW, screen());

		// sound back on by keys on the option screen, which does not save, then exit from there
		Phone.tap(30, 380);
		Phone.tap(120, 224);
		Phone.key(ct.DOWN);
		assertEquals(ct.SOUND_ON, ct.nSound);
		Phone.key(ct.KEY_SOFT2);
		assertEquals(1, menu().nExitPopStats);
		Phone.tap(70, 200);
		assertEquals(ct.GAME_EXIT, ct.nState);
		// the MIDlet is gone, so the record is read without the event thread
		long end = System.currentTimeMillis() + 5000;
		while (savedSound() != ct.SOUND_ON && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals(ct.SOUND_ON, savedSound());
	}

	private static int savedSound()
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore("PhotoPuzle_Save", false);
			byte[] record = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
			rs.closeRecordStore();
			return new DataInputStream(new ByteArrayInputStream(record)).readInt();
		}
		catch (Exception e)
		{
			// caught between the delete and the add of a save
			return -1;
		}
	}
}
