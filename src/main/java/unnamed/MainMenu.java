/*
 * Runs the menu front end on a MIDP Canvas. It has a main list of four large buttons plus a small
 * exit button, a five-page information pager, a two-row sound option screen and a two-theme score
 * table, with a modal quit popup drawn over whichever screen is showing. Key and pointer handlers
 * share one set of fields: presses only arm state (nMenuHit, nSelectHit, bLeft, bRight), and
 * releases commit it by changing nMenuState, paging, or writing ct.nState. Render reads the same
 * fields every frame to choose the screen and the on or off frame of each button. Init must run
 * before any Render or input call; Release drops the images and ohG.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.OhGraphic;
import lib.ohAppInfo;

public class MainMenu {
	
	/**
	 * The constructor does no work, so every field stays null or zero until Init runs; Render or
	 * any input handler called before Init would dereference the null ohG or images.
	 */
	public MainMenu()
	{
		
	}
	
	
	/**
	 * Loaded together in Init and nulled in Release. Most draws pass a source rectangle of
	 * imgbutton, imgMenuText, imgMenuText2, imgMiniText, imgCButton or imgPopText rather than
	 * drawing the whole image.
	 */
	private Image imgMenuBg = null;     //배경 이미지
	private Image imgPhoto  = null;     //상단 이미지
	private Image imgLine   = null;     //라인이미지
	private Image imgbutton = null;     //버튼 이미지
	private Image imgMenuText = null;   //텍스트 1
	private Image imgMenuText2 = null;  //텍스트 2
	private Image imgMiniText = null;   //하단 텍스트
	private Image imgCButton = null;    //조작 버튼
	private Image imgShowText1 = null;  //보기 1
	private Image imgShowText2 = null;  //보기 2
	private Image imgShowText3 = null;  //보기 3
	private Image imgShowText4 = null;  //보기 4
	private Image imgShowText5 = null;  //보기 5
	private Image imgPopText = null;    //팝업 텍스트
	private OhGraphic ohG = null;       //기능 클래스
	private ohAppInfo info = null;      //데이터 클래스
	/**
	 * Refreshed at the start of every Render from the Graphics passed in.
	 */
	Font m_font;                        //폰트
		
	/**
	 * START..EXIT_2 (0..4) are the main-list cursor positions held in nMenuSelect and nMenuHit,
	 * and they index button_y in MenuDraw. SHOW, OPTION, SCORE and MAIN_MENU also serve as
	 * nMenuState screen ids.
	 */
	private static final byte START                    = 0;
	private static final byte SHOW                     = 1;
	private static final byte OPTION                   = 2;
	private static final byte SCORE                    = 3;
	private static final byte EXIT_2                   = 4;
	private static final byte MAIN_MENU                = 5;
	
	/**
	 * The large button frame is 177x45 at source (0,0), and its lit frame is the row below at
	 * source y 45, which is why MenuDraw and OptionDraw pass BUTTON_OFF_HEIGHT as a source y. The
	 * small button is 53x29 at source y 90, and its lit frame sits one width to the right, at
	 * source x 53.
	 */
	public static final int BUTTON_OFF_X               = 0;
	public static final int BUTTON_OFF_Y               = 0;
	public static final int BUTTON_OFF_WIDTH           = 177;
	public static final int BUTTON_OFF_HEIGHT          = 45;
	/**
	 * The first main button's top is at y 94 and each next one is 54 lower, giving 94, 148, 202
	 * and 256. These are also the y values of the main-menu touch rectangles.
	 */
	private static final int BUTTON_POSITION           = 94;
	private static final int MENU_BOTTOM               = 54;
	private static final int BUTTON_HIT_POSITION       = 32;
	public static final int BUTTON_SMALL_OFF_X         = 0;
	public static final int BUTTON_SMALL_OFF_Y         = 90;
	public static final int BUTTON_SMALL_OFF_WIDTH     = 53;
	public static final int BUTTON_SMALL_OFF_HEIGHT    = 29;
	public static final int BUTTON_SMALL_EXIT_POSITION_X     = 182;
	public static final int BUTTON_SMALL_EXIT_POSITION_Y     = 366;
	public static final int BUTTON_SMALL_MAIN_POSITION_X     = 5;
	
	/**
	 * Each label has a lit frame and an unlit frame in imgMenuText, stacked vertically. For
	 * example, the start label is lit at source y 0 and unlit at y 20, both 123x20.
	 */
	private static final int TEXT_START_ON_X           = 0;
	private static final int TEXT_START_ON_Y           = 0;
	private static final int TEXT_START_ON_WIDTH       = 123;
	private static final int TEXT_START_ON_HEIGHT      = 20;
	private static final int TEXT_START_OFF_X          = 0;
	private static final int TEXT_START_OFF_Y          = 20;
	private static final int TEXT_START_OFF_WIDTH      = 123;
	private static final int TEXT_START_OFF_HEIGHT     = 20;
	
	private static final int TEXT_SHOW_ON_X            = 0;
	private static final int TEXT_SHOW_ON_Y            = 40;
	private static final int TEXT_SHOW_ON_WIDTH        = 83;
	private static final int TEXT_SHOW_ON_HEIGHT       = 16;
	private static final int TEXT_SHOW_OFF_X           = 0;
	private static final int TEXT_SHOW_OFF_Y           = 57;
	private static final int TEXT_SHOW_OFF_WIDTH       = 83;
	private static final int TEXT_SHOW_OFF_HEIGHT      = 16;
	private static final int TEXT_SHOW_POSITION        = 179;

	
	private static final int TEXT_OPTION_ON_X          = 0;
	private static final int TEXT_OPTION_ON_Y          = 74;
	private static final int TEXT_OPTION_ON_WIDTH      = 56;
	private static final int TEXT_OPTION_ON_HEIGHT     = 20;
	private static final int TEXT_OPTION_OFF_X         = 0;
	private static final int TEXT_OPTION_OFF_Y         = 94;
	private static final int TEXT_OPTION_OFF_WIDTH     = 56;
	private static final int TEXT_OPTION_OFF_HEIGHT    = 20;
	private static final int TEXT_OPTION_POSITION      = 232;
	
	private static final int TEXT_SCORE_ON_X           = 56;
	private static final int TEXT_SCORE_ON_Y           = 74;
	private static final int TEXT_SCORE_ON_WIDTH       = 51;
	private static final int TEXT_SCORE_ON_HEIGHT      = 16;
	private static final int TEXT_SCORE_OFF_X          = 56;
	private static final int TEXT_SCORE_OFF_Y          = 94;
	private static final int TEXT_SCORE_OFF_WIDTH      = 51;
	private static final int TEXT_SCORE_OFF_HEIGHT     = 16;
	private static final int TEXT_SCORE_POSITION       = 287;
	
	/**
	 * Title strips in imgMenuText2 are drawn centred at y 64 on the information, option and score
	 * screens. TEXT_SOUND_* is the caption drawn at y 127 above the two sound rows.
	 */
	private static final int TEXT_SHOW_X               = 0;
	private static final int TEXT_SHOW_Y               = 187;
	private static final int TEXT_SHOW_WIDTH           = 127;
	private static final int TEXT_SHOW_HEIGHT          = 22;
	private static final int TEXT_SHOW_POS             = 64;
	
	private static final int TEXT_OPTION_X             = 0;
	private static final int TEXT_OPTION_Y             = 140;
	private static final int TEXT_OPTION_WIDTH         = 84;
	private static final int TEXT_OPTION_HEIGHT        = 28;
	private static final int TEXT_OPTION_POS           = 64;
	
	private static final int TEXT_SCORE_X              = 0;
	private static final int TEXT_SCORE_Y              = 117;
	private static final int TEXT_SCORE_WIDTH          = 74;
	private static final int TEXT_SCORE_HEIGHT         = 22;
	private static final int TEXT_SCORE_POS            = 64;
	
	private static final int TEXT_SOUND_X              = 0;
	private static final int TEXT_SOUND_Y              = 169;
	private static final int TEXT_SOUND_WIDTH          = 68;
	private static final int TEXT_SOUND_HEIGHT         = 17;
	private static final int TEXT_SOUND_POS            = 127;
	
	/**
	 * 163 is the top of the upper sound row. OptionDraw draws the lower row at the literal 213, 50
	 * pixels further down.
	 */
	private static final int OPTION_BUTTON_ON_OFF_X    = 32;
	private static final int OPTION_BUTTON_ON_OFF_Y    = 163;
	private static final int OPTION_BUTTON_OFF_OFF_X   = 32;
	private static final int OPTION_BUTTON_OFF_OFF_Y   = 218;
	
	/**
	 * The OFF label frames are 39 wide at source y 83, at x 0 and x 39. The ON label frames are 28
	 * wide at source y 100, at x 0 and x 28. OptionDraw picks the x by which row is selected.
	 */
	private static final int TEXT_SOUND_OFF_ON_X       = 0;
	private static final int TEXT_SOUND_OFF_ON_Y       = 83;
	private static final int TEXT_SOUND_OFF_ON_WIDTH   = 39;
	private static final int TEXT_SOUND_OFF_ON_HEIGHT  = 16;
	private static final int TEXT_SOUND_OFF_OFF_X      = 39;
	private static final int TEXT_SOUND_OFF_OFF_POS    = 290;
	private static final int TEXT_SOUND_ON_ON_X        = 0;
	private static final int TEXT_SOUND_ON_ON_Y        = 100;
	private static final int TEXT_SOUND_ON_ON_WIDTH    = 28;
	private static final int TEXT_SOUND_ON_ON_HEIGHT   = 16;
	private static final int TEXT_SOUND_ON_OFF_X       = 28;
	private static final int TEXT_SOUND_ON_OFF_POS     = 235;
	
	
	/**
	 * The Main and Exit captions in imgMiniText are drawn at y 376, which is 10 below the small
	 * buttons' top at 366. Their highlighted variants are taken from the literal source x 45
	 * instead of x 0.
	 */
	public static final int MAIN_TEXT_X                = 0;
	public static final int MAIN_TEXT_Y                = 0;
	public static final int MAIN_TEXT_WIDTH            = 29;
	public static final int MAIN_TEXT_HEIGHT           = 11;
	public static final int MAIN_TEXT_POS_X            = 17;
	public static final int MAIN_TEXT_POS_Y            = 376;
	
	public static final int EXIT_TEXT_X               = 0;
	public static final int EXIT_TEXT_Y               = 42;
	public static final int EXIT_TEXT_WIDTH           = 24;
	public static final int EXIT_TEXT_HEIGHT          = 11;
	public static final int EXIT_TEXT_POS_X           = 196;
	public static final int EXIT_TEXT_POS_Y           = 376;

	/**
	 * Values for nSelectHit. MAIN shares 0 with START.
	 */
	private static final byte NONE                    = -1;
	private static final byte MAIN                    = 0;
	private static final byte EXIT                    = 1;
	
	/**
	 * The round control button is 31x31 at source (0,0), with its pressed frame at x 31. The 11x13
	 * arrows sit at source y 31: left at x 0 (pressed 22) and right at x 11 (pressed 33). Each
	 * arrow is drawn 10 px below its button's top, at (17,324) and (212,324).
	 */
	private static final int CONTROL_BUTTON_OFF_X          = 0;
	private static final int CONTROL_BUTTON_OFF_Y          = 0;
	private static final int CONTROL_BUTTON_OFF_WIDTH      = 31;
	private static final int CONTROL_BUTTON_OFF_HEIGHT     = 31;
	private static final int CONTROL_BUTTON_POS_1_X        = 9;
	private static final int CONTROL_BUTTON_POS_1_Y        = 314;
	private static final int CONTROL_BUTTON_POS_2_X        = 199;
	private static final int CONTROL_BUTTON_POS_2_Y        = 314;
	private static final int CONTROL_ARROW_OFF_LEFT_X      = 0;
	private static final int CONTROL_ARROW_OFF_LEFT_Y      = 31;
	private static final int CONTROL_ARROW_OFF_LEFT_WIDTH  = 11;
	private static final int CONTROL_ARROW_OFF_LEFT_HEIGHT = 13;
	private static final int CONTROL_ARROW_ON_LEFT_X       = 22;
	private static final int CONTROL_ARROW_OFF_RIGHT_X     = 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_Y     = 31;
	private static final int CONTROL_ARROW_OFF_RIGHT_WIDTH = 11;
	private static final int CONTROL_ARROW_OFF_RIGHT_HEIGHT= 13;
	private static final int CONTROL_ARROW_ON_RIGHT_X      = 33;
	private static final int CONTROL_ARROW_POS_LEFT_X      = 17;
	private static final int CONTROL_ARROW_POS_LEFT_Y      = 324;
	private static final int CONTROL_ARROW_POS_RIGHT_X     = 212;
	private static final int CONTROL_ARROW_POS_RIGHT_Y     = 324;
	
	/**
	 * This is the highest nSelectShow page. Paging wraps over 0..4, so there are five pages,
	 * matched one to one with imgShowText1..imgShowText5 in ShowDraw.
	 */
	private static final int SHOW_MAX = 4;

	private static final int POS_INFO_CONTENT_Y = 207;
	private static final int POS_SCORE_RECT_X = 6;
	private static final int POS_SCORE_RECT_Y = 115;
	/**
	 * 240 minus two 6-pixel margins. With x 6, the white score box spans x 6..233 of the 240-wide
	 * area that the full-width lines cover.
	 */
	private static final int POS_SCORE_RECT_W = (240-12);
	private static final int POS_SCORE_RECT_H = 184;
	private static final int POS_SCORE_RECT_LINE_GAP = 2;
	/**
	 * These are the y values of the two separator lines drawn by each of the three sub screens.
	 */
	private static final int POS_INFO_LINE_1 = 108;
	private static final int POS_INFO_LINE_2 = 306;
	public static final int POS_OPTIONS_LINE_1 = 108;
	public static final int POS_OPTIONS_LINE_2 = 306;
	public static final int POS_SCORE_LINE_1 = 108;
	public static final int POS_SCORE_LINE_2 = 306;
	public static final int POS_SCORE_TEXT_Y = 126;

	public static final int POPUP_TEXT_CONTENT_X        = 0;
	public static final int POPUP_TEXT_CONTENT_Y        = 70;
	public static final int POPUP_TEXT_CONTENT_W        = 141;
	public static final int POPUP_TEXT_CONTENT_H        = 13;
	public static final int POPUP_TEXT_CONTENT_POS_X    = 120;
	public static final int POPUP_TEXT_CONTENT_POS_Y    = 160;

	public static final int POPUP_TEXT_YES_X            = 47;
	public static final int POPUP_TEXT_YES_Y            = 31;
	public static final int POPUP_TEXT_YES_W            = 23;
	public static final int POPUP_TEXT_YES_H            = 9;
	public static final int POPUP_TEXT_YES_INACTIVE_X   = 70;
	public static final int POPUP_TEXT_YES_POS_X        = 70;
	public static final int POPUP_TEXT_YES_POS_Y        = 200;

	public static final int POPUP_TEXT_NO_INACTIVE_X    = 94;
	public static final int POPUP_TEXT_NO_Y             = 31;
	public static final int POPUP_TEXT_NO_W             = 17;
	public static final int POPUP_TEXT_NO_H             = 9;
	public static final int POPUP_TEXT_NO_X             = 111;
	public static final int POPUP_TEXT_NO_POS_X         = 167;
	public static final int POPUP_TEXT_NO_POS_Y         = 200;

	public static final int POPUP_YES_BUTTON_POS_X      = 44;
	public static final int POPUP_NO_BUTTON_POS_X       = 141;
	public static final int POPUP_BUTTON_POS_Y          = 189;
	public static final int POPUP_RECT_W                = 201;
	public static final int POPUP_RECT_H                = 134;
	public static final int POPUP_RECT_POS_X            = 18;
	public static final int POPUP_RECT_POS_Y            = 115;
	/**
	 * This is the frame inset unit. ExitPopDraw insets the border by 1 and shrinks it by 3, and
	 * ScoreDraw insets it by 2 and shrinks it by 4.
	 */
	public static final int POPUP_RECT_FRAME_W          = 1;

	public static final int TOUCH_MARGIN        = 5;

	
	/**
	 * This pair holds the lit state of the small Main and Exit buttons. A press sets both,
	 * dragging off the button clears them, and the release handlers act on nSelectHit.
	 */
	boolean bSelectHit;
	int nSelectHit;
	
	/**
	 * nMenuHit holds the main-list button armed by a press or FIRE; it becomes NONE once the
	 * release handler acts on it. bMenuHit makes MenuDraw draw that button's pressed frame.
	 */
	private int nMenuHit;
	private boolean bMenuHit;

	/**
	 * 0 selects the ON row and 1 the OFF row. Every code path that changes it also writes the
	 * matching ct.nSound value.
	 */
	private int nOptionHit;
	private boolean bOptionHit;
	
	/**
	 * nMenuSelect is the keyboard cursor (0..4) that lights one label in MenuDraw. nMenuState is
	 * the screen that Render draws and that the input handlers dispatch on.
	 */
	private int nMenuSelect;
	private int nMenuState;

	/**
	 * These flags mark an arrow as pressed on the information or score screen. They are set on
	 * press, drawn pressed, can be cancelled by dragging off, and are consumed by the release
	 * handlers.
	 */
	boolean bLeft    ;
	boolean bRight   ;

	/**
	 * nSelectTheme is the score-table row index, 0 or 1. nSelectShow is the information page,
	 * 0..SHOW_MAX.
	 */
	int nSelectTheme;
	int nSelectShow;
	
	/**
	 * Only 0 and 1 are assigned. While it is 1, every input handler takes its popup branch or
	 * returns early, which makes the popup modal.
	 */
	int nExitPopStats;
	
	/**
	 * 0 means Yes is focused and 1 means No. ExitPopDraw multiplies frame offsets by this value,
	 * so it must stay 0 or 1, and every assignment keeps to that.
	 */
	int m_nYes_No;
	
	/**
	 * The popup box as {x, y, width, height}, drawn at (18,115) with size 201x134.
	 */
	public static int [] Exit_Popup_Pos = {
		POPUP_RECT_POS_X
		,POPUP_RECT_POS_Y
		,POPUP_RECT_W
		,POPUP_RECT_H
	};

	/**
	 * These are centre points, not top-left corners, because ExitPopDraw draws the buttons with
	 * HCENTER|VCENTER at these coordinates; the size is the small button's 53x29.
	 */
	public static int[] Exit_Popup_Button_yes = {
		POPUP_TEXT_YES_POS_X
		,POPUP_TEXT_YES_POS_Y
		,BUTTON_SMALL_OFF_WIDTH
		,BUTTON_SMALL_OFF_HEIGHT
	};

	public static int[] Exit_Popup_Button_no = {
		POPUP_TEXT_NO_POS_X
		,POPUP_TEXT_NO_POS_Y
		,BUTTON_SMALL_OFF_WIDTH
		,BUTTON_SMALL_OFF_HEIGHT
	};        
	/**
	 * This converts the centre-based Yes button into a top-left touch rectangle. Integer division
	 * gives 70-26=44 and 200-14=186, so Yes covers x 44..96 and y 186..214. Static fields
	 * initialise in textual order, so this must stay below Exit_Popup_Button_yes, or that array
	 * would still be null here.
	 */
	public static int [] touch_pos_popup_yes
	= { Exit_Popup_Button_yes[0]-Exit_Popup_Button_yes[2]/2
			,Exit_Popup_Button_yes[1]-Exit_Popup_Button_yes[3]/2
			,Exit_Popup_Button_yes[2]
			,Exit_Popup_Button_yes[3] };

	/**
	 * The same conversion for No: 167-26=141 and 200-14=186, so No covers x 141..193 and y
	 * 186..214.
	 */
	public static int [] touch_pos_popup_no
	= { Exit_Popup_Button_no[0]-Exit_Popup_Button_no[2]/2
			,Exit_Popup_Button_no[1]-Exit_Popup_Button_no[3]/2
			,Exit_Popup_Button_no[2]
			,Exit_Popup_Button_no[3] };

	// 메인 메뉴 터치 영역 
	public static int[] touch_pos_main_start_the_game   = { 31,   94, 177,  45 }; 
	/**
	 * Like the start rectangle above, each array is {x, y, width, height}. Handlers test x >= r[0]
	 * && x < r[0]+r[2], so the start rectangle covers x 31..207 and y 94..138.
	 */
	public static int[] touch_pos_main_show_info        = { 31,  148, 177,  45 }; 
	public static int[] touch_pos_main_option           = { 31,  202, 177,  45 }; 
	public static int[] touch_pos_main_score            = { 31,  256, 177,  45 }; 
	public static int[] touch_pos_main_main             = { 0,   356, 63,   44  };
	public static int[] touch_pos_main_exit             = { 182, 366, 177,  45 }; 

	// 정보 화면 터치 영역
	public static int[] touch_pos_show_left             = { 9,   314, 31,   31 }; 
	/**
	 * The arrow rectangles match the 31x31 control buttons drawn at (9,314) and (199,314). The
	 * Main and Exit rectangles below match the 53x29 small buttons at x 5 and 182, y 366.
	 */
	public static int[] touch_pos_show_right            = { 199, 314, 31,   31 }; 
	public static int[] touch_pos_show_main             = { 5,   366, 53,   29 }; 
	public static int[] touch_pos_show_exit             = { 182, 366, 53,   29 }; 

	// 옵션 화면 터치 영역
	public static int[] touch_pos_option_sound_on       = { 31,  163, 177,  45 }; 
	/**
	 * The upper sound row (y 163..207) sets ct.nSound to SOUND_ON and this lower one (213..257)
	 * to SOUND_OFF. The y values match the 163 and 213 used in OptionDraw.
	 */
	public static int[] touch_pos_option_sound_off      = { 31,  213, 177,  45 }; 
	public static int[] touch_pos_option_main           = { 5,   366, 53,   29 }; 
	public static int[] touch_pos_option_exit           = { 182, 366, 53,   29 }; 

	// 스코어 화면 터치 영역
	public static int[] touch_pos_score_left            = { 9,   314, 31,   31 }; 
	public static int[] touch_pos_score_right           = { 199, 314, 31,   31 }; 
	public static int[] touch_pos_score_main            = { 5,   366, 53,   29 }; 
	public static int[] touch_pos_score_exit            = { 182, 366, 53,   29 }; 
	
	/**
	 * Init loads the images, builds ohG and ohAppInfo, reads saved settings, and then resets every
	 * screen field to the main list with the popup closed.
	 */
	public void Init()
	{
		// All loads share one try. An IOException skips the loads after the failing one and leaves
		// those fields null, but the state setup below still runs.
		try {
			//배경
			imgMenuBg = Image.createImage("/img/menu/menubg.png");
			//메인이미지
			imgPhoto = Image.createImage("/img/menu/photopuzzle.png");
			//라인 이미지
			imgLine = Image.createImage("/img/menu/line.png");
			//버튼이미지
			imgbutton = Image.createImage("/img/menu/button.png");
			//텍스트 이미지 1
			imgMenuText = Image.createImage("/img/menu/menu_text.png");
			//텍스트 이미지 2
			imgMenuText2 = Image.createImage("/img/menu/menu_text2.png");
			//미니 텍스트
			imgMiniText = Image.createImage("/img/menu/mini_button_text.png");
			//조작버튼
			imgCButton = Image.createImage("/img/menu/c_button.png");
			//게임 텍스트
			imgPopText = Image.createImage("/img/game/ui/game_text.png");
			//보기 텍스트
			imgShowText1 = Image.createImage("/img/menu/text_1.png");
			imgShowText2 = Image.createImage("/img/menu/text_2.png");
			imgShowText3 = Image.createImage("/img/menu/text_3.png");
			imgShowText4 = Image.createImage("/img/menu/text_4.png");
			imgShowText5 = Image.createImage("/img/menu/text_5.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		ohG = new OhGraphic(); 

		// MAIN_MENU (5) equals none of START..SCORE, so a release before any press switches
		// nothing.
		nMenuHit   = MAIN_MENU;
		bMenuHit   = false;
		
		bOptionHit = true;

		nMenuState  = MAIN_MENU;
		nMenuSelect = START;

		bSelectHit = false;
		nSelectHit = NONE;
		
		bLeft   = false;
		bRight  = false;

		info     = new ohAppInfo();
		ohAppInfo.LoadSetting();
		// Copies ct.nSound as LoadSetting() left it. It must be 0 or 1.
		nOptionHit = ct.nSound;
		
		nSelectTheme = 0;
		nSelectShow = 0;
		
		nExitPopStats = 0;
		
		// Focus starts on No. Only the popup's own inputs change this value afterwards, so a
		// reopened popup keeps whichever button was last focused.
		m_nYes_No = 1;
	}

	/**
	 * Release drops the image references and ohG. Render after Release would dereference null
	 * until Init runs again.
	 */
	public void Release()
	{
		if(imgMenuBg != null)
			imgMenuBg = null;
		if(imgPhoto != null)
			imgPhoto  = null;
		if(imgLine != null)
			imgLine   = null;
		if(imgbutton != null)
			imgbutton = null;
		if(imgMenuText != null)
			imgMenuText = null;
		if(imgMenuText2 != null)
			imgMenuText2 = null;
		if(imgMiniText != null)
			imgMiniText = null;
		if(imgCButton != null)
			imgCButton = null;
		if(imgShowText1 != null)
			imgShowText1 = null;
		if(imgShowText2 != null)
			imgShowText2 = null;
		if(imgShowText3 != null)
			imgShowText3 = null;
		if(imgShowText4 != null)
			imgShowText4 = null;
		if(imgShowText5 != null)
			imgShowText5 = null;
		if(imgPopText != null)
			imgPopText = null;
		
		ohG = null;
	}
	
	public void Update()
	{
	
	}
	
	/**
	 * The drawing order matters: background, photo and top line first, then the current screen,
	 * and the popup last so that its stripes and box cover the screen.
	 */
	public void Render(Graphics g)
	{
		//전체 레이아웃
		g.drawImage(imgMenuBg, 0, 0, 0); //배경 그리기
		g.drawImage(imgPhoto, 44, 11, 0); //메인 이미지 그리기
		ohG.DrawImage(g, 0, 45, imgLine, 0, 0, 240, 1, 0); //상단 라인 그리기
		m_font = g.getFont();
		
		//화면레이아웃
		if(MAIN_MENU == nMenuState)
		{
			// A value of nMenuState outside the four ids draws only the shared background.
			MenuDraw(g);
		}
		else if(SHOW == nMenuState)
		{
			ShowDraw(g);
		}
		else if(OPTION == nMenuState)
		{
			OptionDraw(g);
		}
		else if(SCORE == nMenuState)
		{
			ScoreDraw(g);
		}
		
		// The popup is drawn after the screen so it overlays it. Input is already routed to the
		// popup while nExitPopStats is 1.
		if(1 == nExitPopStats)
		{
			ExitPopDraw(g);
		}
	}

	/**
	 * Screen keys arm state, and KeyReleased performs most transitions. The exceptions act at
	 * once: sound toggling, opening the popup, and the popup's own confirmation.
	 */
	public void KeyPressed(int keyCode) {
		
		// While the popup is open, only LEFT, RIGHT and FIRE do anything.
		if(1 == nExitPopStats)	{

			switch(keyCode)
			{
				// 두 버튼 자유롭게 이동
			case  ct.LEFT :		
				// LEFT focuses Yes (0) and RIGHT focuses No (1); repeating either key keeps the
				// same focus rather than toggling it.
				ct.SndPlay(3, false);
				m_nYes_No = 0;
				break;

			case  ct.RIGHT :	
				ct.SndPlay(3, false);
				m_nYes_No = 1;
				break;

			case  ct.FIRE :	
				// With Yes focused, nSelectHit is left at EXIT and ct.nState is set to GAME_EXIT.
				// nExitPopStats stays 1, so KeyReleased keeps returning early. With No focused,
				// the popup closes and the current screen resumes.
				if(m_nYes_No == 0) {
					//종료
					bSelectHit = true;
					nSelectHit = EXIT;

					bSelectHit = false;
					ct.nState = ct.GAME_EXIT;
				}
				else {
					ct.SndPlay(4, false);
					
					//종료 취소
					nExitPopStats = 0;

				}
				break;
			}
			// Returning here skips both the screen handling and the SOFT2 check at the end, so
			// SOFT2 cannot reopen an already open popup.
			return;
		}
		else 
		{
			if(MAIN_MENU == nMenuState)
			{
				switch(keyCode)
				{
				//커서 위
				case  Canvas.KEY_NUM2 :
				case  ct.UP :

					// The cursor wraps over five entries: UP at START (0) goes to EXIT_2 (4), and
					// otherwise it steps back by one.
					ct.SndPlay(3, false);

					if(nMenuSelect == START)
						nMenuSelect = EXIT_2;
					else
						nMenuSelect--;
					break;

					//커서 아래
				case  Canvas.KEY_NUM8 :
				case  ct.DOWN :	
					ct.SndPlay(3, false);

					// DOWN at EXIT_2 (4) wraps to START (0).
					if(EXIT_2 == nMenuSelect)
						nMenuSelect = START;
					else
						nMenuSelect++;
					break;

					//버튼
				case  ct.FIRE :	
					ct.SndPlay(4, false);

					// FIRE on a list button only arms nMenuHit. The screen change happens in
					// KeyReleased, and MenuDraw shows the pressed frame in between.
					if(nMenuSelect == START)
					{
						bMenuHit = true;
						nMenuHit = START;
					}
					else if(SHOW == nMenuSelect)
					{
						bMenuHit = true;
						nMenuHit = SHOW;
					}
					else if(OPTION == nMenuSelect)
					{
						bMenuHit = true;
						nMenuHit = OPTION;
					}
					else if(SCORE == nMenuSelect)
					{
						bMenuHit = true;
						nMenuHit = SCORE;
					}
					else if(EXIT_2 == nMenuSelect)
					{
						// The exit entry opens the popup directly on press, with no release step.
						nExitPopStats = 1;
					}
					break;
				}
			}
			else if(SHOW == nMenuState)
			{
				// Arrows only set the pressed flags here. KeyReleased does the paging so the
				// pressed frame is visible for one press-release cycle.
				switch(keyCode)
				{
					//명령첵 선택
				case  Canvas.KEY_NUM4 :
				case  ct.LEFT :
					ct.SndPlay(3, false);
					bLeft = true;
					break;

				case  Canvas.KEY_NUM6 :	
				case  ct.RIGHT :	
					ct.SndPlay(3, false);
					bRight = true;
					break;
				}

				//선택
				if(ct.KEY_SOFT1 == keyCode)
				{
					// -6 lights the Main button. The return to the main list happens
					// in KeyReleased.
					bSelectHit = true;
					nSelectHit = MAIN;
					ct.SndPlay(4, false);
				}
			}
			else if(OPTION == nMenuState)
			{
				switch(keyCode)
				{
				case  Canvas.KEY_NUM8 :
				case  ct.DOWN :	
					ct.SndPlay(3, false);
					// With two rows, UP and DOWN both flip the selection. For example, DOWN with
					// nOptionHit 0 gives 1, which sets ct.nSound to SOUND_OFF.
					if(1 == nOptionHit)
						nOptionHit = 0;
					else 
						nOptionHit++;

					// ct.nSound changes as soon as the key is pressed, not when the screen is
					// left.
					if(0 == nOptionHit)
						ct.nSound = ct.SOUND_ON;
					if(1 == nOptionHit)
						ct.nSound = ct.SOUND_OFF;
					break;

				case  Canvas.KEY_NUM2 :
				case  ct.UP :
					ct.SndPlay(3, false);
					if(nOptionHit == 0)
						nOptionHit = 1;
					else
						nOptionHit--;
					
					if(0 == nOptionHit)
						ct.nSound = ct.SOUND_ON;
					if(1 == nOptionHit)
						ct.nSound = ct.SOUND_OFF;
					break;
				}
				
				//선택
				if(ct.KEY_SOFT1 == keyCode)
				{
					bSelectHit = true;
					nSelectHit = MAIN;
					ct.SndPlay(4, false);
					// Settings are saved on the SOFT1 press, before KeyReleased returns to the
					// main list.
					ohAppInfo.SaveSetting();
				}
			}
			else if(SCORE == nMenuState)
			{	
				// Same pattern as the information screen: flags here, theme switching in
				// KeyReleased.
				switch(keyCode)
				{
					//명령첵 선택
				case  Canvas.KEY_NUM4 :
				case  ct.LEFT :
					ct.SndPlay(3, false);
					bLeft = true;
					break;

				case  Canvas.KEY_NUM6 :	
				case  ct.RIGHT :	
					ct.SndPlay(3, false);
					bRight = true;
					break;
				}

				//선택
				if(ct.KEY_SOFT1 == keyCode)
				{
					bSelectHit = true;
					nSelectHit = MAIN;
					ct.SndPlay(4, false);
				}
			}

		}		
		// This is reached for any screen while the popup was closed on entry, so SOFT2 opens the
		// popup everywhere.
		if(ct.KEY_SOFT2 == keyCode)	{
			nExitPopStats = 1;
			ct.SndPlay(4, false);
		}
	}

	/**
	 * KeyReleased commits what KeyPressed armed. It does not look at which key went up, except to
	 * test for SOFT1, so releasing any key consumes the pending arrow flags.
	 */
	public void KeyReleased(int keyCode) {

		// While the popup is open, releases are ignored, so the armed state waits until it closes.
		if(1 == nExitPopStats)
			return;

		// The pressed frame is cleared on every release, whichever screen is active.
		bMenuHit = false;
		if(nMenuHit == START)
		{
			//시작
			ct.nState  = ct.BEFORE_THEME_MENU;
			// Resetting to NONE makes a second release do nothing.
			nMenuHit = NONE;
		}
		else if(SHOW == nMenuHit)
		{
			//보기
			nMenuState = SHOW;
			nMenuHit = NONE;
		}
		else if(OPTION == nMenuHit)
		{
			//옵션
			nMenuState = OPTION;
			nMenuHit = NONE;
		}
		else if(SCORE == nMenuHit)
		{
			//점수
			nMenuState = SCORE;
			nMenuHit = NONE;
		}

		// While nSelectHit is EXIT, sub-screen releases are skipped entirely.
		if(nSelectHit != EXIT)
		{
			if(SHOW == nMenuState || OPTION == nMenuState || SCORE == nMenuState)
			{
				if(ct.KEY_SOFT1 == keyCode)
				{
					bSelectHit = false;
					nSelectHit = NONE;
					nMenuState = MAIN_MENU;
					// Leaving resets the information pager to its first page. Because nMenuState
					// is now MAIN_MENU, the paging blocks below are skipped on this release.
					nSelectShow = 0;
				}

				if(SHOW == nMenuState)
				{
					if(bLeft)
					{
						ct.SndPlay(3, false);
						// The page wraps: LEFT on page 0 goes to SHOW_MAX (4), and RIGHT on 4 goes
						// back to 0.
						if(nSelectShow == 0)
							nSelectShow = SHOW_MAX;
						else 
							nSelectShow--;
						
						bLeft = false;
					}

					if(bRight)
					{
						ct.SndPlay(3, false);
						if(nSelectShow == SHOW_MAX)
							nSelectShow = 0;
						else 
							nSelectShow++;
						
						bRight = false;
					}
				}

				// There are two themes, so LEFT and RIGHT both flip between 0 and 1. Unlike the
				// information pager, no ct.SndPlay call is made on release here.
				if(SCORE == nMenuState)
				{
					if(bLeft)
					{
						if(nSelectTheme == 0)
							nSelectTheme =1 ;
						else
							nSelectTheme--;
						
						bLeft = false;
					}
					
					if(bRight)
					{
						if(nSelectTheme == 1)
							nSelectTheme = 0;
						else
							nSelectTheme++;
						
						bRight = false;
					}
				}
			}
		}
	}

	public void KeyRepeated(int keyCode)
	{
		
	}
	
	/**
	 * A press highlights or arms a target, and pointerReleased performs most actions. The exit
	 * buttons and the sound rows act on the press itself.
	 */
	public void pointerPressed(int x, int y)
	{
		//nExitPopStats = 0:popup hide,,1:show;
		if(1 == nExitPopStats)
		{
			// In the popup, a press only moves the focus; confirmation waits for pointerReleased.
			if ( x >= touch_pos_popup_yes[0] && x < touch_pos_popup_yes[0] + touch_pos_popup_yes[2] &&
				y >= touch_pos_popup_yes[1] && y < touch_pos_popup_yes[1] + touch_pos_popup_yes[3] 
						                                                                         )
			{
				m_nYes_No = 0;
			}
			else if ( x >= touch_pos_popup_no[0] && x < touch_pos_popup_no[0] + touch_pos_popup_no[2] &&
				 y >= touch_pos_popup_no[1] &&  y < touch_pos_popup_no[1] + touch_pos_popup_no[3] 
						                                                                        )
			{
				m_nYes_No = 1;
			}
		}	
		
		else if(MAIN_MENU == nMenuState)
		{
			// These are separate ifs, but the four list rectangles cover y 94..138, 148..192,
			// 202..246 and 256..300 and do not overlap, so at most one of them matches. Each also
			// moves the keyboard cursor to the touched button.
			if ( x >= touch_pos_main_start_the_game[0] && x < touch_pos_main_start_the_game[0] + touch_pos_main_start_the_game[2] &&
				y >= touch_pos_main_start_the_game[1] && y < touch_pos_main_start_the_game[1] + touch_pos_main_start_the_game[3] 
						                                                                         )
			{
				bMenuHit = true;
				nMenuHit = START;
				nMenuSelect = START;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_main_show_info[0] && x < touch_pos_main_show_info[0] + touch_pos_main_show_info[2] &&
				y >= touch_pos_main_show_info[1] && y < touch_pos_main_show_info[1] + touch_pos_main_show_info[3] 
						                                                                          )
			{
				bMenuHit = true;
				nMenuHit = SHOW;
				nMenuSelect = SHOW;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_main_option[0] && x < touch_pos_main_option[0] + touch_pos_main_option[2] &&
				y >= touch_pos_main_option[1] && y < touch_pos_main_option[1] + touch_pos_main_option[3] 
						                                                                          )
			{
				bMenuHit = true;
				nMenuHit = OPTION;
				nMenuSelect = OPTION;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_main_score[0] && x < touch_pos_main_score[0] + touch_pos_main_score[2] &&
				y >= touch_pos_main_score[1] && y < touch_pos_main_score[1] + touch_pos_main_score[3] 
						                                                                         )
			{
				bMenuHit = true;
				nMenuHit = SCORE;
				nMenuSelect = SCORE;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_main_exit[0] && x < touch_pos_main_exit[0] + touch_pos_main_exit[2] &&
				y >= touch_pos_main_exit[1] && y < touch_pos_main_exit[1] + touch_pos_main_exit[3] 
						                                                                        )
			{
				// Exit opens the popup on press. Its handling returns to the popup branch for the
				// rest of the gesture.
				ct.SndPlay(4, false);
				nExitPopStats = 1;
			}
		}
		else if(SHOW == nMenuState)
		{
			if ( x >= touch_pos_show_main[0] && x < touch_pos_show_main[0] + touch_pos_show_main[2] &&
				y >= touch_pos_show_main[1] && y < touch_pos_show_main[1] + touch_pos_show_main[3] 
						                                                                         )
			{
				bSelectHit = true;
				nSelectHit = MAIN;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_show_exit[0] && x < touch_pos_show_exit[0] + touch_pos_show_exit[2] &&
				y >= touch_pos_show_exit[1] && y < touch_pos_show_exit[1] + touch_pos_show_exit[3] 
						                                                                         )
			{
				ct.SndPlay(4, false);
				nExitPopStats = 1;
			}

			if ( x >= touch_pos_show_left[0] && x < touch_pos_show_left[0] + touch_pos_show_left[2] &&
				y >= touch_pos_show_left[1] && y < touch_pos_show_left[1] + touch_pos_show_left[3] 
						                                                                        )
			{
				ct.SndPlay(3, false);
				bLeft = true;
			}

			if ( x >= touch_pos_show_right[0] && x < touch_pos_show_right[0] + touch_pos_show_right[2] &&
				y >= touch_pos_show_right[1] && y < touch_pos_show_right[1] + touch_pos_show_right[3] 
						                                                                            )
			{
				ct.SndPlay(3, false);
				bRight = true;
			}
		}
		else if(OPTION == nMenuState)
		{
			// The sound rows write nOptionHit and ct.nSound on press; nothing is saved until the
			// Main button is released.
			if ( x >= touch_pos_option_sound_on[0] && x < touch_pos_option_sound_on[0] + touch_pos_option_sound_on[2] &&
				y >= touch_pos_option_sound_on[1] && y < touch_pos_option_sound_on[1] + touch_pos_option_sound_on[3] 
						                                                                         )
			{
				nOptionHit = 0;
				ct.nSound = ct.SOUND_ON;		
				ct.SndPlay(4, false);
			}			

			if ( x >= touch_pos_option_sound_off[0] && x < touch_pos_option_sound_off[0] + touch_pos_option_sound_off[2] &&
				y >= touch_pos_option_sound_off[1] && y < touch_pos_option_sound_off[1] + touch_pos_option_sound_off[3] 
						                                                                          )
			{
				nOptionHit = 1;
				ct.nSound = ct.SOUND_OFF;		
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_option_main[0] && x < touch_pos_option_main[0] + touch_pos_option_main[2] &&
				y >= touch_pos_option_main[1] && y < touch_pos_option_main[1] + touch_pos_option_main[3] 
						                                                                          )
			{
				bSelectHit = true;
				nSelectHit = MAIN;
				ct.SndPlay(4, false);
			}

			if ( x >= touch_pos_option_exit[0] && x < touch_pos_option_exit[0] + touch_pos_option_exit[2] &&
				y >= touch_pos_option_exit[1] && y < touch_pos_option_exit[1] + touch_pos_option_exit[3] 
						                                                                   )
			{
				ct.SndPlay(4, false);
				nExitPopStats = 1;
			}
		}
		else if(SCORE == nMenuState)
		{
			if ( x >= touch_pos_score_main[0] && x < touch_pos_score_main[0] + touch_pos_score_main[2] &&            
				y >= touch_pos_score_main[1] && y < touch_pos_score_main[1] + touch_pos_score_main[3] 
						             )            
			{   
				bSelectHit = true;
				nSelectHit = MAIN;
				ct.SndPlay(4, false);
			}
            
			if ( x >= touch_pos_score_exit[0] && x < touch_pos_score_exit[0] + touch_pos_score_exit[2] &&           
				y >= touch_pos_score_exit[1] && y < touch_pos_score_exit[1] + touch_pos_score_exit[3] 
						                )            
			{ 
				ct.SndPlay(4, false);
				nExitPopStats = 1;        
			}

			if ( x >= touch_pos_score_left[0] && x < touch_pos_score_left[0] + touch_pos_score_left[2] &&           
				y >= touch_pos_score_left[1] &&  y < touch_pos_score_left[1] + touch_pos_score_left[3] 
						                                                                  )            
			{  
				ct.SndPlay(3, false);
				bLeft = true;
			}
			if ( x >= touch_pos_score_right[0] && x < touch_pos_score_right[0] + touch_pos_score_right[2] &&          
				y >= touch_pos_score_right[1] &&  y < touch_pos_score_right[1] + touch_pos_score_right[3] 
						                               )            
			{ 
				ct.SndPlay(3, false);
				bRight = true;
			}
		}
	}
	
	/**
	 * pointerDragged keeps a press armed only while the pointer stays on the pressed target.
	 * Leaving the target cancels the press so the release does nothing.
	 */
	public void pointerDragged(int x, int y)
	{
		if(1 == nExitPopStats)
		{
			// The popup uses <= here, so each rectangle reaches one pixel further right and down
			// than in pointerPressed.
			if ( x >= touch_pos_popup_yes[0] && x <= touch_pos_popup_yes[0] + touch_pos_popup_yes[2] &&
				y >= touch_pos_popup_yes[1] && y <= touch_pos_popup_yes[1] + touch_pos_popup_yes[3] 													  )
			{
				m_nYes_No = 0;
			}
			else if ( x >= touch_pos_popup_no[0] && x <= touch_pos_popup_no[0] + touch_pos_popup_no[2] &&
				y >= touch_pos_popup_no[1] && y <= touch_pos_popup_no[1] + touch_pos_popup_no[3] 												  )
			{
				m_nYes_No = 1;
			}
		}

		else if(MAIN_MENU == nMenuState)
		{
			// Dragging off the pressed button sets nMenuHit to NONE, so the release does nothing.
			// nMenuSelect keeps the cursor there, and because each block is gated on nMenuHit,
			// dragging back onto the button does not re-arm it.
			if(nMenuHit == START)
			{
				if ( x >= touch_pos_main_start_the_game[0] && x < touch_pos_main_start_the_game[0] + touch_pos_main_start_the_game[2] &&
					y >= touch_pos_main_start_the_game[1] && y < touch_pos_main_start_the_game[1] + touch_pos_main_start_the_game[3] 								   )
				{
					bMenuHit = true;
					nMenuHit = START;
					nMenuSelect = START;
				}
				else
				{
					bMenuHit = false;
					nMenuHit = NONE;
					nMenuSelect = START;
				}
			}
			if(nMenuHit == SHOW)
			{
				if ( x >= touch_pos_main_show_info[0] && x < touch_pos_main_show_info[0] + touch_pos_main_show_info[2] &&
					y >= touch_pos_main_show_info[1] && y < touch_pos_main_show_info[1] + touch_pos_main_show_info[3] 												 )
				{
					bMenuHit = true;
					nMenuHit = SHOW;
					nMenuSelect = SHOW;
				}
				else
				{
					bMenuHit = false;
					nMenuHit = NONE;
					nMenuSelect = SHOW;
				}
			}
			if(nMenuHit == OPTION)
			{
				if ( x >= touch_pos_main_option[0] && x < touch_pos_main_option[0] + touch_pos_main_option[2] &&
					y >= touch_pos_main_option[1] && y < touch_pos_main_option[1] + touch_pos_main_option[3] 													)
				{
					bMenuHit = true;
					nMenuHit = OPTION;
					nMenuSelect = OPTION;
				}
				else
				{
					bMenuHit = false;
					nMenuHit = NONE;
					nMenuSelect = OPTION;
				}
			}
			if(nMenuHit == SCORE)
			{
				if ( x >= touch_pos_main_score[0] && x < touch_pos_main_score[0] + touch_pos_main_score[2] &&
					y >= touch_pos_main_score[1] && y < touch_pos_main_score[1] + touch_pos_main_score[3] 													 )
				{
					bMenuHit = true;
					nMenuHit = SCORE;
					nMenuSelect = SCORE;
				}
				else
				{
					bMenuHit = false;
					nMenuHit = NONE;
					nMenuSelect = SCORE;
				}
			}
			// An empty branch keeps the Exit highlight while the pointer is inside; leaving clears
			// it.
			if(nSelectHit == EXIT)
			{
				if ( x >= touch_pos_main_exit[0] && x < touch_pos_main_exit[0] + touch_pos_main_exit[2] &&
					y >= touch_pos_main_exit[1] && y < touch_pos_main_exit[1] + touch_pos_main_exit[3] 										 )
				{	
				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}
		}

		else if(SHOW == nMenuState)
		{
			if(nSelectHit == MAIN)
			{
				if ( x >= touch_pos_show_main[0] && x < touch_pos_show_main[0] + touch_pos_show_main[2] &&
					y >= touch_pos_show_main[1] && y < touch_pos_show_main[1] + touch_pos_show_main[3] 						 )
				{
					bSelectHit = true;
					nSelectHit = MAIN;
				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}
			if(nSelectHit == EXIT)
			{
				if ( x >= touch_pos_show_exit[0] && x < touch_pos_show_exit[0] + touch_pos_show_exit[2] &&
					y >= touch_pos_show_exit[1] && y < touch_pos_show_exit[1] + touch_pos_show_exit[3] 			)
				{

				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}

			// Dragging off an arrow clears its flag, so the release does not page.
			if(bLeft)
			{
				if ( x >= touch_pos_show_left[0] && x < touch_pos_show_left[0] + touch_pos_show_left[2] &&
					y >= touch_pos_show_left[1] && y < touch_pos_show_left[1] + touch_pos_show_left[3] 			)
				{
					bLeft = true;
				}
				else
				{
					bLeft = false;
				}
			}
			if(bRight)
			{
				if ( x >= touch_pos_show_right[0] && x < touch_pos_show_right[0] + touch_pos_show_right[2] &&
					y >= touch_pos_show_right[1] && y < touch_pos_show_right[1] + touch_pos_show_right[3] 			)
				{
					bRight = true;
				}
				else
				{
					bRight = false;
				}
			}
		}

		else if(OPTION == nMenuState)
		{
			// Each block needs nOptionHit to already equal the value it writes, so dragging can
			// only reassert the current row, never switch it. The bounds are inclusive: x 32..209
			// and y 235..280 or 290..335.
			if(nOptionHit == 0)
			{     
				if ( 32 <= x && 235 <= y &&
					209 >= x && 280 >= y )
				{ 
					nOptionHit = 0;     
					ct.nSound = ct.SOUND_ON;
				}				      
			}
			if(nOptionHit == 1)
			{
				if ( 32 <= x && 290 <= y &&
					209 >= x && 335 >= y	 )
				{
					nOptionHit = 1;
					ct.nSound = ct.SOUND_OFF;
				}				    
			}

			if(nSelectHit == MAIN)
			{
				if ( x >= touch_pos_option_main[0] && x < touch_pos_option_main[0] + touch_pos_option_main[2] &&
					y >= touch_pos_option_main[1] && y < touch_pos_option_main[1] + touch_pos_option_main[3] 			)
				{
					bSelectHit = true;
					nSelectHit = MAIN;
				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}
			if(nSelectHit == EXIT)
			{
				if ( x >= touch_pos_option_exit[0] && x < touch_pos_option_exit[0] + touch_pos_option_exit[2] &&
					y >= touch_pos_option_exit[1] && y < touch_pos_option_exit[1] + touch_pos_option_exit[3] 			)
				{

				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}
		}

		else if(SCORE == nMenuState)
		{

			if(nSelectHit == MAIN)
			{
				if ( x >= touch_pos_score_main[0] && x < touch_pos_score_main[0] + touch_pos_score_main[2] &&
					y >= touch_pos_score_main[1] && y < touch_pos_score_main[1] + touch_pos_score_main[3] 		
						                                                                                    )
				{         
					bSelectHit = true;
					nSelectHit = MAIN;
				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}
			if(nSelectHit == EXIT)
			{
				if ( x >= touch_pos_score_exit[0] && x < touch_pos_score_exit[0] + touch_pos_score_exit[2] &&
					y >= touch_pos_score_exit[1] && y < touch_pos_score_exit[1] + touch_pos_score_exit[3] 		   	)
				{         

				}
				else
				{
					bSelectHit = false;
					nSelectHit = NONE;
				}
			}

			if(bLeft) 
			{
				if ( x >= touch_pos_score_left[0] && x < touch_pos_score_left[0] + touch_pos_score_left[2] &&
					y >= touch_pos_score_left[1] && y < touch_pos_score_left[1] + touch_pos_score_left[3] 			)
				{
					bLeft = true;
				}
				else
				{
					bLeft = false;
				}
			}
			if(bRight) 
			{
				if ( x >= touch_pos_score_right[0] && x < touch_pos_score_right[0] + touch_pos_score_right[2] &&
					y >= touch_pos_score_right[1] && y < touch_pos_score_right[1] + touch_pos_score_right[3] 			)
				{
					bRight = true;
				}
				else
				{
					bRight = false;
				}
			}
		}
	}

	/**
	 * pointerReleased commits the armed state with the same transitions as KeyReleased.
	 */
	public void pointerReleased(int x, int y)
	{
		if(1 == nExitPopStats)
		{
			if ( x >= touch_pos_popup_yes[0] && x <= touch_pos_popup_yes[0] + touch_pos_popup_yes[2] &&
				y >= touch_pos_popup_yes[1] && y <= touch_pos_popup_yes[1] + touch_pos_popup_yes[3] 								  )
			{
				m_nYes_No = 0;
				// This reuses the key confirmation path, so the Yes and No outcomes match FIRE
				// exactly. A release outside both buttons leaves the popup open.
				KeyPressed(ct.FIRE);
			}
			else if ( x >= touch_pos_popup_no[0] && x <= touch_pos_popup_no[0] + touch_pos_popup_no[2] &&
				y >= touch_pos_popup_no[1] && y <= touch_pos_popup_no[1] + touch_pos_popup_no[3] 												 )
			{
				m_nYes_No = 1;
				KeyPressed(ct.FIRE);
			}
		}	

		else 
		{
			if(MAIN_MENU == nMenuState)
			{
				// Unlike KeyReleased, this list handling runs only while the main list is the
				// current screen.
				bMenuHit = false;
				if(nMenuHit == START)
				{
					//시작
					ct.nState  = ct.BEFORE_THEME_MENU;
					nMenuHit = NONE;
				}
				else if(SHOW == nMenuHit)
				{
					//보기
					nMenuState = SHOW;
					nMenuHit = NONE;
				}
				else if(OPTION == nMenuHit)
				{
					//옵션
					nMenuState = OPTION;
					nMenuHit = NONE;
				}
				else if(SCORE == nMenuHit)
				{
					//점수
					nMenuState = SCORE;
					nMenuHit = NONE;
				}
			}
			else if(SHOW == nMenuState)
			{
				if(nSelectHit == MAIN)
				{
					bSelectHit = false;
					nSelectHit = NONE;
					nMenuState = MAIN_MENU;
					nSelectShow = 0;
				}

				// Paging here makes no ct.SndPlay call, since pointerPressed already made one. The
				// flags are consumed even if the same release also returned to the main list.
				if(bLeft)
				{
					if(nSelectShow == 0)
						nSelectShow = SHOW_MAX;
					else 
						nSelectShow--;
					
					bLeft = false;
				}
				
				if(bRight)
				{
					if(nSelectShow == SHOW_MAX)
						nSelectShow = 0;
					else 
						nSelectShow++;
					
						bRight = false;
				}
			}
			else if(OPTION == nMenuState)
			{	
				if(nSelectHit == MAIN)
				{
					nSelectHit = NONE;
					nMenuState = MAIN_MENU;
					bSelectHit = false;
					// The sound choice is saved when leaving the option screen by touch, just as
					// the SOFT1 press saves it.
					ohAppInfo.SaveSetting();
				}
			}
			else if(SCORE == nMenuState)
			{
				if(nSelectHit == MAIN)
				{
					nSelectHit = NONE;
					nMenuState = MAIN_MENU;
					bSelectHit = false;
					// Leaving the score screen by touch resets it to the first theme.
					nSelectTheme = 0;
				}

				if(bLeft)
				{
					if(nSelectTheme == 0)
						nSelectTheme =1 ;
					else
						nSelectTheme--;
					
						bLeft = false;
				}
				
				if(bRight)
				{
					if(nSelectTheme == 1)
						nSelectTheme = 0;
					else
						nSelectTheme++;
					
					bRight = false;
				}
			}
		}
	}
	
	/**
	 * ExitPopDraw draws the quit popup. The border rectangle is x 19, y 116, 198x131, and since
	 * drawRect spans w+1 pixels, it lies inside the white fill at 18..218. The prompt is centred
	 * at (120, 115+45=160). The Yes frame's source x is 53*(1-m_nYes_No), which is 53 when Yes is
	 * focused, and No uses 53*m_nYes_No. The caption source x is 56+23*m_nYes_No for Yes (56 or
	 * 79) and 103+16*m_nYes_No for No (103 or 119).
	 */
	public void ExitPopDraw(Graphics g)
	{		
		g.setColor(100, 100, 100);
		// Grey lines on every even row, 0, 2, …, 396, make 199 lines that stripe the whole screen
		// under the box.
		for(int loop=0; loop<398;  loop+=2) {
			g.drawLine(0 , loop, 240, loop);  
		}	
	
		//팝업 박스
		//1. 흰색박스
		g.setColor(255, 255, 255);
		g.fillRect(Exit_Popup_Pos[0], Exit_Popup_Pos[1], Exit_Popup_Pos[2], Exit_Popup_Pos[3]);
		
		//2. 검은색 라인
		g.setColor(0, 0, 0);
		g.drawRect(Exit_Popup_Pos[0]+POPUP_RECT_FRAME_W, Exit_Popup_Pos[1]+POPUP_RECT_FRAME_W, 
					Exit_Popup_Pos[2]-POPUP_RECT_FRAME_W*3, Exit_Popup_Pos[3]-POPUP_RECT_FRAME_W*3);

		//팝업 문구
		ohG.DrawImage(g, POPUP_TEXT_CONTENT_POS_X, Exit_Popup_Pos[1]+45, 
				imgPopText, 
				0, 84, 151, 17,
				Graphics.HCENTER | Graphics.VCENTER);

		//Yes 버튼
		ohG.DrawImage(g, Exit_Popup_Button_yes[0], Exit_Popup_Button_yes[1], 
				imgbutton, 
				BUTTON_SMALL_OFF_WIDTH*(1-m_nYes_No), BUTTON_SMALL_OFF_Y, 
				Exit_Popup_Button_yes[2], Exit_Popup_Button_yes[3],
				Graphics.HCENTER | Graphics.VCENTER);
		//No 버튼
		ohG.DrawImage(g, Exit_Popup_Button_no[0], Exit_Popup_Button_no[1], 
				imgbutton, 
				BUTTON_SMALL_OFF_WIDTH*m_nYes_No, BUTTON_SMALL_OFF_Y, 
				Exit_Popup_Button_no[2], Exit_Popup_Button_no[3],
				Graphics.HCENTER | Graphics.VCENTER);
		//Yes 버튼 텍스트
		ohG.DrawImage(g, Exit_Popup_Button_yes[0], Exit_Popup_Button_yes[1],
				imgPopText, 
				56+23*m_nYes_No, 39, 23, 10,
				Graphics.HCENTER | Graphics.VCENTER);

		//No 버튼 텍스트
		ohG.DrawImage(g, 
				Exit_Popup_Button_no[0], Exit_Popup_Button_no[1], 
				imgPopText, 
				103+16*m_nYes_No, 
				39, 17, 10,
				Graphics.HCENTER | Graphics.VCENTER);

	}
	
	//메인메뉴 그리기//
	public void MenuDraw(Graphics g)
	{
		//버튼 위치
		int button_y[] = {BUTTON_POSITION,
				BUTTON_POSITION+MENU_BOTTOM,
				BUTTON_POSITION+MENU_BOTTOM*2,
				BUTTON_POSITION+MENU_BOTTOM*3,
				BUTTON_SMALL_EXIT_POSITION_Y};

		//start
		ohG.DrawImage(g, 
				120,button_y[0],
				imgbutton, 
				BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
				Graphics.HCENTER);

		//information
		ohG.DrawImage(g, 
				120,button_y[1],
				imgbutton, 
				BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
				Graphics.HCENTER);

		//option
		ohG.DrawImage(g, 
				120,button_y[2],
				imgbutton, 
				BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
				Graphics.HCENTER);

		//score
		ohG.DrawImage(g, 
				120,button_y[3],
				imgbutton, 
				BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
				Graphics.HCENTER);

		//버튼 터치면
		if(bMenuHit)
		{
			// button_y holds 94, 148, 202, 256 and 366. bMenuHit is only set together with an
			// nMenuHit of START..SCORE, which keeps this index within 0..3; the pressed frame
			// comes from source y 45.
			ohG.DrawImage(g, 
					120,button_y[nMenuHit],
					imgbutton, 
					BUTTON_OFF_X, BUTTON_OFF_HEIGHT, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
					Graphics.HCENTER);
		}

		//종료 버튼
		if(bSelectHit && EXIT == nSelectHit)
		{
			// In the lit state, the button frame comes from source x 53 and the caption from x 45.
			// The caption's y is 366+10, which equals EXIT_TEXT_POS_Y.
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, button_y[4], 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);	

			ohG.DrawImage(g, EXIT_TEXT_POS_X, button_y[4]+10,
					imgMiniText, 
					45, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, button_y[4], 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		

			ohG.DrawImage(g, EXIT_TEXT_POS_X, button_y[4]+10,
					imgMiniText, 
					EXIT_TEXT_X, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}

		//text setting
		//start
		ohG.DrawImage(g, 
				120,button_y[0]+14,
				imgMenuText,
				TEXT_START_OFF_X, TEXT_START_OFF_Y, TEXT_START_OFF_WIDTH, TEXT_START_OFF_HEIGHT,
				Graphics.HCENTER);
		// && binds tighter than ||, so a label is lit when it is pressed or when it is the
		// keyboard cursor. When nMenuSelect is EXIT_2, no label lights, and the exit button's look
		// depends only on nSelectHit.
		if(bMenuHit && nMenuHit == START || nMenuSelect == START)
		{
			ohG.DrawImage(g, 
					120,button_y[0]+14,
					imgMenuText,
					TEXT_START_ON_X, TEXT_START_ON_Y, TEXT_START_ON_WIDTH, TEXT_START_ON_HEIGHT,
					Graphics.HCENTER);
		}

		//information
		ohG.DrawImage(g, 
				120,button_y[1]+14,
				imgMenuText,
				TEXT_SHOW_OFF_X, TEXT_SHOW_OFF_Y, TEXT_SHOW_OFF_WIDTH, TEXT_SHOW_OFF_HEIGHT,
				Graphics.HCENTER);
		if(bMenuHit && SHOW == nMenuHit || SHOW == nMenuSelect)
		{
			ohG.DrawImage(g, 
					120,button_y[1]+14,
					imgMenuText,
					TEXT_SHOW_ON_X, TEXT_SHOW_ON_Y, TEXT_SHOW_ON_WIDTH, TEXT_SHOW_ON_HEIGHT,
					Graphics.HCENTER);
		}

		//option
		ohG.DrawImage(g, 
				120,button_y[2]+14,
				imgMenuText,
				TEXT_OPTION_OFF_X, TEXT_OPTION_OFF_Y, TEXT_OPTION_OFF_WIDTH, TEXT_OPTION_OFF_HEIGHT,
				Graphics.HCENTER);
		if(bMenuHit && OPTION == nMenuHit || OPTION == nMenuSelect)
		{
			ohG.DrawImage(g, 
					120,button_y[2]+14,
					imgMenuText,
					TEXT_OPTION_ON_X, TEXT_OPTION_ON_Y, TEXT_OPTION_ON_WIDTH, TEXT_OPTION_ON_HEIGHT,
					Graphics.HCENTER);
		}

		//score
		ohG.DrawImage(g, 
				120,button_y[3]+14,
				imgMenuText,
				TEXT_SCORE_OFF_X, TEXT_SCORE_OFF_Y, TEXT_SCORE_OFF_WIDTH, TEXT_SCORE_OFF_HEIGHT,
				Graphics.HCENTER);
		if(bMenuHit && SCORE == nMenuHit || SCORE == nMenuSelect)
		{
			ohG.DrawImage(g, 
					120,button_y[3]+14,
					imgMenuText,
					TEXT_SCORE_ON_X, TEXT_SCORE_ON_Y, TEXT_SCORE_ON_WIDTH, TEXT_SCORE_ON_HEIGHT,
					Graphics.HCENTER);
		}
		
		
	}
	
	//정보 보기
	public void ShowDraw(Graphics g)
	{
		//상단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_1, imgLine,
				0, 1, 
				240, 1, 0); //상단 라인 그리기 
		//하단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_2, imgLine,
				0, 2, 
				240, 1, 0); //하단 라인 그리기 
		
		//설명
		ohG.DrawImage(g, 120, TEXT_SHOW_POS, imgMenuText2, 
				TEXT_SHOW_X, TEXT_SHOW_Y, TEXT_SHOW_WIDTH, TEXT_SHOW_HEIGHT, Graphics.HCENTER); 
		
		int nOffsetY = POS_INFO_CONTENT_Y;
		// Each page 0..4 selects its own image, centred at (120,207); any other value draws no
		// page.
		if(nSelectShow == 0)
		{
			g.drawImage(imgShowText1, 120, nOffsetY, Graphics.HCENTER  | Graphics.VCENTER);
		}
		else if(nSelectShow == 1) 
		{
			g.drawImage(imgShowText2, 120, nOffsetY, Graphics.HCENTER  | Graphics.VCENTER);
		}
		else if(nSelectShow == 2)
		{
			g.drawImage(imgShowText3, 120, nOffsetY, Graphics.HCENTER | Graphics.VCENTER);
		}
		else if(nSelectShow == 3)
		{
			g.drawImage(imgShowText4, 120, nOffsetY, Graphics.HCENTER | Graphics.VCENTER);
		}
		else if(nSelectShow == 4)
		{
			g.drawImage(imgShowText5, 120, nOffsetY, Graphics.HCENTER | Graphics.VCENTER);
		}
		
		//좌 조작버튼
		if(bLeft)
		{
			// The pressed frame takes the button from source x 31 and the arrow from x 22 (or 33
			// on the right). The unpressed frames use x 0 and x 0 or 11.
			ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y, imgCButton, 
					CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
					
			//좌 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y, imgCButton, 
					CONTROL_ARROW_ON_LEFT_X, CONTROL_ARROW_OFF_LEFT_Y, CONTROL_ARROW_OFF_LEFT_WIDTH, CONTROL_ARROW_OFF_LEFT_HEIGHT, 
					0);		
		}
		else
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y, imgCButton, 
					CONTROL_BUTTON_OFF_X, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//좌 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y, imgCButton, 
					CONTROL_ARROW_OFF_LEFT_X, CONTROL_ARROW_OFF_LEFT_Y, CONTROL_ARROW_OFF_LEFT_WIDTH, CONTROL_ARROW_OFF_LEFT_HEIGHT, 
					0);		
		}
		
		//우 조작버튼
		if(bRight)
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton, 
					CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//우 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y, imgCButton, 
					CONTROL_ARROW_ON_RIGHT_X, CONTROL_ARROW_OFF_RIGHT_Y, CONTROL_ARROW_OFF_RIGHT_WIDTH, CONTROL_ARROW_OFF_RIGHT_HEIGHT, 
					0);		
		}
		else
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton, 
					CONTROL_BUTTON_OFF_X, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//우 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y, imgCButton, 
					CONTROL_ARROW_OFF_RIGHT_X, CONTROL_ARROW_OFF_RIGHT_Y, CONTROL_ARROW_OFF_RIGHT_WIDTH, CONTROL_ARROW_OFF_RIGHT_HEIGHT, 
					0);	
		}
		
		//exit button
		if(bSelectHit && EXIT == nSelectHit)
		{
			// The small buttons use the same on and off frames as the main list's exit button, but
			// at their fixed positions.
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);	

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					45, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					EXIT_TEXT_X, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}

		//main button
		if(bSelectHit && nSelectHit == MAIN)
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					45, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
				
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					MAIN_TEXT_X, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
		}
		
	}
	
	
	
	//옵션
	public void OptionDraw(Graphics g)
	{
		//상단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_1, imgLine,
				0, 1, 
				240, 1, 0); //상단 라인 그리기 
		//하단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_2, imgLine,
				0, 2, 
				240, 1, 0); //하단 라인 그리기 
		
		//설명1
		ohG.DrawImage(g, 120, TEXT_OPTION_POS, 
				imgMenuText2, 
				TEXT_OPTION_X, TEXT_OPTION_Y, TEXT_OPTION_WIDTH, TEXT_OPTION_HEIGHT,
				Graphics.HCENTER);
		
		//sound
		ohG.DrawImage(g, 120, TEXT_SOUND_POS, 
				imgMenuText2, 
				TEXT_SOUND_X, TEXT_SOUND_Y, TEXT_SOUND_WIDTH, TEXT_SOUND_HEIGHT,
				Graphics.HCENTER);
		
		
		//버튼
		if(nOptionHit == 0)
		{
			//on
			//light
			ohG.DrawImage(g, 120, OPTION_BUTTON_ON_OFF_Y, 
					imgbutton, 
					BUTTON_OFF_X, BUTTON_OFF_Y + BUTTON_OFF_HEIGHT, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
					Graphics.HCENTER);
			// The selected row draws the lit button (source y 45) with its label's x-0 frame. The
			// other row draws the plain button with the alternate frame: x 39 for OFF, x 28 for
			// ON.
			ohG.DrawImage(g, 120, OPTION_BUTTON_ON_OFF_Y+10, 
					imgMenuText2, 
					TEXT_SOUND_ON_ON_X, TEXT_SOUND_ON_ON_Y, TEXT_SOUND_ON_ON_WIDTH, TEXT_SOUND_ON_ON_HEIGHT,
					Graphics.HCENTER);
			//off
			ohG.DrawImage(g, 120, 213, 
					imgbutton, 
					BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
					Graphics.HCENTER);
			ohG.DrawImage(g, 120, 213+10, 
					imgMenuText2, 
					TEXT_SOUND_OFF_ON_X + TEXT_SOUND_OFF_ON_WIDTH, TEXT_SOUND_OFF_ON_Y, TEXT_SOUND_OFF_ON_WIDTH, TEXT_SOUND_OFF_ON_HEIGHT,
					Graphics.HCENTER);
		}
		else
		{
			//on
			//light
			ohG.DrawImage(g, 120, OPTION_BUTTON_ON_OFF_Y, 
					imgbutton, 
					BUTTON_OFF_X, BUTTON_OFF_Y, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
					Graphics.HCENTER);
			// When OFF is selected, the roles swap. ON uses its x-28 frame, and OFF is lit with
			// its x-0 frame.
			ohG.DrawImage(g, 120, OPTION_BUTTON_ON_OFF_Y+10, 
					imgMenuText2, 
					TEXT_SOUND_ON_OFF_X, TEXT_SOUND_ON_ON_Y, TEXT_SOUND_ON_ON_WIDTH, TEXT_SOUND_ON_ON_HEIGHT,
					Graphics.HCENTER);
			//off
			ohG.DrawImage(g, 120, 213, 
					imgbutton, 
					BUTTON_OFF_X, BUTTON_OFF_Y + BUTTON_OFF_HEIGHT, BUTTON_OFF_WIDTH, BUTTON_OFF_HEIGHT,
					Graphics.HCENTER);
			ohG.DrawImage(g, 120, 213+10, 
					imgMenuText2, 
					TEXT_SOUND_OFF_ON_X, TEXT_SOUND_OFF_ON_Y, TEXT_SOUND_OFF_ON_WIDTH, TEXT_SOUND_OFF_ON_HEIGHT,
					Graphics.HCENTER);	
		}

		//exit button
		if(bSelectHit && EXIT == nSelectHit)
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);	

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					45, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					EXIT_TEXT_X, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}

		//main button
		if(bSelectHit && nSelectHit == MAIN)
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					45, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
				
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					MAIN_TEXT_X, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
		}

	}
	
	//점수 보기
	public void ScoreDraw(Graphics g)
	{
		//상단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_1, imgLine,
				0, 1, 
				240, 1, 0); //상단 라인 그리기 
		//하단 라인
		ohG.DrawImage(g, 0, POS_INFO_LINE_2, imgLine,
				0, 2, 
				240, 1, 0); //하단 라인 그리기 
		
		//설명
		ohG.DrawImage(g, 120, TEXT_SCORE_POS, imgMenuText2, 
				TEXT_SCORE_X, TEXT_SCORE_Y, TEXT_SCORE_WIDTH, TEXT_SCORE_HEIGHT, Graphics.HCENTER); 
		
		//box
		g.setColor(255, 255, 255);
		// The box covers x 6..233 and y 115..298. Its border is inset 2 and shrunk 4, giving
		// (8,117) and 224x180.
		g.fillRect(POS_SCORE_RECT_X, POS_SCORE_RECT_Y, POS_SCORE_RECT_W, POS_SCORE_RECT_H);
		g.setColor(0, 0, 0);
		g.drawRect(POS_SCORE_RECT_X+POPUP_RECT_FRAME_W*2, POS_SCORE_RECT_Y+POPUP_RECT_FRAME_W*2, 
					POS_SCORE_RECT_W-POPUP_RECT_FRAME_W*4, POS_SCORE_RECT_H-POPUP_RECT_FRAME_W*4);
		
		//score title 
		int nOffsetY = POS_SCORE_TEXT_Y;
		int LINE_H = 16;
		int nLeft = 60;
		int nCenter = 120;
		int nRight = 180;
		g.setColor(0, 0, 0);
		// Rows are 16 px apart from y 126: the title "Theme 1 Score" for nSelectTheme 0, the
		// headers at 142, and the first rank at 158.
		g.drawString("Theme "+(nSelectTheme+1)+" Score", nCenter, nOffsetY, 
				Graphics.HCENTER | Graphics.TOP);
		nOffsetY += LINE_H;
		g.drawString("Rank", nLeft, nOffsetY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Date", nCenter, nOffsetY, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Score", nRight, nOffsetY, Graphics.HCENTER | Graphics.TOP);
		
		// This draws one row per rank, up to ct.MAX_RANK. Each ct rank array must have at least
		// two theme rows and MAX_RANK entries per row, since nSelectTheme reaches 1.
		for(int i=0; i<ct.MAX_RANK;i++)
		{
			nOffsetY += LINE_H;
			g.drawString(""+(i+1), nLeft, nOffsetY, Graphics.HCENTER | Graphics.TOP);
			// The date column shows the stored month and day, separated by " / ".
			g.drawString(ct.nRankMonth[nSelectTheme][i]+" / "+ct.nRankDate[nSelectTheme][i], nCenter, nOffsetY, Graphics.HCENTER | Graphics.TOP);
			g.drawString(ct.nRankScore[nSelectTheme][i]+"", nRight, nOffsetY, Graphics.HCENTER | Graphics.TOP);
		}
		
		//좌 조작버튼
		if(bLeft)
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y, imgCButton, 
					CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
					
			//좌 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y, imgCButton, 
					CONTROL_ARROW_ON_LEFT_X, CONTROL_ARROW_OFF_LEFT_Y, CONTROL_ARROW_OFF_LEFT_WIDTH, CONTROL_ARROW_OFF_LEFT_HEIGHT, 
					0);		
		}
		else
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_1_X, CONTROL_BUTTON_POS_1_Y, imgCButton, 
					CONTROL_BUTTON_OFF_X, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//좌 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_LEFT_X, CONTROL_ARROW_POS_LEFT_Y, imgCButton, 
					CONTROL_ARROW_OFF_LEFT_X, CONTROL_ARROW_OFF_LEFT_Y, CONTROL_ARROW_OFF_LEFT_WIDTH, CONTROL_ARROW_OFF_LEFT_HEIGHT, 
					0);		
		}
		
		//우 조작버튼
		if(bRight)
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton, 
					CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//우 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y, imgCButton, 
					CONTROL_ARROW_ON_RIGHT_X, CONTROL_ARROW_OFF_RIGHT_Y, CONTROL_ARROW_OFF_RIGHT_WIDTH, CONTROL_ARROW_OFF_RIGHT_HEIGHT, 
					0);		
		}
		else
		{
			ohG.DrawImage(g, CONTROL_BUTTON_POS_2_X, CONTROL_BUTTON_POS_2_Y, imgCButton, 
					CONTROL_BUTTON_OFF_X, CONTROL_BUTTON_OFF_Y, CONTROL_BUTTON_OFF_WIDTH, CONTROL_BUTTON_OFF_HEIGHT, 
					0);		
			
			//우 화살표
			ohG.DrawImage(g, CONTROL_ARROW_POS_RIGHT_X, CONTROL_ARROW_POS_RIGHT_Y, imgCButton, 
					CONTROL_ARROW_OFF_RIGHT_X, CONTROL_ARROW_OFF_RIGHT_Y, CONTROL_ARROW_OFF_RIGHT_WIDTH, CONTROL_ARROW_OFF_RIGHT_HEIGHT, 
					0);	
		}
		
		//exit button
		if(bSelectHit && EXIT == nSelectHit)
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);	

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					45, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_EXIT_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		

			ohG.DrawImage(g, EXIT_TEXT_POS_X, EXIT_TEXT_POS_Y,
					imgMiniText, 
					EXIT_TEXT_X, EXIT_TEXT_Y, EXIT_TEXT_WIDTH, EXIT_TEXT_HEIGHT,
					0);
		}

		//main button
		if(bSelectHit && nSelectHit == MAIN)
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					45, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
				
		}
		else
		{
			ohG.DrawImage(g, BUTTON_SMALL_MAIN_POSITION_X, BUTTON_SMALL_EXIT_POSITION_Y, 
					imgbutton, 
					BUTTON_SMALL_OFF_X, BUTTON_SMALL_OFF_Y, BUTTON_SMALL_OFF_WIDTH, BUTTON_SMALL_OFF_HEIGHT,
					0);		
		
			ohG.DrawImage(g, MAIN_TEXT_POS_X, MAIN_TEXT_POS_Y,
					imgMiniText, 
					MAIN_TEXT_X, MAIN_TEXT_Y, MAIN_TEXT_WIDTH, MAIN_TEXT_HEIGHT,
					0);
		}
	}
}
