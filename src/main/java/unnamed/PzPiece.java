/*
 * Builds and runs one jigsaw round. A photo is cut into an N×N grid of pieces, and each piece's
 * bitmap is a double-size window around its cell, trimmed by a per-piece mask. The pieces are
 * scattered for the player to drag, key-move and turn back into place. Initialize sets the grid
 * size and board origin, then successive Render calls step a loading state through MakeBaseData
 * and MakePieceData before play starts. During play, m_nDepth holds the draw order shared by
 * Render, getPieceNum and Depth_Up, and m_nCurrent names the piece that key and pointer input
 * move. AdjustLocate snaps a piece that lands near its home cell, and Update ends the round once
 * getIsPerfect finds every piece home and unrotated.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lib.OhGraphic;
import lib.OhUtil;

public class PzPiece {

    OhGraphic ohg = new OhGraphic();
    OhUtil ohu = new OhUtil();

    /**
     * Slots 1 to 4 hold the loading-screen images, and only between _LOADING1 and _LOADING3. Slot
     * 0 holds the hand cursor image drawn during play.
     */
    Image[] Img = new Image[10];
    /**
     * Indexed by piece number, which is the piece's cell in row-major order, so piece i belongs at
     * m_nBaseXPos[i], m_nBaseYPos[i].
     */
    Piece[] sPiece = null;
    /**
     * Board background drawn under the pieces during play; it is loaded in _LOADING3 from a path
     * built from the grid size.
     */
    Image MainImage = null;

    public static final int MAX_MENU_IMAGE = 10;

    /**
     * Values of m_nLoadingStats; Render advances one step per call, in this order.
     */
    public static final int _LOADING1 = 0;
    public static final int _LOADING2 = 1;
    public static final int _LOADING3 = 2;
    public static final int _GAME = 3;

    /**
     * Snap tolerance in pixels for AdjustLocate. It compares squared offsets against 25, so each
     * axis must be within 4 pixels.
     */
    public static final int CHECK_SIZE = 5;

    // 현재 퍼즐의 배수를 저장
    int m_nCount = 0;

    // 퍼즐의 총 사이즈
    int m_nMaxCount = 0;

    // 퍼즐판의 한 칸의 크기
    int m_nBox = 0;

    int m_nCurStats;

    // 레이어의 깊이를 관리하는 배열
    int[] m_nDepth = null;

    // 피스가 끼어지는 기본(액자 부분)좌표 값 저장
    int[] m_nBaseXPos = null;
    int[] m_nBaseYPos = null;

    //현재 선택된 피스의 index
    int m_nCurrent;

    //메뉴 로딩
    int m_nLoadingStats;

    //도우미 시간 저장시
    long m_nHintTimer;

    /**
     * When 1, Render draws the solved layout instead of the board. Update returns it to 0 after
     * the hint time runs out.
     */
    int m_nHintFlag;

    //사용자가 터치시 또는 이동시 현재위치 기억
    int m_nPressX;
    int m_nPressY;

    //사용자가 터치시 또는 이동시 바로 전의 위치 기억
    int m_nSaveX;
    int m_nSaveY;

    int m_nFocus;

    int m_nHoldPiece;

    //퍼즐판 시작 좌표
    int GAMEPOS_X = 8;
    int GAMEPOS_Y = 61;

    // 선택된 퍼즐 사진 번호
    int m_nStage = 0;

    // 선택된 퍼즐 사진
    Image PictureImg;

    /**
     * Must run before the loading steps, since every later array size and position comes from
     * m_nCount, m_nBox and the board origin set here.
     */
    public void Initialize(int nStage, Image PhotoImg) {
        m_nLoadingStats = _LOADING1;

        m_nStage = nStage;
        PictureImg = PhotoImg;

        // Stage 0 gives a 3×3 grid, and each stage adds a row and a column. Cell size is the photo
        // width divided by the grid size, rounded down.
        m_nCount = 3 + nStage;
        m_nMaxCount = m_nCount * m_nCount;
        m_nBox = PhotoImg.getWidth() / m_nCount;

        // Centers the board on (120, 173). Example: a 210-pixel photo at stage 0 gives m_nBox 70
        // and a 210-pixel board, so GAMEPOS_X = 120 - 105 = 15 and GAMEPOS_Y = 173 - 105 = 68.
        GAMEPOS_X = 120 - (m_nBox * m_nCount) / 2;
        GAMEPOS_Y = 173 - (m_nBox * m_nCount) / 2;

        // Parks the cursor off-screen until mixData or input gives it a real position.
        m_nPressX = -100;
        m_nPressY = -100;
    }

    public void MakeBaseData(int Stage, Image PhotoImg) {
        int loop = 0;

        m_nBaseXPos = new int[m_nMaxCount];
        m_nBaseYPos = new int[m_nMaxCount];

        for (loop = 0; loop < m_nMaxCount; loop++) {
            //퍼즐의 시작 위치 원점을 구한다
            m_nBaseXPos[loop] = GAMEPOS_X + m_nBox / 2 + m_nBox * (loop % m_nCount);
            m_nBaseYPos[loop] = GAMEPOS_Y + m_nBox / 2 + m_nBox * (loop / m_nCount);
        }
    }

    /* 
     * 퍼즐 종류 및 갯수에 따라 퍼즐 조각을 만들어준다.
     */
    public void MakePieceData(int Stage, Image PhotoImg) {
        int loop = 0;
        Image MaskImage = null;
        Image SrcImage = null;

        // Resetting m_nDepth to 0..max-1 puts the pieces in index order, with the last one drawn
        // on top.
        sPiece = new Piece[m_nMaxCount];
        m_nDepth = new int[m_nMaxCount];
        for (loop = 0; loop < m_nMaxCount; loop++) {
            m_nDepth[loop] = loop;
        }

        SrcImage = PhotoImg;

        int nSrcWidth = SrcImage.getWidth();
        int nSrcHeight = SrcImage.getHeight();
        int nSrcTotalSize = nSrcWidth * nSrcHeight;
        // The whole photo is read once into one ARGB array, and each piece then copies from it.
        int[] SrcRGBData = new int[nSrcTotalSize];

        // Src Data Read
        SrcImage.getRGB(SrcRGBData, 0, nSrcWidth, 0, 0, nSrcWidth, nSrcHeight);

        SrcImage = null;

        int nPieceNum = 0;
        int nDstWidth = 0;
        int nDstHeight = 0;
        int nDstTotalSize = 0;
        int[] DstRGBData = null;

        int[] MaskRGBData = null;

        for (loop = 0; loop < m_nMaxCount; loop++) {

            nPieceNum = loop;

            // A piece bitmap is two cells wide and high and centered on its cell, so shapes can
            // reach half a cell past each edge.
            nDstWidth = m_nBox + m_nBox;
            nDstHeight = m_nBox + m_nBox;
            nDstTotalSize = nDstWidth * nDstHeight;

            DstRGBData = new int[nDstTotalSize];

            // 배경은 투명으로 세팅
            for (int lp = 0; lp < nDstTotalSize; lp++) {
                DstRGBData[lp] = 0;
            }

            //기본 값은 0,0 부터 시작
            int nDstSX = 0;
            int nDstSY = 0;

            int nDstDX = nDstWidth;
            int nDstDY = nDstHeight;

            //피스의 X,Y 좌표를 가져옴
            int nSrcSX = nPieceNum % m_nCount * m_nBox - m_nBox / 2;
            int nSrcSY = nPieceNum / m_nCount * m_nBox - m_nBox / 2;

            int nSrcDX = nSrcSX + nDstWidth;
            int nSrcDY = nSrcSY + nDstHeight;

            // Clips the copy to the photo: a negative start moves the first destination column or
            // row inward. For piece 0, copying starts at destination 35, which reads photo column
            // 0.
            if (nSrcSX < 0) {
                nDstSX -= nSrcSX;
            }
            if (nSrcSY < 0) {
                nDstSY -= nSrcSY;
            }

            // Trims the far side the same way. In the 210-pixel example, piece 8 starts at 105 and
            // would end at 245, so nDstDX drops from 140 to 105.
            if (nSrcWidth < nSrcDX) {
                nDstDX -= nSrcDX - nSrcWidth;
            }
            if (nSrcHeight < nSrcDY) {
                nDstDY -= nSrcDY - nSrcHeight;
            }

            //퍼즐의 x,y 좌표에 따라 이미지를 만듬
            for (int y = nDstSY; y < nDstDY; y++) {
                for (int x = nDstSX; x < nDstDX; x++) {
                    // Destination x maps to photo column nSrcSX + x, so the clipped ranges keep
                    // every read inside SrcRGBData.
                    DstRGBData[x + y * nDstWidth] = SrcRGBData[nSrcSX + x + (nSrcSY + y) * nSrcWidth];
                }
            }

            try {
                // Mask path is built from the stage and the piece index, so every piece has its
                // own outline.
                MaskImage = Image.createImage("/img/game/mask/mask" + Stage + "_" + +loop + ".png");
            } catch (Exception e) {
            }

            int nMaskWidth = MaskImage.getWidth();
            int nMaskHeight = MaskImage.getHeight();
            int nMaskTotalSize = nMaskWidth * nMaskHeight;
            MaskRGBData = new int[nMaskTotalSize];

            MaskImage.getRGB(MaskRGBData, 0, nMaskWidth, 0, 0, nMaskWidth, nMaskHeight);

            MaskImage = null;

            // The mask is indexed with its own width, so it has to have the same size as the piece
            // bitmap, two cells square, for the pixels to line up.
            for (int y = 0; y < nMaskHeight; y++) {
                for (int x = 0; x < nMaskWidth; x++) {
                    // The AND keeps photo bits only where the mask has them. A mask pixel equal to
                    // opaque black then clears the piece pixel to transparent, and one equal to
                    // 0xFF292929 paints it opaque black.
                    DstRGBData[x + y * nMaskWidth] = DstRGBData[x + y * nMaskWidth] & MaskRGBData[x + y * nMaskWidth];
                    if (0xFF000000 == MaskRGBData[x + y * nMaskWidth]) {
                        DstRGBData[x + y * nMaskWidth] = 0;
                    }
                    if (0xFF292929 == MaskRGBData[x + y * nMaskWidth]) {
                        DstRGBData[x + y * nMaskWidth] = 0xFF000000;
                    }
                }
            }

            MaskRGBData = null;

            sPiece[loop] = new Piece();
            // Passing true keeps the alpha channel, so masked pixels stay see-through.
            sPiece[loop].Img = Image.createRGBImage(DstRGBData, nDstWidth, nDstHeight, true);
            DstRGBData = null;

            sPiece[loop].m_nPieceIndex = loop;
            sPiece[loop].m_nPieceRotate = Sprite.TRANS_NONE;
            // Pieces start on their home centers; mixData scatters them later.
            sPiece[loop].m_nXPos = GAMEPOS_X + m_nBox / 2 + m_nBox * (loop % m_nCount);
            sPiece[loop].m_nYPos = GAMEPOS_Y + m_nBox / 2 + m_nBox * (loop / m_nCount);

            // 가비지 콜렉터 실행, 피스마다 한번씩 실행
            System.gc();
        }
    }

    public void InitHint() {
    }

    /**
     * Draws every piece unrotated (transform 0) and centered on its home position, which shows the
     * finished picture. The board image and the m_nDepth order are not used here.
     */
    public void DrawHint(Graphics g) {

        for (int loop = 0; loop < m_nMaxCount; loop++) {
            g.drawRegion(sPiece[loop].Img, 0, 0, sPiece[loop].Img.getWidth(),
                    sPiece[loop].Img.getHeight(),
                    0,
                    m_nBaseXPos[loop], m_nBaseYPos[loop], Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /*  
     * 퍼즐조각의 위치를 섞기
     */
    public void mixData() {

        // Resets the depth order to identity, then puts each piece at a random spot in a strip
        // near the bottom of the screen with one of four rotations. Positions are centers, so half
        // a cell is added.
        for (int loop = 0; loop < m_nMaxCount; loop++) {
            m_nDepth[loop] = loop;
            sPiece[loop].m_nXPos = 15 + ohu.getRandom(0, 148) + m_nBox / 2;
            sPiece[loop].m_nYPos = 310 + ohu.getRandom(0, 5) + m_nBox / 2;
            switch (ohu.getRandom(0, 3)) {
                case 0:
                    sPiece[loop].m_nPieceRotate = Sprite.TRANS_NONE;
                    break;
                case 1:
                    sPiece[loop].m_nPieceRotate = Sprite.TRANS_ROT90;
                    break;
                case 2:
                    sPiece[loop].m_nPieceRotate = Sprite.TRANS_ROT180;
                    break;
                case 3:
                    sPiece[loop].m_nPieceRotate = Sprite.TRANS_ROT270;
                    break;
                default:
                    break;
            }
        }

        // 피스 인덱스 0번을 선택하고 레이어 깊이를 최상단으로 이동
        m_nCurrent = 0;
        m_nPressX = sPiece[m_nCurrent].m_nXPos;
        m_nPressY = sPiece[m_nCurrent].m_nYPos;
        // Save equals press, so a release without movement counts as a tap.
        m_nSaveX = m_nPressX;
        m_nSaveY = m_nPressY;
        Depth_Up(m_nCurrent);
    }

    /*
     * 피스 클릭시 클릭된 피스의 레이어를 최상당으로 올려줌
     */
    public void Depth_Up(int piece) {
        // Moves the piece to the end of m_nDepth, shifting everything after its old slot down one.
        // Example: [0, 1, 2, 3] with piece 1 becomes [0, 2, 3, 1]; Render then draws it last and
        // getPieceNum tests it first.
        int loop = 0;
        for (loop = 0; loop < m_nMaxCount; loop++) {
            if (piece == m_nDepth[loop]) {
                break;
            }
        }
        int src = loop;
        for (loop = src; loop < m_nMaxCount - 1; loop++) {
            m_nDepth[loop] = m_nDepth[loop + 1];
        }
        m_nDepth[m_nMaxCount - 1] = piece;
    }

    /**
     * Clears references to images, arrays and the helper objects. ohg and ohu are cleared too, and
     * Initialize does not recreate them.
     */
    public void Finalize() {
        m_nStage = 0;
        PictureImg = null;
        m_nBaseXPos = null;
        m_nBaseYPos = null;
        MainImage = null;
        m_nDepth = null;
        sPiece = null;
        ohg = null;
        ohu = null;
        Img = null;
    }

    /**
     * Called once per frame. During loading, each call draws the progress screen and does one step
     * of work, so the screen shows before the slow piece-building runs. The number of dots drawn
     * (1, 2, then 3) marks the step.
     */
    public void Render(Graphics g) {

        switch (m_nLoadingStats) {
            case _LOADING1:
                try {
                    Img[1] = Image.createImage("/img/menu/menubg.png");
                    Img[2] = Image.createImage("/img/menu/loading.png");
                    Img[3] = Image.createImage("/img/menu/point.png");
                    Img[4] = Image.createImage("/img/menu/line.png");
                } catch (Exception e) {
                }

                ohg.DrawImage(g, 120, 200, Img[1], 0, 0, Img[1].getWidth(), Img[1].getHeight(), Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[1], 0, 0, Graphics.TOP | Graphics.LEFT);

                g.drawImage(Img[2], 120, 190, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 7, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                ohg.DrawImage(g, 0, 200, Img[4], 0, 1, 240, 1, 0);

                // Base positions depend on GAMEPOS_X, GAMEPOS_Y and m_nBox from Initialize.
                MakeBaseData(m_nStage, PictureImg);

                m_nLoadingStats = _LOADING2;
                System.gc();
                break;
            case _LOADING2:
                g.drawImage(Img[1], 0, 0, Graphics.TOP | Graphics.LEFT);

                g.drawImage(Img[2], 120, 190, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 7, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 14, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                ohg.DrawImage(g, 0, 200, Img[4], 0, 1, 240, 1, 0);

                // The costly step, which cuts every piece from the photo and its mask.
                MakePieceData(m_nStage, PictureImg);

                m_nLoadingStats = _LOADING3;
                System.gc();
                break;
            case _LOADING3:
                g.drawImage(Img[1], 0, 0, Graphics.TOP | Graphics.LEFT);

                g.drawImage(Img[2], 120, 190, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 7, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 14, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                g.drawImage(Img[3], 120 + Img[2].getWidth() / 2 + 21, 200 + Img[2].getHeight() / 2 - 10, Graphics.HCENTER | Graphics.VCENTER);

                ohg.DrawImage(g, 0, 200, Img[4], 0, 1, 240, 1, 0);

                // Sets the game-wide state to Game._VIEW_READY_THEME while this object moves on to
                // _GAME.
                Game.m_nGameStats = Game._VIEW_READY_THEME;

                //메모리를 끊는다
                Img[1] = null;
                Img[2] = null;
                Img[3] = null;
                Img[4] = null;
                System.gc();
                try {
                    // Board image chosen by grid size, for example 3_3 for the first stage.
                    MainImage = Image.createImage("/img/game/mask/" + m_nCount + "_" + m_nCount + ".png");
                    Img[0] = Image.createImage("/img/game/ui/hands.png");
                } catch (Exception e) {
                }

                m_nLoadingStats = _GAME;
                // Raises m_nCurrent in the depth order that was built in the previous step.
                Depth_Up(m_nCurrent);
                break;
            case _GAME:
                if (1 == m_nHintFlag) {
                    DrawHint(g);
                } else {
                    // Board image first, then the pieces back to front in m_nDepth order, so a
                    // later entry covers earlier ones.
                    ohg.DrawImage(g, GAMEPOS_X, GAMEPOS_Y, MainImage, 0, 0, m_nBox * m_nCount, m_nBox * m_nCount, Graphics.TOP | Graphics.LEFT);

                    g.setColor(255, 255, 255);

                    int nTemp = 0;

                    for (int loop = 0; loop < m_nMaxCount; loop++) {
                        nTemp = m_nDepth[loop];
                        g.drawRegion(sPiece[nTemp].Img,
                                0, 0,
                                sPiece[nTemp].Img.getWidth(),
                                sPiece[nTemp].Img.getHeight(),
                                sPiece[nTemp].m_nPieceRotate,
                                sPiece[nTemp].m_nXPos, sPiece[nTemp].m_nYPos, Graphics.HCENTER | Graphics.VCENTER);
                    }

                    // 선택 표시
                    if (Game.m_nFocusZone == Game._GAME) {
                        // Hand cursor cut from a 17×20 region at x 17 of the hands image and
                        // centered on the press point; it is drawn only while Game's focus zone is
                        // _GAME.
                        ohg.DrawImage(g, m_nPressX, m_nPressY, Img[0], 17, 0, 17, 20, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
                break;
            default:
                break;
        }//end of switch
    }//end of render() 

    public void Update() {

        // Does nothing until loading has finished.
        if (_GAME != m_nLoadingStats) {
            return;
        }
        // While the flag is 0 the timer follows the clock, so once it becomes 1 the count starts
        // from the last frame with flag 0. Integer division means the hint clears after 5 full
        // seconds.
        if (m_nHintFlag == 0) {
            m_nHintTimer = System.currentTimeMillis();
        } else {
            if (4 < (System.currentTimeMillis() - m_nHintTimer) / 1000) {
                m_nHintFlag = 0;
            }
        }
        // Checked every frame. Completion calls ct.SndPlay(1, false) and sets Game.m_nGameStats to
        // _LEVEL_CLEAR.
        if (1 == getIsPerfect()) {
            ct.SndPlay(1, false);
            Game.m_nGameStats = Game._LEVEL_CLEAR;
        }
    }

    public void keyPressed(int keyCode) {
        // With no piece selected, only the select key acts: it picks the next piece.
        if (-1 == m_nCurrent && ct.FIRE != keyCode) {
            return;
        }

        // Each key press moves the current piece 3 pixels and clamps its center to x 40..200, y
        // 40..360. After every move or turn, AdjustLocate tries to snap it home; on a snap, focus
        // jumps to another unfinished piece and the cursor follows.
        switch (keyCode) {

            // 오른쪽 소프트키: 회전
            case ct.KEY_SOFT2:
                // The turn comes before the snap test because AdjustLocate only snaps an unrotated
                // piece.
                sPiece[m_nCurrent].PieceTurning();
                Depth_Up(m_nCurrent);
                if (AdjustLocate()) {
                    m_nCurrent = GetNextPiece();
                    Depth_Up(m_nCurrent);
                    m_nPressX = sPiece[m_nCurrent].m_nXPos;
                    m_nPressY = sPiece[m_nCurrent].m_nYPos;
                }
                break;

            // 선택 키: 다음 피스 선택
            case ct.FIRE:
                m_nCurrent = GetNextPiece();
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                Depth_Up(m_nCurrent);
                // Also runs AdjustLocate on the newly chosen piece, which snaps it at once if it
                // already sits within tolerance.
                AdjustLocate();
                break;

            // 오른쪽
            case ct.RIGHT:
                sPiece[m_nCurrent].m_nXPos += 3;
                if (200 < sPiece[m_nCurrent].m_nXPos) {
                    sPiece[m_nCurrent].m_nXPos = 200;
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                if (AdjustLocate()) {
                    m_nCurrent = GetNextPiece();
                    Depth_Up(m_nCurrent);
                }
                // Read again after a possible switch, so the cursor sits on whichever piece is now
                // current.
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                break;

            // 왼쪽
            case ct.LEFT:
                sPiece[m_nCurrent].m_nXPos -= 3;
                if (40 > sPiece[m_nCurrent].m_nXPos) {
                    sPiece[m_nCurrent].m_nXPos = 40;
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                if (AdjustLocate()) {
                    m_nCurrent = GetNextPiece();
                    Depth_Up(m_nCurrent);
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                break;

            // 아래
            case ct.DOWN:
                sPiece[m_nCurrent].m_nYPos += 3;
                if (360 < sPiece[m_nCurrent].m_nYPos) {
                    sPiece[m_nCurrent].m_nYPos = 360;
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                if (AdjustLocate()) {
                    m_nCurrent = GetNextPiece();
                    Depth_Up(m_nCurrent);
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                break;

            // 위
            case ct.UP:
                sPiece[m_nCurrent].m_nYPos -= 3;
                if (40 > sPiece[m_nCurrent].m_nYPos) {
                    sPiece[m_nCurrent].m_nYPos = 40;
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                if (AdjustLocate()) {
                    m_nCurrent = GetNextPiece();
                    Depth_Up(m_nCurrent);
                }
                m_nPressX = sPiece[m_nCurrent].m_nXPos;
                m_nPressY = sPiece[m_nCurrent].m_nYPos;
                break;

            default:
        }
    }

    /**
     * Called when key is released.
     *
     * @param keyCode key code of released key
     */
    protected void keyReleased(int keyCode) {
    }

    /**
     * Called when key is repeated (held down).
     *
     * @param keyCode key code of pressed key
     */
    protected void keyRepeated(int keyCode) {
    }

    /**
     * Called when the pointer is pressed.
     *
     * @param x the x position of the pointer press
     * @param y the y position of the pointer press
     */
    protected void pointerPressed(int x, int y) {
        // Touch points are clamped to x 40..200, y 40..360 before the hit test, so a touch near
        // the screen edge tests the nearest in-range point.
        if (40 > x) {
            x = 40;
        }
        if (40 > y) {
            y = 40;
        }
        if (200 < x) {
            x = 200;
        }
        if (360 < y) {
            y = 360;
        }
        // Gets the topmost piece under the point. A result of -1 leaves no piece current, so later
        // drags and releases are ignored.
        m_nCurrent = getPieceNum(x, y);
        if (-1 == m_nCurrent) {
            return;
        }
        Depth_Up(m_nCurrent);

        // The piece's center jumps to the touch point. Saving that point lets pointerReleased tell
        // a tap from a drag.
        sPiece[m_nCurrent].m_nXPos = x;
        m_nPressX = x;
        sPiece[m_nCurrent].m_nYPos = y;
        m_nPressY = y;
        m_nSaveX = m_nPressX;
        m_nSaveY = m_nPressY;
    }

    /**
     * Called when the pointer is dragged.
     *
     * @param x the x position of the pointer dragged
     * @param y the y position of the pointer dragged
     */
    protected void pointerDragged(int x, int y) {
        if (-1 == m_nCurrent) {
            return;
        }
        // Drags allow a wider horizontal range, 30..210, than presses and keys do.
        if (30 > x) {
            x = 30;
        }
        if (40 > y) {
            y = 40;
        }
        if (210 < x) {
            x = 210;
        }
        if (360 < y) {
            y = 360;
        }
        sPiece[m_nCurrent].m_nXPos = x;
        m_nPressX = x;
        sPiece[m_nCurrent].m_nYPos = y;
        m_nPressY = y;
    }

    /**
     * Called when the pointer is released.
     *
     * @param x the x position of the pointer released
     * @param y the y position of the pointer released
     */
    protected void pointerReleased(int x, int y) {
        if (30 > x) {
            x = 30;
        }
        if (40 > y) {
            y = 40;
        }
        if (210 < x) {
            x = 210;
        }
        if (360 < y) {
            y = 360;
        }
        if (-1 == m_nCurrent) {
            return;
        }
        //이동하지 않았으면 회전, 이동했으면 위치 보정
        if (sPiece[m_nCurrent].m_nXPos == m_nSaveX && sPiece[m_nCurrent].m_nYPos == m_nSaveY) {
            sPiece[m_nCurrent].PieceTurning();
            //조각의 회전방향을 조정하는 과정
        } else {
            AdjustLocate();
        }

    }

    //퍼즐이 완성되었는지 판단한다
    public int getIsPerfect() {
        // Returns 1 only when every piece sits exactly on its home center and is unrotated; the
        // first mismatch returns 0.
        for (int loop = 0; loop < m_nMaxCount; loop++) {
            if (sPiece[loop].m_nXPos != m_nBaseXPos[loop]) {
                return 0;
            }
            if (sPiece[loop].m_nYPos != m_nBaseYPos[loop]) {
                return 0;
            }
            if (sPiece[loop].m_nPieceRotate != Sprite.TRANS_NONE) {
                return 0;
            }
        }
        return 1;
    }

    public boolean AdjustLocate() {
        int nTemp;
        // Snaps the current piece home only if both axis offsets are under CHECK_SIZE and it is
        // unrotated. Example: 4 pixels off gives 16 < 25 and snaps; 5 gives 25 and does not. A
        // snap plays ct.SndPlay(7, false) and returns true.
        nTemp = m_nBaseXPos[m_nCurrent] - sPiece[m_nCurrent].m_nXPos;
        nTemp *= nTemp;
        if (CHECK_SIZE * CHECK_SIZE > nTemp) {
            nTemp = m_nBaseYPos[m_nCurrent] - sPiece[m_nCurrent].m_nYPos;
            nTemp *= nTemp;
            if (CHECK_SIZE * CHECK_SIZE > nTemp && Sprite.TRANS_NONE == sPiece[m_nCurrent].m_nPieceRotate) {
                ct.SndPlay(7, false);
                sPiece[m_nCurrent].m_nXPos = m_nBaseXPos[m_nCurrent];
                sPiece[m_nCurrent].m_nYPos = m_nBaseYPos[m_nCurrent];
                return true;
            }
        }
        return false;
    }

    public int getPieceNum(int nX, int nY) {
        int lp = 0;

        // 최상단 레이어부터 좌표에 걸리는 피스를 찾음
        for (int loop = (m_nMaxCount - 1); loop >= 0; loop--) {
            lp = m_nDepth[loop];
            // The hit test itself is Piece.IsSelect, which reports 1 for a hit.
            if (1 == sPiece[lp].IsSelect(nX, nY)) {
                return lp;
            }
        }
        return -1;
    }

    protected int GetNextPiece() {
        // Steps from the current index by a random offset, modulo the piece count, and returns the
        // first piece that is off its home or rotated. It tries m_nMaxCount + 1 times, then
        // returns 0. When the offset is 0 or a multiple of the count, the same piece is tried
        // again.
        int nTemp = m_nMaxCount;
        int nNextPiece = m_nCurrent;

        do {

            if (nTemp < 0) {
                return 0;
            }
            nTemp--;

            nNextPiece = (nNextPiece + m_nMaxCount + ohu.getRandom(0, 20)) % m_nMaxCount;
            if (sPiece[nNextPiece].m_nXPos != m_nBaseXPos[nNextPiece]) {
                return nNextPiece;
            }
            if (sPiece[nNextPiece].m_nYPos != m_nBaseYPos[nNextPiece]) {
                return nNextPiece;
            }
            if (Sprite.TRANS_NONE != sPiece[nNextPiece].m_nPieceRotate) {
                return nNextPiece;
            }

        } while (true);
    }
}//end of class
