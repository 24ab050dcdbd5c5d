/*
 * Turns the emulated screen by calling sizeChanged on the display's event thread. A landscape size
 * must switch the state to the check screen and remember the screen it interrupted. A portrait
 * size must then resume that screen: the title restarts and the main menu returns as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DevCheckTest
{
	private static void turn(int w, int h) throws Exception
	{
		Phone.ui(() -> MainMIDlet.m_mainCanvas.sizeChanged(w, h));
	}

	@Test
	public void landscapeShowsTheNoticeAndPortraitRestoresTheScreen() throws Exception
	{
		Phone.start();
		Logo logo = App.m_sApp.m_Logo;
		turn(400, 240);
		assertEquals(ct.CHECK, ct.nState);
		// GetPrevState records the screen that the landscape check interrupted, here the title.
		assertEquals(ct.LOGO, App.m_sApp.m_DevCheck.GetPrevState());
		turn(240, 400);
		// the title restarts from its setup
		Phone.waitFor("title", () -> ct.nState == ct.LOGO && App.m_sApp.m_Logo != null);
		// A different Logo object shows that the title was rebuilt rather than resumed.
		assertNotSame(logo, App.m_sApp.m_Logo);

		// other screens come back as they were
		Phone.toMainMenu();
		MainMenu menu = App.m_sApp.m_MainMenu;
		turn(400, 240);
		assertEquals(ct.CHECK, ct.nState);
		turn(240, 400);
		assertEquals(ct.MAIN_MENU, ct.nState);
		assertSame(menu, App.m_sApp.m_MainMenu);
		assertEquals(10, App.m_sApp.m_DevCheck.GetPrevState());
	}
}
