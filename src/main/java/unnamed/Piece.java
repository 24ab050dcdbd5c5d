package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Piece
{
	//////////////////////////////////////////////////
	//	Piece 정보 Class (모든 게임에 해당 되는 명령 모음)
	//////////////////////////////////////////////////
	Image Img = null;
	int[]  ImgData = null;
	int	 m_nXPos, m_nYPos;
	int	 m_nPieceIndex;
	int m_nPieceRotate = 0;						// 회전 상태 : 0, 5, 3, 6 순서로 순환
	int     m_nWidth, m_nHeight;  		// 이미지 가로 세로
	int     m_nTotalSize;							// 이미지 전체 사이즈
	//////////////////////////////////////////////////
	//	이미지 방향 - Right, Left
	//////////////////////////////////////////////////
	public static final int S_LEFT = 0;
	public static final int S_RIGHT = 1;
	
	public void TurnImage(int nOpt)
	{		
	}

	public void Finalize()
	{
		Img = null;
		ImgData = null;
	}

	/**
	 * Returns 1 when the point lies within a quarter of the image size of the piece position. For
	 * example, an image 80 wide accepts x within 20 of m_nXPos. Img must be set.
	 */
	public int IsSelect(int x, int y)
	{
		if (x < m_nXPos - Img.getWidth() / 4) 
		{	return 0; 	}
		if (x > m_nXPos + Img.getWidth() / 4) 
		{	return 0; 	}
		if (y < m_nYPos - Img.getHeight() / 4) 
		{	return 0; 	}
		if (y > m_nYPos + Img.getHeight() / 4) 
		{	return 0; 	}
		
		return 1;
	}

	/**
	 * Cycles TRANS_NONE, ROT90, ROT180, ROT270 and back. Any other value is left unchanged.
	 */
	public void PieceTurning()
	{
		if(m_nPieceRotate == Sprite.TRANS_NONE)
		{
			m_nPieceRotate = Sprite.TRANS_ROT90;
		}
		else if(m_nPieceRotate == Sprite.TRANS_ROT180)
		{
			m_nPieceRotate = Sprite.TRANS_ROT270;
		}
		else if(m_nPieceRotate == Sprite.TRANS_ROT90)
		{
			m_nPieceRotate = Sprite.TRANS_ROT180;
		}
		else if(m_nPieceRotate == Sprite.TRANS_ROT270)
		{
			m_nPieceRotate = Sprite.TRANS_NONE;
		}
	}
}
