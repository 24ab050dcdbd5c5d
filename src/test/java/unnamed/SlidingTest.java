/*
 * Checks PzSliding in two ways. Directly, it shuffles 2000 times per stage and counts inversions;
 * through the UI, it plays theme 2 and taps cells. PieceData maps each board cell to a piece
 * number, and the highest number is the empty cell, whose position m_nMemoryData tracks.
 * m_nHitCount counts the slides that were made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SlidingTest
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		Phone.start();
	}

	private static void tapCell(PzSliding s, int cell) throws Exception
	{
		// Example: with m_nCount 4 and cell 6, the column is 2 and the row is 1, so the tap lands
		// at GAMEPOS_X plus 2.5 boxes across and GAMEPOS_Y plus 1.5 boxes down.
		Phone.tap(s.GAMEPOS_X + (cell % s.m_nCount) * s.m_nBoxW + s.m_nBoxW / 2,
				s.GAMEPOS_Y + (cell / s.m_nCount) * s.m_nBoxH + s.m_nBoxH / 2);
	}

	@Test
	public void everyShuffleOfEveryStageCanBeSolved() throws Exception
	{
		Image photo = Image.createImage(224, 224);
		PzSliding s = new PzSliding();
		for (int nStage = 1; nStage <= 3; nStage++)
		{
			s.Initialize(nStage, photo);
			int last = s.m_nMaxCount - 1;
			for (int n = 0; n < 2000; n++)
			{
				// PieceData is reset to the solved order before each shuffle, so every run starts
				// from the same board.
				for (int i = 0; i <= last; i++) s.PieceData[i] = i;
				s.mixData();
				assertEquals(last, s.PieceData[last]);
				assertEquals(last, s.m_nMemoryData);
				int inversions = 0;
				for (int i = 0; i < last; i++)
					for (int j = i + 1; j < last; j++)
						if (s.PieceData[i] > s.PieceData[j]) inversions++;
				// With the empty cell kept in the last slot, an even number of inversions among
				// the other pieces is the condition for a board to be solvable. An odd number
				// would leave a board that no series of slides can finish.
				assertEquals("odd shuffle on stage " + nStage, 0, inversions % 2);
			}
		}
	}

	@Test
	public void slidesNextToTheEmptyCellOnlyAndClearsTheStage() throws Exception
	{
		Phone.toMainMenu();
		Phone.toThemeMenu();
		Game game = Phone.playTheme(2);
		assertEquals(Game._SLIDING, game.m_nGameType);
		PzSliding s = (PzSliding) Phone.get(game, "m_sSliding");
		assertEquals(4, s.m_nCount);
		int last = s.m_nMaxCount - 1;
		assertEquals(last, s.m_nMemoryData);

		// a piece beside the empty cell slides into it
		int piece = s.PieceData[last - 1];
		// Cell last-1 is just left of the empty last cell, so its piece must move into the empty
		// cell and the empty cell must move to last-1.
		tapCell(s, last - 1);
		assertEquals(1, s.m_nHitCount);
		assertEquals(piece, s.PieceData[last]);
		assertEquals(last, s.PieceData[last - 1]);
		assertEquals(last - 1, s.m_nMemoryData);

		// a piece away from it does not move
		int[] before = (int[]) s.PieceData.clone();
		tapCell(s, 0);
		assertEquals(1, s.m_nHitCount);
		assertTrue(java.util.Arrays.equals(before, s.PieceData));

		// the empty cell at the start of a row does not take the end of the row above
		tapCell(s, last - 2);
		// With m_nCount 4, last is 15, so cell 12 starts the bottom row and cell 11 ends the row
		// above it.
		tapCell(s, last - 3);
		assertEquals(last - 3, s.m_nMemoryData);
		// Cells 11 and 12 are neighbours by index but not on the board, so the tap must be refused
		// and the hit count stays at 3.
		tapCell(s, last - 4);
		assertEquals(3, s.m_nHitCount);
		assertEquals(last - 3, s.m_nMemoryData);

		// one slide from home: the slide clears the stage
		Phone.ui(() -> {
			// Set on the event thread so that no frame runs on a half-written board: cells last-1
			// and last are swapped, and the empty cell is at last-1.
			for (int i = 0; i <= last; i++) s.PieceData[i] = i;
			s.PieceData[last - 1] = last;
			s.PieceData[last] = last - 1;
			s.m_nMemoryData = last - 1;
		});
		// Tapping the last cell slides piece last-1 home, which leaves the board in the solved
		// order.
		tapCell(s, last);
		assertEquals(1, s.getIsPerfect());
		Phone.waitFor("level clear", () -> Game.m_nGameStats == Game._LEVEL_CLEAR || Game.m_nGameStats == Game._RESULT);
	}
}
