package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator headless, once per JVM, and drives it as the phone does:
 * input goes through App.m_sApp on the display's event thread, so it never overlaps a paint.
 */
public class Phone
{
	private static boolean started = false;

	public interface Check { boolean ok() throws Exception; }

	public interface Action { void run() throws Exception; }

	public static void start() throws Exception
	{
		if (!started)
		{
			started = true;
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
					"--impl", "org.microemu.cldc.file.FileSystem",
					"--resizableDevice", "240", "400", "unnamed.MainMIDlet"});
		}
		waitFor("title screen", () -> ct.nState == 1);
	}

	public static void waitFor(String what, Check check) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (!ask(check))
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting for " + what + " (ct.nState = " + ct.nState + ")");
			}
			Thread.sleep(20);
		}
	}

	/** Runs the check on the event thread, between frames. */
	public static boolean ask(Check check) throws Exception
	{
		final boolean[] result = new boolean[1];
		ui(() -> { result[0] = check.ok(); });
		return result[0];
	}

	public static void ui(Action action) throws Exception
	{
		final Exception[] failure = new Exception[1];
		final CountDownLatch done = new CountDownLatch(1);
		MainMIDlet.m_sMain.display.callSerially(() -> {
			try { action.run(); }
			catch (Exception e) { failure[0] = e; }
			finally { done.countDown(); }
		});
		if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("event thread blocked");
		if (failure[0] != null) throw failure[0];
	}

	public static void tap(int x, int y) throws Exception
	{
		ui(() -> App.m_sApp.pointerPressed(x, y));
		ui(() -> App.m_sApp.pointerReleased(x, y));
	}

	public static void key(int keyCode) throws Exception
	{
		ui(() -> App.m_sApp.KeyPressed(keyCode));
		ui(() -> App.m_sApp.KeyReleased(keyCode));
	}

	public static Object get(Object owner, String name) throws Exception
	{
		return field(owner, name).get(owner);
	}

	public static int getInt(Object owner, String name) throws Exception
	{
		return field(owner, name).getInt(owner);
	}

	private static Field field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** From the title screen to the main menu. */
	public static void toMainMenu() throws Exception
	{
		tap(120, 200);
		waitFor("main menu", () -> ct.nState == 3);
	}

	/** From the main menu, Start, until the theme menu takes touches. */
	public static void toThemeMenu() throws Exception
	{
		tap(120, 116);
		waitForThemeMenu();
	}

	public static void waitForThemeMenu() throws Exception
	{
		waitFor("theme menu", () -> ct.nState == 5 && getInt(App.m_sApp.m_ThemeMenu, "nThemeState") == 1);
	}

	/** In the theme menu: theme thumbnail 1 or 2, then Play with the photo shown, until play starts. */
	public static Game playTheme(int theme) throws Exception
	{
		tap(theme == 1 ? 57 : 177, 90);
		tap(120, 337);
		// until the first second of play has ticked
		waitFor("play", () -> ct.nState == 7 && Game.m_nGameStats == Game._PLAY_GAME
				&& System.currentTimeMillis() - App.m_sApp.m_sGame.m_nLastTime < 1000);
		return App.m_sApp.m_sGame;
	}

	/** In a game: Main on the bar, Yes, back in the theme menu. */
	public static void leaveGame() throws Exception
	{
		tap(30, 380);
		tap(70, 200);
		waitForThemeMenu();
	}
}
