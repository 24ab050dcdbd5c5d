/*
 * Runs one puzzle session as a state machine kept in m_nGameStats. Initialize stores the puzzle
 * kind and photo, and each later Update call moves through setup, theme banners, start countdown,
 * play, level clear, result, and then either game clear or game over; Render draws whatever the
 * current state needs. Each stage builds, mixes, updates, renders and finalizes the one puzzle
 * object that matches m_nGameType. Key and pointer handlers send input to the puzzle, the bottom
 * menu bar or a yes/no popup, depending on m_nFocusZone. Remaining seconds tick down once per
 * second during play, and the pause and resume methods freeze the countdown while a popup is open.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.OhGraphic;
import lib.OhUtil;

public class Game {
	
	// 이미지 위치 제어용
	public static final int align_pos_y = 33;	// Y축 빈 여백 크기

	// 타이머 변수
	public static final int GAME_TIME = 240; // 시작 시간 설정

	// 퍼즐 종류
    public static final int _NULL    = 0;
    public static final int _CHANGE  = 1;
    public static final int _SLIDING = 2;
    public static final int _PIECE	 = 3;

	// 게임 상태
    public static final int _READY_GAME    = 1;
    public static final int _VIEW_READY_THEME = 2;
    public static final int _VIEW_THEME       = 3;
    public static final int _START_GAME    = 4;
    public static final int _PLAY_GAME     = 5;
    public static final int _GAME_OVER     = 6;
    public static final int _GAME_CLEAR    = 7;
    public static final int _LEVEL_CLEAR   = 8;
    public static final int _RESULT        = 9;
	public static final int _READY_WAIT    = 10;
    
    /**
     * Popup kinds, kept in m_nPopupStats. _IGNORE means no popup question is pending, and the
     * game-over check relies on it to open the retry popup only once.
     */
    public static final int _OUT_MAIN = 0;
    public static final int _RETRY    = 1;
    public static final int _EXIT     = 2;
    public static final int _IGNORE   = 3;
    
    /**
     * Input focus zones, kept in m_nFocusZone. Keys and taps go to the puzzle, the bottom button
     * bar or the yes/no popup depending on which one is set.
     */
    public static final int _GAME  = 0;
    public static final int _MENU  = 1;
    public static final int _POPUP = 2;
    
    public static final int _INPUT_PRESS   = 0;
    public static final int _INPUT_RELEASE = 1;
    
    /**
     * Menu cursor values. Each doubles as a button index: the button is drawn at x = 30 + 59 *
     * index, and the index selects the label entry in the layout arrays of DrawMenuBackImage.
     */
    public static final int _MENU_MAINMENU = 0;
    public static final int _MENU_RETRY    = 1;
    public static final int _MENU_HINT     = 2;
    public static final int _MENU_EXIT     = 3;
    
    /**
     * Popup choice values. DrawPopupImage multiplies them into sprite offsets, so 0 (YES) draws
     * the YES button from source x 53 and the NO button from source x 0, and 1 swaps the two.
     */
    public static final int _POP_YES = 0;
    public static final int _POP_NO  = 1;
    
    public static final int _IPT_KEY    = 0;
    public static final int _IPT_STYLUS = 1;
    
    public static final int KEY_MOVE_COUNT = 5;
    
    /**
     * Only the field that matches m_nGameType is built in _READY_GAME; the other two stay null.
     * Every access therefore sits inside a switch on m_nGameType.
     */
    private PzSliding m_sSliding = null;
    private PzChange  m_sChange  = null;
    private PzPiece   m_sPiece   = null;
    OhGraphic ohg   = null;
    OhUtil    ohu   = null;

    /**
     * These three are static, so every Game instance shares the current state, popup kind and
     * focus zone.
     */
    public static int m_nGameStats;
    public static int m_nPopupStats;
    public  int  m_nGameType;      // 게임 종류
    public  int  m_nStage;         // 게임 단계
    public  int  m_nScore;         // 점수 
    /**
     * Start time of the current timed state. Each state change resets it, so the elapsed-seconds
     * checks in Update and the blink checks in Render measure time from the moment the state was
     * entered.
     */
    public  long m_nTimer;         // 이미지 애니메이션 타이머 
    /**
     * Time of the last one-second play tick. Update compares the clock against this plus 1000 ms
     * before updating the puzzle and counting down a second.
     */
    public  long m_nLastTime;

    public Image m_PhotoImg;    // 초기 사진 이미지
    /**
     * LoadMenuImage fills slots 0 and 3 through 13. The draw code only reads those slots.
     */
    public Image[] MenuImg = new Image[15];// 메뉴용 이미지
    public int[] TextXPos = {37, 44, 27, 24, 23};        
    public int[] TextYPos = {11, 12, 10, 10, 10};
    
    /**
     * Remaining play seconds. _READY_GAME sets it, CheckOverGameTimer lowers it by one per tick,
     * the top bar draws it as minutes and seconds, and it is multiplied by 10 into the level
     * score.
     */
    public int m_nGameTime;         // 게임 타이머
    /**
     * Deadline in whole seconds since the epoch, of the same length as m_nGameTime. Only
     * StartGameTimer and ResumeGameTimer change it.
     */
    public int m_nMaxGameTime;      // 최대 게임 타이머 (시작시 초기화)
    /**
     * Zero means the countdown is running. Any other value is the epoch second at which
     * PauseGameTimer froze it, and while it is set CheckOverGameTimer does not decrement.
     */
    public int m_nPauseGameTime;    // 게임 일시정지시 타이머
    
    public int  m_nPointPress;
    public int  m_nPointX;
    public int  m_nPointY;
    public long m_nKeyPressTime; // 키 입력 상태
    public int  m_nKeyPress;     // 키 입력 상태
    /**
     * Last key pressed. Update passes it to KeyRepeated on every call until KeyReleased clears
     * m_nKeyPress.
     */
    public int  m_nKeyPressCode; // 키 입력 상태
    
    public static int m_nFocusZone;
    
    public int m_nMenuCursor;
    public int m_nPopCursor;
    public int m_nYes_No;
    
    /**
     * Hints left. It starts at 5, and a retry resets it to 5, but advancing a stage keeps it. One
     * star is drawn per hint, and each remaining hint adds 100 to the level score.
     */
    public int m_nHintCount;
    
    /**
     * Touch rectangles stored as {x, y, width, height}. The popup tests include both edges on both
     * axes. The menu-bar tests check only x, with the right edge excluded, and rely on y being at
     * least touch_pos_main[1].
     */
    private static int touch_pos_popup_yes[] = {31, 174, 79, 55};
    private static int touch_pos_popup_no[] = {128, 174, 79, 55};
    private static int touch_pos_main[] = {0, 366, 64, 48};
    private static int touch_pos_replay[] = {64, 366, 56, 48};
    private static int touch_pos_hint[] = {119, 366, 57, 48};
    private static int touch_pos_exit[] = {175, 366, 66, 48};
	
	/**
	 * Must run before the first Update. It leaves the state at _READY_GAME so that the next Update
	 * builds the stage 1 puzzle. Stage and score are reset only here; the retry path keeps both.
	 */
	public void Initialize(int nGameType, Image PhotoImg)
    {
        System.out.println("Game.Initialize()");

        ohg   = new OhGraphic();
        ohu   = new OhUtil();
        
        // A popup opens with NO selected unless input has changed the choice since.
        m_nYes_No  = _POP_NO;
        m_nKeyPress = _INPUT_RELEASE;
        
        m_nGameType = nGameType;
        m_PhotoImg  = PhotoImg;
       
        m_nGameStats = _READY_GAME;
        
        m_nHintCount = 5;
      
        m_nStage = 1;   // 레벨 1
        m_nScore = 0;
    }
    
	/**
	 * Drops the references held by this object. The active puzzle is nulled without calling its
	 * own Finalize, unlike the stage-advance and retry paths, which call it first.
	 */
	public void Finalize()
    {
        System.out.println("Game.Finalize()");
        TextXPos = null;
        TextYPos = null;
        m_PhotoImg = null;
        MenuImg = null;

        ohg   = null;
        ohu   = null;

        m_sSliding    = null;
        m_sChange     = null;
        m_sPiece      = null;
    }
	
	/**
	 * Runs on every _READY_GAME pass, so the UI images are reloaded at each stage start and each
	 * retry. If one load fails, the remaining slots in the try block keep their earlier contents,
	 * or stay null on the first load.
	 */
	public void LoadMenuImage()
    {
        try {
        	System.out.println("Game.LoadMenuImage()");
        	
        	MenuImg[0]  = Image.createImage("/img/game/ui/up_bar.png");
            MenuImg[3]  = Image.createImage("/img/menu/button.png");
            
            MenuImg[4]  = Image.createImage("/img/game/ui/ui_number.png");
            MenuImg[5]  = Image.createImage("/img/game/ui/item_bar.png");
            MenuImg[6]  = Image.createImage("/img/game/ui/mini_button_text.png");
            MenuImg[7]  = Image.createImage("/img/game/ui/game_text.png");
            MenuImg[8]  = Image.createImage("/img/game/ui/level_number.png");
            MenuImg[9]  = Image.createImage("/img/game/ui/result.png");
            MenuImg[10] = Image.createImage("/img/game/ui/hit_number.png");
            MenuImg[11] = Image.createImage("/img/game/ui/startba.png");
            
            MenuImg[12] = Image.createImage("/img/game/ui/down_bar.png");
            MenuImg[13] = Image.createImage("/img/game/ui/mini_button_text2.png");
            
        } catch (Exception e) {
        	System.out.println("기본이미지 로드 실패");
        } catch (Error err) {
        	System.out.println("기본이미지 로드 실패");
        }   
    }
	
	/**
	 * Draws a non-negative integer one digit at a time from a horizontal strip of digit cells,
	 * each xwid by xhgt. dis is the step left between digits. nopt 0 centres the digit field on
	 * nXPos, and any other value puts the rightmost digit's left edge at nXPos - xwid. nopt2
	 * greater than zero fixes the digit count and pads with leading zeros.
	 */
	public void DrawNumber(Graphics g, Image NumImg, int dis, int xwid, int xhgt, int nNumber, int nXPos, int nYPos, int nopt, int nopt2)
	{
		int nCount = 0, nTemp = 0, loop;
		
		nTemp = nNumber;
		// Counts decimal digits. Because of the do-while, zero still counts as one digit; 305
		// gives 3.
		do {
			nTemp = nTemp / 10;
			nCount++;
		} while (nTemp != 0);
		
		// A fixed width replaces the natural digit count, so the value 7 with nopt2 = 2 is drawn
		// as "07".
		if (nopt2 > 0) nCount = nopt2;
		
		// nYPos is treated as the vertical centre of the digits.
		int ny = nYPos - xhgt/2 ;
		int nx = 0;
		if (nopt == 0) {
			// Places the rightmost digit. For the score (nCount 5, xwid 8, nXPos 192), nx = 192 +
			// 40/2 - 8 = 204.
			nx = nXPos + nCount* xwid/2 - xwid;
		} else {
			nx = nXPos  - xwid;
		}

		
		// The loop runs nopt2 times when it is set and the natural digit count otherwise. Extra
		// passes take nTemp % 10 of 0, which draws the leading zeros.
		int loopMax = nopt2;
		if(nopt2==0){
			loopMax = nCount;
		}
		
		// 낮은 자리부터 오른쪽에서 왼쪽으로 그린다
		nTemp = nNumber;
		for (loop = 0; loop < loopMax; loop++) {
			// The digit picks the cell by source x = xwid * digit, and one pixel is trimmed from
			// the width.
			ohg.DrawImage(g, nx, ny,  NumImg, xwid* (nTemp%10), 0, xwid-1, xhgt, Graphics.TOP|Graphics.LEFT);
			nTemp = nTemp / 10;
			// The banner calls pass dis 0 with single-digit values, so they draw one cell in
			// place.
			nx -= dis;
		}

	}
    
    /**
     * Draws the yes/no popup only while the popup has focus. All three kinds share the dim layer,
     * the white box and the button pair; they differ only in the question row taken from
     * MenuImg[7].
     */
    public void DrawPopupImage(Graphics g)
    {
    	if (m_nFocusZone != _POPUP) {
    		return;
    	}
    	
    	switch (m_nPopupStats) {
    	case _OUT_MAIN:
    		DrawPopupLine(g);
    		DrawPopupBack(g);
    		ohg.DrawImage(g, 120, 160, MenuImg[7], 0, 2*60, 160, 13, Graphics.HCENTER|Graphics.VCENTER); // 포기하시겠습니까 ?
    		ohg.DrawImage(g, 70, 200, MenuImg[3], 53*(1-m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 70, 200, MenuImg[7], 56+23*(m_nYes_No), 39, 23, 10, Graphics.HCENTER|Graphics.VCENTER);// YES
    		ohg.DrawImage(g, 167, 200, MenuImg[3], 53*(m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 167, 200, MenuImg[7], 103+16*(m_nYes_No), 39, 17, 10, Graphics.HCENTER|Graphics.VCENTER);// NO
    		break;
    	case _RETRY:
    		DrawPopupLine(g);
    		DrawPopupBack(g);
    		ohg.DrawImage(g, 120, 160, MenuImg[7], 0, 2*51, 118, 17, Graphics.HCENTER|Graphics.VCENTER); // 도전을 포기하고 게임을 포기하시겠습니까 ?
    		ohg.DrawImage(g, 70, 200, MenuImg[3], 53*(1-m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 70, 200, MenuImg[7], 56+23*(m_nYes_No), 39, 23, 10, Graphics.HCENTER|Graphics.VCENTER);// YES
    		ohg.DrawImage(g, 167, 200, MenuImg[3], 53*(m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 167, 200, MenuImg[7], 103+16*(m_nYes_No), 39, 17, 10, Graphics.HCENTER|Graphics.VCENTER);// NO
    		break;
    	case _EXIT:
    		DrawPopupLine(g);
    		DrawPopupBack(g);
    		ohg.DrawImage(g, 120, 160, MenuImg[7], 0, 2*42, 150, 17, Graphics.HCENTER|Graphics.VCENTER); // 도전을 포기하고 게임을 종료하시겠습니까 ?
    		ohg.DrawImage(g, 70, 200, MenuImg[3], 53*(1-m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 70, 200, MenuImg[7], 56+23*(m_nYes_No), 39, 23, 10, Graphics.HCENTER|Graphics.VCENTER);// YES
    		ohg.DrawImage(g, 167, 200, MenuImg[3], 53*(m_nYes_No), 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
    		ohg.DrawImage(g, 167, 200, MenuImg[7], 103+16*(m_nYes_No), 39, 17, 10, Graphics.HCENTER|Graphics.VCENTER);// NO
    		break;
    		
    	}
    }
    
    /**
     * Dims the whole 240 by 400 screen by drawing a gray line on every second row, so half the
     * rows of the scene underneath stay visible.
     */
    public void DrawPopupLine(Graphics g)
    {
    	g.setColor(100, 100, 100);
    	for (int loop = 0; loop < 400; loop+=2) {
    		g.drawLine(0, loop, 240, loop);
    	}
    }
    
    /**
     * The white box is filled first and its black border drawn one pixel inside it, so the border
     * sits within the filled area.
     */
    public void DrawPopupBack(Graphics g)
    {
    	g.setColor(255, 255, 255);
    	g.fillRect(18, 115, 201, 134);
    	g.setColor(0, 0, 0);
    	g.drawRect(19, 116, 198, 131);
    }
    
    /**
     * Draws the full game frame around the puzzle: the top bar with score, stage label and clock,
     * the bottom bar with hint stars and the four buttons, the hit counter box, and the puzzle
     * border. It reads the active puzzle's hit count and position, so the matching puzzle must
     * already exist.
     */
    public void DrawMenuBackImage(Graphics g)
    {
        int loop = 0, temp = 0;
        
        // Clears the whole screen to black first, so this must run before DrawGame and any
        // overlays.
        g.setColor(0);
        g.fillRect(0, 0, 240, 400);
        ohg.DrawImage(g, 8, 8, MenuImg[0], 0, 0, MenuImg[0].getWidth(), MenuImg[0].getHeight(), Graphics.LEFT|Graphics.TOP);    // 메뉴 위쪽 바
        g.drawImage(MenuImg[12], 5, 305, Graphics.TOP | Graphics.LEFT);    // 메뉴 아래쪽 바
        
        // The score always shows five zero-padded digits centred at x 192.
        DrawNumber(g, MenuImg[4], 8, 8, 10, m_nScore, 192, 32, 0, 5); // 점수 10 단위 이미지 크기(8,10) 좌우단차(8)
        
        // This call, the dash sprite and the stage call draw the label "kind-stage", for example
        // "2-3".
        DrawNumber(g, MenuImg[4], 8, 8, 10, m_nGameType, 46, 24, 0, 0); // 게임 종류

        ohg.DrawImage(g, 55, 24, MenuImg[4], 80, 0, 10, 10, Graphics.HCENTER|Graphics.VCENTER); // -

        DrawNumber(g, MenuImg[4], 8, 8, 10, m_nStage, 62, 24, 0, 0); // 스테이지 번호
        
        // The clock is shown as two-digit minutes and two-digit seconds; 245 seconds shows as
        // "04:05".
        DrawNumber(g, MenuImg[4], 8, 8, 10, m_nGameTime/60, 104, 31, 0, 2); // 게임 시간
        
        ohg.DrawImage(g, 115, 31, MenuImg[4], 91, 0, 6, 10, Graphics.HCENTER|Graphics.VCENTER); // :
        
        DrawNumber(g, MenuImg[4], 8, 8, 10, m_nGameTime%60, 127, 31, 0, 2); // 게임 시간
        
        // One star per remaining hint, 9 px apart. Each star is anchored by its right edge.
        for (loop = 0; loop < m_nHintCount; loop++) {
            ohg.DrawImage(g, 21+9*loop, 314, MenuImg[5], 0, 0, MenuImg[5].getWidth(), MenuImg[5].getHeight(), Graphics.TOP|Graphics.RIGHT);    // ★
        }

        // The hit counter box appears for every kind except piece. temp stays 0 when the kind
        // matches no case, and the count is drawn with nopt 1, so its rightmost digit starts at x
        // 153.
        if (_PIECE != m_nGameType) {
        	g.setColor(255, 255, 255);
        	g.drawRect(181, 296, 55, 55);
        	g.drawRect(182, 297, 53, 53);
        	g.setColor(200, 200, 200);
        	g.fillRect(183, 298, 52, 52);
        	
        	switch (m_nGameType) {
        	case _CHANGE:
        		temp = m_sChange.m_nHitCount;
        		break;
        	case _SLIDING:
        		temp = m_sSliding.m_nHitCount;
        		break;
        	};
        	DrawNumber(g, MenuImg[10], 15, 14, 19, temp, 167, 324, 1, 0);
        }

        
        // Label layout in MenuImg[6], indexed by menu cursor: source y, width and height of each
        // button's text.
        int ypos[] = {0, 14, 28, 42};
        int width[] = {29, 45,  25, 24};
        int height[] = {11, 14, 11, 11};
        for (loop=0; loop<4; loop++) {
        	int disp_y = 380;
        	// The retry label is drawn 2 px lower than the others.
        	if (loop == _MENU_RETRY) {
        		disp_y += 2;
        	}
            // The focused button uses the source x 53 frame and the label column at source x 45.
            // Unfocused buttons use x 0 for both.
            if (_MENU == m_nFocusZone
            		&& m_nMenuCursor == loop) {
            	ohg.DrawImage(g, 30+loop*59, 380, MenuImg[3], 53, 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼
            	ohg.DrawImage(g, 30+loop*59, disp_y, MenuImg[6], 45, ypos[loop], width[loop], height[loop], Graphics.HCENTER|Graphics.VCENTER); // 버튼 글자
            } else {
            	ohg.DrawImage(g, 30+loop*59, 380, MenuImg[3], 0, 90, 53, 29, Graphics.HCENTER|Graphics.VCENTER); // 버튼

            	// 힌트가 남지 않으면 힌트 버튼 글자를 비활성 이미지로
            	if (loop == _MENU_HINT && m_nHintCount <= 0) {
            		ohg.DrawImage(g, 30+loop*59, disp_y, MenuImg[13], 0, ypos[loop], width[loop], height[loop], Graphics.HCENTER|Graphics.VCENTER); // 버튼 글자
            	} else {
            		ohg.DrawImage(g, 30+loop*59, disp_y, MenuImg[6], 0, ypos[loop], width[loop], height[loop], Graphics.HCENTER|Graphics.VCENTER); // 버튼 글자
            	}

            }
        }
        
        
        // 퍼즐 테두리
        int frame_w = 228 - m_nStage;
        int frame_h = 229 - m_nStage;
        if (m_nStage == 2) {
        	frame_w+=2;
        	frame_h-=2;
        } else if (m_nStage == 3) {
        	frame_h-=2;
        }
        g.setColor(255, 255, 255);
        switch (m_nGameType) {
        case _CHANGE:
        	// The border starts 3 px up and left of the puzzle's GAMEPOS origin.
        	g.drawRect(m_sChange.GAMEPOS_X - 3, m_sChange.GAMEPOS_Y - 3, frame_w, frame_h);
        	break;
        case _SLIDING:
        	g.drawRect(m_sSliding.GAMEPOS_X - 3, m_sSliding.GAMEPOS_Y - 3, frame_w, frame_h);
        	break;
        case _PIECE:
        	g.drawRect(m_sPiece.GAMEPOS_X - 3, m_sPiece.GAMEPOS_Y - 3, frame_w, frame_h);
        	break;
        }
        

    }
    
    /**
     * Delegates puzzle drawing to the active puzzle and draws nothing for any other kind.
     */
    public void DrawGame(Graphics g)
    {
        switch (m_nGameType) {
        case _CHANGE:
            m_sChange.Render(g);
            break;
        case _SLIDING:
            m_sSliding.Render(g);
            break;
        case _PIECE:
        	m_sPiece.Render(g);
        	break;
        default :
        };
    }

    /**
     * Paints one frame for the current state. Every state except _READY_WAIT starts with the full
     * frame and the puzzle, and the overlays are drawn after them so they appear on top.
     */
    public void Render(Graphics g)
    {
        switch (m_nGameStats) {
        // Theme banner over the dimmed screen. The kind and stage digits use the value minus one
        // as the cell index, so kind 1 and stage 1 use the first cell.
        case _VIEW_READY_THEME:
            DrawMenuBackImage(g);
            DrawGame(g);
            DrawPopupLine(g);
            ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
            ohg.DrawImage(g, 108, 170, MenuImg[7], 0, 36, 56, 15, Graphics.HCENTER|Graphics.VCENTER); // ..에
            ohg.DrawImage(g, 108, 188, MenuImg[7], 58, 0, 43, 15, Graphics.HCENTER|Graphics.VCENTER); // 도전하세요!
            
            DrawNumber(g, MenuImg[8], 0, 9, 11, m_nGameType-1, 150, 170, 0, 0); //게임 종류
            DrawNumber(g, MenuImg[8], 0, 9, 11, m_nStage-1, 145, 188, 0, 0); //스테이지 단계
           
            break;
         
        case _VIEW_THEME:
            DrawMenuBackImage(g);
            DrawGame(g);
            // Drawn only during the second second of each 3-second cycle counted from m_nTimer.
            // Update() leaves this state after two seconds, so it shows once.
            if (1 == (System.currentTimeMillis() - m_nTimer)/1000%3) {
                ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
                ohg.DrawImage(g, 108, 170, MenuImg[7], 0, 36, 56, 15, Graphics.HCENTER|Graphics.VCENTER); // ..에
                ohg.DrawImage(g, 108, 188, MenuImg[7], 58, 0, 43, 15, Graphics.HCENTER|Graphics.VCENTER); // 도전하세요!
                
                DrawNumber(g, MenuImg[8], 0, 9, 11, m_nGameType-1, 150, 170, 0, 0); //게임 종류
                DrawNumber(g, MenuImg[8], 0, 9, 11, m_nStage-1, 145, 188, 0, 0); //스테이지 단계
            }
            break;
            
        // The "start" banner stays up until Update mixes the puzzle and enters play.
        case _START_GAME:
            DrawMenuBackImage(g);
            DrawGame(g);
            DrawPopupLine(g);
            ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
            ohg.DrawImage(g, 120, 180, MenuImg[7], 0, 0, 58, 15, Graphics.HCENTER|Graphics.VCENTER); // 스타트 바
            break;
            
        case _PLAY_GAME:
         
            DrawMenuBackImage(g);
            DrawGame(g);
            // Only the play and game-over states draw the popup, and DrawPopupImage itself returns
            // unless the popup has focus.
            DrawPopupImage(g);
            break;
            
        case _GAME_OVER:
            DrawMenuBackImage(g);
            DrawGame(g);
            DrawPopupLine(g);
            ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
            ohg.DrawImage(g, 120, 180, MenuImg[7], 0, 2*26, 88, 15, Graphics.HCENTER|Graphics.VCENTER); // 게임오버
            DrawPopupImage(g);
            break;
            
        case _GAME_CLEAR:
            DrawMenuBackImage(g);
            DrawGame(g);
            DrawPopupLine(g);
            ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
            ohg.DrawImage(g, 120, 180, MenuImg[7], 0, 2*10, 92, 15, Graphics.HCENTER|Graphics.VCENTER); // 게임클리어
			break;
            
        case _LEVEL_CLEAR:
            DrawMenuBackImage(g);
            DrawGame(g);
            // Blinks the level-clear banner: it is shown during even whole seconds since m_nTimer
            // and hidden during odd ones.
            if (0 == (System.currentTimeMillis() - m_nTimer)/1000%2) {
                ohg.DrawImage(g, 120, 180, MenuImg[11], 0, 0, 177, 45, Graphics.HCENTER|Graphics.VCENTER); // 시작바
                ohg.DrawImage(g, 120, 180, MenuImg[7], 0, 2*34, 92, 15, Graphics.HCENTER|Graphics.VCENTER); // 레벨클리어
            }
            break;
            
        // The breakdown rows repeat the multipliers used in the _LEVEL_CLEAR score step: seconds
        // times 10, hints times 100, and a flat 200. The total printed at the bottom already
        // includes that bonus.
        case _RESULT:
            DrawMenuBackImage(g);
            DrawGame(g);
            DrawPopupLine(g);
            DrawPopupBack(g);
            ohg.DrawImage(g, 120, 135, MenuImg[9], 0, 0, 49, 13, Graphics.HCENTER|Graphics.VCENTER); // - 결과 -
            
            ohg.DrawImage(g, 60, 160, MenuImg[9], 0, 1 * 13, 38, 13, Graphics.HCENTER|Graphics.VCENTER); // 남은시간 :
            ohg.DrawImage(g, 60, 180, MenuImg[9], 0, 2 * 13, 30, 13, Graphics.HCENTER|Graphics.VCENTER); // 히트율 :
            ohg.DrawImage(g, 60, 225, MenuImg[9], 0, 3 * 13, 37, 13, Graphics.HCENTER|Graphics.VCENTER); // 최종 점수 :
            ohg.DrawImage(g, 60, 200, MenuImg[9], 0, 4 * 13, 41, 13, Graphics.HCENTER|Graphics.VCENTER); // 보너스 :
            
            int xpos = 110;
            int ypos = 160;
            
            xpos += 15;  
            // Remaining seconds are drawn as three zero-padded digits, so 95 shows as "095".
            DrawNumber(g, MenuImg[4], 8, 8, 10, m_nGameTime ,xpos, ypos, 0, 3); // 남은시간
            
            xpos += 26;
            ohg.DrawImage(g, xpos, ypos, MenuImg[9], 30, 26, 7, 7, Graphics.HCENTER|Graphics.VCENTER); // ×

            xpos += 20;
            // The multipliers shown on this screen are literal values, not read from the score
            // formula, so they must be changed together with Update.
            DrawNumber(g, MenuImg[4], 8, 8, 10, 10, xpos, ypos, 0, 0); // 보너스
            
            xpos = 120;
            ypos += 20;
            DrawNumber(g, MenuImg[4], 8, 8, 10, m_nHintCount,xpos, ypos, 0, 0); // 히트율

            xpos += 15;
            ohg.DrawImage(g, xpos, ypos, MenuImg[9], 30, 26, 7, 7, Graphics.HCENTER|Graphics.VCENTER); // ×

            xpos += 28;
            DrawNumber(g, MenuImg[4], 8, 8, 10, 100,xpos, ypos, 0, 0); // 보너스

            xpos = 120;
            ypos += 20;
            xpos += 5;
            // The clear-bonus row draws only the multiplication sign and 200, with no left-hand
            // value.
            ohg.DrawImage(g, xpos, ypos, MenuImg[9], 37, 26, 8, 8, Graphics.HCENTER|Graphics.VCENTER); // ×
            
            xpos += 28;
            DrawNumber(g, MenuImg[4], 8, 8, 10, 200,xpos, ypos, 0, 0); // 보너스
            
            xpos = 35;
            ypos += 14;
            g.drawLine(xpos, ypos, xpos + 167, ypos);// 결과 구분선
            
            xpos = 140;
            ypos += 14;
            DrawNumber(g, MenuImg[4], 8, 8, 10, m_nScore,xpos, ypos, 0, 0); // 총점
            break;
            
        // The piece kind waits here after setup with only the puzzle drawn. Update has no case for
        // this state.
        case _READY_WAIT:
        	DrawGame(g);
        	break;
        }
    }
    
    /**
     * Called once per frame. It first replays a held key, then advances the state machine. Most
     * transitions wait until whole elapsed seconds since m_nTimer pass a threshold.
     */
    public void Update()
    {
    	// 연속 입력 처리
    	if (m_nKeyPress == _INPUT_PRESS) {
    		// KeyPressed() sets m_nKeyPress to _INPUT_PRESS and KeyReleased() to _INPUT_RELEASE,
    		// so repeat lasts exactly as long as the key is held.
    		KeyRepeated(m_nKeyPressCode);
    	}
    	
        switch (m_nGameStats) {
        // Builds the puzzle for the current stage with the stored photo, reloads the UI images,
        // and resets focus, popup, pointer and timers before showing the banner.
        case _READY_GAME:
            System.out.println("[Game.Update] _READY_GAME");
            switch (m_nGameType) {
            case _CHANGE:
            	m_sChange = new PzChange();
            	m_sChange.Initialize(m_nStage, m_PhotoImg);
            	break;
            case _SLIDING:
            	m_sSliding = new PzSliding();
            	m_sSliding.Initialize(m_nStage, m_PhotoImg);
            	break;
            case _PIECE:
            	m_sPiece = new PzPiece();
            	m_sPiece.Initialize(m_nStage, m_PhotoImg);
            	break;
            }
            
            // Requests a collection after the previous puzzle has been dropped and before the
            // images are loaded again.
            System.gc();
            LoadMenuImage();
        
            m_nFocusZone = _GAME;
            
            m_nPointPress = 1;
            
            m_nPointX = 120;
            m_nPointY = 200;

            m_nPopupStats = _IGNORE;
                        
            m_nLastTime = System.currentTimeMillis();
            m_nTimer = System.currentTimeMillis();
            
            // For example, stage 2 gives 360 seconds for sliding and 300 for the other kinds.
            if (_SLIDING == m_nGameType) {
            	// 슬라이딩은 단계마다 60초 더 준다
            	m_nGameTime = GAME_TIME + 60 * m_nStage;
            } else {
            	m_nGameTime = GAME_TIME + 60 * (m_nStage-1);
            }
            
            // The piece kind skips the theme banners and the start countdown.
            if (_PIECE == m_nGameType) {
            	m_nGameStats = _READY_WAIT;
            } else {
            	m_nGameStats = _VIEW_READY_THEME;            	
            }
            
            break;
            
        case _VIEW_READY_THEME:
            System.out.println("[Game.Update] _VIEW_READY_THEME");
            // Integer division means the test passes only once at least 2000 ms have gone by; 1999
            // ms gives 1 and is not enough.
            if (1 < (System.currentTimeMillis() - m_nTimer)/1000) {
                m_nTimer = System.currentTimeMillis();
                m_nGameStats = _VIEW_THEME;
            }
            break;
            
        case _VIEW_THEME:
            System.out.println("[Game.Update] _VIEW_THEME");
            if (1 < (System.currentTimeMillis() - m_nTimer)/1000) {
                m_nTimer = System.currentTimeMillis();
                m_nGameStats = _START_GAME;
            }
            break;
            
        case _START_GAME:
            System.out.println("[Game.Update] _START_GAME");
                
            // Mixes the puzzle only after the start banner has shown for at least two seconds.
            if (1 < (System.currentTimeMillis() - m_nTimer)/1000) {
                // 퍼즐 섞기
                switch (m_nGameType) {
                case _CHANGE:
                	m_sChange.mixData();
                 	break;
                 case _SLIDING:
                	m_sSliding.mixData();
                 	break;
                 case _PIECE:
                	m_sPiece.mixData();
                	 break;
                 }
                 
                m_nTimer = System.currentTimeMillis();
                
                // Clears any key held through the countdown, so the first Update in play does not
                // repeat it into the puzzle.
                m_nKeyPress = _INPUT_RELEASE;
            	m_nGameStats = _PLAY_GAME;
            	StartGameTimer();
            }
            
            break;
            
        case _PLAY_GAME:
            // Runs at most once per second. Each pass updates the puzzle once and takes one second
            // off the clock.
            if(System.currentTimeMillis() > m_nLastTime +1000){ // 1초마다 갱신

                // 이번 갱신에서 힌트가 끝났는지 확인
                boolean bHintEnded = false;
                m_nTimer = System.currentTimeMillis();
                switch (m_nGameType) {
                case _CHANGE:                 	
                    if (m_sChange.m_nHintFlag != 0) {
                        bHintEnded = true;
                    }
                    m_sChange.Update();
                    if (bHintEnded == true) {
                        if (m_sChange.m_nHintFlag != 0) {
                            bHintEnded = false;
                        }
                    }
                    break;
                case _SLIDING:
                	if (m_sSliding.m_nHintFlag != 0) {
                        bHintEnded = true;
                    }
                    m_sSliding.Update();
                    if (bHintEnded == true) {
                        if (m_sSliding.m_nHintFlag != 0) {
                            bHintEnded = false;
                        }
                    }
                    break;
                case _PIECE:
                	if (m_sPiece.m_nHintFlag != 0) {
                        bHintEnded = true;
                    }
                    m_sPiece.Update();
                    if (bHintEnded == true) {
                        if (m_sPiece.m_nHintFlag != 0) {
                            bHintEnded = false;
                        }
                    }
                    break;
                };       

                CheckOverGameTimer();
                m_nLastTime = System.currentTimeMillis();
                // Choosing a hint leaves focus in the menu, so when the hint ends, focus goes back
                // to the puzzle.
                if (bHintEnded == true) {
                    if (m_nFocusZone == _MENU) {
                        m_nFocusZone = _GAME;
                    }
                }
            }
            break;
            
        case _GAME_OVER:
            System.out.println("[Game.Update] _GAME_OVER");
            // 잠시 후 재도전 팝업 표시
            if (2 < (System.currentTimeMillis() - m_nTimer)/1000) {
            	if (_IGNORE == m_nPopupStats) {
            		m_nPopupStats = _RETRY;
            		m_nFocusZone = _POPUP;
            	}
            }
            break;
            
        case _GAME_CLEAR:
            System.out.println("[Game.Update] _GAME_CLEAR");
            if (2 < (System.currentTimeMillis() - m_nTimer)/1000) {
            	ct.nState = ct.AFTER_GAME;
            }
            break;
            
        case _LEVEL_CLEAR:
            System.out.println("[Game.Update] _LEVEL_CLEAR");
            // After at least two seconds the level bonus is added and the result screen begins.
            if (1 < (System.currentTimeMillis() - m_nTimer)/1000) {
                m_nTimer = System.currentTimeMillis();
                // 남은 시간, 남은 힌트, 클리어 보너스 합산
                m_nScore += ((m_nGameTime * 10 ) + ( m_nHintCount * 100 ) + ( 200 * 1 )); 
                m_nGameStats = _RESULT;
            }
            break;
            
        case _RESULT:
            System.out.println("[Game.Update] _RESULT");
            // After at least four seconds on the result screen, the stage advances. The stage
            // limits match CheckStageClear: piece has 2 stages and the others have 3.
            if (3 < (System.currentTimeMillis() - m_nTimer)/1000) {
            	m_nTimer = System.currentTimeMillis();
            	m_nPopupStats = _IGNORE;
            	
            	m_nStage++;
            	if (m_nGameType == _PIECE) {
            		if (2 < m_nStage) {
						m_nTimer = System.currentTimeMillis();
            			m_nGameStats = _GAME_CLEAR;
            			return;
            		}
            	} else {
            		if (3 < m_nStage) {
						m_nTimer = System.currentTimeMillis();
            			m_nGameStats = _GAME_CLEAR;
            			return;
            		}
            	}
            	// Releases the finished puzzle so that _READY_GAME can build the next stage's
            	// puzzle in its place.
            	switch (m_nGameType) {
            	case _CHANGE:
            		m_sChange.Finalize();
            		m_sChange = null;
            		break;
            	case _SLIDING:
            		m_sSliding.Finalize();
            		m_sSliding = null;
            		break;
            	case _PIECE:
            		m_sPiece.Finalize();
            		m_sPiece = null;
            		break;
            	}
            	m_nGameStats = _READY_GAME;
            }
            break;
        }
    }
    
    // 게임시간 세팅 관련 
    public void StartGameTimer() {
    	m_nPauseGameTime = 0; 
    	// 슬라이딩은 단계마다 60초 더 준다
    	if (_SLIDING == m_nGameType) {
    		m_nMaxGameTime = (int)(System.currentTimeMillis()/1000) + GAME_TIME + (60 * m_nStage);
    	} else {
    		m_nMaxGameTime = (int)(System.currentTimeMillis()/1000) + GAME_TIME + (60 * (m_nStage-1));	
    	}
    }
    
    /**
     * Records the current second so CheckOverGameTimer stops counting and ResumeGameTimer can
     * measure the pause.
     */
    public void PauseGameTimer() {
    	m_nPauseGameTime = (int)(System.currentTimeMillis()/1000);
    }
    
    /**
     * Pushes the deadline back by the paused span. A pause at second 1000 resumed at 1030 adds 30.
     */
    public void ResumeGameTimer() {
    	m_nMaxGameTime += ((int)(System.currentTimeMillis()/1000) - m_nPauseGameTime);
    	m_nPauseGameTime = 0;
    }
    
    /**
     * Called once per play tick by Update. It does nothing while a pause is recorded.
     */
    public void CheckOverGameTimer() {
        if (m_nPauseGameTime == 0) {
	        m_nGameTime--;

	        // Clamps the clock at zero and switches to game over. Update set m_nTimer earlier in
	        // the same tick, so the game-over delay counts from this moment.
	        if (m_nGameTime <= 0) {
	        	m_nGameTime = 0;
	        	// 게임시간 종료시 사운드
	        	ct.SndPlay(2, false);        	

	        	m_nGameStats = _GAME_OVER;
	        }
        }
    }
    
    public int GetScore() {
    	return m_nScore;
    }
    
    public int GetThemeType() {
    	return m_nGameType;
    }
    
    /**
     * Returns 1 once the stage counter has gone past the last stage (2 for piece, 3 for the
     * others) and 0 otherwise.
     */
    public int CheckStageClear() {
    	if (m_nGameType == _PIECE) {
    		if (2 < m_nStage) {
    			return 1;
    		} else {
    			return 0;
    		}
    	} else {
    		if (3 < m_nStage) {
    			return 1;
    		} else {
    			return 0;
    		}
    	}
    }
    
    /**
     * Records the press so Update can repeat it, then routes the key by focus. The popup takes
     * confirm and left/right keys, the menu takes soft-key, left/right and confirm, and anything
     * else in play goes to the puzzle, except that the soft key opens the menu.
     */
    public void KeyPressed(int keyCode)
    {
    	m_nKeyPressTime = System.currentTimeMillis();
    	m_nKeyPress = _INPUT_PRESS;
    	m_nKeyPressCode = keyCode;
    	
        if (_POPUP == m_nFocusZone) {
            switch (keyCode) {
	        case ct.FIRE:
	        	System.out.println("Game.KeyPressed() / FIRE / _POPUP");
	        	// NO on the game-over retry popup hands control to ct.nState. NO on any other
	        	// popup resumes the countdown and closes the popup.
	        	if (_POP_NO == m_nYes_No) {
	        		
	        		if (_GAME_OVER == m_nGameStats
	        			&& _RETRY == m_nPopupStats) {
	        			// 게임오버 후 재도전을 거절하면 메인 메뉴로
	        			ct.nState = ct.AFTER_GAME;
	        		} else {
	                	ResumeGameTimer();
	                	
		            	m_nFocusZone = _GAME;
		            	m_nPopupStats = _IGNORE;
	        		}
	            	
	            } else {
	            	
	            	switch (m_nPopupStats) {
	            	// 메인 메뉴로 나가기
	            	case _OUT_MAIN:
	            		ct.nState = ct.AFTER_GAME;
	            		break;
	            	// 다시 도전
	            	case _RETRY:
	            		// A retry drops the current puzzle and restores 5 hints, but keeps the
	            		// stage and score. _READY_GAME then rebuilds the puzzle and resets focus
	            		// and popup, and StartGameTimer later clears the pause marker.
	            		switch (m_nGameType) {
	            		case _CHANGE:
	            			m_sChange.Finalize();
	                        m_sChange = null;
	            			break;
	            		case _SLIDING:
	            			m_sSliding.Finalize();
	            			m_sSliding = null;
	            			break;
	            		case _PIECE:
	            			m_sPiece.Finalize();
	            			m_sPiece = null;
	            			break;
	            		}
	            		
	            		m_nHintCount = 5;
	            		
	            		m_nGameStats = _READY_GAME;
	            		break;
	            	// 게임 종료
	            	case _EXIT:
	            		ct.nState = ct.GAME_EXIT;
	            		break;
	            	}
	            }
	            break;
	        case ct.RIGHT:
	        	System.out.println("Game.KeyPressed() / RIGHT / _POPUP");
	            ct.SndPlay(3, false);
	            // With only two choices, left and right both toggle between YES and NO.
	            m_nYes_No = (m_nYes_No + 1) % 2;
	            break;
	        case ct.LEFT:
	        	System.out.println("Game.KeyPressed() / LEFT / _POPUP");
	            ct.SndPlay(3, false);
	            m_nYes_No = (m_nYes_No + 1) % 2;
	            break;
	        }
        } else {
	   		// Outside play, only the popup accepts keys.
	   		if (_PLAY_GAME != m_nGameStats) {
	    		return ;
	    	}
   			if (_MENU == m_nFocusZone) {
		        switch (keyCode) {
		        case ct.KEY_SOFT1:
		        	System.out.println("Game.KeyPressed() / KEY_SOFT1 / _MENU");
		        	ct.SndPlay(4, false);
		        	m_nFocusZone = _GAME;
		        	break;
		        case ct.RIGHT:
		        	System.out.println("Game.KeyPressed() / RIGHT / _MENU");
	                ct.SndPlay(3, false);
	                // Moves right and skips the hint button when a hint is showing or none are
	                // left; for example, cursor 1 moves to 3. The result is clamped at the exit
	                // button.
	                m_nMenuCursor++;
	                boolean bHintActive = false;
	                // 힌트를 쓸 수 없으면 힌트 버튼을 건너뛴다
	                if (_MENU_HINT == m_nMenuCursor) {
	                    switch (m_nGameType) {
	                    case _CHANGE:
	                    	if (1 == m_sChange.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                    case _SLIDING:
	                    	if (1 == m_sSliding.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                    case _PIECE:
	                    	if (1 == m_sPiece.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                    }   
	                    
	                    if (true == bHintActive || m_nHintCount <= 0) {
	                        m_nMenuCursor++; 
	                    }
	                }
	                if (_MENU_EXIT < m_nMenuCursor) {
	                    m_nMenuCursor = _MENU_EXIT;
	                }
		            break;
		        case ct.LEFT:
		        	System.out.println("Game.KeyPressed() / LEFT / _MENU");
	                ct.SndPlay(3, false);
	                // The mirror of the right-move logic, clamped at the main-menu button.
	                m_nMenuCursor--;
	                bHintActive = false;           
	                if (_MENU_HINT == m_nMenuCursor) {
	                	switch (m_nGameType) {
	                	case _CHANGE:
		                    if (1 == m_sChange.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                	case _SLIDING:
		                    if (1 == m_sSliding.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                	case _PIECE:
		                    if (1 == m_sPiece.m_nHintFlag) {
	                            bHintActive = true;
	                        }
	                    	break;
	                    };
	                    if (true == bHintActive || m_nHintCount <= 0) {
	                        m_nMenuCursor--;
	                    }
	                }
	                if (m_nMenuCursor < 0) {
	                    m_nMenuCursor = _MENU_MAINMENU;
	                }
		            break;
		        case ct.FIRE:
		        	
		        	System.out.println("Game.KeyPressed() / FIRE / _MENU");
		        	
	                ct.SndPlay(4, false);
	                
	                	// Three buttons pause the countdown and open their popup. The hint button
	                	// spends one hint and raises the puzzle's hint flag, but only if no hint
	                	// is showing and at least one remains.
	                	switch (m_nMenuCursor) {
	                    case _MENU_MAINMENU:
		                	PauseGameTimer();
		                	
			            	m_nFocusZone = _POPUP;
			                m_nPopupStats = _OUT_MAIN;  
	                    	break;
	                    case _MENU_RETRY:
		                	PauseGameTimer();
		                	
	                		m_nFocusZone = _POPUP;
			                m_nPopupStats = _RETRY;  
	                		break;
	                    case _MENU_HINT:
				            boolean bHintShown = false;
				            switch (m_nGameType) {
				            case _CHANGE:
		                    	if (1 == m_sChange.m_nHintFlag) {
				                    bHintShown = true;
				                }
		                    	break;
		                    case _SLIDING:
		                    	if (1 == m_sSliding.m_nHintFlag) {
				                    bHintShown = true;
				                }
		                    	break;
		                    case _PIECE:
		                    	if (1 == m_sPiece.m_nHintFlag) {
				                    bHintShown = true;
				                }
		                    	break;
				            }
				            if (false == bHintShown) {
			                	if (m_nHintCount > 0) {
			                		m_nHintCount--;
			                		if (m_nHintCount >= 0) {
			                            switch (m_nGameType) {
			                            case _CHANGE:
			                            	m_sChange.m_nHintFlag = 1;
			                            	break;
			                            case _SLIDING:
			                            	m_sSliding.m_nHintFlag = 1;
			                            	break;
			                            case _PIECE:
			                            	m_sPiece.m_nHintFlag = 1;
			                            	break;
			                            }        
			                        }   
			                	}
				            }
	                    	break;
	                    case _MENU_EXIT:
		                	PauseGameTimer();
		                	
	                		m_nFocusZone = _POPUP;
			                m_nPopupStats = _EXIT;  
	                		break;
		                }
                break;
            }
        } else if(m_nFocusZone == _GAME) {
		    // The soft key always opens the menu with the cursor on the main-menu button.
		    if(ct.KEY_SOFT1 == keyCode) {
		        System.out.println("Game.KeyPressed() / KEY_SOFT1 / _GAME");
		        ct.SndPlay(4, false);
		        m_nMenuCursor = _MENU_MAINMENU;
		        m_nFocusZone = _MENU;
		    } else {
				switch (m_nGameType) {
				case _CHANGE:
					m_sChange.keyPressed(keyCode);
					break;
				case _SLIDING:
					m_sSliding.keyPressed(keyCode);
					break;
				case _PIECE:
					 m_sPiece.keyPressed(keyCode);
					break;
		  		}
		    }
		}
        }
    }
    
    /**
     * Clearing the press state stops Update from calling KeyRepeated.
     */
    public void KeyReleased(int keyCode)
    {
    	System.out.println("Game.KeyReleased() / keyCode = " + keyCode);
    	    
    	    m_nKeyPress = _INPUT_RELEASE;
    }
    
    // 연속 입력 처리
    public void KeyRepeated(int keyCode) { 
		if (_PLAY_GAME != m_nGameStats) {
    		return ;
    	}
		if (_GAME != m_nFocusZone) {
			return ;
		}
     	
        if(_PIECE == m_nGameType
        		&& (ct.LEFT == keyCode || ct.RIGHT == keyCode || ct.UP == keyCode || ct.DOWN == keyCode)
        		&& m_nFocusZone == _GAME) {
	        KeyPressed(keyCode);
        }
	}
    
    /**
     * On the popup a tap only moves the YES/NO selection; the choice is confirmed on release.
     * Outside the popup, taps count only in play. A tap above y 366 goes to the puzzle, and a tap
     * lower down is matched against the bar buttons in order.
     */
    public void pointerPressed(int x, int y)
    {
    	if (_POPUP == m_nFocusZone) {
    		if ((x >= touch_pos_popup_yes[0])
    			&& (x <= touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
    			&& (y >= touch_pos_popup_yes[1])
    			&& (y <= touch_pos_popup_yes[1] + touch_pos_popup_yes[3])) {
    			
    			System.out.println("Game.pointerPressed() / _POP_YES / _POPUP");
    			
	            ct.SndPlay(4, false);
	            m_nYes_No = _POP_YES;
    		} else if ((x >= touch_pos_popup_no[0])
        			&& (x <= touch_pos_popup_no[0] + touch_pos_popup_no[2])
        			&& (y >= touch_pos_popup_no[1])
        			&& (y <= touch_pos_popup_no[1] + touch_pos_popup_no[3])) {
       			
        		System.out.println("Game.pointerPressed() / _POP_NO / _POPUP");
        			
    			ct.SndPlay(4, false);
    			m_nYes_No = _POP_NO;
    		}
    	
    		return ;
    	} else {
    		if (_PLAY_GAME != m_nGameStats) {
    			return ;
    		}
    	}
    	// 아래쪽 메뉴 바 위는 게임 영역
    	if (y < touch_pos_main[1]) {
    		m_nFocusZone = _GAME;
    		System.out.println("Game.pointerPressed() / (" + x + "," + y + ") / _GAME");
        	switch (m_nGameType) {
            case _CHANGE:
        		m_sChange.pointerPressed(x, y);
        		break;
            case _SLIDING:
	            m_sSliding.pointerPressed(x, y);
        		break;
            case _PIECE:
            	m_sPiece.pointerPressed(x, y);
        		break;
        	}      

		    return;
    	}
	    // The rectangles overlap at x 119 and x 175; the earlier test wins, so x 119 means retry
	    // and x 175 means hint.
	    if ((x >= touch_pos_main[0])
   			&& (x < touch_pos_main[0] + touch_pos_main[2])) {
			System.out.println("Game.pointerPressed() / _MENU_MAINMENU / _MENU");
	    	m_nFocusZone = _MENU;
	    	m_nMenuCursor = _MENU_MAINMENU;
    		// Sets the cursor, then fakes a confirm press to reuse the menu logic in KeyPressed.
    		// The release right after it stops Update from repeating that press.
    		KeyPressed(ct.FIRE);
    		KeyReleased(ct.FIRE);
	    } else if ((x >= touch_pos_replay[0])
   			&& (x < touch_pos_replay[0] + touch_pos_replay[2])) {
			System.out.println("Game.pointerPressed() / _MENU_RETRY / _MENU");
	    	m_nFocusZone = _MENU;
	    	m_nMenuCursor = _MENU_RETRY;
    		KeyPressed(ct.FIRE);
    		KeyReleased(ct.FIRE);
	    } else if ((x >= touch_pos_hint[0])
   			&& (x < touch_pos_hint[0] + touch_pos_hint[2])) {
            boolean bHintShown = false;
    		switch (m_nGameType) {
    		case _CHANGE:
            	if (1 == m_sChange.m_nHintFlag) {
                    bHintShown = true;
                }
            	break;
            case _SLIDING:
            	if (1 == m_sSliding.m_nHintFlag) {
                    bHintShown = true;
                }
            	break;
            case _PIECE:
            	if (1 == m_sPiece.m_nHintFlag) {
                    bHintShown = true;
                }
            	break;
    		}       
    		// 힌트 사용 중이거나 남은 힌트가 없으면 무시
    		if ((true == bHintShown) || m_nHintCount <= 0) {
                return ;
            }
    		
			System.out.println("Game.pointerPressed() / _MENU_HINT / _MENU");
	    	m_nFocusZone = _MENU;
	    	m_nMenuCursor = _MENU_HINT;
    		KeyPressed(ct.FIRE);
    		KeyReleased(ct.FIRE);
	    } else if ((x >= touch_pos_exit[0])
   			&& (x < touch_pos_exit[0] + touch_pos_exit[2])) {
			System.out.println("Game.pointerPressed() / _MENU_EXIT / _MENU");
	    	m_nFocusZone = _MENU;
	    	m_nMenuCursor = _MENU_EXIT;
    		KeyPressed(ct.FIRE);
    		KeyReleased(ct.FIRE);
	    }
    }
    
    /**
     * Dragging on the popup moves the YES/NO selection. The drag goes to the puzzle only when the
     * puzzle has focus during play.
     */
    public void pointerDragged(int x, int y)
    {
    	if (_POPUP == m_nFocusZone) {
    		if ((x >= touch_pos_popup_yes[0])
        			&& (x <= touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
        			&& (y >= touch_pos_popup_yes[1])
        			&& (y <= touch_pos_popup_yes[1] + touch_pos_popup_yes[3])) {
        	    			
    			System.out.println("Game.pointerDragged() / _POP_YES / _POPUP");
    			
    			m_nYes_No = _POP_YES;
        	    } else if ((x >= touch_pos_popup_no[0])
            			&& (x <= touch_pos_popup_no[0] + touch_pos_popup_no[2])
            			&& (y >= touch_pos_popup_no[1])
            			&& (y <= touch_pos_popup_no[1] + touch_pos_popup_no[3])) {
           			
    			System.out.println("Game.pointerDragged() / _POP_NO / _POPUP");
    	        
    			m_nYes_No = _POP_NO;
            	}
        } else {
        	if (_PLAY_GAME != m_nGameStats) {
        		return ;
        	}
        }
		if (m_nFocusZone == _GAME) {
			System.out.println("Game.pointerDragged() / (" + x + "," + y + ") / _GAME");    	
	        switch (m_nGameType) {
	        case _CHANGE:
	            m_sChange.pointerDragged(x, y);
	            break;
	        case _SLIDING:
	            m_sSliding.pointerDragged(x, y);
	            break;
	        case _PIECE:
	            m_sPiece.pointerDragged(x, y);
	            break;
	        }
		}
    }
    
    /**
     * Releasing over a popup button selects it and confirms it through KeyPressed. Releasing
     * anywhere else on the popup leaves the selection unchanged. In play, a release is sent to the
     * puzzle only when the puzzle has focus.
     */
    public void pointerReleased(int x, int y)
    {
    	if (_POPUP == m_nFocusZone) {
    		if ((x >= touch_pos_popup_yes[0])
        			&& (x <= touch_pos_popup_yes[0] + touch_pos_popup_yes[2])
        			&& (y >= touch_pos_popup_yes[1])
        			&& (y <= touch_pos_popup_yes[1] + touch_pos_popup_yes[3])) {
        	    			
    			System.out.println("Game.pointerReleased() / _POP_YES / _POPUP");
    			
    			m_nYes_No = _POP_YES;
    		    KeyPressed(ct.FIRE);
        	    } else if ((x >= touch_pos_popup_no[0])
            			&& (x <= touch_pos_popup_no[0] + touch_pos_popup_no[2])
            			&& (y >= touch_pos_popup_no[1])
            			&& (y <= touch_pos_popup_no[1] + touch_pos_popup_no[3])) {
           			
    			System.out.println("Game.pointerReleased() / _POP_NO / _POPUP");
    	        
    			m_nYes_No = _POP_NO;
    		    KeyPressed(ct.FIRE);
            	}
    		return ;
        	} else {
        		if (_PLAY_GAME != m_nGameStats) {
        			return ;
        		}
        	}
			if (m_nFocusZone == _GAME) {
				System.out.println("Game.pointerReleased() / (" + x + "," + y + ") / _GAME");    	
				switch (m_nGameType) {
				case _CHANGE:
					m_sChange.pointerReleased(x, y);
					break;
				case _SLIDING:
					m_sSliding.pointerReleased(x, y);
					break;
				case _PIECE:
					 m_sPiece.pointerReleased(x, y);
					break;
				}
			}     
    }
}
