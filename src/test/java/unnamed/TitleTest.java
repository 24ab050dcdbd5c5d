/*
 * Starts the app, checks it begins in the LOGO state with a logo object, then taps and expects the
 * MAIN_MENU state with a menu object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class TitleTest
{
	@Test
	public void titleScreenTapOpensMainMenu() throws Exception
	{
		Phone.start();
		assertEquals(ct.LOGO, ct.nState);
		assertNotNull(App.m_sApp.m_Logo);

		Phone.tap(120, 200);
		// The lambda reads nState each time it is called, not once when passed.
		Phone.waitFor("main menu", () -> ct.nState == ct.MAIN_MENU);
		assertNotNull(App.m_sApp.m_MainMenu);
	}
}
