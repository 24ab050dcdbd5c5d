/*
 * Plays theme 1 once in @BeforeClass and runs every test against that one game. The tests run in
 * name order because each leaves state the next one needs: hints used, a clock that must still
 * tick, then game over. Taps go through Phone on the display's event thread, and static Game
 * fields hold the focus zone, the popup and the game status.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The bar under the board: hint, retry, main and exit, and the clock running out. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameBarTest
{
	private static Game game;

	@BeforeClass
	public static void play() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
		Phone.toThemeMenu();
		game = Phone.playTheme(1);
	}

	private static PzChange puzzle() throws Exception
	{
		// Read by reflection on every call, so the test sees whichever puzzle object the game
		// holds at that moment.
		return (PzChange) Phone.get(game, "m_sChange");
	}

	@Test
	public void a_hintShowsAndUsesOneOfFive() throws Exception
	{
		assertEquals(5, game.m_nHintCount);
		Phone.tap(145, 380);
		assertEquals(4, game.m_nHintCount);
		assertEquals(1, puzzle().m_nHintFlag);
		// a second tap while the hint shows uses none
		Phone.tap(145, 380);
		assertEquals(4, game.m_nHintCount);
	}

	@Test
	public void b_popupsPauseTheClockAndNoResumesWithThePauseGivenBack() throws Exception
	{
		int[][] buttons = {{90, Game._RETRY}, {30, Game._OUT_MAIN}, {200, Game._EXIT}};
		for (int[] button : buttons)
		{
			Phone.tap(button[0], 380);
			assertEquals(Game._POPUP, Game.m_nFocusZone);
			assertEquals(button[1], Game.m_nPopupStats);
			// Nonzero while a popup is open. It holds a time in seconds, as the paused span
			// computed below from currentTimeMillis() / 1000 shows.
			assertTrue(game.m_nPauseGameTime != 0);
			int time = game.m_nGameTime, deadline = game.m_nMaxGameTime;
			if (button[1] == Game._RETRY)
			{
				// Only for retry does the test wait over two seconds, to prove the countdown stays
				// frozen while the popup is up.
				Thread.sleep(2500);
				assertEquals(time, game.m_nGameTime);
			}
			long paused = System.currentTimeMillis() / 1000 - game.m_nPauseGameTime;
			Phone.tap(167, 200);
			assertEquals(Game._GAME, Game.m_nFocusZone);
			assertEquals(Game._IGNORE, Game.m_nPopupStats);
			assertEquals(0, game.m_nPauseGameTime);
			// Closing with No must push the deadline out by at least the seconds spent paused, so
			// the pause does not use up play time.
			assertTrue(game.m_nMaxGameTime >= deadline + paused);
			assertEquals(ct.GAME, ct.nState);
		}
		int time = game.m_nGameTime;
		// Last, the clock must tick down again, or the next test would never reach game over.
		Phone.waitFor("clock", () -> game.m_nGameTime < time);
	}

	private static void runOutOfTime() throws Exception
	{
		// Setting the clock to 1 on the event thread leaves a single tick before zero.
		Phone.ui(() -> game.m_nGameTime = 1);
		Phone.waitFor("game over", () -> Game.m_nGameStats == Game._GAME_OVER);
		assertEquals(0, game.m_nGameTime);
		Phone.waitFor("retry popup", () -> Game.m_nFocusZone == Game._POPUP && Game.m_nPopupStats == Game._RETRY);
	}

	@Test
	public void c_timeRunningOutEndsInGameOverAndTheRetryPopup() throws Exception
	{
		runOutOfTime();

		// yes: the stage again, with five hints and the full time
		Phone.tap(70, 200);
		Phone.waitFor("play", () -> Game.m_nGameStats == Game._PLAY_GAME);
		assertEquals(5, game.m_nHintCount);
		assertEquals(1, game.m_nStage);
		// Allowing five seconds below GAME_TIME covers the ticks that may pass after the restart.
		assertTrue(game.m_nGameTime > Game.GAME_TIME - 5);

		// no: there is no play to resume, so back to the theme menu
		runOutOfTime();
		Phone.tap(167, 200);
		Phone.waitForThemeMenu();
	}
}
