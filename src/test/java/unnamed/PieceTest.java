/*
 * Builds a PzPiece by hand around a blank 225x225 photo, with a blank 150x150 image for each
 * piece, then mixes it. After a tap that hits no piece, key codes -4 and -7 must leave m_nCurrent
 * at -1, and only -5 selects a piece.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PieceTest
{
	@BeforeClass
	public static void startPhone() throws Exception
	{
		Phone.start();
	}

	@Test
	public void keysAfterATapOnNoPieceWaitForSelect() throws Exception
	{
		Image photo = Image.createImage(225, 225);
		PzPiece p = new PzPiece();
		p.Initialize(0, photo);
		p.MakeBaseData(0, photo);
		// sPiece and m_nDepth are sized from m_nMaxCount, so Initialize must run before these
		// lines.
		p.sPiece = new Piece[p.m_nMaxCount];
		p.m_nDepth = new int[p.m_nMaxCount];
		for (int i = 0; i < p.m_nMaxCount; i++)
		{
			p.sPiece[i] = new Piece();
			p.sPiece[i].Img = Image.createImage(150, 150);
		}
		p.mixData();

		// the pieces lie below the board, so a tap at its top hits none
		p.pointerPressed(200, 40);
		// -1 in m_nCurrent means no piece is selected.
		assertEquals(-1, p.m_nCurrent);
		p.keyPressed(-4);
		p.keyPressed(-7);
		assertEquals(-1, p.m_nCurrent);

		p.keyPressed(-5);
		assertTrue(p.m_nCurrent >= 0);
	}
}
