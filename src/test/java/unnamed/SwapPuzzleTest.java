/*
 * Plays theme 1 through Phone taps, then reads the rankings that finished games leave in ct's rank
 * arrays and in the record store. The tests run in name order on one session: a_ clears stage 1,
 * b_ jumps the stage-2 game to stage 3 and finishes it, and c_ checks that destroyApp saves the
 * score of a game still running. PieceData maps each board slot to a piece number, and the board
 * is solved when every slot holds its own number.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import lib.ohAppInfo;

/** Theme 1 played through a stage, then the rankings its scores enter. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SwapPuzzleTest
{
	@BeforeClass
	public static void toThemeMenu() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
		Phone.toThemeMenu();
	}

	private static void tapPiece(PzChange c, int slot) throws Exception
	{
		Phone.tap(c.GAMEPOS_X + (slot % c.m_nCount) * c.m_nBoxW + c.m_nBoxW / 2,
				c.GAMEPOS_Y + (slot / c.m_nCount) * c.m_nBoxH + c.m_nBoxH / 2);
	}

	/** Puts every piece of the board home by swaps, until the stage's result is shown. */
	private static void solve(Game game) throws Exception
	{
		PzChange c = (PzChange) Phone.get(game, "m_sChange");
		// This is a selection sort by swaps. For each slot it finds the later slot holding that
		// slot's piece and swaps the two with a pair of taps, so at most m_nMaxCount - 1 swaps put
		// the board home.
		for (int slot = 0; slot < c.m_nMaxCount; slot++)
		{
			int home = slot;
			while (c.PieceData[home] != slot) home++;
			if (home != slot)
			{
				tapPiece(c, slot);
				tapPiece(c, home);
			}
		}
		Phone.waitFor("result", () -> Game.m_nGameStats == Game._RESULT);
	}

	@Test
	public void a_piecesSwapInPairsAndPuttingAllHomeClearsTheStage() throws Exception
	{
		Game game = Phone.playTheme(1);
		PzChange c = (PzChange) Phone.get(game, "m_sChange");
		assertEquals(4, c.m_nCount);
		// With m_nCount 4, slots 0 and 5 are the cells at column 0, row 0 and column 1, row 1.
		int first = c.PieceData[0], second = c.PieceData[5];
		tapPiece(c, 0);
		tapPiece(c, 5);
		assertEquals(second, c.PieceData[0]);
		assertEquals(first, c.PieceData[5]);
		assertEquals(1, c.m_nHitCount);
		// the same piece twice swaps nothing and counts no hit
		tapPiece(c, 3);
		tapPiece(c, 3);
		assertEquals(1, c.m_nHitCount);
		// a tap left of the board picks nothing
		Phone.tap(c.GAMEPOS_X - 5, c.GAMEPOS_Y + c.m_nBoxH / 2);
		assertEquals(0, c.m_nCurStats);

		// Leaving and playing theme 1 again gives a new board for the full solve below.
		Phone.leaveGame();
		Game cleared = Phone.playTheme(1);
		solve(cleared);
		// Traced: with 100 seconds and 4 hints left, the expected score is 100 * 10 + 4 * 100 +
		// 200 = 1600.
		assertEquals(cleared.m_nGameTime * 10 + cleared.m_nHintCount * 100 + 200, cleared.m_nScore);
		// After the result, the game moves on by itself to stage 2, whose board is 5 by 5.
		Phone.waitFor("stage 2", () -> cleared.m_nStage == 2 && Game.m_nGameStats == Game._PLAY_GAME);
		assertEquals(5, ((PzChange) Phone.get(cleared, "m_sChange")).m_nCount);
	}

	@Test
	public void b_aFinishedGameEntersItsThemesRankingAndIsSaved() throws Exception
	{
		Game game = App.m_sApp.m_sGame;
		Phone.ui(() -> {
			// Theme 0 is preset so that the new total, which lies between 999999 and 1, must land
			// at index 1 and push the old 1 down to index 2.
			ct.nRankScore[0] = new int[] {999999, 1, 0, 0, 0, 0, 0, 0};
			ct.nRankMonth[0] = new int[] {1, 2, 0, 0, 0, 0, 0, 0};
			ct.nRankDate[0] = new int[] {3, 4, 0, 0, 0, 0, 0, 0};
		});
		// the last stage: its result ends the game
		Phone.ui(() -> game.m_nStage = 3);
		solve(game);
		int total = game.m_nScore;
		Phone.waitFor("game clear", () -> Game.m_nGameStats == Game._GAME_CLEAR);
		Phone.waitForThemeMenu();

		Calendar today = Calendar.getInstance();
		int[] expected = {999999, total, 1, 0, 0, 0, 0, 0};
		assertArrayEquals(expected, ct.nRankScore[0]);
		assertArrayEquals(new int[] {1, today.get(Calendar.MONTH) + 1, 2, 0, 0, 0, 0, 0}, ct.nRankMonth[0]);
		assertArrayEquals(new int[] {3, today.get(Calendar.DAY_OF_MONTH), 4, 0, 0, 0, 0, 0}, ct.nRankDate[0]);
		assertArrayEquals(new int[8], ct.nRankScore[1]);

		// the main menu loads the record store again, and the score table shows it
		Phone.ui(() -> ct.nRankScore[0] = new int[8]);
		// The table was just cleared in memory, so any values the score table shows must have come
		// back from the record store.
		Phone.tap(30, 380);
		Phone.waitFor("main menu", () -> ct.nState == ct.MAIN_MENU);
		Phone.tap(120, 278);
		assertEquals(0, App.m_sApp.m_MainMenu.nSelectTheme);
		assertArrayEquals(expected, ct.nRankScore[0]);
		Phone.tap(30, 380);
	}

	@Test
	public void c_destroyAppSavesTheScoreOfAGameStillRunning() throws Exception
	{
		Phone.toThemeMenu();
		Game game = Phone.playTheme(1);
		solve(game);
		int score = game.m_nScore;
		// Waits until the app's backup score matches, so destroyApp has a score to save even
		// though the game goes on.
		Phone.waitFor("backup", () -> App.m_sApp.m_BkScore == score);

		MainMIDlet.m_sMain.destroyApp(true);
		assertTrue(indexOf(ct.nRankScore[0], score) >= 0);
		ct.nRankScore[0] = new int[8];
		// Loading after the table has been cleared shows the score reached the record store, not
		// only memory.
		ohAppInfo.LoadSetting();
		assertTrue(indexOf(ct.nRankScore[0], score) >= 0);
	}

	private static int indexOf(int[] ranks, int score)
	{
		// A linear search that returns -1 when the score is absent.
		for (int i = 0; i < ranks.length; i++)
			if (ranks[i] == score) return i;
		return -1;
	}
}
