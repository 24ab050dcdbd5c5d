/*
 * Runs a swap puzzle: an image is cut into an N by N grid, the pieces are shuffled, and the player
 * swaps pairs with keys or touch until every cell holds its own piece. Initialize must run first,
 * because it sizes the grid, lays it out and fills PieceData. Render draws each cell from
 * whichever piece PieceData assigns to it. keyPressed and pointerPressed share a two-step
 * pick-then-swap through m_nCurStats and m_nMemoryData, and Update expires the hint and flags the
 * level clear once solved. After OverGame or Finalize, Initialize must run again before Render or
 * Update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.OhGraphic;
import lib.OhUtil;

public class PzChange {

	public static final int R_SELECT_NONE = 0;
	public static final int R_SELECT_FIRST = 1;
	public static final int R_SELECT_SECOND = 2;

	public static final int POP_NULL = 0;
	public static final int POP_SUCCESS = 1;
	public static final int POP_GAMEOVER = 2;
	public static final int POP_RETRY = 3;
	public static final int POP_NOT_HINT = 4;
	public static final int POP_OUT_MAIN = 5;

	public static final int MAX_MENU_IMAGE = 10;

	OhGraphic ohg = new OhGraphic();
	OhUtil ohu = new OhUtil();
	
	Image 	PieceImg 	= null;
	Image 	HintImg 	= null;
	/**
	 * Indexed by grid cell in row-major order; each entry is the source piece drawn there, so the
	 * puzzle is solved when every entry equals its own index.
	 */
	int[]	PieceData	= null;
	int m_nCount	= 0;
	int m_nMaxCount = 0;
	int m_nBoxW		= 0;
	int m_nBoxH		= 0;
	int m_nXPoint;
	int m_nYPoint;
	int m_nCurStats;
	int m_nMemoryData;
	int m_nHitCount;
	int m_nCursor;
	
	long	m_nHintTimer;
	int 	m_nHintFlag;
	
	public int GAMEPOS_X = 8;
	public int GAMEPOS_Y = 61;
	
	public void Initialize(int nStage, Image PhotoImg) {
		PieceImg = PhotoImg;
		// Stage 0 gives a 3 by 3 grid of 9 pieces; stage 2 gives 5 by 5, or 25.
		m_nCount 	= 3 + nStage;
		m_nMaxCount = m_nCount * m_nCount;
		// Integer division, so a 240-pixel-wide image at count 3 gives 80-pixel boxes and any
		// leftover pixels are never drawn.
		m_nBoxW		= PieceImg.getWidth() / m_nCount;
		m_nBoxH		= PieceImg.getHeight() / m_nCount;
		// Centres the grid on (120, 169); with 80-pixel boxes and count 3, GAMEPOS_X becomes 0.
		GAMEPOS_X   = 120 - (m_nBoxW * m_nCount) / 2;
		GAMEPOS_Y   = 169 - (m_nBoxH * m_nCount) / 2;
		m_nCurStats = R_SELECT_NONE;
		// -1 marks that no first piece has been picked yet.
		m_nMemoryData= -1;
		m_nXPoint	= GAMEPOS_X + m_nBoxW / 2;
		m_nYPoint	= GAMEPOS_Y + m_nBoxH / 2;
		m_nHitCount	= 0;
		m_nCursor	= 0;
		PieceData 	= new int[m_nMaxCount];
		for (int loop=0; loop<m_nMaxCount; loop++) {
			PieceData[loop] = loop;
		}
		InitHint();
	}
	
	public void Finalize() {
		OverGame();
		ohu 	= null;
		ohg 	= null;
		PieceImg= null;
		HintImg = null;
	}
	
	public int getIsPerfect() {
		for (int loop=0; loop<m_nMaxCount; loop++) {
			if (loop != PieceData[loop]) {
				return 0;
			}
		}
		return 1;
	}
	
	public void mixData() {
		int nTemp = 0;
		int nRand = 0;
		for (int loop=0; loop<m_nMaxCount; loop++) {
			// Each position in turn is exchanged with a random position, so pieces can move more
			// than once.
			nRand = ohu.getRandom(0, m_nMaxCount-1);
			nTemp = PieceData[loop];
			PieceData[loop] = PieceData[nRand];
			PieceData[nRand] = nTemp;
		}
	}
	
	public int getPieceNum(int nX, int nY) {
		// Integer division truncates toward zero, so a point up to one box left of or above the
		// grid still yields 0. The sign checks below reject it: an offset of -10 with 80-pixel
		// boxes gives x = 0 but returns -1.
		int x = (nX - GAMEPOS_X) / m_nBoxW, y = (nY - GAMEPOS_Y) / m_nBoxH;

		if (0 > nX - GAMEPOS_X)
			return -1;
		if (m_nCount <= x)
			return -1;
		if (0 > nY - GAMEPOS_Y)
			return -1;
		if (m_nCount <= y)
			return -1;

		// Row-major: column 2, row 1 on a 3-wide grid gives 5.
		return (x + (y * m_nCount));
	}

	public void OverGame() {
		m_nCount = 0;
		m_nMaxCount = 0;
		m_nBoxW = 0;
		m_nBoxH = 0;
		m_nCurStats = R_SELECT_NONE;
		m_nMemoryData = 0;
		m_nXPoint = 0;
		m_nYPoint = 0;
		PieceImg = null;
		PieceData = null;
	}

	public void InitHint() {
		HintImg = ohg.resizeImage(PieceImg, 52, 52, false, 0);
		m_nHintFlag = 0;
	}
	
	public void DrawHint(Graphics g) {
		ohg.DrawImage(g, 183, 298, HintImg, 0, 0, HintImg.getWidth(), HintImg.getHeight(), Graphics.LEFT|Graphics.TOP);
	}
	
	public void Render(Graphics g) {
		int loop = 0;
		int nIndex = 0;
		
		for (loop = 0; loop < m_nMaxCount; loop++) {
			// Cell loop is drawn at its own grid slot but with the source rectangle of piece
			// nIndex.
			nIndex = PieceData[loop];
			g.setColor(0, 0, 0);
			ohg.DrawImage(g, GAMEPOS_X + (loop % m_nCount) * m_nBoxW, 
							 GAMEPOS_Y + (loop / m_nCount) * m_nBoxH, 
							 PieceImg, 
							 (nIndex % m_nCount) * m_nBoxW, 
							 (nIndex / m_nCount) * m_nBoxH, 
							 m_nBoxW, 
							 m_nBoxH,
							 Graphics.LEFT|Graphics.TOP);
			g.drawRect(GAMEPOS_X + (loop % m_nCount) * m_nBoxW, GAMEPOS_Y + (loop / m_nCount) * m_nBoxH, m_nBoxW-1, m_nBoxH-1);
		}
		
		// Selection and cursor outlines appear only while playing with the game area focused.
		if (Game._PLAY_GAME == Game.m_nGameStats && Game.m_nFocusZone == Game._GAME) {
			if (R_SELECT_FIRST == m_nCurStats) {
				// blink the selected piece every half second
				if ((int)(System.currentTimeMillis() / 500) % 2 == 0) {
					g.setColor(255, 168, 0);
					g.drawRect(GAMEPOS_X + (m_nMemoryData % m_nCount) * m_nBoxW, GAMEPOS_Y + (m_nMemoryData / m_nCount) * m_nBoxH, m_nBoxW-1, m_nBoxH-1);
					g.drawRect(GAMEPOS_X + (m_nMemoryData % m_nCount) * m_nBoxW + 2, GAMEPOS_Y + (m_nMemoryData / m_nCount) * m_nBoxH + 2, m_nBoxW-1-4, m_nBoxH-1-4);
				}
			}
			
			g.setColor(255, 255, 255);
			g.drawRect(GAMEPOS_X + (m_nCursor % m_nCount) * m_nBoxW, GAMEPOS_Y + (m_nCursor / m_nCount) * m_nBoxH, m_nBoxW - 1, m_nBoxH - 1);
		}

		if (1 == m_nHintFlag)
			DrawHint(g);
	}

	public void Update() {

		// While the hint is off the timer keeps resetting, so the countdown starts from the frame
		// the flag becomes nonzero.
		if (m_nHintFlag == 0) {
			m_nHintTimer = (System.currentTimeMillis());
		} else {
			// Whole elapsed seconds must exceed 4, so the hint hides after at least 5 seconds.
			if (4 < (System.currentTimeMillis() - m_nHintTimer) / 1000) {
				m_nHintFlag = 0;
			}
		}

		// Checked every frame; a solved board sets the level-clear state.
		if (1 == getIsPerfect()) {
			ct.SndPlay(1, false);
			m_nCurStats = R_SELECT_NONE;
			Game.m_nGameStats = Game._LEVEL_CLEAR;
		}
	}

	public void 
	keyPressed(int keyCode) {
		switch (keyCode) {
		case ct.UP:
			// Adding m_nMaxCount keeps the operand non-negative so % wraps. On a 3 by 3 grid, UP
			// from cell 1 gives (1+9-3)%9 = 7, the same column on the bottom row. LEFT from 0
			// gives 8.
			m_nCursor = (m_nCursor + m_nMaxCount - m_nCount) % m_nMaxCount;
			break;
		case ct.DOWN:
			m_nCursor = (m_nCursor + m_nMaxCount + m_nCount) % m_nMaxCount;
			break;
		case ct.LEFT:
			m_nCursor = (m_nCursor + m_nMaxCount - 1) % m_nMaxCount;
			break;
		case ct.RIGHT:
			m_nCursor = (m_nCursor + m_nMaxCount + 1) % m_nMaxCount;
			break;
			
		case ct.FIRE:
			// The first FIRE remembers the cursor cell; the second swaps it with the current cell.
			if (m_nCurStats == R_SELECT_NONE) {
				m_nCurStats++;
				m_nMemoryData = m_nCursor;
			} else if (R_SELECT_FIRST == m_nCurStats) {
				ct.SndPlay(8, false);
				int nCurrent = m_nCursor;
				int temp = PieceData[nCurrent];
                PieceData[nCurrent] = PieceData[m_nMemoryData];
                PieceData[m_nMemoryData] = temp;
                // Choosing the same cell twice swaps nothing and is not counted.
                if (m_nMemoryData != nCurrent) {
                	m_nHitCount++;
                }
                m_nCurStats = R_SELECT_NONE;
			}
			break;
		}
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
		// Touches outside the grid are ignored.
		if (-1 == getPieceNum(x, y)) {
			return;
		}
	
		if (m_nCurStats == R_SELECT_NONE) {
			m_nCurStats++;
			// The touch also moves the cursor, so key input continues from the touched cell.
			m_nMemoryData = m_nCursor = getPieceNum(x, y);
		} else if (R_SELECT_FIRST == m_nCurStats) {
			ct.SndPlay(8, false);
			int nCurrent = m_nCursor = getPieceNum(x, y);
			int temp = PieceData[nCurrent];
            PieceData[nCurrent] = PieceData[m_nMemoryData];
            PieceData[m_nMemoryData] = temp;
            if (m_nMemoryData != nCurrent) {
            	m_nHitCount++;
            }
            m_nCurStats = R_SELECT_NONE;
		}
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}
}
