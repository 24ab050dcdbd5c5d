package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.OhGraphic;
import lib.OhUtil;

/**
 * 슬라이딩
 * 
 */
public class PzSliding
{
	public static final int ST_NULL = 0;
	public static final int ST_START_GAME = 1;
	public static final int ST_READY_GAME = 2;
	public static final int ST_PLAY_GAME = 3;
	public static final int ST_END_GAME = 4;
	public static final int MAX_MENU_IMAGE = 10;

	// 멤버 변수
	OhGraphic ohg = new OhGraphic();
	OhUtil ohu = new OhUtil();

	Image HintImg = null;
	Image PieceImg = null;

	int PieceData[] = null;
	int m_nCount = 0;
	int m_nMaxCount = 0;
	int m_nBoxW = 0;
	int m_nBoxH = 0;
	int m_nXPoint;
	int m_nYPoint;
	int m_nMemoryData;
	int m_nHitCount;
	int m_nCursor;
	long m_nHintTimer;
	int m_nHintFlag;
	public int GAMEPOS_X = 8;
	public int GAMEPOS_Y = 61;
	
	/**
	 * 데이터 초기화
	 */
	public void	Initialize( int nStage, Image PhotoImg )
	{
		// Stage 0 gives a 3x3 board of 9 cells. Box sizes are truncated, so a 200-pixel-wide image
		// on 3 columns gives boxes 66 wide, a board 198 wide, and GAMEPOS_X = 120 - 99 = 21.
		m_nCount = 3 + nStage;
		m_nMaxCount = m_nCount * m_nCount;
		PieceImg = PhotoImg;
		m_nBoxW = PieceImg.getWidth() / m_nCount;
		m_nBoxH = PieceImg.getHeight() / m_nCount;
		GAMEPOS_X = ct.LCD_WIDTH/2 - ( m_nBoxW * m_nCount) / 2;
		GAMEPOS_Y = 169 - ( m_nBoxH * m_nCount) / 2;
		m_nMemoryData = -1;
		m_nXPoint = GAMEPOS_X + (m_nBoxW / 2);
		m_nYPoint = GAMEPOS_Y + (m_nBoxH / 2);
		m_nCursor = 0;
		m_nHitCount = 0;

		// Identity order is the solved state that getIsPerfect checks. mixData must run before
		// Update, or the puzzle counts as finished at once.
		PieceData = new int[m_nMaxCount];
		for (int	loop = 0; loop < m_nMaxCount; loop++)
			PieceData[loop] = loop;
		
		InitHint();
	}
	
	/**
	 * 데이터 초기화
	 */
	public void InitHint()
	{
		m_nHintFlag = 0;
		HintImg = ohg.resizeImage(PieceImg, 52, 52, false, 0);
	}	
	
	/**
	 * 데이터 해제
	 */
	public void		Finalize()
	{
		// Initialize does not recreate ohg or ohu, so the instance cannot be reused after this.
		ohu = null;
		ohg = null;
		PieceImg = null;
		PieceData = null;
		HintImg = null;
	}

	/**
	 * 힌트 그리기
	 */
	public void		DrawHint( Graphics g )
	{
		ohg.DrawImage( g, 190 - 7,  295 + 3, HintImg, 0, 0, HintImg.getWidth(), 
		                   HintImg.getHeight(), Graphics.TOP | Graphics.LEFT );
	}
	
	/**
	 * 그리기 
	 */
	public void		Render( Graphics g )
	{
		int		nIndex = 0;
		int		nLastIndex = 0;

		for( int loop = 0; loop < m_nMaxCount; loop++ ) {
			nIndex = PieceData[loop];
			// Piece m_nMaxCount - 1 is the empty cell, and in _PLAY_GAME it is painted white
			// instead of its image.
			if ((nIndex == m_nMaxCount - 1) && (Game.m_nGameStats == Game._PLAY_GAME)) {
				nLastIndex = loop;

				g.setColor(255,255,255);
				g.fillRect(GAMEPOS_X + (loop % m_nCount) * m_nBoxW, 
					  GAMEPOS_Y + (loop / m_nCount) * m_nBoxH, 
					  m_nBoxW, m_nBoxH);

			} else {
				ohg.DrawImage(g, GAMEPOS_X + (loop % m_nCount) * m_nBoxW, 
								 GAMEPOS_Y + (loop / m_nCount) * m_nBoxH,
						    		 PieceImg, 
						    		 (nIndex % m_nCount) * m_nBoxW, 
								 (nIndex / m_nCount) * m_nBoxH, 
								 m_nBoxW, m_nBoxH, Graphics.TOP | Graphics.LEFT);
			}

			g.setColor(0, 0, 0);
			g.drawRect((GAMEPOS_X + (loop % m_nCount) * m_nBoxW), 
			    	   (GAMEPOS_Y + (loop / m_nCount) * m_nBoxH), 
				       m_nBoxW, m_nBoxH);
		}

		if ((Game._PLAY_GAME == Game.m_nGameStats) &&
		    (Game._GAME == Game.m_nFocusZone)) {

			g.setColor(255, 255, 255);
			g.drawRect(GAMEPOS_X + (m_nCursor % m_nCount) * m_nBoxW, 
				  	   GAMEPOS_Y + (m_nCursor / m_nCount) * m_nBoxH, 
				   	   m_nBoxW - 1, m_nBoxH - 1);
		}

		// 힌트 표시 중이면 힌트 이미지를 그림
		if (1 == m_nHintFlag) {
			DrawHint(g);
		}

	}

	/**
	 * 갱신 
	 */
	public void		Update()
	{
		// 힌트가 그려지는 시간 체크
		if (0 == m_nHintFlag) {
			// While no hint shows, the timer keeps resetting, so timing starts when the flag is
			// set. The whole-second division hides the hint from 5000 ms on.
			m_nHintTimer = System.currentTimeMillis();
		} else if ( (System.currentTimeMillis() - m_nHintTimer) / 1000 > 4) {
			m_nHintFlag = 0;
		}
		
		// 퍼펙트 체크
		if(1 == getIsPerfect())
		{
			ct.SndPlay(1, false);
			Game.m_nGameStats = Game._LEVEL_CLEAR;
		}		
	}

	/**
	 * 키 처리
	 */
	public void		keyPressed(int keyCode)
	{
		int		nCurrent = 0;
		int		nTemp = m_nCount * m_nCount;

		switch( keyCode) {

			case ct.RIGHT:
				// Adding nTemp keeps the operand non-negative, since Java % keeps the sign of the
				// dividend. On 3x3, UP from cell 1 gives (1 + 9 - 3) % 9 = 7, and LEFT from cell 3
				// moves to the end of the row above.
				m_nCursor = (m_nCursor + nTemp + 1) % nTemp;
				break;

			case ct.LEFT:
				m_nCursor = (m_nCursor + nTemp - 1) % nTemp;
				break;

			case ct.DOWN:
				m_nCursor = (m_nCursor + nTemp + m_nCount) % nTemp;
				break;

			case ct.UP:
				m_nCursor = (m_nCursor + nTemp - m_nCount) % nTemp;
				break;

			case ct.FIRE:
			    nCurrent = m_nCursor;

				if ((nCurrent < 0) || (nCurrent > m_nMaxCount - 1))
				{
					break;
				}

				// m_nMemoryData is the empty cell, and a selected cell moves only when it touches
				// it. Left and right neighbours must also share its row, so on a 3x3 board cell 3
				// does not count as right of an empty cell 2.
				if ((m_nMemoryData - 1 == nCurrent) && ((m_nMemoryData / m_nCount) == (nCurrent / m_nCount)) ||
				    (m_nMemoryData + 1 == nCurrent) && ((m_nMemoryData / m_nCount) == (nCurrent / m_nCount)) ||
				    (m_nMemoryData - m_nCount == nCurrent) ||
				    (m_nMemoryData + m_nCount == nCurrent)) {
					ct.SndPlay(3, false);

					m_nHitCount++;
					int temp = PieceData[nCurrent];
					PieceData[nCurrent] = PieceData[m_nMemoryData];
					PieceData[m_nMemoryData] = temp;
					
					m_nMemoryData = nCurrent;
				}

				break;
		}

	}
	
	/**
	 * 키 처리 
	 */
	protected void keyReleased(int keyCode)
	{
	}

	/**
	 * 키 처리 
	 */
	protected void keyRepeated(int keyCode)
	{

	}
	
	/**
	 * 마우스 처리 
	 */
	protected void pointerPressed(int x, int y)
	{
		int		nCurrent = 0;

		if ((nCurrent = getPieceNum(x, y)) == -1)
			return;

		m_nCursor = nCurrent;
	    if ((nCurrent < 0) || (nCurrent > m_nMaxCount - 1)) {
			return;
	    }

		// Same adjacency rule as the FIRE key. The touched cell becomes the cursor even when it
		// cannot move.
		if ((m_nMemoryData - 1 == nCurrent) && ((m_nMemoryData / m_nCount) == (nCurrent / m_nCount)) ||
		    (m_nMemoryData + 1 == nCurrent) && ((m_nMemoryData / m_nCount) == (nCurrent / m_nCount)) ||
	    	    (m_nMemoryData - m_nCount == nCurrent) ||
	        (m_nMemoryData + m_nCount == nCurrent)) {
			ct.SndPlay(3, false);

			m_nHitCount++;
			int temp = PieceData[nCurrent];
			PieceData[nCurrent] = PieceData[m_nMemoryData];
			PieceData[m_nMemoryData] = temp;
			
			m_nMemoryData = nCurrent;
		}
	}
	
	/**
	 * 마우스 처리 
	 */
	protected void pointerDragged(int x, int y)
	{

	}
	
	/**
	 * 마우스 처리 
	 */
	protected void pointerReleased(int x, int y)
	{

	}
	
	/**
	 * 퍼팩트 여부 
	 */
	public	int		getIsPerfect()
	{
		for (int loop = 0; loop < m_nMaxCount; loop++)
		{
			if (loop != PieceData[loop])
				return 0;
		}

		return 1;
	}
	
	/**
	 * 데이터 섞음 
	 */
	public void		mixData()
	{
		int		loop = 0;
		int		nTemp = 0;
		int		nRand = 0;
		int		nParity = 0;

		// Random picks stop at m_nMaxCount - 2, so the last cell, holding piece m_nMaxCount - 1,
		// is never shuffled. The empty cell starts at the bottom right, which is why m_nMemoryData
		// is set to that index. With the empty cell home, slides reach only even permutations, so
		// each swap of two different cells flips nParity, and an odd result swaps cells 0 and 1
		// once more.
		for (loop = 0; loop < m_nMaxCount - 1; loop++)
		{
			nRand = ohu.getRandom(0, m_nMaxCount - 2);

			nTemp = PieceData[loop];
			PieceData[loop] = PieceData[nRand];
			PieceData[nRand] = nTemp;
			if (loop != nRand)
				nParity ^= 1;
		}
		if (nParity == 1)
		{
			nTemp = PieceData[0];
			PieceData[0] = PieceData[1];
			PieceData[1] = nTemp;
		}
		m_nMemoryData = m_nMaxCount - 1;
	}
	
	/**
	 * 조각 번호 
	 */	
	public int		getPieceNum(int nX, int nY)
	{
		int		x = (nX - GAMEPOS_X) / m_nBoxW;
		int		y = (nY - GAMEPOS_Y) / m_nBoxH;
		
		// Java division truncates toward zero, so without this check a point 10 pixels left of the
		// board would give column 0.
		if ((nX - GAMEPOS_X < 0) || (m_nCount <= x))
			return -1;
		else if ((nY - GAMEPOS_Y < 0) || (m_nCount <= y))
			return -1;

		return (x + (y * m_nCount));
	}

}
