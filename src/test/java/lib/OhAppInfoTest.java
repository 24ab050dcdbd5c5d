/*
 * Checks ohAppInfo's ranking update and its saved record against rank tables set by hand in ct's
 * static arrays, which are indexed by theme and then by rank. RankSave inserts a score into one
 * theme's table of eight, stamping it with today's month and day of month. CreateSetting
 * serialises the sound setting followed by three themes' ranks as ints, which the test reads back
 * with DataInputStream in the same order.
 */
package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Calendar;

import org.junit.Test;

import unnamed.ct;

public class OhAppInfoTest
{
	@Test
	public void rankSaveKeepsTheTopEightInOrderAndTheRecordHoldsThem() throws Exception
	{
		// The instance is discarded; the theme 0 table is expected to stay all zero afterwards,
		// which a later assertion checks.
		new ohAppInfo();
		ct.nRankScore[1] = new int[] {90, 80, 70, 60, 50, 40, 30, 20};
		ct.nRankMonth[1] = new int[] {1, 2, 3, 4, 5, 6, 7, 8};
		ct.nRankDate[1] = new int[] {11, 12, 13, 14, 15, 16, 17, 18};

		// zero and scores below all eight change nothing
		ohAppInfo.RankSave(1, 0);
		ohAppInfo.RankSave(1, 10);
		assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 30, 20}, ct.nRankScore[1]);

		// a tie goes above the equal score, and the eighth drops off
		ohAppInfo.RankSave(1, 80);
		Calendar today = Calendar.getInstance();
		// Traced: the new 80 ties the 80 at index 1, so it goes in at index 1, the old 80 with
		// month 2 and date 12 moves to index 2, and the 20 at index 7 is dropped.
		assertArrayEquals(new int[] {90, 80, 80, 70, 60, 50, 40, 30}, ct.nRankScore[1]);
		assertArrayEquals(new int[] {1, today.get(Calendar.MONTH) + 1, 2, 3, 4, 5, 6, 7}, ct.nRankMonth[1]);
		assertArrayEquals(new int[] {11, today.get(Calendar.DAY_OF_MONTH), 12, 13, 14, 15, 16, 17}, ct.nRankDate[1]);
		assertArrayEquals(new int[8], ct.nRankScore[0]);

		// the record: sound, then score, month and date of each rank, theme by theme
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(ohAppInfo.CreateSetting()));
		assertEquals(ct.nSound, record.readInt());
		for (int i = 0; i < 3 * 8; i++)
		{
			int score = record.readInt(), month = record.readInt(), date = record.readInt();
			// Entries 8 to 15 of the record belong to theme 1, the only table set here, so themes
			// 0 and 2 must read back as zeros.
			int[][] expected = i / 8 == 1 ? new int[][] {ct.nRankScore[1], ct.nRankMonth[1], ct.nRankDate[1]} : new int[3][8];
			assertEquals(expected[0][i % 8], score);
			assertEquals(expected[1][i % 8], month);
			assertEquals(expected[2][i % 8], date);
		}
		// read() returns -1 only at the end of the stream, so the record holds exactly 1 + 3 * 8 *
		// 3 ints and nothing more.
		assertEquals(-1, record.read());
	}
}
